/*
 * Builds the panel in which the user picks a device from a sortable grid with model name, IP
 * address and host name columns, with Refresh and Add buttons beneath it. All widgets are created
 * in addDerivatePanelWidgets and each is registered under its DeviceSelection id, so the
 * grid-facing public methods and setDerivatePanelEnabled need that method to have run first. The
 * panel listens to the grid's row selection events and relays each one to its registered handlers
 * as a deviceSelectionChanged call carrying the row id. The two buttons report clicks through
 * notifyPreWizardPanelButtonClicked with this panel's id and the button's id.
 */
package com.hp.ipg.vca.gdt.wizard.web.client.console;

import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.resources.client.ImageResource;
import com.google.gwt.user.client.ui.Button;
import com.google.gwt.user.client.ui.Grid;
import com.google.gwt.user.client.ui.HasHorizontalAlignment;
import com.google.gwt.user.client.ui.HasVerticalAlignment;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.GdtConfirmDialog;
import com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.GdtSortSelectionGrid;
import com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.GdtSortSelectionGridRowSelectionChangedEvent;
import com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.IGdtSortSelectionGridRowListener;

import java.util.List;

/*******************************************************************************
 * This class provides a GUI interface to enable a user to select a device
 * associated with an MFP.
 * 
 */

public class DeviceSelectionPanel extends AbstractPreWizardPanel implements IGdtSortSelectionGridRowListener
{
	//
	// Protected Enumerated Types
	//

	protected enum SelectedDevice
	{
		NONE,
		AUTO_DISCOVERED,
		USER_SPECIFIED
	}
	
	//
	// Protected Interfaces
	//
	
	/*
	 *  Console View Device Selection Panel Property IDs
	 */
	
	protected interface DeviceSelection
	{
		/**
		 * Panel id handed to the base class, and sent as the page id with both button click
		 * notifications so handlers can tell this panel's clicks apart from other panels'.
		 */
		String ID                                 = "device-selection";
		String CONFIRM_DIALOG                     = "device-selection-confirm-dialog";
		String DIRECTION_LABEL                    = "device-selection-direction-label";
		String DIRECTION_LABEL_PANEL              = "device-selection-direction-label-panel";
		String DEVICE_GRID                        = "device-selection-grid";
		String DEVICE_GRID_PANEL                  = "device-selection-grid-panel";
		String DEVICE_SCROLL_PANEL                = "device-selection-grid-scroll-panel";
		String REFRESH_BTN                        = "device-selection-refresh-button";
		String ADD_BUTTON                         = "device-selection-add-button";
		String BUTTON_PANEL                       = "device-selection-button-panel";
		String GRID_IMAGE                         = "device-selection-grid-image";
		String PREDEFINED_RADIO_HEADER_BUTTON     = "device-selection-grid-pre-defined-radio-button";
		String PREDEFINED_IMAGE_HEADER_BUTTON     = "device-selection-grid-pre-defined-image-button";
		String GRID_MODEL_NAME_COLUMN             = "device-selection-grid-model-name-column";
		String GRID_MODEL_NAME_COLUMN_HEADER      = "device-selection-grid-model-name-column-header";
		String GRID_HOST_NAME_COLUMN              = "device-selection-grid-host-name-column";
		String GRID_HOST_NAME_COLUMN_HEADER       = "device-selection-grid-host-name-column-header";
		String GRID_IP_ADDRESS_COLUMN             = "device-selection-grid-ip-address-column";
		String GRID_IP_ADDRESS_COLUMN_HEADER      = "device-selection-grid-ip-address-column-header";
		String RADIO_BUTTON_GROUP                 = "devices";
		/**
		 * Style name that addPanelWidgetStyleNames gives this panel's continue button.
		 */
		String CONTINUE_BUTTON                    = "device-selection-continue-button";
	}
	
	//
	// Members
	//
	
	private Label                 _directionLabel;
	private VerticalPanel         _directionLabelPanel;
	private GdtSortSelectionGrid  _deviceGrid;
	private VerticalPanel         _deviceGridPanel;
	private Button                _refreshButton;
	private Button                _addDeviceButton;
	private Grid                  _buttonGrid;
	private HorizontalPanel       _buttonPanel;
	private GdtConfirmDialog      _confirmDialog;

	//
	// Constructors
	//

	public DeviceSelectionPanel()
	{
		// The constructor builds no widgets; they are created in addDerivatePanelWidgets.
		super(DeviceSelection.ID,true);
	}
	
	//
	// IGdtSortSelectionGridRowListener Methods
	//

	@Override
	public void rowSelectionChanged(GdtSortSelectionGridRowSelectionChangedEvent event,
			                        boolean selected,boolean additive)
	{
		// Called by the grid because addDerivatePanelWidgets registers this panel as its row
		// listener; the event is passed on unchanged to the panel's handlers.
		notifyRowSelectionChanged(event,selected,additive);
	}

	//
	// Public Methods
	//
	
	public void addDeviceRowToGrid(String rowId,ImageResource image,String modelName,
			                       String ipAddress,String hostName,String tooltip)
	{
		// Row creation is bracketed by startRowCreation and completeRowCreation under the same
		// rowId, with the image, the three column texts and the tooltip set in between, each
		// column addressed by the id it was added with.
		_deviceGrid.startRowCreation(rowId);
		_deviceGrid.setRowImage(rowId,image,DeviceSelection.GRID_IMAGE);
		_deviceGrid.setRowColumnText(rowId,DeviceSelection.GRID_MODEL_NAME_COLUMN,modelName);
		_deviceGrid.setRowColumnText(rowId,DeviceSelection.GRID_IP_ADDRESS_COLUMN,ipAddress);
		_deviceGrid.setRowColumnText(rowId,DeviceSelection.GRID_HOST_NAME_COLUMN,hostName);
		_deviceGrid.setRowTooltip(rowId,tooltip);
		_deviceGrid.completeRowCreation(rowId);
	}
	
	/**
	 * Removes the data rows; the two flags are passed to the grid to choose whether the sort
	 * column and the active column are reset as well.
	 */
	public void clearDeviceGridRows(boolean resetSortColumn,boolean resetActiveColumn)
	{
		_deviceGrid.clearGridDataRows(resetSortColumn,resetActiveColumn);
	}
	
	/**
	 * Delegates to the grid to scroll the row with this id into view.
	 */
	public final void ensureRowVisible(String rowId)
	{
		_deviceGrid.ensureRowVisible(rowId);
	}
	
	/**
	 * Replaces a column caption, such as the bracketed initial caption, addressed by the column id
	 * it was added under.
	 */
	public void setGridColumnCaption(String columnId,String caption)
	{
		_deviceGrid.setColumnCaption(columnId,caption);
	}
	
	/**
	 * The grid applies the change; with notifyListeners set it can report it back through
	 * rowSelectionChanged, so handlers then receive deviceSelectionChanged as they would for a
	 * user click.
	 */
	public void setGridRowSelected(String rowId,boolean selected,boolean additive,boolean notifyListeners)
	{
		_deviceGrid.setRowSelected(rowId,selected,additive,notifyListeners);
	}
	
	/**
	 * The position goes straight to the grid with no range check here.
	 */
	public void setGridScrollPosition(int position)
	{
		_deviceGrid.setScrollPosition(position);
	}
	
	//
	// AbstractPreWizardPanel Methods
	//
	
	@Override
	protected void addDerivatePanelWidgets()
	{
		// Create the device selection Card Confirm Dialog Panel Widget
		_confirmDialog = new GdtConfirmDialog(DeviceSelection.CONFIRM_DIALOG);
		// Each leaf widget is registered with a final flag of false and each enclosing container
		// with true, the pattern followed by every widget in this method.
		addPanelWidget(DeviceSelection.CONFIRM_DIALOG,_confirmDialog,true,false);

		// Create and register the device selection Direction Label Panel Widget
		_directionLabel = new Label();
		addPanelWidget(DeviceSelection.DIRECTION_LABEL,_directionLabel,true,false);
		// Create the device selection Direction Label Panel
		_directionLabelPanel = new VerticalPanel();
		// The label is nested in its container first, and then both are registered, each under its
		// own id.
		_directionLabelPanel.add(_directionLabel);
		addPanelWidget(DeviceSelection.DIRECTION_LABEL_PANEL,_directionLabelPanel,true,true);

		// Create and register the device selection Device Grid Widget
		_deviceGrid = new GdtSortSelectionGrid(false,true,true);
		// Registering this panel as row listener routes grid selection changes into
		// rowSelectionChanged and on to the handlers.
		_deviceGrid.addRowSelectionChangedListener(this);
		_deviceGrid.addPredefinedHeaderStyleName("radio.button",
				   							   	 DeviceSelection.PREDEFINED_RADIO_HEADER_BUTTON);
		_deviceGrid.addPredefinedHeaderStyleName("image",
				                               	 DeviceSelection.PREDEFINED_IMAGE_HEADER_BUTTON);
		_deviceGrid.addGridScrollPanelStyleName(DeviceSelection.DEVICE_SCROLL_PANEL);
		// Set the Device Grid column captions and styles
		_deviceGridPanel = new VerticalPanel();
		// Columns are added in the order model name, IP address, host name; the bracketed captions
		// are initial text that setGridColumnCaption can replace, and each column gets its own
		// header style.
		_deviceGrid.addColumn(DeviceSelection.GRID_MODEL_NAME_COLUMN,"[device-selection-grid-model-name-column]",true,true);
		_deviceGrid.addColumnHeaderStyleName(DeviceSelection.GRID_MODEL_NAME_COLUMN,DeviceSelection.GRID_MODEL_NAME_COLUMN_HEADER);
		_deviceGrid.addColumn(DeviceSelection.GRID_IP_ADDRESS_COLUMN,"[device-selection-grid-ip-address-column]",true,true);
		_deviceGrid.addColumnHeaderStyleName(DeviceSelection.GRID_IP_ADDRESS_COLUMN,DeviceSelection.GRID_IP_ADDRESS_COLUMN_HEADER);
		
		_deviceGrid.addColumn(DeviceSelection.GRID_HOST_NAME_COLUMN,"[device-selection-grid-host-name-column]",true,true);
		_deviceGrid.addColumnHeaderStyleName(DeviceSelection.GRID_HOST_NAME_COLUMN,DeviceSelection.GRID_HOST_NAME_COLUMN_HEADER);
		
		// The grid is registered under its own id before being placed inside the grid panel, which
		// is registered as a container.
		addPanelWidget(DeviceSelection.DEVICE_GRID,_deviceGrid,true,false);
	    // Add the Device Grid to the Device Grid Panel
		_deviceGridPanel.add(_deviceGrid);
		// Create the devie selection Device Grid Panel
		addPanelWidget(DeviceSelection.DEVICE_GRID_PANEL,_deviceGridPanel,true,true);
		
		// Create the device selection Button Panel
		_buttonPanel = new HorizontalPanel();
		_buttonPanel.setHorizontalAlignment(HasHorizontalAlignment.ALIGN_CENTER);
		_buttonPanel.setVerticalAlignment(HasVerticalAlignment.ALIGN_MIDDLE);
		// Create and register the device selection Refresh Button Panel Widget
		_refreshButton = new Button();
		addPanelWidget(DeviceSelection.REFRESH_BTN,_refreshButton,true,false);
		_refreshButton.setStylePrimaryName(DeviceSelection.REFRESH_BTN);
		// Create the device selection Button Grid
		_buttonGrid = new Grid(1,2);
		_buttonGrid.setWidget(0,0,_refreshButton);
		// Bracketed initial label; the button's id also serves as its primary style name.
		_refreshButton.setText("[Refresh]");
		// Create and register the device selection Add Device Button Panel Widget
		_addDeviceButton = new Button();
		addPanelWidget(DeviceSelection.ADD_BUTTON,_addDeviceButton,true,false);
		_addDeviceButton.setStylePrimaryName(DeviceSelection.ADD_BUTTON);
		_buttonGrid.setWidget(0,1,_addDeviceButton);
		_addDeviceButton.setText("[Add]");
		
		// The button grid goes into the centred, middle-aligned button panel; click handlers are
		// attached only after both buttons exist.
		_buttonPanel.add(_buttonGrid);
		
		// Register the button panel with the pre-wizard panel.
		addPanelWidget(DeviceSelection.BUTTON_PANEL,_buttonPanel,true,true);

		// Initialize the device selection widget handlers
		initializeWidgetHandlers();
	}
	
	/**
	 * Sets the primary style name of the widget with the shared id
	 * pre-wizard-panel-continue-button to this panel's continue-button style.
	 */
	@Override
	protected void addPanelWidgetStyleNames()
	{
		setWidgetStylePrimaryName("pre-wizard-panel-continue-button",
				                  DeviceSelection.CONTINUE_BUTTON);
	}
	
	/**
	 * Enabling or disabling the panel switches grid user selection and both buttons together.
	 */
	@Override
	protected void setDerivatePanelEnabled(boolean enabled)
	{
		_deviceGrid.setUserSelectionEnabled(enabled);
		_refreshButton.setEnabled(enabled);
		_addDeviceButton.setEnabled(enabled);
	}

	//
	// Private Methods
	//

	private void initializeWidgetHandlers()
	{
		//
		// Set refresh button click handler
		//
		
		_refreshButton.addClickHandler(new ClickHandler()
		{
			//
			// ClickHandler Methods
			//
			
			@Override
			public void onClick(ClickEvent event)
			{
				// Refresh reports only the panel id and REFRESH_BTN; what a refresh does is left
				// to the handlers.
				notifyPreWizardPanelButtonClicked(DeviceSelection.ID,DeviceSelection.REFRESH_BTN);
			}
			
		});
		
		//
		// Set add button click handler
		//

		_addDeviceButton.addClickHandler(new ClickHandler()
		{
			//
			// ClickHandler Methods
			//
			
			@Override
			public void onClick(ClickEvent event)
			{
				// Same notification as refresh, told apart only by the ADD_BUTTON id.
				notifyPreWizardPanelButtonClicked(DeviceSelection.ID,DeviceSelection.ADD_BUTTON);
			}
			
		});
	}

	//
	// Protected Methods
	//
	
	@SuppressWarnings({ "unchecked", "rawtypes" })
	protected final synchronized void notifyRowSelectionChanged(GdtSortSelectionGridRowSelectionChangedEvent event,
			                                                    boolean selected,boolean additive)
	{
		// getHandlers is cast through a raw List, so every registered handler must implement
		// IDeviceSelectionPanelHandler or the loop throws ClassCastException at that element;
		// handlers are called in list order.
		for (IDeviceSelectionPanelHandler handler : (List<IDeviceSelectionPanelHandler>) (List) getHandlers())
		{
			// Handlers get only the id from the event's row data, plus the selected and additive
			// flags as the grid reported them.
			handler.deviceSelectionChanged(event.getRowData().getId(),selected,additive);
		}
	}
	
}
