package com.hp.ipg.vca.gdt.wizard.web.client.wizard.common;

import com.hp.ipg.vca.gdt.wizard.web.client.IGdtModel;
import com.hp.ipg.vca.gdt.wizard.web.model.ChangeLog;
import com.hp.ipg.vca.gdt.wizard.web.model.ChangeLogRecord;
import com.hp.ipg.vca.gdt.wizard.web.model.IDevice;
import com.hp.ipg.vca.gdt.wizard.web.model.IGdtAttribute;

/**
 * Interface for the Wizard Model
 *
 */
public interface IWizardModel extends IGdtModel {

    /**
     * Sets the device object member variable
     *
     * @param newDevice The new device object.
     */
    void setDevice(IDevice newDevice);

    /**
     * Returns the device object member variable
     *
     * @return The device object.
     */
    IDevice getDevice();

    /**
     * Packs the current device object's attribute values from the various member variables associated with each card.
     *
     * @param device the device object to pack attributes into
     */
    void packMemberVariablesIntoDeviceAttributes(IDevice device);

    /**
     * Unpacks the values for each attribute into the related member variables.
     *
     * @param attribute the attribute that needs to be unpacked
     */
    void unpackAttributesIntoMemberVariables(IGdtAttribute attribute);

    /**
     * Returns supported scan type resources.
     *
     * @return String[] of scan types
     */
    String[] getScanTypes();

    /**
     * Returns supported resolution resources.
     *
     * @return String[] of resolution types
     */
    String[] getResolutionTypes();

    /**
     * Returns supported document type resources.
     *
     * @return String[] of document types
     */
    String[] getDocumentTypes();

    /**
     * Returns supported quality resources.
     *
     * @return String[] of quality types 
     */
    String[] getQualityTypes();

    /**
     * Set the member device list.
     *
     * @param newDeviceList the device list.
     */
    void setDeviceList(IDevice newDeviceList);

    /**
     * Returns the member device list.
     *
     * @return the current device list.
     */
    IDevice getDeviceList();

    /**
     * Resets wizard model data
     */
    void resetModelData();

    /**
     * Set the override enabled flag for email addresses.
     *
     * @param newOverrideEnabled the new enable flag.
     */
    void setOverrideEnable(boolean newOverrideEnabled);

    /** 
     * Checks if override email address is enabled
     *
     * @return true if override is enabled.
     */
    boolean isOverrideEnabled();

    /**
     * Returns the change log
     *
     * @return the change log.
     */
    ChangeLog getChangeLog();

    /**
     * Adds a change log record
     *
     * @param new_level the level the change occurred in
     * @param new_log the change log record
     * @return the change log record
     */
    ChangeLogRecord addToChangeLog(String new_level, ChangeLogRecord new_log);

    /**
     * Removes a change log record
     *
     * @param old_level the level the removal occurred in
     */
    void removeFromChangeLog(String old_level);

}
