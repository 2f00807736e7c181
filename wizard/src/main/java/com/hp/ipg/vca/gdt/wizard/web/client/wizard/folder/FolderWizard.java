/*
 * Builds the folder wizard. The constructor pairs a new view with a presenter created for this
 * wizard. initializeWizard creates eight cards and registers each with that presenter under its
 * own name and a wizard path: one with no path, five under the add path and two under the remove
 * path. setModelOnAllCards then hands the same model object to every card, so all cards read and
 * write shared state.
 */
package com.hp.ipg.vca.gdt.wizard.web.client.wizard.folder;

import com.hp.ipg.vca.gdt.wizard.web.client.console.Console;
import com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.AbstractWizard;
import com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.ICard;
import com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.IWizard;
import com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.IWizardModel;
import com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.IWizardPresenter;

public class FolderWizard extends AbstractWizard implements IFolderWizard
{
   private ICard _selectAddOrRemoveCard;
   private ICard _addPathQuickSetNameAndLocationCard;
   private ICard _addPathAuthenticationCard;
   private ICard _addPathScanSettingsCard;
   private ICard _addPathConfirmationCard;
   private ICard _addPathCompleteCard;
   private ICard _removePathConfirmationCard;
   private ICard _removePathCompleteCard;

   
   public FolderWizard(Console console, String displayName)
   {
      super(console, displayName);
      FolderWizardView view = new FolderWizardView();
      // The presenter is created before setWizardView, and both get the same view instance.
      setWizardPresenter(new FolderWizardPresenter(this, view));
      setWizardView(view);
   }
   
   @Override
   public final void initializeWizard()
   {
      IWizardPresenter presenter = getPresenter();
      
      // With no presenter nothing is created, so every card field stays null.
      if (presenter != null)
      {
         // Card 1 - Select add or remove quick set path
         _selectAddOrRemoveCard = new FolderCard14AddOrRemove(this);
         // Registered with UNDEFINED because, per the comment above, this card is where the user
         // picks between the add and remove paths.
         presenter.registerCard(_selectAddOrRemoveCard.getName(),
                                _selectAddOrRemoveCard, IWizard.WizardPath.UNDEFINED);
         
         // Card 2 - Quick set name and location card
         _addPathQuickSetNameAndLocationCard = new FolderCard15FolderSettings(this);
         presenter.registerCard(_addPathQuickSetNameAndLocationCard.getName(),
                                _addPathQuickSetNameAndLocationCard,
                                IWizard.WizardPath.ADD_QUICK_SET);

         // Card 3 - Authentication card
         _addPathAuthenticationCard = new FolderCard16Authentication(this);
         presenter.registerCard(_addPathAuthenticationCard.getName(),
                                _addPathAuthenticationCard,
                                IWizard.WizardPath.ADD_QUICK_SET);
         
         // Card 4 - Scan settings card
         _addPathScanSettingsCard = new FolderCard17ScanSettings(this);
         presenter.registerCard(_addPathScanSettingsCard.getName(),
                                _addPathScanSettingsCard,
                                IWizard.WizardPath.ADD_QUICK_SET);
         
         // Card 5 - Add Quick Set Confirmation card
         _addPathConfirmationCard = new FolderCard18AddConfirmation(this);
         presenter.registerCard(_addPathConfirmationCard.getName(),
                                _addPathConfirmationCard,
                                IWizard.WizardPath.ADD_QUICK_SET);
         
         // Card 6 - Add Quick Set Complete card
         _addPathCompleteCard = new FolderCard19AddComplete(this);
         presenter.registerCard(_addPathCompleteCard.getName(),
                                _addPathCompleteCard,
                                IWizard.WizardPath.ADD_QUICK_SET);

         // Card 7 - Remove Quick Sets Confirmation card
         _removePathConfirmationCard = new FolderCard20RemoveConfirmation(this);
         presenter.registerCard(_removePathConfirmationCard.getName(),
                                _removePathConfirmationCard,
                                IWizard.WizardPath.REMOVE_QUICK_SETS);
         
         // Card 8 - Remove Quick Sets Complete card
         _removePathCompleteCard = new FolderCard21RemoveComplete(this);
         // Last card registered; the remove path consists of this card and the confirmation card
         // only.
         presenter.registerCard(_removePathCompleteCard.getName(),
                                _removePathCompleteCard,
                                IWizard.WizardPath.REMOVE_QUICK_SETS);
      }
   }
   
   @Override
   protected void setModelOnAllCards(IWizardModel wizardModel)
   {
      // Requires initializeWizard to have run with a presenter, because each card field is used
      // without a null check; passing one model to all eight cards lets values set on earlier
      // cards reach later ones.
      _selectAddOrRemoveCard.setCardModel(wizardModel);
      _addPathQuickSetNameAndLocationCard.setCardModel(wizardModel);
      _addPathAuthenticationCard.setCardModel(wizardModel);
      _addPathScanSettingsCard.setCardModel(wizardModel);
      _addPathConfirmationCard.setCardModel(wizardModel);
      _addPathCompleteCard.setCardModel(wizardModel);
      _removePathConfirmationCard.setCardModel(wizardModel);
      _removePathCompleteCard.setCardModel(wizardModel);
   }
}
