/*
 * Shows a message in an OK-only dialog, optionally with a clickable label that asks a remote
 * desktop service to open a stored URL. The dialog registers itself as its own event handler, so
 * OK closes it only through the card view passed in, if any.
 */
package com.hp.ipg.vca.gdt.wizard.web.client;

import com.allen_sauer.gwt.log.client.Log;
import com.google.gwt.core.client.GWT;
import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.gwt.user.client.ui.HTML;
import com.google.gwt.user.client.ui.Label;
import com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.ICardView;
import com.hp.ipg.vca.gdt.wizard.web.services.interf.IDesktopService;
import com.hp.ipg.vca.gdt.wizard.web.services.interf.IDesktopServiceAsync;

public class GdtErrorDialog extends GdtDialogBox implements
		IGdtDialogBoxEventHandler {

	public interface ErrorDialog {
		static final String ID = "gdt-error-dialog";
		static final String HTML = "gdt-error-dialog-html";
		static final String HYPERLINK = "gdt-error-dialog-hyperlink";
		static final String HYPERLINK_TEXT = "gdt-error-dialog-hyperlink-text";
	}
	
	private HTML _html = new HTML();
	private Label _hyperLinkText = new Label();
	private String _hyperLink;
	private ICardView _cardView;
	
	public GdtErrorDialog(String id) {
		super(id, false);
		_cardView = null;
		initializeDialog();
		derivativeInitialize();
	}
	
	public GdtErrorDialog(String id, ICardView cardView) {
		super(id, false);
		_cardView = cardView;
		initializeDialog();
		derivativeInitialize();
	}
	
	/**
	 * The text is what the label shows; the URL is only kept for the click, and a click before
	 * this call sends null.
	 */
	public void setHyperlink(String url, String text) {
		_hyperLinkText.setText(text);
		_hyperLink = url;
	}

	@Override
	public void gdtDialogBoxOkButtonClicked(String id) {
		// Without a card view, OK does nothing and the dialog stays open.
		if (_cardView != null) {
			_cardView.hideErrorDialog();
		}
	}

	@Override
	public void gdtDialogBoxCancelButtonClicked(String id) {
		// This dialog doesn't have a cancel button:
		// We shouldn't ever be called here
	}
	
	private void derivativeInitialize() {
		_hyperLinkText.addClickHandler(new ClickHandler() {

			@Override
			public void onClick(ClickEvent event) {
				hyperLinkClicked();
			}
			
		});
	}
	
	/**
	 * The message is set through setWidgetHtml with ErrorDialog.HTML; both registered names also
	 * become CSS classes.
	 */
	private void initializeDialog() {
		addStyleName(ErrorDialog.ID);
		registerWidget(ErrorDialog.HTML, _html, false, true);
		registerWidget(ErrorDialog.HYPERLINK, _hyperLinkText, false, true);
		addDialogBoxEventHandler(this);
	}

	/**
	 * Success is ignored and failure is only logged, so the user gets no feedback either way.
	 */
	private void hyperLinkClicked() {
		final String url = _hyperLink;
		IDesktopServiceAsync desktopService = GWT.create(IDesktopService.class);
		desktopService.browse(url, new AsyncCallback<String>() {

			@Override
			public void onFailure(Throwable ex) {
				Log.debug("An error occurred while trying to browse to: " + url);
			}

			@Override
			public void onSuccess(String result) {
			}
			
		});
	}
}
