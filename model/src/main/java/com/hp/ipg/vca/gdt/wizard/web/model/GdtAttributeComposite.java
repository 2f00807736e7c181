package com.hp.ipg.vca.gdt.wizard.web.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/**
 * Attribute that holds an ordered list of child attributes. Children keep insertion order, and add
 * keeps any two children at this level from being equal by equals.
 */
public class GdtAttributeComposite extends AbstractGdtAttribute implements IGdtAttribute {


    // PROPERTIES
    private Collection<IGdtAttribute> _collection = new ArrayList<IGdtAttribute>();


    // CONSTRUCTORS    
    public GdtAttributeComposite() {

    }

    public GdtAttributeComposite(String id, IGdtAttributeValue value) {
        super(id, value);
    }

    
    // METHODS
    public final boolean isComposite() {
        return true;
    }


    public final java.util.Iterator<IGdtAttribute> getIterator() {

        return _collection.iterator();
    }


    /**
     * Appends a child and returns it. Throws NullPointerException for null. Throws
     * UnsupportedOperationException for this composite itself or for a child equal to one already
     * held.
     */
    public final IGdtAttribute add(IGdtAttribute attribute) {

        // input qualification - throws NPE
        if (attribute == null) {
            throw new NullPointerException("GdtAttributeComposite.add: - null attr input");
        }

        // input qualification - throws UOE
        if (attribute == this) {
            throw new UnsupportedOperationException("GdtAttributeComposite.add: - can't add a composite to itself.");
        }

        if (_collection.contains(attribute) == false) {
            _collection.add(attribute);
            // return reference of attribute to caller
            return attribute;
        }

        throw new UnsupportedOperationException("GdtAttributeComposite.add: - not added because attr is already in the collection");
    }

    
    /**
     * Removes every direct child whose id matches, then appends the new attribute. Null, self and
     * duplicate input fail the same way as in add.
     */
    public final IGdtAttribute replace(IGdtAttribute attribute) {

        // input qualification
        if (attribute == null) {
            throw new NullPointerException("GdtAttributeComposite.add: - null attr input");
        }

        // input qualification
        if (attribute == this) {
            throw new UnsupportedOperationException("GdtAttributeComposite.add: - can't add a composite to itself.");
        }

        // remove all with matching id key
        IGdtAttribute found = this.remove(new GdtAttributeByIdComparator(attribute.getId()));
        
        // check if unique within collection
        if (_collection.contains(attribute) == false) {
            _collection.add(attribute);
            
            // return the removed contents, or the new attribute if nothing was removed
            IGdtAttribute contents = found.getContents();
            // One removed item comes back as itself and several as a new composite of them. If
            // nothing was removed, the attribute just added is returned. A match on this
            // composite's own id counts among the removed items.
            return (contents == null) ? attribute : contents;
        }

        // case not added b/c collection already has attribute with same ref
        throw new UnsupportedOperationException("GdtAttributeComposite.add: - not added because attr is already in the collection");
    }
    
    /**
     * Checks if unique reference to an attribute iterated from the current level of the collection hierarchy. Return true if
     * parameter attribute ref is unique set to current level, otherwise false. Shallow check only.
     * 
     * @param attribute
     * @return boolean - true = unique ref in collection at current level; false otherwise
     */
    private boolean uniqueRefAtLevel(IGdtAttribute attribute) {

        // input qualification
        if (attribute == null) {
            throw new NullPointerException("GdtAttributeComposite.uniqueRefAtLevel:  - null input");
        }

        // iterating gdt collection, returing boolean results
        for (IGdtAttribute a : _collection) {
            if (a == attribute) {
                return false;
            }
        }
        return true;
    }


    public final void clear() {
        _collection.clear();
    }


    public final IGdtAttribute find(IComparator<IGdtAttribute> comparator) {
        return this.find(comparator, IGdtAttribute.SHALLOW);
    }


    /**
     * Matches go into a new composite with empty id and null value, so no match gives a container
     * of size zero, never null. This composite is tested first and is included when it matches.
     * Shallow looks at direct children only; deep also merges each child's own find result.
     */
    public final IGdtAttribute find(IComparator<IGdtAttribute> comparator, boolean deep) {

        // input qualification
        if (comparator == null) {
            throw new NullPointerException("GdtAttributeComposite.find:  - null comparator input");
        }

        // init results as composite attribute with no name and no value
        IGdtAttribute results = new GdtAttributeComposite("", null);

        // start with self
        if (comparator.compare(this) == 0) {
            results.add(this);
        }

        IGdtAttribute a;
        Iterator<IGdtAttribute> itr = getIterator();

        while (itr.hasNext()) {

            // for each item in this collection
            a = itr.next();

            if (comparator.compare(a) == 0) {

                if (deep == IGdtAttribute.SHALLOW) {

                    // copy a to result collection
                    results.add(a);

                } else {
                    if (!isComposite()) { // not composite incl self-deep
                        try {
                            // copy a to results collection, skip duplicates quietly
                            results.add(a);
                        } catch (UnsupportedOperationException e) {
                            // since we are deep
                        }
                    }
                }
            }

            // run find recursively on each item when deep search is true
            if (deep == IGdtAttribute.DEEP) {
                // Runs for every child, matched or not, so matches below a non-matching child are
                // still found.
                results = mergeDeepResultsContentsToResults(results, a.find(comparator, deep));
            }
        } // while (itr.hasNext())
        return results;
    }

    /**
     * For each child of deepResult other than this composite, it is added to result; children already in result are
     * skipped quietly.
     * 
     * @param result
     * @param deepResult
     * @return result
     */
    private IGdtAttribute mergeDeepResultsContentsToResults(IGdtAttribute result, IGdtAttribute deepResult) {

        // input qualification
        if (result == null) {
            throw new NullPointerException("GdtAttributeComposite.mergeDeepResultsContentsToResults: - null result input");
        }

        // input qualification
        if (deepResult == null) {
            throw new NullPointerException("GdtAttributeComposite.mergeDeepResultsContentsToResults: - null deepResult input");
        }

        if (deepResult.getSize() > 0) {

            IGdtAttribute a;
            Iterator<IGdtAttribute> itr = deepResult.getIterator();

            while (itr.hasNext()) {

                a = itr.next();

                // Only the exact reference to this composite is skipped. Entries equal to one
                // already in result are dropped by the exception from add.
                if (a != this) { // skip self
                    try {
                        result.add(a);
                    } catch (UnsupportedOperationException e) {
                        // do nothing b/c deep search on and we expect that
                    }
                }
            }
        }
        return result;
    }

    public final IGdtAttribute remove(IComparator<IGdtAttribute> comparator) {
        return this.remove(comparator, IGdtAttribute.SHALLOW);
    }


    /**
     * Removes every item at this level matching the comparator; when deep, nested composites are searched too.
     * Returns a composite holding the matched items.
     */
    public final IGdtAttribute remove(IComparator<IGdtAttribute> comparator, boolean deep) {

        // input qualification
        if (comparator == null) {
            throw new NullPointerException("GdtAttributeComposite.remove: - null comparitor input");
        }

        // init return type
        IGdtAttribute results = new GdtAttributeComposite("", null);

        // test self
        if (comparator.compare(this) == 0) {
            // This composite is reported when it matches but is never removed from anywhere; only
            // children are removed.
            results.add(this);
        }

        IGdtAttribute a;
        IGdtAttribute f = null;
        // collection defaults in local scope for assignment of found to f for removal and return

        while (true) {

            Iterator<IGdtAttribute> itr = this.getIterator();

            while (itr.hasNext() == true) {

                a = itr.next();

                if (comparator.compare(a) == 0) { // a is found
                    try {
                        results.add(a);
                    } catch (UnsupportedOperationException e) {
                        // e occurs if a is already a part of the results collection, since
                        // we don't allow an attribute to appear more than once in the collection
                    }
                    f = a;

                    // break out of iterator loop
                    break;
                } else {

                    // Deep removal only descends into children that do not match; a matching
                    // composite is removed whole with everything under it. Composites before a
                    // match are searched again on the next pass and yield nothing new.
                    if ((a.isComposite()) && (deep == IGdtAttribute.DEEP)) {

                        // merge in nested results to return
                        results = mergeDeepResultsContentsToResults(results, a.remove(comparator, deep));

                    }
                }
            }

            // nothing more found at this level
            if (f == null) {
                // A full pass with no match ends the loop.
                return results;
            }

            // remove it from this level
            _collection.remove(f);

            // reset to null scope local to this search method
            f = null;
        }
    }


    /**
     * Shallow gives the number of direct children. Deep adds 1 for each composite child plus that
     * child's own deep size; this composite itself is not counted. Example: one child composite
     * holding two empty composites gives 1 + (1 + 1) = 3.
     */
    public final int getSize(boolean deep) {

        if (deep == IGdtAttribute.SHALLOW) {
            return _collection.size();

        } else {

            int size = 0;
            IGdtAttribute a;
            Iterator<IGdtAttribute> itr = this.getIterator();

            while (itr.hasNext()) {

                a = itr.next();

                if (a.isComposite()) {
                    size++;
                }

                size += a.getSize(IGdtAttribute.DEEP);
            }
            return size;
        }
    }


    /**
     * Unwraps a result container: null when empty, the single child itself when there is one,
     * otherwise a new composite sharing the same children.
     */
    public final IGdtAttribute getContents() {

        IGdtAttribute a = this;

        if (a.getSize() == 0) {

            return null;

        } else if (a.getSize() == 1) {

            Iterator<IGdtAttribute> itr = this.getIterator();

            if (itr.hasNext()) {
                a = itr.next();
            }
            return a;
        }

        // Fresh container with empty id and null value; the children are added by reference, not
        // copied.
        IGdtAttribute results = new GdtAttributeComposite("", null);

        Iterator<IGdtAttribute> itr = this.getIterator();

        while (itr.hasNext()) {

            results.add(itr.next());
        }
        return results;
    }
    
    
    /**
     * Copies this composite with its id and value; children are shared when shallow and copied when deep.
     */     
    public IGdtAttribute copy(boolean deep) {
        
        // Id and value pass over by reference in both modes; only the children are copied when
        // deep.
        IGdtAttribute root = new GdtAttributeComposite(this.getId(), this.getValue());
                
        // if shallow copy, then deep is false, so just copy references
        if (!deep) {
            for (IGdtAttribute a : _collection) {
                root.add(a);
            }
            
        // else if deep copy, then deep is true, so add new reference to duplicate for each a in collection
        } else {
            for (IGdtAttribute a : _collection) {
                root.add(a.copy(deep));
            }            
        }        
       
        return root;        
    }


    /**
     * First child in insertion order, or null when there are no children.
     */
    public final IGdtAttribute getFirst() {

        if (this.getSize() == 0) {
            return null;
        }

        IGdtAttribute a = this;

        Iterator<IGdtAttribute> itr = this.getIterator();

        if (itr.hasNext()) { // redundant to check this but be safe
            a = itr.next();
        }

        return a;
    }
    

    /**
     * First direct child that is not a composite. Returns null when empty or when every child is a
     * composite; nested composites are not searched.
     */
    public IGdtAttribute getFirstLeaf() {

        if (this.getSize() == 0) {
            return null;
        }

        IGdtAttribute a;
        IGdtAttribute results = null;

        Iterator<IGdtAttribute> itr = this.getIterator();

        while (itr.hasNext()) {

            a = itr.next();

            if (a.isComposite() == false) {
                results = a;
                break;
            }
        }
        return results;
    }

    
    /**
     * Last child in insertion order, or null when empty.
     */
    public final IGdtAttribute getLast() {

        if (this.getSize() == 0) {
            return null;
        }

        IGdtAttribute a = this;

        Iterator<IGdtAttribute> itr = this.getIterator();

        while (itr.hasNext()) {
            a = itr.next();
        }
        return a;
    }

    public int hashCode() {
        final int prime = 31;
        int result = super.hashCode();
        // Children take part in the hash and in equals, in order, so changing them changes both. A
        // composite held in a hash-based collection must not have its children changed.
        result = prime * result + ((_collection == null) ? 0 : _collection.hashCode());
        return result;
    }


    public boolean equals(Object other) {
        if (this == other)
            return true;
        if (!super.equals(other))
            return false;
        // Exact class match, so a subclass instance never equals an instance of this class.
        if (getClass() != other.getClass())
            return false;
        GdtAttributeComposite another = (GdtAttributeComposite) other;
        if (_collection == null) {
            if (another._collection != null)
                return false;
        } else if (!_collection.equals(another._collection))
            return false;
        return true;
    }


    public String toString() {
        return "GdtAttributeComposite [_collection=" + _collection + "]";
    }


    /**
     * Prints this level, then each child with two more spaces of indent. A null value prints as
     * "null".
     */
    public String show(String indent) {

        // build my segment of result string
        String results = "\n" + indent + "id(C)=" + getId() + " - " 
                + ((getValue() == null) ? "null" : "" + getValue().getValue());

        // wrap itr output list with recursion
        String myIndent = indent + "  ";

        IGdtAttribute a;
        Iterator<IGdtAttribute> itr = getIterator();

        while (itr.hasNext()) {

            a = itr.next();

            results += myIndent + a.show(myIndent);
        }
        return results;
    }

}
