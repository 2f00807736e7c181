package com.hp.ipg.vca.gdt.wizard.web.client.wizard.gateway;

import com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.AbstractCard;
import com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.IWizard;

/**
 * Wizard card for the gateway server settings.
 */
public class  GatewayCard02ServerSettings
	extends AbstractCard
{
	/**
	 * The view is reachable only through the presenter, which receives the wizard, this card and
	 * the view.
	 */
	public GatewayCard02ServerSettings(IWizard wizard)
	{
		// Create the view.
		//
		final GatewayCard02ServerSettingsView view = new GatewayCard02ServerSettingsView();

		// Create the presenter.
		//
		setPresenter(new GatewayCard02ServerSettingsPresenter(wizard, this, view));
	}
}
