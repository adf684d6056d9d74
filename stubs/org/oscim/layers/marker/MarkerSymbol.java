package org.oscim.layers.marker;

import org.oscim.backend.canvas.Bitmap;

/* Stand-in for the VTM map renderer (org.oscim; no served VTM fits, see README): a marker's bitmap, anchor (0..1) and rotation. */
public class MarkerSymbol {
    public final Bitmap bitmap;
    public final float offsetX, offsetY;
    private float rotation;

    public MarkerSymbol(Bitmap bitmap, float offsetX, float offsetY) {
        this.bitmap = bitmap;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }

    public void setRotation(float rotation) { this.rotation = rotation; }
    public float getRotation() { return rotation; }
}
