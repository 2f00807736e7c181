package com.hp.ipg.vca.gdt.wizard.web.model.exceptions;

/**
 * Extends ResourceBundleServiceException, so handlers for that base type or for GdtException also catch it.
 */
public class RBKeyNotAllowedException extends ResourceBundleServiceException {

    /**
     * Keep this value fixed so serialized instances stay compatible.
     */
    private static final long serialVersionUID = 1L;

    public RBKeyNotAllowedException() {
        super();
    }

    public RBKeyNotAllowedException(String message) {
        super(message);
    }

    public RBKeyNotAllowedException(String message, Throwable cause) {
        super(message, cause);
    }

    public RBKeyNotAllowedException(Throwable cause) {
        super(cause);
    }

}
