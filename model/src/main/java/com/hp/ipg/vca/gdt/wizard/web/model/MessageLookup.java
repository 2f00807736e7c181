/*
 * Message catalogue that maps keys to text, kept together with default, current and supported
 * GdtLocale values that only the full constructor can set. getMessage returns the placeholder
 * "?undefined?" for a key absent from the map, so callers get visible text instead of null.
 */
package com.hp.ipg.vca.gdt.wizard.web.model;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

public class MessageLookup implements Serializable {

    // serialVersionUID
    private static final long serialVersionUID = -5273517496991461915L;
    
    // PROPERTIES
    private HashMap<String, String> _hashmap = new HashMap<String, String>();
    private GdtLocale _defaultLanguage;
    private GdtLocale _currentLanguage;    
    private List<GdtLocale> _supportedLanguages;


    // CONSTRUCTORS
    public MessageLookup() {
    }

    /**
     * The caller's map is assigned without copying, so its later changes show up in lookups, and a
     * null map makes getMessage, getSize and getKeys throw NullPointerException.
     */
    public MessageLookup(GdtLocale defaultLanguage, GdtLocale currentLanguage, List<GdtLocale> supportedLanguages, HashMap<String, String> hashmap) {
        setDefaultLanguage(defaultLanguage);
        setCurrentLanguage(currentLanguage);
        setSupportedLanguages(supportedLanguages);
        this._hashmap = hashmap;
    }



    // METHODS
    public final String getMessage(String key) {

        String results = "?undefined?";

        // containsKey tells a missing key from a key mapped to null, so a key present with a null
        // value returns null rather than the placeholder.
        if (_hashmap.containsKey(key)) {
            results = _hashmap.get(key);
        }
        return results;
    }

    public final int getSize() {
        return _hashmap.size();
    }

    public final Set<String> getKeys() {
        // keySet is a live view backed by the map, so it reflects later changes to the map.
        return _hashmap.keySet();
    }

    private void setDefaultLanguage(GdtLocale locale) {
        this._defaultLanguage = locale;
    }
    
    public GdtLocale getDefaultLanguage() {
        return this._defaultLanguage;
    }

    private void setCurrentLanguage(GdtLocale locale) {
        this._currentLanguage = locale;
    }
    
    public GdtLocale getCurrentLanguage() {
        return this._currentLanguage;
    }

    private void setSupportedLanguages(List <GdtLocale> locales) {
        this._supportedLanguages = locales;
    }
    
    public List <GdtLocale> getSupportedLanguages() {
        return this._supportedLanguages;
    }
}
