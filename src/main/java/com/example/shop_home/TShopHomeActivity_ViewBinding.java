/*
 * Binds TShopHomeActivity's web view and the back, title and right views of its header, using the
 * same lookup and clearing steps as the other activity binding.
 */
package com.example.shop_home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.module_classify.R;

public class TShopHomeActivity_ViewBinding implements Unbinder {
  private TShopHomeActivity target;

  @UiThread
  public TShopHomeActivity_ViewBinding(TShopHomeActivity target) {
    // Searches from the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TShopHomeActivity_ViewBinding(TShopHomeActivity target, View source) {
    this.target = target;

    // These ids come from the module_classify resource class, so the views must be in a layout
    // that uses those ids.
    target.webView = Utils.findRequiredViewAsType(source, R.id.tshop_home_webview, "field 'webView'", WebView.class);
    target.includeBack = Utils.findRequiredViewAsType(source, R.id.include_back, "field 'includeBack'", ImageView.class);
    target.includeTitle = Utils.findRequiredViewAsType(source, R.id.include_title, "field 'includeTitle'", TextView.class);
    target.includeRight = Utils.findRequiredViewAsType(source, R.id.include_right, "field 'includeRight'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TShopHomeActivity target = this.target;
    // Repeated unbinding is rejected here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.includeBack = null;
    target.includeTitle = null;
    target.includeRight = null;
  }
}
