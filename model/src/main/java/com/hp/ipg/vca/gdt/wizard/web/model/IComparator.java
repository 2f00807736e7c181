/*
 * A one-argument match test; find and remove treat a result of 0 as a match.
 */
package com.hp.ipg.vca.gdt.wizard.web.model;

import java.io.Serializable;

public interface IComparator<T> extends Serializable {

    public int compare(T item);
}
