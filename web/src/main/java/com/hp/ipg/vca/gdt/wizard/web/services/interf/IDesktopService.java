/*
 * Synchronous GWT RPC contract in which each call hands the server a single string to act on,
 * returns nothing, and signals failure as DesktopServiceException.
 */
package com.hp.ipg.vca.gdt.wizard.web.services.interf;

import com.google.gwt.user.client.rpc.RemoteService;
import com.google.gwt.user.client.rpc.RemoteServiceRelativePath;
import com.hp.ipg.vca.gdt.wizard.web.model.exceptions.DesktopServiceException;

/**
 * Path of the serving servlet, relative to the GWT module base URL.
 */
@RemoteServiceRelativePath("desktopService.rpc")
public interface IDesktopService extends RemoteService {

	public void browse( String inUrl ) throws DesktopServiceException;
	public void edit( String inFile ) throws DesktopServiceException;
	public void mail( String inRecepition ) throws DesktopServiceException;
	public void open( String inFile ) throws DesktopServiceException;
	public void print( String inFile ) throws DesktopServiceException;

}
