package com.hp.ipg.vca.gdt.wizard.web.model.exceptions;

/**
 * Extends PrinterServiceException, so handlers for that base type or for GdtException also catch it.
 */
public class PSFeatureNotEnabledException extends PrinterServiceException {

    /**
     * Keep this value fixed so serialized instances stay compatible.
     */
    private static final long serialVersionUID = 1L;

    public PSFeatureNotEnabledException() {
        super();
    }

    public PSFeatureNotEnabledException(String message) {
        super(message);
    }

    public PSFeatureNotEnabledException(String message, Throwable cause) {
        super(message, cause);
    }

    public PSFeatureNotEnabledException(Throwable cause) {
        super(cause);
    }

}
