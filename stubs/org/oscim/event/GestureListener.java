package org.oscim.event;

/* Stand-in for the VTM map renderer (org.oscim; no served VTM fits, see README): a layer that takes gestures. */
public interface GestureListener {
    boolean onGesture(Gesture g, MotionEvent e);
}
