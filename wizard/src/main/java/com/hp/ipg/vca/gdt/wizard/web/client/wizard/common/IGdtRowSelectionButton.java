package com.hp.ipg.vca.gdt.wizard.web.client.wizard.common;

/**
 * <b>Title:</b>            IGdtRowSelectionButton.java<br>
 * <b>Description:</b>      Interface for all buttons that can be used for selection of
 *                          {@linkplain GdtSortSelectionGrid SortSelectionGrid} rows.
 */
public interface IGdtRowSelectionButton
{
  ///////////////////////////////////////////////////////////////////////////////
  /*----  Public Methods  -------------------------------------*/
  ///////////////////////////////////////////////////////////////////////////////
  /**
   * Returns the id of the row selection button
   *
   * @return                    The id of the row selection button
   */
  String getId();

  /**
   * Returns the row associated with the button.
   *
   * @return                    The row associated with the button
   */
  GdtSortSelectionGridRow getRow();

  /**
   * Returns whether the row is enabled.
   *
   * @return                    True if enabled
   */
  boolean isEnabled();

  /**
   * Returns whether the row is selected.
   *
   * @return                    True if selected
   */
  boolean isSelected();

  /**
   * Sets the enabled state of the select indicator in the row.
   *
   * @param enabled             State of the select indicator in the row
   */
  void setEnabled(boolean enabled);

  /**
   * Sets the selected state of the row.
   *
   * @param selected            State of the row
   */
  void setSelected(boolean selected);

  /**
   * Sets the tool tip of the row.
   *
   * @param tooltip             Tool tip of the row
   */
  void setTooltip(String tooltip);

  /**
   * Sets the visible state of the row.
   *
   * @param visible             State of the row
   */
  void setVisible(boolean visible);
}
