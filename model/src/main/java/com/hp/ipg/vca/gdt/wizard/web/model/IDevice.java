/*
 * Device contract combining network identity accessors, a model name and a reduced model name, a
 * DeviceType tag, and an IGdtAttribute tree holding the device's attributes. It also declares the
 * same collection operations as IGdtAttribute: add, replace, comparator-driven find and remove,
 * iteration, clear, copies, and first, last and first-leaf access. The DEEP and SHALLOW flags have
 * the same values as those on IGdtAttribute.
 */
package com.hp.ipg.vca.gdt.wizard.web.model;

import java.io.Serializable;
import java.util.Iterator;

public interface IDevice extends Serializable {

    public enum DeviceType { OZ, JEDI, TPS, UNKNOWN }

    /**
     * Passed as the deep argument of getSize, find, remove and copy; true asks for nested levels
     * as well.
     */
    public static final boolean DEEP = true;
    public static final boolean SHALLOW = false;


    // ACCESSORS
    public String getAddress();

    public String getHostName();
    public void setHostName(String hostName);

    public String getMacAddress();
    public void setMacAddress(String macAddress);

    public String getIPAddress();
    public void setIPAddress(String iPAddress);

    public String getModel();
    public void setModel(String model);

    public DeviceType getDeviceType();
    public void setDeviceType(DeviceType deviceType);    

    public IGdtAttribute getAttributes();
    public void setAttributes(IGdtAttribute a);


    // COLLECTION ITERATOR METHODS
    public boolean isComposite();

    public int getSize();

    public int getSize(boolean deep);

    public IDevice add(IDevice device);

    public IDevice replace(IDevice device);

    public IDevice remove(IComparator<IDevice> comparator);

    public IDevice remove(IComparator<IDevice> comparator, boolean deep);

    public IDevice find(IComparator<IDevice> comparator);

    public IDevice find(IComparator<IDevice> comparator, boolean deep);

    public Iterator<IDevice> getIterator();

    public void clear();

    public IDevice getContents();

    public IDevice copy();

    public IDevice copy(boolean deep);

    public IDevice getFirst();

    public IDevice getFirstLeaf();

    public IDevice getLast();


    // reduced model name
    public void setReducedModelName(String name);
    public String getReducedModelName();


    // OUTPUT METHODS
    public String toString();
    public String show(String indent);
}
