package com.hp.ipg.vca.gdt.wizard.web.services.utilities;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * A Windows shell link (.lnk) to a program, written as name + ".lnk" into a folder. The link holds
 * the program's path, the command line it passes, and the name as its description.
 */
public class WindowsShortcut {

	private static final int HAS_NAME = 0x04;
	private static final int HAS_RELATIVE_PATH = 0x08;
	private static final int HAS_ARGUMENTS = 0x20;
	private static final int IS_UNICODE = 0x80;
	private static final int SW_SHOWNORMAL = 1;
	private static final int FILE_ATTRIBUTE_NORMAL = 0x80;

	/** The arguments the program is started with. */
	public String commandLine = "";

	private final String _name;
	private final File _target;

	public WindowsShortcut(String name, File target) {
		_name = name;
		_target = target;
	}

	/**
	 * Writes the link into the folder and returns its file.
	 */
	public File create(File folder) throws IOException {
		ByteArrayOutputStream link = new ByteArrayOutputStream();
		writeInt(link, 0x4C); // header size
		// LinkCLSID 00021401-0000-0000-C000-000000000046
		link.write(new byte[] { 0x01, 0x14, 0x02, 0x00, 0x00, 0x00, 0x00, 0x00, (byte) 0xC0, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x46 });
		writeInt(link, HAS_NAME | HAS_RELATIVE_PATH | HAS_ARGUMENTS | IS_UNICODE);
		writeInt(link, FILE_ATTRIBUTE_NORMAL);
		link.write(new byte[24]); // creation, access and write times
		writeInt(link, 0); // file size
		writeInt(link, 0); // icon index
		writeInt(link, SW_SHOWNORMAL);
		link.write(new byte[12]); // hot key and reserved
		writeString(link, _name);
		writeString(link, _target.getPath());
		writeString(link, commandLine);
		File file = new File(folder, _name + ".lnk");
		OutputStream out = new FileOutputStream(file);
		try {
			link.writeTo(out);
		} finally {
			out.close();
		}
		return file;
	}

	private static void writeInt(ByteArrayOutputStream out, int value) {
		out.write(value & 0xFF);
		out.write((value >> 8) & 0xFF);
		out.write((value >> 16) & 0xFF);
		out.write((value >> 24) & 0xFF);
	}

	/**
	 * A count of UTF-16 characters, then the characters, little-endian.
	 */
	private static void writeString(ByteArrayOutputStream out, String text) {
		out.write(text.length() & 0xFF);
		out.write((text.length() >> 8) & 0xFF);
		for (int i = 0; i < text.length(); i++) {
			out.write(text.charAt(i) & 0xFF);
			out.write((text.charAt(i) >> 8) & 0xFF);
		}
	}
}
