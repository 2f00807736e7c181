package com.hp.ipg.vca.gdt.wizard.web.model.exceptions;

/**
 * Extends PrinterServiceException, so handlers for that base type or for GdtException also catch it.
 */
public class PSFeatureNotSupportedException extends PrinterServiceException {

    /**
     * Keep this value fixed so serialized instances stay compatible.
     */
    private static final long serialVersionUID = 1L;

    public PSFeatureNotSupportedException() {
        super();
    }

    public PSFeatureNotSupportedException(String message) {
        super(message);
    }

    public PSFeatureNotSupportedException(String message, Throwable cause) {
        super(message, cause);
    }

    public PSFeatureNotSupportedException(Throwable cause) {
        super(cause);
    }

}
