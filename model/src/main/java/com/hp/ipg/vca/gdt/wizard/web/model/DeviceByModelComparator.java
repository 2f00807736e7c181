/*
 * Tests a device against a model string fixed at construction; DeviceComposite.find and remove
 * treat a zero result from compare as a match.
 */
package com.hp.ipg.vca.gdt.wizard.web.model;

public class DeviceByModelComparator implements IComparator<IDevice>
{
  private static final long serialVersionUID = -2105973534756156100L;
  private String            _model;

  public DeviceByModelComparator(String model)
  {
    if (model == null)
    {
      throw new NullPointerException(": null string not allowed");
    }
    _model = model;
  }

  public final int compare(IDevice d)
  {
    if (d == null)
    {
      throw new NullPointerException("DeviceByModelComparator.compare: null device not allowed");
    }

    // A negative result means the stored model sorts before the device's model.
    return (_model.compareTo(d.getModel()));
  }

}
