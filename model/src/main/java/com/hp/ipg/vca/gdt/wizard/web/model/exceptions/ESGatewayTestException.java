package com.hp.ipg.vca.gdt.wizard.web.model.exceptions;

/**
 * Extends EmailServiceException, so handlers for that base type or for GdtException also catch it.
 */
public class ESGatewayTestException extends EmailServiceException {

    /**
     * Keep this value fixed so serialized instances stay compatible.
     */
    private static final long serialVersionUID = 1L;

    public ESGatewayTestException() {
        super();
    }

    public ESGatewayTestException(String message) {
        super(message);
    }

    public ESGatewayTestException(String message, Throwable cause) {
        super(message, cause);
    }

    public ESGatewayTestException(Throwable cause) {
        super(cause);
    }

}
