/*
 * Path description whose read, write, directory and exists flags each have a setter, plus
 * accessors for the last path element and the parent path and an indented show.
 */
package com.hp.ipg.vca.gdt.wizard.web.model;

public interface IFileSystemPath {

    // ACCESSORS
    public String getPath();


    // METHODS
    public boolean canRead();
    public void setRead(boolean b);

    public boolean canWrite();
    public void setWrite(boolean b);

    public boolean isDirectory();
    public void setDirectory(boolean d);

    public boolean exists();
    public void setExists(boolean e);

    public String getLastPathElement();

    public String getParentPath();
    
    // OUTPUT METHOD
    public String show(String indent);
}
