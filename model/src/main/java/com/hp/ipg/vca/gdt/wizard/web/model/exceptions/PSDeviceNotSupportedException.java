package com.hp.ipg.vca.gdt.wizard.web.model.exceptions;

/**
 * Extends PrinterServiceException, so handlers for that base type or for GdtException also catch it.
 */
public class PSDeviceNotSupportedException extends PrinterServiceException {

    /**
     * Keep this value fixed so serialized instances stay compatible.
     */
    private static final long serialVersionUID = 1L;

    public PSDeviceNotSupportedException() {
        super();
    }

    public PSDeviceNotSupportedException(String message) {
        super(message);
    }

    public PSDeviceNotSupportedException(String message, Throwable cause) {
        super(message, cause);
    }

    public PSDeviceNotSupportedException(Throwable cause) {
        super(cause);
    }

}
