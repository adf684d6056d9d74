package com.uzmap.pkg.uzkit;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;
import android.util.Base64;
import android.view.ViewGroup;

import com.uzmap.pkg.uzcore.uzmodule.UZWidgetInfo;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Stand-in for the host's utility kit (the host is not served by any registry): paths, images,
 * pixels and CSS values as the modules use them.
 */
public class UZUtility {
    private static final String ASSET = "file:///android_asset/";
    private static Context context;

    public static void init(Context c) {
        context = c.getApplicationContext();
    }

    /** "widget://", "fs://" and "cache://" lie in the page's folders; other paths stay as given. */
    public static String makeRealPath(String path, UZWidgetInfo info) {
        if (path == null) {
            return null;
        }
        if (path.startsWith("widget://")) {
            return info.widgetPath + path.substring(9);
        }
        if (path.startsWith("fs://")) {
            return info.fsPath + path.substring(5);
        }
        if (path.startsWith("cache://")) {
            return info.cachePath + path.substring(8);
        }
        return path;
    }

    /** Files, and assets named "file:///android_asset/...". */
    public static InputStream guessInputStream(String path) throws IOException {
        if (path.startsWith(ASSET)) {
            return context.getAssets().open(path.substring(ASSET.length()));
        }
        return new FileInputStream(path.startsWith("file://") ? path.substring(7) : path);
    }

    public static Bitmap getLocalImage(String path) {
        try (InputStream in = guessInputStream(path)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        }
    }

    /** The file's bytes as base64, or null when it can't be read. */
    public static String bitmapToBase64(String path) {
        try (InputStream in = guessInputStream(path)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
        } catch (IOException | NullPointerException e) {
            return null;
        }
    }

    public static String getExternaStoragePath() {
        return Environment.getExternalStorageDirectory().getPath() + "/";
    }

    public static int dipToPix(int dip) {
        return (int) (dip * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    /** "#rgb", "#rrggbb", "#aarrggbb", "rgb(r,g,b)", "rgba(r,g,b,a)" and colour names. */
    public static int parseCssColor(String css) {
        String c = css == null ? "" : css.trim().toLowerCase();
        try {
            if (c.startsWith("#") && c.length() == 4) {
                c = "#" + c.charAt(1) + c.charAt(1) + c.charAt(2) + c.charAt(2) + c.charAt(3) + c.charAt(3);
            }
            if (c.startsWith("rgb")) {
                String[] p = c.substring(c.indexOf('(') + 1, c.indexOf(')')).split(",");
                int alpha = p.length > 3 ? Math.round(Float.parseFloat(p[3].trim()) * 255) : 255;
                return Color.argb(alpha, Integer.parseInt(p[0].trim()), Integer.parseInt(p[1].trim()), Integer.parseInt(p[2].trim()));
            }
            return Color.parseColor(c);
        } catch (RuntimeException e) {
            return Color.TRANSPARENT;
        }
    }

    /** A CSS length in dip ("120", "120px") to pixels; "auto" and "" fill the parent. */
    public static int parseCssPixel(String css) {
        String c = css == null ? "" : css.trim();
        if (c.isEmpty() || c.equals("auto")) {
            return ViewGroup.LayoutParams.MATCH_PARENT;
        }
        return dipToPix((int) Float.parseFloat(c.replace("px", "")));
    }
}
