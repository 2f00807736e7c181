/*
 * Exception subtype of SharedNetworkFolderServiceException that adds no state; each constructor
 * hands its arguments unchanged to the superclass constructor of the same shape.
 */
package com.hp.ipg.vca.gdt.wizard.web.model.exceptions;

public class SNFCreateFolderException extends SharedNetworkFolderServiceException {

    private static final long serialVersionUID = 1L;

    public SNFCreateFolderException() {
        super();
    }

    public SNFCreateFolderException(String message) {
        super(message);
    }

    public SNFCreateFolderException(String message, Throwable cause) {
        super(message, cause);
    }

    public SNFCreateFolderException(Throwable cause) {
        super(cause);
    }

}
