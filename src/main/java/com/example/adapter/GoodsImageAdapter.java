package com.example.adapter;

import android.content.Context;

import com.example.local_detail.adapter.SellerImaAdapter;

import java.util.List;

/**
 * Rows of a goods item's detail pictures: the same image row as a shop's pictures.
 */
public class GoodsImageAdapter extends SellerImaAdapter {
    public GoodsImageAdapter(Context context, List<String> list, int layoutId) {
        // list holds image URLs. layoutId must contain the views SellerImaAdapter binds.
        super(context, list, layoutId);
    }
}
