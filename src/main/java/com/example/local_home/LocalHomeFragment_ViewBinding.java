/*
 * Wires the views of a LocalHomeFragment layout into the fragment's fields and later clears them.
 * The constructor looks up each view by its resource id inside the given root view and assigns it,
 * cast to the expected widget class, to the matching field. unbind sets each of those fields back
 * to null. The binding keeps the fragment in a private field, so unbind must follow construction
 * and can succeed only once.
 */
package com.example.local_home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.module_local.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.stx.xhb.xbanner.XBanner;

public class LocalHomeFragment_ViewBinding implements Unbinder {
    /**
     * Holds the target from construction until unbind; null means the bindings have already been
     * cleared.
     */
    private LocalHomeFragment fragment;

    @UiThread
    public LocalHomeFragment_ViewBinding(LocalHomeFragment target, View source) {
        // Stored before the lookups, so unbind can later reach the same fragment.
        this.fragment = target;

        // Each lookup throws with the quoted field description if the id is absent from source or
        // the view is not of the given class, so a layout missing any of these thirteen ids cannot
        // be bound.
        target.localHomeCity = Utils.findRequiredViewAsType(source, R.id.local_home_city, "field 'localHomeCity'", TextView.class);
        target.localHomeChooseCity = Utils.findRequiredViewAsType(source, R.id.local_home_choose_city, "field 'localHomeChooseCity'", LinearLayout.class);
        target.localHomeMsg = Utils.findRequiredViewAsType(source, R.id.local_home_msg, "field 'localHomeMsg'", ImageView.class);
        target.localHomeSearch = Utils.findRequiredViewAsType(source, R.id.local_home_search, "field 'localHomeSearch'", LinearLayout.class);
        target.localHomeXbanner = Utils.findRequiredViewAsType(source, R.id.local_home_xbanner, "field 'localHomeXbanner'", XBanner.class);
        target.localHomeNavbar = Utils.findRequiredViewAsType(source, R.id.local_home_navbar, "field 'localHomeNavbar'", RecyclerView.class);
        target.localHomeXiaochi = Utils.findRequiredViewAsType(source, R.id.local_home_xiaochi, "field 'localHomeXiaochi'", ImageView.class);
        target.LocalHomeZhongBanner = Utils.findRequiredViewAsType(source, R.id.local_home_zhong_banner, "field 'LocalHomeZhongBanner'", XBanner.class);
        target.localHomeCommendShop = Utils.findRequiredViewAsType(source, R.id.local_home_commend_shop, "field 'localHomeCommendShop'", TextView.class);
        target.localHomeCommendRv = Utils.findRequiredViewAsType(source, R.id.local_home_commend_rv, "field 'localHomeCommendRv'", RecyclerView.class);
        target.localHomeRvShop = Utils.findRequiredViewAsType(source, R.id.local_home_rv_shop, "field 'localHomeRvShop'", RecyclerView.class);
        target.mRefresh = Utils.findRequiredViewAsType(source, R.id.local_home_refresh, "field 'mRefresh'", SmartRefreshLayout.class);
        target.mLinear = Utils.findRequiredViewAsType(source, R.id.local_home_linear, "field 'mLinear'", LinearLayout.class);
    }

    /**
     * Subclasses that override unbind must call this version.
     */
    @CallSuper
    @Override
    public void unbind() {
        LocalHomeFragment target = fragment;
        // A second call throws because the first one nulled fragment.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        fragment = null;

        // Drops the fragment's references to the layout's views while the fragment object itself
        // stays alive.
        target.localHomeCity = null;
        target.localHomeChooseCity = null;
        target.localHomeMsg = null;
        target.localHomeSearch = null;
        target.localHomeXbanner = null;
        target.localHomeNavbar = null;
        target.localHomeXiaochi = null;
        target.LocalHomeZhongBanner = null;
        target.localHomeCommendShop = null;
        target.localHomeCommendRv = null;
        target.localHomeRvShop = null;
        target.mRefresh = null;
        target.mLinear = null;
    }
}
