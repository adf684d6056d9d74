/*
 * Unlike VTM's MapView, which renders through OpenGL and draws tile, building and label layers,
 * this View draws only vector and marker layers on a Canvas, so a map made only of tiles shows the
 * grey background.
 */
package org.oscim.android;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

import org.oscim.android.canvas.AndroidGraphics;
import org.oscim.core.GeoPoint;
import org.oscim.core.PointF;
import org.oscim.event.Gesture;
import org.oscim.event.MotionEvent;
import org.oscim.layers.Layer;
import org.oscim.layers.marker.ItemizedLayer;
import org.oscim.layers.marker.MarkerItem;
import org.oscim.layers.vector.VectorLayer;
import org.oscim.layers.vector.geometries.Drawable;
import org.oscim.layers.vector.geometries.PolygonDrawable;
import org.oscim.layers.vector.geometries.Style;
import org.oscim.map.Map;

/* Stand-in for the VTM map renderer (org.oscim; no served VTM fits, see README): a plain View holding the Map. It draws the
 * vector shapes and markers (no tiles), and turns a touch into a tap or long press (500 ms) for the
 * layers. */
public class MapView extends View {
    private final Map map = new Map(this::postInvalidate);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private long downTime;

    public MapView(Context context) {
        super(context);
        setBackgroundColor(0xffeeeeee);
    }

    public Map map() { return map; }

    public void onDestroy() {
        map.layers().clear();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        map.setViewSize(w, h);
    }

    @Override
    public boolean onTouchEvent(android.view.MotionEvent e) {
        if (e.getAction() == android.view.MotionEvent.ACTION_DOWN) downTime = e.getEventTime();
        if (e.getAction() == android.view.MotionEvent.ACTION_UP) {
            // Only a tap or a long press reaches the layers here; dragging or pinching never pans
            // or zooms the map, as it does in VTM.
            Gesture g = e.getEventTime() - downTime >= 500 ? Gesture.LONG_PRESS : Gesture.TAP;
            map.handleGesture(g, new MotionEvent(e.getX(), e.getY()));
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (Layer l : map.layers()) {
            if (l instanceof VectorLayer) {
                for (Drawable d : ((VectorLayer) l).getDrawables()) drawShape(canvas, d);
            } else if (l instanceof ItemizedLayer) {
                for (Object o : ((ItemizedLayer<?>) l).getItemList()) drawMarker(canvas, (MarkerItem) o);
            }
        }
    }

    private void drawShape(Canvas canvas, Drawable d) {
        Path path = new Path();
        for (GeoPoint g : d.getPoints()) {
            PointF p = map.viewport().toScreenPoint(g);
            if (path.isEmpty()) path.moveTo(p.x, p.y); else path.lineTo(p.x, p.y);
        }
        Style s = d.getStyle();
        if (d instanceof PolygonDrawable) {
            path.close();
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(s.fillColor);
            paint.setAlpha((int) (255 * s.fillAlpha));
            canvas.drawPath(path, paint);
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(s.strokeColor);
        paint.setStrokeWidth(s.strokeWidth);
        canvas.drawPath(path, paint);
    }

    private void drawMarker(Canvas canvas, MarkerItem item) {
        if (item.getMarker() == null || !(item.getMarker().bitmap instanceof AndroidGraphics.AndroidBitmap)) return;
        android.graphics.Bitmap b = ((AndroidGraphics.AndroidBitmap) item.getMarker().bitmap).mBitmap;
        PointF p = map.viewport().toScreenPoint(item.getPoint());
        Matrix m = new Matrix();
        m.postTranslate(-b.getWidth() * item.getMarker().offsetX, -b.getHeight() * item.getMarker().offsetY);
        m.postRotate(item.getMarker().getRotation());
        m.postTranslate(p.x, p.y);
        canvas.drawBitmap(b, m, null);
    }
}
