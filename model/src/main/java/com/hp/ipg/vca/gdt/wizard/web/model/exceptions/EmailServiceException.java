/*
 * Unchecked exception, as GdtException extends RuntimeException; it adds no state, and every
 * constructor passes its arguments unchanged to the matching GdtException constructor.
 */
package com.hp.ipg.vca.gdt.wizard.web.model.exceptions;

/**
 * Extends GdtException, so GdtException handlers also catch it.
 */
public class EmailServiceException extends GdtException {

    private static final long serialVersionUID = 1L;

    public EmailServiceException() {
        super();
    }

    public EmailServiceException(String message) {
        super(message);
    }

    public EmailServiceException(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * Message defaults to cause.toString(), or null for a null cause.
     */
    public EmailServiceException(Throwable cause) {
        super(cause);
    }

}
