package com.hp.ipg.vca.gdt.wizard.web.client.wizard.common;

import com.allen_sauer.gwt.log.client.Log;
import com.hp.ipg.vca.gdt.wizard.web.model.ChangeLog;
import com.hp.ipg.vca.gdt.wizard.web.model.ChangeLogRecord;
import com.hp.ipg.vca.gdt.wizard.web.model.GdtAttributeByAttributeValueComparator;
import com.hp.ipg.vca.gdt.wizard.web.model.GdtAttributeByIdComparator;
import com.hp.ipg.vca.gdt.wizard.web.model.GdtAttributeValue;
import com.hp.ipg.vca.gdt.wizard.web.model.IDevice;
import com.hp.ipg.vca.gdt.wizard.web.model.IGdtAttribute;
import com.hp.ipg.vca.gdt.wizard.web.model.IGdtAttributeValue;
import com.hp.ipg.vca.gdt.wizard.web.model.exceptions.GdtException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * Base wizard model. Holds the device being edited, the option lists offered to the user and a
 * change log. Subclasses read their own settings from the device attributes and write them back.
 */
public abstract  class AbstractWizardModel implements IWizardModel {

    // constructor
    public AbstractWizardModel() {
    }

    public AbstractWizardModel(IDevice id) {
        setDevice(id);
    }

    /**
     * Pack the member variables of the model back into 'device' GdtAttributes.
     *
     * @param id the device whose attributes the repack process should fill.
     */
    @Override
    public abstract void packMemberVariablesIntoDeviceAttributes(IDevice id);

    /** Utility method for retrieving a string setting from the GDT attribute
     *  object.
     *
     * @param id device attribute
     * @param defVal default value (incase a read fails)
     * @param name name of the member variable
     * @return the attribute value in the model or the default value on failure
     */
    protected String setStringAttribute(IGdtAttribute id, String defVal, String name)
    {
        // The default is returned when the value's type is not STRING. The lookup runs inside the
        // try, so a GdtException from getAttributeValue also gives the default.
        String returnValue = defVal;
        IGdtAttributeValue dv = null;
        try {
            dv = getAttributeValue(id, name);
            if (dv.getType() == IGdtAttributeValue.BasicType.STRING) {
                returnValue = dv.getValue();
            } else {
                throw new GdtException("Attribute type mismatch with for " + name +
                    ": attr=" + dv.getType() + " needed string.");
            }
        } catch (Exception e) {
            Log.error("Attribute type mismatch with for " + name +
                ": attr=" + (dv == null ? null : dv.getType()) + " needed string.", e);
        }
        return returnValue;
    }

    /** Utility method for retrieving the attribute value for the setting specified.
     */
    private IGdtAttributeValue getAttributeValue(IGdtAttribute t, String name)
    {
        IGdtAttribute av;
        // A composite must hold at least one child: with none it throws GdtException, and with
        // several only the first is read. A non-composite attribute is read directly.
        if (t.isComposite())
        {
            if (t.getSize() == 0)
            {
                throw new GdtException("No " + name + " setting found. Not changing the value.");
            }
            else if (t.getSize() > 1)
            {
                Log.error("More than one " + name + " setting found. Taking the first.");
            }
            av = t.getFirst();
        } else {
            av = t;
        }
        return av.getValue();
    }

    /** Utility method for retrieving an integer setting from the GDT attribute
     *  object.
     *
     * @param id device attribute
     * @param defVal default value (in case a read fails)
     * @param name name of the member variable
     * @return the attribute value in the model or the default value on failure
     */
    protected int setIntegerAttribute(IGdtAttribute id, int defVal, String name) {
        IGdtAttributeValue dv = null;
        int returnValue = defVal;
        try {
            dv = getAttributeValue(id, name);
            if (dv.getType() == IGdtAttributeValue.BasicType.INT) {
                // Integer.decode accepts radix prefixes, so "0x1F" gives 31 and "010" gives 8.
                // Non-numeric text or a null value throws, is caught below, and defVal is
                // returned.
                returnValue = Integer.decode(dv.getValue());
            } else {
                throw new GdtException("Attribute type mismatch with for " + name +
                    ": attr=" + dv.getType() + " needed interger.");
            }
        } catch (Exception e) {
            Log.error("Attribute type mismatch with for " + name +
                ": attr=" + (dv == null ? null : dv.getType()) + " needed interger.", e);
        }
        return returnValue;
    }

    /** Utility method for retrieving a boolean setting from the GDT attribute
     *  object.
     *
     * @param id device attribute
     * @param defVal default value (in case a read fails)
     * @param name name of the member variable
     * @return the attribute value in the model or the default value on failure
     */
    protected boolean setBooleanAttribute(IGdtAttribute id, boolean defVal, String name) {
        IGdtAttributeValue dv = null;
        boolean returnValue = defVal;
        try {
            dv = getAttributeValue(id, name);
            if (dv.getType() == IGdtAttributeValue.BasicType.BOOLEAN) {
                // parseBoolean never throws. Only "true", ignoring case, gives true; any other
                // text, including null, gives false rather than defVal.
                returnValue = Boolean.parseBoolean(dv.getValue());
            } else {
                throw new GdtException("Attribute type mismatch with for " + name +
                    ": attr=" + dv.getType() + " needed boolean.");
            }
        } catch (Exception e) {
            Log.error("Attribute type mismatch with for " + name +
                ": attr=" + (dv == null ? null : dv.getType()) + " needed boolean.", e);
        }
        return returnValue;
    }

    /** Utility method for retrieving a float setting from the GDT attribute
     *  object.
     *
     * @param id device attribute
     * @param defVal default value (in case a read fails)
     * @param name name of the member variable
     * @return the attribute value in the model or the default value on failure
     */
    private float setFloatAttribute(IGdtAttribute id, float defVal, String name) {
        IGdtAttributeValue dv = null;
        float returnValue = defVal;
        try {
            dv = getAttributeValue(id, name);
            if (dv.getType() == IGdtAttributeValue.BasicType.FLOAT) {
                // Text that cannot be parsed, such as "abc" or null, throws; it is caught below
                // and defVal is kept.
                returnValue = Float.parseFloat(dv.getValue());
            } else {
                throw new GdtException("Attribute type mismatch with for " + name +
                    ": attr=" + dv.getType() + " needed float.");
            }
        } catch (Exception e) {
            Log.error("Attribute type mismatch with for " + name +
                ": attr=" + (dv == null ? null : dv.getType()) + " needed float.", e);
        }
        return returnValue;
    }


    @Override
    public int hashCode() {
        // hashCode and equals both use the device and the contents of the four option arrays. They
        // ignore the discovered device list, the override flag and the change log, so keep the two
        // methods in step.
        final int prime = 31;
        int result = 1;
        result = prime * result + ((_device == null) ? 0 : _device.hashCode());
        result = prime * result + Arrays.hashCode(_documentTypes);
        result = prime * result + Arrays.hashCode(_qualityTypes);
        result = prime * result + Arrays.hashCode(_resolutionTypes);
        result = prime * result + Arrays.hashCode(_scanTypes);
        return result;
    }
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (obj == null) {
            return false;
        }

        // The classes must match exactly, so two different subclasses holding the same data are
        // never equal.
        if (getClass() != obj.getClass()) {
            return false;
        }

        AbstractWizardModel other = (AbstractWizardModel) obj;

        if (_device == null) {
            if (other._device != null) {
                return false;
            }
        } else if (!_device.equals(other._device)) {
            return false;
        }

        // Arrays are compared element by element, so the same options in a different order make
        // the models unequal.
        if (!Arrays.equals(_documentTypes, other._documentTypes)) {
            return false;
        }

        if (!Arrays.equals(_qualityTypes, other._qualityTypes)) {
            return false;
        }

        if (!Arrays.equals(_resolutionTypes, other._resolutionTypes)) {
            return false;
        }

        if (!Arrays.equals(_scanTypes, other._scanTypes)) {
            return false;
        }

        return true;
    }

    /**
     * Stores the device bean that the wizard will be modifying.
     */
    @Override
    public final void setDevice(IDevice oid) {
        _device = oid;
    }

    @Override
    public final IDevice getDevice() {
        return _device;
    }

    @Override
    public final void setDeviceList(IDevice odl) {
        _discoveredDeviceList = odl;
    }

    @Override
    public final IDevice getDeviceList() {
        return _discoveredDeviceList;
    }

    /**
     * Unpack the device attributes and load settings and options into
     * member variables.
     * @param ea This is the root/parent of the GDT attributes the unpack
     * process should start with.
     */
    @Override
    public void unpackAttributesIntoMemberVariables(IGdtAttribute ea) {
        // Settings are unpacked first, then the option lists, both from the same root.
        unpackAttributeSettingsIntoMemberVariables(ea);   // subclass specific settings
        unpackAttributeOptionsIntoMemberVariables(ea);    // scan types, document types, etc.
    }

    /**
     * Unpack the device attributes and look for "Options" sections and store
     * the values away for later reference.
     *
     * Expected layout:
     *
     * Attribute:
     *     name = OPTIONS
     *       value:
     *            name=OptionsQualityType
     *            type=COMPOSITE
     *            value=null
     *       Attribute:
     *          name=OPTION
     *          value:
     *               name=null
     *               type=STRING
     *               value="HIGH"
     *               ...
     * We need to unpack this as an "array" of all OPTION/value listings.
     */
    private void unpackAttributeOptionsIntoMemberVariables(IGdtAttribute ea)
    {
        // Searches the whole tree for OPTIONS. Each child is matched by the string of its value:
        // null names are skipped, and unrecognised names leave the lists unchanged.
        IGdtAttribute oa = ea.find(new GdtAttributeByIdComparator("OPTIONS"), true);
        Iterator iter = oa.getIterator();
        while (iter.hasNext())
        {
            IGdtAttribute oo = (IGdtAttribute) iter.next();

            String name = oo.getValue().getValue();
            if (name == null)
                continue;

            if (name.equals("OptionsQualityType"))
            {
                // A list is replaced only when its section holds at least one OPTION; otherwise
                // the previous values remain.
                _qualityTypes = unpackOptions(oa, name, _qualityTypes);
            }

            if (name.equals("OptionsResolutonType"))
            {
                _resolutionTypes = unpackOptions(oa, name, _resolutionTypes);
            }

            if (name.equals("OptionsScanType"))
            {
                _scanTypes = unpackOptions(oa, name, _scanTypes);
            }

            if (name.equals("OptionsDocumentType"))
            {
                _documentTypes = unpackOptions(oa, name, _documentTypes);
            }
        }
    }

    @SuppressWarnings("unused")
    private String display(String [] list)
    {
        String str = "(";
        for (int i =0; i < list.length; i++)
            str = str + list[i] + " ";
        return str + ")";
    }

    /**
     * Returns the OPTION values under the section whose value equals name, in iteration order.
     * totalOptions comes back unchanged when the section has no contents or no OPTION entries.
     */
    private String[] unpackOptions(IGdtAttribute oa, String name, String[] totalOptions)
    {
        // type of option is specified.  Example : OptionsQualityType
        // Get the associated subtree and look for all the "OPTION"s.
        IGdtAttribute op = oa.find(new GdtAttributeByAttributeValueComparator(new GdtAttributeValue(name)), true);
        IGdtAttribute subtreeOfInterest = op.getContents();
        if (subtreeOfInterest != null)
        {
            IGdtAttribute actualOptions = subtreeOfInterest.find(new GdtAttributeByIdComparator("OPTION"));

            //
            // Unpack the subtree of interest.  Collect the values of all nodes named OPTION.
            //
            if (actualOptions.getSize() > 0)
            {
                List<String> newQualityTypes = new ArrayList<String>();
                Iterator immutableOptsIter = actualOptions.getIterator();
                while (immutableOptsIter.hasNext())
                {
                    IGdtAttribute quality = (IGdtAttribute) immutableOptsIter.next();
                    // Null option values are kept as null elements of the new array.
                    newQualityTypes.add(quality.getValue().getValue());
                }
                // re-create the option array.
                return newQualityTypes.toArray(new String[0]);
            }
        }

        return totalOptions;
    }

    /*
     * Unpack the device attributes held in the device bean and load settings
     * member variables.
     * @param id the device whose attributes the unpack process should start with.
     *
     */
    protected void unpackDeviceAttributesIntoMemberVariables(IDevice id) {

        // Extract the "Options" section from the parent
        IGdtAttribute cc = id.getAttributes().getContents();
        // Without contents, neither options nor settings are unpacked and every value stays as it
        // was.
        if (cc != null)
        {
            // OPTIONS is removed from the device's attribute contents before the settings pass.
            // Subclass settings parsing therefore never sees it, and the device's tree no longer
            // holds it afterwards.
            unpackAttributeOptionsIntoMemberVariables(cc.remove(new GdtAttributeByIdComparator("OPTIONS"), true));

            unpackAttributeSettingsIntoMemberVariables(cc);
        }
    }

    // Local member getters/setters
    public void setScanTypes(String[] scanTypes)
    {
        // Setters store, and getters return, the caller's array itself rather than a copy.
        // Changing its elements changes this model and its hash code.
        _scanTypes = scanTypes;
    }
    @Override
    public String[] getScanTypes() {
        return _scanTypes;
    }

    public void setResolutionTypes(String[] resolutionTypes)
    {
        _resolutionTypes = resolutionTypes;
    }
    @Override
    public String[] getResolutionTypes() {
        return _resolutionTypes;
    }

    public void setDocumentTypes(String[] documentTypes)
    {
        _documentTypes = documentTypes;
    }
    @Override
    public String[] getDocumentTypes() {
        return _documentTypes;
    }

    public void setQualityTypes(String[] qualityTypes)
    {
        _qualityTypes = qualityTypes;
    }
    @Override
    public String[] getQualityTypes() {
        return _qualityTypes;
    }

    // Subclasses load their own settings from the given attributes.
    protected abstract void unpackAttributeSettingsIntoMemberVariables(IGdtAttribute ea);

    @Override
    public void setOverrideEnable(boolean enabled) {
        _overrideEnabled = enabled;
    }

    @Override
    public boolean isOverrideEnabled() {
        return _overrideEnabled;
    }

    @Override
    public void resetModelData() {
        // Only the override flag is reset; the device, option lists and change log keep their
        // values.
        _overrideEnabled = false;
        return;
    }

    @Override
    public ChangeLogRecord addToChangeLog(String attributeId,
                                                          ChangeLogRecord changeLogRecord)
    {
        return _changeLog.add(attributeId, changeLogRecord);
    }

    @Override
    public void removeFromChangeLog(String attributeId) {
        _changeLog.remove(attributeId);
    }

    @Override
    public ChangeLog getChangeLog() {
        return _changeLog;
    }

    /**
     * These defaults stay in use until a device's OPTIONS section replaces them.
     */
    private  String []   _scanTypes         = new String[] { "Color Scan", "Monochrome Scan" };
    private  String []   _resolutionTypes   = new String[] { "200", "300", "600" };
    private  String []   _documentTypes     = new String[] { "PDF", "JPG", "DOC" };
    private  String []   _qualityTypes      = new String[] { "HIGH", "MEDIUM", "LOW" };

    // Currently selected device.  Manipulated by the wizard.
    protected IDevice               _device;
    private IDevice   _discoveredDeviceList;

    private boolean _overrideEnabled;

    // New changes made to the model
    private ChangeLog _changeLog = new ChangeLog();

}
