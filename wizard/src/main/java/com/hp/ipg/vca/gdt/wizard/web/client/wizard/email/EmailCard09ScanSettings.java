/*
 * Builds the email wizard's scan settings card by pairing the shared CardScanSettingsView with the
 * email-specific presenter, which receives the wizard as parent and this card as child.
 */
package com.hp.ipg.vca.gdt.wizard.web.client.wizard.email;

import com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.AbstractCard;
import com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.CardScanSettingsView;
import com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.IWizard;

public class EmailCard09ScanSettings extends AbstractCard
{
    public EmailCard09ScanSettings(final IWizard wizard)
    {
        // create the scan settings card view and presenter
        CardScanSettingsView view = new CardScanSettingsView();
        setPresenter(new EmailCard09ScanSettingsPresenter(wizard,
                                                          this,
                                                          view));
    }
}
