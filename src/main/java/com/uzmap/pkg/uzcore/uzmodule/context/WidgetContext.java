/*
 * Reads a widget request's id, path, wgtParam, retData and silent options into fields during
 * construction. resolvePath must be called separately to rewrite the raw path against a given
 * widget. getRetDataJson parses retData again on every call rather than caching it.
 */
package com.uzmap.pkg.uzcore.uzmodule.context;

import com.uzmap.pkg.base.util.StringDecoder;
import com.uzmap.pkg.uzcore.UzPaths;
import com.uzmap.pkg.uzcore.json.ModuleHost;
import com.uzmap.pkg.uzcore.uzmodule.ParamMap;
import com.uzmap.pkg.uzkit.data.UZWidgetInfo;

import org.json.JSONObject;

public class WidgetContext extends ContextBase {

    public String widgetId;
    public String path;
    public String retData;
    public boolean silent;

    public ParamMap widgetParam;

    public WidgetContext(String json, ModuleHost host, boolean absolute) {
        super(json, host, absolute);
        parseOptions();
    }

    protected void parseOptions() {
        if (empty()) {
            return;
        }

        widgetId = optString("id", null);
        path = optString("path", null);
        String sParam = optString("wgtParam");
        widgetParam = new ParamMap(sParam);
        retData = optString("retData", null);
        silent = optBoolean("silent");
    }

    public void resolvePath(UZWidgetInfo widget) {
        if (StringDecoder.isEmpty(path)) {
            return;
        }
        path = UzPaths.resolveWidgetPath(path, widget);
    }

    /**
     * Returns a new empty object when retData is missing or is not valid JSON, so the result is
     * never null; a retData of {"a":1} parses to that object.
     */
    public JSONObject getRetDataJson() {
        JSONObject json = null;
        if (retData == null) {
            json = new JSONObject();
        } else {
            try {
                json = new JSONObject(retData);
            } catch (Exception e) {
            }
        }
        if (json != null) {
            return json;
        }
        return new JSONObject();
    }

}
