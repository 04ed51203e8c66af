/*
 * Builds one child per adapter item, measures every child, then places them left to right,
 * starting a new row when the next child would pass the right padding. onMeasure and onLayout
 * share layoutRows, which computes positions in one pass and places children only on the layout
 * call, so measured height and placement agree. Single selection is held in selected, an index
 * into the children with -1 meaning none. Every tap goes through pick, which tells the adapter
 * about the old and new choice.
 */
package com.example.view.flowLayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its adapter's tags out left to right in rows that wrap at its width. Tapping a tag picks it
 * and unpicks the one picked before; tapping the picked tag unpicks it.
 */
public class FlowLayout extends ViewGroup {

    /**
     * Kept so pick can call back. The wildcard type lets setAdapter accept a TagAdapter of any
     * item type.
     */
    private TagAdapter<?> adapter;
    private int selected = -1;

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public <T> void setAdapter(TagAdapter<T> tagAdapter) {
        adapter = tagAdapter;
        // A new adapter clears the pick, because old indices no longer refer to the new children.
        selected = -1;
        removeAllViews();
        for (int i = 0; i < tagAdapter.datas.size(); i++) {
            // Each listener captures its own copy of the index; the loop variable i cannot be
            // captured.
            final int position = i;
            View tag = tagAdapter.getView(this, i, tagAdapter.datas.get(i));
            tag.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    pick(position);
                }
            });
            addView(tag);
        }
    }

    private void pick(int position) {
        int last = selected;
        // Example: with selected 2, tapping 5 calls onUnselected(2) then onSelected(5). Tapping 5
        // again sets selected to -1 and calls only onUnselected(5).
        selected = last == position ? -1 : position;
        if (last >= 0) {
            adapter.onUnselected(last, getChildAt(last));
        }
        if (selected >= 0) {
            adapter.onSelected(selected, getChildAt(selected));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        for (int i = 0; i < getChildCount(); i++) {
            // Each child is measured against the full spec with no space used, so only its own
            // margins reduce what it may take.
            measureChildWithMargins(getChildAt(i), widthMeasureSpec, 0, heightMeasureSpec, 0);
        }
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // The height is where the last row ends plus bottom padding. resolveSize takes an EXACTLY
        // height as given and caps the content height at an AT_MOST one.
        int bottom = layoutRows(width, false) + getPaddingBottom();
        setMeasuredDimension(width, resolveSize(bottom, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        layoutRows(r - l, true);
    }

    /**
     * Walks the tags row by row within width, placing them when place is set; returns the bottom
     * of the last row.
     */
    private int layoutRows(int width, boolean place) {
        int right = width - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int w = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int h = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // A child wraps only when it is not first in its row, so a child wider than the space
            // sits alone on its row. Example: width 300, padding 10 each side, two children 150
            // wide. The first takes x 10 to 160; the second needs 160+150=310 > 290, so it starts
            // a new row.
            if (x > getPaddingLeft() && x + w > right) {
                x = getPaddingLeft();
                y += rowHeight;
                rowHeight = 0;
            }
            if (place) {
                // w and h include the margins, so the child is drawn inset by its left and top
                // margin within its slot.
                int cl = x + lp.leftMargin;
                int ct = y + lp.topMargin;
                child.layout(cl, ct, cl + child.getMeasuredWidth(), ct + child.getMeasuredHeight());
            }
            x += w;
            rowHeight = Math.max(rowHeight, h);
        }
        // With no children this returns just the top padding.
        return y + rowHeight;
    }

    /**
     * All four overrides keep every child's params a MarginLayoutParams, so the cast in layoutRows
     * holds for children added from XML or from code.
     */
    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }
}
