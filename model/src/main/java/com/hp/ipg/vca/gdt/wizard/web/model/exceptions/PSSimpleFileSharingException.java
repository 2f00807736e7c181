package com.hp.ipg.vca.gdt.wizard.web.model.exceptions;

/**
 * Extends PrinterServiceException, so handlers for that base type or for GdtException also catch it.
 */
public class PSSimpleFileSharingException extends PrinterServiceException {

    /**
     * Keep this value fixed so serialized instances stay compatible.
     */
    private static final long serialVersionUID = 1L;

    public PSSimpleFileSharingException() {
        super();
    }

    public PSSimpleFileSharingException(String message) {
        super(message);
    }

    public PSSimpleFileSharingException(String message, Throwable cause) {
        super(message, cause);
    }

    public PSSimpleFileSharingException(Throwable cause) {
        super(cause);
    }

}
