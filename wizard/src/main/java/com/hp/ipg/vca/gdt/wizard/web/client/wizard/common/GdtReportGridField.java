/*
 * Builds the widgets for one report row: a description label, a value label and an image, each
 * placed in its own vertical panel when constructed. GdtReportGrid sets the text and image url,
 * applies its style names, then puts either the bare labels or the three panels into a row of its
 * FlexTable. The text getters trim what the labels hold.
 */
package com.hp.ipg.vca.gdt.wizard.web.client.wizard.common;

import com.google.gwt.user.client.ui.Image;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.Panel;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.google.gwt.user.client.ui.Widget;

/**
 * A report grid field made of a description label, a value label and an image, each wrapped in its own panel.
 */
public class GdtReportGridField
{
	private Label _description;
	private VerticalPanel _descriptionPanel;
	private Label _value;
	private VerticalPanel _valuePanel;
	private Image _image;
	private VerticalPanel _imagePanel;

	/**
	 * Constructs the field widgets and places each in its panel.
	 */
	public GdtReportGridField()
	{
		this._description = new Label();
		this._descriptionPanel = new VerticalPanel();
		this._value = new Label();
		this._valuePanel = new VerticalPanel();
		this._image = new Image();
		this._imagePanel = new VerticalPanel();
		
		// A GWT widget has only one parent, so placing a bare label into a grid cell later takes
		// it out of this panel.
		this._descriptionPanel.add(this._description);
		this._valuePanel.add(this._value);
		this._imagePanel.add(this._image);
	}

	public String getFieldDescriptionText()
	{
		// The text is trimmed, so text set as " Name " reads back as "Name".
		return this._description.getText().trim();
	}
	
	public void setFieldDescriptionText(String text)
	{
		this._description.setText(text);
	}
	
	public Widget getFieldDescriptionWidget()
	{
		return this._description;
	}
	
	public Panel getFieldDescriptionPanel()
	{
		return this._descriptionPanel;
	}
	
	public String getFieldValue()
	{
		return this._value.getText().trim();
	}
	
	public void setFieldValue(String text)
	{
		this._value.setText(text);
	}
	
	public Widget getFieldValueWidget()
	{
		return this._value;
	}
	
	public Panel getFieldValuePanel()
	{
		return this._valuePanel;
	}
	
	public String getFieldImageUrl()
	{
		return this._image.getUrl();
	}
	
	public void setFieldImageUrl(String url)
	{
		this._image.setUrl(url);
	}
	
	public Widget getFieldImageWidget()
	{
		return this._image;
	}
	
	public Panel getFieldImagePanel()
	{
		return this._imagePanel;
	}
}
