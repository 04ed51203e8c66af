/*
 * Binds the activity's order-confirmation views to its fields and later releases them. A
 * constructor looks up each layout id inside a source view and assigns the cast view to the
 * matching field on the activity. unbind then nulls those same fields and forgets the activity.
 * The one-argument constructor searches the window's decor view, so the activity's content must
 * already be set when it runs. unbind succeeds only once per binding instance.
 */
package com.example.local_order_confirm;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.module_local.R;

public class LocalOrderConfirmActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity and also marks the state: non-null means bound, null means unbind has
   * already run.
   */
  private LocalOrderConfirmActivity target;

  @UiThread
  public LocalOrderConfirmActivity_ViewBinding(LocalOrderConfirmActivity target) {
    // The decor view roots the whole window hierarchy, so every view placed by setContentView can
    // be found from it; binding before the content is set would fail the required lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LocalOrderConfirmActivity_ViewBinding(LocalOrderConfirmActivity target, View source) {
    // Stored so that unbind clears the fields of this same activity.
    this.target = target;

    // Every lookup is required: a missing id or a view of another class makes the helper throw,
    // and the quoted text names the field in that error. The layout therefore must contain all
    // twenty-one ids bound here.
    target.includeBack2 = Utils.findRequiredViewAsType(source, R.id.include_back2, "field 'includeBack2'", ImageView.class);
    target.includeTitle2 = Utils.findRequiredViewAsType(source, R.id.include_title2, "field 'includeTitle2'", TextView.class);
    target.localOrderConfirmName = Utils.findRequiredViewAsType(source, R.id.local_order_confirm_name, "field 'localOrderConfirmName'", TextView.class);
    target.localOrderConfirmPhone = Utils.findRequiredViewAsType(source, R.id.local_order_confirm_phone, "field 'localOrderConfirmPhone'", TextView.class);
    target.localOrderConfirmDetail = Utils.findRequiredViewAsType(source, R.id.local_order_confirm_detail, "field 'localOrderConfirmDetail'", TextView.class);
    target.localOrderConfirmAdd = Utils.findRequiredViewAsType(source, R.id.local_order_confirm_add, "field 'localOrderConfirmAdd'", TextView.class);
    target.localOrderConfirmTime = Utils.findRequiredViewAsType(source, R.id.local_order_confirm_time, "field 'localOrderConfirmTime'", TextView.class);
    target.localOrderConfirmType = Utils.findRequiredViewAsType(source, R.id.local_order_confirm_type, "field 'localOrderConfirmType'", TextView.class);
    target.localOrderConfirmChoosePay = Utils.findRequiredViewAsType(source, R.id.local_order_confirm_choose_pay, "field 'localOrderConfirmChoosePay'", LinearLayout.class);
    target.localOrderConfirmShop = Utils.findRequiredViewAsType(source, R.id.local_order_confirm_shop, "field 'localOrderConfirmShop'", TextView.class);
    // Field names need not mirror ids, as mRv maps to local_order_confirm_rv, so renaming either
    // side means updating this mapping.
    target.mRv = Utils.findRequiredViewAsType(source, R.id.local_order_confirm_rv, "field 'mRv'", RecyclerView.class);
    target.localOrderConfirmPeisong = Utils.findRequiredViewAsType(source, R.id.local_order_confirm_peisong, "field 'localOrderConfirmPeisong'", TextView.class);
    target.localOrderConfirmPeisongfei = Utils.findRequiredViewAsType(source, R.id.local_order_confirm_peisongfei, "field 'localOrderConfirmPeisongfei'", TextView.class);
    target.localOrderConfirmReduceMoney = Utils.findRequiredViewAsType(source, R.id.local_order_confirm_reduce_money, "field 'localOrderConfirmReduceMoney'", TextView.class);
    target.localOrderConfirmTotalMoney = Utils.findRequiredViewAsType(source, R.id.local_order_confirm_total_money, "field 'localOrderConfirmTotalMoney'", TextView.class);
    target.localOrderConfirmFinalMoney = Utils.findRequiredViewAsType(source, R.id.local_order_confirm_final_money, "field 'localOrderConfirmFinalMoney'", TextView.class);
    target.localOrderConfirmBtn = Utils.findRequiredViewAsType(source, R.id.local_order_confirm_btn, "field 'localOrderConfirmBtn'", TextView.class);
    target.mRela = Utils.findRequiredViewAsType(source, R.id.local_order_confirm_rela, "field 'mRela'", RelativeLayout.class);
    target.mCoupon = Utils.findRequiredViewAsType(source, R.id.local_order_confirm_coupon_money, "field 'mCoupon'", LinearLayout.class);
    target.mCouponTxt = Utils.findRequiredViewAsType(source, R.id.local_order_confirm_coupon_money_txt, "field 'mCouponTxt'", TextView.class);
    target.mPeisongType = Utils.findRequiredViewAsType(source, R.id.local_order_confirm_songtype, "field 'mPeisongType'", LinearLayout.class);
  }

  /**
   * Subclasses that override unbind must still call this version so the fields get cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    LocalOrderConfirmActivity target = this.target;
    // A second call finds target already null and throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding counts as released even though the activity is
    // still held in the local variable.
    this.target = null;

    // Nulling each field drops the activity's references to its views after unbinding; any later
    // read of these fields yields null.
    target.includeBack2 = null;
    target.includeTitle2 = null;
    target.localOrderConfirmName = null;
    target.localOrderConfirmPhone = null;
    target.localOrderConfirmDetail = null;
    target.localOrderConfirmAdd = null;
    target.localOrderConfirmTime = null;
    target.localOrderConfirmType = null;
    target.localOrderConfirmChoosePay = null;
    target.localOrderConfirmShop = null;
    target.mRv = null;
    target.localOrderConfirmPeisong = null;
    target.localOrderConfirmPeisongfei = null;
    target.localOrderConfirmReduceMoney = null;
    target.localOrderConfirmTotalMoney = null;
    target.localOrderConfirmFinalMoney = null;
    target.localOrderConfirmBtn = null;
    target.mRela = null;
    target.mCoupon = null;
    target.mCouponTxt = null;
    target.mPeisongType = null;
  }
}
