/*
 * Serves canned responses from files under ./target/classes instead of making network calls. It
 * picks the file by matching substrings of the URL and, for posts, of the request text. Every
 * overload without a timeout, and both postSoap methods, route into the two-argument get or the
 * seven-argument post, so those two hold every rule. A URL or request that matches no rule raises
 * an IOException, which lets callers exercise their transport-error paths. The caller owns each
 * returned stream and must close it.
 */
package com.hp.ipg.vca.gdt.wizard.web.services.transports;

import com.hp.ipg.vca.gdt.wizard.web.model.Preconditions;
import com.hp.ipg.vca.gdt.wizard.web.model.util.ResourceKeys;
import com.hp.ipg.vca.gdt.wizard.web.services.utilities.DomHandler;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.commons.httpclient.HttpException;
import org.apache.log4j.Logger;

public class HttpsTransportFake implements IHttpTransport {

	private Logger _log = Logger.getLogger(getClass());
	
	/**
	 * The two-argument get never reads the timeout passed here; only the url decides the response.
	 */
	public InputStream get(String url) throws IOException, HttpException {
		return get(url, ResourceKeys.NORMAL_TIMEOUT_IN_MILLIS);
	}



	public InputStream get(String url, int timeout) throws IOException, HttpException {
		InputStream result = null;
		
		Preconditions.checkNotNull(url);

		_log.debug("Https get " + url);
		
		String fileSource = "";
		// Each test runs contains on the whole URL, so an address string anywhere in it selects
		// the file; three address strings share webpage.txt.
		if ((url.contains("203.0.113.1")) || (url.contains("203.0.113.2")) || (url.contains("203.0.113.3")) ) {
			fileSource = "./target/classes/webpage.txt";
		} else if ((url.contains("203.0.113.4")) || (url.contains("203.0.113.5"))) {
			fileSource = "./target/classes/webpagejedi.txt";
		} else if (url.contains("203.0.113.6")) {
			fileSource = "./target/classes/noaccess.txt";
		} else {
			throw new IOException("Fatal transport error on Get: Faked error");
		}
		
		// The path is relative to the process working directory, so callers must run from the
		// module root; a missing file surfaces as FileNotFoundException, which is an IOException.
		result = new FileInputStream(fileSource);
		
		return result;
	}

	public InputStream post(String url, String address, String port, String request, String username,
			String password) throws IOException, HttpException {
		return post(url, address, port, request, username, password, ResourceKeys.NORMAL_TIMEOUT_IN_MILLIS);
	}

	public InputStream post(String url, String address, String port, String request, String username,
			String password, int timeout) throws IOException, HttpException {
		InputStream result = null;

		// These four must be non-null. username, password and timeout are never read.
		Preconditions.checkNotNull(url);
		Preconditions.checkNotNull(address);
		Preconditions.checkNotNull(port);
		Preconditions.checkNotNull(request);
		
		_log.debug("Https post " + url + ":" + port + "  request=" + request);
		String fileSource = "";
		// These five address strings share one request routing; any other URL fails before the
		// request text is inspected.
		if ((url.contains("203.0.113.1")) || (url.contains("203.0.113.2")) ||
				(url.contains("203.0.113.3")) || (url.contains("203.0.113.5")) || (url.contains("203.0.113.4"))) {
			
			// Branches are tried top to bottom and the first match wins, so specific keys must
			// come before general ones. A Get with :EmailService:ServiceDefaults returns
			// JediEmailEnable.xml because it is tested before the plain :EmailService branch,
			// which would also match. A Put on PredefinedJobs returns the same list file as the
			// Get.
			if (request.contains("Get") && (request.contains(":FolderService:PredefinedJobs"))) {
				fileSource = "./target/classes/JediFolderList.xml";
			} else if (request.contains("Get") && (request.contains(":FolderService:ServiceDefaults"))) {
				fileSource = "./target/classes/JediFolderEnable.xml";
			} else if (request.contains("Put") && (request.contains(":FolderService:PredefinedJobs"))) {
				fileSource = "./target/classes/JediFolderList.xml";
			} else if (request.contains("Get") && (request.contains(":FolderService:DefaultJob"))) {
				fileSource = "./target/classes/JediFolderDefaults.xml";
			} else if (request.contains("Get") && (request.contains(":EmailService:ServiceDefaults"))) {
				fileSource = "./target/classes/JediEmailEnable.xml";
			} else if (request.contains("Get") && (request.contains(":EmailService"))) {
				fileSource = "./target/classes/JediEmailList.xml";
			} else if (request.contains("Put") && (request.contains(":EmailService"))) {
				fileSource = "./target/classes/JediEmailList.xml";
				
			} else if (request.contains("\" DvNumListSpecifiers=\"1\"><DbListSpecifiers><ArgsPubFolder MergeRecType=\"PUBNETFOLDERTYPE\" /></DbListSpecifiers><StdDbRecTypes><DbFolderRec FolderName=\"*\" /></StdDbRecTypes></Request></DbGetFirstRec>")) {
				fileSource = "./target/classes/FolderList.xml";
			}
			else if (request.contains("\"DvNumListSpecifiers=\"1\"><DbListSpecifiers><ArgsPubEmailPDL MergeRecType=\"PUBNETFOLDERPDLTYPE\" /></DbListSpecifiers><StdDbRecTypes><DbFolderPDL RecPDLName =\"S\" /><FolderPDLFolderRecs><DbFolderRec FolderName=\"*\" /></FolderPDLFolderRecs></StdDbRecTypes>/Request></DbGetFirstRec>")) {
				fileSource = "./target/classes/FolderList.xml";
			}
			else if (request.contains("<DbGetNumRecs CommandID=\"130\"><Request DbNumListSpecifiers=\"1\"><DbListSpecifiers><ArgsPubNetFolder MergeRecType=\"PUBNETFOLDERTYPE\" /></DbListSpecifiers><StdDbRecTypes><DbFolderRec /></StdDbRecTypes></Request></DbGetNumRecs>")) {
				fileSource = "./target/classes/FolderListCount.xml";
			}
			else if (request.contains("<DbGetNumRecs CommandID=\"130\"><Request DbNumListSpecifiers=\"1\"><DbListSpecifiers><ArgsPubNetFolder MergeRecType=\"PUBNETFOLDERPDLTYPE\" /></DbListSpecifiers><StdDbRecTypes><DbFolderRec /></StdDbRecTypes></Request></DbGetNumRecs>")) {
				fileSource = "./target/classes/FolderListCount.xml";
			}
			else if (request.contains("<MfpCommands><GetMfpRecordFromDevice CommandID=\"156\"><Request IgnoreMfpOwnership=\"true\" LanguageID=\"255\" /></GetMfpRecordFromDevice></MfpCommands>")) {
				fileSource = "./target/classes/MfpRecord.xml";
			}
			else if (request.contains("<MfpCommands><FindSmtpServers  CommandID=\"150\"><Request/></FindSmtpServers></MfpCommands>")) {
				fileSource = "./target/classes/mfpDiscoverGateway.xml";
			}
			else if (request.contains("CommandID=\"180\"")) {
				fileSource = "./target/classes/commandResult.xml"; 
			}
			else if (request.contains("CommandID=\"128\"")) {
				fileSource = "./target/classes/addResult.xml"; 
			}
			else if (request.contains("CommandID=\"136\"")) {
				fileSource = "./target/classes/removeResult.xml"; 
			}
			else if (request.contains("GetMfpServerIpAddress")) {
				fileSource = "./target/classes/getServer.xml"; 
			}
			else if (request.contains("IsValidMfp")) {
				fileSource = "./target/classes/isvalidmfp.xml"; 
			}
			else {
				throw new IOException("Fatal transport error on Get: Faked error from " + url + " for " + request);
			}
		} else {
			throw new IOException("Fatal transport error on Get: Faked error from " + url);
		}

		// The file is opened twice: once for the stream returned here, and once for a stream that
		// streamToString reads fully and closes, only for logging.
		result = new FileInputStream(fileSource);
		String ss = DomHandler.streamToString(new FileInputStream(fileSource));
		// Each response file must hold at least ten characters, or substring throws
		// StringIndexOutOfBoundsException instead of returning.
		_log.debug("post result = " + ss.substring(0, 10) + "...");
		return result;
	}

	public InputStream postSoap(String url, String address, String port, String request, String username,
			String password, int timeout) throws IOException {
		// The given timeout is replaced by the normal one, and SOAP posts follow exactly the same
		// URL and request routing as post.
		return post(url, address, port, request, username, password, ResourceKeys.NORMAL_TIMEOUT_IN_MILLIS);
	}

	public InputStream postSoap(String url, String address, String port, String request, String username,
			String password) throws IOException {
		return post(url, address, port, request, username, password, ResourceKeys.NORMAL_TIMEOUT_IN_MILLIS);
	}
}
