package org.oscim.map;

import org.oscim.layers.Layer;

import java.util.ArrayList;

/* Stand-in for the VTM map renderer (org.oscim; no served VTM fits, see README): the map's layers, bottom first. */
public class Layers extends ArrayList<Layer> {
}
