/*
 * Contract for nodes in an attribute tree, where each node has an id and a typed value and
 * composite nodes hold child nodes. GdtAttributeComposite implements it: add and replace reject
 * null, the node itself and children already present, and find and remove return their matches
 * inside a new composite with an empty id and a null value.
 */
package com.hp.ipg.vca.gdt.wizard.web.model;

import java.io.Serializable;
import java.util.Iterator;

public interface IGdtAttribute extends Serializable {

    /**
     * Value for the deep argument; true makes getSize, find, remove and copy descend into child
     * composites.
     */
    public static final boolean DEEP = true;
    public static final boolean SHALLOW = false;


    // getter basic value tuple (Key,AttrInstance)
    public String getId();

    public IGdtAttributeValue getValue();


    // getter collection operations for composite tree search
    public boolean isComposite();

    public int getSize();

    public int getSize(boolean deep);

    public IGdtAttribute add(IGdtAttribute attribute);

    public IGdtAttribute replace(IGdtAttribute attribute);

    public IGdtAttribute remove(IComparator<IGdtAttribute> comparator);

    public IGdtAttribute remove(IComparator<IGdtAttribute> comparator, boolean deep);

    public IGdtAttribute find(IComparator<IGdtAttribute> comparator);

    public IGdtAttribute find(IComparator<IGdtAttribute> comparator, boolean deep);

    public Iterator<IGdtAttribute> getIterator();

    public void clear();

    // contents and copies
    public IGdtAttribute getContents();

    public IGdtAttribute copy();

    public IGdtAttribute copy(boolean deep);

    public IGdtAttribute getFirst();

    public IGdtAttribute getFirstLeaf();

    public IGdtAttribute getLast();


    // output methods
    public String toString();

    public String show(String indent);

}
