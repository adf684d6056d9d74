package com.algo.polygonalgo;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the polygon algorithm library (not served): point against polygon (ray casting on lon/lat)
 * and a polygon buffer that moves every edge by the polygon's buffer in metres (mitred corners, on a
 * local flat projection around the first point).
 */
public final class PositionAlgorithms {
    private static final double R = 6378137.0;

    /**
     * The first polygon of the list that the point breaks, or null: a mode 2 polygon (a fence to
     * stay inside) when the point is outside it, any other (a zone to keep out of) when inside.
     */
    public static Polygon pointAtPolygon(Point point, List<Polygon> polygons) {
        for (Polygon p : polygons) {
            if (contains(p.getPoints(), point.getX(), point.getY()) != (p.getMode() == 2)) return p;
        }
        return null;
    }

    private static boolean contains(List<Point> ring, double x, double y) {
        boolean in = false;
        for (int i = 0, j = ring.size() - 1; i < ring.size(); j = i++) {
            Point a = ring.get(i), b = ring.get(j);
            if ((a.getY() > y) != (b.getY() > y)
                    && x < (b.getX() - a.getX()) * (y - a.getY()) / (b.getY() - a.getY()) + a.getX()) in = !in;
        }
        return in;
    }

    /** A new closed ring, grown outward by polygon.getBuffer() metres (shrunk when negative). */
    public static Polygon getPolygonBuffer(Polygon polygon) {
        List<Point> src = polygon.getPoints();
        int n = src.size();
        Point first = src.get(0), last = src.get(n - 1);
        if (n > 1 && first.getX() == last.getX() && first.getY() == last.getY()) n--;
        double lon0 = first.getX(), lat0 = first.getY();
        double kx = Math.toRadians(1) * R * Math.cos(Math.toRadians(lat0)), ky = Math.toRadians(1) * R;
        double[] xs = new double[n], ys = new double[n];
        double area = 0;
        for (int i = 0; i < n; i++) {
            xs[i] = (src.get(i).getX() - lon0) * kx;
            ys[i] = (src.get(i).getY() - lat0) * ky;
        }
        for (int i = 0; i < n; i++) {
            int k = (i + 1) % n;
            area += xs[i] * ys[k] - xs[k] * ys[i];
        }
        double b = polygon.getBuffer() * (area > 0 ? 1 : -1);
        List<Point> out = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            double[] n1 = normal(xs, ys, (i + n - 1) % n, i), n2 = normal(xs, ys, i, (i + 1) % n);
            double f = b / (1 + n1[0] * n2[0] + n1[1] * n2[1]);
            Point p = new Point();
            p.setX(lon0 + (xs[i] + f * (n1[0] + n2[0])) / kx);
            p.setY(lat0 + (ys[i] + f * (n1[1] + n2[1])) / ky);
            out.add(p);
        }
        out.add(out.get(0));
        Polygon result = new Polygon();
        result.setName(polygon.getName());
        result.setMode(polygon.getMode());
        result.setBuffer(polygon.getBuffer());
        result.setPoints(out);
        return result;
    }

    /** Right-hand unit normal of edge a->b: outward for a counter-clockwise ring. */
    private static double[] normal(double[] xs, double[] ys, int a, int b) {
        double dx = xs[b] - xs[a], dy = ys[b] - ys[a], len = Math.hypot(dx, dy);
        return new double[]{dy / len, -dx / len};
    }
}
