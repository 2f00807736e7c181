/*
 * Keeps two independent lookup tables between normalized setting names and device-specific setting
 * names, one for each direction. Each table is filled only through its own put method, so a pair
 * entered in one direction is not visible in the other unless it is also added there. Lookups
 * never return null: an unknown name comes back as the marker string "?InvalidSetting?".
 */
package com.hp.ipg.vca.gdt.wizard.web.services.utilities;

import java.util.HashMap;
import java.util.Map;

public class SettingsTranslator {
	private static final long serialVersionUID = 80336448723638469L;

	/**
	 * Keyed by device-specific name. It is filled only by putDeviceSpecificToNormal.
	 */
	Map<String, String> _deviceToNorm = new HashMap<String, String>();
	/**
	 * Keyed by normalized name. It is filled only by putNormalToDeviceSpecific.
	 */
	Map<String, String> _normToDevice = new HashMap<String, String>();

	public String deviceSpecific(final String normalName) {
		String deviceSpecific = _normToDevice.get(normalName);
		if (null == deviceSpecific) {
			deviceSpecific = "?InvalidSetting?";
		}
		return deviceSpecific;
	}

	public String normalize(final String deviceSpecificName) {
		String normalName = _deviceToNorm.get(deviceSpecificName);
		if (null == normalName) {
			normalName = "?InvalidSetting?";
		}
		return normalName;
	}

	/**
	 * Each key may be registered only once. A second call with the same device-specific name
	 * throws a RuntimeException and leaves the existing mapping unchanged, so the put below always
	 * returns null.
	 */
	public String putDeviceSpecificToNormal(final String deviceSpecificName, final String normalName) {
		if (_deviceToNorm.containsKey(deviceSpecificName)) {
			throw new RuntimeException("Normal to Device Specific Duplicate key");
		}
		return _deviceToNorm.put(deviceSpecificName, normalName);
	}

	/**
	 * Same one-time rule as the opposite direction, applied to _normToDevice.
	 */
	public String putNormalToDeviceSpecific(final String normalName, final String deviceSpecificName) {
		if (_normToDevice.containsKey(normalName)) {
			throw new RuntimeException("Normal to Device Specific Duplicate key");
		}
		return _normToDevice.put(normalName, deviceSpecificName);
	}

}
