package dev.utils.app.toast;

import android.content.Context;
import android.widget.Toast;

/** Stand-in for DevUtils' ToastUtils (not served by a registry): a new toast replaces the last one. */
public class ToastUtils {
    private static Toast last;

    public static void showToastNew(Context context, String text, int duration) {
        if (last != null) last.cancel();
        last = Toast.makeText(context, text, duration);
        last.show();
    }
}
