package com.hp.ipg.vca.gdt.wizard.web.client.wizard.common;

/**
 * <b>Title:</b>            ICardGdtReportGridView.java<br>
 * <b>Description:</b>      Card interface methods for cards that contain a
 *                          {@linkplain GdtReportGrid report grid}.
 */
public interface ICardGdtReportGridView extends ICardView
{
  ///////////////////////////////////////////////////////////////////////////////
  /*----  Public Methods  -------------------------------------*/
  ///////////////////////////////////////////////////////////////////////////////
  /**
   * Adds the given style to the HTML code for the text description cell in the
   * grid.
   *
   * @param style               The style to be added
   */
  void addGridDescriptionStyle(String style);

  /**
   * Adds the given style to the HTML code for the panel that displays the text
   * description in the grid.
   *
   * @param style               The style to be added
   */
  void addGridDescriptionPanelStyle(String style);

  /**
   * Adds the given style to the HTML code for the icon cell in the grid.
   *
   * @param style               The style to be added
   */
  void addGridImageStyle(String style);

  /**
   * Adds the given style to the HTML code for the panel that displays the icon
   * in the grid.
   *
   * @param style               The style to be added
   */
  void addGridImagePanelStyle(String style);

  /**
   * Adds the given style to the HTML code for the cell that displays the value
   * in the grid.
   *
   * @param style               The style to be added
   */
  void addGridValueStyle(String style);

  /**
   * Adds the given style to the HTML code for the panel that displays the value
   * in the grid.
   *
   * @param style               The style to be added
   */
  void addGridValuePanelStyle(String style);

  /**
   * Adds a field to the {@linkplain GdtReportGrid report grid} on the card.
   *
   * @param id          The unique id for the field
   * @param description The text description displayed before the value
   */
  void addGridReportField(String id, String description);

  /**
   * Adds a field to the {@linkplain GdtReportGrid report grid} on the card.
   *
   * @param id          The unique id for the field
   * @param description The text description displayed before the value
   * @param value       The text description displayed for the value
   */
  void addGridReportField(String id, String description, String value);

  /**
   * Removes all fields from the {@linkplain GdtReportGrid report grid} on the
   * card.
   */
  void clearGridReportFields();
}
