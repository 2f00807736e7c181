package com.hp.ipg.vca.gdt.wizard.web.client.console;

import com.google.gwt.resources.client.ImageResource;
import com.hp.ipg.vca.gdt.wizard.web.client.IGdtView;
import com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.AddDialog;
import com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.GdtExceptionData;
import com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.IWizardView;

/*******************************************************************************
 * This interface defines the GUI oriented wrapper for methods implemented by 
 * the GWT GUI code to minimize dependencies that view class(es) have on the 
 * controller's business logic and underlying model class(es). This interface 
 * contains GUI oriented wrapper methods that navigate through the various GUI 
 * panels and containers to perform the operation.
 * <p/>
 * The view using this interface is frequently represented by a GUI panel.
 * The working model supporting the view and business logic that controls
 * the view is typically implemented using a complex class description, and
 * is usually is implemented using a presenter class.
 * <p/>
 * Views defined using this interface are responsible for listening for 
 * events from the GWT GUI panels, responding to any notifications related
 * to changes in the underlying model and updating their presentation state
 * to accomplish the purpose for the panel.
 * <p/>
 * Views implementing this class are responsible for only for user interface
 * and other actions directly related to the GWT GUI. Therefore, these views 
 * will not be involved in actions that forward process data to a server, or 
 * as a result of lengthy peer to peer communication processes.
 * <p/>
 * 
 */

public interface IConsoleView extends IGdtView
{
	//
	// Mouse Click Handling
	//
	
	void addButtonClickEventHandler(IConsoleViewButtonClickHandler buttonClickHandler);
	/**
	 * Pairs with addButtonClickEventHandler for the same handler.
	 */
	void removeButtonClickEventHandler(IConsoleViewButtonClickHandler buttonClickHandler);
	
	//
	// Primary Panel Methods
	//
	
	// Initialize View
	void initializeConsoleViewAndValidation();
	// Startup and Shutdown Wizards
	void startupWizard(IWizardView wizard);
	void shutdownWizard(IWizardView wizard);
	
	//
	// About Dialog Methods
	//
	
	void showAboutDialog();
	
	//
	// Progress Popup Panel Methods
	//

	void hideProgressPopup();
	/**
	 * labelText is shown in the popup until hideProgressPopup is called.
	 */
	void showProgressPopup(String labelText);
	
	/**
	 * widgetId names a widget inside the About dialog.
	 */
	void setAboutWidgetText(String widgetId,String labelText);
	
	//
	// Console Dialog Methods
	//

	void addDialogListBoxItem(String id,String listBoxId,AddDialog.EntryType entryType,String item);
	/**
	 * Removes the items added through addDialogListBoxItem.
	 */
	void clearAddDialogListBoxItems();
	/**
	 * In these dialog methods, id names the dialog and widgetId a widget inside it.
	 */
	boolean isDialogWidgetEnabled(String id,String widgetId);
	String getDialogWidgetText(String id,String widgetId);
	String getDialogWidgetTitle(String id,String widgetId);
	void hideDialog(String id);
	void setDialogWidgetEnabled(String id,String widgetId,boolean enabled);
	void setDialogWidgetFocus(String id,String widgetId,boolean focus);
	void setDialogWidgetHTML(String id,String widgetId,String html);
	void setDialogWidgetText(String id,String widgetId,String text);
	void setDialogWidgetTitle(String id,String widgetId,String title);
	void showDialog(String id);
	void showErrorDialog(GdtExceptionData exceptionData);
	void showConfirmationDialog(GdtExceptionData confirmData);
	
	//
	// Device Selection Panel Methods
	//
	
	void addDeviceRowToGrid(String rowId,ImageResource image,String modelName,
	                        String ipAddress,String hostName,String tooltip);
	/**
	 * Mirrors DeviceSelectionPanel.clearDeviceGridRows, which hands both flags to the grid.
	 */
	void clearDeviceGrid(boolean resetSortColumn,boolean resetActiveColumn);
	void ensureDeviceRowVisible(String rowId);
	void setDeviceGridColumnCaption(String columnId,String title);
	/**
	 * These parameters are named multiple and select. DeviceSelectionPanel.setGridRowSelected
	 * takes the same positions as additive and notifyListeners.
	 */
	void setDeviceGridRowSelected(String rowId,boolean selected,boolean multiple,boolean select);
	void setDeviceGridScrollPosition(int position);
	
	//
	// Pre-Wizard Panel Methods
	//
	
  	// Pre-Wizard Panel Enable/Disable Methods
	boolean isPreWizardPanelEnabled(String id);
  	/**
  	 * id is a pre-wizard panel ID such as "device-selection". The continue and cancel button
  	 * states are given separately from enabled.
  	 */
  	void setPreWizardPanelEnabled(String id,boolean enabled,boolean continueButtonState,boolean propagate);
  	// Pre-Wizard Panel's Child Widget Attribute Set Methods
  	String getPreWizardPanelWidgetText(String pageId,String widgetId);
  	String getPreWizardPanelWidgetTitle(String pageId,String widgetId);
  	void setPreWizardPanelWidgetEnabled(String pageId,String widgetId,boolean enabled);
  	void setPreWizardPanelWidgetText(String pageId,String widgetId,String labelText);
  	void setPreWizardPanelWidgetHtml(String pageId,String widgetId,String htmlText);
  	void setPreWizardPanelWidgetTitle(String pageId,String widgetId,String titleText);
  	
  	//
  	// Pre-Wizard Panel and Launch Panel Management Methods
  	//
  	
  	void switchToPreWizardPanel(String panelId);
	/**
	 * cardType arrives in WizardSelectionPanel.setupDeviceTitlePanel as cardTitle. A null image
	 * leaves the current image unchanged.
	 */
	void setupDeviceTitlePanel(String wizardTitle,String cardType,String modelName,String ipAddress,ImageResource image);
	/**
	 * In WizardSelectionPanel, a wizardId that is not one of its launch panels is ignored.
	 */
	void setWizardLaunchPanelEnabled(String wizardId,boolean enabled);
	void setWizardLaunchPanelVisible(String wizardId,boolean visible);
}
