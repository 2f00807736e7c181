/*
 * Unchecked base extended by RBKeyNotAllowedException and RBUnsupportedLangaugeException, so one
 * catch of this type takes both; its constructors forward unchanged to GdtException.
 */
package com.hp.ipg.vca.gdt.wizard.web.model.exceptions;

/**
 * Extends GdtException, so GdtException handlers also catch it.
 */
public class ResourceBundleServiceException extends GdtException {

    private static final long serialVersionUID = 1L;

    public ResourceBundleServiceException() {
        super();
    }

    public ResourceBundleServiceException(String message) {
        super(message);
    }

    public ResourceBundleServiceException(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * Message defaults to cause.toString().
     */
    public ResourceBundleServiceException(Throwable cause) {
        super(cause);
    }

}
