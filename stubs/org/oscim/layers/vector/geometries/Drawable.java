package org.oscim.layers.vector.geometries;

import org.oscim.core.GeoPoint;

import java.util.List;

/* Stand-in for the VTM map renderer (org.oscim; no served VTM fits, see README): a shape of a vector layer. */
public interface Drawable {
    List<GeoPoint> getPoints();
    Style getStyle();
}
