/*
 * Base type, itself a GdtException, for the three SNFTestShare exceptions in this package, so one
 * catch of it covers all of them; its constructors mirror the four standard Throwable forms.
 */
package com.hp.ipg.vca.gdt.wizard.web.model.exceptions;

public class SharedNetworkFolderServiceException extends GdtException {

    private static final long serialVersionUID = -8613862653586581310L;

    public SharedNetworkFolderServiceException() {
        super();
    }

    public SharedNetworkFolderServiceException(String message) {
        super(message);
    }

    public SharedNetworkFolderServiceException(String message, Throwable cause) {
        super(message, cause);
    }

    public SharedNetworkFolderServiceException(Throwable cause) {
        super(cause);
    }

}
