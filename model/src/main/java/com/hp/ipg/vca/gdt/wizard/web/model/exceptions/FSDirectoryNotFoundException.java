/*
 * Unchecked exception carrying only a message and cause; each of the four constructors forwards to
 * the GdtException constructor of the same shape.
 */
package com.hp.ipg.vca.gdt.wizard.web.model.exceptions;

/**
 * Extends GdtException, so GdtException handlers also catch it.
 */
public class FSDirectoryNotFoundException extends GdtException {

    private static final long serialVersionUID = 1L;

    /**
     * Leaves both the message and the cause null.
     */
    public FSDirectoryNotFoundException() {
        super();
    }

    public FSDirectoryNotFoundException(String message) {
        super(message);
    }

    public FSDirectoryNotFoundException(String message, Throwable cause) {
        super(message, cause);
    }

    public FSDirectoryNotFoundException(Throwable cause) {
        super(cause);
    }

}
