package com.hp.ipg.vca.gdt.wizard.web.model.exceptions;

/**
 * Extends PrinterServiceException, so handlers for that base type or for GdtException also catch it.
 */
public class PSNoNetworkConnectionException extends PrinterServiceException {

    /**
     * Keep this value fixed so serialized instances stay compatible.
     */
    private static final long serialVersionUID = 1L;

    public PSNoNetworkConnectionException() {
        super();
    }

    public PSNoNetworkConnectionException(String message) {
        super(message);
    }

    public PSNoNetworkConnectionException(String message, Throwable cause) {
        super(message, cause);
    }

    public PSNoNetworkConnectionException(Throwable cause) {
        super(cause);
    }

}
