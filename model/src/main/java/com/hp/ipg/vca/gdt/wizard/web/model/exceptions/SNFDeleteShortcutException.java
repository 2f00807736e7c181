/*
 * Exception type distinguished only by its class: it extends SharedNetworkFolderServiceException,
 * and each constructor delegates to the matching superclass constructor without changing anything.
 */
package com.hp.ipg.vca.gdt.wizard.web.model.exceptions;

public class SNFDeleteShortcutException extends SharedNetworkFolderServiceException {

    private static final long serialVersionUID = 1L;

    public SNFDeleteShortcutException() {
        super();
    }

    public SNFDeleteShortcutException(String message) {
        super(message);
    }

    public SNFDeleteShortcutException(String message, Throwable cause) {
        super(message, cause);
    }

    public SNFDeleteShortcutException(Throwable cause) {
        super(cause);
    }

}
