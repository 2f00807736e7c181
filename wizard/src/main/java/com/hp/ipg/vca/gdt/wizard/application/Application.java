/*
 * Serves as the GWT module entry point: it installs the logger's uncaught-exception handler, then
 * defers building the wizard console and attaches the console's view to the root layout panel.
 */
package com.hp.ipg.vca.gdt.wizard.application;

import com.allen_sauer.gwt.log.client.Log;
import com.google.gwt.core.client.EntryPoint;
import com.google.gwt.user.client.Command;
import com.google.gwt.user.client.DeferredCommand;
import com.google.gwt.user.client.ui.RootLayoutPanel;
import com.hp.ipg.vca.gdt.wizard.web.client.console.Console;

public final class Application implements EntryPoint {

	private long startTimeMillis;

	private Application() {
	}

	/**
	 * This is the entry point method.
	 */
	@Override
	public void onModuleLoad() {
		Log.setUncaughtExceptionHandler();
		// Deferring the load lets onModuleLoad return first, so the console is built only after
		// the exception handler above is in place and the current browser event has finished.
		DeferredCommand.addCommand(new Command() {
			public void execute() {
				loadWizardConsole();
			}
		});
	}

	/**
	 * This method is used to load the Wizard Console to Root Layout Panel.
	 */
	public void loadWizardConsole() {
		Log.debug("Entering loadWizardConsole()");

		if (Log.isDebugEnabled()) {
			startTimeMillis = System.currentTimeMillis();
		}

		if (Log.isDebugEnabled()) {
			float durationSeconds = (System.currentTimeMillis() - startTimeMillis) / 1000f;
			Log.debug("Duration: " + durationSeconds + " seconds");
		}

		Log.debug("Calling createConsole()");
		final Console wizardConsole = Console.startConsole();

		Log.debug("Calling adding wizardConsole to RootLayoutPanel");
		RootLayoutPanel.get().add(wizardConsole.getConsoleView());

		Log.debug("Leaving loadWizardConsole()");
	}
}
