package org.oscim.layers.vector.geometries;

import org.oscim.core.GeoPoint;

import java.util.ArrayList;
import java.util.List;

/* Stand-in for the VTM map renderer (org.oscim; no served VTM fits, see README): a line through points. */
public class LineDrawable implements Drawable {
    private final List<GeoPoint> points;
    private final Style style;

    public LineDrawable(List<GeoPoint> points, Style style) {
        this.points = new ArrayList<>(points);
        this.style = style;
    }

    public List<GeoPoint> getPoints() { return points; }
    public Style getStyle() { return style; }
}
