/*
 * Looks up the order-detail screen's views in a root view and stores each one in a field of
 * OrderInfoActivity. unbind later clears those fields so the activity stops holding its views. The
 * one-argument constructor uses the activity window's decor view as the root, and both
 * constructors fill the same fifteen fields. unbind succeeds once per binding; a second call
 * throws.
 */
package com.example.order_info;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.module_local.R;

public class OrderInfoActivity_ViewBinding implements Unbinder {
  /**
   * Held only so unbind can reach the activity; it becomes null after the first unbind, which is
   * how a repeated call is detected.
   */
  private OrderInfoActivity target;

  @UiThread
  public OrderInfoActivity_ViewBinding(OrderInfoActivity target) {
    // The decor view covers the whole window, so the activity's content must already be set when
    // this runs, or the required lookups below find nothing and fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderInfoActivity_ViewBinding(OrderInfoActivity target, View source) {
    this.target = target;

    // Every lookup is required: if the id is missing, or the view is not of the given class, Utils
    // fails with an exception whose message includes the quoted field name.
    target.includeBack = Utils.findRequiredViewAsType(source, R.id.include_back, "field 'includeBack'", ImageView.class);
    target.includeTitle = Utils.findRequiredViewAsType(source, R.id.include_title, "field 'includeTitle'", TextView.class);
    target.orderInfoShopName = Utils.findRequiredViewAsType(source, R.id.order_info_shop_name, "field 'orderInfoShopName'", TextView.class);
    target.orderInfoRv = Utils.findRequiredViewAsType(source, R.id.order_info_rv, "field 'orderInfoRv'", RecyclerView.class);
    target.orderInfoPeisong = Utils.findRequiredViewAsType(source, R.id.order_info_peisong, "field 'orderInfoPeisong'", TextView.class);
    target.orderInfoPeisongMoney = Utils.findRequiredViewAsType(source, R.id.order_info_peisong_money, "field 'orderInfoPeisongMoney'", TextView.class);
    target.orderInfoManjianMoney = Utils.findRequiredViewAsType(source, R.id.order_info_manjian_money, "field 'orderInfoManjianMoney'", TextView.class);
    target.orderInfoTotalMoney = Utils.findRequiredViewAsType(source, R.id.order_info_total_money, "field 'orderInfoTotalMoney'", TextView.class);
    target.orderInfoAddress = Utils.findRequiredViewAsType(source, R.id.order_info_address, "field 'orderInfoAddress'", TextView.class);
    target.orderInfoOrdersn = Utils.findRequiredViewAsType(source, R.id.order_info_ordersn, "field 'orderInfoOrdersn'", TextView.class);
    target.orderInfoTime = Utils.findRequiredViewAsType(source, R.id.order_info_time, "field 'orderInfoTime'", TextView.class);
    target.orderInfoPayType = Utils.findRequiredViewAsType(source, R.id.order_info_pay_type, "field 'orderInfoPayType'", TextView.class);
    // The field name and id differ here: mRedPackage is bound to order_info_coupon_money_txt.
    target.mRedPackage = Utils.findRequiredViewAsType(source, R.id.order_info_coupon_money_txt, "field 'mRedPackage'", TextView.class);
    target.mType = Utils.findRequiredViewAsType(source, R.id.order_info_type, "field 'mType'", TextView.class);
    target.mLinear = Utils.findRequiredViewAsType(source, R.id.order_info_linear, "field 'mLinear'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderInfoActivity target = this.target;
    // The target is read and then nulled, so a second unbind fails at once instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references to its views after unbind; any later use
    // of these fields in the activity sees null.
    target.includeBack = null;
    target.includeTitle = null;
    target.orderInfoShopName = null;
    target.orderInfoRv = null;
    target.orderInfoPeisong = null;
    target.orderInfoPeisongMoney = null;
    target.orderInfoManjianMoney = null;
    target.orderInfoTotalMoney = null;
    target.orderInfoAddress = null;
    target.orderInfoOrdersn = null;
    target.orderInfoTime = null;
    target.orderInfoPayType = null;
    target.mRedPackage = null;
    target.mType = null;
    target.mLinear = null;
  }
}
