/*
 * Feeds a list of image URL strings to a list and binds each URL to the one image view in its row.
 */
package com.example.local_detail.adapter;

import android.content.Context;

import com.example.adapter.MyRecyclerAdapter;
import com.example.adapter.RecyclerViewHolder;
import com.example.user_store.R;

import java.util.List;

/**
 * Rows of a local shop's images, one image URL each.
 */
public class SellerImaAdapter extends MyRecyclerAdapter<String> {
    public SellerImaAdapter(Context context, List<String> list, int layoutId) {
        super(context, list, layoutId);
    }

    @Override
    public void bindItem(RecyclerViewHolder holder, String url, int position) {
        // Loading the URL is left to the holder's setImageUrl, and the position is not used.
        holder.setImageUrl(R.id.rv_local_seller_pic, url);
    }
}
