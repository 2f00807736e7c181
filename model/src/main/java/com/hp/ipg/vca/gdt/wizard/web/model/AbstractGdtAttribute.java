package com.hp.ipg.vca.gdt.wizard.web.model;

import java.util.Iterator;

/**
 * <code>AbstractGdtAttribute</code> is equivalent to a leaf node of a DAG.<br/>
 * 
 * This class shall contain a string id of the attribute and the value of an AbstractGdtAttribute.
 * 
 * 
 */
public abstract class AbstractGdtAttribute implements IGdtAttribute {

    /**
     * <strong>Class version identifier (used for serializable; if the class changes this will need to be updated)</strong><br/>
     */
    private static final long serialVersionUID = 4113642709587167367L;

    /**
     * The actual value of the attribute.
     */
    private IGdtAttributeValue _value;

    /**
     * The string ID of the attribute.
     */
    private String _attributeTag;

    /**
     * Creates an attribute with an empty tag and no value.
     */
    public AbstractGdtAttribute() {
        // The value stays null here; equals and hashCode handle a null value.
        _attributeTag = "";
    }

    /**
     * This constructor shall create a leaf AbstractGdtAttribute type.
     * 
     * @param id
     *            The string ID of the attribute
     * @param value
     *            the value of the attribute
     */
    public AbstractGdtAttribute(String id, IGdtAttributeValue value) {
        // A null tag is rejected, but a null value is accepted.
        if (id == null) {
            throw new NullPointerException("AbstractGctAttribute constructor: tag must not be null");
        } else {
            _attributeTag = id;
            _value = value;
        }
    }

    /**
     * The iterator to handle the fact that all attributes here are leaves.
     * 
     */
    private class LeafIterator implements Iterator<IGdtAttribute> {

        private IGdtAttribute _hasNext;

        /**
         * Create an iterator from an attribute
         * 
         * @param leaf
         *            is the attribute to iterate over
         */
        LeafIterator(IGdtAttribute leaf) {
            _hasNext = leaf;
        }

        /**
         * Typical return cycle on hasNext;
         * 
         * {@see java.util.Iterator#hasNext()}
         */
        public boolean hasNext() {
            if (_hasNext == null) // Only after next() has been called
            {
                return false;
            } else {
                return true; // At least stuff
            }
        }

        /**
         * Again, typical next - return then null
         * 
         * @return the current attribute that has yet to be looped over
         * 
         */
        public IGdtAttribute next() {
            // Once handed out, the attribute is cleared, so hasNext turns false and later next
            // calls return null.
            IGdtAttribute dev = _hasNext;
            _hasNext = null; // Now wipe out the return; so we can not do a double loop
            return dev;
        }

        /**
         * Nothing to do here.
         * 
         * {@see java.util.Iterator#remove()}
         */
        public void remove() {
            // No op
        }
    }

    /**
     * Only composites support this sort of thing
     * 
     * @param dev
     *            is the attribute to add
     */
    public IGdtAttribute add(IGdtAttribute dev) {
        throw new UnsupportedOperationException("AbstractDevice.add - can not add to Device leaf");
    }

    /**
     * Only composites support this sort of thing
     * 
     * @param dev
     *            is the attribute to replace
     */
    public IGdtAttribute replace(IGdtAttribute dev) {
        throw new UnsupportedOperationException("AbstractDevice.replace - can not replace to Device leaf");
    }

    /**
     * Only composites have anything to clear out
     * 
     * {@see com.hp.ipg.vca.gdt.wizard.web.model.IGdtAttribute#clear()}
     */
    public void clear() {
        // No op
    }

    /**
     * 
     * {@see com.hp.ipg.vca.gdt.wizard.web.model.IGdtAttribute#find(com.hp.ipg.vca.gdt.wizard.web.model.IComparator)}
     */
    public IGdtAttribute find(IComparator<IGdtAttribute> comparator) {
        return find(comparator, false);
    }

    /**
     * {@see com.hp.ipg.vca.gdt.wizard.web.model.IGdtAttribute#find(com.hp.ipg.vca.gdt.wizard.web.model.IComparator, boolean)}
     */
    public IGdtAttribute find(IComparator<IGdtAttribute> comparator, boolean recurs) {
        if (comparator == null) {
            throw new NullPointerException("AbstractDevice.find: comparator null pointer");
        } else {
            // Always returns a new GdtAttributeComposite, empty on no match and holding this
            // attribute on a match; recurs is ignored for a leaf.
            IGdtAttribute dev = new GdtAttributeComposite();
            if (comparator.compare(this) == 0) {
                dev.add(this); // Only on match, because this is a leaf
            }
            return dev;
        }
    }

    /**
     * 
     * @see com.hp.ipg.vca.gdt.wizard.web.model.IGdtAttribute#getId()
     */
    public String getId() {
        return _attributeTag;
    }

    /**
     * 
     * @see com.hp.ipg.vca.gdt.wizard.web.model.IGdtAttribute#getIterator()
     */
    public Iterator<IGdtAttribute> getIterator() {
        return new LeafIterator(this);
    }

    /**
     * 
     * @see com.hp.ipg.vca.gdt.wizard.web.model.IGdtAttribute#getSize()
     */
    public int getSize() {
        return getSize(false);
    }

    /**
     * 
     * @see com.hp.ipg.vca.gdt.wizard.web.model.IGdtAttribute#getSize(boolean)
     */
    public int getSize(boolean recurs) {
        return 1;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.hp.ipg.vca.gdt.wizard.web.model.IGdtAttribute#getValue()
     */
    public IGdtAttributeValue getValue() {
        return _value;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.hp.ipg.vca.gdt.wizard.web.model.IGdtAttribute#isComposite()
     */
    public boolean isComposite() {
        return false;
    }

    /**
     * Only attributes in composites support this method; a leaf always throws.
     * 
     * @param comparator
     *            is the attribute comparator (usually a matcher)
     * @return never returns normally for a leaf
     * @see com.hp.ipg.vca.gdt.wizard.web.model.IGdtAttribute#remove(IComparator)
     */
    public IGdtAttribute remove(IComparator<IGdtAttribute> comparator) {
        // Always ends in UnsupportedOperationException through the two-argument overload.
        return remove(comparator, false);
    }

    /**
     * Only composites can remove chains of attributes
     * 
     * {@see com.hp.ipg.vca.gdt.wizard.web.model.IGdtAttribute#remove(IComparator, boolean)}
     */
    public IGdtAttribute remove(IComparator<IGdtAttribute> comparator, boolean recurs) {
        throw new UnsupportedOperationException("AbstractDevice.remove: can not remove from leaf.");
    }

    /**
     * A leaf's contents is the leaf itself
     * 
     * {@see com.hp.ipg.vca.gdt.wizard.web.model.IGdtAttribute#getContents()}
     */
    public IGdtAttribute getContents() {
        return this;
    }

    /**
     * A new attribute
     * 
     * {@see com.hp.ipg.vca.gdt.wizard.web.model.IGdtAttribute#copy()}
     */
    public IGdtAttribute copy() {
        return copy(false);
    }

    /**
     * {@see com.hp.ipg.vca.gdt.wizard.web.model.IGdtAttribute#copy(boolean)}
     */
    public IGdtAttribute copy(boolean recurs) {
        // recurs is ignored. The copy is always a GdtAttribute with the same tag and the same
        // value reference passed in.
        return new GdtAttribute(_attributeTag, _value);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.hp.ipg.vca.gdt.wizard.web.model.IGdtAttribute#getFirst()
     */
    public IGdtAttribute getFirst() {
        return this;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.hp.ipg.vca.gdt.wizard.web.model.IGdtAttribute#getFirstLeaf()
     */
    public IGdtAttribute getFirstLeaf() {
        return this;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.hp.ipg.vca.gdt.wizard.web.model.IGdtAttribute#getLast()
     */
    public IGdtAttribute getLast() {
        return this;
    }

    /**
     * 
     * @param id
     */
    @SuppressWarnings("unused")
    private void setId(String id) {
        _attributeTag = id;
    }

    /**
     * 
     * @param value
     */
    private void setValue(IGdtAttributeValue value) {
        _value = value;
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#hashCode()
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((_attributeTag == null) ? 0 : _attributeTag.hashCode());
        result = prime * result + ((_value == null) ? 0 : _value.hashCode());
        return result;
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#equals(java.lang.Object)
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // Exact class match, so attributes of two different subclasses never compare equal.
        if (getClass() != obj.getClass()) {
            return false;
        }
        AbstractGdtAttribute other = (AbstractGdtAttribute) obj;
        if (_attributeTag == null) {
            if (other._attributeTag != null) {
                return false;
            }
        } else if (!_attributeTag.equals(other._attributeTag)) {
            return false;
        }
        if (_value == null) {
            if (other._value != null) {
                return false;
            }
        } else if (!_value.equals(other._value)) {
            return false;
        }
        return true;
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        return "AbstractGdtAttribute [_attributeTag=" + _attributeTag + ", _value=" + _value + "]";
    }

    /**
     * @return the string form of this attribute
     */
    public String show() {
        // Same text as toString.
        return "" + this.toString();
    }

}
