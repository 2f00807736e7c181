/*
 * Synchronous GWT RPC contract for network shared folders: batch calls take and return lists of
 * ISharedFolder, single-folder calls add or remove a desktop shortcut, and two boolean checks take
 * no input; every call reports failure as SharedNetworkFolderServiceException.
 */
package com.hp.ipg.vca.gdt.wizard.web.services.interf;

import com.google.gwt.user.client.rpc.RemoteService;
import com.google.gwt.user.client.rpc.RemoteServiceRelativePath;
import com.hp.ipg.vca.gdt.wizard.web.model.ISharedFolder;
import com.hp.ipg.vca.gdt.wizard.web.model.exceptions.SharedNetworkFolderServiceException;

import java.util.List;

/**
 * Servlet path relative to the GWT module base URL.
 */
@RemoteServiceRelativePath("sharedNetworkFolderService.rpc")
public interface ISharedNetworkFolderService extends RemoteService
{
  public List<ISharedFolder> createShares( List<ISharedFolder> inShares ) throws SharedNetworkFolderServiceException;
  public List<ISharedFolder> deleteShares( List<ISharedFolder> inShares ) throws SharedNetworkFolderServiceException;
  public List<ISharedFolder> discoverShares( List<ISharedFolder> inShares ) throws SharedNetworkFolderServiceException;
  public ISharedFolder makeShortcutOnDesktop(ISharedFolder inShare) throws SharedNetworkFolderServiceException;
  public ISharedFolder deleteShortcutOnDesktop(ISharedFolder inShare) throws SharedNetworkFolderServiceException;
  /**
   * Boolean checks with no parameters, answered by the server.
   */
  public boolean testEnvironmentForCreateShare() throws SharedNetworkFolderServiceException;
  public boolean testIsGrantAllowed() throws SharedNetworkFolderServiceException;
}
