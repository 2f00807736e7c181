package com.hp.ipg.vca.gdt.wizard.web.model.exceptions;

/**
 * Extends EmailServiceException, so handlers for that base type or for GdtException also catch it.
 */
public class ESGatewayAccessDeniedException extends EmailServiceException {

    /**
     * Keep this value fixed so serialized instances stay compatible.
     */
    private static final long serialVersionUID = 1L;

    public ESGatewayAccessDeniedException() {
        super();
    }

    public ESGatewayAccessDeniedException(String message) {
        super(message);
    }

    public ESGatewayAccessDeniedException(String message, Throwable cause) {
        super(message, cause);
    }

    public ESGatewayAccessDeniedException(Throwable cause) {
        super(cause);
    }

}
