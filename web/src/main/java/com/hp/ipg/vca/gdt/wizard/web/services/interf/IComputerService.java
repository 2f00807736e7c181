/*
 * Synchronous GWT RPC contract for computer devices: every method takes an IDevice and returns an
 * IDevice, and reports failure as ComputerServiceException.
 */
package com.hp.ipg.vca.gdt.wizard.web.services.interf;

import com.google.gwt.user.client.rpc.RemoteService;
import com.google.gwt.user.client.rpc.RemoteServiceRelativePath;
import com.hp.ipg.vca.gdt.wizard.web.model.IDevice;
import com.hp.ipg.vca.gdt.wizard.web.model.exceptions.ComputerServiceException;

/**
 * GWT resolves this path against the module base URL to reach the serving servlet.
 */
@RemoteServiceRelativePath("computerService.rpc")
public interface IComputerService extends RemoteService
{
  public IDevice process( IDevice inDevice ) throws ComputerServiceException;
  /**
   * Overload that takes an extra string, inMethod, alongside the device.
   */
  public IDevice process( String inMethod, IDevice inDevice ) throws ComputerServiceException;
  public IDevice discover( IDevice inDevice ) throws ComputerServiceException;  
  public IDevice getConfiguration( IDevice inDevice ) throws ComputerServiceException;  
  public IDevice configure( IDevice inDevice ) throws ComputerServiceException;  
}
