/*
 * Callbacks that the server settings card's view reports to its presenter when authentication is
 * toggled or when the gateway value or entry type changes.
 */
package com.hp.ipg.vca.gdt.wizard.web.client.wizard.gateway;

import com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.ICardPresenter;
import com.hp.ipg.vca.gdt.wizard.web.client.wizard.gateway.GatewayCard02ServerSettingsView.EntryType;

/**
 * The presenter interface for the gateway wizard server settings step.
 */
public interface IGatewayCard02ServerSettingsPresenter extends ICardPresenter
{
   
   void authenticationRequiredCheckBoxClicked(boolean authenticationRequired);

   /**
    * The argument tells which kind of entry the changed value is.
    */
   void gatewayValueChanged(EntryType enteredValueType);

   void gatewayEntryTypeChanged();
   
}
