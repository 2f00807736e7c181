package com.hp.ipg.vca.gdt.wizard.web.model.exceptions;

/**
 * Extends EmailServiceException, so handlers for that base type or for GdtException also catch it.
 */
public class ESGatewayNotFoundException extends EmailServiceException {

    /**
     * Keep this value fixed so serialized instances stay compatible.
     */
    private static final long serialVersionUID = 1L;

    public ESGatewayNotFoundException() {
        super();
    }

    public ESGatewayNotFoundException(String message) {
        super(message);
    }

    public ESGatewayNotFoundException(String message, Throwable cause) {
        super(message, cause);
    }

    public ESGatewayNotFoundException(Throwable cause) {
        super(cause);
    }

}
