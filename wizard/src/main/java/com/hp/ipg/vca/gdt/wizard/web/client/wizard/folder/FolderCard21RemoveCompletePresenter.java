/*
 * Presents the final card of the remove path: it shows the result of the preceding remove step and
 * lists the entries that were marked for removal. enteringCard stores the previous card's
 * ProcessResults. The title, the top and bottom label texts and each row's icon all branch on
 * whether that stored value is SUCCESS. setCardFields fills the view from the shared wizard model,
 * keeping only entries whose status is REMOVE. Leaving the card always reports a valid, successful
 * completion to the wizard presenter.
 */
package com.hp.ipg.vca.gdt.wizard.web.client.wizard.folder;

import com.google.gwt.resources.client.ImageResource;
import com.hp.ipg.vca.gdt.wizard.web.client.GdtImageResourceBundle;
import com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.AbstractCardPresenter;
import com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.ICard;
import com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.ICardPresenter;
import com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.ICardView;
import com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.IWizard;
import com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.IWizardPresenter;
import com.hp.ipg.vca.gdt.wizard.web.model.FolderQuickSet;

import java.util.Map;

public class FolderCard21RemoveCompletePresenter extends
      AbstractCardPresenter
{
   /**
    * Result of the card before this one; it starts as NONE, and any value other than SUCCESS, NONE
    * included, selects the failure title, labels and icons.
    */
   private IWizardPresenter.ProcessResults _previousCardProcessResults = IWizardPresenter.ProcessResults.NONE;
   
   public FolderCard21RemoveCompletePresenter(IWizard wizard, ICard card,
                                              ICardView view)
   {
      super(wizard, card, view);
   }
   
   @Override
   public void clearCardFields()
   {
      // Clear any previous errors on the card.
      clearAllFieldErrors();
      // Empties the grid and resets its sort and active column, so a later visit starts from an
      // empty, unsorted list.
      clearQuickSetListDisplay();
   }
   
   @Override
   public void enteringCard(ICardPresenter.NavigationDirection direction,
                            IWizardPresenter.ProcessResults previousCardProcessResults)
   {
      // Stored before the base call so that, if the base class reads the title or labels while
      // entering, it sees this visit's result rather than an earlier one.
      _previousCardProcessResults = previousCardProcessResults;
      
      super.enteringCard(direction, previousCardProcessResults);
      
      // Only Finish stays usable, so the user cannot go back, forward or cancel from here;
      // setNaviagtionTextAndTooltips applies the same four states again.
      setPreviousNavigationButtonEnabled(false);
      setNextNavigationButtonEnabled(false);
      setFinishNavigationButtonEnabled(true);
      setCancelNavigationButtonEnabled(false);
   }
   
   @Override
   protected String getCardTitle()
   {
      // The title may vary depending upon the success of the remove process.
      String cardTitle = getResourceMessage("card21.remove.complete.success.title");
      
      // For example, a previous result of NONE, or any failure value, yields the failure title.
      if (_previousCardProcessResults != IWizardPresenter.ProcessResults.SUCCESS)
      {
         cardTitle = getResourceMessage("card21.remove.complete.failure.title");
      }
      
      return cardTitle;
   }
   
   @Override
   protected String getWizardTitle()
   {
      return getResourceMessage("console.folder.wizard.card.title");
   }
   
   @Override
   public void performExitProcesses(ICardPresenter.NavigationDirection direction)
   {
      // Reports a complete, valid card with a SUCCESS result whatever the direction or the remove
      // outcome, so leaving this card never passes on the failure shown on it.
      getWizard().getPresenter().exitProcessCompleted(
            IWizardPresenter.CardState.COMPLETE_AND_VALID, IWizardPresenter.ProcessResults.SUCCESS);
   }
   
   @Override
   public final void setCardFields()
   {
      setupCardTitleLabelDeviceInformation(true);
      
      setQuickSetListDisplay();
      
      setResultsDirection();
      
      setNaviagtionTextAndTooltips();
   }
   
   @Override
   public void setWidgetTextAndTooltips()
   {
      // The grid's column captions are set only here, because the view creates its columns with
      // empty captions; the third column holds the destination path.
      IFolderCard21RemoveCompleteView view = (IFolderCard21RemoveCompleteView) getView();
      
      if (view != null)
      {
         view.setColumnCaption(
               FolderCard21RemoveCompleteView.FolderCard21RemoveCompleteId.GRID_NAME_COLUMN,
               getResourceMessage("card21.remove.complete.name.column"));
         view.setColumnCaption(
               FolderCard21RemoveCompleteView.FolderCard21RemoveCompleteId.GRID_DESCRIPTION_COLUMN,
               getResourceMessage("card21.remove.complete.description.column"));
         view.setColumnCaption(
               FolderCard21RemoveCompleteView.FolderCard21RemoveCompleteId.GRID_ADDL_DATA_COLUMN,
               getResourceMessage("card21.remove.complete.destination.column"));
      }
   }
   
   @Override
   protected final void clearAllFieldErrors()
   {
      // This card has no input fields, so there are no errors to clear.
   }
   
   @Override
   protected void initializeValidationFields()
   {
      // This card has no input fields to validate.
   }
   
   private void clearQuickSetListDisplay()
   {
      IFolderCard21RemoveCompleteView view = (IFolderCard21RemoveCompleteView) getView();
      
      if (view != null)
      {
         view.clearQuickSetRows(true, true);
      }
   }
   
   private void setQuickSetListDisplay()
   {
      IFolderCard21RemoveCompleteView view = (IFolderCard21RemoveCompleteView) getView();
      IFolderWizardModel cardModel = (IFolderWizardModel) getCardModel();
      
      if (view != null)
      {
         // Clear the quick set display.
         clearQuickSetListDisplay();
         
         // Rows follow the map's iteration order, and a null map leaves the grid empty.
         Map<String, FolderQuickSet> quickSetList = cardModel.getQuickSetList();
         
         if (quickSetList != null)
         {
            for (FolderQuickSet quickSet : quickSetList.values())
            {
               // Entries with any other status are left out, so with three entries of which one is
               // marked REMOVE, the grid shows one row.
               if (quickSet.getStatus() == FolderQuickSet.QuickSetStatus.REMOVE)
               {
                  addQuickSetToGrid(quickSet);
               }
            }
         }
      }
   }
   
   private void addQuickSetToGrid(FolderQuickSet quickSet)
   {
      IFolderCard21RemoveCompleteView view = (IFolderCard21RemoveCompleteView) getView();
      
      if (view != null)
      {
         // The name serves both as the row id and as the displayed name, so two entries with the
         // same name share one row id.
         String quickSetName = quickSet.getName();
         String addtlDetails = quickSet.getDescription();
         String destinationPath = "";
         String tooltip = "";
         
         // The image shows whether the remove process succeeded.
         ImageResource icon = null;
         
         // Use the success image.
         if (_previousCardProcessResults == IWizardPresenter.ProcessResults.SUCCESS)
         {
            icon = GdtImageResourceBundle.INSTANCE.success_image();
         }
         // Use the failure image.
         else
         {
            icon = GdtImageResourceBundle.INSTANCE.fail_image();
         }

         // A null destination leaves the path column as the empty string instead of calling
         // getUncPath on null.
         if (quickSet.getDestination("") != null)
        	 destinationPath = quickSet.getDestination("").getUncPath();

         // Rows are added disabled and with an empty tooltip; the description goes in the
         // description column and the path in the destination column.
         view.addQuickSetRowToGrid(quickSetName, quickSetName, addtlDetails,
               destinationPath, tooltip, false, icon);
      }
   }
   
   private void setNaviagtionTextAndTooltips()
   {
      IWizard wizard = getWizard();
      
      // Only the Finish button gets a tooltip here, looked up by its widget id.
      wizard.setNavigationButtonTooltip("wizard-finish-button",
                                        getResourceMessage("card21.remove.complete.nav.finish.tooltip"));

      setPreviousNavigationButtonEnabled(false);
      setNextNavigationButtonEnabled(false);
      setFinishNavigationButtonEnabled(true);
      setCancelNavigationButtonEnabled(false);
   }
   
   private void setResultsDirection()
   {
      ICardView view = (ICardView) getView();
      
      if (view != null)
      {
         String topLabelText = null;
         String bottomLabelText = null;
         
         // As with the title, any result other than SUCCESS picks the failure text pair.
         if (_previousCardProcessResults == IWizardPresenter.ProcessResults.SUCCESS)
         {
            topLabelText = getResourceMessage("card21.remove.complete.success.results");
            bottomLabelText = getResourceMessage("card21.remove.complete.success.direction");
         }
         else
         {
            topLabelText = getResourceMessage("card21.remove.complete.failure.results");
            bottomLabelText = getResourceMessage("card21.remove.complete.failure.direction");
         }
         
         view.setWidgetText(FolderCard21RemoveCompleteView.FolderCard21RemoveCompleteId.TOP_LABEL,
                            topLabelText);
         view.setWidgetText(FolderCard21RemoveCompleteView.FolderCard21RemoveCompleteId.BOTTOM_LABEL,
                            bottomLabelText);
      }
   }
}
