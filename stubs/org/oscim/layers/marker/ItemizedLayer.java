package org.oscim.layers.marker;

import org.oscim.core.PointF;
import org.oscim.event.Gesture;
import org.oscim.event.GestureListener;
import org.oscim.event.MotionEvent;
import org.oscim.layers.Layer;
import org.oscim.map.Map;

import java.util.ArrayList;
import java.util.List;

/* Stand-in for the VTM map renderer (org.oscim; no served VTM fits, see README): a layer of markers; a tap or long press
 * within 24 px of a marker calls the item gesture listener with the nearest one. */
public class ItemizedLayer<Item extends MarkerItem> extends Layer implements GestureListener {
    public interface OnItemGestureListener<T> {
        boolean onItemSingleTapUp(int index, T item);
        boolean onItemLongPress(int index, T item);
    }

    private static final float HIT_PX = 24;
    private final List<Item> items = new ArrayList<>();
    private OnItemGestureListener<Item> listener;

    public ItemizedLayer(Map map, MarkerSymbol defaultMarker) {
        // The default marker is ignored here, unlike in VTM, where an item without its own symbol
        // is drawn with it; MapView skips such an item instead.
        super(map);
    }

    public void setOnItemGestureListener(OnItemGestureListener<Item> listener) { this.listener = listener; }
    public boolean addItem(Item item) { return items.add(item); }
    public void removeAllItems() { items.clear(); }
    public List<Item> getItemList() { return items; }
    public int size() { return items.size(); }

    @Override
    public boolean onGesture(Gesture g, MotionEvent e) {
        if (listener == null || !(g instanceof Gesture.Tap || g instanceof Gesture.LongPress)) return false;
        int best = -1;
        double bestDist = HIT_PX;
        for (int i = 0; i < items.size(); i++) {
            PointF p = mMap.viewport().toScreenPoint(items.get(i).getPoint());
            double d = Math.hypot(p.x - e.getX(), p.y - e.getY());
            if (d <= bestDist) { bestDist = d; best = i; }
        }
        if (best < 0) return false;
        return g instanceof Gesture.Tap ? listener.onItemSingleTapUp(best, items.get(best)) : listener.onItemLongPress(best, items.get(best));
    }
}
