/*
 * Operations of a pre-wizard panel: reading and setting its child widgets' enabled state, HTML,
 * text and title by widget id, and enabling or disabling the whole panel.
 */
package com.hp.ipg.vca.gdt.wizard.web.client.console;

public interface IPreWizardPanel
{
	// Widget Enable/Disable Methods
	boolean isWidgetEnabled(String pageId);
	// Pre-Wizard Panel's Child Widget Attribute Set Methods
	String getWidgetHTML(String widgetId);
	String getWidgetText(String widgetId);
	String getWidgetTitle(String widgetId);
	void setWidgetEnabled(String widgetId,boolean enabled);
	void setWidgetHTML(String widgetId,String htmlText);
	void setWidgetText(String widgetId,String labelText);
	void setWidgetTitle(String widgetId,String titleText);
	void setPreWizardPanelEnabled(boolean enabled,boolean continueButtonState,boolean propagate);
	boolean isPreWizardPanelEnabled();
}
