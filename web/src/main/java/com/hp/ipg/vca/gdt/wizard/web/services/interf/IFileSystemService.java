package com.hp.ipg.vca.gdt.wizard.web.services.interf;

import com.google.gwt.user.client.rpc.RemoteService;
import com.google.gwt.user.client.rpc.RemoteServiceRelativePath;
import com.hp.ipg.vca.gdt.wizard.web.model.IFileSystemPath;
import com.hp.ipg.vca.gdt.wizard.web.model.exceptions.GdtException;

import java.util.List;

/**
 * FileSystemService provides direct access to the directories and files on the
 * operating system from a browser.
 */
@RemoteServiceRelativePath("fileSystemService.rpc")
public interface IFileSystemService extends RemoteService
{

  /**
   * Get the roots from the OS. Typical roots include drives on windows and mount locations on
   * linux.
   *
   * @return list of roots
   * @throws GdtException
   */
  List<IFileSystemPath> getRoots() throws GdtException;

  /**
   * List the directories and files at the specified path.
   *
   * @param path directory path to list
   * @return list of directories and files at the specified path
   * @throws GdtException
   */
  List<IFileSystemPath> list( IFileSystemPath path ) throws GdtException;

  /**
   * Same as list() but will only return directories. No files are returned.
   *
   * @param path directory path to list
   * @return list of directories
   * @throws GdtException
   */
  List<IFileSystemPath> listDirectories( IFileSystemPath path ) throws GdtException;

  /**
   * Create a directory from the specified path.
   *
   * @param path path created.
   * @return path that was created.
   * @throws GdtException
   */
  IFileSystemPath createDirectory( IFileSystemPath path ) throws GdtException;

  /**
   * Remove a directory from the specified path.
   *
   * @param path path to remove.
   * @return path that was removed.
   * @throws GdtException
   */
  IFileSystemPath removeDirectory( IFileSystemPath path ) throws GdtException;

  /**
   * Get the parent path for the specified path.
   *
   * @param path get parent for this path.
   * @return path for the parent.
   * @throws GdtException
   */
  IFileSystemPath getParent( IFileSystemPath path) throws GdtException;

  /**
   * Get whether the path exists on the OS.
   *
   * @param path path to check for existence
   * @return true if exists, false if not exists
   * @throws GdtException
   */
  Boolean exists( IFileSystemPath path ) throws GdtException;

  /**
   * Get whether the path points to a network drive.
   *
   * @param path path to check to see if it is a network drive.
   * @return true if the path points to a network drive.
   * @throws GdtException
   */
  Boolean isNetworkDrive( IFileSystemPath path ) throws GdtException;
}
