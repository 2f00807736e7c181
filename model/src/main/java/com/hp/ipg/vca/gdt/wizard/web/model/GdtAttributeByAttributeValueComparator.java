package com.hp.ipg.vca.gdt.wizard.web.model;

/**
 * A comparison object for comparing an attribute to a fixed attribute value.
 */
public class GdtAttributeByAttributeValueComparator implements IComparator<IGdtAttribute> {

    /**
     * <strong>Class version identifier (used for serializable; if the class changes this will need to be updated)</strong><br/>
     */
    private static final long serialVersionUID = 1L;

    /**
     * The value to compare to when running the match.
     */
    private IGdtAttributeValue _value;

    /**
     * @param value
     *            is the value that is going to be compared against attribute values
     */
    public GdtAttributeByAttributeValueComparator(IGdtAttributeValue value) {
        if (value == null) {
            throw new NullPointerException("GdtAttributeByAttributeValueComparator: null value not allowed");
        } else {
            _value = value;
        }
    }

    /**
     * Compares the stored value with the attribute's value; 0 is a match, and an attribute without
     * a value never matches.
     */
    public final int compare(IGdtAttribute target) {
        if (target == null) {
            throw new NullPointerException("GdtAttributeByAttributeValueComparator.compare: null attribute not allowed");
        }
        return _value.compareTo(target.getValue());
    }
}
