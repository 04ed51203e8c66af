/*
 * Binds each LocalShopBean to a row of the shop list, writing its name and address;
 * LocalHomeFragment uses it with the rv_local_seller row layout.
 */
package com.example.local_shop.adapter;

import android.content.Context;

import com.example.adapter.MyRecyclerAdapter;
import com.example.adapter.RecyclerViewHolder;
import com.example.bean.LocalShopBean;
import com.example.module_local.R;

import java.util.List;

/**
 * Rows of the local shop list: each shop's name and address.
 */
public class LocalSellerAdapter extends MyRecyclerAdapter<LocalShopBean> {
    public LocalSellerAdapter(Context context, List<LocalShopBean> list, int layoutId) {
        super(context, list, layoutId);
    }

    @Override
    public void convert(RecyclerViewHolder holder, LocalShopBean shop, int position) {
        // The holder's setText returns the holder, which is what lets the two calls chain.
        holder.setText(R.id.rv_local_seller_name, shop.getName())
                .setText(R.id.rv_local_seller_address, shop.getAddress());
    }
}
