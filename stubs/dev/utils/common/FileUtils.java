package dev.utils.common;

import java.io.File;

/** Stand-in for DevUtils' FileUtils (not served by a registry): a path as a File, null for none. */
public class FileUtils {
    public static File getFile(String filePath) {
        return filePath == null ? null : new File(filePath);
    }
}
