/*
 * Provides the shared base for wizard card views: a GWT FlowPanel that holds a title panel, an
 * error dialog, a progress popup and a validation processor, and lets presenters reach the card's
 * widgets by name. Subclasses register each widget under a string key with registerCardWidget. The
 * public accessors look that key up in a sorted map, cast the stored widget to the kind the call
 * needs (ListBox, CheckBox, FocusWidget, HasText and so on) and act on it. An unknown key is
 * logged at debug level, and the call then does nothing or returns a default. initializeCardView
 * runs the subclass hooks once, in a fixed order, and setPresenter must succeed before any method
 * that reports validation results, since those go to the presenter's fieldValidated.
 */
package com.hp.ipg.vca.gdt.wizard.web.client.wizard.common;

import com.allen_sauer.gwt.log.client.Log;
import com.google.gwt.resources.client.ImageResource;
import com.google.gwt.user.client.ui.CheckBox;
import com.google.gwt.user.client.ui.DecoratedPopupPanel;
import com.google.gwt.user.client.ui.FlowPanel;
import com.google.gwt.user.client.ui.FocusWidget;
import com.google.gwt.user.client.ui.HTML;
import com.google.gwt.user.client.ui.HasHTML;
import com.google.gwt.user.client.ui.HasText;
import com.google.gwt.user.client.ui.Image;
import com.google.gwt.user.client.ui.ListBox;
import com.google.gwt.user.client.ui.TextBoxBase;
import com.google.gwt.user.client.ui.UIObject;
import com.google.gwt.user.client.ui.Widget;
import com.hp.ipg.vca.gdt.wizard.web.client.ClientValidationMessages;
import com.hp.ipg.vca.gdt.wizard.web.client.GdtErrorDialog;
import com.hp.ipg.vca.gdt.wizard.web.client.GdtProgressDialog;
import com.hp.ipg.vca.gdt.wizard.web.client.IGdtDialogBoxEventHandler;
import com.hp.ipg.vca.gdt.wizard.web.client.IGdtPresenter;
import com.hp.ipg.vca.gdt.wizard.web.model.exceptions.GdtException;

import eu.maydu.gwt.validation.client.DefaultValidationProcessor;
import eu.maydu.gwt.validation.client.ValidationProcessor;
import eu.maydu.gwt.validation.client.description.PopupDescription;

import java.util.Iterator;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;

/**
 * This class provides default implementations for many of the methods defined by the ICardView
 * interface. Specific card view implementations typically extend this class.
 */
public abstract class AbstractCardView extends FlowPanel implements ICardView {

  /**
   * Text field that last gained focus; performFieldFocusActions validates it when the next field
   * gains focus, so it holds the previous field until replaced.
   */
  private FocusWidget _currentWidgetWithFocus;
  /**
   * Registration name to wrapped widget plus tab index; keys are unique because registerCardWidget
   * rejects duplicates, and every public accessor starts with a lookup here.
   */
  private SortedMap<String, GdtWidgetWithTabIndex> _widgetObjects = 
      new TreeMap<String, GdtWidgetWithTabIndex>();
  private boolean _isInitialized;
  private String _name;
  private ICardPresenter _presenter;
  private ValidationProcessor _validator;
  /**
   * The same messages object feeds both the validator built in the constructor and
   * getValidatorRegex, so regex lookups and validation messages come from one source.
   */
  private ClientValidationMessages _validationMessages;
  private PopupDescription _popupHandler;
  private GdtErrorDialog _errorDialog;
  private GdtProgressDialog _progressPopup;
  private DeviceTitlePanel _cardTitlePanel;

  public interface Card {

    String ERROR_DIALOG = "gdt-error-dialog";

  }

  /**
   * Builds the dialogs, title panel and validator eagerly, but adds nothing to the panel; widgets
   * are added only by initializeCardView.
   */
  public AbstractCardView() {
    _errorDialog = new GdtErrorDialog(Card.ERROR_DIALOG);
    _progressPopup = new GdtProgressDialog();
    _cardTitlePanel = new DeviceTitlePanel(false);
    _isInitialized = false;

    _validationMessages = new ClientValidationMessages();
    _validator = new DefaultValidationProcessor(_validationMessages);
  }

  /**
   * Guarded by _isInitialized, so a second call is a no-op and widgets are never added or
   * registered twice, which would otherwise make registerCardWidget throw.
   */
  public final void initializeCardView() {

    if (!_isInitialized) {
      // Added first so the title panel sits above the card-specific widgets in the FlowPanel's
      // flow order.
      this.add(_cardTitlePanel);

      addCardSpecificWidgets();

      // Handlers and validators are set up only after addCardSpecificWidgets, so the subclass can
      // refer to widgets it has just created and registered.
      initializeWidgetHandlers();

      initializeValidationProcessor();

      _isInitialized = true;
    }
  }

  /**
   * Each text is written into a named child of the title panel; a null image leaves the panel's
   * current image in place rather than clearing it.
   */
  public void setupDeviceTitlePanel(String wizardTitle, String cardTitle, String addTitle,
      String detailTitle, ImageResource imageUrl) {
    _cardTitlePanel.setWidgetText("device-title-panel-wizard-title", wizardTitle);
    _cardTitlePanel.setWidgetText("device-title-panel-card-title", cardTitle);
    _cardTitlePanel.setWidgetText("device-title-panel-model-name", addTitle);
    _cardTitlePanel.setWidgetText("device-title-panel-network-address", detailTitle);
    if (imageUrl != null) {
      _cardTitlePanel.setImageUrl(imageUrl);
    }
  }

  /**
   * Adds a handler to the error dialog; since this adds rather than replaces, calling it
   * repeatedly leaves several handlers on the dialog.
   */
  public final void setGdtDialogBoxEventHandler(IGdtDialogBoxEventHandler gdtDialogBoxEventHandler) {

    _errorDialog.addDialogBoxEventHandler(gdtDialogBoxEventHandler);
  }

  /**
   * The argument must also implement ICardPresenter; if the cast fails the exception is caught, a
   * fatal message is logged, and the previous presenter stays set.
   */
  public final void setPresenter(IGdtPresenter presenter) {
    try {
      _presenter = (ICardPresenter) presenter;

      // A presenter that is itself a dialog handler is wired to the error dialog automatically, so
      // it hears dialog events without a separate setGdtDialogBoxEventHandler call.
      if (_presenter instanceof IGdtDialogBoxEventHandler) {
        _errorDialog.addDialogBoxEventHandler((IGdtDialogBoxEventHandler) _presenter);
      }
      // Runs only after the cast succeeds, letting subclasses pass the same presenter on to any
      // child views.
      this.setChilrenPresenters(presenter);
    } catch (Exception e) {
      Log.fatal("Mis-matched presenter type");
    }
  }

  public final void hideProgressPopup() {
    _progressPopup.hide();
  }

  public void setProgressPopupMessage(String message) {
    _progressPopup.setMessage(message);
  }

  /**
   * The message is set before center so the popup is positioned using the size it has with the new
   * text.
   */
  public final void showProgressPopup(String message) {
    _progressPopup.setMessage(message);
    _progressPopup.center();
    _progressPopup.show();

  }

  /**
   * Copies caption, button text, HTML message and hyperlink into the reused dialog, then centres
   * and shows it; any field the caller leaves unset keeps whatever the previous error put there.
   */
  public final void showErrorDialog(GdtExceptionData exceptionData) {

    _errorDialog.setWidgetText("gdt-dialog-caption", 
        exceptionData.getCaption());
    _errorDialog.setWidgetText("gdt-dialog-ok-button", 
        exceptionData.getOkButtonText());
    _errorDialog.setWidgetText("gdt-error-dialog-html", 
        exceptionData.getMessage());
    _errorDialog.setHyperlink(exceptionData.getHyperlink(), 
        exceptionData.getHyperlinkText());
    _errorDialog.center();
    _errorDialog.show();
  }

  public final void hideErrorDialog() {
    _errorDialog.hide();
  }

  protected abstract void setChilrenPresenters(IGdtPresenter presenter);

  public final ICardPresenter getPresenter() {

    return _presenter;
  }

  public final String getName() {
    return _name;
  }

  public final void setName(String name) {
    _name = name;
  }

  /**
   * Each call creates a new popup, which is shown at the panel's default position rather than
   * centred.
   */
  public final void displayPopupError(String errorTextHtml) {
    // The true flag makes the popup auto-hide, so it closes when the user clicks outside it.
    DecoratedPopupPanel simplePopup = new DecoratedPopupPanel(true);
    simplePopup.setWidget(new HTML(errorTextHtml));
    simplePopup.show();
  }

  public final void resetValidators() {
    _validator.reset();
  }

  public final void resetValidators(String... fields) {
    _validator.reset(fields);
  }

  /**
   * Returns the processor's verdict for the named field only; unlike
   * validateFieldAndNotifyPresenter it does not tell the presenter.
   */
  public final boolean validateField(String fieldName) {
    return _validator.validate(fieldName);
  }

  public final String getValidatorRegex(String validatorName) {
    String rxString = "";
    rxString = _validationMessages.getRegEx(validatorName);
    rxString = _validationMessages.getRegEx(validatorName);

    return rxString;
  }

  /**
   * Adds the trimmed style only when it is not already present as a whole word; a substring match
   * inside a longer class name does not count.
   */
  public void addWidgetStyleName(String objectName, String styleName) {
    if (isValidWidget(objectName, "Trying to add a style on a widget with an unknown name: ")) {

      GdtWidgetWithTabIndex wt = _widgetObjects.get(objectName);
      if (wt != null) {

        String style = styleName.trim();
        String existingStyles = wt.getObject().getStyleName();
        boolean foundStyle = false;

        // Example: existing "gdt-button gdt", style "gdt". The first match is at 0, but the char
        // at index 3 is '-', so the loop searches again from 1, finds 11, sees a space at 10 and
        // an end at 14 equal to the length, and sets foundStyle, so nothing is added.
        int styleIdx = existingStyles.indexOf(style);
        do {
          if (styleIdx == -1) {
            break;
          }

          // check for start of style string
          if (styleIdx > 0) {
            // A match that is not at the start must follow a space, otherwise it is the tail of
            // another class name.
            if (existingStyles.charAt(styleIdx - 1) != ' ') {
              // In a do-while, continue jumps to the loop condition, which searches again one
              // character past the current match.
              continue;
            }
          }

          // check for the end of the style string
          int endOfStyle = styleIdx + style.length();
          // A match that ends exactly at the string's end needs no trailing-space check; otherwise
          // the next char must be a space.
          if (endOfStyle != existingStyles.length()) {
            if (endOfStyle > existingStyles.length()) {
              continue;
            } else if (existingStyles.charAt(endOfStyle) != ' ') {
              continue;
            }
          }

          foundStyle = true;
          break;
        } while ((styleIdx = existingStyles.indexOf(style, styleIdx + 1)) != -1);

        // If the existing styles string is empty, indexOf returns -1, the loop breaks at once, and
        // the style is added.
        if (!foundStyle) {
          wt.getObject().addStyleName(style);
        }
      }
    }

  }

  public final String getWidgetStyleName(String objectName) {
    String styles = "";

    if (isValidWidget(objectName, "Trying to get the style(s) on a widget with an unknown name: ")) {

      GdtWidgetWithTabIndex wt = _widgetObjects.get(objectName);
      if (wt != null) {
        styles = wt.getObject().getStyleName();
      }
    }

    return styles;
  }

  /**
   * The style is passed through untrimmed here, unlike addWidgetStyleName.
   */
  public void removeWidgetStyleName(String objectName, String styleName) {
    if (isValidWidget(objectName, "Trying to remove a style on a widget with an unknown name: ")) {
      GdtWidgetWithTabIndex wt = _widgetObjects.get(objectName);
      if (wt != null) {
        wt.getObject().removeStyleName(styleName);
      }
    }
  }

  /**
   * The registered widget must be an Image; any other type throws ClassCastException at the cast
   * instead of being logged like an unknown name.
   */
  public final void setImageUrl(String objectName, String imageUrl) {
    if (isValidWidget(objectName, "Trying to set an image on a widget with an unknown name: ")) {
      Image image = (Image) _widgetObjects.get(objectName).getObject();
      if (image != null) {
        image.setUrl(imageUrl);
      }
    }
  }

  public void clearListBox(String objectName) {
    if (isValidWidget(objectName, "Trying to clear a list box with an unknown name: ")) {

      ListBox listBox = (ListBox) _widgetObjects.get(objectName).getObject();
      if (listBox != null) {
        listBox.clear();
      }
    }
  }

  public final void setListBoxSelectedIndex(String objectName, int index) {
    if (isValidWidget(objectName,
        "Trying to set the selected index on a list box with an unknown name: ")) {

      ListBox listBox = (ListBox) _widgetObjects.get(objectName).getObject();
      if (listBox != null) {
        listBox.setSelectedIndex(index);
      }
    }
  }

  /**
   * Every item is checked, so if several items have the same text, the last one ends up selected;
   * if none matches, the selection is unchanged.
   */
  public final void setListBoxSelectedItem(String objectName, String item) {
    if (isValidWidget(objectName,
        "Trying to set the selected index on a list box with an unknown name: ")) {

      ListBox listBox = (ListBox) _widgetObjects.get(objectName).getObject();
      if (listBox != null) {
        for (int i = 0; i < listBox.getItemCount(); i++) {
          if (listBox.getItemText(i).equals(item)) {
            listBox.setSelectedIndex(i);
          }
        }
      }
    }
  }

  /**
   * Replaces the whole list; items are added in the set's iteration order, so a sorted set gives a
   * sorted list.
   */
  public final void setListBoxStrings(String objectName, Set<String> strings) {
    if (isValidWidget(objectName,
        "Trying to set the strings for a list box with an unknown name: ")) {

      ListBox listBox = (ListBox) _widgetObjects.get(objectName).getObject();
      if (listBox != null) {

        listBox.clear();

        Iterator<String> s = strings.iterator();
        while (s.hasNext()) {
          String str = s.next();
          listBox.addItem(str);
        }
      }
    }
  }

  public void setListBoxStrings(String objectName, String[] strings) {
    if (isValidWidget(objectName,
        "Trying to set the strings for a list box with an unknown name: ")) {

      ListBox listBox = (ListBox) _widgetObjects.get(objectName).getObject();
      if (listBox != null) {
        listBox.clear();
        for (int i = 0; i < strings.length; i++) {
          String str = strings[i];
          listBox.addItem(str);
        }
      }
    }
  }

  /**
   * Returns the value of the selected item, not its display text, which matches only when items
   * were added with addItem(String); with no selection (index -1) it returns an empty string.
   */
  public final String getListBoxSelectedItemText(String objectName) {
    String selectedItem = "";

    if (isValidWidget(objectName,
        "Trying to get the selected item text for a list box with an unknown name: ")) {

      ListBox listBox = (ListBox) _widgetObjects.get(objectName).getObject();
      if (listBox != null) {
        if (listBox.getSelectedIndex() >= 0) {
          selectedItem = listBox.getValue(listBox.getSelectedIndex());
        }
      }
    }

    return selectedItem;
  }

  /**
   * Returns the first item whose text equals the argument, or -1 when nothing matches or the name
   * is unknown.
   */
  public final int getListBoxItemIndex(String objectName, String item) {

    int index = -1;
    if (isValidWidget(objectName,
        "Trying to get the selected item text for a list box with an unknown name: ")) {

      ListBox listBox = (ListBox) _widgetObjects.get(objectName).getObject();
      if (listBox != null) {
        for (int i = 0; i < listBox.getItemCount(); i++) {

          if (listBox.getItemText(i).equals(item)) {
            return i;
          }
        }
      }
    }
    return index;
  }

  /**
   * Only a FocusWidget can take focus here; other registered widget types throw at the cast.
   */
  public final void setWidgetFocus(String objectName, boolean focus) {
    if (isValidWidget(objectName, "Trying to set focus on a widget with an unknown name: ")) {

      FocusWidget focusWidget = (FocusWidget) _widgetObjects.get(objectName).getObject();
      if (focusWidget != null) {
        focusWidget.setFocus(focus);
      }
    }
  }

  /**
   * Selection range follows TextBoxBase semantics: pos is the start offset and length the number
   * of characters selected.
   */
  public final void setTextBoxSelectionRange(String objectName, int pos, int length) {
    if (isValidWidget(objectName,
        "Trying to set the selection range on a text box with an unknown name: ")) {

      TextBoxBase textBoxBase = (TextBoxBase) _widgetObjects.get(objectName).getObject();
      if (textBoxBase != null) {
        textBoxBase.setSelectionRange(pos, length);
      }
    }
  }

  public void setCheckBoxValue(String objectName, boolean value) {
    if (isValidWidget(objectName,
        "Trying to set the value on a check box with an unknown name: ")) {

      CheckBox checkBox = (CheckBox) _widgetObjects.get(objectName).getObject();
      if (checkBox != null) {
        checkBox.setValue(value);
      }

    }
  }

  /**
   * Returns false both for an unchecked box and for an unknown name, so callers cannot tell those
   * cases apart.
   */
  public final boolean getCheckBoxValue(String objectName) {
    boolean valueToReturn = false;

    if (isValidWidget(objectName,
        "Trying to get the value on a check box with an unknown name: ")) {

      CheckBox checkBox = (CheckBox) _widgetObjects.get(objectName).getObject();
      if (checkBox != null) {
        valueToReturn = checkBox.getValue();
      }
    }

    return valueToReturn;
  }

  /**
   * Returns false for an unknown name as well as for a disabled widget.
   */
  public boolean isWidgetEnabled(String objectName) {
    boolean enabled = false;

    if (isValidWidget(objectName, "Trying to get enabled on a widget with an unknown name: ")) {

      FocusWidget focusWidget = (FocusWidget) _widgetObjects.get(objectName).getObject();
      if (focusWidget != null) {
        enabled = focusWidget.isEnabled();
      }
    }

    return enabled;

  }

  public void setWidgetEnabled(String objectName, boolean enabled) {
    if (isValidWidget(objectName, "Trying to set enabled on a widget with an unknown name: ")) {

      FocusWidget focusWidget = (FocusWidget) _widgetObjects.get(objectName).getObject();
      if (focusWidget != null) {
        focusWidget.setEnabled(enabled);
      }
    }
  }

  /**
   * Works for any registered widget, since every Widget is a UIObject, so this cast cannot fail
   * for a registered widget.
   */
  public void setWidgetVisible(String objectName, boolean visible) {
    if (isValidWidget(objectName, "Trying to set visible on a widget with an unknown name: ")) {

      UIObject uiObject = (UIObject) _widgetObjects.get(objectName).getObject();
      if (uiObject != null) {
        uiObject.setVisible(visible);
      }
    }
  }

  public boolean isWidgetVisible(String objectName) {
    boolean visible = false;

    if (isValidWidget(objectName, "Trying to get visible on a widget with an unknown name: ")) {

      UIObject uiObject = (UIObject) _widgetObjects.get(objectName).getObject();
      if (uiObject != null) {
        visible = uiObject.isVisible();
      }
    }

    return visible;

  }

  public void setWidgetSize(String objectName, String width, String height) {
    if (isValidWidget(objectName, "Trying to set size on a widget with an unknown name: ")) {

      UIObject uiObject = (UIObject) _widgetObjects.get(objectName).getObject();
      if (uiObject != null) {
        uiObject.setSize(width, height);
      }
    }
  }

  public final void setWidgetText(String objectName, String text) {
    if (isValidWidget(objectName, "Trying to set text on a widget with an unknown name: ")) {

      HasText hasText = (HasText) _widgetObjects.get(objectName).getObject();
      if (hasText != null) {
        hasText.setText(text);
      }
    }
  }

  /**
   * The text is trimmed, so "  abc " comes back as "abc"; getWidgetHTML does no trimming.
   */
  public final String getWidgetText(String objectName) {
    String text = "";

    if (isValidWidget(objectName, "Trying to get text on a widget with an unknown name: ")) {

      HasText hasText = (HasText) _widgetObjects.get(objectName).getObject();
      if (hasText != null) {
        text = hasText.getText().trim();
      }
    }

    return text;
  }

  public final void setWidgetHTML(String objectName, String html) {
    if (isValidWidget(objectName, "Trying to set html on a widget with an unknown name: ")) {

      HasHTML hasHTML = (HasHTML) _widgetObjects.get(objectName).getObject();
      if (hasHTML != null) {
        hasHTML.setHTML(html);
      }
    }
  }

  public final String getWidgetHTML(String objectName) {
    String html = "";

    if (isValidWidget(objectName, "Trying to get html on a widget with an unknown name: ")) {

      HasHTML hasHTML = (HasHTML) _widgetObjects.get(objectName).getObject();
      if (hasHTML != null) {
        html = hasHTML.getHTML();
      }
    }
    return html;
  }

  /**
   * The tooltip is the widget's title attribute, which works on any registered widget without a
   * cast.
   */
  public final void setWidgetTooltip(String objectName, String tooltip) {
    if (isValidWidget(objectName, "Trying to set the tooltip on a widget with an unknown name: ")) {

      Widget widget = _widgetObjects.get(objectName).getObject();
      if (widget != null) {
        widget.setTitle(tooltip);
      }
    }
  }

  public final String getWidgetTooptip(String objectName) {
    String tooltip = "";

    if (isValidWidget(objectName, "Trying to get the tooltip on a widget with an unknown name: ")) {

      Widget widget = _widgetObjects.get(objectName).getObject();
      if (widget != null) {
        tooltip = widget.getTitle();
      }
    }

    return tooltip;
  }

  // ===================
  // = Protected Methods =
  // ===================

  protected final Widget getCardWidget(String widgetName) {
    Widget widget = null;

    // Unlike the public accessors, an unknown name here is a programming error and throws
    // GdtException instead of being logged.
    if (_widgetObjects.containsKey(widgetName)) {
      widget = _widgetObjects.get(widgetName).getObject();
    } else {
      throw new GdtException("Attempting to get a card widget with an unknown name: " + widgetName);
    }

    return widget;
  }

  /**
   * The name doubles as a CSS class when addDebugIdClass is true, which lets tests or styles find
   * the widget by its registration name.
   */
  protected final void registerCardWidget(String widgetName, Widget widget, int tabIndex, 
      boolean addDebugIdClass) {
    // A duplicate name throws and leaves the first registration untouched, so names must be unique
    // within a card.
    if (!_widgetObjects.containsKey(widgetName)) {
      if (addDebugIdClass) {
        widget.addStyleName(widgetName);
      }
      GdtWidgetWithTabIndex temp = new GdtWidgetWithTabIndex();
      temp.setObject(widget);
      temp.setTabIndex(tabIndex);

      _widgetObjects.put(widgetName, temp);
    } else {
      throw new GdtException("Trying to register a widget with the same key.");
    }
  }

  protected final void setCurrentWidgetWithFocus(FocusWidget currentWidgetWithFocus) {
    _currentWidgetWithFocus = currentWidgetWithFocus;
  }

  protected final FocusWidget getCurrentWidgetWithFocus() {
    return _currentWidgetWithFocus;
  }

  // ==================
  // = Abstract Methods =
  // ==================
  protected abstract void addCardSpecificWidgets();

  /**
   * Defines focus and blur actions for any necessary TextBox widgets.
   */
  protected abstract void initializeWidgetHandlers();

  /**
   * Runs last in initializeCardView, after widgets and handlers exist, so validators can be bound
   * to registered fields.
   */
  protected abstract void initializeValidationProcessor();

  protected final ValidationProcessor getValidationProcessor() {
    return _validator;
  }

  protected final PopupDescription getPopupHandler() {
    return _popupHandler;
  }

  /**
   * Delegates to the two-argument overload, passing boolValue as the showErrors flag.
   */
  protected final void validateFieldAndNotifyPresenter(String fieldName, String fieldValue, 
      boolean boolValue) {
    validateFieldAndNotifyPresenter(fieldName, boolValue);

  }

  /**
   * The order matters: the previously focused field is validated before the new field is recorded;
   * reversing the two calls would validate the field just entered.
   */
  protected final void performFieldFocusActions(TextBoxBase field) {
    peformLostFocusFieldValidation();
    setCurrentWidgetWithFocus(field);
  }

  /**
   * Requires a presenter; if setPresenter was never called or its cast failed, getPresenter
   * returns null and this throws NullPointerException.
   */
  protected final boolean validateFieldAndNotifyPresenter(String fieldName, boolean showErrors) {
    boolean isValid = getValidationProcessor().validate(fieldName);
    getPresenter().fieldValidated(fieldName, isValid, showErrors);
    
    return isValid;
  }

  // ===============
  // = Private Methods =
  // ===============

  private boolean isValidWidget(String widgetName, String message) {
    boolean isValid = false;

    // Returns false and logs the caller's message followed by the name, so each accessor's log
    // line says which operation hit the unknown name.
    if (!_widgetObjects.containsKey(widgetName)) {
      Log.debug(message + widgetName);
    } else {
      isValid = true;
    }

    return isValid;
  }

  /**
   * Does nothing until a field has gained focus through performFieldFocusActions; errors are
   * always shown, since showErrors is passed as true.
   */
  private void peformLostFocusFieldValidation() {
    if (getCurrentWidgetWithFocus() != null) {
      String fieldName = "";
      // The cast holds because _currentWidgetWithFocus is only set from performFieldFocusActions,
      // which takes a TextBoxBase.
      fieldName = ((TextBoxBase) getCurrentWidgetWithFocus()).getName();
      // A field with an empty name is skipped, since validators are looked up by field name.
      if (!fieldName.equals("")) {
        boolean isValid = getValidationProcessor().validate(fieldName);
        getPresenter().fieldValidated(fieldName, isValid, true);
      }
    }
  }

}
