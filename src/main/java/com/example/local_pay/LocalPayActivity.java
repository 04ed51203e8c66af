/*
 * Pay screen for one local shop. onCreate inflates the layout, binds the views, sets the title to
 * 买单, and fills the name, address and type from the LocalShopBean passed as the Intent extra
 * "bean". The back image finishes the activity. It extends AppCompatActivity directly and does its
 * own binding, unlike the BaseActivity screens.
 */
package com.example.local_pay;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.bean.LocalShopBean;
import com.example.user_store.R;

/**
 * Pay screen of a local shop (买单): shows the shop handed over under the extra "bean".
 */
public class LocalPayActivity extends AppCompatActivity {

    @BindView(R.id.include_back) ImageView includeBack;
    @BindView(R.id.include_title) TextView includeTitle;
    @BindView(R.id.local_pay_img) ImageView localPayImg;
    @BindView(R.id.local_pay_name) TextView localPayName;
    @BindView(R.id.local_pay_address) TextView localPayAddress;
    @BindView(R.id.local_pay_type) TextView localPayType;
    @BindView(R.id.local_pay_edit) EditText localPayEdit;
    @BindView(R.id.local_pay_weixin_img) ImageView localPayWeixinImg;
    @BindView(R.id.local_pay_weixin) LinearLayout localPayWeixin;
    @BindView(R.id.local_pay_zfb_img) ImageView localPayZfbImg;
    @BindView(R.id.local_pay_zfb) LinearLayout localPayZfb;
    @BindView(R.id.local_pay_balance_img) ImageView localPayBalanceImg;
    @BindView(R.id.local_pay_balance) LinearLayout localPayBalance;
    @BindView(R.id.local_pay_btn) TextView mBtn;
    @BindView(R.id.local_pay_choose_coupon) RelativeLayout mChooseCoupon;
    @BindView(R.id.local_pay_coupon_money) TextView mCouponMoney;
    @BindView(R.id.local_pay_money) TextView mMoney;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_local_pay);
        // This must follow setContentView, because ButterKnife looks the ids up in the inflated
        // layout; otherwise every bound field stays null.
        ButterKnife.bind(this);
        includeTitle.setText("买单");
        // Whoever starts this screen must put a LocalShopBean under "bean"; without it, shop is
        // null and the next line throws.
        LocalShopBean shop = (LocalShopBean) getIntent().getSerializableExtra("bean");
        localPayName.setText(shop.getName());
        localPayAddress.setText(shop.getAddress());
        localPayType.setText(shop.getType());
        // Back closes this screen and returns to whatever started it.
        includeBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
