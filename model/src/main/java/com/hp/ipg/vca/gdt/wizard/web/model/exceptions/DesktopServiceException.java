/*
 * Adds no fields of its own; each constructor passes message and cause unchanged to GdtException,
 * so catchers tell it apart only by type.
 */
package com.hp.ipg.vca.gdt.wizard.web.model.exceptions;

/**
 * Extends GdtException, so GdtException handlers also catch it.
 */
public class DesktopServiceException extends GdtException {

    /**
     * A fixed version keeps serialized forms compatible while the fields stay unchanged.
     */
    private static final long serialVersionUID = 1L;

    public DesktopServiceException() {
        super();
    }

    public DesktopServiceException(String message) {
        super(message);
    }

    public DesktopServiceException(String message, Throwable cause) {
        super(message, cause);
    }

    public DesktopServiceException(Throwable cause) {
        super(cause);
    }

}
