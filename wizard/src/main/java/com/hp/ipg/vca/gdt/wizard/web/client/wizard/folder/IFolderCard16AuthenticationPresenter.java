/*
 * Extends the card presenter contract with one callback reporting the save-password checkbox
 * state.
 */
package com.hp.ipg.vca.gdt.wizard.web.client.wizard.folder;

import com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.ICardPresenter;

public interface IFolderCard16AuthenticationPresenter extends ICardPresenter {

	public void savePasswordCheckBoxClicked(boolean savePasswordSelected);
}
