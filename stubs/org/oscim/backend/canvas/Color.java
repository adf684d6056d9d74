package org.oscim.backend.canvas;

/* Stand-in for the VTM map renderer (org.oscim; no served VTM fits, see README): ARGB colour helpers. */
public final class Color {
    public static int get(int r, int g, int b) {
        return 0xff000000 | (r & 0xff) << 16 | (g & 0xff) << 8 | (b & 0xff);
    }
}
