package com.hp.ipg.vca.gdt.wizard.web.model;

import java.util.Iterator;

/**
 * A super device, from which all actual devices derive.
 * 
 * All devices are built from the identification of a device by a host name, a model description string, an IP or MAC.
 * 
 */
public abstract class AbstractDevice implements IDevice {

    /**
     * <strong>Class version identifier (used for serializable; if the class changes this will need to be updated)</strong><br/>
     */
    private static final long serialVersionUID = -2694657580797709616L;

    /**
     * All devices shall have a host name string
     */
    private String _hostname;

    /**
     * All devices shall have a model name
     */
    private String _modelname;

    /**
     * All devices shall have IP
     */
    private String _ip;

    /**
     * All devices shall have MAC String
     */
    private String _mac;

    /**
     * Basic devices such as reasonable defaults.
     */
    public AbstractDevice() {
        // Every string starts as "" rather than null, so the getters, compare and getAddress work
        // on a default-built device.
        _hostname = "";
        _modelname = "";
        _ip = "";
        _mac = "";
        _reducedModelName = "";
        _deviceType = DeviceType.UNKNOWN;
        // Each device gets its own attribute composite at construction.
        _attributes = new GdtAttributeComposite("DeviceAttributes", null);
    }

    /**
     * To construct a device at creation
     * 
     * @param hostname
     *            is the device hostname if any
     * @param modelname
     *            is the model name string if any
     * @param ip
     *            is the device IP if any exists
     * @param mac
     *            is the device MAC if any exists
     */
    public AbstractDevice(String hostname, String modelname, String ip, String mac) {
        // this() must run first so that every field has its default. A null argument then keeps ""
        // instead of storing null.
        this(); // Set up standard defaults
        if (hostname != null) { // Override with caller conditions
            _hostname = hostname;
        }
        if (modelname != null) {
            _modelname = modelname;
        }
        if (ip != null) {
            _ip = ip;
        }
        if (mac != null) {
            _mac = mac;
        }
    }

    /**
     * 
     * All devices will support a class of attributes associated with them. What comes with these attributes are pretty well up to the user.
     * 
     */
    private IGdtAttribute _attributes;

    /**
     * Remember, this is a Device, not a composite of Nodes
     * 
     */
    public boolean isComposite() {
        // compare relies on this value to sort composites before leaves.
        return false;
    }

    /**
     * The iterator to handle the fact that all devices are leaves.
     * 
     */
    private class LeafIterator implements Iterator<IDevice> {

        /**
         * The field doubles as the iteration state: it is non-null until next has run, then null.
         */
        private IDevice _hasNext;

        /**
         * Create an iterator from a Device
         * 
         * @param leaf
         *            is the device to iterate over
         */
        LeafIterator(IDevice leaf) {
            _hasNext = leaf;
        }

        /**
         * Typical return cycle on hasNext;
         * 
         * {@see java.util.Iterator#hasNext()}
         */
        public boolean hasNext() {
            if (_hasNext == null) // Only after next() has been called
            {
                return false;
            } else {
                return true; // At least stuff
            }
        }

        /**
         * Again, typical next - return then null
         * 
         * @return the current device that has yet to be looped over
         * 
         */
        public IDevice next() {
            IDevice dev = _hasNext;
            // After the device has been handed out, hasNext is false and further next calls return
            // null.
            _hasNext = null; // Now wipe out the return; so we can not do a double loop
            return dev;
        }

        /**
         * Nothing to do here.
         * 
         * {@see java.util.Iterator#remove()}
         */
        public void remove() {
            // No op
        }
    }

    /**
     * Only composites support this sort of thing
     * 
     * @param dev
     *            is the device to add
     */
    public IDevice add(IDevice dev) {
        throw new UnsupportedOperationException("AbstractDevice.add - can not add to Device leaf");
    }

    /**
     * Only composites support this sort of thing
     * 
     * @param dev
     *            is the device to replace
     */
    public IDevice replace(IDevice dev) {
        throw new UnsupportedOperationException("AbstractDevice.replace - can not replace to Device leaf");
    }

    /**
     * Only composites have anything to clear out
     * 
     * {@see com.hp.ipg.vca.gdt.wizard.web.model.IDevice#clear()}
     */
    public void clear() {
        // No op
    }

    /**
     * 
     * {@see com.hp.ipg.vca.gdt.wizard.web.model.IDevice#find(com.hp.ipg.vca.gdt.wizard.web.model.IComparator)}
     */
    public IDevice find(IComparator<IDevice> comparator) {
        return find(comparator, false);
    }

    /**
     * {@see com.hp.ipg.vca.gdt.wizard.web.model.IDevice#find(com.hp.ipg.vca.gdt.wizard.web.model.IComparator, boolean)}
     */
    public IDevice find(IComparator<IDevice> comparator, boolean recurs) {
        if (comparator == null) {
            throw new NullPointerException("AbstractDevice.find: comparator null pointer");
        } else {
            // A new, unnamed DeviceComposite is always returned. It is empty when nothing matches
            // and holds this device on a match; recurs has no effect on a leaf.
            IDevice dev = new DeviceComposite("", "", "", "");
            if (comparator.compare(this) == 0) {
                dev.add(this); // Only on match, because this is a leaf
            }
            return dev;
        }
    }

    /**
     * 
     * {@see com.hp.ipg.vca.gdt.wizard.web.model.IDevice#getIterator()}
     */
    public Iterator<IDevice> getIterator() {
        // A fresh iterator per call, so every caller sees this device exactly once.
        return new LeafIterator(this);
    }

    /**
     * 
     * {@see com.hp.ipg.vca.gdt.wizard.web.model.IDevice#getSize()}
     */
    public int getSize() {
        return getSize(false);
    }

    /**
     * 
     * {@see com.hp.ipg.vca.gdt.wizard.web.model.IDevice#getSize(boolean)}
     */
    public int getSize(boolean recurs) {
        return 1;
    }

    /**
     * Only devices in composites support this method; a leaf always throws.
     * 
     * @param comparator
     *            is the device comparator (usually a matcher)
     * @return never returns normally for a leaf
     * @see com.hp.ipg.vca.gdt.wizard.web.model.IDevice#remove(IComparator)
     */
    public IDevice remove(IComparator<IDevice> comparator) {
        // Always ends in UnsupportedOperationException through the two-argument overload.
        return remove(comparator, false);
    }

    /**
     * Only composites can remove chains of devices
     * 
     * {@see com.hp.ipg.vca.gdt.wizard.web.model.IDevice#remove(IComparator, boolean)}
     */
    public IDevice remove(IComparator<IDevice> comparator, boolean recurs) {
        throw new UnsupportedOperationException("AbstractDevice.remove: can not remove from leaf.");
    }

    /**
     * A leaf's contents is the leaf itself
     * 
     * {@see com.hp.ipg.vca.gdt.wizard.web.model.IDevice#getContents()}
     */
    public IDevice getContents() {
        return this;
    }

    /**
     * A new device
     * 
     * {@see com.hp.ipg.vca.gdt.wizard.web.model.IDevice#copy()}
     */
    public IDevice copy() {
        return copy(false);
    }

    /**
     * {@see com.hp.ipg.vca.gdt.wizard.web.model.IDevice#copy(boolean)}
     */
    public IDevice copy(boolean recurs) {
        // The copy is always a plain Device built from the four identity strings. Its device type
        // and reduced model name start from the defaults UNKNOWN and "". A null attribute set via
        // setAttributes makes this line throw.
        Device dev = new Device(_hostname, _modelname, _ip, _mac);
        dev.setAttributes(getAttributes().copy(recurs));
        return dev;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.hp.ipg.vca.gdt.wizard.web.model.IDevice#getFirst()
     */
    public IDevice getFirst() {
        return this;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.hp.ipg.vca.gdt.wizard.web.model.IDevice#getFirstLeaf()
     */
    public IDevice getFirstLeaf() {
        return this;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.hp.ipg.vca.gdt.wizard.web.model.IDevice#getLast()
     */
    public IDevice getLast() {
        return this;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.hp.ipg.vca.gdt.wizard.web.model.IDevice#setHostName(java.lang.String)
     */
    public final void setHostName(String string) {
        // The identity setters refuse null so that compare can call equals and compareTo on these
        // strings. setDeviceType and setReducedModelName accept null.
        if (string == null) {
            throw new NullPointerException("AbstractDevice.setHostName: null string pointer");
        }
        _hostname = string;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.hp.ipg.vca.gdt.wizard.web.model.IDevice#setIPAddress(java.lang.String)
     */
    public final void setIPAddress(String string) {
        if (string == null) {
            throw new NullPointerException("AbstractDevice.setIPAddress: null string pointer");
        }
        _ip = string;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.hp.ipg.vca.gdt.wizard.web.model.IDevice#setMacAddress(java.lang.String)
     */
    public final void setMacAddress(String string) {
        if (string == null) {
            throw new NullPointerException("AbstractDevice.setMacAddress: null string pointer");
        }
        _mac = string;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.hp.ipg.vca.gdt.wizard.web.model.IDevice#setModel(java.lang.String)
     */
    public final void setModel(String string) {
        if (string == null) {
            throw new NullPointerException("AbstractDevice.setModel:  null string pointer");
        }
        _modelname = string;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.hp.ipg.vca.gdt.wizard.web.model.IDevice#getModel()
     */
    public final String getModel() {
        return _modelname;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.hp.ipg.vca.gdt.wizard.web.model.IDevice#getHostName()
     */
    public final String getHostName() {
        return _hostname;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.hp.ipg.vca.gdt.wizard.web.model.IDevice#getIPAddress()
     */
    public final String getIPAddress() {
        return _ip;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.hp.ipg.vca.gdt.wizard.web.model.IDevice#getMacAddress()
     */
    public final String getMacAddress() {
        return _mac;
    }

    /**
     * Compare all of the member variables of this Device object to another Device.
     * 
     * @param comparison
     *            is a Device to be compared.
     * @return 0 on match, and a not 0 number otherwise.
     */
    public final int compare(IDevice comparison) {
        // Ordering: composites come before leaves, then hostname, model, IP and MAC, each by
        // String.compareTo. Example: two leaves with hostname "h" and models "A" and "B" give
        // "A".compareTo("B") = -1.
        int rval = 0;

        if (comparison == null) {
            throw new NullPointerException("Device compare: null device not allowed");
        }
        // equals also checks attributes, device type and reduced model name. Two devices that
        // differ only there fall through and can still get 0 from the MAC comparison.
        if (this.equals(comparison)) {
            rval = 0;
        } else if (this.isComposite() == !comparison.isComposite()) {
            if (this.isComposite()) {
                rval = -1; // Composite are less than leaves
            } else {
                rval = 1; // Leaves are greater than composites
            }
        } else if (getHostName().equals(comparison.getHostName())) {
            if (getModel().equals(comparison.getModel())) {
                if (getIPAddress().equals(comparison.getIPAddress())) {
                    rval = getMacAddress().compareTo(comparison.getMacAddress());
                } else {
                    rval = getIPAddress().compareTo(comparison.getIPAddress());
                }
            } else {
                rval = getModel().compareTo(comparison.getModel());
            }
        } else {
            rval = getHostName().compareTo(comparison.getHostName());
        }

        return rval;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.hp.ipg.vca.gdt.wizard.web.model.IDevice#setAttributes(com.hp.ipg.vca.gdt.wizard.web.model.IGdtAttribute )
     */
    public void setAttributes(IGdtAttribute attr) {
        _attributes = attr;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.hp.ipg.vca.gdt.wizard.web.model.IDevice#getAttributes()
     */
    public IGdtAttribute getAttributes() {
        return _attributes;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.hp.ipg.vca.gdt.wizard.web.model.IDevice#getAddress()
     */
    public String getAddress() {
        // Prefers the IP, falls back to the hostname, and otherwise returns "". Example: ip "" and
        // hostname "printer1" give "printer1".
        String s = "";
        if (_ip != null && !_ip.equals("")) {
            s = _ip;
        } else {
            if (_hostname != null && !_hostname.equals("")) {
                s = _hostname;
            }
        }
        return s;
    }

    /**
     * 
     * Device type.
     * 
     */
    private DeviceType _deviceType;

    /**
     * Sets the device type
     * 
     * @param type
     *            is the device type in question
     */
    public void setDeviceType(DeviceType type) {
        _deviceType = type;

    }

    /*
     * (non-Javadoc)
     * 
     * @see com.hp.ipg.vca.gdt.wizard.web.model.IDevice#getDeviceType()
     */
    public DeviceType getDeviceType() {
        return _deviceType;
    }

    private String _reducedModelName;

    /**
     * Sets the reduced model name
     * 
     * {@see com.hp.ipg.vca.gdt.wizard.web.model.IDevice#setReducedModelName(java.lang.String)}
     */
    public void setReducedModelName(String tag) {
        _reducedModelName = tag;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.hp.ipg.vca.gdt.wizard.web.model.IDevice#toString()
     */
    @Override
    public String toString() {
        return "AbstractDevice [_deviceType=" + _deviceType + ", _hostname=" + _hostname + ", _ip=" + _ip + ", _mac=" + _mac + ", _modelname=" + _modelname + ", _reducedModelName="
                + _reducedModelName + "]";
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.hp.ipg.vca.gdt.wizard.web.model.IDevice#hashCode()
     */
    @Override
    public int hashCode() {
        // The hash covers the same seven fields as equals, attributes included. Changing a
        // device's attributes therefore changes its hash while it sits in a hash-based collection.
        final int prime = 31;
        int result = 1;
        result = prime * result + ((_attributes == null) ? 0 : _attributes.hashCode());
        result = prime * result + ((_deviceType == null) ? 0 : _deviceType.hashCode());
        result = prime * result + ((_hostname == null) ? 0 : _hostname.hashCode());
        result = prime * result + ((_ip == null) ? 0 : _ip.hashCode());
        result = prime * result + ((_mac == null) ? 0 : _mac.hashCode());
        result = prime * result + ((_modelname == null) ? 0 : _modelname.hashCode());
        result = prime * result + ((_reducedModelName == null) ? 0 : _reducedModelName.hashCode());
        return result;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.hp.ipg.vca.gdt.wizard.web.model.IDevice#equals(java.lang.Object)
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // Exact class match, so instances of two different subclasses are never equal even with
        // identical fields.
        if (getClass() != obj.getClass()) {
            return false;
        }
        AbstractDevice other = (AbstractDevice) obj;
        if (_attributes == null) {
            if (other._attributes != null) {
                return false;
            }
        } else if (!_attributes.equals(other._attributes)) {
            return false;
        }
        if (_deviceType == null) {
            if (other._deviceType != null) {
                return false;
            }
        } else if (!_deviceType.equals(other._deviceType)) {
            return false;
        }
        if (_hostname == null) {
            if (other._hostname != null) {
                return false;
            }
        } else if (!_hostname.equals(other._hostname)) {
            return false;
        }
        if (_ip == null) {
            if (other._ip != null) {
                return false;
            }
        } else if (!_ip.equals(other._ip)) {
            return false;
        }
        if (_mac == null) {
            if (other._mac != null) {
                return false;
            }
        } else if (!_mac.equals(other._mac)) {
            return false;
        }
        if (_modelname == null) {
            if (other._modelname != null) {
                return false;
            }
        } else if (!_modelname.equals(other._modelname)) {
            return false;
        }
        if (_reducedModelName == null) {
            if (other._reducedModelName != null) {
                return false;
            }
        } else if (!_reducedModelName.equals(other._reducedModelName)) {
            return false;
        }
        return true;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.hp.ipg.vca.gdt.wizard.web.model.IDevice#getReducedModelName()
     */
    public String getReducedModelName() {
        return _reducedModelName;
    }

    /**
     * Shows the state of the device, starting on a new line, followed by its attributes indented further.
     * 
     * {@see com.hp.ipg.vca.gdt.wizard.web.model.IDevice#show(java.lang.String)}
     */
    public String show(String prepend) {
        // The output starts with a newline. The attributes are shown with the prefix two spaces
        // deeper, and a null attribute set throws here.
        String str = "\n" + prepend + "Device type=" + this.getDeviceType() + " ip=" + this.getIPAddress() + "  hostname=" + this.getHostName() + " model=" + this.getModel()
                + " rmodel=" + this.getReducedModelName() + " mac=" + this.getMacAddress();

        str = str + "\n" + prepend + "Attributes:";
        prepend = prepend + "  ";
        str = str + this.getAttributes().show(prepend);
        return str;
    }

}
