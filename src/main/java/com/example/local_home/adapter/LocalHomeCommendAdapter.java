/*
 * Binds recommended goods entries to rows of a recycler list, using the row layout id that the
 * constructor passes up to MyRecyclerAdapter.
 */
package com.example.local_home.adapter;

import android.content.Context;

import com.example.adapter.MyRecyclerAdapter;
import com.example.adapter.RecyclerViewHolder;
import com.example.bean.LocalShopCommendBean;
import com.example.module_local.R;

import java.util.List;

public class LocalHomeCommendAdapter extends MyRecyclerAdapter<LocalShopCommendBean.GoodsListBean>{

    public LocalHomeCommendAdapter(Context context, List<LocalShopCommendBean.GoodsListBean> list, int layoutId) {
        super(context, list, layoutId);
    }

    @Override
    public void convert(RecyclerViewHolder holder, LocalShopCommendBean.GoodsListBean goodsListBean, int position) {
        // The chained setters each return an object that offers the next setter. The discounted
        // price goes to the new-price view and the regular price to the old-price view, each with
        // a ￥ prefix added by string concatenation.
        holder
                .setImageUrl(R.id.rv_local_home_commend_img,goodsListBean.getPics())
                .setText(R.id.rv_local_home_commend_name, goodsListBean.getName())
                .setText(R.id.rv_local_home_commend_new_price, "￥"+goodsListBean.getDiscountPrice())
                .setText(R.id.rv_local_home_commend_old_price, "￥"+goodsListBean.getPrice());
    }

}
