package com.hp.ipg.vca.gdt.wizard.web.model;

import java.io.Serializable;

/**
 * A typed attribute value stored as a String together with its basic type.
 */
public interface IGdtAttributeValue extends Serializable {

    // PROPERTIES
    public enum BasicType { INT, FLOAT, STRING, BOOLEAN, VOID };



    // ACCESSORS
    public BasicType getType();

    public String getValue();    


    // METHODS
    public Object getValueObject();

    /**
     * Values of different types are ordered by BasicType declaration order.
     */
    public int compareTo(IGdtAttributeValue param);


    // OUTPUT METHOD
    public String toString();
}
