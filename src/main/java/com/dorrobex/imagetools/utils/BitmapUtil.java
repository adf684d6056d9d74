package com.dorrobex.imagetools.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapUtil {

    /**
     * Writes the bitmap to a new file in dir: PNG for ".png", else JPEG at quality. Returns the
     * file's absolute path, or null when it cannot be written.
     */
    public static String saveImageToGallery(Context context, Bitmap bitmap, String dir, int quality, String suffix) {
        // The suffix is compared exactly, so ".PNG" or "png" writes JPEG. PNG is lossless and
        // ignores quality.
        Bitmap.CompressFormat format = ".png".equals(suffix) ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
        try {
            File folder = new File(dir);
            folder.mkdirs();
            // createTempFile picks a unique "img…suffix" name, so existing files are never
            // overwritten. If the folder could not be made, this throws and null is returned.
            File file = File.createTempFile("img", suffix, folder);
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(format, quality, out);
            }
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /** Rotates by degree (clockwise); flip also mirrors the result left to right. */
    public static Bitmap rotateBitmapByDegree(Bitmap bitmap, int degree, boolean flip) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        if (flip) {
            // Applied after the rotation, so it mirrors the already rotated image. A 90° turn
            // swaps the output's width and height.
            matrix.postScale(-1, 1);
        }
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /** The bitmap with its corners rounded to radius pixels; the cut corners are transparent. */
    public static Bitmap getOvalBitmap(Bitmap bitmap, int radius) {
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The rounded mask is drawn first. SRC_IN then keeps bitmap pixels only where the mask is
        // opaque, so the two draws must stay in this order.
        canvas.drawRoundRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()), radius, radius, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, 0, 0, paint);
        return output;
    }

    /** The bitmap scaled to exactly w x h pixels. */
    public static Bitmap resizeImage(Bitmap bitmap, int w, int h) {
        return Bitmap.createScaledBitmap(bitmap, w, h, true);
    }
}
