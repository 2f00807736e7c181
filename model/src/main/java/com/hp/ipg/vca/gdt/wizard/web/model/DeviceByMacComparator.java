/*
 * Tests a device against a MAC string fixed at construction; DeviceComposite.find and remove treat
 * a zero result as a match.
 */
package com.hp.ipg.vca.gdt.wizard.web.model;

public class DeviceByMacComparator implements IComparator<IDevice>
{
  private static final long serialVersionUID = -7343861592478900401L;
  private String            _mac;

  public DeviceByMacComparator(String mac)
  {
    if (mac == null)
    {
      throw new NullPointerException("DeviceByMacComparator: null string not allowed");
    }
    _mac = mac;
  }

  public final int compare(IDevice d)
  {
    if (d == null)
    {
      throw new NullPointerException("DeviceByMacComparator.compare: null device not allowed");
    }

    // The stored MAC is compared against the device's, so a negative result means the stored MAC
    // sorts first.
    return (_mac.compareTo(d.getMacAddress()));
  }

}
