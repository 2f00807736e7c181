package com.hp.ipg.vca.gdt.wizard.web.model.exceptions;

/**
 * Extends PrinterServiceException, so handlers for that base type or for GdtException also catch it.
 */
public class PSDeviceAccessDeniedException extends PrinterServiceException {

    /**
     * Keep this value fixed so serialized instances stay compatible.
     */
    private static final long serialVersionUID = 1L;

    public PSDeviceAccessDeniedException() {
        super();
    }

    public PSDeviceAccessDeniedException(String message) {
        super(message);
    }

    public PSDeviceAccessDeniedException(String message, Throwable cause) {
        super(message, cause);
    }

    public PSDeviceAccessDeniedException(Throwable cause) {
        super(cause);
    }

}
