/*
 * Runs SharedNetworkFolderService against the local Samba server. Shares are created under the
 * scan.dir folder from the resource bundle, found again through discoverShares, given a desktop
 * link and deleted. Class setup fills in the config directory and an en_US locale when they are
 * unset, and takes the SMB password. It then fails every test at once unless a TCP connect to port
 * 445 on this host succeeds within 3000 ms. Each test makes its share name unique with
 * System.nanoTime, so runs do not collide.
 */
package com.hp.ipg.vca.gdt.wizard.web.services.impl.sharedfolder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.hp.ipg.vca.gdt.wizard.web.model.ISharedFolder;
import com.hp.ipg.vca.gdt.wizard.web.model.SharedFolder;
import com.hp.ipg.vca.gdt.wizard.web.model.exceptions.SNFCreateFolderException;
import com.hp.ipg.vca.gdt.wizard.web.model.exceptions.SNFTestShareSmbAuthorizationException;
import com.hp.ipg.vca.gdt.wizard.web.model.exceptions.SharedNetworkFolderServiceException;
import com.hp.ipg.vca.gdt.wizard.web.services.impl.ResourceBundleService;

import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.LinkOption;
import java.util.LinkedList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Needs Samba with usershares on loopback and an SMB account for this user (.ci/setup-samba.sh);
 * SMB_PASSWORD is that account's password (default dummypassword).
 */
public class SharedNetworkFolderServiceTest {

	private static SharedNetworkFolderService _service;
	private static String _scanDir;
	private static String _password;

	@BeforeClass
	public static void setUpClass() throws Exception {
		if (System.getProperty("gdt.config.directory") == null) {
			// An absolute path, resolved from the working directory of the web module.
			System.setProperty("gdt.config.directory", new File("../app/src/main/home/conf").getAbsolutePath());
		}
		// Language and country are set together, and only when no country was given.
		if (System.getProperty("user.country") == null) {
			System.setProperty("user.language", "en");
			System.setProperty("user.country", "US");
		}
		_password = System.getenv("SMB_PASSWORD") == null ? "dummypassword" : System.getenv("SMB_PASSWORD");
		InetAddress host = InetAddress.getLocalHost();
		Socket socket = new Socket();
		try {
			socket.connect(new InetSocketAddress(host.getCanonicalHostName(), 445), 3000);
		} catch (Exception e) {
			fail("smbd is not reachable at " + host.getCanonicalHostName() + ":445 (" + e + "); run .ci/setup-samba.sh as root");
		} finally {
			socket.close();
		}
		_service = new SharedNetworkFolderService(new ResourceBundleService());
		// Share paths below are this value with the share name appended directly, so it needs to
		// end in a separator.
		_scanDir = _service.getMessageLookup().getMessage("scan.dir");
	}

	/**
	 * The share account is the user running the tests.
	 */
	private static ISharedFolder folder(String shareName, String path, String password) {
		ISharedFolder f = new SharedFolder();
		f.setUserName(System.getProperty("user.name"));
		f.setPassword(password);
		f.setShareName(shareName);
		f.setFileSystemPath(path);
		return f;
	}

	private static List<ISharedFolder> list(ISharedFolder f) {
		List<ISharedFolder> l = new LinkedList<ISharedFolder>();
		l.add(f);
		return l;
	}

	/**
	 * Null when discoverShares, called with an empty list, does not report the name.
	 */
	private static ISharedFolder discovered(String shareName) {
		for (ISharedFolder f : _service.discoverShares(new LinkedList<ISharedFolder>())) {
			if (f.getShareName().equals(shareName)) {
				return f;
			}
		}
		return null;
	}

	@Test
	public void environmentForCreateShare() {
		assertTrue(_service.testEnvironmentForCreateShare());
	}

	@Test
	public void createShortcutAndDeleteShare() throws Exception {
		String name = "snf" + System.nanoTime();
		String path = _scanDir + name;
		ISharedFolder f = folder(name, path, _password);

		assertEquals(1, _service.createShares(list(f)).size());
		assertTrue(new File(path).isDirectory());
		// share-test.txt is the file the service's SMB check writes and then removes again.
		assertFalse("the SMB test file is removed again", new File(path, "share-test.txt").exists());
		assertEquals(path, discovered(name).getFileSystemPath());
		// a share name already there is taken as it is
		assertEquals(1, _service.createShares(list(folder(name, path, _password))).size());
		// but not when it shares another folder
		try {
			_service.createShares(list(folder(name, path + "-other", _password)));
			fail("expected SNFCreateFolderException");
		} catch (SNFCreateFolderException e) {
			assertEquals(path, discovered(name).getFileSystemPath());
		}

		File desktop = new File(_service.getMessageLookup().getMessage("host.desktop"));
		desktop.mkdirs();
		_service.makeShortcutOnDesktop(f);
		File link = new File(desktop, name);
		// The desktop shortcut is a symbolic link named after the share, pointing at its folder.
		assertEquals(new File(path).toPath(), Files.readSymbolicLink(link.toPath()));
		_service.deleteShortcutOnDesktop(f);
		// NOFOLLOW_LINKS tests the link itself rather than the folder it points at.
		assertFalse(Files.exists(link.toPath(), LinkOption.NOFOLLOW_LINKS));

		_service.deleteShares(list(f));
		assertNull(discovered(name));
		// The test removes the folder itself once the share is gone.
		new File(path).delete();
	}

	@Test
	public void wrongPasswordIsAnAuthorizationFailureAndTheShareIsRemoved() {
		String name = "snf" + System.nanoTime();
		try {
			// A wrong password makes the SMB check fail, and the share made for it must then be
			// gone.
			_service.createShares(list(folder(name, _scanDir + name, _password + "x")));
			fail("expected SNFTestShareSmbAuthorizationException");
		} catch (SNFTestShareSmbAuthorizationException e) {
			assertNull(discovered(name));
		} finally {
			// The folder may have been made before the check failed, so it is removed either way.
			new File(_scanDir + name).delete();
		}
	}

	@Test(expected = SharedNetworkFolderServiceException.class)
	public void pathThatCannotBeMadeFails() throws Exception {
		File file = File.createTempFile("snf", ".txt");
		file.deleteOnExit();
		// The path runs through an existing regular file, so no directories can be made there.
		_service.createShares(list(folder("snf" + System.nanoTime(), file.getPath() + "/sub/dir", _password)));
	}
}
