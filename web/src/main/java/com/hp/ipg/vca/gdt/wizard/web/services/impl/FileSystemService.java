/*
 * Exposes the local file system to callers as IFileSystemPath values: it lists roots, lists a
 * directory's entries or subdirectories, tests existence, finds a parent, and creates or removes
 * one directory. Each public method logs entry and exit and either delegates to a private helper
 * or works with java.io.File directly, passing error cases to ThrowGdtException.throwit wrapped in
 * a matching FS exception type. Platform behavior is chosen from the os.name property on every
 * call, so Windows drive filtering and the Linux '/home' rule apply only on those systems. The
 * only state is the root list captured at construction.
 */
package com.hp.ipg.vca.gdt.wizard.web.services.impl;

import com.hp.ipg.vca.gdt.wizard.web.model.FileSystemPath;
import com.hp.ipg.vca.gdt.wizard.web.model.IFileSystemPath;
import com.hp.ipg.vca.gdt.wizard.web.model.exceptions.FSCreateDirectoryException;
import com.hp.ipg.vca.gdt.wizard.web.model.exceptions.FSCreateDirectoryExistsException;
import com.hp.ipg.vca.gdt.wizard.web.model.exceptions.FSDirectoryNotFoundException;
import com.hp.ipg.vca.gdt.wizard.web.model.exceptions.FSRemoveDirectoryException;
import com.hp.ipg.vca.gdt.wizard.web.model.exceptions.GdtException;
import com.hp.ipg.vca.gdt.wizard.web.services.interf.IFileSystemService;
import com.hp.ipg.vca.gdt.wizard.web.services.utilities.ThrowGdtException;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.stereotype.Service;

@Service
public class FileSystemService implements IFileSystemService {

	private Logger        _log = Logger.getLogger(getClass());

	 /**
	  * Filled once by the constructor from File.listRoots(), so drives mounted after the service
	  * is created do not appear in getRoots().
	  */
	 private File[]   _roots;

	public FileSystemService() {
		_log.debug("FileSystemService create");
		_roots = File.listRoots();
	}

	@Override
	public IFileSystemPath createDirectory(IFileSystemPath fileSystemPath) {
		_log.debug(">>>>>>> enter FileSystemService create directory <" + fileSystemPath.getPath() + ">");
		IFileSystemPath retval = null;
		// The helper rejects an existing target or a missing parent before calling File.mkdir,
		// which creates only the last path element.
		retval = createDirectoryLocal(fileSystemPath);
		_log.debug("<<<<<<< exit FileSystemService create directory <" + fileSystemPath.getPath() + ">");
		return retval;
	}

	@Override
	public Boolean exists(IFileSystemPath fileSystemPath) throws GdtException {
		_log.debug(">>>>>>> enter FileSystemService exits <" + fileSystemPath + ">");
		boolean retval = false;
		retval = existsLocal(fileSystemPath);
		_log.debug("<<<<<<< exit FileSystemService exits <" + fileSystemPath + "> -- " + retval);
		return retval;
	}

	@Override
	public IFileSystemPath getParent(IFileSystemPath fileSystemPath) {
		_log.debug(">>>>>>> enter FileSystemService getParent <" + fileSystemPath.getPath() + ">");
		IFileSystemPath retval = null;
		retval = getParentLocal(fileSystemPath);
		// retval.getPath() is read here, so this log line relies on getParentLocal producing a
		// path.
		_log.debug("<<<<< exit FileSystemService getParent <" + fileSystemPath.getPath() + "> parent=" + retval.getPath());
		return retval;
	}

	@Override
	public List<IFileSystemPath> getRoots() {
		_log.debug(">>>>>>> enter FileSystemService getRoots");
		List<IFileSystemPath> retval = new ArrayList<IFileSystemPath>();

		// On Windows each root is checked first by drive letter and then for writability. On other
		// systems every root is kept without checks.
		for (int i = 0; i < _roots.length; i++) {
			File f = null;
			IFileSystemPath fileSystemPath = null; 

			// Rebuilds the root from its absolute path with an empty child name.
			f = new File(_roots[i].getAbsolutePath(), "");            

			if (isWindowsOS()) {
				if (isNetworkDriveLocal(new FileSystemPath(f.getPath()))) {
					// this is a network drive
					_log.debug("Suppress drive - it is a network drive " + f.getPath());
					continue;
				} else if (!isWritableDrive(f.getPath())) {
					// this is not a writable drive
					_log.debug("Suppress drive - it is not a writable drive " + f.getPath());
					continue;
				} else {
					// this is a local writable drive
				}
			}

			String path = f.getPath();
			// Ensures a trailing separator: a path lacking one gets it appended, while '/' already
			// ends with one and is left unchanged.
			if (!path.isEmpty() && !path.endsWith(System.getProperty("file.separator"))) {
				path = path + System.getProperty("file.separator");
			}
			fileSystemPath = new FileSystemPath(path);
			// Roots are reported as readable, writable directories without probing the disk; only
			// the Windows branch above tested writability.
			fileSystemPath.setRead(true);
			fileSystemPath.setWrite(true);
			fileSystemPath.setDirectory(true);
			retval.add(fileSystemPath);
		}

		show("getRoots() return", retval);
		_log.debug("<<<<< exit FileSystemService getRoots");
		return retval;
	}

	@Override
	public Boolean isNetworkDrive(IFileSystemPath fileSystemPath) throws GdtException {
		_log.debug(">>>>>>> enter FileSystemService isNetworkDrive");
		boolean retval = false;
		retval = isNetworkDriveLocal(fileSystemPath);
		_log.debug("<<<<< exit FileSystemService isNetworkDrive  -- " + retval);
		return retval;
	}
	@Override
	public List<IFileSystemPath> list(IFileSystemPath fileSystemPath) {
		_log.debug(">>>>>>> enter FileSystemService list(" + fileSystemPath.getPath() + ")");
		List<IFileSystemPath> retval = new ArrayList<IFileSystemPath>();
		IFileSystemPath f = null;
		File dir = new File(fileSystemPath.getPath());

		// Existence is tested before the directory check, so a missing path and a plain file are
		// reported with the same not-found exception type but different paths in the message.
		if(!dir.exists()) {
			// non-existent directory
			ThrowGdtException.throwit(new FSDirectoryNotFoundException("Directory " + dir.getPath() + " does not exist."));
		}
		if (dir.isDirectory()) {
			String[] children = dir.list();
			// File.list() returns null on an I/O error or when access is denied; the empty array
			// turns that case into an empty result list.
			if (children == null) {
				children = new String[0];
			}

			for (int i = 0; i < children.length; i++) {
				// Joins parent and child and snapshots the child's flags. For example, '/' plus
				// 'home' gives '/home', the exact string the Linux check below compares against.
				f = getFileSystemPath(children[i], fileSystemPath.getPath());
				File child = new File(f.getPath());

				// An entry is kept only if it exists, is not hidden and is writable by this
				// process. On Linux '/home' is added regardless, so it remains visible when
				// listing '/'.
				if (isLinuxOS()) {
					if (child.exists() && !child.isHidden() && child.canWrite()) {
						retval.add(f);
					} else {
						// suppress files that cannot be opened or are hidden, but put back the '/home' directory
						if (f.getPath().equals("/home")) {
							retval.add(f);
						}
					}
				}
				else if (isWindowsOS()) {
					if (child.exists() && !child.isHidden() && child.canWrite()) {
						retval.add(f);
					} else {
						// suppress files that cannot be opened or are hidden
					}
				} else {
					// neither Linux or Windows OS for some reason
					ThrowGdtException.throwit(new FSDirectoryNotFoundException("Directory " + fileSystemPath.getPath() + " does not exist."));
				}
			}
		} else {
			// not a directory
			ThrowGdtException.throwit(new FSDirectoryNotFoundException("Directory " + fileSystemPath.getPath() + " does not exist."));
		}

		show("list(" + fileSystemPath.getPath() + ") return", retval);
		_log.debug("<<<<< exit FileSystemService list(" + fileSystemPath.getPath() + ")");
		return retval;
	}

	@Override
	public List<IFileSystemPath> listDirectories(IFileSystemPath fileSystemPath) {
		_log.debug(">>>>>>> enter FileSystemService listDirectories(" + fileSystemPath.getPath() + ")");
		List<IFileSystemPath> retval = new ArrayList<IFileSystemPath>();

		File dir = new File(fileSystemPath.getPath());
		if(!dir.exists()) {
			ThrowGdtException.throwit(new FSDirectoryNotFoundException("Directory " + dir.getPath() + " does not exist."));
		}
		if (dir.isDirectory()) {
			String[] children = dir.list();
			if (children == null) {
				children = new String[0];
			}

			for (int i = 0; i < children.length; i++) {
				IFileSystemPath f = getFileSystemPath(children[i], fileSystemPath.getPath());
				// Only children whose snapshot marks them as directories are considered, so plain
				// files are dropped before the visibility filter.
				if (f.isDirectory()) {
					File child = new File(f.getPath());

					if (isLinuxOS()) {
						if (child.exists() && !child.isHidden() && child.canWrite()) {
							retval.add(f);
						} else { 						 
							// suppress files that cannot be opened or are hidden, but put back the '/home' directory
							if (f.getPath().equals("/home")) {
								retval.add(f);
							}
						}
					}
					else if (isWindowsOS()) {
						if (child.exists() && !child.isHidden() && child.canWrite()) {
							retval.add(f);
						} else {
							// suppress files that cannot be opened or are hidden
						}
					} else {
						// neither Linux or Windows OS for some reason
						ThrowGdtException.throwit(new FSDirectoryNotFoundException("Directory " + fileSystemPath.getPath() + " does not exist."));
					}
				}
			}
		} else {
			ThrowGdtException.throwit(new FSDirectoryNotFoundException("Directory " + fileSystemPath.getPath() + " does not exist."));
		}

		show("listDirectories(" + fileSystemPath.getPath() + ") return", retval);
		_log.debug("<<<<< exit FileSystemService listDirectories(" + fileSystemPath.getPath() + ")");
		return retval;
	}

	@Override
	public IFileSystemPath removeDirectory(IFileSystemPath fileSystemPath) {
		_log.debug(">>>>>>> enter FileSystemService removeDirectory(" + fileSystemPath.getPath() + ")");

		IFileSystemPath retval = null;
		File dir = new File(fileSystemPath.getPath());
		if (dir.exists()) {
			// File.delete removes only empty directories, so a directory with any content takes
			// the FSRemoveDirectoryException branch. On success the input path itself is returned.
			if (dir.delete()) {
				_log.debug("removeDirectory(" + fileSystemPath.getPath() + ") success");
				return fileSystemPath;
			} else {
				ThrowGdtException.throwit(new FSRemoveDirectoryException("Directory " + fileSystemPath.getPath() + " removal failure."));
			}
		} else {
			ThrowGdtException.throwit(new FSDirectoryNotFoundException("Directory " + fileSystemPath.getPath() + " does not exist."));
		}
		_log.debug("<<<<<< exit FileSystemService removeDirectory(" + fileSystemPath.getPath() + ")");
		return retval;
	}

	/**
	 * Checks run in order. The target must not exist. Its parent, resolved through the public
	 * getParent, must be a directory. Only then does mkdir run.
	 */
	private IFileSystemPath createDirectoryLocal(IFileSystemPath fileSystemPath) {
		IFileSystemPath retval = null;
		IFileSystemPath parent = null;
		File dir = new File(fileSystemPath.getPath());
		_log.debug("createDirectory(" + dir.getPath() + ")");
		if(dir.exists()) {
			ThrowGdtException.throwit(new FSCreateDirectoryExistsException("Directory " + dir.getPath() + " already exists."));
		} else {
			parent = getParent(fileSystemPath);
			if (parent.isDirectory()) {
				retval = fileSystemPath;
				if (dir.mkdir()) {
					_log.debug("createDirectory(" + dir.getPath() + ") success");
				} else {
					ThrowGdtException.throwit(new FSCreateDirectoryException("Directory " + dir.getPath() + " could not be created."));
				}
			} else {
				ThrowGdtException.throwit(new FSDirectoryNotFoundException("Directory " + parent.getPath() + " does not exist."));
			}
		}
		// The input path is returned by every branch that does not throw.
		retval = fileSystemPath;
		return retval;
	}

	private boolean existsLocal(IFileSystemPath fileSystemPath) {
		boolean retval = false;
		File f = new File(fileSystemPath.getPath());
		_log.debug("getParent(" + f.getPath() + ")");
		retval = f.exists();
		return retval;
	}


	/**
	 * The read, write, directory and exists flags are read from disk at this moment and are not
	 * refreshed later.
	 */
	private IFileSystemPath getFileSystemPath(String child, String path) {
		// Adds a separator only when the parent lacks one. For example, '/usr' plus 'lib' gives
		// '/usr/lib', and 'C:\' plus 'Users' gives 'C:\Users'.
		String fullPath = path.endsWith(File.separator) ? (path + child) : (path + File.separator + child);
		File file = new File(fullPath);
		IFileSystemPath retval = new FileSystemPath(fullPath);
		retval.setRead(file.canRead());
		retval.setWrite(file.canWrite());
		retval.setDirectory(file.isDirectory());
		retval.setExists(file.exists());
		return retval;
	}

	private IFileSystemPath getParentLocal(IFileSystemPath fileSystemPath) {
		IFileSystemPath retval = null;
		File f = new File(fileSystemPath.getPath());
		// File.getParent returns null for a root such as '/' or for a bare relative name such as
		// 'tmp'.
		String parent = f.getParent();
		if (parent == null) {
			ThrowGdtException.throwit(new FSDirectoryNotFoundException("Directory " + f.getPath() + " has no parent."));
		}

		// The parent always carries a trailing separator. For example, '/tmp/a' gives '/tmp/',
		// while '/tmp' gives '/', which is left unchanged.
		if (!parent.endsWith(System.getProperty("file.separator"))) {
			parent += System.getProperty("file.separator");
		}
		retval = new FileSystemPath(parent);

		f = new File(retval.getPath());
		// The parent must also exist on disk. A path whose parent is missing is reported as not
		// found.
		if (f.exists()) {
			_log.debug("getParent(" + retval.getPath() + ") success");
		} else {
			ThrowGdtException.throwit(new FSDirectoryNotFoundException("Directory " + f.getPath() + " does not exist."));
		}
		return retval;
	}

	/**
	 * On Windows the result comes from the drive letter. For example, 'C:\' splits on ':' into 'C'
	 * and '\', and C is not past D, so it is local. 'E:\' is network. A path with no colon, such
	 * as '\\server\share', splits into one piece and is called network. On other systems only
	 * existence decides.
	 */
	private boolean isNetworkDriveLocal(IFileSystemPath fileSystemPath) {            
		boolean retval = false;
		File file = new File(fileSystemPath.getPath());

		if (isWindowsOS()) {
			String[] splitform = fileSystemPath.getPath().split(":");

			if (splitform.length == 2) {
				// we have something like C:\ or U:\ 
				char driveLetter = splitform[0].toUpperCase().charAt(0);

				// The prefix must be a single letter A-Z. Any letter after 'D' counts as network,
				// and a longer prefix such as 'AB' is also reported as network.
				if (splitform[0].length() == 1 && driveLetter >= 'A' && driveLetter <= 'Z') {
					// we have a valid windows drive
					if (driveLetter > 'D') {
						// A, B, C, D are local drives, E and above are network drives
						retval = true;
					}
				} else {
					_log.warn("Windows file does not have a valid drive letter.");
					retval = true;
				}
			} else {
				_log.warn("Windows file does not have a drive specified. file = " + fileSystemPath.getPath());
				retval = true; // just call it a network drive if no drive letter was specified
			}
		} else {
			// A path that does not exist is classed as network, and any existing path as local.
			if (!file.exists()) {
				// on non-Windows systems, presume a network drive if the file does not exist
				retval = true;
			}
		}

		return retval;
	}

	private boolean isWindowsOS() {
		boolean retval = false;
		// The check is a case-insensitive substring match on os.name, evaluated again on every
		// call.
		if(System.getProperty("os.name").toLowerCase().contains("windows")){
			retval = true;
		}
		return retval;
	}

	private boolean isLinuxOS() {
		boolean retval = false;
		if(System.getProperty("os.name").toLowerCase().contains("linux")){
			retval = true;
		}
		return retval;
	}

	private boolean isWritableDrive(String dirPath) {            
		boolean retval = false;
		File file = new File(dirPath);
		// Both conditions must hold, so a read-only drive is suppressed from getRoots() even if it
		// is a local directory.
		if (file.isDirectory() && file.canWrite()) {
			// this will be like 'C:\'
			retval = true;
		}
		return retval;
	}

	/**
	 * Dumps File attributes to the debug log. The canonical path lookups can throw IOException,
	 * which is printed to stderr and ends the dump early.
	 */
	private void show(File f) {
		try {
			_log.debug("File name = " + f.getName());
			_log.debug("    isDirectory     =" + f.isDirectory());
			_log.debug("    isFile          =" + f.isFile());
			_log.debug("    isHidden        =" + f.isHidden());
			_log.debug("    canExecute      =" + f.canExecute());
			_log.debug("    canRead         =" + f.canRead());
			_log.debug("    canWrite        =" + f.canWrite());
			_log.debug("    exists          =" + f.exists());
			_log.debug("    lastModified    =" + f.lastModified());
			_log.debug("    length          =" + f.length());
			_log.debug("    getPath         =" + f.getPath());
			_log.debug("    getCanonicalPath=" + f.getCanonicalPath());
			_log.debug("    getAbsoluteFile =" + f.getAbsoluteFile());
			_log.debug("    getParent       =" + f.getParent());
			_log.debug("    getParentFile   =" + f.getParentFile());
			_log.debug("    getCanonicalFile=" + f.getCanonicalFile());
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	/**
	 * Logs the message, then each entry's own show text with a two-space indent.
	 */
	private void show(String message, List<IFileSystemPath> l) {
		_log.debug(message);
		for (IFileSystemPath f : l) {
			_log.debug(f.show("  "));
		}
	}
}
