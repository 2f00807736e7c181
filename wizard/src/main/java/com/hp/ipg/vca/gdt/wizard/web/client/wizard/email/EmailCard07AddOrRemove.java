package com.hp.ipg.vca.gdt.wizard.web.client.wizard.email;

import com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.AbstractCard;
import com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.IWizard;

/**
 * Email wizard card for adding or removing quick sets
 */
public class EmailCard07AddOrRemove extends AbstractCard {

    /**
     * EmailCard07AddOrRemove constructor
     *
     * @param wizard The parent IWizard implementation
     */
    public EmailCard07AddOrRemove(IWizard wizard) {
        super();
        // The view is built first and passed to the presenter; this card keeps no reference of its
        // own to it.
        EmailCard07AddOrRemoveView card07View = new EmailCard07AddOrRemoveView();

        // Use the instantiated card view from as our view
        setPresenter(new EmailCard07AddOrRemovePresenter(wizard, this, card07View));
    }
}
