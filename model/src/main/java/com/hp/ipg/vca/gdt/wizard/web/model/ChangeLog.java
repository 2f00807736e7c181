/*
 * Keeps change records in a HashMap keyed by string, so each key holds at most one record and keys
 * come back in no fixed order.
 */
package com.hp.ipg.vca.gdt.wizard.web.model;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class ChangeLog implements Serializable {

    private static final long serialVersionUID = -8666151359465660000L;

    private Map<String, ChangeLogRecord> _change = new HashMap<String, ChangeLogRecord>();

    public ChangeLogRecord add(String s, ChangeLogRecord cr) {
        // A duplicate key replaces the stored record; the old one is returned, or null if the key
        // was new.
        return _change.put(s, cr);
    }

    public ChangeLogRecord remove(String s) {
        return _change.remove(s);
    }

    public ChangeLogRecord get(String s) {
        return _change.get(s);
    }

    public void clear() {
        _change.clear();
    }

    public boolean isEmpty() {
        return _change.isEmpty();
    }

    public Set<String> keys() {
        // The set is backed by the map, so removing a key from it removes that record here.
        return _change.keySet();
    }

    public int size() {
        return _change.size();
    }
}
