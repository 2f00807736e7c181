/*
 * Exception type with no state of its own, unchecked because GdtException extends
 * RuntimeException, so callers need no throws clause to propagate it.
 */
package com.hp.ipg.vca.gdt.wizard.web.model.exceptions;

/**
 * Extends GdtException, so GdtException handlers also catch it.
 */
public class FSCreateDirectoryException extends GdtException {

    /**
     * A fixed ID keeps serialized instances readable after the class is edited.
     */
    private static final long serialVersionUID = 1L;

    public FSCreateDirectoryException() {
        super();
    }

    public FSCreateDirectoryException(String message) {
        super(message);
    }

    /**
     * Keeps the cause for getCause() and for the chained stack trace.
     */
    public FSCreateDirectoryException(String message, Throwable cause) {
        super(message, cause);
    }

    public FSCreateDirectoryException(Throwable cause) {
        super(cause);
    }

}
