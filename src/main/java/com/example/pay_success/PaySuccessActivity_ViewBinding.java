/*
 * Looks up the payment-success screen's back button, title and three text views in a root view and
 * stores them in PaySuccessActivity's fields. unbind clears those fields again. The one-argument
 * constructor uses the window's decor view as the root, and unbind may run only once.
 */
package com.example.pay_success;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.user_store.R;

public class PaySuccessActivity_ViewBinding implements Unbinder {
  private PaySuccessActivity target;

  @UiThread
  public PaySuccessActivity_ViewBinding(PaySuccessActivity target) {
    // The activity's content must already be set, because the lookups search the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaySuccessActivity_ViewBinding(PaySuccessActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is absent or the view has a
    // different class.
    target.includeBack = Utils.findRequiredViewAsType(source, R.id.include_back, "field 'includeBack'", ImageView.class);
    target.includeTitle = Utils.findRequiredViewAsType(source, R.id.include_title, "field 'includeTitle'", TextView.class);
    target.paySuccessTxt = Utils.findRequiredViewAsType(source, R.id.pay_success_txt, "field 'paySuccessTxt'", TextView.class);
    target.paySuccessOrder = Utils.findRequiredViewAsType(source, R.id.pay_success_order, "field 'paySuccessOrder'", TextView.class);
    target.paySuccessHome = Utils.findRequiredViewAsType(source, R.id.pay_success_home, "field 'paySuccessHome'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaySuccessActivity target = this.target;
    // A second unbind throws, because the target was set to null by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.includeBack = null;
    target.includeTitle = null;
    target.paySuccessTxt = null;
    target.paySuccessOrder = null;
    target.paySuccessHome = null;
  }
}
