/*
 * GWT RPC contract in which each method takes an IDevice and returns one, matching
 * IComputerService and IPrinterService except that no checked exception is declared.
 */
package com.hp.ipg.vca.gdt.wizard.web.services.interf;

import com.google.gwt.user.client.rpc.RemoteService;
import com.hp.ipg.vca.gdt.wizard.web.model.IDevice;

public interface IDeviceService extends RemoteService {

	public static final String DEVICE_SERVICE_LIST = "device";

	public IDevice process( IDevice inDevice );
	public IDevice process( String inMethod, IDevice inDevice );
	public IDevice discover( IDevice inDevice );
	public IDevice getConfiguration( IDevice inDevice );
	public IDevice configure( IDevice inDevice );

}
