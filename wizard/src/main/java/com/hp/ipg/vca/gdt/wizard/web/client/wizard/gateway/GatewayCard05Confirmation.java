package com.hp.ipg.vca.gdt.wizard.web.client.wizard.gateway;

import com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.AbstractCard;
import com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.CardGdtReportGridView;
import com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.IWizard;

/**
 * The confirmation card for the Gateway wizard
 *
 */
public class GatewayCard05Confirmation extends AbstractCard {
    //---------------------------------------------------------------------------
    // Public constructors
    //

    public GatewayCard05Confirmation(IWizard parent) {
        // Create a view for the card
        CardGdtReportGridView view = new CardGdtReportGridView(false);

        // Set the presenter for this card.
        setPresenter(new GatewayCard05ConfirmationPresenter(parent, this, view));
    }
}
