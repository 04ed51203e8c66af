/*
 * Shows a full-screen SplashView over the activity's content and removes it on timeout, on a click
 * the listener accepts, or on a hide call. show posts timeoutTask through ThreadUtil. Clicks and
 * the timeout go through hide, and dismiss clears splashView so a later show can build a new view.
 * After each dismissal the listener's canDismiss is checked. The PageLoader is created on the
 * first startLoading and released on a posted task.
 */
package com.uzmap.pkg.uzcore.splash;

import android.app.Activity;

import com.uzmap.pkg.common.util.ThreadUtil;
import com.uzmap.pkg.uzcore.PageLoader;
import com.uzmap.pkg.uzcore.PageStatus;
import com.uzmap.pkg.uzcore.ViewResult;
import com.uzmap.pkg.uzcore.external.AndroidVersion;

/**
 * 启动页管理类，负责开屏页的显示和关闭
 */
public class SplashManager {

    private PageLoader loader;

    private Activity activity;

    private SplashListener listener;

    private SplashView splashView;

    /**
     * Runs the same non-animated hide that a button click uses; clicks that close the splash call
     * removeCallbacks on it.
     */
    private Runnable timeoutTask = new Runnable() {

        @Override
        public void run() {
            hide(false, null);
        }
    };

    public SplashManager(Activity activity) {
        this.activity = activity;
    }

    public void setListener(SplashListener listener) {
        this.listener = listener;
    }

    public void cancelTimeout() {
        ThreadUtil.removeCallbacks(timeoutTask);
    }

    /**
     * 显示开屏页，超时后自动隐藏。
     *
     * @param showAnim 是否显示动画
     */
    public void show(boolean showAnim) {
        // A second show while a splash is up is ignored, keeping the first view and its timeout.
        if (splashView != null) {
            return;
        }
        splashView = new SplashView(activity);

        activity.addContentView(splashView, AndroidVersion.layoutParams(AndroidVersion.MATCH_PARENT, AndroidVersion.MATCH_PARENT));

        // A non-positive duration falls back to three seconds, so a duration of 0 gives a 3000 ms
        // timeout.
        long delay = splashView.getDuration();
        if (delay <= 0) {
            delay = 3000;
        }

        if (showAnim) {
            splashView.setAnimating(true);
        }
        ThreadUtil.postDelayed(timeoutTask, delay);
        splashView.setCallback(new SplashView.SplashViewCallback() {

            @Override
            public void onClick(boolean buttonClick) {
                // A click can arrive after dismissal has already cleared the field, and a locked
                // view ignores clicks.
                if (splashView == null) {
                    return;
                }
                if (splashView.isLocked()) {
                    return;
                }
                if (buttonClick) {
                    hide(false, null);
                    ThreadUtil.removeCallbacks(timeoutTask);
                    return;
                }
                // Without a listener, result stays false, so a content click never closes the
                // splash; the view records the outcome either way.
                Object model = splashView.getData();
                boolean result = false;
                if (listener != null) {
                    result = listener.shouldClose(model);
                }
                splashView.setResult(result);
                if (result) {
                    hide(false, null);
                    ThreadUtil.removeCallbacks(timeoutTask);
                }
            }
        });
    }

    /**
     * 隐藏开屏页
     *
     * @param result 隐藏的原因
     */
    public void hide(boolean showAnim, ViewResult result) {
        if (splashView == null) {
            return;
        }
        // With showAnim, the view is dismissed at once unless it is animating. Without it, only a
        // finished animation dismisses now; otherwise the view is set to animating and stays.
        if (showAnim) {
            if (splashView.isAnimating()) {
                return;
            }
            dismiss(result);
        } else {
            if (splashView.isAnimationFinished()) {
                dismiss(result);
            } else {
                splashView.setAnimating(true);
            }
        }
    }

    private void dismiss(ViewResult result) {
        if (splashView == null) {
            return;
        }
        splashView.dismiss(result);
        splashView = null;

        if (listener != null && listener.canDismiss()) {
            dismiss(PageStatus.FINISHED);
        }
    }

    public final void release() {

        ThreadUtil.post(new Runnable() {

            @Override
            public void run() {
                if (loader != null) {
                    loader.release();
                }
            }
        });
    }

    /**
     * 监听开屏页消失
     */
    public static abstract class SplashListener {

        public abstract boolean shouldClose(Object data);

        public abstract boolean canDismiss();
    }

    private final void startLoading(final String url) {
        if (loader == null) {
            loader = new PageLoader(activity);
        }
        loader.setUrl(url);
        ThreadUtil.post(new Runnable() {

            @Override
            public void run() {
                loader.start();
            }
        });
    }
}
