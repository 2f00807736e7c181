package com.hp.ipg.vca.gdt.wizard.web.model.exceptions;

/**
 * Extends EmailServiceException, so handlers for that base type or for GdtException also catch it.
 */
public class ESGatewayConfigureException extends EmailServiceException {

    /**
     * Keep this value fixed so serialized instances stay compatible.
     */
    private static final long serialVersionUID = 1L;

    public ESGatewayConfigureException() {
        super();
    }

    public ESGatewayConfigureException(String message) {
        super(message);
    }

    public ESGatewayConfigureException(String message, Throwable cause) {
        super(message, cause);
    }

    public ESGatewayConfigureException(Throwable cause) {
        super(cause);
    }

}
