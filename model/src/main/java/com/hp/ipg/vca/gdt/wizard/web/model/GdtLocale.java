/*
 * Value object for a locale split into language, country and variant strings, each defaulting to
 * empty. The single-string constructor splits on underscores and takes the second and third pieces
 * as language and country, dropping the first piece and leaving variant empty. equals, hashCode
 * and compareTo all use the three fields, and compareTo orders by language, then country, then
 * variant.
 */
package com.hp.ipg.vca.gdt.wizard.web.model;

import java.io.Serializable;

public class GdtLocale implements Serializable, Comparable <GdtLocale> {
    
    // serialVersionUID
    private static final long serialVersionUID = -2229982202367554401L;

    
    // PROPERTIES
    private String _country = "";
    private String _language = "";
    private String _variant = "";



    // CONSTRUCTORS
    public GdtLocale() {
    }
    
    /**
     * Example: "messages_en_US" gives language "en" and country "US", while "en_US" gives language
     * "US" and an empty country because piece 0 is dropped; a null argument throws
     * NullPointerException from split.
     */
    public GdtLocale(String locale) {
        setLanguage(deconstructLanguageCode(locale));
        setCountry(deconstructCountryCode(locale));
        setVariant("");
    }
    
    /**
     * Null arguments are stored as given; equals and hashCode accept nulls, but compareTo would
     * throw on a null field.
     */
    public GdtLocale(String language, String country, String variant) {
        setLanguage(language);
        setCountry(country);
        setVariant(variant);

    }
    
    
    
    // ACCESSORS
    public final String getCountry() {
        return _country;
    }
    
    public final String getLanguage() {
        return _language;
    }
    
    public final String getVariant() {
        return _variant;
    }

    public final void setCountry(String param) {
        _country = param;
    }

    public final void setLanguage(String param) {
        _language = param;
    }

    public final void setVariant(String param) {
        _variant = param;
    }


    
    // METHODS
    private String deconstructCountryCode(String locale) {

        String [] targetCodeSpecs = locale.split("_");
        
        // Fewer than three pieces gives an empty country rather than an index error, and pieces
        // after the third are ignored.
        if(targetCodeSpecs.length > 2){
            return targetCodeSpecs[2];
        }else{
            return "";
        }
    }

    private String deconstructLanguageCode(String locale) {

        String [] targetCodeSpecs = locale.split("_");
        
        if(targetCodeSpecs.length > 1){
            return targetCodeSpecs[1];
        }else{
            return "";
        }
    }
    
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((_country == null) ? 0 : _country.hashCode());
        result = prime * result + ((_language == null) ? 0 : _language.hashCode());
        result = prime * result + ((_variant == null) ? 0 : _variant.hashCode());
        return result;
    }


    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        GdtLocale other = (GdtLocale) obj;
        if (_country == null) {
            if (other._country != null)
                return false;
        } else if (!_country.equals(other._country))
            return false;
        if (_language == null) {
            if (other._language != null)
                return false;
        } else if (!_language.equals(other._language))
            return false;
        if (_variant == null) {
            if (other._variant != null)
                return false;
        } else if (!_variant.equals(other._variant))
            return false;
        return true;
    }


    public String toString() {
        return "GdtLocale [_country=" + _country + ", _language=" + _language + ", _variant=" + _variant + "]";
    }

    
    // METHODS
    public int compareTo(GdtLocale other) {

        // Case-sensitive String order, so "de" sorts before "en" and "EN" before "en".
        int result = _language.compareTo(other.getLanguage());

        if (result == 0) {
            result = _country.compareTo(other.getCountry());

            if (result == 0) {
                result = _variant.compareTo(other.getVariant());
            }
        }
        return result;
    }
}
