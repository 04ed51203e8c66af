/*
 * Robolectric tests of SortDetailFragment over 24 goods in two categories. start builds the goods,
 * attaches the fragment to a FragmentActivity and records each category position the fragment
 * reports. layOut measures and lays out the list at 480 by 800, runs pending main-thread tasks,
 * then draws the list onto a canvas that records drawText calls, which catches the pinned header.
 * One test scrolls and checks the header and the reported positions. The other checks that an
 * EventBus order event reaches the presenter only while the fragment is started.
 */
package com.example.local_store.ShoppingRight;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.example.bean.LocalStoreBean;
import com.example.entity.EventBusBean;
import com.example.module_local.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SortDetailFragmentTest {
    /**
     * Positions passed to the fragment's listener, in the order they are reported.
     */
    private final List<Integer> topCategories = new ArrayList<>();
    /** Text drawn straight onto the canvas (the pinned header), not through a TextView. */
    private final List<String> drawn = new ArrayList<>();
    private ActivityController<FragmentActivity> controller;

    private SortDetailFragment start() {
        // Builds the JSON text for fastjson. Item i is named goods plus i and priced i+1, so
        // goods0 costs 1 and goods23 costs 24. Indexes 0 to 11 are Drinks and 12 to 23 are Snacks.
        StringBuilder json = new StringBuilder("{list:[");
        for (int i = 0; i < 24; i++) {
            json.append("{name:'goods").append(i).append("',price:'").append(i + 1)
                    .append("',categoryName:'").append(i < 12 ? "Drinks" : "Snacks").append("'},");
        }
        List<LocalStoreBean.ListBean> beans =
                JSON.parseObject(json.append("]}").toString(), LocalStoreBean.class).getList();
        SortDetailFragment fragment = new SortDetailFragment(beans, null);
        fragment.setListener((position, type) -> topCategories.add(position));
        controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        controller.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    private RecyclerView layOut(SortDetailFragment fragment) {
        RecyclerView rv = fragment.getView().findViewById(R.id.rv);
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 800);
        // Runs tasks posted during layout so the scroll position and the header are settled before
        // drawing.
        ShadowLooper.idleMainLooper();
        // Cleared so that drawn holds only the text from this drawing pass.
        drawn.clear();
        rv.draw(new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                drawn.add(text);
                super.drawText(text, x, y, paint);
            }
        });
        return rv;
    }

    @Test
    public void listsAllCategoriesPinsTopOneAndScrollsRowToTop() {
        SortDetailFragment fragment = start();
        RecyclerView rv = layOut(fragment);
        assertEquals(24, rv.getAdapter().getItemCount());
        // At the top of the list, the pinned header reads Drinks and the listener has reported
        // category position 0 once.
        assertEquals(List.of("Drinks"), drawn);
        assertEquals(List.of(0), topCategories);

        // Scrolling to 15 puts row 15, a Snacks item, at the very top. The first visible position
        // is 15 with its top at 0, the header switches to Snacks, and position 1 is reported.
        fragment.scrollTo(15);
        rv = layOut(fragment);
        GridLayoutManager manager = (GridLayoutManager) rv.getLayoutManager();
        assertEquals(15, manager.findFirstVisibleItemPosition());
        assertEquals(0, rv.getChildAt(0).getTop());
        assertEquals(List.of("Snacks"), drawn);
        assertEquals(List.of(0, 1), topCategories);
    }

    @Test
    public void submitOrderReachesPresenterOnlyWhileStarted() {
        SortDetailFragment fragment = start();
        List<Object> told = new ArrayList<>();
        // The presenter's view is replaced by a recorder, so each value the presenter passes to
        // its view is kept.
        fragment.presenter.attachView((position, value) -> told.add(value));
        // While the fragment is started, the posted event reaches the presenter exactly once.
        EventBus.getDefault().post(new EventBusBean("submitOrder"));
        assertEquals(List.of("submitOrder"), told);

        // After pause and stop, the same event no longer reaches the presenter, so the count stays
        // at 1.
        controller.pause().stop();
        EventBus.getDefault().post(new EventBusBean("submitOrder"));
        assertEquals(1, told.size());
    }
}
