/*
 * Connects the seller fragment's image list and its name, type, address, phone and time text
 * fields to views found by id under a given root, and nulls all six fields on unbind.
 */
package com.example.local_detail.local_seller;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.user_store.R;

public class LocalSellerFragment_ViewBinding implements Unbinder {
  private LocalSellerFragment target;

  @UiThread
  public LocalSellerFragment_ViewBinding(LocalSellerFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, with the field name in
    // the message, so a layout mismatch shows up at bind time rather than later as a null field.
    target.localDetailSellerRv = Utils.findRequiredViewAsType(source, R.id.local_detail_seller_rv, "field 'localDetailSellerRv'", RecyclerView.class);
    target.localDetailSellerName = Utils.findRequiredViewAsType(source, R.id.local_detail_seller_name, "field 'localDetailSellerName'", TextView.class);
    target.localDetailSellerType = Utils.findRequiredViewAsType(source, R.id.local_detail_seller_type, "field 'localDetailSellerType'", TextView.class);
    target.localDetailSellerAddress = Utils.findRequiredViewAsType(source, R.id.local_detail_seller_address, "field 'localDetailSellerAddress'", TextView.class);
    target.localDetailSellerPhone = Utils.findRequiredViewAsType(source, R.id.local_detail_seller_phone, "field 'localDetailSellerPhone'", TextView.class);
    target.localDetailSellerTime = Utils.findRequiredViewAsType(source, R.id.local_detail_seller_time, "field 'localDetailSellerTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target into a local and nulling the field first means a repeated unbind throws
    // "Bindings already cleared", while the local copy still lets every field be cleared below.
    LocalSellerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field means the fragment no longer refers to these views once unbind has been
    // called.
    target.localDetailSellerRv = null;
    target.localDetailSellerName = null;
    target.localDetailSellerType = null;
    target.localDetailSellerAddress = null;
    target.localDetailSellerPhone = null;
    target.localDetailSellerTime = null;
  }
}
