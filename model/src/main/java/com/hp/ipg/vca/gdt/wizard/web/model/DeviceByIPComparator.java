package com.hp.ipg.vca.gdt.wizard.web.model;

/**
 * A comparison object for comparing a device to a fixed IP address.
 * 
 * 
 */
public class DeviceByIPComparator implements IComparator<IDevice> {

    /**
     * <strong>Class version identifier (used for serializable; if the class changes this will need to be updated)</strong><br/>
     */
    private static final long serialVersionUID = -191402059639183735L;

    /**
     * The IP address to compare to when running the match.
     */
    private String _ip;

    /**
     * Simple construction asks for the ip object
     * 
     * @param string
     *            is the string that is going to be compared against IP addresses
     */
    public DeviceByIPComparator(String string) {
        // A null address is refused at construction so compare can call compareTo on it.
        if (string == null) {
            throw new NullPointerException("DeviceByIPComparator: null string not allowed");
        } else {
            _ip = string;
        }
    }

    /**
     * Lexicographic comparison of the stored IP address with the device's IP address.
     * 
     * {@see com.hp.ipg.vca.gdt.wizard.web.model.IComparator#compare(java.lang.Object)}
     * 
     * {@inheritDoc}
     * 
     * 
     * 
     */
    public final int compare(IDevice target) {
        if (target == null) {
            throw new NullPointerException("DeviceByIPComparator.compare:  null device not allowed");
        }
        return _ip.compareTo(target.getIPAddress());
    }

}
