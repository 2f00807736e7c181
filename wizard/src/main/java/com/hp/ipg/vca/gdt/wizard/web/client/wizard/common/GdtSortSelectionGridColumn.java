package com.hp.ipg.vca.gdt.wizard.web.client.wizard.common;

/**
 * <b>Title:</b>            GdtSortSelectionGridColumn.java<br>
 * <b>Description:</b>      Wrapper for the Sort Selection Grid column.  Contains a
 *                          {@linkplain GdtSortSelectionGridColumnHeader wrapped Button} that
 *                          holds the value of the column.
 */
public class GdtSortSelectionGridColumn
{
  ///////////////////////////////////////////////////////////////////////////////
  /*----  Attributes  -----------------------------------------*/
  ///////////////////////////////////////////////////////////////////////////////
  private String _id;
  private int _index;
  private GdtSortSelectionGridColumnHeader _headerButton;
  /**
   * Space-separated list of column style names. It starts empty and only addStyleName and
   * removeStyleName change it. This class never applies it to a widget; callers read it through
   * getColumnStyleName.
   */
  private String _columnStyle;

  ///////////////////////////////////////////////////////////////////////////////
  /*----  Constructors  ---------------------------------------*/
  ///////////////////////////////////////////////////////////////////////////////
  /**
   * Constructor
   *
   * @param id                      The column's id
   * @param title                   The column's title
   * @param index                   The column's index
   */
  public GdtSortSelectionGridColumn(String id, String title, int index)
  {
    _id = id;
    _index = index;
    _columnStyle = "";
    // The header is built last so the id and index are already set if it reads them back through
    // this column. The header keeps a reference to this column.
    _headerButton = new GdtSortSelectionGridColumnHeader(this, title, index);
  }

  ///////////////////////////////////////////////////////////////////////////////
  /*----  Public Methods  -------------------------------------*/
  ///////////////////////////////////////////////////////////////////////////////
  /**
   * Adds the given style to the HTML code for the column header button.
   *
   * @param style               The style to be added
   */
  public final void addColumnHeaderStyleName(String style)
  {
    _headerButton.addStyleName(style);
  }

  /**
   * Adds the given style to the HTML code for the column.
   *
   * @param style               The style to be added
   */
  public final void addColumnStyleName(String style)
  {
    // Unlike addColumnHeaderStyleName, this changes only the stored column style string, not the
    // header button.
    addStyleName(style);
  }

  /**
   * Returns the column caption.
   *
   * @return                    The column caption
   */
  public final String getCaption ()
  {
    // The caption comes back trimmed, so it can differ from the text given to setCaption by
    // leading or trailing spaces.
    return _headerButton.getText().trim ();
  }

  /**
   * Returns the column's header button.
   *
   * @return                    The column header button
   */
  public final GdtSortSelectionGridColumnHeader getColumnHeaderButton()
  {
    return _headerButton;
  }

  /**
   * Returns the column header's style.
   *
   * @return                    The column header's style name
   */
  public final String getColumnHeaderStyleName()
  {
    // This is the button's own style string, kept apart from the column style returned by
    // getColumnStyleName.
    return _headerButton.getStyleName();
  }

  /**
   * Returns the column's style.
   *
   * @return                    The column's style name
   */
  public final String getColumnStyleName()
  {
    return _columnStyle;
  }

  /**
   * Returns the column's id.
   *
   * @return                    The column's id
   */
  public final String getId()
  {
    return _id;
  }

  /**
   * Returns the column's index.
   *
   * @return                    The column's index
   */
  public final int getIndex()
  {
    return _index;
  }

  /**
   * Returns the order the column should be sorted by.
   *
   * @return                    The sort order of the column
   */
  public final GdtSortSelectionGridColumnHeader.ColumnSortOrder getSortOrder()
  {
    // Only the header button tracks the sort order; the column just reads it through.
    return _headerButton.getColumnSortOrder();
  }

  /**
   * Removes the given style to the HTMl code for the column header button.
   *
   * @param style               The style to be removed
   */
  public final void removeColumnHeaderStyleName(String style)
  {
    _headerButton.removeStyleName(style);
  }

  /**
   * Removes the given style to the HTMl code for the column.
   *
   * @param style               The style to be removed
   */
  public final void removeColumnStyleName(String style)
  {
    removeStyleName(style);
  }

  /**
   * Resets the column's sort order.
   */
  public final void resetSortOrder()
  {
    _headerButton.resetColumnSortOrder();
  }

  /**
   * Sets the column caption text
   *
   * @param text                The text to put in the column header
   */
  public final void setCaption(String text)
  {
    _headerButton.setText(text);
  }

  /**
   * Enables the user interface elements of the column.
   *
   * @param enabled             If true, enables the column; if false, disables
   *                            the column
   */
  public void setEnabled(boolean enabled)
  {
    // Enable or disable the column header button.
    _headerButton.setEnabled(enabled);
  }

  ///////////////////////////////////////////////////////////////////////////////
  /*----  Private Methods  ------------------------------------*/
  ///////////////////////////////////////////////////////////////////////////////
  /**
   * Adds the given style to the HTML code for the column.
   *
   * @param newStyleName        The name of the style to be added
   */
  private void addStyleName(String newStyleName)
  {
    // Trim any excess spaces
    String styleName = newStyleName.trim();

    // Get the complete classname string
    String fullStyleName = _columnStyle;

    // Does this style exist in the classname?
    int startStylePos = fullStyleName.indexOf(styleName);
    // A hit counts only as a whole name: the string start or a space on its left, and the string
    // end or a space on its right. Example: adding "cell" to "grid-cell cell" skips the hit at 5,
    // which follows '-', and accepts the one at 10.
    while (startStylePos != -1)
    {
      // Check for start style position at beginning of the classname or
      // there is a space before the start position
      if (startStylePos == 0 || fullStyleName.charAt(startStylePos - 1) == ' ')
      {
        // Check for end of string or space after the end style position
        int endStylePos = startStylePos + styleName.length();
        int fullStyleNameLen = fullStyleName.length();
        if (endStylePos == fullStyleNameLen ||
            (endStylePos < fullStyleNameLen && fullStyleName.charAt(endStylePos) == ' '))
        {
          // We have found the style name in the classname - break out of loop
          break;
        }
      }

      // Search for the style in the classname again
      startStylePos = fullStyleName.indexOf(styleName, startStylePos + 1);
    }

    // Append only when no whole-name match was found, so adding a name twice leaves the string
    // unchanged. Adding "grid" to "grid-cell" gives "grid-cell grid".
    if (startStylePos == -1)
    {
      // The style name was not found in the style name string, so add it to the end
      if (fullStyleName.length() > 0)
        fullStyleName += " ";

      // Add new style to the end of the classname string
      _columnStyle = fullStyleName + styleName;
    }
  }

  /**
   * Removes the given style from the HTML code for the column.
   *
   * @param styleName           The name of style to be removed
   */
  public final void removeStyleName(String styleName)
  {
    String fullStyleName = _columnStyle;

    // Does this style exists in the classname?
    int startStylePos = fullStyleName.indexOf(styleName);
    // This is the same whole-name search as in addStyleName, but the given name is not trimmed
    // first.
    while (startStylePos != -1)
    {
      // Check for start style position at beginning of the classname or
      // there is a space before the start position
      if (startStylePos == 0 || fullStyleName.charAt(startStylePos - 1) == ' ')
      {
        // Check for end of string or space after the end style position
        int endStylePos = startStylePos + styleName.length();
        int fullStyleNameLen = fullStyleName.length();
        if (endStylePos == fullStyleNameLen || (endStylePos < fullStyleNameLen &&
                                                fullStyleName.charAt(endStylePos) == ' '))
        {
          // We have found the style name in the classname - break out of loop
          break;
        }
      }

      // Search for the style in the classname again
      startStylePos = fullStyleName.indexOf(styleName, startStylePos + 1);
    }

    // Only the first whole-name match is removed. Trimming both sides and joining them with one
    // space keeps the list tidy: removing "b" from "a b c" gives "a c", and removing the only name
    // leaves an empty string.
    if (startStylePos != -1)
    {
      // Get everything before the style name and everything after the style name
      String styleBeforeMatchStyle = fullStyleName.substring(0, startStylePos).trim();
      String styleAfterMatchStyle = fullStyleName.substring(startStylePos + styleName.length()).trim();

      // Concatenate the beginning and end strings
      String newStyleName = "";
      if (styleBeforeMatchStyle.length() == 0)
      {
        newStyleName = styleAfterMatchStyle;
      }
      else if (styleAfterMatchStyle.length() == 0)
      {
        newStyleName = styleBeforeMatchStyle;
      }
      else
      {
        newStyleName = styleBeforeMatchStyle + " " + styleAfterMatchStyle;
      }

      // Set the new style string to the HTML code
      _columnStyle = newStyleName;
    }
  }


}
