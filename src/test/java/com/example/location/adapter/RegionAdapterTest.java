/*
 * A Robolectric test of RegionAdapter, which shows one row per labelled group, each with its own
 * nested city list. In the test's data, row 0 shows the check text and hides its city list, the
 * Hot row uses a three-column grid, the Recent row uses LocationHotCityAdapter, and letter rows
 * use a non-grid list. Tapping a city puts it in the activity's result under cityName, logs it
 * under the city tag and finishes the activity.
 */
package com.example.location.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.example.ShopServerRule;
import com.example.bean.RegionBean;
import com.example.user_store.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RegionAdapterTest {

    private static RegionBean.CityBean group(String label, String... cities) {
        RegionBean.CityBean bean = new RegionBean.CityBean();
        bean.setLabel(label);
        // The cities are copied into a new ArrayList, so the group owns a mutable list of its own.
        bean.setRegion(new ArrayList<>(Arrays.asList(cities)));
        return bean;
    }

    private static RecyclerView cities(RecyclerView rv, int row) {
        return rv.getChildAt(row).findViewById(R.id.item_regionList);
    }

    @Test
    public void showsLetterRowsHotGridAndCityListAndReturnsTappedCity() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView rv = new RecyclerView(activity);
        rv.setLayoutManager(new LinearLayoutManager(activity));
        // Four groups: Current with no cities, Hot with four, Recent with one, and A with two.
        rv.setAdapter(new RegionAdapter(activity, Arrays.asList(group("Current"),
                group("Hot", "Beijing", "Shanghai", "Guangzhou", "Shenzhen"), group("Recent", "Hangzhou"),
                group("A", "Anqing", "Anshan")), R.layout.item_location_region));
        activity.setContentView(rv);
        // Laying the list out creates its rows and their nested lists, so child counts can be
        // checked.
        ShopServerRule.layout(rv);

        assertEquals(4, rv.getChildCount());
        assertEquals("Hot", ((TextView) rv.getChildAt(1).findViewById(R.id.item_letter)).getText().toString());
        assertEquals(View.VISIBLE, rv.getChildAt(0).findViewById(R.id.item_check_text).getVisibility());
        assertEquals(View.GONE, cities(rv, 0).getVisibility());
        assertEquals(3, ((GridLayoutManager) cities(rv, 1).getLayoutManager()).getSpanCount());
        assertEquals(4, cities(rv, 1).getChildCount());
        assertTrue(cities(rv, 2).getAdapter() instanceof LocationHotCityAdapter);
        // The letter row uses a layout manager that is not a grid, unlike the Hot row.
        assertFalse(cities(rv, 3).getLayoutManager() instanceof GridLayoutManager);
        assertEquals(2, cities(rv, 3).getChildCount());
        // Row 0's holder bound again for the last row shows that row's cities and no check text.
        rv.getAdapter().onBindViewHolder(rv.findViewHolderForAdapterPosition(0), 3);
        assertEquals(View.GONE, rv.getChildAt(0).findViewById(R.id.item_check_text).getVisibility());
        assertEquals(View.VISIBLE, cities(rv, 0).getVisibility());

        cities(rv, 3).getChildAt(1).performClick();
        assertEquals("Anshan", shadowOf(activity).getResultIntent().getStringExtra("cityName"));
        // The city is returned in the result intent, but the result code stays RESULT_CANCELED.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());

        // A tap in the Hot grid replaces the result city and adds a log line, so the log holds
        // both taps in order.
        cities(rv, 1).getChildAt(2).performClick();
        assertEquals("Guangzhou", shadowOf(activity).getResultIntent().getStringExtra("cityName"));
        List<String> logged = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("city")) {
            logged.add(item.msg);
        }
        assertEquals(Arrays.asList("Anshan", "Guangzhou"), logged);
    }
}
