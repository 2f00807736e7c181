package com.hp.ipg.vca.gdt.wizard.web.client.wizard.gateway;

import com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.ICardPresenter;

/**
 * Represents the presentation interface of email gateway selection card.
 */
public interface IGatewayCard01ServerSelectionPresenter extends ICardPresenter
{

  //----------------------------------------------------------------------------------------------
  // Public methods
  //----------------------------------------------------------------------------------------------

  /**
   * Handles the event of the refresh button clicked.
   */
  public void refreshButtonClicked();

  /**
   * Add button in the Add list dialog was clicked.
   */
  public void userAddButtonClicked();
  
  /**
   * User selected or unselected gateway.
   * 
   * @param rowId
   *          The row id.
   * @param selected
   *          True if user selected gateway, false if user unselected it.
   * @param fireEvent
   *          True if events should be fired for the change.
   */
  public void gatewaySelectionChanged(String rowId, boolean selected, boolean fireEvent);

}
