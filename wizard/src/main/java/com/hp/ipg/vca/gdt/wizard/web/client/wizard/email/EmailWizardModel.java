/*
 * Holds the email wizard's working copy of a device's email gateways and quick sets, and moves
 * them between the device's attribute tree and plain objects. Unpacking fills the
 * configured-gateway list and the name-keyed quick-set map from the children of GatewayComposite
 * and EmailQuickSetComposite, and reads two capability flags. Packing rebuilds the device's
 * attribute tree from the same collections. In between, callers read and edit quick sets by name,
 * or through one chosen "single add" quick set. That quick set is the same object stored in the
 * map, so edits made through it are packed as well. Gateways meant for setup are marked by their
 * add status and found by getGatewayForConfiguration.
 */
package com.hp.ipg.vca.gdt.wizard.web.client.wizard.email;

import com.allen_sauer.gwt.log.client.Log;
import com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.AbstractWizardModel;
import com.hp.ipg.vca.gdt.wizard.web.model.EmailGateway;
import com.hp.ipg.vca.gdt.wizard.web.model.EmailQuickSet;
import com.hp.ipg.vca.gdt.wizard.web.model.GdtAttribute;
import com.hp.ipg.vca.gdt.wizard.web.model.GdtAttributeByIdComparator;
import com.hp.ipg.vca.gdt.wizard.web.model.GdtAttributeComposite;
import com.hp.ipg.vca.gdt.wizard.web.model.GdtAttributeValue;
import com.hp.ipg.vca.gdt.wizard.web.model.IDevice;
import com.hp.ipg.vca.gdt.wizard.web.model.IGdtAttribute;
import com.hp.ipg.vca.gdt.wizard.web.model.Preconditions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Utility object that centralizes the data used to configure Email settings.
 * 
 */
public class EmailWizardModel extends AbstractWizardModel implements IEmailWizardModelAddSingleQuickSet {

    /**
     * Gateways supplied from outside through setDiscoveredGateways. Unpacking and packing never
     * touch this list, and resetModelData sets it to null, so readers must allow for null.
     */
    private List<EmailGateway> _discoveredGateways = new ArrayList<EmailGateway>();
    /**
     * Gateways read from the device's GatewayComposite and written back when packing. Unpack and
     * reset clear this list in place, so it must not be null when they run.
     */
    private List<EmailGateway> _configuredGateways = new ArrayList<EmailGateway>();
    /**
     * Quick sets keyed by the name each one had when it was put in. A key is not updated if the
     * object is renamed later, and a second entry with the same name replaces the first.
     */
    private Map<String, EmailQuickSet> _emailQuickSets = new HashMap<String, EmailQuickSet>();
    /**
     * This flag and the next are copied from device attributes on unpack. Each keeps its last
     * value when its attribute is absent, and neither is written back on pack or cleared on reset.
     */
    private boolean _multipleGatewaysAllowed = false;
    private boolean _multipleEmailQuickSetsAllowed = false;

    /**
     * The quick set chosen by createSingleAddQuickSet, held as the same object that sits in the
     * map. Null means none is chosen; then every single-add getter returns null or false, and
     * every single-add setter does nothing.
     */
    private EmailQuickSet _singleAddQuickSet;

    /**
     * Key under which the default quick set is stored; createSingleAddQuickSet treats this name
     * specially.
     */
    private String DEFAULT_QUICK_SET_NAME = "Default";

    /**
     * Constructor
     */
    public EmailWizardModel() {
        // Leaves both collections empty and both flags false; no device attributes are read.
        Log.debug("EmailConfigurationData: default constructor");
    }

    /**
     * Constructor
     * 
     * @param device the device whose attributes will be used to initialize the
     *            model
     */
    public EmailWizardModel(IDevice device) {
        super(device);

        // A null device fails here at the latest, since toString is called on it.
        Log.debug("EmailConfigurationData: constructed for " + device.toString());

        unpackDeviceAttributesIntoMemberVariables(device);
    }

    /*
     * (non-Javadoc)
     * @see com.hp.ipg.vca.gdt.wizard.web.client.wizard.email.IEmailWizardModel#getDefaultQuickSet()
     */
    @Override
    public final EmailQuickSet getDefaultQuickSet() {
        // Returns null when no quick set is stored under the default name, for example right after
        // resetModelData.
        return getQuickSet(DEFAULT_QUICK_SET_NAME);
    }

    /*
     * (non-Javadoc)
     * @see com.hp.ipg.vca.gdt.wizard.web.client.wizard.email.IEmailWizardModel#getQuickSet(java.lang.String)
     */
    @Override
    public final EmailQuickSet getQuickSet(String name) {
        Preconditions.checkNotNull(name);
        // A name with no entry gives null rather than an exception; a null name is rejected by the
        // check before the lookup.
        return _emailQuickSets.get(name);
    }

    /**
     * Get the status information for the specified QuickSet
     * 
     * @param name the name of the QuickSet to be queries
     * @return the QuickSet status
     */
    @Override
    public EmailQuickSet.QuickSetStatus getQuickSetStatus(String name)
    {
        // The name must already be a key in the map. A missing name makes get return null, and the
        // getStatus call then throws a NullPointerException. Unlike getQuickSet, a null name is
        // not checked first and fails the same way.
        return _emailQuickSets.get(name).getStatus();
    }

    /**
     * Sets the status information for the specified QuickSet
     * 
     * @param name the name of the QuickSet to be modified
     * @param status the status to set for the QuickSet
     */
    @Override
    public void setQuickSetStatus(String name, EmailQuickSet.QuickSetStatus status)
    {
        // Same precondition as getQuickSetStatus: the name must be present in the map, or the call
        // throws a NullPointerException.
        _emailQuickSets.get(name).setStatus(status);
    }

    /**
     * Chooses the quick set that the single-add accessors work on and returns it, or returns null
     * when none is chosen. For the default name it reuses the stored object unchanged, or creates
     * one with ADD status and stores it; originalName is ignored in that case. For any other name
     * it creates and stores a new ADD quick set, with originalName as its description, but only
     * when the name is free. So an existing name such as "Scan1" yields null. A null name throws.
     */
    @Override
    public EmailQuickSet createSingleAddQuickSet(String name, String originalName)
    {
        // Cleared first so that a call which finds a non-default name already taken leaves no
        // earlier choice active.
        _singleAddQuickSet = null;

        // special case for default quickset - reuse the QuickSet object in
        // the quick set map
        if (name.equals(DEFAULT_QUICK_SET_NAME))
        {
            if (_emailQuickSets.containsKey(name) == true)
            {
                // The stored default keeps its current status and description; only the reference
                // is taken.
                _singleAddQuickSet = _emailQuickSets.get(name);
            }
            else
            {
                _singleAddQuickSet = new EmailQuickSet(name);
                _singleAddQuickSet.setStatus(EmailQuickSet.QuickSetStatus.ADD);
                _emailQuickSets.put(name, _singleAddQuickSet);
            }
        }
        else
        {
            if (_emailQuickSets.containsKey(name) == false)
            {
                _singleAddQuickSet = new EmailQuickSet(name);
                _singleAddQuickSet.setDescription(originalName);
                _singleAddQuickSet.setStatus(EmailQuickSet.QuickSetStatus.ADD);
                _emailQuickSets.put(name, _singleAddQuickSet);
            }
        }

        return _singleAddQuickSet;
    }

    /**
     * Returns the chosen quick set's current name, which can differ from its map key after
     * setSingleAddQuickSetName. Returns null when none is chosen.
     */
    @Override
    public String getSingleAddQuickSetName()
    {
        String temp = null;

        if (_singleAddQuickSet != null)
        {
            temp = _singleAddQuickSet.getName();
        }

        return temp;
    }

    @Override
    public String getSingleAddQuickSetDescription()
    {
        String temp = null;

        if (_singleAddQuickSet != null)
        {
            temp = _singleAddQuickSet.getDescription();
        }

        return temp;
    }

    /**
     * Renames the object only. The map entry stays under the old key, so getQuickSet and the
     * per-name accessors still need the name used at creation.
     */
    @Override
    public void setSingleAddQuickSetName(String name)
    {
        if (_singleAddQuickSet != null)
        {
            _singleAddQuickSet.setName(name);
        }
    }

    @Override
    public EmailQuickSet.QuickSetStatus getSingleAddQuickSetStatus()
    {
        EmailQuickSet.QuickSetStatus temp = null;

        if (_singleAddQuickSet != null)
        {
            temp = _singleAddQuickSet.getStatus();
        }

        return temp;
    }

    /**
     * Lets a caller move the chosen quick set away from the ADD status that
     * createSingleAddQuickSet gives a newly created one.
     */
    @Override
    public void setSingleAddQuickSetStatus(EmailQuickSet.QuickSetStatus quickSetStatus)
    {
        if (_singleAddQuickSet != null)
        {
            _singleAddQuickSet.setStatus(quickSetStatus);
        }
    }

    @Override
    public String getSingleAddQuickSetScanType()
    {
        String temp = null;

        if (_singleAddQuickSet != null)
        {
            temp = _singleAddQuickSet.getScanType();
        }

        return temp;
    }

    @Override
    public void setSingleAddQuickSetScanType(String scanType)
    {
        if (_singleAddQuickSet != null)
        {
            _singleAddQuickSet.setScanType(scanType);
        }
    }

    @Override
    public String getSingleAddQuickSetDocumentType()
    {
        String temp = null;

        if (_singleAddQuickSet != null)
        {
            temp = _singleAddQuickSet.getDocumentType();
        }

        return temp;
    }

    @Override
    public void setSingleAddQuickSetDocumentType(String documentType)
    {
        if (_singleAddQuickSet != null)
        {
            _singleAddQuickSet.setDocumentType(documentType);
        }

    }

    @Override
    public String getSingleAddQuickSetResolution()
    {
        String temp = null;
        if (_singleAddQuickSet != null)
        {
            temp = _singleAddQuickSet.getResolution();
        }

        return temp;
    }

    @Override
    public void setSingleAddQuickSetResolution(String resolution)
    {
        if (_singleAddQuickSet != null)
        {
            _singleAddQuickSet.setResolution(resolution);
        }
    }

    @Override
    public String getSingleAddQuickSetQuality()
    {
        String temp = null;

        if (_singleAddQuickSet != null)
        {
            temp = _singleAddQuickSet.getQuality();
        }

        return temp;
    }

    @Override
    public void setSingleAddQuickSetQuality(String quality)
    {
        if (_singleAddQuickSet != null)
        {
            _singleAddQuickSet.setQuality(quality);
        }
    }

    /**
     * Returns false, not null, when no quick set is chosen, so a false result alone does not show
     * that one exists.
     */
    @Override
    public boolean isSingleAddQuickSetDefault()
    {
        boolean temp = false;

        if (_singleAddQuickSet != null)
        {
            temp = _singleAddQuickSet.isDefault();
        }

        return temp;
    }

    /**
     * The default marker can only be set through the single-add quick set; the per-name accessors
     * offer isQuickSetDefault but no setter.
     */
    @Override
    public void setSingleAddQuickSetDefault(boolean isDefault)
    {
        if (_singleAddQuickSet != null)
        {
            _singleAddQuickSet.setDefault(isDefault);
        }

    }

    @Override
    public String getSingleAddQuickSetEmailFromName()
    {
        String temp = null;

        if (_singleAddQuickSet != null)
        {
            temp = _singleAddQuickSet.getEmailFromName();
        }

        return temp;
    }

    @Override
    public void setSingleAddQuickSetEmailFromName(String emailFromName)
    {
        if (_singleAddQuickSet != null)
        {
            _singleAddQuickSet.setEmailFromName(emailFromName);
        }
    }

    @Override
    public String getSingleAddQuickSetEmailFromAddress()
    {
        String temp = null;

        if (_singleAddQuickSet != null)
        {
            temp = _singleAddQuickSet.getEmailFromAddress();
        }

        return temp;
    }

    @Override
    public void setSingleAddQuickSetEmailFromAddress(String emailFromAddress)
    {
        if (_singleAddQuickSet != null)
        {

            _singleAddQuickSet.setEmailFromAddress(emailFromAddress);
        }
    }

    @Override
    public String getSingleAddQuickSetEmailSubjectText()
    {
        String temp = null;

        if (_singleAddQuickSet != null)
        {
            temp = _singleAddQuickSet.getEmailSubjectText();
        }

        return temp;
    }

    @Override
    public void setSingleAddQuickSetEmailSubjectText(String emailSubjectText)
    {
        if (_singleAddQuickSet != null)
        {

            _singleAddQuickSet.setEmailSubjectText(emailSubjectText);
        }
    }

    @Override
    public String getSingleAddQuickSetEmailBodyText()
    {
        String temp = null;

        if (_singleAddQuickSet != null)
        {
            temp = _singleAddQuickSet.getEmailBodyText();
        }

        return temp;
    }

    @Override
    public void setSingleAddQuickSetEmailBodyText(String emailBodyText)
    {
        if (_singleAddQuickSet != null)
        {

            _singleAddQuickSet.setEmailBodyText(emailBodyText);
        }
    }

    /*
     * (non-Javadoc)
     * @see com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.
     * AbstractWizardModel
     * #unpackAttributeSettingsIntoMemberVariables(com.hp.ipg.vca.gdt
     * .wizard.web.model.IGdtAttribute)
     */
    @Override
    protected final void unpackAttributeSettingsIntoMemberVariables(IGdtAttribute deviceAttrs) {
        // EmailMultipleGatewaySupport
        IGdtAttribute multipleGatewaySupport = deviceAttrs.find(
                new GdtAttributeByIdComparator("EmailMultipleGatewaySupport"), true).getFirstLeaf();
        // The flag changes only when the leaf exists; otherwise it keeps its previous value. The
        // value object must be a Boolean, because the cast and unboxing fail on anything else,
        // including null.
        if (multipleGatewaySupport != null) {
            setMultipleGatewaysAllowed((Boolean) multipleGatewaySupport.getValue().getValueObject());
        }

        // GatewayComposite
        IGdtAttribute gatewayComposite = deviceAttrs.find(new GdtAttributeByIdComparator("GatewayComposite"),
                true);
        // Emptied before refilling so that a second unpack does not duplicate gateways. This
        // clears whatever list is currently held, including one passed in through
        // setConfiguredGateways.
        getConfiguredGateways().clear();

        // Each direct child of the composite becomes one EmailGateway, in iteration order, so a
        // composite with three children yields a list of three gateways.
        Iterator<IGdtAttribute> iter = gatewayComposite.getIterator();

        while (iter.hasNext()) {
            IGdtAttribute curAttr = iter.next();
            EmailGateway gateway = new EmailGateway();
            gateway.unpackEmailGateway(curAttr);
            getConfiguredGateways().add(gateway);
        }

        // EmailMultipleQuicksetSupport
        IGdtAttribute multipleQuickSetSupport = deviceAttrs.find(
                new GdtAttributeByIdComparator("EmailMultipleQuicksetSupport"), true).getFirstLeaf();
        // Same rule as the gateway flag: the value is left as it was when the leaf is missing, and
        // must be a Boolean when present.
        if (multipleQuickSetSupport != null) {
            setMultipleEmailQuickSetsAllowed((Boolean) multipleQuickSetSupport.getValue().getValueObject());
        }

        // EmailQuickSetComposite
        IGdtAttribute quickSetComposite = deviceAttrs.find(
                new GdtAttributeByIdComparator("EmailQuickSetComposite"), true);
        // Emptied for the same reason as the gateway list. The single-add reference is left alone,
        // so it can still point at an object that is no longer in the map.
        getEmailQuickSets().clear();

        iter = quickSetComposite.getIterator();

        while (iter.hasNext()) {
            IGdtAttribute curAttr = iter.next();
            EmailQuickSet quickSet = new EmailQuickSet("");
            quickSet.unpackEmailQuickSet(curAttr);
            // The key is read after unpacking, so it is the name the quick set holds at that
            // point. When two children share a name, only the later one is kept.
            getEmailQuickSets().put(quickSet.getName(), quickSet);
        }

    }

    /**
     * Rebuilds the device's whole attribute tree from this model, replacing whatever attributes
     * the device had. Attributes are added in this order: wizard context, optional override flag,
     * gateways, quick sets. Empty collections still produce an empty composite with the same id
     * that unpacking searches for. The two capability flags are not written.
     */
    @Override
    public void packMemberVariablesIntoDeviceAttributes(IDevice device) {
        // create new gdt attribute tree
        IGdtAttribute gdtAttribute;

        // Fails through the Preconditions check before any change is made to the device.
        Preconditions.checkState(device != null);

        // clear out any existing attributes and add the top-level composite
        device.setAttributes(new GdtAttributeComposite());
        gdtAttribute = device.getAttributes();

        // add the wizard context attribute
        GdtAttributeValue wizardContext = new GdtAttributeValue("EmailSetup");
        IGdtAttribute contextAttr = new GdtAttribute("WizardContext", wizardContext);
        Log.debug("Added context = " + contextAttr.show(""));
        gdtAttribute.add(contextAttr);

        // set override enabled if that was configured
        if (isOverrideEnabled()) {
            // Added only when the inherited override setting is on. When it is off, no
            // FeatureDisableOverride attribute is written at all, rather than one holding false.
            IGdtAttribute override = new GdtAttribute("FeatureDisableOverride",
                    new GdtAttributeValue(Boolean.valueOf(true)));
            gdtAttribute.add(override);
        }

        // The null check covers a list set to null through setConfiguredGateways; null and empty
        // both take the placeholder branch.
        if ((getConfiguredGateways() != null) && (getConfiguredGateways().size() != 0)) {
            // add the new Gateway Composite
            for (EmailGateway gateway : getConfiguredGateways()) {
                // Each gateway packs itself and is added directly under the top-level composite,
                // in list order.
                IGdtAttribute newAttr = gateway.packEmailGateway();
                gdtAttribute.add(newAttr);
            }
        } else {
            // add an empty gateway composite as a place holder
            IGdtAttribute newAttr = new GdtAttributeComposite("GatewayComposite", null);
            gdtAttribute.add(newAttr);
        }

        if ((getEmailQuickSets() != null) && (getEmailQuickSets().size() != 0)) {
            // Iterates HashMap values, so the order of quick sets in the tree follows no fixed
            // rule and can differ from the order in which they were unpacked.
            for (EmailQuickSet quickSet : getEmailQuickSets().values()) {
                IGdtAttribute newAttr = quickSet.packEmailQuickSet();
                gdtAttribute.add(newAttr);
            }
        } else {
            // add an empty composite as a place holder
            IGdtAttribute newAttr = new GdtAttributeComposite("EmailQuickSetComposite", null);
            gdtAttribute.add(newAttr);
        }
    }

    /*
     * (non-Javadoc)
     * @see
     * com.hp.ipg.vca.gdt.wizard.web.client.wizard.email.IEmailWizardModel#
     * getDiscoveredGateways()
     */
    @Override
    public final List<EmailGateway> getDiscoveredGateways() {
        // Returns the held list itself, not a copy. Returns null after resetModelData until a new
        // list is set.
        return _discoveredGateways;
    }

    /*
     * (non-Javadoc)
     * @see
     * com.hp.ipg.vca.gdt.wizard.web.client.wizard.email.IEmailWizardModel#
     * setDiscoveredGateways(java.util.List)
     */
    @Override
    public final void setDiscoveredGateways(List<EmailGateway> discoveredGateways) {
        // Stores the reference as given, so later changes to the caller's list show through this
        // model.
        _discoveredGateways = discoveredGateways;
    }

    /*
     * (non-Javadoc)
     * @see
     * com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.IWizardModel#resetModelData
     * ()
     */
    @Override
    public void resetModelData() {
        // Superclass state is reset first. Then discovered gateways become null, while configured
        // gateways and quick sets are emptied in place, so references obtained earlier from their
        // getters see the emptying. The capability flags are left unchanged.
        super.resetModelData();
        setDiscoveredGateways(null);

        getConfiguredGateways().clear();
        getEmailQuickSets().clear();
        // Dropped so that the single-add accessors do not keep editing an object that is no longer
        // in the map.
        _singleAddQuickSet = null;
    }

    /*
     * (non-Javadoc)
     * @see
     * com.hp.ipg.vca.gdt.wizard.web.client.wizard.email.IEmailWizardModel#setConfiguredGateways
     * (java.util.List)
     */
    @Override
    public void setConfiguredGateways(List<EmailGateway> gateways) {
        // Replaces the list reference. Passing null makes later unpack and resetModelData throw
        // when they clear it.
        this._configuredGateways = gateways;
    }

    /*
     * (non-Javadoc)
     * @see
     * com.hp.ipg.vca.gdt.wizard.web.client.wizard.email.IEmailWizardModel#getConfiguredGateways
     * ()
     */
    @Override
    public List<EmailGateway> getConfiguredGateways() {
        return this._configuredGateways;
    }

    /*
     * (non-Javadoc)
     * @see
     * com.hp.ipg.vca.gdt.wizard.web.client.wizard.email.IEmailWizardModel#addGatewayForConfiguration
     * (com.hp.ipg.vca.gdt.wizard.web.model.EmailGateway)
     */
    @Override
    public void addGatewayForConfiguration(EmailGateway gateway) {
        // Appends without checking for duplicates or for the multiple-gateway flag, so the same
        // gateway can be added twice.
        this._configuredGateways.add(gateway);
    }

    /*
     * (non-Javadoc)
     * @see
     * com.hp.ipg.vca.gdt.wizard.web.client.wizard.email.IEmailWizardModel#getGatewayForConfiguration
     * ()
     */
    @Override
    public EmailGateway getGatewayForConfiguration() {
        // Returns the first gateway in list order whose add status is set, or null if there is
        // none. For A without the status, then B and C with it, the result is B.
        EmailGateway returnEg = null;

        // find 1st gateway with add status update and return it.
        Iterator<EmailGateway> iter = this._configuredGateways.iterator();

        while (iter.hasNext()) {
            returnEg = iter.next();

            if (returnEg.isAddStatus()) {
                break;
            }

            // Reset after each non-matching gateway so that running off the end of the list
            // returns null instead of the last gateway examined.
            returnEg = null;
        }

        return returnEg;
    }

    /*
     * (non-Javadoc)
     * @see
     * com.hp.ipg.vca.gdt.wizard.web.client.wizard.email.IEmailWizardModel#resetGatewayForConfiguration
     * ()
     */
    @Override
    public void resetGatewayForConfiguration() {
        // clear the add status of every gateway and make its identifier modifiable again
        for (EmailGateway gateway : _configuredGateways) {
            // After this loop, getGatewayForConfiguration returns null until some gateway's add
            // status is set again.
            gateway.setAddStatus(false);
            gateway.setIdentifierModifiable(true);
        }
    }

    public void setEmailQuickSets(Map<String, EmailQuickSet> emailQuickSets) {
        // Replaces the map reference without copying. A null map makes every later quick-set
        // lookup and resetModelData throw, and the single-add quick set may not be in the new map.
        this._emailQuickSets = emailQuickSets;
    }

    /*
     * (non-Javadoc)
     * @see
     * com.hp.ipg.vca.gdt.wizard.web.client.wizard.email.IEmailWizardModel#getEmailQuickSets()
     */
    @Override
    public Map<String, EmailQuickSet> getEmailQuickSets() {
        return this._emailQuickSets;
    }

    /**
     * Private: this flag is set only from device attributes during unpack.
     */
    private void setMultipleEmailQuickSetsAllowed(boolean multipleEmailQuickSetsAllowed) {
        this._multipleEmailQuickSetsAllowed = multipleEmailQuickSetsAllowed;
    }

    /*
     * (non-Javadoc)
     * @see com.hp.ipg.vca.gdt.wizard.web.client.wizard.email.IEmailWizardModel#
     * isMultipleEmailQuickSetsAllowed()
     */
    @Override
    public boolean isMultipleEmailQuickSetsAllowed() {
        return this._multipleEmailQuickSetsAllowed;
    }

    /*
     * (non-Javadoc)
     * @see
     * com.hp.ipg.vca.gdt.wizard.web.client.wizard.email.IEmailWizardModel#getQuickSetScanType
     * (java.lang.String)
     */
    @Override
    public String getQuickSetScanType(String quickSetName) {
        Preconditions.checkNotNull(quickSetName);
        // Every per-name accessor from here down shares one rule: a null name fails the
        // Preconditions check, and a name without an entry makes get return null, so the following
        // call throws a NullPointerException.
        return this._emailQuickSets.get(quickSetName).getScanType();
    }

    /*
     * (non-Javadoc)
     * @see
     * com.hp.ipg.vca.gdt.wizard.web.client.wizard.email.IEmailWizardModel#setQuickSetScanType
     * (java.lang.String, java.lang.String)
     */
    @Override
    public void setQuickSetScanType(String quickSetName, String scanType) {
        Preconditions.checkNotNull(quickSetName);
        this._emailQuickSets.get(quickSetName).setScanType(scanType);
    }

    /*
     * (non-Javadoc)
     * @see com.hp.ipg.vca.gdt.wizard.web.client.wizard.email.IEmailWizardModel#
     * getQuickSetDocumentType(java.lang.String)
     */
    @Override
    public String getQuickSetDocumentType(String quickSetName) {
        Preconditions.checkNotNull(quickSetName);
        return this._emailQuickSets.get(quickSetName).getDocumentType();
    }

    /*
     * (non-Javadoc)
     * @see com.hp.ipg.vca.gdt.wizard.web.client.wizard.email.IEmailWizardModel#
     * setQuickSetDocumentType(java.lang.String, java.lang.String)
     */
    @Override
    public void setQuickSetDocumentType(String quickSetName, String documentType) {
        Preconditions.checkNotNull(quickSetName);
        this._emailQuickSets.get(quickSetName).setDocumentType(documentType);
    }

    /*
     * (non-Javadoc)
     * @see com.hp.ipg.vca.gdt.wizard.web.client.wizard.email.IEmailWizardModel#
     * getQuickSetResolution(java.lang.String)
     */
    @Override
    public String getQuickSetResolution(String quickSetName) {
        Preconditions.checkNotNull(quickSetName);
        return this._emailQuickSets.get(quickSetName).getResolution();
    }

    /*
     * (non-Javadoc)
     * @see com.hp.ipg.vca.gdt.wizard.web.client.wizard.email.IEmailWizardModel#
     * setQuickSetResolution(java.lang.String, java.lang.String)
     */
    @Override
    public void setQuickSetResolution(String quickSetName, String resolution) {
        Preconditions.checkNotNull(quickSetName);
        this._emailQuickSets.get(quickSetName).setResolution(resolution);
    }

    /*
     * (non-Javadoc)
     * @see
     * com.hp.ipg.vca.gdt.wizard.web.client.wizard.email.IEmailWizardModel#getQuickSetQuality
     * (java.lang.String)
     */
    @Override
    public String getQuickSetQuality(String quickSetName) {
        Preconditions.checkNotNull(quickSetName);
        return this._emailQuickSets.get(quickSetName).getQuality();
    }

    /*
     * (non-Javadoc)
     * @see
     * com.hp.ipg.vca.gdt.wizard.web.client.wizard.email.IEmailWizardModel#setQuickSetQuality
     * (java.lang.String, java.lang.String)
     */
    @Override
    public void setQuickSetQuality(String quickSetName, String quality) {
        Preconditions.checkNotNull(quickSetName);
        this._emailQuickSets.get(quickSetName).setQuality(quality);
    }

    /*
     * (non-Javadoc)
     * @see com.hp.ipg.vca.gdt.wizard.web.client.wizard.email.IEmailWizardModel#
     * isQuickSetDefault(java.lang.String)
     */
    @Override
    public boolean isQuickSetDefault(String quickSetName) {
        Preconditions.checkNotNull(quickSetName);
        // There is no matching per-name setter; the single-add quick set is the only way shown to
        // change this marker.
        return this._emailQuickSets.get(quickSetName).isDefault();
    }

    /*
     * (non-Javadoc)
     * @see
     * com.hp.ipg.vca.gdt.wizard.web.client.wizard.email.IEmailWizardModel#getQuickSetEmailFromName
     * (java.lang.String)
     */
    @Override
    public String getQuickSetEmailFromName(String quickSetName) {
        Preconditions.checkNotNull(quickSetName);
        return this._emailQuickSets.get(quickSetName).getEmailFromName();
    }

    /*
     * (non-Javadoc)
     * @see
     * com.hp.ipg.vca.gdt.wizard.web.client.wizard.email.IEmailWizardModel#setQuickSetEmailFromName
     * (java.lang.String, java.lang.String)
     */
    @Override
    public void setQuickSetEmailFromName(String quickSetName, String emailFromName) {
        Preconditions.checkNotNull(quickSetName);
        this._emailQuickSets.get(quickSetName).setEmailFromName(emailFromName);
    }

    /*
     * (non-Javadoc)
     * @see com.hp.ipg.vca.gdt.wizard.web.client.wizard.email.IEmailWizardModel#
     * getQuickSetEmailFromAddress(java.lang.String)
     */
    @Override
    public String getQuickSetEmailFromAddress(String quickSetName) {
        Preconditions.checkNotNull(quickSetName);
        return this._emailQuickSets.get(quickSetName).getEmailFromAddress();
    }

    /*
     * (non-Javadoc)
     * @see com.hp.ipg.vca.gdt.wizard.web.client.wizard.email.IEmailWizardModel#
     * setQuickSetEmailFromAddress(java.lang.String, java.lang.String)
     */
    @Override
    public void setQuickSetEmailFromAddress(String quickSetName, String emailFromAddress) {
        Preconditions.checkNotNull(quickSetName);
        this._emailQuickSets.get(quickSetName).setEmailFromAddress(emailFromAddress);
    }

    /*
     * (non-Javadoc)
     * @see com.hp.ipg.vca.gdt.wizard.web.client.wizard.email.IEmailWizardModel#
     * getQuickSetEmailSubjectText(java.lang.String)
     */
    @Override
    public String getQuickSetEmailSubjectText(String quickSetName) {
        Preconditions.checkNotNull(quickSetName);
        return this._emailQuickSets.get(quickSetName).getEmailSubjectText();
    }

    /*
     * (non-Javadoc)
     * @see com.hp.ipg.vca.gdt.wizard.web.client.wizard.email.IEmailWizardModel#
     * setQuickSetEmailSubjectText(java.lang.String, java.lang.String)
     */
    @Override
    public void setQuickSetEmailSubjectText(String quickSetName, String emailSubjectText) {
        Preconditions.checkNotNull(quickSetName);
        this._emailQuickSets.get(quickSetName).setEmailSubjectText(emailSubjectText);
    }

    /*
     * (non-Javadoc)
     * @see com.hp.ipg.vca.gdt.wizard.web.client.wizard.email.IEmailWizardModel#
     * getQuickSetEmailBodyText(java.lang .String)
     */
    @Override
    public String getQuickSetEmailBodyText(String quickSetName) {
        Preconditions.checkNotNull(quickSetName);
        return this._emailQuickSets.get(quickSetName).getEmailBodyText();
    }

    /*
     * (non-Javadoc)
     * @see com.hp.ipg.vca.gdt.wizard.web.client.wizard.email.IEmailWizardModel#
     * setQuickSetEmailBodyText(java.lang .String, java.lang.String)
     */
    @Override
    public void setQuickSetEmailBodyText(String quickSetName, String emailBodyText) {
        Preconditions.checkNotNull(quickSetName);
        this._emailQuickSets.get(quickSetName).setEmailBodyText(emailBodyText);
    }

    private void setMultipleGatewaysAllowed(boolean multipleGatewaysAllowed) {
        this._multipleGatewaysAllowed = multipleGatewaysAllowed;
    }

    /*
     * (non-Javadoc)
     * @see com.hp.ipg.vca.gdt.wizard.web.client.wizard.email.IEmailWizardModel#
     * isMultipleGatewaysAllowed()
     */
    @Override
    public boolean isMultipleGatewaysAllowed() {
        return this._multipleGatewaysAllowed;
    }

    /*
     * (non-Javadoc)
     * @see java.lang.Object#hashCode()
     */
    @Override
    public int hashCode() {
        // Uses the same fields as equals, so equal models hash alike; the single-add quick set and
        // the default name are left out of both. Booleans add 1231 for true and 1237 for false, as
        // Boolean.hashCode does, and a null collection adds 0.
        final int prime = 31;
        int result = super.hashCode();
        result = prime * result + ((_discoveredGateways == null) ? 0 : _discoveredGateways
                .hashCode());
        result = prime * result + ((_emailQuickSets == null) ? 0 : _emailQuickSets.hashCode());
        // With both flags true, these two steps turn r into (31*r + 1231)*31 + 1231.
        result = prime * result + (_multipleEmailQuickSetsAllowed ? 1231 : 1237);
        result = prime * result + (_multipleGatewaysAllowed ? 1231 : 1237);
        result = prime * result + ((_configuredGateways == null) ? 0 : _configuredGateways.hashCode());
        return result;
    }

    /*
     * (non-Javadoc)
     * @see java.lang.Object#equals(java.lang.Object)
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // The superclass comparison runs first, so state held there must match before these fields
        // are compared.
        if (!super.equals(obj)) {
            return false;
        }
        // Exact class match, so an instance of a subclass is never equal to a plain
        // EmailWizardModel.
        if (getClass() != obj.getClass()) {
            return false;
        }
        EmailWizardModel other = (EmailWizardModel) obj;
        // A null collection equals only null. Otherwise List and Map equality compare contents, so
        // gateway order matters but the order of quick sets in the map does not.
        if (_discoveredGateways == null) {
            if (other._discoveredGateways != null) {
                return false;
            }
        } else if (!_discoveredGateways.equals(other._discoveredGateways)) {
            return false;
        }
        if (_emailQuickSets == null) {
            if (other._emailQuickSets != null) {
                return false;
            }
        } else if (!_emailQuickSets.equals(other._emailQuickSets)) {
            return false;
        }
        if (_multipleEmailQuickSetsAllowed != other._multipleEmailQuickSetsAllowed) {
            return false;
        }
        if (_multipleGatewaysAllowed != other._multipleGatewaysAllowed) {
            return false;
        }
        if (_configuredGateways == null) {
            if (other._configuredGateways != null) {
                return false;
            }
        } else if (!_configuredGateways.equals(other._configuredGateways)) {
            return false;
        }
        return true;
    }

    /*
     * (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        // Lists the same fields that equals compares; the single-add quick set is not shown.
        return "EmailWizardModel [_discoveredGateways=" + _discoveredGateways + ", _emailQuickSets="
                + _emailQuickSets + ", _multipleEmailQuickSetsAllowed=" + _multipleEmailQuickSetsAllowed
                + ", _multipleGatewaysAllowed=" + _multipleGatewaysAllowed + ", _configuredGateways="
                + _configuredGateways + "]";
    }

}
