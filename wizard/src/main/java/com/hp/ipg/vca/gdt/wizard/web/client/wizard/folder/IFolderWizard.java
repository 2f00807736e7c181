package com.hp.ipg.vca.gdt.wizard.web.client.wizard.folder;

import com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.IWizard;

/**
 * Interface for FolderWizard - wizard responsible for allowing user to configure
 * folder quick sets (destinations)
 */
public interface IFolderWizard extends IWizard {

}
