package com.hp.ipg.vca.gdt.wizard.web.client.wizard.gateway;

import com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.AbstractCard;
import com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.CardGdtReportGridView;
import com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.IWizard;

/**
 * Represents email gateway complete card.
 */
public class GatewayCard06Complete extends AbstractCard
{
  //----------------------------------------------------------------------------------------------
  // Public methods
  //----------------------------------------------------------------------------------------------

  /**
   * Constructs card given wizard presenter.
   * 
   * @param wizard
   *          Wizard presenter with which card should associate.
   */
  public GatewayCard06Complete(IWizard wizard)
  {
    // Create gateway complete card view interface implementation.
    CardGdtReportGridView cardView = new CardGdtReportGridView(false);

    // Create gateway complete card presenter interface implementation.
    setPresenter(new GatewayCard06CompletePresenter(wizard, this, cardView));
  }
}
