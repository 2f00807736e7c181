/*
 * Adapts the shared scan settings presenter to the email wizard. It supplies the card and wizard
 * titles and the direction text from resource keys. It pre-selects the four list boxes from the
 * model's default email quick set and writes the user's choices into the single quick set being
 * added. Both model hooks cast the card model to an email model interface, so this presenter
 * relies on being given an email wizard model.
 */
package com.hp.ipg.vca.gdt.wizard.web.client.wizard.email;

import com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.AbstractCardScanSettingsPresenter;
import com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.ICard;
import com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.ICardView;
import com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.IWizard;
import com.hp.ipg.vca.gdt.wizard.web.model.EmailQuickSet;

public class EmailCard09ScanSettingsPresenter extends AbstractCardScanSettingsPresenter
{
    public EmailCard09ScanSettingsPresenter(IWizard parent,
                                            ICard child,
                                            ICardView view)
    {
        super(parent,
              child,
              view);
    }

    @Override
    protected String getCardTitle()
    {
        return getResourceMessage("common.card.scan.settings.title");
    }

    @Override
    protected String getWizardTitle()
    {
        return getResourceMessage("console.email.wizard.card.title");
    }

    @Override
    protected void setDerivativeCardTextAndTooltips()
    {
        // set the direction text for this card
        String directionText = getResourceMessage("card09.scan.settings.direction");
        // The direction text goes into the shared view's widget by its identifier; the other text
        // on the card is set by the shared presenter.
        getView().setWidgetText("common-card-scan-settings-direction",
                                directionText);
    }

    @Override
    protected void setDerivativeCardScanSettingsDefaults(ICardView view)
    {
        EmailQuickSet emailDefaultQuickSet = ((IEmailWizardModel)getCardModel()).getDefaultQuickSet();
        // If the model has no default quick set, the list boxes keep whatever they already had
        // selected.
        if (emailDefaultQuickSet != null)
        {
            // fill in the UI values from the default quick set
            view.setListBoxSelectedItem("common-card-scan-settings-scan-type-listbox",
                                        emailDefaultQuickSet.getScanType());
            view.setListBoxSelectedItem("common-card-scan-settings-resolution-listbox",
                                        emailDefaultQuickSet.getResolution());
            view.setListBoxSelectedItem("common-card-scan-settings-document-type-listbox",
                                        emailDefaultQuickSet.getDocumentType());
            view.setListBoxSelectedItem("common-card-scan-settings-quality-listbox",
                                        emailDefaultQuickSet.getQuality());
        }
    }

    @Override
    protected void setScanSettingsConfigurationValues(String scanType,
                                                      String resolution,
                                                      String documentType,
                                                      String quality)
    {
        IEmailWizardModelAddSingleQuickSet model = (IEmailWizardModelAddSingleQuickSet)getCardModel();
        // When the model is null, nothing is stored and the user's choices are dropped.
        if (model != null)
        {
            // now set the scan type, resolution, document type and quality for
            // the quick set being added
            model.setSingleAddQuickSetScanType(scanType);
            model.setSingleAddQuickSetResolution(resolution);
            model.setSingleAddQuickSetDocumentType(documentType);
            model.setSingleAddQuickSetQuality(quality);
            // Once all four values are set, the quick set is marked with the ADD status, so any
            // non-null model gets the values and the status together.
            model.setSingleAddQuickSetStatus(EmailQuickSet.QuickSetStatus.ADD);
        }
    }
}
