/*
 * Matches one exact device instance by reference, so an equal but distinct device object is not a
 * match.
 */
package com.hp.ipg.vca.gdt.wizard.web.model;

public class DeviceByRefComparator implements IComparator<IDevice>
{
  private static final long serialVersionUID = 2302212104309193651L;
  private IDevice            _device;

  public DeviceByRefComparator(IDevice device)
  {
    if (device == null)
    {
      throw new NullPointerException("DeviceByRefComparator: null string not allowed");
    }
    _device = device;
  }

  public final int compare(IDevice device)
  {
    if (device == null)
    {
      throw new NullPointerException("DeviceByRefComparator.compare: null string not allowed");
    }
    // This is an identity test, not equals. Any other device yields -1, so the result means only
    // match or no match, never an ordering.
    if (_device == device)
    {
      return 0;
    }
    else
    {
      return -1;
    }

  }

}
