/*
 * Supplies the gateway wizard's conditional routing to the shared wizard presenter logic. Only two
 * points depend on a condition. After the server selection card, the next card is the server
 * settings card when the email model holds a gateway to configure, and the email settings card
 * when it does not. Going back from email settings follows the same rule in reverse. The pre- and
 * post-conditional checks mark those two cards, and the other hooks return empty strings.
 */
package com.hp.ipg.vca.gdt.wizard.web.client.wizard.gateway;

import com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.AbstractWizardPresenter;
import com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.IWizard;
import com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.IWizardView;
import com.hp.ipg.vca.gdt.wizard.web.client.wizard.email.IEmailWizardModel;

/**
 * Represents concrete implementation of interface for managing and governing behavior of a gateway wizard instance.
 */
public class GatewayWizardPresenter extends AbstractWizardPresenter
{
  //----------------------------------------------------------------------------------------------
  // Public methods
  //----------------------------------------------------------------------------------------------

  /**
   * Constructs wizard presenter associating given wizard and view interfaces.
   * 
   * @param iWizard
   *          IWizard instance to be associated with presenter.
   * @param iView
   *          IWizardView interface to be associated with the presenter.
   */
  public GatewayWizardPresenter(IWizard iWizard, IWizardView iView)
  {
    // The superclass is set up first; then the view is pointed back at this presenter so view
    // events reach it.
    super(iWizard, iView);
    
    // Associate this presenter with the view
    iView.setPresenter(this);
  }
  
  //----------------------------------------------------------------------------------------------
  // Protected methods
  //----------------------------------------------------------------------------------------------

  /*
   * (non-Javadoc)
   * 
   * @see com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.AbstractWizardPresenter#getForkCardName()
   */
  @Override
  protected String getForkCardName()
  {
    // Returns an empty name for every call.
    return "";
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.AbstractWizardPresenter#getNextCardNameBasedOnCondition(java.lang.String)
   */
  @Override
  protected String getNextCardNameBasedOnCondition(String cardName)
  {
    String nextCardNameBasedOnCondition = "";
    // Worked case: on the selection card with a gateway chosen, the next card is the server
    // settings card; with none chosen it is the email settings card, skipping the server settings
    // card. Any other card name gives an empty string.
    if (cardName.equals(_gatewaySelection))
    {
      IEmailWizardModel model = (IEmailWizardModel)getModel();
      if (model.getGatewayForConfiguration() != null)
      {
        nextCardNameBasedOnCondition = _gatewaySettings;
      }
      else
      {
        nextCardNameBasedOnCondition = _emailSettings;
      }
     }
    return nextCardNameBasedOnCondition;
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.AbstractWizardPresenter#getPreviousCardNameBasedOnCondition(java.lang.String)
   */
  @Override
  protected String getPreviousCardNameBasedOnCondition(String cardName)
  {
    String previousCardNameBasedOnCondition = "";
    // Mirror of the next-card rule: back from email settings goes to server settings when a
    // gateway is set and to server selection otherwise; any other card gives an empty string.
    if (cardName.equals(_emailSettings))
    {
      IEmailWizardModel model = (IEmailWizardModel)getModel();
      if (model.getGatewayForConfiguration() != null)
      {
        previousCardNameBasedOnCondition = _gatewaySettings;
      }
      else
      {
        previousCardNameBasedOnCondition = _gatewaySelection;
      }
    }
    return previousCardNameBasedOnCondition;
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.AbstractWizardPresenter#getRemovePathFirstCardName()
   */
  @Override
  protected String getRemovePathFirstCardName()
  {
    // Returns an empty name for every call.
    return "";
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.AbstractWizardPresenter#isCurrentCardPostConditional(java.lang.String)
   */
  @Override
  protected boolean isCurrentCardPostConditional(String currentCardName)
  {
    boolean isCurrentCardPostConditional = false;
    if (currentCardName.equals(_emailSettings))
    {
      // True only for the email settings card, the one card whose previous card
      // getPreviousCardNameBasedOnCondition decides.
      isCurrentCardPostConditional = true;
    }
    return isCurrentCardPostConditional;
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.AbstractWizardPresenter#isCurrentCardPreConditional(java.lang.String)
   */
  @Override
  protected boolean isCurrentCardPreConditional(String currentCardName)
  {
    boolean isCurrentCardPreConditional = false;
    if (currentCardName.equals(_gatewaySelection))
    {
      // True only for the server selection card, the one card whose next card
      // getNextCardNameBasedOnCondition decides.
      isCurrentCardPreConditional = true;
    }
    return isCurrentCardPreConditional;
  }
  
  //----------------------------------------------------------------------------------------------
  // Private members
  //----------------------------------------------------------------------------------------------
  
  private String _gatewaySelection = "GatewayCard01ServerSelection";
  /**
   * These strings are matched with equals against card names, so they must equal the names the
   * cards are registered under or the conditional routing never matches.
   */
  private String _gatewaySettings = "GatewayCard02ServerSettings";
  private String _emailSettings = "GatewayCard03EmailSettings";
  
}
