package com.dorrobex.xinMap.robot;

import android.view.View;
import android.widget.ListView;

import com.dorrobex.xinMap.R;
import com.graphhopper.util.shapes.GHPoint;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class MapDrawerListAdapterTest {
    @Test
    public void showsARowPerPointWithItsViewsInjected() {
        ArrayList<GHPointWrap> points = new ArrayList<>();
        for (String name : new String[]{"东门", ""}) {
            GHPointWrap p = new GHPointWrap(new GHPoint(39.832, 116.274), 120.0);
            p.setPointName(name);
            points.add(p);
        }
        MapDrawerListAdapter adapter = new MapDrawerListAdapter(RuntimeEnvironment.getApplication(), points, R.drawable.ico_spot, "wc");
        ListView list = new ListView(RuntimeEnvironment.getApplication());
        list.setAdapter(adapter);
        assertEquals(2, adapter.getCount());
        View row = adapter.getView(1, null, list);
        MapDrawerListAdapter.ViewHold hold = (MapDrawerListAdapter.ViewHold) row.getTag();
        assertSame(row.findViewById(R.id.spot_item), hold.spotItem);
        assertSame(row.findViewById(R.id.iv_expand), hold.imageView);
        assertSame(row, adapter.getView(0, row, list));
    }
}
