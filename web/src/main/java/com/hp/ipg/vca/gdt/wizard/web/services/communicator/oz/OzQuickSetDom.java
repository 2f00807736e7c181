/*
 * Reads and writes folder quick sets on a device by posting XML database requests over HTTPS and
 * turning the XML replies into FolderQuickSet objects. Reading takes two steps: a record-count
 * request runs first, and only a positive count leads to a request for every folder record. That
 * reply is kept in the shared _dom field, which getAccessStatus and the two list parsers then
 * read. Writing goes through updateQuickSets, which maps each quickset's status to delete and add
 * requests built as DOM documents, then checks the DbAccessReturnCode of every reply. All traffic
 * passes through postRequest, and the _multiDestinationQuickSetEnable flag, set by whichever
 * folder-name request ran last, tells getQuickSets which parser to use.
 */
package com.hp.ipg.vca.gdt.wizard.web.services.communicator.oz;

import com.hp.ipg.vca.gdt.wizard.web.model.FolderQuickSet;
import com.hp.ipg.vca.gdt.wizard.web.model.GdtAttributeComposite;
import com.hp.ipg.vca.gdt.wizard.web.model.QuickSetDestination;
import com.hp.ipg.vca.gdt.wizard.web.model.exceptions.PSDeviceConfigureException;
import com.hp.ipg.vca.gdt.wizard.web.model.exceptions.PSDeviceInvalidResponseException;
import com.hp.ipg.vca.gdt.wizard.web.model.exceptions.PSDeviceNotFoundException;
import com.hp.ipg.vca.gdt.wizard.web.model.exceptions.PSDeviceNotRespondingException;
import com.hp.ipg.vca.gdt.wizard.web.services.communicator.AbstractCommunicator;
import com.hp.ipg.vca.gdt.wizard.web.services.communicator.AbstractCommunicatorDataDom;
import com.hp.ipg.vca.gdt.wizard.web.services.utilities.DomHandler;
import com.hp.ipg.vca.gdt.wizard.web.services.utilities.ThrowGdtException;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerException;

import org.apache.log4j.Logger;
import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

/**
 *  This class is the control point for getting and setting quickset data
 *
 */
public class OzQuickSetDom extends AbstractCommunicatorDataDom
{
    /**
     * Construction reads the device's folders at once, so it needs a device with a non-empty
     * address and a working transport, and any failure in that read is reported through
     * ThrowGdtException.throwit.
     */
    public OzQuickSetDom( AbstractCommunicator communicator )
    {
        // The superclass is set up first because the read below relies on getDevice and
        // getTransport, which this class does not declare.
        super( communicator );

        // The constructor already posts requests to the device. When the device reports no
        // folders, readQuickSetsFromDevice returns null.
        _dom = readQuickSetsFromDevice();
    }

    /**
     *  Reads the Quick Sets folder names data fro the current device and creates a DOM of the folder data
     *
     * @return DomHandler
     */
    public DomHandler readQuickSetsFromDevice()
    {
        try
        {
            // Posts the count request and parses its DbNumRecs. A status other than DB_SUCCESS is
            // reported inside that method, and a non-numeric count ends up in the catch-all below.
            int numberOfFolders = getNumberOfFoldersFromDevice();

            _log.debug( "device reports " + numberOfFolders + " folders in the device." );

            // With a count of zero or less, no folder request is posted. _dom is emptied, so a
            // folder reply from an earlier read is not taken for the device's current folders,
            // and the multi-destination flag is left unchanged.
            _dom = null;
            if ( numberOfFolders > 0 )
            {
                String folderNames = "";
                // Replaces _dom with the reply listing every folder; for a count of 3 the request
                // carries DbNumRecs="3". This call also clears the multi-destination flag.
                _dom = postGetPrinterFolderNamesFromDevice( numberOfFolders );

                // getAccessStatus reads from _dom, so this check must come after the assignment
                // above; run earlier, it would inspect the count reply or nothing at all.
                if ( !getAccessStatus().equals( "DB_SUCCESS" ) )
                {
                    ThrowGdtException.throwit( new PSDeviceNotRespondingException( "Can't read FolderNames from " + getDevice().getAddress() ) );
                }
            }
        }
        catch ( Exception e )
        {
            // Any exception from the exchange is reported as PSDeviceNotRespondingException with
            // the device address. That covers parser and I/O exceptions declared by the post
            // helpers and a NumberFormatException from a non-numeric count.
            ThrowGdtException.throwit( new PSDeviceNotRespondingException( "Response from " + getDevice().getAddress() ) );
        }

        // Returns the folder reply, or null when the count was zero or less; the same object is
        // also left in _dom for the parsers.
        return _dom;
    }

    /**
     * Interpret the Access Return Code in the response DOM.
     * @return Access Return Code as string
     */
     public String getAccessStatus()
    {
        // Precondition: _dom is non-null, which holds only after a read that saw a positive folder
        // count.
        Node root = _dom.getDocumentRootNode();
        Node response = _dom.findSubNode( DOM_RESPONSE_NODE, root );
        // DbAccessReturnCode is an attribute of the reply's Response element; its text is returned
        // as is, and readQuickSetsFromDevice compares it with DB_SUCCESS.
        Node accessStatus = _dom.findSubAttribute( "DbAccessReturnCode", response );

        return accessStatus.getTextContent();
    }

    /**
     *
     * @return list of FolderQuickSet
     */
    public List<FolderQuickSet> getQuickSets()
    {
        // Every call goes back to the device, so the list reflects its current folders, and this
        // same read also updates the flag that picks the parser below.
        _dom = readQuickSetsFromDevice();

        // Starts empty so that a device with no folders yields an empty list rather than null.
        List<FolderQuickSet> quickSetList = new ArrayList<FolderQuickSet>();

        if ( _dom != null ) // There may be a null dom if the device does not have any quicksets.
        {
            if ( isMultiDestinationQuickSetEnable() )     // read the multi-destination XML dom
            {
                quickSetList = getNewStyleQuickSetList();
            }
            else // Read the single destination XML dom
            {
                // This branch follows postGetPrinterFolderNamesFromDevice, which sets the flag to
                // false during the read above.
                quickSetList = getOldStyleQuickSetList();
            }
        }
        return quickSetList;
    }

    /**
     * Whether the last folder read from the device used the multi-destination format.
     */
    public boolean isMultiDestinationQuickSetEnable()
    {
        // Only the two folder-name post helpers write this flag: false after the
        // single-destination request, true after the multi-destination one.
        return _multiDestinationQuickSetEnable;
    }


    /**
     *  execute any quickset work as indicated by the QuickSet itself
     */
     public void updateQuickSets( FolderQuickSet quickSet )
    {
        // The caller's status decides the requests. ADD posts one add, MODIFIED posts a delete and
        // then an add, REMOVE posts one delete, and any other status sends nothing.
        FolderQuickSet.QuickSetStatus status = quickSet.getStatus();
        String result = "";

        // Holds each parsed reply just long enough to read its return code; both steps of MODIFIED
        // reuse it, and _dom is never touched by writes.
        DomHandler nobodyGetsThis = null;

        try
        {
            switch ( status )
            {
                case ADD:
                    _log.debug( "add quickset = " + quickSet.getName() );

                    // Only the single-destination add builder is used here, so the quickset must
                    // carry exactly one destination.
                    result = createAddOldStyleQuickSetRequest( quickSet );
                    nobodyGetsThis = postRequest( result );
                    // Every reply is checked through getRequestReturnCode; anything but DB_SUCCESS
                    // is reported as PSDeviceConfigureException naming the quickset.
                    result = getRequestReturnCode( nobodyGetsThis );
                    if ( !result.equals("DB_SUCCESS"))
                    {
                        ThrowGdtException.throwit( new PSDeviceConfigureException( "FolderQuickSet write unsuccessful. " + quickSet.getName() ) );
                    }
                    break;


                case MODIFIED:
                    _log.debug( "modify quickset = " + quickSet.getName() );
                    // The delete identifies the record by FolderName alone, so the add that
                    // follows recreates it under the same name with the new settings.
                    result = createRemoveOldStyleQuickSetRequest( quickSet );
                    nobodyGetsThis = postRequest( result );
                    result = getRequestReturnCode( nobodyGetsThis );

                    // Modified is a remove followed by an add.
                    if ( !result.equals("DB_SUCCESS"))
                    {
                        // If the device does not find the quickset in it's list, then it may reply with DB_ENTRY_NOT_FOUND.
                        // For now not an error.
                        if ( result.equals( "DB_ENTRY_NOT_FOUND" ) )
                        {
                            _log.error( "Quickset name=" + quickSet.getName() + " does not exist in the device. Skipping remove and not reporting an error." );
                        }
                        else
                        {
                            ThrowGdtException.throwit( new PSDeviceConfigureException( "FolderQuickSet write unsuccessful. " + quickSet.getName() ) );
                        }
                    }

                    // The add runs both when the delete succeeded and when it reported
                    // DB_ENTRY_NOT_FOUND, so a modified quickset missing from the device is simply
                    // created.
                    result = createAddOldStyleQuickSetRequest( quickSet );
                    nobodyGetsThis = postRequest( result );
                    result = getRequestReturnCode( nobodyGetsThis );
                    if ( !result.equals("DB_SUCCESS"))
                    {
                        ThrowGdtException.throwit( new PSDeviceConfigureException( "FolderQuickSet write unsuccessful. " + quickSet.getName() ) );
                    }
                    break;

                case REMOVE:
                    _log.debug( "remove quickset = " + quickSet.getName() );
                    result = createRemoveOldStyleQuickSetRequest( quickSet );
                    nobodyGetsThis = postRequest( result );
                    result = getRequestReturnCode( nobodyGetsThis );
                    if ( !result.equals("DB_SUCCESS"))
                    {
                        // If the device does not find the quickset in it's list, then it may reply with DB_ENTRY_NOT_FOUND.
                        // For now not an error.
                        if ( result.equals( "DB_ENTRY_NOT_FOUND" ) )
                        {
                            _log.error( "Quickset name=" + quickSet.getName() + " does not exist in the device. Skipping remove and not reporting an error." );
                        }
                        else
                        {
                            ThrowGdtException.throwit( new PSDeviceConfigureException( "FolderQuickSet write unsuccessful. " + quickSet.getName() ) );
                        }
                    }
                    break;

                // UNMODIFIED, which both list parsers assign to every quickset read from the
                // device, lands here, so writing back an unchanged list posts no requests.
                default:
                    _log.debug( "skip quickset = " + quickSet.getName() );
                    break;

            }
        }
        catch ( DOMException e )
        {
            // Failures from building, serialising, posting or parsing are each mapped to
            // PSDeviceConfigureException with the exception type and quickset name. A
            // NumberFormatException or other runtime exception is not caught by these handlers.
            ThrowGdtException.throwit( new PSDeviceConfigureException( "FolderQuickSet DOMException. " + quickSet.getName() ) );
        }
        catch ( ParserConfigurationException e )
        {
            ThrowGdtException.throwit( new PSDeviceConfigureException( "FolderQuickSet ParserConfigurationException." + quickSet.getName() ) );
        }
        catch ( TransformerException e )
        {
            ThrowGdtException.throwit( new PSDeviceConfigureException( "FolderQuickSet TransformerException." + quickSet.getName() ) );
        }
        catch ( SAXException e )
        {
            ThrowGdtException.throwit( new PSDeviceConfigureException( "FolderQuickSet SAXException." + quickSet.getName() ) );
        }
        catch ( IOException e )
        {
            ThrowGdtException.throwit( new PSDeviceConfigureException( "FolderQuickSet IOException." + quickSet.getName() ) );
        }
    }

    /**
     *  Extracts the access return code from a device reply.
     *  @param handler the parsed reply.
     *  @return Access Return Code as string
     */
    private String getRequestReturnCode( DomHandler handler )
    {
        // Same lookup as getAccessStatus, but on the reply passed in rather than on _dom, so write
        // replies never replace the folder data held in _dom.
        Node root = handler.getDocumentRootNode();
        Node response = handler.findSubNode( DOM_RESPONSE_NODE, root );
        Node accessStatus = handler.findSubAttribute( "DbAccessReturnCode", response );

        return accessStatus.getTextContent();
    }

    /**
     * This method creates the XML request removing a single destination quickset.
     * @return the request XML as a string
     */
    private String createRemoveOldStyleQuickSetRequest( FolderQuickSet quickSet )
            throws ParserConfigurationException, TransformerException
    {
        String documentString = "";

        // DbDeleteRec carries CommandID 136. Its Request declares one record and one list
        // specifier, matching the single ArgsPubNetfolder specifier and the single DbFolderRec
        // added below.
        Document document = DomHandler.createDocument();
        Element docElement = document.createElement( "DbDeleteRec" );
        document.appendChild( docElement );
        docElement.setAttribute( DOM_COMMAND_ID_ATTRIBUTE, "136" );

        Element requestElement = document.createElement( "Request" );
        docElement.appendChild( requestElement );
        requestElement.setAttribute( DOM_DB_NUM_RECS_ATTRIBUTE, "1" );
        requestElement.setAttribute( DOM_DB_NUM_LIST_SPECIFIERS_ATTRIBUTE, "1" );

        Element listSpecifiersElement = document.createElement( DOM_DB_LIST_SPECIFIERS_NODE );
        requestElement.appendChild( listSpecifiersElement );

        Element argsPubNetfolderElement = document.createElement( DOM_ARGS_PUB_NETFOLDER_NODE );
        listSpecifiersElement.appendChild( argsPubNetfolderElement );
        argsPubNetfolderElement.setAttribute( DOM_MERGE_REC_TYPE_ATTRIBUTE, DOM_PUBNETFOLDERTYPE_VALUE );

        Element stdDbRecTypesElement = document.createElement( DOM_STD_DB_REC_TYPES_NODE );
        requestElement.appendChild( stdDbRecTypesElement );

        Element favoriteElement = document.createElement( DOM_DB_FOLDER_REC_NODE );
        stdDbRecTypesElement.appendChild( favoriteElement );
        // Only the folder name is sent to pick the record to delete; no destination or scan
        // settings are included.
        favoriteElement.setAttribute( "FolderName", quickSet.getName() );

        // The document is turned into text because postRequest takes the request as a string.
        documentString = DomHandler.documentToString( document );

        return documentString;
    }


    /**
     * This method creates the XML request removing a multi-destination quickset.
     * @return the request XML as a string
     */
    private String createRemoveNewStyleQuickSetRequest( FolderQuickSet quickSet )
            throws ParserConfigurationException, TransformerException
    {
        String documentString = "";

        // Builds, element for element, the same delete document as
        // createRemoveOldStyleQuickSetRequest.
        Document document = DomHandler.createDocument();
        Element docElement = document.createElement( "DbDeleteRec" );
        document.appendChild( docElement );
        docElement.setAttribute( DOM_COMMAND_ID_ATTRIBUTE, "136" );

        Element requestElement = document.createElement( "Request" );
        docElement.appendChild( requestElement );
        requestElement.setAttribute( DOM_DB_NUM_RECS_ATTRIBUTE, "1" );
        requestElement.setAttribute( DOM_DB_NUM_LIST_SPECIFIERS_ATTRIBUTE, "1" );

        Element listSpecifiersElement = document.createElement( DOM_DB_LIST_SPECIFIERS_NODE );
        requestElement.appendChild( listSpecifiersElement );

        Element argsPubNetfolderElement = document.createElement( DOM_ARGS_PUB_NETFOLDER_NODE );
        listSpecifiersElement.appendChild( argsPubNetfolderElement );
        argsPubNetfolderElement.setAttribute( DOM_MERGE_REC_TYPE_ATTRIBUTE, DOM_PUBNETFOLDERTYPE_VALUE );

        Element stdDbRecTypesElement = document.createElement( DOM_STD_DB_REC_TYPES_NODE );
        requestElement.appendChild( stdDbRecTypesElement );

        Element favoriteElement = document.createElement( DOM_DB_FOLDER_REC_NODE );
        stdDbRecTypesElement.appendChild( favoriteElement );
        favoriteElement.setAttribute( "FolderName", quickSet.getName() );

        documentString = DomHandler.documentToString( document );

        return documentString;
    }

    /**
     * This method creates the XML request adding a single destination quickset.
     * @return the request XML as a string
     */
    private String createAddOldStyleQuickSetRequest( FolderQuickSet quickSet )
            throws ParserConfigurationException, TransformerException
    {
        String documentString = "";

        Document document = DomHandler.createDocument();
        Element docElement = document.createElement( DOM_DB_ADD_REC_NODE );
        document.appendChild( docElement );
        // DbAddRec carries CommandID 128; as in the delete, the Request declares one record and
        // one list specifier.
        docElement.setAttribute( DOM_COMMAND_ID_ATTRIBUTE, "128" );

        Element requestElement = document.createElement( DOM_REQUEST_NODE );
        docElement.appendChild( requestElement );
        requestElement.setAttribute( DOM_DB_NUM_RECS_ATTRIBUTE, "1" );
        requestElement.setAttribute( DOM_DB_NUM_LIST_SPECIFIERS_ATTRIBUTE, "1" );

        Element listSpecifiersElement = document.createElement( DOM_DB_LIST_SPECIFIERS_NODE );
        requestElement.appendChild( listSpecifiersElement );

        Element argsPubNetfolderElement = document.createElement( DOM_ARGS_PUB_NETFOLDER_NODE );
        listSpecifiersElement.appendChild( argsPubNetfolderElement );
        argsPubNetfolderElement.setAttribute( DOM_MERGE_REC_TYPE_ATTRIBUTE, DOM_PUBNETFOLDERTYPE_VALUE );

        Element stdDbRecTypesElement = document.createElement( DOM_STD_DB_REC_TYPES_NODE );
        requestElement.appendChild( stdDbRecTypesElement );

        Map<String, QuickSetDestination> destinationMap = quickSet.getDestinationMap();
        // Any destination count other than one, an empty map included, is passed to
        // ThrowGdtException before the record element is built.
        if ( quickSet.getDestinationMap().size() != 1 )
        {
             ThrowGdtException.throwit( new PSDeviceConfigureException( "More than one destination not supported by this device." ) );
        }
        Element favoriteElement = document.createElement( DOM_DB_FOLDER_REC_NODE );
        stdDbRecTypesElement.appendChild( favoriteElement );
        // Each attribute comes from the matching FolderQuickSet getter. The list parsers read the
        // same attributes back, so ColorPreference round-trips the scan type and
        // FilesizeAdjustment the quality.
        favoriteElement.setAttribute( DOM_DESTINATION_TYPE_ATTRIBUTE, DOM_FOLDER_VALUE );
        favoriteElement.setAttribute( DOM_FOLDER_NAME_ATTRIBUTE, quickSet.getName() );
        favoriteElement.setAttribute( DOM_FILE_FORMAT_ATTRIBUTE, quickSet.getDocumentType() );
        favoriteElement.setAttribute( DOM_RESOLUTION_ATTRIBUTE, quickSet.getResolution() );
        favoriteElement.setAttribute( DOM_COLOR_PREFERENCE_ATTRIBUTE, quickSet.getScanType() );
        favoriteElement.setAttribute( DOM_FILE_SIZE_ADJUSTMENT_ATTRIBUTE, quickSet.getQuality() );

        // With a single destination enforced above, the loop runs once and fills the path,
        // credentials and domain; FolderAuthType is always written as DEFAULT_USER_CREDENTIALS.
        for ( String destKey : destinationMap.keySet() )
        {
            QuickSetDestination destination = destinationMap.get( destKey );
            favoriteElement.setAttribute( DOM_FOLDER_PATH_ATTRIBUTE, destination.getUncPath() );
            favoriteElement.setAttribute( DOM_FOLDER_AUTH_TYPE_ATTRIBUTE, DOM_DEFAULT_USER_CREDENTIALS_VALUE );
            favoriteElement.setAttribute( DOM_USER_NAME_ATTRIBUTE, destination.getUserName() );
            favoriteElement.setAttribute( DOM_PASSWORD_ATTRIBUTE, destination.getPassword() );
            favoriteElement.setAttribute( DOM_NT_DOMAIN_ATTRIBUTE, destination.getDomain() );
        }

        // The returned text holds the destination user name and password as attribute values;
        // updateQuickSets passes it to postRequest without logging it.
        documentString = DomHandler.documentToString( document );

        return documentString;
    }

    /**
     * This method creates the XML request adding a multi-destination quickset.
     * @return the request XML as a string
     */
    private String createAddNewStyleQuickSetRequest( FolderQuickSet quickSet )
            throws ParserConfigurationException, TransformerException
    {
        String documentString = "";

        // Produces the same document as createAddOldStyleQuickSetRequest, including the
        // one-destination check.
        Document document = DomHandler.createDocument();
        Element docElement = document.createElement( DOM_DB_ADD_REC_NODE );
        document.appendChild( docElement );
        docElement.setAttribute( DOM_COMMAND_ID_ATTRIBUTE, "128" );

        Element requestElement = document.createElement( DOM_REQUEST_NODE );
        docElement.appendChild( requestElement );
        requestElement.setAttribute( DOM_DB_NUM_RECS_ATTRIBUTE, "1" );
        requestElement.setAttribute( DOM_DB_NUM_LIST_SPECIFIERS_ATTRIBUTE, "1" );

        Element listSpecifiersElement = document.createElement( DOM_DB_LIST_SPECIFIERS_NODE );
        requestElement.appendChild( listSpecifiersElement );

        Element argsPubNetfolderElement = document.createElement( DOM_ARGS_PUB_NETFOLDER_NODE );
        listSpecifiersElement.appendChild( argsPubNetfolderElement );
        argsPubNetfolderElement.setAttribute( DOM_MERGE_REC_TYPE_ATTRIBUTE, DOM_PUBNETFOLDERTYPE_VALUE );

        Element stdDbRecTypesElement = document.createElement( DOM_STD_DB_REC_TYPES_NODE );
        requestElement.appendChild( stdDbRecTypesElement );

        Map<String, QuickSetDestination> destinationMap = quickSet.getDestinationMap();
        if ( quickSet.getDestinationMap().size() != 1 )
        {
             ThrowGdtException.throwit( new PSDeviceConfigureException( "More than one destination not supported by this device." ) );
        }
        Element favoriteElement = document.createElement( DOM_DB_FOLDER_REC_NODE );
        stdDbRecTypesElement.appendChild( favoriteElement );
        favoriteElement.setAttribute( DOM_DESTINATION_TYPE_ATTRIBUTE, DOM_FOLDER_VALUE );
        favoriteElement.setAttribute( DOM_FOLDER_NAME_ATTRIBUTE, quickSet.getName() );
        favoriteElement.setAttribute( DOM_FILE_FORMAT_ATTRIBUTE, quickSet.getDocumentType() );
        favoriteElement.setAttribute( DOM_RESOLUTION_ATTRIBUTE, quickSet.getResolution() );
        favoriteElement.setAttribute( DOM_COLOR_PREFERENCE_ATTRIBUTE, quickSet.getScanType() );
        favoriteElement.setAttribute( DOM_FILE_SIZE_ADJUSTMENT_ATTRIBUTE, quickSet.getQuality() );

        for ( String destKey : destinationMap.keySet() )
        {
            QuickSetDestination destination = destinationMap.get( destKey );
            favoriteElement.setAttribute( DOM_FOLDER_PATH_ATTRIBUTE, destination.getUncPath() );
            favoriteElement.setAttribute( DOM_FOLDER_AUTH_TYPE_ATTRIBUTE, DOM_DEFAULT_USER_CREDENTIALS_VALUE );
            favoriteElement.setAttribute( DOM_USER_NAME_ATTRIBUTE, destination.getUserName() );
            favoriteElement.setAttribute( DOM_PASSWORD_ATTRIBUTE, destination.getPassword() );
            favoriteElement.setAttribute( DOM_NT_DOMAIN_ATTRIBUTE, destination.getDomain() );
        }

        documentString = DomHandler.documentToString( document );

        return documentString;
    }

    /**
     * Reads the multi-destination quicksets from the XML DOM
     */
    private List<FolderQuickSet> getNewStyleQuickSetList()
    {
        List<FolderQuickSet> newQuickSets = new ArrayList<FolderQuickSet>();

        // Unlike getOldStyleQuickSetList, this parser checks _dom itself and returns an empty list
        // when no folder reply is held.
        if ( _dom != null )
        {
            Node rootNode = _dom.getDocumentRootNode();
            Node responseNode = _dom.findSubNode( DOM_RESPONSE_NODE, rootNode );
            Node dbNumRecs = _dom.findSubAttribute( DOM_DB_NUM_RECS_ATTRIBUTE, responseNode );
            int count = Integer.parseInt( dbNumRecs.getTextContent() );

            // Records sit under Response/StdDbRecTypes, and each DbFolderRec child found there is
            // one candidate quickset.
            Node stdDbRecTypesNode = _dom.findSubNode( DOM_STD_DB_REC_TYPES_NODE, responseNode );

            List<Node> recNodeArray = _dom.findSubNodeArray( DOM_DB_FOLDER_REC_NODE, stdDbRecTypesNode );
            for ( Node recNode : recNodeArray )
            {
                // Records whose DestinationType is not FOLDER are skipped, so the list can be
                // shorter than the DbNumRecs the device reported.
                if ( DOM_FOLDER_VALUE.equals( _dom.findSubAttribute( DOM_DESTINATION_TYPE_ATTRIBUTE, recNode ).getTextContent() ) )
                {
                    Node recNodeFolderName = _dom.findSubAttribute( "FolderName", recNode );
                    Node recNodeResolution = _dom.findSubAttribute( "Resolution", recNode );
                    Node recNodeQuality = _dom.findSubAttribute( "FilesizeAdjustment", recNode );
                    Node recNodeType = _dom.findSubAttribute( "ColorPreference", recNode );
                    Node recNodeDocType = _dom.findSubAttribute( "FileFormat", recNode );
                    String description = "";

                    String folderName = recNodeFolderName.getTextContent();
                    String resolution = recNodeResolution.getTextContent();
                    String quality = recNodeQuality.getTextContent();
                    String type = recNodeType.getTextContent();
                    String docType = recNodeDocType.getTextContent();

                    // Argument order is name, scan type from ColorPreference, document type from
                    // FileFormat, resolution, quality from FilesizeAdjustment, then description;
                    // this differs from the order in which the attributes are read above.
                    FolderQuickSet newFolderQuickSet = new FolderQuickSet( folderName, type, docType, resolution, quality, description );
                    // Marked UNMODIFIED so that handing the list straight back to updateQuickSets
                    // posts nothing for these entries.
                    newFolderQuickSet.setStatus( FolderQuickSet.QuickSetStatus.UNMODIFIED );
                    // The quickset joins the list before its destination is attached; the list
                    // holds the same object, so the destination added below still shows through
                    // it.
                    newQuickSets.add( newFolderQuickSet );
                    String subNodeDomain = _dom.findSubAttribute( "NtDomain", recNode ).getTextContent();
                    String subNodePath = _dom.findSubAttribute( "FolderPath", recNode ).getTextContent();
                    String subNodeUserName = _dom.findSubAttribute( "UserName", recNode ).getTextContent();
                    String subNodePassword = _dom.findSubAttribute( "Password", recNode ).getTextContent();

                    // FolderPath is passed as both the first and the third argument, with the
                    // domain second.
                    QuickSetDestination destination = new QuickSetDestination( subNodePath, subNodeDomain, subNodePath, subNodeUserName, subNodePassword );
                    newFolderQuickSet.addDestination( destination );
                }
            }
        }

        return newQuickSets;
    }

    private int getNumberOfFoldersFromDevice() throws ParserConfigurationException, SAXException, IOException
    {
        int numberOfFolders = 0;

        try
        {
            String folderNames = "";

            // Get the number of folders in the device, abort if their is an error.
            DomHandler dom = postGetNumberOfFoldersFromDevice();

            // Both the access status and the record count are attributes of the reply's Response
            // element.
            Node rootNode = dom.getDocumentRootNode();
            Node responseNode = dom.findSubNode( DOM_RESPONSE_NODE, rootNode );
            Node dbReturnStatusNode = dom.findSubAttribute( "DbAccessReturnCode", responseNode );
            String status = dbReturnStatusNode.getTextContent();

            // The count is parsed only after DbAccessReturnCode reads DB_SUCCESS; a reply with any
            // other status is reported with that status in the message.
            if ( !status.equals("DB_SUCCESS") )
            {
                ThrowGdtException.throwit( new PSDeviceInvalidResponseException( "Can't read NumberOfFolder for " + getDevice().getAddress() + " access status = " + status ) );
            }

            Node dbNumRecsNode = dom.findSubAttribute( DOM_DB_NUM_RECS_ATTRIBUTE, responseNode );
            // A non-numeric DbNumRecs raises NumberFormatException, which the DOMException handler
            // below does not catch; it reaches the catch-all in readQuickSetsFromDevice.
            numberOfFolders = Integer.parseInt( dbNumRecsNode.getTextContent() );
        }
        catch ( DOMException e )
        {
            // DOM access failures are reported as PSDeviceInvalidResponseException carrying the
            // cause; the declared parser and I/O exceptions pass on to the caller.
            ThrowGdtException.throwit( new PSDeviceInvalidResponseException( "Can't read NumberOfFolder for " + getDevice().getAddress() + " DOM construction failure." , e ) );
        }
        return numberOfFolders;
    }

    private List<FolderQuickSet> getOldStyleQuickSetList()
    {
        List<FolderQuickSet> newQuickSets = new ArrayList<FolderQuickSet>();

        // There is no null check here; getQuickSets calls this only after confirming _dom is
        // non-null.
        Node rootNode = _dom.getDocumentRootNode();
        Node responseNode = _dom.findSubNode( DOM_RESPONSE_NODE, rootNode );

        GdtAttributeComposite composite = new GdtAttributeComposite( "QuickSetComposite", null );

        Node dbNumRecs = _dom.findSubAttribute( DOM_DB_NUM_RECS_ATTRIBUTE, responseNode );
        int count = Integer.parseInt( dbNumRecs.getTextContent() );

        Node stdDbRecTypesNode = _dom.findSubNode( DOM_STD_DB_REC_TYPES_NODE, responseNode );

        List<Node> recNodeArray = _dom.findSubNodeArray( DOM_DB_FOLDER_REC_NODE, stdDbRecTypesNode );
        // Parsing matches getNewStyleQuickSetList record for record: the same attributes, the same
        // FOLDER filter and the same UNMODIFIED status.
        for ( Node recNode : recNodeArray )
        {
            if ( DOM_FOLDER_VALUE.equals( _dom.findSubAttribute( DOM_DESTINATION_TYPE_ATTRIBUTE, recNode ).getTextContent() ) )
            {
                Node recNodeFolderName = _dom.findSubAttribute( "FolderName", recNode );
                Node recNodeResolution = _dom.findSubAttribute( "Resolution", recNode );
                Node recNodeQuality = _dom.findSubAttribute( "FilesizeAdjustment", recNode );
                Node recNodeType = _dom.findSubAttribute( "ColorPreference", recNode );
                Node recNodeDocType = _dom.findSubAttribute( "FileFormat", recNode );
                // The description passed to FolderQuickSet is always empty for quicksets read from
                // the device.
                String description = "";

                String folderName = recNodeFolderName.getTextContent();
                String resolution = recNodeResolution.getTextContent();
                String quality = recNodeQuality.getTextContent();
                String type = recNodeType.getTextContent();
                String docType = recNodeDocType.getTextContent();

                FolderQuickSet newFolderQuickSet = new FolderQuickSet( folderName, type, docType, resolution, quality, description );
                newFolderQuickSet.setStatus( FolderQuickSet.QuickSetStatus.UNMODIFIED );
                newQuickSets.add( newFolderQuickSet );
                String subNodeDomain = _dom.findSubAttribute( "NtDomain", recNode ).getTextContent();
                String subNodePath = _dom.findSubAttribute( "FolderPath", recNode ).getTextContent();
                String subNodeUserName = _dom.findSubAttribute( "UserName", recNode ).getTextContent();
                String subNodePassword = _dom.findSubAttribute( "Password", recNode ).getTextContent();

                QuickSetDestination destination = new QuickSetDestination( subNodePath, subNodeDomain, subNodePath, subNodeUserName, subNodePassword );
                newFolderQuickSet.addDestination( destination );
            }
        }

        return newQuickSets;
    }

    /**
     *  Read the number of folders in the device
     */

    private DomHandler postGetNumberOfFoldersFromDevice() throws ParserConfigurationException, SAXException, IOException
    {
        _log.debug( "postGetNumberOfFoldersFromDevice for current device" );
        DomHandler dom = null;

        // The count request carries only the PUBNETFOLDERTYPE list specifier and an empty
        // DbFolderRec, with no DbNumRecs and no folder name.
        String numberOfFoldersPost
                = "<DbGetNumRecs CommandID=\"130\">"
                + "<Request DbNumListSpecifiers=\"1\">"
                + "<DbListSpecifiers>"
                + "<ArgsPubNetFolder MergeRecType=\"PUBNETFOLDERTYPE\" />"
                + "</DbListSpecifiers>"
                + "<StdDbRecTypes>"
                + "<DbFolderRec />"
                + "</StdDbRecTypes>"
                + "</Request>"
                + "</DbGetNumRecs>";

        dom = postRequest( numberOfFoldersPost );
        // The reply goes to the inherited trackDomAccess under the label count before it is
        // returned for parsing.
        trackDomAccess( dom, "count" );

        return dom;
    }

    /**
     *  Read the number of multi-destination folders in the device
     */
    private DomHandler postGetNumberOfMultiDestinationFoldersFromDevice() throws ParserConfigurationException, SAXException, IOException
    {
        _log.debug( "postGetNumberOfMultiDestinationFoldersFromDevice for current device" );

        DomHandler dom = null;

        // Differs from the plain count request only in its MergeRecType value,
        // PUBNETFOLDERPDLTYPE.
        String numberOfMultiDestinationFoldersPost
                = "<DbGetNumRecs CommandID=\"130\">"
                +       "<Request DbNumListSpecifiers=\"1\">"
                +           "<DbListSpecifiers>"
                +               "<ArgsPubNetFolder MergeRecType=\"PUBNETFOLDERPDLTYPE\" />"
                +           "</DbListSpecifiers>"

                 + "<StdDbRecTypes>"
                 +       "<DbFolderRec />"
                 + "</StdDbRecTypes>"

                + "</Request>"
                + "</DbGetNumRecs>";

        dom = postRequest( numberOfMultiDestinationFoldersPost );
        // Passed to trackDomAccess under the label multi.count.
        trackDomAccess( dom, "multi.count" );

        return dom;
    }

    /**
     *  Loads all the folder name data from the device
     */
    private DomHandler postGetPrinterFolderNamesFromDevice( int numberOfFolders ) throws ParserConfigurationException, SAXException, IOException
    {
        _log.debug( "postGetPrinterFolderNamesFromDevice for current device" );

        DomHandler dom = null;

        // All folder records are requested.
        String postRequest_2
                = "<DbGetFirstRec CommandID=\"132\">"
                +       "<Request DbNumRecs=\"" + numberOfFolders + "\" DvNumListSpecifiers=\"1\">"
                +           "<DbListSpecifiers>"
                +               "<ArgsPubFolder MergeRecType=\"PUBNETFOLDERTYPE\" />"
                +           "</DbListSpecifiers>"

                 + "<StdDbRecTypes>"
                 +       "<DbFolderRec FolderName=\"*\" />" // all folders
                 + "</StdDbRecTypes>"

                + "</Request>"
                + "</DbGetFirstRec>";

        // The flag is cleared only after postRequest returns normally, so a failed post leaves the
        // value from the previous read.
        dom = postRequest( postRequest_2);
        setMultiDestinationQuickSetEnable( false );

        // Passed to trackDomAccess under the label single.
        trackDomAccess( dom, "single" );

        return dom;
    }

    /**
     *  Loads all the multi-destination folder name data from the device
     */
    private DomHandler postGetPrinterMultiFolderNamesFromDevice( int numberOfFolders ) throws ParserConfigurationException, SAXException, IOException
    {
        _log.debug( "postGetPrinterMultiFolderNamesFromDevice for current device" );

        DomHandler dom = null;

        // All folder records are requested.
        String postRequest_2
                = "<DbGetFirstRec CommandID=\"132\">"
                + "<Request DbNumRecs=\"" + numberOfFolders + "\"" +
                "DvNumListSpecifiers=\"1\">"
                + "<DbListSpecifiers>"
                + "<ArgsPubEmailPDL MergeRecType=\"PUBNETFOLDERPDLTYPE\" />"
                + "</DbListSpecifiers>"
                + "<StdDbRecTypes>"
                + "<DbFolderPDL RecPDLName =\"S\" />"
                + "<FolderPDLFolderRecs>"
                + "<DbFolderRec FolderName=\"*\" />"
                + "</FolderPDLFolderRecs>"
                + "</StdDbRecTypes>/"
                + "Request>"
                + "</DbGetFirstRec>";

        // The flag is set to true after a normal post, and isMultiDestinationQuickSetEnable
        // reports that value until the next folder-name request changes it.
        dom = postRequest( postRequest_2);
        setMultiDestinationQuickSetEnable( true );
        trackDomAccess( dom, "multi" );

        return dom;

    }

    private DomHandler postRequest( String postRequest ) throws ParserConfigurationException, SAXException, IOException
    {
        DomHandler dom = null;
        InputStream document = null;

        // The address comes from the inherited getDevice; an empty address is reported as
        // PSDeviceNotFoundException before any network call.
        String address = getDevice().getAddress();

        if ( address.equals( "" ) )
        {
            ThrowGdtException.throwit( new PSDeviceNotFoundException( "no hostname or ip." ) );
        }

        // Every request goes to the same fixed path on the device over HTTPS; the XML passed in
        // selects the operation through its root element and CommandID.
        String url = "https://" + address + "/hp/device/this.wjadsdsmp";
        String user = "";
        String realm = "";
        // User and realm are empty strings, user fills two argument positions of the transport
        // call, and 30000 is passed as its timeout argument.
        int timeout = 30000;


        document = getTransport().post( url, address, user, postRequest, realm, user, timeout );
        // The stream the transport returns is parsed into a new DomHandler, which is handed to the
        // caller and not kept here.
        dom = new DomHandler( document );

        return dom;
    }

    // ----------------------------------------------------
    // Set and get instance variables
    // ----------------------------------------------------

    private void setMultiDestinationQuickSetEnable( boolean isEnabled )
    {
        _multiDestinationQuickSetEnable = isEnabled;
    }

    /**
     * A per-instance logger named after the runtime class, so a subclass logs under its own name.
     */
    Logger _log = Logger.getLogger( getClass() );
    /**
     * False until a folder-name request runs; getQuickSets reads it through
     * isMultiDestinationQuickSetEnable to choose a parser.
     */
    private boolean _multiDestinationQuickSetEnable = false;

    // Node names
    private static final String DOM_RESPONSE_NODE = "Response";
    private static final String DOM_REQUEST_NODE = "Request";
    private static final String DOM_DB_ADD_REC_NODE = "DbAddRec";
    /**
     * Holds the same name that both delete builders write as a literal.
     */
    private static final String DOM_DB_REMOVE_REC_NODE = "DbDeleteRec";
    private static final String DOM_DB_LIST_SPECIFIERS_NODE = "DbListSpecifiers";
    private static final String DOM_ARGS_PUB_NETFOLDER_NODE = "ArgsPubNetfolder";
    private static final String DOM_STD_DB_REC_TYPES_NODE = "StdDbRecTypes";
    private static final String DOM_DB_FOLDER_REC_NODE = "DbFolderRec";

    // Attribute names
    private static final String DOM_COMMAND_ID_ATTRIBUTE = "CommandID";
    /**
     * On requests this states the number of records sent or wanted; on replies it is the count
     * parsed as an integer.
     */
    private static final String DOM_DB_NUM_RECS_ATTRIBUTE = "DbNumRecs";
    private static final String DOM_DB_NUM_LIST_SPECIFIERS_ATTRIBUTE = "DbNumListSpecifiers";
    private static final String DOM_MERGE_REC_TYPE_ATTRIBUTE = "MergeRecType";
    private static final String DOM_FOLDER_NAME_ATTRIBUTE = "FolderName";
    private static final String DOM_RESOLUTION_ATTRIBUTE = "Resolution";
    private static final String DOM_FILE_SIZE_ADJUSTMENT_ATTRIBUTE = "FilesizeAdjustment";
    private static final String DOM_COLOR_PREFERENCE_ATTRIBUTE = "ColorPreference";
    private static final String DOM_FILE_FORMAT_ATTRIBUTE = "FileFormat";
    private static final String DOM_FOLDER_PATH_ATTRIBUTE = "FolderPath";
    private static final String DOM_FOLDER_AUTH_TYPE_ATTRIBUTE = "FolderAuthType";
    private static final String DOM_USER_NAME_ATTRIBUTE = "UserName";
    private static final String DOM_PASSWORD_ATTRIBUTE = "Password";
    private static final String DOM_NT_DOMAIN_ATTRIBUTE = "NtDomain";
    /**
     * Read back from each DbFolderRec; only records equal to DOM_FOLDER_VALUE become quicksets.
     */
    private static final String DOM_DESTINATION_TYPE_ATTRIBUTE = "DestinationType";

    // Values
    private static final String DOM_PUBNETFOLDERTYPE_VALUE = "PUBNETFOLDERTYPE";
    private static final String DOM_FOLDER_VALUE = "FOLDER";
    /**
     * Written as FolderAuthType on every add request, whatever the destination holds.
     */
    private static final String DOM_DEFAULT_USER_CREDENTIALS_VALUE = "DEFAULT_USER_CREDENTIALS";

}
