package com.hp.ipg.vca.gdt.wizard.web.client.wizard.email;

import com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.AbstractCard;
import com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.IWizard;

/**
 * Assembles a card that provides the user with a user interface for setting
 * the email settings to be associated with an email quick set.
*/
public class EmailCard08EmailSettings extends AbstractCard
   {
   /**
    * Constructor.
    *
    * @param wizard  a reference to the wizard that contains this card
    */
   public EmailCard08EmailSettings( IWizard wizard )
      {
      // The view is created first because the presenter's constructor needs it. The card keeps
      // only the presenter.
      EmailCard08EmailSettingsView view = new EmailCard08EmailSettingsView();

      setPresenter( new EmailCard08EmailSettingsPresenter( wizard, this, view ) );

      return;
      }
   }
