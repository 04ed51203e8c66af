/*
 * Connects views in LocalListActivity's layout to the activity's fields and later clears them. One
 * constructor looks up each view by id in a given root and casts it to the field's type. The other
 * constructor uses the window's decor view as that root. unbind nulls the same fields and may run
 * only once per binding.
 */
package com.example.local_list;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.user_store.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LocalListActivity_ViewBinding implements Unbinder {
  private LocalListActivity target;

  @UiThread
  public LocalListActivity_ViewBinding(LocalListActivity target) {
    // Searches the whole window hierarchy, so the activity's content view must already be set, or
    // the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LocalListActivity_ViewBinding(LocalListActivity target, View source) {
    // Storing target first is what lets unbind later tell whether the bindings are still live.
    this.target = target;

    // Each lookup throws if the id is missing from source or the view is not of the given class,
    // so errors surface at bind time rather than at first use. The quoted string only names the
    // field in that error.
    target.includeBack = Utils.findRequiredViewAsType(source, R.id.local_list_back, "field 'includeBack'", ImageView.class);
    target.mSearch = Utils.findRequiredViewAsType(source, R.id.local_list_search, "field 'mSearch'", TextView.class);
    target.localListText1 = Utils.findRequiredViewAsType(source, R.id.local_list_text1, "field 'localListText1'", TextView.class);
    target.localListSynthesizeBottom = Utils.findRequiredViewAsType(source, R.id.local_list_synthesize_bottom, "field 'localListSynthesizeBottom'", ImageView.class);
    target.localListSynthesize = Utils.findRequiredViewAsType(source, R.id.local_list_synthesize, "field 'localListSynthesize'", RelativeLayout.class);
    target.localListText2 = Utils.findRequiredViewAsType(source, R.id.local_list_text2, "field 'localListText2'", TextView.class);
    target.localListDistanceTop = Utils.findRequiredViewAsType(source, R.id.local_list_distance_top, "field 'localListDistanceTop'", ImageView.class);
    target.localListDistanceBottom = Utils.findRequiredViewAsType(source, R.id.local_list_distance_bottom, "field 'localListDistanceBottom'", ImageView.class);
    target.localListDistance = Utils.findRequiredViewAsType(source, R.id.local_list_distance, "field 'localListDistance'", RelativeLayout.class);
    target.localListText3 = Utils.findRequiredViewAsType(source, R.id.local_list_text3, "field 'localListText3'", TextView.class);
    target.localListScoreTop = Utils.findRequiredViewAsType(source, R.id.local_list_score_top, "field 'localListScoreTop'", ImageView.class);
    target.localListScoreBottom = Utils.findRequiredViewAsType(source, R.id.local_list_score_bottom, "field 'localListScoreBottom'", ImageView.class);
    target.localListScore = Utils.findRequiredViewAsType(source, R.id.local_list_score, "field 'localListScore'", RelativeLayout.class);
    target.localListRvShop = Utils.findRequiredViewAsType(source, R.id.local_list_rv_shop, "field 'localListRvShop'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.local_list_refresh, "field 'mRefresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LocalListActivity target = this.target;
    // A second unbind call is rejected here, because the first call left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is nulled one for one, so the activity holds no
    // bound views after unbinding.
    target.includeBack = null;
    target.mSearch = null;
    target.localListText1 = null;
    target.localListSynthesizeBottom = null;
    target.localListSynthesize = null;
    target.localListText2 = null;
    target.localListDistanceTop = null;
    target.localListDistanceBottom = null;
    target.localListDistance = null;
    target.localListText3 = null;
    target.localListScoreTop = null;
    target.localListScoreBottom = null;
    target.localListScore = null;
    target.localListRvShop = null;
    target.mRefresh = null;
  }
}
