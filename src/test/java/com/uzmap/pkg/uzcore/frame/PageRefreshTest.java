package com.uzmap.pkg.uzcore.frame;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.example.credit_card.CreditCardActivity;
import com.uzmap.pkg.openapi.ExternalActivity;
import com.uzmap.pkg.uzcore.PageView;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PageRefreshTest {

    private final int[] refreshes = new int[1];

    private AbstractPageView armedPage(String options) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CreditCardActivity.class)
                .putExtra(ExternalActivity.EXTRA_OPTIONS, options);
        ExternalActivity activity = Robolectric.buildActivity(CreditCardActivity.class, intent).setup().get();
        AbstractPageView page = (AbstractPageView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        page.load(new UZModuleContext() {
            @Override
            public void success(String result, boolean isJson, boolean deleteCallback) {
                refreshes[0]++;
            }
        }, false);
        return page;
    }

    private static void pull(ViewGroup page, int... ys) {
        long down = SystemClock.uptimeMillis();
        for (int i = 0; i < ys.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == ys.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent event = MotionEvent.obtain(down, down + i * 20, action, 100, ys[i], 0);
            page.dispatchTouchEvent(event);
            event.recycle();
        }
    }

    @Test
    public void aPullPastTheThresholdCallsTheArmedCallbackAShortOneDoesNot() {
        AbstractPageView page = armedPage(null);
        assertTrue(page instanceof PullPageView);

        pull(page, 100, 120, 150, 150);
        assertEquals(0, refreshes[0]);

        pull(page, 100, 120, 300, 300);
        assertEquals(1, refreshes[0]);
    }

    @Test
    public void theSwipeContainerTakesThePagesForcedRefresh() {
        AbstractPageView page = armedPage("{\"defaultRefreshHeader\": \"swipe\"}");
        assertTrue(page instanceof SwipePageView);

        ((PageView) page.getWebView()).startRefreshing();
        assertEquals(1, refreshes[0]);
    }
}
