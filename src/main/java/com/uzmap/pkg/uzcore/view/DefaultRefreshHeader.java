/*
 * Implements the refresh header as a single ProgressBar. It is made in onCreateView and kept in a
 * field that every other callback changes, so onCreateView has to run before them. The pull turns
 * it, the pull state sets its opacity, and refreshing switches it between determinate and
 * spinning.
 */
package com.uzmap.pkg.uzcore.view;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;

import com.uzmap.pkg.base.util.StringDecoder;
import com.uzmap.pkg.uzcore.uzmodule.RefreshHeader;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

/**
 * The built-in refresh header: a spinner that turns with the pull, dim until a release would
 * refresh, spinning while refreshing.
 */
public class DefaultRefreshHeader extends RefreshHeader {

    private ProgressBar spinner;

    /**
     * The header of a built-in mode ("default"); null for the others.
     */
    public static RefreshHeader create(String mode) {
        // equals is called on the literal, so a null mode gives null rather than throwing.
        return "default".equals(mode) ? new DefaultRefreshHeader() : null;
    }

    @Override
    public View onCreateView(Context context) {
        spinner = new ProgressBar(context);
        spinner.setIndeterminate(false);
        return spinner;
    }

    /**
     * Both the threshold and the height return 0, which leaves the engine's defaults in place.
     */
    @Override
    public int getRefreshingThreshold(Context context) {
        return 0;
    }

    @Override
    public int getViewHeight(Context context) {
        return 0;
    }

    @Override
    public void onSetVisibility(int visibility) {
        spinner.setVisibility(visibility);
    }

    @Override
    public void onScrollY(int scrollY) {
        // scrollY is 0 or negative while pulled, so negating it turns the spinner one degree per
        // pixel: a pull to -120 gives 120 degrees.
        spinner.setRotation(-scrollY);
    }

    @Override
    public void onStateChange(int state) {
        // State 1 (release to refresh) shows the spinner fully, while state 0 or any other value
        // dims it to half opacity.
        spinner.setAlpha(state == 1 ? 1f : 0.5f);
    }

    @Override
    public void onRefresh() {
        spinner.setIndeterminate(true);
    }

    @Override
    public void onRelease() {
        spinner.setIndeterminate(false);
    }

    @Override
    public void onForceRefresh() {
        // This only makes the spinner visible; onRefresh is what sets it spinning.
        spinner.setVisibility(View.VISIBLE);
    }

    /**
     * "bgColor" colours the header's background.
     */
    @Override
    public void onSetRefreshInfo(UZModuleContext options) {
        String bg = options.optString("bgColor");
        // An absent or empty "bgColor" leaves the background as it is.
        if (!StringDecoder.isEmpty(bg)) {
            spinner.setBackgroundColor(StringDecoder.parseColor(bg));
        }
    }
}
