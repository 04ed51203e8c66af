package com.example.local_store.ShoppingRight;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Spacing of the goods rows: horizontal on both sides, vertical below each row (pixels).
 */
public class ShopRightSpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int horizontal;
    private final int vertical;

    public ShopRightSpaceItemDecoration(int horizontal, int vertical) {
        this.horizontal = horizontal;
        this.vertical = vertical;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Nothing is added above a row, so two rows are exactly vertical pixels apart.
        outRect.set(horizontal, 0, horizontal, vertical);
    }
}
