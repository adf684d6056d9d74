package org.oscim.layers.vector.geometries;

import org.oscim.core.GeoPoint;

import java.util.ArrayList;
import java.util.List;

/* Stand-in for the VTM map renderer (org.oscim; no served VTM fits, see README): a polygon through points. */
public class PolygonDrawable implements Drawable {
    private final List<GeoPoint> points;
    private final Style style;

    public PolygonDrawable(List<GeoPoint> points, Style style) {
        this.points = new ArrayList<>(points);
        this.style = style;
    }

    public List<GeoPoint> getPoints() { return points; }
    public Style getStyle() { return style; }
}
