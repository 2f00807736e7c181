/*
 * Builds the remove-complete card by pairing its view with a presenter made from the wizard, this
 * card and that view, then installing the presenter on the card.
 */
package com.hp.ipg.vca.gdt.wizard.web.client.wizard.folder;

import com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.AbstractCard;
import com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.ICardPresenter;
import com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.ICardView;
import com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.IWizard;

/**
 * Card 21 Remove Complete Class.
 */
public class FolderCard21RemoveComplete extends AbstractCard {

  public FolderCard21RemoveComplete(IWizard wizardPresenter) {
    super();

    ICardView cardView = new FolderCard21RemoveCompleteView(false, false, true);
    // The view must exist before the presenter because the presenter's constructor takes it as an
    // argument.
    ICardPresenter cardPresenter = new FolderCard21RemoveCompletePresenter(wizardPresenter, this, cardView);
    setPresenter(cardPresenter);
  }
}
