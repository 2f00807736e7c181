package com.hp.ipg.vca.gdt.wizard.web.client.wizard.email;

import com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.AbstractWizardPresenter;
import com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.IWizard;
import com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.IWizardView;

/**
 * 
 * the intent of this class is to keep the "navigation logic" separate from UI
 * elements and to centralize to easier to analyze and maintain.
 * 
 */
public class EmailWizardPresenter extends AbstractWizardPresenter {

    /**
     * The fork is the add/remove card. The remove path starts at the confirmation card instead of
     * the card that follows the fork in order.
     */
    private String _addOrRemoveCard = "EmailCard07AddOrRemove";
    private String _removeConfirmationCard = "EmailCard12RemoveConfirmation";

    /**
     * Constructor
     * 
     * @param wizard the wizard being managed
     * @param view the view driven by this presenter
     */
    public EmailWizardPresenter(IWizard wizard, IWizardView view) {
        // The view is pointed back at this presenter here, so whoever creates the presenter does
        // not wire the view.
        super(wizard, view);

        // automatically configure the view's presenter
        view.setPresenter(this);
    }

    /**
     * The same empty name is returned for every card, because no email card has a conditional next
     * card.
     */
    @Override
    protected final String getNextCardNameBasedOnCondition(String cardName) {
        // no conditional next cards
        return "";
    }

    @Override
    protected final boolean isCurrentCardPreConditional(String cardName) {
        // no cards with pre-conditionals
        return false;
    }

    /**
     * Unlike the two final methods above, this and the next method can be overridden by
     * subclasses.
     */
    @Override
    protected boolean isCurrentCardPostConditional(String cardName) {
        // no cards with post-conditionals
        return false;
    }

    @Override
    protected String getPreviousCardNameBasedOnCondition(String cardName) {
        // no conditional previous cards
        return "";
    }

    @Override
    protected String getForkCardName() {
        // forking card is the Add/Remove card
        return _addOrRemoveCard;
    }

    // email has a different cardname for starting remove path
    @Override
    protected String getRemovePathFirstCardName() {
        return _removeConfirmationCard;
    }

}
