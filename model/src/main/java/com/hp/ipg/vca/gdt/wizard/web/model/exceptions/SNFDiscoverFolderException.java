/*
 * Catchable on its own or through its base SharedNetworkFolderServiceException; it defines no
 * fields beyond the serial ID, and all four constructors forward to super unchanged.
 */
package com.hp.ipg.vca.gdt.wizard.web.model.exceptions;

public class SNFDiscoverFolderException extends SharedNetworkFolderServiceException {

    private static final long serialVersionUID = 1L;

    public SNFDiscoverFolderException() {
        super();
    }

    public SNFDiscoverFolderException(String message) {
        super(message);
    }

    public SNFDiscoverFolderException(String message, Throwable cause) {
        super(message, cause);
    }

    public SNFDiscoverFolderException(Throwable cause) {
        super(cause);
    }

}
