/*
 * Describes a network share by host name, IP address, share name, domain, user name and password,
 * with SMB, UNC and file-system path forms that each have a setter; getPath and getHostNamePath
 * have no matching setter.
 */
package com.hp.ipg.vca.gdt.wizard.web.model;

import java.io.Serializable;

public interface ISharedFolder extends Serializable {

   	public String getHostName();
    public void setHostName(String hostName);
    
    public String getIpAddress();
    public void setIpAddress(String ipAddress);
    
    public String getShareName();
    public void setShareName(String shareName);
    
    public void setSmbPath(String smbPath);
    public String getPath();

    public void setUserName(String userName);
    public String getUserName();

    public void setPassword(String password);
    public String getPassword();

    public void setUncPath(String uncPath);
    public String getUncPath();

    public void setDomain(String domain);
    public String getDomain();

    public String getSmbPath();
    public String getHostNamePath();
    public String getFileSystemPath();
    public void setFileSystemPath(String path);
}
