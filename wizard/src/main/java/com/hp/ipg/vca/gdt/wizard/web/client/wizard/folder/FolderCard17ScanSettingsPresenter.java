package com.hp.ipg.vca.gdt.wizard.web.client.wizard.folder;

import com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.AbstractCardScanSettingsPresenter;
import com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.ICard;
import com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.ICardView;
import com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.IWizard;
import com.hp.ipg.vca.gdt.wizard.web.model.FolderQuickSet;

/**
 * Derivative of the Abstract Card Scan Settings Presenter class.
 */
public class FolderCard17ScanSettingsPresenter extends AbstractCardScanSettingsPresenter
{
   /**
    * The constructor calls the parent constructor passing in the parent wizard, the card and the card view.
    * 
    * @param iWizard
    *           The parent wizard.
    * @param iCard
    *           The parent card.
    * @param iCardView
    *           The current card view.
    */
   public FolderCard17ScanSettingsPresenter(IWizard iWizard, ICard iCard, ICardView iCardView)
   {
      super(iWizard, iCard, iCardView);
   }

   /**
    * {@inheritDoc}
    * Overridden to return an Folder Wizard card-specific title.
    * 
    * @return the card title
    */
   @Override
   protected String getCardTitle()
   {
      return getResourceMessage("common.card.scan.settings.title");
   }

   /**
    * {@inheritDoc}
    * Overridden to return an Folder Wizard card-specific title.
    * 
    * @return the wizard title
    */
   @Override
   protected String getWizardTitle()
   {
      return getResourceMessage("console.folder.wizard.card.title");
   }

   /**
    * {@inheritDoc}
    * Overridden to set an Folder Wizard card-specific text value.
    */
   @Override
   protected void setDerivativeCardTextAndTooltips()
   {
      String cardInfoDirection = getResourceMessage("card17.scan.settings.direction");
      // Only the direction text differs for this wizard. It comes from the card17 key and goes
      // into the shared common widget.
      getView().setWidgetText("common-card-scan-settings-direction", cardInfoDirection);
   }

   /**
    * {@inheritDoc}
    * Overridden to set an Folder Wizard card-specific listbox defaults.
    */

   @Override
   protected void setDerivativeCardScanSettingsDefaults(ICardView iCardView)
   {
      // The model is cast to IFolderWizardModel, so any other model type throws
      // ClassCastException. A null default quick set leaves all four listboxes as they are.
      FolderQuickSet defaultQuickSet = ((IFolderWizardModel) getCardModel()).getDefaultQuickSet();
      if (defaultQuickSet != null)
      {
         iCardView.setListBoxSelectedItem("common-card-scan-settings-scan-type-listbox",
                  defaultQuickSet.getScanType());
         iCardView.setListBoxSelectedItem("common-card-scan-settings-resolution-listbox",
                  defaultQuickSet.getResolution());
         iCardView.setListBoxSelectedItem("common-card-scan-settings-document-type-listbox",
                  defaultQuickSet.getDocumentType());
         iCardView.setListBoxSelectedItem("common-card-scan-settings-quality-listbox", defaultQuickSet.getQuality());
      }
   }
      
   /**
    * {@inheritDoc}
    */
   @Override
   protected void setScanSettingsConfigurationValues(String scanType, String resolution, String mediaType, String quality)
   {
      // The cast throws ClassCastException for a model of another type. The null check covers only
      // a missing model, in which case nothing is stored.
      IFolderWizardModelSingleQuickSet iFolderWizardModel = (IFolderWizardModelSingleQuickSet) getCardModel();
      if (iFolderWizardModel != null)
      {
         iFolderWizardModel.setSingleQuickSetScanType(scanType);
         iFolderWizardModel.setSingleQuickSetScanResolution(resolution);
         // The mediaType argument is stored as the quick set's document type.
         iFolderWizardModel.setSingleQuickSetScanDocumentType(mediaType);
         iFolderWizardModel.setSingleQuickSetScanQuality(quality);
         // The quick set is marked ADD whenever values are stored here, whatever those values are.
         iFolderWizardModel.setSingleQuickSetStatus(com.hp.ipg.vca.gdt.wizard.web.model.FolderQuickSet.QuickSetStatus.ADD);         
      }
   }
   
}
