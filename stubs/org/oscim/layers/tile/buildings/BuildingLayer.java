package org.oscim.layers.tile.buildings;

import org.oscim.layers.tile.vector.VectorTileLayer;
import org.oscim.layers.Layer;
import org.oscim.map.Map;

/* Stand-in for the VTM map renderer (org.oscim; no served VTM fits, see README): a layer drawn from a tile layer. */
public class BuildingLayer extends Layer {
    public BuildingLayer(Map map, VectorTileLayer tileLayer) {
        // Draws no buildings, unlike VTM.
        super(map);
    }
}
