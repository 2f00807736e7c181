package com.hp.ipg.vca.gdt.wizard.web.model.exceptions;

/**
 * Extends ResourceBundleServiceException, so handlers for that base type or for GdtException also catch it.
 */
public class RBUnsupportedLangaugeException extends ResourceBundleServiceException {

    /**
     * Keep this value fixed so serialized instances stay compatible.
     */
    private static final long serialVersionUID = 1L;

    public RBUnsupportedLangaugeException() {
        super();
    }

    public RBUnsupportedLangaugeException(String message) {
        super(message);
    }

    public RBUnsupportedLangaugeException(String message, Throwable cause) {
        super(message, cause);
    }

    public RBUnsupportedLangaugeException(Throwable cause) {
        super(cause);
    }

}
