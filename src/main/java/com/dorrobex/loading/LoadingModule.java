/*
 * Shows loading overlays on top of the current window for script calls, in two independent kinds.
 * showLoading builds a full-screen mask with a spinning image centred on a given point, stores it
 * in viewsById under an increasing id that sendId reports back, and closeById later removes it by
 * that id. showFrameLoading builds one shared overlay that plays a frame-by-frame animation with
 * an optional cycling caption, keeping it in the maskLayout, frameAnimation, frameImage and timer
 * fields. hideLoading stops and removes that overlay and clears maskLayout, so the next
 * showFrameLoading call builds a new one.
 */
package com.dorrobex.loading;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.uzmap.pkg.uzcore.UZCoreUtil;
import com.uzmap.pkg.uzcore.UZResourcesIDFinder;
import com.uzmap.pkg.uzcore.UZWebView;
import com.uzmap.pkg.uzcore.uzmodule.UZModule;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;
import com.uzmap.pkg.uzkit.UZUtility;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoadingModule extends UZModule {
    /**
     * Holds each mask made by showLoading under the id sent to the script, until closeById takes
     * it out; frame overlays are never stored here.
     */
    @SuppressLint("UseSparseArrays")
    private HashMap<Integer, View> viewsById = new HashMap<Integer, View>();
    /**
     * Id for the next showLoading mask; starts at 0, grows by one per call and is never reused,
     * even after a close.
     */
    private int nextId = 0;
    /**
     * Counts caption timer ticks; taken modulo the content size to choose the caption, and reset
     * to 0 by hideLoading.
     */
    private int frameIndex = 0;
    /**
     * Screen size in pixels, read once when the module is created; half of each is the default
     * spinner centre.
     */
    private int screenWidth = DisplayUtils.getScreenWidth(context());
    private int screenHeight = DisplayUtils.getScreenHeight(context());

    /**
     * Frame overlay state shared by showFrameLoading and hideLoading; a non-null maskLayout means
     * an overlay is already built.
     */
    private AnimationDrawable frameAnimation;
    private RelativeLayout maskLayout;
    private ImageView frameImage;
    private Timer timer;

    public LoadingModule(UZWebView webView) {
        super(webView);
    }

    @SuppressLint("InlinedApi")
    public void jsmethod_showLoading(UZModuleContext moduleContext) {
        // The default centre is in pixels; a given "center" is read in dip, and a missing x or y
        // falls back to half the screen converted to dip, then everything is converted back to
        // pixels.
        int x = screenWidth / 2;
        int y = screenHeight / 2;
        JSONObject centerObj = moduleContext.optJSONObject("center");
        if (centerObj != null) {
            x = UZUtility.dipToPix(centerObj.optInt("x",
                    UZCoreUtil.pixToDip(screenWidth / 2)));
            y = UZUtility.dipToPix(centerObj.optInt("y",
                    UZCoreUtil.pixToDip(screenHeight / 2)));
        }

        // Size is given in dip (default 30) and becomes the pixel side of a square spinner.
        int size = UZUtility.dipToPix(moduleContext.optInt("size", 30));
        String fixedOn = moduleContext.optString("fixedOn");
        boolean fixed = moduleContext.optBoolean("fixed", true);

        RelativeLayout imgLayout = new RelativeLayout(context());
        ImageView image = new ImageView(context());
        image.setImageResource(UZResourcesIDFinder.getResDrawableID("flower"));
        // Rotates about its own centre from 0 to 359 degrees every 800 ms, forever; the linear
        // interpolator keeps the speed even so the loop shows no jump.
        RotateAnimation rotate = new RotateAnimation(0f, 359f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        LinearInterpolator linearInterpolator = new LinearInterpolator();
        rotate.setInterpolator(linearInterpolator);
        rotate.setRepeatCount(RotateAnimation.INFINITE);
        rotate.setDuration(800);
        image.startAnimation(rotate);
        RelativeLayout.LayoutParams imgParams = new RelativeLayout.LayoutParams(size, size);
        image.setLayoutParams(imgParams);
        imgLayout.addView(image);
        RelativeLayout.LayoutParams imgLayoutParams = new RelativeLayout.LayoutParams(size, size);
        // Offsets by half the size so the square's centre lands on (x, y): with x = 540 and size =
        // 90, leftMargin is 495.
        imgLayoutParams.leftMargin = x - size / 2;
        imgLayoutParams.topMargin = y - size / 2;
        imgLayout.setLayoutParams(imgLayoutParams);

        // This local mask shadows the field of the same name, so showLoading never touches the
        // frame overlay state.
        RelativeLayout maskLayout = new RelativeLayout(context());
        RelativeLayout.LayoutParams maskParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        maskLayout.addView(imgLayout);
        // A clickable view consumes the touches it receives, so only a "mask" value makes the
        // overlay block input to what lies beneath.
        if(moduleContext.isNull("mask")){
            maskLayout.setClickable(false);
        }else{
            maskLayout.setClickable(true);
        }
        // Without a mask the background is fully transparent.
        String mask = moduleContext.optString("mask", "rgba(0,0,0,0)");
        maskLayout.setBackgroundColor(UZUtility.parseCssColor(mask));
        insertViewToCurWindow(maskLayout, maskParams, fixedOn, fixed);
        // Stores the mask, reports its id, then increments, so each call gets a distinct id.
        viewsById.put(nextId, maskLayout);
        sendId(moduleContext, nextId);
        nextId++;
    }

    /**
     * Reports {"id": n} to the script through the success callback.
     */
    public void sendId(UZModuleContext moduleContext, int id){
        JSONObject ret = new JSONObject();
        try {
            ret.put("id", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        moduleContext.success(ret, false);
    }

    public void jsmethod_showFrameLoading(UZModuleContext moduleContext){

        // Rect w and h are in dip; without a rect both stay 0.
        int maskW = 0, maskH = 0;
        JSONObject rect = moduleContext.optJSONObject("rect");
        if(rect != null){
            maskW = UZUtility.dipToPix(rect.optInt("w"));
            maskH = UZUtility.dipToPix(rect.optInt("h"));
        }

        // The whole build runs only when no frame overlay exists, so calling again while one is
        // shown does nothing and sends no callback.
        if(maskLayout == null) {
            maskLayout = new RelativeLayout(context());
            RelativeLayout.LayoutParams maskParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            if (moduleContext.isNull("mask")) {
                maskLayout.setClickable(false);
            } else {
                maskLayout.setClickable(true);
            }
            String mask = moduleContext.optString("mask", "rgba(0,0,0,0)");
            maskLayout.setBackgroundColor(UZUtility.parseCssColor(mask));

            // The inner box is sized from rect and centred in the mask.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(maskW, maskH);
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            RelativeLayout imgLayout = new RelativeLayout(context());
            imgLayout.setLayoutParams(layoutParams);
            maskLayout.addView(imgLayout);
            insertViewToCurWindow(maskLayout, maskParams);

            String bg = "rgba(0,0,0,0.5)";
            int corner = UZUtility.dipToPix(5);
            int interval = 50;
            int frameW = UZUtility.dipToPix(45);
            int frameH = UZUtility.dipToPix(45);
            String color = "#000";
            int txtSize = 12;
            JSONObject styles = moduleContext.optJSONObject("styles");
            if (styles != null) {
                // Values missing from styles keep the defaults above.
                bg = styles.optString("bg", bg);
                // Corner radius is read in dip, 5 by default.
                corner = UZUtility.dipToPix(styles.optInt("corner", 5));
                interval = styles.optInt("interval", interval);
                JSONObject frame = styles.optJSONObject("frame");
                if (frame != null) {
                    frameW = UZUtility.dipToPix(frame.optInt("w", 45));
                    frameH = UZUtility.dipToPix(frame.optInt("h", 45));
                }
                JSONObject txt = styles.optJSONObject("text");
                if (txt != null) {
                    color = txt.optString("color", color);
                    txtSize = txt.optInt("size", txtSize);
                }
            }

            // Holds script-supplied frames; stays empty when the bundled frames are used, so the
            // caption timer then sets no text.
            final ArrayList<FrameItem> list = new ArrayList<FrameItem>();
            frameAnimation = new AnimationDrawable();

            String[] keyframes = {"keyframe1", "keyframe2", "keyframe3", "keyframe4", "keyframe5", "keyframe6", "keyframe7",
                    "keyframe8", "keyframe9", "keyframe10", "keyframe11", "keyframe12", "keyframe13", "keyframe14", "keyframe15",
                    "keyframe16", "keyframe17", "keyframe18", "keyframe19", "keyframe20", "keyframe21", "keyframe22", "keyframe23", "keyframe24",
                    "keyframe25", "keyframe26"};
            // Becomes true once any content item has non-empty text; decides later whether the
            // caption view is shown.
            boolean isTextEnable = false;
            JSONArray array = moduleContext.optJSONArray("content");
            if(array != null){
                for(int i = 0; i < array.length(); i++){
                    JSONObject obj = array.optJSONObject(i);
                    FrameItem item = new FrameItem();
                    item.frame = obj.optString("frame");
                    item.text = obj.optString("text");
                    if (!TextUtils.isEmpty(item.text)) {
                        isTextEnable = true;
                    }
                    list.add(item);
                }
            }else {
                // No custom content: use the bundled keyframe drawables
                for (int i = 0; i < keyframes.length; i++) {
                    // Each of the 26 bundled drawables becomes one frame lasting interval ms.
                    Bitmap bmp = BitmapFactory.decodeResource(context().getResources(), UZResourcesIDFinder.getResDrawableID(keyframes[i]));
                    BitmapDrawable drawable = new BitmapDrawable(bmp);
                    frameAnimation.addFrame(drawable, interval);
                }
            }

            // Content frames are added in array order, each lasting interval ms.
            for(int i = 0; i < list.size(); i++){
                String path = moduleContext.makeRealPath(list.get(i).frame);
                Bitmap bitmap = UZUtility.getLocalImage(moduleContext.makeRealPath(path));
                BitmapDrawable drawable = new BitmapDrawable(bitmap);
                frameAnimation.addFrame(drawable, interval);
            }
            // Not one-shot, so the animation loops until hideLoading stops it.
            frameAnimation.setOneShot(false);

            // "bg" may be either an image path or a CSS color
            Bitmap localImage = UZUtility.getLocalImage(moduleContext.makeRealPath(bg));
            if(localImage != null) {
                imgLayout.setBackgroundDrawable(new BitmapDrawable(context().getResources(), DisplayUtils.roundBitmap(localImage, corner)));
            }else{
                imgLayout.setBackgroundDrawable(DisplayUtils.createRoundedDrawable(corner, UZUtility.parseCssColor(bg)));
            }

            int resLayoutID = UZResourcesIDFinder.getResLayoutID("uiloading_keyframe_layout");
            // The inflated layout supplies the image and caption views, found by the ids
            // frameAnimImage and frameAnimText.
            View keyframeView = View.inflate(context(), resLayoutID, null);
            frameImage = (ImageView) keyframeView.findViewById(UZResourcesIDFinder.getResIdID("frameAnimImage"));
            frameImage.setImageDrawable(frameAnimation);
            frameAnimation.start();
            final TextView frameText = (TextView) keyframeView.findViewById(UZResourcesIDFinder.getResIdID("frameAnimText"));
            frameText.setTextSize(txtSize);
            frameText.setTextColor(UZUtility.parseCssColor(color));
            // Captions are hidden entirely when no item has text.
            if (!isTextEnable) {
                frameText.setVisibility(View.GONE);
            }
            // Cycle the caption text through the content items on each frame interval
            timer = new Timer();
            timer.scheduleAtFixedRate(new TimerTask() {
                @Override
                public void run() {
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            if (list.size() > 0) {
                                frameText.setText(list.get(frameIndex % list.size()).text);
                            }
                            frameIndex++;
                        }
                    });
                }
            }, 0, interval);

            // Frame image size comes from styles.frame in dip, 45 by 45 by default.
            LinearLayout.LayoutParams imgParams = new LinearLayout.LayoutParams(frameW, frameH);
            frameImage.setLayoutParams(imgParams);
            RelativeLayout.LayoutParams frameParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            frameParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            keyframeView.setLayoutParams(frameParams);
            imgLayout.addView(keyframeView);
        }
    }

    public void jsmethod_closeById(UZModuleContext moduleContext){
        // A missing id reads as 0, the id of the first showLoading mask.
        int id = moduleContext.optInt("id");
        // A closed view leaves the map, so closing it again or an unknown id yields null.
        View view = viewsById.remove(id);
        removeViewFromCurWindow(view);
    }

    /**
     * Tears down only the frame overlay; masks made by showLoading stay until closeById.
     */
    public void jsmethod_hideLoading(UZModuleContext moduleContext){
        if(frameAnimation != null){
            // Stops the looping animation and cancels the caption timer before the view is
            // removed.
            frameAnimation.stop();
        }
        if(timer != null){
            timer.cancel();
        }
        removeViewFromCurWindow(maskLayout);
        // Clearing the field lets the next showFrameLoading call build a fresh overlay.
        maskLayout = null;
        // Resetting the counter makes the next overlay start from the first caption.
        frameIndex = 0;
    }

    /**
     * One content entry from the script: the frame image path as given, and its caption, which is
     * an empty string when "text" is absent.
     */
    public class FrameItem{
        public String frame;
        public String text;
    }
}
