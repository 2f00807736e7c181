/*
 * Gives the authorization-failure case of a share test its own SharedNetworkFolderServiceException
 * subtype, so callers can catch it apart from the other cases; each constructor only forwards its
 * arguments.
 */
package com.hp.ipg.vca.gdt.wizard.web.model.exceptions;

public class SNFTestShareSmbAuthorizationException extends SharedNetworkFolderServiceException {
    private static final long serialVersionUID = 7820260180619698785L;

    public SNFTestShareSmbAuthorizationException() {
        super();
    }

    public SNFTestShareSmbAuthorizationException(String message) {
        super(message);
    }

    public SNFTestShareSmbAuthorizationException(String message, Throwable cause) {
        super(message, cause);
    }

    public SNFTestShareSmbAuthorizationException(Throwable cause) {
        super(cause);
    }
}
