/*
 * Binds each city-group row of a location picker: it sets the group's label, then fills the row's
 * nested RecyclerView with that group's regions, choosing the layout by row position. Row 0 shows
 * a check text and hides its nested list when the group has no regions. Rows 1 and 2 show a
 * three-column grid of hot cities, and later rows show a vertical list. Tapping an entry in either
 * nested list logs the city name, returns it to the calling Activity in a "cityName" extra and
 * finishes that Activity, so mContext must be an Activity.
 */
package com.example.location.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.example.adapter.MyRecyclerAdapter;
import com.example.adapter.RecyclerViewHolder;
import com.example.bean.RegionBean;
import com.example.user_store.R;
import com.example.utils.EventLogger;

import java.util.List;

public class RegionAdapter extends MyRecyclerAdapter<RegionBean.CityBean> {

    /**
     * Result code passed to setResult for every pick; it is static, so one value is shared by all
     * instances of this adapter.
     */
    private static int resultCode;

    public RegionAdapter(Context context, List<RegionBean.CityBean> list, int layoutId) {
        // The base adapter receives the group list and the row layout, whose views bindItem looks
        // up by id.
        super(context, list, layoutId);
    }

    @Override
    public void bindItem(RecyclerViewHolder holder, RegionBean.CityBean cityBean, int position) {
        holder.setText(R.id.item_letter,cityBean.getLabel());
        RecyclerView regionRecyclerView = (RecyclerView) holder.getView(R.id.item_regionList);
        TextView mCheckText = (TextView) holder.getView(R.id.item_check_text);
        // Other rows show no check text and always their nested list, also in a recycled row 0.
        mCheckText.setVisibility(View.GONE);
        regionRecyclerView.setVisibility(View.VISIBLE);
        // Row 0 sets no layout manager or adapter here; only its visibility depends on whether its
        // region list is empty (a null list would throw).
        if (position == 0) {
            mCheckText.setVisibility(View.VISIBLE);
            if (cityBean.getRegion().size() == 0) {
                regionRecyclerView.setVisibility(View.GONE);
            } else {
                regionRecyclerView.setVisibility(View.VISIBLE);
            }
        } else if (position > 0 && position < 3) {
            // Positions 1 and 2 get a vertical grid with span 3, so for example 7 hot cities fill
            // rows of 3, 3 and 1; a fresh manager and adapter replace any left on a recycled row.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3, GridLayoutManager.VERTICAL, false);
            LocationHotCityAdapter locationHotCityAdapter = new LocationHotCityAdapter(mContext, cityBean.getRegion(), R.layout.item_location_hot_city_rec);
            regionRecyclerView.setLayoutManager(gridLayoutManager);
            regionRecyclerView.setAdapter(locationHotCityAdapter);
            locationHotCityAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
                    // The name is read from the tapped item's view, not looked up by position.
                    TextView hotCity = (TextView) itemView.findViewById(R.id.location_hot_city_name);
                    EventLogger.log("city",hotCity.getText().toString());
                    // The returned Intent carries only the city name.
                    Intent intent = new Intent();
                    intent.putExtra("cityName",hotCity.getText().toString());
                    ((Activity)mContext).setResult(resultCode,intent);
                    ((Activity)mContext).finish();
                }
            });
        } else {
            // Positions 3 and up list their regions one per line, again replacing any earlier
            // adapter on a recycled row.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            LocationSelectAdapter locationSelectAdapter = new LocationSelectAdapter(mContext, cityBean.getRegion(), R.layout.item_location_select_rec);
            regionRecyclerView.setLayoutManager(linearLayoutManager);
            regionRecyclerView.setAdapter(locationSelectAdapter);
            locationSelectAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
                    // This layout holds its name under item_text, not the hot-city id used above.
                    TextView city = (TextView) itemView.findViewById(R.id.item_text);
                    EventLogger.log("city",city.getText().toString());
                    Intent intent = new Intent();
                    intent.putExtra("cityName",city.getText().toString());
                    ((Activity)mContext).setResult(resultCode,intent);
                    ((Activity)mContext).finish();
                }
            });
        }
    }
}
