package com.uzmap.pkg.uzcore.json;

import java.lang.reflect.Proxy;
import java.util.function.BiConsumer;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

/**
 * Tests' page host: answers the app, PAGE as its URL and true to each callback, which it hands to
 * the recorder as (id, result); every other call gives its type's default.
 */
public final class TestHosts {

    public static final String PAGE = "file:///android_asset/widget/html/main.html";

    public static <T> T page(Class<T> type, BiConsumer<Object, JSONObject> recorder) {
        // Built as a dynamic proxy, so type must be an interface.
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            switch (method.getName()) {
                case "getCurrentUrl":
                    return PAGE;
                case "getContext":
                    return RuntimeEnvironment.getApplication();
                case "invokeCallback":
                    // args[1] is cast to JSONObject, so a callback result of any other type throws
                    // here.
                    recorder.accept(args[0], (JSONObject) args[1]);
                    return true;
                default:
                    Class<?> r = method.getReturnType();
                    // A proxy may not return null for a primitive, so boolean and int get false
                    // and 0.
                    return r == boolean.class ? false : r == int.class ? 0 : null;
            }
        }));
    }
}
