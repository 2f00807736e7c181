package com.hp.ipg.vca.gdt.wizard.web.client;

import com.google.gwt.user.client.ui.DialogBox;
import com.google.gwt.user.client.ui.HasHorizontalAlignment;
import com.google.gwt.user.client.ui.Image;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.VerticalPanel;

/** Dialog that is used to show progress */
public class GdtProgressDialog extends DialogBox
{
    private Image _image = new Image(GdtImageResourceBundle.INSTANCE.activity_bar().getURL());
    private VerticalPanel _insidePanel = new VerticalPanel();
    private Label _message = new Label();
    private VerticalPanel _mainPanel = new VerticalPanel();

    /** Class constructor */
    public GdtProgressDialog()
    {
        // false turns off auto-hide, so clicking outside the dialog does not close it while work
        // is in progress.
        super(false);

        intializePopupPanel();
    }

    /**
     * Gets the message associated with the Progress Dialog.
     *
     * @return The message associated with the Progress Dialog.
     */
    public String getMessage()
    {
        // Returns the trimmed text, so it may differ from the string passed to setMessage.
        return _message.getText().trim();
    }

    /**
     * Sets the message associated with the Progress Dialog.
     *
     * @param message The message to associate with the Progress Dialog.
     */
    public void setMessage(String message)
    {
        _message.setText(message);
    }

    /** Initializes the panel found in the dialog */
    private void intializePopupPanel()
    {
        //set style names
        addStyleName(GdtProgress.ID);
        _message.addStyleName(GdtProgress.MESSAGE);
        _image.addStyleName(GdtProgress.IMAGE);
        _insidePanel.addStyleName(GdtProgress.INSIDE_PANEL);
        _mainPanel.addStyleName(GdtProgress.MAIN_PANEL);

        //add in widgets and set widget properties
        _insidePanel.setHorizontalAlignment(HasHorizontalAlignment.ALIGN_CENTER);
        _insidePanel.add(_message);
        _insidePanel.add(_image);

        // A widget has only one parent, so this moves _message out of _insidePanel. The final
        // layout is the message above a centered panel that holds only the image.
        _mainPanel.add(_message);
        _mainPanel.add(_insidePanel);

        setWidget(_mainPanel);
    }

    /** Holds the constant string IDs of the elements on the dialog box */
    public interface GdtProgress
    {
        String ID = "gdt-activity-popup";
        String IMAGE = ID + "-image";
        String MESSAGE = ID + "-message";
        String INSIDE_PANEL = ID + "-inside-panel";
        String MAIN_PANEL = ID + "-main-panel";
    }

}
