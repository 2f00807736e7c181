/*
 * Operations a presenter uses on the server settings card's view: enabling and querying the
 * authentication fields, reading the chosen entry type, and filling the list box.
 */
package com.hp.ipg.vca.gdt.wizard.web.client.wizard.gateway;

import com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.ICardView;
import com.hp.ipg.vca.gdt.wizard.web.client.wizard.gateway.GatewayCard02ServerSettingsView.EntryType;

/**
 * The view interface for a particular step in the gateway wizard.
 */
public interface IGatewayCard02ServerSettingsView extends ICardView
{
   
   boolean areAuthenticationFieldsEnabled();
   
   void setAuthenticationFieldsEnabled(boolean authenticationFieldsEnabled);
   
   EntryType getEnteredValueType();
   
   /**
    * Each list box item pairs an EntryType with its displayed text.
    */
   void addListBoxItem(EntryType type, String text);
   
}
