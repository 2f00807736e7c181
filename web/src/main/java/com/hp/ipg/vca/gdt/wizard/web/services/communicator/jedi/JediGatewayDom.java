/*
 * Asks a device over SOAP to discover SMTP servers and gathers the ones it reports into a device
 * composite. findSMTPServers takes an id from getUUID and has createJediFindSmtpServersRequest
 * embed it as the callback correlation id. postFindSMTPServersFromDevice then sends that request
 * to the device's email endpoint on port 7627. The reply must hold an envelope root, s:Body and
 * FindSmtpServersResponse; after that, waitForCallBack is called with the same id before the
 * _gateways field is read. createJediFindSmtpServersCompleteRequest builds a separate, header-only
 * envelope for a given message id.
 */
package com.hp.ipg.vca.gdt.wizard.web.services.communicator.jedi;

import com.hp.ipg.vca.gdt.wizard.web.model.DeviceComposite;
import com.hp.ipg.vca.gdt.wizard.web.model.IDevice;
import com.hp.ipg.vca.gdt.wizard.web.model.exceptions.PSDeviceInvalidResponseException;
import com.hp.ipg.vca.gdt.wizard.web.model.exceptions.PSDeviceNotFoundException;
import com.hp.ipg.vca.gdt.wizard.web.services.communicator.AbstractCommunicator;
import com.hp.ipg.vca.gdt.wizard.web.services.utilities.DomHandler;
import com.hp.ipg.vca.gdt.wizard.web.services.utilities.ThrowGdtException;

import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;
import java.util.UUID;

import javax.xml.parsers.ParserConfigurationException;

import org.apache.log4j.Logger;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

public class JediGatewayDom extends AbstractJediCommunicatorDataDom {
    private static final String EMAIL_FIND_SERVICE = ":FindSmtpServers";
    /**
     * Gateways copied into the result of findSMTPServers once waitForCallBack returns; the
     * constructor sets it to null, and while it stays null the result is an empty composite.
     */
    IDevice _gateways;
    Logger _log = Logger.getLogger(getClass());

    public JediGatewayDom(final AbstractCommunicator communicator){
        super(communicator);
        _log.debug("JediGatewayDom constructor");
        _gateways = null;
    }

    public IDevice findSMTPServers() {
        // Returned even when no gateways are found, so callers get an empty composite rather than
        // null when no exception is raised.
        IDevice retDevice = new DeviceComposite();

        try {
            // The same id is sent as the CorrelationId and later passed to waitForCallBack, which
            // ties the asynchronous results to this request.
            String uuid = getUUID();

            //
            // Execute discovery
            //
            DomHandler domHandler = postFindSMTPServersFromDevice(uuid);
            
            // The synchronous reply only acknowledges the request; a missing root, then s:Body,
            // then FindSmtpServersResponse is each reported as an invalid response before any
            // waiting starts.
            Node envNode = domHandler.getDocumentRootNode();
            if (envNode == null) {
                ThrowGdtException.throwit(new PSDeviceInvalidResponseException("no root in the return.  Error condition or miscommunication."));
            }

            Node bodyNode = domHandler.findSubNode("s:Body", envNode);
            if (bodyNode == null) {
                ThrowGdtException.throwit(new PSDeviceInvalidResponseException("no s:Body in the return.  Error condition or miscommunication."));
            }
            
            Node respNode = domHandler.findSubNode("FindSmtpServersResponse", bodyNode);
            if (respNode == null) {
                ThrowGdtException.throwit(new PSDeviceInvalidResponseException("no FindSmtpServersResponse in the return.  Error condition or miscommunication."));
            }
            
            //
            // Wait for discovery to finish. this is done in a callback
            //
        	waitForCallBack(uuid);

            // Read only after waitForCallBack returns, since the results arrive by callback rather
            // than in the reply checked above.
            if (_gateways != null) {
                Iterator iter = _gateways.getIterator();
                while (iter.hasNext()) {
                    IDevice curDevice = (IDevice) iter.next();
                    _log.debug("Found gateway = " + curDevice.show("   "));
                    retDevice.add(curDevice);
                }
            }
        } catch (ParserConfigurationException pce) {
            // Parser, SAX and IO failures from posting or parsing are all rewrapped as
            // PSDeviceInvalidResponseException with the original cause attached.
            ThrowGdtException.throwit(new PSDeviceInvalidResponseException(
                    "ParserConfigurationException caught. no _gateways found.",
                    pce));
        } catch (SAXException se) {
            ThrowGdtException.throwit(new PSDeviceInvalidResponseException(
                    "SAXException caught. no _gateways found.", se));
        } catch (IOException ioe) {
            ThrowGdtException.throwit(new PSDeviceInvalidResponseException(
                    "IOException caught. no _gateways found.", ioe));
        }
        return retDevice;
    }

    private void postFindSMTPServersCompleteMessageToSimulateCallFromDevice(String messageId) {
    }

    protected String createJediFindSmtpServersRequest(final String correlationId){
       	 int port = 7627;
	     String host = _messageLooker.getMessage("host.ip");	     
	     String hostport = _messageLooker.getMessage("host.application.port");
	     if (hostport == null) {
	         hostport = "50123";
	     }
	     
	     String xmlhead = "<s:Envelope xmlns:s=\"http://www.w3.org/2003/05/soap-envelope\" xmlns:a=\"http://schemas.xmlsoap.org/ws/2004/08/addressing\"><s:Header>";
	     String action = "<a:Action s:mustUnderstand=\"1\">http://www.hp.com/schemas/imaging/con/service/email/2009/02/11/FindSmtpServers</a:Action>";
	     String callback = "<h:Callback xmlns:h=\"http://www.hp.com/schemas/imaging/con/bsi/2008/01/21\" " +
	     		"xmlns=\"http://www.hp.com/schemas/imaging/con/bsi/2008/01/21\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\">";
	     String address = "<Address xmlns=\"http://schemas.xmlsoap.org/ws/2004/08/addressing\">";
	     address += "    http://" + host + ":" + hostport + "/com.hp.ipg.vca.gdt.wizard.Application/emailCallback";
	     address += "</Address>";
	     // The correlation id sits in the callback's ReferenceParameters, which under
	     // WS-Addressing the device echoes in messages it sends to that callback address.
	     String refparams = "<ReferenceParameters xmlns=\"http://schemas.xmlsoap.org/ws/2004/08/addressing\"> <CorrelationId xmlns=\"http://www.hp.com/schemas/imaging/con/dssService/2008/03/25\">";
	     refparams += correlationId + "</CorrelationId></ReferenceParameters>";
	     String body2 = "</h:Callback>";
	     // A fresh random MessageID on every call, unlike the correlation id, which the caller
	     // supplies.
	     String messageId = "<a:MessageID>" + UUID.randomUUID() + "</a:MessageID>";
	     String replyTo = "<a:ReplyTo><a:Address>http://schemas.xmlsoap.org/ws/2004/08/addressing/role/anonymous</a:Address></a:ReplyTo>";
	     // The To header names localhost on port 7627, regardless of the device address the
	     // request is actually posted to.
	     String to = "<a:To s:mustUnderstand=\"1\">https://" + "localhost." + ":" + "7627" + "/email</a:To>";
	     String head2 = "</s:Header>";
	     String head3 = "<s:Body xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\"  xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\">";
	     String body = "<FindSmtpServers  " +
	     		"xmlns=\"http://www.hp.com/schemas/imaging/con/service/email/2009/02/11\">" +
	     		"<FailureDetailsWanted xmlns=\"http://www.hp.com/schemas/imaging/con/dictionaries/1.0/\">true</FailureDetailsWanted>";
	     String tail = "</FindSmtpServers>" +
	     		"</s:Body>" +
	     		"</s:Envelope>";
		// Pieces join in document order: header blocks (Action, Callback, MessageID, ReplyTo, To),
		// then the body; nothing is escaped, so host and correlationId go in verbatim.
		String message = xmlhead + action + callback + address + refparams + body2 + messageId + replyTo +  to + head2 + head3 + body + tail;
         return message;
    }

    protected String createJediFindSmtpServersCompleteRequest(final String urlPath,final String messageId) {
        int port = 7627;
        String host = _messageLooker.getMessage("host.ip");
        String xmlhead = "<soap:Envelope xmlns:soap=\"http://www.w3.org/2003/05/soap-envelope\" xmlns:wsm=\"http://schemas.dmtf.org/wbem/wsman/1/wsman.xsd\" xmlns:add=\"http://schemas.xmlsoap.org/ws/2004/08/addressing\">";
        String header = "<soap:Header>";
        String messageIdHead = "<add:MessageID>" + messageId + "</add:MessageID>";
        String replyTo = "<add:ReplyTo><add:Address>http://" + host + urlPath + "</add:Address></add:ReplyTo>";
        String resourceURI = "<add:Action>http://www.hp.com/schemas/imaging/con/service/email/2009/02/11/FindSmtpServers</add:Action><wsm:ResourceURI>urn:hp:imaging:con:service:email:FindSmtpServers</wsm:ResourceURI>";
        String headTo = "<add:To>https://" + host + ":" + port + "/email</add:To>";
        String headTail = "</soap:Header>";
        String bodyHead = "<soap:Body>";

        String body = "</soap:Body>";

        String tail = "</soap:Envelope>";

        String message = xmlhead + header + messageIdHead + replyTo + resourceURI + headTo + headTail + bodyHead + body + tail;
        return message;
    }

    /**
     * this makes the calls and returns the results.
     *
     * @return The response from the Query.
     * @throws ParserConfigurationException
     * @throws org.xml.sax.SAXException
     * @throws java.io.IOException
     */
    private DomHandler postFindSMTPServersFromDevice(String uuid) throws ParserConfigurationException, SAXException, IOException {
        _log.debug("postFindSMTPServersFromDevice for current device");
        DomHandler handler = null;
        		
        InputStream inputStream;
        String xmlRequest = createJediFindSmtpServersRequest(uuid);
        String username = null;
        String password = null;

        String port = "7627";
        username = "admin";
        password = "";

        String hostname = getDevice().getAddress();
        // An empty device address is reported as PSDeviceNotFoundException before anything is
        // posted.
        if (hostname.equals("")) {
            ThrowGdtException.throwit(new PSDeviceNotFoundException("no hostname or ip."));
        }

        String targetUri = HTTPS + hostname + ":" + port + "/" + "email";

        inputStream = getTransport().postSoap(targetUri, hostname, port, xmlRequest, username, password);
        // The reply stream is handed to a DomHandler, whose tree findSMTPServers walks from the
        // root down.
        return new DomHandler(inputStream);
    }

    /**
     * Creates a JediFindSmtpCoordinator keyed on the id and calls get with that same id;
     * findSMTPServers passes the id it placed in the request's CorrelationId.
     */
    private void waitForCallBack(String messageId){
    	JediFindSmtpCoordinator coord = new JediFindSmtpCoordinator(messageId);
        coord.get(messageId);
    }

}
