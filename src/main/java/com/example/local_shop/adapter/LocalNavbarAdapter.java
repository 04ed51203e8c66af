package com.example.local_shop.adapter;

import android.content.Context;

import com.example.local_home.adapter.ZhongBannerAdapter;

import java.util.List;

/**
 * The local home's category bar: one row of text per category name.
 */
public class LocalNavbarAdapter extends ZhongBannerAdapter {
    /**
     * Adds nothing to ZhongBannerAdapter, so category names bind exactly as banner rows do there.
     */
    public LocalNavbarAdapter(Context context, List<String> list, int layoutId) {
        super(context, list, layoutId);
    }
}
