// Stand-in of the outside script engine (com.dorrobex.mixcore), not its code: the native side a
// script's api and module calls go to.
package com.dorrobex.mixcore.modules;

public abstract class APICallHandler {

    public abstract Object onModuleAttrCall(String module, String attr);

    public abstract Object onModuleMethodCall(String module, String method, APIArguments args);

    public abstract void onModuleError(String module, String message);

    public abstract Object onApiAttrCall(int attr);

    public abstract Object onApiMethodCall(int method, APIArguments args);

    /**
     * Non-null when the module is there.
     */
    public abstract Object requireModule(String module);

    public abstract void destroy();
}
