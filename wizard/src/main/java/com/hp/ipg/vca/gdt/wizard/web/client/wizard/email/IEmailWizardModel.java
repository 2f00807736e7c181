package com.hp.ipg.vca.gdt.wizard.web.client.wizard.email;

import com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.IWizardModel;
import com.hp.ipg.vca.gdt.wizard.web.model.EmailGateway;
import com.hp.ipg.vca.gdt.wizard.web.model.EmailQuickSet;

import java.util.List;
import java.util.Map;

/**
 * Model contract for the email wizard. It covers the device's SMTP gateways and the email quick
 * sets, which are addressed by name.
 */
public interface IEmailWizardModel  extends IWizardModel {


    /**
     * Comes from the device attribute EmailMultipleGatewaySupport. It stays false when the device
     * does not report that attribute.
     */
    public boolean isMultipleGatewaysAllowed();

    /**
     * Appends to the configured list without checking for duplicates.
     */
    public abstract void addGatewayForConfiguration(EmailGateway gateway);

    /**
     * Returns the first configured gateway marked for adding, or null if none is marked.
     */
    public abstract EmailGateway getGatewayForConfiguration();

    /**
     * Clears the add mark on every configured gateway and makes each identifier editable again.
     */
    public abstract void resetGatewayForConfiguration();

    /**
     * Returns the live list, so changes to it are what gets packed back into the device.
     */
    public abstract List<EmailGateway> getConfiguredGateways();

    /**
     * Replaces the list reference instead of copying its contents.
     */
    public abstract void setConfiguredGateways(List<EmailGateway> gateways);

    /**
     * May be null after resetModelData, as well as empty.
     */
    public abstract List<EmailGateway> getDiscoveredGateways();

    public abstract void setDiscoveredGateways(List<EmailGateway> discoveredGateways);

    /**
     * Returns the quick set stored under the name "Default", or null when there is none.
     */
    EmailQuickSet getDefaultQuickSet();
    
    /**
     * Retrieve the Quick Set for the specified name.
     * @param quickSetName the name of the Quick Set to be retrieved
     * 
     * @return the specified Quick Set
     */
    public EmailQuickSet getQuickSet(String quickSetName);
    
    /**
     * Retrieve all the Quick Sets configured for the device.
     * 
     * @return the Quick Set objects keyed by name
     */
    public Map<String, EmailQuickSet> getEmailQuickSets();
    
    /**
     * Returns whether the device supports multiple Quick Sets
     * 
     * @return boolean true if multiple Quick Sets are allowed for the current device
     */
    boolean isMultipleEmailQuickSetsAllowed();

    /**
     * Get the status information for the specified QuickSet
     * 
     * @param name the name of the QuickSet to be queries
     * @return the QuickSet status
     */
    public abstract EmailQuickSet.QuickSetStatus getQuickSetStatus(String name);

    /**
     * Sets the status information for the specified QuickSet
     * 
     * @param name the name of the QuickSet to be modified
     * @param  status the status to set for the QuickSet
     */
    public abstract void setQuickSetStatus(String name, EmailQuickSet.QuickSetStatus status);    

    /**
     * Get the scan type for the specified Quick Set
     * 
     * @param quickSetName name of the Quick Set to be queried
     * @return the scan type for the Quick Set
     */
    public abstract String getQuickSetScanType(String quickSetName);

    /**
     * Set the scan type for the specified Quick Set
     * 
     * @param quickSetName the name of the Quick Set to be modified
     * @param scanType the scan type for the Quick Set
     */
    public abstract void setQuickSetScanType(String quickSetName, String scanType);

    /**
     * Get the document type for the specified Quick Set
     * 
     * @param quickSetName the name of the Quick Set to be queried
     * @return the document type for the Quick Set
     */
    public abstract String getQuickSetDocumentType(String quickSetName);

    /**
     * Set the document Type for the specified Quick Set
     * 
     * @param quickSetName the name of the Quick Set to be modified
     * @param docType the document type for the Quick Set
     */
    public abstract void setQuickSetDocumentType(String quickSetName, String docType);

    /**
     * Get the resolution for the specified Quick Set
     * 
     * @param quickSetName the name of the Quick Set to be queried
     * @return the resolution for the Quick Set
     */
    public abstract String getQuickSetResolution(String quickSetName);

    /**
     * Set the resolution for the specified Quick Set
     * 
     * @param quickSetName the name of the Quick Set to be modified
     * @param resolution the resolution for the Quick Set
     */
    public abstract void setQuickSetResolution(String quickSetName, String resolution);

    /**
     * Get the quality for the specified Quick Set
     * 
     * @param quickSetName the name of the Quick Set to be queried
     * @return the quality for the Quick Set
     */
    public abstract String getQuickSetQuality(String quickSetName);

    /**
     * Set the quality for the specified Quick Set
     * 
     * @param quickSetName the name of the Quick Set to be modified
     * @param quality the quality for the Quick Set
     */
    public abstract void setQuickSetQuality(String quickSetName, String quality);

    /**
     * Get the "is default" property for the specified Quick Set
     * 
     * @param quickSetName the name of the Quick Set to be queried
     * @return whether the Quick Set is the default one
     */
    public abstract boolean isQuickSetDefault(String quickSetName);

    /**
     * Get the "From" name property for the specified Quick Set
     * 
     * @param quickSetName the name of the Quick Set to be queried
     * @return the "from name" for the Quick Set
     */
    public abstract String getQuickSetEmailFromName(String quickSetName);

    /**
     * Set the "from name" for the specified Quick Set
     * 
     * @param quickSetName the name of the Quick Set to be modified
     * @param emailFromName the "from name" for the Quick Set
     */
    public abstract void setQuickSetEmailFromName(String quickSetName, String emailFromName);

    /**
     * Get the "From" address property for the specified Quick Set
     * 
     * @param quickSetName the name of the Quick Set to be queried
     * @return the "from address" for the Quick Set
     */
    public abstract String getQuickSetEmailFromAddress(String quickSetName);

    /**
     * Set the "from address" for the specified Quick Set
     * 
     * @param quickSetName the name of the Quick Set to be modified
     * @param emailFromAddress the "from address" for the Quick Set
     */
    public abstract void setQuickSetEmailFromAddress(String quickSetName, String emailFromAddress);

    /**
     * Get the "subject text" property for the specified Quick Set
     * 
     * @param quickSetName the name of the Quick Set to be queried
     * @return the "subject text" for the Quick Set
     */
    public abstract String getQuickSetEmailSubjectText(String quickSetName);

    /**
     * Set the "subject text" for the specified Quick Set
     * 
     * @param quickSetName the name of the Quick Set to be modified
     * @param emailSubjectText the "subject text" for the Quick Set
     */
    public abstract void setQuickSetEmailSubjectText(String quickSetName, String emailSubjectText);

    /**
     * Get the "body text" property for the specified Quick Set
     * 
     * @param quickSetName the name of the Quick Set to be queried
     * @return the "body text" for the Quick Set
     */
    public abstract String getQuickSetEmailBodyText(String quickSetName);

    /**
     * Set the "body text" for the specified Quick Set
     * 
     * @param quickSetName the name of the Quick Set to be modified
     * @param emailBodyText the "body text" for the Quick Set
     */
    public abstract void setQuickSetEmailBodyText(String quickSetName, String emailBodyText);    
}
