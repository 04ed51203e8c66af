package com.uzmap.pkg.web;

import android.webkit.ConsoleMessage;

import com.uzmap.pkg.uzcore.ScriptRequest;

/**
 * The native side of a JsFrame's script: module and api calls, attributes and console output.
 * Arguments come as the script engine's JSON text.
 */
public interface JsEngineHost extends ScriptRequest {

    Object getModuleAttr(String module, String attr);

    Object callModuleMethod(String module, String method, String argsJson);

    /**
     * The api is addressed by numeric ids for attributes and methods, while modules go by name.
     */
    Object getApiAttr(int attr);

    Object callApiMethod(int method, String argsJson);

    Object require(String module);

    void onConsoleMessage(ConsoleMessage message);
}
