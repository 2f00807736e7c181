/*
 * Builds the panel that shows the chosen device's title block above three wizard launch panels,
 * for the email server, email quick set and folder quick set wizards. Each launch panel is kept in
 * its own field and also registered under its wizard id. getWizardLaunchPanel finds a panel
 * through the base class by id, while the enable and visibility setters match the id against the
 * WizardSelection constants, so ids matching no launch panel make those setters do nothing.
 * setupDeviceTitlePanel writes into the title panel, which exists only once
 * addDerivatePanelWidgets has run.
 */
package com.hp.ipg.vca.gdt.wizard.web.client.console;

import com.google.gwt.resources.client.ImageResource;
import com.hp.ipg.vca.gdt.wizard.web.client.GdtImageResourceBundle;
import com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.DeviceTitlePanel;
import com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.ILaunchPanelHandler;
import com.hp.ipg.vca.gdt.wizard.web.client.wizard.common.LaunchPanel;

public class WizardSelectionPanel extends AbstractPreWizardPanel
{
	//
	// Protected Classes
	//

	protected interface WizardSelection
	{
		/**
		 * Panel id handed to the base class.
		 */
		String ID                     = "selection-wizard-panel";
		String DEVICE_TITLE_PANEL     = "selection-wizard-device-title-wizard";
		/**
		 * The three wizard ids are both the ids the launch panels are registered under and the
		 * keys getLaunchPanel compares against.
		 */
		String GATEWAY_WIZARD         = "email-server-wizard";
		String EMAIL_QUICK_SET_WIZARD = "email-quick-set-wizard";
        String FOLDER_QUICK_SET_WIZARD = "folder-quick-set-wizard";
		String CONTINUE_BUTTON        = "selection-wizard-panel-continue-button";
	}

	//
	// Members
	//
	
	private DeviceTitlePanel _deviceTitlePanel;

	/**
	 * Kept as fields so getLaunchPanel and setDerivatePanelEnabled reach the launch panels
	 * directly, without the id lookup.
	 */
	private LaunchPanel      _emailServerLaunchPanel;
    private LaunchPanel      _emailQuickSetLaunchPanel;
    private LaunchPanel      _folderQuickSetLaunchPanel;

    //
	// Constructors
	//

	public WizardSelectionPanel()
	{
		super(WizardSelection.ID,true);
	}

	//
	// Public Methods
	//

	public void addLaunchPanelHandler(String wizardId,ILaunchPanelHandler launchPanelHandler)
	{
		// Looks the panel up by id; when the result is null the handler is not added.
		LaunchPanel launchPanel = getWizardLaunchPanel(wizardId);

		if (launchPanel != null)
		{
			launchPanel.addLaunchPanelHandler(launchPanelHandler);
		}
	}

	public LaunchPanel getWizardLaunchPanel(String wizardId)
	{
		// Resolves the id through the base class's registered widgets and casts the result to
		// LaunchPanel.
		return ((LaunchPanel)getWidget(wizardId));
	}
	
	public void setWizardLaunchPanelEnabled(String wizardId,boolean enabled)
	{
		// Uses the field-based lookup, so only the three wizard ids have an effect; any other id
		// yields null and nothing changes.
		LaunchPanel launchPanel = getLaunchPanel(wizardId);
		
		if (launchPanel != null)
		{
			launchPanel.setEnabled(enabled);
		}
	}
	
	public void setWizardLaunchPanelVisible(String wizardId,boolean visible)
	{
		LaunchPanel launchPanel = getLaunchPanel(wizardId);
		
		if (launchPanel != null)
		{
			launchPanel.setVisible(visible);
		}
	}
	
	public final void setupDeviceTitlePanel(String wizardTitle,
			                                String cardTitle,
			                                String modelName,
			                                String modelIpAddress,
			                                ImageResource modelImage)
	{
		// The four strings go to fixed widget ids inside the title panel, so the argument order
		// decides which field shows which value.
		_deviceTitlePanel.setWidgetText("device-title-panel-wizard-title",wizardTitle);
		_deviceTitlePanel.setWidgetText("device-title-panel-card-title",cardTitle);
		_deviceTitlePanel.setWidgetText("device-title-panel-model-name",modelName);
		_deviceTitlePanel.setWidgetText("device-title-panel-network-address",modelIpAddress);
		
		// A null image leaves whatever image the title panel already shows.
		if (modelImage != null)
		{
			_deviceTitlePanel.setImageUrl(modelImage);
		}
	}
	
	//
	// AbstractPreWizardPanel Methods
	//
	
	@Override
	protected void addDerivatePanelWidgets()
	{
		// Create the Device Title panel.
        _deviceTitlePanel = new DeviceTitlePanel(true);

        // Create the wizard launch panels.
		_emailServerLaunchPanel   = createLaunchPanel(WizardSelection.GATEWAY_WIZARD,GdtImageResourceBundle.INSTANCE.send_to_email_icon().getURL());
		// The email quick set panel reuses the email server panel's email icon; only folder quick
		// set has its own icon.
		_emailQuickSetLaunchPanel = createLaunchPanel(WizardSelection.EMAIL_QUICK_SET_WIZARD,GdtImageResourceBundle.INSTANCE.send_to_email_icon().getURL());
        _folderQuickSetLaunchPanel = createLaunchPanel(WizardSelection.FOLDER_QUICK_SET_WIZARD,GdtImageResourceBundle.INSTANCE.send_to_folder_icon().getURL());

		// Now register the device title and launch panels with this panel.
		addPanelWidget(WizardSelection.DEVICE_TITLE_PANEL,_deviceTitlePanel,true,true);
		// The launch panels are registered with a first flag of false where the title panel uses
		// true; the second flag is true for all four.
		addPanelWidget(WizardSelection.GATEWAY_WIZARD,_emailServerLaunchPanel,false,true);
		addPanelWidget(WizardSelection.EMAIL_QUICK_SET_WIZARD,_emailQuickSetLaunchPanel,false,true);
        addPanelWidget(WizardSelection.FOLDER_QUICK_SET_WIZARD,_folderQuickSetLaunchPanel,false,true);

	}
	
	@Override
	protected void addPanelWidgetStyleNames()
	{
	   	// Gives the widget with the shared continue-button id this panel's own primary style name.
	   	setWidgetStylePrimaryName("pre-wizard-panel-continue-button",
	                              WizardSelection.CONTINUE_BUTTON);
	}

	@Override
	protected void setDerivatePanelEnabled(boolean enabled)
	{
		// Only the launch panels follow the panel's enabled state; the device title panel is not
		// touched.
		_emailServerLaunchPanel.setEnabled(enabled);
		_emailQuickSetLaunchPanel.setEnabled(enabled);
        _folderQuickSetLaunchPanel.setEnabled(enabled);
	}
	
	//
	// Private Methods
	//

	private LaunchPanel createLaunchPanel(String id,String imageUrl)
	{
		// Every launch panel gets the same launch-panel style, and its image, title and
		// description widgets each get a style named after that widget's id.
		LaunchPanel launchPanel = new LaunchPanel(id,imageUrl);

		launchPanel.addStyleName("launch-panel");
		launchPanel.addWidgetStyleName("launch-panel-image",
				                       "launch-panel-image");
		launchPanel.addWidgetStyleName("launch-panel-title",
                                       "launch-panel-title");
		launchPanel.addWidgetStyleName("launch-panel-description",
				                       "launch-panel-description");
		return (launchPanel);
	}

	private LaunchPanel getLaunchPanel(String wizardId)
	{
		LaunchPanel launchPanel = null;
		
		// wizardId must not be null, since equals is called on it; an id matching none of the
		// three constants returns null.
		if (wizardId.equals(WizardSelection.GATEWAY_WIZARD))
		{
			launchPanel = _emailServerLaunchPanel;
		}
        else if (wizardId.equals(WizardSelection.EMAIL_QUICK_SET_WIZARD))
        {
            launchPanel = _emailQuickSetLaunchPanel;
        }
        else if (wizardId.equals(WizardSelection.FOLDER_QUICK_SET_WIZARD))
        {
            launchPanel = _folderQuickSetLaunchPanel;
        }
		
		return (launchPanel);
	}
}
