/*
 * Opens CreditCardActivity on a page whose script arms a refresh callback. The callback logs
 * "refresh" to the console tag and stops the refresh. Each refresh is counted as one log line
 * under FrameScriptHost.CONSOLE_TAG. Refreshes are triggered either by synthetic touch pulls or by
 * the script itself. The options extra picks the page type: with none a PullPageView is made, and
 * with a "swipe" header a SwipePageView.
 */
package com.uzmap.pkg.uzcore.frame;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.example.credit_card.CreditCardActivity;
import com.example.credit_card.CreditCardActivityTest;
import com.uzmap.pkg.openapi.ExternalActivity;
import com.uzmap.pkg.web.FrameScriptHost;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PageRefreshTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * A page whose script arms the refresh; its callback logs "refresh" and stops the refresh.
     */
    private AbstractPageView armedPage(String options, String script) throws Exception {
        // Any extra script runs after the refresh callback is armed. The options JSON, null for
        // defaults, travels in EXTRA_OPTIONS.
        Intent intent = CreditCardActivityTest.pageIntent(folder, """
                api.load({}, function (ret, err) {
                    console.log('refresh');
                    api.stopRefreshing();
                });
                """ + script).putExtra(ExternalActivity.EXTRA_OPTIONS, options);
        return CreditCardActivityTest.page(Robolectric.buildActivity(CreditCardActivity.class, intent).setup().get());
    }

    /**
     * ShadowLog keeps every console line logged in this test, so the count rises by one per
     * refresh callback.
     */
    private static int refreshes() {
        return ShadowLog.getLogsForTag(FrameScriptHost.CONSOLE_TAG).size();
    }

    /**
     * The first y is ACTION_DOWN, the last is ACTION_UP and any between are ACTION_MOVE, 20 ms
     * apart at x = 100. So 100, 120, 150, 150 pulls 50 px.
     */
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
    public void aPullPastTheThresholdCallsTheScriptAShortOneDoesNotAndItsStopEndsTheRefresh() throws Exception {
        AbstractPageView page = armedPage(null, "");
        assertTrue(page instanceof PullPageView);

        // A 50 px pull is too short to refresh. A 200 px pull (100 to 300) refreshes once.
        pull(page, 100, 120, 150, 150);
        assertEquals(0, refreshes());

        pull(page, 100, 120, 300, 300);
        assertEquals(1, refreshes());

        // a refresh that was not stopped would block this pull
        pull(page, 100, 120, 300, 300);
        assertEquals(2, refreshes());
    }

    @Test
    public void theSwipeContainerTakesTheScriptsForcedRefreshAndStop() throws Exception {
        // api.startRefreshing runs the callback once at load. Its stopRefreshing leaves the
        // SwipeRefreshLayout, the page's first child, not refreshing.
        AbstractPageView page = armedPage("{\"defaultRefreshHeader\": \"swipe\"}", "api.startRefreshing();");
        assertTrue(page instanceof SwipePageView);

        assertEquals(1, refreshes());
        assertFalse(((SwipeRefreshLayout) page.getChildAt(0)).isRefreshing());
    }
}
