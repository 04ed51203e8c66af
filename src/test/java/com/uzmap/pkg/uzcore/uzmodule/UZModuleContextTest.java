/*
 * Checks UZModuleContext: path mapping, option defaults, and how results reach script callbacks.
 * The checks also cover module events registered on a FrameWebView. Hosts are TestHosts proxies
 * whose current URL is main.html under widget/html, so relative paths resolve from that folder.
 * Every callback on any proxy made by page() is added to callbacks as {id, result}. A test can
 * therefore count answers and read the id and payload of each one. Contexts built with a null host
 * are used only for reading options.
 */
package com.uzmap.pkg.uzcore.uzmodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.uzmap.pkg.uzcore.frame.FullPageHost;
import com.uzmap.pkg.uzcore.json.ModuleHost;
import com.uzmap.pkg.uzcore.json.TestHosts;
import com.uzmap.pkg.uzcore.storage.DownloadTask;
import com.uzmap.pkg.uzcore.uzmodule.context.ModuleEvent;
import com.uzmap.pkg.web.FrameWebView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UZModuleContextTest {

    /**
     * Results sent to script callbacks, as {id, result}.
     */
    private final List<Object[]> callbacks = new ArrayList<>();

    /**
     * Every proxy made here reports into the same callbacks list.
     */
    private <T> T page(Class<T> type) {
        return TestHosts.page(type, (id, result) -> callbacks.add(new Object[]{id, result}));
    }

    @Test
    public void makesRealPathsForEachScheme() {
        UZModuleContext context = new UZModuleContext("{}", page(ModuleHost.class));
        String files = RuntimeEnvironment.getApplication().getFilesDir().getAbsolutePath();

        assertEquals("file:///android_asset/widget/image/a.png", context.makeRealPath("widget://image/a.png"));
        assertEquals(files + "/fs/down/b.png", context.makeRealPath("fs://down/b.png"));
        assertEquals("file:///android_asset/widget/html/img/c.png", context.makeRealPath("img/c.png"));
        assertEquals("file:///android_asset/widget/css/c.png", context.makeRealPath("../css/./c.png"));
        // Absolute paths, web URLs and colour values pass through unchanged. Null stays null and
        // "" stays "".
        assertEquals("/sdcard/d.png", context.makeRealPath("/sdcard/d.png"));
        assertEquals("https://example.org/e.png", context.makeRealPath("https://example.org/e.png"));
        assertEquals("#ff0000", context.makeRealPath("#ff0000"));
        assertEquals("rgba(0, 0, 0, 100)", context.makeRealPath("rgba(0, 0, 0, 100)"));
        assertNull(context.makeRealPath(null));
        assertEquals("", context.makeRealPath(""));
    }

    @Test
    public void makingARealPathTwiceChangesNothing() {
        UZModuleContext context = new UZModuleContext("{}", page(ModuleHost.class));
        // Feeding a mapped path back in must return it unchanged.
        for (String path : new String[]{"widget://a/b.png", "fs://c.png", "img/d.png"}) {
            String real = context.makeRealPath(path);
            assertEquals(real, context.makeRealPath(real));
        }
    }

    @Test
    public void readsMissingNullAndAbsentOptionsAsDefaults() {
        // Options can be read with no host at all.
        UZModuleContext context = new UZModuleContext("{\"cbId\": 3, \"title\": null, \"size\": 12}", null);
        assertFalse(context.empty());
        // An explicit JSON null and a missing key both count as null. Reads of either return the
        // type default unless a default is given, and a number read as an array gives null.
        assertTrue(context.isNull("title"));
        assertTrue(context.isNull("missing"));
        assertEquals(12, context.optInt("size"));
        assertEquals(0, context.optInt("missing"));
        assertEquals(5, context.optInt("missing", 5));
        assertEquals("", context.optString("missing"));
        assertNull(context.optString("missing", null));
        assertFalse(context.optBoolean("missing"));
        assertTrue(context.optBoolean("missing", true));
        assertNull(context.optJSONObject("missing"));
        assertNull(context.optJSONArray("size"));

        // cbId alone leaves the options empty. Text that is not JSON also counts as empty, and a
        // null string still honours given defaults.
        UZModuleContext none = new UZModuleContext("{\"cbId\": 3}", null);
        assertTrue("the callback id is no option", none.empty());
        assertTrue(new UZModuleContext("not json", null).empty());
        assertEquals(7, new UZModuleContext((String) null, null).optInt("size", 7));
    }

    @Test
    public void keptEventCallbackHearsEveryPageEvent() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameWebView frame = new FrameWebView(0, activity, page(FullPageHost.class));
        // With no handler for event 26, dispatch reports false.
        assertFalse(frame.dispatchEvent(26, null, null));
        frame.registerEventHandler(new ModuleEvent(26, "{\"cbId\": 4}", page(ModuleHost.class)));
        assertEquals("the event before the handler reaches it", 1, callbacks.size());

        // A kept handler hears each later event. The third callback carries the handler's cbId 4
        // and the second event's payload n = 2.
        assertTrue(frame.dispatchEvent(26, new JSONObject("{\"n\": 1}"), null));
        assertTrue(frame.dispatchEvent(26, new JSONObject("{\"n\": 2}"), null));

        assertEquals(3, callbacks.size());
        assertEquals(4, callbacks.get(2)[0]);
        assertEquals(2, ((JSONObject) callbacks.get(2)[1]).getInt("n"));
    }

    @Test
    public void finishedDownloadAnswersItsCallbackOnce() throws Exception {
        UZModuleContext context = new UZModuleContext("{\"cbId\": 9}", page(ModuleHost.class));
        new DownloadTask("fs://missing.png", "", context).run();
        context.success(new JSONObject(), false);

        assertEquals(1, callbacks.size());
        JSONObject result = (JSONObject) callbacks.get(0)[1];
        assertFalse(result.getBoolean("status"));
        assertEquals("file not found", result.getString("msg"));
        assertTrue(context.isReleased());
    }

    @Test
    public void callWithoutCallbackSendsNothing() {
        // Without a cbId there is no callback to answer, so success sends nothing.
        new UZModuleContext("{}", page(ModuleHost.class)).success(new JSONObject(), false);
        assertTrue(callbacks.isEmpty());
    }
}
