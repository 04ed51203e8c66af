package com.uzmap.pkg.uzcore.splash;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;

import com.uzmap.pkg.uzcore.ViewResult;

/**
 * The launch cover: a plain full-screen view. A tap is reported to its callback; its exit is a
 * fade, after which it takes itself away.
 */
public class SplashView extends View {

    public interface SplashViewCallback {
        void onClick(boolean buttonClick);
    }

    private SplashViewCallback callback;
    private boolean animating;
    private boolean animationFinished;
    private boolean result;

    public SplashView(Context context) {
        super(context);
        setBackgroundColor(Color.WHITE);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onClick(false);
                }
            }
        });
    }

    public void setCallback(SplashViewCallback callback) {
        this.callback = callback;
    }

    /**
     * 0: the splash sets no time of its own.
     */
    public long getDuration() {
        return 0;
    }

    /**
     * Starts the exit fade.
     */
    public void setAnimating(boolean animating) {
        if (animating && !this.animating && !animationFinished) {
            AlphaAnimation fade = new AlphaAnimation(1f, 0f);
            fade.setDuration(300);
            fade.setFillAfter(true);
            startAnimation(fade);
        }
        this.animating = animating;
    }

    @Override
    protected void onAnimationEnd() {
        super.onAnimationEnd();
        animating = false;
        animationFinished = true;
        dismiss(ViewResult.FINISHED);
    }

    public boolean isAnimating() {
        return animating;
    }

    public boolean isAnimationFinished() {
        return animationFinished;
    }

    /**
     * Taps are ignored while the exit fade runs.
     */
    public boolean isLocked() {
        return animating;
    }

    /**
     * A plain splash carries no data for the listener.
     */
    public Object getData() {
        return null;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    public void dismiss(ViewResult viewResult) {
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }
}
