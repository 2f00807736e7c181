/*
 * Client-side asynchronous twin of IComputerService that GWT pairs by name; each method mirrors
 * the synchronous one, returns nothing, and hands the resulting IDevice or the failure to the
 * trailing callback.
 */
package com.hp.ipg.vca.gdt.wizard.web.services.interf;

import com.google.gwt.user.client.rpc.AsyncCallback;
import com.hp.ipg.vca.gdt.wizard.web.model.IDevice;

public interface IComputerServiceAsync
{
  public void process( IDevice inDevice, AsyncCallback<IDevice> callback );
  public void process( String inMethod, IDevice inDevice, AsyncCallback<IDevice> callback );
  public void discover( IDevice inDevice, AsyncCallback<IDevice> callback );
  public void getConfiguration( IDevice inDevice, AsyncCallback<IDevice> callback );
  public void configure( IDevice inDevice, AsyncCallback<IDevice> callback );
}
