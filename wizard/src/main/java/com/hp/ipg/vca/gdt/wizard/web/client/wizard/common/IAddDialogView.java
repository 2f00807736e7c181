package com.hp.ipg.vca.gdt.wizard.web.client.wizard.common;

/**
 * Lets a presenter show, hide, label and read an add dialog. Widget text and tool tips are set by
 * widget name. The entered value comes back as a string, and its AddDialog.EntryType is read
 * separately.
 */
public interface IAddDialogView
{

  ///////////////////////////////////////////////////////////////////////////////
  /*----  Public Methods  -------------------------------------*/
  ///////////////////////////////////////////////////////////////////////////////
  /**
   * Shows the add view dialog box
   */
  void showAddDialog();

  /**
   * Closes the add view dialog box
   */
  void hideAddDialog();

  /**
   * Returns the contents of an AddDialog
   *
   * @return The contents of an AddDialog
   */
  String getAddDialogValue();

  /**
   * Returns the type of an AddDialog
   *
   * @return The type of an AddDialog
   */
  AddDialog.EntryType getAddDialogValueType();

  /**
   * Sets the add view dialog box caption
   *
   * @param caption The add view dialog box caption
   */
  void setAddDialogDialogCaption(String caption);

  /**
   * Sets the add view dialog box widget text
   *
   * @param widgetName The add view dialog box widget name
   * @param text The add view dialog box widget text
   */
  void setAddDialogWidgetText(String widgetName, String text);

  /**
   * Sets the add view dialog box widget tooltip
   *
   * @param widgetName The add view dialog box widget name
   * @param tooltip The add view dialog box widget tooltip
   */
  void setAddDialogWidgetTooltip(String widgetName, String tooltip);
}
