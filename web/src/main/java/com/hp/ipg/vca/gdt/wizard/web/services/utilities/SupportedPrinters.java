/*
 * Loads three comma-separated lists of printer model names (the "oz.models", "jedi.models" and
 * "tps.models" messages) when the object is constructed. Each list can be handed out on its own or
 * merged in oz, jedi, tps order. Any list can be turned into a case-insensitive regex that is
 * wrapped in a DeviceByModelRexComparator. getReducedModelName uses the merged list to find the
 * first model name contained in a version string.
 */
package com.hp.ipg.vca.gdt.wizard.web.services.utilities;

import com.hp.ipg.vca.gdt.wizard.web.model.IComparator;
import com.hp.ipg.vca.gdt.wizard.web.model.IDevice;
import com.hp.ipg.vca.gdt.wizard.web.model.MessageLookup;
import com.hp.ipg.vca.gdt.wizard.web.services.interf.IResourceBundleService;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Pattern;

import org.apache.log4j.Logger;

public class SupportedPrinters {
	private List<String> _jediPrinterModels = new ArrayList<String>();

	private Logger _log = Logger.getLogger(getClass());
	private static final String MODEL_SPLIT_SEPARATOR = ",";
	private List<String> _ozPrinterModels = new ArrayList<String>();

	private List<String> _tpsPrinterModels = new ArrayList<String>();

	// services
	private MessageLookup _looker;

	private static final String REGEX_ANYSTRING_LEADING = ".*(";
	private static final String REGEX_ANYSTRING_TRAILING = ").*";
	/**
	 * Built from newlines so that it cannot match a typical single-line model string; it is used
	 * when a list is empty.
	 */
	private static final String REGEX_NO_MATCH = "\nNEVERMATCHES\n";
	private static final String REGEX_PATTERN_OR = "|";

	/**
	 * All three lists are loaded here, so the getters return the loaded lists from the start.
	 */
	public SupportedPrinters(final IResourceBundleService resourceBundleService) {
		_looker = resourceBundleService.getMessageLookupObject();
		loadOzPrinterModels();
		loadJediPrinterModels();
		loadTpsPrinterModels();
	}

	public final List<String> getSupportedJediModels() {
		return _jediPrinterModels;
	}

	public final IComparator<IDevice> getSupportedJediModelsComparator() {
		return createModelComparator(getSupportedJediModels());
	}

	/**
	 * Builds a fresh list on every call. The order oz, jedi, tps determines which model wins in
	 * getReducedModelName.
	 */
	public final List<String> getSupportedModels() {
		List<String> rv = new ArrayList<String>();
		rv.addAll(getSupportedOzModels());
		rv.addAll(getSupportedJediModels());
		rv.addAll(getSupportedTpsModels());
		return rv;
	}

	public final IComparator<IDevice> getSupportedModelsComparator() {
		return createModelComparator(getSupportedModels());
	}

	public final List<String> getSupportedOzModels() {
		return _ozPrinterModels;
	}

	public final IComparator<IDevice> getSupportedOzModelsComparator() {
		return createModelComparator(getSupportedOzModels());
	}

	public final List<String> getSupportedTpsModels() {
		return _tpsPrinterModels;
	}

	public final IComparator<IDevice> getSupportedTpsModelsComparator() {
		return createModelComparator(getSupportedTpsModels());
	}

	/**
	 * The list entries are joined as regex alternatives without escaping, so any regex characters
	 * inside a model name keep their regex meaning. For example, [M401, M500] becomes
	 * ".*(M401|M500).*", compiled case-insensitively. An empty list keeps the never-matching
	 * pattern.
	 */
	private IComparator<IDevice> createModelComparator(final List<String> list) {
		Pattern p = Pattern.compile(REGEX_NO_MATCH);
		String patternStr = "";
		if (list.size() > 0) {
			for (String item : list) {
				// Empty entries are skipped so that no empty alternative is produced. Lists from
				// loadCSVStringToList already contain no blanks.
				if (item.equals("")) {
					continue;
				}
				if (!patternStr.equals("")) {
					patternStr += REGEX_PATTERN_OR;
				}
				patternStr += item;
			}
			patternStr = REGEX_ANYSTRING_LEADING + patternStr + REGEX_ANYSTRING_TRAILING;
			p = Pattern.compile(patternStr, Pattern.CASE_INSENSITIVE);
		}
		return new DeviceByModelRexComparator(p);
	}

	private List<String> loadCSVStringToList(final String csv) {
		List<String> list = new ArrayList<String>();
		String[] split = csv.split(MODEL_SPLIT_SEPARATOR);
		for (int i = 0; i < split.length; i++) {
			String trimmed = split[i].trim();
			if (!"".equals(trimmed)) {
				list.add(trimmed);
			}
		}

		return list;
	}

	private void loadJediPrinterModels() {
		String str = _looker.getMessage("jedi.models");
		_jediPrinterModels = loadCSVStringToList(str);
	}

	private void loadOzPrinterModels() {
		String str = _looker.getMessage("oz.models");
		_ozPrinterModels = loadCSVStringToList(str);
	}

	private void loadTpsPrinterModels() {
		String str = _looker.getMessage("tps.models");
		_tpsPrinterModels = loadCSVStringToList(str);
	}	
	
	/**
	 * Compares both strings upper-cased and returns the first supported model that appears
	 * anywhere in version, or "" if none does. For example, "hp laserjet m401dn" with the model
	 * M401 gives "M401". A shorter model that comes earlier in the merged order wins over a longer
	 * one listed later.
	 */
	public String getReducedModelName(String version) {
		String rtnVal = "";
		
		List<String> printerModels = getSupportedModels();
		for (Iterator<String> it = printerModels.iterator(); it.hasNext();) {
			String model = it.next();
			if (version.toUpperCase().contains(model.toUpperCase())) {
				rtnVal = model;
				break;
			}			
		}
		return rtnVal;
	}
	
}
