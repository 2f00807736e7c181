package com.hp.ipg.vca.gdt.wizard.web.client.wizard.common;

import com.google.gwt.resources.client.ImageResource;
import com.hp.ipg.vca.gdt.wizard.web.client.IGdtDialogBoxEventHandler;
import com.hp.ipg.vca.gdt.wizard.web.client.IGdtView;

/**
 * <b>Title:</b>            ICardView.java<br>
 * <b>Description:</b>      Card interface methods for a presenter/view card.
 */
public interface ICardView extends IGdtView
{
  ///////////////////////////////////////////////////////////////////////////////
  /*----  Public Methods  -------------------------------------*/
  ///////////////////////////////////////////////////////////////////////////////
  /**
   * Returns the card's associated presenter.
   *
   * @return                    The card's associated presenter
   */
  ICardPresenter getPresenter();

  /**
   * Returns the name of the card.
   *
   * @return                    The name of the card.
   */
  String getName();

  /**
   * Hides the progress popup.
   */
  void hideProgressPopup();

  /**
   * Displays a progress popup while operation is being performed on model.
   * The progress popup needs to be manually shut off.
   *
   * @param message           The message to be displayed in the progress popup
   */
  void showProgressPopup(String message);

  /**
   * Initializes the view's callback methods.
   */
  void initializeCardView();

  /**
   * Returns whether or not the value of a field is valid.
   *
   * @param id                  The id of the widget to be checked
   * @return                    True if field is valid
   */
  boolean validateField(String id);

  /**
   * Returns the data entry validator regular expression for the specified id
   * field.
   *
   * @param id                  The id of the widget
   * @return                    The regular expression
   */
  String getValidatorRegex(String id);

  /**
   * Sets the name.
   *
   * @param name                The name
   */
  void setName(String name);

  /**
    * Sets the text of the popup.
    *
    * @param message               Message to be displayed in the progress popup
    */
  void setProgressPopupMessage(String message);

  /**
   * Sets the title of the device panel in the card.
   *
   * @param name            Name of the selected device
   * @param modelName       Name of selected device model
   * @param modelNumber     Model number of the selected device
   * @param tooltip         Tooltip for the device picture
   * @param deviceImage     Resource image for the selected printer
   */
  void setupDeviceTitlePanel(String name, String modelName,
                             String modelNumber, String tooltip,
                             ImageResource deviceImage);

  /**
   * Sets the gdt dialog box handler
   *
   * @param newHandler        The client event handler to register to the registry
   */
  void setGdtDialogBoxEventHandler(IGdtDialogBoxEventHandler newHandler);

  /**
   * Sets the currently selected item in a list box.
   *
   * @param id                  ID of the list box
   * @param selectedItem        Value of the item to be selected
   */
  void setListBoxSelectedItem(String id, String selectedItem);

  /**
   * Sets the selected range of text in a text box.
   *
   * @param textBoxName         Name of the text box
   * @param start               The position of the first character to be selected
   * @param end                 The position after the last character to be selected
   */
  void setTextBoxSelectionRange(String textBoxName, int start, int end);

  /**
   * Resets all the validation fields.
   */
  void resetValidators();

  /**
   * Resets all the validation fields (excluding those specified in the parameter
   * list).
   *
   * @param validationFieldsToExclude List of validation fields to exclude
   */
  void resetValidators(String... validationFieldsToExclude);

  /**
   * Displays an error dialog.
   *
   * @param exceptionData       The exception data for the error dialog
   */
  void showErrorDialog(GdtExceptionData exceptionData);

  /**
   * Displays an error message from localize for the popup
   *
   * @param messageKey The key pointing to the message to be displayed in the popup for an error
   */
  void displayPopupError(String messageKey);

  /**
   * Hides the error dialog.
   */
  void hideErrorDialog();
}
