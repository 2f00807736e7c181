/*
 * Unchecked exception with no state beyond Throwable's message and cause; its constructors forward
 * to GdtException unchanged.
 */
package com.hp.ipg.vca.gdt.wizard.web.model.exceptions;

/**
 * Extends GdtException, so GdtException handlers also catch it.
 */
public class HostServiceException extends GdtException {

    private static final long serialVersionUID = 1L;

    public HostServiceException() {
        super();
    }

    public HostServiceException(String message) {
        super(message);
    }

    public HostServiceException(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * With no message given, the message becomes cause.toString(), or null when cause is null.
     */
    public HostServiceException(Throwable cause) {
        super(cause);
    }

}
