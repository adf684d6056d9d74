package org.oscim.theme;

/* Stand-in for the VTM map renderer (org.oscim; no served VTM fits, see README): a render theme source. */
public interface ThemeFile {
}
