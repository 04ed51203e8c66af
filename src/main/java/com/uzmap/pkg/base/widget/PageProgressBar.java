/*
 * Draws a rectangle from the left edge whose width is the view width times progress / 10000.
 * updateProgress stores the value and calls invalidate, so onDraw repaints with it.
 */
package com.uzmap.pkg.base.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

/**
 * A thin bar filled from the left in the given colour; progress runs 0..10000.
 */
public class PageProgressBar extends View {

    private final Paint paint = new Paint();
    private int progress;

    public PageProgressBar(Context context, int color) {
        super(context);
        paint.setColor(color);
    }

    public void updateProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The float divisor keeps the fraction from truncating to 0. Example: progress 2500 on a
        // 400 px bar fills 400 × 0.25 = 100 px.
        canvas.drawRect(0, 0, getWidth() * (progress / 10000f), getHeight(), paint);
    }
}
