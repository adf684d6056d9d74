package org.oscim.layers.tile.vector;

import org.oscim.tiling.TileSource;
import org.oscim.layers.Layer;
import org.oscim.map.Map;

/* Stand-in for the VTM map renderer (org.oscim; no served VTM fits, see README): a layer drawn from a tileSource. */
public class VectorTileLayer extends Layer {
    public VectorTileLayer(Map map, TileSource tileSource) {
        // Draws nothing and ignores tileSource, unlike VTM.
        super(map);
    }
}
