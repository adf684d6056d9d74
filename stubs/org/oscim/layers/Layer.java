package org.oscim.layers;

import org.oscim.map.Map;

/* Stand-in for the VTM map renderer (org.oscim; no served VTM fits, see README): a map layer. */
public abstract class Layer {
    protected final Map mMap;

    public Layer(Map map) {
        mMap = map;
    }
}
