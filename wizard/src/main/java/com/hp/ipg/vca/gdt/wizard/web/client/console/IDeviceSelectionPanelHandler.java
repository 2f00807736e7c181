/*
 * Pre-wizard handler that also hears of device grid row selection changes.
 */
package com.hp.ipg.vca.gdt.wizard.web.client.console;

public interface IDeviceSelectionPanelHandler extends IPreWizardPanelHandler
{
	//
	// Handler Methods
	//

	void deviceSelectionChanged(String rowId,boolean selected,boolean additive);
}
