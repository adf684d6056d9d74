package org.oscim.backend.canvas;

/* Stand-in for the VTM map renderer (org.oscim; no served VTM fits, see README): a renderer bitmap. */
public interface Bitmap {
}
