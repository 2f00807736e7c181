/*
 * Exercises FileSystemService against real directories under a JUnit TemporaryFolder, which is
 * fresh for each test and removed after it. Creating, listing and removing a directory are checked
 * together with the exceptions for a target that already exists, a missing target and a missing
 * parent. A separate test checks the roots, and checks how an existing local path and a missing
 * one are classed as network drives.
 */
package com.hp.ipg.vca.gdt.wizard.web.services.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.hp.ipg.vca.gdt.wizard.web.model.FileSystemPath;
import com.hp.ipg.vca.gdt.wizard.web.model.IFileSystemPath;
import com.hp.ipg.vca.gdt.wizard.web.model.exceptions.FSCreateDirectoryExistsException;
import com.hp.ipg.vca.gdt.wizard.web.model.exceptions.FSDirectoryNotFoundException;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FileSystemServiceTest {

	@Rule
	public TemporaryFolder _tmp = new TemporaryFolder();

	private FileSystemService _service = new FileSystemService();

	/**
	 * Reduces the results to path strings so the tests can compare them with plain String values.
	 */
	private static List<String> paths(List<IFileSystemPath> l) {
		List<String> p = new ArrayList<String>();
		for (IFileSystemPath f : l) {
			p.add(f.getPath());
		}
		return p;
	}

	@Test
	public void rootsAndNetworkDrive() {
		assertTrue(paths(_service.getRoots()).contains("/"));
		assertFalse(_service.isNetworkDrive(new FileSystemPath(_tmp.getRoot().getPath())));
		// A path that does not exist is expected to count as a network drive.
		assertTrue(_service.isNetworkDrive(new FileSystemPath(_tmp.getRoot().getPath() + "/missing")));
	}

	@Test
	public void createListAndRemoveDirectory() {
		String parent = _tmp.getRoot().getPath();
		String dir = parent + "/scans";
		_service.createDirectory(new FileSystemPath(dir));
		assertTrue(new File(dir).isDirectory());
		// Exactly one entry is expected, because the temporary folder starts empty in every test.
		assertEquals(1, paths(_service.listDirectories(new FileSystemPath(parent))).size());
		assertTrue(paths(_service.listDirectories(new FileSystemPath(parent))).contains(dir));
		try {
			_service.createDirectory(new FileSystemPath(dir));
			fail("expected FSCreateDirectoryExistsException");
		} catch (FSCreateDirectoryExistsException e) {
		}
		_service.removeDirectory(new FileSystemPath(dir));
		assertFalse(new File(dir).exists());
		// A second removal must fail once the directory is gone, rather than pass silently.
		try {
			_service.removeDirectory(new FileSystemPath(dir));
			fail("expected FSDirectoryNotFoundException");
		} catch (FSDirectoryNotFoundException e) {
		}
	}

	@Test(expected = FSDirectoryNotFoundException.class)
	public void createDirectoryWithoutParentFails() {
		_service.createDirectory(new FileSystemPath(_tmp.getRoot().getPath() + "/no/such"));
	}

	@Test(expected = FSDirectoryNotFoundException.class)
	public void listMissingDirectoryFails() {
		_service.listDirectories(new FileSystemPath(_tmp.getRoot().getPath() + "/missing"));
	}
}
