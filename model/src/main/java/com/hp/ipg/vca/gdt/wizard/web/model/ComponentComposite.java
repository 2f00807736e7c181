package com.hp.ipg.vca.gdt.wizard.web.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;

/**
 * AbstractComponent<---ComponentComposite (implements composite design pattern)
 * 
 * This Composite node holds child components in a Collection, so components can be linked together into a tree.
 * 
 */
public class ComponentComposite extends AbstractComponent {
    /** Serialization version identifier */
    private static final long serialVersionUID = -8449600482231683790L;

    /** Consider a generic collection of all components */
    Collection<IComponent> _componentCollection;

    /**
     * Adds a string as a component identifier
     * 
     * @param string
     *            is the name of the component
     */
    public ComponentComposite(String string) {
        super(string);
        // An ArrayList keeps insertion order and allows duplicates; a child added twice is
        // iterated and counted twice.
        _componentCollection = new ArrayList<IComponent>();
    }

    /**
     * {@see com.hp.ipg.vca.gdt.wizard.web.model.IComponent#getSize()}
     * 
     * {@inheritDoc}
     */
    public final int getSize() {
        return getSize(false);
    }

    /**
     * Recursive bonus feature available
     * 
     * {@see com.hp.ipg.vca.gdt.wizard.web.model.IComponent#getSize(boolean)}
     * 
     * {@inheritDoc}
     * 
     * 
     */
    public final int getSize(boolean recurs) {
        // Example: a composite holding two leaves and a sub-composite that has one leaf.
        // Non-recursive: 1 + 3 = 4. Recursive: 1 + 1 + 1 + (1 + 1) = 5.
        int rval = 1; // Composite counts itself
        Iterator<IComponent> iter = getIterator();
        IComponent comp;

        while (iter.hasNext()) {
            comp = iter.next();
            if (recurs) // Did they ask for the full count
            {
                rval += comp.getSize(recurs);
            } else {
                rval++; // Only count the top level here
            }
        }
        return rval;
    }

    /**
     * Adds a child component; null and the composite itself are rejected.
     * 
     * {@see com.hp.ipg.vca.gdt.wizard.web.model.IComponent#add(IComponent)}
     */
    public final IComponent add(IComponent component) {

        if (component == null) {
            throw new IllegalArgumentException("Component cannot be null in add().");
        }
        // Only direct self-containment is checked; adding an ancestor further down the tree is not
        // detected.
        if (component == this) {
            throw new IllegalArgumentException("Component cannot be added to itself.");
        }

        _componentCollection.add(component);
        return component;
    }

    /**
     * {@see com.hp.ipg.vca.gdt.wizard.web.model.IComponent#remove(IComponent)}
     */
    public final void remove(IComponent component) {

        if (component == null) {
            throw new IllegalArgumentException("Component cannot be null.");
        }
        if (component == this) {
            throw new IllegalArgumentException("Component cannot be removed from itself.");
        }

        // Removes the first occurrence that equals the argument. A child that is not present is
        // ignored without error.
        _componentCollection.remove(component);
    }

    /**
     * No real surprises here
     * 
     * {@see com.hp.ipg.vca.gdt.wizard.web.model.IComponent#getIterator()}
     */
    public final Iterator<IComponent> getIterator() {
        return _componentCollection.iterator();
    }

    /**
     * Checks this composite first, then searches the children depth first; returns the first match or null.
     */
    public final IComponent find(Comparator<IComponent> comparator, IComponent component) {
        IComponent found = component;
        // The composite is tested before its children, so a matching composite is returned rather
        // than a matching descendant.
        if (comparator.compare(this, found) == 0) {
            return this;
        } else {
            Iterator<IComponent> iter = this.getIterator();
            IComponent child;

            while (iter.hasNext()) {
                child = iter.next();
                // Depth-first in insertion order; the first non-null result ends the search.
                found = child.find(comparator, component);
                if (found != null) {
                    return found;
                }
            }
            return null;
        }
    }

    /**
     * 
     * {@see com.hp.ipg.vca.gdt.wizard.web.model.IComponent#findLeaf(IComponent)}
     */
    public final IComponent findLeaf(IComponent component) {
        // The composite itself is never tested, only its descendants; the result is null when no
        // leaf matches.
        Iterator<IComponent> iter = this.getIterator();
        while (iter.hasNext()) {
            IComponent son = iter.next();
            IComponent jr = son.findLeaf(component);
            if (jr != null) {
                return jr;
            }
        }
        return null;
    }
}
