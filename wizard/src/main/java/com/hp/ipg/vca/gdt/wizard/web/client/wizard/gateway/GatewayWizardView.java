package com.hp.ipg.vca.gdt.wizard.web.client.wizard.gateway;

import com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.AbstractWizardView;

/**
 * Represents concrete implementation of interface for providing visual representation of a wizard.
 */
public class GatewayWizardView extends AbstractWizardView
{
  //----------------------------------------------------------------------------------------------
  // Public methods
  //----------------------------------------------------------------------------------------------

  /**
   * Constructs wizard view.
   */
  public GatewayWizardView()
  {
  }
}
