/*
 * Builds and drives the folder settings card of the wizard: a quick set name, a description and a
 * share path text box, each with a label, a required indicator and an error label, plus a browse
 * button and a shortcut checkbox with its message, all laid out in one FlexTable. Most public
 * methods just forward to one browse dialog, so the presenter fills, styles, shows and reads that
 * dialog through this view. The three text boxes are checked against regular expressions looked up
 * by key, and key-up and focus events go to base class helpers. Clicking browse notifies every
 * registered view listener.
 */
package com.hp.ipg.vca.gdt.wizard.web.client.wizard.folder;

import com.google.gwt.event.dom.client.ChangeEvent;
import com.google.gwt.event.dom.client.ChangeHandler;
import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.event.dom.client.FocusEvent;
import com.google.gwt.event.dom.client.FocusHandler;
import com.google.gwt.event.dom.client.KeyPressEvent;
import com.google.gwt.event.dom.client.KeyPressHandler;
import com.google.gwt.event.dom.client.KeyUpEvent;
import com.google.gwt.event.dom.client.KeyUpHandler;
import com.google.gwt.user.client.ui.Button;
import com.google.gwt.user.client.ui.CheckBox;
import com.google.gwt.user.client.ui.FlexTable;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.TextBox;
import com.hp.ipg.vca.gdt.wizard.web.client.GdtBrowseDialogBox;
import com.hp.ipg.vca.gdt.wizard.web.client.GdtDialogBox;
import com.hp.ipg.vca.gdt.wizard.web.client.GdtErrorDialog;
import com.hp.ipg.vca.gdt.wizard.web.client.IGdtBrowseDialogListener;
import com.hp.ipg.vca.gdt.wizard.web.client.IGdtDialogBoxEventHandler;
import com.hp.ipg.vca.gdt.wizard.web.client.IGdtPresenter;
import com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.AbstractCardView;

import eu.maydu.gwt.validation.client.Validator;
import eu.maydu.gwt.validation.client.validators.standard.RegularExpressionValidator;

import java.util.List;
import java.util.Vector;

public class FolderCard15FolderSettingsView extends AbstractCardView implements IFolderCard15FolderSettingsView
{
	/**
	 * Each constant is the key a widget is registered under. The three text box keys are also set
	 * as the boxes' names, BROWSE_BUTTON is also the button's primary style, and ERROR_DIALOG both
	 * names the error dialog and is the only name getDialog matches.
	 */
	protected interface FolderSettings
	{
		String QUICK_SET_NAME_LABEL = "card15-quick-set-settings-name-label";
		String QUICK_SET_NAME_TEXTBOX = "card15-quick-set-settings-name-text-box";
		String QUICK_SET_NAME_TEXTBOX_ERROR_STYLE = "card15-quick-set-settings-name-text-box-error";
		String QUICK_SET_NAME_ERROR_LABEL = "card15-quick-set-settings-name-error-label";
		String QUICK_SET_NAME_REQUIRED_INDICATOR = "card15-quick-set-settings-name-required";
		
		String QUICK_SET_DESCRIPTION_TEXTBOX = "card15-quick-set-settings-description-text-box";
		String QUICK_SET_DESCRIPTION_TEXTBOX_ERROR_STYLE = "card15-quick-set-settings-description-text-box-error";
		String QUICK_SET_DESCRIPTION_LABEL = "card15-quick-set-settings-description-label";
		String QUICK_SET_DESCRIPTION_ERROR_LABEL = "card15-quick-set-settings-description-error-label";
		String QUICK_SET_DESCRIPTION_REQUIRED_INDICATOR = "card15-quick-set-settings-description-required";
		
		String SHARE_PATH_LABEL = "card15-quick-set-settings-path-label";
		String SHARE_PATH_TEXTBOX = "card15-quick-set-settings-path-text-box";
		String SHARE_PATH_TEXTBOX_ERROR_STYLE = "card15-quick-set-settings-path-text-box-error";
		String SHARE_PATH_ERROR_LABEL = "card15-quick-set-settings-path-error-label";
		String SHARE_PATH_REQUIRED_INDICATOR = "card15-quick-set-settings-path-required";
		
		String BROWSE_BUTTON = "card15-quick-set-settings-browse-button";
		
		String SHORTCUT_CHECKBOX = "card15-quick-set-settings-shortcut-checkbox";
		String SHORTCUT_MESSAGE = "card15-quick-set-settings-shortcut-message";
		
		String BROWSE_DIALOG = "gdt-browse-dialog";
		String ERROR_DIALOG = "gdt-error-dialog";
	}
	
	private Label _quickSetNameRequiredIndicator = new Label();
	private Label _quickSetNameLabel = new Label();
	private TextBox _quickSetNameTextBox = new TextBox();
	private Label _quickSetNameErrorLabel = new Label();
	
	private Label _quickSetDescriptionRequiredIndicator = new Label();
	private Label _quickSetDescriptionLabel = new Label();
	private TextBox _quickSetDescriptionTextBox = new TextBox();
	private Label _quickSetDescriptionErrorLabel = new Label();
	
	private Label _sharePathRequiredIndicator = new Label();
	private Label _sharePathLabel = new Label();
	private TextBox _sharePathTextBox = new TextBox();
	private Label _sharePathErrorLabel = new Label();
	
	private Button _browseButton = new Button();
	
	private CheckBox _shortcutCheckBox = new CheckBox();
	private Label _shortcutMessage = new Label();
	
	private FlexTable _layoutTable = new FlexTable();	
	
	private GdtBrowseDialogBox _browseDialog = new GdtBrowseDialogBox();
	private GdtErrorDialog _errorDialog = new GdtErrorDialog(FolderSettings.ERROR_DIALOG);
	
	/**
	 * These listeners are told when browse is clicked, and adding, removing and notifying all
	 * synchronize on this view. Nothing stops duplicates, so a listener added twice is called
	 * twice per click, and a remove takes out only its first entry.
	 */
	private List<IFolderCard15FolderSettingsViewListener> _listeners = new Vector<IFolderCard15FolderSettingsViewListener>();
	
	/**
	 * Both initializeValidationProcessor and the key-up handlers read these names back with
	 * getName, so the key a validator is stored under and the name sent with each check are always
	 * the same string.
	 */
	public FolderCard15FolderSettingsView()
	{
		_quickSetNameTextBox.setName(FolderSettings.QUICK_SET_NAME_TEXTBOX);
		_quickSetDescriptionTextBox.setName(FolderSettings.QUICK_SET_DESCRIPTION_TEXTBOX);
		_sharePathTextBox.setName(FolderSettings.SHARE_PATH_TEXTBOX);
	}
	
	@Override
	public void setDialogWidgetText(final String dialogName, final String widgetName, final String text)
	{
		// Only the error dialog can be reached by name. For any other name, the browse dialog
		// included, this method and the show and hide methods below do nothing, and a null name
		// throws from getDialog.
		GdtDialogBox dialog = getDialog(dialogName);
		if (dialog != null)
		{
			dialog.setWidgetText(widgetName, text);
		}
	}
	
	@Override
	public void showDialog(final String dialogName)
	{
		GdtDialogBox dialog = getDialog(dialogName);
		if (dialog != null)
		{
			dialog.center();
			dialog.show();
		}
	}
	
	@Override
	public void hideDialog(final String dialogName)
	{
		GdtDialogBox dialog = getDialog(dialogName);
		if (dialog != null)
		{
			dialog.hide();
		}
	}
	
	@Override
	public void addBrowseDialogStyleName(String styleName)
	{
		_browseDialog.addStyleName(styleName);
	}
	
	@Override
	public void addBrowseDialogStyleDependentName(String styleName)
	{
		_browseDialog.addStyleDependentName(styleName);
	}
	
	@Override
	public void addBrowseDialogTreeItem(String tag, String text, String tooltip, String parentTag)
	{
		_browseDialog.addTreeItemToMap(tag, text, tooltip, parentTag);
	}
	
	@Override
	public final synchronized void addViewListener(IFolderCard15FolderSettingsViewListener listener)
	{
		_listeners.add(listener);
	}
	
	@Override
	public final void clearBrowseDialogAllFields()
	{
		_browseDialog.clearAllFields();
	}
	
	@Override
	public void clearBrowseDialogTreeItemMap()
	{
		_browseDialog.clearTreeItemMap();
	}

	@Override
	public String getBrowseDialogSelectedItemTag()
	{
		return _browseDialog.getSelectedItemTag();
	}
	
	@Override
	public String getBrowseDialogSelectedItemText()
	{
		return _browseDialog.getSelectedItemText();
	}
	
	@Override
	public String getBrowseDialogTreeItemTooltip()
	{
		return _browseDialog.getTreeItemTooltip();
		
	}
	
	@Override
	public String getBrowseDialogTreeTooltip()
	{
		return _browseDialog.getTreeTooltip();
	}
	
	@Override
	public void hideBrowseDialog()
	{
		_browseDialog.hide();		
	}
	
	@Override
	public void repaintBrowseDialogTree()
	{
		_browseDialog.repaintTree();
	}
	
	@Override
	public final synchronized void removeViewListener(IFolderCard15FolderSettingsViewListener listener)
	{
		_listeners.remove(listener);
	}
	
	@Override
	public void setBrowseDialogEditableItemDefaultText(final String text)
	{
		_browseDialog.setEditableItemDefaultText(text);
	}
	
	@Override
	public final void setBrowseDialogItemText(final GdtBrowseDialogBox.BrowseDialogItem item, final String text)
	{
		_browseDialog.setDialogItemText(item, text);
	}
	
	@Override
	public final void setBrowseDialogNewFolderDialogItemText(final String itemName, final String text)
	{
		_browseDialog.setNewFolderItemText(itemName, text);
	}
	@Override
	public void setBrowseDialogItemTooltip(final GdtBrowseDialogBox.BrowseDialogItem item, final String tooltip)
	{
		_browseDialog.setDialogItemTooltip(item, tooltip);
	}
	
	@Override
	public void setBrowseDialogStyleName(String styleName)
	{
		_browseDialog.setStyleName(styleName);
	}
	
	@Override
	public void setBrowseDialogTreeItemTagDelimiter(final String delimiter)
	{
		_browseDialog.setTreeItemTagDelimiter(delimiter);
	}
	
	@Override
	public void setBrowseDialogStylePrimaryName(final String styleName)
	{
		_browseDialog.setStylePrimaryName(styleName);
	}
	
	@Override
	public void setBrowseDialogTreeItemSelected(final String tag, final boolean selected)
	{
		_browseDialog.setTreeItemSelected(tag, selected);
	}
	
	@Override
	public void setBrowseDialogTreeItemTooltip(final String tooltip)
	{
		_browseDialog.setTreeItemTooltip(tooltip);
	}
	
	@Override
	public void setBrowseDialogTreeTooltip(String tooltip)
	{
		_browseDialog.setTreeTooltip(tooltip);
	}
	
	/**
	 * Unlike showDialog, this method does not look the dialog up by name; it centres and shows the
	 * browse dialog directly.
	 */
	@Override
	public void showBrowseDialog()
	{
		_browseDialog.center();
		_browseDialog.show();
	}
	
	@Override
	public final void setErrorDialogHyperLink(final String text, final String url)
	{
		_errorDialog.setHyperlink(text, url);
	}
	
	@Override
	protected void addCardSpecificWidgets()
	{
		// The third argument is 0 to 4 for the name, description and path boxes, the browse button
		// and the checkbox, in that order, and -1 for every display-only widget. Only the three
		// error labels pass false as the last argument. The browse dialog is registered here but
		// is never placed in the table.
		registerCardWidget(FolderSettings.BROWSE_DIALOG, _browseDialog, -1,
				true);
		
		registerCardWidget(FolderSettings.QUICK_SET_NAME_LABEL, _quickSetNameLabel,
				-1, true);
		// Heading rows span all three columns. Each input row holds the required indicator, the
		// text box and its error label in columns 0, 1 and 2.
		_layoutTable.setWidget(0, 0, _quickSetNameLabel);
		_layoutTable.getFlexCellFormatter().setColSpan(0, 0, 3);
		
		registerCardWidget(FolderSettings.QUICK_SET_NAME_REQUIRED_INDICATOR, _quickSetNameRequiredIndicator,
				-1, true);
		_layoutTable.setWidget(1, 0, _quickSetNameRequiredIndicator);
		
		registerCardWidget(FolderSettings.QUICK_SET_NAME_TEXTBOX, _quickSetNameTextBox,
				0, true);
		_layoutTable.setWidget(1, 1, _quickSetNameTextBox);
		
		registerCardWidget(FolderSettings.QUICK_SET_NAME_ERROR_LABEL, _quickSetNameErrorLabel,
				-1, false);
		_layoutTable.setWidget(1, 2, _quickSetNameErrorLabel);
		
		registerCardWidget(FolderSettings.QUICK_SET_DESCRIPTION_LABEL, _quickSetDescriptionLabel,
				-1, true);
		_layoutTable.setWidget(2, 0, _quickSetDescriptionLabel);
		_layoutTable.getFlexCellFormatter().setColSpan(2, 0, 3);
		
		registerCardWidget(FolderSettings.QUICK_SET_DESCRIPTION_REQUIRED_INDICATOR, _quickSetDescriptionRequiredIndicator,
				-1, true);
		_layoutTable.setWidget(3, 0, _quickSetDescriptionRequiredIndicator);
		
		registerCardWidget(FolderSettings.QUICK_SET_DESCRIPTION_TEXTBOX, _quickSetDescriptionTextBox,
				1, true);
		_layoutTable.setWidget(3, 1, _quickSetDescriptionTextBox);
		
		registerCardWidget(FolderSettings.QUICK_SET_DESCRIPTION_ERROR_LABEL, _quickSetDescriptionErrorLabel,
				-1, false);
		_layoutTable.setWidget(3, 2, _quickSetDescriptionErrorLabel);
		
		registerCardWidget(FolderSettings.SHARE_PATH_LABEL, _sharePathLabel,
				-1, true);
		// Rows 4, 8 and 10 get no widget, so the table runs from row 0 to row 11 with those three
		// rows left empty between the groups.
		_layoutTable.setWidget(5, 0, _sharePathLabel);
		_layoutTable.getFlexCellFormatter().setColSpan(5, 0, 3);
		
		registerCardWidget(FolderSettings.SHARE_PATH_REQUIRED_INDICATOR, _sharePathRequiredIndicator,
				-1, true);
		_layoutTable.setWidget(6, 0, _sharePathRequiredIndicator);
		
		registerCardWidget(FolderSettings.SHARE_PATH_TEXTBOX, _sharePathTextBox,
				2, true);
		_layoutTable.setWidget(6, 1, _sharePathTextBox);
		
		registerCardWidget(FolderSettings.SHARE_PATH_ERROR_LABEL, _sharePathErrorLabel,
				-1, false);
		_layoutTable.setWidget(6, 2, _sharePathErrorLabel);
		
		registerCardWidget(FolderSettings.BROWSE_BUTTON, _browseButton,
				3, true);
		_browseButton.setStylePrimaryName(FolderSettings.BROWSE_BUTTON);
		_layoutTable.setWidget(7, 0, _browseButton);
		_layoutTable.getFlexCellFormatter().setColSpan(7, 0, 3);
		
		registerCardWidget(FolderSettings.SHORTCUT_CHECKBOX, _shortcutCheckBox,
				4, true);
		_layoutTable.setWidget(9, 0, _shortcutCheckBox);
		_layoutTable.getFlexCellFormatter().setColSpan(9, 0, 3);
		
		registerCardWidget(FolderSettings.SHORTCUT_MESSAGE, _shortcutMessage,
				-1, true);
		_layoutTable.setWidget(11, 0, _shortcutMessage);
		_layoutTable.getFlexCellFormatter().setColSpan(11, 0, 3);
		
		add(_layoutTable);
	}

	@Override
	protected void initializeValidationProcessor()
	{
		// Each validator is keyed by its box's name and tests that box against the pattern
		// getValidatorRegex returns for the given key. Changing a pattern therefore means changing
		// the value behind that key, not this code.
		getValidationProcessor().addValidators(_quickSetNameTextBox.getName(), new Validator[] {new RegularExpressionValidator(
				_quickSetNameTextBox,
				getValidatorRegex("folder.quickset.name.regex"),
				"")});
		getValidationProcessor().addValidators(_quickSetDescriptionTextBox.getName(), new Validator[] {new RegularExpressionValidator(
				_quickSetDescriptionTextBox,
				getValidatorRegex("folder.quickset.description.regex"),
				"")});
		// The path pattern follows the os.name value. For example, "Linux" upper-cases to "LINUX"
		// and selects the linux key, while any value without LINUX, such as "Mac OS X", keeps the
		// windows key.
		String regexKey = "windows.folder.path.regex";
		if (getValidatorRegex("os.name").toUpperCase().contains("LINUX"))
		{
			regexKey = "linux.folder.path.regex";
		}
		getValidationProcessor().addValidators(_sharePathTextBox.getName(), new Validator[] {new RegularExpressionValidator(
				_sharePathTextBox, getValidatorRegex(regexKey), "")});
	}

	@Override
	protected void initializeWidgetHandlers()
	{
		addKeyPressHandler();
		addKeyUpHandlers();
		addFocusHandlers();
		addClickHandlers();
	}

	@Override
	protected void setChilrenPresenters(IGdtPresenter presenter)
	{
		// The same presenter is cast to both listener types, so it must implement
		// IGdtBrowseDialogListener and IGdtDialogBoxEventHandler, or these casts throw
		// ClassCastException.
		_browseDialog.addBrowseDialogListener((IGdtBrowseDialogListener)presenter);
		_errorDialog.addDialogBoxEventHandler((IGdtDialogBoxEventHandler)presenter);
	}
	
	private void addKeyPressHandler()
	{
		/* Letters typed into the quick set name are appended in upper case */
		_quickSetNameTextBox.addKeyPressHandler(new KeyPressHandler()
		{
			@Override
			public void onKeyPress(final KeyPressEvent event)
			{
				// Non-letters are left to the browser. For a letter the text is rebuilt by hand:
				// with "ABCD", cursor 1, selection length 2 and the key 'x', the result is "A" +
				// "X" + "D" = "AXD", and the cursor moves to 2.
				if(Character.isLetter(event.getCharCode()))
				{
					// Only the new letter is upper-cased. Existing text is kept as it is, and the
					// letter replaces any selection and goes in at the cursor position.
					String character = Character.toString(event.getCharCode()).toUpperCase();
					String text = _quickSetNameTextBox.getText();
					int cursorPos = _quickSetNameTextBox.getCursorPos();
					int selectionLength = _quickSetNameTextBox.getSelectionLength();
					
					_quickSetNameTextBox.setText(text.substring(0, cursorPos) + character
							+ text.substring(cursorPos + selectionLength));
					_quickSetNameTextBox.setCursorPos(cursorPos + 1);
					// Cancelling the key press stops the browser from also inserting the original
					// letter, which would otherwise appear a second time.
					event.preventDefault();
				}
			}
		});
	}
	
	private void addKeyUpHandlers()
	{
		// Only the description and path boxes are checked on key up, each with its trimmed text
		// and false. The name box has no key-up check here.
		_quickSetDescriptionTextBox.addKeyUpHandler(new KeyUpHandler()
		{			
			@Override
			public void onKeyUp(final KeyUpEvent event)
			{
				String name = _quickSetDescriptionTextBox.getName();
				String text = _quickSetDescriptionTextBox.getText().trim();
				validateFieldAndNotifyPresenter(name, text, false);
			}
		});
		
		_sharePathTextBox.addKeyUpHandler(new KeyUpHandler()
		{			
			@Override
			public void onKeyUp(final KeyUpEvent event)
			{
				String name = _sharePathTextBox.getName();
				String text = _sharePathTextBox.getText().trim();
				validateFieldAndNotifyPresenter(name, text, false);
			}
		});
		
		/* Make a non-empty share path end with the file separator */
		_sharePathTextBox.addChangeHandler(new ChangeHandler()
		{			
			@Override
			public void onChange(final ChangeEvent event)
			{
				// Trimming and writing back also turns input made only of spaces into an empty
				// box. With a separator of "/", "/srv/share " becomes "/srv/share/", while
				// "/srv/share/" stays as it is.
				String text = _sharePathTextBox.getText().trim();
				
				// The separator comes from getValidatorRegex as well, and it is read twice: once
				// for the test and once to append.
				if (!text.isEmpty() && !text.endsWith(getValidatorRegex("file.separator")))
				{
					text += getValidatorRegex("file.separator");
				}
				// The text is written back even when no separator was added, so the trimmed form
				// always replaces what was typed.
				_sharePathTextBox.setText(text);
			}
		});

	}
	
	private void addFocusHandlers()
	{
		// All three boxes pass focus to the same base class helper, giving it the box that gained
		// focus.
		_quickSetNameTextBox.addFocusHandler(new FocusHandler()
		{			
			@Override
			public void onFocus(final FocusEvent event)
			{
				performFieldFocusActions(_quickSetNameTextBox);				
			}
		});
		
		_quickSetDescriptionTextBox.addFocusHandler(new FocusHandler()
		{			
			@Override
			public void onFocus(final FocusEvent event)
			{
				performFieldFocusActions(_quickSetDescriptionTextBox);				
			}
		});
		
		_sharePathTextBox.addFocusHandler(new FocusHandler()
		{			
			@Override
			public void onFocus(final FocusEvent event)
			{
				performFieldFocusActions(_sharePathTextBox);				
			}
		});
	}
	
	private void addClickHandlers()
	{
		_browseButton.addClickHandler(new ClickHandler()
		{
			@Override
			public void onClick(final ClickEvent event)
			{
				notifyBrowseButtonClicked();
			}
		});
	}
	
	private synchronized void notifyBrowseButtonClicked()
	{
		// Listeners run in the order they were added, inside the same lock that guards adding and
		// removing.
		for (IFolderCard15FolderSettingsViewListener listener : _listeners)
		{
			listener.browseButtonClicked();
		}
	}
	
	private GdtDialogBox getDialog(final String dialogName)
	{
		// The browse dialog is not matched here; it is reached only through its own methods.
		// Because the check calls dialogName.equals, a null name throws NullPointerException.
		GdtErrorDialog dialog = null;
		if (dialogName.equals(FolderSettings.ERROR_DIALOG))
		{
			dialog = _errorDialog;
		}
		return dialog;
	}
}
