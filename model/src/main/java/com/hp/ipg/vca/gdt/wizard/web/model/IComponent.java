/*
 * Tree node contract with a name, shallow or deep size, child add and remove, iteration, and
 * lookups through a java.util.Comparator rather than the one-argument IComparator.
 */
package com.hp.ipg.vca.gdt.wizard.web.model;

import java.io.Serializable;
import java.util.Comparator;
import java.util.Iterator;

public interface IComponent extends Serializable {

    // METHODS
    public String getName();

    public int getSize();

    public int getSize(boolean deep);

    public IComponent add(IComponent component);

    public void remove(IComponent component);

    public Iterator<IComponent> getIterator();

    public IComponent find(Comparator<IComponent> c, IComponent component);

    public IComponent findLeaf(IComponent component);

}
