/*
 * Turns a page-move request into a TranslateAnimation. The dp offsets are converted to pixels
 * once, in the constructor, while duration and keepPosition are read from the options each time
 * they are asked for.
 */
package com.uzmap.pkg.uzcore.uzmodule.context;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.uzmap.pkg.uzcore.UZCoreUtil;
import com.uzmap.pkg.uzcore.json.ModuleHost;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import org.json.JSONObject;

/**
 * A page move: {"translation": {"x": dp, "y": dp}, "duration": ms, "keepPosition": true}.
 */
public class AnimationContext extends UZModuleContext {

    public int offsetX;
    public int offsetY;

    public AnimationContext(String json, ModuleHost host) {
        super(json, host);
        // With no "translation" object both offsets stay 0, so hasOffset() is false and the
        // animation does not move.
        JSONObject translation = optJSONObject("translation");
        if (translation != null) {
            offsetX = UZCoreUtil.dipToPix(translation.optInt("x"));
            offsetY = UZCoreUtil.dipToPix(translation.optInt("y"));
        }
    }

    public Animation createAnimation() {
        Animation animation = new TranslateAnimation(0, offsetX, 0, offsetY);
        // The duration is in milliseconds, and is 300 when the options give none.
        animation.setDuration(optLong("duration", 300));
        return animation;
    }

    public boolean keepPosition() {
        return optBoolean("keepPosition", true);
    }

    public boolean hasOffset() {
        return offsetX != 0 || offsetY != 0;
    }
}
