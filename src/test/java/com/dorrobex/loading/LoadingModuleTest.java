package com.dorrobex.loading;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.uzmap.pkg.uzcore.UZResourcesIDFinder;
import com.uzmap.pkg.uzcore.frame.FullPageHost;
import com.uzmap.pkg.uzcore.json.ModuleHost;
import com.uzmap.pkg.uzcore.uzmodule.ModuleManager;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;
import com.uzmap.pkg.web.FrameWebView;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * LoadingModule as a page calls it: its overlays go onto the page through the page host.
 */
@RunWith(RobolectricTestRunner.class)
public class LoadingModuleTest {

    private final List<String> results = new ArrayList<>();
    private ViewGroup window;
    private ModuleManager modules;

    /** Answers invokeCallback by recording the result and addPageView by adding the view over the page. */
    private <T> T page(Class<T> type) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            if (method.getName().equals("invokeCallback")) {
                results.add(String.valueOf(args[1]));
            } else if (method.getName().equals("addPageView")) {
                window.addView((View) args[0], (ViewGroup.LayoutParams) args[1]);
            }
            return method.getReturnType() == boolean.class ? true : null;
        }));
    }

    @Before
    public void openPage() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameWebView frame = new FrameWebView(0, activity, page(FullPageHost.class));
        activity.setContentView(frame);
        window = activity.findViewById(android.R.id.content);
        modules = new ModuleManager(frame);
        modules.init(false, null);
    }

    private void call(String method, String options) {
        modules.invoke("loading", method, new UZModuleContext(options, page(ModuleHost.class)));
    }

    @Test
    public void showLoadingAnswersItsIdAndCloseByIdRemovesThatOverlay() {
        call("showLoading", "{cbId: 1, mask: 'rgba(0,0,0,0.3)'}");
        call("showLoading", "{cbId: 2, center: {x: 20, y: 40}}");
        assertEquals("[{\"id\":0}, {\"id\":1}]", results.toString());
        assertEquals(3, window.getChildCount());
        View first = window.getChildAt(1);
        assertTrue("a mask takes the touches", first.isClickable());

        call("closeById", "{id: 0}");
        assertEquals(2, window.getChildCount());
        assertNotSame(first, window.getChildAt(1));
    }

    @Test
    public void showFrameLoadingCyclesFramesAndCaptionsUntilHidden() throws Exception {
        call("showFrameLoading", "{rect: {w: 100, h: 100}}");
        ImageView image = window.findViewById(UZResourcesIDFinder.getResIdID("frameAnimImage"));
        AnimationDrawable frames = (AnimationDrawable) image.getDrawable();
        assertEquals(26, frames.getNumberOfFrames());
        assertTrue(((BitmapDrawable) frames.getFrame(25)).getBitmap() != null);
        Drawable shown = frames.getCurrent();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(60));
        assertNotSame(shown, frames.getCurrent());
        call("hideLoading", "{}");
        assertNull(window.findViewById(UZResourcesIDFinder.getResIdID("frameAnimImage")));

        call("showFrameLoading", "{rect: {w: 100, h: 100}, styles: {interval: 20}, content: [{text: 'one'}, {text: 'two'}]}");
        TextView caption = window.findViewById(UZResourcesIDFinder.getResIdID("frameAnimText"));
        Set<String> captions = new HashSet<>();
        for (long end = System.currentTimeMillis() + 2000; !captions.containsAll(List.of("one", "two")) && System.currentTimeMillis() < end; ) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
            captions.add(caption.getText().toString());
        }
        assertTrue(captions.toString(), captions.containsAll(List.of("one", "two")));
        call("hideLoading", "{}");
        assertEquals(1, window.getChildCount());
    }
}
