package com.hp.ipg.vca.gdt.wizard.web.client;

import java.util.Set;

/**
 * Interface for an MVP view.
 */
public interface IGdtView
{
    /**
     * Adds a style name to the widget.
     *
     * @param widgetId The ID of the widget to have the style added to.
     * @param style    The new style name to be added.
     */
    void addWidgetStyleName(String widgetId, String style);

    /** Clears all items from a ListBox.*/
    void clearListBox(String widgetId);

    /**
     * Gets the value of the check box.
     *
     * @param widgetId The ID of the widget to get the value of.
     * @return The value of the specified check box.
     */
    boolean getCheckBoxValue(String widgetId);

    /** get the list box selected Item Text */
    String getListBoxSelectedItemText(String widgetId);

    /**
     * Gets the view's presenter.
     *
     * @return The view's presenter.
     */
    IGdtPresenter getPresenter();

    /**
     * Gets the HTML of the specified widget.
     *
     * @param id The ID of the widget to get the HTML from.
     * @return The HTML of the widget.
     */
    String getWidgetHTML(String id);

    /**
     * Gets the style name of the specified widget.
     *
     * @param widgetId The ID of the widget to get the style name from.
     */
    String getWidgetStyleName(String widgetId);

    /**
     * Gets the text from the specified widget.
     *
     * @param widgetId The ID of the widget to get the text from.
     * @return The text associated with the specified widget.
     */
    String getWidgetText(String widgetId);

    /**
     * Gets the tooltip for the specified widget.
     *
     * @param widgetId The ID of the widget to get the tooltip from.
     * @return The tooltip associated with the specified widget.
     */
    String getWidgetTooptip(String widgetId);

    /**
     * Gets the widget enabled state.
     *
     * @param widgetId The ID of the widget to get the enabled state of.
     * @return True if the widget is enabled; false if not.
     */
    boolean isWidgetEnabled(String widgetId);

    /**
     * Gets the visibility of the widget.
     *
     * @param widgetId The ID of the widget to get the visibility state of.
     * @return True if the widget is visible; false if not.
     */
    boolean isWidgetVisible(String widgetId);

    /**
     * Removes the style name from the widget.
     *
     * @param widgetId The ID of the widget to have the style removed from.
     * @param style    The style name to remove from the widget.
     */
    void removeWidgetStyleName(String widgetId, String style);

    /**
     * Sets the check box value.
     *
     * @param widgetId The ID of the widget to set the value of.
     * @param value    The value to set the check box to.
     */
    void setCheckBoxValue(String widgetId, boolean value);

    /**
     * Sets the URL of the specified image widget.
     *
     * @param widgetId The ID of the widget to set the url of.
     * @param url      The URL to set the image to.
     */
    void setImageUrl(String widgetId, String url);

    /**
     * Sets the selected index of a ListBox.
     *
     * @param widgetId The ID of the widget to set the selected index of.
     * @param index    The index to set the selected item to.
     * @pre The index passed in must be in range for the list box.
     */
    void setListBoxSelectedIndex(String widgetId, int index);

    /** Sets the strings in a ListBox with the specified strings from the set.*/
    void setListBoxStrings(String widgetId, Set<String> set);

    /** Sets the strings in a ListBox with the specified strings from the string array. */
    void setListBoxStrings(String widgetId, String[] stringArray);

    /**
     * Sets the presenter that defines the view's behavior.
     *
     * @param presenter The presenter that defines the view's behavior.
     */
    void setPresenter(IGdtPresenter presenter);

    /**
     * Sets the enabled state for the widget.
     *
     * @param widgetId  The ID of the widget to have its enabled state set.
     * @param isEnabled True: set the widget enabled; false: set the widget disabled.
     */
    void setWidgetEnabled(String widgetId, boolean isEnabled);

    /**
     * Set the widget focus.
     *
     * @param widgetId The ID of the widget to have the focus set to.
     * @param isEnabled True: set the widget focus; false: set the widget does not get focus.
     */
    void setWidgetFocus(String widgetId, boolean isEnabled);

    /**
     * Sets the HTML for the specified widget.
     *
     * @param widgetId The ID of the widget to have the HTML set on.
     * @param html     The HTML to set on the widget.
     */
    void setWidgetHTML(String widgetId, String html);

    /**
     * Sets the text for the specified widget.
     *
     * @param widgetId The ID of the widget to have the text set on.
     * @param text     The text to set on the widget.
     */
    void setWidgetText(String widgetId, String text);

    /**
     * Sets the tooltip displayed for the specified widget.
     *
     * @param widgetId The ID of the widget to have the tooltip set on.
     * @param tooltip  The tooltip to set on the widget.
     */
    void setWidgetTooltip(String widgetId, String tooltip);

    /**
     * Sets the widget visibility.
     *
     * @param widgetId  The ID of the widget to have the visibility set on.
     * @param isVisible The visibility to set on the widget; true = visible, false = not visible.
     */
    void setWidgetVisible(String widgetId, boolean isVisible);
}
