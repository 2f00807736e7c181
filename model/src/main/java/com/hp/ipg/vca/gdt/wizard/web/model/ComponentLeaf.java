package com.hp.ipg.vca.gdt.wizard.web.model;

/**
 * The ComponentLeaf is the leaf level node of a component graph. This type of node should be added to a ComponentComposite; it adds nothing beyond the named element of
 * AbstractComponent, whose leaf behaviour disables adding and removing children.
 * 
 */
public class ComponentLeaf extends AbstractComponent {
    /** Serialization version identifier */
    private static final long serialVersionUID = 4144887002882390357L;

    /**
     * Adds a string as a component identifier
     * 
     * @param string
     *            is the name of the component
     */
    public ComponentLeaf(String string) {
        // The name must be non-empty. add and remove throw UnsupportedOperationException, and
        // getSize is always 1.
        super(string);
    }
}
