package org.oscim.tiling;

/* Stand-in for the VTM map renderer (org.oscim; no served VTM fits, see README): a source of map tiles. */
public abstract class TileSource {
}
