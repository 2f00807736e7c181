/*
 * Holds an attribute value as its String form plus a BasicType tag chosen by whichever constructor
 * is used. The typed constructors convert through toString, so getValueObject parses the text back
 * into an Integer, Float, Boolean or String according to the tag. compareTo orders values of the
 * same type numerically for INT and FLOAT and by text otherwise, and orders values of different
 * types by enum declaration order. equals and hashCode use both type and text, so "5" as STRING
 * differs from 5 as INT.
 */
package com.hp.ipg.vca.gdt.wizard.web.model;

import java.io.Serializable;

public class GdtAttributeValue implements Serializable, IGdtAttributeValue {

    // serialVersionUID
    private static final long serialVersionUID = -6318948131535541553L;
    
    // PROPERTIES
    private String _value;
    private BasicType _type;




    // CONSTRUCTOR
    public GdtAttributeValue(String param) {
        _value = param;
        _type = BasicType.STRING;
    }


    /**
     * The Integer is unboxed for Integer.toString(int), so a null argument throws
     * NullPointerException; the Float and Boolean constructors behave the same way.
     */
    public GdtAttributeValue(Integer param) {
        _value = Integer.toString(param);
        _type = BasicType.INT;
    }


    public GdtAttributeValue(Float param) {
        _value = Float.toString(param);
        _type = BasicType.FLOAT;
    }


    public GdtAttributeValue(Boolean param) {
        _value = Boolean.toString(param);
        _type = BasicType.BOOLEAN;
    }


    /**
     * Yields type VOID with a null value, and getValueObject returns null for it.
     */
    public GdtAttributeValue() {
        _value = null;
        _type = BasicType.VOID;
    }


    // METHODS
    public final int compareTo(IGdtAttributeValue param) {

        // A null argument sorts before this value.
        if (param == null) {
            return 1;
        }

        // Equal type and text return 0 without parsing, but equals also requires the same class,
        // so another IGdtAttributeValue implementation with the same content falls through to the
        // type checks.
        if (this.equals(param) == true) {
            return 0;
        }

        // else not equal and param is not null
        if (this.getType() == param.getType()) {
            if (this.getType() == BasicType.INT) {
                // Numeric rather than text order, e.g. "12" against "9" gives 1 here, where a
                // String comparison would give -1.
                return Integer.decode(this.getValue()).compareTo(Integer.decode(param.getValue()));
            }
            if (this.getType() == BasicType.FLOAT) {
                return Float.valueOf(this.getValue()).compareTo(Float.valueOf(param.getValue()));
            }
            return this.getValue().compareTo(param.getValue());
        }

        // else params arent equal and not same base types
        if (this.getType().ordinal() < param.getType().ordinal()) {
            return -1;
        }

        // else params are not equal and not same base types and v's basetype is greater then param's base type
        return 1;
    }


    public BasicType getType() {
        return _type;
    }


    public String getValue() {
        return _value;
    }

    /**
     * Returns an Object of the stored type, parsed from the String value.
     */
    public final Object getValueObject() {

        Object results = null;
        // Every constructor sets _type, so the switch always has a tag to act on.
        switch (this._type) {
            case INT:
                results = Integer.decode(this.getValue());
                break;
                
            case FLOAT:
                results = Float.valueOf(this.getValue());
                break;
            
            case BOOLEAN:
                results = Boolean.valueOf(this.getValue());
                break;
                
            case STRING:
                results = this.getValue();
                break;
                
            case VOID:
                results = null;
                break;
                
            default:
                results = null;
                break;
        }        
        return results;
    }


    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((_type == null) ? 0 : _type.hashCode());
        result = prime * result + ((_value == null) ? 0 : _value.hashCode());
        return result;
    }


    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        GdtAttributeValue other = (GdtAttributeValue) obj;
        if (_type == null) {
            if (other._type != null)
                return false;
        } else if (!_type.equals(other._type))
            return false;
        if (_value == null) {
            if (other._value != null)
                return false;
        } else if (!_value.equals(other._value))
            return false;
        return true;
    }


    public String toString() {
        return "GdtAttributeValue [_type=" + _type + ", _value=" + _value + "]";
    }
}
