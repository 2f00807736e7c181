/*
 * Presenter base for a card with four scan-setting list boxes: scan type, resolution, document
 * type and quality. Entering the card forward fills the title panel with the product image and
 * fills the boxes from the model's option lists, then lets the subclass choose defaults. On exit,
 * if the view exists and the card is valid, the four selected texts are written to the change log
 * and handed to the subclass as configuration values before the wizard presenter learns the card
 * state. Labels, tooltips and change-log keys come from the resource bundle, so
 * resetCardResourceBundle must have run.
 */
package com.hp.ipg.vca.gdt.wizard.web.client.wizard.common;

import com.hp.ipg.vca.gdt.wizard.web.client.IGdtView;
import com.hp.ipg.vca.gdt.wizard.web.model.ChangeLogRecord;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractCardScanSettingsPresenter extends AbstractCardPresenter
{
	// Required list box fields
	private List<String> _requiredFields = new ArrayList<String>();

	
	public AbstractCardScanSettingsPresenter(IWizard wizard, ICard card, ICardView view)
	{
		super(wizard, card, view);
		_requiredFields.add("common-card-scan-settings-scan-type-listbox");
		_requiredFields.add("common-card-scan-settings-resolution-listbox");
		_requiredFields.add("common-card-scan-settings-document-type-listbox");
		_requiredFields.add("common-card-scan-settings-quality-listbox");

	}

	@Override
	public final void setCardFields()
	{
		setupCardTitleLabelDeviceInformation(true);
		setScanSettingSelections();
	}

	/**
	 * Empties all four list boxes; AbstractCard.clearCardFields reaches here through its
	 * presenter.
	 */
	public void clearCardFields(){clearScanSettingSelections();}

	
	@Override
	public final void enteringCard(ICardPresenter.NavigationDirection direction, IWizardPresenter.ProcessResults processResults)
	{
		// The base call reloads fields on forward entry. After it, Next follows current validity,
		// Finish is turned off and Cancel is turned on.
		super.enteringCard(direction, processResults);
		setNextNavigationButtonEnabled(cardStateIsValid());
		setFinishNavigationButtonEnabled(false);
		setCancelNavigationButtonEnabled(true);
	}
	
	
	public final void setWidgetTextAndTooltips()
	{
		IGdtView view = getView();
		
		// Without a view nothing is set, including the subclass text.
		if (view != null)
		{
			view.setWidgetText("common-card-scan-settings-scan-type-label", getResourceMessage("common.card.scan.settings.scan.type.label"));
			view.setWidgetTooltip("common-card-scan-settings-scan-type-listbox", getResourceMessage("common.card.scan.settings.scan.type.tooltip"));
			
			view.setWidgetText("common-card-scan-settings-resolution-label", getResourceMessage("common.card.scan.settings.resolution.label"));
			view.setWidgetTooltip("common-card-scan-settings-resolution-listbox", getResourceMessage("common.card.scan.settings.resolution.tooltip"));
			
			view.setWidgetText("common-card-scan-settings-document-type-label", getResourceMessage("common.card.scan.settings.document.type.label"));
			view.setWidgetTooltip("common-card-scan-settings-document-type-listbox", getResourceMessage("common.card.scan.settings.document.type.tooltip"));
			
			view.setWidgetText("common-card-scan-settings-quality-label", getResourceMessage("common.card.scan.settings.quality.label"));
			view.setWidgetTooltip("common-card-scan-settings-quality-listbox", getResourceMessage("common.card.scan.settings.quality.tooltip"));

			setDerivativeCardTextAndTooltips();
		}
	}
	

	public final void performExitProcesses(ICardPresenter.NavigationDirection direction)
	{
		IWizardPresenter.CardState cardState = IWizardPresenter.CardState.INCOMPLETE;
		IGdtView view = getView();
		
		// Unless a subclass registers validation fields, cardStateIsValid is true, so any card
		// with a view completes. A null view reports INCOMPLETE.
		if ((view != null) && cardStateIsValid())
		{
			
			String scanType = view.getListBoxSelectedItemText("common-card-scan-settings-scan-type-listbox");
			String resolution = view.getListBoxSelectedItemText("common-card-scan-settings-resolution-listbox");
			String documentType = view.getListBoxSelectedItemText("common-card-scan-settings-document-type-listbox");
			String quality = view.getListBoxSelectedItemText("common-card-scan-settings-quality-listbox");
			// The change log is written before the subclass receives the configuration values.
			setChangeLogRecords(view, scanType, resolution, documentType, quality);
			setScanSettingsConfigurationValues(scanType, resolution, documentType, quality);
			cardState = IWizardPresenter.CardState.COMPLETE_AND_VALID;
		}

		getWizard().getPresenter().exitProcessCompleted(cardState, IWizardPresenter.ProcessResults.NONE);		
	}
	

	protected void initializeValidationFields(){}
	/**
	 * Final and empty, so no subclass can add error clearing on entry.
	 */
	protected final void clearAllFieldErrors(){}
	protected abstract void setDerivativeCardScanSettingsDefaults(ICardView view);
	protected abstract void setDerivativeCardTextAndTooltips();
	protected abstract void setScanSettingsConfigurationValues(String scanType, String resolution, String documentType, String quality);
	

	
	private void clearScanSettingSelections()
	{
		IGdtView view = getView();
		
		if (view != null)
		{
			view.clearListBox("common-card-scan-settings-scan-type-listbox");
			view.clearListBox("common-card-scan-settings-resolution-listbox");
			view.clearListBox("common-card-scan-settings-document-type-listbox");
			view.clearListBox("common-card-scan-settings-quality-listbox");
		
		}
	}
	
	
	/**
	 * Each entry is keyed by a label from the current resource bundle. Each is recorded as MODIFY
	 * whether or not the user changed the value.
	 */
	private void setChangeLogRecords(IGdtView view, String scanType, String resolution, String documentType, String quality)
	{
		// Scan Type
		String key  = getResourceMessage("common.card.scan.settings.change.log.scan.type");
		addToChangeLog(ChangeLogRecord.ChangeAction.MODIFY, key, scanType);
		
		// Resolution
		key = getResourceMessage("common.card.scan.settings.change.log.resolution");
		addToChangeLog(ChangeLogRecord.ChangeAction.MODIFY, key, resolution);
		
		// Document Type
		key = getResourceMessage("common.card.scan.settings.change.log.document.type");
		addToChangeLog(ChangeLogRecord.ChangeAction.MODIFY, key, documentType);
		
		// Quality
		key = getResourceMessage("common.card.scan.settings.change.log.quality");
		addToChangeLog(ChangeLogRecord.ChangeAction.MODIFY, key, quality);
	}
	
	
	/**
	 * The lists are filled before setDerivativeCardScanSettingsDefaults, so the subclass chooses
	 * among loaded items. Focus goes to the scan type box last.
	 */
	private void setScanSettingSelections()
	{
		ICardView view = (ICardView)getView();
		
		if (view != null)
		{

			view.setListBoxStrings("common-card-scan-settings-scan-type-listbox", getCardModel().getScanTypes());
			view.setListBoxStrings("common-card-scan-settings-resolution-listbox", getCardModel().getResolutionTypes());
			view.setListBoxStrings("common-card-scan-settings-document-type-listbox", getCardModel().getDocumentTypes() );
			view.setListBoxStrings("common-card-scan-settings-quality-listbox", getCardModel().getQualityTypes());
			
			setDerivativeCardScanSettingsDefaults(view);
			
			view.setWidgetFocus("common-card-scan-settings-scan-type-listbox", true);
		}
	}
}
