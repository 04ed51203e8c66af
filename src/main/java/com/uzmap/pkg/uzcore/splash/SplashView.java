package com.uzmap.pkg.uzcore.splash;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.uzmap.pkg.uzcore.UZResourcesIDFinder;
import com.uzmap.pkg.uzcore.ViewResult;

/**
 * The launch cover: the splash image (drawable uz_splash) on a full-screen view with a skip
 * button. A tap, and the button, are reported to its callback; its exit is a fade, after which it
 * takes itself away.
 */
public class SplashView extends FrameLayout {

    public interface SplashViewCallback {
        void onClick(boolean buttonClick);
    }

    private SplashViewCallback callback;
    private boolean animating;
    private boolean animationFinished;

    public SplashView(Context context) {
        super(context);
        setBackgroundColor(Color.WHITE);
        OnClickListener click = new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    // The view itself is the tap target; any other sender is the skip button, so
                    // buttonClick is true.
                    callback.onClick(v != SplashView.this);
                }
            }
        };
        setOnClickListener(click);
        ImageView image = new ImageView(context);
        // An unknown drawable name gives 0, which leaves the image empty.
        image.setImageResource(UZResourcesIDFinder.getResDrawableID("uz_splash"));
        // Centred at its own size over the white background.
        addView(image, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        Button skip = new Button(context);
        skip.setText("Skip");
        skip.setOnClickListener(click);
        addView(skip, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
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
        // Starts the fade only once: not while one runs, and never after one has finished.
        if (animating && !this.animating && !animationFinished) {
            AlphaAnimation fade = new AlphaAnimation(1f, 0f);
            fade.setDuration(300);
            // Fill-after keeps the view transparent until it is removed, with no flash back to
            // full alpha.
            fade.setFillAfter(true);
            fade.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Set before dismiss, so isAnimating() and isLocked() already read false and
                    // isAnimationFinished() true.
                    SplashView.this.animating = false;
                    animationFinished = true;
                    dismiss(ViewResult.FINISHED);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            startAnimation(fade);
        }
        // Assigned even when no fade starts, so setAnimating(false) clears the flag and the lock
        // while a running fade carries on.
        this.animating = animating;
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

    /**
     * A plain splash keeps no result.
     */
    public void setResult(boolean result) {
    }

    public void dismiss(ViewResult viewResult) {
        // Does nothing when not attached, so calling it again after removal has no effect.
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }
}
