package org.oscim.android.canvas;

import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import org.oscim.backend.canvas.Bitmap;

/* Stand-in for the VTM map renderer (org.oscim; no served VTM fits, see README): draws an Android Drawable into a renderer bitmap. */
public final class AndroidGraphics {
    public static class AndroidBitmap implements Bitmap {
        public final android.graphics.Bitmap mBitmap;

        public AndroidBitmap(android.graphics.Bitmap bitmap) { mBitmap = bitmap; }
    }

    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) return new AndroidBitmap(((BitmapDrawable) drawable).getBitmap());
        // A drawable with no intrinsic size (-1) gets a 1x1 bitmap here, while VTM hands that size
        // on to createBitmap, which throws.
        int w = Math.max(1, drawable.getIntrinsicWidth()), h = Math.max(1, drawable.getIntrinsicHeight());
        android.graphics.Bitmap b = android.graphics.Bitmap.createBitmap(w, h, android.graphics.Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(b);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return new AndroidBitmap(b);
    }
}
