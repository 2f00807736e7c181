package com.hp.ipg.vca.gdt.wizard.web.model;

/**
 * A folder shared on the network by this host: its share name, where it lies on the file system,
 * and the account that reaches it. Text fields start empty, never null.
 */
public class SharedFolder implements ISharedFolder {

    private static final long serialVersionUID = 1L;

    private String _hostName = "";
    private String _ipAddress = "";
    private String _shareName = "";
    private String _smbPath = "";
    private String _userName = "";
    private String _password = "";
    private String _uncPath = "";
    private String _domain = "";
    private String _fileSystemPath = "";

    public SharedFolder() {
    }

    public String getHostName() {
        return _hostName;
    }

    public void setHostName(String hostName) {
        _hostName = hostName;
    }

    public String getIpAddress() {
        return _ipAddress;
    }

    public void setIpAddress(String ipAddress) {
        _ipAddress = ipAddress;
    }

    public String getShareName() {
        return _shareName;
    }

    public void setShareName(String shareName) {
        _shareName = shareName;
    }

    public void setSmbPath(String smbPath) {
        _smbPath = smbPath;
    }

    public String getSmbPath() {
        return _smbPath;
    }

    /**
     * The folder's place on the file system.
     */
    public String getPath() {
        return _fileSystemPath;
    }

    public void setUserName(String userName) {
        _userName = userName;
    }

    public String getUserName() {
        return _userName;
    }

    public void setPassword(String password) {
        _password = password;
    }

    public String getPassword() {
        return _password;
    }

    public void setUncPath(String uncPath) {
        _uncPath = uncPath;
    }

    public String getUncPath() {
        return _uncPath;
    }

    public void setDomain(String domain) {
        _domain = domain;
    }

    public String getDomain() {
        return _domain;
    }

    /**
     * The share reached by host name, as \\host\share.
     */
    public String getHostNamePath() {
        return "\\\\" + _hostName + "\\" + _shareName;
    }

    public String getFileSystemPath() {
        return _fileSystemPath;
    }

    public void setFileSystemPath(String path) {
        _fileSystemPath = path;
    }
}
