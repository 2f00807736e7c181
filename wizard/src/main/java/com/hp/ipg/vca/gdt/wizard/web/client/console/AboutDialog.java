package com.hp.ipg.vca.gdt.wizard.web.client.console;

import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.user.client.ui.Button;
import com.google.gwt.user.client.ui.DialogBox;
import com.google.gwt.user.client.ui.HasText;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.google.gwt.user.client.ui.Widget;
import com.hp.ipg.vca.gdt.wizard.web.model.exceptions.GdtException;

import java.util.SortedMap;
import java.util.TreeMap;

/**
 * The about dialog for the web console. This dialog shows information about the
 * application such as title, version and build number.
 * 
 * @see GdtException
 */
public class AboutDialog extends DialogBox
  {
  protected interface About
    {
    /**
     * the id of the about dialog
     */
    String ID = "gdt-about-dialog";

    /**
     * the id of the application title
     */
    String APPLICATION_TITLE = "gdt-about-dialog-app-title";

    /**
     * the id of the application version
     */
    String APPLICATION_VERSION = "gdt-about-dialog-app-version";

    /**
     * the id of the build number
     */
    String BUILD_NUMBER = "gdt-about-dialog-build-number";

    /**
     * the id of the ok button
     */
    String OK_BUTTON = "gdt-about-dialog-ok-button";

    }

  /**
   * the application title label
   */
  private Label _applicationTitle = new Label();

  /**
   * the application version label
   */
  private Label _applicationVersion = new Label();

  /**
   * the build number of the application label
   */
  private Label _buildNumber = new Label();

  /**
   * the ok button
   */
  private Button _okButton = new Button();

  /**
   * collection of widgets used by the dialog keyed on their id
   */
  private SortedMap<String, Widget> _widgets = new TreeMap<String, Widget>();

  /**
   * the main panel for the dialog
   */
  private VerticalPanel _panel = new VerticalPanel();

  /**
   * Constructor for the about dialog
   */
  public AboutDialog()
    {
    super();

    // Registration runs before setup, so setWidgetText works on all four ids as soon as the
    // constructor returns.
    registerAboutWidgetsForFutureTracking();
    setupAboutDialog();
    }

  /**
   * Sets the text of the specified widget.
   * 
   * @param widgetId
   *          the id of the widget
   * @param text
   *          the text of the widget
   */
  public void setWidgetText(String widgetId, String text)
    {
    // TreeMap orders keys by natural order, so a null widgetId throws NullPointerException here
    // rather than reaching the GdtException branch.
    if (_widgets.containsKey(widgetId))
      {
      // Every registered widget (three Labels and a Button) implements HasText, so any id that
      // passes containsKey casts without error.
      HasText widgetText = (HasText)_widgets.get(widgetId);
      if (widgetText != null)
        {
        widgetText.setText(text);
        }
      }
    else
      {
      // An unknown id fails loudly instead of being ignored. Callers may only use the About ids
      // registered in the constructor.
      throw new GdtException("Trying to set text on a widget with an unknown name: " + widgetId);
      }
    }

  /**
   * Registers the id of some well known widgets names.
   */
  private void registerAboutWidgetsForFutureTracking()
    {
    _widgets.put(About.APPLICATION_TITLE, _applicationTitle);
    _widgets.put(About.APPLICATION_VERSION, _applicationVersion);
    _widgets.put(About.BUILD_NUMBER, _buildNumber);
    _widgets.put(About.OK_BUTTON, _okButton);
    }

  /**
   * Sets up the about dialog and its widgets.
   */
  private void setupAboutDialog()
    {
    // The widget ids double as CSS style names, so renaming a constant also changes the stylesheet
    // selector it matches.
    addStyleName(About.ID);

    _applicationTitle.addStyleName(About.APPLICATION_TITLE);
    _applicationVersion.addStyleName(About.APPLICATION_VERSION);
    _buildNumber.addStyleName(About.BUILD_NUMBER);

    // Add order is display order, from top to bottom: title, version, build number, then the OK
    // button.
    _panel.add(_applicationTitle);
    _panel.add(_applicationVersion);
    _panel.add(_buildNumber);
    _panel.add(_okButton);

    setWidget(_panel);

    setupOkButtonListener();
    }

  /**
   * Sets up the about dialog ok button click listener and just hides the dialog.
   */
  private void setupOkButtonListener()
    {
    _okButton.addClickHandler(new ClickHandler()
      {
        public void onClick(ClickEvent event)
          {
          // OK only hides the dialog. The dialog and its label text stay intact, so the same
          // instance can be shown again.
          hide();
          }
      });
    }
  }
