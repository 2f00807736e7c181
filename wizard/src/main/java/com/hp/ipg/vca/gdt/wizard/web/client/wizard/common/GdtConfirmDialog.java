package com.hp.ipg.vca.gdt.wizard.web.client.wizard.common;

import com.allen_sauer.gwt.log.client.Log;
import com.google.gwt.core.client.GWT;
import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.gwt.user.client.ui.HTML;
import com.google.gwt.user.client.ui.Label;
import com.hp.ipg.vca.gdt.wizard.web.client.GdtDialogBox;
import com.hp.ipg.vca.gdt.wizard.web.client.IGdtDialogBoxEventHandler;
import com.hp.ipg.vca.gdt.wizard.web.services.interf.IDesktopService;
import com.hp.ipg.vca.gdt.wizard.web.services.interf.IDesktopServiceAsync;

/**
 * A GDT dialog box control that prompts the user with a yes/no question. This is similar to the dialog box control.
 */
public class GdtConfirmDialog extends GdtDialogBox implements IGdtDialogBoxEventHandler
{
	/**
	 * Interface containing identifiers for the web widgets used to construct the GDT confirm dialog box control.
	 */
	public interface ConfirmDialogWidget
	{
		/**
		 * These ids are the style name and the registration keys for the dialog widgets. HTML does
		 * not reference ID but has the same prefix.
		 */
		String ID = "gdt-confirm-dialog";
		String HTML = "gdt-confirm-dialog-html";
		String ERROR_CODE = ID + "-error-code";
		String HYPERLINK = ID + "-hyperlink";
		String HYPERLINK_TEXT = ID + "-hyperlink-text";
		String YES_BUTTON = ID + "-yes-button";
		String NO_BUTTON = ID + "-no-button";
	}
		
	private IGdtConfirmDialogCardPresenter _presenter;
	private HTML _html;
	private Label _hyperLinkText;
	private String _hyperLink;
	
	/**
	 * Constructs an instance of the dialog box.
	 */
	public GdtConfirmDialog(String caption)
	{
		super(caption, true);
		
		this._html = new HTML();
		this._hyperLinkText = new Label();
		
		// initializeDialog must run before the dialog can report button clicks, because it
		// registers this dialog as its own event handler.
		initializeDialog();
		derivativeInitialize();
	}
	
	/**
	 * Initializes the dialog widgets.
	 */
	private void initializeDialog()
	{
		// Add the style name to the dialog
		this.addStyleName(ConfirmDialogWidget.ID);
		
		// Register the HTML widget
		registerWidget(ConfirmDialogWidget.HTML, this._html, false, true);
		
		// Register the hyperlink text widget
		registerWidget(ConfirmDialogWidget.HYPERLINK, this._hyperLinkText, false, true);
		
		// Set the alternative yes and no style names
		setWidgetStylePrimaryName("gdt-dialog-ok-button", ConfirmDialogWidget.YES_BUTTON);
		// The yes and no buttons take the dialog's ok and cancel button style names, so they look
		// like the base dialog's buttons.
		setWidgetStylePrimaryName("gdt-dialog-cancel-button", ConfirmDialogWidget.NO_BUTTON);
		
		// Add the event handler for the dialog
		addDialogBoxEventHandler(this);
	}
	
	/**
	 * Fires if the user clicks the Cancel button.
	 */
	public void gdtDialogBoxCancelButtonClicked(String dialogBoxId)
	{
		// The base dialog's Cancel maps to No. Until setDialogPresenter is called, clicks are
		// ignored and no answer is delivered.
		if(this._presenter != null)
			this._presenter.confirmDialogNoClicked();
	}
	
	/**
	 * Fires if the user clicks the Yes button.
	 */
	public void gdtDialogBoxOkButtonClicked(String dialogBoxId)
	{
		// The base dialog's OK maps to Yes. As with No, the click is dropped without a presenter.
		if(this._presenter != null)
			this._presenter.confirmDialogYesClicked();
	}
	
	/**
	 * Sets the confirm dialog card presenter.
	 * @param presenter - confirm dialog card presenter
	 */
	public final void setDialogPresenter(IGdtConfirmDialogCardPresenter presenter)
	{
		this._presenter = presenter;
	}
	
	/**
	 * Sets the specified hyperlink on the dialog box.
	 * @param hyperLink - hyperlink to set
	 * @param hyperLinkText - text to display for the hyperlink
	 */
	public void setHyperlink(String hyperLink, String hyperLinkText)
	{
		this._hyperLinkText.setText(hyperLinkText);
		// The target and its display text are stored separately. The click handler attached in
		// derivativeInitialize reads the target at click time, so it uses the latest value.
		this._hyperLink = hyperLink;
	}
	
	/**
	 * Sets up the hyperlink click event handler.
	 */
	private void derivativeInitialize()
	{
		this._hyperLinkText.addClickHandler(new ClickHandler()
		{
			public void onClick(ClickEvent event)
			{
				hyperLinkClicked();
			}
		});
	}
	
	/**
	 * Fires if the user clicks the dialog box hyperlink.
	 */
	private void hyperLinkClicked()
	{
		// If setHyperlink was never called, the target is null and is passed to browse unchanged.
		final String url = this._hyperLink;

		IDesktopServiceAsync desktopService = (IDesktopServiceAsync)GWT.create(IDesktopService.class);
		AsyncCallback<String> callback = new AsyncCallback<String>()
		{
			public void onFailure(Throwable caught)
			{
				// A failure is only logged at debug level; the user gets no feedback.
				Log.debug("An error occurred while trying to browse to: " + url);
			}

			public void onSuccess(String command)
			{
				// nothing to do
			}
		};

		// Open the hyperlink in the browser
		desktopService.browse(url, callback);
	}
}
