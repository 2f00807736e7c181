package com.hp.ipg.vca.gdt.wizard.web.client.wizard.common;

import com.google.gwt.user.client.ui.Widget;

/**
 * <b>Title:</b>            GdtWidgetWithTabIndex.java<br>
 * <b>Description:</b>      Encapsulates a widget object and its tab order index number.
 */
public class GdtWidgetWithTabIndex
{
  ///////////////////////////////////////////////////////////////////////////////
  /*----  Attributes  -----------------------------------------*/
  ///////////////////////////////////////////////////////////////////////////////
  private Widget _widget;
  /**
   * A tab index of -1 means none has been set. The widget is null until setObject is called.
   */
  private int _tabIndex;

  ///////////////////////////////////////////////////////////////////////////////
  /*----  Constructors  ---------------------------------------*/
  ///////////////////////////////////////////////////////////////////////////////
  /**
   * Public constructor.
   */
  public GdtWidgetWithTabIndex()
  {
    // Default constructor
    _tabIndex = -1;
  }

  ///////////////////////////////////////////////////////////////////////////////
  /*----  Public Methods  -------------------------------------*/
  ///////////////////////////////////////////////////////////////////////////////
  /**
   * Returns the widget's tab order index value.
   *
   * @return                    The widget's tab order index value
   */
  public int getTabIndex()
  {
    // This class only pairs the two values; it never applies the tab index to the widget.
    return _tabIndex;
  }

  /**
   * Returns the widget object.
   *
   * @return                    The widget object
   */
  public Widget getObject()
  {
    return _widget;
  }

  /**
   * Sets the widget's tab order index value.
   *
   * @param tabIndex            The widget's tab order index value
   */
  public final void setTabIndex(int tabIndex)
  {
    _tabIndex = tabIndex;
  }

  /**
   * Sets the widget object.
   *
   * @param widget              The widget object
   */
  public final void setObject(Widget widget)
  {
    _widget = widget;
  }
}
