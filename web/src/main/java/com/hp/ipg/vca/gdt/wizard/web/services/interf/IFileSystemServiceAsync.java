/*
 * Asynchronous twin of IFileSystemService for GWT client code: each method keeps the synchronous
 * parameters and adds a callback typed to the synchronous return, so path lists, single paths and
 * Boolean answers arrive there instead of being returned.
 */
package com.hp.ipg.vca.gdt.wizard.web.services.interf;

import com.google.gwt.user.client.rpc.AsyncCallback;
import com.hp.ipg.vca.gdt.wizard.web.model.IFileSystemPath;

import java.util.List;

public interface IFileSystemServiceAsync  {

	/**
	 * Takes only the callback, since the synchronous getRoots has no parameters.
	 */
	void getRoots(AsyncCallback<List<IFileSystemPath>> callback);
	void list( IFileSystemPath inPath, AsyncCallback<List<IFileSystemPath>> callback);
	void listDirectories( IFileSystemPath inPath, AsyncCallback<List<IFileSystemPath>> callback);
	void createDirectory( IFileSystemPath inPath, AsyncCallback<IFileSystemPath> callback );
	void removeDirectory( IFileSystemPath inPath, AsyncCallback<IFileSystemPath> callback );
	void getParent( IFileSystemPath inPath, AsyncCallback<IFileSystemPath> callback );
	void exists( IFileSystemPath inPath, AsyncCallback<Boolean> callback );
	void isNetworkDrive( IFileSystemPath inPath, AsyncCallback<Boolean> callback );
}
