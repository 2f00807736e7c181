/*
 * Reads a device's email service configuration as SOAP XML, turns its SMTP gateway and quick set
 * entries into EmailGateway and EmailQuickSet objects, and applies caller edits back to that XML
 * before sending it to the device. Two trees are kept: the inherited _dom holds the whole
 * email:EmailService record and receives every gateway and quick set edit, while _emailEnableDom
 * caches the email:ServiceDefaults record that carries the dd:SendToEmailEnabled flag. The
 * constructor fetches both, so the read methods work on device data from the start. Edits only
 * change _dom in memory until writeEmailDomToDevice serializes the email:EmailService node and
 * puts it back, after which updateEmailQuickSets puts an enabled flag through the separate
 * ServiceDefaults resource. Every device exchange builds its request with createJediRequest, posts
 * it through the transport and parses the reply into a new DomHandler, with checked failures
 * passed to ThrowGdtException.throwit as wrapped exceptions.
 */
package com.hp.ipg.vca.gdt.wizard.web.services.communicator.jedi;

import com.hp.ipg.vca.gdt.wizard.web.model.EmailGateway;
import com.hp.ipg.vca.gdt.wizard.web.model.EmailQuickSet;
import com.hp.ipg.vca.gdt.wizard.web.model.exceptions.PSDeviceConfigureException;
import com.hp.ipg.vca.gdt.wizard.web.model.exceptions.PSDeviceInvalidResponseException;
import com.hp.ipg.vca.gdt.wizard.web.model.exceptions.PSDeviceNotFoundException;
import com.hp.ipg.vca.gdt.wizard.web.model.exceptions.PSDeviceNotRespondingException;
import com.hp.ipg.vca.gdt.wizard.web.services.communicator.AbstractCommunicator;
import com.hp.ipg.vca.gdt.wizard.web.services.utilities.DnsService;
import com.hp.ipg.vca.gdt.wizard.web.services.utilities.DomHandler;
import com.hp.ipg.vca.gdt.wizard.web.services.utilities.ThrowGdtException;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.crypto.dsig.TransformException;
import javax.xml.parsers.ParserConfigurationException;

import org.apache.log4j.Logger;
import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

/**
 * List of email gateways from the device, plus some tools to update and retrieve.
 * 
 */
public class JediEmailDom extends AbstractJediCommunicatorDataDom
{
    /**
     * Enable state read from the device in the constructor; the true initializer is overwritten
     * there, and setEnabled has no other caller, so forceEnabledFeature does not change this
     * field.
     */
    private boolean _enabled = true;
	/**
	 * Cached reply of the ServiceDefaults Get, filled lazily by readEmailEnable and reused by
	 * getEnabledStatus and postPutEmailEnableToDevice, so the enable flag is edited in this cached
	 * tree rather than in a fresh copy.
	 */
	private DomHandler _emailEnableDom;
    
    private Logger _log = Logger.getLogger(getClass());

    public JediEmailDom(AbstractCommunicator theCommunicator)
    {
        super(theCommunicator);
        // Fetches ServiceDefaults once, caching it in _emailEnableDom, and records whether
        // dd:SendToEmailEnabled reads exactly "enabled".
        setEnabled(getEnabledStatus());
        // Fetches the full EmailService record into the inherited _dom, which every gateway and
        // quick set method below reads and edits; construction therefore makes two device round
        // trips.
        _dom = readEmailRecord();
    }
    
    /*
     * Call to enforce Email Enabled Feature on Device via POST
     */
    public void forceEnabledFeature()
    {
    	_log.debug("Force Email Feature Enable.");

        try {
       		// Only ensures _emailEnableDom is loaded; the returned flag is not used, and the
       		// feature is put as enabled whatever it says.
       		getEnabledStatus();
       		// Sets dd:SendToEmailEnabled to "enabled" in the cached ServiceDefaults tree and puts
       		// that record; the reply DomHandler is dropped.
       		postPutEmailEnableToDevice(true);
		} catch (ParserConfigurationException e) {
    		// Each checked failure of the put is wrapped as PSDeviceNotRespondingException naming
    		// the exception type and the device address.
    		ThrowGdtException.throwit(new PSDeviceNotRespondingException(
    				"ParseConfiguratonException: "
    				+ "Response from " + getDevice().getAddress(),e));
		} catch (SAXException e) {
    		ThrowGdtException.throwit(new PSDeviceNotRespondingException(
    				"SAXException: "
    				+ "Response from " + getDevice().getAddress(),e));
		} catch (IOException e) {
    		ThrowGdtException.throwit(new PSDeviceNotRespondingException(
    				"IOException: "
    				+ "Response from " + getDevice().getAddress(),e));
		}
    	
    }    
    
    /*
     * Get current list of email gateways
     */
    public List<EmailGateway> getEmailGateways()
    {
        String hostName;
        String address;

        List<EmailGateway> results = new ArrayList<EmailGateway>();
        // findEmailServers reports PSDeviceInvalidResponseException when the record has no
        // dsd:SMTPServersWithSettings.
        Node servers = this.findEmailServers();

        // for each record in servers, create a new EmailGateway object.
        List<Node> mailServers = _dom.findSubNodeArray( "dsd:SMTPServerSettings", servers);
        // One EmailGateway per dsd:SMTPServerSettings child, in document order; an empty server
        // list yields an empty result list.
        for( Node aMailServer : mailServers )
        {
        	// Reset for each server so one entry's address or host name never carries over into
        	// the next gateway.
        	address = "";
        	hostName = "";
            Node hostOrAddress = _dom.findSubNode("dd:NetworkID", aMailServer);

            if( hostOrAddress!=null )
            {
                String ad = hostOrAddress.getTextContent();
                // The single dd:NetworkID text fills exactly one field: text DnsService judges an
                // IP address goes to address, anything else such as a host name goes to hostName,
                // and a missing node leaves both empty.
                if( DnsService.isIpAddress(ad) )
                    address = ad;
                else
                	hostName = ad;
            }
            
            // Port defaults to 25 when dd:Port is absent; present text that is not a plain decimal
            // integer, for example " 25" with a leading space, makes parseInt throw
            // NumberFormatException.
            int port = 25;
            Node portNode = _dom.findSubNode("dd:Port", aMailServer);
            if( portNode!=null )
            {
                port = Integer.parseInt(portNode.getTextContent());
            }
            
            boolean authenticated = false;
            String userName = "";
            String password = "";
            Node authenticatedNode = _dom.findSubNode("dd:ServerRequiresAuthentication", aMailServer);
            // Only the exact, case-sensitive text "true" marks the server as authenticated; "True"
            // or a missing node leaves it false and skips the credential lookup entirely.
            if( authenticatedNode!=null  && authenticatedNode.getTextContent().equals("true") )
            {
            	authenticated = true;
            	 // Reuses the variable to walk AuthenticationSettings, then
            	 // SimpleAuthenticationSettings, then dd:UserName; any missing level leaves
            	 // userName empty while authenticated stays true.
            	 authenticatedNode = _dom.findSubNode("AuthenticationSettings", aMailServer);
            	 if( authenticatedNode!=null )
            	 {
            		 Node simpleAuth = _dom.findSubNode("SimpleAuthenticationSettings", authenticatedNode);
            		 if( simpleAuth!=null )
            		 {
                		 Node userNameNode = _dom.findSubNode("dd:UserName", simpleAuth);
                		 if( userNameNode!=null )
                		 {
                			 userName = userNameNode.getTextContent();
                			 // The password is always returned empty; only the user name is read
                			 // back from the device record.
                			 password = "";
                		 }
            		 }
            	 }
            }
            
            // Fields the record does not carry get fixed values: empty description, port not
            // locked, no SSL or TLS, and a modifiable identifier.
            EmailGateway gateway = new EmailGateway();
            gateway.setDescription("");
            gateway.getGatewayDevice().setIPAddress(address);
            gateway.getGatewayDevice().setHostName(hostName);
            gateway.setPort(port);
            gateway.setPortLocked(false);
            gateway.setIsSSL(false);
            gateway.setIsTLS(false);
            gateway.setUserName(userName);
            gateway.setPassword(password);
            gateway.setAuthenicated(authenticated);
            gateway.setIdentifierModifiable(true);
            results.add(gateway);
        }

        return results;
    }

    /*
     * Get current list of email quicksets
     */
    public List<EmailQuickSet> getEmailQuicksets()
    {
        List<EmailQuickSet> emailQuickSets = new ArrayList<EmailQuickSet>();
        String name;
        String description;
        
        // Missing s:Body or email:EmailService is reported as PSDeviceInvalidResponseException by
        // findEmailServiceNode.
        Node emailservice = this.findEmailServiceNode();
        Node defaultJobNode = _dom.findSubNode("email:DefaultJob", emailservice);
        if( defaultJobNode==null )
        	ThrowGdtException.throwit(
            		new PSDeviceInvalidResponseException(
    				"no \"email:DefaultJob\" in the return.  Error condition or miscommunication."));
        
        // Add Default settings:
        name = "Default";
        description = "Default";
        // The default job always comes first, named and described "Default" with the default flag
        // set, so callers find it at index 0.
        emailQuickSets.add(this.getEmailQuickSetData(defaultJobNode, name, description, /* default */true));
        
        // An absent email:PredefinedJobs is reported even though the default job has already been
        // read.
        Node predefinedJobsNode = _dom.findSubNode("email:PredefinedJobs", emailservice);
        if( predefinedJobsNode==null )
        	ThrowGdtException.throwit(
            		new PSDeviceInvalidResponseException(
    				"no \"email:PredefinedJobs\" in the return.  Error condition or miscommunication."));
        
        

        // for each predefined job, create a new EmailQuickSet object.
        List<Node> predefinedJobs = _dom.findSubNodeArray("email:PredefinedJob", predefinedJobsNode);
        // Predefined jobs follow in document order; dd:Name and dd:Description are optional and
        // fall back to empty strings, as both do when dsd:DisplaySettings is missing.
        for( Node aPredefinedJob : predefinedJobs )
        {
            description = "";
            name = "";
            Node displaySettings = _dom.findSubNode("dsd:DisplaySettings", aPredefinedJob);
            if( displaySettings!= null )
            {
	            Node nameNode = _dom.findSubNode("dd:Name",displaySettings);
	            if( nameNode!=null )
	            	name = nameNode.getTextContent();
	            
	            Node descriptionNode = _dom.findSubNode("dd:Description", displaySettings);
	            if( descriptionNode!=null )
	            	description = descriptionNode.getTextContent();            
            }
            // getEmailQuickSetData marks each quick set built here as UNMODIFIED.
            emailQuickSets.add(this
                    .getEmailQuickSetData(aPredefinedJob, name, description, /* default */false));
        } 
        return emailQuickSets;
    }

    /*
     * Get is Email Feature is Enabled attribute
     */
    public boolean isEnabled()
    {
        // Returns the flag captured at construction; it is not re-read from the device.
        return _enabled;
    }

    /*
     * 
     * Basic update contents of server list with this list.
     * 
     */
    public void updateEmailGateways(List<EmailGateway> gateways)
    {
    	// The returned list is not used; the call repeats the server lookups, so a record without
    	// dsd:SMTPServersWithSettings is reported before any gateway is touched.
    	getEmailGateways();

        for(EmailGateway gateway : gateways )
        {
        	// Only gateways flagged by isAddStatus are applied; all others are skipped, and this
        	// method never deletes a server from the device list.
        	if( gateway.isAddStatus())
        	{
        		// try to find it in the dom...
    	        Node existingGateway = findExistingGateway(gateway);
    	        // Matching is by exact dd:NetworkID text against the gateway address, so a server
    	        // written on the device in a different spelling is not found and gets added as a
    	        // new entry.
    	        if( existingGateway!= null )
    	        	this.modifyGateway(existingGateway, gateway);
    	        else
                	this.addGateway(gateway);
        		
                // Send each new gateway to the device as it is created.
            	this.writeEmailDomToDevice();
        	}
        } 
    }

    /**
     * Copies a default quick set's values into email:DefaultJob of _dom in place; nothing is sent
     * here, so a caller other than updateEmailQuickSets has to write _dom afterwards.
     */
    public void updateEmailQuicksetDefaults(EmailQuickSet defaultData)
    {
        Node emailservice = this.findEmailServiceNode();

        Node emailDefaultJobNode = _dom.findSubNode("email:DefaultJob", emailservice);
        // DefaultJob and its dsd:AttachmentSettings are required, and each absence is reported as
        // PSDeviceInvalidResponseException.
        if( emailDefaultJobNode==null )
        	ThrowGdtException.throwit(
            		new PSDeviceInvalidResponseException(
            		"no \"email:DefaultJob\" in the return.  Error condition or miscommunication."));

        Node attachmentSettings = _dom.findSubNode("dsd:AttachmentSettings", emailDefaultJobNode);
        if( attachmentSettings==null )
        	ThrowGdtException.throwit(
            		new PSDeviceInvalidResponseException(
            		"no \"dsd:AttachmentSettings\" in the return.  Error condition or miscommunication."));

        // The four attachment values are only overwritten where their element already exists; a
        // missing one is not created and the new value for it is dropped.
        Node DSAttachmentSizeNode = _dom.findSubNode("dd:DSAttachmentSize",attachmentSettings);
        if( DSAttachmentSizeNode!=null )
        	DSAttachmentSizeNode.setTextContent(defaultData.getQuality());
	            
        Node DSColorPreferenceNode = _dom.findSubNode("dd:DSColorPreference", attachmentSettings);
        if( DSColorPreferenceNode!=null )
    		DSColorPreferenceNode.setTextContent(defaultData.getScanType());            
    	
        Node DSFileTypeNode = _dom.findSubNode("dd:DSFileType", attachmentSettings);
        if( DSFileTypeNode!=null )
        	DSFileTypeNode.setTextContent(defaultData.getDocumentType());
        
        Node DSImageResolutionNode = _dom.findSubNode("dd:DSImageResolution", attachmentSettings);
        if( DSImageResolutionNode!=null )
        	DSImageResolutionNode.setTextContent(defaultData.getResolution());
        
        // Without email:EmailSettings the sender, subject and body are left untouched.
        Node EmailSettingsNode = _dom.findSubNode("email:EmailSettings", emailDefaultJobNode);
        if( EmailSettingsNode!=null )
        {
            // dd:FromAddress
	            Node FromAddressNode = _dom.findSubNode("dd:FromAddress", EmailSettingsNode);
	            if( FromAddressNode!=null )
	            {
	            	// An existing dd:EmailAddress is overwritten and a missing one is appended, so
	            	// the from address is always written when dd:FromAddress exists.
	            	Node EmailAddressNode = _dom.findSubNode("dd:EmailAddress", FromAddressNode); 
	            	if( EmailAddressNode!=null )
	            		EmailAddressNode.setTextContent(defaultData.getEmailFromAddress());
	            	else {
		            	Element EmailAddressElement = _dom.getDocument().createElement("dd:EmailAddress");
		            	EmailAddressElement.setTextContent(defaultData.getEmailFromAddress());
		            	FromAddressNode.appendChild(EmailAddressElement);
	            	}
		            	
	            	// The display name is only updated, never created.
	            	Node DisplayNameNode = _dom.findSubNode("dd:DisplayName", FromAddressNode);
	            	if( DisplayNameNode!=null )
	            		DisplayNameNode.setTextContent(defaultData.getEmailFromName());
	            } else {
	            	
	            	Element EmailAddressElement;
	            	// When dd:FromAddress is absent it is built with the address only;
	            	// getEmailFromName is not written in this branch.
	            	Element FromAddressElement = _dom.getDocument().createElement("dd:FromAddress");
	            	EmailSettingsNode.appendChild(FromAddressElement);
	            	EmailAddressElement = _dom.getDocument().createElement("dd:EmailAddress");
	            	EmailAddressElement.setTextContent(defaultData.getEmailFromAddress());
	            	FromAddressElement.appendChild(EmailAddressElement);
	            }

        
            // Subject and body, like the attachment values, are updated only if their elements
            // already exist.
            Node EmailSubjectNode = _dom.findSubNode("dd:EmailSubject", EmailSettingsNode);
            if( EmailSubjectNode!=null )
            	EmailSubjectNode.setTextContent(defaultData.getEmailSubjectText());
            
            Node EmailBodyTextNode = _dom.findSubNode("dd:EmailBodyText", EmailSettingsNode);
            if( EmailBodyTextNode!=null )
            	EmailBodyTextNode.setTextContent(defaultData.getEmailBodyText());
        }
    }
    /*
     * update quick set contents with this list.
     */
    public void updateEmailQuickSets( List<EmailQuickSet> emailQuickSets)
    {
    	// Set once any quick set was added, modified or removed; it decides whether the single
    	// write and enable at the end happen.
    	boolean updatedToDevice = false;
    	
        for(EmailQuickSet quickSet : emailQuickSets )
        {
            EmailQuickSet.QuickSetStatus status = quickSet.getStatus();
            String quickSetString = "";
            
            try
            {
                Object ticket = null;

                switch( status )
                {
                    // A modification removes the job with the same name and builds it again, which
                    // also keeps addEmailQuickSet's duplicate-name check from rejecting it; for
                    // the default quick set the remove returns at once and the add updates
                    // DefaultJob in place.
                    case MODIFIED:
                    	removeEmailQuickSet( quickSet );
                    	addEmailQuickSet( quickSet );
                    	updatedToDevice = true;
                        break;

                    case ADD:
                    	addEmailQuickSet( quickSet );
                    	updatedToDevice = true;
                        break;

                    // Removing a name that is not on the device changes nothing in _dom but still
                    // triggers the write below.
                    case REMOVE:
                    	removeEmailQuickSet( quickSet );
                    	updatedToDevice = true;
                        break;

                    default:
                        // ignore unmodified
                        break;
                }
            }
            catch (DOMException ie)
            {
            	// DOM errors during an edit are wrapped as PSDeviceConfigureException naming the
            	// quick set.
            	ThrowGdtException.throwit(new PSDeviceConfigureException(
    					"EmailQuickSet DOMException. "
    					+ quickSet.getName()));
            }
        }
        // Input holding only unmodified quick sets, or an empty list, sends nothing and leaves the
        // feature flag alone.
        if( updatedToDevice == true )
        {
    		// The whole email:EmailService node is put once for all edits, and the enable flag is
    		// then put as a separate request.
    		writeEmailDomToDevice();
    		// Now that the changes are written to the device, turn on the feature.
    		forceEnabledFeature();
        }
    }



    /**
     * Adds one quick set to _dom: the default one is merged into DefaultJob, and any other is
     * appended as a new email:PredefinedJob unless a job with the same dd:Name already exists.
     */
    private void addEmailQuickSet(EmailQuickSet es)
    {
    	if( es.isDefault() )
    	{
    		updateEmailQuicksetDefaults(es);
    	} else {
            // Find Node For Quick Set on Device
            Node foundJobNode = null;
            
        	// Look for an existing job with the same name 
        	Node predefinedJobsNode = findPredefinedJobsNode();
            // All jobs are scanned; matching is exact and case-sensitive against es.getName(), and
            // jobs lacking DisplaySettings or Name are skipped.
            List<Node> predefinedJobs = _dom.findSubNodeArray("email:PredefinedJob", predefinedJobsNode);
            
            for( Node aPredefinedJob : predefinedJobs )
            {
            	Node displaySettingsNode = _dom.findSubNode("dsd:DisplaySettings", aPredefinedJob);
                if( displaySettingsNode!=null )
                {
    	                Node nameNode = _dom.findSubNode("dd:Name",displaySettingsNode);
    	                if( nameNode!=null )
    	                {
    	                	String quickSetName = nameNode.getTextContent();
    	                	if( es.getName().equals(quickSetName) )
    	                		foundJobNode = aPredefinedJob;
    	                }	            
                }
            }
            // A duplicate name is reported as PSDeviceConfigureException naming the device; adding
            // "Scan" while a job named "Scan" exists fails, while "scan" would be added.
            if( foundJobNode != null )
            	ThrowGdtException.throwit(
	            		new PSDeviceConfigureException(
	    				"EmailQuickSet " +	es.getName() + " already exists on " + getDevice().getAddress()));
            
    		createNewEmailQuickSet(es);
    	}
    }

    /**
     * Appends a new dsd:SMTPServerSettings holding NetworkID, Port, ServerRequiresAuthentication
     * and dd:UseMFPUsersCredentials "false"; with authentication an AuthenticationSettings block
     * with credential type, user name and password is placed before that last element.
     */
    private void addGateway(EmailGateway gateway)
    {
        Node servers = this.findEmailServers();
        
        Document localDoc = _dom.getDocument();
        // Create SMTP Server Settings Node & child elements
        Element smtpServerSettingsElement = localDoc.createElement("dsd:SMTPServerSettings");
        // The element is attached to the server list first and filled afterwards; its children
        // appear in the order they are appended below.
        servers.appendChild(smtpServerSettingsElement);
        Element NetworkIDElement = localDoc.createElement("dd:NetworkID");
        NetworkIDElement.setTextContent(gateway.getGatewayDevice().getAddress());
    	smtpServerSettingsElement.appendChild(NetworkIDElement);
        Element PortElement = localDoc.createElement("dd:Port");
    	// The int port becomes decimal text, so port 587 is written as "587".
    	PortElement.setTextContent(""+gateway.getPort());
    	smtpServerSettingsElement.appendChild(PortElement);
    	Element ServerRequiresAuthenticationElement = localDoc.createElement("dd:ServerRequiresAuthentication");
    	smtpServerSettingsElement.appendChild(ServerRequiresAuthenticationElement);
    	if( gateway.isAuthenicated() )
    	{
    		ServerRequiresAuthenticationElement.setTextContent("true");
    		Element AuthenticationSettingsElement = localDoc.createElement("AuthenticationSettings");
    		// AuthenticationSettings, CredentialType and SimpleAuthenticationSettings are created
    		// without a prefix and sit under this element's own xmlns attribute, while dd:UserName
    		// and dd:Password inside keep their prefix.
    		AuthenticationSettingsElement.setAttribute("xmlns","http://www.hp.com/schemas/imaging/con/security/2009/02/11");
    		smtpServerSettingsElement.appendChild(AuthenticationSettingsElement);
    		Element CredentialTypeElement = localDoc.createElement("CredentialType");
    		CredentialTypeElement.setTextContent("hp_simple_v1");
    		AuthenticationSettingsElement.appendChild(CredentialTypeElement);
    		Element SimpleAuthenticationSettingsElement = localDoc.createElement("SimpleAuthenticationSettings");
    		AuthenticationSettingsElement.appendChild(SimpleAuthenticationSettingsElement);
    		Element UserNameElement = localDoc.createElement("dd:UserName");
    		UserNameElement.setTextContent(gateway.getUserName());
    		SimpleAuthenticationSettingsElement.appendChild(UserNameElement);
    		Element PasswordElement = localDoc.createElement("dd:Password");
    		PasswordElement.setTextContent(gateway.getPassword());
    		SimpleAuthenticationSettingsElement.appendChild(PasswordElement);
    		Element UseMFPUsersCredentialsElement = localDoc.createElement("dd:UseMFPUsersCredentials");
    		UseMFPUsersCredentialsElement.setTextContent("false");
    		// dd:UseMFPUsersCredentials is "false" in both branches; here it follows the
    		// authentication block.
    		smtpServerSettingsElement.appendChild(UseMFPUsersCredentialsElement);
    	} else {
    		ServerRequiresAuthenticationElement.setTextContent("false");
    		Element UseMFPUsersCredentialsElement = localDoc.createElement("dd:UseMFPUsersCredentials");
    		UseMFPUsersCredentialsElement.setTextContent("false");
    		smtpServerSettingsElement.appendChild(UseMFPUsersCredentialsElement);
    	}

    }

    /**
     * Serializes the email:EmailService node of _dom into the body text for the record Put.
     */
    private String createEmailContentsForUpdate() throws ParserConfigurationException,
    	TransformException
    {
    	Node emailservice = findEmailServiceNode();
    	
    	String contents = DomHandler.xmlToString(emailservice);
    	// Drops every character up to and including the first '>' of the serialized text; if there
    	// is none, indexOf gives -1, so substring(0) keeps the whole string.
    	contents = contents.substring(contents.indexOf('>',0)+1);
    	
    	return contents;
    }
    
    /**
     * Sets dd:SendToEmailEnabled in the given ServiceDefaults tree to "enabled" or "disabled" and
     * returns that email:ServiceDefaults node as text for a Put; the tree passed in is changed in
     * place.
     */
    private String createEmailEnableContents( DomHandler domHandler, boolean enable )
    {
    	Node defaultsNode = findServiceDefaults(domHandler);
    	
    	Node enabledNode = domHandler.findSubNode("dd:SendToEmailEnabled", defaultsNode);
    	
    	if( enabledNode==null )
            ThrowGdtException.throwit(
                    new PSDeviceInvalidResponseException(
                    		"no \"dd:SendToEmailEnabled\" in the return.  "+
                    		"Error condition or miscommunication."));
    	
    	if( enable )
    		enabledNode.setTextContent("enabled");
    	else
    		enabledNode.setTextContent("disabled");    		
	
    	String contents = DomHandler.xmlToString(defaultsNode);
    	// Same trim as in createEmailContentsForUpdate: text through the first '>' is removed, or
    	// nothing when no '>' occurs.
    	contents = contents.substring(contents.indexOf('>',0)+1);
    	return contents;
    }

	/**
	 * Builds a complete email:PredefinedJob with children in this order: an empty
	 * dd:DeviceJobName, dsd:AttachmentSettings, email:EmailSettings with its nested
	 * dd:FromAddress, then dsd:DisplaySettings. The quick set name is written twice, as the
	 * attachment dd:FileName and as the display dd:Name that later lookups match on.
	 */
	private void createNewEmailQuickSet(EmailQuickSet inQuickSet )
    {
        Node PredefinedJobsNode = findPredefinedJobsNode();

        Document localDoc = _dom.getDocument();

        Element predefinedJobElement = localDoc.createElement("email:PredefinedJob");
        // Appended at the end, so a new job follows all existing ones when the list is read back.
        PredefinedJobsNode.appendChild(predefinedJobElement);
        
        Element DeviceJobNameElement = localDoc.createElement("dd:DeviceJobName");
        predefinedJobElement.appendChild(DeviceJobNameElement);

        // Build AttachmentSettings
        Element AttachmentSettingsElement = localDoc.createElement("dsd:AttachmentSettings");
        predefinedJobElement.appendChild(AttachmentSettingsElement );

        Element DSAttachmentSizeElement = localDoc.createElement("dd:DSAttachmentSize");
        DSAttachmentSizeElement.setTextContent(inQuickSet.getQuality());
        AttachmentSettingsElement.appendChild(DSAttachmentSizeElement);
        Element DSColorPreferenceElement = localDoc.createElement("dd:DSColorPreference");
        DSColorPreferenceElement.setTextContent(inQuickSet.getScanType());
        AttachmentSettingsElement.appendChild(DSColorPreferenceElement);
        Element DSFileTypeElement = localDoc.createElement("dd:DSFileType");
        DSFileTypeElement.setTextContent(inQuickSet.getDocumentType());
        AttachmentSettingsElement.appendChild(DSFileTypeElement);
        Element DSImageResolutionElement = localDoc.createElement("dd:DSImageResolution");
        DSImageResolutionElement.setTextContent(inQuickSet.getResolution());
        AttachmentSettingsElement.appendChild(DSImageResolutionElement);	
        Element FileNameElement = localDoc.createElement("dd:FileName");
        FileNameElement.setTextContent(inQuickSet.getName());
        AttachmentSettingsElement.appendChild(FileNameElement);

		// Build EmailSettings
        Element EmailSettingsElement = localDoc.createElement("email:EmailSettings");
        predefinedJobElement.appendChild(EmailSettingsElement);
        
        // The three editable flags are always "true"; they are not taken from the quick set.
        Element BodyTextEditableElement = localDoc.createElement("dd:BodyTextEditable");
        BodyTextEditableElement.setTextContent("true");
        EmailSettingsElement.appendChild(BodyTextEditableElement);
        Element FromAddressEditableElement = localDoc.createElement("dd:FromAddressEditable");
        FromAddressEditableElement.setTextContent("true");
        EmailSettingsElement.appendChild(FromAddressEditableElement);
        Element EmailSubjectEditableElement = localDoc.createElement("email:EmailSubjectEditable");
        EmailSubjectEditableElement.setTextContent("true");
        EmailSettingsElement.appendChild(EmailSubjectEditableElement);
        Element EmailBodyTextElement = localDoc.createElement("dd:EmailBodyText");
        EmailBodyTextElement.setTextContent(inQuickSet.getEmailBodyText());
        EmailSettingsElement.appendChild(EmailBodyTextElement);
        Element EmailSubjectElement = localDoc.createElement("dd:EmailSubject");
        EmailSubjectElement.setTextContent(inQuickSet.getEmailSubjectText());
        EmailSettingsElement.appendChild(EmailSubjectElement);
        
		// Build FromAddress inside of EmailSettings
        Element FromAddressElement = localDoc.createElement("dd:FromAddress");
        EmailSettingsElement.appendChild(FromAddressElement);

        Element EmailAddressElement = localDoc.createElement("dd:EmailAddress");
        EmailAddressElement.setTextContent(inQuickSet.getEmailFromAddress());
        FromAddressElement.appendChild(EmailAddressElement);
        Element DisplayNameElement = localDoc.createElement("dd:DisplayName");
        DisplayNameElement.setTextContent(inQuickSet.getEmailFromName());
        FromAddressElement.appendChild(DisplayNameElement);	
        
        // Build DisplaySettings
        Element DisplaySettingsElement = localDoc.createElement("dsd:DisplaySettings");
        predefinedJobElement.appendChild(DisplaySettingsElement);
        Element NameElement = localDoc.createElement("dd:Name");
        NameElement.setTextContent(inQuickSet.getName());
        DisplaySettingsElement.appendChild(NameElement);
        
        // A null or empty description omits dd:Description, which getEmailQuicksets reads back as
        // an empty string.
        if( inQuickSet.getDescription()!=null && !inQuickSet.getDescription().equals("") )
        {
            Element DescriptionElement = localDoc.createElement("dd:Description");
            DescriptionElement.setTextContent(inQuickSet.getDescription());
            DisplaySettingsElement.appendChild(DescriptionElement);
        }
    }

    /**
     * Returns the dsd:SMTPServersWithSettings container under email:EmailService, reporting its
     * absence as PSDeviceInvalidResponseException.
     */
    private Node findEmailServers()
    {
        Node emailservice = this.findEmailServiceNode();
        Node servers = _dom.findSubNode("dsd:SMTPServersWithSettings", emailservice);
        if( servers==null )
        	ThrowGdtException.throwit(
            		new PSDeviceInvalidResponseException(
    				"no \"dsd:SMTPServersWithSettings\" in the return.  Error condition or miscommunication."));
        return servers;
    }

    /**
     * Walks root, s:Body, then email:EmailService in _dom, reporting each missing level as
     * PSDeviceInvalidResponseException; every reader and editor of the email record starts here,
     * so the record must keep this shape.
     */
    private Node findEmailServiceNode()
    {
        Node documentRoot = _dom.getDocumentRootNode();
        Node body = _dom.findSubNode("s:Body", documentRoot);
        if( body==null )
        	ThrowGdtException.throwit(
            		new PSDeviceInvalidResponseException(
            		"no body in the return.  Error condition or miscommunication."));
        Node emailservice = _dom.findSubNode("email:EmailService", body);
        if( emailservice==null )
        	ThrowGdtException.throwit(
            		new PSDeviceInvalidResponseException(
            		"no \"email:EmailService\" in the return.  Error condition or miscommunication."));
        return emailservice;
    }

    /**
     * Finds the dsd:SMTPServerSettings whose dd:NetworkID text equals the gateway address, or
     * null. A missing server list gives null rather than an error, and the loop does not stop at a
     * match, so with duplicate entries the last one is returned.
     */
    private Node findExistingGateway(EmailGateway gateway)
    {
        Node found = null;
        Node emailservice = this.findEmailServiceNode();
        Node servers = _dom.findSubNode("dsd:SMTPServersWithSettings", emailservice);
        if( servers != null )
        {
	        List<Node> allServers = _dom.findSubNodeArray( "dsd:SMTPServerSettings", servers);
	        for( Node aServer : allServers )
	        {
	        	Node NetworkIDNode = _dom.findSubNode("dd:NetworkID", aServer);
	        	if( NetworkIDNode!=null )
	        	{
	        		String oldAddress = NetworkIDNode.getTextContent();
	        		if( oldAddress!=null && oldAddress.equals(gateway.getGatewayDevice().getAddress()) )
	        			found = aServer;
	        	}
	        }
        }
        
        return found;
    }
    /**
     * Returns email:PredefinedJobs under email:EmailService, reporting its absence; both the
     * duplicate check and job creation use it.
     */
    private Node findPredefinedJobsNode()
    {
    	Node emailservice = findEmailServiceNode();
    	Node PredefinedJobsNode = _dom.findSubNode("email:PredefinedJobs", emailservice);
        if( PredefinedJobsNode==null )
        	ThrowGdtException.throwit(
            		new PSDeviceInvalidResponseException(
    				"no \"email:PredefinedJobs\" in the return.  Error condition or miscommunication."));
    	
    	return PredefinedJobsNode;
    }

	/**
	 * @param domHandler
	 * @return servicedefaults node in document
	 */
	private Node findServiceDefaults(DomHandler domHandler)
	{
    	// Walks root, s:Body, then email:ServiceDefaults in the handler passed in rather than in
    	// _dom; both callers pass _emailEnableDom.
    	Node documentRoot2 = domHandler.getDocumentRootNode();
        Node body2 = domHandler.findSubNode("s:Body", documentRoot2);
        if( body2==null )
        	ThrowGdtException.throwit(
            		new PSDeviceInvalidResponseException(
            		"no body in the return.  Error condition or miscommunication."));
        Node defaultsNode = domHandler.findSubNode("email:ServiceDefaults", body2);
        if( defaultsNode==null )
        	ThrowGdtException.throwit(
            		new PSDeviceInvalidResponseException(
            		"no body in the return.  Error condition or miscommunication."));
		return defaultsNode;
	}

    /**
     * Builds an EmailQuickSet from a job node, either DefaultJob or a PredefinedJob, with the
     * given name and description. dsd:AttachmentSettings is required, and the four attachment
     * values are copied only when present, so absent ones keep whatever a new EmailQuickSet starts
     * with.
     */
    private EmailQuickSet getEmailQuickSetData( Node inNode, String name, String description, boolean isDefault)
    {
        EmailQuickSet quickSet = new EmailQuickSet();
        quickSet.setName(name);
        quickSet.setDescription(description);
        Node attachmentSettings = _dom.findSubNode("dsd:AttachmentSettings", inNode);
        if( attachmentSettings==null )
        	ThrowGdtException.throwit(
            		new PSDeviceInvalidResponseException(
            		"no body in the return.  Error condition or miscommunication."));
            Node DSAttachmentSize = _dom.findSubNode("dd:DSAttachmentSize",attachmentSettings);
        if( DSAttachmentSize!=null )
        	quickSet.setQuality(DSAttachmentSize.getTextContent());
            Node DSColorPreference = _dom.findSubNode("dd:DSColorPreference", attachmentSettings);
        if( DSColorPreference!=null )
        	quickSet.setScanType(DSColorPreference.getTextContent());
            Node DSFileType = _dom.findSubNode("dd:DSFileType", attachmentSettings);
        if( DSFileType!=null )
        	quickSet.setDocumentType(DSFileType.getTextContent());
            Node DSImageResolution = _dom.findSubNode("dd:DSImageResolution", attachmentSettings);
        if( DSImageResolution!=null )
        	quickSet.setResolution(DSImageResolution.getTextContent());
        
        // Sender, subject and body fall back to empty strings when their own elements are missing,
        // but all stay unset when email:EmailSettings itself is absent.
        Node EmailSettings = _dom.findSubNode("email:EmailSettings", inNode);
        if( EmailSettings!=null )
        {
        	Node FromAddress = _dom.findSubNode("dd:FromAddress", EmailSettings); 
        	String emailName = "";
        	String emailAddress = "";
        	if( FromAddress!=null )
        	{
        		Node EmailAddress = _dom.findSubNode("dd:EmailAddress", FromAddress);
        		if( EmailAddress!=null )
        			emailAddress = EmailAddress.getTextContent();
            	Node DisplayName = _dom.findSubNode("dd:DisplayName", FromAddress);
            	if( DisplayName!=null )
            		emailName =  DisplayName.getTextContent();
        	}
        	quickSet.setEmailFromAddress(emailAddress);
    		quickSet.setEmailFromName(emailName);

        	Node EmailSubject = _dom.findSubNode("dd:EmailSubject", EmailSettings);
        	String subjectLine = "";
        	if( EmailSubject!=null )
        		subjectLine = EmailSubject.getTextContent();
        	quickSet.setEmailSubjectText(subjectLine);
        	
            Node EmailBodyText = _dom.findSubNode("dd:EmailBodyText", EmailSettings);
            String emailBody = "";
            if( EmailBodyText!=null )
            	emailBody = EmailBodyText.getTextContent();
            quickSet.setEmailBodyText(emailBody);
        }
        
        quickSet.setDefault(isDefault);
        // Marked UNMODIFIED so updateEmailQuickSets ignores it until the caller changes its
        // status.
        quickSet.setStatus(EmailQuickSet.QuickSetStatus.UNMODIFIED);
        
        return quickSet;
    }
    /**
     * Reads ServiceDefaults only on first use; later calls reuse the cached tree, so they see
     * edits made through postPutEmailEnableToDevice but not changes made on the device by other
     * means.
     */
    private boolean getEnabledStatus()
    {
    	if( _emailEnableDom== null )
    		_emailEnableDom = readEmailEnable();
    	return isEnabled( _emailEnableDom );
    }

    /**
     * True only when dd:SendToEmailEnabled reads exactly "enabled"; "disabled", "Enabled" or any
     * other text gives false.
     */
    private boolean isEnabled( DomHandler domHandler )
    {
    	boolean enabled = false;
    	Node defaults = this.findServiceDefaults(domHandler);
    	
    	Node enabledNode = domHandler.findSubNode("dd:SendToEmailEnabled", defaults);
    	
    	// A ServiceDefaults record without the flag element is reported as
    	// PSDeviceInvalidResponseException.
    	if( enabledNode==null )
            ThrowGdtException.throwit(
                    new PSDeviceInvalidResponseException(
                    		"no \"dd:SendToEmailEnabled\" in the return.  "+
                    		"Error condition or miscommunication."));
    	
    	if( enabledNode.getTextContent().equals("enabled") )
    		enabled = true;
    	
		return enabled;
	}

	/**
	 * Updates a matched dsd:SMTPServerSettings in place, expecting dd:Port and
	 * dd:ServerRequiresAuthentication to exist since setTextContent is called on them directly.
	 * With authentication it creates any missing AuthenticationSettings (with credential type),
	 * SimpleAuthenticationSettings, dd:UserName and dd:Password and sets the credentials; without
	 * it only the flag becomes "false" and existing credential elements stay in the tree.
	 */
	private void modifyGateway(Node node, EmailGateway gateway)
    {
        Node portNode = _dom.findSubNode("dd:Port", node);
        portNode.setTextContent(""+gateway.getPort());
        
        if( gateway.isAuthenicated() )
        {
        	Node requiresAuthNode = _dom.findSubNode("dd:ServerRequiresAuthentication", node);
        	requiresAuthNode.setTextContent("true");
        	Node authSettingsNode = _dom.findSubNode("AuthenticationSettings", node);
        	if( authSettingsNode==null )
        	{
        		authSettingsNode = _dom.getDocument().createElement("AuthenticationSettings");
        		((Element) authSettingsNode).setAttribute("xmlns", "http://www.hp.com/schemas/imaging/con/security/2009/02/11");
            	node.appendChild(authSettingsNode);
        		Element credentialTypeElement = _dom.getDocument().createElement("CredentialType");
        		credentialTypeElement.setTextContent("hp_simple_v1");
        		authSettingsNode.appendChild(credentialTypeElement);
        	}
        	// Whether found or just created, authSettingsNode is non-null here, so the nested
        	// lookups always have a parent.
        	Node simpleAuthSettings = _dom.findSubNode("SimpleAuthenticationSettings", authSettingsNode);
        	if( simpleAuthSettings==null )
        	{
        		simpleAuthSettings = _dom.getDocument().createElement("SimpleAuthenticationSettings");
            	authSettingsNode.appendChild(simpleAuthSettings);
        	}
        	Node userNameNode = _dom.findSubNode("dd:UserName", simpleAuthSettings);
        	if( userNameNode==null )
        	{
        		Element userNameElement = _dom.getDocument().createElement("dd:UserName");
        		userNameElement.setTextContent(gateway.getUserName());
        		simpleAuthSettings.appendChild(userNameElement);
        	} else
        		userNameNode.setTextContent(gateway.getUserName());
        	
        	Node passwordNode = _dom.findSubNode("dd:Password", simpleAuthSettings);
        	if( passwordNode==null )
        	{
        		Element passwordElement = _dom.getDocument().createElement("dd:Password");
        		passwordElement.setTextContent(gateway.getPassword());
        		simpleAuthSettings.appendChild(passwordElement);
        	} else
        		passwordNode.setTextContent(gateway.getPassword());
        	
        } else {
        	Node requiresAuthNode = _dom.findSubNode("dd:ServerRequiresAuthentication", node);
        	requiresAuthNode.setTextContent("false");
        	Node authSettingsNode = _dom.findSubNode("AuthenticationSettings", node);
        	_dom.findSubNode("SimpleAuthenticationSettings", authSettingsNode);
        		
        }

    }

    /**
     * Sends a Get for the :EmailService:ServiceDefaults resource to the device's email endpoint
     * and parses the reply into a new DomHandler.
     */
    private DomHandler postGetEmailEnableFromDevice()
	throws IOException, ParserConfigurationException, SAXException
	{
	    _log.debug("postGetEmailEnableFromDevice for current device");
		
	    String requestUrl = null;
		String serviceName = "email";
		String resource = ":EmailService:ServiceDefaults";
		String replyTo = "";
		String callbackPort = this.getCallbackPort();
		// replyTo is a colon, the callback port and the application's emailCallback path; callback
		// port "8080" gives ":8080" followed by that path.
		replyTo = ":"+callbackPort+"/com.hp.ipg.vca.gdt.wizard.Application/emailCallback";
		String requestId = getUUID();
		String contents = createJediRequest("Get", serviceName, resource, replyTo, requestId, "");
		
		InputStream responseStream = null;
	    String theProtocol = HTTPS;
		String thePort     = "7627";
		String theUser     = "admin";
		String thePassword = "";
	    String theHost     = getDevice().getAddress();
	    // An empty device address is reported as PSDeviceNotFoundException before any request is
	    // built into a URL.
	    if( theHost.equals("") )
	        ThrowGdtException.throwit(
	                new PSDeviceNotFoundException("no hostname or ip."));
	    // The URL is HTTPS, the host, ":7627" and "/email" concatenated; for host "printer1" it is
	    // HTTPS followed by "printer1:7627/email".
	    requestUrl = theProtocol+theHost
	                        +":"+thePort
	                        +"/"+serviceName;
	
	    responseStream = getTransport().postSoap(requestUrl, theHost, thePort, contents,
	    		theUser, thePassword);
	    
	    DomHandler responseDom = new DomHandler( responseStream );
	    
	    return responseDom;
	}

	/**
	 * Same exchange as postGetEmailEnableFromDevice but for the whole :EmailService resource; its
	 * reply becomes _dom through readEmailRecord.
	 */
	private DomHandler postGetEmailRecordFromDevice()
    throws ParserConfigurationException, SAXException, IOException
    {
        _log.debug("postGetEmailRecordFromDevice for current device");
        
        String requestUrl = null;
		String serviceName = "email";
		String resource = ":EmailService";
		String replyTo = "";
		String callbackPort = this.getCallbackPort();
		replyTo = ":"+callbackPort+"/com.hp.ipg.vca.gdt.wizard.Application/emailCallback";
		String requestId = getUUID();
		String contents = createJediRequest("Get", serviceName, resource, replyTo, requestId, "");
		
		InputStream responseStream = null;
	    String theProtocol = HTTPS;
		String thePort     = "7627";
		String theUser     = "admin";
		String thePassword = "";
	    String theHost     = getDevice().getAddress();
	    if( theHost.equals("") )
	        ThrowGdtException.throwit(
	                new PSDeviceNotFoundException("no hostname or ip."));
	    requestUrl = theProtocol+theHost
	                        +":"+thePort
	                        +"/"+serviceName;
	
	    responseStream = getTransport().postSoap(requestUrl, theHost, thePort, contents,
	    		theUser, thePassword);
	    
	    DomHandler responseDom = new DomHandler( responseStream );
	    
	    return responseDom;
    }
    
    
    /**
     * Puts the ServiceDefaults record back with the enable flag set as requested, using the same
     * endpoint and callback as the Gets.
     */
    private DomHandler postPutEmailEnableToDevice( boolean enable )
    throws IOException, ParserConfigurationException, SAXException
    {
		_log.debug("postPutEmailEnableToDevice for current device - enabled = "+enable);
	
		String requestUrl = null;

		// readEmailEnable returns the cached tree when one exists, so the flag is edited in
		// _emailEnableDom itself and later getEnabledStatus calls see the new value.
		_emailEnableDom = readEmailEnable();
		String bodyXml = createEmailEnableContents(_emailEnableDom,enable);
	
	    String serviceName = "email";
	    String resource = ":EmailService:ServiceDefaults";
	    String replyTo = "";
		String callbackPort = this.getCallbackPort();
	    replyTo = ":"+callbackPort+"/com.hp.ipg.vca.gdt.wizard.Application/emailCallback";
	    String requestId = getUUID();
	
	    // Unlike the Gets, this request carries the serialized ServiceDefaults node as its body.
	    String contents = createJediRequest("Put", serviceName, resource, replyTo, requestId, bodyXml);
	    
	    InputStream responseStream = null;
	    String theProtocol = HTTPS;
		String thePort     = "7627";
		String theUser     = "admin";
		String thePassword = "";
	    String theHost     = getDevice().getAddress();
	    if( theHost.equals("") )
	        ThrowGdtException.throwit(
	                new PSDeviceNotFoundException("no hostname or ip."));
	    requestUrl = theProtocol+theHost
	                        +":"+thePort
	                        +"/"+serviceName;
	
	    responseStream = getTransport().postSoap(requestUrl, theHost, thePort, contents,
	    		theUser, thePassword);
	    
	    DomHandler responseDom = new DomHandler( responseStream );
	    return responseDom;
    }
    
    /**
     * Puts a serialized email:EmailService body to the :EmailService resource, replacing the
     * device's email record.
     */
    private DomHandler postPutEmailRecordToDevice(String bodyXml)
    throws ParserConfigurationException, SAXException, IOException
    {
        _log.debug("postPutEmailRecordToDevice for current device");
        
        String requestUrl = null;

        String serviceName = "email";
        String resource = ":EmailService";
        String replyTo = "";
		String callbackPort = this.getCallbackPort();
        replyTo = ":"+callbackPort+"/com.hp.ipg.vca.gdt.wizard.Application/emailCallback";
        String requestId = getUUID();

        String contents = createJediRequest("Put", serviceName, resource, replyTo, requestId, bodyXml);
        
        InputStream responseStream = null;
	    String theProtocol = HTTPS;
		String thePort     = "7627";
		String theUser     = "admin";
		String thePassword = "";
	    String theHost     = getDevice().getAddress();
	    if( theHost.equals("") )
	        ThrowGdtException.throwit(
	                new PSDeviceNotFoundException("no hostname or ip."));
	    requestUrl = theProtocol+theHost
	                        +":"+thePort
	                        +"/"+serviceName;
	
	    // Only this post passes the extra 30000 argument to postSoap; the other three exchanges
	    // use the shorter call.
	    responseStream = getTransport().postSoap(requestUrl, theHost, thePort, contents,
	    		theUser, thePassword, 30000);
	    
	    DomHandler responseDom = new DomHandler( responseStream );
        return responseDom;
    }

    /**
     * Returns the cached ServiceDefaults tree, fetching it first when none is cached; each checked
     * failure is wrapped as PSDeviceNotRespondingException with the type name and device address.
     */
    private DomHandler readEmailEnable()
    {
    	if( _emailEnableDom == null )
   		try
    	{
    		_emailEnableDom = postGetEmailEnableFromDevice();
    	} catch (ParserConfigurationException e) {
    		ThrowGdtException.throwit(new PSDeviceNotRespondingException(
    				"ParseConfiguratonException: "
    				+ "Response from " + getDevice().getAddress(),e));
        } catch (SAXException e) {
    		ThrowGdtException.throwit(new PSDeviceNotRespondingException(
    				"SAXException: "
    				+ "Response from " + getDevice().getAddress(),e));
        } catch (IOException e) {
    		ThrowGdtException.throwit(new PSDeviceNotRespondingException(
    				"IOException: "
    				+ "Response from " + getDevice().getAddress(),e));
        }
		return _emailEnableDom;
    }

    /**
     * Fetches the EmailService record from the device on every call, caching nothing, unlike
     * readEmailEnable; failures are wrapped the same way.
     */
    private DomHandler readEmailRecord()
    {
    	DomHandler localEmailRecordDom = null;
    	
    	if( localEmailRecordDom== null )
    		try
    	{
    		localEmailRecordDom = postGetEmailRecordFromDevice();
    	} catch (ParserConfigurationException e) {
    		ThrowGdtException.throwit(new PSDeviceNotRespondingException(
    				"ParseConfiguratonException: "
    				+ "Response from " + getDevice().getAddress(),e));
        } catch (SAXException e) {
    		ThrowGdtException.throwit(new PSDeviceNotRespondingException(
    				"SAXException: "
    				+ "Response from " + getDevice().getAddress(),e));
        } catch (IOException e) {
    		ThrowGdtException.throwit(new PSDeviceNotRespondingException(
    				"IOException: "
    				+ "Response from " + getDevice().getAddress(),e));
        }
		return localEmailRecordDom;
    }

    /**
     * Removes the first email:PredefinedJob whose dd:Name equals the quick set name; a name not
     * found leaves _dom unchanged and reports nothing.
     */
    private void removeEmailQuickSet(EmailQuickSet quickSet) 
    {
        Node foundJobNode = null;
        
        if( quickSet.isDefault() ) return;  // the default job is never removed
        
        Node emailservice = findEmailServiceNode();
    	// Unlike findPredefinedJobsNode, this lookup does not itself report a missing
    	// email:PredefinedJobs.
    	Node predefinedJobsNode = _dom.findSubNode("email:PredefinedJobs", emailservice);
        List<Node> predefinedJobs = _dom.findSubNodeArray("email:PredefinedJob", predefinedJobsNode);
        for( Node aPredefinedJob : predefinedJobs )
        {
            Node displaySettings = _dom.findSubNode("dsd:DisplaySettings", aPredefinedJob);
            // Jobs without DisplaySettings or Name cannot match and are skipped.
            Node nameNode = displaySettings==null ? null : _dom.findSubNode("dd:Name",displaySettings);
            if( nameNode==null )
            	continue;
            String quickSetName = nameNode.getTextContent();
            if( quickSet.getName().equals(quickSetName) )
            {
            	foundJobNode = aPredefinedJob;  // we are done
            	break;
            }	            
        }

        if( foundJobNode != null )
        	predefinedJobsNode.removeChild(foundJobNode);
    }

    private void setEnabled(boolean newEnabledStatus)
    {
        _enabled = newEnabledStatus;
    }

    /**
     * Serializes email:EmailService from _dom and puts it to the device, wrapping serialization
     * and transport failures alike as PSDeviceNotRespondingException.
     */
    private void writeEmailDomToDevice()
    {
		String contents = "";
		
		try
		{
			contents = createEmailContentsForUpdate();
    	} catch (ParserConfigurationException e) {
    		ThrowGdtException.throwit(new PSDeviceNotRespondingException(
    				"ParseConfiguratonException: "
    				+ "Response from " + getDevice().getAddress(),e));
        } catch (TransformException e) {
    		ThrowGdtException.throwit(new PSDeviceNotRespondingException(
    				"TransformException: "
    				+ "Response from " + getDevice().getAddress(),e));
        }
		
		try
		{
			// The reply DomHandler is not inspected; only exceptions signal a failed write.
			postPutEmailRecordToDevice(contents);
    	} catch (ParserConfigurationException e) {
    		ThrowGdtException.throwit(new PSDeviceNotRespondingException(
    				"ParseConfiguratonException: "
    				+ "Response from " + getDevice().getAddress(),e));
        } catch (SAXException e) {
    		ThrowGdtException.throwit(new PSDeviceNotRespondingException(
    				"SAXException: "
    				+ "Response from " + getDevice().getAddress(),e));
        } catch (IOException e) {
    		ThrowGdtException.throwit(new PSDeviceNotRespondingException(
    				"IOException: "
    				+ "Response from " + getDevice().getAddress(),e));
        }

    }
}
