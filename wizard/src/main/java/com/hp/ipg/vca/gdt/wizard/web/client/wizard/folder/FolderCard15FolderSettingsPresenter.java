/*
 * Drives the quick set settings card of the folder wizard, where the user enters a quick set name,
 * description and share path and chooses whether to create a shortcut. Name edits are checked
 * against the model's list of names already taken, and the card proposes a free name built from
 * the host name and the device model. The Browse button fills a folder tree dialog from the
 * asynchronous file system service: roots come first, then each expanded node's children, which
 * are cached by parent path. Picking a folder runs a network-drive check before the path reaches
 * the text box. Leaving the card writes change-log entries and the quick set into the model, and
 * then always reports the card state to the wizard presenter.
 */
package com.hp.ipg.vca.gdt.wizard.web.client.wizard.folder;

import com.allen_sauer.gwt.log.client.Log;
import com.google.gwt.core.client.GWT;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.hp.ipg.vca.gdt.wizard.web.client.GdtBrowseDialogBox;
import com.hp.ipg.vca.gdt.wizard.web.client.IGdtBrowseDialogListener;
import com.hp.ipg.vca.gdt.wizard.web.client.IGdtDialogBoxEventHandler;
import com.hp.ipg.vca.gdt.wizard.web.client.IGdtView;
import com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.AbstractCardPresenter;
import com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.GdtExceptionData;
import com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.GdtExceptionMessageLookup;
import com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.GdtValidationField;
import com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.ICard;
import com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.ICardPresenter;
import com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.ICardView;
import com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.IGdtValidationField;
import com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.IWizard;
import com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.IWizardPresenter;
import com.hp.ipg.vca.gdt.wizard.web.model.ChangeLogRecord;
import com.hp.ipg.vca.gdt.wizard.web.model.FileSystemPath;
import com.hp.ipg.vca.gdt.wizard.web.model.IFileSystemPath;
import com.hp.ipg.vca.gdt.wizard.web.services.interf.IFileSystemService;
import com.hp.ipg.vca.gdt.wizard.web.services.interf.IFileSystemServiceAsync;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class FolderCard15FolderSettingsPresenter 
							extends AbstractCardPresenter  
							implements IFolderCard15FolderSettingsViewListener,
							IGdtBrowseDialogListener,
							IGdtDialogBoxEventHandler
{
	/**
	 * Root paths from the last successful getRoots reply; null until that reply arrives, and the
	 * expand handler reads it when a root node is expanded.
	 */
	private List<IFileSystemPath> _rootItems;
	/**
	 * Child folder lists keyed by the parent's full path; each expansion's reply replaces the
	 * entry for that parent.
	 */
	private Map<String,List<IFileSystemPath>> _childrenItems = new HashMap<String,List<IFileSystemPath>>();
	private GdtExceptionMessageLookup _exceptionMessageLookup = new GdtExceptionMessageLookup();
	/**
	 * Tree item path to reselect once the error dialog's OK button is pressed; the empty string
	 * means there is nothing pending.
	 */
	private String _pendingItemToSelect;
	
	
	public FolderCard15FolderSettingsPresenter(IWizard wizard, 
			                             	  ICard card, 
			                                  ICardView view) 
	{
		super(wizard, card, view);
		// Starts as the empty string rather than null because the OK handler calls equals on it.
		_pendingItemToSelect = "";
		_exceptionMessageLookup.resetResourceBundle();
		((IFolderCard15FolderSettingsView)getView()).addViewListener(this);
	}
	
	/* (non-Javadoc)
	 * @see com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.AbstractCardPresenter#clearCardFields()
	 */
	public void clearCardFields()
	{
		// Errors are cleared before the fields are emptied, so no stale error marker stays beside
		// a blank box.
		clearAllFieldErrors();
		IGdtView view = getView();
		if ( view != null )
		{
			view.setWidgetText("card15-quick-set-settings-name-text-box", "");
			view.setWidgetText("card15-quick-set-settings-description-text-box", "");
			view.setWidgetText("card15-quick-set-settings-path-text-box", "");
			view.setCheckBoxValue("card15-quick-set-settings-shortcut-checkbox", false);	
		}
	}
		
	@Override
	public void enteringCard(ICardPresenter.NavigationDirection direction, IWizardPresenter.ProcessResults processResult)
	{	
		super.enteringCard(direction, processResult);
		
		fieldValidated("", true, false); //This only sets the labels for required fields
		
		// Next is enabled only when the fields already on the card pass validation; Finish stays
		// off because this card does not end the wizard.
		setNextNavigationButtonEnabled(cardStateIsValid());
		setFinishNavigationButtonEnabled(false);
		setCancelNavigationButtonEnabled(true);
	}
	
	@Override
	public  final void fieldValidated(String fieldId, boolean valid, boolean errorFilled)
	{
		super.fieldValidated(fieldId, valid, errorFilled);

		boolean isValidName = valid;
		String textBoxId = "";
		String messageId = "";
		String messageLabelId = "";
		String reqImageId = "";
		String errorMessage = "";

		// An empty id does nothing past the super call, which is how enteringCard uses it. Any
		// other id not matched below keeps empty widget ids and the empty message, and valid
		// decides the outcome on its own.
		if ( !fieldId.equals("") ) //error from super is a good error, just use it
		{
			if ( fieldId.equals("card15-quick-set-settings-name-text-box") )
			{
				textBoxId = "card15-quick-set-settings-name-text-box-error";
				messageLabelId = "card15-quick-set-settings-name-error-label";
				reqImageId = "card15-quick-set-settings-name-required";
				String quickName = ((ICardView) getView()).getWidgetText("card15-quick-set-settings-name-text-box");
				if (valid) 
				{
					// Validation happens almost every time a character is entered making sure duplicates aren't being used as Quick Set Names
					isValidName = !isQuickSetNameOnBadList(quickName);
					if (!isValidName) 
					{
						errorMessage = getResourceMessage("card15.folder.settings.quick.set.name.duplicate");
					}
				} 
				else 
				{
					errorMessage = getResourceMessage("card15.folder.settings.quick.set.name.format");
				}
			}
			else if ( fieldId.equals("card15-quick-set-settings-description-text-box") )
			{
				textBoxId = "card15-quick-set-settings-description-text-box-error";
				messageLabelId = "card15-quick-set-settings-description-error-label";
				reqImageId = "card15-quick-set-settings-description-required";
				if (!valid) 
				{
					errorMessage = getResourceMessage("card15.folder.settings.quick.set.description.format");
				}
			}
			else if ( fieldId.equals("card15-quick-set-settings-path-text-box") )
			{
				textBoxId = "card15-quick-set-settings-path-text-box-error";
				messageLabelId = "card15-quick-set-settings-path-error-label";
				reqImageId = "card15-quick-set-settings-path-required";
				if (!valid) 
				{
					errorMessage = getResourceMessage("card15.folder.settings.share.path.format");
				}
			}

			
			// For the description and path boxes isValidName just mirrors valid; only the name box
			// can turn it false while valid is true.
			if ( isValidName )
			{
				clearFieldError(fieldId, textBoxId, messageLabelId, reqImageId);
			}
			else
			{
				// A duplicate name is always shown; format errors only when requested
				if (valid || errorFilled) 
				{
					setFieldError(fieldId, textBoxId, errorMessage, messageLabelId, reqImageId);
				}
			}
		}
	}
	
	/**
	 * Initialize all validation fields for simple fields that need validation.
	 */
	protected void initializeValidationFields()
	{
		// Only the name and path are required; the description has no validation field, which
		// matches the required markers set in setWidgetTextAndTooltips.
		IGdtValidationField requiredField = new GdtValidationField("card15-quick-set-settings-name-text-box");
		requiredField.setRequired(true);
		addValidationField(requiredField);
		
		requiredField = new GdtValidationField("card15-quick-set-settings-path-text-box");
		requiredField.setRequired(true);
		addValidationField(requiredField);
	}
	
	
	@Override
	public void performExitProcesses(ICardPresenter.NavigationDirection direction)
	{
		// Stays INCOMPLETE unless the model and view both exist and the card is valid; the wizard
		// is notified at the end in every case.
		IWizardPresenter.CardState cardState = IWizardPresenter.CardState.INCOMPLETE;
		
		IFolderWizardModelSingleQuickSet cardModel = (IFolderWizardModelSingleQuickSet)getCardModel();
		if ( cardModel != null )
		{
			IGdtView view = getView();
			if ( (view != null) && (cardStateIsValid()) )
			{
				String quickSetName = getResourceMessage("card15.folder.settings.change.log.quick.set.name");
				String quickSetNameText = view.getWidgetText("card15-quick-set-settings-name-text-box");
	            // Change-log entries are added in this order: name, description, host path, UNC
	            // path, shortcut.
	            addToChangeLog(ChangeLogRecord.ChangeAction.ADD, quickSetName, quickSetNameText);
				
	            String quickSetDescription = getResourceMessage("card15.folder.settings.change.log.quick.set.description");
				String quickSetDescriptionText = view.getWidgetText("card15-quick-set-settings-description-text-box");
				addToChangeLog(ChangeLogRecord.ChangeAction.ADD, quickSetDescription, quickSetDescriptionText);
				
				String shareHostPath = getResourceMessage("card15.folder.settings.change.log.share.host.path");
				String shareHostPathText = view.getWidgetText("card15-quick-set-settings-path-text-box");
				addToChangeLog(ChangeLogRecord.ChangeAction.ADD, shareHostPath, shareHostPathText);

				String shareUNCPath = getResourceMessage("card15.folder.settings.change.log.share.unc.path");
				String hostname = getResourceMessage("host.hostname");
				//UNC path in the form \\hostname\Quick Set name\
				String uncPath = "\\\\" + hostname + "\\" + quickSetNameText + "\\";
				addToChangeLog(ChangeLogRecord.ChangeAction.ADD, shareUNCPath, uncPath);
	
				// The model gets the quick set before the shortcut flag is stored on it.
				cardModel.createSingleQuickSet(quickSetNameText, quickSetDescriptionText, uncPath, shareHostPathText);
				
				boolean shortcut = view.getCheckBoxValue("card15-quick-set-settings-shortcut-checkbox");
				
				cardModel.setSingleQuickSetCreateShortcut(shortcut);
				
				String shortCutText = getResourceMessage("card15.folder.settings.change.log.shortcut");
				String shortCutBoolean;
				if(shortcut) 
				{
					shortCutBoolean = getResourceMessage("card15.folder.settings.change.log.shortcut.true");
				}
				else
				{
					shortCutBoolean = getResourceMessage("card15.folder.settings.change.log.shortcut.false");
				}
				addToChangeLog(ChangeLogRecord.ChangeAction.ADD, shortCutText, shortCutBoolean);
				
				cardState = IWizardPresenter.CardState.COMPLETE_AND_VALID;
			}
		}
		
		getWizard().getPresenter().exitProcessCompleted(cardState, IWizardPresenter.ProcessResults.NONE);
	}
	
	
	
	@Override
	public final void setCardFields()
	{
		// The title is set up before the fields are filled; filling them reads the card model.
		setupCardTitleLabelDeviceInformation(true); 
		setQuickSetSettingsFields();
	}
	
	@Override
	public void setWidgetTextAndTooltips()
	{
		IFolderCard15FolderSettingsView view = (IFolderCard15FolderSettingsView)getView();
		if ( view != null )
		{
			String resourceTag = "card15.folder.settings.name.label";
			view.setWidgetText("card15-quick-set-settings-name-label", getResourceMessage(resourceTag));
			resourceTag = "card15.folder.settings.name.tooltip";
			view.setWidgetTooltip("card15-quick-set-settings-name-text-box", getResourceMessage(resourceTag));
			
			resourceTag = "card15.folder.settings.description.label";
			view.setWidgetText("card15-quick-set-settings-description-label", getResourceMessage(resourceTag));
			resourceTag = "card15.folder.settings.description.tooltip";
			view.setWidgetTooltip("card15-quick-set-settings-description-text-box", getResourceMessage(resourceTag));
			
			resourceTag = "card15.folder.settings.share.label";
			view.setWidgetText("card15-quick-set-settings-path-label", getResourceMessage(resourceTag));
			resourceTag = "card15.folder.settings.share.tooltip";
			view.setWidgetTooltip("card15-quick-set-settings-path-text-box", getResourceMessage(resourceTag));
			
			resourceTag = "card15.folder.settings.shortcut.checkbox";
			view.setWidgetText("card15-quick-set-settings-shortcut-checkbox", getResourceMessage(resourceTag));
			resourceTag = "card15.folder.settings.shortcut.tooltip";
			view.setWidgetTooltip("card15-quick-set-settings-shortcut-checkbox", getResourceMessage(resourceTag));
			
			resourceTag = "card15.folder.settings.shortcut.message";
			view.setWidgetText("card15-quick-set-settings-shortcut-message", getResourceMessage(resourceTag));
			
			resourceTag = "card15.folder.settings.browse.button";
			view.setWidgetText("card15-quick-set-settings-browse-button", getResourceMessage(resourceTag));
			resourceTag = "card15.folder.settings.browse.tooltip";
			view.setWidgetTooltip("card15-quick-set-settings-browse-button", getResourceMessage(resourceTag));
			// The shortcut checkbox is reset to unchecked each time the texts are applied.
			view.setCheckBoxValue("card15-quick-set-settings-shortcut-checkbox", false);
			
			String reqMessage = getResourceMessage("card15.folder.settings.required.indicator");
			view.setWidgetText("card15-quick-set-settings-name-required", reqMessage);
			
			view.setWidgetText("card15-quick-set-settings-path-required", reqMessage);
			// Set BrowseDialog Widget Text and Tooltips
			setBrowseDialogWidgetTextAndTooltips(view);
		}
	}
	
	/* (non-Javadoc)
	 * @see com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.AbstractCardPresenter#getCardTitle()
	 */
	@Override
	protected String getCardTitle()
	{
		return getResourceMessage("card15.folder.settings.title");
	}
	
	/* (non-Javadoc)
	 * @see com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.AbstractCardPresenter#getWizardTitle()
	 */
	@Override
	protected String getWizardTitle()
	{
		return getResourceMessage("console.folder.wizard.card.title");
	}
	
	/**
	 * Set widget text and tooltips within the Browse Dialog
	 * @param view
	 */
	private void setBrowseDialogWidgetTextAndTooltips(IFolderCard15FolderSettingsView view)
	{
		// Set Browse Dialog Text Label and Tooltips
		String resourceTag = "card15.folder.settings.browse.caption";
		// Fills the captions, buttons and tooltips of the browse dialog and its new-folder dialog
		// from resource messages.
		view.setBrowseDialogItemText(GdtBrowseDialogBox.BrowseDialogItem.CAPTION, getResourceMessage(resourceTag));
		
		resourceTag = "card15.folder.settings.browse.new.folder.button";
		view.setBrowseDialogItemText(GdtBrowseDialogBox.BrowseDialogItem.MAKE_FOLDER_BUTTON, getResourceMessage(resourceTag));
		
		resourceTag = "card15.folder.settings.browse.new.folder.tooltip";
		view.setBrowseDialogItemTooltip(GdtBrowseDialogBox.BrowseDialogItem.MAKE_FOLDER_BUTTON, getResourceMessage(resourceTag));

		resourceTag = "card15.folder.settings.browse.ok.button";
		view.setBrowseDialogItemText(GdtBrowseDialogBox.BrowseDialogItem.OK_BUTTON, getResourceMessage(resourceTag));
		
		resourceTag = "card15.folder.settings.browse.ok.tooltip";
		view.setBrowseDialogItemTooltip(GdtBrowseDialogBox.BrowseDialogItem.OK_BUTTON, getResourceMessage(resourceTag));
		
		resourceTag = "card15.folder.settings.browse.cancel.button";
		view.setBrowseDialogItemText(GdtBrowseDialogBox.BrowseDialogItem.CANCEL_BUTTON, getResourceMessage(resourceTag));
		
		resourceTag = "card15.folder.settings.browse.cancel.tooltip";
		view.setBrowseDialogItemTooltip(GdtBrowseDialogBox.BrowseDialogItem.CANCEL_BUTTON, getResourceMessage(resourceTag));
		
		// Set BrowseDialog Tree-Item toolip
		resourceTag = "card15.folder.settings.browse.treeitem.tooltip";
		view.setBrowseDialogTreeItemTooltip(getResourceMessage(resourceTag));
		
		// Set BrowseDialog Tree-Item tag delimiter
		resourceTag = "file.separator";
		// The same "file.separator" resource joins tree tags here and is used by
		// browseDialogOKButtonClicked to collapse doubled separators.
		view.setBrowseDialogTreeItemTagDelimiter(getResourceMessage(resourceTag));
		
		// Set Browse Dialog Default Item
		resourceTag = "card15.folder.settings.browse.default.item";
		view.setBrowseDialogEditableItemDefaultText(getResourceMessage(resourceTag));
		
		// Set New Folder Dialog Item
		// Label
		resourceTag = "card15.folder.settings.browse.new.folder.label";
		view.setBrowseDialogNewFolderDialogItemText("gdt-new-folder-dialog-label", getResourceMessage(resourceTag));
		// Caption
		resourceTag = "card15.folder.settings.browse.new.folder.caption";
		view.setBrowseDialogNewFolderDialogItemText("gdt-dialog-caption", getResourceMessage(resourceTag));
		// Ok Button
		resourceTag = "card15.folder.settings.browse.new.folder.ok";
		view.setBrowseDialogNewFolderDialogItemText("gdt-dialog-ok-button", getResourceMessage(resourceTag));
		// Cancel Button
		resourceTag = "card15.folder.settings.browse.new.folder.cancel";
		view.setBrowseDialogNewFolderDialogItemText("gdt-dialog-cancel-button", getResourceMessage(resourceTag));

	}
	
	/**
	 * Clears the error state of all three text boxes with the same widget ids that fieldValidated
	 * uses.
	 */
	protected final void clearAllFieldErrors()
	{
		clearFieldError("card15-quick-set-settings-name-text-box", "card15-quick-set-settings-name-text-box-error", 
				"card15-quick-set-settings-name-error-label", "card15-quick-set-settings-name-required");
		clearFieldError("card15-quick-set-settings-description-text-box", "card15-quick-set-settings-description-text-box-error", 
				"card15-quick-set-settings-description-error-label", "card15-quick-set-settings-description-required");
		clearFieldError("card15-quick-set-settings-path-text-box", "card15-quick-set-settings-path-text-box-error", 
				"card15-quick-set-settings-path-error-label", "card15-quick-set-settings-path-required");
	}
	
	
	/*
	 * Helper to add all of the folder paths beneath a given parent path
	 */
	private void addChildFolderListToBrowseDialog(String parentPath, String parentLabel)
	{
		// Expects an entry for parentPath; getChildrenPathsFromFileSystemService stores it just
		// before calling this.
		List<IFileSystemPath> folders = _childrenItems.get(parentPath);
		addFolderListToBrowseDialog(folders.iterator(), parentPath, parentLabel, false);
	}	
	
	/**
	 * Adds each path as a tree item under the given parent. Root items pass null for the parent
	 * and use the full path as the label (for example "C:\"); child items use only the last path
	 * element.
	 */
	private void addFolderListToBrowseDialog(Iterator<IFileSystemPath> folderPaths, String parentPath, String parentLabel, boolean isRoot)
	{
		IFolderCard15FolderSettingsView view = (IFolderCard15FolderSettingsView)getView();
		while (folderPaths.hasNext())
		{
			IFileSystemPath item = folderPaths.next();
			String itemPath = item.getPath();
			String itemLabel;
			if (isRoot)
			{
				itemLabel = itemPath;
			}
			else
			{
				itemLabel = item.getLastPathElement();
			}
				
			view.addBrowseDialogTreeItem(parentPath, parentLabel, itemPath, itemLabel);
		}
	}
	
	
	
	@Override
	public void browseButtonClicked()
	{
		//First get the roots of the file system.
		getRootPathsFromFileSystemService(true);
	}
	
	/*
	 * Helper method to add the Root entries(i.e. C:\, X:\ etc.) to the browse dialog tree.
	 */
	private void addFolderRootListToBrowseDialog()
	{
		Iterator<IFileSystemPath> folders = _rootItems.iterator(); 
		// A null parent path and label place these items at the top level of the tree.
		addFolderListToBrowseDialog(folders, null, null, true);
	}
	
	
	@Override
	public void browseDialogTreeItemExpanding(String parentLabel, String parentPath)
	{
		//In here we have to determine if the parentNode is one of the Root nodes or not.
		//If this is a root node, then we need to pass true in the isRootNode flag to the service calls.
		boolean isRootNode = false;
		
		IFileSystemPath parentFileSystemPath = null;
		
		//First check if one of the root nodes is being expanded
		if (parentLabel.equals(""))
		{
			findRootNode:
			for (IFileSystemPath fsPath : _rootItems)
			{
				if (fsPath.getPath().equals(parentPath))
				{
					parentFileSystemPath = fsPath;
					isRootNode = true;
					break findRootNode;
				}
			}
		}
		else if (_childrenItems.containsKey(parentLabel))
		{
			List<IFileSystemPath> alreadyFetchedParentPathList = _childrenItems.get(parentLabel);
			findParentNode:
			for (IFileSystemPath fsPath : alreadyFetchedParentPathList)
			{
				if (fsPath.getPath().equals(parentPath))
				{
					parentFileSystemPath = fsPath;
					break findParentNode;
				}
			}
		}
		if (parentFileSystemPath != null)
		{
			getChildrenPathsFromFileSystemService(parentFileSystemPath, isRootNode);
		}
	}
	
	/*
	 * This gets children paths from the file system service for the given parentPath and invokes the call back to add the items to the
	 * BrowseDialog.
	 */
	private void getChildrenPathsFromFileSystemService(final IFileSystemPath parentFileSystemPath, final boolean isRootNode)
	{
		// The GWT RPC proxy is created on each call; the reply arrives later through the callback.
		IFileSystemServiceAsync service = (IFileSystemServiceAsync)GWT.create(IFileSystemService.class);
		service.listDirectories(parentFileSystemPath, 
				new AsyncCallback<List<IFileSystemPath>>()
		{
			public void onFailure(Throwable caught)
			{
				// On failure the message is only logged, so the node stays without children.
				Log.debug(caught.getMessage()); return;
			}
			public void onSuccess(List<IFileSystemPath> childrenPathFileSystem)
			{
				final String parentPath = parentFileSystemPath.getPath();
				final String parentLabel; 
				// Roots are labeled by their full path and other folders by their last path
				// element, the same as addFolderListToBrowseDialog.
				if (isRootNode)
				{
					parentLabel = parentPath;
				}
				else
				{
					parentLabel = parentFileSystemPath.getLastPathElement();
				}
				// Caching must come first because the next call reads the list back from
				// _childrenItems.
				_childrenItems.put(parentPath, childrenPathFileSystem);	
				addChildFolderListToBrowseDialog(parentPath, parentLabel);
			}
		}
		);
	}
	
	
	@Override
	public void browseDialogTreeItemCreated(String parentLabel, String newItemPath, String newItemLabel)
	{
		// Only the path reaches the service; the parent label and new item label are not used.
		final FileSystemPath newFileSystemPath = new FileSystemPath(newItemPath);
		createDirectoryInFileSystemService(newFileSystemPath);
	}
	
	/*
	 * Helper to create a new directory within the filesystem service
	 */
	private void createDirectoryInFileSystemService(IFileSystemPath fsPath)
	{
		IFileSystemServiceAsync service = (IFileSystemServiceAsync)GWT.create(IFileSystemService.class);
		service.createDirectory(fsPath, new AsyncCallback<IFileSystemPath>()
		{
			public void onFailure(Throwable caught)
			{
				// A failed create is only logged and the tree is left unchanged.
				Log.debug(caught.getMessage());
				return;
			}

			public void onSuccess(IFileSystemPath status)
			{
				IFolderCard15FolderSettingsView view = (IFolderCard15FolderSettingsView)getView();
				// The new folder is added under its parent path with an empty parent label and
				// then selected, so OK will pick it.
				view.addBrowseDialogTreeItem(status.getParentPath(), "", status.getPath(), status.getLastPathElement());
				view.setBrowseDialogTreeItemSelected(status.getPath(), true);
			}
		});
	}
	
	
	@Override
	public void browseDialogOKButtonClicked()
	{
		IFolderCard15FolderSettingsView view = (IFolderCard15FolderSettingsView)getView();
		String filePath = view.getBrowseDialogSelectedItemTag();
		
		final String FILE_SEPARATOR = getResourceMessage("file.separator");
		final String STRING1 = FILE_SEPARATOR + FILE_SEPARATOR;
		final String STRING2 = FILE_SEPARATOR;

		
		// Collapses each doubled separator. With the separator "\", a tag "C:\\Scans" becomes
		// "C:\Scans"; replace works left to right without overlap, so three separators in a row
		// become two.
		if (filePath.contains(STRING1))
		{
			filePath = filePath.replace(STRING1, STRING2);
		}
		IFileSystemPath fileSystemPath = new FileSystemPath(filePath);
		// The check runs asynchronously; the dialog below is hidden before the reply, and the path
		// text box is filled only later, for a local drive.
		isNetworkDrive(fileSystemPath);	
		view.clearBrowseDialogAllFields();
		view.hideBrowseDialog();
	}
	
	@Override
	public void browseDialogCancelButtonClicked()
	{
		IFolderCard15FolderSettingsView view = (IFolderCard15FolderSettingsView)getView();
		view.clearBrowseDialogAllFields();
		view.hideBrowseDialog();
	}
	
	
	@Override
	public  final void browsDialogFileAlreadyExits(Throwable caught, String itemToReSelect)
	{
		// Kept so that the OK button of the error dialog can reselect this tree item.
		_pendingItemToSelect = itemToReSelect;
		IFolderCard15FolderSettingsView view = (IFolderCard15FolderSettingsView)getView();
		GdtExceptionData data = _exceptionMessageLookup.getFileServiceExceptionMessage(caught, null);
		view.setDialogWidgetText("gdt-error-dialog", "gdt-dialog-caption", data.getCaption());
		view.setDialogWidgetText("gdt-error-dialog", "gdt-dialog-ok-button", data.getOkButtonText());
		view.setDialogWidgetText("gdt-error-dialog", "gdt-error-dialog-html", data.getMessage());
		// The hyperlink is blanked because the same error dialog also carries the network-drive
		// link set by showNetworkDriveError.
		view.setDialogWidgetText("gdt-error-dialog", "gdt-error-dialog-hyperlink", "");
		view.showDialog("gdt-error-dialog");
	}

	/**
	 * Call to determined if a drive is a network drive.  If it is it will show an error, if not, set the path to UI.
	 * @param fsPath the file system path to check if it is a network drive.
	 */ 
	private void isNetworkDrive(final IFileSystemPath fsPath)
	{
		IFileSystemServiceAsync service = (IFileSystemServiceAsync)GWT.create(IFileSystemService.class);
		service.isNetworkDrive(fsPath, new AsyncCallback<Boolean>(){

			public void onFailure(Throwable caught)
			{
				Log.debug(caught.getMessage()); return;
			}

			public void onSuccess(Boolean result)
			{
				// A network drive leaves the path text box as it was and shows the error dialog
				// instead.
				if (result.booleanValue()) //is a network drive
				{
					showNetworkDriveError();
				}
				else
				{
					IFolderCard15FolderSettingsView view = (IFolderCard15FolderSettingsView)getView();
					view.setWidgetText("card15-quick-set-settings-path-text-box", fsPath.getPath());
				}
			}});
	}
	
	/*
	 * Called to show error when a user selects a network dive for the share path
	 */
	private void showNetworkDriveError()
	{
		IFolderCard15FolderSettingsView view = (IFolderCard15FolderSettingsView)getView();
		final String captionTag = "card15.folder.settings.mapped.drive.caption";
		String caption = getResourceMessage(captionTag);
		final String messageTag = "card15.folder.settings.mapped.drive.message";
		String message = getResourceMessage(messageTag);
		final String okTag = "card15.folder.settings.mapped.drive.ok";
		String okButtonText = getResourceMessage(okTag);
		final String hyperlinkUrlTag = "application.resources.readme.file.url";
		// The link points to the "network-drive" anchor of the readme URL from resources, and the
		// link text ends with the error code.
		String hyperlinkUrl = getResourceMessage(hyperlinkUrlTag) + "#" + "network-drive";
		final String hyperlinkTextTag = "service.exception.read.me.link";
		final String errorCode = " (EC131)";
		String hyperlinkText = getResourceMessage(hyperlinkTextTag) + errorCode;
		view.setDialogWidgetText("gdt-error-dialog", "gdt-dialog-caption", caption);
		view.setDialogWidgetText("gdt-error-dialog", "gdt-dialog-ok-button", okButtonText);
		view.setDialogWidgetText("gdt-error-dialog", "gdt-error-dialog-html", message);
		view.setErrorDialogHyperLink(hyperlinkUrl, hyperlinkText);
		view.showDialog("gdt-error-dialog");
	}
	
	/*
	 * Helper to call the filesystem service for the root paths of the file system.
	 */
	private void getRootPathsFromFileSystemService(boolean showBrowseDialog)
	{
		IFileSystemServiceAsync service = (IFileSystemServiceAsync)GWT.create(IFileSystemService.class);
		// Copied into a final local so the anonymous callback can read it.
		final boolean showCard = showBrowseDialog;
		service.getRoots(new AsyncCallback<List<IFileSystemPath>>()
		{
			public void onFailure(Throwable caught)
			{
				Log.debug(caught.getMessage()); 
			}
			public void onSuccess(List<IFileSystemPath> returnedRootPathList)
			{
				// Each Browse click fetches the roots again and replaces the list before adding
				// them to the tree.
				_rootItems = returnedRootPathList;
				addFolderRootListToBrowseDialog();
				if (showCard) openBrowseDialog();
			}
		}
		);
	}
	
	private void openBrowseDialog()
	{
		//Now set up the dialog
		IFolderCard15FolderSettingsView view = (IFolderCard15FolderSettingsView)getView();
		view.repaintBrowseDialogTree();
		// Clears the selected-path text left from an earlier use of the dialog.
		view.setBrowseDialogItemText(GdtBrowseDialogBox.BrowseDialogItem.SELECTED_PATH, "");
		view.showBrowseDialog();
	}
	
	
	
	/*
	 * Sets up the name, description and share path for a newly created Quick Set 
	 */
	private void setQuickSetSettingsFields()
	{
		ICardView view = (ICardView) getView();
		if (view != null)
		{
			IFolderWizardModel singleQuickSetModel = (IFolderWizardModel)getCardModel();
			String quickSetNameTag = "host.hostname";
			String quickSetNamePrefix = getResourceMessage(quickSetNameTag);
			// The generated name combines the host name resource and the device's reduced model
			// name.
			String deviceModelReducedName = singleQuickSetModel.getDevice().getReducedModelName();
			
			String quickSetName = generateQuickSetName(quickSetNamePrefix, deviceModelReducedName);
			setAndValidateField(view, "card15-quick-set-settings-name-text-box", quickSetName, false);	
			
			String quickSetNameDescriptionTag = "scan.dir";
			String quickSetNameDescription = getResourceMessage(quickSetNameDescriptionTag);
			// The path box is prefilled only when the "scan.dir" resource is non-empty; otherwise
			// it keeps its current text.
			if (!quickSetNameDescription.equals(""))
			{
				setAndValidateField(view, "card15-quick-set-settings-path-text-box", quickSetNameDescription, false);
			}
			view.setWidgetFocus("card15-quick-set-settings-name-text-box", true);
		}
	}
	
	/*
	 * Create a name based on the host name and the model name we're generating the scan settings for
	 */
	private String generateQuickSetName(String nameTag, String modelName)
	{
		// With a host "abc" and model "x1" it tries ABC_X1, then ABC_X1_1, ABC_X1_2 and so on,
		// returning the first name the model does not reject. The loop ends only when such a name
		// turns up.
		int counter = 1;
		String quickSetName = nameTag.toUpperCase() + "_" + modelName.toUpperCase();
		while (isQuickSetNameOnBadList(quickSetName))
		{
			String quickSetBaseName = nameTag.toUpperCase() + "_" + modelName.toUpperCase();
			quickSetName = quickSetBaseName + "_" + counter;
			counter++;
		}
		return quickSetName;
	}
	
	/*
	 * Determine if the given name is on in the list of Quick Sets that've already been given to For example, the Dashboard Quick Set cannot be the same Quick Set as the Shortcut Quick Set.
	 */
	private boolean isQuickSetNameOnBadList(String name)
	{
		IFolderWizardModel singleQuickSetModel = (IFolderWizardModel)getCardModel();
		// The name is upper-cased before the check, so a typed name is compared in the same case
		// as the generated ones.
		return singleQuickSetModel.isNameOnBadList(name.toUpperCase());
	}

	@Override
	public void gdtDialogBoxCancelButtonClicked(String dialogWindowName)
	{
		boolean hideDialog = false;
		// Only the error dialog is hidden on Cancel; any other dialog name is ignored.
		if(dialogWindowName.equals("gdt-error-dialog"))
		{
			hideDialog = true;
		}
		if ( hideDialog )
		{
			IFolderCard15FolderSettingsView folderCard15Settingsview = (IFolderCard15FolderSettingsView)getView();
			if ( folderCard15Settingsview != null )
			{
				folderCard15Settingsview.hideDialog(dialogWindowName);
			}
		}

		
	}

	@Override
	public void gdtDialogBoxOkButtonClicked(String dialogWindowName)
	{
		boolean hideDialog = false;

		IFolderCard15FolderSettingsView folderCard15Settingsview = (IFolderCard15FolderSettingsView)getView();
		if ( folderCard15Settingsview != null )
		{
			// Any dialog is hidden on OK when the view exists; for the error dialog a pending tree
			// item is reselected first.
			hideDialog = true;
			if ( dialogWindowName.equals("gdt-error-dialog") )
			{
				if (!_pendingItemToSelect.equals(""))
				{
					folderCard15Settingsview.setBrowseDialogTreeItemSelected(_pendingItemToSelect, true);
					// Reset so that a later error dialog does not reselect the same item.
					_pendingItemToSelect = "";
				}
			}
		}
		if ( hideDialog )
		{
			folderCard15Settingsview.hideDialog(dialogWindowName);
		}
	}
}
