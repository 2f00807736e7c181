/*
 * Holds one folder quick set with its scan settings and its destinations, keyed by destination
 * name. packFolderQuickSet() writes the fields and each destination into one attribute tree, and
 * unpackFolderQuickSet() reads such a tree back into an existing instance. Unpacking builds each
 * destination through QuickSetDestination's own unpack and keys it with addDestination, so the map
 * always follows the destination names. getDestination falls back to an arbitrary held destination
 * when the name is unknown.
 */
package com.hp.ipg.vca.gdt.wizard.web.model;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import com.hp.ipg.vca.gdt.wizard.web.model.util.AttributeConstants;

/**
 * One folder quick set of a device with its destinations, keyed by destination name.
 * packFolderQuickSet() and unpackFolderQuickSet() convert it to and from a "QuickSetComposite"
 * attribute tree keyed by the AttributeConstants ids; the client and the server both read that
 * tree.
 */
public class FolderQuickSet implements Serializable {

    /**
     * Keep this value fixed so serialized instances stay compatible.
     */
    private static final long serialVersionUID = 1L;

    /**
     * What the wizard asks the device to do with this quick set.
     */
    public enum QuickSetStatus {
        ADD, REMOVE, MODIFIED, UNMODIFIED
    }

    private String _name = "";
    private String _description = "";
    /**
     * New quick sets start as UNMODIFIED until the caller marks them otherwise.
     */
    private QuickSetStatus _status = QuickSetStatus.UNMODIFIED;
    private boolean _default = false;
    /**
     * Held only in memory: neither packFolderQuickSet nor unpackFolderQuickSet reads or writes it.
     */
    private boolean _createShortcut = false;
    /**
     * Text fields start as "" so packing a quick set built from the name alone writes empty
     * strings, not null values.
     */
    private String _scanType = "";
    private String _resolution = "";
    private String _documentType = "";
    private String _quality = "";
    /**
     * Keys are destination names; addDestination overwrites, so each name holds at most one
     * destination.
     */
    private Map<String, QuickSetDestination> _destinationMap = new HashMap<String, QuickSetDestination>();

    public FolderQuickSet(String name) {
        _name = name;
    }

    /**
     * The parameters run scan type, document type, resolution, quality, description, which differs
     * from the order of the fields; swapping two string arguments compiles without complaint.
     */
    public FolderQuickSet(String name, String scanType, String documentType, String resolution, String quality, String description) {
        _name = name;
        _scanType = scanType;
        _documentType = documentType;
        _resolution = resolution;
        _quality = quality;
        _description = description;
    }

    /**
     * The composite's own value is the name; each destination is a nested
     * "QuickSetDestinationComposite".
     */
    public IGdtAttribute packFolderQuickSet() {
        IGdtAttribute attribute = new GdtAttributeComposite(AttributeConstants.AID_QUICK_SET_COMPOSITE, new GdtAttributeValue(getName()));
        attribute.add(new GdtAttribute(AttributeConstants.AID_QUICK_SET_NAME, new GdtAttributeValue(getName())));
        attribute.add(new GdtAttribute(AttributeConstants.AID_QUICK_SET_DESCRIPTION, new GdtAttributeValue(getDescription())));
        // The status is written by its enum name and read back with valueOf, so renaming a
        // constant makes trees that carry the old name fail to unpack.
        attribute.add(new GdtAttribute(AttributeConstants.AID_QUICK_SET_STATUS, new GdtAttributeValue(getStatus().name())));
        attribute.add(new GdtAttribute(AttributeConstants.AID_QUICK_SET_DEFAULT, new GdtAttributeValue(isDefault())));
        attribute.add(new GdtAttribute(AttributeConstants.AID_SCAN_TYPE, new GdtAttributeValue(getScanType())));
        attribute.add(new GdtAttribute(AttributeConstants.AID_SCAN_RESOLUTON, new GdtAttributeValue(getResolution())));
        attribute.add(new GdtAttribute(AttributeConstants.AID_DOCUMENT_TYPE, new GdtAttributeValue(getDocumentType())));
        attribute.add(new GdtAttribute(AttributeConstants.AID_SCAN_QUALITY, new GdtAttributeValue(getQuality())));
        // Destinations follow HashMap order, which is not the order they were added.
        for (QuickSetDestination destination : _destinationMap.values()) {
            attribute.add(destination.packQuickSetDestination());
        }
        return attribute;
    }

    /**
     * Reads the children of one packed quick set; a child that is missing leaves its field as it
     * was. The destinations read replace those held.
     */
    public void unpackFolderQuickSet(IGdtAttribute attribute) {
        // A null tree throws NullPointerException before any field changes.
        Preconditions.checkNotNull(attribute);
        String value = EmailQuickSet.childValue(attribute, AttributeConstants.AID_QUICK_SET_NAME);
        if (value != null)
            setName(value);
        value = EmailQuickSet.childValue(attribute, AttributeConstants.AID_QUICK_SET_DESCRIPTION);
        if (value != null)
            setDescription(value);
        value = EmailQuickSet.childValue(attribute, AttributeConstants.AID_QUICK_SET_STATUS);
        // valueOf throws IllegalArgumentException for a name that is not a QuickSetStatus
        // constant, leaving the fields before it already set and the destinations untouched.
        if (value != null)
            setStatus(QuickSetStatus.valueOf(value));
        value = EmailQuickSet.childValue(attribute, AttributeConstants.AID_QUICK_SET_DEFAULT);
        // Any text other than "true" in any letter case, such as "yes", gives false.
        if (value != null)
            setDefault(Boolean.valueOf(value).booleanValue());
        value = EmailQuickSet.childValue(attribute, AttributeConstants.AID_SCAN_TYPE);
        if (value != null)
            setScanType(value);
        value = EmailQuickSet.childValue(attribute, AttributeConstants.AID_SCAN_RESOLUTON);
        if (value != null)
            setResolution(value);
        value = EmailQuickSet.childValue(attribute, AttributeConstants.AID_DOCUMENT_TYPE);
        if (value != null)
            setDocumentType(value);
        value = EmailQuickSet.childValue(attribute, AttributeConstants.AID_SCAN_QUALITY);
        if (value != null)
            setQuality(value);
        // Cleared only after the scalar fields, so a quick set keeps its old destinations when an
        // earlier step throws.
        _destinationMap.clear();
        IGdtAttribute destinations = attribute.find(new GdtAttributeByIdComparator(AttributeConstants.AID_QS_DESTINATION_COMPOSITE), true);
        for (Iterator<IGdtAttribute> it = destinations.getIterator(); it.hasNext();) {
            // Name and value start empty and are filled by the unpack of the nested composite; two
            // nested destinations of the same name leave only the later one.
            QuickSetDestination destination = new QuickSetDestination("", "");
            destination.unpackQuickSetDestination(it.next());
            addDestination(destination);
        }
    }

    /**
     * Adds or replaces the destination of the same name.
     */
    public void addDestination(QuickSetDestination destination) {
        _destinationMap.put(destination.getName(), destination);
    }

    /**
     * The destination of that name; a quick set holds one destination in the wizard, named after
     * the quick set, so any other name gives that one. Null when there is none.
     */
    public QuickSetDestination getDestination(String name) {
        // containsKey is checked first because a stored destination is never null here, yet get
        // alone could not tell a missing name from the fallback case.
        if (_destinationMap.containsKey(name)) {
            return _destinationMap.get(name);
        }
        // With several destinations the one returned depends on HashMap iteration order; for
        // example a map holding "A" and "B" asked for "C" may give either.
        return _destinationMap.isEmpty() ? null : _destinationMap.values().iterator().next();
    }

    public Map<String, QuickSetDestination> getDestinationMap() {
        // Returns the live map, so changes made through it change this quick set and its next
        // packed tree.
        return _destinationMap;
    }

    public String getName() {
        return _name;
    }

    public void setName(String name) {
        _name = name;
    }

    public String getDescription() {
        return _description;
    }

    public void setDescription(String description) {
        _description = description;
    }

    public QuickSetStatus getStatus() {
        return _status;
    }

    public void setStatus(QuickSetStatus status) {
        _status = status;
    }

    public boolean isDefault() {
        return _default;
    }

    public void setDefault(boolean isDefault) {
        _default = isDefault;
    }

    public boolean getCreateShortcut() {
        return _createShortcut;
    }

    public void setCreateShortcut(boolean createShortcut) {
        _createShortcut = createShortcut;
    }

    public String getScanType() {
        return _scanType;
    }

    public void setScanType(String scanType) {
        _scanType = scanType;
    }

    public String getResolution() {
        return _resolution;
    }

    public void setResolution(String resolution) {
        _resolution = resolution;
    }

    public String getDocumentType() {
        return _documentType;
    }

    public void setDocumentType(String documentType) {
        _documentType = documentType;
    }

    public String getQuality() {
        return _quality;
    }

    public void setQuality(String quality) {
        _quality = quality;
    }
}
