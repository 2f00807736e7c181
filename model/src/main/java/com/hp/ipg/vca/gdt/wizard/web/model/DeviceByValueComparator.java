/*
 * Orders devices relative to a fixed device. An equal device gives zero, composites sort before
 * plain devices, and otherwise host name, model, IP address and MAC address are compared in that
 * order, with the first field that differs deciding the sign.
 */
package com.hp.ipg.vca.gdt.wizard.web.model;

public class DeviceByValueComparator implements IComparator<IDevice>
{
  private static final long serialVersionUID = 4181930145015595604L;
  private IDevice            _device;

  public DeviceByValueComparator(IDevice device)
  {
    if (device == null)
    {
      throw new NullPointerException("DeviceByValueComparator: null device not allowed");
    }
    _device = device;
  }

  public final int compare(IDevice d)
  {
    if (d == null)
    {
      throw new NullPointerException("DeviceByValueComparator.compare: null device not allowed");
    }
    if (_device.equals(d))
    {
      return 0;
    }
    else if (_device.isComposite() != d.isComposite())
    {
      // If the stored device is the composite it returns -1, so composites sort ahead of leaves.
      if (_device.isComposite())
      {
        return -1;
      }
      else
      {
        return 1;
      }
    }
    else
    {
      if (_device.getHostName().equals(d.getHostName()))
      {
        if (_device.getModel().equals(d.getModel()))
        {
          if (_device.getIPAddress().equals(d.getIPAddress()))
          {
            return _device.getMacAddress().compareTo(d.getMacAddress());
          }
          else
          {
            return (_device.getIPAddress().compareTo(d.getIPAddress()));
          }
        }
        else
        {
          return (_device.getModel().compareTo(d.getModel()));
        }
      }
      else
      {
        return (_device.getHostName().compareTo(d.getHostName()));
      }
    }
  }

}
