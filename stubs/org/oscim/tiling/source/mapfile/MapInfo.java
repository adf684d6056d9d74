package org.oscim.tiling.source.mapfile;

import org.oscim.core.BoundingBox;

/* Stand-in for the VTM map renderer (org.oscim; no served VTM fits, see README): what a map file's header says. */
public class MapInfo {
    /**
     * Only the bounding box is kept; VTM's MapInfo holds more header fields.
     */
    public final BoundingBox boundingBox;

    MapInfo(BoundingBox boundingBox) {
        this.boundingBox = boundingBox;
    }
}
