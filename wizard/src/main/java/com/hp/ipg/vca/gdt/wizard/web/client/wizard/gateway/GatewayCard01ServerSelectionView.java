/*
 * Shows the gateway server selection card: a sortable selection grid of gateway rows, a refresh
 * button, an add button and an add dialog, with every user action forwarded to the card's
 * presenter. The presenter fills and edits the grid through the row methods and drives the dialog
 * through the dialog methods, which all share the single _addDialog instance. The buttons are
 * created in addCardSpecificWidgets, so initializeWidgetHandlers must run after it or it
 * dereferences null buttons. Row selection reaches the presenter because the view registers itself
 * as a listener on its own grid and forwards the selected row ID.
 */
package com.hp.ipg.vca.gdt.wizard.web.client.wizard.gateway;

import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.resources.client.ImageResource;
import com.google.gwt.user.client.ui.Button;
import com.google.gwt.user.client.ui.Grid;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.hp.ipg.vca.gdt.wizard.web.client.IGdtDialogBoxEventHandler;
import com.hp.ipg.vca.gdt.wizard.web.client.IGdtPresenter;
import com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.AbstractCardView;
import com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.AddDialog;
import com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.GdtSortSelectionGrid;
import com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.GdtSortSelectionGridRowSelectionChangedEvent;
import com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.IGdtSortSelectionGridRowListener;

/**
 * Default view implementation for presenter
 */
public class GatewayCard01ServerSelectionView
	extends AbstractCardView
	implements IGatewayCard01ServerSelectionView, IGdtSortSelectionGridRowListener
{
	/**
	 * Widget IDs passed to registerCardWidget; the button IDs also serve as the buttons' primary
	 * style names, and ADD_DIALOG is also the ID that removeWidgetStyleName routes to the dialog.
	 */
	protected interface GatewaySelection
	{
		/**
		 * Wizard card widget IDs
		 */
		String GRID = "card01-gateway-selection-grid";
		String GRID_LABEL = "card01-gateway-selection-grid-label";
		String GRID_PANEL = "card01-gateway-selection-grid-panel";
		String GRID_SCROLL_PANEL = "card01-gateway-selection-grid-scroll-panel";
		String REFRESH_BUTTON = "card01-gateway-selection-refresh-button";
		String ADD_BUTTON = "card01-gateway-selection-add-button";
		String BUTTON_PANEL = "card01-gateway-selection-button-panel";
		String ADD_DIALOG = "card01-gateway-selection-add-dialog";
	}

	/**
	 * Gateway grid column IDs
	 */
	protected interface GatewayGridId
	{
		/**
		 * Style names attached to the grid's predefined "radio.button" and "image" header columns
		 * in addCardSpecificWidgets.
		 */
		String PREDEFINED_RADIO_HEADER_BUTTON = "card01-gateway-selection-grid-pre-defined-radio-button";
		String PREDEFINED_IMAGE_HEADER_BUTTON = "card01-gateway-selection-grid-pre-defined-image-button";
		String IMAGE = "card01-gateway-selection-grid-image";

		/**
		 * Each column ID is used three ways: as the column key for addColumn and setRowColumnText,
		 * as the column cell style name, and, with the _HEADER variant, as the header style name.
		 */
		String HOST_NAME = "card01-gateway-selection-grid-host-name";
		String HOST_NAME_HEADER = "card01-gateway-selection-grid-host-name-header";

		String IP_ADDRESS = "card01-gateway-selection-grid-ip-address";
		String IP_ADDRESS_HEADER = "card01-gateway-selection-grid-ip-address-header";

		String PORT = "card01-gateway-selection-grid-port";
		String PORT_HEADER = "card01-gateway-selection-grid-port-header";

		String DESCRIPTION = "card01-gateway-selection-grid-description";
		String DESCRIPTION_HEADER = "card01-gateway-selection-grid-description-header";
	}

	private Label _gridLabel;
	private GdtSortSelectionGrid _gatewayGrid;
	private VerticalPanel _gridPanel;
	/**
	 * Null until addCardSpecificWidgets creates it; initializeWidgetHandlers attaches the click
	 * handler.
	 */
	private Button _refreshButton;
	private Button _addServerButton;
	/**
	 * One row and two cells: refresh at (0,0) and add at (0,1).
	 */
	private Grid _buttonGrid;
	private HorizontalPanel _buttonPanel;

	/**
	 * The dialog is never passed to registerCardWidget, so calls aimed at it by widget ID are
	 * handled explicitly in this class.
	 */
	private AddDialog _addDialog;

	public GatewayCard01ServerSelectionView()
	{
		_gridLabel = new Label();
		_gatewayGrid = new GdtSortSelectionGrid(false, true, true);
		_gridPanel = new VerticalPanel();
		_buttonGrid = new Grid(1, 2);
		_buttonPanel = new HorizontalPanel();
		_addDialog = new AddDialog(GatewaySelection.ADD_DIALOG, false);

		// Start with an empty grid.
		//
		_gatewayGrid.clearGridDataRows(true, true);
	}

	/**
	 * @see IGatewayCard01ServerSelectionView#addDialogListBoxItem
	 *
	 */
	public void addDialogListBoxItem(String widgetId, AddDialog.EntryType type, String text)
	{
		// The entry type and text go to the dialog's list box; clearAddListBoxItems empties it
		// again.
		_addDialog.addListBoxItem(type, text);
	}

	/**
	 * @see IGatewayCard01ServerSelectionView#addGatewayRowToGrid
	 * 
	 */
	public void addGatewayRowToGrid(String rowId, ImageResource image, String description, String ipAddress,
			String hostName, String portString, String toolTip)
	{
		// Start row creation
		//
		_gatewayGrid.startRowCreation(rowId);

		// Image for the row
		//
		_gatewayGrid.setRowImage(rowId, image, GatewayGridId.IMAGE);

		// Description
		// 
		_gatewayGrid.setRowColumnText(rowId, GatewayGridId.DESCRIPTION, description);

		// Ip Address
		// 
		_gatewayGrid.setRowColumnText(rowId, GatewayGridId.IP_ADDRESS, ipAddress);

		// Host name
		// 
		_gatewayGrid.setRowColumnText(rowId, GatewayGridId.HOST_NAME, hostName);

		// Port
		// 
		_gatewayGrid.setRowColumnText(rowId, GatewayGridId.PORT, portString);

		// Tooltip
		//
		_gatewayGrid.setRowTooltip(rowId, toolTip);

		// Complete the row creation
		//
		_gatewayGrid.completeRowCreation(rowId);
	}

	/**
	 * @see IGatewayCard01ServerSelectionView#removeGatewayRowFromGrid
	 * 
	 */
	public void removeGatewayRowFromGrid(String rowId)
	{
		// The row ID must match the rowId given to addGatewayRowToGrid.
		_gatewayGrid.removeRowFromGrid(rowId);
	}

	/**
	 * @see IGatewayCard01ServerSelectionView#updateGatewayRowInGrid
	 * 
	 */
	public void updateGatewayRowInGrid(String rowId, String ipAddress, String hostName)
	{
		// Only the IP address and host name cells change; description, port, image and tooltip
		// keep the values set when the row was created.
		_gatewayGrid.updateColumnText(rowId, GatewayGridId.IP_ADDRESS, ipAddress);
		_gatewayGrid.updateColumnText(rowId, GatewayGridId.HOST_NAME, hostName);
	}

	/**
	 * @see AbstractCardView#removeWidgetStyleName
	 * 
	 */
	@Override
	public final void removeWidgetStyleName(String widgetId, String style)
	{
		// The dialog is not a registered card widget, so its ID is matched here and its style
		// removed directly; every other ID goes to the base class. A null widgetId throws a
		// NullPointerException at this comparison.
		if (widgetId.equals(GatewaySelection.ADD_DIALOG))
		{
			_addDialog.removeStyleName(style);
		}
		else
		{
			super.removeWidgetStyleName(widgetId, style);
		}
	}

	/**
	 * @see IGdtSortSelectionGridRowListener#rowSelectionChanged
	 * 
	 */
	public void rowSelectionChanged(GdtSortSelectionGridRowSelectionChangedEvent event, boolean fromProperties,
			boolean singleSelection)
	{
		((IGatewayCard01ServerSelectionPresenter) getPresenter()).gatewaySelectionChanged(
				event.getRowData().getId(), fromProperties, singleSelection);
	}

	/**
	 * @see IGatewayCard01ServerSelectionView#getAddDialogValue
	 * 
	 */
	public String getAddDialogValue()
	{
		// Read by the presenter together with getAddDialogValueType after the user confirms the
		// dialog.
		return _addDialog.getEnteredValue();
	}

	/**
	 * @see IGatewayCard01ServerSelectionView#getAddDialogValueType
	 * 
	 */
	public AddDialog.EntryType getAddDialogValueType()
	{
		return _addDialog.getEnteredValueType();
	}

	/**
	 * @see IGatewayCard01ServerSelectionView#hideAddDialog
	 * 
	 */
	public void hideAddDialog()
	{
		_addDialog.hide();
	}

	/**
	 * @see IGatewayCard01ServerSelectionView#setAddDialogDialogCaption
	 * 
	 */
	public void setAddDialogDialogCaption(String caption)
	{
		_addDialog.setText(caption);
	}

	/**
	 * @see IGatewayCard01ServerSelectionView#setAddDialogWidgetText
	 * 
	 */
	public void setAddDialogWidgetText(String widgetId, String text)
	{
		_addDialog.setWidgetText(widgetId, text);
	}

	/**
	 * @see IGatewayCard01ServerSelectionView#setAddDialogWidgetTooltip
	 * 
	 */
	public void setAddDialogWidgetTooltip(String widgetId, String text)
	{
		_addDialog.setWidgetTooltip(widgetId, text);
	}

	/**
	 * @see IGatewayCard01ServerSelectionView#showAddDialog
	 * 
	 */
	public void showAddDialog()
	{
		// The dialog is prepared first, then centred and shown.
		_addDialog.prepareToShow();
		_addDialog.center();
		_addDialog.show();
		// Focus on the entry field is requested last, once the dialog is visible, since a hidden
		// element cannot take focus in a browser.
		_addDialog.setWidgetFocus("gdt-add-dialog-entry", true);
	}

	/**
	 * @see IGatewayCard01ServerSelectionView#addGatewayGridRowSelectionChangedListener
	 * 
	 */
	public void addGatewayGridRowSelectionChangedListener(IGdtSortSelectionGridRowListener listener)
	{
		// initializeWidgetHandlers adds this view itself, which is how selection reaches
		// rowSelectionChanged.
		_gatewayGrid.addRowSelectionChangedListener(listener);
	}

	/**
	 * @see IGatewayCard01ServerSelectionView#clearGatewayGridRows
	 * 
	 */
	public void clearGatewayGridRows(boolean resetSortColumn, boolean resetActiveColumn)
	{
		// The constructor calls the same grid method with both flags true to start empty.
		_gatewayGrid.clearGridDataRows(resetSortColumn, resetActiveColumn);
	}

	/**
	 * @see IGatewayCard01ServerSelectionView#clearAddListBoxItems
	 * 
	 */
	public void clearAddListBoxItems()
	{
		_addDialog.clearListBoxItems();
	}

	/**
	 * @see IGatewayCard01ServerSelectionView#setGatewayGridColumnCaption
	 * 
	 */
	public void setGatewayGridColumnCaption(String columnId, String text)
	{
		_gatewayGrid.setColumnCaption(columnId, text);
	}

	/**
	 * @see IGatewayCard01ServerSelectionView#setGatewayGridRowSelected
	 * 
	 */
	public void setGatewayGridRowSelected(String rowId, boolean selected, boolean fireEvent)
	{
		// The fourth grid argument is always false from this view; fireEvent decides whether
		// listeners, including this view, are notified.
		_gatewayGrid.setRowSelected(rowId, selected, fireEvent, false);
	}

	/**
	 * @see IGatewayCard01ServerSelectionView#setGatewayGridScrollPosition
	 * 
	 */
	public void setGatewayGridScrollPosition(int pos)
	{
		_gatewayGrid.setScrollPosition(pos);
	}

	/**
	 * @see IGatewayCard01ServerSelectionView#setGatewayGridSelectionEnabled
	 * 
	 */
	public void setGatewayGridSelectionEnabled(boolean enabled)
	{
		_gatewayGrid.setUserSelectionEnabled(enabled);
	}

	/**
	 * @see AbstractCardView#addCardSpecificWidgets()
	 * 
	 */
	@Override
	protected final void addCardSpecificWidgets()
	{
		// Labels
		//
		registerCardWidget(GatewaySelection.GRID_LABEL, _gridLabel, -1, true);
		// The label, grid panel and button panel are added to the card in that order.
		add(_gridLabel);

		// Gateway grid
		//
		_gatewayGrid.addPredefinedHeaderStyleName("radio.button",
				GatewayGridId.PREDEFINED_RADIO_HEADER_BUTTON);
		// The two header style names are set before any data column is added.
		_gatewayGrid.addPredefinedHeaderStyleName("image",
				GatewayGridId.PREDEFINED_IMAGE_HEADER_BUTTON);
		_gatewayGrid.addGridScrollPanelStyleName(GatewaySelection.GRID_SCROLL_PANEL);
		// Columns are added in the order description, IP address, host name, port; each starts
		// with an empty caption that setGatewayGridColumnCaption replaces later.
		_gatewayGrid.addColumn(GatewayGridId.DESCRIPTION, "", true, false);
		_gatewayGrid.addColumnHeaderStyleName(GatewayGridId.DESCRIPTION, GatewayGridId.DESCRIPTION_HEADER);
		_gatewayGrid.addColumn(GatewayGridId.IP_ADDRESS, "", true, false);
		_gatewayGrid.addColumnHeaderStyleName(GatewayGridId.IP_ADDRESS, GatewayGridId.IP_ADDRESS_HEADER);
		_gatewayGrid.addColumn(GatewayGridId.HOST_NAME, "", true, false);
		_gatewayGrid.addColumnHeaderStyleName(GatewayGridId.HOST_NAME, GatewayGridId.HOST_NAME_HEADER);
		_gatewayGrid.addColumn(GatewayGridId.PORT, "", true, false);
		_gatewayGrid.addColumnHeaderStyleName(GatewayGridId.PORT, GatewayGridId.PORT_HEADER);
		_gatewayGrid.addColumnStyleName(GatewayGridId.DESCRIPTION, GatewayGridId.DESCRIPTION);
		_gatewayGrid.addColumnStyleName(GatewayGridId.IP_ADDRESS, GatewayGridId.IP_ADDRESS);
		_gatewayGrid.addColumnStyleName(GatewayGridId.HOST_NAME, GatewayGridId.HOST_NAME);
		_gatewayGrid.addColumnStyleName(GatewayGridId.PORT, GatewayGridId.PORT);
		// The grid is registered by its own ID before it is wrapped in _gridPanel, which is
		// registered separately.
		registerCardWidget(GatewaySelection.GRID, _gatewayGrid, -1, true);

		// Grid panel
		//
		_gridPanel.add(_gatewayGrid);
		registerCardWidget(GatewaySelection.GRID_PANEL, _gridPanel, -1, true);
		add(_gridPanel);

		// Button panel
		//
		_buttonPanel.setHorizontalAlignment(HorizontalPanel.ALIGN_CENTER);
		// These alignments apply to _buttonGrid, the panel's only child.
		_buttonPanel.setVerticalAlignment(VerticalPanel.ALIGN_MIDDLE);

		// Buttons
		//
		_refreshButton = new Button();
		registerCardWidget(GatewaySelection.REFRESH_BUTTON, _refreshButton, -1, true);
		_refreshButton.setStylePrimaryName(GatewaySelection.REFRESH_BUTTON);
		// The refresh button takes the left cell.
		_buttonGrid.setWidget(0, 0, _refreshButton);

		_addServerButton = new Button();
		registerCardWidget(GatewaySelection.ADD_BUTTON, _addServerButton, -1, true);
		_addServerButton.setStylePrimaryName(GatewaySelection.ADD_BUTTON);
		// The add button takes the right cell.
		_buttonGrid.setWidget(0, 1, _addServerButton);

		// Button grid
		//
		_buttonPanel.add(_buttonGrid);
		// The button panel is registered before it is added to the card, as the grid panel is.
		registerCardWidget(GatewaySelection.BUTTON_PANEL, _buttonPanel, -1, true);

		// Button panel
		//
		add(_buttonPanel);
	}

	/**
	 * @see AbstractCardView#initializeValidationProcessor()
	 * 
	 */
	@Override
	protected final void initializeValidationProcessor()
	{
		// Validation on this card lives only in the add dialog's entry field.
		_addDialog.initializeValidation();
	}

	/**
	 * @see AbstractCardView#initializeWidgetHandlers()
	 * 
	 */
	@Override
	protected final void initializeWidgetHandlers()
	{
		// The presenter is cast to IGatewayCard01ServerSelectionPresenter when clicked, so a
		// presenter of another type fails with a ClassCastException only at that moment.
		_refreshButton.addClickHandler(new ClickHandler()
		{
			public void onClick(ClickEvent event)
			{
				((IGatewayCard01ServerSelectionPresenter) getPresenter()).refreshButtonClicked();
			}
		});

		// Starts the add flow; the presenter then fills and shows the dialog through showAddDialog
		// and the other dialog methods.
		_addServerButton.addClickHandler(new ClickHandler()
		{
			public void onClick(ClickEvent event)
			{
				((IGatewayCard01ServerSelectionPresenter) getPresenter()).userAddButtonClicked();
			}
		});

		// Register the row selection changed listener.
		//
		addGatewayGridRowSelectionChangedListener(this);
	}

	/**
	 * @see AbstractCardView#setChilrenPresenters
	 * 
	 */
	@Override
	protected final void setChilrenPresenters(IGdtPresenter presenter)
	{
		// The dialog's box events go straight to the presenter, which must therefore also
		// implement IGdtDialogBoxEventHandler.
		_addDialog.addDialogBoxEventHandler((IGdtDialogBoxEventHandler) presenter);
	}

	private boolean preventDefaultTabKeyEvent()
	{
		return false;
	}
}
