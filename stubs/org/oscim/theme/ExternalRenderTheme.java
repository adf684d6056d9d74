package org.oscim.theme;

import java.io.File;

/* Stand-in for the VTM map renderer (org.oscim; no served VTM fits, see README): a render theme XML file. */
public class ExternalRenderTheme implements ThemeFile {
    private final String path;

    public ExternalRenderTheme(String path) {
        this.path = path;
    }

    public String getRelativePathPrefix() { return new File(path).getParent(); }

    @Override
    public String toString() { return path; }
}
