/*
 * Builds the gateway server-selection card by pairing a new view with a presenter that gets the
 * wizard, this card and that view.
 */
package com.hp.ipg.vca.gdt.wizard.web.client.wizard.gateway;

import com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.AbstractCard;
import com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.IWizard;

public class GatewayCard01ServerSelection extends AbstractCard {

	public GatewayCard01ServerSelection(IWizard wizard) {
		GatewayCard01ServerSelectionView view = new GatewayCard01ServerSelectionView();

		setPresenter(new GatewayCard01ServerSelectionPresenter(wizard, this, view));
	}
}
