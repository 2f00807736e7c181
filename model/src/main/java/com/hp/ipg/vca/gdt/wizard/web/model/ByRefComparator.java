package com.hp.ipg.vca.gdt.wizard.web.model;

/**
 * A simple object reference comparator <code>ByRefComparator</code> simply provides the mechanism to verify the identity of a target versus a comparisand.
 * 
 * 
 * @param <T>
 */
public class ByRefComparator<T> implements IComparator<T> {
    /**
     * <strong>Class version identifier (used for serializable; if the class changes this will need to be updated)</strong><br/>
     */
    private static final long serialVersionUID = -4141326674520961792L;

    /** the reference to find */
    private T _o;

    /**
     * Simple construction asks for the compare object
     * 
     * @param t
     *            is the object that is going to get compares by reference
     */
    public ByRefComparator(T t) {
        // A null target is refused at construction, so compare never tests against null.
        if (t == null) {
            throw new NullPointerException("ByRefComparator: null string not allowed");
        } else {
            _o = t;
        }
    }

    /**
     * comparison is as simple as reference compare
     * 
     * {@see com.hp.ipg.vca.gdt.wizard.web.model.IComparator#compare(java.lang.Object)}
     * 
     * {@inheritDoc}
     * 
     * 
     * 
     */
    public final int compare(T target) {
        if (target == null) {
            throw new NullPointerException("ByRefComparator.compare: null string not allowed");
        } else if (_o == target) {
            return 0;
        } else {
            return -1;
        }
    }

}
