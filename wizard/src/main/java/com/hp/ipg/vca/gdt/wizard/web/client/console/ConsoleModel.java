package com.hp.ipg.vca.gdt.wizard.web.client.console;

import com.hp.ipg.vca.gdt.wizard.web.client.wizard.email.EmailWizardModel;

/**
 * Represents the Model piece of the Model-View-Presenter design 
 * pattern for the main GDT console.
 */
public class ConsoleModel extends EmailWizardModel implements IConsoleModel
  {
  }
