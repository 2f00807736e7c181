package com.hp.ipg.vca.gdt.wizard.web.model;

import java.util.Comparator;

/**
 * This class supports the compare of an Abstract Component leaf. If either side is not a ComponentLeaf it simply fails.<p/>
 * 
 * {@see com.hp.ipg.vca.gdt.wizard.web.model.AbstractComponent#find(Comparator, IComponent)}
 * 
 */
public class ComparatorLeafByReference implements Comparator<IComponent> {

    public final int compare(IComponent son, IComponent father) {
        int rval = -1;
        // Returns 0 only when both sides are ComponentLeaf and equal, otherwise -1, never a
        // positive value. Neither ComponentLeaf nor AbstractComponent overrides equals, so a match
        // means the same instance.
        if (!(son instanceof ComponentLeaf)) {
            rval = -1; // Only leaves can match
        } else if ((father instanceof ComponentLeaf) && (son.equals(father))) {
            rval = 0;
        } else {
            rval = -1; // Nope
        }

        return rval;
    }

}
