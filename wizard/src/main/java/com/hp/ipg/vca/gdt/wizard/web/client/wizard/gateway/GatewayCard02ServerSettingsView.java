/*
 * Builds and runs the gateway wizard's server settings card. A list box picks whether the remote
 * gateway is entered as an IP address or a host name, followed by gateway, port, user name and
 * password boxes, each with a required indicator and an error label in a four-column table. The
 * constructor names the four text boxes, and initializeValidationProcessor keys a regex validator
 * to each of those names. The list box change handler and the gateway key-up handler swap the
 * gateway validator between the IP-address and host-name patterns before reporting to the
 * presenter. The other boxes validate on each key release.
 */
package com.hp.ipg.vca.gdt.wizard.web.client.wizard.gateway;

import com.google.gwt.event.dom.client.ChangeEvent;
import com.google.gwt.event.dom.client.ChangeHandler;
import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.event.dom.client.FocusEvent;
import com.google.gwt.event.dom.client.FocusHandler;
import com.google.gwt.event.dom.client.KeyUpEvent;
import com.google.gwt.event.dom.client.KeyUpHandler;
import com.google.gwt.user.client.ui.CheckBox;
import com.google.gwt.user.client.ui.FlexTable;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.ListBox;
import com.google.gwt.user.client.ui.PasswordTextBox;
import com.google.gwt.user.client.ui.TextBox;
import com.hp.ipg.vca.gdt.wizard.web.client.IGdtPresenter;
import com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.AbstractCardView;

import eu.maydu.gwt.validation.client.Validator;
import eu.maydu.gwt.validation.client.validators.standard.RegularExpressionValidator;

/**
 * View implementation for the gateway wizard server settings card.
 */
public class GatewayCard02ServerSettingsView extends AbstractCardView
    implements IGatewayCard02ServerSettingsView {

  /** The CSS styles used by widgets defined by this view. */
  protected interface GatewaySettings {

    /**
     * These values are style names that registerCardWidget receives for every widget, and the
     * constructor also uses the four TEXT_BOX ones as field names that key the validators.
     */
    String SUBHEADING = "card02-gateway-settings-subheading"; //$NON-NLS-1$
    String DIRECTION = "card02-gateway-settings-direction"; //$NON-NLS-1$
    String GATEWAY_LIST_BOX = "card02-gateway-settings-identifier-list-box"; //$NON-NLS-1$
    String GATEWAY_TEXT_BOX = "card02-gateway-settings-identifier-text-box"; //$NON-NLS-1$
    String GATEWAY_TEXT_BOX_ERROR_STYLE = "card02-gateway-settings-identifier-text-box-error"; //$NON-NLS-1$
    String GATEWAY_ERROR_LABEL = "card02-gateway-settings-identifier-error-label"; //$NON-NLS-1$
    String GATEWAY_REQUIRED_INDICATOR = "card02-gateway-settings-identifier-required"; //$NON-NLS-1$
    String PORT_LABEL = "card02-gateway-settings-port-label"; //$NON-NLS-1$
    String PORT_TEXT_BOX = "card02-gateway-settings-port-text-box"; //$NON-NLS-1$
    String PORT_TEXT_BOX_ERROR_STYLE = "card02-gateway-settings-port-text-box-error"; //$NON-NLS-1$
    String PORT_ERROR_LABEL = "card02-gateway-settings-port-error-label"; //$NON-NLS-1$
    String PORT_REQUIRED_INDICATOR = "card02-gateway-settings-port-required"; //$NON-NLS-1$
    String AUTHENTICATION_CHECK_BOX = "card02-gateway-settings-authentication-check-box"; //$NON-NLS-1$
    String USER_NAME_LABEL = "card02-gateway-settings-user-name-label"; //$NON-NLS-1$
    String USER_NAME_TEXT_BOX = "card02-gateway-settings-user-name-text-box"; //$NON-NLS-1$
    String USER_NAME_TEXT_BOX_ERROR_STYLE = "card02-gateway-settings-user-name-box-error"; //$NON-NLS-1$
    String USER_NAME_ERROR_LABEL = "card02-gateway-settings-user-name-error-label"; //$NON-NLS-1$
    String USER_NAME_REQUIRED_INDICATOR = "card02-gateway-settings-user-name-required"; //$NON-NLS-1$
    String PASSWORD_LABEL = "card02-gateway-settings-password-label"; //$NON-NLS-1$
    String PASSWORD_TEXT_BOX = "card02-gateway-settings-password-text-box"; //$NON-NLS-1$
    String PASSWORD_TEXT_BOX_ERROR_STYLE = "card02-gateway-settings-password-box-error"; //$NON-NLS-1$
    String PASSWORD_ERROR_LABEL = "card02-gateway-settings-password-error-label"; //$NON-NLS-1$
    String PASSWORD_REQUIRED_INDICATOR = "card02-gateway-settings-password-required"; //$NON-NLS-1$

  }

  /** The possible values for the item entered for the remote gateway. */
  public enum EntryType {
    /** The remote gateway is specified as an IP Address. */
    IP_ADDRESS,
    /** The remote gateway is specified as a host name. */
    HOST_NAME
  }

  private Label _subheading = new Label();
  private Label _gatewayRequiredIndicator = new Label();
  private ListBox _gatewayListBox = new ListBox();
  private TextBox _gatewayTextBox = new TextBox();
  private Label _gatewayErrorLabel = new Label();
  /**
   * Holds the list box text passed with EntryType.IP_ADDRESS, and getEnteredValueType compares
   * against it; it stays null until such an item is added.
   */
  private String _ipAddressItem;
  private Label _portRequiredIndicator = new Label();
  private Label _portNumberLabel = new Label();
  private TextBox _portTextBox = new TextBox();
  private Label _portErrorLabel = new Label();
  private Label _direction = new Label();
  private CheckBox _authenticationCheckBox = new CheckBox();
  private Label _userNameRequiredIndicator = new Label();
  private Label _userNameLabel = new Label();
  private TextBox _userNameTextBox = new TextBox();
  private Label _userNameErrorLabel = new Label();
  private Label _passwordRequiredIndicator = new Label();
  private Label _passwordLabel = new Label();
  private PasswordTextBox _passwordTextBox = new PasswordTextBox();
  private Label _passwordErrorLabel = new Label();
  private FlexTable _layoutTable = new FlexTable();

  /**
   * Constructor.
   */
  public GatewayCard02ServerSettingsView() {
    // Names must be set here, before initializeValidationProcessor runs, because validators are
    // added, removed and looked up by these names; renaming one without the others breaks that
    // lookup.
    _gatewayTextBox.setName(GatewaySettings.GATEWAY_TEXT_BOX);
    _portTextBox.setName(GatewaySettings.PORT_TEXT_BOX);
    _userNameTextBox.setName(GatewaySettings.USER_NAME_TEXT_BOX);
    _passwordTextBox.setName(GatewaySettings.PASSWORD_TEXT_BOX);
  }

  /**
   * {@inheritDoc}
   */
  public void addListBoxItem(EntryType type, String item) {
    // Only the text is stored for the IP entry, so if this is called twice with IP_ADDRESS the
    // later item becomes the one matched; every item is added to the list box either way.
    if (type == EntryType.IP_ADDRESS) {
      _ipAddressItem = item;
    }
    _gatewayListBox.addItem(item);
  }

  /**
   * {@inheritDoc}
   */
  public boolean areAuthenticationFieldsEnabled() {
    // Reads only the user name box, which matches the password box as long as both are changed
    // only through setAuthenticationFieldsEnabled.
    return _userNameTextBox.isEnabled();
  }

  /**
   * {@inheritDoc}
   */
  public final EntryType getEnteredValueType() {
    EntryType rval = null;
    int selectedIndex = _gatewayListBox.getSelectedIndex();
    // The choice rests on the selected item's text, not its position: any item whose text equals
    // the stored IP item counts as IP_ADDRESS, and every other item, including all items when no
    // IP item was added and the stored text is null, counts as HOST_NAME.
    if (_gatewayListBox.getItemText(selectedIndex).equals(_ipAddressItem)) {
      rval = EntryType.IP_ADDRESS;
    } else {
      rval = EntryType.HOST_NAME;
    }
    return rval;
  }

  /**
   * {@inheritDoc}
   */
  public void setAuthenticationFieldsEnabled(boolean enabled) {
    // Both boxes are switched together so areAuthenticationFieldsEnabled, which checks only the
    // user name box, reports the state of the pair.
    _userNameTextBox.setEnabled(enabled);
    _passwordTextBox.setEnabled(enabled);
  }

  /**
   * {@inheritDoc}
   */
  protected final void addCardSpecificWidgets() {

    // The third argument is -1 for the labels and indicators and 0 through 4 for the five input
    // widgets, in the order they appear on the card.
    registerCardWidget(GatewaySettings.SUBHEADING, _subheading, -1, true);
    _layoutTable.setWidget(0, 0, _subheading);
    // Full-width rows span all four columns; the field rows use column 0 for the label or list
    // box, 1 for the required indicator, 2 for the input and 3 for the error label.
    _layoutTable.getFlexCellFormatter().setColSpan(0, 0, 4);

    registerCardWidget(GatewaySettings.GATEWAY_LIST_BOX, _gatewayListBox, -1, true);
    _layoutTable.setWidget(2, 0, _gatewayListBox);

    registerCardWidget(GatewaySettings.GATEWAY_REQUIRED_INDICATOR, _gatewayRequiredIndicator, -1, true);
    _layoutTable.setWidget(2, 1, _gatewayRequiredIndicator);

    registerCardWidget(GatewaySettings.GATEWAY_TEXT_BOX, _gatewayTextBox, 0, true);
    _layoutTable.setWidget(2, 2, _gatewayTextBox);

    registerCardWidget(GatewaySettings.GATEWAY_ERROR_LABEL, _gatewayErrorLabel, -1, true);
    _layoutTable.setWidget(2, 3, _gatewayErrorLabel);

    registerCardWidget(GatewaySettings.PORT_LABEL, _portNumberLabel, -1, true);
    // Rows are placed at even indexes with gaps (0, 2, 4, 8, 10, 12, 14), so the unused rows in
    // between stay empty in the FlexTable.
    _layoutTable.setWidget(4, 0, _portNumberLabel);

    registerCardWidget(GatewaySettings.PORT_REQUIRED_INDICATOR, _portRequiredIndicator, -1, true);
    _layoutTable.setWidget(4, 1, _portRequiredIndicator);

    registerCardWidget(GatewaySettings.PORT_TEXT_BOX, _portTextBox, 1, true);
    _layoutTable.setWidget(4, 2, _portTextBox);

    registerCardWidget(GatewaySettings.PORT_ERROR_LABEL, _portErrorLabel, -1, true);
    _layoutTable.setWidget(4, 3, _portErrorLabel);

    registerCardWidget(GatewaySettings.DIRECTION, _direction, -1, true);
    _layoutTable.setWidget(8, 0, _direction);
    _layoutTable.getFlexCellFormatter().setColSpan(8, 0, 4);

    registerCardWidget(GatewaySettings.AUTHENTICATION_CHECK_BOX, _authenticationCheckBox, 2, true);
    _layoutTable.setWidget(10, 0, _authenticationCheckBox);
    _layoutTable.getFlexCellFormatter().setColSpan(10, 0, 4);

    registerCardWidget(GatewaySettings.USER_NAME_LABEL, _userNameLabel, -1, true);
    _layoutTable.setWidget(12, 0, _userNameLabel);

    registerCardWidget(GatewaySettings.USER_NAME_REQUIRED_INDICATOR, _userNameRequiredIndicator, -1, true);
    _layoutTable.setWidget(12, 1, _userNameRequiredIndicator);

    registerCardWidget(GatewaySettings.USER_NAME_TEXT_BOX, _userNameTextBox, 3, true);
    _layoutTable.setWidget(12, 2, _userNameTextBox);

    registerCardWidget(GatewaySettings.USER_NAME_ERROR_LABEL, _userNameErrorLabel, -1, true);
    _layoutTable.setWidget(12, 3, _userNameErrorLabel);

    registerCardWidget(GatewaySettings.PASSWORD_LABEL, _passwordLabel, -1, true);
    _layoutTable.setWidget(14, 0, _passwordLabel);

    registerCardWidget(GatewaySettings.PASSWORD_REQUIRED_INDICATOR, _passwordRequiredIndicator, -1, true);
    _layoutTable.setWidget(14, 1, _passwordRequiredIndicator);

    registerCardWidget(GatewaySettings.PASSWORD_TEXT_BOX, _passwordTextBox, 4, true);
    _layoutTable.setWidget(14, 2, _passwordTextBox);

    registerCardWidget(GatewaySettings.PASSWORD_ERROR_LABEL, _passwordErrorLabel, -1, true);
    _layoutTable.setWidget(14, 3, _passwordErrorLabel);

    // The table is added only after every cell is filled, so it is attached to the card as a
    // whole.
    add(_layoutTable);
  }

  //=================================================================================================
  // Protected Methods
  //=================================================================================================

  /**
   * {@inheritDoc}
   */
  @Override
  protected void initializeValidationProcessor() {
    // The gateway validator starts with the IP-address pattern whatever item is selected; the
    // change and key-up handlers replace it to match the current entry type, and this pattern
    // alone is not trimmed.
    getValidationProcessor().addValidators(_gatewayTextBox.getName(),
        new Validator[] {new RegularExpressionValidator(_gatewayTextBox, getValidatorRegex("ip.address.regex"), "")});//$NON-NLS-1$ //$NON-NLS-2$

    getValidationProcessor().addValidators(_portTextBox.getName(),
        new Validator[] {new RegularExpressionValidator(_portTextBox, getValidatorRegex("port.number.regex").trim(), "")});//$NON-NLS-1$ //$NON-NLS-2$

    getValidationProcessor().addValidators(_userNameTextBox.getName(),
        new Validator[] {new RegularExpressionValidator(_userNameTextBox, getValidatorRegex("username.regex").trim(), "")});//$NON-NLS-1$ //$NON-NLS-2$

    getValidationProcessor().addValidators(_passwordTextBox.getName(),
        new Validator[] {new RegularExpressionValidator(_passwordTextBox, getValidatorRegex("password.regex").trim(), "")});//$NON-NLS-1$ //$NON-NLS-2$
  }

  /**
   * {@inheritDoc}
   */
  @Override
  protected final void initializeWidgetHandlers() {
    // Runs all four handler groups; each attaches listeners only, so calling this more than once
    // would register duplicate handlers.
    addClickHandlers();
    addChangeHandlers();
    addFocusHandlers();
    addKeyUpHandlers();
  }

  /**
   * {@inheritDoc}
   */
  @Override
  protected void setChilrenPresenters(final IGdtPresenter presenter) {
    // no child cards
  }

  //=================================================================================================
  // Private Methods
  //=================================================================================================

  /**
   * Adds the click handlers for events on the widgets registered with the card.
   */
  private void addClickHandlers() {

    //Authentication required check box
    _authenticationCheckBox.addClickHandler(new ClickHandler() {
      @Override
      public void onClick(final ClickEvent event) {
        // The cast requires the presenter set on this card to implement the gateway server
        // settings presenter interface; otherwise each click throws a ClassCastException.
        IGatewayCard02ServerSettingsPresenter presenter = (IGatewayCard02ServerSettingsPresenter) getPresenter();
        presenter.authenticationRequiredCheckBoxClicked(_authenticationCheckBox.getValue());
      }
    });
  }

  /**
   * Adds the change handlers for events on the widgets registered with the card.
   */
  private void addChangeHandlers() {
    _gatewayListBox.addChangeHandler(new ChangeHandler() {
      @Override
      public void onChange(final ChangeEvent event) {
        // The old validator is removed first so the field name keeps exactly one pattern; adding
        // without removing would leave both patterns registered under the same name.
        getValidationProcessor().removeValidators(new String[] {_gatewayTextBox.getName()});
        // The choice follows the newly selected item, for example picking the host-name item
        // registers hostname.regex; the text already typed is not revalidated here, only on the
        // next key release.
        if (getEnteredValueType() == EntryType.IP_ADDRESS) {
          getValidationProcessor().addValidators(_gatewayTextBox.getName(),
              new Validator[] {new RegularExpressionValidator(_gatewayTextBox, getValidatorRegex("ip.address.regex"), "")});//$NON-NLS-1$ //$NON-NLS-2$

        } else {
          getValidationProcessor().addValidators(_gatewayTextBox.getName(),
              new Validator[] {new RegularExpressionValidator(_gatewayTextBox, getValidatorRegex("hostname.regex"), "")});//$NON-NLS-1$ //$NON-NLS-2$

        }
        IGatewayCard02ServerSettingsPresenter presenter = (IGatewayCard02ServerSettingsPresenter) getPresenter();
        // The presenter is told after the validator swap, so any validation it triggers uses the
        // pattern for the new type.
        presenter.gatewayEntryTypeChanged();
      }
    });
  }

  /**
   * Adds the focus handlers for events on the widgets registered with the card.
   */
  private void addFocusHandlers() {
    //Gateway text box
    _gatewayTextBox.addFocusHandler(new FocusHandler() {
      @Override
      public void onFocus(final FocusEvent event) {
        // Each of the four text boxes routes focus to the same base-card routine, passing itself
        // so the routine acts on the focused field.
        performFieldFocusActions(_gatewayTextBox);
      }
    });

    //Port text box
    _portTextBox.addFocusHandler(new FocusHandler() {
      @Override
      public void onFocus(final FocusEvent event) {
        performFieldFocusActions(_portTextBox);
      }
    });

    //Username text box
    _userNameTextBox.addFocusHandler(new FocusHandler() {
      @Override
      public void onFocus(final FocusEvent event) {
        performFieldFocusActions(_userNameTextBox);
      }
    });

    //Password text box
    _passwordTextBox.addFocusHandler(new FocusHandler() {
      @Override
      public void onFocus(final FocusEvent event) {
        performFieldFocusActions(_passwordTextBox);
      }
    });
  }

  /**
   * Adds the key up handlers for events on the widgets registered with the card.
   */
  private void addKeyUpHandlers() {

    //Gateway text box
    _gatewayTextBox.addKeyUpHandler(new KeyUpHandler() {
      @Override
      public void onKeyUp(final KeyUpEvent event) {
        String fieldName = _gatewayTextBox.getName();
        String fieldValue = _gatewayTextBox.getText().trim();
        // The entry type is read once and used for both the validator choice and the presenter
        // call, so the two always agree within one key release.
        EntryType entryType = getEnteredValueType();

        // The validator is rebuilt on every key release, which keeps it matched to the list box
        // even if the list box value changed without a change event.
        getValidationProcessor().removeValidators(new String[] {_gatewayTextBox.getName()});

        if (entryType == EntryType.IP_ADDRESS) {
          getValidationProcessor().addValidators(_gatewayTextBox.getName(),
              new Validator[] {new RegularExpressionValidator(_gatewayTextBox, getValidatorRegex("ip.address.regex"), "")});//$NON-NLS-1$ //$NON-NLS-2$
        } else {
          getValidationProcessor().addValidators(_gatewayTextBox.getName(),
              new Validator[] {new RegularExpressionValidator(_gatewayTextBox, getValidatorRegex("hostname.regex"), "")});//$NON-NLS-1$ //$NON-NLS-2$
        }

        // Validation runs only after the matching pattern is registered; the value is trimmed
        // first, so leading or trailing spaces never cause a mismatch.
        validateFieldAndNotifyPresenter(fieldName, fieldValue, false);
        IGatewayCard02ServerSettingsPresenter presenter = (IGatewayCard02ServerSettingsPresenter) getPresenter();
        // The presenter receives the entry type used for this validation, letting it react
        // differently to IP addresses and host names.
        presenter.gatewayValueChanged(entryType);
      }
    });

    //Port text box
    _portTextBox.addKeyUpHandler(new KeyUpHandler() {
      @Override
      public void onKeyUp(final KeyUpEvent event) {
        String fieldName = _portTextBox.getName();
        String fieldValue = _portTextBox.getText().trim();
        // Port, user name and password keep the fixed patterns from initializeValidationProcessor,
        // so their key-up handlers only validate the trimmed text.
        validateFieldAndNotifyPresenter(fieldName, fieldValue, false);
      }
    });

    //Username text box
    _userNameTextBox.addKeyUpHandler(new KeyUpHandler() {
      @Override
      public void onKeyUp(final KeyUpEvent event) {
        String fieldName = _userNameTextBox.getName();
        String fieldValue = _userNameTextBox.getText().trim();
        validateFieldAndNotifyPresenter(fieldName, fieldValue, false);
      }
    });

    //Password text box
    _passwordTextBox.addKeyUpHandler(new KeyUpHandler() {
      @Override
      public void onKeyUp(final KeyUpEvent event) {
        String fieldName = _passwordTextBox.getName();
        String fieldValue = _passwordTextBox.getText().trim();
        validateFieldAndNotifyPresenter(fieldName, fieldValue, false);
      }
    });
  }

}
