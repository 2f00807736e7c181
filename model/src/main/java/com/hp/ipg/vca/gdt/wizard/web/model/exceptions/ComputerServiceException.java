/*
 * Adds no state or behaviour; each constructor only forwards its arguments to the matching
 * GdtException constructor, so only the type distinguishes it.
 */
package com.hp.ipg.vca.gdt.wizard.web.model.exceptions;

/**
 * Extends GdtException, so GdtException handlers also catch it.
 */
public class ComputerServiceException extends GdtException {

    /**
     * Fixed at 1 so serialized instances stay readable while the class declares no fields.
     */
    private static final long serialVersionUID = 1L;

    public ComputerServiceException() {
        super();
    }

    public ComputerServiceException(String message) {
        super(message);
    }

    public ComputerServiceException(String message, Throwable cause) {
        super(message, cause);
    }

    public ComputerServiceException(Throwable cause) {
        super(cause);
    }

}
