/*
 * Fills each order row through chained holder setters: goods name, quantity, price and picture
 * URL. The item list and layout id go straight to the base adapter.
 */
package com.example.order_info.adapter;

import android.content.Context;

import com.example.adapter.MyRecyclerAdapter;
import com.example.adapter.RecyclerViewHolder;
import com.example.bean.LocalOrderBean;
import com.example.module_local.R;

import java.util.List;

public class OrderInfoAdapter extends MyRecyclerAdapter<LocalOrderBean.LocalOrderItemListBean> {
    public OrderInfoAdapter(Context context, List<LocalOrderBean.LocalOrderItemListBean> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    public void bindItem(RecyclerViewHolder holder, LocalOrderBean.LocalOrderItemListBean item, int position) {
        // The quantity is shown with an "X" prefix, so a goods count of 3 shows as "X3". The price
        // string is shown unchanged, and the picture is loaded from its URL into
        // rv_order_info_img.
        holder.setText(R.id.rv_order_info_name,item.getGoodsName())
                .setText(R.id.rv_order_info_count,"X"+item.getGoodsNum())
                .setText(R.id.rv_order_info_money,item.getGoodsPrice())
                .setImageUrl(R.id.rv_order_info_img, item.getGoodsPic());
    }
}
