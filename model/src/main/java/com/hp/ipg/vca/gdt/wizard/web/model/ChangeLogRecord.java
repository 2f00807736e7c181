package com.hp.ipg.vca.gdt.wizard.web.model;

import java.io.Serializable;

/**
 * A new record starts with status PREPARED, action UNKNOWN and all three strings "". The
 * constructors set the action, description and values but never the status.
 */
public class ChangeLogRecord implements Serializable {

    /**
     * <strong>Class version identifier (used for serializable; if the class changes this will need to be updated)</strong><br/>
     */
    private static final long serialVersionUID = 1L;

    /**
     * The status of the change
     * 
     * 
     */
    public static enum ChangeStatus {
        SUCCESS, FAIL, PREPARED
    };

    /**
     * Set to the status of the action to be taken on this change.
     * 
     * {@see com.hp.ipg.vca.gdt.wizard.web.model.ChangeLogRecord.ChangeStatus}
     */
    private ChangeStatus _status = ChangeStatus.PREPARED;

    /**
     * 
     * The current action of the change record.
     * 
     * 
     */
    public static enum ChangeAction {
        ADD, REMOVE, MODIFY, UNKNOWN
    };

    /**
     * Set to the change to be requested of this change record.
     * 
     * {@see com.hp.ipg.vca.gdt.wizard.web.model.ChangeLogRecord.ChangeAction}
     */
    private ChangeAction _action = ChangeAction.UNKNOWN;

    /**
     * A human readable description of the change
     */
    private String _description = "";

    /**
     * The old value that might change something. Between the description and the key string / action, we should be able to figure out what happened
     */
    private String _oldValue = "";

    /**
     * The new value of the change.
     */
    private String _newValue = "";

    /**
     * With an action, description, and perhaps a new value, a change log record can be logged, even before the change takes place.
     * 
     * @param action
     *            is the proposed action of the change
     * @param description
     *            is the human generated description of the change
     * @param newVal
     *            is the new value part of the overall change
     */
    public ChangeLogRecord(ChangeAction action, String description, String newVal) {
        // The setters store whatever they get, so a null argument replaces the "" default with
        // null.
        setAction(action);
        setDescription(description);
        setNewValue(newVal);
    }

    /**
     * Constructs a change log record with both the new and the old value
     * 
     * @param action
     *            is the proposed action of the change
     * @param description
     *            is the human generated description of the change
     * @param newVal
     *            is the new value part of the overall change
     * @param oldVal
     *            is the old value part of the overall change
     */
    public ChangeLogRecord(ChangeAction action, String description, String newVal, String oldVal) {
        // The three-argument constructor runs first, then the old value is set.
        this(action, description, newVal);
        setOldValue(oldVal);
    }

    /**
     * 
     * @param status
     *            is the status to set for this change event
     */
    public void setStatus(ChangeStatus status) {
        // Only this setter moves a record away from PREPARED.
        _status = status;
    }

    /**
     * @return the status of this change event
     */
    public ChangeStatus getStatus() {
        return _status;
    }

    /**
     * @param action
     *            is the action to set for this change event
     */
    public void setAction(ChangeAction action) {
        _action = action;
    }

    /**
     * @return the action associated with this change event.
     */
    public ChangeAction getAction() {
        return _action;
    }

    /**
     * 
     * @param string
     *            is the new value in the descriptor string
     */
    public void setDescription(String string) {
        _description = string;
    }

    /**
     * @return the value set in the descriptor string
     */
    public String getDescription() {
        return _description;
    }

    /**
     * 
     * @param string
     *            is the old value of the change
     */
    public void setOldValue(String string) {
        _oldValue = string;
    }

    /**
     * @return the old value of the change
     */
    public String getOldValue() {
        return _oldValue;
    }

    /**
     * 
     * @param string
     *            is the new value of the change
     */
    public void setNewValue(String string) {
        _newValue = string;
    }

    /**
     * @return the new value of the change
     */
    public String getNewValue() {
        return _newValue;
    }
}
