package com.hp.ipg.vca.gdt.wizard.web.client.wizard.folder;

import com.google.gwt.core.client.GWT;
import com.google.gwt.resources.client.ImageResource;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.hp.ipg.vca.gdt.wizard.web.client.IGdtDialogBoxEventHandler;
import com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.AbstractCardPresenter;
import com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.ICard;
import com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.ICardPresenter;
import com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.ICardRemoveReportPresenter;
import com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.ICardView;
import com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.IWizard;
import com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.IWizardPresenter;
import com.hp.ipg.vca.gdt.wizard.web.model.FolderQuickSet;
import com.hp.ipg.vca.gdt.wizard.web.model.IDevice;
import com.hp.ipg.vca.gdt.wizard.web.services.interf.IPrinterService;
import com.hp.ipg.vca.gdt.wizard.web.services.interf.IPrinterServiceAsync;

import java.util.Map;

/**
 * Card 20 Remove Confirmation Class.
 */
public class FolderCard20RemoveConfirmationPresenter extends AbstractCardPresenter
    implements ICardRemoveReportPresenter, IGdtDialogBoxEventHandler {


  /**
   * Default constructor for the Card 20 Remove Confirmation Class.
   *
   * @param wizardPresenter Presenters parent wizard.
   * @param card            Card the presenter supports.
   * @param cardView        View for the associated presenter.
   */
  public FolderCard20RemoveConfirmationPresenter(IWizard wizardPresenter, ICard card, ICardView cardView) {
    // The parent class keeps the wizard, card and view.
    super(wizardPresenter, card, cardView);
  }


  /**
   * Notification that the user clicked the cancel button on a dialog box.  Hides the dialog and reports a failed exit.
   *
   * @param gdtDialogBoxId Name of the dialog box.
   */
  @Override
  public void gdtDialogBoxCancelButtonClicked(String gdtDialogBoxId) {
    ((ICardView) getView()).hideErrorDialog();
    // Both dialog buttons report FAILURE with COMPLETE_AND_VALID. Closing the error dialog either
    // way ends the pending exit as a failed one.
    getWizard().getPresenter().exitProcessCompleted(IWizardPresenter.CardState.COMPLETE_AND_VALID,
        IWizardPresenter.ProcessResults.FAILURE);
  }


  /**
   * Notification that the user clicked the ok button on a dialog box.  Hides the dialog and reports a failed exit.
   *
   * @param gdtDialogBoxId Name of the dialog box.
   */
  @Override
  public void gdtDialogBoxOkButtonClicked(String gdtDialogBoxId) {
    ((ICardView) getView()).hideErrorDialog();
    // Same outcome as the cancel button. The dialog id is not examined.
    getWizard().getPresenter().exitProcessCompleted(IWizardPresenter.CardState.COMPLETE_AND_VALID,
        IWizardPresenter.ProcessResults.FAILURE);
  }


  /**
   * Method is a callback to control the status of the quickset in the model.  A selected row is marked for removal,
   * an unselected row is left unmodified.
   *
   * @param rowId    Id of the row being selected or unselected.
   * @param selected True if selected, false otherwise.
   */
  @Override
  public void quickSetSelectionChanged(String rowId, boolean selected) {
    // Deselecting sets UNMODIFIED, not the row's earlier status, so any status the row had before
    // is not restored.
    FolderQuickSet.QuickSetStatus status = FolderQuickSet.QuickSetStatus.UNMODIFIED;

    if (selected) {
      status = FolderQuickSet.QuickSetStatus.REMOVE;
    }

    // Finish stays off while rows are chosen. The other buttons are enabled again, then Next is
    // limited to whether at least one quickset is still marked REMOVE.
    setFinishNavigationButtonEnabled(false);
    ((IFolderWizardModel) getCardModel()).setQuickSetStatus(rowId, status);
    enableNavigationButtons(true);
    setNextNavigationButtonEnabled(isAnyQuickSetMarkedForRemoval());
  }


  /**
   * Clears the card fields so no information is carried between cards.
   */
  @Override
  public void clearCardFields() {
    clearAllFieldErrors();
    clearQuickSetListDisplay();
  }


  /**
   * Clears the necessary errors from the card.  This card has no field errors.
   */
  @Override
  protected final void clearAllFieldErrors() {
  }


  /**
   * Called when the user is about to navigate off this card.  Navigating forward configures the device.
   *
   * @param navigationDirection Direction user wants to navigate.
   */
  @Override
  public void performExitProcesses(ICardPresenter.NavigationDirection navigationDirection) {
    // Only a forward exit configures the device. Other directions do nothing here. Buttons are
    // disabled first so no further navigation can start while the asynchronous call is pending.
    if (navigationDirection == ICardPresenter.NavigationDirection.FORWARD) {
      enableNavigationButtons(false);
      configureScanToFolder();
    }
  }


  /**
   * Returns a string representing the card title to display to the user.
   *
   * @return String representing the card title to display to the user.
   */
  @Override
  protected String getCardTitle() {
    return getResourceMessage("card20.remove.confirmation.title");
  }


  /**
   * Returns a string representing the wizard title to display to the user.
   *
   * @return String representing the wizard title to display to the user.
   */
  @Override
  protected String getWizardTitle() {
    return getResourceMessage("console.folder.wizard.card.title");
  }


  /**
   * Called when the user enters this card.  Disables the finish button and enables the next button.
   *
   * @param navigationDirection Direction the user navigated to this card.
   * @param previousResults     Results from the last presenter.
   */
  @Override
  public void enteringCard(ICardPresenter.NavigationDirection navigationDirection,
      IWizardPresenter.ProcessResults previousResults) {

    super.enteringCard(navigationDirection, previousResults);
    setFinishNavigationButtonEnabled(false);
    // Next is enabled on entry without checking the marks. quickSetSelectionChanged adjusts it
    // once the user changes a row.
    setNextNavigationButtonEnabled(true);
  }


  /**
   * Initializes the validation fields.  This card has none.
   */
  @Override
  protected void initializeValidationFields() {
  }


  /**
   * Sets the fields on the card.
   */
  @Override
  public final void setCardFields() {
    // The grid is filled before the Next button text and tooltip are set.
    setupCardTitleLabelDeviceInformation(true);
    setQuickSetListDisplay();
    setNaviagtionTextAndTooltips();
  }


  /**
   * Sets the bottom label text and the grid column captions.
   */
  @Override
  public void setWidgetTextAndTooltips() {
    IFolderCard20RemoveConfirmationView view = (IFolderCard20RemoveConfirmationView) getView();

    if (view != null) {
      view.setWidgetText("card20-remove-report-bottom-label",
          getResourceMessage("card20.remove.confirmation.note"));
      view.setColumnCaption("card20-remove-report-grid-name-column",
          getResourceMessage("card20.remove.confirmation.name.column"));
      view.setColumnCaption("card20-remove-report-grid-description-column",
          getResourceMessage("card20.remove.confirmation.description.column"));
      view.setColumnCaption("card20-remove-report-grid-addl-data-column",
          getResourceMessage("card20.remove.confirmation.destination.column"));
    }
  }


  //-***************************************************************************************************************//
  //- Additional Methods used by the Card Presenter
  //-***************************************************************************************************************//

  /**
   * Clears items quicks set items from the list display.
   */
  private void clearQuickSetListDisplay() {
    IFolderCard20RemoveConfirmationView view = (IFolderCard20RemoveConfirmationView) getView();

    if (view != null) {
      view.clearQuickSetRows(true, true);
    }
  }


  /**
   * Configures the folder settings on the device.
   */
  private void configureScanToFolder() {

    String configurationMsg = getResourceMessage("card20.remove.confirmation.device.configuration");
    ((ICardView) getView()).showProgressPopup(configurationMsg);

    IDevice device = getDevice();
    // Runs before the service call, so the device sent to configure carries what is packed into it
    // here.
    packVariablesIntoDeviceAttributes(device);

    // GWT.create builds the asynchronous service proxy. A new proxy is made on every forward exit.
    IPrinterServiceAsync service = GWT.create(IPrinterService.class);

    service.configure(device, new AsyncCallback<IDevice>() {
      @Override
      public void onFailure(Throwable ex) {
        ((ICardView) getView()).hideProgressPopup();
        // The progress popup is hidden on both paths before the outcome is handled, so it never
        // stays open after the call returns.
        onServiceCallFailure(ex);
      }

      @Override
      public void onSuccess(IDevice val) {
        ((ICardView) getView()).hideProgressPopup();
        // Only a successful configure reports SUCCESS. The returned device is not used.
        getWizard().getPresenter().exitProcessCompleted(IWizardPresenter.CardState.COMPLETE_AND_VALID,
            IWizardPresenter.ProcessResults.SUCCESS);
      }

    });


  }


  /**
   * Method enables or disables the cancel, next and previous navigation buttons.
   *
   * @param enabled Boolean value to use when enabling or disabling navigation buttons.
   */
  private void enableNavigationButtons(boolean enabled) {
    setCancelNavigationButtonEnabled(enabled);
    setNextNavigationButtonEnabled(enabled);
    setPreviousNavigationButtonEnabled(enabled);
  }


  /**
   * Method fills the grid with the quicksets marked for removal.  The grid is cleared first; the true values tell
   * the grid to clear the row selection and the column headers.
   */
  private void setQuickSetListDisplay() {

    IFolderCard20RemoveConfirmationView view = (IFolderCard20RemoveConfirmationView) getView();
    IFolderWizardModel model = (IFolderWizardModel) getCardModel();

    if (view != null) {
      // Both true: rows, their selections and the column headers are cleared before refilling, so
      // entering again does not duplicate rows.
      view.clearQuickSetRows(true, true);

      Map quickSetList = model.getQuickSetList();

      // A null list leaves the grid empty. Values are cast to FolderQuickSet, so any other value
      // type throws ClassCastException.
      if (quickSetList != null) {
        for (Object o : quickSetList.values()) {
          FolderQuickSet folderQuickSet = (FolderQuickSet) o;

          // Only quicksets already marked REMOVE are listed. This card confirms earlier choices.
          if (folderQuickSet.getStatus() == FolderQuickSet.QuickSetStatus.REMOVE) {
            addQuickSetToGrid(folderQuickSet);
          }
        }
      }
    }
  }


  /**
   * Method adds a row of quickset information to the grid view.  The row id is the quickset name; default quicksets
   * are shown disabled.
   *
   * @param folderQuickSet FolderQuickSet object representing a single quickset item.
   */
  private void addQuickSetToGrid(FolderQuickSet folderQuickSet) {
    IFolderCard20RemoveConfirmationView view = (IFolderCard20RemoveConfirmationView) getView();

    if (view != null) {
      String rowId;
      String name;
      String description;
      String usage;
      String tooltip;
      boolean enabled;
      ImageResource image;

      tooltip = getResourceMessage("card20.remove.confirmation.row.tooltip");
      name = folderQuickSet.getName();
      // The name is also the row id that quickSetSelectionChanged passes back to the model. It
      // must therefore identify exactly one quickset.
      rowId = name;
      description = folderQuickSet.getDescription();
      usage = "";
      enabled = true;

      // Default quicksets are listed but disabled.
      if (folderQuickSet.isDefault()) {
        enabled = false;
      }

      // The destination is looked up with the empty key. When there is none, the destination
      // column shows an empty string.
      if (folderQuickSet.getDestination("") != null) {
        usage = folderQuickSet.getDestination("").getUncPath();
      }

      // No image is passed. The view for this card is built without the image column.
      image = null;

      view.addQuickSetRowToGrid(rowId, name, description, usage, tooltip, enabled, image);
    }
  }


  /**
   * Searches the list of quickset items from the model and returns true if any item is marked for removal or false
   * if no items are marked.  This is used to set the next navigation button enabled or disabled.
   *
   * @return True if any quickset is marked for removal, false otherwise.
   */
  private boolean isAnyQuickSetMarkedForRemoval() {
    // Stops at the first REMOVE entry. A null or empty list returns false.
    boolean markedForRemoval = false;

    Map quickSetList = ((IFolderWizardModel) getCardModel()).getQuickSetList();

    if (quickSetList != null) {

      for (Object o : quickSetList.values()) {
        FolderQuickSet folderQuickSet = (FolderQuickSet) o;

        if (folderQuickSet.getStatus() == FolderQuickSet.QuickSetStatus.REMOVE) {
          markedForRemoval = true;
          break;
        }
      }
    }

    return markedForRemoval;
  }


  /**
   * Method sets the next navigation button text and tooltip.
   */
  private void setNaviagtionTextAndTooltips() {
    IWizard wizard = getWizard();
    wizard.setNavigationButtonText("wizard-next-button",
        getResourceMessage("card20.remove.confirmation.nav.next.text"));
    wizard.setNavigationButtonTooltip("wizard-next-button",
        getResourceMessage("card20.remove.confirmation.nav.next.tooltip"));
  }
}
