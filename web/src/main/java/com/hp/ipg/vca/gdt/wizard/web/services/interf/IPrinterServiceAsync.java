/*
 * Asynchronous twin of IPrinterService for GWT client code; every method returns nothing and
 * passes its result or failure to the trailing AsyncCallback, and the startup and shutdown calls
 * take only that callback.
 */
package com.hp.ipg.vca.gdt.wizard.web.services.interf;

import com.google.gwt.user.client.rpc.AsyncCallback;
import com.hp.ipg.vca.gdt.wizard.web.model.IDevice;

public interface IPrinterServiceAsync
{
  public void process( IDevice inDevice, AsyncCallback<IDevice> callback );
  public void process( String inMethod, IDevice inDevice, AsyncCallback<IDevice> callback );
  public void discover( IDevice inDevice, AsyncCallback<IDevice> callback );  
  public void getConfiguration( IDevice inDevice, AsyncCallback<IDevice> callback );
  public void configure( IDevice inDevice, AsyncCallback<IDevice> callback );
  public void startup( AsyncCallback<IDevice> callback );
  public void shutdown( AsyncCallback<IDevice> callback );
}
