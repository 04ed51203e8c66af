/*
 * Opens a blank Robolectric activity and a ModuleManager over a FrameWebView, then invokes each
 * dialog method by name with JSON options plus cbId 1. Views in the shown dialog are found by
 * resource-id name. A test ModuleHost records every callback result as a string in results, so the
 * last entry is the answer to the most recent tap. The show helper idles the main looper before
 * reading ShadowDialog's latest dialog, so dialogs that are posted rather than shown at once are
 * still caught.
 */
package com.dorrobex.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.uzmap.pkg.uzcore.UZResourcesIDFinder;
import com.uzmap.pkg.uzcore.json.ModuleHost;
import com.uzmap.pkg.uzcore.json.TestHosts;
import com.uzmap.pkg.uzcore.uzmodule.ModuleManager;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;
import com.uzmap.pkg.uzkit.UZUtility;
import com.uzmap.pkg.web.FrameWebView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Each DialogModule method as a page calls it: through the page's module registry, with options
 * and a callback; the dialog shows the texts and rows given and its taps answer the callback.
 */
@RunWith(RobolectricTestRunner.class)
public class DialogModuleTest {

    /**
     * Left open on purpose: callers close texts themselves, after adding keys such as hintText or
     * placeholder. The options use unquoted keys and single quotes, which org.json's parser
     * accepts.
     */
    private static final String TEXTS = "texts: {title: 'Title', content: 'Body', leftBtnTitle: 'No', rightBtnTitle: 'Yes'";
    private static final String BUTTONS = "left: {}, right: {}";

    /**
     * Callback results in arrival order; the list is never cleared, so helpers read its last
     * entry.
     */
    private final List<String> results = new ArrayList<>();
    private Activity activity;
    private ModuleManager modules;
    private ModuleHost host;

    @Before
    public void openPage() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        modules = new ModuleManager(new FrameWebView(0, activity, null));
        modules.init(false, null);
        // The lambda ignores the callback id and keeps only String.valueOf of the result.
        host = TestHosts.page(ModuleHost.class, (id, result) -> results.add(String.valueOf(result)));
    }

    /** Calls dialog.method with the options and returns the dialog it shows. */
    private Dialog show(String method, String options) throws Exception {
        // The previous latest dialog is remembered so assertNotSame can prove this call showed a
        // new dialog and did not reuse the last one.
        Dialog before = ShadowDialog.getLatestDialog();
        JSONObject json = new JSONObject(options).put("cbId", 1);
        modules.invoke("dialog", method, new UZModuleContext(json.toString(), host));
        // Idling for 100 ms runs whatever the method posted to the main looper, delayed posts up
        // to that time included, before the dialog is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotSame(method, before, dialog);
        assertTrue(method, dialog.isShowing());
        return dialog;
    }

    private static <T extends View> T view(Dialog dialog, String id) {
        // Ids are looked up by name through UZResourcesIDFinder; a view missing from the dialog
        // comes back as null.
        return dialog.findViewById(UZResourcesIDFinder.getResIdID(id));
    }

    private static String text(Dialog dialog, String id) {
        // Searches from the window's decor view, so a view anywhere in the dialog window is found.
        return text(dialog.getWindow().getDecorView(), id);
    }

    /** The text of the view with this id inside parent. */
    private static String text(View parent, String id) {
        return ((TextView) parent.findViewById(UZResourcesIDFinder.getResIdID(id))).getText().toString();
    }

    /** Taps the view and returns the JSON the callback got. */
    private String tap(View view) {
        view.performClick();
        // Relies on the click delivering its callback at once; if it sent nothing, this returns
        // the previous result, or throws when results is empty.
        return results.get(results.size() - 1);
    }

    private String tap(Dialog dialog, String id) {
        return tap(view(dialog, id));
    }

    /** Taps the shown row i of the laid-out list or grid. */
    private String tapRow(Dialog dialog, String id, int i) {
        AbsListView list = view(dialog, id);
        // At least two children shows the list has been laid out and has rows to click.
        assertTrue(list.getChildCount() >= 2);
        // Child index i doubles as adapter position and id, which matches only while the list is
        // scrolled to the top.
        list.performItemClick(list.getChildAt(i), i, i);
        return results.get(results.size() - 1);
    }

    /** {"eventType": type} */
    private static String event(String type) {
        return "{\"eventType\":\"" + type + "\"}";
    }

    @Test
    public void buttonDialogsShowTheirTextsAndAnswerTheirButtons() throws Exception {
        String[][] cases = {
                // method, options, then per check: a text view, its text, a button, what it sends
                {"showAlert", "{" + TEXTS + "}, styles: {" + BUTTONS + "}}", "titleText", "Title", "leftBtn", event("left"),
                        "contentText", "Body", "rightBtn", event("right")},
                {"showList", "{texts: {mainText: 'Main', leftTitle: 'No', rightTitle: 'Yes'}, styles: {" + BUTTONS + "}}",
                        "mainText", "Main", "rightBtn", event("right")},
                {"showDatePicker", "{rect: {}, texts: {cancel: 'Close'}, styles: {image: {}, cancel: {}}}",
                        "bottomBtn", "Close", "bottomBtn", event("cancel")},
                {"showDatePicker", "{rect: {}, styles: {image: {}}}", "bottomBtn", "", "showImage", event("image")},
                {"showSlider", "{texts: {title: 'Page'}, path: 'widget://html/a.html'}", "dialogTitleTxt", "Page", "left", event("left")},
                {"showToast", "{msg: {content: 'Saved'}, styles: {okBtn: {}}}", "msgText", "Saved", "okBtn", event("ok")},
        };
        for (String[] c : cases) {
            Dialog dialog = show(c[0], c[1]);
            // k walks the groups of four that follow the method and its options: showAlert has two
            // groups and every other case one.
            for (int k = 2; k < c.length; k += 4) {
                assertEquals(c[0], c[k + 1], text(dialog, c[k]));
                assertEquals(c[0], c[k + 3], tap(dialog, c[k + 2]));
            }
        }
    }

    @Test
    public void secondShowReplacesTheFirstAndCloseDialogClosesIt() throws Exception {
        // maskBg sets a coloured mask behind the alert; this alert is kept open on back press.
        Dialog first = show("showAlert", "{" + TEXTS + "}, styles: {maskBg: '#80000000', " + BUTTONS + "}}");
        first.onBackPressed();
        assertTrue("not tapClose, so back keeps it", first.isShowing());
        // Opening a second dialog while the alert is up is expected to dismiss the alert, leaving
        // one dialog at a time.
        Dialog second = show("showWait", "{msg: {content: 'Sure?', leftBtnTitle: 'No', rightBtnTitle: 'Yes'}}");
        assertFalse(first.isShowing());
        assertEquals("Sure?", text(second, "msgText"));
        assertEquals(event("cancel"), tap(second, "cancelBtn"));
        assertEquals(event("ok"), tap(second, "okBtn"));

        // closeDialog gets no cbId and must dismiss whichever dialog is current.
        modules.invoke("dialog", "closeDialog", new UZModuleContext("{}", host));
        assertFalse(second.isShowing());
    }

    @Test
    public void showConfirmAnswersCellAndOkAndRecoloursThePickedRow() throws Exception {
        // Eight options, enough for the list to scroll in the later checks; cell text is black,
        // and red once picked.
        Dialog dialog = show("showConfirm", "{texts: {title: 'Pick', content: 'Which?', okBtnTitle: 'OK'}, styles: {title: {}, ok: {},"
                + " cell: {text: {color: '#000000', selectedColor: '#ff0000'}}}, optionDatas: [{text: '0'}, {text: '1'}, {text: '2'},"
                + " {text: '3'}, {text: '4'}, {text: '5'}, {text: '6'}, {text: '7'}]}");
        assertEquals("Pick", text(dialog, "titleText"));
        // Tapping row 1 sends a cell event carrying index 1.
        assertEquals("{\"eventType\":\"cell\",\"index\":1}", tapRow(dialog, "sceneList", 1));
        assertEquals(event("ok"), tap(dialog, "okBtn"));

        ListView list = view(dialog, "sceneList");
        // Scrolling to position 3 and idling lays the list out again, so child indexes no longer
        // equal adapter positions.
        list.setSelection(3);
        shadowOf(Looper.getMainLooper()).idle();
        int first = list.getFirstVisiblePosition();
        assertTrue("scrolled", first > 0);
        // Child 1 now shows position first + 1, and that position is passed as both position and
        // id.
        list.performItemClick(list.getChildAt(1), first + 1, first + 1);
        for (int i = 0; i < 2; i++) {
            TextView row = list.getChildAt(i).findViewById(UZResourcesIDFinder.getResIdID("item_text"));
            // #ff0000 and #000000 parse to the opaque values 0xffff0000 and 0xff000000; only the
            // clicked child may be red.
            assertEquals(i == 1 ? 0xffff0000 : 0xff000000, row.getCurrentTextColor());
        }
        list.setSelection(0);
        shadowOf(Looper.getMainLooper()).idle();
        // After scrolling back, child index equals position, so the only red row must be at first
        // + 1: the colour follows the picked position as row views are reused.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView row = list.getChildAt(i).findViewById(UZResourcesIDFinder.getResIdID("item_text"));
            assertEquals(i == first + 1 ? 0xffff0000 : 0xff000000, row.getCurrentTextColor());
        }
    }

    @Test
    public void inputDialogsSendTheTypedText() throws Exception {
        // showProgress with a box width of 250 and a content bottom margin of 9; both are given in
        // dp and checked in pixels through dipToPix.
        Dialog progress = show("showProgress", "{" + TEXTS + ", hintText: 'name'}, styles: {maskBg: '#80000000', w: 250, h: 100,"
                + " content: {marginT: 5, marginB: 9}, title: {}, " + BUTTONS + "}}");
        assertEquals("Title", text(progress, "titleText"));
        // The mask is the first child of the content frame, and the dialog box is the mask's first
        // child.
        ViewGroup mask = (ViewGroup) ((ViewGroup) progress.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(UZUtility.dipToPix(250), mask.getChildAt(0).getLayoutParams().width);
        assertEquals(UZUtility.dipToPix(9), ((ViewGroup.MarginLayoutParams) view(progress, "contentText").getLayoutParams()).bottomMargin);
        ((EditText) view(progress, "titleInput")).setText("Ann");
        assertEquals("{\"eventType\":\"right\",\"text\":\"Ann\"}", tap(progress, "rightBtn"));

        for (String method : new String[]{"showLoading", "showPanel"}) {
            // The same options for both methods: keyboardType 'forbid', a 3 dp horizontal line and
            // a 4 dp vertical line.
            Dialog dialog = show(method, "{keyboardType: 'forbid', " + TEXTS + ", placeholder: 'name'},"
                    + " styles: {horizontalLine: {height: 3}, verticalLine: {width: 4}}}");
            assertEquals("Title", text(dialog, "dialogTitle"));
            assertEquals(UZUtility.dipToPix(3), view(dialog, "btnTopDivider").getLayoutParams().height);
            assertEquals(UZUtility.dipToPix(4), view(dialog, "btnBetweenDivider").getLayoutParams().width);
            EditText input = view(dialog, "inputEdit");
            input.setText("abcdefgh");
            // Inserting é at index 2 is expected to be refused, so the text stays abcdefgh.
            input.getText().insert(2, "\u00e9");
            assertEquals(method, "abcdefgh", input.getText().toString());
            input.setText("Bo");
            // The left button sends the typed text too, not only the right one.
            assertEquals(method, "{\"eventType\":\"left\",\"text\":\"Bo\"}", tap(dialog, "leftBtn"));
        }
    }

    @Test
    public void showTextInputAnswersTheButtonIndex() throws Exception {
        Dialog dialog = show("showTextInput", "{animation: true, texts: {title: 'Title', content: 'Body', buttons: [{text: 'A'}, {text: 'B'}]},"
                + " styles: {buttons: [{}, {}]}}");
        // The non-zero check keeps a missing style, id 0, from matching a window that has no
        // animation.
        int animation = UZResourcesIDFinder.getResStyleID("dialogWindowAnim");
        assertTrue(animation != 0 && animation == dialog.getWindow().getAttributes().windowAnimations);
        assertEquals("Title", text(dialog, "titleText"));
        ViewGroup buttons = view(dialog, "bottomBtns");
        assertEquals("B", ((TextView) buttons.getChildAt(1)).getText().toString());
        // The button's callback carries only its index.
        assertEquals("{\"index\":1}", tap(buttons.getChildAt(1)));

        // Two button texts but only one style entry: the checks expect a single button with the
        // first text, and colour 0xff007fff when its style sets none.
        buttons = view(show("showTextInput", "{texts: {buttons: [{text: 'A'}, {text: 'B'}]}, styles: {buttons: [{}]}}"), "bottomBtns");
        assertEquals(1, buttons.getChildCount());
        assertEquals("A", ((TextView) buttons.getChildAt(0)).getText().toString());
        assertEquals(0xff007fff, ((TextView) buttons.getChildAt(0)).getCurrentTextColor());
    }

    @Test
    public void showCheckboxShowsARowPerItem() throws Exception {
        Dialog dialog = show("showCheckbox", "{texts: {mainTitle: 'Plan', subTitle: 'Today', content: [{text: 'run'}, {text: 'swim'}],"
                + " btnTitle: 'OK'}, styles: {content: [{}, {}], ok: {}}}");
        assertEquals("Plan", text(dialog, "titleText"));
        // Each content item is expected to give one row, whose first child is its text view.
        ViewGroup rows = view(dialog, "contentsLayout");
        assertEquals(2, rows.getChildCount());
        assertEquals("swim", ((TextView) ((ViewGroup) rows.getChildAt(1)).getChildAt(0)).getText().toString());
        assertEquals(event("ok"), tap(dialog, "okBtn"));
    }

    @Test
    public void showRadioListsItsPairs() throws Exception {
        Dialog dialog = show("showRadio", "{rect: {}, texts: {title: 'Bill', cancel: 'Close'},"
                + " items: [{key: 'tea', value: '2'}, {key: 'cake', value: '5'}], styles: {}}");
        assertEquals("Bill", text(dialog, "titleText"));
        AbsListView list = view(dialog, "receiptList");
        // The second row's keyText holds the second item's key.
        assertEquals("cake", text(list.getChildAt(1), "keyText"));
        // In showRadio the okBtn sends the cancel event.
        assertEquals(event("cancel"), tap(dialog, "okBtn"));
    }

    @Test
    public void showImagePickerAnswersTheTappedIcon() throws Exception {
        Dialog dialog = show("showImagePicker", "{rect: {}, texts: {title: 'Title', content: 'Body'},"
                + " buttons: [{text: 'cam'}, {text: 'roll'}], styles: {buttons: [{}, {}]}}");
        assertEquals("Title", text(dialog, "titleText"));
        assertEquals("Body", text(dialog, "contentText"));
        ViewGroup row = view(dialog, "bottomBtnsLayout");
        assertEquals(2, row.getChildCount());
        assertEquals("roll", text(row.getChildAt(1), "itemText"));
        // The tap goes to the icon inside the second cell, and the callback sends that cell's
        // index.
        View icon = row.getChildAt(1).findViewById(UZResourcesIDFinder.getResIdID("itemImage"));
        assertEquals("{\"index\":1}", tap(icon));
    }

    @Test
    public void showTimePickerAnswersTheTappedCell() throws Exception {
        Dialog dialog = show("showTimePicker", "{rect: {}, items: [{text: 'a'}, {text: 'b'}, {text: 'c'}]}");
        // Row 2 of the grid is its third cell, whose text is 'c'.
        assertEquals("{\"index\":2}", tapRow(dialog, "shareGrid", 2));
        assertEquals("c", text(((ViewGroup) view(dialog, "shareGrid")).getChildAt(2), "itemText"));
    }

    @Test
    public void menusAnswerItemAndCancel() throws Exception {
        Dialog menu = show("showActionMenu", "{rect: {}, texts: {cancel: 'Cancel'}, items: [{text: 'a'}, {text: 'b'}]}");
        ViewGroup items = view(menu, "bottomLayout");
        assertEquals(2, items.getChildCount());
        assertEquals("b", text(items.getChildAt(1), "itemText"));
        assertEquals("Cancel", text(menu, "cancelBtn"));
        // A menu item sends its index with eventType click.
        assertEquals("{\"index\":1,\"eventType\":\"click\"}", tap(items.getChildAt(1)));
        assertEquals(event("cancel"), tap(menu, "cancelBtn"));

        // items is a list of rows, and indexes run on across rows: 'a' is 0, 'b' is 1, so 'c',
        // first in the second row, is 2.
        Dialog custom = show("showCustom", "{rect: {}, texts: {cancel: 'Cancel'}, items: [[{text: 'a'}, {text: 'b'}], [{text: 'c'}]]}");
        ViewGroup rows = view(custom, "scrollContainer");
        // Each row in scrollContainer has its own bottomLayout, so the second row's is looked up
        // within that row.
        ViewGroup second = ((ViewGroup) rows.getChildAt(1)).findViewById(UZResourcesIDFinder.getResIdID("bottomLayout"));
        assertEquals("c", text(second.getChildAt(0), "itemText"));
        assertEquals("Cancel", text(custom, "cancelBtn"));
        assertEquals("{\"index\":2,\"eventType\":\"click\"}", tap(second.getChildAt(0)));
    }

    @Test
    public void showInfoStepsTheAmount() throws Exception {
        // default sets the starting amount: add takes '1' to '2', and subtract takes '2.50' to
        // '2.49', keeping two decimals.
        Dialog dialog = show("showInfo", "{texts: {title: 'How many', default: '1'}}");
        assertEquals("How many", text(dialog, "dialogTitle"));
        EditText amount = view(dialog, "inputEdit");
        view(dialog, "addBtn").performClick();
        assertEquals("2", amount.getText().toString());
        amount.setText("2.50");
        view(dialog, "subtractBtn").performClick();
        assertEquals("2.49", amount.getText().toString());
        assertEquals("{\"eventType\":\"right\",\"amount\":\"2.49\"}", tap(dialog, "rightBtn"));

        // A seven-digit amount must step by 0.01 with no grouping or rounding: 1234567.89 becomes
        // 1234567.90.
        amount.setText("1234567.89");
        view(dialog, "addBtn").performClick();
        assertEquals("1234567.90", amount.getText().toString());
        Locale locale = Locale.getDefault();
        // With a German default locale the result must still use a dot, 2.50 to 2.51; the finally
        // restores the locale for other tests.
        Locale.setDefault(Locale.GERMANY);
        try {
            amount.setText("2.50");
            view(dialog, "addBtn").performClick();
            assertEquals("2.51", amount.getText().toString());
        } finally {
            Locale.setDefault(locale);
        }

        // Text that is not a number shows a 'format error' toast instead of stepping.
        amount.setText("x");
        view(dialog, "addBtn").performClick();
        assertEquals("format error", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void showRatingSendsEachRowsText() throws Exception {
        Dialog dialog = show("showRating", "{texts: {title: 'Rate', enter: 'OK'}, listTitles: ['food', 'room']}");
        assertEquals("Rate", text(dialog, "titleText"));
        AbsListView list = view(dialog, "centerList");
        assertEquals("room", text(list.getChildAt(1), "listTitleTv"));
        ((EditText) list.getChildAt(1).findViewById(UZResourcesIDFinder.getResIdID("listContentEdit"))).setText("5");
        // amounts holds each row's text in list order, with an empty string for a row left blank.
        assertEquals("{\"eventType\":\"enter\",\"amounts\":[\"\",\"5\"]}", tap(dialog, "enterBtn"));

        // With no listTitles there are no rows, so amounts is an empty array.
        assertEquals("{\"eventType\":\"enter\",\"amounts\":[]}", tap(show("showRating", "{texts: {enter: 'OK'}}"), "enterBtn"));
    }

    @Test
    public void showRatingKeepsEachRowsTextWhenScrolled() throws Exception {
        // Six rows, so setSelection(5) scrolls row 0 out of view.
        Dialog dialog = show("showRating", "{texts: {enter: 'OK'}, listTitles: ['a', 'b', 'c', 'd', 'e', 'f']}");
        ListView list = view(dialog, "centerList");
        ((EditText) list.getChildAt(0).findViewById(UZResourcesIDFinder.getResIdID("listContentEdit"))).setText("5");
        list.setSelection(5);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("scrolled", list.getFirstVisiblePosition() > 0);
        // Row 0's text is still sent after its view has scrolled away, so the amounts do not come
        // from the visible views alone.
        assertEquals("{\"eventType\":\"enter\",\"amounts\":[\"5\",\"\",\"\",\"\",\"\",\"\"]}", tap(dialog, "enterBtn"));
        list.setSelection(0);
        shadowOf(Looper.getMainLooper()).idle();
        // Back at the top, row 0 shows its text again, and row 1, possibly on a reused view, shows
        // an empty field.
        assertEquals("5", text(list.getChildAt(0), "listContentEdit"));
        assertEquals("", text(list.getChildAt(1), "listContentEdit"));
    }

}
