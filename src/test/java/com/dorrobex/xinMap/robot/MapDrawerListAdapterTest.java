/*
 * Checks that MapDrawerListAdapter fills a row with a point's name, its distance in metres and the
 * icon it was given, and that it rebinds a recycled row to another point.
 */
package com.dorrobex.xinMap.robot;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dorrobex.xinMap.R;
import com.graphhopper.util.shapes.GHPoint;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MapDrawerListAdapterTest {
    @Test
    public void showsEachPointsNameDistanceAndIconInItsRow() {
        ArrayList<GHPointWrap> points = new ArrayList<>();
        for (String name : new String[]{"东门", ""}) {
            // The named point is 120.0 away and the unnamed one 80.9.
            GHPointWrap p = new GHPointWrap(new GHPoint(39.832, 116.274), name.isEmpty() ? 80.9 : 120.0);
            p.setPointName(name);
            points.add(p);
        }
        MapDrawerListAdapter adapter = new MapDrawerListAdapter(RuntimeEnvironment.getApplication(), points, R.drawable.ic_tolit_72, "wc");
        ListView list = new ListView(RuntimeEnvironment.getApplication());
        list.setAdapter(adapter);
        assertEquals(2, adapter.getCount());
        View row = adapter.getView(1, null, list);
        // An empty name shows the default label for the "wc" type.
        assertEquals("卫生间", ((TextView) row.findViewById(R.id.spot_item)).getText().toString());
        // 80.9 shows as 80, so the distance is cut off, not rounded.
        assertEquals("80米", ((TextView) row.findViewById(R.id.yl_shadow)).getText().toString());
        assertEquals(R.drawable.ic_tolit_72, shadowOf(((ImageView) row.findViewById(R.id.iv_expand)).getDrawable()).getCreatedFromResId());
        // Passing the row back as convertView returns the same view, now bound to point 0.
        assertSame(row, adapter.getView(0, row, list));
        assertEquals("东门", ((TextView) row.findViewById(R.id.spot_item)).getText().toString());
        assertEquals("120米", ((TextView) row.findViewById(R.id.yl_shadow)).getText().toString());
    }
}
