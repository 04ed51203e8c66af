/*
 * Lists the goods' coupons in a compact row. It shows at most two items and writes each as a flat
 * reduction or as a spend-threshold reduction.
 */
package com.example.goods_detail.adapter;

import android.content.Context;

import com.example.adapter.MyRecyclerAdapter;
import com.example.adapter.RecyclerViewHolder;
import com.example.bean.UserCouponBean;
import com.example.user_store.R;

import java.util.List;

public class GoodsCouponAdapter extends MyRecyclerAdapter<UserCouponBean> {
    public GoodsCouponAdapter(Context context, List<UserCouponBean> list, int resId) {
        super(context, list, resId);
    }

    @Override
    public int getItemCount() {
        // Caps the visible rows at two whatever the list size. For example, 5 coupons show 2, 1
        // shows 1, and an empty list shows 0.
        return list.size() <= 2 ? list.size() : 2;
    }

    @Override
    public void bindItem(RecyclerViewHolder viewHolder, UserCouponBean bean, int position) {
        // A minimum of 0 means no spend threshold. For example, amount 10 gives "立减10元", and
        // minPoint 100 with amount 10 gives "满100减10".
        if (bean.getMinPoint() == 0) {
            viewHolder.setText(R.id.rv_goods_coupon_txt, "立减" + bean.getAmount() + "元");
        } else {
            viewHolder.setText(R.id.rv_goods_coupon_txt, "满" + bean.getMinPoint() + "减" + bean.getAmount());
        }


    }

}
