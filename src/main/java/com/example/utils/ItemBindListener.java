package com.example.utils;

import android.support.v7.widget.RecyclerView;

/**
 * Told when a row has bound its inner list's adapter.
 */
public interface ItemBindListener {
    /**
     * adapter is the inner list's adapter, and position is the row that bound it.
     */
    void onBind(RecyclerView.Adapter adapter, int position);
}
