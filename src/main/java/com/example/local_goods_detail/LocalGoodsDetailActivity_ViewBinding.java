/*
 * Connects the goods detail activity's back icon, title, shop, rules, money and button text fields
 * and its picture list to views found by id, and clears them on unbind. The one-argument
 * constructor binds against the activity window's decor view, so every lookup searches the whole
 * window's view tree.
 */
package com.example.local_goods_detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.module_local.R;

public class LocalGoodsDetailActivity_ViewBinding implements Unbinder {
  private LocalGoodsDetailActivity target;

  @UiThread
  public LocalGoodsDetailActivity_ViewBinding(LocalGoodsDetailActivity target) {
    // The decor view is the root of the window's view tree, so any id in the activity's content
    // view can be found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LocalGoodsDetailActivity_ViewBinding(LocalGoodsDetailActivity target, View source) {
    this.target = target;

    // Every field here is required: a missing id or a wrong view type throws at bind time, with
    // the field name in the message.
    target.includeBack = Utils.findRequiredViewAsType(source, R.id.include_back, "field 'includeBack'", ImageView.class);
    target.includeTitle = Utils.findRequiredViewAsType(source, R.id.include_title, "field 'includeTitle'", TextView.class);
    target.localGoodsDetailShop = Utils.findRequiredViewAsType(source, R.id.local_goods_detail_shop, "field 'localGoodsDetailShop'", TextView.class);
    target.localGoodsDetailRvPic = Utils.findRequiredViewAsType(source, R.id.local_goods_detail_rv_pic, "field 'localGoodsDetailRvPic'", RecyclerView.class);
    target.localGoodsDetailRules = Utils.findRequiredViewAsType(source, R.id.local_goods_detail_rules, "field 'localGoodsDetailRules'", TextView.class);
    target.localGoodsDetailMoney = Utils.findRequiredViewAsType(source, R.id.local_goods_detail_money, "field 'localGoodsDetailMoney'", TextView.class);
    target.localGoodsDetailBtn = Utils.findRequiredViewAsType(source, R.id.local_goods_detail_btn, "field 'localGoodsDetailBtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets the fields be cleared after this.target is nulled; a second call then
    // finds null and throws.
    LocalGoodsDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field set by the constructor is nulled here, so a field added in one place must be
    // added in the other.
    target.includeBack = null;
    target.includeTitle = null;
    target.localGoodsDetailShop = null;
    target.localGoodsDetailRvPic = null;
    target.localGoodsDetailRules = null;
    target.localGoodsDetailMoney = null;
    target.localGoodsDetailBtn = null;
  }
}
