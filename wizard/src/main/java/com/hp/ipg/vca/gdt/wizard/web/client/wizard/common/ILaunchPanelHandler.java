package com.hp.ipg.vca.gdt.wizard.web.client.wizard.common;

/**
 * Launch Panel Interface
 *
 */
public interface ILaunchPanelHandler {

    /**
     * Called when the LaunchPanel image widget is clicked
     *
     * @param launchPanelId LaunchPanel ID
     */
    void launchWidgetClicked(String launchPanelId);

}
