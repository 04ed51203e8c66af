/*
 * Binds coupons inside the claim popup: amount, spend condition and expiry text for each row. It
 * shows a marker and disables the row for coupons already owned. The item listener is called with
 * each row's parent view as that row is bound.
 */
package com.example.goods_detail.adapter;

import android.content.Context;
import android.view.View;

import com.example.adapter.MyRecyclerAdapter;
import com.example.adapter.RecyclerViewHolder;
import com.example.bean.UserCouponBean;
import com.example.user_store.R;

import java.util.List;

public class PopLingQuanAdapter extends MyRecyclerAdapter<UserCouponBean> {
    public PopLingQuanAdapter(Context context, List<UserCouponBean> list, int resId) {
        super(context, list, resId);
    }

    @Override
    public void bindItem(RecyclerViewHolder viewHolder, UserCouponBean bean, int position) {

        // The condition text is empty when minPoint is 0. For example, minPoint 50 gives
        // "满50元可使用". The amount is turned into text by appending "".
        viewHolder.setText(R.id.rv_pop_lingquan_money, bean.getAmount() + "")
        .setText(R.id.rv_pop_lingquan_demand, bean.getMinPoint() == 0 ? "" : "满" + bean.getMinPoint() + "元可使用")
                .setText(R.id.rv_pop_lingquan_time, "有效期至  " + bean.getEndTime());
        // Both branches set the marker and the enabled state, so a recycled row never keeps the
        // previous coupon's look.
        if (bean.isHas()) {
            viewHolder.getView(R.id.rv_pop_lingquan_img).setVisibility(View.VISIBLE);
            viewHolder.getView(R.id.rv_pop_lingquan_parent).setEnabled(false);
        } else {
            viewHolder.getView(R.id.rv_pop_lingquan_img).setVisibility(View.GONE);
            viewHolder.getView(R.id.rv_pop_lingquan_parent).setEnabled(true);
        }
        // Runs during binding, once per bound row, with null as the first argument and the row's
        // parent view and position after it.
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(null, viewHolder.getView(R.id.rv_pop_lingquan_parent), position);
        }
    }
}
