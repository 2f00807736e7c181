/*
 * Builds the remove-confirmation card by pairing its view with a presenter that receives the
 * wizard, this card and that view, then installing the presenter on the card.
 */
package com.hp.ipg.vca.gdt.wizard.web.client.wizard.folder;

import com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.AbstractCard;
import com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.ICardPresenter;
import com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.ICardView;
import com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.IWizard;

/**
 * Card 20 Remove Confirmation Class.
 */
public class FolderCard20RemoveConfirmation extends AbstractCard {

  public FolderCard20RemoveConfirmation(IWizard wizardPresenter) {
    super();

    // The view's flags turn on row selection notification and column headers, and leave out the
    // image column.
    ICardView cardView = new FolderCard20RemoveConfirmationView(true, true, false);
    ICardPresenter cardPresenter = new FolderCard20RemoveConfirmationPresenter(wizardPresenter, this, cardView);
    setPresenter(cardPresenter);
  }
}
