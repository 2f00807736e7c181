package com.hp.ipg.vca.gdt.wizard.web.model.exceptions;

/**
 * Extends PrinterServiceException, so handlers for that base type or for GdtException also catch it.
 */
public class PSDeviceDssSupportedException extends PrinterServiceException {

    /**
     * Keep this value fixed so serialized instances stay compatible.
     */
    private static final long serialVersionUID = 1L;

    public PSDeviceDssSupportedException() {
        super();
    }

    public PSDeviceDssSupportedException(String message) {
        super(message);
    }

    public PSDeviceDssSupportedException(String message, Throwable cause) {
        super(message, cause);
    }

    public PSDeviceDssSupportedException(Throwable cause) {
        super(cause);
    }

}
