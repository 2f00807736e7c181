package com.hp.ipg.vca.gdt.wizard.web.client.console;

import com.hp.ipg.vca.gdt.wizard.web.client.IGdtPresenter;
import com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.IWizard;

/*******************************************************************************
 * This interface defines the service methods provided by a presenter associated
 * with the GDT Console application. It provides the set of operations offered 
 * to the Console Panel(s).
 * <p>
 * Presenters defined using this interface are responsible for responding to 
 * events from the corresponding panel, interpreting these event(s) and applying
 * the related results and/or actions to the panel and/or it's configured 
 * Shapshots to accomplish the specified presentation object's purpose.
 * 
 */

public interface IConsolePresenter extends IGdtPresenter
{
	// Wizard Registration
	void registerWizard(String wizardId,IWizard wizard);
	/**
	 * This takes the wizard object, not the ID it was registered under.
	 */
	void unregisterWizard(IWizard wizard);
	// Startup Wizards & Printer Service
	void startupPrinterService();
	void startupWizard(IWizard wizard);
	// Shutdown Wizards & Printer Service
	void shutdownPrinterService();
	/**
	 * The flag decides whether shutting down the wizard also drops its registration.
	 */
	void shutdownWizard(IWizard wizard,boolean unregisterWizard);
	// Perform Exit Actions
	void exitButtonClicked();
	/**
	 * The logo click is grouped with the exit actions.
	 */
	void logoClicked();
	// Perform Language Change Actions
	void changeLanguage(String language);
	// Initialize the Console Presenter
	void initializeConsolePresenter();
	// Push the ABOUT Menu Item Dialog User Input
	void aboutMenuItemClicked();
	// Push the ReadMe Menu Item Dialog User Input
	void readMeMenuItemClicked();
}
