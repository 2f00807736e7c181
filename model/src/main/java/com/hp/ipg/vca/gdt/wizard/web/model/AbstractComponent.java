package com.hp.ipg.vca.gdt.wizard.web.model;

import java.util.Comparator;
import java.util.Iterator;

/**
 * The AbstractComponent classes are used to build a maze of relationships. This allows classes to build composite relationships. For example, a workflow can contain a set of
 * steps, and each step can contain a workflow. Think of this as a depiction of a composite design pattern.
 * 
 * The two main types of AbstractComponents are the ComponentComposite and the ComponentLeaf. This class is the abstract base class for both of these, and both of these allow for creating a named element, but the ComponentLeaf disables other relationships.
 * 
 */
public abstract class AbstractComponent implements IComponent {
    /** Serialization version identifier */
    private static final long serialVersionUID = -7330793376991371024L;

    /** A little bit of text to put this object in human terms */
    private String _tagString;

    /**
     * Adds a string as a component identifier
     * 
     * @param string
     *            is the name of the component
     */
    public AbstractComponent(String string) {
        // An empty name fails in setName. A null name throws NullPointerException from the isEmpty
        // call.
        setName(string);
    }

    /**
     * Yields exactly one element, the component it was built with. Once next has been called,
     * hasNext stays false for the life of the instance.
     */
    public class AbstractComponentIterator implements Iterator<IComponent> {

        private boolean _bHasNext;
        private IComponent _leaf;

        /**
         * Create an iterator for components
         * 
         * The iterator starts with hasNext() true and returns the given component once.
         * 
         * @param leaf
         *            the component to return
         */
        public AbstractComponentIterator(IComponent leaf) {
            _leaf = leaf;
            _bHasNext = true;
        }

        /**
         * Only has one going on
         */
        public final boolean hasNext() {
            return _bHasNext;
        }

        /**
         * Just return the one thing we always have
         * 
         */
        public final IComponent next() {
            // The flag is cleared before returning, and next never throws, so a further call
            // returns the same component again.
            _bHasNext = false;
            return _leaf;
        }

        /**
         * This makes no sense to do for our plain leaf
         */
        public void remove() {
        }

    }

    /**
     * This assumes and trusts the default comparison between component, and children in a composite.<p/>
     * 
     * {@see com.hp.ipg.vca.gdt.wizard.web.model.AbstractComponent#find(Comparator, IComponent)}
     * 
     */
    public class ComponentComparatorByReference implements Comparator<IComponent> {

        /**
         * Returns 0 only when equals holds and -1 otherwise, never a positive value. It is a match
         * test rather than an ordering.
         */
        public int compare(IComponent son, IComponent father) {
            if (son.equals(father))
            {
                return 0; // On find
            } else {
                return -1; // Not
            }
        }

    }

    /**
     * Fetches the identity string for this AbstractComponent.
     * 
     * @return the string indentifying this AbstractComponent
     */
    public final String getName() {
        return _tagString;
    }

    /**
     * A leaf always has a size of one.
     * 
     * {@see com.hp.ipg.vca.gdt.wizard.web.model.IComponent#getSize()}
     * 
     * {@inheritDoc}
     * 
     */
    public int getSize() {
        return getSize(false);
    }

    /**
     * A leaf always has a size of one, whether counted recursively or not.
     * 
     * {@see com.hp.ipg.vca.gdt.wizard.web.model.IComponent#getSize(boolean)}
     * 
     * {@inheritDoc}
     * 
     */

    public int getSize(boolean recurs) {
        return 1; // One element in a leaf
    }

    /**
     * Sets the string identifying this Component. Assumes identifies are not empty => not an empty string.
     * 
     * @param string
     *            identifies this component.
     */
    protected final void setName(String string) {
        // Only the empty string is rejected; a name made of blanks is accepted.
        if (string.isEmpty()) {
            throw new IllegalArgumentException("Empty string not allowed for AbstractComponent name");
        }

        _tagString = string;
    }

    /**
     * For AbstractComponents that are simply leaves, the add component method is disabled. Composites override it.
     */
    public IComponent add(IComponent component) {
        throw new UnsupportedOperationException("LeafComponent does not support add() method.");
    }

    /**
     * For AbstractComponents that are simply leaves, the remove component method is disabled. Composites override it.
     * 
     */
    public void remove(IComponent component) {
        throw new UnsupportedOperationException("LeafComponent does not support remove() method.");
    }

    /**
     * 
     * How to get at the contents
     * 
     * @return an iterator for this leaf, which points to itself
     * 
     */
    public Iterator<IComponent> getIterator() {
        return new AbstractComponentIterator(this);
    }

    /**
     * Returns this component if the comparator matches it against the given one, otherwise null.
     */
    public IComponent find(Comparator<IComponent> comparator, IComponent son) {
        // The comparator receives this component first and the sought one second, the same order
        // ComponentComposite.find uses.
        if (comparator.compare(this, son) == 0)
        {
            return this;
        }
        return null;
    }

    /**
     * Returns this component if it equals the given one, otherwise null.
     */
    public IComponent findLeaf(IComponent component) {
        // AbstractComponent does not override equals, so unless a subclass does, this matches only
        // the same instance.
        if (this.equals(component)) {
            return this;
        } else {
            return null;
        }
    }
}
