/*
 * Assembles the gateway wizard. The constructor makes a view and a GatewayWizardPresenter and
 * attaches both. initializeWizard creates the six cards, from server selection through completion,
 * and registers each with the presenter under its name and a path. setModelOnAllCards then gives
 * every card the same wizard model. That shared model is how a choice made on one card reaches the
 * others, for example the gateway chosen for configuration.
 */
package com.hp.ipg.vca.gdt.wizard.web.client.wizard.gateway;

import com.hp.ipg.vca.gdt.wizard.web.client.console.Console;
import com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.AbstractWizard;
import com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.ICard;
import com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.IWizard;
import com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.IWizardModel;
import com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.IWizardPresenter;

/**
 * Represents concrete implementation of interface for managing a gateway wizard.
 */
public class GatewayWizard extends AbstractWizard implements IGatewayWizard
{
  //----------------------------------------------------------------------------------------------
  // Public methods
  //----------------------------------------------------------------------------------------------

  /**
   * Constructs gateway wizard given console and name.
   * 
   * @param console
   *          GDT console with which wizard should associate.
   * @param wizardName
   *          Name that wizard presenter should be associated with.
   */
  public GatewayWizard(Console console, String wizardName)
  {
    // The superclass is set up with the console and name before the view and presenter exist.
    super(console, wizardName);

    GatewayWizardView view = new GatewayWizardView();

    // The presenter receives the same view instance that is then set as this wizard's view, so
    // both sides refer to one view.
    setWizardPresenter(new GatewayWizardPresenter(this, view));
    setWizardView(view);
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.AbstractWizard#initializeWizard()
   */
  @Override
  public void initializeWizard()
  {
    IWizardPresenter presenter = getPresenter();

    if (presenter != null)
    {
      // Create gateway selection card.
      _gatewaySelectionCard = new GatewayCard01ServerSelection(this);
      // The selection card is registered on the UNDEFINED path, while all later cards use
      // ADD_QUICK_SET.
      presenter.registerCard(_gatewaySelectionCard.getName(), _gatewaySelectionCard, IWizard.WizardPath.UNDEFINED);

      // Create gateway settings card.
      _gatewaySettingsCard = new GatewayCard02ServerSettings(this);
      // Settings, email, scan, confirmation and complete cards all share the ADD_QUICK_SET path,
      // and they are registered in this order.
      presenter.registerCard(_gatewaySettingsCard.getName(), _gatewaySettingsCard, IWizard.WizardPath.ADD_QUICK_SET);

      // Create email settings card.
      _emailSettingsCard = new GatewayCard03EmailSettings(this);
      presenter.registerCard(_emailSettingsCard.getName(), _emailSettingsCard, IWizard.WizardPath.ADD_QUICK_SET);

      // Create scan settings card.
      _scanSettingsCard = new GatewayCard04ScanSettings(this);
      presenter.registerCard(_scanSettingsCard.getName(), _scanSettingsCard, IWizard.WizardPath.ADD_QUICK_SET);

      // Create confirmation card.
      _confirmationCard = new GatewayCard05Confirmation(this);
      presenter.registerCard(_confirmationCard.getName(), _confirmationCard, IWizard.WizardPath.ADD_QUICK_SET);

      // Create complete card.
      _completeCard = new GatewayCard06Complete(this);
      presenter.registerCard(_completeCard.getName(), _completeCard, IWizard.WizardPath.ADD_QUICK_SET);
    }
  }

  //----------------------------------------------------------------------------------------------
  // Protected methods
  //----------------------------------------------------------------------------------------------

  /*
   * (non-Javadoc)
   * 
   * @see com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.AbstractWizard#setModelOnAllCards(com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.IWizardModel)
   */
  @Override
  protected void setModelOnAllCards(IWizardModel wizardModel)
  {
    // Every card gets the same model instance; initializeWizard must already have run with a
    // non-null presenter, or these card fields are still null and the first call throws
    // NullPointerException.
    _gatewaySelectionCard.setCardModel(wizardModel);
    _gatewaySettingsCard.setCardModel(wizardModel);
    _emailSettingsCard.setCardModel(wizardModel);
    _scanSettingsCard.setCardModel(wizardModel);
    _confirmationCard.setCardModel(wizardModel);
    _completeCard.setCardModel(wizardModel);
  }

  //----------------------------------------------------------------------------------------------
  // Private members
  //----------------------------------------------------------------------------------------------

  private ICard _gatewaySelectionCard;
  private ICard _gatewaySettingsCard;
  private ICard _emailSettingsCard;
  private ICard _scanSettingsCard;
  private ICard _confirmationCard;
  private ICard _completeCard;
}
