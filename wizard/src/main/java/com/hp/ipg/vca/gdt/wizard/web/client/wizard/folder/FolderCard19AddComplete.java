package com.hp.ipg.vca.gdt.wizard.web.client.wizard.folder;

import com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.AbstractCard;
import com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.CardGdtReportGridView;
import com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.IWizard;

/**
 * Completion card shown after a folder is added. It shows its results in a report grid view.
 */
public class FolderCard19AddComplete extends AbstractCard {

	public FolderCard19AddComplete(IWizard wizard) {
		// Report grid view for the completion card
		CardGdtReportGridView view = new CardGdtReportGridView(false);
		// Set the presenter to this implementation.
		setPresenter(new FolderCard19AddCompletePresenter(wizard, this, view));
	}
}
