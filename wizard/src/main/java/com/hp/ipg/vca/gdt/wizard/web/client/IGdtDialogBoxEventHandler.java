package com.hp.ipg.vca.gdt.wizard.web.client;

/**
 * Interface that specifies what methods must be implemented in order to respond to a
 * OK or Cancel button click on a GdtDialogBox.
 */
public interface IGdtDialogBoxEventHandler
{
    /**
     * Called when the OK button is clicked on a GdtDialogBox.
     *
     * @param dialogWidgetId The ID of the GdtDialogBox that the OK button was clicked on.
     */
    void gdtDialogBoxOkButtonClicked(String dialogWidgetId);

    /**
     * Called when the Cancel button is clicked on a GdtDialogBox.
     *
     * @param dialogWidgetId The ID of the GdtDialogBox that the Cancel button was clicked on.
     */
    void gdtDialogBoxCancelButtonClicked(String dialogWidgetId);
}
