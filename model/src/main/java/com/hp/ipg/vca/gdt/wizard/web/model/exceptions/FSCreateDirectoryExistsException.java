/*
 * Unchecked exception that lets callers catch this case apart from other GdtException subclasses;
 * it holds only the message and cause kept by Throwable.
 */
package com.hp.ipg.vca.gdt.wizard.web.model.exceptions;

/**
 * Extends GdtException, so GdtException handlers also catch it.
 */
public class FSCreateDirectoryExistsException extends GdtException {

    private static final long serialVersionUID = 1L;

    public FSCreateDirectoryExistsException() {
        super();
    }

    public FSCreateDirectoryExistsException(String message) {
        super(message);
    }

    public FSCreateDirectoryExistsException(String message, Throwable cause) {
        super(message, cause);
    }

    public FSCreateDirectoryExistsException(Throwable cause) {
        super(cause);
    }

}
