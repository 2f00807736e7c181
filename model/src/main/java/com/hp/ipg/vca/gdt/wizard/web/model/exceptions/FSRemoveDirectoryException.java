/*
 * Unchecked exception, since GdtException extends RuntimeException, whose type alone lets catch
 * clauses pick it out; it adds no fields or behavior beyond Throwable's.
 */
package com.hp.ipg.vca.gdt.wizard.web.model.exceptions;

/**
 * Extends GdtException, so GdtException handlers also catch it.
 */
public class FSRemoveDirectoryException extends GdtException {

    private static final long serialVersionUID = 1L;

    public FSRemoveDirectoryException() {
        super();
    }

    public FSRemoveDirectoryException(String message) {
        super(message);
    }

    public FSRemoveDirectoryException(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * Message becomes cause.toString().
     */
    public FSRemoveDirectoryException(Throwable cause) {
        super(cause);
    }

}
