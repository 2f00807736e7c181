/*
 * Receives button clicks from pre-wizard panels, naming the panel by page id and the button by its
 * own id.
 */
package com.hp.ipg.vca.gdt.wizard.web.client.console;

//---------------------------------------------------------------------------
// IPreWizardPanelHandler Definition
//---------------------------------------------------------------------------

public interface IPreWizardPanelHandler
{
	void preWizardPanelButtonClicked(String pageId,String buttonId);
}
