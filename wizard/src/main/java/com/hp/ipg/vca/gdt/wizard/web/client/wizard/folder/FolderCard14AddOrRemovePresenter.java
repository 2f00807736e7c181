package com.hp.ipg.vca.gdt.wizard.web.client.wizard.folder;

import com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.AbstractCardAddOrRemovePresenter;
import com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.ICard;
import com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.ICardAddOrRemoveView;
import com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.ICardView;
import com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.IWizard;
import com.hp.ipg.vca.gdt.wizard.web.model.FolderQuickSet;

import java.util.Map;

/**
 * <p>Title: GDT Web UI Configuration Wizard - Folder Wizard Card 14 (Add or Remove Quick Sets) Presenter</p>
 *
 * <p>The Add or Remove card presenter.</p>
 *
 */
public class FolderCard14AddOrRemovePresenter
    extends AbstractCardAddOrRemovePresenter
{
    /**
     * The constructor.
     *
     * @param cardListener The card listener.
     * @param cardModel    The card model.
     * @param cardView     The card view.
     */
    public FolderCard14AddOrRemovePresenter(IWizard cardListener, ICard cardModel, ICardView cardView)
    {
    	// The presenter reads the wizard path from the listener. It casts the card model to
    	// IFolderWizardModel and the view to ICardAddOrRemoveView, so callers must supply matching
    	// types.
    	super(cardListener, cardModel, cardView);
    }

    /**
     * Handles a quick set checkbox being selected or deselected
     * in the grid.
     *
     * @param id       The row ID of the quick set.
     * @param selected Whether the checkbox is selected.
     */
    public final void quickSetCheckBoxSelectionChanged(String id, boolean selected)
    {
        // Update the model
        this.derivativeCardQuickSetCheckBoxSelectionChanged(id, selected);

        // The model was updated just above, so a ticked row is already REMOVE. At least one quick
        // set is then marked, which is why Next can be enabled.
        if (selected)
        {
        	// Switch to the remove path unless currently in the add path
			if (this.getWizard().getWizardPath() != IWizard.WizardPath.ADD_QUICK_SET)
			{
		        // Ticking a row on any path other than add checks the remove radio and switches to
		        // the remove path. On the add path the path is left unchanged.
		        final String removeRadioButtonId =
		            FolderCard14AddOrRemoveView.FolderCard14AddOrRemoveId.REMOVE_RADIO_BUTTON;
				((ICardAddOrRemoveView)this.getView()).setCheckBoxValue(removeRadioButtonId,
																	    true);
				this.setWizardPath(IWizard.WizardPath.REMOVE_QUICK_SETS);
			}
			
			if (!this.isNextNavigationButtonEnabled())
			{
				// Enable the next navigation button if it is not
				// already enabled.
				this.setNextNavigationButtonEnabled(true);
			}
        }
        else
        {
        	// If nothing is selected for removal, don't allow the
        	// next navigation button to be enabled even in the
        	// Add or Remove page.
        	if (!this.isAnyQuickSetMarkedForRemoval())
        	{
		        // The model update above has already run, so the row just cleared is UNMODIFIED
		        // and not counted. Next stays enabled while any other row is still marked REMOVE.
		        this.setNextNavigationButtonEnabled(false);        		
        	}
        }
    }

    /**
     * Clear all card fields (i.e., before they are populated).
     */
    public void clearCardFields()
    {
        // Clear all error field markings
        this.clearAllFieldErrors();

        // Clear all quick sets and associated mappings from the grid
        final ICardAddOrRemoveView view = (ICardAddOrRemoveView)this.getView();
        if(view != null)
        {
            // Clears both selection and sorting state, so a refill starts from an unsorted,
            // unselected grid.
            view.clearQuickSetGridRows(true, true);

            // Uncheck both radio buttons
            view.setCheckBoxValue(FolderCard14AddOrRemoveView.FolderCard14AddOrRemoveId.ADD_RADIO_BUTTON, false);
            view.setCheckBoxValue(FolderCard14AddOrRemoveView.FolderCard14AddOrRemoveId.REMOVE_RADIO_BUTTON, false);
        }
    }

    /**
     * Populate the card's fields from the model.
     */
    public final void setCardFields()
    {
        // Set the title label
        this.setupCardTitleLabelDeviceInformation(true);

        // The grid is refilled first so that disabling all rows below covers the rows just added.
        this.setQuickSetListDisplay();

        // Check the add radio button by default, disable all
        // grid rows and set the wizard path to add.
        final ICardAddOrRemoveView view = (ICardAddOrRemoveView)this.getView();
        if(view != null)
        {
	        final String addRadioButtonId =
	            FolderCard14AddOrRemoveView.FolderCard14AddOrRemoveId.ADD_RADIO_BUTTON;
        	// The add radio, disabled rows and add path are set together, and only when a view
        	// exists. Without a view the wizard path is left as it was.
        	view.setCheckBoxValue(addRadioButtonId, true);  
        	view.setAllGridRowsEnabled(false);
        	this.getWizard().setWizardPath(IWizard.WizardPath.ADD_QUICK_SET);
        }
    }

    /**
     * Set all widget text and tooltips to values derived from the
     * resource bundle.
     */
    public final void setWidgetTextAndTooltips()
    {
        // Direction label
        final String directionText = this.getResourceMessage("common.card.add.remove.direction");
        this.getView().setWidgetText(FolderCard14AddOrRemoveView.FolderCard14AddOrRemoveId.DIRECTION,
                                     directionText);

        // Derivative presenter will set it's associated text and tooltips
        this.setDerivativeCardWidgetTextAndTooltips();
    }

    /**
     * Clears all of the quick set selections (i.e., the check box
     * in the first column of the grid) and resets the status of
     * any quick sets previously marked for remove back to their
     * unmodified state.
     */
    protected final void clearQuickSetSelections()
    {
        // Clear any quick set status attributes of "remove" back to
        // "unmodified"
        Map<String, FolderQuickSet> quickSetList =
        	((IFolderWizardModel)this.getCardModel()).getQuickSetList();
        // A null list means no status needs reverting, but the view selections below are still
        // cleared.
        if (null != quickSetList)
        {
        	for (FolderQuickSet qs : quickSetList.values())
        	{
        		// Only REMOVE is reverted. Quick sets with ADD or any other status keep it.
        		if (qs.getStatus() == FolderQuickSet.QuickSetStatus.REMOVE)
        		{
        			qs.setStatus(FolderQuickSet.QuickSetStatus.UNMODIFIED);
        		}
        	}
        }
        
        // Clear the associated UI components
        ((ICardAddOrRemoveView)this.getView()).clearQuickSetSelections();
    }

    /**
     * Updates the quick set's status in the model when its
     * checkbox is selected or deselected in the grid.
     *
     * @param id       The row ID of the quick set.
     * @param selected Whether the checkbox is selected.
     */
    protected void derivativeCardQuickSetCheckBoxSelectionChanged(String id, boolean selected)
    {
    	// Mark the quick set for removal when selected, otherwise unmodified
        FolderQuickSet.QuickSetStatus status = FolderQuickSet.QuickSetStatus.UNMODIFIED;
        // Deselection always writes UNMODIFIED, whatever status the quick set had before,
        // including ADD.
        if (selected)
        {
        	status = FolderQuickSet.QuickSetStatus.REMOVE;
        }
        ((IFolderWizardModel)this.getCardModel()).setQuickSetStatus(id, status);
    }

    /**
     * Get the card title.
     *
     * @return The card title.
     */
    protected String getCardTitle()
    {
        return this.getResourceMessage("card14.add.remove.title");
    }

    /**
     * Get the wizard title.
     *
     * @return The wizard title.
     */
    protected String getWizardTitle()
    {
        return this.getResourceMessage("console.folder.wizard.card.title");
    }

    /**
     * Determines whether any quick sets have their status flagged
     * for remove.
     */
    protected final boolean isAnyQuickSetMarkedForRemoval()
    {
        // False for a null or empty list. The loop stops at the first REMOVE found.
        boolean isAnyQuickSetMarkedForRemoval = false;

        Map<String, FolderQuickSet> quickSets =
        	((IFolderWizardModel)this.getCardModel()).getQuickSetList();
        if (null != quickSets)
        {
        	for (FolderQuickSet qs : quickSets.values())
        	{
        		if (qs.getStatus() == FolderQuickSet.QuickSetStatus.REMOVE)
        		{
        			isAnyQuickSetMarkedForRemoval = true;
        			break;
        		}
        	}
        }

        return isAnyQuickSetMarkedForRemoval;
    }

    /**
     * Reverts quick sets marked as REMOVE (on the add path) or
     * ADD (on the remove path) back to an UNMODIFIED state.
     */
    protected final void prepareQuickSetsForConfiguration()
    {
        // Only quick sets with REMOVE and ADD statuses need to
        // be reverted back to an UNMODIFIED state.
        IWizard.WizardPath wizPath = this.getWizard().getWizardPath();
        Map<String, FolderQuickSet> quickSets =
            ((IFolderWizardModel)this.getCardModel()).getQuickSetList();
        if (null != quickSets)
        {
            for (FolderQuickSet qs : quickSets.values())
            {
                // Only the status belonging to the other path is reverted. For example, on the add
                // path a set left REMOVE becomes UNMODIFIED while ADD sets stay ADD. Any other
                // path changes nothing.
                if (wizPath == IWizard.WizardPath.ADD_QUICK_SET)
                {
                    if (qs.getStatus() == FolderQuickSet.QuickSetStatus.REMOVE)
                    {
                        qs.setStatus(FolderQuickSet.QuickSetStatus.UNMODIFIED);
                    }
                }
                else if (wizPath == IWizard.WizardPath.REMOVE_QUICK_SETS)
                {
                    if (qs.getStatus() == FolderQuickSet.QuickSetStatus.ADD)
                    {
                        qs.setStatus(FolderQuickSet.QuickSetStatus.UNMODIFIED);
                    }
                }
            }
        }
    }

    /**
     * Override this method to handle derivative card specific
     * widget text and tooltip requirements.
     */
    protected void setDerivativeCardWidgetTextAndTooltips()
    {
        final ICardAddOrRemoveView view = (ICardAddOrRemoveView)this.getView();
        if(view != null)
        {
            final String addRadioButtonId =
                FolderCard14AddOrRemoveView.FolderCard14AddOrRemoveId.ADD_RADIO_BUTTON;
            final String addRadioButtonText =
                this.getResourceMessage("card14.add.remove.add.radio.button");
            final String addRadioButtonTooltip =
                this.getResourceMessage("card14.add.remove.add.radio.button.tooltip");
            view.setWidgetText(addRadioButtonId,
                               addRadioButtonText);
            view.setWidgetTooltip(addRadioButtonId,
                                  addRadioButtonTooltip);

            final String removeRadioButtonId =
                FolderCard14AddOrRemoveView.FolderCard14AddOrRemoveId.REMOVE_RADIO_BUTTON;
            final String removeRadioButtonText =
                this.getResourceMessage("card14.add.remove.remove.radio.button");
            final String removeRadioButtonTooltip =
                this.getResourceMessage("card14.add.remove.remove.radio.button.tooltip");
            view.setWidgetText(removeRadioButtonId,
                               removeRadioButtonText);
            view.setWidgetTooltip(removeRadioButtonId,
                                  removeRadioButtonTooltip);

            // Grid column names
            final String gridNameColumnId =
                FolderCard14AddOrRemoveView.FolderCard14AddOrRemoveId.GRID_NAME_COLUMN;
            final String gridNameColumnCaption =
                this.getResourceMessage("card14.add.remove.quick.set.name.column");
            view.setGridColumnCaption(gridNameColumnId,
                                      gridNameColumnCaption);
            final String gridDescriptionColumnId =
                FolderCard14AddOrRemoveView.FolderCard14AddOrRemoveId.GRID_DESCRIPTION_COLUMN;
            final String gridDescriptionColumnCaption =
                this.getResourceMessage("card14.add.remove.quick.set.description.column");
            view.setGridColumnCaption(gridDescriptionColumnId,
                                      gridDescriptionColumnCaption);
            final String gridAddlDataColumnId =
                FolderCard14AddOrRemoveView.FolderCard14AddOrRemoveId.GRID_ADDL_DATA_COLUMN;
            // The additional data column carries the destination path that addQuickSetToGrid
            // writes into it.
            final String gridAddlDataColumnCaption =
                this.getResourceMessage("card14.add.remove.quick.set.destination.column");
            view.setGridColumnCaption(gridAddlDataColumnId,
                                      gridAddlDataColumnCaption);

        }
    }

    /**
     * Populate the quick set list display with all of the
     * device's quick sets.
     *
     */
    protected final void setQuickSetListDisplay()
    {
        final ICardAddOrRemoveView view = (ICardAddOrRemoveView)this.getView();
        if(view != null)
        {
            // Existing rows are cleared first so that repeated calls do not add duplicate rows.
            view.clearQuickSetGridRows(true, true);

            Map<String, FolderQuickSet> quickSets =
            	((IFolderWizardModel)this.getCardModel()).getQuickSetList();
            if (null != quickSets)
            {
            	// Rows are added in the map's iteration order, before any sorting by the grid.
            	for (FolderQuickSet qs : quickSets.values())
            	{
            		this.addQuickSetToGrid(qs);
            	}
            }
        }
    }

    /**
     * Add a quick set's data into the quick set grid.
     *
     * @param qs The quick set to add.
     */
    private void addQuickSetToGrid(FolderQuickSet qs)
    {
        final ICardAddOrRemoveView view = (ICardAddOrRemoveView)this.getView();
        if(view != null)
        {
            // Every row gets the same tooltip.
            final String tooltip = this.getResourceMessage("card14.add.remove.quick.set.tooltip");
            // The name is also the row ID, and the grid hands that ID back as the key passed to
            // setQuickSetStatus.
            String quickSetName = qs.getName();
            // Stays empty when the quick set has no destination, so the column shows blank text
            // rather than null.
            String destination = "";
            boolean selectable = true;

            // The default quick set is not selectable so that it
            // cannot be marked for removal.
            if (qs.isDefault())
            {
            	// Not selectable also makes the view flag the row as default, so the default quick
            	// set can never be ticked and marked REMOVE.
            	selectable = false;
            }

            if (null != qs.getDestination(""))
            {
            	destination = qs.getDestination("").getUncPath();
            }

            // The name of the quick set is used as the row ID.
            view.addQuickSetRowToGrid(quickSetName,                     // Row ID
                                      quickSetName,                     // Name
                                      qs.getDescription(),              // Description
                                      destination,                      // Destination
                                      tooltip,                          // Tooltip
                                      selectable);                      // Set to selectable
        }
    }
}
