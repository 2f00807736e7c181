package com.hp.ipg.vca.gdt.wizard.web.client.console;

import com.allen_sauer.gwt.log.client.Log;
import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.user.client.ui.Button;
import com.google.gwt.user.client.ui.FlexTable;
import com.google.gwt.user.client.ui.FocusWidget;
import com.google.gwt.user.client.ui.HasHTML;
import com.google.gwt.user.client.ui.HasText;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.UIObject;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.google.gwt.user.client.ui.Widget;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * Class help construct panels for use in the pre-wizard  
 * portion on the web console.
 */
abstract public class AbstractPreWizardPanel extends VerticalPanel implements IPreWizardPanel
  {
  /**
   * Set of well known pre wizard panel widget ids.
   */
  protected interface PreWizard
    {
    /**
     * widget id for the main container panel
     */
    String CONTAINER_PANEL = "pre-wizard-panel-container-panel";

    /**
     * the Continue button id
     */
    String CONTINUE_BTN = "pre-wizard-panel-continue-button";

    /**
     * the button panel id
     */
    String BUTTON_PANEL = "pre-wizard-panel-button-panel";
    }

  /**
   * Derived panels implement this method to create and add 
   * all the desired widgets to the panel.
   */
  abstract protected void addDerivatePanelWidgets();
  
  /**
   * Derived panels implement this method to add style names 
   * to the widgets of the panel.
   */
  abstract protected void addPanelWidgetStyleNames();
  
  /**
   * The panel container widget and component class specific style id.
   */
  private String _panelId;
  
  /**
   * The container panel for the derived class widgets.
   */
  private VerticalPanel _containerPanel = new VerticalPanel();
  
  /**
   * The flex table used to align derived panels widgets.
   */
  private FlexTable _containerTable = new FlexTable();
  
  /**
   * The table row index controlling how widgets are added to the table.
   */
  private int _lastRowIndex;
  
  /**
   * The continue button for the panel.
   */
  private Button _continueBtn = new Button("[Continue]");
  
  /**
   * Panel to contain the continue button.
   */
  private HorizontalPanel _buttonPanel = new HorizontalPanel();
  
  /**
   * State of the panel that can be queried via the pre-wizard panel interface.
   */
  private boolean _isPanelEnabled;
  
  /**
   * The map of widgets by id for the derived panel,
   * because a map is used ElementId must be unique at the class level.
   */
  private Map<String, Widget> _widgets = new HashMap<String, Widget>();

  /**
   * Pre-wizard panel handlers registered to receive update when a button 
   * on the panel is clicked.
   */
  private List<IPreWizardPanelHandler> _handlers = new Vector<IPreWizardPanelHandler>();
  
  /** 
   * Constructor for the pre-wizard panel that has a flex table used 
   * to align derived panels widgets. 
   */
  public AbstractPreWizardPanel(String panelId, boolean showButtonPanel)
    {
    super();
    
    _panelId = panelId;
    // Row indexes start at 0. Only widgets added with addToContainer consume a row.
    _lastRowIndex = 0;
    _isPanelEnabled = true;
    
    // initializePanel calls the abstract addDerivatePanelWidgets and addPanelWidgetStyleNames from
    // this constructor. They run before any subclass field initializers, so subclass fields are
    // still unset inside them.
    initializePanel(showButtonPanel);
    }
  
  /**
   * @see com.hp.ipg.vca.gdt.wizard.web.client.console.IPreWizardPanel#addHandler(
   *      com.hp.ipg.vca.gdt.wizard.web.client.console.IPreWizardPanelHandler)
   */
  final synchronized public void addHandler(IPreWizardPanelHandler handler)
    {
    _handlers.add(handler);
    }
  
  /**
   * Sets the specified widget stylePrimaryName by its id 
   * registered with the derived panel.
   * 
   * @param widgetId the id of the widget to have its style name changed
   * @param styleName the name of the style to set on the widget
   */
  final public void setWidgetStylePrimaryName(String widgetId, String styleName)
    {
    Widget widget = _widgets.get(widgetId);
    if (widget != null)
      {
      widget.setStylePrimaryName(styleName);
      }
    }
  
  /**
   * @see com.hp.ipg.vca.gdt.wizard.web.client.console.IPreWizardPanel#removeHandler(
   *      com.hp.ipg.vca.gdt.wizard.web.client.console.IPreWizardPanelHandler)
   */
  final synchronized public void removeHandler(IPreWizardPanelHandler handler)
    {
    _handlers.remove(handler);
    }
  
  /**
   * @see com.hp.ipg.vca.gdt.wizard.web.client.console.IPreWizardPanel#isPreWizardPanelEnabled()
   */
  public boolean isPreWizardPanelEnabled()
    {
    return _isPanelEnabled;
    }
  
  /**
   * @see com.hp.ipg.vca.gdt.wizard.web.client.console.IPreWizardPanel#setPreWizardPanelEnabled(
   *      boolean, boolean, boolean)
   */
  public void setPreWizardPanelEnabled(boolean enable, boolean continueButtonState, boolean propagate)
    {
    _isPanelEnabled = enable;
    
    // The Continue button's state is always set here, whether or not propagate is true.
    boolean continueEnabled = (continueButtonState) ? _isPanelEnabled : !_isPanelEnabled;
    setWidgetEnabled(PreWizard.CONTINUE_BTN, continueEnabled);
    
    // With propagate false, only the Continue button changes. The derived panel's own widgets keep
    // their current state.
    if (propagate)
      {
      setDerivatePanelEnabled(enable);
      }
    }

  /**
   * Method to aid derived panels in changing states.
   * 
   * @param enable te state of the derived panel
   */
  abstract protected void setDerivatePanelEnabled(boolean enable);
  
  /**
   * @return list of pre-wizard panel handlers
   */
  protected List<IPreWizardPanelHandler> getHandlers()
    {
    // This returns the backing list itself, so changes made through it affect who is notified.
    return _handlers;
    }
  
  /**
   * Notifies all the registered pre-wizard panel handlers 
   * of a button on the panel has been clicked. 
   * 
   * @param panelId the id of pre-wizard panel with the last button clicked
   * @param buttonId the id of the button clicked
   */
  final synchronized protected void notifyPreWizardPanelButtonClicked(String panelId, String buttonId)
    {
    // Handlers must not call addHandler or removeHandler while being notified. The Vector iterator
    // is fail-fast and would throw ConcurrentModificationException.
    for (IPreWizardPanelHandler handler : _handlers)
      {
      handler.preWizardPanelButtonClicked(panelId, buttonId);
      }
    }
  
  /**
   * @see com.hp.ipg.vca.gdt.wizard.web.client.console.IPreWizardPanel#isWidgetEnabled(
   *      java.lang.String)
   */
  public boolean isWidgetEnabled(String widgetId)
    {
    boolean enabled = false;

    // The widget under this id must be a FocusWidget, or the cast throws ClassCastException. An
    // unknown id returns false.
    FocusWidget uiObjectWidget = (FocusWidget)getUIObjectWidget(widgetId);
    if (uiObjectWidget != null)
      {
      enabled = uiObjectWidget.isEnabled();
      }
    else
      {
      Log.debug("called isWidgetEnabled() with and unknown widget id: " + widgetId);
      }
    return enabled;
    }
  
  /**
   * @see com.hp.ipg.vca.gdt.wizard.web.client.console.IPreWizardPanel#getWidgetHTML(
   *      java.lang.String)
   */
  public String getWidgetHTML(String widgetId)
    {
    String html = null;

    HasHTML hasHTMLWidget = getHasHTMLWidget(widgetId);
    if (hasHTMLWidget != null)
      {
      // The result is trimmed, so surrounding whitespace from setWidgetHTML is not returned. An
      // unknown id yields null.
      html = hasHTMLWidget.getHTML().trim();
      }
    else
      {
      Log.debug("called getWidgetHTML() with and unknown widget id: " + widgetId);
      }
    return html;
    }
  
  /**
   * @see com.hp.ipg.vca.gdt.wizard.web.client.console.IPreWizardPanel#getWidgetText(
   *      java.lang.String)
   */
  public String getWidgetText(String widgetId)
    {
    String text = null;

    HasText hasTextWidget = getHasTextWidget(widgetId);
    if (hasTextWidget != null)
      {
      // The result is trimmed, as in getWidgetHTML. The widget under this id must implement
      // HasText, or the cast in getHasTextWidget fails.
      text = hasTextWidget.getText().trim();
      }
    else
      {
      Log.debug("called getWidgetText() with and unknown widget id: " + widgetId);
      }
    return text;
    }
  
  /**
   * @see com.hp.ipg.vca.gdt.wizard.web.client.console.IPreWizardPanel#getWidgetTitle(
   *      java.lang.String)
   */
  public String getWidgetTitle(String widgetId)
    {
    String title = null;

    UIObject uiObjectWidget = getUIObjectWidget(widgetId);
    if (uiObjectWidget != null)
      {
      title = uiObjectWidget.getTitle();
      }
    else
      {
      Log.debug("called getWidgetTitle() with and unknown widget id: " + widgetId);
      }
    return title;
    }
  
  /**
   * @see com.hp.ipg.vca.gdt.wizard.web.client.console.IPreWizardPanel#setWidgetEnabled(
   *      java.lang.String, boolean)
   */
  public void setWidgetEnabled(String widgetId, boolean enabled)
    {
    // The widget under this id must be a FocusWidget. The Continue button always qualifies because
    // it is a Button.
    FocusWidget uiObjectWidget = (FocusWidget)getUIObjectWidget(widgetId);
    if (uiObjectWidget != null)
      {
      uiObjectWidget.setEnabled(enabled);
      }
    else
      {
      Log.debug("called setWidgetEnabled() with and unknown widget id: " + widgetId);
      }
    }

  /**
   * @see com.hp.ipg.vca.gdt.wizard.web.client.console.IPreWizardPanel#setWidgetText(
   *      java.lang.String, java.lang.String)
   */
  public void setWidgetText(String widgetId, String text)
    {
    HasText hasTextWidget = getHasTextWidget(widgetId);
    if (hasTextWidget != null)
      {
      hasTextWidget.setText(text);
      }
    else
      {
      Log.debug("called setWidgetText() with and unknown widget id: " + widgetId);
      }
    }
  
  /**
   * @see com.hp.ipg.vca.gdt.wizard.web.client.console.IPreWizardPanel#setWidgetHTML(
   *      java.lang.String, java.lang.String)
   */
  public void setWidgetHTML(String widgetId, String html)
    {
    HasHTML hasHTMLWidget = getHasHTMLWidget(widgetId);
    if (hasHTMLWidget != null)
      {
      hasHTMLWidget.setHTML(html);
      }
    else
      {
      Log.debug("called setWidgetHTML() with and unknown widget id: " + widgetId);
      }
    }

  /**
   * @see com.hp.ipg.vca.gdt.wizard.web.client.console.IPreWizardPanel#setWidgetTitle(
   *      java.lang.String, java.lang.String)
   */
  public void setWidgetTitle(String widgetId, String title)
    {
    UIObject uiObjectWidget = getUIObjectWidget(widgetId);
    if (uiObjectWidget != null)
      {
      uiObjectWidget.setTitle(title);
      }
    else
      {
      Log.debug("called setWidgetTitle() with and unknown widget id: " + widgetId);
      }
    }
  
  /**
   * Adds the specified widget to the internal collection keyed 
   * by the id of the widget. Also setups the widget style 
   * so that methods can easily lookup the widget by its id.
   * 
   * @param widgetId the id of the widget added to the derived panel
   * @param widget the widget added to the derived panel
   * @param addStyleName adds the widget id as the widget style name
   * @param addToContainer adds the widet to the container panel
   */
  final protected void addPanelWidget(String widgetId, Widget widget, boolean addStyleName, boolean addToContainer)
    {
    // The first registration for an id wins. A duplicate is only logged, and the second widget is
    // neither styled nor added to the table.
    if (_widgets.containsKey(widgetId))
      {
      Log.debug("called addPanelWidget() with a duplicate widget id: " + widgetId);
      }
    else
      {
      _widgets.put(widgetId, widget);

      if (addStyleName)
        {
        widget.addStyleName(widgetId);
        }
      
      if (addToContainer)
        {
        // Each contained widget gets its own row in column 0. For example, three calls with
        // addToContainer true, false, true fill rows 0 and 1, and _lastRowIndex ends at 2.
        _containerTable.setWidget(_lastRowIndex, 0, widget);  
        _lastRowIndex++;
        }
      }
    }
  
  /**
   * Gets the specified widget from the internal collection 
   * keyed by the id of the widget. 
   * 
   * @param widgetId the id of the widget
   * @return the widget added to the derived panel by widget id or null if not found
   */
  final protected Widget getWidget(String widgetId)
    {
    Widget widget = null;
    
    if (_widgets.containsKey(widgetId))
      {
      widget = _widgets.get(widgetId);
      }
    return widget;
    }
  
  /**
   * Gets the specified hasText widget from the internal collection 
   * keyed by the id of the widget. 
   * 
   * @param widgetId the id of the widget
   * @return the widget added to the derived panel by widget id or null if not found
   */
  private HasText getHasTextWidget(String widgetId)
    {
    HasText text = null;
    
    if (_widgets.containsKey(widgetId))
      {
      // The cast is only as good as the registered widget. A non-HasText widget under this id
      // throws ClassCastException.
      text = (HasText)_widgets.get(widgetId);
      }
    return text;
    }
  
  /**
   * Gets the specified hasHTML widget from the internal collection 
   * keyed by the id of the widget. 
   * 
   * @param widgetId the id of the widget
   * @return the widget added to the derived panel by widget id or null if not found
   */
  private HasHTML getHasHTMLWidget(String widgetId)
    {
    HasHTML html = null;
    
    if (_widgets.containsKey(widgetId))
      {
      html = (HasHTML)_widgets.get(widgetId);
      }
    return html;
    }
  
  /**
   * Gets the specified UIObject widget from the internal collection 
   * keyed by the id of the widget. 
   *
   * @param widgetId the id of the widget
   * @return the widget added to the derived panel by widget id or null if not found
   */
  private UIObject getUIObjectWidget(String widgetId)
    {
    UIObject object = null;
    
    if (_widgets.containsKey(widgetId))
      {
      object = _widgets.get(widgetId);
      }
    return object;
    }
  
  /**
   * Initializes the wizard panel with the widgets, if specified the
   * button panel widgets, and widgets handlers. 
   * 
   * @param showButtonPanel add the button panel containing the Continue button
   */
  private void initializePanel(boolean showButtonPanel)
    {
    // Derived widgets are registered first. The put below then overwrites any derived widget that
    // used the CONTINUE_BTN id.
    addDerivatePanelWidgets();
    initializeWidgetHandlers();

    // The Continue button is registered even when the button panel is hidden, so the widget
    // accessors still work on it.
    _widgets.put(PreWizard.CONTINUE_BTN, _continueBtn);
    
    _containerPanel.addStyleName(PreWizard.CONTAINER_PANEL);
    _containerPanel.add(_containerTable);
    add(_containerPanel);
    
    if (showButtonPanel)
      {
      _buttonPanel.setHorizontalAlignment(ALIGN_CENTER);
      _buttonPanel.addStyleName(PreWizard.BUTTON_PANEL);
      _buttonPanel.add(_continueBtn);
      add(_buttonPanel);
      }
    
    // This runs last so that style names can be applied to every widget, including the Continue
    // button.
    addPanelWidgetStyleNames();
    }
  
  /**
   * Initializes the click handler of the Continue button.
   */
  private void initializeWidgetHandlers()
    {
    _continueBtn.addClickHandler(new ClickHandler()
      {
      public void onClick(ClickEvent event)
        {
        // The panel id is captured at click time from the field, so handlers learn which panel's
        // Continue was clicked.
        notifyPreWizardPanelButtonClicked(_panelId, PreWizard.CONTINUE_BTN);
        }
      });
    }
  }
