/*
 * View contract through which the coupon wallet screen receives its adapter.
 */
package com.example.coupon_wallet;

import com.example.adapter.CouponWalletAdapter;
import com.example.mvp.BaseView;

public interface CouponWalletView extends BaseView{
    void showAdapter(CouponWalletAdapter adapter);
}
