/*
 * Device communicator for Jedi devices: it pins the device type to JEDI and declares how
 * device-specific scan settings translate to normalized names. Quick-set and gateway reads and
 * writes go to JediEmailDom and JediFolderDom objects that are created on first use. Each of those
 * methods first calls checkIfWizardSupported, which builds the matching DOM and refuses a disabled
 * feature unless the override is set; the DOM fields are null until then. SMTP discovery uses a
 * new JediGatewayDom on each call. The legacy text-node, feature-list and email-text methods hand
 * a PSFeatureNotImplementedException to ThrowGdtException.throwit.
 */
package com.hp.ipg.vca.gdt.wizard.web.services.communicator.jedi;

import com.hp.ipg.vca.gdt.wizard.web.model.DeviceComposite;
import com.hp.ipg.vca.gdt.wizard.web.model.EmailGateway;
import com.hp.ipg.vca.gdt.wizard.web.model.EmailQuickSet;
import com.hp.ipg.vca.gdt.wizard.web.model.FolderQuickSet;
import com.hp.ipg.vca.gdt.wizard.web.model.GdtAttribute;
import com.hp.ipg.vca.gdt.wizard.web.model.GdtAttributeComposite;
import com.hp.ipg.vca.gdt.wizard.web.model.GdtAttributeValue;
import com.hp.ipg.vca.gdt.wizard.web.model.IDevice;
import com.hp.ipg.vca.gdt.wizard.web.model.IGdtAttribute;
import com.hp.ipg.vca.gdt.wizard.web.model.Preconditions;
import com.hp.ipg.vca.gdt.wizard.web.model.exceptions.PSFeatureNotEnabledException;
import com.hp.ipg.vca.gdt.wizard.web.model.exceptions.PSFeatureNotImplementedException;
import com.hp.ipg.vca.gdt.wizard.web.model.exceptions.PrinterServiceException;
import com.hp.ipg.vca.gdt.wizard.web.services.communicator.AbstractCommunicator;
import com.hp.ipg.vca.gdt.wizard.web.services.interf.IResourceBundleService;
import com.hp.ipg.vca.gdt.wizard.web.services.utilities.ThrowGdtException;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

public class JediCommunicator extends AbstractCommunicator {

	/**
	 * Created by checkIfWizardSupported on the first SCAN_TO_EMAIL call and reused afterwards;
	 * null before that.
	 */
	private JediEmailDom _emailDom;
	/**
	 * Created by checkIfWizardSupported on the first SCAN_TO_SIMPLE_FOLDER call and reused
	 * afterwards; null before that.
	 */
	private JediFolderDom _folderDom;
	/**
	 * Replaced by a new instance on each discoverGateways call.
	 */
	private JediGatewayDom _gateDom;
	private Logger _log = Logger.getLogger(this.getClass());

	public JediCommunicator(IDevice device, IResourceBundleService resourceService) {
		super(device, resourceService);
		// The type is set on the device before the settings maps are set up, and getDeviceType
		// sets it again on every read.
		device.setDeviceType(IDevice.DeviceType.JEDI);
		setupSettingsMaps();
		_log.debug("JediCommunicator Constructor device = " + device.toString());
	}

	@Override
	public IDevice discoverGateways() {
		// Returned only if the failure branch does not leave the method; on success it is replaced
		// by the discovered device.
		IDevice dev = new DeviceComposite();
		
		try {
			_gateDom = new JediGatewayDom(this);
			dev = _gateDom.findSMTPServers();
		} catch (Exception e) {
			// Any exception from building the DOM or from discovery is logged with its cause. It
			// is then reported as a PrinterServiceException through ThrowGdtException.throwit, and
			// the original exception is not attached to it.
			_log.error("SMTP server discovery failed for Jedi device.", e);
			ThrowGdtException.throwit(new PrinterServiceException("Unimplemented Feature  (Jedi) - try again later."));
		}
			
		return dev;
	}

	/* Device Type should not be updated after creation
	 * (non-Javadoc)
	 * @see com.hp.ipg.vca.gdt.wizard.web.services.communicator.AbstractCommunicator#getDeviceType()
	 */
	@Override
	public final IDevice.DeviceType getDeviceType() {
		// Overwrites whatever type the device holds with JEDI before delegating, so the answer
		// stays JEDI even if other code changed the device's type; final keeps subclasses from
		// altering this.
		this.getDevice().setDeviceType(IDevice.DeviceType.JEDI);
		return super.getDeviceType();
	}
	
	/* (non-Javadoc)
	 * @see com.hp.ipg.vca.gdt.wizard.web.services.communicator.AbstractCommunicator#buildDataKeyMap()
	 */
	@Override
	protected Map<String, String> buildDataKeyMap() {
		// Jedi uses no data-key entries, so a new, empty, mutable map is returned on each call.
		Map<String, String> map = new HashMap<String, String>(); 

		return map;
	}
	
	/* (non-Javadoc)
	 * @see com.hp.ipg.vca.gdt.wizard.web.services.communicator.AbstractCommunicator#buildEmailOptionsMap()
	 */
	@Override
	protected HashMap<String, IGdtAttribute> buildEmailOptionsMap() {
		// Email options are whatever buildFolderOptionsMap returns; in this class that is a newly
		// built map on each call, so email and folder callers do not share one instance.
		HashMap<String, IGdtAttribute> optionsMap = buildFolderOptionsMap(); //Jedi has the same for email/folder

		return optionsMap;
	}
	
	/**
	 * Send options as named values with values, including translations.  This option list is standard for Jedi, though a device
	 * might not support all possible values.  This list is used for both folder and Email values.
	 * @return a properly populated attribute map with folder/send-to-email options.
	 */
	@Override
	protected HashMap<String, IGdtAttribute> buildFolderOptionsMap() {
		// Each map key equals the value of the OPTIONS composite it holds; for example,
		// "OptionsDocumentType" keys the composite whose value is "OptionsDocumentType".
		HashMap<String, IGdtAttribute> optionsMap = new HashMap<String, IGdtAttribute>();
		IGdtAttribute cmd = new GdtAttributeComposite("OPTIONS", new GdtAttributeValue("OptionsResolutonType"));
		
		//Build Resolution
		cmd.add(new GdtAttribute("OPTION", new GdtAttributeValue(this.getResolutionTranslator().normalize("600dpi"))));
		cmd.add(new GdtAttribute("OPTION", new GdtAttributeValue(this.getResolutionTranslator().normalize("400dpi"))));
		cmd.add(new GdtAttribute("OPTION", new GdtAttributeValue(this.getResolutionTranslator().normalize("300dpi"))));
		cmd.add(new GdtAttribute("OPTION", new GdtAttributeValue(this.getResolutionTranslator().normalize("200dpi"))));
		cmd.add(new GdtAttribute("OPTION", new GdtAttributeValue(this.getResolutionTranslator().normalize("150dpi"))));
		cmd.add(new GdtAttribute("OPTION", new GdtAttributeValue(this.getResolutionTranslator().normalize("75dpi"))));
		optionsMap.put("OptionsResolutonType", cmd);
		
		//Build DocumentType
		cmd = new GdtAttributeComposite("OPTIONS", new GdtAttributeValue("OptionsDocumentType"));
		// Only the four formats that also have a normal-to-device entry are offered; xps, pdfa and
		// the OCR types are not.
		cmd.add(new GdtAttribute("OPTION", new GdtAttributeValue(this.getDocumentTypeTranslator().normalize("pdf"))));
		cmd.add(new GdtAttribute("OPTION", new GdtAttributeValue(this.getDocumentTypeTranslator().normalize("tiff"))));
		cmd.add(new GdtAttribute("OPTION", new GdtAttributeValue(this.getDocumentTypeTranslator().normalize("mtiff"))));
		cmd.add(new GdtAttribute("OPTION", new GdtAttributeValue(this.getDocumentTypeTranslator().normalize("jpeg"))));
		optionsMap.put("OptionsDocumentType", cmd);
		
		//Build Quality
		cmd = new GdtAttributeComposite("OPTIONS", new GdtAttributeValue("OptionsQualityType"));
		cmd.add(new GdtAttribute("OPTION", new GdtAttributeValue(this.getQualityTranslator().normalize("small"))));
		cmd.add(new GdtAttribute("OPTION", new GdtAttributeValue(this.getQualityTranslator().normalize("standard"))));
		cmd.add(new GdtAttribute("OPTION", new GdtAttributeValue(this.getQualityTranslator().normalize("large"))));
		optionsMap.put("OptionsQualityType", cmd);
	
		//Build ScanType
		cmd = new GdtAttributeComposite("OPTIONS", new GdtAttributeValue("OptionsScanType"));
		// In defineSettingsMaps, autoDetect is registered as "Auto Detect" and monochrome as
		// "Black".
		cmd.add(new GdtAttribute("OPTION", new GdtAttributeValue(this.getScanTypeTranslator().normalize("color"))));
		cmd.add(new GdtAttribute("OPTION", new GdtAttributeValue(this.getScanTypeTranslator().normalize("monochrome"))));
		cmd.add(new GdtAttribute("OPTION", new GdtAttributeValue(this.getScanTypeTranslator().normalize("grayscale"))));
		cmd.add(new GdtAttribute("OPTION", new GdtAttributeValue(this.getScanTypeTranslator().normalize("autoDetect"))));
		optionsMap.put("OptionsScanType", cmd);
		
		return optionsMap;
	}
	
	/* (non-Javadoc)
	 * @see com.hp.ipg.vca.gdt.wizard.web.services.communicator.AbstractCommunicator#defineSettingsMaps()
	 */
	@Override
	protected void defineSettingsMaps() {
		
		//Resolution
		this.getResolutionTranslator().putDeviceSpecificToNormal("600dpi", "600 dpi");
		this.getResolutionTranslator().putDeviceSpecificToNormal("500dpi", "600 dpi");
		this.getResolutionTranslator().putDeviceSpecificToNormal("400dpi", "400 dpi");
		this.getResolutionTranslator().putDeviceSpecificToNormal("300dpi", "300 dpi");
		this.getResolutionTranslator().putDeviceSpecificToNormal("240dpi", "300 dpi");
		this.getResolutionTranslator().putDeviceSpecificToNormal("200dpi", "200 dpi");
		this.getResolutionTranslator().putDeviceSpecificToNormal("150dpi", "150 dpi");
		this.getResolutionTranslator().putDeviceSpecificToNormal("100dpi", "150 dpi");
		this.getResolutionTranslator().putDeviceSpecificToNormal("75dpi",  "75 dpi");

		// The reverse direction has one device value per normal value, so "600 dpi" maps to
		// "600dpi" and not to "500dpi".
		this.getResolutionTranslator().putNormalToDeviceSpecific("600 dpi","600dpi");
		this.getResolutionTranslator().putNormalToDeviceSpecific("400 dpi","400dpi");
		this.getResolutionTranslator().putNormalToDeviceSpecific("300 dpi","300dpi");
		this.getResolutionTranslator().putNormalToDeviceSpecific("200 dpi","200dpi");
		this.getResolutionTranslator().putNormalToDeviceSpecific("150 dpi","150dpi");
		this.getResolutionTranslator().putNormalToDeviceSpecific( "75 dpi","75dpi");

		//DocumentType
		this.getDocumentTypeTranslator().putDeviceSpecificToNormal("pdf","PDF");
		this.getDocumentTypeTranslator().putDeviceSpecificToNormal("tiff","TIFF");
		this.getDocumentTypeTranslator().putDeviceSpecificToNormal("mtiff","MTIFF");
		this.getDocumentTypeTranslator().putDeviceSpecificToNormal("jpeg","JPEG");
		// xps, pdfa and all the OCR formats normalize to PDF. The only normal-to-device entry for
		// PDF is "pdf", so no normal value maps back to any of them.
		this.getDocumentTypeTranslator().putDeviceSpecificToNormal("xps","PDF");
		this.getDocumentTypeTranslator().putDeviceSpecificToNormal("pdfa","PDF");
		this.getDocumentTypeTranslator().putDeviceSpecificToNormal("OCRCVS","PDF");
		this.getDocumentTypeTranslator().putDeviceSpecificToNormal("OCRHTML","PDF");
		this.getDocumentTypeTranslator().putDeviceSpecificToNormal("OCRRTF","PDF");
		this.getDocumentTypeTranslator().putDeviceSpecificToNormal("OCRText","PDF");
		this.getDocumentTypeTranslator().putDeviceSpecificToNormal("OCRXML","PDF");
		this.getDocumentTypeTranslator().putDeviceSpecificToNormal("OCRPDFA","PDF");
		this.getDocumentTypeTranslator().putDeviceSpecificToNormal("OCRUnicode","PDF");
		this.getDocumentTypeTranslator().putDeviceSpecificToNormal("OCRXPS","PDF");
		
		this.getDocumentTypeTranslator().putNormalToDeviceSpecific("PDF","pdf");
		this.getDocumentTypeTranslator().putNormalToDeviceSpecific("TIFF","tiff");
		this.getDocumentTypeTranslator().putNormalToDeviceSpecific("MTIFF","mtiff");
		this.getDocumentTypeTranslator().putNormalToDeviceSpecific("JPEG","jpeg");
		
		//ColorType
		this.getScanTypeTranslator().putDeviceSpecificToNormal("color","Color");
		this.getScanTypeTranslator().putDeviceSpecificToNormal("monochrome","Black");
		this.getScanTypeTranslator().putDeviceSpecificToNormal("grayscale","Black/Gray");
		this.getScanTypeTranslator().putDeviceSpecificToNormal("autoDetect","Auto Detect");

		this.getScanTypeTranslator().putNormalToDeviceSpecific("Color","color");
		this.getScanTypeTranslator().putNormalToDeviceSpecific("Black","monochrome");
		this.getScanTypeTranslator().putNormalToDeviceSpecific("Black/Gray","grayscale");
		this.getScanTypeTranslator().putNormalToDeviceSpecific("Auto Detect","autoDetect");
		
		//Quality
		this.getQualityTranslator().putDeviceSpecificToNormal("small", "Low (small file)");
		this.getQualityTranslator().putDeviceSpecificToNormal("standard", "Medium");
		this.getQualityTranslator().putDeviceSpecificToNormal("large", "High (large file)");

		this.getQualityTranslator().putNormalToDeviceSpecific("Low (small file)", "small");
		this.getQualityTranslator().putNormalToDeviceSpecific("Medium", "standard");
		this.getQualityTranslator().putNormalToDeviceSpecific("High (large file)", "large");


		
	}
	
	/*****************************************
	 * Abstract Methods implementations      *
	 *****************************************/
	/* (non-Javadoc)
	 * @see com.hp.ipg.vca.gdt.wizard.web.services.communicator.AbstractCommunicator#getEmailQuickSetMultipleStatus()
	 */
	@Override
	protected boolean getEmailQuickSetMultipleStatus() {
		return true; //Multiple Email Quick Sets allowed
	}

	/* (non-Javadoc)
	 * @see com.hp.ipg.vca.gdt.wizard.web.services.communicator.AbstractCommunicator#getEmailQuickSetsFromDevice(boolean)
	 */
	@Override
	protected List<EmailQuickSet> getEmailQuickSetsFromDevice(boolean reload) {
		// Must run before _emailDom is used, because the field is null until this call creates it.
		checkIfWizardSupported("SCAN_TO_EMAIL");
        return _emailDom.getEmailQuicksets();
    }

	/* (non-Javadoc)
	 * @see com.hp.ipg.vca.gdt.wizard.web.services.communicator.AbstractCommunicator#getEmailTextValue(java.lang.String)
	 */
	@Override
	protected String getEmailTextValue(String attributeKey) {
		 // Legacy operation: the exception goes to ThrowGdtException.throwit, and the null return
		 // is reached only if that call returns.
		 ThrowGdtException.throwit(new PSFeatureNotImplementedException("Old feature not supported in Jedi devices."));
		 return null;
	}
	
	/* (non-Javadoc)
	 * @see com.hp.ipg.vca.gdt.wizard.web.services.communicator.AbstractCommunicator#getEnabledFeatures()
	 */
	@Override
	protected List<String> getEnabledFeatures() {
		 // Same handling as getEmailTextValue.
		 ThrowGdtException.throwit(new PSFeatureNotImplementedException("Old feature not supported in Jedi devices."));
		 return null;
	}


	/* (non-Javadoc)
	 * @see com.hp.ipg.vca.gdt.wizard.web.services.communicator.AbstractCommunicator#getFolderQuickSetsFromDevice(boolean)
	 */
	@Override
	protected List<FolderQuickSet> getFolderQuickSetsFromDevice(boolean reload) {
		// Creates _folderDom on first use before the list is read from it.
		checkIfWizardSupported("SCAN_TO_SIMPLE_FOLDER");
		return _folderDom.getQuickSetList();
	}


	/* (non-Javadoc)
	 * @see com.hp.ipg.vca.gdt.wizard.web.services.communicator.AbstractCommunicator#getGatewayMultipleStatus()
	 */
	@Override
	protected boolean getGatewayMultipleStatus() {
		return true; //Multiple Gateways allowed
	}

	/* (non-Javadoc)
	 * @see com.hp.ipg.vca.gdt.wizard.web.services.communicator.AbstractCommunicator#getGatewaysFromDevice()
	 */
	@Override
    protected List<EmailGateway> getGatewaysFromDevice() {
		// Gateways are read through the email DOM, so the SCAN_TO_EMAIL check governs them as
		// well.
		checkIfWizardSupported("SCAN_TO_EMAIL");
        return _emailDom.getEmailGateways();
    }
    
    /* (non-Javadoc)
     * @see com.hp.ipg.vca.gdt.wizard.web.services.communicator.AbstractCommunicator#getLicensedFeatures()
     */
    @Override
    protected List<String> getLicensedFeatures() {
		 // Same handling as getEmailTextValue.
		 ThrowGdtException.throwit(new PSFeatureNotImplementedException("Old feature not supported in Jedi devices."));
		 return null;
    }

	/* (non-Javadoc)
	 * @see com.hp.ipg.vca.gdt.wizard.web.services.communicator.AbstractCommunicator#getTextFromNode(java.lang.String[])
	 */
	@Override
	protected String getTextFromNode(String[] nodeStrings) {
		 // Same handling as getEmailTextValue.
		 ThrowGdtException.throwit(new PSFeatureNotImplementedException("Old feature not supported in Jedi devices."));
		 return null;
	}

	/* (non-Javadoc)
	 * @see com.hp.ipg.vca.gdt.wizard.web.services.communicator.AbstractCommunicator#setEmailQuickSetsToDevice(com.hp.ipg.vca.gdt.wizard.web.model.IGdtAttribute)
	 */
	@Override
	protected IGdtAttribute setEmailQuickSetsToDevice(IGdtAttribute eqsAttr) {

		// The attribute tree is converted first; the support check then makes sure _emailDom
		// exists before the update uses it.
		List<EmailQuickSet> quickSets = convertAttributesToEmailQuickSetsList(eqsAttr);
		checkIfWizardSupported("SCAN_TO_EMAIL");
		_emailDom.updateEmailQuickSets(quickSets);
		
		//Action worked - now insure that the feature is enabled, in case it wasn't when we first checked
		_emailDom.forceEnabledFeature();
		
		// Returns the result of the inherited getEmailQuickSets rather than the converted list
		// that was just sent.
		return getEmailQuickSets();
	}

	/* (non-Javadoc)
	 * @see com.hp.ipg.vca.gdt.wizard.web.services.communicator.AbstractCommunicator#setFolderQuickSetsToDevice(com.hp.ipg.vca.gdt.wizard.web.model.IGdtAttribute)
	 */
	@Override
	protected IGdtAttribute setFolderQuickSetsToDevice(IGdtAttribute fqsAttr) {

		Map<String, FolderQuickSet> fqsMap = convertAttributesToFolderQuickSetMap(fqsAttr);
		checkIfWizardSupported("SCAN_TO_SIMPLE_FOLDER");
		
		//Make sure the folder feature is enabled before attempting the update
		_folderDom.forceEnabledFeature();
		_folderDom.updateQuickSets(fqsMap);
		
		return getFolderQuickSets();
	}

	/* (non-Javadoc)
	 * @see com.hp.ipg.vca.gdt.wizard.web.services.communicator.AbstractCommunicator#setGatewaysToDevice(com.hp.ipg.vca.gdt.wizard.web.model.IGdtAttribute)
	 */
	@Override
    protected IGdtAttribute setGatewaysToDevice(IGdtAttribute egwAttr) {
		// Gateways are written through the email DOM, and forceEnabledFeature follows the update
		// just as it does for email quick sets.
		List<EmailGateway> resp = convertAttributesToEmailGatewayList(egwAttr);
		checkIfWizardSupported("SCAN_TO_EMAIL");
		
		_emailDom.updateEmailGateways(resp);
		
		//Action worked - now insure that the feature is enabled, in case it wasn't
		_emailDom.forceEnabledFeature();
		
        return getEmailGateways();
    }
    
	/* (non-Javadoc)
	 * @see com.hp.ipg.vca.gdt.wizard.web.services.communicator.AbstractCommunicator#setTextFromNode(java.lang.String[], com.hp.ipg.vca.gdt.wizard.web.model.IGdtAttribute)
	 */
	@Override
	protected void setTextFromNode(String[] nodeStrings, IGdtAttribute value) {
		 // Legacy operation with the same handling as the other unsupported methods; nothing is
		 // written.
		 ThrowGdtException.throwit(new PSFeatureNotImplementedException("Old feature not supported in Jedi devices."));
	}

	/* (non-Javadoc)
	 * @see com.hp.ipg.vca.gdt.wizard.web.services.communicator.AbstractCommunicator#updateConfigurationToDeviceIfNeeded()
	 */
	@Override
	protected void updateConfigurationToDeviceIfNeeded() {
		// Nothing is deferred for Jedi, because the set methods hand changes to the DOM objects
		// directly.
		return;
	}

	/*****************************************
	 * Private Communicator Helpers 		 *
	 *****************************************/
	/**
	 * Called to instantiate (if needed) a particular DOM object.  This method is called to ensure availability when needed
	 * to insure the object is available for use.  It also checks availability against device and override status
	 * @param wizard Defines the Email/FolderDOM classes needed
	 */
	private void checkIfWizardSupported(String wizard) {
		// A null name fails here; an unrecognized name passes through without effect and no DOM is
		// created.
		Preconditions.checkNotNull(wizard);
		
		//Check for valid argument
		if (wizard.equals("SCAN_TO_EMAIL")) {
			// The enabled check runs only while the field is null; once a DOM is stored, later
			// calls skip creation and checking, so a feature disabled afterwards goes unnoticed.
			if (_emailDom == null) {
				JediEmailDom emailDom = new JediEmailDom(this);
				// With the override set, the DOM is kept even when the feature is disabled.
				// Without it, a disabled feature is reported and the field stays null, so the next
				// call builds a new DOM and checks again.
				if ( ! isOverrideSet() ) {
					_log.debug("Send-To-Email NOT overridden.");
					if ( ! emailDom.isEnabled() ) {
						ThrowGdtException.throwit(new PSFeatureNotEnabledException("Scan to Email not enabled on this device."));
					}
				} else {
					_log.debug("Send-To-Email overridden.");
				}
				// Stored only after the enabled check has run.
				_emailDom = emailDom;
			}
			
		} else if (wizard.equals(("SCAN_TO_SIMPLE_FOLDER"))) {
			// Mirrors the email branch, using JediFolderDom and the SCAN_TO_SIMPLE_FOLDER name.
			if (_folderDom == null) {
				JediFolderDom folderDom = new JediFolderDom(this);
				if ( ! isOverrideSet() ) {
					_log.debug("Send-To-Folder NOT overridden.");
					if ( ! folderDom.isEnabled() ) {
						ThrowGdtException.throwit(new PSFeatureNotEnabledException("Scan to Folder NOT enabled on this device."));
					}
				} else {
					_log.debug("Send-To-Folder overridden.");
				}
				_folderDom = folderDom;
			}
		}
	}
   
}
