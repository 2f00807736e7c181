/*
 * A SharedNetworkFolderServiceException subtype for a share test's SMB failure case; its four
 * constructors pass message and cause unchanged to the parent.
 */
package com.hp.ipg.vca.gdt.wizard.web.model.exceptions;

public class SNFTestShareSmbException extends SharedNetworkFolderServiceException {
    private static final long serialVersionUID = -8561355095537776551L;

    public SNFTestShareSmbException() {
        super();
    }

    public SNFTestShareSmbException(String message) {
        super(message);
    }

    public SNFTestShareSmbException(String message, Throwable cause) {
        super(message, cause);
    }

    public SNFTestShareSmbException(Throwable cause) {
        super(cause);
    }
}
