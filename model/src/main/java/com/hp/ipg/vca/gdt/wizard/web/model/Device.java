package com.hp.ipg.vca.gdt.wizard.web.model;

/**
 * A device is a leaf in a DAG of selected devices.
 * 
 */
public class Device extends AbstractDevice {

    /**
     * <strong>Class version identifier (used for serializable; if the class changes this will need to be updated)</strong><br/>
     */
    private static final long serialVersionUID = 9062318207306975754L;

    public Device() {
        // All four identity strings are "" and the device type is UNKNOWN.
        super();
    }

    /**
     * 
     * @param hostname
     * @param modelname
     * @param ip
     * @param mac
     */
    public Device(String hostname, String modelname, String ip, String mac) {
        // A null argument leaves that field at "".
        super(hostname, modelname, ip, mac);
    }
}
