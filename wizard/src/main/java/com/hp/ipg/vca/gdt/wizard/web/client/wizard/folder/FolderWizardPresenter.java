package com.hp.ipg.vca.gdt.wizard.web.client.wizard.folder;

import com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.AbstractWizardPresenter;
import com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.IWizard;
import com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.IWizardPresenter;
import com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.IWizardView;

/**
 * Presenter for the Folder wizard.
 */
public class FolderWizardPresenter extends AbstractWizardPresenter implements
	IFolderWizardPresenter {

	/**
	 * The name of the card where the add and remove paths fork
	 */
	private String _addOrRemoveCard = "FolderCard14AddOrRemove";
	/**
	 * The name of the first card on the remove path
	 */
	private String _removeConfirmationCard = "FolderCard20RemoveConfirmation";

	/**
	 * Name of the card to display once the exit process has completed
	 */
	private String _authenticationCard = "FolderCard16Authentication";


	/**
	 * Constructor
	 *
	 * @param view
	 */
	public FolderWizardPresenter(final IWizard wizard, final IWizardView view) {
		super(wizard, view);
		// The view is bound after the superclass constructor has run, so it can call back into
		// this presenter.
		view.setPresenter(this);
	}


	/**
	 * Called when the exit process of the current card has completed; moves
	 * on to the authentication card.
	 */

	@Override
	public void exitProcessCompleted(
		final IWizardPresenter.CardState currentCardState,
		final IWizardPresenter.ProcessResults results, boolean nextCardNeedsTimer) {
		// If there is no view, this does nothing.
		IWizardView view = (IWizardView) getView();
		if (view != null) {
			// Always goes to the authentication card. The card state, and whether the next card
			// needs a timer, are not used.
			view.moveToNextCard(results, _authenticationCard);
		}
	}


	@Override
	protected String getForkCardName() {
		return _addOrRemoveCard;
	}

	@Override
	protected String getRemovePathFirstCardName() {
		return _removeConfirmationCard;
	}

	/**
	 * This wizard has no condition-driven card navigation; this and the next three hooks report
	 * none.
	 */
	@Override
	protected String getNextCardNameBasedOnCondition(
			final String currentCardName) {
		return "";
	}

	@Override
	protected String getPreviousCardNameBasedOnCondition(
			final String currentCardName) {
		return "";
	}

	@Override
	protected boolean isCurrentCardPostConditional(final String currentCardName) {
		return false;
	}

	@Override
	protected boolean isCurrentCardPreConditional(final String currentCardName) {
		return false;
	}

}
