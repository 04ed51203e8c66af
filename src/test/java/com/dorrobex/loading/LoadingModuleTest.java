/*
 * Drives the loading module the way a page does. openPage starts an ExternalActivity on an empty
 * script file in a temporary folder and keeps the page container and its FrameWebView. call sends
 * a method name and an options string through the web view's invokeModule, with a host whose
 * callback appends each result to a shared list. Each test then reads the container's children to
 * see overlays come and go, so calls must follow openPage, and results are read in call order.
 */
package com.dorrobex.loading;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.uzmap.pkg.openapi.ExternalActivity;
import com.uzmap.pkg.uzcore.UZResourcesIDFinder;
import com.uzmap.pkg.uzcore.frame.AbstractPageView;
import com.uzmap.pkg.uzcore.json.ModuleHost;
import com.uzmap.pkg.uzcore.json.TestHosts;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;
import com.uzmap.pkg.web.FrameWebView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * LoadingModule as a page calls it: its overlays go onto the page through the page host.
 */
@RunWith(RobolectricTestRunner.class)
public class LoadingModuleTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Filled in call order by every host that call makes, so a test sees the answers of all its
     * calls together; JUnit builds a new instance, and so a new list, per test method.
     */
    private final List<String> results = new ArrayList<>();
    /** The page's container, where the module's overlays go. */
    private ViewGroup window;
    private FrameWebView frame;

    @Before
    public void openPage() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExternalActivity.class)
                .putExtra(ExternalActivity.EXTRA_URL, "file://" + folder.newFile("page.js").getAbsolutePath());
        Activity activity = Robolectric.buildActivity(ExternalActivity.class, intent).setup().get();
        // The content view's first child is the page view itself: both the ViewGroup that overlays
        // are added to and the AbstractPageView that owns the web view.
        window = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        frame = (FrameWebView) ((AbstractPageView) window).getWebView();
    }

    /** Calls loading.method with the options; results go to the list. */
    private void call(String method, String options) {
        // A new host per call, but all of them share the results list, so answers stay in call
        // order across calls.
        ModuleHost host = TestHosts.page(ModuleHost.class, (id, result) -> results.add(String.valueOf(result)));
        frame.invokeModule("loading", method, new UZModuleContext(options, host));
    }

    @Test
    public void showLoadingAnswersItsIdAndCloseByIdRemovesThatOverlay() {
        // Both calls run before any assertion; their cbId values are not the ids that come back.
        call("showLoading", "{cbId: 1, mask: 'rgba(0,0,0,0.3)'}");
        call("showLoading", "{cbId: 2, center: {x: 20, y: 40}}");
        // The ids count up from 0 whatever the cbId values 1 and 2 are; the space after the comma
        // comes from List.toString joining the two strings.
        assertEquals("[{\"id\":0}, {\"id\":1}]", results.toString());
        int children = window.getChildCount();
        // Two overlays were just appended at the end, so the first of them sits second from last.
        View first = window.getChildAt(children - 2);
        assertTrue("a mask takes the touches", first.isClickable());

        call("closeById", "{id: 0}");
        // closeById takes away exactly one child, and the next check shows it is the overlay with
        // id 0.
        assertEquals(children - 1, window.getChildCount());
        assertEquals(-1, window.indexOfChild(first));
    }

    @Test
    public void showFrameLoadingCyclesFramesAndCaptionsUntilHidden() throws Exception {
        call("showFrameLoading", "{rect: {w: 100, h: 100}}");
        ImageView image = window.findViewById(UZResourcesIDFinder.getResIdID("frameAnimImage"));
        AnimationDrawable frames = (AnimationDrawable) image.getDrawable();
        // All 26 frames load, down to the last one at index 25 holding a real bitmap.
        assertEquals(26, frames.getNumberOfFrames());
        assertTrue(((BitmapDrawable) frames.getFrame(25)).getBitmap() != null);
        Drawable shown = frames.getCurrent();
        // Moving the main looper's clock on by 60 ms lets the animation leave the frame it started
        // on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(60));
        assertNotSame(shown, frames.getCurrent());
        // The default frame height, kept to compare against the styled run below.
        int frameHeight = image.getLayoutParams().height;
        call("hideLoading", "{}");
        // hideLoading takes the frame overlay off the page.
        assertNull(window.findViewById(UZResourcesIDFinder.getResIdID("frameAnimImage")));

        // Second run: only a frame width, a 20 ms interval and a text colour are styled, with two
        // captions to cycle.
        call("showFrameLoading", "{rect: {w: 100, h: 100}, styles: {interval: 20, frame: {w: 45}, text: {color: '#fff'}},"
                + " content: [{text: 'one'}, {text: 'two'}]}");
        TextView caption = window.findViewById(UZResourcesIDFinder.getResIdID("frameAnimText"));
        // Styles that leave out the frame height and the text size keep their defaults.
        ImageView styled = window.findViewById(UZResourcesIDFinder.getResIdID("frameAnimImage"));
        assertEquals(frameHeight, styled.getLayoutParams().height);
        assertEquals(12f, caption.getTextSize(), 0f);
        Set<String> captions = new HashSet<>();
        // The captions change on the module's own timer thread, in real time: poll often, give up late.
        for (long end = System.currentTimeMillis() + 10000; !captions.containsAll(List.of("one", "two")) && System.currentTimeMillis() < end; ) {
            // The short sleep lets the timer thread run; idling then runs what it posted to the
            // main looper before the caption is read.
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idle();
            captions.add(caption.getText().toString());
        }
        assertTrue(captions.toString(), captions.containsAll(List.of("one", "two")));
        call("hideLoading", "{}");
        // Hiding also removes the caption view along with the image.
        assertNull(window.findViewById(UZResourcesIDFinder.getResIdID("frameAnimText")));
    }
}
