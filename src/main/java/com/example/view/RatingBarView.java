package com.example.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The star rating of a shop's home page, placed by its layout.
 */
public class RatingBarView extends View {

    /**
     * This is the only constructor, the one used by layout inflation.
     */
    public RatingBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
