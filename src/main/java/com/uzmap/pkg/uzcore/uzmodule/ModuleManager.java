package com.uzmap.pkg.uzcore.uzmodule;

import android.util.Log;

import com.uzmap.pkg.uzcore.PageView;
import com.uzmap.pkg.uzcore.UZWebView;
import com.uzmap.pkg.uzcore.storage.AssetUtil;

import java.lang.reflect.Method;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The modules of one page. Their classes are listed in the asset uzmap/module.json as
 * [{"name": "dialog", "class": "com.x.DialogModule"}, ...]; each is made on its first call with
 * its (UZWebView) constructor, and a call of method m runs its public jsmethod_m(UZModuleContext).
 */
public class ModuleManager {

    /**
     * Shared by every module so each gets this page through its (UZWebView) constructor.
     */
    private final PageView page;
    private final HashMap<String, String> classes = new HashMap<>();
    private final HashMap<String, UZModule> modules = new HashMap<>();

    public ModuleManager(PageView page) {
        this.page = page;
    }

    public void init(boolean loaded, String pageUrl) {
        try {
            JSONArray list = new JSONArray(AssetUtil.readModuleJson(page.getContext()));
            for (int i = 0; i < list.length(); i++) {
                JSONObject entry = list.getJSONObject(i);
                // A later entry with the same name replaces the earlier class.
                classes.put(entry.getString("name"), entry.getString("class"));
            }
        } catch (Exception e) {
            // A missing or malformed list keeps any entries read before the failure; calls to
            // unlisted modules then fail in invoke.
            Log.w("ModuleManager", "no module list: " + e);
        }
    }

    /**
     * Returns what the method returns; an unknown module or method, or one that throws, gives null
     * and sends the context's callback the error.
     */
    public Object invoke(String moduleName, String methodName, UZModuleContext context) {
        try {
            UZModule module = modules.get(moduleName);
            if (module == null) {
                // An unlisted name has no class here, so this throws and the catch reports it.
                module = (UZModule) Class.forName(classes.get(moduleName))
                        .getConstructor(UZWebView.class).newInstance(page);
                // Cached only after construction succeeds, so a failed constructor is tried again
                // on the next call.
                modules.put(moduleName, module);
            }
            // getMethod finds public methods only, inherited ones included.
            Method method = module.getClass().getMethod("jsmethod_" + methodName, UZModuleContext.class);
            // An exception from the method arrives wrapped in InvocationTargetException, and that
            // wrapper is what the error text names.
            return method.invoke(module, context);
        } catch (Exception e) {
            String error = moduleName + "." + methodName + ": " + e;
            Log.w("ModuleManager", error);
            context.error(error);
            return null;
        }
    }

    /**
     * The script engine reaches modules itself (api.require), so a page script needs no glue.
     */
    public String getScript(String content) {
        // Content goes back unchanged.
        return content;
    }

    /**
     * A new page gets new module instances.
     */
    public void reset() {
        // Instances go; the class list stays for the next page.
        modules.clear();
    }

    public void destroy() {
        reset();
        classes.clear();
    }
}
