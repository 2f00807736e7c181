/*
 * Synchronous GWT RPC contract for printer devices: the device-in, device-out calls match
 * IComputerService, plus no-argument startup and shutdown calls that return nothing, and every
 * method reports failure as PrinterServiceException.
 */
package com.hp.ipg.vca.gdt.wizard.web.services.interf;

import com.google.gwt.user.client.rpc.RemoteService;
import com.google.gwt.user.client.rpc.RemoteServiceRelativePath;
import com.hp.ipg.vca.gdt.wizard.web.model.IDevice;
import com.hp.ipg.vca.gdt.wizard.web.model.exceptions.PrinterServiceException;

/**
 * Servlet path relative to the GWT module base URL.
 */
@RemoteServiceRelativePath("printerService.rpc")
public interface IPrinterService extends RemoteService
{
  public IDevice process( IDevice inDevice ) throws PrinterServiceException;
  public IDevice process( String inMethod, IDevice inDevice ) throws PrinterServiceException;
  public IDevice discover( IDevice inDevice ) throws PrinterServiceException;  
  public IDevice getConfiguration( IDevice inDevice ) throws PrinterServiceException;  
  public IDevice configure( IDevice inDevice ) throws PrinterServiceException;  
  public void startup() throws PrinterServiceException;
  public void shutdown() throws PrinterServiceException;

}
