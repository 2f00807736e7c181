package com.hp.ipg.vca.gdt.wizard.web.client.wizard.folder;

import com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.AbstractCard;
import com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.IWizard;

/**
 * <p>Title: GDT Web UI Configuration Wizard - Folder Wizard Card 15 (Folder Settings)</p>
 *
 * <p>The folder settings card.</p>
 *
 */
public class FolderCard15FolderSettings
    extends AbstractCard
{
    /**
     * The constructor.
     *
     * @param cardListener The card listener (i.e., the calling wizard).
     */
    public FolderCard15FolderSettings(IWizard cardListener)
    {
        // card data
        FolderCard15FolderSettingsView cardView = new FolderCard15FolderSettingsView();

        // The card passes itself as the card model along with its new view. setPresenter then
        // attaches the finished presenter to this card.
        FolderCard15FolderSettingsPresenter cardPresenter =
            new FolderCard15FolderSettingsPresenter(cardListener,
            	                                    this, cardView);

        // card specific
        this.setPresenter(cardPresenter);
    }
}
