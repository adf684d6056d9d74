package org.oscim.tiling.source.mapfile;

import org.oscim.core.BoundingBox;

/* Stand-in for the VTM map renderer (org.oscim; no served VTM fits, see README): what a map file's header says. */
public class MapInfo {
    public final BoundingBox boundingBox;
    public final int fileVersion;
    public final long mapDate;

    MapInfo(BoundingBox boundingBox, int fileVersion, long mapDate) {
        this.boundingBox = boundingBox;
        this.fileVersion = fileVersion;
        this.mapDate = mapDate;
    }
}
