/*
 * Confirm-order screen for a local shop order. initViews prepares a vertical goods list and a
 * progress dialog. The LocalOrderConfirmView callbacks then fill the shipping address, the goods
 * adapter and the coupon amount, show short toast messages, and open or close the dialog while
 * work is in progress. The activity returns itself from getView, so the presenter's view calls
 * land on these methods. Every callback uses views bound by ButterKnife or objects created in
 * initViews, so all of them must run after initViews.
 */
package com.example.local_order_confirm;

import android.app.ProgressDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.example.bean.RedPackageBean;
import com.example.bean.ShippingAddressBean;
import com.example.local_order_confirm.adapter.LocalOrderConfirmAdapter;
import com.example.module_local.R;
import com.example.module_local.R2;
import com.example.mvp.BaseActivity;
import com.example.mvp.BaseView;

/**
 * Confirm-order screen of a local shop order: the shipping address, the ordered goods and the
 * coupon.
 */
public class LocalOrderConfirmActivity extends BaseActivity implements LocalOrderConfirmView {

    @BindView(R2.id.include_back2) ImageView includeBack2;
    @BindView(R2.id.include_title2) TextView includeTitle2;
    @BindView(R2.id.local_order_confirm_name) TextView localOrderConfirmName;
    @BindView(R2.id.local_order_confirm_phone) TextView localOrderConfirmPhone;
    @BindView(R2.id.local_order_confirm_detail) TextView localOrderConfirmDetail;
    @BindView(R2.id.local_order_confirm_add) TextView localOrderConfirmAdd;
    @BindView(R2.id.local_order_confirm_time) TextView localOrderConfirmTime;
    @BindView(R2.id.local_order_confirm_type) TextView localOrderConfirmType;
    @BindView(R2.id.local_order_confirm_choose_pay) LinearLayout localOrderConfirmChoosePay;
    @BindView(R2.id.local_order_confirm_shop) TextView localOrderConfirmShop;
    @BindView(R2.id.local_order_confirm_rv) RecyclerView mRv;
    @BindView(R2.id.local_order_confirm_peisong) TextView localOrderConfirmPeisong;
    @BindView(R2.id.local_order_confirm_peisongfei) TextView localOrderConfirmPeisongfei;
    @BindView(R2.id.local_order_confirm_reduce_money) TextView localOrderConfirmReduceMoney;
    @BindView(R2.id.local_order_confirm_total_money) TextView localOrderConfirmTotalMoney;
    @BindView(R2.id.local_order_confirm_final_money) TextView localOrderConfirmFinalMoney;
    @BindView(R2.id.local_order_confirm_btn) TextView localOrderConfirmBtn;
    @BindView(R2.id.local_order_confirm_rela) RelativeLayout mRela;
    @BindView(R2.id.local_order_confirm_coupon_money) LinearLayout mCoupon;
    @BindView(R2.id.local_order_confirm_coupon_money_txt) TextView mCouponTxt;
    @BindView(R2.id.local_order_confirm_songtype) LinearLayout mPeisongType;

    private ProgressDialog loading;

    @Override
    public BaseView getView() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_local_order_confirm;
    }

    @Override
    public void initViews() {
        // Goods rows stack vertically; setAdapter attaches their adapter later, when the presenter
        // supplies it.
        mRv.setLayoutManager(new LinearLayoutManager(this));
        // The dialog is created only here, so showLoading and hideLoading must not run before
        // initViews.
        loading = new ProgressDialog(this);
    }

    @Override
    public void showRedPackages(RedPackageBean redPackage) {
        // Shows the coupon's amount exactly as getMoney returns it, with no currency sign or
        // formatting added.
        mCouponTxt.setText(redPackage.getMoney());
    }

    @Override
    public void showShippingAddress(ShippingAddressBean shippingAddress) {
        // Fills the name, phone and detailed-address views from the given address; a null address
        // throws on this first call.
        localOrderConfirmName.setText(shippingAddress.getName());
        localOrderConfirmPhone.setText(shippingAddress.getPhone());
        localOrderConfirmDetail.setText(shippingAddress.getDetailAddress());
    }

    @Override
    public void setAdapter(LocalOrderConfirmAdapter adapter) {
        // Any adapter set earlier on the goods list is replaced.
        mRv.setAdapter(adapter);
    }

    @Override
    public void showMessage(String msg) {
        // Shows msg for the short toast duration, with this activity as the context.
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showLoading() {
        // hideLoading dismisses this same dialog instance, so one showLoading followed by one
        // hideLoading opens and then closes a single dialog.
        loading.show();
    }

    @Override
    public void hideLoading() {
        loading.dismiss();
    }
}
