/*
 * Binds a shop page's header views, star rating, collect count, tab strip and pager from
 * activity_shop_home. It sets none of them and has no other override, so the screen runs
 * BaseActivity's plain presenter, null view and empty set-up hooks.
 */
package com.example.shop_home;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.example.user_store.R;
import com.example.mvp.BaseActivity;
import com.facebook.drawee.view.SimpleDraweeView;
import com.example.view.RatingBarView;

/**
 * A shop's home page: its picture, name, rating and goods tabs.
 */
public class ShopHomeActivity extends BaseActivity {

    @BindView(R.id.shop_home_bg) ImageView shopHomeBg;
    @BindView(R.id.shop_home_back) ImageView shopHomeBack;
    @BindView(R.id.shop_home_search) EditText shopHomeSearch;
    @BindView(R.id.shop_home_more) ImageView shopHomeMore;
    /**
     * SimpleDraweeView needs Fresco initialised before the layout is inflated, and
     * StoreApplication.onCreate does that first.
     */
    @BindView(R.id.shop_home_store_image) SimpleDraweeView shopHomeStoreImage;
    @BindView(R.id.shop_home_youhuiquan) SimpleDraweeView shopHomeYouhuiquan;
    @BindView(R.id.shop_home_store_name) TextView shopHomeStoreName;
    /**
     * The inflater builds RatingBarView through its (Context, AttributeSet) constructor.
     */
    @BindView(R.id.shop_home_star) RatingBarView shopHomeStar;
    @BindView(R.id.shop_home_collect_store) TextView shopHomeCollectStore;
    @BindView(R.id.shop_home_store_collect_number) TextView shopHomeStoreCollectNumber;
    @BindView(R.id.shop_home_tab) TabLayout shopHomeTab;
    @BindView(R.id.shop_home_vp) ViewPager shopHomeVp;

    @Override
    public int getLayoutId() {
        return R.layout.activity_shop_home;
    }
}
