/*
 * Presenter base for a card where the user either adds a quick set or removes existing ones. The
 * chosen wizard path decides whether the quick-set grid and the Next button are enabled and, on
 * exit, whether the card counts as complete. setWizardPath stores the path on the wizard, and
 * performExitProcesses reads it back from there, so the exit result follows the last path set.
 * Subclasses supply the selection clearing, removal marking and configuration preparation steps.
 */
package com.hp.ipg.vca.gdt.wizard.web.client.wizard.common;

public abstract class AbstractCardAddOrRemovePresenter extends AbstractCardPresenter implements ICard03AddOrRemovePresenter
{
	
	public AbstractCardAddOrRemovePresenter(IWizard wizard, ICard card, ICardView view)
	{
		super(wizard, card, view);
	}

	@Override
	public final void setWizardPath(IWizard.WizardPath wizardPath)
	{
		boolean radioEnabled = false;
		boolean quickSetListEnabled = false;
		
		
		// The path is stored on the wizard first because performExitProcesses later reads it from
		// the wizard, not from this argument.
		getWizard().setWizardPath(wizardPath);
		
		// Adding needs no selection, so Next is enabled at once and earlier selections are
		// cleared. Removing enables the grid but enables Next only when at least one quick set is
		// already marked.
		if (wizardPath == IWizard.WizardPath.ADD_QUICK_SET)
		{
			radioEnabled = true;
			clearQuickSetSelections();
			
		} else if (wizardPath == IWizard.WizardPath.REMOVE_QUICK_SETS)
		{
			quickSetListEnabled = true;
			if (isAnyQuickSetMarkedForRemoval()){radioEnabled = true;}
		}
		
		
		// Any other path leaves both flags false, which disables the grid and Next.
		ICardAddOrRemoveView view = (ICardAddOrRemoveView)getView();
		
			view.setAllGridRowsEnabled(quickSetListEnabled);
	
	
		setNextNavigationButtonEnabled(radioEnabled);
	}

	protected void clearAllFieldErrors(){}
	
	@Override
	public final void enteringCard(ICardPresenter.NavigationDirection direction, IWizardPresenter.ProcessResults processResults)
	{
		// The base call sets the entered flag, reloads fields when going forward and clears errors
		// before the buttons are set here.
		super.enteringCard(direction, processResults);
				
		setNextNavigationButtonEnabled(cardStateIsValid());
		setFinishNavigationButtonEnabled(false);
		setCancelNavigationButtonEnabled(true);
	}

	public  final void performExitProcesses(ICardPresenter.NavigationDirection direction)
	{
		// Starts as INCOMPLETE, so any path other than the two below reports an incomplete card.
		IWizardPresenter.CardState cardState = IWizardPresenter.CardState.INCOMPLETE;
		
		IWizard.WizardPath wizardPath = getWizard().getWizardPath();

		if (wizardPath == IWizard.WizardPath.ADD_QUICK_SET)
		{
			cardState = IWizardPresenter.CardState.COMPLETE_AND_VALID;
		} else if (wizardPath == IWizard.WizardPath.REMOVE_QUICK_SETS)
		{
			if (isAnyQuickSetMarkedForRemoval())
			{
				cardState = IWizardPresenter.CardState.COMPLETE_AND_VALID;
			}
		}

		// Quick sets are prepared only for a complete card, but the wizard presenter is told the
		// state in every case.
		if (cardState == IWizardPresenter.CardState.COMPLETE_AND_VALID)
		{
			prepareQuickSetsForConfiguration();
		}
		
		getWizard().getPresenter().exitProcessCompleted(cardState, IWizardPresenter.ProcessResults.NONE);
	}

	protected void initializeValidationFields(){}
	
	protected abstract void clearQuickSetSelections();
	protected abstract void setDerivativeCardWidgetTextAndTooltips();
	protected abstract void prepareQuickSetsForConfiguration();
	protected abstract void setQuickSetListDisplay();


	protected abstract boolean isAnyQuickSetMarkedForRemoval();
	protected abstract void derivativeCardQuickSetCheckBoxSelectionChanged(String  quickSetName, boolean selected);

}
