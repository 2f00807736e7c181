package com.hp.ipg.vca.gdt.wizard.web.model.exceptions;

/**
 * Extends PrinterServiceException, so handlers for that base type or for GdtException also catch it.
 */
public class PSDeviceInvalidResponseException extends PrinterServiceException {

    /**
     * Keep this value fixed so serialized instances stay compatible.
     */
    private static final long serialVersionUID = 1L;

    public PSDeviceInvalidResponseException() {
        super();
    }

    public PSDeviceInvalidResponseException(String message) {
        super(message);
    }

    public PSDeviceInvalidResponseException(String message, Throwable cause) {
        super(message, cause);
    }

    public PSDeviceInvalidResponseException(Throwable cause) {
        super(cause);
    }

}
