/*
 * Holds the settings of one email quick set and moves them into and out of an attribute tree.
 * packEmailQuickSet() builds a composite with twelve leaf children, one per field, and
 * unpackEmailQuickSet() reads each child back through childValue(), so a tree packed by one
 * instance restores the same fields on another. Status travels as its enum name and the default
 * flag as a boolean value; every other field is plain text. Fields start as empty text, UNMODIFIED
 * and not default, so packing a fresh instance writes no nulls.
 */
package com.hp.ipg.vca.gdt.wizard.web.model;

import java.io.Serializable;

import com.hp.ipg.vca.gdt.wizard.web.model.util.AttributeConstants;

/**
 * One email quick set of a device. packEmailQuickSet() and unpackEmailQuickSet() convert it to and
 * from an "EmailQuickSetComposite" attribute tree keyed by the AttributeConstants ids; the client
 * and the server both read that tree.
 */
public class EmailQuickSet implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * What the wizard asks the device to do with this quick set.
     */
    public enum QuickSetStatus {
        /**
         * Stored by name() and read back with valueOf(), so renaming a constant stops trees packed
         * under the old name from unpacking. valueOf throws IllegalArgumentException for any text
         * that is not a constant name.
         */
        ADD, REMOVE, MODIFIED, UNMODIFIED
    }

    private String _name = "";
    private String _description = "";
    /**
     * A fresh quick set reports no change until a caller sets another status.
     */
    private QuickSetStatus _status = QuickSetStatus.UNMODIFIED;
    private boolean _default = false;
    private String _emailFromName = "";
    private String _emailFromAddress = "";
    private String _emailSubjectText = "";
    private String _emailBodyText = "";
    private String _scanType = "";
    private String _resolution = "";
    private String _documentType = "";
    private String _quality = "";

    public EmailQuickSet() {
    }

    /**
     * Sets only the name, and every other field keeps its starting value.
     */
    public EmailQuickSet(String name) {
        _name = name;
    }

    /**
     * The composite's own value is the name, so two quick sets with different names never compare
     * equal when added to the same composite.
     */
    public IGdtAttribute packEmailQuickSet() {
        IGdtAttribute attribute = new GdtAttributeComposite(AttributeConstants.AID_EMAIL_QUICKSET_COMPOSITE, new GdtAttributeValue(getName()));
        attribute.add(new GdtAttribute(AttributeConstants.AID_EMAIL_QUICK_SET_NAME, new GdtAttributeValue(getName())));
        attribute.add(new GdtAttribute(AttributeConstants.AID_EMAIL_QUICK_SET_DESCRIPTION, new GdtAttributeValue(getDescription())));
        // Requires a non-null status, since name() is called on it.
        attribute.add(new GdtAttribute(AttributeConstants.AID_EMAIL_QUICKSET_STATUS, new GdtAttributeValue(getStatus().name())));
        // Read back by Boolean.valueOf on the text, so only text equal to "true", in any case,
        // sets the flag again.
        attribute.add(new GdtAttribute(AttributeConstants.AID_IS_DEFAULT_QUICKSET, new GdtAttributeValue(isDefault())));
        attribute.add(new GdtAttribute(AttributeConstants.AID_EMAIL_FROM_NAME, new GdtAttributeValue(getEmailFromName())));
        attribute.add(new GdtAttribute(AttributeConstants.AID_EMAIL_FROM_ADDRESS, new GdtAttributeValue(getEmailFromAddress())));
        attribute.add(new GdtAttribute(AttributeConstants.AID_EMAIL_SUBJECT, new GdtAttributeValue(getEmailSubjectText())));
        attribute.add(new GdtAttribute(AttributeConstants.AID_EMAIL_BODY, new GdtAttributeValue(getEmailBodyText())));
        attribute.add(new GdtAttribute(AttributeConstants.AID_SCAN_TYPE, new GdtAttributeValue(getScanType())));
        attribute.add(new GdtAttribute(AttributeConstants.AID_SCAN_RESOLUTON, new GdtAttributeValue(getResolution())));
        attribute.add(new GdtAttribute(AttributeConstants.AID_DOCUMENT_TYPE, new GdtAttributeValue(getDocumentType())));
        attribute.add(new GdtAttribute(AttributeConstants.AID_SCAN_QUALITY, new GdtAttributeValue(getQuality())));
        return attribute;
    }

    /**
     * Reads the children of one packed quick set; a child that is missing leaves its field as it
     * was.
     */
    public void unpackEmailQuickSet(IGdtAttribute attribute) {
        Preconditions.checkNotNull(attribute);
        // Every field below follows one pattern: a child that is found replaces the field, and a
        // missing one keeps it. For example, a tree holding only a name child and a status child
        // changes those two fields and leaves the description, the addresses and the scan settings
        // as they were.
        String value = childValue(attribute, AttributeConstants.AID_EMAIL_QUICK_SET_NAME);
        if (value != null)
            setName(value);
        value = childValue(attribute, AttributeConstants.AID_EMAIL_QUICK_SET_DESCRIPTION);
        if (value != null)
            setDescription(value);
        value = childValue(attribute, AttributeConstants.AID_EMAIL_QUICKSET_STATUS);
        // Text that is not a QuickSetStatus name makes valueOf throw, after the name and
        // description above have already been set.
        if (value != null)
            setStatus(QuickSetStatus.valueOf(value));
        value = childValue(attribute, AttributeConstants.AID_IS_DEFAULT_QUICKSET);
        // For example, "TRUE" sets true, while "yes" or "1" set false instead of keeping the old
        // value.
        if (value != null)
            setDefault(Boolean.valueOf(value).booleanValue());
        value = childValue(attribute, AttributeConstants.AID_EMAIL_FROM_NAME);
        if (value != null)
            setEmailFromName(value);
        value = childValue(attribute, AttributeConstants.AID_EMAIL_FROM_ADDRESS);
        if (value != null)
            setEmailFromAddress(value);
        value = childValue(attribute, AttributeConstants.AID_EMAIL_SUBJECT);
        if (value != null)
            setEmailSubjectText(value);
        value = childValue(attribute, AttributeConstants.AID_EMAIL_BODY);
        if (value != null)
            setEmailBodyText(value);
        value = childValue(attribute, AttributeConstants.AID_SCAN_TYPE);
        if (value != null)
            setScanType(value);
        value = childValue(attribute, AttributeConstants.AID_SCAN_RESOLUTON);
        if (value != null)
            setResolution(value);
        value = childValue(attribute, AttributeConstants.AID_DOCUMENT_TYPE);
        if (value != null)
            setDocumentType(value);
        value = childValue(attribute, AttributeConstants.AID_SCAN_QUALITY);
        if (value != null)
            setQuality(value);
    }

    /**
     * The text of the first leaf below the attribute with the given id, or null when there is none.
     */
    static String childValue(IGdtAttribute attribute, String id) {
        // Searches the attribute for the id with the second argument true, and takes the first
        // leaf of what comes back.
        IGdtAttribute child = attribute.find(new GdtAttributeByIdComparator(id), true).getFirstLeaf();
        // A missing child and a child whose value is null both give null, which
        // unpackEmailQuickSet reads as "keep the field".
        if (child == null || child.getValue() == null) {
            return null;
        }
        return child.getValue().getValue();
    }

    public String getName() {
        return _name;
    }

    /**
     * The next pack writes the name twice: as the composite's own value and as the name child.
     */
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

    public String getEmailFromName() {
        return _emailFromName;
    }

    public void setEmailFromName(String emailFromName) {
        _emailFromName = emailFromName;
    }

    public String getEmailFromAddress() {
        return _emailFromAddress;
    }

    public void setEmailFromAddress(String emailFromAddress) {
        _emailFromAddress = emailFromAddress;
    }

    public String getEmailSubjectText() {
        return _emailSubjectText;
    }

    public void setEmailSubjectText(String emailSubjectText) {
        _emailSubjectText = emailSubjectText;
    }

    public String getEmailBodyText() {
        return _emailBodyText;
    }

    public void setEmailBodyText(String emailBodyText) {
        _emailBodyText = emailBodyText;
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

    /**
     * Like every setter here, this stores the value as given, so the next pack writes it
     * unchanged, null included.
     */
    public void setQuality(String quality) {
        _quality = quality;
    }
}
