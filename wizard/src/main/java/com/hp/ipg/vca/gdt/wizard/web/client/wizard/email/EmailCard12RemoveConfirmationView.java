/*
 * Shows quick sets in a sortable selection grid between a top and a bottom label, and reports row
 * selection changes back to the card presenter. The constructor flags fix three things: whether
 * selection changes are forwarded, whether the grid allows multi-select, and whether each row
 * carries an image cell. addCardSpecificWidgets builds the columns and layout, and
 * initializeWidgetHandlers subscribes this view to the grid's row events. The presenter then fills
 * captions and texts through setColumnCaption and setWidgetText, and adds or clears rows with
 * addQuickSetRowToGrid and clearQuickSetRows.
 */
package com.hp.ipg.vca.gdt.wizard.web.client.wizard.email;

import com.google.gwt.resources.client.ImageResource;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.hp.ipg.vca.gdt.wizard.web.client.IGdtDialogBoxEventHandler;
import com.hp.ipg.vca.gdt.wizard.web.client.IGdtPresenter;
import com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.AbstractCardView;
import com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.GdtSortSelectionGrid;
import com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.GdtSortSelectionGridRowSelectionChangedEvent;
import com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.ICardRemoveReportPresenter;
import com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.IGdtSortSelectionGridRowListener;

/**
 * This class defines all the view related elements and events for the card.
 */
public class EmailCard12RemoveConfirmationView extends AbstractCardView implements IGdtSortSelectionGridRowListener, IEmailCard12RemoveConfirmationView {

	// Widget identifiers that are needed in various methods.
	protected interface EmailCard12RemoveConfirmationId {
		/**
		 * The confirmation presenter addresses these widgets by the same literal strings in
		 * setWidgetText and setColumnCaption, so a change to an id here must be repeated there.
		 */
		String TOP_LABEL = "card12-remove-report-top-label";
		String BOTTOM_LABEL = "card12-remove-report-bottom-label";
		String QUICK_SET_GRID = "card12-remove-report-grid";
		String QUICK_SET_PANEL = "card12-remove-report-panel";
		String QUICK_SET_SCROLL_PANEL = "card12-remove-report-scroll-panel";
		String PREDEFINED_RADIO_HEADER_BUTTON = "card12-remove-report-grid-pre-defined-radio-button";
		String PREDEFINED_IMAGE_HEADER_BUTTON = "card12-remove-report-grid-pre-defined-image-button";
		String GRID_NAME_COLUMN = "card12-remove-report-grid-name-column";
		String GRID_NAME_COLUMN_HEADER = "card12-remove-report-grid-name-column-header";
		String GRID_DESCRIPTION_COLUMN = "card12-remove-report-grid-description-column";
		String GRID_DESCRIPTION_COLUMN_HEADER = "card12-remove-report-grid-description-column-header";
		String GRID_ADDL_DATA_COLUMN = "card12-remove-report-grid-addl-data-column";
		String GRID_ADDL_DATA_COLUMN_HEADER = "card12-remove-report-grid-addl-data-column-header";
		/**
		 * Used only when the image column is included; otherwise rows get no image cell.
		 */
		String GRID_IMAGE = "card12-remove-report-image";
	}

	private Label _topLabel = new Label();
	private Label _bottomLabel = new Label();
	/**
	 * Created in the constructor rather than at declaration because the multi-select and image
	 * settings come from constructor arguments.
	 */
	private GdtSortSelectionGrid _quickSetGrid;
	private VerticalPanel _quickSetPanel = new VerticalPanel();
	/**
	 * When false, row selection changes stay inside the grid and the presenter is never told about
	 * them.
	 */
	private boolean _notifyRowSelectionChanged;
	/**
	 * Package-private; decides both whether rows get an image cell and whether the image header
	 * style is added.
	 */
	boolean _includeImageColumn;

	/**
	 * The constructor.
	 */
	public EmailCard12RemoveConfirmationView(boolean notifyRowSelectionChanged, boolean enableMultiSelect, boolean includeImage) {
		
		// Assigned before the grid is built because the grid constructor takes this flag.
		_includeImageColumn = includeImage;
		_quickSetGrid = new GdtSortSelectionGrid(true, enableMultiSelect,_includeImageColumn);
		_notifyRowSelectionChanged = notifyRowSelectionChanged;
	}

	/****************************
	 * GdtSortSelectionGrid Listening
	 ****************************/

	/**
	 * Interface method that is called when a row in the GdtSortSelectionGrid changes.
	 * 
	 * @param selectionChangedEvent
	 *            GdtSortSelectionGridRowSelectionChangedEvent
	 * @param newSelectionState
	 *            boolean
	 * @param multiSelectionEnabled
	 *            boolean
	 */
	@Override
	public void rowSelectionChanged(GdtSortSelectionGridRowSelectionChangedEvent selectionChangedEvent,
			boolean newSelectionState, boolean multiSelectionEnabled) {

		// The row id sent here is the key given to addQuickSetRowToGrid, which the presenter uses
		// to find the quick set whose removal status it changes.
		if (_notifyRowSelectionChanged) {
			((ICardRemoveReportPresenter) getPresenter()).quickSetSelectionChanged(selectionChangedEvent.getRowData().getId(),
					newSelectionState);
		}
	}

	/**
	 * Method to set Quick Set list into the view grid.
	 * 
	 * @param key
	 *            String
	 * @param quickSetName
	 *            String
	 * @param description
	 *            String
	 * @param deviceAddress
	 *            String
	 * @param tooltip
	 *            String
	 * @param isEnabled
	 *            boolean
	 * @param urlOfImageToDisplay
	 *            ImageResource
	 */
	@Override
	public void addQuickSetRowToGrid(String key, String quickSetName, String description, String deviceAddress, String tooltip, boolean isEnabled, ImageResource urlOfImageToDisplay) {

		// Everything for a row is set between startRowCreation and completeRowCreation under the
		// same key.
		_quickSetGrid.startRowCreation(key);
		// Without the image column the image argument is ignored, which is why the confirmation
		// presenter can pass null.
		if (_includeImageColumn)
			_quickSetGrid.setRowImage(key, urlOfImageToDisplay, EmailCard12RemoveConfirmationId.GRID_IMAGE);
		_quickSetGrid.setRowColumnText(key, EmailCard12RemoveConfirmationId.GRID_NAME_COLUMN, quickSetName);
		_quickSetGrid.setRowColumnText(key, EmailCard12RemoveConfirmationId.GRID_DESCRIPTION_COLUMN, description);
		_quickSetGrid.setRowColumnText(key, EmailCard12RemoveConfirmationId.GRID_ADDL_DATA_COLUMN, deviceAddress);
		_quickSetGrid.setRowTooltip(key, tooltip);
		_quickSetGrid.completeRowCreation(key);
		// Enabled state and selection are applied after the row is completed, and every added row
		// starts out selected.
		_quickSetGrid.setRowEnabled(key, isEnabled);
		_quickSetGrid.setRowSelected(key, true, false, false);
	}

	/**
	 * Method to clear all Quick Set list rows on the view grid.
	 * 
	 * @param resetSortColumn
	 *            boolean
	 * @param resetActiveColumn
	 *            boolean
	 */
	@Override
	public void clearQuickSetRows(boolean resetSortColumn, boolean resetActiveColumn) {
		// Delegates to the grid; the presenter passes true for both reset flags whenever it clears
		// the list.
		_quickSetGrid.clearGridDataRows(resetSortColumn, resetActiveColumn);
	}

	/**
	 * Method to set column name captions on the view grid.
	 * 
	 * @param id
	 * @param caption
	 */
	@Override
	public void setColumnCaption(String id, String caption) {
		// The id must match a column added in addCardSpecificWidgets for the caption to land on a
		// column.
		_quickSetGrid.setColumnCaption(id, caption);
	}

	/****************************
	 * AbstractCardView Abstract Methods
	 ****************************/

	/**
	 * Override abstract method.
	 */
	@Override
	protected void addCardSpecificWidgets() {

		// The widgets are added in this order: top label, the panel holding the grid, then the
		// bottom label.
		registerCardWidget(EmailCard12RemoveConfirmationId.TOP_LABEL, _topLabel, -1, true);
		add(_topLabel);

		// add all grid columns
		_quickSetGrid.addColumn(EmailCard12RemoveConfirmationId.GRID_NAME_COLUMN, "", true, true);
		// Columns start with empty captions; the presenter supplies the text later in
		// setWidgetTextAndTooltips.
		_quickSetGrid.addColumnHeaderStyleName(EmailCard12RemoveConfirmationId.GRID_NAME_COLUMN, EmailCard12RemoveConfirmationId.GRID_NAME_COLUMN_HEADER);

		_quickSetGrid.addColumn(EmailCard12RemoveConfirmationId.GRID_DESCRIPTION_COLUMN, "", true, true);
		_quickSetGrid.addColumnHeaderStyleName(EmailCard12RemoveConfirmationId.GRID_DESCRIPTION_COLUMN,
				EmailCard12RemoveConfirmationId.GRID_DESCRIPTION_COLUMN_HEADER);

		_quickSetGrid.addColumn(EmailCard12RemoveConfirmationId.GRID_ADDL_DATA_COLUMN, "", true, true);
		_quickSetGrid.addColumnHeaderStyleName(EmailCard12RemoveConfirmationId.GRID_ADDL_DATA_COLUMN,
				EmailCard12RemoveConfirmationId.GRID_ADDL_DATA_COLUMN_HEADER);

		// Add style names for pre-defined GdtSortSelectionGrid styles.
		_quickSetGrid.addPredefinedHeaderStyleName("radio.button",
				EmailCard12RemoveConfirmationId.PREDEFINED_RADIO_HEADER_BUTTON);
		// The image header style is added only together with the image cells, so the header and
		// the rows agree.
		if (_includeImageColumn){
			_quickSetGrid.addPredefinedHeaderStyleName("image",
					EmailCard12RemoveConfirmationId.PREDEFINED_IMAGE_HEADER_BUTTON);
		}
		// Add a scroll panel containing the GdtSortSelectionGrid.
		_quickSetGrid.addGridScrollPanelStyleName(EmailCard12RemoveConfirmationId.QUICK_SET_SCROLL_PANEL);
		

		// The grid is registered here, but it reaches the card only through _quickSetPanel, which
		// is added below.
		registerCardWidget(EmailCard12RemoveConfirmationId.QUICK_SET_GRID, _quickSetGrid, 1, true);

		_quickSetPanel.add(_quickSetGrid);
		registerCardWidget(EmailCard12RemoveConfirmationId.QUICK_SET_PANEL, _quickSetPanel, -1, true);
		add(_quickSetPanel);

		registerCardWidget(EmailCard12RemoveConfirmationId.BOTTOM_LABEL, _bottomLabel, -1, true);
		add(_bottomLabel);
	}

	/**
	 * Override abstract method.
	 */
	@Override
	protected void initializeValidationProcessor() {
	}

	/**
	 * Override abstract method.
	 */
	@Override
	protected void initializeWidgetHandlers() {

		// Without this registration rowSelectionChanged is never called, and the presenter cannot
		// update removal status or the Next button.
		_quickSetGrid.addRowSelectionChangedListener(this);
	}

	/**
	 * Override abstract method.
	 */
	@Override
	protected void setChilrenPresenters(IGdtPresenter presenter) {
		// Only presenters that implement the dialog handler interface are hooked up. The
		// confirmation presenter does, so the OK and Cancel buttons of its error dialog reach it.
		if (presenter instanceof IGdtDialogBoxEventHandler) {
            setGdtDialogBoxEventHandler((IGdtDialogBoxEventHandler)presenter);
		}
	}
}
