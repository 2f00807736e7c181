/*
 * Keeps an ordered list of child devices under a device that has its own host name, model, IP and
 * MAC, so the children can form a tree of nested composites. Searches and removals take an
 * IComparator whose zero result means a match, and they collect the matches into a fresh composite
 * with empty fields. When asked for a deep pass, they recurse into child composites and merge what
 * those return. add refuses null, the composite itself and any device already present by equals.
 * getContents, getFirst, getLast and getFirstLeaf unwrap such result composites for callers.
 */
package com.hp.ipg.vca.gdt.wizard.web.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public class DeviceComposite extends AbstractDevice
{
  private static final long      serialVersionUID = 8449340557755676552L;
  /**
   * The ArrayList keeps insertion order, so getFirst, getLast and getFirstLeaf follow the order in
   * which children were added.
   */
  private Collection<IDevice>    _collection;

  public DeviceComposite()
  {
    _collection = new ArrayList<IDevice>();
  }

  public DeviceComposite(String hostname, String model, String ip, String mac)
  {
    super(hostname, model, ip, mac);
    _collection = new ArrayList<IDevice>();
  }

  public final boolean isComposite()
  {
    return true;
  }

  public final Iterator<IDevice> getIterator()
  {
    return _collection.iterator();
  }

  /**
   * Duplicates are judged by equals through contains, so a distinct but value-equal device is
   * refused with UnsupportedOperationException. The search methods catch that exception to skip
   * repeats.
   */
  public final IDevice add(IDevice d)
  {
    if (d == null)
    {
      throw new NullPointerException("DeviceComposite.add: - null device input");
    }
    if (d == this)
    {
      throw new UnsupportedOperationException("DeviceComposite.add: - can't add a composite to itself.");
    }

    if (!_collection.contains(d))
    {
      _collection.add(d);
      return (d);
    }
    else
    {
      throw new UnsupportedOperationException("DeviceComposite.add: - not added because device" + " is already in the collection");
    }
  }

  public final IDevice replace(IDevice d)
  {
    if (d == null)
    {
      throw new NullPointerException("DeviceComposite.replace: - null attr input");
    }
    if (d == this)
    {
      throw new UnsupportedOperationException("DeviceComposite.replace: - can't add a composite to itself.");
    }

    // This removes the direct children whose IP matches d's IP and keeps the result composite. If
    // the composite's own IP matches, the composite itself also lands in that result, although it
    // is not removed.
    IDevice dev = this.remove(new DeviceByIPComparator(d.getIPAddress()));

    if (!_collection.contains(d))
    {
      _collection.add(d);
      // getContents gives null when nothing matched, the single matched device, or a new composite
      // of several. On null, d itself is returned instead.
      IDevice contents = dev.getContents();
      if (contents == null)
      {
        contents = d;
      }
      return contents;
    }
    else
    {
      throw new UnsupportedOperationException("DeviceComposite.replace: - not added because attr" + " is already in the collection");
    }
  }

  /**
   * Checks direct children only, by identity rather than equals, and returns false at the first
   * child that is the same instance.
   */
  private boolean uniqueRefAtLevel(IDevice d)
  {
    if (d == null)
    {
      throw new NullPointerException("DeviceComposite.uniqueRefAtLevel: " + " - null input");
    }
    Iterator<IDevice> i = _collection.iterator();
    while (i.hasNext())
    {
      if (i.next() == d)
      {
        return false;
      }
    }
    return true;
  }

  public final void clear()
  {
    _collection.clear();

  }

  public final IDevice find(IComparator<IDevice> comparator)
  {
    return (this.find(comparator, false));
  }

  public final IDevice find(IComparator<IDevice> comparator, boolean isDeep)
  {
    if (comparator == null)
    {
      throw new NullPointerException("DeviceComposite.find: " + " - null comparator input");
    }

    // This new result list holds only this call's matches, so add's duplicate check applies within
    // one search.
    IDevice results = new DeviceComposite("", "", "", "");
    // The composite tests its own fields first, so a match on itself is listed ahead of its
    // children.
    if (comparator.compare(this) == 0)
    {
      results.add(this);
    }
    Iterator<IDevice> i = getIterator();
    while (i.hasNext())
    {
      IDevice d = i.next();
      if (comparator.compare(d) == 0)
      {
        if (isDeep == false)
        {
          results.add(d);
        }
        else if (this.isComposite() == false)
        {
          try
          {
            results.add(d);
          }
          catch (UnsupportedOperationException e)
          {}
        }
      }
      if (isDeep == true)
      {
        // In deep mode each child is asked to search itself, and its result set is merged in with
        // duplicates dropped.
        results = mergeDeepResultsContentsToResults(results, d.find(comparator, isDeep));
      }
    }
    return (results);
  }

  private IDevice mergeDeepResultsContentsToResults(IDevice results, IDevice deepResults)
  {
    if (results == null)
    {
      throw new NullPointerException("DeviceComposite.mergeDeepResultsContentsToResults: - null result input");
    }
    if (deepResults == null)
    {
      throw new NullPointerException("DeviceComposite.mergeDeepResultsContentsToResults: - null deepResult input");
    }
    // Copies each device of the nested result into results, except this composite. Devices already
    // present by equals are silently skipped, so a device reached along several paths appears
    // once.
    if (deepResults.getSize() > 0)
    {
      Iterator<IDevice> it = deepResults.getIterator();
      while (it.hasNext())
      {
        IDevice dOld = it.next();
        // do not copy self into results.
        if (dOld != this)
        {
          try
          {
            results.add(dOld);
          }
          catch (UnsupportedOperationException e)
          {}
        }
      }
    }
    return results;
  }

  public final IDevice remove(IComparator<IDevice> comparator)
  {
    return (this.remove(comparator, false));
  }

  public final IDevice remove(IComparator<IDevice> comparator, boolean isDeep)
  {
    if (comparator == null)
    {
      throw new NullPointerException("DeviceComposite.remove: -" + " null comparitor input");
    }

    IDevice results = new DeviceComposite("", "", "", "");
    // A match on the composite itself is reported, but it stays in place because only children are
    // taken out of the list.
    if (comparator.compare(this) == 0)
    {
      results.add(this);
    }
    IDevice dOld = null;
    // After each removal the scan restarts with a fresh iterator, since changing the ArrayList
    // mid-iteration would make the old iterator throw ConcurrentModificationException. Example:
    // with children A, B and C where A and C match, pass one removes A, pass two removes C, and
    // pass three finds nothing and returns a composite holding A and C.
    while (true)
    {
      Iterator<IDevice> i = getIterator();
      while (i.hasNext())
      {
        IDevice d = i.next();
        if (comparator.compare(d) == 0)
        {
          try
          {
            results.add(d);
          }
          catch (UnsupportedOperationException e)
          {}
          dOld = d;
          break;
        }
        else if (d.isComposite())
        {
          if (isDeep)
          {
            // A non-matching child composite is cleaned recursively in deep mode, and whatever it
            // removed is merged into this call's results.
            results = mergeDeepResultsContentsToResults(results, d.remove(comparator, isDeep));
          }
        }
      }
      if (dOld != null)
      {
        _collection.remove(dOld);
        dOld = null;
      }
      else
      {
        return (results);
      }
    }
  }

  public final int getSize(boolean deep)
  {
    if (deep == false)
    {
      return (_collection.size());
    }
    else
    {
      // Each child composite counts as one, plus its descendants, and a leaf adds its own
      // getSize(true). Example: if leaves report zero, children {leaf, composite holding two
      // leaves} give 0 + 1 + 2 = 3.
      int n = 0;
      Iterator<IDevice> i = getIterator();
      while (i.hasNext())
      {
        IDevice d = i.next();
        if (d.isComposite())
        {
          n++;
        }
        n += d.getSize(true);
      }
      return (n);
    }
  }

  public IDevice getContents()
  {
    IDevice results = this;

    // The result follows the child count from getSize(). Zero gives null, one gives that child
    // itself, and several give a new composite with the same children, so the caller can change
    // that list without touching this one.
    int n = results.getSize();
    if (n == 0)
    {
      return null;
    }
    else if (n == 1)
    {
      Iterator<IDevice> i = getIterator();
      if (i.hasNext())
      {
        results = i.next();
      }
    }
    else
    {
      results = new DeviceComposite("", "", "", "");
      Iterator<IDevice> i = getIterator();
      while (i.hasNext())
      {
        IDevice d = i.next();
        results.add(d);
      }

    }
    return (results);
  }

  public IDevice copy(boolean deep)
  {
    IDevice returnDevice = new DeviceComposite(this.getHostName(), this.getModel(), this.getIPAddress(), this.getMacAddress());
    // Attributes are copied to the same depth as the children. A shallow copy shares the child
    // instances, while a deep copy calls copy(true) on each child.
    returnDevice.setAttributes(getAttributes().copy(deep));

    if (deep == false)
    {
      for (IDevice d : _collection)
      {
        returnDevice.add(d);
      }
    }
    else
    {
      for (IDevice d : _collection)
      {
        returnDevice.add(d.copy(deep));
      }
    }
    return returnDevice;
  }

  public IDevice getFirst()
  {
    IDevice results = this;

    // Returns the first direct child, or null when there are none. Nested composites are not
    // descended into.
    int n = results.getSize();
    if (n == 0)
    {
      return null;
    }
    else
    {
      Iterator<IDevice> i = getIterator();
      if (i.hasNext())
      {
        results = i.next();
      }
    }
    return (results);
  }

  public IDevice getFirstLeaf()
  {
    // Scans direct children only and returns the first that is not a composite. The result is null
    // when there are no children or when all of them are composites.
    if (getSize() == 0)
    {
      return null;
    }
    else
    {
      IDevice results = null;
      Iterator<IDevice> i = getIterator();

      while (i.hasNext())
      {
        IDevice d = i.next();
        if ( !d.isComposite())
        {
          results = d;
          break;
        }
      }

      return (results);
    }
  }

  public IDevice getLast()
  {
    // Walks the whole iterator to reach the final child, and returns null when there are none.
    IDevice results = this;

    int n = results.getSize();
    if (n == 0)
    {
      return null;
    }
    else
    {
      Iterator<IDevice> i = getIterator();
      while (i.hasNext())
      {
        results = i.next();
      }
    }
    return (results);
  }

  @Override
  public String toString()
  {
    return "DeviceComposite [_collection=" + _collection + "]";
  }

  @Override
  public int hashCode()
  {
    final int prime = 31;
    int result = super.hashCode();
    // The child list is hashed on top of the inherited hash. Because ArrayList equality depends on
    // order, equal composites need the same children in the same order.
    result = prime * result + ((_collection == null) ? 0 : _collection.hashCode());
    return result;
  }

  @Override
  public boolean equals(Object obj)
  {
    if (this == obj)
      return true;
    if ( !super.equals(obj))
      return false;
    if (getClass() != obj.getClass())
      return false;
    DeviceComposite other = (DeviceComposite) obj;
    if (_collection == null)
    {
      if (other._collection != null)
        return false;
    }
    else if ( !_collection.equals(other._collection))
      return false;
    return true;
  }

  @Override
  public String show(String indent)
  {
    String result = super.show(indent);
    // Each level adds two spaces, and the deeper indent is both written before each child's text
    // and passed down to it.
    indent = indent + "  ";

    Iterator<IDevice> iterator = getIterator();
    while (iterator.hasNext())
    {
      IDevice c = iterator.next();
      result += indent + c.show(indent);
    }
    return result;
  }

}
