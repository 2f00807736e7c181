/*
 * Holds the settings of an outgoing mail gateway: the gateway device's host name and IP, the port,
 * a port lock, SSL and TLS flags, credentials, a description and two modifiability flags.
 * packEmailGateway turns these into a GdtAttributeComposite tree, placing user name and password
 * in a nested AuthenticationComposite. unpackEmailGateway reads the same ids back with deep
 * searches, so the nesting does not matter on the way in. The two modifiability flags are left out
 * of packing, equals and hashCode, so two gateways that differ only in those flags compare equal.
 */
package com.hp.ipg.vca.gdt.wizard.web.model;

import java.io.Serializable;

public class EmailGateway implements Serializable
{

  private static final long serialVersionUID      = -4796794125338724930L;

  /**
   * The well-known SMTP port, used by the field initializer and set again by the device
   * constructor.
   */
  private static final int  DEFAULT_PORT          = 25;

  /**
   * Only this device's host name and IP address are packed or unpacked. Its model and MAC stay as
   * set by the constructor or setter.
   */
  private IDevice           _gatewayDevice;
  private int               _gatewayPort          = DEFAULT_PORT;
  private boolean           _portLocked           = false;
  private String            _gatewayUserName      = "";
  private String            _gatewayPassword      = "";
  private boolean           _isGatewayAuthenicated= false;
  private boolean         _isSSL                  = false;
  private boolean         _isTLS                  = false;
  private String            _description          = "";
  /**
   * Packed and unpacked under the id EmailGatewayAddFlag.
   */
  private boolean           _addStatus            = false;
  /**
   * Read through the isAuthenicationModifiable and isIdentifierModifiable getters only. Neither
   * flag is packed, unpacked, compared or hashed.
   */
  private boolean           _authenicationModifiable = true;
  private boolean           _identifierModifiable = true;

  /**
   * The device is stored as given. pack and unpack call its getters and setters, so it must be
   * non-null before either is used.
   */
  public EmailGateway(IDevice gatewayDevice)
  {
    _gatewayDevice = gatewayDevice;
    _gatewayPort = DEFAULT_PORT;
    _isGatewayAuthenicated = false;
    this._isSSL = false;
    this._isTLS = false;
  }

  public EmailGateway()
  {
    // Starts with an empty Device so that unpackEmailGateway can write the IP and host name into
    // it directly.
    _gatewayDevice = new Device("", "", "", "");
  }

  @Override
  public boolean equals(Object obj)
  {
    if (this == obj)
    {
      return true;
    }
    if (obj == null)
    {
      return false;
    }
    if (getClass() != obj.getClass())
    {
      return false;
    }
    EmailGateway other = (EmailGateway) obj;
    // Every field is compared except the two modifiability flags, and hashCode uses the same set,
    // so equal objects get equal hashes.
    if (_addStatus != other._addStatus)
    {
      return false;
    }
    if (_description == null)
    {
      if (other._description != null)
      {
        return false;
      }
    }
    else if ( !_description.equals(other._description))
    {
      return false;
    }
    if (_gatewayDevice == null)
    {
      if (other._gatewayDevice != null)
      {
        return false;
      }
    }
    else if ( !_gatewayDevice.equals(other._gatewayDevice))
    {
      return false;
    }
    if (_gatewayPassword == null)
    {
      if (other._gatewayPassword != null)
      {
        return false;
      }
    }
    else if ( !_gatewayPassword.equals(other._gatewayPassword))
    {
      return false;
    }
    if (_gatewayPort != other._gatewayPort)
    {
      return false;
    }
    if (_gatewayUserName == null)
    {
      if (other._gatewayUserName != null)
      {
        return false;
      }
    }
    else if ( !_gatewayUserName.equals(other._gatewayUserName))
    {
      return false;
    }
    if (_isGatewayAuthenicated != other._isGatewayAuthenicated)
    {
      return false;
    }
    if (_isSSL != other._isSSL)
    {
      return false;
    }
    if (_isTLS != other._isTLS)
    {
      return false;
    }
    if (_portLocked != other._portLocked)
    {
      return false;
    }
    return true;
  }

  public String getDescription()
  {
    return _description;
  }

  /**
   * @return the gatewayDevice
   */
  public IDevice getGatewayDevice()
  {
    return _gatewayDevice;
  }

  /**
   * @return the gatewayPassword
   */
  public String getPassword()
  {
    return _gatewayPassword;
  }

  /**
   * @return the gatewayPort
   */
  public int getPort()
  {
    return _gatewayPort;
  }

  /**
   * @return the gatewayUserName
   */
  public String getUserName()
  {
    return _gatewayUserName;
  }

  @Override
  public int hashCode()
  {
    final int prime = 31;
    int result = 1;
    // 1231 and 1237 are the values Boolean.hashCode returns for true and false.
    result = prime * result + (_addStatus ? 1231 : 1237);
    result = prime * result + ((_description == null) ? 0 : _description.hashCode());
    result = prime * result + ((_gatewayDevice == null) ? 0 : _gatewayDevice.hashCode());
    result = prime * result + ((_gatewayPassword == null) ? 0 : _gatewayPassword.hashCode());
    result = prime * result + _gatewayPort;
    result = prime * result + ((_gatewayUserName == null) ? 0 : _gatewayUserName.hashCode());
    result = prime * result + (_isGatewayAuthenicated ? 1231 : 1237);
    result = prime * result + (_isSSL ? 1231 : 1237);
    result = prime * result + (_isTLS ? 1231 : 1237);
    result = prime * result + (_portLocked ? 1231 : 1237);
    return result;
  }

  public boolean isAddStatus()
  {
    return _addStatus;
  }

  public boolean isAuthenicated()
  {
    return _isGatewayAuthenicated;
  }

  /*
   * if this is true user can modify gateway otherwise user cannot modify gateway
   */
  public boolean isAuthenicationModifiable()
  {
    return _authenicationModifiable;
  }

  /*
   * if this is true identifier is modifiable
   */
  public boolean isIdentifierModifiable()
  {
    return _identifierModifiable;
  }

  /**
   * @return the portLocked
   */
  public boolean isPortLocked()
  {
    return _portLocked;
  }

  public boolean isSSL()
  {
    return _isSSL;
  }

  public boolean isTLS()
  {
    return _isTLS;
  }

  public IGdtAttribute packEmailGateway()
  {
    // Each field becomes a GdtAttribute under one of the ids that unpackEmailGateway searches for.
    IGdtAttribute attribute = new GdtAttributeComposite("GatewayComposite", null);
    attribute.replace(new GdtAttribute("EmailGatewayAddFlag", new GdtAttributeValue(isAddStatus())));

    // Host name and IP are read from the gateway device, so that device must be non-null here.
    attribute.replace(new GdtAttribute("GatewayHostname", new GdtAttributeValue(this.getGatewayDevice().getHostName())));
    attribute.replace(new GdtAttribute("EmailGatewayDescription", new GdtAttributeValue(this.getDescription())));
    attribute.replace(new GdtAttribute("GatewayIPAddress", new GdtAttributeValue(this.getGatewayDevice().getIPAddress())));
    // unpackEmailGateway casts the value objects for the port and the boolean flags to Integer and
    // Boolean, so the values must keep those types.
    attribute.replace(new GdtAttribute("GatewayPort", new GdtAttributeValue(this.getPort())));
    attribute.replace(new GdtAttribute("GatewayPortLock", new GdtAttributeValue(this.isPortLocked())));
    attribute.replace(new GdtAttribute("GatewayIsAuthenticated", new GdtAttributeValue(this.isAuthenicated())));
    // This is a second write of EmailGatewayAddFlag, carrying the same isAddStatus value as the
    // first.
    attribute.replace(new GdtAttribute("EmailGatewayAddFlag", new GdtAttributeValue(this.isAddStatus())));
    attribute.replace(new GdtAttribute("EmailGatewayIsSSL", new GdtAttributeValue(this.isSSL())));
    attribute.replace(new GdtAttribute("EmailGatewayIsTLS", new GdtAttributeValue(this.isTLS())));

    // Credentials go into a nested composite, and unpack still finds UserName and Password there
    // because its searches are deep.
    IGdtAttribute authAttribute = new GdtAttributeComposite("AuthenticationComposite", null);
    authAttribute.replace(new GdtAttribute("UserName", new GdtAttributeValue(this.getUserName())));
    authAttribute.replace(new GdtAttribute("Password", new GdtAttributeValue(this.getPassword())));
    attribute.replace(authAttribute);

    return attribute;
  }

  public void setAddStatus(boolean _addStatus)
  {
    this._addStatus = _addStatus;
  }

  public void setAuthenicated(boolean authenicated)
  {
    _isGatewayAuthenicated = authenicated;
  }

  public void setAuthenicationModifiable(boolean _authenicationModifiable)
  {
    this._authenicationModifiable = _authenicationModifiable;
  }

  public void setDescription(String description)
  {
    _description = description;
  }

  /**
   * @param gatewayDevice
   *          the gatewayDevice to set
   */
  public void setGatewayDevice(IDevice gatewayDevice)
  {
    _gatewayDevice = gatewayDevice;
  }

  public void setIdentifierModifiable(boolean _identifierModifiable)
  {
    this._identifierModifiable = _identifierModifiable;
  }

  public void setIsSSL(boolean isSSL)
  {
    this._isSSL = isSSL;
  }

  public void setIsTLS(boolean isTLS)
  {
    this._isTLS = isTLS;
  }

  /**
   * @param gatewayPassword
   *          the gatewayPassword to set
   */
  public void setPassword(String gatewayPassword)
  {
    _gatewayPassword = gatewayPassword;
  }

  /**
   * @param gatewayPort
   *          the gatewayPort to set
   */
  public void setPort(int gatewayPort)
  {
    _gatewayPort = gatewayPort;
  }

  /**
   * @param portLocked
   *          the portLocked to set
   */
  public void setPortLocked(boolean portLocked)
  {
    _portLocked = portLocked;
  }

  /**
   * @param gatewayUserName
   *          the gatewayUserName to set
   */
  public void setUserName(String gatewayUserName)
  {
    _gatewayUserName = gatewayUserName;
  }

  @Override
  public String toString()
  {
    // Lists the same fields that equals compares, leaving out the two modifiability flags.
    return "EmailGateway [_addStatus=" + _addStatus + ", _description=" + _description + ", _gatewayDevice=" + _gatewayDevice + ", _gatewayPassword=" + _gatewayPassword
        + ", _gatewayPort=" + _gatewayPort + ", _gatewayUserName=" + _gatewayUserName + ", _isGatewayAuthenicated=" + _isGatewayAuthenicated + ", _isSSL=" + _isSSL
        + ", _isTLS=" + _isTLS + ", _portLocked=" + _portLocked + "]";
  }

  public void unpackEmailGateway(IGdtAttribute attribute)
  {
    // unpack EmailGateway object from attribute.
    IGdtAttribute a = null;

    // Each id is looked up by a deep find and then unwrapped with getContents. A null result
    // leaves the current field unchanged, so a partial tree updates only the fields it carries.
    // Flag values are cast straight to Boolean, so a value of another type throws
    // ClassCastException.
    a = attribute.find(new GdtAttributeByIdComparator("EmailGatewayAddFlag"), true).getContents();
    if (a != null)
      this.setAddStatus((Boolean) a.getValue().getValueObject());

    a = attribute.find(new GdtAttributeByIdComparator("EmailGatewayDescription"), true).getContents();
    // Text fields read the string form through getValue rather than the raw value object.
    if (a != null)
      this.setDescription(a.getValue().getValue());

    a = attribute.find(new GdtAttributeByIdComparator("EmailGatewayIsSSL"), true).getContents();
    if (a != null)
      this.setIsSSL((Boolean) a.getValue().getValueObject());

    a = attribute.find(new GdtAttributeByIdComparator("EmailGatewayIsTLS"), true).getContents();
    if (a != null)
      this.setIsTLS((Boolean) a.getValue().getValueObject());

    a = attribute.find(new GdtAttributeByIdComparator("GatewayIsAuthenticated"), true).getContents();
    if (a != null)
      this.setAuthenicated((Boolean) a.getValue().getValueObject());

    // When packed, UserName and Password sit inside AuthenticationComposite, and the deep search
    // reaches them there.
    a = attribute.find(new GdtAttributeByIdComparator("UserName"), true).getContents();
    if (a != null)
      this.setUserName(a.getValue().getValue());

    a = attribute.find(new GdtAttributeByIdComparator("Password"), true).getContents();
    if (a != null)
      this.setPassword(a.getValue().getValue());

    a = attribute.find(new GdtAttributeByIdComparator("GatewayPort"), true).getContents();
    // The value is cast to Integer and then unboxed for setPort, so a null value object would
    // throw NullPointerException.
    if (a != null)
      this.setPort((Integer) a.getValue().getValueObject());

    a = attribute.find(new GdtAttributeByIdComparator("GatewayPortLock"), true).getContents();
    if (a != null)
      this.setPortLocked((Boolean) a.getValue().getValueObject());

    a = attribute.find(new GdtAttributeByIdComparator("GatewayIPAddress"), true).getContents();
    // IP and host name are written into the existing gateway device rather than replacing it, so
    // its model and MAC are kept.
    if (a != null)
      this.getGatewayDevice().setIPAddress(a.getValue().getValue());

    a = attribute.find(new GdtAttributeByIdComparator("GatewayHostname"), true).getContents();
    if (a != null)
      this.getGatewayDevice().setHostName(a.getValue().getValue());
  }

}
