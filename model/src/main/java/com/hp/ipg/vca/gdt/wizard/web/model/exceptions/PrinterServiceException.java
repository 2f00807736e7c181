/*
 * Unchecked base that the PS-prefixed exceptions in this package extend, so catching it covers
 * them; its constructors forward to GdtException unchanged.
 */
package com.hp.ipg.vca.gdt.wizard.web.model.exceptions;

/**
 * Extends GdtException, so GdtException handlers also catch it.
 */
public class PrinterServiceException extends GdtException {

    /**
     * A fixed ID keeps serialized forms stable.
     */
    private static final long serialVersionUID = 1L;

    public PrinterServiceException() {
        super();
    }

    public PrinterServiceException(String message) {
        super(message);
    }

    public PrinterServiceException(String message, Throwable cause) {
        super(message, cause);
    }

    public PrinterServiceException(Throwable cause) {
        super(cause);
    }

}
