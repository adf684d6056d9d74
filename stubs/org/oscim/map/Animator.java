package org.oscim.map;

import org.oscim.core.MapPosition;

/* Stand-in for the VTM map renderer (org.oscim; no served VTM fits, see README): moves the map; the move lands at once. */
public class Animator {
    private final Map map;

    Animator(Map map) {
        this.map = map;
    }

    public void animateTo(long duration, MapPosition pos) {
        // duration is ignored; VTM moves over that many milliseconds.
        map.setMapPosition(pos);
    }
}
