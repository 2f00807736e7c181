/*
 * Reads and edits a device's send-to-folder quick sets over SOAP Get and Put requests, with each
 * response parsed into a DomHandler tree. Construction fetches the service-defaults document,
 * which holds the enable flag, and the PredefinedJobs record, which becomes the inherited _dom.
 * getQuickSetList turns _dom into FolderQuickSet objects, with a freshly fetched "Default" entry
 * first. updateQuickSets edits _dom in place by adding and removing folder:PredefinedJob elements,
 * then puts the whole PredefinedJobs element back to the device. Because _dom is never re-read,
 * later listings show the locally edited tree rather than a new copy from the device.
 */
package com.hp.ipg.vca.gdt.wizard.web.services.communicator.jedi;

import com.hp.ipg.vca.gdt.wizard.web.model.FolderQuickSet;
import com.hp.ipg.vca.gdt.wizard.web.model.QuickSetDestination;
import com.hp.ipg.vca.gdt.wizard.web.model.exceptions.PSDeviceConfigureException;
import com.hp.ipg.vca.gdt.wizard.web.model.exceptions.PSDeviceInvalidResponseException;
import com.hp.ipg.vca.gdt.wizard.web.model.exceptions.PSDeviceNotFoundException;
import com.hp.ipg.vca.gdt.wizard.web.model.exceptions.PSDeviceNotRespondingException;
import com.hp.ipg.vca.gdt.wizard.web.services.communicator.AbstractCommunicator;
import com.hp.ipg.vca.gdt.wizard.web.services.utilities.DomHandler;
import com.hp.ipg.vca.gdt.wizard.web.services.utilities.ThrowGdtException;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.crypto.dsig.TransformException;
import javax.xml.parsers.ParserConfigurationException;

import org.apache.log4j.Logger;
import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

/**
 * Keeps one cached enable document and one PredefinedJobs document per instance, so an instance
 * belongs to the device whose communicator was passed in.
 */
public class JediFolderDom extends AbstractJediCommunicatorDataDom
{

    /**
     * Logger named after the runtime class, so a subclass would log under its own name.
     */
    private Logger _log;
    /**
     * Snapshot of the enable flag taken in the constructor; only setEnabled writes it.
     */
    private boolean _enabled;
    /**
     * Filled lazily on first use by getEnabledStatus or readFolderEnable and then reused;
     * createFolderEnableContents edits this same tree in place.
     */
    private DomHandler _folderEnableDom; //contains settings for folder enable
    
    /**
     * The constructor for the JediFolderDom class gets a handler for the device and the 
     * folder settings
     * 
     * @param communicator needed for most everything
     */
    public JediFolderDom(AbstractCommunicator communicator)
    {
        // Order matters: _folderEnableDom is still null here, so getEnabledStatus makes one device
        // request and caches it, and then readFolderRecord makes a second request to load the
        // quick sets.
        super(communicator);
        _log = Logger.getLogger(this.getClass());
        _enabled = false;
        _log.debug("JediFolderDom constuctor");
        setEnabled(getEnabledStatus());
        
        // get the folder record immediately
        _dom = readFolderRecord();
    }
 
    /**
     * Makes sure the enable document is loaded, then puts an enabled ServiceDefaults block only
     * when the cached flag reads anything other than "enabled". _enabled is not changed here, so
     * isEnabled() still returns the value captured at construction.
     */
    public void forceEnabledFeature()
    {
        _log.debug("Force Folder Feature Enable.");
        try
        {
            // Called only for its side effect of loading _folderEnableDom; the returned boolean is
            // ignored.
            getEnabledStatus();
            if(!isEnabled(_folderEnableDom))
            {
                postPutFolderEnableToDevice(true);
            }
        }
        catch (ParserConfigurationException e)
        {
            // Each parse or transport failure is wrapped in PSDeviceNotRespondingException with
            // the device address and the cause, then passed to ThrowGdtException.throwit.
            ThrowGdtException.throwit(new PSDeviceNotRespondingException("ParseConfiguratonException: Response from " + 
            		this.getDevice().getAddress(), e));
        }
        catch (SAXException e)
        {
            ThrowGdtException.throwit(new PSDeviceNotRespondingException("SAXException: Response from " + 
            		this.getDevice().getAddress(), e));
        }
        catch (IOException e)
        {
            ThrowGdtException.throwit(new PSDeviceNotRespondingException("IOException: Response from " + 
            		this.getDevice().getAddress(), e));
        }
    }
    
    /**
     * Builds the list from the device's defaults plus the current _dom. With two
     * folder:PredefinedJob elements the result has three entries: "Default" at index 0, then the
     * two jobs in document order.
     */
    public List<FolderQuickSet> getQuickSetList()
    {
    	List<Node> pJobs;
    	List<FolderQuickSet> folderQuickSets = new ArrayList<FolderQuickSet>();
    	// Each call makes a fresh DefaultJob request to the device; the defaults are not cached.
    	FolderQuickSet defaultQuickSet = getFolderQuickSetDefaults();
    	folderQuickSets.add(defaultQuickSet);
    	
        Node root = _dom.getDocumentRootNode();
        // The path root, s:Body, folder:PredefinedJobs is checked one level at a time so the
        // reported message names the missing element.
        if(root == null) ThrowGdtException.throwit(new PSDeviceInvalidResponseException("no root in the return.  Error condition or miscommunication."));
        
        Node body = _dom.findSubNode("s:Body", root);
        if(body == null) ThrowGdtException.throwit(new PSDeviceInvalidResponseException("no s:Body in the return.  Error condition or miscommunication."));

        Node quickSets = _dom.findSubNode("folder:PredefinedJobs", body);
        if(quickSets == null) ThrowGdtException.throwit(new PSDeviceInvalidResponseException("no folder:PredefinedJobs in the return.  Error condition or miscommunication."));

        // An empty PredefinedJobs element gives an empty node list, so the result then holds only
        // the default entry.
        pJobs = _dom.findSubNodeArray("folder:PredefinedJob", quickSets);
        for(Node pJob : pJobs)
        {
        	folderQuickSets.add(getFolderQuickSetData(pJob)); 
        }
        return folderQuickSets;
    }
    
    /**
     * Returns the constructor-time snapshot, not a new query of the device.
     */
    public boolean isEnabled()
    {
        return _enabled;
    }
    
    /**
     * Applies each quick set by its status and makes at most one Put for the whole batch. Matching
     * is by getName(), not by the map key. A null status makes the switch throw
     * NullPointerException.
     */
    public void updateQuickSets(Map<String, FolderQuickSet> folderQuickSets)
    {
    	// Stays false when every entry is UNMODIFIED or has another status without a case, so no
    	// request is sent.
    	boolean postToDevice = false;
        for(String quickSetKey : folderQuickSets.keySet())
        {
        	FolderQuickSet folderQuickSet = folderQuickSets.get(quickSetKey);
            
            FolderQuickSet.QuickSetStatus status = folderQuickSet.getStatus();
            try
            {
                switch (status)
                {
                    case ADD: 
                        addQuickSetRequest(folderQuickSet);
                        postToDevice = true;
                        break;
                    case MODIFIED:
                        // Removal must come first: addQuickSetRequest rejects a name already
                        // present in _dom. A quick set renamed in the model is looked up by its
                        // new name, so it is reported as not found if the device only has the old
                        // one.
                        removeQuickSetRequest(folderQuickSet); // first remove previous version
                        addQuickSetRequest(folderQuickSet);    // add it back in as a new version
                        postToDevice = true;
                        break;
                    case REMOVE:
                        removeQuickSetRequest(folderQuickSet);
                        postToDevice = true;
                        break;
                    default:
                        break;
                }
            }
            catch (DOMException e)
            {
            	// The DOMException is not attached as a cause; only the quick set name goes into
            	// the message.
            	ThrowGdtException.throwit(new PSDeviceConfigureException("EmailQuickSet DOMException. " + folderQuickSet.getName()));
            }
        }
        if(postToDevice == true)
        {
            // Starts empty so the variable is definitely assigned before the Put even when
            // serialization fails and throwit returns.
            String folderData = "";
            try
            {
                // Serializes the already-edited _dom, so every change from the loop above goes out
                // together in one request.
                folderData = createFolderContentsForUpdate();
            }
            catch (ParserConfigurationException e)
            {
                ThrowGdtException.throwit(new PSDeviceNotRespondingException("ParseConfiguratonException: Response from " + 
                		this.getDevice().getAddress(), e));
            }
            catch (TransformException e)
            {
                ThrowGdtException.throwit(new PSDeviceNotRespondingException("TransformException: Response from " + 
                		this.getDevice().getAddress(), e));
            }
                
            try
            {
                postPutFolderRecordToDevice(folderData);
            }
            catch (ParserConfigurationException e)
            {
                ThrowGdtException.throwit(new PSDeviceNotRespondingException("ParseConfiguratonException: Response from " + 
                		this.getDevice().getAddress(), e));
            }
            catch (SAXException e)
            {
                ThrowGdtException.throwit(new PSDeviceNotRespondingException("SAXException: Response from " + 
                		this.getDevice().getAddress(), e));
            }
            catch (IOException e)
            {
                ThrowGdtException.throwit(new PSDeviceNotRespondingException("IOException: Response from " + 
                		this.getDevice().getAddress(), e));
            }
        }
    }

    /**
     * Appends one folder:PredefinedJob under the given PredefinedJobs node. The four attachment
     * values and the UNC path, user name and domain are written to the same element names that
     * getFolderQuickSetData reads back, so the two methods must change together. Elements are made
     * with createElement, so the prefixed names are plain tag names with no namespace URI
     * attached.
     */
    private void addQuicksetNodeIntoDom(Node QuickSets, FolderQuickSet folderQuickSet)
    {
    	Document pJobsDoc = _dom.getDocument();

    	Node pJob = pJobsDoc.createElement("folder:PredefinedJob");
    	QuickSets.appendChild(pJob);
    	
    	// DeviceJobName, NotificationSettings and ScanSettings are added as empty elements, in
    	// this order, ahead of the filled ones.
    	Node devJobName = pJobsDoc.createElement("dd:DeviceJobName");
    	pJob.appendChild(devJobName);
    
    	Node notifySettings = pJobsDoc.createElement("dsd:NotificationSettings");
    	pJob.appendChild(notifySettings);
    	
    	Node scanSettings = pJobsDoc.createElement("dsd:ScanSettings");
    	pJob.appendChild(scanSettings);
    	
    	Node attachSetNode = pJobsDoc.createElement("dsd:AttachmentSettings");
    	pJob.appendChild(attachSetNode);
    	
    	Node attachSize = pJobsDoc.createElement("dd:DSAttachmentSize");
    	attachSize.setTextContent(folderQuickSet.getQuality());
    	attachSetNode.appendChild(attachSize);
    	
    	Node colorPreference = pJobsDoc.createElement("dd:DSColorPreference");
    	colorPreference.setTextContent(folderQuickSet.getScanType());
    	attachSetNode.appendChild(colorPreference);

    	Node fileType = pJobsDoc.createElement("dd:DSFileType");
    	fileType.setTextContent(folderQuickSet.getDocumentType());
    	attachSetNode.appendChild(fileType);
    	
    	Node imageResolution = pJobsDoc.createElement("dd:DSImageResolution");
    	imageResolution.setTextContent(folderQuickSet.getResolution());
    	attachSetNode.appendChild(imageResolution);

    	Node sendFolderDests = pJobsDoc.createElement("folder:SendFolderDestinations");
    	pJob.appendChild(sendFolderDests);
    	
    	Node sendFolderDest;
    	Node uncPath;
    	Node authSettings;
    	Node credentialType;
    	
    	// One folder:SendFolderDestination is written per destination-map entry; an empty map
    	// leaves SendFolderDestinations empty.
    	for(String route : folderQuickSet.getDestinationMap().keySet())
    	{
    		QuickSetDestination qsDest = folderQuickSet.getDestinationMap().get(route);

    		sendFolderDest = pJobsDoc.createElement("folder:SendFolderDestination");
    		sendFolderDests.appendChild(sendFolderDest); 
    		
    		uncPath = pJobsDoc.createElement("dd:UNCPath");
    		uncPath.setTextContent(qsDest.getUncPath());
    		sendFolderDest.appendChild(uncPath);
    		
    		authSettings = pJobsDoc.createElement("security:AuthenticationSettings");
    		sendFolderDest.appendChild(authSettings);
    		
    		credentialType = pJobsDoc.createElement("security:CredentialType");
    		// Every destination gets this fixed credential type, whatever the destination holds.
    		credentialType.setTextContent("hp_windowsNegotiated_v1");
    		authSettings.appendChild(credentialType);
    		
    		Node winAuths = pJobsDoc.createElement("security:WindowsAuthenticationSettings");
    		authSettings.appendChild(winAuths);
    		
    		Node userName = pJobsDoc.createElement("dd:UserName");
    		userName.setTextContent(qsDest.getUserName());
    		winAuths.appendChild(userName);
    		
    		Node domainName = pJobsDoc.createElement("dd3:DomainName");
    		domainName.setTextContent(qsDest.getDomain());
    		winAuths.appendChild(domainName);
    		
    		// The password is taken from the model object; getFolderQuickSetData always sets it to
    		// "" when reading, so a quick set read from the device and re-added carries an empty
    		// password unless the caller sets one.
    		Node password = pJobsDoc.createElement("dd:Password");
    		password.setTextContent(qsDest.getPassword());
    		winAuths.appendChild(password);
    	}
    	
    	Node displaySets = pJobsDoc.createElement("dsd:DisplaySettings");
    	pJob.appendChild(displaySets);
 
    	Node name = pJobsDoc.createElement("dd:Name");
    	name.setTextContent(folderQuickSet.getName());
    	displaySets.appendChild(name);
    	
    	// An absent or empty description leaves out the element entirely, which the reader in turn
    	// treats as no description.
    	if (folderQuickSet.getDescription() != null && !folderQuickSet.getDescription().equals("")) 
    	{
           	Node desc = pJobsDoc.createElement("dd:Description");
           	desc.setTextContent(folderQuickSet.getDescription());
           	displaySets.appendChild(desc);
    	}
    }
    
    /**
     * Checks for a name clash and then appends the new job to _dom; nothing is sent to the device
     * here. Returns null on every path.
     */
    private String addQuickSetRequest(FolderQuickSet folderQuickSet)
    {
        String newQuickSetName = folderQuickSet.getName();
        List<Node> pJobs;
        
        Node folderDataRoot = _dom.getDocumentRootNode();

        if(folderDataRoot == null) ThrowGdtException.throwit(new PSDeviceInvalidResponseException("no root in the return.  Error condition or miscommunication."));
        
        Node body = _dom.findSubNode("s:Body", folderDataRoot);
        if(body == null) ThrowGdtException.throwit(new PSDeviceInvalidResponseException("no s:Body in the return.  Error condition or miscommunication."));
        
        Node QuickSets = _dom.findSubNode("folder:PredefinedJobs", body);
        if(QuickSets == null) ThrowGdtException.throwit(new PSDeviceInvalidResponseException("no folder:PredefinedJobs in the return.  Error condition or miscommunication."));

        pJobs = _dom.findSubNodeArray("folder:PredefinedJob", QuickSets);
        // Unlike removeQuickSetRequest, this loop is strict: any existing job without
        // DisplaySettings or Name is reported as an invalid response.
        for(Node pJob : pJobs)
        {
            
            Node displaySets = _dom.findSubNode("dsd:DisplaySettings", pJob);
            if (displaySets == null) ThrowGdtException.throwit(new PSDeviceInvalidResponseException("no dsd:DisplaySettings in the return.  Error condition or miscommunication."));
            
            Node name = _dom.findSubNode("dd:Name", displaySets);
            if (name == null) ThrowGdtException.throwit(new PSDeviceInvalidResponseException("no dd:Name in the return.  Error condition or miscommunication."));
            
            String nodeName = name.getTextContent();
            
            // The comparison is exact and case-sensitive, so "Scan" and "scan" count as different
            // quick sets.
            if(newQuickSetName.equals(nodeName)) ThrowGdtException.throwit(new PSDeviceConfigureException("QuickSet already exists on " + getDevice().getAddress()));
        }
        
        addQuicksetNodeIntoDom(QuickSets, folderQuickSet);
        
        return null;
    }
    
    /**
     * Produces the Put payload: the serialized folder:PredefinedJobs element with the text up to
     * and including the first '>' cut off. For "<?xml
     * ...?><folder:PredefinedJobs>...</folder:PredefinedJobs>" it keeps
     * "<folder:PredefinedJobs>...". The cut relies on xmlToString starting its output with a
     * declaration.
     */
    private String createFolderContentsForUpdate() throws ParserConfigurationException, TransformException
    {
        Node folderDataRoot = _dom.getDocumentRootNode();

        if(folderDataRoot == null) ThrowGdtException.throwit(new PSDeviceInvalidResponseException("no root in the return.  Error condition or miscommunication."));
        
        Node body = _dom.findSubNode("s:Body", folderDataRoot);
        if(body == null) ThrowGdtException.throwit(new PSDeviceInvalidResponseException("no s:Body in the return.  Error condition or miscommunication."));
        
        Node QuickSets = _dom.findSubNode("folder:PredefinedJobs", body);
        if(QuickSets == null) ThrowGdtException.throwit(new PSDeviceInvalidResponseException("no folder:PredefinedJobs in the return.  Error condition or miscommunication."));

        String nodeText = DomHandler.xmlToString(QuickSets);
        
        // strip the leading xml declaration
        if(nodeText.length() > 0)
        {
            // If the text has no '>', indexOf gives -1, and -1 + 1 = 0, so the whole string is
            // kept.
            nodeText = nodeText.substring(nodeText.indexOf('>', 0) + 1);
        }
        
        return nodeText;
    }
    
    /**
     * Sets FolderServiceEnabled to "enabled" inside the given tree, then serializes
     * ServiceDefaults and strips the declaration the same way createFolderContentsForUpdate does.
     * The edit stays in the cached tree, so isEnabled(_folderEnableDom) returns true afterward
     * even if the Put fails.
     */
    private String createFolderEnableContents(DomHandler folderEnableDom)
    {
        Node serviceDefaults = findServiceDefaults(folderEnableDom);
        Node serviceEnabled = folderEnableDom.findSubNode("dsd:FolderServiceEnabled", serviceDefaults);
        
        if(serviceEnabled == null) ThrowGdtException.throwit(new PSDeviceInvalidResponseException("no \"dsd:FolderServiceEnabled\" in the return.  Error condition or miscommunication."));

        serviceEnabled.setTextContent("enabled");
        
        String folderEnableData = DomHandler.xmlToString(serviceDefaults);
        // strip the leading xml declaration
        if(folderEnableData.length() > 0)
        {
            folderEnableData = folderEnableData.substring(folderEnableData.indexOf('>', 0) + 1);
        }
        
        return folderEnableData;
    }
    
    /**
     * Shared path lookup root, s:Body, folder:ServiceDefaults, used by both the enable check and
     * the enable payload; each missing level is reported with its own message.
     */
    private Node findServiceDefaults(DomHandler folderEnableDom)
    {
        Node folderDataRoot = folderEnableDom.getDocumentRootNode();

        if(folderDataRoot == null) ThrowGdtException.throwit(new PSDeviceInvalidResponseException("no root in the return.  Error condition or miscommunication."));
        
        Node body = folderEnableDom.findSubNode("s:Body", folderDataRoot);
        if(body == null) ThrowGdtException.throwit(new PSDeviceInvalidResponseException("no s:Body in the return.  Error condition or miscommunication."));
        
        Node serviceDefaults = folderEnableDom.findSubNode("folder:ServiceDefaults", body);
        if(serviceDefaults == null) ThrowGdtException.throwit(new PSDeviceInvalidResponseException("no folder:ServiceDefaults in the return.  Error condition or miscommunication."));
        
        return serviceDefaults;
    }
    
    /**
     * Loads the enable document only if it is not cached; after that it reads the flag from the
     * same tree without contacting the device.
     */
    private boolean getEnabledStatus()
    {
        if(_folderEnableDom == null)
        {
            _folderEnableDom = readFolderEnable();
        }

        return isEnabled(_folderEnableDom);
    }
    
    /**
     * Converts one folder:PredefinedJob element into a FolderQuickSet. DisplaySettings and Name
     * are required; the description, attachment settings and destinations are optional, and each
     * missing child leaves that property as the FolderQuickSet constructor set it.
     */
    private FolderQuickSet getFolderQuickSetData(Node pJob)
    {
    	Node name, displaySets, quality, colorType, fileType, docType, scanFolders, uNCPath, authSets;
    	Node winAuthSets, userName, domain;
    	String nameString = "";
    	QuickSetDestination qsDestination = null;
    	
        displaySets = _dom.findSubNode("dsd:DisplaySettings", pJob);
        if (displaySets == null) ThrowGdtException.throwit(new PSDeviceInvalidResponseException("no dsd:DisplaySettings in the return.  Error condition or miscommunication."));
        
        name = _dom.findSubNode("dd:Name", displaySets);
        if (name == null) ThrowGdtException.throwit(new PSDeviceInvalidResponseException("no dsd:DisplaySettings in the return.  Error condition or miscommunication."));

        nameString = name.getTextContent();

        FolderQuickSet folderQuickSet = new FolderQuickSet(nameString);
        
        Node description = _dom.findSubNode("dd:Description", displaySets);
        if (description != null) folderQuickSet.setDescription(description.getTextContent());
        
        Node attachmSettings = _dom.findSubNode("dsd:AttachmentSettings", pJob);
        if(attachmSettings != null)
        {
            quality = _dom.findSubNode("dd:DSAttachmentSize", attachmSettings);
            if(quality != null)
            {
                folderQuickSet.setQuality(quality.getTextContent());
            }
            colorType = _dom.findSubNode("dd:DSColorPreference", attachmSettings);
            if(colorType != null)
            {
                folderQuickSet.setScanType(colorType.getTextContent());
            }
            fileType = _dom.findSubNode("dd:DSFileType", attachmSettings);
            if(fileType != null)
            {
                folderQuickSet.setDocumentType(fileType.getTextContent());
            }
            docType = _dom.findSubNode("dd:DSImageResolution", attachmSettings);
            if(docType != null)
            {
                folderQuickSet.setResolution(docType.getTextContent());
            }
        }
        
        scanFolders = _dom.findSubNode("folder:SendFolderDestinations", pJob);
        if(scanFolders != null)
        {
        	// Each SendFolderDestination becomes one destination. When dd:UNCPath is missing, both
        	// constructor arguments are "".
        	for(Node destNode : _dom.findSubNodeArray("folder:SendFolderDestination", scanFolders))
        	{
        		String uncPathStringVal = "";
            	uNCPath = _dom.findSubNode("dd:UNCPath", destNode);
            	if(uNCPath != null)
            	{
            		uncPathStringVal = uNCPath.getTextContent();
            	}
            	qsDestination = new QuickSetDestination(uncPathStringVal, uncPathStringVal);
    
            	authSets = _dom.findSubNode("security:AuthenticationSettings", destNode);
	            if(authSets != null)
	            {
	            	winAuthSets = _dom.findSubNode("security:WindowsAuthenticationSettings", authSets);
	            	// If AuthenticationSettings exists but has no WindowsAuthenticationSettings,
	            	// none of the three credential fields is set here.
	            	if(winAuthSets != null)
	            	{
	            		userName = _dom.findSubNode("dd:UserName", winAuthSets);
	            		if(userName != null)
	            		{
	            			qsDestination.setUserName(userName.getTextContent());
	            		}
	            		
	            		domain = _dom.findSubNode("dd3:DomainName", winAuthSets);
	            		if(domain != null)
	            		{
	            			qsDestination.setDomain(domain.getTextContent());
	            		}
	            		
                        // the password is not read back from the device
	            		qsDestination.setPassword("");
	            	}
	            }
	            else
	            {
	            	// With no AuthenticationSettings at all, user name, domain and password are
	            	// all blanked explicitly.
	            	qsDestination.setPassword("");
	            	qsDestination.setUserName("");
    				qsDestination.setDomain("");
	            }  
	            
        		folderQuickSet.addDestination(qsDestination);
            }
        }        
        	
        // Set last, so a freshly read quick set is skipped by updateQuickSets until the caller
        // changes its status.
        folderQuickSet.setStatus(FolderQuickSet.QuickSetStatus.UNMODIFIED);
        
        return folderQuickSet;
    }
    
    /**
     * Fetches the device's DefaultJob and copies its four attachment values into a quick set named
     * "Default" that is flagged as the default. Unlike a predefined job, a missing
     * AttachmentSettings here is reported as an error. Any of the four values may still be missing
     * and is then left unset. The status is not set in this method.
     */
    private FolderQuickSet getFolderQuickSetDefaults()
    {
    	Node quality, colorType, docType, resolution, attachmSettings, root;
    	FolderQuickSet folderQuickSet = new FolderQuickSet("Default");
    	folderQuickSet.setDefault(true);
    	
        try
        {
	    	DomHandler defaultData = postGetFolderDefaultsFromDevice();
	    	
	    	root = defaultData.getDocumentRootNode();
	    	if(root == null) ThrowGdtException.throwit(new PSDeviceInvalidResponseException("no root in the return.  Error condition or miscommunication."));
	    	Node body = defaultData.findSubNode("s:Body", root);
	    	if(body == null) ThrowGdtException.throwit(new PSDeviceInvalidResponseException("no s:Body in the return.  Error condition or miscommunication."));
	    	Node defaultJob = defaultData.findSubNode("folder:DefaultJob", body);
	    	if(defaultJob == null) ThrowGdtException.throwit(new PSDeviceInvalidResponseException("no folder:DefaultJob in the return.  Error condition or miscommunication."));
	    	attachmSettings = defaultData.findSubNode("dsd:AttachmentSettings", defaultJob);
            if(attachmSettings == null) ThrowGdtException.throwit(new PSDeviceInvalidResponseException("no dsd:AttachmentSettings in the return.  Error condition or miscommunication."));

	    	quality = defaultData.findSubNode("dd:DSAttachmentSize", attachmSettings);
	    	if(quality != null)
	    	{
	    		folderQuickSet.setQuality(quality.getTextContent());
	    	}
	    	colorType = defaultData.findSubNode("dd:DSColorPreference", attachmSettings);
	    	if(colorType != null)
	    	{
	    		folderQuickSet.setScanType(colorType.getTextContent());
	    	}
	    	docType = defaultData.findSubNode("dd:DSFileType", attachmSettings);
	    	if(docType != null)
	    	{
	    		folderQuickSet.setDocumentType(docType.getTextContent());
	    	}
	    	resolution = defaultData.findSubNode("dd:DSImageResolution", attachmSettings);
	    	if(resolution != null)
	    	{
	    		folderQuickSet.setResolution(resolution.getTextContent());
	    	}
        }
        catch (ParserConfigurationException e)
        {
            ThrowGdtException.throwit(new PSDeviceNotRespondingException("ParseConfiguratonException: Response from " + 
            		this.getDevice().getAddress(), e));
        }
        catch (SAXException e)
        {
            ThrowGdtException.throwit(new PSDeviceNotRespondingException("SAXException: Response from " + 
            		this.getDevice().getAddress(), e));
        }
        catch (IOException e)
        {
            ThrowGdtException.throwit(new PSDeviceNotRespondingException("IOException: Response from " + 
            		this.getDevice().getAddress(), e));
        }
    	return folderQuickSet;
    }

    /**
     * Only the exact, case-sensitive text "enabled" counts; a missing element or any other value
     * gives false.
     */
    private boolean isEnabled(DomHandler handler)
    { 
        
        Node subNodeEnabled;
        String subNodeEnabledString = null;
        boolean enabled = false;

        Node serviceDefaults = findServiceDefaults(handler);
        
        // findServiceDefaults reports a missing ServiceDefaults itself, so this check only matters
        // if ThrowGdtException.throwit returns normally.
        if(serviceDefaults != null)
        {
            subNodeEnabled = handler.findSubNode("dsd:FolderServiceEnabled", serviceDefaults);
            
            if(subNodeEnabled != null)
            {
                subNodeEnabledString = subNodeEnabled.getTextContent();
                if(subNodeEnabledString.equals("enabled")) enabled = true;
            }
        }
        
        _log.debug("Send-To-Folder is " + (enabled ? "enabled" : "disabled"));

        return enabled;
    }

    /**
     * Sends a Get for the DefaultJob path of the "folder" service and parses the reply. The
     * request carries a new UUID as its libName, empty params, and a callback address built from
     * getCallbackPort().
     */
    private DomHandler postGetFolderDefaultsFromDevice() throws ParserConfigurationException, SAXException, IOException
    {
        _log.debug("postGetFolderDefaultsFromDevice for current device");

        String service = "folder";
        String path = ":FolderService:DefaultJob";
        String libName = getUUID();
        String params = "";
        String jediContents = createJediRequest("Get", service, path, ":" + 
                getCallbackPort() + "/com.hp.ipg.vca.gdt.wizard.Application/emailCallback", libName, params);
        
        String port = "7627";
        String username = "admin";
        String password = "";
        String hostname =  getDevice().getAddress();
        
        // An empty address is reported as device-not-found before any connection is tried; a null
        // address would throw NullPointerException on equals.
        if(hostname.equals("")) ThrowGdtException.throwit(new PSDeviceNotFoundException("no hostname or ip."));
        // The URL is the HTTPS prefix, the device address, the port, and "/folder", in that order.
        String host = HTTPS + hostname + ":" + port + "/" + service;
        
        InputStream inputStream = getTransport().postSoap(host, hostname, port, jediContents, username, password);

        return new DomHandler(inputStream);
    }
    
    /**
     * Same request shape as postGetFolderDefaultsFromDevice, but aimed at the ServiceDefaults path
     * that holds the enable flag.
     */
    private DomHandler postGetFolderEnableFromDevice() throws IOException, ParserConfigurationException, SAXException
    {
        _log.debug("postGetFolderEnableFromDevice for current device");

        String service = "folder";
        String path = ":FolderService:ServiceDefaults";
        String libName = getUUID();
        String params = "";
        String jediContents = createJediRequest("Get", service, path, ":" + 
                getCallbackPort() + "/com.hp.ipg.vca.gdt.wizard.Application/emailCallback", libName, params);

        String port = "7627";
        String username = "admin";
        String password = "";
        String hostname =  getDevice().getAddress();
        
        if(hostname.equals("")) ThrowGdtException.throwit(new PSDeviceNotFoundException("no hostname or ip."));
        String host = HTTPS + hostname + ":" + port + "/" + service;
        
        InputStream inputStream = getTransport().postSoap(host, hostname, port, jediContents, username, password);

        return new DomHandler(inputStream);
    }
    
    /**
     * Same request shape again, reading the PredefinedJobs path that backs _dom.
     */
    private DomHandler postGetFolderRecordFromDevice() throws ParserConfigurationException, SAXException, IOException
    {
        _log.debug("postGetFolderRecordFromDevice for current device");

        String service = "folder";
        String path = ":FolderService:PredefinedJobs";
        String libName = getUUID();
        String params = "";
        String jediContents = createJediRequest("Get", service, path, ":" + 
                getCallbackPort() + "/com.hp.ipg.vca.gdt.wizard.Application/emailCallback", libName, params);
        
        String port = "7627";
        String username = "admin";
        String password = "";
        String hostname =  getDevice().getAddress();
        
        if(hostname.equals("")) ThrowGdtException.throwit(new PSDeviceNotFoundException("no hostname or ip."));
        String host = HTTPS + hostname + ":" + port + "/" + service;
        
        InputStream inputStream = getTransport().postSoap(host, hostname, port, jediContents, username, password);

        return new DomHandler(inputStream);
    }
    
    /**
     * Puts the ServiceDefaults block back with the flag set to "enabled". The enabled argument is
     * only written to the log.
     */
    private DomHandler postPutFolderEnableToDevice(boolean enabled) throws IOException, ParserConfigurationException, SAXException
    {
        _log.debug("postPutFolderEnableToDevice for current device - enabled = " + enabled);

        // readFolderEnable returns the cached tree when one exists, so the payload is built from
        // the document loaded earlier, not from a new read.
        _folderEnableDom = readFolderEnable();
    
        String folderEnableData = createFolderEnableContents(_folderEnableDom);
        String service = "folder";
        String path = ":FolderService:ServiceDefaults";
        String libName = getUUID();
        String jediContents = createJediRequest("Put", service, path, ":" + 
                getCallbackPort() + "/com.hp.ipg.vca.gdt.wizard.Application/emailCallback", libName, folderEnableData);
        
        String port = "7627";
        String username = "admin";
        String password = "";
        String hostname =  getDevice().getAddress();
        
        if(hostname.equals("")) ThrowGdtException.throwit(new PSDeviceNotFoundException("no hostname or ip."));
        String host = HTTPS + hostname + ":" + port + "/" + service;
        
        InputStream inputStream = getTransport().postSoap(host, hostname, port, jediContents, username, password);

        return new DomHandler(inputStream);
    }
    
    
    /**
     * Puts the serialized PredefinedJobs element built by createFolderContentsForUpdate. It is the
     * only request here that passes an explicit timeout to postSoap.
     */
    private DomHandler postPutFolderRecordToDevice(String folderData) throws ParserConfigurationException, SAXException, IOException
    {
        _log.debug("postPutFolderRecordToDevice for current device");
        // The value goes straight to postSoap's timeout argument; the other requests use the
        // overload without one.
        int timeoutInt = 45000;
        String service = "folder";
        String path = ":FolderService:PredefinedJobs";
        String libName = getUUID();
        String jediContents = createJediRequest("Put", service, path, ":" + 
                getCallbackPort() + "/com.hp.ipg.vca.gdt.wizard.Application/emailCallback", libName, folderData);
        String port = "7627";
        String username = "admin";
        String password = "";
        String hostname =  getDevice().getAddress();
        
        if(hostname.equals("")) ThrowGdtException.throwit(new PSDeviceNotFoundException("no hostname or ip."));
        String host = HTTPS + hostname + ":" + port + "/" + service;
        
        InputStream inputStream = getTransport().postSoap(host, hostname, port, jediContents, username, password, timeoutInt);

        return new DomHandler(inputStream);
    }
    
    
    /**
     * Returns the cached enable document, fetching it only on first use. Failures are wrapped as
     * not-responding errors that carry the device address.
     */
    private DomHandler readFolderEnable()
    {
        if(_folderEnableDom == null)
        {
            try
            {
                _folderEnableDom = postGetFolderEnableFromDevice();
            }
            catch (ParserConfigurationException e)
            {
                ThrowGdtException.throwit(new PSDeviceNotRespondingException("ParseConfiguratonException: Response from " + 
                		this.getDevice().getAddress(), e));
            }
            catch (SAXException e)
            {
                ThrowGdtException.throwit(new PSDeviceNotRespondingException("SAXException: Response from " + 
                		this.getDevice().getAddress(), e));
            }
            catch (IOException e)
            {
                ThrowGdtException.throwit(new PSDeviceNotRespondingException("IOException: Response from " + 
                		this.getDevice().getAddress(), e));
            }
        }
        
        return _folderEnableDom;
    }
    
    
    /**
     * Fetches the PredefinedJobs record on every call, with no caching; the constructor is its
     * only caller.
     */
    private DomHandler readFolderRecord()
    {
        DomHandler folderDom = null;
        
        if(folderDom == null)
        {
            try
            {
                folderDom = postGetFolderRecordFromDevice();
            }
            catch (ParserConfigurationException e)
            {
                ThrowGdtException.throwit(new PSDeviceNotRespondingException("ParseConfiguratonException: Response from " + 
                		this.getDevice().getAddress(), e));
            }
            catch (SAXException e)
            {
                ThrowGdtException.throwit(new PSDeviceNotRespondingException("SAXException: Response from " + 
                		this.getDevice().getAddress(), e));
            }
            catch (IOException e)
            {
                ThrowGdtException.throwit(new PSDeviceNotRespondingException("IOException: Response from " + 
                		this.getDevice().getAddress(), e));
            }
        }
        
        return folderDom;
    }

    /**
     * Removes the first folder:PredefinedJob whose display name equals the quick set's name,
     * editing only _dom. Jobs with no DisplaySettings or Name are skipped rather than reported.
     * With duplicate names, only the first is removed. Returns null on every path.
     */
    private String removeQuickSetRequest(FolderQuickSet qsFolder)
    {
        String quickName = qsFolder.getName();
        List<Node> pJobs;
        
        Node folderDataRoot = _dom.getDocumentRootNode();

        if(folderDataRoot == null) ThrowGdtException.throwit(new PSDeviceInvalidResponseException("no root in the return.  Error condition or miscommunication."));
        
        Node body = _dom.findSubNode("s:Body", folderDataRoot);
        if(body == null) ThrowGdtException.throwit(new PSDeviceInvalidResponseException("no s:Body in the return.  Error condition or miscommunication."));
        
        Node QuickSets = _dom.findSubNode("folder:PredefinedJobs", body);
        if(QuickSets == null) ThrowGdtException.throwit(new PSDeviceInvalidResponseException("no folder:PredefinedJobs in the return.  Error condition or miscommunication."));

        pJobs = _dom.findSubNodeArray("folder:PredefinedJob", QuickSets);
        Node foundQS = null;
        for(Node pJob : pJobs)
        {
            
            Node displaySets = _dom.findSubNode("dsd:DisplaySettings", pJob);
            Node name = displaySets == null ? null : _dom.findSubNode("dd:Name", displaySets);
            if(name == null)
                continue;
            String nodeName = name.getTextContent();
                
            if(quickName.equals(nodeName))
            {
                foundQS = pJob;
                break;
                
            }
        }
        
        if(foundQS != null)
        {
            QuickSets.removeChild(foundQS);
        }
        else
        {
            // A name with no match is reported as a configure error naming the device address,
            // which also stops a MODIFIED update for a quick set that is not on the device.
            ThrowGdtException.throwit(new PSDeviceConfigureException("QuickSet not found on " + getDevice().getAddress()));
        }
        
        return null;
    }
    
    /**
     * Writes the snapshot that isEnabled() returns; it is called only from the constructor.
     */
    private void setEnabled(boolean enabled)
    {
        _enabled = enabled;
    }

}
