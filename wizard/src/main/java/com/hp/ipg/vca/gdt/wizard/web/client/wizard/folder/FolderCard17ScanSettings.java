/*
 * Creates the scan-settings card of the folder wizard by pairing a shared CardScanSettingsView
 * with a FolderCard17ScanSettingsPresenter that receives the wizard, this card and that view.
 */
package com.hp.ipg.vca.gdt.wizard.web.client.wizard.folder;

import com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.AbstractCard;
import com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.CardScanSettingsView;
import com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.IWizard;

public class FolderCard17ScanSettings extends AbstractCard {

	/**
	 * Construct an instance of class FolderCard17ScanSettings.
	 */
	public FolderCard17ScanSettings(IWizard wizard) {
		CardScanSettingsView view = new CardScanSettingsView();
		setPresenter(new FolderCard17ScanSettingsPresenter(wizard, this, view));
	}
}
