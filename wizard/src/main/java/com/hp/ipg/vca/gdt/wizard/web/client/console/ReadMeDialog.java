package com.hp.ipg.vca.gdt.wizard.web.client.console;

import com.google.gwt.user.client.ui.HTML;
import com.google.gwt.user.client.ui.Label;
import com.hp.ipg.vca.gdt.wizard.web.client.GdtDialogBox;

public class ReadMeDialog extends GdtDialogBox
{
	//
	// Interfaces
	//

	public interface ReadMe
	{
		// Read Me dialog web element IDs.
		String ID   = "gdt-read-me-dialog";
		String HTML = "gdt-read-me-dialog-html";
	}

	private HTML  _html      = new HTML();
	private Label _tempLabel = new Label();

	public ReadMeDialog(String dialogId)
	{
		super(dialogId, false);
		initializeDialogWidgets();
	}

	// Helper method creates and initializes the Read Me Dialog widgets.
	private void initializeDialogWidgets()
	{
		_tempLabel.setText("Temporary Place Holder For ReadMe Text");
		// The label, not _html, is registered under ReadMe.HTML, so text set through that ID lands
		// on the label.
		registerWidget(ReadMe.HTML, _tempLabel, false, true);
		// ReadMe.ID is applied only as a style name; the dialog ID comes from the caller.
		addStyleName(ReadMe.ID);
	}
}
