package com.hp.ipg.vca.gdt.wizard.web.model.exceptions;

/**
 * Extends PrinterServiceException, so handlers for that base type or for GdtException also catch it.
 */
public class PSFeatureNotImplementedException extends PrinterServiceException {

    /**
     * Keep this value fixed so serialized instances stay compatible.
     */
    private static final long serialVersionUID = 1L;

    public PSFeatureNotImplementedException() {
        super();
    }

    public PSFeatureNotImplementedException(String message) {
        super(message);
    }

    public PSFeatureNotImplementedException(String message, Throwable cause) {
        super(message, cause);
    }

    public PSFeatureNotImplementedException(Throwable cause) {
        super(cause);
    }

}
