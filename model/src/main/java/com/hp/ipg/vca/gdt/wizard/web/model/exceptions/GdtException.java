package com.hp.ipg.vca.gdt.wizard.web.model.exceptions;

/**
 * Root of the wizard's exceptions; unchecked, so services may throw it where no throws clause exists.
 */
public class GdtException extends RuntimeException {

    /**
     * Keep this value fixed so serialized instances stay compatible.
     */
    private static final long serialVersionUID = 1L;

    public GdtException() {
        super();
    }

    public GdtException(String message) {
        super(message);
    }

    public GdtException(String message, Throwable cause) {
        super(message, cause);
    }

    public GdtException(Throwable cause) {
        super(cause);
    }

}
