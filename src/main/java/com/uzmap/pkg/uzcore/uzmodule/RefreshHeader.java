package com.uzmap.pkg.uzcore.uzmodule;

import android.content.Context;
import android.view.View;

/**
 * The view above a page that follows a pull-to-refresh. A threshold or height of 0 or less leaves
 * the engine's default.
 */
public abstract class RefreshHeader {

    /**
     * DefaultRefreshHeader keeps the view made here and uses it in every other callback, so this
     * comes first.
     */
    public abstract View onCreateView(Context context);

    public abstract int getRefreshingThreshold(Context context);

    public abstract int getViewHeight(Context context);

    public abstract void onSetVisibility(int visibility);

    /**
     * The page's scrollY while pulled (0 or below).
     */
    public abstract void onScrollY(int scrollY);

    /**
     * 0 pull to refresh, 1 release to refresh.
     */
    public abstract void onStateChange(int state);

    public abstract void onRefresh();

    public abstract void onRelease();

    public abstract void onForceRefresh();

    /**
     * Called with the script's options, e.g. the "bgColor" DefaultRefreshHeader reads.
     */
    public abstract void onSetRefreshInfo(UZModuleContext options);
}
