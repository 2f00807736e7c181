package com.hp.ipg.vca.gdt.wizard.web.client.console;

import com.hp.ipg.vca.gdt.wizard.web.client.wizard.email.IEmailWizardModel;

/*******************************************************************************
 * This interface defines the backend data model used by the console. It adds
 * nothing to the email wizard model it extends.
 * 
 */

public interface IConsoleModel extends IEmailWizardModel
{
}
