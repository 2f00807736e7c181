package com.hp.ipg.vca.gdt.wizard.web.client.console;

import com.google.gwt.user.client.ui.Label;
import com.hp.ipg.vca.gdt.wizard.web.client.GdtDialogBox;
import com.hp.ipg.vca.gdt.wizard.web.client.IGdtDialogBoxEventHandler;

import java.util.List;
import java.util.Vector;

/**
 * The exit dialog for the web console. This dialog asks the user 
 * to confirm leaving the console with a Yes or No button.
 * 
 * @see IConsoleExitDialogHandler
 */
public class ConsoleExitDialog extends GdtDialogBox implements IGdtDialogBoxEventHandler
  {
  public interface ExitDialog
    {
    /**
     * Constant for the exit dialog panel
     */
    String ID = "gdt-exit-dialog";

    /**
     * Constant for the exit dialog message label
     */
    String MESSAGE = "gdt-exit-dialog-message";

    /**
     * Constant for the exit dialog Yes button
     */
    String YES_BUTTON = "gdt-exit-dialog-yes-button";

    /**
     * Constant for the exit dialog No button
     */
    String NO_BUTTON = "gdt-exit-dialog-no-button";
    }

  /**
   * The exit dialog message label.
   */
  private Label _messageLabel = new Label();

  /**
   * List of handlers awaiting events on the exit dialog.
   */
  private List<IConsoleExitDialogHandler> _handlers = new Vector<IConsoleExitDialogHandler>();

  /**
   * Constructor for the exit dialog.
   */
  public ConsoleExitDialog(String id)
    {
    super(id, true);

    initializeDialog();
    }

  /**
   * @param handler
   *          adds a handler to be notify when an exit dialog button has been
   *          clicked.
   */
  synchronized final public void addExitDialogButtonClickHandler(IConsoleExitDialogHandler handler)
    {
    _handlers.add(handler);
    }

  /**
   * @param handler
   *          removes the specified handler from the list of events
   */
  synchronized final public void removeExitDialogButtonClickHandler(IConsoleExitDialogHandler handler)
    {
    _handlers.remove(handler);
    }

  /**
   * @see com.hp.ipg.vca.gdt.wizard.web.client.IGdtDialogBoxEventHandler#gdtDialogBoxCancelButtonClicked(
   *      java.lang.String)
   */
  public void gdtDialogBoxCancelButtonClicked(String dialogId)
    {
    // Cancel from the base dialog is reported to exit handlers as No. The dialogId argument is not
    // checked.
    notifyExitDialogNoButtonClicked();
    }

  /**
   * @see com.hp.ipg.vca.gdt.wizard.web.client.IGdtDialogBoxEventHandler#gdtDialogBoxOkButtonClicked(
   *      java.lang.String)
   */
  public void gdtDialogBoxOkButtonClicked(String dialogId)
    {
    // OK from the base dialog is reported to exit handlers as Yes. The dialogId argument is not
    // checked.
    notifyExitDialogYesButtonClicked();
    }

  /**
   * Initialize the dialog and its widgets.
   */
  private void initializeDialog()
    {
    addStyleName(ExitDialog.ID);
    registerWidget(ExitDialog.MESSAGE, _messageLabel, false, true);
    // These restyle the base dialog's OK and Cancel buttons with the Yes and No ids, so the button
    // roles stay OK=Yes and Cancel=No.
    setWidgetStylePrimaryName("gdt-dialog-ok-button", ExitDialog.YES_BUTTON);
    setWidgetStylePrimaryName("gdt-dialog-cancel-button", ExitDialog.NO_BUTTON);
    // The dialog registers itself so the base dialog's button clicks reach the two methods above
    // and are forwarded to exit handlers.
    addDialogBoxEventHandler(this);
    }

  /**
   * Notifies all the registered handlers of an exit dialog yes button has been
   * clicked.
   */
  synchronized private void notifyExitDialogYesButtonClicked()
    {
    // Handlers must not add or remove exit handlers during this loop. The fail-fast Vector
    // iterator would throw ConcurrentModificationException.
    for (IConsoleExitDialogHandler handler : _handlers)
      {
      handler.exitDialogYesButtonClicked();
      }
    }

  /**
   * Notifies all the registered handlers of an exit dialog no button has been
   * clicked.
   */
  synchronized private void notifyExitDialogNoButtonClicked()
    {
    for (IConsoleExitDialogHandler handler : _handlers)
      {
      handler.exitDialogNoButtonClicked();
      }
    }
  }
