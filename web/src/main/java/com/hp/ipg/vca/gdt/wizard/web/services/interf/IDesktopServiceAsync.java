/*
 * Asynchronous twin of IDesktopService used from GWT client code; each method takes the same
 * string plus a callback that receives the outcome or the failure.
 */
package com.hp.ipg.vca.gdt.wizard.web.services.interf;

import com.google.gwt.user.client.rpc.AsyncCallback;

public interface IDesktopServiceAsync {

	public void browse( String inUrl, AsyncCallback<String> callback );
	public void edit( String inFile, AsyncCallback<String> callback );
	public void mail( String inRecepition, AsyncCallback<String> callback );
	public void open( String inFile, AsyncCallback<String> callback );
	public void print( String inFile, AsyncCallback<String> callback );

}
