/*
 * Assembles the removal-complete card: creates its view with three fixed flags and attaches a
 * presenter built from the wizard, this card and that view.
 */
package com.hp.ipg.vca.gdt.wizard.web.client.wizard.email;

import com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.AbstractCard;
import com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.IWizard;

public class EmailCard13RemoveComplete extends AbstractCard {

    public EmailCard13RemoveComplete(IWizard wizard) {

        EmailCard13RemoveCompleteView view = new EmailCard13RemoveCompleteView(false, false, true);
        
        setPresenter(new EmailCard13RemoveCompletePresenter(wizard, this, view));
    }

}
