package org.oscim.event;

/* Stand-in for the VTM map renderer (org.oscim; no served VTM fits, see README): the gestures handed to layers. */
public class Gesture {
    public static final class Tap extends Gesture {}
    public static final class LongPress extends Gesture {}

    /**
     * Unlike VTM, this stub has no PRESS, DOUBLE_TAP or other gestures.
     */
    public static final Gesture TAP = new Tap();
    public static final Gesture LONG_PRESS = new LongPress();
}
