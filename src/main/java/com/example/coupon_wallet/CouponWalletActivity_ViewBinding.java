/*
 * Binds CouponWalletActivity's back button and coupon list from a view hierarchy into the
 * activity's fields, and clears them again in unbind. The one-argument constructor searches the
 * window's decor view. unbind may run once: it nulls target first, so a second call throws
 * IllegalStateException.
 */
package com.example.coupon_wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.module_local.R;

public class CouponWalletActivity_ViewBinding implements Unbinder {
  private CouponWalletActivity target;

  @UiThread
  public CouponWalletActivity_ViewBinding(CouponWalletActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CouponWalletActivity_ViewBinding(CouponWalletActivity target, View source) {
    this.target = target;

    // Butter Knife throws if the id is missing or the view has a different type, naming the field
    // in its message.
    target.couponWalletBack = Utils.findRequiredViewAsType(source, R.id.coupon_wallet_back, "field 'couponWalletBack'", ImageView.class);
    target.couponWalletRv = Utils.findRequiredViewAsType(source, R.id.coupon_wallet_rv, "field 'couponWalletRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponWalletActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.couponWalletBack = null;
    target.couponWalletRv = null;
  }
}
