package com.hp.ipg.vca.gdt.wizard.web.client.wizard.common;

import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.user.client.ui.Button;
import com.google.gwt.user.client.ui.CheckBox;
import com.google.gwt.user.client.ui.FocusWidget;
import com.google.gwt.user.client.ui.HasHTML;
import com.google.gwt.user.client.ui.HasText;
import com.google.gwt.user.client.ui.Image;
import com.google.gwt.user.client.ui.ListBox;
import com.google.gwt.user.client.ui.Panel;
import com.google.gwt.user.client.ui.UIObject;
import com.google.gwt.user.client.ui.Widget;
import com.hp.ipg.vca.gdt.wizard.web.client.IGdtPresenter;
import com.hp.ipg.vca.gdt.wizard.web.model.exceptions.GdtException;

import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.Vector;

import org.cafesip.gwtcomp.client.ui.TitleBar;
import org.cafesip.gwtcomp.client.ui.WizardPanel;

/**
 * AbstractWizardView is the abstract base class for the wizard view classes
 * that contains the wizard panel that provides the common navigation buttons
 * for a wizard card and the wizard card container panel. It implements the
 * framework and flow of control for its related wizard.
 */
public abstract class AbstractWizardView extends WizardPanel implements IWizardView {
	// Launch widget whose clicks are forwarded to the wizard's presenter.
	private Button _launchWidget;

	// A wizard must have a presenter that controls the wizard behavior.
	private IWizardPresenter _presenter;

	// The Map of card names to the cards registered by this wizard. The names
	// are used to navigate the wizard's card sequence; registering a card
	// overwrites a card already registered with the same name.
	private SortedMap<String, ICard> _cards = new TreeMap<String, ICard>();

	// The Map of names and widgets in this wizard view. The map holds each
	// named widget added to the wizard view.
	private SortedMap<String, Widget> _widgets = new TreeMap<String, Widget>();

	// The name of this wizard view's present card.
	private String _currentCardName;

	// the name of the first wizard card of all card view sequence paths
	// that were registered by the wizard; the first wizard card is the only
	// card whose name is used by multiple paths
	private String _firstCardName;

	// The last card names of the ADD_QUICK_SET and REMOVE_QUICK_SETS paths,
	// used to determine whether a card is a path's last card.
	private String _addPathLastCard;
	private String _removePathLastCard;

	// A List of card names in the native wizard's ADD_QUICK_SET path
	// in registration order, each with its show action.
	private List<CardNameAndShowAction> _addPathCardNames = new Vector<CardNameAndShowAction>();

	// A List of card names in the native wizard's REMOVE_QUICK_SETS path
	// in registration order, each with its show action.
	private List<CardNameAndShowAction> _removePathCardNames = new Vector<CardNameAndShowAction>();

	// class constants
	// Wizard based constant style names.
	protected interface WizardWidget {
		public static final String WIZARD_PANEL = "wizard-panel";
		public static final String WIZARD_PANEL_TITLE_BAR = "wizard-panel-title-bar";
		public static final String WIZARD_PANEL_MESSAGE_BAR = "wizard-panel-message-bar";
		public static final String WIZARD_DECK_PANEL = "wizard-deck-panel";
		public static final String WIZARD_BUTTON_PANEL = "wizard-button-panel";
	};

	// Common navigation button style names.
	public interface NavigationButton {
		public static final String WIZARD_NEXT_BUTTON = "wizard-next-button";
		public static final String WIZARD_PREVIOUS_BUTTON = "wizard-previous-button";
		public static final String WIZARD_CANCEL_BUTTON = "wizard-cancel-button";
		public static final String WIZARD_FINISH_BUTTON = "wizard-finish-button";
	};

	/**
	 * Constructor for this wizard view object.
	 */
	public AbstractWizardView () {
		super();

		// This object creates its own launch widget.
		_launchWidget = new Button();

		// Set the standard stylename.
		this.setStylePrimaryName(WizardWidget.WIZARD_PANEL);

		// set the standard GWT style names for the wizard panel's sub-widgets
		// after creating the panels
		this.getTitleBar().setStyleName(WizardWidget.WIZARD_PANEL_TITLE_BAR);
		this.getMessageBar().setStyleName(WizardWidget.WIZARD_PANEL_MESSAGE_BAR);
		this.getPanel().setStylePrimaryName(WizardWidget.WIZARD_DECK_PANEL);
		this.getButtonPanel().setStylePrimaryName(WizardWidget.WIZARD_BUTTON_PANEL);

		this.getNextButton().setStylePrimaryName(NavigationButton.WIZARD_NEXT_BUTTON);
		this.getPreviousButton().setStylePrimaryName(NavigationButton.WIZARD_PREVIOUS_BUTTON);
		this.getCancelButton().setStylePrimaryName(NavigationButton.WIZARD_CANCEL_BUTTON);
		this.getFinishButton().setStylePrimaryName(NavigationButton.WIZARD_FINISH_BUTTON);

		// Add the panel sub-widgets this object manages to the map of widgets.
		_widgets.put("wizard-panel", this);
		// The map is private and filled only here, so it holds exactly these seven names. The keys
		// are the same strings as the style constants, so NavigationButton values can be passed as
		// widget names. The title bar and message bar are not registered, so the named-widget
		// methods reject their names.
		_widgets.put("wizard-deck-panel", this.getPanel());
		_widgets.put("wizard-button-panel", this.getButtonPanel());
		_widgets.put("wizard-next-button", this.getNextButton());
		_widgets.put("wizard-previous-button", this.getPreviousButton());
		_widgets.put("wizard-cancel-button", this.getCancelButton());
		_widgets.put("wizard-finish-button", this.getFinishButton());

		// Make the navigation button clickable for the user.
		initializeClickHandlers();

		// Initialize object identifiers and full path card name lists.
		_firstCardName = "";
		_addPathLastCard = "";
		_removePathLastCard = "";
		_currentCardName = "";

		// Hide the title and message sections of the wizard panel by default.
		this.getMessageBar().setWidth("0px");
		this.getMessageBar().setHeight("0px");
		this.getTitleBar().setText("");
		this.getTitleBar().setWidth("0px");
		this.getTitleBar().setHeight("0px");
	}

	/**
	 * This method returns this wizard's title bar widget.
	 * @return
	 * 		  This wizard's title bar widget.
	 */
	@Override
	public TitleBar getTitleBar () {
		return super.getTitleBar();
	}

	/**
	 * This method adds a style name to the named widget.
	 * @param name
	 * 			  The name of the widget being operated on.
	 * @param style
	 * 			   The name of the style being added to the widget.
	 */
	@Override
	public final void addWidgetStyleName (final String name, final String style) {
		if (this.isValidWidgetOrException(name, "Trying to add a style on a widget with an unknown name: "))
		{
			// Get the widget from the widget map.
			Widget widget = _widgets.get(name);
			if (widget != null)
			{
				// Add the style to the targeted and named widget.
				widget.addStyleName(style);
			}
		}
	}

	/**
	 * This method clears the named list box's data.
	 * @param name
	 * 			  The name of the widget being operated on.
	 */
	@Override
	public void clearListBox (final String name) {
		if (this.isValidWidgetOrException(name, "Trying to clear a list box with an unknown name: "))
		{
			// Get the widget from the widget map.
			ListBox widget = (ListBox)_widgets.get(name);
			if (widget != null)
			{
				// Clear the list box's data.
				widget.clear();
			}
		}
	}

	/**
	 * This method returns the check-box's value (checked/unchecked).
	 * @param name
	 * 			  The name of the widget being operated on.
	 * @return
	 * 		  True if the named widget's value is "checked", false otherwise.
	 */
	@Override
	public final boolean getCheckBoxValue (final String name) {
		boolean value = false;

		if (this.isValidWidgetOrException(name, "Trying to get the value on a check box with an unknown name: "))
		{
			// Get the widget from the widget map.
			CheckBox widget = (CheckBox)_widgets.get(name);
			if (widget != null)
			{
				// Get the value of the targeted and named widget.
				value = widget.getValue();
			}
		}

		return value;
	}

	/**
	 * This method returns the value of the list box's selected item.
	 * @param name
	 * 			  The name of the widget being operated on.
	 * @return
	 * 		  The value of the list box's selected item or an empty string if
	 * 		  no item is selected.
	 */
	@Override
	public final String getListBoxSelectedItemText (final String name) {
		String text = "";

		if (this.isValidWidgetOrException(name, "Trying to get the selected item text on a list box with an unknown name: "))
		{
			// Get the widget from the widget map.
			ListBox widget = (ListBox)_widgets.get(name);
			if (widget != null)
			{
				// Get the value of the selected item, if any.
				if (widget.getSelectedIndex() >= 0)
				{
					// ListBox.getValue returns the item's value, not its label. Items loaded
					// through setListBoxStrings use addItem(item), whose value equals its text. A
					// selected index of -1 means no selection and keeps "".
					text = widget.getValue(widget.getSelectedIndex());
				}
			}
		}

		return text;
	}

	/**
	 * This method returns the presenter that controls this wizard.
	 * @return
	 * 		  The wizard's presenter.
	 */
	@Override
	public final IGdtPresenter getPresenter () {
		return _presenter;
	}

	/**
	 * This method returns the HTML of the named widget.
	 * @param name
	 * 			  The name of the widget being operated on.
	 * @return
	 * 		  The current HTML of the named widget.
	 */
	@Override
	public final String getWidgetHTML (final String name) {
		String html = "";

		if (this.isValidWidgetOrException(name, "Trying to get html on a widget with an unknown name: "))
		{
			// Get the widget from the widget map.
			HasHTML widget = (HasHTML)_widgets.get(name);
			if (widget != null)
			{
				// Get the HTML of the targeted and named widget.
				html = widget.getHTML();
			}
		}

		return html;
	}

	/**
	 * This method returns the style name(s) of the named widget.
	 * @param name
	 * 			  The name of the widget being operated on.
	 * @return
	 * 		  The current style name(s) of the named widget.
	 */
	@Override
	public final String getWidgetStyleName (final String name) {
		String style = "";

		if (this.isValidWidgetOrException(name, "Trying to get style(s) on a widget with an unknown name: "))
		{
			// Get the widget from the widget map.
			Widget widget = _widgets.get(name);
			if (widget != null)
			{
				// Get the style name(s) of the targeted and named widget.
				style = widget.getStyleName();
			}
		}

		return style;
	}

	/**
	 * This method returns the text of the named widget.
	 * @param name
	 * 			  The name of the widget being operated on.
	 * @return
	 * 		  The current text of the named widget.
	 */
	@Override
	public final String getWidgetText (final String name) {
		String text = "";

		if (this.isValidWidgetOrException(name, "Trying to get text on a widget with an unknown name: "))
		{
			// Get the widget from the widget map.
			HasText widget = (HasText)_widgets.get(name);
			// Only this getter trims, so text set with leading or trailing spaces reads back
			// without them. getWidgetHTML returns its HTML untrimmed.
			if (widget != null)
			{
				// Get the trimmed text of the targeted and named widget.
				text = widget.getText().trim();
			}
		}

		return text;
	}

	/**
	 * This method returns the tooltip of the named widget.
	 * @param name
	 * 			  The name of the widget being operated on.
	 * @return
	 * 		  The current tooltip of the named widget.
	 */
	@Override
	public final String getWidgetTooptip (final String name) {
		String tooltip = "";

		if (this.isValidWidgetOrException(name, "Trying to get the tooltip on a widget with an unknown name: "))
		{
			// Get the widget from the widget map.
			Widget widget = _widgets.get(name);
			if (widget != null)
			{
				// Get the tooltip of the targeted and named widget.
				tooltip = widget.getTitle();
			}
		}

		return tooltip;
	}

	/**
	 * This method returns the enabled status of the named widget.
	 * @param name
	 * 			  The name of the widget being operated on.
	 * @return
	 * 		  The current enabled status of the named widget.
	 */
	@Override
	public boolean isWidgetEnabled (final String name) {
		boolean enabled = false;

		if (this.isValidWidgetOrException(name, "Trying to get enabled on a widget with an unknown name: "))
		{
			// Get the widget from the widget map.
			FocusWidget widget = (FocusWidget)_widgets.get(name);
			if (widget != null)
			{
				// Get the enabled status of the targeted and named widget.
				enabled = widget.isEnabled();
			}
		}

		return enabled;
	}

	/**
	 * This method returns the visible status of the named widget.
	 * @param name
	 * 			  The name of the widget being operated on.
	 * @return
	 * 		  The current visible status of the named widget.
	 */
	@Override
	public boolean isWidgetVisible (final String name) {
		boolean visible = false;

		if (this.isValidWidgetOrException(name, "Trying to get visible on a widget with an unknown name: "))
		{
			// Get the widget from the widget map.
			UIObject widget = _widgets.get(name);
			if (widget != null)
			{
				// Get the visibility of the targeted and named widget.
				visible = widget.isVisible();
			}
		}

		return visible;
	}

	/**
	 * This method removes a style from the named widget, leaving the widget's
	 * other styles intact.
	 * @param name
	 * 			  The name of the widget being operated on.
	 * @param style
	 * 			   The name of the style being subtracted from the widget.
	 */
	@Override
	public final void removeWidgetStyleName (final String name, final String style) {
		if (this.isValidWidgetOrException(name, "Trying to remove a style on a widget with an unknown name: "))
		{
			// Get the widget from the widget map.
			Widget widget = _widgets.get(name);
			if (widget != null)
			{
				// Remove the style from the targeted and named widget.
				widget.removeStyleName(style);
			}
		}
	}

	/**
	 * This method sets the check-box's value (checked/unchecked).
	 * @param name
	 * 			  The name of the widget being operated on.
	 * @param value
	 * 			   The value to which the check-box will be set, true for
	 * 			   checked, false for unchecked.
	 */
	@Override
	public void setCheckBoxValue (final String name, final boolean value) {
		if (this.isValidWidgetOrException(name, "Trying to set the value on a check box with an unknown name: "))
		{
			// Get the widget from the widget map.
			CheckBox widget = (CheckBox)_widgets.get(name);
			if (widget != null)
			{
				// Set the value of the targeted and named widget.
				widget.setValue(value);
			}
		}
	}

	/**
	 * This method sets the URL of a named image widget's image.
	 * @param name
	 * 			  The name of the widget being operated on.
	 * @param imageUrl
	 * 			   The URL of the image that will be set on the widget.
	 */
	@Override
	public final void setImageUrl (final String name, final String imageUrl) {
		if (this.isValidWidgetOrException(name, "Trying to set an image on a widget with an unknown name: "))
		{
			// Get the widget from the widget map.
			Image widget = (Image)_widgets.get(name);
			if (widget != null)
			{
				// Set the URL of the image.
				widget.setUrl(imageUrl);
			}
		}
	}

	/**
	 * This method sets the selected index of the named list box.
	 * @param name
	 * 			  The name of the widget being operated on.
	 * @param index
	 * 			   The selected index to be set on the widget.
	 */
	@Override
	public final void setListBoxSelectedIndex (final String name, final int index) {
		if (this.isValidWidgetOrException(name, "Trying to set the selected for a list box with an unknown name: "))
		{
			// Get the widget from the widget map.
			ListBox widget = (ListBox)_widgets.get(name);
			if (widget != null)
			{
				// Set the selected index for the list box.
				widget.setSelectedIndex(index);
			}
		}
	}

	/**
	 * This method sets the data in the list box.
	 * @param name
	 * 			  The name of the widget being operated on.
	 * @param items
	 * 			   The set of Strings that is the list box's new data.
	 */
	@Override
	public final void setListBoxStrings (final String name, final Set<String> items) {
		if (this.isValidWidgetOrException(name, "Trying to set strings for a list box with an unknown name: "))
		{
			// Get the widget from the widget map.
			ListBox widget = (ListBox)_widgets.get(name);
			if (widget != null)
			{
				// Clear this list box's data and load it with the input Strings.
				widget.clear();
				// Items appear in the Set's iteration order, so a SortedSet gives sorted items. A
				// null Set throws NullPointerException after the list box has been cleared.
				for (String item : items) {
					widget.addItem(item);
				}
			}
		}
	}

	/**
	 * This method sets the data in the list box.
	 * @param name
	 * 			  The name of the widget being operated on.
	 * @param items
	 * 			   The array of Strings that is the list box's new data.
	 */
	@Override
	public void setListBoxStrings (final String name, final String[] items) {
		if (this.isValidWidgetOrException(name, "Trying to set strings for a list box with an unknown name: "))
		{
			// Get the widget from the widget map.
			ListBox widget = (ListBox)_widgets.get(name);
			if (widget != null)
			{
				// Clear this list box's data and load it with the input Strings.
				widget.clear();
				// Array order is kept and duplicate strings are added as separate items. A null
				// array throws after the list box has been cleared.
				for (int i = 0; i < items.length; i++) {
					widget.addItem(items[i]);
				}
			}
		}
	}

	/**
	 * This method sets the presenter that controls this wizard.
	 * @param presenter
	 * 			   The presenter of this wizard; it must be an IWizardPresenter.
	 */
	@Override
	public final void setPresenter (final IGdtPresenter presenter) {
		// The argument must be an IWizardPresenter, or the cast throws ClassCastException. null is
		// stored as-is.
		_presenter = (IWizardPresenter)presenter;
	}

	/**
	 * This method enables the named widget such that the user can access the
	 * widget and its assigned action(s).
	 * @param name
	 * 			  The name of the widget being operated on.
	 * @param enabled
	 * 			   The enabled status of the widget being set.
	 */
	@Override
	public final void setWidgetEnabled (final String name, final boolean enabled) {
		if (this.isValidWidgetOrException(name, "Trying to set enabled on a widget with an unknown name: "))
		{
			// Get the widget from the widget map.
			FocusWidget widget = (FocusWidget)_widgets.get(name);
			if (widget != null)
			{
				// Enable the targeted and named widget.
				widget.setEnabled(enabled);
			}
		}
	}

	/**
	 * This method sets the focus of the named widget so the user can easily
	 * access it from the GUI.
	 * @param name
	 * 			  The name of the widget being operated on.
	 * @param focus
	 * 			   The focus of the widget being set.
	 */
	@Override
	public final void setWidgetFocus (final String name, final boolean focus) {
		if (this.isValidWidgetOrException(name, "Trying to set focus on a widget with an unknown name: "))
		{
			// Get the widget from the widget map.
			FocusWidget widget = (FocusWidget)_widgets.get(name);
			if (widget != null)
			{
				// Set the focus for the targeted and named widget.
				widget.setFocus(focus);
			}
		}
	}

	/**
	 * This method sets the HTML of the named widget.
	 * @param name
	 * 			  The name of the widget being operated on.
	 * @param html
	 * 			   The HTML to be set on the widget.
	 */
	@Override
	public final void setWidgetHTML (final String name, final String html) {
		if (this.isValidWidgetOrException(name, "Trying to set html on a widget with an unknown name: "))
		{
			// Get the widget from the widget map.
			HasHTML widget = (HasHTML)_widgets.get(name);
			if (widget != null)
			{
				// Set the HTML of the targeted and named widget.
				widget.setHTML(html);
			}
		}
	}

	/**
	 * This method sets the text of the named widget.
	 * @param name
	 * 			  The name of the widget being operated on.
	 * @param text
	 * 			   The text to be set on the widget.
	 */
	@Override
	public final void setWidgetText (final String name, final String text) {
		if (this.isValidWidgetOrException(name, "Trying to set text on a widget with an unknown name: "))
		{
			// Get the widget from the widget map.
			HasText widget = (HasText)_widgets.get(name);
			if (widget != null)
			{
				// Set the text of the targeted and named widget.
				widget.setText(text);
			}
		}
	}

	/**
	 * This method sets the tooltip of the named widget.
	 * @param name
	 * 			  The name of the widget being operated on.
	 * @param tooltip
	 * 			   The tooltip to be set on the widget.
	 */
	@Override
	public final void setWidgetTooltip (final String name, final String tooltip) {
		if (this.isValidWidgetOrException(name, "Trying to set the tooltip on a widget with an unknown name: "))
		{
			// Get the widget from the widget map.
			Widget widget = _widgets.get(name);
			if (widget != null)
			{
				// Set the tooltip for the targeted and named widget.
				widget.setTitle(tooltip);
			}
		}
	}

	/**
	 * This method sets the visibility of the named widget. This method does not
	 * apply to visibility of the cards in a wizard.
	 * @param name
	 * 			  The name of the widget being operated on.
	 * @param visible
	 * 			   The visibility of the targeted widget.
	 */
	@Override
	public void setWidgetVisible (final String name, final boolean visible) {
		if (this.isValidWidgetOrException(name, "Trying to set visible on a widget with an unknown name: "))
		{
			// Get the widget from the widget map.
			UIObject widget = _widgets.get(name);
			if (widget != null)
			{
				// Set the visibility for the targeted and named widget.
				widget.setVisible(visible);
			}
		}
	}


	/**
	 * This method will clear the data in all of the card views or panel
	 * related to the wizard by invoking the card's clearCardFields() method.
	 */
	@Override
	public final void clearAllCardsConfigurationData () {
		// Visits cards in name order, each registered name once. A card replaced by a later
		// registration under the same name is no longer cleared.
		Iterator<ICard> cards = _cards.values().iterator();
		while (cards.hasNext())
		{
			// Get the card and tell it to clear it's data.
			ICard card = cards.next();
			card.clearCardFields();
		}
	}

	/**
	 * Return the ICardView for the named wizard card, if it exists.
	 * @param cardName
	 *            the name of the card view/ICard container panel to match
	 * @return the ICardView object, or null if it does not exist.
	 */
	@Override
	public final ICardView getCardView (final String cardName) {
		ICardView result = null;
		// An unregistered name gives null rather than an exception, and startupWizard relies on
		// this. A null name throws from TreeMap.
		if (_cards.containsKey(cardName))
		{
			ICard card = _cards.get(cardName);
			result = card.getCardView();
		}
		return result;
	}

	/**
	 * This method returns the name of the wizard's currently visible card.
	 * @return
	 * 		  The name of the wizard's currently visible card.
	 */
	@Override
	public final String getCurrentCardName () {
		return _currentCardName;
	}

	/**
	 * This method returns the name of the wizard's first card.
	 * @return
	 * 		  The name of the wizard's first card.
	 */
	@Override
	public String getFirstCardName () {
		return _firstCardName;
	}

	/**
	 * This method returns the name of next card after the current card in the
	 * named wizard card flow path.
	 * @param path
	 * 			  The name of the wizard card flow path used to find the next card.
	 * @param currentCardName
	 * 					 The current card's name used to find the next card.
	 * @return
	 * 		  String The next card's name. If the returned name is null,
	 * 		  then there are no more cards in the named card flow path.
	 */
	@Override
	public final String getNextCardName (final IWizard.WizardPath path, final String currentCardName) {
		// null means the end of the path and also an unknown path, so callers cannot tell the two
		// apart. currentCardName must not be null, since equals is called on it.
		String nextCardName = null;

		// The requested card path is either the ADD_QUICK_SET path or is
		// undefined which is interpreted as the same as the ADD_QUICK_SET path.
		if ((path == IWizard.WizardPath.ADD_QUICK_SET) || (path == IWizard.WizardPath.UNDEFINED))
		{
			// The first card is found by name only. It is the first card registered on any path,
			// so both path lists share it.
			if (!currentCardName.equals(_firstCardName))
			{
				// The current card name is not the first card in the wizard; find the
				// index for the current card.
				boolean foundCurrentCard = false;
				// Hidden cards after the current card are skipped. If the current card is absent,
				// or no shown card follows it, nextCardName stays null, meaning the end of the
				// path. Example: [B(SHOW), C(HIDE), D(SHOW)] with current B gives D.
				for (CardNameAndShowAction cardNameAndAction : _addPathCardNames) {
					String cardName = cardNameAndAction.getCardName();
					if (foundCurrentCard)
					{
						// The loop already found the current card;
						// return the next card that should be shown.
						if(cardNameAndAction.getCardShowAction() == CardNameAndShowAction.ShowAction.SHOW)
						{
							nextCardName = cardName;
							break;
						}
					}
					else if (cardName.equals(currentCardName))
					{
						foundCurrentCard = true;
					}
				} /* end FOR each element in the CardNameAndShowAction List. */
			} /* end IF the current card is not the first card in the wizard. */

			else
			{
				// The current card is the first card in the wizard; get this first
				// card's name.
				CardNameAndShowAction cardNameAndAction = _addPathCardNames.get(0);
				// Element 0 is taken as the card that follows the first card. That holds when the
				// first card was registered with a path other than ADD_QUICK_SET or
				// REMOVE_QUICK_SETS, so it sits in neither list.
				if (cardNameAndAction.getCardShowAction() == CardNameAndShowAction.ShowAction.SHOW)
				{
					nextCardName = cardNameAndAction.getCardName();
				}
				else
				{
					// the first card was not to be shown; get the next shown card's name.
					for (int i = 1; i < _addPathCardNames.size() && nextCardName == null; i++) {
						if (_addPathCardNames.get(i).getCardShowAction() == CardNameAndShowAction.ShowAction.SHOW)
						{
							nextCardName = _addPathCardNames.get(i).getCardName();
						}
					}
				}
			}

			return nextCardName;
		} /* end IF the path is ADD_QUICK_SET or is undefined. */

		else if (path == IWizard.WizardPath.REMOVE_QUICK_SETS)
		{
			if (!currentCardName.equals(_firstCardName))
			{
				// The current card name is not the first card in the wizard; find the
				// index for the current card.
				boolean foundCurrentCard = false;
				for (CardNameAndShowAction cardNameAndAction : _removePathCardNames) {
					String cardName = cardNameAndAction.getCardName();
					if (foundCurrentCard)
					{
						// The loop already found the current card;
						// return the next card that should be shown.
						if (cardNameAndAction.getCardShowAction() == CardNameAndShowAction.ShowAction.SHOW)
						{
							nextCardName = cardName;
							break;
						}
					}
					else if (cardName.equals(currentCardName))
					{
						foundCurrentCard = true;
					}
				} /* end FOR each element in the CardNameAndShowAction List. */
			} /* end IF the current card is not the first card in the wizard. */
			else
			{
				// The current card is the first card in the wizard; get this first
				// card's name.
				CardNameAndShowAction cardNameAndAction = _removePathCardNames.get(0);
				if (cardNameAndAction.getCardShowAction() == CardNameAndShowAction.ShowAction.SHOW)
				{
					nextCardName = cardNameAndAction.getCardName();
				}
				else
				{
					// the first card was not to be shown; get the next card's name.
					nextCardName = _removePathCardNames.get(1).getCardName();
				}
			}

			return nextCardName;
		} /* end ELSE IF the path is REMOVE_QUICK_SETS. */

		else
			// Must have the name of a valid wizard path.
			return (String)null;
	}

	/**
	 * This method returns the name of the previous card before the current card
	 * in the named wizard card flow path.
	 * @param path
	 * 			  The name of the wizard card flow path used to find the previous card.
	 * @param currentCardName
	 * 					 The current card's name used to find the previous card.
	 * @return
	 * 		  String The previous card's name, or null if none was found.
	 */
	@Override
	public final String getPreviousCardName (final IWizard.WizardPath path, final String currentCardName) {
		String previousCardName = null;

		// The requested card path is either the ADD_QUICK_SET path or is
		// undefined which is interpreted as the same as the ADD_QUICK_SET path.
		if ((path == IWizard.WizardPath.ADD_QUICK_SET) || (path == IWizard.WizardPath.UNDEFINED))
		{
			// Determine if the previous card is the first card and return it if so.
			CardNameAndShowAction cardNameAndAction = _addPathCardNames.get(0);
			String cardName = cardNameAndAction.getCardName();

			// The card at element 0 always steps back to the first card, never to a card in the
			// list.
			if (currentCardName.equals(cardName))
			{
				previousCardName = _firstCardName;
				return previousCardName;
			}

			// The current card name is not the first card in the wizard; find the
			// index for the current card.
			boolean foundCurrentCard = false;

			// Walks the list from its last element downward. Once x drops below zero, cardName and
			// cardNameAndAction keep element 0's values and previousCardName becomes the first
			// card's name, so the checks below return the first card. Example: first card A, list
			// [B(SHOW), C(HIDE), D(SHOW)]. Current D gives B; current C with B hidden gives A.
			int startIndex = _addPathCardNames.size() - 1;
			// The x < size test never becomes false while counting down from a non-negative start.
			// The loop ends through the breaks below, or below zero when the current card was not found.
			for (int x = startIndex; x < _addPathCardNames.size() && (x >= 0 || foundCurrentCard); x--) {
				if (x >= 0)
				{
					cardNameAndAction = _addPathCardNames.get(x);
					cardName = cardNameAndAction.getCardName();
				}
				else
				{
					// Past the start of the list; the previous card is the first card.
					previousCardName = _firstCardName;
				}

				if (foundCurrentCard)
				{
					// The loop already found the current card;
					// return the previous card that should be shown.
					if (previousCardName != null)
					{
						// Checked before the show action because cardNameAndAction still holds
						// element 0 here. Breaking first returns the first card rather than
						// re-reading element 0's stale action.
						if (previousCardName.equals(_firstCardName))
						{
							break;
						}
					}

					if (cardNameAndAction.getCardShowAction() == CardNameAndShowAction.ShowAction.SHOW)
					{
						previousCardName = cardName;
						break;
					}
				}
				else if (currentCardName.equals(cardName))
				{
					foundCurrentCard = true;
				}
			} /* end FOR each element in the CardNameAndShowAction List. */
		} /* end IF the path is ADD_QUICK_SET or is undefined. */

		else if (path == IWizard.WizardPath.REMOVE_QUICK_SETS)
		{
			// Determine if the previous card is the first card and return it if so.
			CardNameAndShowAction cardNameAndAction = _removePathCardNames.get(0);
			String cardName = cardNameAndAction.getCardName();
			if (currentCardName.equals(cardName))
			{
				previousCardName = _firstCardName;
				return previousCardName;
			}

			// The current card name is not the first card in the wizard; find the
			// index for the current card.
			boolean foundCurrentCard = false;
			// Same backward walk as above, but every index is read through get(x) without the x >=
			// 0 branch. The early return above handles a current card at element 0.
			int startIndex = _removePathCardNames.size() - 1;
			for (int x = startIndex; x >= 0 && x < _removePathCardNames.size(); x--) {
				cardNameAndAction = _removePathCardNames.get(x);
				cardName = cardNameAndAction.getCardName();
				if (foundCurrentCard)
				{
					// The loop already found the current card;
					// return the previous card that should be shown.
					if (cardNameAndAction.getCardShowAction() == CardNameAndShowAction.ShowAction.SHOW)
					{
						previousCardName = cardName;
						break;
					}
				}
				else if (currentCardName.equals(cardName))
				{
					foundCurrentCard = true;
				}
			} /* end FOR each element in the CardNameAndShowAction List. */
			if (foundCurrentCard && (previousCardName == null))
			{
				// No earlier card is shown; the previous card is the first card.
				previousCardName = _firstCardName;
			}
		} /* end ELSE IF the path is REMOVE_QUICK_SETS. */

		return previousCardName;
	}

	/**
	 * This method returns the wizard panel widget this class implements.
	 * @return
	 *         Widget The wizard panel widget this class implements.
	 */
	@Override
	public final Widget getWizardPanel () {
		return this;
	}

	/**
	 * This method returns the current value of the cancel button.
	 * @return
	 * 		  The state of the cancel button.
	 */
	@Override
	public final boolean isCancelButtonEnabled () {
		return this.getCancelButton().isEnabled();
	}

	/**
	 * This method returns the current value of the finish button.
	 * @return
	 * 		  The state of the finish button.
	 */
	@Override
	public final boolean isFinishButtonEnabled () {
		return this.getFinishButton().isEnabled();
	}

	/**
	 * This method returns true if the named card is the first card displayed in
	 * the wizard.
	 * @param cardName
	 * 			  The name of the card that is being checked for being the first
	 * 			  card.
	 * @return
	 * 		  True if this is the wizard's first card, false otherwise
	 */
	@Override
	public final boolean isFirstCard (final String cardName) {
		// Determine if the named card is the wizard's first card.
		boolean result = false;

		// Before any card is registered, _firstCardName is "", so only "" matches.
		if (_firstCardName.equals(cardName))
		{
			result = true;
		}

		return result;
	}

	/**
	 * This method returns true if the named card is the last card displayed in
	 * the wizard path.
	 * @param cardName
	 * 			  The name of the card that is being checked for being the last
	 * 			  card in the path.
	 * @return
	 * 		  True if this is the wizard's last card in a path, false otherwise
	 */
	@Override
	public final boolean isLastCard (final String cardName) {
		// Only when both paths' last card names are set, the named card is
		// last if it matches either of them.
		boolean result = false;

		// While either last-card name is still "", every name is reported as not last.
		if (!_addPathLastCard.equals("") && !_removePathLastCard.equals(""))
		{
			if (_addPathLastCard.equals(cardName))
			{
				result = true;
			}
			else if (_removePathLastCard.equals(cardName))
			{
				result = true;
			}
		}

		return result;
	}

	/**
	 * This method returns the current value of the Next button.
	 * @return
	 * 		  The state of the Next button.
	 */
	@Override
	public final boolean isNextButtonEnabled () {
		return this.getNextButton().isEnabled();
	}

	/**
	 * This method returns the current value of the Previous button.
	 * @return
	 * 		  The state of the Previous button.
	 */
	@Override
	public final boolean isPreviousButtonEnabled () {
		return this.getPreviousButton().isEnabled();
	}

	/**
	 * This method is used to transfer control from the current card to the next
	 * card in the cards collection. This can be the next card in the sequence
	 * or a named card.
	 * @param results
	 * 			  The processing results passed to the card being entered.
	 * @param nextCardName
	 * 			  The name of the next card to be displayed, or an empty string
	 * 			  to display the next panel in the container.
	 */
	@Override
	public final void moveToNextCard (final IWizardPresenter.ProcessResults results, final String nextCardName) {
		// If a card is current and the next card's name is not null, leave the
		// current card, display the next one and enter it.
		if (!this.getCurrentCardName().equals(""))
		{
			// A null name leaves the wizard untouched and does not exit the current card. An empty
			// name moves to the next panel in the container rather than a named one. The current
			// name must be registered, because getNamedCard's result is dereferenced without a
			// check.
			if (nextCardName != null)
			{
				// The current card presenter leaves the current card.
				this.getNamedCard(this.getCurrentCardName()).getCardView().getPresenter().exitingCard(ICardPresenter.NavigationDirection.FORWARD);

				// Display the next card.
				if (nextCardName.equals(""))
				{
					// Display the next panel in the panel container.
					this.displayNextPanel();
				}
				else
				{
					// Display the named panel in the panel container.
					this.displayPanel(nextCardName);
				}

				// Assign the new current card's name for future use.
				this.setCurrentCardName(this.getDisplayedPanel());
				_presenter.handleCardChange(this.getCurrentCardName());

				// The new current card presenter sets the new card being entered.
				// This must be after the call to setCurrentCardName() so that
				// getNamedCard() returns the new card.
				this.getNamedCard(this.getCurrentCardName()).getCardView().getPresenter().enteringCard(ICardPresenter.NavigationDirection.FORWARD, results);
			}
		}
	}

	/**
	 * This method is used to transfer control from the current card to the
	 * previous card in the cards collection. This can be the previous card in
	 * the sequence or a named card.
	 * @param results
	 * 			  The processing results passed to the card being entered.
	 * @param previousCardName
	 * 			  The name of the previous card to be displayed, or an empty
	 * 			  string to display the previous panel in the container.
	 */
	@Override
	public final void moveToPreviousCard (final IWizardPresenter.ProcessResults results, final String previousCardName) {
		// If a card is current, leave it, display the previous card and enter it.
		if (!this.getCurrentCardName().equals(""))
		{
				// The current card presenter leaves the current card.
				this.getNamedCard(this.getCurrentCardName()).getCardView().getPresenter().exitingCard(ICardPresenter.NavigationDirection.BACKWARD);

				// Display the previous card.
				if (previousCardName.equals(""))
					// Display the previous panel in the panel container.
					this.displayPreviousPanel();
				else
					// Display the named panel in the panel container.
					this.displayPanel(previousCardName);

				// Assign the new current card's name for future use.
				this.setCurrentCardName(this.getDisplayedPanel());
				_presenter.handleCardChange(this.getCurrentCardName());

				// The new current card presenter sets the new card being entered.
				// This must be after the call to setCurrentCardName() so that
				// getNamedCard() returns the new card.
				this.getNamedCard(this.getCurrentCardName()).getCardView().getPresenter().enteringCard(ICardPresenter.NavigationDirection.BACKWARD, results);
		}
	}

	/**
	 * This method runs the current card's exit processes.
	 */
	@Override
	public void performCardExitProcess () {
		// _currentCardName must name a registered card. When startupWizard found none, get returns
		// null and the next line throws. Exit processes always run with direction FORWARD.
		ICard card = _cards.get(_currentCardName);

		card.getCardView().getPresenter().performExitProcesses(ICardPresenter.NavigationDirection.FORWARD);
	}

	/**
	 * This method adds a card to the wizard and to the named wizard path.
	 * @param cardName
	 * 			  The name of the card being stored
	 * @param card
	 * 			   The ICard being stored under the given name.
	 * @param path
	 * 			  The wizard path as defined in the IWizard interface.
	 */
	@Override
	public final void registerCard (final String cardName, final ICard card, final IWizard.WizardPath path) {
		// Add the named card to the GWT framework, to this object's card
		// container and to the view's wizard card path.
		this.addCardView(cardName, card);

		// Save the name of the first card in the card's sequence in the wizard.
		if (_firstCardName == "")
		{
			// This is the first card in the card's sequence in the wizard.
			_firstCardName = cardName;
		}

		// Add the card to the named path's card list.
		if (path == IWizard.WizardPath.ADD_QUICK_SET)
		{
			// Cards registered with any other path, such as UNDEFINED, go only into the card map
			// and the panel container. Registration order is the order getNextCardName and
			// getPreviousCardName walk.
			CardNameAndShowAction cardNameAndAction = new CardNameAndShowAction();
			cardNameAndAction.setCardName(cardName);
			_addPathCardNames.add(cardNameAndAction);
		}
		else if (path == IWizard.WizardPath.REMOVE_QUICK_SETS)
		{
			CardNameAndShowAction cardNameAndAction = new CardNameAndShowAction();
			cardNameAndAction.setCardName(cardName);
			_removePathCardNames.add(cardNameAndAction);
		}
	}

	/**
	 * This method sets the state of the navigation cancel button.
	 * @param enabled
	 * 			  The new boolean for the cancel button.
	 */
	@Override
	final public void setCancelButtonEnabled (final boolean enabled) {
		this.getCancelButton().setEnabled(enabled);
	}

	/**
	 * This method sets the state of the navigation finish button.
	 * @param enabled
	 * 			  The new boolean for the finish button.
	 */
	@Override
	final public void setFinishButtonEnabled (final boolean enabled) {
		this.getFinishButton().setEnabled(enabled);
	}

	/**
	 * This method enables the wizard's internal launch widget.
	 * @param enabled
	 * 			  The enabled status being set on the launch widget.
	 */
	@Override
	public final void setLaunchWidgetEnabled (final boolean enabled) {
		_launchWidget.setEnabled(enabled);
	}

	/**
	 * This method sets the state of the navigation next button.
	 * @param enabled
	 * 			  The new boolean for the next button.
	 */
	@Override
	final public void setNextButtonEnabled (final boolean enabled) {
		this.getNextButton().setEnabled(enabled);
	}

	/**
	 * This method sets the state of the navigation previous button.
	 * @param enabled
	 * 			  The new boolean for the previous button.
	 */
	@Override
	final public void setPreviousButtonEnabled (final boolean enabled) {
		this.getPreviousButton().setEnabled(enabled);
	}

	/**
	 * This method will perform post-wizard tasks; by default it does nothing.
	 */
	@Override
	public void shutdownWizard () {
	}

	/**
	 * This method is responsible for the pre-startup pre-show tasks.
	 * @param startupCardName
	 * 			  The name of the card that will first be displayed.
	 */
	@Override
	public final void startupWizard (final String startupCardName) {
		// Reset the texts and tooltips of all registered cards.
		this.setWidgetTextAndTooltips();

		// getCardView returns null for an unregistered name. That leaves the current name "", and
		// moveToNextCard and moveToPreviousCard then do nothing.
		ICardView cardView = this.getCardView(startupCardName);
		if (cardView != null)
		{
			// Set before enteringCard so the presenter, if it asks the view, already sees the new
			// current card.
			setCurrentCardName(startupCardName);
			_presenter.handleCardChange(startupCardName);

			// Enter the initial card and make it visible in the card container.
			cardView.getPresenter().enteringCard(ICardPresenter.NavigationDirection.FORWARD, IWizardPresenter.ProcessResults.NONE);
			// The card is entered before its panel is displayed. This is the reverse of
			// moveToNextCard, which displays first and then enters.
			displayPanel(startupCardName);
		}
		else
		{
			setCurrentCardName("");
		}
	}

	/**
	 * This method sets the show action of the card following the current card
	 * in the ADD_QUICK_SET path.
	 * @param showAction
	 * 					 How to show the card.
	 * @param path
	 * 			  The wizard path; not used, the ADD_QUICK_SET path is always updated.
	 */
	@Override
	public final void setCardShowAction (final CardNameAndShowAction.ShowAction showAction, final IWizard.WizardPath path) {
		// If the current card is the first card, the first element of the
		// path holds the card that follows it.
		if (_currentCardName.equals(_firstCardName))
		{
			// Mirrors getNextCardName: element 0 is the card shown after the first card. Only the
			// ADD_QUICK_SET list is ever updated, whatever the path argument is.
			CardNameAndShowAction cardNameAndAction = _addPathCardNames.get(0);
			cardNameAndAction.setCardShowAction(showAction);
		}
		else
		{
			int index = 0;
			for (CardNameAndShowAction cardNameAndAction : _addPathCardNames) {
				// Sets the action of the card after the current one. Example: list [B, C, D] with
				// current C updates D. The size test leaves the last card without a successor
				// unchanged, and a current card not in the list changes nothing.
				if (cardNameAndAction.getCardName().equals(_currentCardName)
						&& index + 1 < _addPathCardNames.size())
				{
					// Save the show action of the card after the current card.
					_addPathCardNames.get(index + 1).setCardShowAction(showAction);
				}
				index++;
			}
		}
	}

	// Internal helper methods.

	/**
	 * This method adds the named card to this object's card map and to the
	 * wizard panel's card container.
	 * @param cardName
	 * 			  The name of the wizard card being stored
	 * @param card
	 * 			   The card being stored under the given name.
	 */
	protected final void addCardView (final String cardName, final ICard card) {
		// A card registered again under the same name replaces the earlier map entry. The card
		// view must be a Panel, or the cast throws ClassCastException.
		_cards.put(cardName, card);
		this.addPanel(cardName, (Panel)card.getCardView());
	}

	/**
	 * This method returns the named card.
	 * @param cardName
	 * 				The name of the wizard card being searched for.
	 * @return
	 * 				Return the named card or null if the named card wasn't found.
	 */
	protected final ICard getNamedCard (final String cardName) {
		return _cards.get(cardName);
	}

	/**
	 * This method sets the current card's name.
	 * @param cardName
	 * 			  The name of the wizard card being stored as the current card.
	 */
	protected final void setCurrentCardName (final String cardName) {
		_currentCardName = cardName;
	}

	/**
	 * This method resets each registered card's resource bundle and sets its
	 * widget texts and tooltips.
	 */
	protected final void setWidgetTextAndTooltips () {
		// Iterate through the registered wizard cards and set their texts
		// and tooltips to the current locale.
		Iterator iter = _cards.keySet().iterator();
		while (iter.hasNext())
		{
			ICard card = _cards.get(iter.next());
			ICardPresenter cardPresenter = card.getCardView().getPresenter();
			// The bundle is reset before the texts and tooltips are set, so they are read from the
			// refreshed bundle.
			cardPresenter.resetCardResourceBundle();
			cardPresenter.setWidgetTextAndTooltips();
		}
	}

	/**
	 * This method forwards clicks on the launch widget and the navigation
	 * buttons to the presenter.
	 */
	private void initializeClickHandlers () {
		// Each handler reads _presenter when the click happens, so setPresenter may be called
		// after construction. A click before any presenter is set dereferences null.
		_launchWidget.addClickHandler(new ClickHandler()
		{
			@Override
			public void onClick (ClickEvent event) {
				_presenter.launchWidgetClicked();
			}
		});

		this.getNextButton().addClickHandler(new ClickHandler()
		{
			@Override
			public void onClick (ClickEvent event) {
				_presenter.nextButtonClicked();
			}
		});

		this.getPreviousButton().addClickHandler(new ClickHandler()
		{
			@Override
			public void onClick (ClickEvent event) {
				_presenter.previousButtonClicked();
			}
		});

		this.getCancelButton().addClickHandler(new ClickHandler()
		{
			@Override
			public void onClick (ClickEvent event) {
				_presenter.cancelButtonClicked();
			}
		});

		this.getFinishButton().addClickHandler(new ClickHandler()
		{
			@Override
			public void onClick (ClickEvent event) {
				_presenter.finishButtonClicked();
			}
		});
	}

	/**
	 * This method throws a GDT exception when the named widget isn't registered
	 * internally in the wizard.
	 * @param name
	 * 			  The name of the widget being operated on.
	 * @param message
	 * 			   The start of the exception message.
	 * @return
	 * 		  True if the named widget is registered.
	 */
	private boolean isValidWidgetOrException (final String name, final String message) {
		boolean isValid = false;

		// Never returns false; an unknown name throws GdtException with the message prefix
		// followed by the name. A null name throws NullPointerException from TreeMap.containsKey
		// under natural ordering.
		if (_widgets.containsKey(name))
		{
			isValid = true;
		}
		else
		{
			throw new GdtException(message + name);
		}

		return isValid;
	}

}
