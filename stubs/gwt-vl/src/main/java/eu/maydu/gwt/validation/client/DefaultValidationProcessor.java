/*
 * Stand-in written for this project: the validation library of package eu.maydu.gwt.validation
 * is not served by any package registry. It holds only the members the wizard client calls.
 */
package eu.maydu.gwt.validation.client;

import eu.maydu.gwt.validation.client.i18n.ValidationMessages;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Validates a field by running all its validators: when one fails, the field fails and the
 * failure actions of all its validators are applied; when all pass, they are reset.
 */
public class DefaultValidationProcessor implements ValidationProcessor {
	private final Map<String, List<Validator>> _validators = new HashMap<String, List<Validator>>();

	/**
	 * @param messages the callers' message texts; this stand-in shows no messages of its own
	 */
	public DefaultValidationProcessor(ValidationMessages messages) {
	}

	@Override
	public void addValidators(String name, Validator... validators) {
		List<Validator> list = _validators.get(name);
		if (list == null) {
			list = new ArrayList<Validator>();
			_validators.put(name, list);
		}
		for (Validator validator : validators) {
			list.add(validator);
		}
	}

	@Override
	public void removeValidators(String... names) {
		reset(names);
		for (String name : names) {
			_validators.remove(name);
		}
	}

	@Override
	public boolean validate(String name) {
		boolean valid = true;
		List<Validator> list = _validators.get(name);
		if (list != null) {
			for (Validator validator : list) {
				if (!validator.isFieldValid()) {
					valid = false;
				}
			}
			for (Validator validator : list) {
				validator.applyActions(valid);
			}
		}
		return valid;
	}

	@Override
	public void reset() {
		for (List<Validator> list : _validators.values()) {
			for (Validator validator : list) {
				validator.applyActions(true);
			}
		}
	}

	@Override
	public void reset(String... names) {
		for (String name : names) {
			List<Validator> list = _validators.get(name);
			if (list != null) {
				for (Validator validator : list) {
					validator.applyActions(true);
				}
			}
		}
	}
}
