package com.hp.ipg.vca.gdt.wizard.web.model;

import java.io.Serializable;

/**
 * A path on the host's file system with flags that its holder sets; nothing here reads the file
 * system, so the client can use it too. Both '/' and '\' separate path elements.
 */
public class FileSystemPath implements IFileSystemPath, Serializable {

    private static final long serialVersionUID = 1L;

    private String _path = "";
    private boolean _read = false;
    private boolean _write = false;
    private boolean _directory = false;
    private boolean _exists = false;

    public FileSystemPath() {
    }

    /**
     * A path named on its own is taken as a directory.
     */
    public FileSystemPath(String path) {
        _path = path;
        _directory = true;
    }

    public String getPath() {
        return _path;
    }

    public boolean canRead() {
        return _read;
    }

    public void setRead(boolean b) {
        _read = b;
    }

    public boolean canWrite() {
        return _write;
    }

    public void setWrite(boolean b) {
        _write = b;
    }

    public boolean isDirectory() {
        return _directory;
    }

    public void setDirectory(boolean d) {
        _directory = d;
    }

    public boolean exists() {
        return _exists;
    }

    public void setExists(boolean e) {
        _exists = e;
    }

    /**
     * "/home/user/" and "/home/user" give "user"; a root such as "/" gives the path itself.
     */
    public String getLastPathElement() {
        String path = trimmed();
        String last = path.substring(lastSeparator(path) + 1);
        return last.length() == 0 ? _path : last;
    }

    /**
     * As java.io.File, the tags of the browse tree: "/home/user" gives "/home", "/home" gives "/",
     * "C:\Users" gives "C:\"; a path with no parent gives "".
     */
    public String getParentPath() {
        String path = trimmed();
        int separator = lastSeparator(path);
        String parent = path.substring(0, Math.max(separator, 0));
        return (parent.length() == 0 || parent.endsWith(":")) && separator + 1 < path.length() ? path.substring(0, separator + 1) : parent;
    }

    public String show(String indent) {
        return "\n" + indent + "path=" + _path + " read=" + _read + " write=" + _write + " directory=" + _directory + " exists=" + _exists;
    }

    @Override
    public String toString() {
        return show("");
    }

    private String trimmed() {
        String path = _path;
        while (path.length() > 1 && (path.endsWith("/") || path.endsWith("\\"))) {
            path = path.substring(0, path.length() - 1);
        }
        return path;
    }

    private static int lastSeparator(String path) {
        return Math.max(path.lastIndexOf('/'), path.lastIndexOf('\\'));
    }
}
