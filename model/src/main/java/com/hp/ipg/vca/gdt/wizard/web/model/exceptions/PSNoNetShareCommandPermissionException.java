package com.hp.ipg.vca.gdt.wizard.web.model.exceptions;

/**
 * Extends PrinterServiceException, so handlers for that base type or for GdtException also catch it.
 */
public class PSNoNetShareCommandPermissionException extends PrinterServiceException {

    /**
     * Keep this value fixed so serialized instances stay compatible.
     */
    private static final long serialVersionUID = 1L;

    public PSNoNetShareCommandPermissionException() {
        super();
    }

    public PSNoNetShareCommandPermissionException(String message) {
        super(message);
    }

    public PSNoNetShareCommandPermissionException(String message, Throwable cause) {
        super(message, cause);
    }

    public PSNoNetShareCommandPermissionException(Throwable cause) {
        super(cause);
    }

}
