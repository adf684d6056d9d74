package org.oscim.android.tiling.source.mbtiles;

import android.database.sqlite.SQLiteDatabase;

import org.oscim.tiling.TileSource;

/* Stand-in for the VTM map renderer (org.oscim; no served VTM fits, see README): bitmap tiles from an MBTiles (SQLite) file,
 * opened read-only. */
public class MBTilesBitmapTileSource extends TileSource {
    public final SQLiteDatabase db;
    public final int alpha;
    public final Integer transparentColor;

    public MBTilesBitmapTileSource(String path, int alpha, Integer transparentColor) {
        db = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READONLY);
        this.alpha = alpha;
        this.transparentColor = transparentColor;
    }
}
