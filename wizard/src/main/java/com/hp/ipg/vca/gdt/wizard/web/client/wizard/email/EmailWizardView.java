package com.hp.ipg.vca.gdt.wizard.web.client.wizard.email;

import com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.AbstractWizardView;

/**
 * Gives the email wizard its own view type; all behaviour is inherited.
 */
public class EmailWizardView extends AbstractWizardView {

    // Note that this class is EMPTY intentionally, as the work is
    // delegated to the AbstractWizardView class.

}
