/*
 * Binds the title bar and texts of the layout shown after payment, and names that layout. It has
 * no other override, so it keeps BaseActivity's plain presenter, null view and empty hooks,
 * leaving the layout alone to decide what shows.
 */
package com.example.pay_success;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.example.user_store.R;
import com.example.mvp.BaseActivity;

/**
 * Screen shown once an order is paid.
 */
public class PaySuccessActivity extends BaseActivity {

    @BindView(R.id.include_back) ImageView includeBack;
    @BindView(R.id.include_title) TextView includeTitle;
    @BindView(R.id.pay_success_txt) TextView paySuccessTxt;
    @BindView(R.id.pay_success_order) TextView paySuccessOrder;
    @BindView(R.id.pay_success_home) TextView paySuccessHome;

    @Override
    public int getLayoutId() {
        return R.layout.activity_pay_success;
    }
}
