/*
 * Robolectric tests of two popup adapters, each shown in a RecyclerView on a plain Activity by
 * ShopServerRule.show. LocalChooseSpecsAdapter lists spec groups; each row holds a nested options
 * grid, and the row hands that grid's adapter to a callback when it is bound. PopLocalCartAdapter
 * lists cart rows and passes each row's minus and add views, with the position, to a button
 * listener. setUp builds a new activity for every test.
 */
package com.example.local_store.adapter;

import static com.example.ShopServerRule.show;
import static com.example.ShopServerRule.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.example.ShopServerRule;
import com.example.bean.LocalCartBean;
import com.example.bean.PopGuiGeBean;
import com.example.module_local.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StorePopupAdaptersTest {
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void specGroupsShowTitleAndOptionsInThreeColumns() {
        PopGuiGeBean size = new PopGuiGeBean();
        size.setTitle("Size");
        size.setContent(Arrays.asList("S", "M", "L", "XL"));
        PopGuiGeBean colour = new PopGuiGeBean();
        colour.setTitle("Colour");
        colour.setContent(Arrays.asList("Red", "Blue"));
        List<RecyclerView.Adapter> bound = new ArrayList<>();
        List<Integer> positions = new ArrayList<>();
        // The callback receives the nested options adapter and the group position each time a
        // group row is bound.
        RecyclerView rv = show(activity, new LocalChooseSpecsAdapter(activity,
                Arrays.asList(size, colour), R.layout.rv_pop_choose_specs,
                (adapter, position) -> { bound.add(adapter); positions.add(position); }));

        assertEquals(2, rv.getChildCount());
        assertEquals("Size", text(rv.getChildAt(0), R.id.rv_pop_choose_specs_title));
        assertEquals("Colour", text(rv.getChildAt(1), R.id.rv_pop_choose_specs_title));
        // Each group was bound once, in order: position 0 and then position 1.
        assertEquals(Arrays.asList(0, 1), positions);
        RecyclerView options = rv.getChildAt(0).findViewById(R.id.rv_pop_choose_specs_rv);
        assertSame(bound.get(0), options.getAdapter());
        // Three columns mean S, M and L share the first line of the grid and XL wraps onto a
        // second line. The top checks below confirm this.
        assertEquals(3, ((GridLayoutManager) options.getLayoutManager()).getSpanCount());
        assertEquals(4, options.getChildCount());
        assertEquals("XL", text(options.getChildAt(3), R.id.rv_pop_choose_specs_inside_txt));
        assertEquals(options.getChildAt(0).getTop(), options.getChildAt(2).getTop());
        assertTrue(options.getChildAt(3).getTop() > options.getChildAt(0).getTop());

        // Binding row 0 a second time must not add another item decoration, so the options grid
        // still has exactly one.
        rv.getAdapter().onBindViewHolder(rv.findViewHolderForAdapterPosition(0), 0);
        assertEquals(1, options.getItemDecorationCount());
    }

    @Test
    public void cartRowsShowNamePriceCountAndHandOverButtons() {
        LocalCartBean.InsideCart tea = new LocalCartBean.InsideCart();
        tea.setLocalGoodsName("Tea");
        tea.setPrice(12.5);
        tea.setNum(3);
        LocalCartBean.InsideCart cake = new LocalCartBean.InsideCart();
        cake.setLocalGoodsName("Cake");
        cake.setPrice(8);
        cake.setNum(1);
        PopLocalCartAdapter adapter = new PopLocalCartAdapter(activity,
                Arrays.asList(tea, cake), R.layout.rv_pop_shopcart);
        List<Object[]> handed = new ArrayList<>();
        adapter.setButtonListener((minus, add, position) -> handed.add(new Object[]{minus, add, position}));
        RecyclerView rv = show(activity, adapter);

        View row = rv.getChildAt(1);
        assertEquals("Cake", text(row, R.id.rv_pop_shopcart_name));
        // The price text is the Java string form of the number, so a price of 8 shows as 8.0 and
        // 12.5 stays 12.5.
        assertEquals("8.0", text(row, R.id.rv_pop_shopcart_price));
        assertEquals("1", text(row, R.id.rv_pop_shopcart_count));
        assertEquals("12.5", text(rv.getChildAt(0), R.id.rv_pop_shopcart_price));
        // The listener is called once for each bound row, in position order, so the second call
        // carries the Cake row's views and position 1.
        assertEquals(2, handed.size());
        assertSame(row.findViewById(R.id.rv_pop_shopcart_minus), handed.get(1)[0]);
        assertSame(row.findViewById(R.id.rv_pop_shopcart_add), handed.get(1)[1]);
        assertEquals(1, handed.get(1)[2]);
    }
}
