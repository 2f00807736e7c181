/*
 * Stand-in for a network printer, used for running and testing the wizard; not part of the
 * product. This part plays an "Oz" device's command service at
 * https://ADDRESS/hp/device/this.wjadsdsmp: the form field xml_request carries one command
 * (GetMfpRecordFromDevice, SetMfpRecordInDevice, EnableFeature, GetMfpServerIpAddress,
 * IsValidMfp, FindSmtpServers, DbGetNumRecs, DbGetFirstRec, DbAddRec, DbDeleteRec), and the reply
 * is that command's element holding a Response element with the return code attributes.
 *
 * The device record (MfpRecord) and the folder records (DbFolderRec, kept per MergeRecType) are
 * held in memory: what a Set, EnableFeature, DbAddRec or DbDeleteRec wrote is what the next read
 * returns.
 */
package com.hp.ipg.vca.gdt.wizard.stubs.printer;

import java.io.IOException;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

class OzDsmpService {
	private static final String MFP_ACCESS_RETURN_CODE = "MfpAccessReturnCode";
	private static final String MFP_ACCESS_SUCCESSFUL = "MFP_ACCESS_SUCCESSFUL";
	private static final String DB_ACCESS_RETURN_CODE = "DbAccessReturnCode";
	private static final String DB_SUCCESS = "DB_SUCCESS";
	private static final String DB_ENTRY_NOT_FOUND = "DB_ENTRY_NOT_FOUND";
	private static final String DB_DUPLICATE_ENTRY = "DB_DUPLICATE_ENTRY";
	private static final String DB_INVALID_REQUEST = "DB_INVALID_REQUEST";
	/** No document-server (DSS) manages this device. */
	private static final String NO_SERVER = "0.0.0.0";
	private static final Pattern COMMAND = Pattern.compile("<(\\w+)\\s+CommandID\\s*=\\s*\"(\\d*)\"");

	private final Logger _log = LoggerFactory.getLogger(getClass());
	private final List<String> _smtpServers;
	/** The device record; its document element is MfpRecord. */
	private Document _record;
	/** Folder records: one DbListSpecifier element per MergeRecType, holding DbFolderRec elements. */
	private final Document _database = Xml.newDocument();

	OzDsmpService(List<String> smtpServers) throws IOException {
		_smtpServers = smtpServers;
		_record = Xml.parse("<MfpRecord>"
				+ "<ListOfLicensedFeatures>SCAN_TO_EMAIL SCAN_TO_SIMPLE_FOLDER SCAN_TO_SHARE</ListOfLicensedFeatures>"
				+ "<ListOfEnabledFeatures>SCAN_TO_SIMPLE_FOLDER SCAN_TO_SHARE</ListOfEnabledFeatures>"
				+ "<SendToEmailSettings ColorPreference=\"Color\" FileFormat=\"PDF\" FilesizeAdjustment=\"DS_FILESIZE_STANDARD\""
				+ " Resolution=\"150x150\" DefaultEmailAddress=\"\" DefaultDisplayName=\"\" DefaultEmailSubject=\"\""
				+ " DeviceSMTPGateway=\"0.0.0.0\" DeviceSMTPPort=\"25\" EnableSMTPAuthentication=\"false\""
				+ " SMTPUseUsersCredentials=\"false\" SMTPAuthUserName=\"\" SMTPAuthUserPassword=\"\""
				+ " EmailBodyTextEnabled=\"false\" UseCustomMessage=\"DefaultBodyText\"><CustomBodyMessage/></SendToEmailSettings>"
				+ "<SendToNetworkFolderSettings ColorPreference=\"Color\" FileFormat=\"PDF\""
				+ " FilesizeAdjustment=\"DS_FILESIZE_STANDARD\" Resolution=\"300x300\"/>"
				+ "<NetworkAddressingSettings><LdapAccessInfo ServerName=\"\"/></NetworkAddressingSettings>"
				+ "</MfpRecord>");
		_database.appendChild(_database.createElement("StandInDatabase"));
	}

	/**
	 * Answers one posted command.
	 *
	 * @param xmlRequest the xml_request form field
	 * @return the reply document's text
	 */
	synchronized String handle(String xmlRequest) {
		Element command = null;
		String name;
		String commandId;
		try {
			Element root = Xml.parse(xmlRequest).getDocumentElement();
			command = root.getNodeName().equals("MfpCommands") ? Xml.children(root).get(0) : root;
			name = command.getNodeName();
			commandId = command.getAttribute("CommandID");
		} catch (IOException | IndexOutOfBoundsException e) {
			// Some commands are not well-formed XML; their name still tells what is asked.
			Matcher matcher = COMMAND.matcher(xmlRequest);
			if (!matcher.find()) {
				return reply("MfpCommands", "", MFP_ACCESS_RETURN_CODE, "MFP_INVALID_COMMAND");
			}
			name = matcher.group(1);
			commandId = matcher.group(2);
		}
		_log.debug("command {}", name);
		Element request = command == null ? null : Xml.child(command, "Request");

		if (name.equals("GetMfpRecordFromDevice")) {
			return reply(name, commandId, MFP_ACCESS_RETURN_CODE, MFP_ACCESS_SUCCESSFUL, _record.getDocumentElement());
		}
		if (name.equals("SetMfpRecordInDevice")) {
			Element record = request == null ? null : Xml.child(request, "MfpRecord");
			if (record == null) {
				return reply(name, commandId, MFP_ACCESS_RETURN_CODE, "MFP_INVALID_REQUEST");
			}
			_record = Xml.documentOf(record);
			return reply(name, commandId, MFP_ACCESS_RETURN_CODE, MFP_ACCESS_SUCCESSFUL);
		}
		if (name.equals("EnableFeature")) {
			Element record = request == null ? null : Xml.child(request, "MfpRecord");
			Element enabled = record == null ? null : Xml.child(record, "ListOfEnabledFeatures");
			if (enabled == null) {
				return reply(name, commandId, MFP_ACCESS_RETURN_CODE, "MFP_INVALID_REQUEST");
			}
			Xml.child(_record.getDocumentElement(), "ListOfEnabledFeatures").setTextContent(enabled.getTextContent());
			return reply(name, commandId, MFP_ACCESS_RETURN_CODE, MFP_ACCESS_SUCCESSFUL);
		}
		if (name.equals("GetMfpServerIpAddress")) {
			return reply(name, commandId, MFP_ACCESS_RETURN_CODE, MFP_ACCESS_SUCCESSFUL, "ServerIpAddress", NO_SERVER);
		}
		if (name.equals("IsValidMfp")) {
			return reply(name, commandId, MFP_ACCESS_RETURN_CODE, MFP_ACCESS_SUCCESSFUL);
		}
		if (name.equals("FindSmtpServers")) {
			Document reply = replyDocument(name, commandId, MFP_ACCESS_RETURN_CODE, MFP_ACCESS_SUCCESSFUL);
			// The servers this device finds on its network: those it was started with.
			Xml.child(reply.getDocumentElement(), "Response").setTextContent(String.join(" ", _smtpServers));
			return Xml.text(reply);
		}
		if (name.startsWith("Db")) {
			return database(name, commandId, request);
		}
		return reply(name, commandId, MFP_ACCESS_RETURN_CODE, "MFP_INVALID_COMMAND");
	}

	private String database(String name, String commandId, Element request) {
		Element specifiers = request == null ? null : Xml.child(request, "DbListSpecifiers");
		Element specifier = specifiers == null || Xml.children(specifiers).isEmpty() ? null : Xml.children(specifiers).get(0);
		Element types = request == null ? null : Xml.child(request, "StdDbRecTypes");
		Element asked = types == null ? null : Xml.child(types, "DbFolderRec");
		if (specifier == null || asked == null) {
			return reply(name, commandId, DB_ACCESS_RETURN_CODE, DB_INVALID_REQUEST);
		}
		Element records = records(specifier.getAttribute("MergeRecType"));
		List<Element> stored = Xml.children(records);

		if (name.equals("DbGetNumRecs")) {
			return reply(name, commandId, DB_ACCESS_RETURN_CODE, DB_SUCCESS, "DbNumRecs", "" + stored.size());
		}
		if (name.equals("DbGetFirstRec")) {
			String folderName = asked.getAttribute("FolderName");
			int wanted;
			try {
				wanted = Integer.parseInt(request.getAttribute("DbNumRecs"));
			} catch (NumberFormatException e) {
				return reply(name, commandId, DB_ACCESS_RETURN_CODE, DB_INVALID_REQUEST);
			}
			Document reply = Xml.newDocument();
			Element list = reply.createElement("StdDbRecTypes");
			for (Element record : stored) {
				if (list.getChildNodes().getLength() < wanted
						&& (folderName.equals("*") || folderName.equals(record.getAttribute("FolderName")))) {
					list.appendChild(reply.importNode(record, true));
				}
			}
			int found = list.getChildNodes().getLength();
			return reply(name, commandId, DB_ACCESS_RETURN_CODE, found == 0 ? DB_ENTRY_NOT_FOUND : DB_SUCCESS,
					"DbNumRecs", "" + found, list);
		}
		Element same = null;
		for (Element record : stored) {
			if (record.getAttribute("FolderName").equals(asked.getAttribute("FolderName"))) {
				same = record;
			}
		}
		if (name.equals("DbAddRec")) {
			if (same != null) {
				return reply(name, commandId, DB_ACCESS_RETURN_CODE, DB_DUPLICATE_ENTRY);
			}
			records.appendChild(_database.importNode(asked, true));
			return reply(name, commandId, DB_ACCESS_RETURN_CODE, DB_SUCCESS, "DbNumRecs", "1");
		}
		if (name.equals("DbDeleteRec")) {
			if (same == null) {
				return reply(name, commandId, DB_ACCESS_RETURN_CODE, DB_ENTRY_NOT_FOUND);
			}
			records.removeChild(same);
			return reply(name, commandId, DB_ACCESS_RETURN_CODE, DB_SUCCESS, "DbNumRecs", "1");
		}
		return reply(name, commandId, DB_ACCESS_RETURN_CODE, DB_INVALID_REQUEST);
	}

	/** The DbListSpecifier element holding the records of this MergeRecType; made when first used. */
	private Element records(String mergeRecType) {
		for (Element specifier : Xml.children(_database.getDocumentElement())) {
			if (specifier.getAttribute("MergeRecType").equals(mergeRecType)) {
				return specifier;
			}
		}
		Element specifier = _database.createElement("DbListSpecifier");
		specifier.setAttribute("MergeRecType", mergeRecType);
		_database.getDocumentElement().appendChild(specifier);
		return specifier;
	}

	/**
	 * Builds COMMAND(CommandID)/Response with the given attribute name/value pairs, followed by
	 * any nodes to copy into the Response.
	 */
	private static String reply(String command, String commandId, Object... attributesThenContent) {
		return Xml.text(replyDocument(command, commandId, attributesThenContent));
	}

	private static Document replyDocument(String command, String commandId, Object... attributesThenContent) {
		Document reply = Xml.newDocument();
		Element root = reply.createElement(command);
		root.setAttribute("CommandID", commandId);
		reply.appendChild(root);
		Element response = reply.createElement("Response");
		root.appendChild(response);
		int i = 0;
		for (; i + 1 < attributesThenContent.length && attributesThenContent[i] instanceof String; i += 2) {
			response.setAttribute((String) attributesThenContent[i], (String) attributesThenContent[i + 1]);
		}
		for (; i < attributesThenContent.length; i++) {
			response.appendChild(reply.importNode((Node) attributesThenContent[i], true));
		}
		return reply;
	}
}
