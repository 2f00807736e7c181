/*
 * Binds an IDevice to the shared AbstractCommunicator machinery as a TPS device. The constructor
 * hands the device to the superclass, stamps its type as TPS, keeps it in _device and then runs
 * the inherited setupSettingsMaps. The device-level operations (update, identify, read or
 * configure attributes, test, discover gateways) each pass a PrinterServiceException to
 * ThrowGdtException.throwit. The protected hooks the superclass calls return null, false or
 * nothing.
 */
package com.hp.ipg.vca.gdt.wizard.web.services.communicator.tps;

import com.hp.ipg.vca.gdt.wizard.web.model.EmailGateway;
import com.hp.ipg.vca.gdt.wizard.web.model.EmailQuickSet;
import com.hp.ipg.vca.gdt.wizard.web.model.FolderQuickSet;
import com.hp.ipg.vca.gdt.wizard.web.model.IDevice;
import com.hp.ipg.vca.gdt.wizard.web.model.IGdtAttribute;
import com.hp.ipg.vca.gdt.wizard.web.model.Preconditions;
import com.hp.ipg.vca.gdt.wizard.web.model.exceptions.PrinterServiceException;
import com.hp.ipg.vca.gdt.wizard.web.services.communicator.AbstractCommunicator;
import com.hp.ipg.vca.gdt.wizard.web.services.interf.IResourceBundleService;
import com.hp.ipg.vca.gdt.wizard.web.services.utilities.ThrowGdtException;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

public class TpsCommunicator extends AbstractCommunicator
{
	/**
	 * Created per instance and named after the runtime class, so a subclass logs under its own
	 * name.
	 */
	Logger _log = Logger.getLogger(this.getClass());

	/*
	 * Class specific data members
	 */
	private IDevice _device = null;

	/**
	 * The null check can only run after super(...) has already received the device, because Java
	 * requires the super call to come first.
	 */
	public TpsCommunicator( IDevice device, IResourceBundleService resourceBundle )
	{
		super( device, resourceBundle );

		Preconditions.checkNotNull(device);
		// Stamping the type before storing the device means that, once construction finishes,
		// every caller of getDevice() gets a device already marked TPS.
		device.setDeviceType( IDevice.DeviceType.TPS );
		this._device = device;	
		// Runs after _device is assigned, so a getDevice() call reached from inside it returns the
		// device rather than null.
		setupSettingsMaps();

		_log.debug("Constructor TpsCommunicator device=" + device.toString() );
	}

	/**
	 * Re-stamps TPS on the stored device on every call, so a type changed elsewhere after
	 * construction is reset before the inherited getDeviceType() produces the answer.
	 */
	@Override
	public final IDevice.DeviceType getDeviceType() {
		this.getDevice().setDeviceType( IDevice.DeviceType.TPS );
		return super.getDeviceType();

	}

	/**
	 * Hands a PrinterServiceException to ThrowGdtException.throwit, as the other device operations
	 * here do; the false below is returned only if throwit comes back without throwing.
	 */
	@Override
	public final boolean updateDevice( )
	{
		ThrowGdtException.throwit( new PrinterServiceException("Unimplemented Feature (Tps) - try again later.") );
		return false;
	}	

	@Override
	public final IDevice getAttributeValues( ) {
		ThrowGdtException.throwit( new PrinterServiceException("Unimplemented Feature (Tps) - try again later.") );
		return null;
	}

	/**
	 * Returns the device kept by the constructor; field initializers run after super(...), so this
	 * is null while the superclass constructor is still running.
	 */
	@Override
	public final IDevice getDevice() {
		return this._device;
	}

	@Override
	public final IDevice identifyDevice( ) {
		ThrowGdtException.throwit( new PrinterServiceException("Unimplemented Feature (Tps) - try again later.") );
		return null;
	}

	@Override
	public final IDevice configureAttributeValues( ) {
		ThrowGdtException.throwit( new PrinterServiceException("Unimplemented Feature (Tps) - try again later.") );
		return null;
	}

	@Override
	public boolean testConfiguration( ) {
		ThrowGdtException.throwit( new PrinterServiceException("Unimplemented Feature (Tps) - try again later.") );		
		return false;
	}

	@Override
	public IDevice discoverGateways() {
		ThrowGdtException.throwit( new PrinterServiceException("Unimplemented Feature (Tps) - try again later.") );		
		return null;
	}	


	@Override
	protected List<EmailGateway> getGatewaysFromDevice() {
		return null;
	}

	@Override
	protected IGdtAttribute setGatewaysToDevice(IGdtAttribute attribute) {

		return null;
	}

	@Override
	protected List<String> getEnabledFeatures() {
		return null;
	}

	@Override
	protected List<String> getLicensedFeatures() {
		return null;
	}

	/*
	 * definesettingsmaps
	 */
	@Override
	protected void defineSettingsMaps() {
	}

	/*
	 * Text management					
	 */
	@Override
	protected String getTextFromNode( String[] nodes) {
		return null;
	}
	@Override
	protected void setTextFromNode( String [] nodes, IGdtAttribute attribute) {
	}

	@Override
	protected void updateConfigurationToDeviceIfNeeded( ) {
		return;
	}
	/*
	 * Folder Quick Set support
	 */
	@Override
	protected List<FolderQuickSet> getFolderQuickSetsFromDevice(boolean isMultiple ) {
		return null;
	}
	@Override
	protected IGdtAttribute setFolderQuickSetsToDevice(IGdtAttribute attribute) {
		return null;
	}
	@Override
	protected boolean getGatewayMultipleStatus() {

		return false;
	}

	@Override
	protected boolean getEmailQuickSetMultipleStatus() {

		return false;
	}

	@Override
	protected List<EmailQuickSet> getEmailQuickSetsFromDevice(boolean isMultiple ) {

		return null;
	}

	@Override
	protected IGdtAttribute setEmailQuickSetsToDevice(IGdtAttribute attribute) {

		return null;
	}

	@Override
	protected String getEmailTextValue(String key) {

		return null;
	}

	@Override
	protected Map<String, String> buildDataKeyMap() {
		return null;
	}

	@Override
	protected HashMap<String, IGdtAttribute> buildFolderOptionsMap() {
		return null;
	}

	@Override
	protected HashMap<String, IGdtAttribute> buildEmailOptionsMap() {
		return null;
	}


}
