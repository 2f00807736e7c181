/*
 * Shared presenter base for wizard cards. It holds the wizard, card, view and model references and
 * keeps per-field validity in a map keyed by field name. It drives the wizard's Next, Previous,
 * Finish and Cancel buttons through fixed widget ids. Each validity report through fieldValidated
 * recomputes whether Next is enabled. Service failures are mapped to messages by exception type
 * and shown in the card's error dialog.
 */
package com.hp.ipg.vca.gdt.wizard.web.client.wizard.common;

import com.allen_sauer.gwt.log.client.Log;
import com.google.gwt.resources.client.ImageResource;
import com.hp.ipg.vca.gdt.wizard.web.client.ClientResourceBundle;
import com.hp.ipg.vca.gdt.wizard.web.client.GdtImageResourceBundle;
import com.hp.ipg.vca.gdt.wizard.web.client.IGdtView;
import com.hp.ipg.vca.gdt.wizard.web.model.ChangeLogRecord;
import com.hp.ipg.vca.gdt.wizard.web.model.IDevice;
import com.hp.ipg.vca.gdt.wizard.web.model.IGdtAttribute;
import com.hp.ipg.vca.gdt.wizard.web.model.exceptions.EmailServiceException;
import com.hp.ipg.vca.gdt.wizard.web.model.exceptions.FSCreateDirectoryException;
import com.hp.ipg.vca.gdt.wizard.web.model.exceptions.FSCreateDirectoryExistsException;
import com.hp.ipg.vca.gdt.wizard.web.model.exceptions.FSDirectoryNotFoundException;
import com.hp.ipg.vca.gdt.wizard.web.model.exceptions.FSRemoveDirectoryException;
import com.hp.ipg.vca.gdt.wizard.web.model.exceptions.PrinterServiceException;
import com.hp.ipg.vca.gdt.wizard.web.model.exceptions.SharedNetworkFolderServiceException;

import java.util.Iterator;
import java.util.SortedMap;
import java.util.TreeMap;

/**
 * Abstract class that provides exception handler method and card level access to presenter, model, view, and wizard references.
 * 
 */
public abstract class AbstractCardPresenter implements ICardPresenter
{
	private IWizard _wizard;
	private ICard _card;
	private ICardView _view;
	private IWizardModel _model;
	/**
	 * Stays null until resetCardResourceBundle runs, so getResourceMessage and the text set up by
	 * subclasses need that call first.
	 */
	private ClientResourceBundle _resourceBundle;
	/**
	 * A TreeMap iterates in name order, and adding a field whose name is already present replaces
	 * the earlier field.
	 */
	private SortedMap<String, IGdtValidationField> _validationFields = new TreeMap<String, IGdtValidationField>();
	private IGdtExceptionMessageLookup _exceptionMessageLookup = new GdtExceptionMessageLookup();
	/**
	 * Set on the first entry into the card and never cleared afterwards; read through
	 * cardHasBeenViewed.
	 */
	private boolean _hasBeenVisible;
	
	public AbstractCardPresenter(IWizard wizard, ICard card, ICardView view)
	{
		_wizard = wizard;
		_card = card;
		_view = view;
		// The model stays null until setCardModel; getDevice, the change-log helpers and the pack
		// and unpack helpers all dereference it.
		_model = null;
		_hasBeenVisible = false;
		
		// Transfer control to the view class.
		view.setPresenter(this);
		// setPresenter comes first, so the view already has its presenter while it builds itself.
		// initializeValidationFields is a virtual call made from this constructor, so it runs
		// before the subclass constructor body and the subclass field initializers.
		view.initializeCardView();
		initializeValidationFields();
	}


	public void enteringCard(ICardPresenter.NavigationDirection direction, IWizardPresenter.ProcessResults processResults)
	{
		_hasBeenVisible = true;
		// Fields are reloaded from the model only when moving forward, so going back keeps what
		// the user left; errors are cleared on every entry.
		if (direction == ICardPresenter.NavigationDirection.FORWARD)
		{
			setCardFields();
		}
		clearAllFieldErrors();
	}

	public void exitingCard(ICardPresenter.NavigationDirection direction)
	{
		// The null check lets a presenter built without a wizard leave the card safely.
		if (_wizard != null)
		{
			_wizard.setWizardNavigationTextAndTooltips();
		}	
	}

	
	public void fieldValidated(String fieldId, boolean valid, boolean revalidate)
	{
		// An unknown field id changes no stored validity, but Next is still recomputed below.
		IGdtValidationField validationField = getValidationField(fieldId);
		if (validationField != null)
		{
			validationField.setValid(valid);
		} 

		// Next is turned on when every registered field is valid. It is turned off only if it is
		// currently on, so an already disabled button gets no call.
		if (cardStateIsValid())
		{
			setNextNavigationButtonEnabled(true);
		} else if (isNextNavigationButtonEnabled())
		{
			setNextNavigationButtonEnabled(false);
		}
	}
	
	public IWizardModel getCardModel()
	{
		return _model;
	}
	
	public final void resetCardResourceBundle()
	{
		// Both the message bundle and the exception lookup switch to the instance current at call
		// time.
		_resourceBundle = ClientResourceBundle.getCurrentInstance();
		_exceptionMessageLookup.resetResourceBundle();
	}

	
	public void setCardModel(IWizardModel cardModel)
	{
		_model = cardModel;
	}
	

	
	public final IGdtView getView()
	{
		return _view;
	}
	
	//**************************************************************************
	// Protected methods
	//**************************************************************************
	protected void addToChangeLog(ChangeLogRecord.ChangeAction action, String key, String value)
	{
		ChangeLogRecord record = new ChangeLogRecord(action, key, value);
		getCardModel().addToChangeLog(key, record);
	}

	protected void removeFromChangeLog(String key)
	{
		getCardModel().getChangeLog().remove(key);
	}
	
	protected ChangeLogRecord.ChangeAction getChangeLogAction(String key)
	{
		return getCardModel().getChangeLog().get(key).getAction();
	}
	
	protected final void addValidationField(IGdtValidationField validationField)
	{
		_validationFields.put(validationField.getName(), validationField);
	}
	
	/**
	 * Stops at the first invalid field. With no fields registered, the loop never runs and the
	 * card counts as valid.
	 */
	protected final boolean cardStateIsValid()
	{
		boolean isValid = true;

		for (Iterator<IGdtValidationField> iter = getValidationFieldsIterator(); iter.hasNext();)
		{
			IGdtValidationField validationField = iter.next();
			if (!validationField.isValid())
			{
				isValid = false;
				break;
			}
		}
		
		return isValid;
	}

	protected final boolean cardHasBeenViewed()
	{
		return _hasBeenVisible;
	}

	protected final void clearFieldError(String widgetId, String widgetErrorStyle, String labelId,
			String labelErrorStyle)
	{
		IGdtView view = getView();

		if (view != null)
		{
			// An empty widgetErrorStyle means no style was added to the input widget, so none is
			// removed; the value must be non-null.
			if (!widgetErrorStyle.equals(""))
			{
				view.removeWidgetStyleName(widgetId, widgetErrorStyle);
			}

			// The label widget and the labelErrorStyle widget each lose a style named after its
			// own id, which undoes what setFieldError added. The label text is then emptied and
			// the label hidden.
			view.removeWidgetStyleName(labelId, labelId);
			view.removeWidgetStyleName(labelErrorStyle, labelErrorStyle);
			view.setWidgetText(labelId, "");
			view.setWidgetVisible(labelId, false);
		}
	}
	

	protected final IDevice getDevice()
	{
		return _model.getDevice();
	}
	
	
	protected final String getResourceMessage(String key)
	{
		return _resourceBundle.getMessage(key);
	}
	

	protected final IGdtValidationField getValidationField(String name)
	{
		IGdtValidationField field = null;

		// Returns null when no field with that name is registered.
		if (_validationFields.containsKey(name))
		{
			field = _validationFields.get(name);
		}
		
		return field;
	}
	
	protected final Iterator<IGdtValidationField> getValidationFieldsIterator()
	{
		return _validationFields.values().iterator();
	}
	
	protected final IWizard getWizard()
	{
		return _wizard;
	}
	
	protected final void isCancelNavigationButtonEnabled()
	{
		getWizard().isNavigationButtonEnabled("wizard-cancel-button");
	}
	
	
	protected final boolean isFinishNavigationButtonEnabled()
	{
		return getWizard().isNavigationButtonEnabled("wizard-finish-button");
	}
	
	
	protected final boolean isNextNavigationButtonEnabled()
	{
		return getWizard().isNavigationButtonEnabled("wizard-next-button");
	}
	
	protected final boolean isPreviousNavigationButtonEnabled()
	{
		return getWizard().isNavigationButtonEnabled("wizard-previous-button");
	}
	
	
	protected final void onServiceCallFailure(Throwable caught)
	{
		
		GdtExceptionData gdtExceptionData = null;
		
		// Checks the exception types in this order; only the printer lookup gets the extra true
		// argument.
		if (caught instanceof PrinterServiceException)
		{
			gdtExceptionData = _exceptionMessageLookup.getPrinterServiceExceptionMessage(caught, _wizard, true);
		} else if (caught instanceof EmailServiceException)
		{
			gdtExceptionData = _exceptionMessageLookup.getEmailServiceExceptionMessage(caught, _wizard);
		} else if (caught instanceof SharedNetworkFolderServiceException)
		{
			gdtExceptionData = _exceptionMessageLookup.getSharedNetworkFolderServiceExceptionMessage(caught);
		} else if (caught instanceof FSCreateDirectoryException 
				|| caught instanceof FSCreateDirectoryExistsException
				|| caught instanceof FSDirectoryNotFoundException
				|| caught instanceof FSRemoveDirectoryException)
		{
			gdtExceptionData = _exceptionMessageLookup.getFileServiceExceptionMessage(caught, _wizard);
		}

		// Any other Throwable, or a lookup that returns null, shows no dialog.
		if  (gdtExceptionData != null)
		{
			showServiceErrorMessage(gdtExceptionData);
		}
	}

	protected final void packVariablesIntoDeviceAttributes(IDevice device)
	{
		_model.packMemberVariablesIntoDeviceAttributes(device);
	}


	protected final void setCancelNavigationButtonEnabled(boolean cancelEnabled)
	{
		getWizard().setNavigationButtonEnabled("wizard-cancel-button", cancelEnabled);
	}

	
	protected void setTextBoxErrorStyle(boolean migrated, String txtBox, String style)
	{
		// The view must be non-null here. A true migrated flag adds the style, and false removes
		// it.
		IGdtView view = getView();
		
		if(migrated)
		{
			view.addWidgetStyleName(txtBox, style);
		} else
		{
			view.removeWidgetStyleName(txtBox, style);
		}
	}

	
	protected final void setFieldError(String widgetId, String widgetErrorStyle, String errorMessage,
			String labelId, String labelErrorStyle)
	{
		IGdtView view = getView();
		if (view != null)
		{
			// An empty widgetErrorStyle leaves the input widget unstyled, but the label still
			// shows the message.
			if (!widgetErrorStyle.equals(""))
			{
				view.addWidgetStyleName(widgetId, widgetErrorStyle);
			}

			// The label widget and the labelErrorStyle widget each get a style named after its own
			// id.
			view.addWidgetStyleName(labelId, labelId);
			view.addWidgetStyleName(labelErrorStyle, labelErrorStyle);
			view.setWidgetText(labelId, errorMessage);
			view.setWidgetVisible(labelId, true);
		}
	}
	
	
	protected final void setFinishNavigationButtonEnabled(boolean finishEnabled)
	{
		getWizard().setNavigationButtonEnabled("wizard-finish-button", finishEnabled);
	}
	
	
	protected final void setNextNavigationButtonEnabled(boolean nextEnabled)
	{
		getWizard().setNavigationButtonEnabled("wizard-next-button", nextEnabled);
	}
	
	
	protected final void setPreviousNavigationButtonEnabled(boolean previousEnabled)
	{
		getWizard().setNavigationButtonEnabled("wizard-previous-button", previousEnabled);
	}

	

	
	protected final void setupCardTitleLabelDeviceInformation(boolean useProductImage)
	{
		// getDevice dereferences the model, so setCardModel must have run before this call.
		IDevice device = getDevice();
		ICardView view = (ICardView)getView();
		
		// Does nothing until both a view and a device exist.
		if (view != null && device != null)
		{
			String wizardTitle = this.getWizardTitle();
			String cardTitle = this.getCardTitle();
			// The device's reduced model name is shown after a fixed prefix.
			String modelName = "HP LaserJet " + device.getReducedModelName();
			String ipAddress = device.getIPAddress();
			ImageResource imageResource = null;
			// Without a product image the title panel receives null for the image.
			if (useProductImage)
			{
				imageResource = getDeviceImageResource(device.getReducedModelName());
			}
			
			view.setupDeviceTitlePanel(wizardTitle, cardTitle, modelName, ipAddress, imageResource);
		}
		
	}
	
	
	protected abstract void clearAllFieldErrors();
	protected abstract void initializeValidationFields();
	protected abstract String getWizardTitle();
	protected abstract String getCardTitle();

	protected final void setAndValidateField(ICardView view, String fieldName, String text, boolean revalidate)
	{
		// The text is written first so the view validates the new value; the result then goes
		// through fieldValidated, which also updates Next.
		view.setWidgetText(fieldName, text);
		fieldValidated(fieldName, view.validateField(fieldName), revalidate);		
	}
	

	protected final void showServiceErrorMessage(GdtExceptionData gdtExceptionData)
	{
		ICardView view = (ICardView)getView();
		
		// With no view, no dialog is shown.
		if (view != null)
		{
			view.showErrorDialog(gdtExceptionData);
		}
	}

	protected final void unpackAttributesIntoMemberVariables(IGdtAttribute gdtAttribute)
	{
		_model.unpackAttributesIntoMemberVariables(gdtAttribute);
	}
	

	//**************************************************************************
	// Private methods
	//**************************************************************************
	private ImageResource getDeviceImageResource(String modelName)
	{
		ImageResource imageResource = null;
		
		if (modelName != null)
		{
			// The name is upper-cased and then trimmed, so " lj500 " becomes "LJ500", and the
			// lookup key becomes "device_LJ500".
			String modifiedModelName = modelName.toUpperCase().trim();
			imageResource = (ImageResource) GdtImageResourceBundle.INSTANCE.getResource("device_" + modifiedModelName);

			// A name with no matching resource falls back to the unknown-device image.
			if (imageResource == null)
			{
				imageResource = GdtImageResourceBundle.INSTANCE.device_unknown();	
			}
		} else
		{
			// A null name also gets the unknown image, and a warning is logged.
			imageResource = GdtImageResourceBundle.INSTANCE.device_unknown();
			Log.warn("IMPORTANT:model name is null. Using unknown image.");
		}
			
		return imageResource;
	}

}
