package com.hp.ipg.vca.gdt.wizard.web.client.wizard.common;

/**
 * <b>Title:</b>            IGdtConfirmDialogCardView.java<br>
 * <b>Description:</b>      Interface definition for a Gdt Confirm Dialog Card View.
 */
public interface IGdtConfirmDialogCardView
{
  ///////////////////////////////////////////////////////////////////////////////
  /*----  Public Methods  -------------------------------------*/
  ///////////////////////////////////////////////////////////////////////////////
  /**
   * Displays the modal confirm dialog.
   */
  void showConfirmDialog();

  /**
   * Hides the card's confirm dialog.
   */
  void hideConfirmDialog();

  /**
   * Sets the widget's HTML snippet for the card's confirm dialog.
   *
   * @param id                  The id of the widget
   * @param text                The HTML text for the widget
   */
  void setConfirmDialogWidgetHTML(String id, String text);

  /**
   * Sets the widget's text for the card's confirm dialog.
   *
   * @param id                  The id of the widget
   * @param name                The text for the widget
   */
  void setConfirmDialogWidgetText(String id, String name);

  /**
   * Sets the tool tip for the widget in the card's confirm dialog.
   *
   * @param id                  The id of the widget
   * @param tooltip             The tool tip text for the widget
   */
  void setConfirmDialogWidgetTooltip(String id, String tooltip);

  /**
   * Sets the hyperlink url for the widget in the card's confirm dialog.
   *
   * @param id                  The id of the widget
   * @param url                 The url for the widget
   */
  void setConfirmDialogHyperlink(String id, String url);
}
