/*
 * Drives the gateway wizard's confirmation card: on entry it fills a report grid with one row per
 * change-log entry, and on a forward exit it sends the configuration to the device. The
 * constructor maps the grid view's widgets to this card's CSS classes. enteringCard relabels the
 * Next button, fills the rows and enables navigation. exitingCard restores the labels and clears
 * the rows. A forward performExitProcesses disables navigation, clears credentials on an
 * unauthenticated gateway, packs the model into the device and calls the asynchronous printer
 * service. The callback then reports the card's exit result to the wizard presenter.
 */
package com.hp.ipg.vca.gdt.wizard.web.client.wizard.gateway;

import com.google.gwt.core.client.GWT;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.hp.ipg.vca.gdt.wizard.web.client.GdtImageResourceBundle;
import com.hp.ipg.vca.gdt.wizard.web.client.IGdtDialogBoxEventHandler;
import com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.AbstractCardPresenter;
import com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.ICard;
import com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.ICardGdtReportGridView;
import com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.ICardPresenter;
import com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.ICardView;
import com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.IWizard;
import com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.IWizardPresenter;
import com.hp.ipg.vca.gdt.wizard.web.client.wizard.email.IEmailWizardModel;
import com.hp.ipg.vca.gdt.wizard.web.model.ChangeLog;
import com.hp.ipg.vca.gdt.wizard.web.model.ChangeLogRecord;
import com.hp.ipg.vca.gdt.wizard.web.model.EmailGateway;
import com.hp.ipg.vca.gdt.wizard.web.model.IDevice;
import com.hp.ipg.vca.gdt.wizard.web.services.interf.IPrinterService;
import com.hp.ipg.vca.gdt.wizard.web.services.interf.IPrinterServiceAsync;

/**
 * Represents the presenter for email gateway confirmation card.
 */
public class GatewayCard05ConfirmationPresenter extends AbstractCardPresenter implements IGdtDialogBoxEventHandler
{
  //----------------------------------------------------------------------------------------------
  // Public methods
  //----------------------------------------------------------------------------------------------

  /**
   * Constructs card presenter given model and view.
   *
   * @param wizard
   *          Wizard presenter instance.
   * @param card
   *          Card model with which presenter is to associate.
   * @param view
   *          Card view with which presenter is to associate.
   */
  public GatewayCard05ConfirmationPresenter(IWizard wizard, ICard card, ICardView view)
  {
    // The superclass constructor runs first and the field initializers after it, so the style
    // strings below are already set when the view is styled.
    super(wizard, card, view);

    // The view passed in must implement ICardGdtReportGridView, or this cast throws
    // ClassCastException during construction.
    ICardGdtReportGridView gridView = (ICardGdtReportGridView) view;

    // Each call pairs a widget id known to the shared report grid view with a card05-specific CSS
    // class, so the common grid takes this card's look; the calls after these style the
    // description, value and image cells of every row.
    gridView.addWidgetStyleName("common-report-grid-view-grid-label", _gridLabelStyle);
    gridView.addWidgetStyleName("common-report-grid-view-grid", _gridStyle);
    gridView.addWidgetStyleName("common-report-grid-view-grid-panel", _gridPanelStyle);
    gridView.addWidgetStyleName("common-report-grid-view-grid-scroll-panel", _scrollPanelStyle);
    gridView.addWidgetStyleName("common-report-grid-view-feature-enable", _featureEnableStyle);
    gridView.addWidgetStyleName("common-report-grid-view-direction", _directionStyle);
    gridView.addGridDescriptionStyle(_descriptionStyle);
    gridView.addGridDescriptionPanelStyle(_descriptionPanelStyle);
    gridView.addGridValueStyle(_valueStyle);
    gridView.addGridValuePanelStyle(_valuePanelStyle);
    gridView.addGridImageStyle(_imageStyle);
    gridView.addGridImagePanelStyle(_imagePanelStyle);
  }

  //----------------------------------------------------------------------------------------------
  // IGdtDialogBoxEventHandler interface methods
  //----------------------------------------------------------------------------------------------

  public void gdtDialogBoxCancelButtonClicked(String source)
  {
    ((ICardView) getView()).hideErrorDialog();
    // Whichever button closes the error dialog, the card is reported as COMPLETE_AND_VALID with a
    // FAILURE result, so the wizard can move on and record that configuration did not succeed.
    getWizard().getPresenter().exitProcessCompleted(IWizardPresenter.CardState.COMPLETE_AND_VALID,
        IWizardPresenter.ProcessResults.FAILURE);
  }

  /**
   * Same handling as Cancel: the source is ignored and the result is FAILURE.
   */
  public void gdtDialogBoxOkButtonClicked(String source)
  {
    ((ICardView) getView()).hideErrorDialog();
    getWizard().getPresenter().exitProcessCompleted(IWizardPresenter.CardState.COMPLETE_AND_VALID,
        IWizardPresenter.ProcessResults.FAILURE);
  }

  //----------------------------------------------------------------------------------------------
  // ICardPresenter interface methods
  //----------------------------------------------------------------------------------------------

  /*
   * (non-Javadoc)
   *
   * @see com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.ICardPresenter#clearCardFields()
   */
  @Override
  public void clearCardFields()
  {
    // clearAllFieldErrors is empty on this card, so clearing comes down to removing the grid's
    // report rows.
    clearAllFieldErrors();

    ICardGdtReportGridView view = (ICardGdtReportGridView) getView();
    // Guards against a missing view so that clearing is a no-op instead of a NullPointerException.
    if (view != null)
    {
      view.clearGridReportFields();
    }
  }

  /*
   * (non-Javadoc)
   *
   * @see com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.ICardPresenter#enteringCard(com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.ICardPresenter.NavigationDirection,
   *      com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.IWizardPresenter.ProcessResults)
   */
  @Override
  public void enteringCard(ICardPresenter.NavigationDirection navigationDirection,
      IWizardPresenter.ProcessResults previousCardProcessResults)
  {
    IWizard wizard = getWizard();
    // The Next button gets this card's own text and tooltip while it is shown; exitingCard puts
    // back the wizard's standard text and tooltips.
    wizard.setNavigationButtonText("wizard-next-button", getResourceMessage("card05.confirmation.nav.next.text"));
    wizard.setNavigationButtonTooltip("wizard-next-button", getResourceMessage("card05.confirmation.nav.next.tooltip"));

    // The rows are rebuilt from the current change log on every entry, so edits made on earlier
    // cards appear here.
    setCardFields();
    clearAllFieldErrors();

    // Finish stays off on this card, and Previous, Next and Cancel are switched back on here
    // because a forward exit disables them until its service call returns.
    setFinishNavigationButtonEnabled(false);
    enableNavigationButtons(true);
  }

  /*
   * (non-Javadoc)
   *
   * @see com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.ICardPresenter#exitingCard(com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.ICardPresenter.NavigationDirection)
   */
  @Override
  public void exitingCard(ICardPresenter.NavigationDirection navigationDirection)
  {
    IWizard wizard = getWizard();
    if (wizard != null)
    {
      // Reset Wizard Navigation text and tooltips back to original text and tooltips
      wizard.setWizardNavigationTextAndTooltips();

      // Removing the rows on exit keeps the next entry, which adds them again, from showing each
      // change twice.
      clearCardFields();
    }
  }

  /*
   * (non-Javadoc)
   *
   * @see com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.ICardPresenter#performExitProcesses(com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.ICardPresenter.NavigationDirection)
   */
  @Override
  public void performExitProcesses(ICardPresenter.NavigationDirection navigationDirection)
  {
    // Only a forward exit starts configuration; going back configures nothing and reports nothing
    // from here.
    if (navigationDirection == ICardPresenter.NavigationDirection.FORWARD)
    {
      // Navigation stays disabled while the asynchronous call is pending, so the user cannot leave
      // the card or start a second configuration before the callback runs.
      enableNavigationButtons(false);
      configureEmailDefaults();
    }
  }

  /*
   * (non-Javadoc)
   *
   * @see com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.ICardPresenter#setCardFields()
   */
  @Override
  public final void setCardFields()
  {
    // Sets the title label with device information, then adds the change-log rows.
    setupCardTitleLabelDeviceInformation(true);
    setChangeLogFields();
  }

  /*
   * (non-Javadoc)
   *
   * @see com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.ICardPresenter#setWidgetTextAndTooltips()
   */
  @Override
  public void setWidgetTextAndTooltips()
  {
    ICardView view = (ICardView) getView();
    if (view != null)
    {
      // Only the grid label and the direction text get messages here; the other grid widgets
      // receive styles alone.
      view.setWidgetText("common-report-grid-view-grid-label", getResourceMessage("common.confirmation.grid.label"));
      view.setWidgetText("common-report-grid-view-direction", getResourceMessage("card05.confirmation.direction"));
    }
  }

  //----------------------------------------------------------------------------------------------
  // AbstractCardPresenter interface methods
  //----------------------------------------------------------------------------------------------

  @Override
  protected final void clearAllFieldErrors()
  {
  }

  /*
   * (non-Javadoc)
   *
   * @see com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.AbstractCardPresenter#getCardTitle()
   */
  @Override
  protected String getCardTitle()
  {
    // The card title comes from a resource key, so its wording lives in the message bundle.
    return getResourceMessage("card05.confirmation.title");
  }

  /*
   * (non-Javadoc)
   *
   * @see com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.AbstractCardPresenter#getWizardTitle()
   */
  @Override
  protected String getWizardTitle()
  {
    // Uses the same wizard title key as the complete card.
    return getResourceMessage("console.gateway.wizard.card.title");
  }

  /*
   * (non-Javadoc)
   *
   * @see com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.AbstractCardPresenter#initializeValidationFields()
   */
  @Override
  protected void initializeValidationFields()
  {
  }

  //----------------------------------------------------------------------------------------------
  // Private methods
  //----------------------------------------------------------------------------------------------

  /**
   * This method will configure the email defaults on the selected devices.
   *
   */
  private void configureEmailDefaults()
  {
    // The progress popup is shown before any work, and both callback branches hide it.
    String msg = getResourceMessage("card05.confirmation.device.configuration");
    ((ICardView) getView()).showProgressPopup(msg);

    // Credentials must be cleared before the device is packed, or the packed attributes would
    // still carry them.
    prepareDataForConfiguration();

    IDevice device = getDevice();
    // Copies the wizard's values into the device's attributes, which is the form in which
    // configure receives them.
    packVariablesIntoDeviceAttributes(device);

    // GWT.create builds the client-side asynchronous proxy for the IPrinterService RPC interface.
    IPrinterServiceAsync printerService = (IPrinterServiceAsync) GWT.create(IPrinterService.class);
    printerService.configure(device, new AsyncCallback<IDevice>()
    {
      public void onSuccess(IDevice device)
      {
        ((ICardView) getView()).hideProgressPopup();
        // Success reports the card as COMPLETE_AND_VALID with a SUCCESS result to the wizard
        // presenter.
        getWizard().getPresenter().exitProcessCompleted(IWizardPresenter.CardState.COMPLETE_AND_VALID,
            IWizardPresenter.ProcessResults.SUCCESS);
      }

      public void onFailure(Throwable caught)
      {
        ((ICardView) getView()).hideProgressPopup();
        // A failed call is handed to the superclass's common failure handling after the popup is
        // hidden.
        onServiceCallFailure(caught);
      }
    });

  }

  /**
   * Enables or disables the previous, next and cancel navigation buttons.
   *
   * @param enable
   *          True to enable the buttons, false to disable them.
   */
  private void enableNavigationButtons(boolean enable)
  {
    // Previous, Next and Cancel are always switched together; Finish is handled on its own.
    setPreviousNavigationButtonEnabled(enable);
    setNextNavigationButtonEnabled(enable);
    setCancelNavigationButtonEnabled(enable);
  }

  /**
   * Prepares the data for configuration. Enables override on the model and clears the credentials of the gateway
   * selected for configuration when it is not authenticated.
   */
  private void prepareDataForConfiguration()
  {
    // The card model must implement IEmailWizardModel, because the gateway chosen for
    // configuration is read from it.
    IEmailWizardModel emailModel = (IEmailWizardModel) getCardModel();
    emailModel.setOverrideEnable(true);

    if (emailModel != null)
    {
      EmailGateway emailGateway = emailModel.getGatewayForConfiguration();
      // The gateway is null when none was chosen, the case in which the wizard presenter skips the
      // gateway settings card; nothing is cleared then.
      if (emailGateway != null)
      {
        // If the gateway is not authenticated - remove the userName/password strings from the
        // gateway.
        if (emailGateway.isAuthenicated() == false)
        {
          // An unauthenticated gateway gets an empty user name and password, so no credentials
          // entered earlier travel with the configuration.
          emailGateway.setUserName("");
          emailGateway.setPassword("");
        }
      }
    }
  }

  /**
   * Updates the fields that need confirmation and also dynamically populates the change log message(s) and present them to the user.
   */
  private void setChangeLogFields()
  {
    ICardGdtReportGridView view = (ICardGdtReportGridView) getView();
    if (view != null)
    {
      // The change log collects the changes made on earlier cards that the user is asked to
      // confirm.
      ChangeLog changeLog = getCardModel().getChangeLog();

      GdtImageResourceBundle images = GdtImageResourceBundle.INSTANCE;
      // Every row shows the same confirm image, so its URL is fetched once before the loop.
      String imageUrl = images.confirm_image().getURL();

      // One grid row is added per key, in the order keys() returns them; two keys give two rows,
      // and an empty log leaves the grid empty.
      for (String key : changeLog.keys())
      {
        ChangeLogRecord record = changeLog.get(key);
        view.addGridReportField(record.getDescription(), record.getNewValue(), imageUrl);
      }
    }
  }

  //----------------------------------------------------------------------------------------------
  // Private Members
  //----------------------------------------------------------------------------------------------

  private String _gridLabelStyle = "card05-confirmation-grid-label";
  /**
   * CSS class names applied in the constructor, one per grid widget or cell type.
   */
  private String _gridStyle = "card05-confirmation-grid";
  private String _gridPanelStyle = "card05-confirmation-grid-panel";
  private String _scrollPanelStyle = "card05-confirmation-grid-scroll-panel";
  private String _featureEnableStyle = "card05-confirmation-feature-enable";
  private String _directionStyle = "card05-confirmation-direction";
  private String _descriptionStyle = "card05-confirmation-description";
  private String _descriptionPanelStyle = "card05-confirmation-description-panel";
  private String _valueStyle = "card05-confirmation-value";
  private String _valuePanelStyle = "card05-confirmation-value-panel";
  private String _imageStyle = "card05-confirmation-image";
  private String _imagePanelStyle = "card05-confirmation-image-panel";
}
