/*
 * Fills each row of an order-confirmation list with one order item's picture, goods name, quantity
 * and price. The constructor passes the context, the item list and the row layout id to
 * MyRecyclerAdapter, and convert maps one item onto that row's views.
 */
package com.example.local_order_confirm.adapter;

import android.content.Context;

import com.example.adapter.MyRecyclerAdapter;
import com.example.adapter.RecyclerViewHolder;
import com.example.bean.LocalOrderBean;
import com.example.module_local.R;

import java.util.List;

public class LocalOrderConfirmAdapter extends MyRecyclerAdapter<LocalOrderBean.LocalOrderItemListBean> {
    public LocalOrderConfirmAdapter(Context context, List<LocalOrderBean.LocalOrderItemListBean> dataList, int layoutId) {
        super(context, dataList, layoutId);
    }
    @Override
    public void convert(RecyclerViewHolder vh, LocalOrderBean.LocalOrderItemListBean item, int position) {
        // The setters chain on the holder. Quantity gets an "X" prefix and price a "￥" prefix, so
        // a goods number of 3 and a price of 9.9 show as "X3" and "￥9.9".
        vh.setImageUrl(R.id.rv_local_order_confirm_img, item.getGoodsPic())
                .setText(R.id.rv_local_order_confirm_title, item.getGoodsName())
                .setText(R.id.rv_local_order_confirm_count, "X" + item.getGoodsNum())
                .setText(R.id.rv_local_order_confirm_money, "￥" + item.getGoodsPrice());
    }
}
