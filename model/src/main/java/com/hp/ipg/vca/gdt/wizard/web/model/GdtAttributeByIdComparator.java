package com.hp.ipg.vca.gdt.wizard.web.model;

/**
 * A comparison object for comparing an attribute to a fixed attribute id.
 */
public class GdtAttributeByIdComparator implements IComparator<IGdtAttribute> {

    /**
     * <strong>Class version identifier (used for serializable; if the class changes this will need to be updated)</strong><br/>
     */
    private static final long serialVersionUID = 1L;

    /**
     * The id to compare to when running the match.
     */
    private String _id;

    /**
     * @param id
     *            is the string that is going to be compared against attribute ids
     */
    public GdtAttributeByIdComparator(String id) {
        if (id == null) {
            throw new NullPointerException("GdtAttributeByIdComparator: null id not allowed");
        } else {
            _id = id;
        }
    }

    /**
     * Lexicographic comparison of the stored id with the attribute's id; 0 is a match.
     */
    public final int compare(IGdtAttribute target) {
        if (target == null) {
            throw new NullPointerException("GdtAttributeByIdComparator.compare: null attribute not allowed");
        }
        return _id.compareTo(target.getId());
    }
}
