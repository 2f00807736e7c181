package com.hp.ipg.vca.gdt.wizard.web.client.wizard.common;

import com.google.gwt.user.client.ui.FlexTable;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.Panel;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.google.gwt.user.client.ui.Widget;

/**
 * A grid of report fields, one field per row.
 */
public class GdtReportGrid extends VerticalPanel
{
	private FlexTable _grid;
	/**
	 * Index of the next free row. Each addReportField writes to it and increments it, and
	 * clearReportFields resets it to 0.
	 */
	private int _rowIndex;
	private String _imageStyle;
	private String _imagePanelStyle;
	private String _descriptionStyle;
	private String _descriptionPanelStyle;
	private String _valueStyle;
	private String _valuePanelStyle;
	
	/**
	 * Constructs an instance of the report grid.
	 */
	public GdtReportGrid()
	{
		this._grid = new FlexTable();
		this.add(this._grid);
		this._rowIndex = 0;
		
		// The semantics of the contained style members are as follows:
		// * the image style/panel style refer to the image widget for each report grid field
		// * the description style/panel style refers to the description widget for each report grid field
		// * the value style/panel style refers to the value widget for each report grid field
		// An empty style name is not applied.
		//
		this._imageStyle = ""; // register the style name associated with the grid report image
		this._imagePanelStyle = ""; // register the style name associated with the grid report image panel
		this._descriptionStyle = ""; // register the style name associated with the grid report description label
		this._descriptionPanelStyle = ""; // register the style name associated with the grid report description panel
		this._valueStyle = ""; // register the style name associated with the grid report value label
		this._valuePanelStyle = ""; // register the style name associated with the grid report value panel
	}

	/**
	 * Adds the specified grid report image style to the grid.
	 * @param style - style name associated with the grid report image
	 */
	public void addImageStyle(String style)
	{
		// Setters replace the stored style rather than adding to it. A style affects only fields
		// added afterwards; rows already in the grid keep their styles.
		this._imageStyle = style;
	}

	/**
	 * Adds the specified grid report image panel style to the grid.
	 * @param style - style name associated with the grid report image panel
	 */
	public final void addImagePanelStyle(String style)
	{
		this._imagePanelStyle = style;
	}

	/**
	 * Adds the specified grid report description label style to the grid.
	 * @param style - style name associated with the grid report description label
	 */
	public void addDescriptionStyle(String style)
	{
		this._descriptionStyle = style;
	}

	/**
	 * Adds the specified grid report description panel style to the grid.
	 * @param style - style name associated with the grid report description panel
	 */
	public final void addDescriptionPanelStyle(String style)
	{
		this._descriptionPanelStyle = style;
	}

	/**
	 * Adds the specified grid report field value style to the grid.
	 * @param style - style name associated with the grid report value label
	 */
	public void addValueStyle(String style)
	{
		this._valueStyle = style;
	}

	/**
	 * Adds the specified grid report value panel style to the grid.
	 * @param style - style name associated with the grid report value panel
	 */
	public final void addValuePanelStyle(String style)
	{
		this._valuePanelStyle = style;
	}
	
	/**
	 * Gets the image style associated with the grid's fields.
	 * @return image style
	 */
	public String getImageStyleName()
	{
		return this._imageStyle;
	}

	/**
	 * Gets the description style associated with the grid's fields.
	 * @return description style
	 */
	public String getDescriptionStyleName()
	{
		return this._descriptionStyle;
	}

	/**
	 * Gets the value style associated with the grid's fields.
	 * @return value style
	 */
	public String getValueStyleName()
	{
		return this._valueStyle;
	}

	/**
	 * Adds a text only field to the report grid, creating a new row in the process.
	 * @param description - field description text
	 * @param value - field value text
	 */
	public void addReportField(String description, String value)
	{
		// Create the grid report field
		GdtReportGridField field = new GdtReportGridField();
		field.setFieldDescriptionText(description);
		field.setFieldValue(value);
		
		// Add the description and value labels to the grid. If the grid's description and value styles have been assigned then apply the same to the respective
		// report grid field widgets.
		Label fieldDescriptionWidget = (Label)field.getFieldDescriptionWidget();
		// Style names must not be null, or equals throws here; an empty style means none is
		// applied. This variant applies only the description and value label styles. Panel and
		// image styles are ignored.
		if(!this._descriptionStyle.equals(""))
			fieldDescriptionWidget.addStyleName(this._descriptionStyle);
		Label fieldValueWidget = (Label)field.getFieldValueWidget();
		if(!this._valueStyle.equals(""))
			fieldValueWidget.addStyleName(this._valueStyle);
		
		// Register the field
		this._grid.setWidget(this._rowIndex, 0, fieldDescriptionWidget);
		this._grid.setWidget(this._rowIndex, 1, fieldValueWidget);
		this._rowIndex++;
	}

	/**
	 * Adds a field, composed of an image, description-label, and value-label, to the grid, creating a new row in the process.
	 * @param description - field description text
	 * @param value - field value text
	 * @param imageUrl - url to use for image source
	 */
	public void addReportField(String description, String value, String imageUrl)
	{
		// Create the grid report field
		GdtReportGridField field = new GdtReportGridField();
		field.setFieldDescriptionText(description);
		field.setFieldValue(value);
		field.setFieldImageUrl(imageUrl);
		
		// Add the image panel/widget and description/value labels to the grid. If the grid's image, description, and value styles have been assigned then apply the
		// same to the respective report grid field widgets.
		Widget fieldImageWidget = field.getFieldImageWidget();
		// Both the inner widget and its wrapping panel can carry a style. Each is applied only
		// when non-empty.
		if(!this._imageStyle.equals(""))
			fieldImageWidget.addStyleName(this._imageStyle);
		Panel fieldImagePanel = field.getFieldImagePanel();
		if(!this._imagePanelStyle.equals(""))
			fieldImagePanel.addStyleName(this._imagePanelStyle);
		Widget fieldDescriptionWidget = field.getFieldDescriptionWidget();
		if(!this._descriptionStyle.equals(""))
			fieldDescriptionWidget.addStyleName(this._descriptionStyle);
		Panel fieldDescriptionPanel = field.getFieldDescriptionPanel();
		if(!this._descriptionPanelStyle.equals(""))
			fieldDescriptionPanel.addStyleName(this._descriptionPanelStyle);
		Widget fieldValueWidget = field.getFieldValueWidget();
		if(!this._valueStyle.equals(""))
			fieldValueWidget.addStyleName(this._valueStyle);
		Panel fieldValuePanel = field.getFieldValuePanel();
		if(!this._valuePanelStyle.equals(""))
			fieldValuePanel.addStyleName(this._valuePanelStyle);

		// Register the field
		this._grid.setWidget(this._rowIndex, 0, fieldImagePanel);
		this._grid.setWidget(this._rowIndex, 1, fieldDescriptionPanel);
		this._grid.setWidget(this._rowIndex, 2, fieldValuePanel);
		this._rowIndex++;
	}
	
	/**
	 * Removes all of the rows contained in the report grid.
	 */
	public void clearReportFields()
	{
		// Remove all of the rows in the grid
		int rowCount = this._grid.getRowCount();
		// The count is read once because each removal shrinks the table. Removing from the end
		// keeps indices valid, e.g. with 3 rows it removes row 2, then 1, then 0.
		for(int i = 0;i < rowCount;i++)
		{
			int lastRow = this._grid.getRowCount() - 1;
			this._grid.removeRow(lastRow);
		}

		// The next field added starts at the top row again.
		this._rowIndex = 0;
	}
}
