package com.hp.ipg.vca.gdt.wizard.web.client.wizard.common;

/**
 * Receives the name of the add dialog whose button was clicked.
 */
public interface IAddDialogButtonClickEventHandler
{
  ///////////////////////////////////////////////////////////////////////////////
  /*----  Public Methods  -------------------------------------*/
  ///////////////////////////////////////////////////////////////////////////////
  /**
   * Handles a button click in an add dialog box.
   *
   * @param dialogName  The name of the dialog box
   */
  void addDialogButtonClickEvent(String dialogName);
}
