package com.hp.ipg.vca.gdt.wizard.web.client.wizard.common;

/**
 * <b>Title:</b>            IGdtConfirmDialogCardPresenter.java<br>
 * <b>Description:</b>      Interface definition for a Gdt Confirm Dialog Card Presenter.
 */
public interface IGdtConfirmDialogCardPresenter
{
  ///////////////////////////////////////////////////////////////////////////////
  /*----  Public Methods  -------------------------------------*/
  ///////////////////////////////////////////////////////////////////////////////
  /**
   * Sets the text and tool tip values for the card's widgets.
   */
  void setConfirmDialogWidgetTextAndTooltips();

  /**
   * Handles the Yes click of the card's confirm dialog.
   */
  void confirmDialogYesClicked();

  /**
   * Handles the No click of the card's confirm dialog.
   */
  void confirmDialogNoClicked();
}
