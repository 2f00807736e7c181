package com.hp.ipg.vca.gdt.wizard.web.model;

/**
 * <code>GdtAttribute</code> is the plain leaf of an attribute tree: a string id and one value.
 */
public class GdtAttribute extends AbstractGdtAttribute {

    /**
     * <strong>Class version identifier (used for serializable; if the class changes this will need to be updated)</strong><br/>
     */
    private static final long serialVersionUID = 1L;

    /**
     * Creates an attribute with an empty id and no value.
     */
    public GdtAttribute() {
        super();
    }

    /**
     * @param id
     *            The string ID of the attribute
     * @param value
     *            the value of the attribute
     */
    public GdtAttribute(String id, IGdtAttributeValue value) {
        super(id, value);
    }

    /**
     * One line for this leaf, in the form GdtAttributeComposite.show uses for its own level.
     */
    public String show(String indent) {
        return "\n" + indent + "id(L)=" + getId() + " - " + ((getValue() == null) ? "null" : "" + getValue().getValue());
    }
}
