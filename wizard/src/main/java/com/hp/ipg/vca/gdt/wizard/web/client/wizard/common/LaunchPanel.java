package com.hp.ipg.vca.gdt.wizard.web.client.wizard.common;

import com.allen_sauer.gwt.log.client.Log;
import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.user.client.ui.FocusWidget;
import com.google.gwt.user.client.ui.HTML;
import com.google.gwt.user.client.ui.HasHTML;
import com.google.gwt.user.client.ui.HasText;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.Image;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.UIObject;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.google.gwt.user.client.ui.Widget;

import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.Vector;

/**
 * This is the default launch panel for the wizard. Displays a title, description and an image that launches the wizard
 *
 */
public class LaunchPanel extends VerticalPanel {

    /**
     * Identifiers for LaunchPanelWidgets
     */
    public interface LaunchPanelWidget {
        /**
         * Only IMAGE, TITLE and DESCRIPTION are put in the widget map. PANEL and PANEL_TWO_VISIBLE
         * never resolve through the by-id methods, which log and then do nothing or return null or
         * false.
         */
        String PANEL = "launch-panel";
        String IMAGE = "launch-panel-image";
        String TITLE = "launch-panel-title";
        String DESCRIPTION = "launch-panel-description";
        // Used to support the use of the Launch Panel for two different wizards.
        String PANEL_TWO_VISIBLE = "launch-panel-two-visible";
    }

    /** Unique Id */
    private String _id;

    /** Image  */
    private Image _image;

    /** Title */
    private Label _title;

    /** Panel which Image is added to */
    private VerticalPanel _imagePanel;

    /** Panel which Title is added to */
    private VerticalPanel _titlePanel;

    /** Panel which Image and Title Panels are added to */
    private HorizontalPanel _imageTitlePanel;

    /** Description Text */
    private HTML _description;

    /** Widgets contained within this panel */
    private SortedMap<String, Widget> _widgets;

    /** List of LaunchPanelHandlers */
    private List<ILaunchPanelHandler> _handlers;

    /** Whether a click on the image launches the wizard */
    private boolean _enabled = true;

    /**
     * LaunchPanel constructor
     *
     * @param id Unique id
     * @param image_url Image url
     */
    public LaunchPanel(String id, String image_url) {
        // The layout is a row holding the image and the vertically centred title, with the
        // description below it.
        super();

        // Set up the instant variables
        _image = new Image();
        _title = new Label();
        _imagePanel = new VerticalPanel();
        _titlePanel = new VerticalPanel();
        _imageTitlePanel = new HorizontalPanel();
        _description = new HTML();
        // The map is keyed by the LaunchPanelWidget ids; every by-id accessor looks its widget up
        // here.
        _widgets = new TreeMap<String, Widget>();
        // Duplicates are allowed, so a handler added twice is notified twice per click.
        _handlers = new Vector<ILaunchPanelHandler>();

        // Save the id
        _id = id;

        // Add a click handler for the image
        _image.addClickHandler(
            new ClickHandler() {
                public void onClick(ClickEvent event) {
                    // Every registered handler gets this panel's id, so one handler can tell
                    // several launch panels apart.
                    if (_enabled) {
                        notifyLaunchWidgetClicked();
                    }
                }}
        );

        // Initialize the widgets map
        _widgets.put(LaunchPanelWidget.IMAGE, _image);
        // Each entry must implement whatever interface the accessor casts to, or that accessor
        // throws ClassCastException for that id.
        _widgets.put(LaunchPanelWidget.TITLE, _title);
        _widgets.put(LaunchPanelWidget.DESCRIPTION, _description);

        // Populate the widgets with placeholder text
        _title.setText("[Title]");
        // The placeholder text stays until the caller sets real text through setWidgetText or
        // setWidgetHtml.
        _description.setText("[Description]");

        // The URL is used as given; nothing here checks or resolves it.
        _image.setUrl(image_url);

        // Add the image to the image panel
        _imagePanel.add(_image);

        // Assemble the panel
        _imageTitlePanel.add(_imagePanel);

        // Keeps the title centred against the image, which may be taller than the label.
        _titlePanel.setVerticalAlignment(VerticalPanel.ALIGN_MIDDLE);
        _titlePanel.add(_title);
        _imageTitlePanel.add(_titlePanel);

        this.add(_imageTitlePanel);
        this.add(_description);
    }

    /**
     * Adds a LaunchPanelHandler to the LaunchPanel
     *
     * @param handler The LaunchPanelHandler being added to the LaunchPanel
     */
    final public synchronized void addLaunchPanelHandler(ILaunchPanelHandler handler) {
        // There is no null or duplicate check; a null handler would throw on the next click.
        _handlers.add(handler);
    }

    /**
     * Removes a LaunchPanelHandler from the LaunchPanel
     *
     * @param handler The LaunchPanelHandler being removed from the LaunchPanel
     */
    final public synchronized void removeLaunchPanelHandler(ILaunchPanelHandler handler) {
        // Vector.remove drops only the first occurrence, so a handler added twice must be removed
        // twice.
        _handlers.remove(handler);
    }

    /**
     * Notify the listeners that the launch widget was clicked
     */
    private synchronized void notifyLaunchWidgetClicked() {

        // Notify all the handlers
        for(ILaunchPanelHandler handler : _handlers) {
            // Handlers must not add or remove handlers from inside launchWidgetClicked. The list
            // is iterated directly, and Vector's iterator fails fast when the list changes.
            handler.launchWidgetClicked(_id);
        }
    }

    /**
     * Adds a style name to a widget
     *
     * @param widgetId
     * @param style
     */
    public void addWidgetStyleName(String widgetId, String style) {

        // Get the right widget from the map
        UIObject widget;

        // An unknown id gives null, so the style call is skipped.
        widget = (UIObject)getWidget(widgetId);

        // Add the style if the widget is found
        if (widget != null) {
            widget.addStyleName(style);
        }
    }

    /**
     * Removes a style name from a widget
     *
     * @param widgetId
     * @param style
     */
    public void removeWidgetStyleName(String widgetId, String style) {

        // Get the right widget from the map
        UIObject uiobject;

        uiobject = (UIObject)getWidget(widgetId);

        // Remove the style if the widget is found
        if (uiobject != null) {
            uiobject.removeStyleName(style);
        }
    }

    /**
     * Gets the text on a widget
     *
     * @param widgetId
     * @return Widget's text
     */
    public String getWidgetText(String widgetId) {

        // Get the right widget from the map
        HasText widget;

        String ret_val = null;

        widget = (HasText)getWidget(widgetId);

        if (widget != null) {
            // The text is returned trimmed. The result is null when the id is unknown.
            ret_val = widget.getText().trim();
        }

        return ret_val;
    }

    /**
     * Gets the widget's title
     *
     * @param widgetId
     * @return Widget's title
     */
    public String getWidgetTitle(String widgetId) {

        // Get the right widget from the map
        UIObject widget;

        String ret_val = null;

        widget = (UIObject)getWidget( widgetId );

        if (widget != null) {
            ret_val = widget.getTitle();
        }

        return ret_val;
    }

    /**
     * Checks to see if a widget is enabled
     *
     * @param widgetId
     * @return enabled state
     */
    public boolean isWidgetEnabled(String widgetId) {

        // Get the right widget from the map
        Widget widget;
        boolean ret_val = false;

        widget = getWidget(widgetId);

        if (widget instanceof FocusWidget) {
            ret_val = ((FocusWidget)widget).isEnabled();
        }
        else if (widget == _image) {
            // The image has no enabled state of its own; the panel flag governs its clicks
            ret_val = _enabled;
        }
        else {
            // An unknown id reads as disabled rather than throwing.
            Log.debug("called isWidgetEnabled() with and unknown widget id: " + widgetId);
        }

        return ret_val;
    }

    /**
     * Enables or disables the panel
     *
     * @param enabled
     */
    public void setEnabled(boolean enabled) {

        // A disabled panel ignores clicks on its image
        _enabled = enabled;
    }

    /**
     * Sets a given widget to enabled or disabled
     *
     * @param widgetId
     * @param enabled
     */
    public void setWidgetEnabled(String widgetId, boolean enabled) {

        // Get the right widget from the map
        Widget widget;

        widget = getWidget(widgetId);

        if (widget instanceof FocusWidget) {
            ((FocusWidget)widget).setEnabled(enabled);
        }
        else if (widget == _image) {
            // The image has no enabled state of its own; the panel flag governs its clicks
            _enabled = enabled;
        }
        else {
            Log.debug("called setWidgetEnabled() with and unknown widget id: " + widgetId);
        }
    }

    /**
     * Set the text in a text containing widget
     *
     * @param widgetId
     * @param text
     */
    public void setWidgetText(String widgetId, String text) {

        // Get the right widget from the map
        HasText widget;

        widget = (HasText)getWidget(widgetId);

        if (widget != null){
            widget.setText(text);
        }
    }

    /**
     * Set the html text in an html containing widget
     *
     * @param widgetId
     * @param html
     */
    public void setWidgetHtml(String widgetId, String html) {

        // Get the right widget from the map
        HasHTML widget;
        widget = (HasHTML)getWidget(widgetId);

        if (widget != null){
            widget.setHTML(html);

        }
    }

    /**
     * Sets a widget's title
     *
     * @param widgetId
     * @param title
     */
    public void setWidgetTitle(String widgetId, String title) {

        // Get the right widget from the map
        UIObject widget;
        widget = (UIObject)getWidget(widgetId);

        if (widget != null){
            widget.setTitle(title);

        }
    }

    /**
     * Returns a widget with an Id associated with it
     *
     * @param widgetId
     * @return a widget
     */
    private Widget getWidget(String widgetId) {

        Widget ret_val = null;

        // containsKey is checked first so that an unknown id is logged; a plain get would return
        // null without a trace.
        if ( _widgets.containsKey( widgetId )) {
            ret_val = _widgets.get( widgetId );
        }
        else {
            Log.debug("called getHasTextWidget() with an unknown widget id: " + widgetId);
        }

        return ret_val;
    }
}
