package com.hp.ipg.vca.gdt.wizard.web.client.wizard.common;

import com.hp.ipg.vca.gdt.wizard.web.client.console.Console;

/**
 * The AbstractWizard class implements some of the basic methods of the IWizard interface. A class
 * would subclass this class to implement a more complex wizard class.
 * 
 */

public abstract class AbstractWizard implements IWizard {

  /**
   * The presenter and view are supplied by subclasses through the protected setters. Most methods
   * delegate to the presenter and fail with NullPointerException until it is set.
   */
  private Console _console;
  private String _name;
  private IWizardView _view;
  private IWizardModel _model;
  private IWizardPresenter _presenter;

  /**
   * This is the "wizard" constructor.
   * @param console - the console to which this wizard belongs
   * @param name - the name of this wizard instance
   */
  public AbstractWizard(Console console, String name) {
    _console = console;
    _name = name;
  }

  public IWizardPresenter getPresenter() {
    return _presenter;
  }

  public void setNavigationButtonText(String buttonName, String text) {
    _presenter.setNavigationButtonText(buttonName, text);
  }

  public void setNavigationButtonTooltip(String buttonName, String tooltip) {
    _presenter.setNavigationButtonTooltip(buttonName, tooltip);
  }

  public final boolean isNavigationButtonEnabled(String buttonName) {
    return _presenter.isNavigationButtonEnabled(buttonName);
  }

  public void setNavigationButtonEnabled(String buttonName, boolean enable) {
    _presenter.setNavigationButtonEnabled(buttonName, enable);
  }

  public final boolean isNavigationButtonVisible(String buttonName) {
    return _presenter.isNavigationButtonVisible(buttonName);
  }

  public void setNavigationButtonVisible(String buttonName, boolean visible) {
    _presenter.setNavigationButtonVisible(buttonName, visible);
  }

  public void setWizardNavigationTextAndTooltips() {
    _presenter.setWizardNavigationTextAndTooltips();

  }

  public final void launchWizard() {
    _console.startupWizard(this);
  }

  /**
   * Notifies the console that this wizard instance has been cancelled.
   */
  public final void cancelButtonClicked() {

    // notify the console that this wizard instance has been
    // cancelled
    _console.shutdownWizard(this, false);
  }

  public final void finishButtonClicked() {
    _console.shutdownWizard(this, true);
  }

  public final IWizardView getView() {
    return _view;
  }

  public final void setWizardPath(WizardPath wizardPath) {
    getPresenter().setWizardPath(wizardPath);

  }

  public final WizardPath getWizardPath() {
    return getPresenter().getWizardPath();

  }

  public final void shutdownWizard() {
    getPresenter().shutdownWizard();

  }

  /**
   * Requires the view. The first card name comes from the view and is passed to the presenter.
   */
  public final void startupWizard() {
    String firstCardName = getWizardView().getFirstCardName();
    getPresenter().starupWizard(firstCardName);
  }

  public final void setCardShowAction(CardNameAndShowAction.ShowAction showAction,
      WizardPath wizardPath) {
    _view.setCardShowAction(showAction, wizardPath);

  }

  protected final void setWizardPresenter(IWizardPresenter wizardPresenter) {
    _presenter = wizardPresenter;
  }

  /**
   * The presenter must already be set. The model is stored, handed to the presenter, then to every
   * card, in that order.
   */
  public final void setModel(IWizardModel model) {
    _model = model;
    _presenter.setModel(model);
    setModelOnAllCards(model);
  }

  public final IWizardModel getModel() {
    return _model;
  }

  protected abstract void setModelOnAllCards(IWizardModel model);

  protected final void setWizardView(IWizardView wizardView) {
    _view = wizardView;
  }

  protected final IWizardView getWizardView() {
    return _view;
  }

}
