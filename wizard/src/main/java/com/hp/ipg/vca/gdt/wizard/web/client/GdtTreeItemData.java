/*
 * Holds a tree node's tag, display text and an editable flag fixed at construction; tag and text
 * stay null until their setters are called.
 */
package com.hp.ipg.vca.gdt.wizard.web.client;

/**
 * Without an equals or hashCode override, instances used as map keys match only by identity.
 */
public class GdtTreeItemData
{
    private String _tag;
    private String _text;
    private boolean _isEditable;

    public GdtTreeItemData(boolean editable)
    {
        _isEditable = editable;
    }

    public final String getTag()
    {
        return _tag;
    }

    public final String getText()
    {
        return _text;
    }

    public final boolean isEditable()
    {
        return _isEditable;
    }
    
    public final void setTag(String tag)
    {
        _tag = tag;
    }

    public final void setText(String text)
    {
        _text = text;
    }

}
