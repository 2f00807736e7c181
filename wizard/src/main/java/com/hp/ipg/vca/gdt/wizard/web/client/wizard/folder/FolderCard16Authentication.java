/*
 * Builds the folder wizard's authentication card: the constructor creates a new view and sets, as
 * this card's presenter, a new presenter given the wizard, this card and that view.
 */
package com.hp.ipg.vca.gdt.wizard.web.client.wizard.folder;

import com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.AbstractCard;
import com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.IWizard;

public class FolderCard16Authentication extends AbstractCard
{
	public FolderCard16Authentication(IWizard wizard)
	{
		FolderCard16AuthenticationView view = new FolderCard16AuthenticationView();
		setPresenter(new FolderCard16AuthenticationPresenter(wizard, this, view));
	}
}
