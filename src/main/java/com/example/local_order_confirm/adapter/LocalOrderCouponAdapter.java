/*
 * Shows red-package entries as list rows with an amount and a count. The view ids come from
 * module_base's R class, not from this module's R class.
 */
package com.example.local_order_confirm.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.example.adapter.MyRecyclerAdapter;
import com.example.adapter.RecyclerViewHolder;
import com.example.bean.RedPackageBean;
import com.example.module_base.R;

import java.util.List;

public class LocalOrderCouponAdapter extends MyRecyclerAdapter<RedPackageBean> {
    public LocalOrderCouponAdapter(Context context, List<RedPackageBean> dataList, int layoutId) {
        super(context, dataList, layoutId);
    }
    @Override
    public void convert(RecyclerViewHolder vh, RedPackageBean item, int position) {
        // TextUtils.isEmpty treats both null and "" as empty. In either case the count falls back
        // to "1", so an entry without a count still shows 1.
        vh.setText(R.id.rv_coupon_wallet_money, item.getMoney())
                .setText(R.id.rv_coupon_wallet_count, TextUtils.isEmpty(item.getCount())? "1" : item.getCount());
    }
}
