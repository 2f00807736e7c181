package com.hp.ipg.vca.gdt.wizard.web.client.wizard.folder;

import com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.AbstractCard;
import com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.CardGdtReportGridView;
import com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.IWizard;

/**
 * Folder Card used to confirm that the Quick Set has been added successfully.
 */
public class FolderCard18AddConfirmation extends AbstractCard
{
   /**
    * The constructor first instantiates a card view.
    * It then sets the presenter to be the card-specific presenter class.
    * 
    * @param iWizard
    *           The parent wizard.
    */   
   public FolderCard18AddConfirmation(IWizard iWizard)
   {
      CardGdtReportGridView iCardView = new CardGdtReportGridView(false);
      // The view is created first because the presenter receives it along with this card and the
      // parent wizard.
      setPresenter(new FolderCard18AddConfirmationPresenter(iWizard, this, iCardView));
   }
}
