/*
 * Binds each goods record of a local shop to one list row, putting its name and its price into the
 * row's two text views.
 */
package com.example.local_detail.adapter;

import android.content.Context;

import com.example.adapter.MyRecyclerAdapter;
import com.example.adapter.RecyclerViewHolder;
import com.example.bean.LocalGoodsBean;
import com.example.user_store.R;

import java.util.List;

/**
 * Rows of a local shop's goods: name and price.
 */
public class LocalDetailGoodsAdapter extends MyRecyclerAdapter<LocalGoodsBean.RecordsBean> {
    public LocalDetailGoodsAdapter(Context context, List<LocalGoodsBean.RecordsBean> list, int layoutId) {
        super(context, list, layoutId);
    }

    @Override
    public void bindItem(RecyclerViewHolder holder, LocalGoodsBean.RecordsBean item, int position) {
        // The "￥" sign is put in front of the price as it is, so a price of 12.5 shows as ￥12.5;
        // position is not used.
        holder.setText(R.id.rv_local_detail_goods_name, item.getName())
                .setText(R.id.rv_local_detail_goods_price, "￥" + item.getPrice());
    }
}
