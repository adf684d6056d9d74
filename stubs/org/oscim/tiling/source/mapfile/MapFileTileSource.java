package org.oscim.tiling.source.mapfile;

import org.oscim.core.BoundingBox;
import org.oscim.tiling.TileSource;

import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.IOException;

/* Stand-in for the VTM map renderer (org.oscim; no served VTM fits, see README): a mapsforge binary map file; the map info
 * (bounding box) is read from the file's header: magic, header size, version, file size, date,
 * then min/max latitude/longitude in microdegrees, big-endian. */
public class MapFileTileSource extends TileSource {
    private static final String MAGIC = "mapsforge binary OSM";
    private String mapFile;
    private MapInfo mapInfo;

    /**
     * Always returns true here, even for a missing file; VTM's version returns false when the file
     * cannot be read.
     */
    public boolean setMapFile(String filename) {
        mapFile = filename;
        mapInfo = null;
        return true;
    }

    /** The header's map info; null when the file is missing or not a map file. */
    public MapInfo getMapInfo() {
        if (mapInfo == null && mapFile != null) {
            try (DataInputStream in = new DataInputStream(new FileInputStream(mapFile))) {
                byte[] magic = new byte[MAGIC.length()];
                in.readFully(magic);
                if (!MAGIC.equals(new String(magic, "US-ASCII"))) return null;
                in.readInt();
                in.readInt();
                in.readLong();
                in.readLong();
                double minLat = in.readInt() / 1e6, minLon = in.readInt() / 1e6;
                double maxLat = in.readInt() / 1e6, maxLon = in.readInt() / 1e6;
                mapInfo = new MapInfo(new BoundingBox(minLat, minLon, maxLat, maxLon));
            } catch (IOException e) {
                return null;
            }
        }
        return mapInfo;
    }
}
