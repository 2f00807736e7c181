package com.hp.ipg.vca.gdt.wizard.web.client.wizard.gateway;

import com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.IWizard;

/**
 * The wizard interface for the Gateway wizard.
 */
public interface IGatewayWizard extends IWizard
{
   
}
