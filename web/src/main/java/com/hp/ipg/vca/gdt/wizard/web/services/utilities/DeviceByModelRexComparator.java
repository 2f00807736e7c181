package com.hp.ipg.vca.gdt.wizard.web.services.utilities;

import com.hp.ipg.vca.gdt.wizard.web.model.IComparator;
import com.hp.ipg.vca.gdt.wizard.web.model.IDevice;

import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import org.apache.log4j.Logger;

/**
 * Compares a device against a regular expression on its model name rather than against another
 * device. Only a full match counts as equal; a substring hit does not.
 */
public class DeviceByModelRexComparator implements IComparator<IDevice> {

	/**
	 * serializer id
	 */
	private static final long serialVersionUID = -2105973534756156100L;
	private Logger _log = Logger.getLogger(getClass());

	private Pattern _model;

	/**
	 * Null is rejected with NullPointerException. A bad pattern is logged and the same
	 * PatternSyntaxException is rethrown.
	 */
	public DeviceByModelRexComparator(String ref) throws PatternSyntaxException {
		if (ref == null) {
			throw new NullPointerException(": null string not allowed");
		}
		try {
			_model = Pattern.compile(ref);
		} catch (PatternSyntaxException pse) {
			_log.error("Invalid pattern set.", pse);
			throw pse;
		}
	}
	
	public DeviceByModelRexComparator(Pattern ref) {
		if (ref == null) {
			throw new NullPointerException(": null pattern not allowed");
		}
		this._model = ref;
	}
	
	/**
	 * compare the given IDevice with the pre-built reference.
	 * 
	 * @param ref
	 *            - comparison IDevice object
	 * @return zero when the device model matches the pattern; otherwise the string comparison of the
	 *         pattern text with the device model.
	 * @see com.hp.ipg.vca.gdt.wizard.web.model.IComparator#compare(com.hp.ipg.vca.gdt.wizard.web.model.IDevice)
	 */
	public final int compare(IDevice ref) {
		if (ref == null) {
			throw new NullPointerException("DeviceByModelRexComparator.compare: null device not allowed");
		}
		
		// getModel() must be non-null, because Pattern.matcher rejects null.
		if ( _model.matcher(ref.getModel()).matches() ) {
			return 0;
		}

		// On a mismatch the result is the lexical order of the pattern source against the model.
		// For example, "Laser.*" against "Deskjet" gives 8.
		return (_model.pattern().compareTo(ref.getModel()));
	}

}
