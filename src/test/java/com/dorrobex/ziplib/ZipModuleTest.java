package com.dorrobex.ziplib;

import com.uzmap.pkg.Start;

import net.lingala.zip4j.core.ZipFile;
import net.lingala.zip4j.model.ZipParameters;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class ZipModuleTest {
    private static final String SAMPLE = "examples/data/sample.txt";
    private final Start host = new Start();
    private ZipModule zip;
    private String fs;

    @Before
    public void setUp() throws Exception {
        host.open();
        zip = host.use(ZipModule.class);
        fs = zip.makeRealPath("fs://");
    }

    private boolean status(String method, String json) throws Exception {
        // Only the first reply's status is checked.
        return host.call(zip, method, json).replies.get(0).getBoolean("status");
    }

    private byte[] read(String path) throws Exception {
        return Files.readAllBytes(Paths.get(path));
    }

    @Test
    public void createZipThenUnzipGivesTheFileBack() throws Exception {
        assertTrue(status("createZip", "{zipPath:'fs://a.zip',samplePath:'" + SAMPLE + "'}"));
        // An archive made without a password reports none.
        assertFalse(status("hasPassword", "{zipPath:'fs://a.zip'}"));
        assertTrue(status("unzip", "{zipPath:'fs://a.zip',unzipPath:'fs://out'}"));
        assertArrayEquals(read(SAMPLE), read(fs + "out/sample.txt"));
    }

    @Test
    public void passwordEncryptsAndOnlyTheRightOneUnzips() throws Exception {
        assertTrue(status("createZip", "{zipPath:'fs://s.zip',samplePath:'" + SAMPLE + "',password:'123456'}"));
        assertTrue(status("hasPassword", "{zipPath:'fs://s.zip'}"));
        // A wrong password answers false; the right one then extracts the original bytes.
        assertFalse(status("unzip", "{zipPath:'fs://s.zip',unzipPath:'fs://bad',password:'nope'}"));
        assertTrue(status("unzip", "{zipPath:'fs://s.zip',unzipPath:'fs://good',password:'123456'}"));
        assertArrayEquals(read(SAMPLE), read(fs + "good/sample.txt"));
    }

    @Test
    public void createMultipleZipStoresEveryFileByName() throws Exception {
        assertTrue(status("createMultipleZip", "{zipPath:'fs://m.zip',samplePaths:['" + SAMPLE + "','examples/zip.calls']}"));
        assertTrue(status("unzip", "{zipPath:'fs://m.zip',unzipPath:'fs://m'}"));
        assertArrayEquals(read(SAMPLE), read(fs + "m/sample.txt"));
        // Each source is stored under its own file name at the top of the archive, whatever folder
        // it came from.
        assertArrayEquals(read("examples/zip.calls"), read(fs + "m/zip.calls"));
        // the sources are closed again
        int open = new File("/proc/self/fd").list().length;
        assertTrue(status("createMultipleZip", "{zipPath:'fs://m2.zip',samplePaths:['" + SAMPLE + "','examples/zip.calls']}"));
        assertEquals(open, new File("/proc/self/fd").list().length);
    }

    @Test
    public void errorsAnswerFalse() throws Exception {
        // Without samplePaths there is nothing to add, and the call answers false.
        assertFalse(status("createMultipleZip", "{zipPath:'fs://none.zip'}"));
        // A plain text file is not an archive, so hasPassword answers false.
        assertFalse(status("hasPassword", "{zipPath:'" + SAMPLE + "'}"));
        ZipParameters escape = new ZipParameters();
        escape.setFileNameInZip("../escaped.txt");
        escape.setSourceExternalStream(true);
        new ZipFile(fs + "slip.zip").addStream(new ByteArrayInputStream("x".getBytes()), escape);
        assertFalse(status("unzip", "{zipPath:'fs://slip.zip',unzipPath:'fs://slip'}"));
        assertFalse(new File(fs + "escaped.txt").exists());
    }
}
