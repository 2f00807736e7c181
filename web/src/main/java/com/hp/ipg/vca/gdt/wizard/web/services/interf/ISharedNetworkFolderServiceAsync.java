/*
 * Asynchronous twin of ISharedNetworkFolderService for GWT client code; each method keeps the
 * synchronous parameters and adds a trailing callback that receives the list, single ISharedFolder
 * or Boolean that the synchronous call returns, or the failure.
 */
package com.hp.ipg.vca.gdt.wizard.web.services.interf;

import com.google.gwt.user.client.rpc.AsyncCallback;
import com.hp.ipg.vca.gdt.wizard.web.model.ISharedFolder;

import java.util.List;

public interface ISharedNetworkFolderServiceAsync
{
  public void createShares( List<ISharedFolder> inShares, AsyncCallback<List<ISharedFolder>> inCallback );
  public void deleteShares( List<ISharedFolder> inShares, AsyncCallback<List<ISharedFolder>> inCallback );
  public void discoverShares( List<ISharedFolder> inShares, AsyncCallback<List<ISharedFolder>> inCallback );
  public void makeShortcutOnDesktop(ISharedFolder inShare, AsyncCallback<ISharedFolder> inCallback );
  public void deleteShortcutOnDesktop(ISharedFolder inShare, AsyncCallback<ISharedFolder> inCallback );
  /**
   * The primitive boolean results become Boolean here, since generic type arguments must be
   * reference types.
   */
  public void testEnvironmentForCreateShare(AsyncCallback<Boolean> inCallback );
  public void testIsGrantAllowed( AsyncCallback<Boolean> inCallback );
}
