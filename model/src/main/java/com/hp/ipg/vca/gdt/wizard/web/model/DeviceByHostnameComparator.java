package com.hp.ipg.vca.gdt.wizard.web.model;

/**
 * A comparison object for comparing a device to a fixed hostname string.
 * 
 * 
 */
public class DeviceByHostnameComparator implements IComparator<IDevice> {

    /**
     * <strong>Class version identifier (used for serializable; if the class changes this will need to be updated)</strong><br/>
     */
    private static final long serialVersionUID = -6339445717253309954L;

    /** the hostname to find */
    private String _hostname;

    /**
     * Simple construction asks for the hostname object
     * 
     * @param string
     *            is the string that is going to be compared against hostnames
     */
    public DeviceByHostnameComparator(String string) {
        // A null hostname is refused at construction so compare can call compareTo on it.
        if (string == null) {
            throw new NullPointerException("DeviceByHostnameComparator: null string not allowed");
        } else {
            _hostname = string;
        }
    }

    /**
     * Lexicographic comparison of the stored hostname with the device's hostname.<p/>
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
            throw new NullPointerException("DeviceByHostnameComparator.compare: null device not allowed");
        }
        // Case-sensitive String.compareTo, with 0 only on an exact match. Example: stored "alpha"
        // against a device hostname "beta" is negative. A device with a null hostname throws here.
        return _hostname.compareTo(target.getHostName());
    }

}
