/*
 * Builds the email wizard's add confirmation card: a report grid view, constructed with false as
 * its only argument, run by the email add confirmation presenter, which gets the wizard as parent
 * and this card as child.
 */
package com.hp.ipg.vca.gdt.wizard.web.client.wizard.email;

import com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.AbstractCard;
import com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.CardGdtReportGridView;
import com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.IWizard;

public class EmailCard10AddConfirmation extends AbstractCard
{
    public EmailCard10AddConfirmation(IWizard wizard)
    {
        // create the grid view and presenter instances
        CardGdtReportGridView view = new CardGdtReportGridView(false);
        setPresenter(new EmailCard10AddConfirmationPresenter(wizard,
                                                             this,
                                                             view));
    }
}
