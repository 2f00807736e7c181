package com.hp.ipg.vca.gdt.wizard.web.client.wizard.common;

/**
 * <b>Title:</b>            ICardAddOrRemoveView.java<br>
 * <b>Description:</b>      Card interface methods for a shared Add or Remove card.
 */
public interface ICardAddOrRemoveView extends ICardView
{
  ///////////////////////////////////////////////////////////////////////////////
  /*----  Enums  ----------------------------------------------*/
  ///////////////////////////////////////////////////////////////////////////////
  /**
   * Defines the type of add or remove selection the user made.
   */
  public enum AddRemoveSelection { NOT_SET, ADD, REMOVE }

  ///////////////////////////////////////////////////////////////////////////////
  /*----  Public Methods  -------------------------------------*/
  ///////////////////////////////////////////////////////////////////////////////
  /**
   * Adds a quick set row to the grid.
   *
   * @param id                  Quick Set's row id
   * @param name                Quick Set's name
   * @param description         Quick Set's description
   * @param quickSetMessage     Quick Set's message
   * @param iconResourceName    Quick Set's resource image name
   * @param enabled             Quick Set's enabled state
   * @return                    Quick Set row object
   */
  GdtSortSelectionGridRow addQuickSetRowToGrid(String id, String name, String description,
                                               String quickSetMessage, String iconResourceName, boolean enabled);

  /**
   * Clears the quick set selections.
   */
  void clearQuickSetSelections();

  /**
   * Clears the Quick Sets in the Grid.
   *
   * @param resetSortColumn   whether the grid's sort column is reset
   * @param resetActiveColumn whether the grid's active column is reset
   */
  void clearQuickSetGridRows(boolean resetSortColumn, boolean resetActiveColumn);

  /**
   * Returns the id of the add/remove selection.
   *
   * @return                    The add/remove selection
   */
  AddRemoveSelection getAddRemoveAction();


  /**
   * Checks whether a quick set entry is enabled.
   *
   * @param id                  ID of the quick set to check
   * @return                    Returns true if quick set is enabled
   */
  boolean isGridRowEnabled(String id);

  /**
   * Sets the caption of a grid column.
   *
   * @param id                  The id of the column
   * @param caption             The caption of the column
   */
  void setGridColumnCaption(String id, String caption);

  /**
   * Sets whether the row is enabled for user-selection.  If a row is disabled,
   * it cannot be selected and is displayed in gray.
   *
   * @param id                  The id of the row
   * @param newState            If true, enables the row; if false, disables
   *                            the row
   */
  void setGridRowEnabled(String id, boolean newState);

  /**
   * Sets whether all rows are enabled for user-selection.  If a row is disabled,
   * it cannot be selected and is displayed in gray.
   *
   * @param newState            If true, enables the rows; if false, disables
   *                            the rows
   */
  void setAllGridRowsEnabled(boolean newState);

}
