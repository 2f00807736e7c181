/*
 * Holds one quick-set destination (name, domain, UNC path, user name, password, host path) and
 * converts it to and from an attribute tree. packQuickSetDestination builds a composite attribute
 * with five named children, and unpackQuickSetDestination reads the same five ids back into an
 * existing instance. Both constructors mark the status UNMODIFIED. equals and hashCode cover
 * status but not the host path.
 */
package com.hp.ipg.vca.gdt.wizard.web.model;

public class QuickSetDestination {

	protected enum DestinationStatus {
		ADD,
		MODIFIED,
		REMOVE,
		UNMODIFIED
	}
	
	private String _domain;
	private String _name;
	private String _password;
	@SuppressWarnings("unused")
	private DestinationStatus _status;
	private String _uncPath;
	private String _hostPath;
	private String _username;
	
	/**
	 * Leaves domain, user name and password null, and packQuickSetDestination passes those nulls
	 * straight into attribute values.
	 */
	public QuickSetDestination(String name, String uncPath) {
		_name = name;
		_uncPath = uncPath;
		_hostPath = "";
		_status = DestinationStatus.UNMODIFIED;
	}
	
	public QuickSetDestination(String nameParam, String domainParam, String uncParam,
			String userNameParam, String passwordParam) {
		_name = nameParam;
		_domain = domainParam;
		_uncPath = uncParam;
		_username = userNameParam;
		_password = passwordParam;
		_hostPath = "";
		_status = DestinationStatus.UNMODIFIED;
	}
	
	/**
	 * Package-private and overwrites the fields of an already constructed instance. Each child is
	 * looked up with the same id that packQuickSetDestination writes. When getContents returns
	 * null, the field gets the empty string instead. A composite child fails the checkState call
	 * rather than being read.
	 */
	void unpackQuickSetDestination(IGdtAttribute attrib) {
		String name = "";
		IGdtAttribute nameAttr = attrib.find(new GdtAttributeByIdComparator("QuickSetDestinationName")).getContents();
		if (nameAttr != null) {
			Preconditions.checkState(!nameAttr.isComposite());
			name = nameAttr.getValue().getValue();
		}
		Preconditions.checkNotNull(name);
		// The name is assigned directly, while the other four fields go through their public
		// setters.
		_name = name;
		
		String domain = "";
		nameAttr = attrib.find(new GdtAttributeByIdComparator("QuickSetDestinationDomain")).getContents();
		if (nameAttr != null) {
			Preconditions.checkState(!nameAttr.isComposite());
			domain = nameAttr.getValue().getValue();
		}
		Preconditions.checkNotNull(domain);
		setDomain(domain);
		
		String unc = "";
		nameAttr = attrib.find(new GdtAttributeByIdComparator("QuickSetDestinationUncPath")).getContents();
		if (nameAttr != null) {
			Preconditions.checkState(!nameAttr.isComposite());
			unc = nameAttr.getValue().getValue();
		}
		Preconditions.checkNotNull(unc);
		setUncPath(unc);

		String username = "";
		nameAttr = attrib.find(new GdtAttributeByIdComparator("QuickSetDestinationUserName")).getContents();
		if (nameAttr != null) {
			Preconditions.checkState(!nameAttr.isComposite());
			username = nameAttr.getValue().getValue();
		}
		Preconditions.checkNotNull(username);
		setUserName(username);
		
		String password = "";
		nameAttr = attrib.find(new GdtAttributeByIdComparator("QuickSetDestinationPassword")).getContents();
		if (nameAttr != null) {
			Preconditions.checkState(!nameAttr.isComposite());
			password = nameAttr.getValue().getValue();
		}
		Preconditions.checkNotNull(password);
		setPassword(password);
		
		// Each local was already checked before assignment, so these final checks repeat the
		// earlier ones on the stored fields.
		Preconditions.checkNotNull(_name);
		Preconditions.checkNotNull(_domain);
		Preconditions.checkNotNull(_uncPath);
		Preconditions.checkNotNull(_username);
		Preconditions.checkNotNull(_password);
	}
	
	/**
	 * Null-safe field-by-field comparison; _hostPath is left out, so destinations differing only
	 * in host path are equal.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		QuickSetDestination other = (QuickSetDestination) obj;
		if (_domain == null) {
			if (other._domain != null)
				return false;
		} else if (!_domain.equals(other._domain))
			return false;
		if (_name == null) {
			if (other._name != null)
				return false;
		} else if (!_name.equals(other._name))
			return false;
		if (_password == null) {
			if (other._password != null)
				return false;
		} else if (!_password.equals(other._password))
			return false;
		if (_status == null) {
			if (other._status != null)
				return false;
		} else if (!_status.equals(other._status))
			return false;
		if (_uncPath == null) {
			if (other._uncPath != null)
				return false;
		} else if (!_uncPath.equals(other._uncPath))
			return false;
		if (_username == null) {
			if (other._username != null)
				return false;
		} else if (!_username.equals(other._username))
			return false;
		return true;
	}


	public String getDomain() {
		return _domain;
	}

	public String getHostPath() {
		return _hostPath;
	}

	public String getName() {
		return _name;
	}

	public String getPassword() {
		return _password;
	}

	public String getUncPath() {
		return _uncPath;
	}
	
	public String getUserName() {
		return _username;
	}


	/**
	 * Uses the same fields as equals, so equal objects hash alike. A null field contributes 0;
	 * with all six null the result is 31^6 = 887503681.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((_domain == null) ? 0 : _domain.hashCode());
		result = prime * result + ((_name == null) ? 0 : _name.hashCode());
		result = prime * result + ((_password == null) ? 0 : _password.hashCode());
		result = prime * result + ((_status == null) ? 0 : _status.hashCode());
		result = prime * result + ((_uncPath == null) ? 0 : _uncPath.hashCode());
		result = prime * result + ((_username == null) ? 0 : _username.hashCode());
		return result;
	}
	
	/**
	 * The composite's own value and its first child both carry the name. The children are added in
	 * the order name, domain, password, user name, UNC path, which differs from the read order in
	 * unpackQuickSetDestination. The host path is not written.
	 */
	public IGdtAttribute packQuickSetDestination() {
		IGdtAttribute destinationAttr = new GdtAttributeComposite("QuickSetDestinationComposite",
				new GdtAttributeValue(getName()));
		IGdtAttribute subAttr = new GdtAttribute("QuickSetDestinationName", new GdtAttributeValue(getName()));
		destinationAttr.add(subAttr);
		subAttr = new GdtAttribute("QuickSetDestinationDomain", new GdtAttributeValue(getDomain()));
		destinationAttr.add(subAttr);
		subAttr = new GdtAttribute("QuickSetDestinationPassword", new GdtAttributeValue(getPassword()));
		destinationAttr.add(subAttr);
		subAttr = new GdtAttribute("QuickSetDestinationUserName", new GdtAttributeValue(getUserName()));
		destinationAttr.add(subAttr);
		subAttr = new GdtAttribute("QuickSetDestinationUncPath", new GdtAttributeValue(getUncPath()));
		destinationAttr.add(subAttr);
		return destinationAttr;
	}

	public void setDomain(String domainStr) {
		this._domain = domainStr;
	}

	/**
	 * Not reachable from unpackQuickSetDestination, so unpacking keeps whatever host path the
	 * instance already had.
	 */
	public void setHostPath(String hostPathStr) {
		this._hostPath = hostPathStr;
	}
	
	public void setPassword(String passwordStr) {
		this._password = passwordStr;
	}

	public void setUncPath(String uncPathStr) {
		this._uncPath = uncPathStr;
	}

	public void setUserName(String userNameStr) {
		this._username = userNameStr;
	}

	/**
	 * The output includes the password in plain text.
	 */
	@Override
	public String toString() {
		return "QuickSetDestination [_domain=" + _domain + ", _name=" + _name + ", _password=" + _password + ", _status="
				+ _status + ", _uncPath=" + _uncPath + ", _username=" + _username + "]";
	}
}
