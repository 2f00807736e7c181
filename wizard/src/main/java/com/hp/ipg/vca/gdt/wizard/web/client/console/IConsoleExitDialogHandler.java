/*
 * Callback for the yes and no answers of the console's exit dialog.
 */
package com.hp.ipg.vca.gdt.wizard.web.client.console;

public interface IConsoleExitDialogHandler
{
	void exitDialogYesButtonClicked();
	void exitDialogNoButtonClicked();
}
