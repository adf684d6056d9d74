package org.oscim.android.tiling.source.mbtiles;

import android.database.sqlite.SQLiteDatabase;

import org.oscim.tiling.TileSource;

/* Stand-in for the VTM map renderer (org.oscim; no served VTM fits, see README): bitmap tiles from an MBTiles (SQLite) file,
 * which must open read-only. */
public class MBTilesBitmapTileSource extends TileSource {
    public MBTilesBitmapTileSource(String path, int alpha, Integer transparentColor) {
        // Only checks that the file opens; no tiles are served, and alpha and transparentColor are
        // ignored.
        SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READONLY).close();
    }
}
