/*
 * Shows one order's details from the LocalOrderBean passed in the intent. BaseActivity.onCreate
 * creates an OrderInfoPresenter and attaches this activity as its view. initViews then fills the
 * text fields from the bean and passes the bean's goods list to the presenter's showOrders.
 * setAdapter, from the OrderInfoView contract, puts whatever adapter it is given on the goods
 * list. The back arrow finishes the screen.
 */
package com.example.order_info;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.example.bean.LocalOrderBean;
import com.example.module_local.R;
import com.example.module_local.R2;
import com.example.mvp.BaseActivity;
import com.example.mvp.BasePresenter;
import com.example.mvp.BaseView;
import com.example.order_info.adapter.OrderInfoAdapter;

/**
 * Order info screen: shows the order handed over under the extra "bean" and lists its goods.
 */
public class OrderInfoActivity extends BaseActivity implements OrderInfoView {

    /**
     * Ids come from R2, the id class ButterKnife annotations use in a library module, while the
     * layout id comes from R.
     */
    @BindView(R2.id.include_back) ImageView includeBack;
    @BindView(R2.id.include_title) TextView includeTitle;
    @BindView(R2.id.order_info_shop_name) TextView orderInfoShopName;
    @BindView(R2.id.order_info_rv) RecyclerView orderInfoRv;
    @BindView(R2.id.order_info_peisong) TextView orderInfoPeisong;
    @BindView(R2.id.order_info_peisong_money) TextView orderInfoPeisongMoney;
    @BindView(R2.id.order_info_manjian_money) TextView orderInfoManjianMoney;
    @BindView(R2.id.order_info_total_money) TextView orderInfoTotalMoney;
    @BindView(R2.id.order_info_address) TextView orderInfoAddress;
    @BindView(R2.id.order_info_ordersn) TextView orderInfoOrdersn;
    @BindView(R2.id.order_info_time) TextView orderInfoTime;
    @BindView(R2.id.order_info_pay_type) TextView orderInfoPayType;
    @BindView(R2.id.order_info_coupon_money_txt) TextView mRedPackage;
    @BindView(R2.id.order_info_type) TextView mType;
    @BindView(R2.id.order_info_linear) LinearLayout mLinear;

    /**
     * Called in onCreate before attachView. BaseActivity stores the result as a raw BasePresenter,
     * which initViews casts back to OrderInfoPresenter.
     */
    @Override
    public BasePresenter getPresenter() {
        return new OrderInfoPresenter(this);
    }

    /**
     * Returning this makes getMvpView pass the activity itself to attachView, so the presenter's
     * getView is this screen until onDestroy detaches it.
     */
    @Override
    public BaseView getView() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_info;
    }

    @Override
    public void initViews() {
        // Requires the starting intent to carry a LocalOrderBean under "bean": the getters below
        // are called on the result with no null check.
        LocalOrderBean order = (LocalOrderBean) getIntent().getSerializableExtra("bean");
        includeTitle.setText("订单详情");
        orderInfoShopName.setText(order.getShopName());
        orderInfoPeisong.setText(order.getDeliveryType());
        orderInfoPeisongMoney.setText(order.getDeliveryMoney());
        orderInfoManjianMoney.setText(order.getReduceMoney());
        orderInfoTotalMoney.setText(order.getTotalMoney());
        orderInfoAddress.setText(order.getAddress());
        orderInfoOrdersn.setText(order.getOrderSn());
        orderInfoTime.setText(order.getCreateTime());
        orderInfoPayType.setText(order.getPayType());
        mRedPackage.setText(order.getCouponMoney());
        mType.setText(order.getType());
        // A RecyclerView shows no rows without a layout manager. Setting it before showOrders
        // means any adapter handed to setAdapter during that call is shown at once.
        orderInfoRv.setLayoutManager(new LinearLayoutManager(this));
        ((OrderInfoPresenter) presenter).showOrders(order.getLocalOrderItemList());
    }

    @Override
    public void initListeners() {
        // initListeners runs right after initViews, in the order BaseActivity.onCreate calls them.
        includeBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Replaces any adapter the goods list already had.
     */
    @Override
    public void setAdapter(OrderInfoAdapter adapter) {
        orderInfoRv.setAdapter(adapter);
    }
}
