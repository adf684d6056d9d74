package org.oscim.map;

import org.oscim.core.MapPosition;
import org.oscim.event.Gesture;
import org.oscim.event.GestureListener;
import org.oscim.event.MotionEvent;
import org.oscim.layers.tile.vector.VectorTileLayer;
import org.oscim.theme.ThemeFile;
import org.oscim.tiling.TileSource;

/* Stand-in for the VTM map renderer (org.oscim; no served VTM fits, see README): the map: layers, viewport, animator and
 * base map; a new theme or updateMap asks the view to redraw. */
public class Map {
    private final Layers layers = new Layers();
    private final Viewport viewport = new Viewport();
    private final Animator animator = new Animator(this);
    private final Runnable redraw;

    public Map(Runnable redraw) {
        this.redraw = redraw;
    }

    public Layers layers() { return layers; }
    public Viewport viewport() { return viewport; }
    public Animator animator() { return animator; }

    public VectorTileLayer setBaseMap(TileSource tileSource) {
        VectorTileLayer l = new VectorTileLayer(this, tileSource);
        layers.add(l);
        return l;
    }

    public void setTheme(ThemeFile theme) {
        // The theme is never loaded and only a redraw is asked for, while VTM parses and applies
        // it.
        updateMap(true);
    }

    public MapPosition getMapPosition() {
        return new MapPosition().copy(viewport.pos);
    }

    public void setMapPosition(MapPosition pos) {
        viewport.set(pos);
        updateMap(true);
    }

    public void setMapPosition(double latitude, double longitude, double scale) {
        setMapPosition(new MapPosition().setPosition(latitude, longitude).setScale(scale));
    }

    public void setViewSize(int width, int height) {
        viewport.width = width;
        viewport.height = height;
    }

    public void updateMap(boolean redraw) {
        if (redraw) this.redraw.run();
    }

    /** Hands a gesture to the layers, top first, until one takes it. */
    public boolean handleGesture(Gesture g, MotionEvent e) {
        for (int i = layers.size() - 1; i >= 0; i--) {
            if (layers.get(i) instanceof GestureListener && ((GestureListener) layers.get(i)).onGesture(g, e)) return true;
        }
        return false;
    }
}
