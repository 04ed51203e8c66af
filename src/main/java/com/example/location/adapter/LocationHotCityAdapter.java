/*
 * Fills each hot-city cell by putting the city string given for its position into the cell's
 * location_hot_city_name text; the list and cell layout are handed unchanged to MyRecyclerAdapter.
 */
package com.example.location.adapter;

import android.content.Context;

import com.example.adapter.MyRecyclerAdapter;
import com.example.adapter.RecyclerViewHolder;
import com.example.user_store.R;

import java.util.List;

/**
 * The city picker's hot-city cells, one city name each.
 */
public class LocationHotCityAdapter extends MyRecyclerAdapter<String> {
    public LocationHotCityAdapter(Context context, List<String> list, int layoutId) {
        super(context, list, layoutId);
    }

    @Override
    public void bindItem(RecyclerViewHolder holder, String city, int position) {
        holder.setText(R.id.location_hot_city_name, city);
    }
}
