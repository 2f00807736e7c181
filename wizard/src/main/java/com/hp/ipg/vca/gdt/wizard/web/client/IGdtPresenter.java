package com.hp.ipg.vca.gdt.wizard.web.client;

/**
 * Interface for an MVP presenter.
 */
public interface IGdtPresenter
{
    /**
     * Gets the view currently being used to display the model data.
     * @return The view currently being used to display the model data.
     */
    IGdtView getView();
}
