/*
 * Plain Java contract, not a GWT RPC service, for facts about the host machine: identity strings,
 * a desktop directory, connectivity and sharing checks, and environment variable lookup.
 */
package com.hp.ipg.vca.gdt.wizard.web.services.interf;

import com.hp.ipg.vca.gdt.wizard.web.model.exceptions.HostServiceException;

public interface IHostService {
	public String getHostIP();
	public String getHostName();
	public String getFullyQualifiedHostName();
	public String getHostDomain();
	public String getDesktopDirectory();
	public boolean isNetworkConnected();
	public boolean isInternetConnected();
	public boolean isSimpleFileSharingConfigured();
	public boolean isInADomain();
	/**
	 * This lookup is the only method here that declares a checked exception, HostServiceException.
	 */
	public String getEnvironmentVariable( String inVariable ) throws HostServiceException;
}
