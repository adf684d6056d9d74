package org.oscim.event;

/* Stand-in for the VTM map renderer (org.oscim; no served VTM fits, see README): a touch on the map, in screen pixels. */
public class MotionEvent {
    private final float x, y;

    public MotionEvent(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() { return x; }
    public float getY() { return y; }
}
