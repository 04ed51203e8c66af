/*
 * Parses a rectangle request: an id plus x, y, w and h strings. Each string is converted to
 * integer pixels by UZCoreUtil.parseCssPixel and stored in left, top, width and height.
 */
package com.uzmap.pkg.uzcore.uzmodule.context;

import com.uzmap.pkg.uzcore.UZCoreUtil;
import com.uzmap.pkg.uzcore.json.ModuleHost;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

public class RectContext extends UZModuleContext {

    public String id;
    public int left;
    public int top;
    public int width;
    public int height;

    public RectContext(String json, ModuleHost host) {
        super(json, host);
        parseOptions();
    }

    private void parseOptions() {
        // With no options every field keeps its Java default: a null id and zero for all four
        // sizes.
        if (empty()) {
            return;
        }

        id = optString("id");
        String sx = optString("x");
        String sy = optString("y");
        String sw = optString("w");
        String sh = optString("h");

        left = UZCoreUtil.parseCssPixel(sx);
        top = UZCoreUtil.parseCssPixel(sy);
        width = UZCoreUtil.parseCssPixel(sw);
        height = UZCoreUtil.parseCssPixel(sh);

    }

}
