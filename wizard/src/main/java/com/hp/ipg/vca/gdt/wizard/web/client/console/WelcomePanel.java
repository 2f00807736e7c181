package com.hp.ipg.vca.gdt.wizard.web.client.console;

import com.google.gwt.user.client.ui.HTML;
import com.google.gwt.user.client.ui.VerticalPanel;

/*******************************************************************************
 * This class provides the welcome panel, which shows an HTML text block
 * before a wizard is selected.
 * 
 */

public class WelcomePanel extends AbstractPreWizardPanel
{
	//
	// Protected Interfaces
	//
	
	/*
	 *  Console View Welcome Panel Property IDs
	 */
	
	protected interface Welcome
	{
		/**
		 * ID is the page ID handed to the base class.
		 */
		String ID                   = "welcome-panel";
		String BASE_PANEL           = "welcome-panel-base-panel";
		String HTML                 = "welcome-panel-html";
		String CONTINUE_BUTTON      = "welcome-panel-continue-button";
	}
	
	//
	// Members
	//
	
	private VerticalPanel _basePanel;
	private HTML          _html;

	//
	// Constructors
	//

	public WelcomePanel()
	{
		super(Welcome.ID,true);
	}
	
	//
	// AbstractPreWizardPanel Methods
	//
	
	@Override
	protected final void addDerivatePanelWidgets()
	{
		// Create the Base Panel's widget
        _basePanel = new VerticalPanel();
	
		// Create and register the Welcome Panel HTML widget and add it to the
		// base panel.
		_html = new HTML();
		// The HTML block is placed in the base panel and registered under Welcome.HTML, so its
		// content can be set by that ID.
		_basePanel.add(_html);
		addPanelWidget(Welcome.HTML,_html,true,false);

		// Add the Base Panel to the Welcome Panel.
		addPanelWidget(Welcome.BASE_PANEL,_basePanel,true,true);
	}
	
	@Override
	protected void addPanelWidgetStyleNames()
	{
		// Gives the shared continue button a style specific to this panel.
		setWidgetStylePrimaryName("pre-wizard-panel-continue-button",
		                          Welcome.CONTINUE_BUTTON);
	}
	
	/**
	 * Nothing in this panel takes input, so there is nothing of its own to enable or disable.
	 */
	@Override
	protected void setDerivatePanelEnabled(boolean enabled)
	{
	}
}
