/*
 * Gives a share-test failure that fits neither the SMB nor the authorization case its own
 * SharedNetworkFolderServiceException subtype; each constructor only forwards its arguments.
 */
package com.hp.ipg.vca.gdt.wizard.web.model.exceptions;

public class SNFTestShareUnknownException extends SharedNetworkFolderServiceException {
    private static final long serialVersionUID = 6177857258392573246L;

    public SNFTestShareUnknownException() {
        super();
    }

    public SNFTestShareUnknownException(String message) {
        super(message);
    }

    public SNFTestShareUnknownException(String message, Throwable cause) {
        super(message, cause);
    }

    public SNFTestShareUnknownException(Throwable cause) {
        super(cause);
    }
}
