package com.hp.ipg.vca.gdt.wizard.web.client.wizard.email;

import com.hp.ipg.vca.gdt.wizard.web.client.console.Console;
import com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.AbstractWizard;
import com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.ICard;
import com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.IWizard;
import com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.IWizardModel;
import com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.IWizardPresenter;

/**
 * Email Wizard class that extends {@link AbstractWizard} and implements the wizard and all its
 * cards for the Email workflow
 */
public class EmailWizard extends AbstractWizard {

	/**
	 * Card07 used to determine if the user is add or removing email setups
	 */
	private ICard _selectAddOrRemoveCard;
	/**
	 * Card08 used to obtain email settings for adding an email setup
	 */
	private ICard _addPathEmailSettingsCard;
	/**
	 * Card09 used to obtain scan settings for adding an email setup
	 */
	private ICard _addPathScanSettingsCard;
	/**
	 * Card10 used to prompt for confirmation prior to adding an email setup
	 */
	private ICard _addPathConfirmationCard;
	/**
	 * Card11 used to display the adding email setup is complete
	 */
	private ICard _addPathCompleteCard;
	/**
	 * Card12 used to prompt for confirmation prior to removing one or more email setups
	 */
	private ICard _removePathConfirmationCard;
	/**
	 * Card13 used to display the removing of email setups is complete
	 */
	private ICard _removePathCompleteCard;

	/**
	 * Create an Email wizard instance
	 * 
	 * @param console
	 *            parent {@link Console} object
	 * @param name
	 *            name of the Email wizard
	 */
	public EmailWizard(Console console, String name) {
		// The view is created first so that the presenter receives it at construction. It is then
		// also set on the wizard.
		super(console, name);
		EmailWizardView view = new EmailWizardView();
		setWizardPresenter(new EmailWizardPresenter(this, view));
		setWizardView(view);
	}

	/**
	 * This method is used to register the cards of the framework to the WizardPresenter.
	 */
	public final void initializeWizard() {
		// With no presenter, no cards are created and every card field stays null.
		// setModelOnAllCards would then fail on the first card.
		IWizardPresenter childPresenter = getPresenter();
		if (childPresenter != null) {
			// Card07
			_selectAddOrRemoveCard = new EmailCard07AddOrRemove(this);
			// Each card is registered under its own getName() together with the path it belongs
			// to. The add-or-remove card uses UNDEFINED. The add cards use ADD_QUICK_SET and the
			// remove cards use REMOVE_QUICK_SETS.
			childPresenter.registerCard(_selectAddOrRemoveCard.getName(),
					_selectAddOrRemoveCard, IWizard.WizardPath.UNDEFINED);
			// Card08 - which is only shown if user chooses to add path
			_addPathEmailSettingsCard = new EmailCard08EmailSettings(this);
			childPresenter.registerCard(_addPathEmailSettingsCard.getName(),
					_addPathEmailSettingsCard, IWizard.WizardPath.ADD_QUICK_SET);
			// Card09 - which is only shown if user chooses to add path
			_addPathScanSettingsCard = new EmailCard09ScanSettings(this);
			childPresenter.registerCard(_addPathScanSettingsCard.getName(),
					_addPathScanSettingsCard, IWizard.WizardPath.ADD_QUICK_SET);
			// Card10 - which is only shown if user chooses to add path
			_addPathConfirmationCard = new EmailCard10AddConfirmation(this);
			childPresenter.registerCard(_addPathConfirmationCard.getName(),
					_addPathConfirmationCard, IWizard.WizardPath.ADD_QUICK_SET);
			// Card11 - which is only shown if user chooses to add path
			_addPathCompleteCard = new EmailCard11AddComplete(this);
			childPresenter.registerCard(_addPathCompleteCard.getName(),
					_addPathCompleteCard, IWizard.WizardPath.ADD_QUICK_SET);
			// Card12 - which is only shown if user chooses to remove path
			_removePathConfirmationCard = new EmailCard12RemoveConfirmation(this);
			childPresenter.registerCard(_removePathConfirmationCard.getName(),
					_removePathConfirmationCard, IWizard.WizardPath.REMOVE_QUICK_SETS);
			// Card13 - which is only shown if user chooses to remove path
			_removePathCompleteCard = new EmailCard13RemoveComplete(this);
			childPresenter.registerCard(_removePathCompleteCard.getName(),
					_removePathCompleteCard, IWizard.WizardPath.REMOVE_QUICK_SETS);
		}
	}

	/**
	 * This is used to set the model on each of the cards
	 * 
	 * @param model
	 *            the wizard model
	 */
	protected void setModelOnAllCards(IWizardModel model) {
		// This relies on initializeWizard having already run with a non-null presenter. Otherwise
		// these fields are null. All seven cards receive the same model instance.
		_selectAddOrRemoveCard.setCardModel(model);
		_addPathEmailSettingsCard.setCardModel(model);
		_addPathScanSettingsCard.setCardModel(model);
		_addPathConfirmationCard.setCardModel(model);
		_addPathCompleteCard.setCardModel(model);
		_removePathConfirmationCard.setCardModel(model);
		_removePathCompleteCard.setCardModel(model);
	}

}
