/*
 * Asynchronous twin of IEmailService for GWT client code; results arrive in the callback, typed as
 * the list of gateways or the single gateway that the synchronous method returns.
 */
package com.hp.ipg.vca.gdt.wizard.web.services.interf;

import com.google.gwt.user.client.rpc.AsyncCallback;
import com.hp.ipg.vca.gdt.wizard.web.model.EmailGateway;
import com.hp.ipg.vca.gdt.wizard.web.model.IDevice;

import java.util.List;

public interface IEmailServiceAsync {
	public void discover( IDevice inDevice, AsyncCallback<List<EmailGateway>> callback );
	public void discoverGateway( EmailGateway inDevice, AsyncCallback<EmailGateway> callback );
}
