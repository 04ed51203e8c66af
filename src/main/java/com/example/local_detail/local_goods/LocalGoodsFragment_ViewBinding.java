/*
 * Connects LocalGoodsFragment's list and button fields to views found by id under a given root
 * view, and clears them again on unbind.
 */
package com.example.local_detail.local_goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.user_store.R;

public class LocalGoodsFragment_ViewBinding implements Unbinder {
  private LocalGoodsFragment target;

  @UiThread
  public LocalGoodsFragment_ViewBinding(LocalGoodsFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and names
    // the field in the message.
    target.localDetailGoodsRv = Utils.findRequiredViewAsType(source, R.id.local_detail_goods_rv, "field 'localDetailGoodsRv'", RecyclerView.class);
    target.localDetailGoodsBtn = Utils.findRequiredViewAsType(source, R.id.local_detail_goods_btn, "field 'localDetailGoodsBtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Because target is nulled before the fields are cleared, a second unbind throws instead of
    // passing silently.
    LocalGoodsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.localDetailGoodsRv = null;
    target.localDetailGoodsBtn = null;
  }
}
