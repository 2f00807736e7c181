package com.hp.ipg.vca.gdt.wizard.web.model.exceptions;

/**
 * Extends PrinterServiceException, so handlers for that base type or for GdtException also catch it.
 */
public class PSDeviceNotFoundException extends PrinterServiceException {

    /**
     * Keep this value fixed so serialized instances stay compatible.
     */
    private static final long serialVersionUID = 1L;

    public PSDeviceNotFoundException() {
        super();
    }

    public PSDeviceNotFoundException(String message) {
        super(message);
    }

    public PSDeviceNotFoundException(String message, Throwable cause) {
        super(message, cause);
    }

    public PSDeviceNotFoundException(Throwable cause) {
        super(cause);
    }

}
