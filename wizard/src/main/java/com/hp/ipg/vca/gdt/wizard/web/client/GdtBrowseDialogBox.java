package com.hp.ipg.vca.gdt.wizard.web.client;

import com.google.gwt.core.client.GWT;
import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.event.dom.client.FocusEvent;
import com.google.gwt.event.dom.client.FocusHandler;
import com.google.gwt.event.dom.client.KeyPressEvent;
import com.google.gwt.event.dom.client.KeyPressHandler;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.gwt.user.client.ui.Button;
import com.google.gwt.user.client.ui.DialogBox;
import com.google.gwt.user.client.ui.FlexTable;
import com.google.gwt.user.client.ui.HasText;
import com.google.gwt.user.client.ui.TextBox;
import com.google.gwt.user.client.ui.UIObject;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.hp.ipg.vca.gdt.wizard.web.model.FileSystemPath;
import com.hp.ipg.vca.gdt.wizard.web.model.IFileSystemPath;
import com.hp.ipg.vca.gdt.wizard.web.model.exceptions.FSCreateDirectoryExistsException;
import com.hp.ipg.vca.gdt.wizard.web.services.interf.IFileSystemService;
import com.hp.ipg.vca.gdt.wizard.web.services.interf.IFileSystemServiceAsync;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * <p/>
 * Description: Dialog box for browsing the file system tree and selecting or creating a folder. 
 * <p/>
 */

public class GdtBrowseDialogBox extends DialogBox 
								implements IGdtTreeScrollPanelListener, IGdtDialogBoxEventHandler {
	/**
	* Constants for Browse Dialog.  These are in hierarchy with the GdtBrowseDialog and its
	* associates.
	*/
	public interface BrowseDialog {
		/**
		* Collection of constant string values used for the cascading styling variables.
		*/
		public static final String ID = "gdt-browse-dialog";
		public static final String CAPTION = "gdt-browse-dialog-caption";
		public static final String VERTICAL_PANEL = "gdt-browse-vertical-panel";
		public static final String SELECTED_PATH = "gdt-browse-selected-path";
		public static final String SELECTED_PATH_PANEL = "gdt-browse-selected-path-panel";
		public static final String SELECTION_TREE_PANEL = "gdt-browse-dialog-tree-panel";
		public static final String SELECTION_TREEITEM = "gdt-browse-dialog-tree-item";
		public static final String MAKE_FOLDER_BUTTON = "gdt-browse-dialog-make-folder-button";
		public static final String OK_BUTTON = "gdt-browse-dialog-ok-button";
		public static final String CANCEL_BUTTON = "gdt-browse-dialog-cancel-button";
		public static final String BUTTON_TABLE = "gdt-browse-dialog-button-table";
	
		/**
		 * All the new-folder constants share one value, so every style set through them targets
		 * the same class name.
		 */
		public static final String NEW_FOLDER_DIALOG = "gdt-browse-dialog-new-folder-dialog";
		public static final String NEW_FOLDER_DIALOG_CAPTION = "gdt-browse-dialog-new-folder-dialog";
		public static final String NEW_FOLDER_DIALOG_LABEL = "gdt-browse-dialog-new-folder-dialog";
		public static final String NEW_FOLDER_DIALOG_OK = "gdt-browse-dialog-new-folder-dialog";
		public static final String NEW_FOLDER_DIALOG_CANCEL = "gdt-browse-dialog-new-folder-dialog";
	}
	/**
	* Enumeration class to handle the various types of BrowseDialog Items.  These are captions, text boxes, buttons and
	* other type of items in the dialog.
	*
	*/
	public static enum BrowseDialogItem {
		/**
		 * Only SELECTED_PATH, SELECTION_TREE_PANEL and the three buttons are registered in
		 * _dialogItems. CAPTION, SELECTION_TREEITEM and BUTTON_TABLE are either handled separately
		 * by the setters or have no effect.
		 */
		CAPTION, SELECTION_TREE_PANEL, SELECTED_PATH, SELECTION_TREEITEM, MAKE_FOLDER_BUTTON, OK_BUTTON, CANCEL_BUTTON, BUTTON_TABLE
	};
	private GdtTreeScrollPanel _selectionTreePanel;
	//	data holder for members of _selectionTreePanel
	private GdtTreeItemData _selectedTreeItemData;
	private TextBox _selectedPathTextBox;
	private VerticalPanel _selectedPathPanel;
	/**
	 * This holds the key of an item to select once addTreeItemToMap adds it; the empty string
	 * means nothing is pending.
	 */
	private String _pendingItemToSelect;

	//	buttons and the table in which they will reside in
	private Button _makeFolderButton;
	private Button _okButton;
	private Button _cancelButton;
	private FlexTable _buttonTable;
	private VerticalPanel _verticalPanel;
	private GdtNewFolderDialog _newFolderDialog;
	//	Map used to store dialog box items. (i.e. everything you can getText from)
	private Map<BrowseDialogItem, UIObject> _dialogItems;
	private List<IGdtBrowseDialogListener> _listeners;
	/**
	* Public Constructor for this class. This instantiates all the GUI Elements for the BrowseDialog component.
	*/
	public GdtBrowseDialogBox() {
		//	instantiate the _listeners member
		_listeners = new Vector<IGdtBrowseDialogListener>();
		//	instantiate various components of the class
		_selectionTreePanel 		= new GdtTreeScrollPanel();
		_selectedTreeItemData		= new GdtTreeItemData(false);
		_selectedPathTextBox 		= new TextBox();
		_selectedPathPanel			= new VerticalPanel();
		_pendingItemToSelect		= "";
	
		_makeFolderButton			= new Button();
		_okButton 					= new Button();
		_cancelButton 				= new Button();
		_buttonTable				= new FlexTable();
		_verticalPanel				= new VerticalPanel();
		_newFolderDialog			= new GdtNewFolderDialog();
		_dialogItems				= new HashMap<BrowseDialogItem, UIObject>();
		//	hook me up to the delegate helpers in my owned objects (selectTreePanel, newFolderDialog)
		_selectionTreePanel.addGdtTreeScrollPanelListener(this);
		// OK and Cancel in the new-folder dialog come back to this class through
		// gdtDialogBoxOkButtonClicked and gdtDialogBoxCancelButtonClicked.
		_newFolderDialog.addDialogBoxEventHandler(this);
		//	teach the buttons how to get clicked on
		initializeButtonClickHandlers();
		//	set the stylish stuff - the base class styles need to already be in place 
		this.addStyleName(BrowseDialog.ID);
		_verticalPanel.addStyleName(BrowseDialog.VERTICAL_PANEL);
		_selectedPathTextBox.addStyleName(BrowseDialog.SELECTED_PATH);
		_selectedPathPanel.addStyleName(BrowseDialog.SELECTED_PATH_PANEL);
		_selectionTreePanel.addStyleName(BrowseDialog.SELECTION_TREE_PANEL);
		// setStylePrimaryName replaces the button's default primary style, whereas the panels
		// above only add a style.
		_makeFolderButton.setStylePrimaryName(BrowseDialog.MAKE_FOLDER_BUTTON);
		_okButton.setStylePrimaryName(BrowseDialog.OK_BUTTON);
		_cancelButton.setStylePrimaryName(BrowseDialog.CANCEL_BUTTON);
		//	set the dialog items to the internal Map.. 
		_dialogItems.put(BrowseDialogItem.SELECTED_PATH, _selectedPathTextBox);
		_dialogItems.put(BrowseDialogItem.SELECTION_TREE_PANEL, _selectionTreePanel);
		_dialogItems.put(BrowseDialogItem.MAKE_FOLDER_BUTTON, _makeFolderButton);
		_dialogItems.put(BrowseDialogItem.OK_BUTTON, _okButton);
		_dialogItems.put(BrowseDialogItem.CANCEL_BUTTON, _cancelButton);
		//	build the hiearchy of the widgets
		_selectedPathPanel.add(_selectedPathTextBox);
		_verticalPanel.add(_selectedPathPanel);
		_verticalPanel.add(_selectionTreePanel);
		//	add buttons to the panel
		_buttonTable.setWidget(0, 0, _makeFolderButton);
		_buttonTable.setWidget(0, 1, _okButton);
		_buttonTable.setWidget(0, 2, _cancelButton);	
		//	add the panel (now loaded) buttons to the vertical panel
		_verticalPanel.add(_buttonTable);
		//	add the vertical panel (loaded) to the dialog for placement
		this.add(_verticalPanel);
	}
	
	/**
	 * The listeners are responsible for loading the new item's content; this class only forwards
	 * the event.
	 */
	@Override 
	public void listenerNotificationOfItemCreation(String parentKey, String tag, String key) {
		//	pipe this to my listener, which is responsible for getting its content
		//		from some location by building a asynchronous callback
		notifyBrowseDialogTreeItemCreated(parentKey, tag, key);
	}

	@Override
	public void listenerNotificationOfItemExpandingEvent(String parentKey, String tag) {
		//	pipe up to the browse dialog box's listeners
		notifyBrowseDialogTreeItemExpanding(parentKey, tag);
	}

	@Override
	public void listenerNotificationOfItemSelectionEvent(String key, String tag) {
		//  key is a path - formatted by the given separator; 
		//		if the path has double separators - simply replace them with one; this value will appear as
		//		the text value of the selected tree item (represented by the _selectedTreeitemData).
		String separator = ClientResourceBundle.getCurrentInstance().getMessage("file.separator");
		// For example, with separator "/", "a//b" becomes "a/b". replace makes one left-to-right
		// pass, so "///" becomes "//".
		String doubleSeparator = separator + separator;
		String singleSeparator = separator;
		String value = "";
		if(key.contains(doubleSeparator))
			value = key.replace(doubleSeparator, singleSeparator);
		else
			value = key; 
		// The tag, text and visible box all hold the normalized path. The tag is later used as the
		// parent path when a folder is created.
		_selectedTreeItemData.setTag(value);
		_selectedTreeItemData.setText(value);
		_selectedPathTextBox.setText(value);
	}
		
	
	/**
	 * Listeners are kept in a Vector. Adding the same listener twice notifies it twice, and remove
	 * drops only the first occurrence.
	 */
	public final synchronized void addBrowseDialogListener(IGdtBrowseDialogListener listener) {
		_listeners.add(listener);
	}
	
	public final synchronized void removeBrowseDialogListener(IGdtBrowseDialogListener listener) {
		_listeners.remove(listener);
	}

	@Override
	public void gdtDialogBoxCancelButtonClicked(String tag) {
		_newFolderDialog.hide();
	}
	
	@Override 
	public void gdtDialogBoxOkButtonClicked(String tag) {
		// The new path is the selected tag, then the separator, then the name, e.g. "/home" + "/"
		// + "out" = "/home/out". With nothing selected the tag is empty, giving "/out".
		_newFolderDialog.hide();
		final String newFolderName = _newFolderDialog.getNewFolderName();
		final String separator = ClientResourceBundle.getCurrentInstance().getMessage("file.separator");
		final String newDirPath = _selectedTreeItemData.getTag() + separator + newFolderName;
		createDirectoryInFileSystemService(new FileSystemPath(newDirPath));
	}
	
	public void addTreeItemToMap(String parentKey, String tag, String key, String text) {
		_selectionTreePanel.addItemToMap(parentKey, tag, key, text);
		//	if this item was waiting to be selected - select it now
		if(_pendingItemToSelect.equals(key)) {
			_selectionTreePanel.setTreeItemSelected(key, true);
			// Clearing the pending key stops a later item with the same key from being selected
			// again.
			_pendingItemToSelect = "";
		}
	}
	
	public boolean isTreeItemExpanded(String key) {
		return _selectionTreePanel.isItemExpanded(key);
	}
	
	private void createDirectoryInFileSystemService(IFileSystemPath fileSystemPath) {
		//	get the file system service proxy object
		IFileSystemServiceAsync fsService = (IFileSystemServiceAsync)GWT.create(IFileSystemService.class);
		AsyncCallback<IFileSystemPath> callback = new AsyncCallback<IFileSystemPath>() {
			@Override
			public void onFailure(Throwable exception) {
				// Every failure reaches the listeners; only FSCreateDirectoryExistsException names a
				// tree item to re-select.
				if(exception instanceof FSCreateDirectoryExistsException) {
					// This is the requested path from the enclosing method, because the exception
					// does not carry it.
					String fsPath = fileSystemPath.getPath();
					notifyBrowseDialogFileAlreadyExists(exception, fsPath);
				}
				else {
					notifyBrowseDialogFileAlreadyExists(exception, "");
				}
			}
			@Override
			public void onSuccess(IFileSystemPath fileSystemPath) {
				String parentPath = fileSystemPath.getParentPath();
				String key = fileSystemPath.getPath();
				// Items created this way always get an empty tag.
				String tag = "";
				String text = fileSystemPath.getLastPathElement();
				//	the parent's children are already shown
				if(_selectionTreePanel.isItemExpanded(parentPath)) {
					//	just add the new tree item to the map (which will attach as 
					//		appropriate and select it
					addTreeItemToMap(parentPath, tag, key, text);
					// The parent is known to be expanded here, so setTreeItemSelected selects the
					// item directly.
					setTreeItemSelected(key, true);
				}
				else {
					//	the parent is not expanded - need to setup pendingSelectionItem and 
					//		expand parent (which will ultimately retreive its children
					//		which will include the pending guy (selected))
					_pendingItemToSelect = key;
					_selectionTreePanel.setItemState(parentPath, true);
				}
			}
		};
		//	send the request to create a folder to the server
		fsService.createDirectory(fileSystemPath, callback);		 
	}
	
	/**
	 * The selection is cleared first, while the tree items it refers to still exist.
	 */
	public final void clearAllFields() {
		clearSelection();
		clearTree();
		clearTreeItemMap();
	}
	
	public final void clearSelection() {
		_selectedTreeItemData.setTag("");
		_selectedTreeItemData.setText("");
		_selectionTreePanel.clearTreeSelection();
	}
	
	public final void clearTree() {
		_selectionTreePanel.clearTree();
	}
	
	public final void clearTreeItemMap() {
		_selectionTreePanel.clearTreeItemMap();		
	}
	
	public final String getEditableItemDefaultText() {
		return _selectionTreePanel.getEditableItemDefaultText();
	}
	
	public final String getSelectedItemText() {
		// The text is returned trimmed, but the tag is not.
		return _selectedTreeItemData.getText().trim();
	}

	public final String getSelectedItemTag() {
		return _selectedTreeItemData.getTag();
	}
	
	public final String getTreeItemTagDelimiter() {
		return _selectionTreePanel.getTreeItemTagDelimiter();
	}
	
	public final String getTreeItemTooltip() {
		return _selectionTreePanel.getTreeItemTooltip();
	}
	
	public final String getTreeTooltip() {
		return _selectionTreePanel.getTreeTooltip();
	}

	/**
	* This function calls the _selectionTreePanel object's repaintTree() method
	*
	*/
	public void repaintTree() {
		_selectionTreePanel.repaintTree();
	}
	
	/**
	* This function sets text of the dialog item in dialog depending upon which item is called.  
	*
	* @param field contains which item you want to manipulate
	* @param str is the text of the new string for this dialog item
	*/
	public final void setDialogItemText(BrowseDialogItem field, String str) {
		// The caption belongs to the dialog itself, so it is not in _dialogItems.
		if(field == BrowseDialogItem.CAPTION) {
			setText(str);
		}
		else {
			UIObject uiObject = _dialogItems.get(field);
			// Only registered items that implement HasText change; anything else is silently
			// skipped.
			if(uiObject != null && uiObject instanceof HasText)
				((HasText)uiObject).setText(str);
		}
	}

	/**
	* This function assigns the value of "str" to the Text field of the
	* widget with the name of "name" in the new folder dialog.
	*
	* @param name is the name of the widget
	* @param str is the desired string to be assigned
	*/
	public final void setNewFolderItemText(String name, String str) {
		_newFolderDialog.setWidgetText(name, str);
	}

	/**
	* This function assigns the value of "tooltip" to the Tooltip field of the
	* given dialog item.
	*
	* @param field is the dialog item
	* @param tooltip is the desired tooltip string to be assigned
	*/
	public final void setDialogItemTooltip(BrowseDialogItem field, String tooltip) {
		// Tooltips for tree items and for the tree are kept by the tree panel; the other items get
		// the tooltip as their title.
		if(field == BrowseDialogItem.SELECTION_TREEITEM)
			_selectionTreePanel.setTreeItemTooltip(tooltip);
		else if(field == BrowseDialogItem.SELECTION_TREE_PANEL)
			_selectionTreePanel.setTreeTooltip(tooltip);
		else {
			//	get the item - if null, me and you are done here ;)
			UIObject uiObject = _dialogItems.get(field);
			if(uiObject != null) {
				uiObject.setTitle(tooltip);
			}
		}
	}
	
	public final void setEditableItemDefaultText(String str) {
		_selectionTreePanel.setEditableItemDefaultText(str);
	}
	
	/**
	 * If the parent is collapsed, the selection is deferred until the item is added, and it is
	 * then always selected, whatever flag was passed.
	 */
	public final void setTreeItemSelected(String key, boolean flag) {
		//	get the parent path of the item
		FileSystemPath fsp = new FileSystemPath(key);
		String parentKey = fsp.getParentPath();
		//	when selecting, first thing to do is make sure the parent is 
		//		expanded; otherwise expand it and select the item once it is added
		if(_selectionTreePanel.isItemExpanded(parentKey))
			_selectionTreePanel.setTreeItemSelected(key, flag);
		else {
			_pendingItemToSelect = key;
			_selectionTreePanel.setItemState(parentKey, true);
		}
	}

	public final void setTreeItemTagDelimiter(String delim) {
		_selectionTreePanel.setTreeItemTagDelimiter(delim);
	}
	
	public final void setTreeItemTooltip(String tooltip) {
		_selectionTreePanel.setTreeItemTooltip(tooltip);
	}
	
	public final void setTreeTooltip(String tooltip) {
		_selectionTreePanel.setTreeTooltip(tooltip);
	}
	
	/**
	 * Registers the click, key press and focus handlers of the dialog's widgets.
	 */
	private void initializeButtonClickHandlers() {
		_makeFolderButton.addClickHandler(new ClickHandler() {
			@Override
			public void onClick(ClickEvent event) {
				//	clear the name and show the new folder dialog
				_newFolderDialog.setWidgetText("gdt-new-folder-dialog-name", "");
				_newFolderDialog.center();
				_newFolderDialog.show();
				// Focus is set after show because a hidden widget cannot take focus.
				_newFolderDialog.setWidgetFocus("gdt-new-folder-dialog-name", true);
			}
		});
		_okButton.addClickHandler(new ClickHandler() {
			@Override
			public void onClick(ClickEvent event) {
				//	notify of the given event
				notifyBrowseDialogOkButtonClicked();
			}
		});
		_cancelButton.addClickHandler(new ClickHandler() {
			@Override
			public void onClick(ClickEvent event) {
				//	notify of the given event
				notifyBrowseDialogCancelButtonClicked();
			}
		});
		_selectedPathTextBox.addKeyPressHandler(new KeyPressHandler() {
			@Override
			public void onKeyPress(KeyPressEvent event) {
				//	prevents the user from typing in things to the path
				event.preventDefault();
			}
		});
		_selectedPathTextBox.addFocusHandler(new FocusHandler() {
			@Override
			public void onFocus(FocusEvent event) {
				//	upon getting the focus - select the whole text
				_selectedPathTextBox.selectAll();
			}
		});
	}

	private synchronized void notifyBrowseDialogTreeItemCreated(String parentKey, String tag, String key) {
		for(IGdtBrowseDialogListener listener: _listeners) {
			listener.browseDialogTreeItemCreated(parentKey, tag, key);
		}
	}

	private synchronized void notifyBrowseDialogOkButtonClicked() {
		for(IGdtBrowseDialogListener listener: _listeners) {
			listener.browseDialogOKButtonClicked();
		}
	}
	
	private synchronized void notifyBrowseDialogCancelButtonClicked() {
		for(IGdtBrowseDialogListener listener: _listeners) {
			listener.browseDialogCancelButtonClicked();
		}
	}
	
	private void notifyBrowseDialogTreeItemExpanding(String parentKey, String tag) {
		for(IGdtBrowseDialogListener listener: _listeners) {
			listener.browseDialogTreeItemExpanding(parentKey, tag);
		}		
	}
	
	private void notifyBrowseDialogFileAlreadyExists(Throwable exception, String fileName) {
		for(IGdtBrowseDialogListener listener: _listeners) {
			listener.browsDialogFileAlreadyExits(exception, fileName);
		}		
	}
}
