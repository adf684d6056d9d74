package com.uzmap.pkg;

/**
 * Stand-in for the host's launcher screen (the host is not served by any registry). The modules
 * only keep a field of this type.
 */
public class LauncherUI {
}
