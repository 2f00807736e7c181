/*
 * Plain Java contract, not a GWT RPC service, for querying and configuring a device; no method
 * takes an argument, so each works on a device the implementation already holds.
 */
package com.hp.ipg.vca.gdt.wizard.web.services.interf;

import com.hp.ipg.vca.gdt.wizard.web.model.IDevice;

public interface IDeviceManager
{
	public IDevice identifyDevice();
	public IDevice getDevice();
	public IDevice getAttributeValues();
	public IDevice configureAttributeValues();
	public boolean updateDevice();
	public IDevice.DeviceType getDeviceType();
	public boolean testConfiguration();
	public IDevice discoverGateways();
}
