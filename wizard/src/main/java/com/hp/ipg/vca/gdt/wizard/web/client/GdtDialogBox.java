/*
 * Wraps a GWT dialog so callers reach its parts by string name instead of by reference: a sorted
 * map links each name to a widget, and every getter and setter looks the name up, casts the widget
 * to the interface it needs and logs at debug level when the name is unknown. The constructor
 * builds a fixed layout: a panel of caller-registered widgets sits above a right-aligned row
 * holding OK and, optionally, Cancel. It then styles those parts through the same name lookup.
 * Clicks on either button, or the simulate methods, are passed to every registered
 * IGdtDialogBoxEventHandler along with the dialog's id.
 */
package com.hp.ipg.vca.gdt.wizard.web.client;

import com.allen_sauer.gwt.log.client.Log;
import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.user.client.ui.Button;
import com.google.gwt.user.client.ui.DialogBox;
import com.google.gwt.user.client.ui.FlexTable;
import com.google.gwt.user.client.ui.FocusWidget;
import com.google.gwt.user.client.ui.HasHTML;
import com.google.gwt.user.client.ui.HasText;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.UIObject;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.google.gwt.user.client.ui.Widget;

import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.Vector;

public class GdtDialogBox extends DialogBox {
	
	private String _id;
	
	/**
	 * Holds each widget registered as visible, in registration order; it sits above the button row
	 * inside the base panel.
	 */
	private VerticalPanel _widgetPanel = new VerticalPanel();
	private Button _okButton = new Button();
	private Button _cancelButton = new Button();
	private FlexTable _buttonGrid = new FlexTable();
	private HorizontalPanel _buttonPanel = new HorizontalPanel();
	private VerticalPanel _basePanel = new VerticalPanel();
	/**
	 * Name-to-widget registry behind every lookup method; the OK button, Cancel button and base
	 * panel go in under the GdtDialog names before any caller widget, and the caption name is
	 * never entered.
	 */
	private SortedMap<String, Widget> _widgetMap = new TreeMap<String, Widget>();
	/**
	 * Listeners told of button clicks, in the order they were added; a Vector accepts the same
	 * handler twice, and that handler then hears each click twice.
	 */
	private List<IGdtDialogBoxEventHandler> _handlers = new Vector<IGdtDialogBoxEventHandler>();
	
	public interface GdtDialog {
		static final String ID = "gdt-dialog";
		static final String CAPTION = "gdt-dialog-caption";
		static final String BASE_PANEL = "gdt-dialog-base-panel";
		static final String OK_BUTTON = "gdt-dialog-ok-button";
		static final String CANCEL_BUTTON = "gdt-dialog-cancel-button";
	}

	public GdtDialogBox(String id, boolean showCancelButton) {
		super();
		_id = id;
		initializeDialog(showCancelButton);
		// These calls only work because initializeDialog has already put the three names into the
		// map; before that they would just log an unknown name. Setting the primary name replaces
		// the buttons' default style with the constant.
		setWidgetStylePrimaryName(GdtDialog.OK_BUTTON, GdtDialog.OK_BUTTON);
		setWidgetStylePrimaryName(GdtDialog.CANCEL_BUTTON, GdtDialog.CANCEL_BUTTON);
		addWidgetStyleName(GdtDialog.BASE_PANEL, GdtDialog.BASE_PANEL);
	}
	
	public final synchronized void addDialogBoxEventHandler(IGdtDialogBoxEventHandler handler) {
		_handlers.add(handler);
	}

	public final synchronized void removeDialogBoxEventHandler(IGdtDialogBoxEventHandler handler) {
		_handlers.remove(handler);
	}

	/**
	 * Unknown names are logged and ignored, so a mistyped name fails quietly rather than throwing.
	 */
	public final void addWidgetStyleName(String widgetName, String styleName) {
		if (_widgetMap.containsKey(widgetName)) {
			((UIObject) _widgetMap.get(widgetName)).addStyleName(styleName);
		} else {
			Log.debug("called addWidgetStyleName() with an unknown widget name: " + widgetName);
		}
	}
	
	/**
	 * Returns false both for an unknown name and for a disabled widget; the named widget must be a
	 * FocusWidget, so asking about the base panel throws ClassCastException.
	 */
	public final boolean isWidgetEnabled(String widgetName) {
		boolean result = false;
		if (_widgetMap.containsKey(widgetName)) {
			FocusWidget widget = (FocusWidget) _widgetMap.get(widgetName);
			if (widget != null) {
				result = widget.isEnabled();
			}
		}
		return result;
	}
	
	/**
	 * False means either hidden or unknown; the two cases are not told apart.
	 */
	public final boolean isWidgetVisible(String widgetName) {
		boolean result = false;
		if (_widgetMap.containsKey(widgetName)) {
			UIObject widget = _widgetMap.get(widgetName);
			if (widget != null) {
				result = widget.isVisible();
			}
		}
		return result;
	}

	public final void removeWidgetStyleName(String widgetName, String styleName) {
		if (_widgetMap.containsKey(widgetName)) {
			((UIObject) _widgetMap.get(widgetName)).removeStyleName(styleName);
		} else {
			Log.debug("called removeWidgetStyleName() with an unknown widget name: " + widgetName);
		}
	}

	public final void setWidgetStylePrimaryName(String widgetName, String styleName) {
		if (_widgetMap.containsKey(widgetName)) {
			((UIObject) _widgetMap.get(widgetName)).setStylePrimaryName(styleName);
		} else {
			Log.debug("called setWidgetStylePrimaryName() with an unknown widget name: " + widgetName);
		}
	}

	/**
	 * Unlike the other lookups, an unknown name returns null without logging.
	 */
	public final Widget getWidget(String widgetName) {
		Widget result = null;
		if (_widgetMap.containsKey(widgetName)) {
			result = _widgetMap.get(widgetName);
		}
		return result;
	}	
	
	/**
	 * Returns the text trimmed, so " abc " becomes "abc"; the widget must implement HasText, and
	 * null comes back for an unknown name.
	 */
	public final String getWidgetText(String widgetName) {
		String result = null;
		if (_widgetMap.containsKey(widgetName)) {
			HasText widget = (HasText) _widgetMap.get(widgetName);
			if (widget != null) {
				result = widget.getText().trim();
			}
		} else {
			Log.debug("calling getWidgetText() with an unknown widget name: " + widgetName);
		}
		return result;
	}

	public final String getWidgetTooltip(String widgetName) {
		String result = null;
		if (_widgetMap.containsKey(widgetName)) {
			UIObject widget = _widgetMap.get(widgetName);
			if (widget != null) {
				result = widget.getTitle();
			}
		} else {
			Log.debug("calling getWidgetTooltip() with an unknown widget name: " + widgetName);
		}
		return result;
	}

	/**
	 * A name already in the map is skipped entirely, so the first widget keeps it and nothing is
	 * logged. An invisible widget is still reachable by name but is never placed in the dialog,
	 * and with setStyleToNativeName the name also becomes a CSS class on the widget.
	 */
	public final void registerWidget(String name, Widget widget, boolean invisible, boolean setStyleToNativeName) {
		if (!_widgetMap.containsKey(name)) {
			addWidgetToList(name, widget);
			if (!invisible) {
				_widgetPanel.add(widget);
			}

			if (setStyleToNativeName) {
				widget.addStyleName(name);
			}
		}
	}

	public final void setWidgetEnabled(String widgetName, boolean enabled) {
		if (_widgetMap.containsKey(widgetName)) {
			FocusWidget widget = (FocusWidget) _widgetMap.get(widgetName);
			if (widget != null) {
				widget.setEnabled(enabled);
			}
		} else {
			Log.debug("calling setWidgetEnabled() with an unknown widget name: " + widgetName);
		}
	}

	public final void setWidgetFocus(String widgetName, boolean focus) {
		if (_widgetMap.containsKey(widgetName)) {
			FocusWidget widget = (FocusWidget) _widgetMap.get(widgetName);
			if (widget != null) {
				widget.setFocus(focus);
			}
		} else {
			Log.debug("calling setWidgetFocus() with an unknown widget name: " + widgetName);
		}
	}

	/**
	 * The widget must implement HasHTML; the value is set as markup, not as escaped text.
	 */
	public void setWidgetHtml(String widgetName, String value) {
		if (_widgetMap.containsKey(widgetName)) {
			HasHTML widget = (HasHTML) this.getWidget(widgetName);
			if (widget != null) {
				widget.setHTML(value);
			}
		} else {
			Log.debug("calling setWidgetHtml() with an unknown widget name: " + widgetName);
		}
	}
	
	/**
	 * The caption name is checked first because it is never in the map, and it sets the dialog's
	 * own caption. widgetName must not be null, since equals is called on it.
	 */
	public void setWidgetText(String widgetName, String value) {
		if (widgetName.equals(GdtDialog.CAPTION)) {
			this.setText(value);
		} else if (_widgetMap.containsKey(widgetName)) {
			HasText widget = (HasText) _widgetMap.get(widgetName);
			if (widget != null) {
				widget.setText(value);
			}
		} else {
			Log.debug("calling setWidgetText() with an unknown widget name: " + widgetName);
		}
	}

	/**
	 * Same caption rule as setWidgetText, here setting the dialog's title attribute.
	 */
	public final void setWidgetTooltip(String widgetName, String toolTip) {
		if (widgetName.equals(GdtDialog.CAPTION)) {
			this.setTitle(toolTip);
		} else if (_widgetMap.containsKey(widgetName)) {
			UIObject widget = _widgetMap.get(widgetName);
			if (widget != null) {
				widget.setTitle(toolTip);
			}
		} else {
			Log.debug("calling setWidgetTooltip() with an unknown widget name: " + widgetName);
		}
	}

	public void setWidgetVisible(String widgetName, boolean visible) {
		if (_widgetMap.containsKey(widgetName)) {
			UIObject widget = _widgetMap.get(widgetName);
			if (widget != null) {
				widget.setVisible(visible);
			}
		} else {
			Log.debug("calling setWidgetVisible() with an unknown widget name: " + widgetName);
		}
	}
	
	protected String getId() {
		return _id;
	}

	/**
	 * Fires the same handler calls as a real click, with no DOM event, so a subclass can confirm
	 * or dismiss the dialog from code.
	 */
	protected void simulateOkButtonClick() {
		notifyHandlerOkButtonClicked();
	}
	
	protected void simulateCancelButtonClick() {
		notifyHandlerCancelButtonClicked();
	}

	private void addWidgetToList(String name, Widget widget) {
		if (_widgetMap.containsKey(name)) {
			Log.debug("calling addWidgetToList() with a previously used widget name: " + name);
		} else {
			_widgetMap.put(name, widget);
		}
	}
	
	/**
	 * Must run before the constructor's style calls. The Cancel button is always in the map, even
	 * when showCancelButton is false, so name-based calls on it still succeed although it is never
	 * shown.
	 */
	private void initializeDialog(boolean showCancelButton) {
		initializeWidgetHandlers();
		_widgetMap.put(GdtDialog.OK_BUTTON, _okButton);
		_widgetMap.put(GdtDialog.CANCEL_BUTTON, _cancelButton);
		_widgetMap.put(GdtDialog.BASE_PANEL, _basePanel);
		_basePanel.add(_widgetPanel);
		// OK sits in cell 0,0 and Cancel in cell 0,1 of the single row.
		_buttonGrid.setWidget(0, 0, _okButton);
		if (showCancelButton) {
			_buttonGrid.setWidget(0, 1, _cancelButton);
		}
		_buttonPanel.setHorizontalAlignment(HorizontalPanel.ALIGN_RIGHT);
		_buttonPanel.setVerticalAlignment(VerticalPanel.ALIGN_MIDDLE);
		_buttonPanel.add(_buttonGrid);
		_basePanel.add(_buttonPanel);
		this.add(_basePanel);
	}
	
	private void initializeWidgetHandlers() {

		_okButton.addClickHandler(new ClickHandler() {

			@Override
			public void onClick(ClickEvent event) {
				notifyHandlerOkButtonClicked();
			}
			
		});
		
		_cancelButton.addClickHandler(new ClickHandler() {

			@Override
			public void onClick(ClickEvent event) {
				notifyHandlerCancelButtonClicked();
			}
			
		});
	}
	
	/**
	 * Calls every handler with this dialog's id, so one handler can serve several dialogs.
	 * Handlers must not add or remove handlers from inside the callback, because the Vector's
	 * iterator is fail-fast and would throw ConcurrentModificationException.
	 */
	private synchronized void notifyHandlerOkButtonClicked() {
		 for (IGdtDialogBoxEventHandler handler : _handlers) {
			 handler.gdtDialogBoxOkButtonClicked(_id);
		 }
	}
	
	private synchronized void notifyHandlerCancelButtonClicked() {
		 for (IGdtDialogBoxEventHandler handler : _handlers) {
			 handler.gdtDialogBoxCancelButtonClicked(_id);
		 }
	}
}
