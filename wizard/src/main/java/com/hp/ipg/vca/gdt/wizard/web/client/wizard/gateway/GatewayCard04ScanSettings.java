package com.hp.ipg.vca.gdt.wizard.web.client.wizard.gateway;

import com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.AbstractCard;
import com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.CardScanSettingsView;
import com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.IWizard;

/**
 * The scan settings card
 *
 */
public class GatewayCard04ScanSettings extends AbstractCard {

    //---------------------------------------------------------------------------
    // Public constructors
    //

    public GatewayCard04ScanSettings(IWizard parent) {
        // Create a view for the card
        CardScanSettingsView view = new CardScanSettingsView();

        // Set the presenter for this card.
        setPresenter(new GatewayCard04ScanSettingsPresenter(parent, this, view));
    }
}
