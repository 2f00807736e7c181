/*
 * Checks that quick sets survive being packed into attribute trees and unpacked into fresh
 * instances, comparing every field set before packing. The email test packs two quick sets into
 * one composite device node and finds them again by the id "EmailQuickSetComposite". The folder
 * test also carries a destination. The last test checks how FileSystemPath splits a path.
 */
package com.hp.ipg.vca.gdt.wizard.web.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Iterator;

import org.junit.Test;

/**
 * The quick set trees as the client packs them into a device and the server finds them again.
 */
public class QuickSetPackTest {

    @Test
    public void emailQuickSetsRoundTripThroughADeviceTree() {
        EmailQuickSet first = new EmailQuickSet("Scan to me");
        first.setStatus(EmailQuickSet.QuickSetStatus.ADD);
        first.setEmailFromAddress("me@example.com");
        first.setEmailSubjectText("Scan");
        first.setResolution("300");
        EmailQuickSet second = new EmailQuickSet("Default");
        second.setDefault(true);
        IGdtAttribute device = new GdtAttributeComposite();
        // The iterator below is expected to return the quick sets in the order they were added, so
        // swapping these two lines breaks the asserts that follow.
        device.add(first.packEmailQuickSet());
        device.add(second.packEmailQuickSet());

        IGdtAttribute found = device.find(new GdtAttributeByIdComparator("EmailQuickSetComposite"), true);
        // The search returns one node that holds both packed quick sets, hence a size of 2 rather
        // than a single match.
        assertEquals(2, found.getSize());
        Iterator<IGdtAttribute> it = found.getIterator();
        EmailQuickSet read = new EmailQuickSet("");
        read.unpackEmailQuickSet(it.next());
        assertEquals("Scan to me", read.getName());
        assertEquals(EmailQuickSet.QuickSetStatus.ADD, read.getStatus());
        assertEquals("me@example.com", read.getEmailFromAddress());
        assertEquals("Scan", read.getEmailSubjectText());
        assertEquals("300", read.getResolution());
        assertFalse(read.isDefault());
        read = new EmailQuickSet("");
        read.unpackEmailQuickSet(it.next());
        assertEquals("Default", read.getName());
        // The second quick set never had its status set, so the round trip must yield the initial
        // UNMODIFIED.
        assertEquals(EmailQuickSet.QuickSetStatus.UNMODIFIED, read.getStatus());
        assertTrue(read.isDefault());
    }

    @Test
    public void folderQuickSetCarriesItsDestination() {
        FolderQuickSet quickSet = new FolderQuickSet("Scans", "COLOR", "PDF", "300", "NORMAL", "to the share");
        quickSet.setStatus(FolderQuickSet.QuickSetStatus.REMOVE);
        QuickSetDestination destination = new QuickSetDestination("Scans", "WORKGROUP", "\\\\host\\Scans", "user", "secret");
        quickSet.addDestination(destination);

        FolderQuickSet read = new FolderQuickSet("");
        read.unpackFolderQuickSet(quickSet.packFolderQuickSet());
        assertEquals("Scans", read.getName());
        assertEquals("to the share", read.getDescription());
        assertEquals(FolderQuickSet.QuickSetStatus.REMOVE, read.getStatus());
        assertEquals("PDF", read.getDocumentType());
        assertEquals(1, read.getDestinationMap().size());
        // The unpacked destination is expected under the empty key rather than under its name.
        assertEquals(destination, read.getDestination(""));
        assertEquals("\\\\host\\Scans", read.getDestination("").getUncPath());
    }

    @Test
    public void fileSystemPathElements() {
        FileSystemPath path = new FileSystemPath("/home/user/");
        // With the trailing slash the path counts as a directory and still splits into "user" and
        // "/home"; the root alone yields "/".
        assertTrue(path.isDirectory());
        assertEquals("user", path.getLastPathElement());
        assertEquals("/home", path.getParentPath());
        assertEquals("/", new FileSystemPath("/").getLastPathElement());
    }
}
