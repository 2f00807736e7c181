package com.hp.ipg.vca.gdt.wizard.web.client.wizard.common;

import com.hp.ipg.vca.gdt.wizard.web.client.IGdtPresenter;

/**
 * Receives the OK and Cancel clicks from an add dialog, in addition to the general presenter
 * methods.
 */
public interface IAddDialogPresenter extends IGdtPresenter
{
  ///////////////////////////////////////////////////////////////////////////////
  /*----  Public Methods  -------------------------------------*/
  ///////////////////////////////////////////////////////////////////////////////

  /**
   * Handles the OK click in an add dialog box.
   */
  void manualEntryDialogOkClicked();

  /**
   * Handles the Cancel click in an add dialog box.
   */
  void manualEntryDialogCancelClicked();

}
