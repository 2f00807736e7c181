package com.hp.ipg.vca.gdt.wizard.web.client.console;

/*******************************************************************************
 * This interface provides the mechanism to handle Console View GWT button_dialog 
 * click events. It provides the means to handle and dispatch button_dialog click
 * events to the business logic handling code in the business logic Console 
 * Presenter.
 * <p>
 * This handler needs to be added to the highest level widget containing the
 * trapped click events in order to insure that all potential events of
 * interest are caught.
 * 
 */

public interface IConsoleViewButtonClickHandler
{
	/**
	 * buttonId names the clicked button and dialogId the dialog holding it, so one handler can
	 * serve every console dialog.
	 */
	void consoleViewDialogButtonClickEvent(String buttonId,String dialogId);
}
