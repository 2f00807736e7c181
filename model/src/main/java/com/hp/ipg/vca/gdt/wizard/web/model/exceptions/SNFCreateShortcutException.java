/*
 * Adds no fields or behavior to SharedNetworkFolderServiceException; its type alone lets a catch
 * clause single out this failure, and its constructors forward arguments unchanged.
 */
package com.hp.ipg.vca.gdt.wizard.web.model.exceptions;

public class SNFCreateShortcutException extends SharedNetworkFolderServiceException {

    private static final long serialVersionUID = 1L;

    public SNFCreateShortcutException() {
        super();
    }

    public SNFCreateShortcutException(String message) {
        super(message);
    }

    public SNFCreateShortcutException(String message, Throwable cause) {
        super(message, cause);
    }

    public SNFCreateShortcutException(Throwable cause) {
        super(cause);
    }

}
