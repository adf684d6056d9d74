package com.dorrobex.xinMap.utils;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

public class Utils {

    /** The value in a GPIO data node (its first line, trimmed). */
    public static String readGpio(String path) throws IOException {
        try (BufferedReader in = new BufferedReader(new FileReader(path))) {
            String line = in.readLine();
            return line == null ? "" : line.trim();
        }
    }
}
