/*
 * Base card that names itself after the simple name of its runtime class and forwards its view,
 * model and field-clearing requests to a presenter; a subclass must call setPresenter before any
 * of those methods, or they fail on a null presenter.
 */
package com.hp.ipg.vca.gdt.wizard.web.client.wizard.common;

public abstract class AbstractCard implements ICard{
	private ICardPresenter _presenter;

	private String _name;

	public AbstractCard()
	{
		// The name is the text after the last dot, so a.b.CardX becomes CardX; with no dot, -1 + 1
		// = 0 keeps the whole name.
		int lastPeriod = getClass().getName().lastIndexOf('.');
		_name = (getClass().getName()).substring(lastPeriod+1);
	}

	
	public void clearCardFields()
	{
		getPresenter().clearCardFields();

	}
	
	public final ICardView getCardView()
	{
		ICardView view = (ICardView)_presenter.getView();
		
		return view;
	}

	public IWizardModel getCardModel()
	{
		return _presenter.getCardModel();
	}


	public void setCardModel(IWizardModel wizardModel)
	{
		_presenter.setCardModel(wizardModel);
	}


	public final String getName()
	{
		return _name;
	}
	
	
	protected final ICardPresenter getPresenter()
	{
		return _presenter;
	}

	protected final void setPresenter(ICardPresenter presenter)
	{
		_presenter = presenter;
	}


}
