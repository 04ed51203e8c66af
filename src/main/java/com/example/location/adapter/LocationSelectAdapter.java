package com.example.location.adapter;

import android.content.Context;

import com.example.adapter.MyRecyclerAdapter;
import com.example.adapter.RecyclerViewHolder;
import com.example.user_store.R;

import java.util.List;

/**
 * The city picker's list rows under one letter, one city name each.
 */
public class LocationSelectAdapter extends MyRecyclerAdapter<String> {
    public LocationSelectAdapter(Context context, List<String> list, int layoutId) {
        super(context, list, layoutId);
    }

    /**
     * Fills the row's one text view with its city name. The row's position plays no part in what
     * it shows.
     */
    @Override
    public void bindItem(RecyclerViewHolder holder, String city, int position) {
        holder.setText(R.id.item_text, city);
    }
}
