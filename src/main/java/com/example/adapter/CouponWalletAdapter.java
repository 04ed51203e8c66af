package com.example.adapter;

import android.content.Context;

import com.example.bean.RedPackageBean;
import com.example.local_order_confirm.adapter.LocalOrderCouponAdapter;

import java.util.List;

/**
 * Rows of the coupon wallet: the same coupon row (money and count) the order screen's coupon list
 * shows.
 */
public class CouponWalletAdapter extends LocalOrderCouponAdapter {
    public CouponWalletAdapter(Context context, List<RedPackageBean> list, int layoutId) {
        // The row layout comes from the caller and must hold the views LocalOrderCouponAdapter
        // fills.
        super(context, list, layoutId);
    }
}
