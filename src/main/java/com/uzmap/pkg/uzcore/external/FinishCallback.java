/*
 * A one-method callback that takes no arguments and returns nothing.
 */
package com.uzmap.pkg.uzcore.external;

public interface FinishCallback {

    void onFinish();
}
