package com.hp.ipg.vca.gdt.wizard.web.client.wizard.common;

/**
 * <p>
 * Holds the information about the pages and show/skip status
 * </p>
 * 
 */
public class CardNameAndShowAction
{
    /**
     * <p>
     * Enum used to check if this card has to be shown or skipped
     * </p>
     * 
     */
    public static enum ShowAction
    {
        /** Denotes that this card will be shown to the user */
        SHOW,
        /** Denotes that this card will be skipped for user navigation */
        SKIP;
    }

    /** Name of the card */
    String _name;

    /** Show action of the card */
    ShowAction _showAction;

    /**
     * Constructor for objects of type {@code CardNameAndShowAction}.
     * 
     */
    public CardNameAndShowAction()
    {
        // A new card is shown unless told otherwise. The name stays null until setCardName is
        // called.
        _showAction = ShowAction.SHOW;
    }

    /**
     * <p>
     * Get the name of the card
     * </p>
     * 
     * @return Name of the card
     */
    public String getCardName()
    {
        return _name;
    }

    /**
     * <p>
     * Sets the name of the card
     * </p>
     * 
     * @param CardName The name of the card
     */
    public final void setCardName(String CardName)
    {
        _name = CardName;
    }

    /**
     * <p>
     * Check to see if the card is to be shown or skipped
     * </p>
     * 
     * @return ShowAction
     */
    public ShowAction getCardShowAction()
    {
        return _showAction;
    }

    /**
     * <p>
     * Sets show action of the card
     * </p>
     * 
     * @param showAction The action to set for the card
     */
    public void setCardShowAction(ShowAction showAction)
    {
        // This accepts any value, including null, without checking.
        _showAction = showAction;
    }
}
