package com.uzmap.pkg.uzcore.uzmodule.context;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.WindowManager;

import com.uzmap.pkg.uzcore.UZCoreUtil;
import com.uzmap.pkg.uzcore.json.ModuleHost;
import com.uzmap.pkg.uzcore.json.TestHosts;
import com.uzmap.pkg.uzkit.data.UZWidgetInfo;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ContextsTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private final UZWidgetInfo widget = new UZWidgetInfo();

    {
        widget.path = "file:///android_asset/widget/";
    }

    @Test
    public void alertNotifyRectScriptAndSimpleOptions() throws Exception {
        // Empty options give the defaults modal true and animationType 2; the unknown "sideways"
        // below falls back to the same 2, and a JSON null text becomes an empty string.
        AlertContext none = new AlertContext("{}", null);
        assertTrue(none.modal);
        assertEquals(2, none.animationType);
        AlertContext alert = new AlertContext("{\"title\": \"Cart\", \"text\": null, \"modal\": false, "
                + "\"style\": 1, \"animationType\": \"sideways\"}", null);
        assertEquals("Cart", alert.title);
        assertEquals("", alert.text);
        assertFalse(alert.modal);
        assertEquals(1, alert.style);
        assertEquals(2, alert.animationType);

        NotifyContext quiet = new NotifyContext("{\"notify\": {\"title\": \"Order\", \"updateCurrent\": true}, "
                + "\"vibrate\": false}", null);
        assertEquals("Order", quiet.getTitle());
        assertTrue(quiet.isUpdateCurrent());
        // With no sound option the sound is "default"; vibrate false leaves no pattern, while
        // vibrate true gives the fixed pattern 100, 500, 100, 500.
        assertEquals("default", quiet.sound);
        assertNull(quiet.vibratePattern);
        assertArrayEquals(new long[]{100, 500, 100, 500}, new NotifyContext("{\"vibrate\": true}", null).vibratePattern);
        File ding = new File(app.getExternalCacheDir(), "widget/res/ding.mp3");
        ding.getParentFile().mkdirs();
        ding.createNewFile();
        ModuleHost host = TestHosts.page(ModuleHost.class, null);
        NotifyContext alarm = new NotifyContext("{\"alarm\": {\"hour\": 8}, \"vibrate\": [10, 20], "
                + "\"light\": true, \"sound\": \"widget://res/ding.mp3\"}", host);
        // An alarm with no notify object still parses, with an empty title, and an explicit
        // vibrate array is kept as given.
        assertTrue(alarm.hasAlarm() && alarm.light);
        assertEquals("", alarm.getTitle());
        assertArrayEquals(new long[]{10, 20}, alarm.vibratePattern);
        assertEquals("file://" + ding.getPath(), alarm.sound);

        // Sizes accept numbers, numeric strings and a "px" suffix, each passed through dipToPix; a
        // non-numeric string such as "tall" gives 0.
        RectContext rect = new RectContext("{\"id\": \"r1\", \"x\": \"10px\", \"y\": 20, \"w\": \"100\", \"h\": \"tall\"}", null);
        assertEquals("r1", rect.id);
        assertEquals(UZCoreUtil.dipToPix(10), rect.left);
        assertEquals(UZCoreUtil.dipToPix(20), rect.top);
        assertEquals(UZCoreUtil.dipToPix(100), rect.width);
        assertEquals(0, rect.height);

        ScriptContext script = new ScriptContext("{\"name\": \"main\", \"frameName\": \"list\", \"script\": \"go()\"}", null);
        assertEquals("list", script.frameName);
        assertEquals("go()", script.script);
        assertNull(new ScriptContext().script);
        assertEquals(0, new SimpleContext("{\"index\": 3}", null).index);
    }

    @Test
    public void widgetOptionsPathsAndReturnedData() {
        WidgetContext context = new WidgetContext("{\"id\": \"A6000\", \"path\": \"html/a.html\", "
                + "\"wgtParam\": {\"k\": 1}, \"retData\": \"{\\\"ok\\\": true}\", \"silent\": true}", null, false);
        assertEquals("A6000", context.widgetId);
        assertEquals(1, context.widgetParam.optInt("k"));
        // retData arrives as a JSON string, and getRetDataJson parses it into an object.
        assertTrue(context.silent && context.getRetDataJson().optBoolean("ok"));
        context.resolvePath(widget);
        assertEquals("file:///android_asset/widget/html/a.html", context.path);

        // An unparsable retData, or none at all, gives an empty object instead of null, so
        // length() is 0.
        WidgetContext bad = new WidgetContext("{\"retData\": \"not json\"}", null, false);
        assertNull(bad.widgetId);
        assertEquals(0, bad.getRetDataJson().length());
        assertEquals(0, new WidgetContext("{}", null, false).getRetDataJson().length());
    }

    @Test
    public void windowOptionsDefaultsAndHelpers() {
        WindowContext window = new WindowContext("{\"name\": \"win\", \"url\": \"html/list.html\", "
                + "\"pageParam\": {\"id\": 7}, \"bg\": \"#fff\", \"softInputMode\": \"resize\", "
                + "\"overScrollMode\": \"ifContentScrolls\", \"vScrollBarEnabled\": false, "
                + "\"defaultRefreshHeader\": \"swipe\", \"progress\": {\"color\": \"#f00\"}, "
                + "\"headers\": {\"token\": \"t1\"}, \"frame\": {\"name\": \"f\"}}", null, false);
        assertEquals(7, window.pageParam.optInt("id"));
        // A "#fff" background makes the window opaque and yields a white ColorDrawable; a progress
        // object turns progress.show on.
        assertTrue(window.opaque && window.progress.show && window.hasBgColor());
        assertEquals(48, window.delay);
        assertEquals(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE, window.softInputMode);
        // "ifContentScrolls" maps to 1 and an absent option to 2, the values of
        // View.OVER_SCROLL_IF_CONTENT_SCROLLS and OVER_SCROLL_NEVER.
        assertEquals(1, window.overScrollMode);
        // The explicit vScrollBarEnabled false wins over the passed true.
        assertFalse(window.isVScrollBarEnabled(true));
        assertFalse(window.isHScrollBarEnabled(false));
        assertEquals("t1", window.headers.get("token"));
        assertEquals("f", window.frame.name);
        assertEquals(Color.WHITE, ((ColorDrawable) window.getBackgroundDrawable(null)).getColor());
        // With defaultRefreshHeader "swipe", a null or empty argument gives "api-swipe" and a
        // non-empty one comes back unchanged; without the option the result is "pull".
        assertEquals("api-swipe", window.getRefreshHeader(null));
        assertEquals("api-swipe", window.getRefreshHeader(""));
        assertEquals("frame", window.getRefreshHeader("frame"));
        window.resolveUrl(false, "A6000", widget);
        assertEquals("file:///android_asset/widget/html/list.html", window.url);

        WindowContext plain = new WindowContext("{\"url\": \"uuid://A6000/html/a.html\", \"softInputMode\": \"float\"}", null, true);
        // An unknown softInputMode such as "float" leaves hasSoftInputMode false.
        assertFalse(plain.hasSoftInputMode() || plain.progress.show || plain.hasBgColor());
        assertEquals(2, plain.overScrollMode);
        assertEquals("pull", plain.getRefreshHeader(null));
        plain.resolveUrl(true, "A6000", widget);
        assertEquals("file://" + app.getFilesDir() + "/widgets/A6000/html/a.html", plain.url);
        WindowContext other = new WindowContext("{\"url\": \"/sdcard/b.html\"}", null, true);
        other.resolveUrl(true, "A6000", widget);
        assertEquals("file:///sdcard/b.html", other.url);
    }
}
