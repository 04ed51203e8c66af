/*
 * Draws a sticky category header over the goods list after each frame. It reads the adapter
 * position of the topmost row, and uses ShoppingRightAdapter.startsCategory to check whether the
 * second row starts a new category; if so, it slides the header up by the overlap. It then counts
 * category starts up to the top row to get a category index, and notifies the listener only when
 * that index changes. beans must be the same list the adapter shows. setData resets the remembered
 * index so that the next draw reports again.
 */
package com.example.local_store.ShoppingRight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.example.bean.LocalStoreBean;
import com.example.local_store.adapter.ShoppingRightAdapter;
import com.example.module_local.R;

import java.util.List;

/**
 * Keeps the header of the category on top pinned over the goods list; the next category's first
 * row pushes it up as it arrives. Reports the index of the category on top whenever it changes.
 */
public class ItemHeaderDecoration extends RecyclerView.ItemDecoration {
    private final int headerHeight;
    private final int textPadding;
    private final Paint background = new Paint();
    private final Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<LocalStoreBean.ListBean> beans;
    private SelectionListener listener;
    /**
     * -1 means nothing has been reported yet; counted categories start at 0, so the first draw
     * always notifies.
     */
    private int topCategory = -1;

    public ItemHeaderDecoration(Context context, List<LocalStoreBean.ListBean> beans) {
        this.beans = beans;
        headerHeight = context.getResources().getDimensionPixelSize(R.dimen.store_header_height);
        textPadding = context.getResources().getDimensionPixelSize(R.dimen.store_header_padding);
        background.setColor(ContextCompat.getColor(context, R.color.store_header_bg));
        text.setColor(ContextCompat.getColor(context, R.color.store_header_text));
        text.setTextSize(context.getResources().getDimension(R.dimen.store_header_text));
    }

    public void setData(List<LocalStoreBean.ListBean> beans) {
        this.beans = beans;
        topCategory = -1;
    }

    public void setListener(SelectionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // An empty list, or a top child whose adapter position is not yet known, gives
        // NO_POSITION, and then nothing is drawn.
        int position = parent.getChildCount() == 0 ? RecyclerView.NO_POSITION
                : parent.getChildAdapterPosition(parent.getChildAt(0));
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int top = 0;
        if (parent.getChildCount() > 1) {
            View next = parent.getChildAt(1);
            int nextPosition = parent.getChildAdapterPosition(next);
            if (nextPosition != RecyclerView.NO_POSITION
                    && ShoppingRightAdapter.startsCategory(beans, nextPosition)) {
                // Example: with a 40 px header and the next row's top at 25 px, top becomes -15,
                // and the header spans -15 to 25, ending where the next header begins. At 40 px or
                // more, top stays 0.
                top = Math.min(0, next.getTop() - headerHeight);
            }
        }
        c.drawRect(0, top, parent.getWidth(), top + headerHeight, background);
        Paint.FontMetrics metrics = text.getFontMetrics();
        // Centres the text. With header 40, ascent -30 and descent 8, the baseline is (40+30-8)/2
        // = 31, so the glyphs span 1 to 39.
        float baseline = top + (headerHeight - metrics.ascent - metrics.descent) / 2;
        c.drawText(beans.get(position).getCategoryName(), textPadding, baseline, text);

        int category = 0;
        // Counts category starts after row 0 up to the top row. For example, with categories A, A,
        // B, B, C and row 3 on top, the count is 1, which is the second category.
        for (int i = 1; i <= position; i++) {
            if (ShoppingRightAdapter.startsCategory(beans, i)) {
                category++;
            }
        }
        if (category != topCategory) {
            topCategory = category;
            if (listener != null) {
                // true: the change comes from the goods list itself (its scrolling)
                listener.onSelectionChanged(category, true);
            }
        }
    }
}
