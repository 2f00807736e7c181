/*
 * Shows the result of the gateway wizard's configuration as its last card. enteringCard stores the
 * result passed in from the previous card. That stored value then decides the title, direction
 * text, grid label and image shown beside each change-log row: success wording and image only for
 * SUCCESS, failure wording otherwise. Only Finish is enabled here. Leaving the card always reports
 * the card as COMPLETE_AND_VALID with a SUCCESS result to the wizard presenter.
 */
package com.hp.ipg.vca.gdt.wizard.web.client.wizard.gateway;

import com.hp.ipg.vca.gdt.wizard.web.client.GdtImageResourceBundle;
import com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.AbstractCardPresenter;
import com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.ICard;
import com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.ICardGdtReportGridView;
import com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.ICardPresenter;
import com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.ICardView;
import com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.IWizard;
import com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.IWizardPresenter;
import com.hp.ipg.vca.gdt.wizard.web.model.ChangeLog;
import com.hp.ipg.vca.gdt.wizard.web.model.ChangeLogRecord;

/**
 * Represents the presenter for the complete card for email gateway wizard.
 */
public class GatewayCard06CompletePresenter extends AbstractCardPresenter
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
  public GatewayCard06CompletePresenter(IWizard wizard, ICard card, ICardView view)
  {
    // The style fields are initialized after this superclass call returns, before the view is
    // styled below.
    super(wizard, card, view);

    // Starting at NONE means that, until enteringCard stores a result, getCardTitle and the row
    // image take the failure branch, because NONE is not SUCCESS.
    _previousCardProcessResults = IWizardPresenter.ProcessResults.NONE;

    // As on the confirmation card, the view must implement ICardGdtReportGridView, and each call
    // maps a common grid widget or cell to a card06 CSS class.
    ICardGdtReportGridView gridView = (ICardGdtReportGridView) view;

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
    // clearAllFieldErrors does nothing here, so this only removes the grid's report rows when a
    // view exists.
    clearAllFieldErrors();

    ICardGdtReportGridView view = (ICardGdtReportGridView) getView();
    if (view != null)
    {
      view.clearGridReportFields();
    }
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.ICardPresenter#enteringCard(com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.ICardPresenter.NavigationDirection,
   * com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.IWizardPresenter.ProcessResults)
   */
  @Override
  public void enteringCard(ICardPresenter.NavigationDirection navigationDirection,
      IWizardPresenter.ProcessResults previousCardProcessResults)
  {
    // Save results from previous card processes.
    _previousCardProcessResults = previousCardProcessResults;

    // getWizard() is used at the tooltip call below without a null check.
    IWizard wizard = getWizard();
    ICardView view = (ICardView) getView();
    if (view != null)
    {
      // Set the grid label and direction text according to the previous card's result
      String direction;
      String gridLabel;

      // SUCCESS selects the success direction and grid label; FAILURE, NONE or any other value
      // selects the failure texts.
      if (_previousCardProcessResults == IWizardPresenter.ProcessResults.SUCCESS)
      {
        direction = getResourceMessage("card06.complete.success.direction");
        gridLabel = getResourceMessage("common.complete.success.grid.label");
      }
      else
      {
        direction = getResourceMessage("card06.complete.failure.direction");
        gridLabel = getResourceMessage("common.complete.failue.grid.label");
      }

      view.setWidgetText("common-report-grid-view-direction", direction);
      view.setWidgetText("common-report-grid-view-grid-label", gridLabel);
    }
    // Only the Finish tooltip is changed, since Finish is the single button left enabled below.
    wizard.setNavigationButtonTooltip("wizard-finish-button", getResourceMessage("card06.complete.nav.finish.tooltip"));

    // The result must be stored before this call, because setChangeLogFields reads it to choose
    // the row image.
    setCardFields();
    clearAllFieldErrors();

    // Previous, Next and Cancel are disabled and Finish is enabled, so Finish is the only way to
    // leave this card.
    setPreviousNavigationButtonEnabled(false);
    setNextNavigationButtonEnabled(false);
    setFinishNavigationButtonEnabled(true);
    setCancelNavigationButtonEnabled(false);
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.ICardPresenter#performExitProcesses(com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.ICardPresenter.NavigationDirection)
   */
  @Override
  public void performExitProcesses(ICardPresenter.NavigationDirection navigationDirection)
  {
    // Whatever the direction and whatever the earlier result, leaving reports COMPLETE_AND_VALID
    // with SUCCESS, so a failed configuration still completes the wizard.
    getWizard().getPresenter().exitProcessCompleted(IWizardPresenter.CardState.COMPLETE_AND_VALID,
        IWizardPresenter.ProcessResults.SUCCESS);
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.ICardPresenter#setCardFields()
   */
  @Override
  public final void setCardFields()
  {
    // Sets the title label with device information, then adds one grid row per change-log entry.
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
    // Nothing to do in here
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
    // The title starts as the success title and is replaced by the failure title for any result
    // other than SUCCESS; for example, NONE before the first entry gives the failure title.
    String title = getResourceMessage("card06.complete.success.title");
    if (_previousCardProcessResults != IWizardPresenter.ProcessResults.SUCCESS)
    {
      title = getResourceMessage("card06.complete.failure.title");
    }
    return title;
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.AbstractCardPresenter#getWizardTitle()
   */
  @Override
  protected String getWizardTitle()
  {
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
   * Populates the grid with the change log message(s), each marked with a success or
   * failure image depending on the previous card's result.
   */
  private void setChangeLogFields()
  {
    ICardGdtReportGridView view = (ICardGdtReportGridView) getView();
    if (view != null)
    {
      ChangeLog changeLog = getCardModel().getChangeLog();

      GdtImageResourceBundle images = GdtImageResourceBundle.INSTANCE;
      String url;
      // One image is chosen for the whole grid: the success image for SUCCESS, the fail image for
      // any other result.
      if (_previousCardProcessResults == IWizardPresenter.ProcessResults.SUCCESS)
      {
        url = images.success_image().getURL();
      }
      else
      {
        url = images.fail_image().getURL();
      }
      
      // Each key adds a row with the change's description, its new value and the chosen image; an
      // empty change log leaves the grid empty.
      for (String key: changeLog.keys())
      {
        ChangeLogRecord record = changeLog.get(key);
        view.addGridReportField(record.getDescription(), record.getNewValue(), url);
      }
    }
  }

  //----------------------------------------------------------------------------------------------
  // Private members
  //----------------------------------------------------------------------------------------------

  private IWizardPresenter.ProcessResults _previousCardProcessResults;

  /**
   * CSS class names applied in the constructor, one per grid widget or cell type.
   */
  private String _gridLabelStyle = "card06-complete-grid-label";
  private String _gridStyle = "card06-complete-grid";
  private String _gridPanelStyle = "card06-complete-grid-panel";
  private String _scrollPanelStyle = "card06-complete-grid-scroll-panel";
  private String _featureEnableStyle = "card06-complete-feature-enable";
  private String _directionStyle = "card06-complete-direction";
  private String _descriptionStyle = "card06-complete-grid-description";
  private String _descriptionPanelStyle = "card06-complete-grid-description-panel";
  private String _valueStyle = "card06-complete-grid-value";
  private String _valuePanelStyle = "card06-complete-grid-value-panel";
  private String _imageStyle = "card06-complete-grid-image";
  private String _imagePanelStyle = "card06-complete-grid-image-panel";
  
}
