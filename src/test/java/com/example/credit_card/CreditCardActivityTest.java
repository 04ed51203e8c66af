/*
 * Robolectric tests drive CreditCardActivity with a JavaScript page and check what the page does.
 * The page is written to a temporary file, and the test reads back three things: the lines it logs
 * under the console tag, the dialogs it opens, and the activity's content view. pageIntent builds
 * the launching intent. page digs out the page container. console returns the logged lines in
 * order. back sends one full key press. The tests cover these cases: dialog callbacks, a URL the
 * activity takes for itself, errors for unknown modules or methods, the script's back handler and
 * page teardown, replacing the page with a placeholder, and how long the splash stays.
 */
package com.example.credit_card;

import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.user_store.R;
import com.uzmap.pkg.common.util.LoadOptions;
import com.uzmap.pkg.openapi.ExternalActivity;
import com.uzmap.pkg.openapi.WebViewProvider;
import com.uzmap.pkg.uzcore.PageView;
import com.uzmap.pkg.uzcore.frame.AbstractPageView;
import com.uzmap.pkg.uzcore.splash.SplashView;
import com.uzmap.pkg.web.FrameScriptHost;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CreditCardActivityTest {

    /**
     * TemporaryFolder gives each test a fresh directory. newFile("page.js") fails if that file
     * already exists, so pageIntent can be called only once per test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * The page's container: the content view's first child, under the splash.
     */
    public static AbstractPageView page(ExternalActivity activity) {
        // The page sits at index 0 of the content view and the splash is added after it at index
        // 1, as the splash test checks.
        return (AbstractPageView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    /**
     * Opens the script, written to a file in the folder, as the activity's page.
     */
    public static Intent pageIntent(TemporaryFolder folder, String script) throws Exception {
        File file = folder.newFile("page.js");
        Files.write(file.toPath(), script.getBytes("UTF-8"));
        return new Intent(RuntimeEnvironment.getApplication(), CreditCardActivity.class)
                .putExtra(ExternalActivity.EXTRA_URL, "file://" + file.getAbsolutePath());
    }

    private static List<String> console() {
        List<String> lines = new ArrayList<>();
        // Keeps only the message text of each item logged under the console tag, in the order it
        // was logged, so assertions compare whole transcripts.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(FrameScriptHost.CONSOLE_TAG)) {
            lines.add(item.msg);
        }
        return lines;
    }

    private static String text(Dialog dialog, int id) {
        // The id must name a TextView or one of its subclasses; the button ids are read this way
        // too.
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void scriptPageShowsDialogsAndGetsTheirAnswers() throws Exception {
        // setup() runs create, start and resume, so the script has run and the alert is showing by
        // the time it returns.
        Robolectric.buildActivity(CreditCardActivity.class, pageIntent(folder, """
                var dialog = api.require('dialog');
                dialog.showAlert({texts: {title: 'Card', content: 'Pay 5.00?', leftBtnTitle: 'No',
                        rightBtnTitle: 'Yes'}, styles: {left: {}, right: {}}}, function (ret, err) {
                    console.log('alert ' + JSON.stringify(ret));
                    dialog.showToast({msg: {content: 'Paid', okBtnTitle: 'OK'}, styles: {okBtn: {}}},
                        function (ret, err) { console.log('toast ' + JSON.stringify(ret)); });
                });
                """)).setup();

        // The toast is opened only inside the alert's callback, so at this point the alert is the
        // only dialog.
        Dialog alert = ShadowDialog.getLatestDialog();
        assertTrue(alert.isShowing());
        assertEquals("Card", text(alert, R.id.titleText));
        assertEquals("Pay 5.00?", text(alert, R.id.contentText));
        assertEquals("Yes", text(alert, R.id.rightBtn));
        // The click calls the script callback with eventType "right"; that callback logs and then
        // opens the toast.
        alert.findViewById(R.id.rightBtn).performClick();
        assertEquals(List.of("alert {\"eventType\":\"right\"}"), console());

        Dialog toast = ShadowDialog.getLatestDialog();
        assertEquals("Paid", text(toast, R.id.msgText));
        // The OK button is clicked twice, and the transcript expects two toast lines, so the
        // callback is still reached on the second click.
        toast.findViewById(R.id.okBtn).performClick();
        toast.findViewById(R.id.okBtn).performClick();
        assertEquals(List.of("alert {\"eventType\":\"right\"}", "toast {\"eventType\":\"ok\"}",
                "toast {\"eventType\":\"ok\"}"), console());
    }

    /**
     * Every URL is intercepted here: the URL is recorded in asked, and true is returned, which the
     * test expects to stop the page from loading.
     */
    public static class TakingActivity extends CreditCardActivity {
        /**
         * Static because Robolectric creates the activity instance, so the test can't reach it to
         * read a field.
         */
        static String asked;

        @Override
        protected boolean shouldOverrideUrlLoading(WebViewProvider view, String url) {
            asked = url;
            return true;
        }
    }

    @Test
    public void aUrlTheActivityTakesIsNotLoaded() throws Exception {
        Intent intent = pageIntent(folder, "console.log('loaded');");
        // Cleared first so that a value left over from an earlier run can't satisfy the assertion
        // below.
        TakingActivity.asked = null;
        // setClass retargets the same intent to the subclass and keeps its EXTRA_URL.
        Robolectric.buildActivity(TakingActivity.class,
                intent.setClass(RuntimeEnvironment.getApplication(), TakingActivity.class)).setup();

        assertEquals(intent.getStringExtra(ExternalActivity.EXTRA_URL), TakingActivity.asked);
        // An empty console shows the script never ran, so returning true from the override
        // prevented the load.
        assertEquals(List.of(), console());
    }

    @Test
    public void unknownModuleOrMethodGivesTheScriptAnError() throws Exception {
        // Neither the unknown module nor the unknown method stops the script. Each callback gets a
        // null ret and a truthy err, and the following console.log still runs.
        Robolectric.buildActivity(CreditCardActivity.class, pageIntent(folder, """
                api.require('wallet').open({}, function (ret, err) { console.log('wallet ' + ret + ' ' + !!err); });
                api.require('dialog').fly({}, function (ret, err) { console.log('fly ' + ret + ' ' + !!err); });
                console.log('still running');
                """)).setup();

        assertEquals(List.of("wallet null true", "fly null true", "still running"), console());
    }

    private static void back(CreditCardActivity activity) {
        // A down event and then an up event form one complete back press.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void backReachesTheScriptsKeyEventUntilItIsRemovedAndLeavingDestroysThePage() throws Exception {
        ActivityController<CreditCardActivity> controller = Robolectric.buildActivity(CreditCardActivity.class, pageIntent(folder, """
                api.registerEventHandler({type: 9}, function (ret, err) {
                    console.log('back');
                    api.removeEventHandler({type: 9});
                });
                """)).setup();
        // The page view is captured before destroy so its state can still be checked after the
        // activity is gone.
        PageView frame = (PageView) page(controller.get()).getWebView();

        // The first press reaches the script's handler, which logs and removes itself, and the
        // activity keeps running.
        back(controller.get());
        assertEquals(List.of("back"), console());
        assertFalse(controller.get().isFinishing());

        // With the handler removed, the press falls through to default back handling, which
        // finishes the activity.
        back(controller.get());
        assertEquals(List.of("back"), console());
        assertTrue(controller.get().isFinishing());

        // Destroying the activity destroys the page and detaches it from its parent. A later
        // loadPage leaves the current URL empty.
        controller.destroy();
        assertTrue(frame.isDestroyed());
        assertEquals(null, frame.asView().getParent());
        frame.loadPage("file:///next.js", new LoadOptions());
        assertEquals("", frame.getCurrentUrl());
    }

    @Test
    public void aNewPlaceholderDropsTheOldPagesBackKey() throws Exception {
        ActivityController<CreditCardActivity> controller = Robolectric.buildActivity(CreditCardActivity.class, pageIntent(folder,
                "api.registerEventHandler({type: 9}, function (ret, err) { console.log('back'); });")).setup();
        ((PageView) page(controller.get()).getWebView()).loadPlaceholder("file:///next.js", null, false);

        // Loading a placeholder over the page drops the handler the old script registered, so this
        // press logs nothing and finishes the activity.
        back(controller.get());
        assertEquals(List.of(), console());
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void splashShowsAtStartAndGoesAfterItsTime() throws Exception {
        // With an empty script, the content view holds just the page and the splash above it.
        CreditCardActivity activity = Robolectric.buildActivity(CreditCardActivity.class, pageIntent(folder, "")).setup().get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertTrue(content.getChildAt(1) instanceof SplashView);

        // The splash is still present after 2900 ms and gone after another 1000 ms, so it is
        // removed somewhere between 2.9 and 3.9 seconds.
        ShadowLooper.idleMainLooper(2900, TimeUnit.MILLISECONDS);
        assertEquals(2, content.getChildCount());
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        assertEquals(1, content.getChildCount());
    }
}
