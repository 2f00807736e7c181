package com.hp.ipg.vca.gdt.wizard.web.model;

/**
 * A simple object by value comparator. If the underlying type to be traversed allows for a comparison method deeper than reference compares, use this one.
 * 
 * 
 * @param <T>
 */
public class ByValueComparator<T> implements IComparator<T> {

    /**
     * <strong>Class version identifier (used for serializable; if the class changes this will need to be updated)</strong><br/>
     */
    private static final long serialVersionUID = 5048791685892407855L;

    /** The compare object by value */
    private T _obj;

    /**
     * Simple construction asks for the compare object
     * 
     * @param t
     *            is the object that is going to get compares by value
     */
    public ByValueComparator(T t) {
        // A null target is refused here, so compare can always call equals on the stored object.
        if (t == null) {
            throw new NullPointerException("ByValueComparator: null not allowed");
        } else {
            _obj = t;
        }
    }

    /**
     * comparison is as simple as calling equals; 0 on equality, 1 otherwise.
     * 
     * {@see com.hp.ipg.vca.gdt.wizard.web.model.IComparator#compare(java.lang.Object)}
     * 
     * {@inheritDoc}
     * 
     * 
     * 
     */
    public final int compare(T target) {
        int rval = -1;
        if (target == null) {
            throw new NullPointerException("ByValueComparator.compare: null not allowed");
        } else if (_obj.equals(target)) {
            rval = 0;
        } else {
            rval = 1;
        }

        return rval;
    }

}
