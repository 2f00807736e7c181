/*
 * Synchronous GWT RPC contract for email gateways: one call derives a list of EmailGateway objects
 * from an IDevice, the other takes a single EmailGateway and returns one, and both report failure
 * as EmailServiceException.
 */
package com.hp.ipg.vca.gdt.wizard.web.services.interf;

import com.google.gwt.user.client.rpc.RemoteService;
import com.google.gwt.user.client.rpc.RemoteServiceRelativePath;
import com.hp.ipg.vca.gdt.wizard.web.model.EmailGateway;
import com.hp.ipg.vca.gdt.wizard.web.model.IDevice;
import com.hp.ipg.vca.gdt.wizard.web.model.exceptions.EmailServiceException;

import java.util.List;

@RemoteServiceRelativePath("emailService.rpc")
public interface IEmailService extends RemoteService {
	public List<EmailGateway> discover( IDevice inDevice ) throws EmailServiceException;
	public EmailGateway discoverGateway( EmailGateway inDevice ) throws EmailServiceException;
}
