/*
 * Shows the coupon wallet screen: a vertical list whose adapter is delivered through showAdapter,
 * plus a back button that closes the screen. getPresenter and getView give the base class a new
 * CouponWalletPresenter that holds this activity as its CouponWalletView. initViews casts the
 * inherited presenter field to CouponWalletPresenter and asks it to load coupons, so that field
 * must already hold the presenter when initViews runs. The route annotation lets the screen be
 * opened by its path string.
 */
package com.example.coupon_wallet;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.example.adapter.CouponWalletAdapter;
import com.example.module_local.R;
import com.example.module_local.R2;
import com.example.mvp.BaseActivity;
import com.example.mvp.BasePresenter;
import com.example.mvp.BaseView;
import com.example.utils.SpaceItemDecoration;

@Route(path = "/module_local/CouponWalletActivity")
public class CouponWalletActivity extends BaseActivity implements CouponWalletView{

    @BindView(R2.id.coupon_wallet_back)    ImageView couponWalletBack;
    @BindView(R2.id.coupon_wallet_rv)    RecyclerView couponWalletRv;


    @Override
    public BasePresenter getPresenter() {
        // Each call builds a new presenter through createPresenter; nothing here caches it.
        return createPresenter();
    }

    @Override
    public BaseView getView() {
        return provideView();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_coupon_wallet;
    }


    @Override
    public void initViews() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        couponWalletRv.setLayoutManager(linearLayoutManager);
        // Only the last of the four spacing arguments is non-zero; getDimension returns pixels as
        // a float, and the cast drops any fraction.
        couponWalletRv.addItemDecoration(new SpaceItemDecoration(0,0,0,(int)getResources().getDimension(R.dimen.dp_10)));

        ((CouponWalletPresenter)presenter).loadCoupons();
    }

    @Override
    public void initListeners() {
        couponWalletBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CouponWalletActivity.this.finish();
            }
        });
    }


    @Override
    public void showAdapter(CouponWalletAdapter adapter) {
        // Implements the CouponWalletView callback through which the adapter reaches the list.
        couponWalletRv.setAdapter(adapter);
    }

    public CouponWalletPresenter createPresenter() {
        return new CouponWalletPresenter(this);
    }

    public CouponWalletView provideView() {
        return this;
    }
}
