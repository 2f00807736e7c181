package com.hp.ipg.vca.gdt.wizard.web.client;

import com.google.gwt.event.dom.client.KeyCodes;
import com.google.gwt.event.dom.client.KeyPressEvent;
import com.google.gwt.event.dom.client.KeyPressHandler;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.TextBox;

/**
 * Dialog used to get user input of the name of a new folder.  Primarily called upon from
 * tree browser UI elements.
 */
public class GdtNewFolderDialog extends GdtDialogBox
{
    /**
     * Holds the visible prompt text for the name box.
     */
    private Label _folderLabel = new Label();
    private TextBox _folderName = new TextBox();

    /** Class constructor */
    public GdtNewFolderDialog()
    {
        super(NewFolder.ID, true);

        initializeDialogWidgets();
    }

    /**
     * Gets the name of the new folder as entered by the user.
     * @return The name of the new folder as entered by the user.
     */
    public final String getNewFolderName()
    {
        // Returns the raw text without trimming, so leading or trailing spaces reach the caller.
        return _folderName.getText();
    }

    /** Initializes the dialog elements */
    private void initializeDialogWidgets()
    {
        addStyleName(NewFolder.ID);

        registerWidget(NewFolder.NEW_FOLDER_LABEL, _folderLabel, false, true);
        registerWidget(NewFolder.NEW_FOLDER_NAME, _folderName, false, true);

        // Each shared base-dialog widget name is paired with this dialog's own name for it.
        super.addWidgetStyleName("gdt-dialog-base-panel",
                NewFolder.NEW_FOLDER_BASE_PANEL);

        super.addWidgetStyleName("gdt-dialog-ok-button",
                NewFolder.NEW_FOLDER_OK_BUTTON);

        super.addWidgetStyleName("gdt-dialog-cancel-button",
                NewFolder.NEW_FOLDER_CANCEL_BUTTON);

        initializeHandlers();
    }

    /** Initializes the event handlers */
    private void initializeHandlers()
    {
        _folderName.addKeyPressHandler(new KeyPressHandler(){

            public void onKeyPress(KeyPressEvent event)
            {
                // Pressing Enter in the name box confirms the dialog the same way as clicking OK.
                if ((int)event.getCharCode() == KeyCodes.KEY_ENTER)
                {
                    simulateOkButtonClick();
                }
            }
        });
    }

    /** Holds the constant string IDs of the elements on the dialog box */
    public interface NewFolder
    {
        String ID = "gdt-new-folder-dialog";
        String NEW_FOLDER_BASE_PANEL = ID + "-base-panel";
        String NEW_FOLDER_LABEL = ID + "-label";
        String NEW_FOLDER_NAME = ID + "-name";
        /**
         * These two names do not start with ID, so style rules must use them exactly as written.
         */
        String NEW_FOLDER_OK_BUTTON = "gdt-new-folder-ok-button";
        String NEW_FOLDER_CANCEL_BUTTON = "gdt-new-folder-cancel-button";
    }
}
