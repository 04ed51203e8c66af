/*
 * Looks up twelve views of the shop home screen and stores them in ShopHomeActivity's fields, and
 * unbind() later sets those fields back to null. Both constructors do the binding, with the
 * one-argument form passing the activity's own window as the search root. The object is meant to
 * be built once, after the layout exists, and unbound once.
 */
package com.example.shop_home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.user_store.R;
import com.example.view.RatingBarView;
import com.facebook.drawee.view.SimpleDraweeView;

public class ShopHomeActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind(); a null here marks the bindings as already cleared.
   */
  private ShopHomeActivity target;

  @UiThread
  public ShopHomeActivity_ViewBinding(ShopHomeActivity target) {
    // The decor view is the window's root, so every view in the content layout can be found under
    // it; this works only after the activity has set its content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopHomeActivity_ViewBinding(ShopHomeActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent under source or the view is a different class, and
    // the quoted string names the field in that error. A failure partway leaves the earlier fields
    // already set.
    target.shopHomeBg = Utils.findRequiredViewAsType(source, R.id.shop_home_bg, "field 'shopHomeBg'", ImageView.class);
    target.shopHomeBack = Utils.findRequiredViewAsType(source, R.id.shop_home_back, "field 'shopHomeBack'", ImageView.class);
    target.shopHomeSearch = Utils.findRequiredViewAsType(source, R.id.shop_home_search, "field 'shopHomeSearch'", EditText.class);
    target.shopHomeMore = Utils.findRequiredViewAsType(source, R.id.shop_home_more, "field 'shopHomeMore'", ImageView.class);
    target.shopHomeStoreImage = Utils.findRequiredViewAsType(source, R.id.shop_home_store_image, "field 'shopHomeStoreImage'", SimpleDraweeView.class);
    target.shopHomeYouhuiquan = Utils.findRequiredViewAsType(source, R.id.shop_home_youhuiquan, "field 'shopHomeYouhuiquan'", SimpleDraweeView.class);
    target.shopHomeStoreName = Utils.findRequiredViewAsType(source, R.id.shop_home_store_name, "field 'shopHomeStoreName'", TextView.class);
    target.shopHomeStar = Utils.findRequiredViewAsType(source, R.id.shop_home_star, "field 'shopHomeStar'", RatingBarView.class);
    target.shopHomeCollectStore = Utils.findRequiredViewAsType(source, R.id.shop_home_collect_store, "field 'shopHomeCollectStore'", TextView.class);
    target.shopHomeStoreCollectNumber = Utils.findRequiredViewAsType(source, R.id.shop_home_store_collect_number, "field 'shopHomeStoreCollectNumber'", TextView.class);
    target.shopHomeTab = Utils.findRequiredViewAsType(source, R.id.shop_home_tab, "field 'shopHomeTab'", TabLayout.class);
    target.shopHomeVp = Utils.findRequiredViewAsType(source, R.id.shop_home_vp, "field 'shopHomeVp'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopHomeActivity target = this.target;
    // A second unbind() call fails here instead of silently repeating the nulling.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so the object is marked spent even if a later step
    // fails.
    this.target = null;

    // Nulling each field lets the activity drop its references to the views after unbinding.
    target.shopHomeBg = null;
    target.shopHomeBack = null;
    target.shopHomeSearch = null;
    target.shopHomeMore = null;
    target.shopHomeStoreImage = null;
    target.shopHomeYouhuiquan = null;
    target.shopHomeStoreName = null;
    target.shopHomeStar = null;
    target.shopHomeCollectStore = null;
    target.shopHomeStoreCollectNumber = null;
    target.shopHomeTab = null;
    target.shopHomeVp = null;
  }
}
