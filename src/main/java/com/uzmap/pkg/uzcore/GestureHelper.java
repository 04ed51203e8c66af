/*
 * Subclasses pass each MotionEvent to handleTouch and implement the two callbacks. A down event
 * records the point and schedules the long-press Runnable on the main Looper. Moving past
 * touchSlop on either axis, lifting, or any other action cancels it. On lift, a movement of at
 * least 50 dp along its longer axis is reported as a swipe.
 */
package com.uzmap.pkg.uzcore;

import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * Turns touches into a long press or a swipe. Swipes are reported by their page event type: 15
 * up, 16 down, 17 left, 18 right.
 */
public abstract class GestureHelper {

    private final int touchSlop;
    private final int swipeDistance;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable longPress = new Runnable() {
        @Override
        public void run() {
            // The flag is cleared before the callback, so a later cancelPress does not try to
            // remove a Runnable that has already run.
            pressing = false;
            onLongPress();
        }
    };
    private float downX, downY;
    private boolean pressing;

    public GestureHelper(int touchSlop, float density) {
        this.touchSlop = touchSlop;
        // Example: density 2 gives 100 px. The cast truncates, so density 1.5 gives exactly 75.
        this.swipeDistance = (int) (50 * density);
    }

    public abstract void onLongPress();

    public abstract void onGesture(int gestureType);

    public boolean handleTouch(MotionEvent ev) {
        // Measured from the last down point before the switch. For ACTION_DOWN the values are
        // stale and unused, since that case resets the point.
        float dx = ev.getX() - downX;
        float dy = ev.getY() - downY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                pressing = true;
                handler.postDelayed(longPress, ViewConfiguration.getLongPressTimeout());
                return true;
            case MotionEvent.ACTION_MOVE:
                // Once the slop is passed the press is cancelled, but MOVE still returns true so
                // the rest of the gesture keeps arriving.
                if (Math.abs(dx) > touchSlop || Math.abs(dy) > touchSlop) {
                    cancelPress();
                }
                return true;
            case MotionEvent.ACTION_UP:
                cancelPress();
                // Shorter movements return false, leaving a tap to the caller. Example: with
                // swipeDistance 100, dx 30 and dy -60 give a longest move of 60, so false is
                // returned.
                if (Math.max(Math.abs(dx), Math.abs(dy)) < swipeDistance) {
                    return false;
                }
                // Ties go to the vertical axis. Example: dx 30 and dy -120 give vertical with dy <
                // 0, so 15 (up) is reported.
                if (Math.abs(dy) >= Math.abs(dx)) {
                    onGesture(dy < 0 ? 15 : 16);
                } else {
                    onGesture(dx < 0 ? 17 : 18);
                }
                return true;
            default:
                cancelPress();
                return false;
        }
    }

    /**
     * Removes the Runnable only while a press is pending.
     */
    private void cancelPress() {
        if (pressing) {
            pressing = false;
            handler.removeCallbacks(longPress);
        }
    }
}
