package com.hp.ipg.vca.gdt.wizard.web.client.wizard.folder;

import com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.AbstractWizardView;

/**
 * View for the Folder wizard; all behavior is inherited from the common
 * wizard view.
 * 
 * @see com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.AbstractWizardView
 */
public class FolderWizardView extends AbstractWizardView {

}
