package com.hp.ipg.vca.gdt.wizard.web.client.wizard.folder;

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
 * Card 19 Add Complete Class.
 */
public class FolderCard19AddCompletePresenter extends AbstractCardPresenter {

  /**
   * Starts as NONE, so until enteringCard stores a result the title and direction texts take the
   * failure branch. Only SUCCESS selects the success texts.
   */
  private IWizardPresenter.ProcessResults _previousCardProcessResults = IWizardPresenter.ProcessResults.NONE;

  /**
   * The constructor adds these style names to the shared report-grid widgets. That lets the common
   * grid view look specific to this card.
   */
  private String _gridLabelStyle = "card19-add-complete-grid-label";
  private String _gridStyle = "card19-add-complete-grid";
  private String _gridPanelStyle = "card19-add-complete-grid-panel";
  private String _scrollPanelStyle = "card19-add-complete-grid-scroll-panel";
  private String _featureEnableStyle = "card19-add-complete-feature-enable";
  private String _directionStyle = "card18-add-confirmation-direction";
  private String _descriptionStyle = "card19-add-complete-description";
  private String _descriptionPanelStyle = "card19-add-complete-description-panel";
  private String _valueStyle = "card19-add-complete-value";
  private String _valuePanelStyle = "card19-add-complete-value-panel";
  private String _imageStyle = "card19-add-complete-image";
  private String _imagePanelStyle = "card19-add-complete-image-panel";


  /**
   * Default constructor for the Card 19 Add Complete Class.
   *
   * @param wizardPresenter Presenters parent wizard.
   * @param card            Card the presenter supports.
   * @param cardView        View for the associated presenter.
   */
  public FolderCard19AddCompletePresenter(IWizard wizardPresenter, ICard card, ICardView cardView) {
    super(wizardPresenter, card, cardView);

//  Set view specific stylenames
    ICardGdtReportGridView view = (ICardGdtReportGridView) cardView;

    // The cast above requires the given view to implement ICardGdtReportGridView. Any other view
    // throws ClassCastException when the presenter is built.
    view.addWidgetStyleName("common-report-grid-view-grid-label", _gridLabelStyle);
    view.addWidgetStyleName("common-report-grid-view-grid", _gridStyle);
    view.addWidgetStyleName("common-report-grid-view-grid-panel", _gridPanelStyle);
    view.addWidgetStyleName("common-report-grid-view-grid-scroll-panel", _scrollPanelStyle);
    view.addWidgetStyleName("common-report-grid-view-feature-enable", _featureEnableStyle);
    view.addWidgetStyleName("common-report-grid-view-direction", _directionStyle);
    view.addGridDescriptionStyle(_descriptionStyle);
    view.addGridDescriptionPanelStyle(_descriptionPanelStyle);
    view.addGridValueStyle(_valueStyle);
    view.addGridValuePanelStyle(_valuePanelStyle);
    view.addGridImageStyle(_imageStyle);
    view.addGridImagePanelStyle(_imagePanelStyle);

  }


  /**
   * Clears the card fields so no information is carried between cards.
   */
  @Override
  public void clearCardFields() {
    clearAllFieldErrors();

    ICardGdtReportGridView view = (ICardGdtReportGridView) getView();
    if (view != null) {
      view.clearGridReportFields();
    }
  }


  /**
   * Clears the necessary errors from the card.  This card has no field errors.
   */
  @Override
  protected final void clearAllFieldErrors() {
  }


  /**
   * Called when the user is about to navigate off this card.  Notifies the wizard presenter that the card is complete
   * and valid.
   *
   * @param navigationDirection Direction user wants to navigate.
   */
  @Override
  public void performExitProcesses(ICardPresenter.NavigationDirection navigationDirection) {
    // Exit always reports COMPLETE_AND_VALID and SUCCESS, whatever the direction, because this
    // card has nothing to validate.
    getWizard().getPresenter().exitProcessCompleted(IWizardPresenter.CardState.COMPLETE_AND_VALID,
        IWizardPresenter.ProcessResults.SUCCESS);
  }


  /**
   * Returns a string representing the card title to display to the user.
   *
   * @return String representing the card title to display to the user.
   */
  @Override
  protected String getCardTitle() {
    String title = getResourceMessage("card19.add.complete.success.title");

    // Any result other than SUCCESS, including NONE and FAILURE, gives the failure title.
    if (_previousCardProcessResults != IWizardPresenter.ProcessResults.SUCCESS) {
      title = getResourceMessage("card19.add.complete.failure.title");
    }

    return title;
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
   * Called when the user enters this card.  Remembers the results of the previous card and sets the navigation buttons.
   *
   * @param navigationDirection Direction the user navigated to this card.
   * @param previousResults     Results from the last presenter.
   */
  @Override
  public void enteringCard(ICardPresenter.NavigationDirection navigationDirection,
      IWizardPresenter.ProcessResults previousResults) {

    // Saved first so that getCardTitle and setDirectionAndLabel, which both branch on it, reflect
    // this visit's result rather than an earlier one.
    _previousCardProcessResults = previousResults;
    super.enteringCard(navigationDirection, previousResults);
    // Only Finish stays enabled. This card offers no previous, next or cancel step.
    setPreviousNavigationButtonEnabled(false);
    setNextNavigationButtonEnabled(false);
    setFinishNavigationButtonEnabled(true);
    setCancelNavigationButtonEnabled(false);
  }


  /**
   * Initializes the validation fields.  This card has none.
   */
  @Override
  protected void initializeValidationFields() {
  }


  /**
   * Sets the widget text and tooltips on the card.
   */
  @Override
  public void setWidgetTextAndTooltips() {
    // Nothing needed here.
  }


  /**
   * Method sets the direction and the label text for the card.
   */
  private void setDirectionAndLabel() {
    ICardView cardView = (ICardView) getView();

    if (cardView != null) {
      String directionText;
      String labelText;

      // Any result other than SUCCESS shows the failure direction and grid label.
      if (_previousCardProcessResults == IWizardPresenter.ProcessResults.SUCCESS) {
        directionText = getResourceMessage("card19.add.complete.success.direction");
        labelText = getResourceMessage("common.complete.success.grid.label");
      } else {
        directionText = getResourceMessage("card19.add.complete.failure.direction");
        labelText = getResourceMessage("common.complete.failue.grid.label");
      }

      cardView.setWidgetText("common-report-grid-view-direction", directionText);
      cardView.setWidgetText("common-report-grid-view-grid-label", labelText);
    }
  }


  /**
   * Method sets the finish button tooltip and the enabled state of the navigation buttons.
   */
  private void setNavigationButtonTextTooltipsAndEnabled() {
    getWizard().setNavigationButtonTooltip("wizard-finish-button",
        getResourceMessage("card19.add.complete.nav.finish.tooltip"));

    // Repeats the button states set in enteringCard, so they also hold when the card fields are
    // set again.
    setPreviousNavigationButtonEnabled(false);
    setNextNavigationButtonEnabled(false);
    setFinishNavigationButtonEnabled(true);
    setCancelNavigationButtonEnabled(false);
  }


  //-***************************************************************************************************************//
  //- SET Methods used to set fields on the view from the model.
  //-***************************************************************************************************************//

  /**
   * Sets the fields on the card.
   */
  @Override
  public final void setCardFields() {
    // Title first, then the texts that depend on the stored result, then the buttons, then the
    // change log rows.
    setupCardTitleLabelDeviceInformation(true);
    setDirectionAndLabel();
    setNavigationButtonTextTooltipsAndEnabled();
    setChangeLogFields();
  }


  /**
   * Sets the fields used in the table for changelog items.
   */
  private void setChangeLogFields() {

    ICardGdtReportGridView view = (ICardGdtReportGridView) getView();

    if (view != null) {
      // Cleared before filling, so setting the fields again does not append duplicate rows.
      view.clearGridReportFields();

      // Get the changelog and work through the list.
      ChangeLog changeLog = getCardModel().getChangeLog();

      // Adds one row per change log key, in the order keys() returns them. An empty log leaves an
      // empty grid.
      for (String key : changeLog.keys()) {
        String imageUrl;

        ChangeLogRecord changeItem = changeLog.get(key);

        // Any status other than SUCCESS shows the fail image.
        if (changeItem.getStatus() == ChangeLogRecord.ChangeStatus.SUCCESS) {
          imageUrl = GdtImageResourceBundle.INSTANCE.success_image().getURL();
        } else {
          imageUrl = GdtImageResourceBundle.INSTANCE.fail_image().getURL();
        }

        // Each row shows the description and the new value only.
        view.addGridReportField(changeItem.getDescription(), changeItem.getNewValue(), imageUrl);
      }
    }
  }
}
