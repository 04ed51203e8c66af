/*
 * Turns a notification request's JSON into fields: the notify and alarm objects, a sound
 * reference, a vibration pattern and a light flag, all parsed once by the constructor. The has
 * methods and getters then read back from those objects. The getters return an empty string or
 * false when notify is absent, so callers need no null checks of their own.
 */
package com.uzmap.pkg.uzcore.uzmodule.context;

import com.uzmap.pkg.uzcore.json.JsonBundle;
import com.uzmap.pkg.uzcore.json.ModuleHost;
import com.uzmap.pkg.uzcore.storage.AssetUtil;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import org.json.JSONObject;

public final class NotifyContext extends UZModuleContext {

    public JSONObject notify;
    public JSONObject alarm;

    public String sound;

    public long[] vibratePattern;

    public boolean light;

    public NotifyContext(String json, ModuleHost host) {
        super(json, host);
        parseOptions();
    }

    /**
     * The literal "default" passes through untouched; any other name is handed to AssetUtil to
     * become an asset URL for this context.
     */
    private String resolveResource(String input) {
        if ("default".equals(input)) {
            return input;
        }
        return AssetUtil.getAssetUrl(getContext(), input);
    }

    protected void parseOptions() {
        if (empty()) {
            return;
        }

        notify = optJSONObject("notify");
        alarm = optJSONObject("alarm");
        sound = optString("sound", null);
        light = optBoolean("light");

        // For {"vibrate":[0,200]} the size is 2 and the pattern is copied as [0,200].
        JsonBundle vibrate = optJSONBundle("vibrate");
        int size = 0;
        if (vibrate != null) {
            size = vibrate.size();
        }
        // A "vibrate" array gives its pattern; true gets a fixed 100/500 ms pattern instead.
        if (size > 0) {
            vibratePattern = new long[size];
            for (int i = 0; i < size; i++) {
                vibratePattern[i] = vibrate.getLong(i);
            }
        } else if (optBoolean("vibrate")) {
            vibratePattern = new long[]{100, 500, 100, 500};
        }

        // A notify with no sound gets "default", so {"notify":{}} ends with sound "default". An
        // explicit sound is resolved, and with neither notify nor sound the field stays null.
        if (notify != null && sound == null) {
            sound = "default";
        } else if (sound != null) {
            sound = resolveResource(sound);
        }
    }

    public boolean hasNotify() {
        return notify != null;
    }

    public boolean hasAlarm() {
        return alarm != null;
    }

    public String getTitle() {
        if (notify != null) {
            return notify.optString("title");
        }
        return "";
    }

    public String getContent() {
        if (notify != null) {
            return notify.optString("content");
        }
        return "";
    }

    public String getExtra() {
        if (notify != null) {
            return notify.optString("extra");
        }
        return "";
    }

    public boolean isUpdateCurrent() {
        if (notify != null) {
            return notify.optBoolean("updateCurrent");
        }
        return false;
    }

}
