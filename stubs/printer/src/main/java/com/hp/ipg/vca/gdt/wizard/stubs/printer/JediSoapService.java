/*
 * Stand-in for a network printer, used for running and testing the wizard; not part of the
 * product. This part plays a "Jedi" device's SOAP services on port 7627 (paths /email and
 * /folder): WS-Transfer Get and Put of the resource named by wsm:ResourceURI
 * (urn:hp:imaging:con:service:SERVICE:ServiceName[:Part]) and the FindSmtpServers request.
 *
 * Each service is one document (email:EmailService, folder:FolderService) held in memory. A Get
 * of the service returns the whole document, a Get of a part returns that child element; a Put
 * replaces the whole document or that child with the element sent, so the next Get returns what
 * was written.
 */
package com.hp.ipg.vca.gdt.wizard.stubs.printer;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

class JediSoapService {
	private static final String URI_PREFIX = "urn:hp:imaging:con:service:";
	private static final String TRANSFER_ACTION = "http://schemas.xmlsoap.org/ws/2004/09/transfer/";
	private static final String ENVELOPE_START = "<s:Envelope xmlns:s=\"http://www.w3.org/2003/05/soap-envelope\""
			+ " xmlns:a=\"http://schemas.xmlsoap.org/ws/2004/08/addressing\""
			+ " xmlns:wsm=\"http://schemas.dmtf.org/wbem/wsman/1/wsman.xsd\""
			+ " xmlns:email=\"http://www.hp.com/schemas/imaging/con/service/email/2009/02/11\""
			+ " xmlns:folder=\"urn:stand-in:printer:folder\""
			+ " xmlns:dd=\"http://www.hp.com/schemas/imaging/con/dictionaries/1.0/\""
			+ " xmlns:dd3=\"urn:stand-in:printer:dd3\""
			+ " xmlns:dsd=\"urn:stand-in:printer:dsd\""
			+ " xmlns:security=\"http://www.hp.com/schemas/imaging/con/security/2009/02/11\">";

	private final Logger _log = LoggerFactory.getLogger(getClass());
	/** Service name ("email", "folder") to its document. */
	private final Map<String, Document> _services = new HashMap<String, Document>();

	JediSoapService() throws IOException {
		_services.put("email", Xml.parse("<email:EmailService>"
				+ "<email:ServiceDefaults><dd:SendToEmailEnabled>enabled</dd:SendToEmailEnabled></email:ServiceDefaults>"
				+ "<dsd:SMTPServersWithSettings/>"
				+ "<email:DefaultJob>" + attachmentSettings("standard", "color", "pdf", "300dpi")
				+ "<email:EmailSettings><dd:FromAddress><dd:EmailAddress/><dd:DisplayName/></dd:FromAddress>"
				+ "<dd:EmailSubject/><dd:EmailBodyText/></email:EmailSettings>"
				+ "</email:DefaultJob>"
				+ "<email:PredefinedJobs/>"
				+ "</email:EmailService>"));
		_services.put("folder", Xml.parse("<folder:FolderService>"
				+ "<folder:ServiceDefaults><dsd:FolderServiceEnabled>enabled</dsd:FolderServiceEnabled></folder:ServiceDefaults>"
				+ "<folder:DefaultJob>" + attachmentSettings("standard", "color", "pdf", "300dpi") + "</folder:DefaultJob>"
				+ "<folder:PredefinedJobs/>"
				+ "</folder:FolderService>"));
	}

	private static String attachmentSettings(String size, String color, String type, String resolution) {
		return "<dsd:AttachmentSettings><dd:DSAttachmentSize>" + size + "</dd:DSAttachmentSize>"
				+ "<dd:DSColorPreference>" + color + "</dd:DSColorPreference>"
				+ "<dd:DSFileType>" + type + "</dd:DSFileType>"
				+ "<dd:DSImageResolution>" + resolution + "</dd:DSImageResolution></dsd:AttachmentSettings>";
	}

	/**
	 * Answers one SOAP request posted to /SERVICE.
	 *
	 * @return the reply envelope; a SOAP fault when the request names no resource of this
	 *         service or carries the wrong element
	 */
	synchronized Reply handle(String service, String request) {
		Element envelope;
		try {
			envelope = Xml.parse(request).getDocumentElement();
		} catch (IOException e) {
			return fault(400, "s:Sender", e.getMessage());
		}
		Element header = Xml.childByLocalName(envelope, "Header");
		Element body = Xml.childByLocalName(envelope, "Body");
		if (header == null || body == null) {
			return fault(400, "s:Sender", "no SOAP header or body");
		}
		Element action = Xml.childByLocalName(header, "Action");
		String actionText = action == null ? "" : action.getTextContent().trim();
		List<Element> content = Xml.children(body);

		if (actionText.endsWith("/FindSmtpServers")) {
			_log.debug("{} FindSmtpServers", service);
			return new Reply(200, envelope("<FindSmtpServersResponse xmlns=\"http://www.hp.com/schemas/imaging/con/service/email/2009/02/11\"/>"));
		}
		Element uri = Xml.childByLocalName(header, "ResourceURI");
		String resource = uri == null ? "" : uri.getTextContent().trim();
		String[] parts = resource.startsWith(URI_PREFIX) ? resource.substring(URI_PREFIX.length()).split(":") : new String[0];
		Document document = _services.get(service);
		if (document == null || parts.length < 2 || parts.length > 3 || !parts[0].equals(service)
				|| !document.getDocumentElement().getNodeName().equals(parts[0] + ":" + parts[1])) {
			return fault(404, "s:Sender", "no resource " + resource + " at /" + service);
		}
		String target = parts.length == 3 ? parts[0] + ":" + parts[2] : null;

		if (actionText.equals(TRANSFER_ACTION + "Get")) {
			_log.debug("Get {}", resource);
			Element element = target == null ? document.getDocumentElement() : Xml.child(document.getDocumentElement(), target);
			if (element == null) {
				return fault(404, "s:Sender", "no resource " + resource);
			}
			return new Reply(200, envelope(Xml.text(element)));
		}
		if (actionText.equals(TRANSFER_ACTION + "Put")) {
			_log.debug("Put {}", resource);
			String expected = target == null ? parts[0] + ":" + parts[1] : target;
			if (content.size() != 1 || !content.get(0).getNodeName().equals(expected)) {
				return fault(400, "s:Sender", "a Put of " + resource + " must carry one " + expected);
			}
			if (target == null) {
				document = Xml.documentOf(content.get(0));
				_services.put(service, document);
			} else {
				Node written = document.importNode(content.get(0), true);
				Element old = Xml.child(document.getDocumentElement(), target);
				if (old == null) {
					document.getDocumentElement().appendChild(written);
				} else {
					document.getDocumentElement().replaceChild(written, old);
				}
			}
			Element stored = target == null ? document.getDocumentElement() : Xml.child(document.getDocumentElement(), target);
			return new Reply(200, envelope(Xml.text(stored)));
		}
		return fault(400, "s:Sender", "unsupported action " + actionText);
	}

	private static String envelope(String bodyContent) {
		return ENVELOPE_START + "<s:Header><a:MessageID>uuid:" + UUID.randomUUID() + "</a:MessageID>"
				+ "<a:To>http://schemas.xmlsoap.org/ws/2004/08/addressing/role/anonymous</a:To></s:Header>"
				+ "<s:Body>" + bodyContent + "</s:Body></s:Envelope>";
	}

	private static Reply fault(int status, String code, String reason) {
		return new Reply(status, envelope("<s:Fault><s:Code><s:Value>" + code + "</s:Value></s:Code>"
				+ "<s:Reason><s:Text xml:lang=\"en\">" + Xml.escape(reason) + "</s:Text></s:Reason></s:Fault>"));
	}

	/** An HTTP status with its XML body. */
	static final class Reply {
		final int _status;
		final String _body;

		Reply(int status, String body) {
			_status = status;
			_body = body;
		}
	}
}
