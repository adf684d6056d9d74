package org.oscim.layers.marker;

import org.oscim.core.GeoPoint;

/* Stand-in for the VTM map renderer (org.oscim; no served VTM fits, see README): a marker: title, snippet, point and symbol. */
public class MarkerItem {
    private final String title;
    private final String snippet;
    public GeoPoint geoPoint;
    private MarkerSymbol marker;

    public MarkerItem(String title, String snippet, GeoPoint point) {
        this.title = title;
        this.snippet = snippet;
        this.geoPoint = point;
    }

    public String getTitle() { return title; }
    public String getSnippet() { return snippet; }
    public GeoPoint getPoint() { return geoPoint; }
    public MarkerSymbol getMarker() { return marker; }
    public void setMarker(MarkerSymbol marker) { this.marker = marker; }
}
