package com.hp.ipg.vca.gdt.wizard.web.client.wizard.gateway;

import com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.AbstractCardScanSettingsPresenter;
import com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.ICard;
import com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.ICardView;
import com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.IWizard;
import com.hp.ipg.vca.gdt.wizard.web.client.wizard.email.IEmailWizardModel;
import com.hp.ipg.vca.gdt.wizard.web.model.EmailQuickSet;

/**
 * Presenterized wizard interface class.
 * Responsible  for receiving input from the View's events file and then calling the appropriate Model's calls to update the backing data which reside in the Real Model.
 * Translation layer between the View and the Real Model
 * This class is the glue between the View and the Model.
 */
public class GatewayCard04ScanSettingsPresenter extends AbstractCardScanSettingsPresenter {
    //---------------------------------------------------------------------------
    // Constructor
    //

    public GatewayCard04ScanSettingsPresenter(IWizard wizard, ICard card, ICardView view) {
        super(wizard, card, view);
    }

    //---------------------------------------------------------------------------
    // Protected instance methods
    //

    /**
     * Retrieve the cards title
     *
     * @return The title to be placed at the top of the card
     */
    @Override
    protected String getCardTitle() {
        // return the string matching the key
        return getResourceMessage("common.card.scan.settings.title");
    }

    /**
     * Retrieve the wizard's title.
     *
     * @return The title describing the purpose that the wizard card is used for.
     */
    @Override
    protected String getWizardTitle() {
        // return the string matching the key
        return getResourceMessage("console.gateway.wizard.card.title");
    }

    /**
     * Set the card specific widget text.
     */
    @Override
    protected void setDerivativeCardTextAndTooltips() {
        // Set the scan direction text
        String deviceInformationDirectionLabelText = getResourceMessage("card04.scan.settings.direction");
        // The id is a literal rather than an EmailSettings-style constant, so it must stay equal
        // to the direction label's id in the scan settings view.
        getView().setWidgetText("common-card-scan-settings-direction", deviceInformationDirectionLabelText);
    }

    /**
     * Set the default scan settings from the default quick set of the model.
     */
    @Override
    protected void setDerivativeCardScanSettingsDefaults(ICardView cardView) {
        // This method needs a card model, since a null model throws here. The setter below
        // tolerates a null model.
        IEmailWizardModel emailWizardModel = (IEmailWizardModel) getCardModel();
        EmailQuickSet emailQuickSet = emailWizardModel.getDefaultQuickSet();

        // Without a default quick set, the list boxes keep their current selections.
        if (emailQuickSet != null) {
            // The stored strings are used to select list box items, so they must match the values
            // the list boxes hold.
            cardView.setListBoxSelectedItem("common-card-scan-settings-scan-type-listbox", emailQuickSet.getScanType());
            cardView.setListBoxSelectedItem("common-card-scan-settings-resolution-listbox", emailQuickSet.getResolution());
            cardView.setListBoxSelectedItem("common-card-scan-settings-document-type-listbox", emailQuickSet.getDocumentType());
            cardView.setListBoxSelectedItem("common-card-scan-settings-quality-listbox", emailQuickSet.getQuality());
        }
    }

    /**
     * Set the values selected by the user into the model.
     */
    @Override
    protected void setScanSettingsConfigurationValues(String scanType, String resolution, String documentType, String quality) {
        IEmailWizardModel emailWizardModel = (IEmailWizardModel) getCardModel();

        // With no model or quick set, the user's selections are not stored anywhere.
        if (emailWizardModel != null) {
            EmailQuickSet emailQuickSet = emailWizardModel.getDefaultQuickSet();

            if (emailQuickSet != null) {
                // These are the same four fields that setDerivativeCardScanSettingsDefaults reads,
                // so returning to the card shows the last stored choices.
                emailQuickSet.setScanType(scanType);
                emailQuickSet.setResolution(resolution);
                emailQuickSet.setDocumentType(documentType);
                emailQuickSet.setQuality(quality);
            }
        }
    }
}
