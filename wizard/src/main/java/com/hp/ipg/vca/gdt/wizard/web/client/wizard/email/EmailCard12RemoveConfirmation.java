/*
 * Builds the removal confirmation card by creating its view and handing it, with the parent wizard
 * and this card, to a new presenter.
 */
package com.hp.ipg.vca.gdt.wizard.web.client.wizard.email;

import com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.AbstractCard;
import com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.IWizard;

/**
 * The removal confirmation card
 */
public class EmailCard12RemoveConfirmation extends AbstractCard {
	public EmailCard12RemoveConfirmation(IWizard parentWizard) {
		EmailCard12RemoveConfirmationView view = new EmailCard12RemoveConfirmationView(true, true, false);
		// The view is built first because the presenter's constructor receives it.
		setPresenter(new EmailCard12RemoveConfirmationPresenter(parentWizard, this, view));
	}
}
