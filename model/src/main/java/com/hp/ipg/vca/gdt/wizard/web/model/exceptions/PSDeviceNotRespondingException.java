package com.hp.ipg.vca.gdt.wizard.web.model.exceptions;

/**
 * Extends PrinterServiceException, so handlers for that base type or for GdtException also catch it.
 */
public class PSDeviceNotRespondingException extends PrinterServiceException {

    /**
     * Keep this value fixed so serialized instances stay compatible.
     */
    private static final long serialVersionUID = 1L;

    public PSDeviceNotRespondingException() {
        super();
    }

    public PSDeviceNotRespondingException(String message) {
        super(message);
    }

    public PSDeviceNotRespondingException(String message, Throwable cause) {
        super(message, cause);
    }

    public PSDeviceNotRespondingException(Throwable cause) {
        super(cause);
    }

}
