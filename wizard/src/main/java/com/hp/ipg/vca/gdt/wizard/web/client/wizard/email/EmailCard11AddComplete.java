package com.hp.ipg.vca.gdt.wizard.web.client.wizard.email;

import com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.AbstractCard;
import com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.CardGdtReportGridView;
import com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.IWizard;

/**
 * Email wizard card that reports the result of adding the email configuration.
 */
public class EmailCard11AddComplete extends AbstractCard {
	/**
	 * Default constructor.
	 * 
	 * @param parentWizard
	 *            wizard that contains this card
	 */
	public EmailCard11AddComplete(IWizard parentWizard) {
		
		// The view is created before the presenter because the presenter's constructor casts it to
		// ICardGdtReportGridView and styles it.
		CardGdtReportGridView view = new CardGdtReportGridView(false);

		// The presenter receives this card and its view; the card keeps the presenter.
		setPresenter(new EmailCard11AddCompletePresenter(parentWizard, this, view));
	}	
}
