package com.hp.ipg.vca.gdt.wizard.web.model.exceptions;

/**
 * Extends PrinterServiceException, so handlers for that base type or for GdtException also catch it.
 */
public class PSDeviceConfigureException extends PrinterServiceException {

    /**
     * Keep this value fixed so serialized instances stay compatible.
     */
    private static final long serialVersionUID = 1L;

    public PSDeviceConfigureException() {
        super();
    }

    public PSDeviceConfigureException(String message) {
        super(message);
    }

    public PSDeviceConfigureException(String message, Throwable cause) {
        super(message, cause);
    }

    public PSDeviceConfigureException(Throwable cause) {
        super(cause);
    }

}
