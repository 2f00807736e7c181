package com.hp.ipg.vca.gdt.wizard.web.model.exceptions;

/**
 * Extends PrinterServiceException, so handlers for that base type or for GdtException also catch it.
 */
public class PSDevicePreviouslyConfiguredException extends PrinterServiceException {

    /**
     * Keep this value fixed so serialized instances stay compatible.
     */
    private static final long serialVersionUID = 1L;

    public PSDevicePreviouslyConfiguredException() {
        super();
    }

    public PSDevicePreviouslyConfiguredException(String message) {
        super(message);
    }

    public PSDevicePreviouslyConfiguredException(String message, Throwable cause) {
        super(message, cause);
    }

    public PSDevicePreviouslyConfiguredException(Throwable cause) {
        super(cause);
    }

}
