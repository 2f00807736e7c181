package com.hp.ipg.vca.gdt.wizard.web.client.wizard.common;

/**
 * A container class used to store user data associated with the GdtDialogBox in the event an exception is thrown during the lifetime of a wizard session.
 */
public class GdtExceptionData
{
	/**
	 * Setters store values as given, with no null or empty checks.
	 */
	private String _caption;
	private String _message;
	private String _hyperlink;
	private String _hyperlinkText;
	private String _okButtonText;
	private String _cancelButtonText;
	private boolean _overrideException; // if true the standard message associated with an exception is ignored and replaced with the supplied text
	
	/**
	 * Constructs an instance of the exception data.
	 */
	public GdtExceptionData()
	{
		// All text fields start as empty strings, so getters return non-null values until a setter
		// stores null.
		this._caption = "";
		this._message = "";
		this._hyperlink = "";
		this._hyperlinkText = "";
		this._okButtonText = "";
		this._cancelButtonText = "";
		// By default, the standard message for the exception is kept.
		this._overrideException = false;
	}
	
	/**
	 * Returns the exception dialog cancel button text.
	 * @return exception dialog cancel button text
	 */
	public final String getCancelButtonText()
	{
		return this._cancelButtonText;
	}
	
	/**
	 * Returns the exception dialog caption text.
	 * @return exception dialog caption
	 */
	public final String getCaption()
	{
		return this._caption;
	}
	
	/**
	 * Returns the exception dialog hyperlink text.
	 * @return exception dialog hyperlink text 
	 */
	public final String getHyperlink()
	{
		return this._hyperlink;
	}
	
	/**
	 * Returns the exception dialog hyperlink display text.
	 * @return exception dialog hyperlink display text
	 */
	public final String getHyperlinkText()
	{
		return this._hyperlinkText;
	}
	
	/**
	 * Returns the exception dialog HTML text.
	 * @return exception dialog HTML text
	 */
	public final String getMessage()
	{
		// The message is HTML text, stored without escaping.
		return this._message;
	}
	
	/**
	 * Returns the exception dialog OK button text. 
	 * @return exception dialog OK button text
	 */
	public final String getOkButtonText()
	{
		return this._okButtonText;
	}
	
	/**
	 * Returns true if the standard exception message associated with the exception should be replaced.
	 * @return true if the exception message should be replaced
	 */
	public final boolean isOverrideException()
	{
		return this._overrideException;
	}
	
	/**
	 * Sets the exception dialog cancel button text.
	 * @param text - cancel button display text
	 */
	public final void setCancelButtonText(String text)
	{
		this._cancelButtonText = text;
	}
	
	/**
	 * Sets the exception dialog caption.
	 * @param caption - caption text
	 */
	public final void setCaption(String caption)
	{
		this._caption = caption;
	}
	
	/**
	 * Sets the exception dialog hyperlink.
	 * @param hyperlink - hyperlink url
	 */
	public final void setHyperlink(String hyperlink)
	{
		this._hyperlink = hyperlink;
	}
	
	/**
	 * Sets the exception dialog hyperlink text.
	 * @param text - hyperlink display text
	 */
	public final void setHyperlinkText(String text)
	{
		this._hyperlinkText = text;
	}
	
	/**
	 * Sets the exception dialog HTML message.
	 * @param message - HTML message text
	 */
	public final void setMessage(String message)
	{
		// The message is stored exactly as passed; no HTML escaping happens here.
		this._message = message;
	}
	
	/**
	 * Sets the exception dialog OK button text.
	 * @param text - OK button display text
	 */
	public final void setOkButtonText(String text)
	{
		this._okButtonText = text;
	}
	
	/**
	 * Set to true if the standard exception message associated with the exception should be replaced.
	 * @param overrideException - true if the exception message should be replaced
	 */
	public final void setOverrideException(boolean overrideException)
	{
		this._overrideException = overrideException;
	}
}
