package com.hp.ipg.vca.gdt.wizard.web.model.exceptions;

/**
 * Extends PrinterServiceException, so handlers for that base type or for GdtException also catch it.
 */
public class PSWizardCheckBoxException extends PrinterServiceException {

    /**
     * Keep this value fixed so serialized instances stay compatible.
     */
    private static final long serialVersionUID = 1L;

    public PSWizardCheckBoxException() {
        super();
    }

    public PSWizardCheckBoxException(String message) {
        super(message);
    }

    public PSWizardCheckBoxException(String message, Throwable cause) {
        super(message, cause);
    }

    public PSWizardCheckBoxException(Throwable cause) {
        super(cause);
    }

}
