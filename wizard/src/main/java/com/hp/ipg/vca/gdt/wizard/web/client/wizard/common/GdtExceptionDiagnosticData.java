package com.hp.ipg.vca.gdt.wizard.web.client.wizard.common;

/**
 * A container class used during exception analysis to store diagnostic data: the exception caught, the wizard it belongs to, and whether it
 * occurred during configuration.
 */
public class GdtExceptionDiagnosticData
{
	/**
	 * Every field is set once in the constructor and has no setter. Nulls are accepted as given.
	 */
	private IWizard _wizard;
	private Throwable _caught;
	private boolean _onCofiguration;
	
	/**
	 * Constructs an instance of the exception data.
	 * @param caught - exception caught
	 * @param wizard - wizard associated with the exception
	 * @param onConfiguration true if the exception occurred while the wizard was configuring itself
	 */
	public GdtExceptionDiagnosticData(Throwable caught, IWizard wizard, boolean onConfiguration)
	{
		this._caught = caught;
		this._wizard = wizard;
		this._onCofiguration = onConfiguration;
	}
	
	/**
	 * Returns the exception caught during the lifetime of a wizard session.
	 * @return exception caught
	 */
	public final Throwable getCaught()
	{
		return this._caught;
	}
	
	/**
	 * Returns true if the exception occurred during the configuration phase of the wizard.
	 * @return true if the exception occurred during the configuration phase of the wizard
	 */
	public final boolean isOnConfiguration()
	{
		// Returns true only when the constructor received true.
		return this._onCofiguration;	
	}
	
	/**
	 * Returns the wizard associated with the exception.
	 * @return wizard associated with the exception
	 */
	public final IWizard getWizard()
	{
		return this._wizard;
	}
}
