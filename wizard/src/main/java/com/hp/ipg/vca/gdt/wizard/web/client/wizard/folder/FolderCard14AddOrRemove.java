package com.hp.ipg.vca.gdt.wizard.web.client.wizard.folder;

import com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.AbstractCard;
import com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.IWizard;

/**
 * <p>Title: GDT Web UI Configuration Wizard - Folder Wizard Card 14 (Add/Remove Quick Sets)</p>
 *
 * <p>The composite with which a user selects to add or remove from
 * the quick set list.</p>
 *
 */
public class FolderCard14AddOrRemove
    extends AbstractCard
{
    /**
     * The constructor.
     *
     * @param cardListener The card listener (i.e., the calling wizard).
     */
    public FolderCard14AddOrRemove(IWizard cardListener)
    {
        // card data
        FolderCard14AddOrRemoveView cardView = new FolderCard14AddOrRemoveView();

        // The card passes itself as the card model, together with the view it just built. The
        // presenter is complete before setPresenter attaches it to this card.
        FolderCard14AddOrRemovePresenter cardPresenter =
            new FolderCard14AddOrRemovePresenter(cardListener,
                                                 this, cardView);

        // card specific
        this.setPresenter(cardPresenter);
    }
}
