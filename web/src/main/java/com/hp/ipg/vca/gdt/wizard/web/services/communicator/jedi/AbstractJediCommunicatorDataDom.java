/*
 * Builds WS-Management SOAP request envelopes for the device's web services and supplies the
 * values those requests need. getUUID provides the message ID, and getCallbackPort gives the port
 * the device should call back on. Subclasses pass the action and service constants below, plus a
 * body, to createJediRequest, which wraps the body in the addressing header.
 */
package com.hp.ipg.vca.gdt.wizard.web.services.communicator.jedi;

import com.hp.ipg.vca.gdt.wizard.web.services.communicator.AbstractCommunicator;
import com.hp.ipg.vca.gdt.wizard.web.services.communicator.AbstractCommunicatorDataDom;

import java.util.UUID;

public class AbstractJediCommunicatorDataDom extends AbstractCommunicatorDataDom {
	//
	// Constant types 
	//
	public static final String ACTION_GET = "Get";
	public static final String ACTION_PUT = "Put";
	
	protected static final String ACTION_FIND_SMTP_SERVERS = "FindSmtpServers";

	public static final String EMAIL_SERVICE = ":EmailService";
	public static final String EMAIL_SERVICE_DEFAULTS = EMAIL_SERVICE + ":ServiceDefaults";

	public static final String EMAIL = "email";
	
	public static final String FOLDER_SERVICE_DEFAULTS = ":FolderService:ServiceDefaults";
	public static final String FOLDER_SERVICE_PREDEFINED_JOBS = ":FolderService:PredefinedJobs";     
	public static final String FOLDER_JOB_DEFAULTS = ":FolderService:DefaultJob";
	
	public static final String FOLDER ="folder";
	
	public static final String JEDI_SERVICE_DEFAULT_USER = "admin";
	/**
	 * createJediRequest parses this to an int and uses it as the port in every To address it
	 * builds.
	 */
	public static final String JEDI_SERVICE_PORT = "7627";
	public static final String JEDI_SERVICE_DEFAULT_PASSWORD = "";
	
	
	protected String HTTPS = "https://";
	
	//
	// Public methods
	//
	public AbstractJediCommunicatorDataDom(AbstractCommunicator communicator) {
		super(communicator);
	}
	
	@SuppressWarnings("unused")
	protected String createJediRequest(String jediAction, String serviceName, String serviceNameSuffix, 
									   String uriSuffix, String messageUUID, String body) {
		int port = Integer.parseInt(JEDI_SERVICE_PORT);
		
		// The host.ip message supplies the device address placed in the To header.
		String host = _messageLooker.getMessage("host.ip");
		
		 String start = "<soap:Envelope xmlns:soap=\"http://www.w3.org/2003/05/soap-envelope\" " +
						"xmlns:wsm=\"http://schemas.dmtf.org/wbem/wsman/1/wsman.xsd\" " +
						"xmlns:add=\"http://schemas.xmlsoap.org/ws/2004/08/addressing\">";
		
		String header = "<soap:Header>";
        header += "<add:MessageID>"+messageUUID+"</add:MessageID>";
        header += "<add:ReplyTo>";
        header += "<add:Address>http://schemas.xmlsoap.org/ws/2004/08/addressing/role/anonymous</add:Address>";
        header += "</add:ReplyTo>";
        // jediAction is appended to the WS-Transfer action namespace, so ACTION_GET gives
        // .../transfer/Get and ACTION_PUT gives .../transfer/Put.
        header += "<add:Action>http://schemas.xmlsoap.org/ws/2004/09/transfer/"+jediAction+"</add:Action>";
        header += "<wsm:ResourceURI>urn:hp:imaging:con:service:"+serviceName+serviceNameSuffix+"</wsm:ResourceURI>";
        header += "<add:To>"+"https://"+host+":"+port+"/"+serviceName+"</add:To>";
        header += "</soap:Header><soap:Body>";
        
        // The body is inserted between the header and the closing tags exactly as given, so it
        // must already be well-formed XML for soap:Body.
        String requestBegin = start+header+body+"</soap:Body></soap:Envelope>";
        return requestBegin;
	}
	
	//Get the port designated for the callback from the resource file
	public String getCallbackPort(){
		String port = this.getCommunicator().getResouceBundleService().getMessageLookupObject().getMessage("host.application.port");
		// When the resource file has no host.application.port entry, 50123 is used.
		if(port == null){
			port = "50123";
		}
		return port;
	}
	
	//Get the UUID
	public String getUUID(){
		// Each call makes a new random value with the "uuid:" prefix, a form that can go straight
		// into the MessageID header.
		String uuid = "uuid:";
		uuid += UUID.randomUUID().toString();
		return uuid;
	}
}
