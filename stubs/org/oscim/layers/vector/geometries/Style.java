package org.oscim.layers.vector.geometries;

/* Stand-in for the VTM map renderer (org.oscim; no served VTM fits, see README): how a line or polygon is drawn. */
public class Style {
    public static final int GENERALIZATION_SMALL = 1;

    public final int strokeColor, fillColor;
    public final float strokeWidth, fillAlpha;

    private Style(Builder b) {
        strokeColor = b.strokeColor;
        fillColor = b.fillColor;
        strokeWidth = b.strokeWidth;
        fillAlpha = b.fillAlpha;
    }

    public static Builder builder() { return new Builder(); }

    public static class Builder {
        private int strokeColor = 0xff000000, fillColor = 0xff000000;
        private float strokeWidth = 1, fillAlpha = 1;

        /**
         * Both setters ignore their argument here, while VTM uses them to keep the stroke width
         * fixed in pixels and to set how much lines are simplified.
         */
        public Builder fixed(boolean v) { return this; }
        public Builder generalization(int v) { return this; }
        public Builder strokeColor(int v) { strokeColor = v; return this; }
        public Builder strokeWidth(float v) { strokeWidth = v; return this; }
        public Builder fillColor(int v) { fillColor = v; return this; }
        public Builder fillAlpha(float v) { fillAlpha = v; return this; }
        public Style build() { return new Style(this); }
    }
}
