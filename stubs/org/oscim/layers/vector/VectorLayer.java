package org.oscim.layers.vector;

import org.oscim.layers.Layer;
import org.oscim.layers.vector.geometries.Drawable;
import org.oscim.map.Map;

import java.util.ArrayList;
import java.util.List;

/* Stand-in for the VTM map renderer (org.oscim; no served VTM fits, see README): a layer of lines and polygons. */
public class VectorLayer extends Layer {
    protected final List<Drawable> drawables = new ArrayList<>();

    public VectorLayer(Map map) {
        super(map);
    }

    public void add(Drawable drawable) { drawables.add(drawable); }
    public List<Drawable> getDrawables() { return drawables; }
}
