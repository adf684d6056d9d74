package org.oscim.map;

import org.oscim.core.BoundingBox;
import org.oscim.core.GeoPoint;
import org.oscim.core.MapPosition;
import org.oscim.core.PointF;

/* Stand-in for the VTM map renderer (org.oscim; no served VTM fits, see README): the visible part of the map: its position
 * (Mercator, 256 px tiles), screen size, scale limits and area limit, and screen/geo conversion. */
public class Viewport {
    static final int TILE_SIZE = 256;
    final MapPosition pos = new MapPosition();
    int width, height;
    private double minScale = 1 << 2, maxScale = 1 << 20;
    private BoundingBox limit;

    public double getMinScale() { return minScale; }
    public double getMaxScale() { return maxScale; }
    public void setMaxScale(double scale) { maxScale = scale; }
    public void setMinZoomLevel(int zoom) { minScale = Math.pow(2, zoom); }
    public void setMaxZoomLevel(int zoom) { maxScale = Math.pow(2, zoom); }
    public void setMapLimit(BoundingBox box) { limit = box; }

    /** Takes a position, keeping the scale within its limits and the centre within the area limit. */
    void set(MapPosition p) {
        pos.copy(p);
        pos.scale = Math.max(minScale, Math.min(maxScale, pos.scale));
        if (limit != null) {
            pos.setPosition(Math.max(limit.minLatitude, Math.min(limit.maxLatitude, pos.getLatitude())),
                    Math.max(limit.minLongitude, Math.min(limit.maxLongitude, pos.getLongitude())));
        }
    }

    public GeoPoint fromScreenPoint(float x, float y) {
        double a = Math.toRadians(pos.bearing), dx = x - width / 2.0, dy = y - height / 2.0;
        double world = TILE_SIZE * pos.scale;
        MapPosition p = new MapPosition().copy(pos);
        p.x += (dx * Math.cos(a) - dy * Math.sin(a)) / world;
        p.y += (dx * Math.sin(a) + dy * Math.cos(a)) / world;
        return new GeoPoint(p.getLatitude(), p.getLongitude());
    }

    public PointF toScreenPoint(GeoPoint g) {
        MapPosition p = new MapPosition().setPosition(g);
        double a = Math.toRadians(pos.bearing), world = TILE_SIZE * pos.scale;
        double wx = (p.x - pos.x) * world, wy = (p.y - pos.y) * world;
        return new PointF((float) (width / 2.0 + wx * Math.cos(a) + wy * Math.sin(a)),
                (float) (height / 2.0 - wx * Math.sin(a) + wy * Math.cos(a)));
    }
}
