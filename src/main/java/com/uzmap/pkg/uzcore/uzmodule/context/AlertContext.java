/*
 * Reads alert options (title, text, modal flag, style, animation type) from a module call's JSON
 * into public fields, once, from the constructor. A missing title or text falls back to the
 * PageStatus defaults, the text default being the head and tail joined.
 */
package com.uzmap.pkg.uzcore.uzmodule.context;

import com.uzmap.pkg.uzcore.PageStatus;
import com.uzmap.pkg.uzcore.json.ModuleHost;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;
import com.uzmap.pkg.uzcore.uzmodule.parser.EnumParser;

public class AlertContext extends UZModuleContext {

    public String title;
    public String text;

    public boolean modal;

    public int style;
    public int animationType;

    public AlertContext(String json, ModuleHost host) {
        super(json, host);
        parseOptions();
    }

    protected void parseOptions() {
        // With no options at all the same defaults are set directly, and style keeps its Java
        // default of 0.
        if (empty()) {
            title = PageStatus.defaultTitle;
            text = PageStatus.defaultTextHead + PageStatus.defaultTextTail;
            modal = true;
            animationType = 2;
            return;
        }

        style = optInt("style");
        title = !isNull("title") ? optString("title") : PageStatus.defaultTitle;
        text = !isNull("text") ? optString("text") : PageStatus.defaultTextHead + PageStatus.defaultTextTail;

        modal = optBoolean("modal", true);
        animationType = EnumParser.parse(optString("animationType"), 2);
    }
}
