/*
 * Subtype of SharedNetworkFolderServiceException with no state of its own, so handlers of that
 * base type also catch it; its constructors pass arguments straight through.
 */
package com.hp.ipg.vca.gdt.wizard.web.model.exceptions;

public class SNFDeleteFolderException extends SharedNetworkFolderServiceException {

    private static final long serialVersionUID = 1L;

    public SNFDeleteFolderException() {
        super();
    }

    public SNFDeleteFolderException(String message) {
        super(message);
    }

    public SNFDeleteFolderException(String message, Throwable cause) {
        super(message, cause);
    }

    public SNFDeleteFolderException(Throwable cause) {
        super(cause);
    }

}
