package org.oscim.core;

/* Stand-in for the VTM map renderer (org.oscim; no served VTM fits, see README): a screen point. */
public class PointF {
    public float x, y;

    public PointF(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
