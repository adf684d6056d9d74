package org.oscim.layers.vector;

import org.oscim.core.GeoPoint;
import org.oscim.layers.vector.geometries.LineDrawable;
import org.oscim.layers.vector.geometries.Style;
import org.oscim.map.Map;

import java.util.List;

/* Stand-in for the VTM map renderer (org.oscim; no served VTM fits, see README): a layer holding one path. */
public class PathLayer extends VectorLayer {
    private final Style style;

    public PathLayer(Map map, Style style) {
        super(map);
        this.style = style;
    }

    public void setPoints(List<GeoPoint> points) {
        drawables.clear();
        drawables.add(new LineDrawable(points, style));
    }

    public void clearPath() { drawables.clear(); }
}
