package com.hp.ipg.vca.gdt.wizard.web.services.utilities;

/**
 * Thrown when a shortcut is malformed.
 *
 */
public class MalformedShortcutException extends Exception {
	/**
	 * A fixed id keeps serialized instances readable after recompiling. Being a checked exception,
	 * callers must catch or declare it.
	 */
	private static final long serialVersionUID = 5990186301831959814L;

	/**
	 * Constructs a new exception with null as its detail message.
	 */
	public MalformedShortcutException() {
		super();
	}

	/**
	 * Constructs a new exception with the specified detail message.
	 *
	 * @param message the detail message.
	 */
	public MalformedShortcutException(String message) {
		super(message);
	}

	/**
	 * Constructs a new exception with the specified cause.
	 *
	 * @param cause the cause.
	 */
	public MalformedShortcutException(Throwable cause) {
		super(cause);
	}

	/**
	 * Constructs a new exception with the specified detail message and cause.
	 *
	 * @param message the detail message.
	 * @param cause the cause.
	 */
	public MalformedShortcutException(String message, Throwable cause) {
		super(message, cause);
	}
}
