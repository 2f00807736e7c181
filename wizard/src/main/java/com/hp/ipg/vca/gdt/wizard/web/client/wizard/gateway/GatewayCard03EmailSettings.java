/*
 * Assembles the email notification settings card by creating its view and a presenter bound to the
 * wizard, this card and that view, then registering the presenter with the base card.
 */
package com.hp.ipg.vca.gdt.wizard.web.client.wizard.gateway;

import com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.AbstractCard;
import com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.IWizard;

/**
 * Product specific implementation of the Email notification settings card.
 */
public class GatewayCard03EmailSettings extends AbstractCard {

  /**
   * Constructor.
   */
  public GatewayCard03EmailSettings(final IWizard wizard) {
    GatewayCard03EmailSettingsView view = new GatewayCard03EmailSettingsView();
    setPresenter(new GatewayCard03EmailSettingsPresenter(wizard, this, view));
  }

}
