/*
 * Looks up the payment screen's views by id and assigns them to the activity's fields, then clears
 * those fields on unbind. Binding runs in the constructor, so the activity's layout must already
 * be inflated. Every lookup is required, so a missing id or a view of the wrong type fails binding
 * at once. Unbind may run only once per binding, and afterwards every bound field on the activity
 * is null.
 */
package com.example.local_pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.user_store.R;

public class LocalPayActivity_ViewBinding implements Unbinder {
  private LocalPayActivity target;

  @UiThread
  public LocalPayActivity_ViewBinding(LocalPayActivity target) {
    // Uses the window's decor view as the root, so the lookups search the whole window's view
    // tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LocalPayActivity_ViewBinding(LocalPayActivity target, View source) {
    this.target = target;

    // The quoted description names the target field. Butter Knife puts it in the exception raised
    // when the view is absent or not of the expected class.
    target.includeBack = Utils.findRequiredViewAsType(source, R.id.include_back, "field 'includeBack'", ImageView.class);
    target.includeTitle = Utils.findRequiredViewAsType(source, R.id.include_title, "field 'includeTitle'", TextView.class);
    target.localPayImg = Utils.findRequiredViewAsType(source, R.id.local_pay_img, "field 'localPayImg'", ImageView.class);
    target.localPayName = Utils.findRequiredViewAsType(source, R.id.local_pay_name, "field 'localPayName'", TextView.class);
    target.localPayAddress = Utils.findRequiredViewAsType(source, R.id.local_pay_address, "field 'localPayAddress'", TextView.class);
    target.localPayType = Utils.findRequiredViewAsType(source, R.id.local_pay_type, "field 'localPayType'", TextView.class);
    target.localPayEdit = Utils.findRequiredViewAsType(source, R.id.local_pay_edit, "field 'localPayEdit'", EditText.class);
    target.localPayWeixinImg = Utils.findRequiredViewAsType(source, R.id.local_pay_weixin_img, "field 'localPayWeixinImg'", ImageView.class);
    target.localPayWeixin = Utils.findRequiredViewAsType(source, R.id.local_pay_weixin, "field 'localPayWeixin'", LinearLayout.class);
    target.localPayZfbImg = Utils.findRequiredViewAsType(source, R.id.local_pay_zfb_img, "field 'localPayZfbImg'", ImageView.class);
    target.localPayZfb = Utils.findRequiredViewAsType(source, R.id.local_pay_zfb, "field 'localPayZfb'", LinearLayout.class);
    target.localPayBalanceImg = Utils.findRequiredViewAsType(source, R.id.local_pay_balance_img, "field 'localPayBalanceImg'", ImageView.class);
    target.localPayBalance = Utils.findRequiredViewAsType(source, R.id.local_pay_balance, "field 'localPayBalance'", LinearLayout.class);
    // Some field names do not follow their ids: mBtn binds local_pay_btn, and mMoney binds
    // local_pay_money.
    target.mBtn = Utils.findRequiredViewAsType(source, R.id.local_pay_btn, "field 'mBtn'", TextView.class);
    target.mChooseCoupon = Utils.findRequiredViewAsType(source, R.id.local_pay_choose_coupon, "field 'mChooseCoupon'", RelativeLayout.class);
    target.mCouponMoney = Utils.findRequiredViewAsType(source, R.id.local_pay_coupon_money, "field 'mCouponMoney'", TextView.class);
    target.mMoney = Utils.findRequiredViewAsType(source, R.id.local_pay_money, "field 'mMoney'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LocalPayActivity target = this.target;
    // Because target is cleared just below, a second unbind call stops here with an exception
    // instead of touching the activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting each field to null drops the activity's references to the views, so code that reads
    // them after unbind sees null.
    target.includeBack = null;
    target.includeTitle = null;
    target.localPayImg = null;
    target.localPayName = null;
    target.localPayAddress = null;
    target.localPayType = null;
    target.localPayEdit = null;
    target.localPayWeixinImg = null;
    target.localPayWeixin = null;
    target.localPayZfbImg = null;
    target.localPayZfb = null;
    target.localPayBalanceImg = null;
    target.localPayBalance = null;
    target.mBtn = null;
    target.mChooseCoupon = null;
    target.mCouponMoney = null;
    target.mMoney = null;
  }
}
