package com.hp.ipg.vca.gdt.wizard.web.client.wizard.folder;

import com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.IWizardPresenter;

/**
 * Folder Wizard controller interface. Contains action data methods for the
 * Folder Wizard.
 */
public interface IFolderWizardPresenter extends IWizardPresenter {

	/**
	 * Called when the exit process of the current card has completed.
	 */
	public void exitProcessCompleted(CardState currentCardState, ProcessResults results, boolean nextCardNeedsTimer);

}
