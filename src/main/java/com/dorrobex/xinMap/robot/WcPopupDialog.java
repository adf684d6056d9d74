package com.dorrobex.xinMap.robot;

import android.app.Activity;
import android.app.Dialog;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * The pad screen's toilet list: one row per point (its name, or "卫生间", and its distance);
 * tapping a row closes the dialog and hands that point to the listener.
 */
public class WcPopupDialog extends Dialog {

    public interface OnItemClickListener {
        void onItemClick(GHPointWrap ghPointWrap);
    }

    public WcPopupDialog(Activity activity, ArrayList<GHPointWrap> points, OnItemClickListener listener) {
        super(activity);
        LinearLayout list = new LinearLayout(activity);
        list.setOrientation(LinearLayout.VERTICAL);
        for (GHPointWrap point : points) {
            TextView row = new TextView(activity);
            row.setPadding(24, 16, 24, 16);
            // A null name shows "卫生间". The distance is cut to whole metres, so 12.9 shows as
            // "12米". A null distance throws.
            row.setText((point.getPointName() == null ? "卫生间" : point.getPointName()) + "  " + point.getDistance().intValue() + "米");
            row.setOnClickListener(v -> {
                // The dialog closes before the listener gets the chosen point.
                dismiss();
                listener.onItemClick(point);
            });
            list.addView(row);
        }
        setContentView(list);
    }
}
