/*
 * Fills the view fields of GoodsDetailActivity from a view tree, and clears them again. The
 * one-argument constructor uses the activity window's decor view as the root and hands off to the
 * two-argument constructor, which does each lookup. unbind releases the activity and nulls the
 * same fields, and it can succeed only once per binding. The layout must already be in the window
 * before construction, because every lookup is required and fails when its id cannot be found.
 */
package com.example.goods_detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.user_store.R;
import com.stx.xhb.xbanner.XBanner;

/**
 * Binding object for one activity instance; target holds the bound/unbound state.
 */
public class GoodsDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind. unbind checks for null here to detect a
   * second call.
   */
  private GoodsDetailActivity target;

  /**
   * The decor view is the root of the whole window, so ids anywhere in the activity's content,
   * including included layouts, can be found from it.
   */
  @UiThread
  public GoodsDetailActivity_ViewBinding(GoodsDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Looks up each id under source and assigns it to the matching field on target. The quoted field
   * name is the label Utils.findRequiredViewAsType uses when a lookup fails, so it should match
   * the field being assigned.
   */
  @UiThread
  public GoodsDetailActivity_ViewBinding(GoodsDetailActivity target, View source) {
    // Kept so that unbind can later reach the same activity and null its fields.
    this.target = target;

    // Lookups run in this order and stop at the first missing or wrongly typed view. Fields
    // assigned before that point keep their views, and the rest stay unassigned.
    target.goodsDetailXbanner = Utils.findRequiredViewAsType(source, R.id.goods_detail_xbanner, "field 'goodsDetailXbanner'", XBanner.class);
    target.goodsDetailName = Utils.findRequiredViewAsType(source, R.id.goods_detail_name, "field 'goodsDetailName'", TextView.class);
    target.goodsDetailPrice = Utils.findRequiredViewAsType(source, R.id.goods_detail_price, "field 'goodsDetailPrice'", TextView.class);
    target.goodsDetailAttentionImg = Utils.findRequiredViewAsType(source, R.id.goods_detail_attention_img, "field 'goodsDetailAttentionImg'", ImageView.class);
    target.goodsDetailAttention = Utils.findRequiredViewAsType(source, R.id.goods_detail_attention, "field 'goodsDetailAttention'", LinearLayout.class);
    target.goodsDetailRvCoupon = Utils.findRequiredViewAsType(source, R.id.goods_detail_rv_coupon, "field 'goodsDetailRvCoupon'", RecyclerView.class);
    target.goodsDetailLingquan = Utils.findRequiredViewAsType(source, R.id.goods_detail_lingquan, "field 'goodsDetailLingquan'", RelativeLayout.class);
    target.goodsDetailEnsure = Utils.findRequiredViewAsType(source, R.id.goods_detail_ensure, "field 'goodsDetailEnsure'", LinearLayout.class);
    target.goodsDetailChooseGoods = Utils.findRequiredViewAsType(source, R.id.goods_detail_choose_goods, "field 'goodsDetailChooseGoods'", RelativeLayout.class);
    target.goodsDetailParms = Utils.findRequiredViewAsType(source, R.id.goods_detail_parms, "field 'goodsDetailParms'", RelativeLayout.class);
    target.goodsDetailTitleAssess = Utils.findRequiredViewAsType(source, R.id.goods_detail_title_assess, "field 'goodsDetailTitleAssess'", TextView.class);
    target.goodsDetailAssessCount = Utils.findRequiredViewAsType(source, R.id.goods_detail_assess_count, "field 'goodsDetailAssessCount'", TextView.class);
    target.goodsDetailSeeAll = Utils.findRequiredViewAsType(source, R.id.goods_detail_see_all, "field 'goodsDetailSeeAll'", LinearLayout.class);
    target.goodsDetailRvAssess = Utils.findRequiredViewAsType(source, R.id.goods_detail_rv_assess, "field 'goodsDetailRvAssess'", RecyclerView.class);
    target.goodsDetailShopImg = Utils.findRequiredViewAsType(source, R.id.goods_detail_shop_img, "field 'goodsDetailShopImg'", ImageView.class);
    target.goodsDetailShopName = Utils.findRequiredViewAsType(source, R.id.goods_detail_shop_name, "field 'goodsDetailShopName'", TextView.class);
    target.goodsDetailShopCall = Utils.findRequiredViewAsType(source, R.id.goods_detail_shop_call, "field 'goodsDetailShopCall'", TextView.class);
    target.goodsDetailShopAttention = Utils.findRequiredViewAsType(source, R.id.goods_detail_shop_attention, "field 'goodsDetailShopAttention'", TextView.class);
    target.goodsDetailShopGoin = Utils.findRequiredViewAsType(source, R.id.goods_detail_shop_goin, "field 'goodsDetailShopGoin'", TextView.class);
    target.goodsDetailTitleDetail = Utils.findRequiredViewAsType(source, R.id.goods_detail_title_detail, "field 'goodsDetailTitleDetail'", TextView.class);
    target.goodsDetailTitleCommend = Utils.findRequiredViewAsType(source, R.id.goods_detail_title_commend, "field 'goodsDetailTitleCommend'", TextView.class);
    target.goodsDetailRvCommend = Utils.findRequiredViewAsType(source, R.id.goods_detail_rv_commend, "field 'goodsDetailRvCommend'", RecyclerView.class);
    target.goodsDetailBack = Utils.findRequiredViewAsType(source, R.id.goods_detail_back, "field 'goodsDetailBack'", ImageView.class);
    target.goodsDetailShare = Utils.findRequiredViewAsType(source, R.id.goods_detail_share, "field 'goodsDetailShare'", ImageView.class);
    target.goodsDetailTouming = Utils.findRequiredViewAsType(source, R.id.goods_detail_touming, "field 'goodsDetailTouming'", RelativeLayout.class);
    target.goodsDetailBack2 = Utils.findRequiredViewAsType(source, R.id.goods_detail_back2, "field 'goodsDetailBack2'", ImageView.class);
    target.goodsDetailNavbarBaby = Utils.findRequiredViewAsType(source, R.id.goods_detail_navbar_baby, "field 'goodsDetailNavbarBaby'", TextView.class);
    target.goodsDetailNavbarAssess = Utils.findRequiredViewAsType(source, R.id.goods_detail_navbar_assess, "field 'goodsDetailNavbarAssess'", TextView.class);
    target.goodsDetailNavbarDetail = Utils.findRequiredViewAsType(source, R.id.goods_detail_navbar_detail, "field 'goodsDetailNavbarDetail'", TextView.class);
    target.goodsDetailNavbarCommend = Utils.findRequiredViewAsType(source, R.id.goods_detail_navbar_commend, "field 'goodsDetailNavbarCommend'", TextView.class);
    target.goodsDetailNavbar = Utils.findRequiredViewAsType(source, R.id.goods_detail_navbar, "field 'goodsDetailNavbar'", RelativeLayout.class);
    target.goodsDetailBottomShop = Utils.findRequiredViewAsType(source, R.id.goods_detail_bottom_shop, "field 'goodsDetailBottomShop'", LinearLayout.class);
    target.goodsDetailBottomServe = Utils.findRequiredViewAsType(source, R.id.goods_detail_bottom_serve, "field 'goodsDetailBottomServe'", LinearLayout.class);
    target.goodsDetailBottomCart = Utils.findRequiredViewAsType(source, R.id.goods_detail_bottom_cart, "field 'goodsDetailBottomCart'", LinearLayout.class);
    target.goodsDetailAddCart = Utils.findRequiredViewAsType(source, R.id.goods_detail_add_cart, "field 'goodsDetailAddCart'", TextView.class);
    target.goodsDetailBuy = Utils.findRequiredViewAsType(source, R.id.goods_detail_buy, "field 'goodsDetailBuy'", TextView.class);
    target.goodsDetailRvImg = Utils.findRequiredViewAsType(source, R.id.goods_detail_rv_img, "field 'goodsDetailRvImg'", RecyclerView.class);
    target.goodsDetailScroll = Utils.findRequiredViewAsType(source, R.id.goods_detail_scroll, "field 'goodsDetailScroll'", NestedScrollView.class);
    // Here the field name does not follow the id (goods_detail_temp1 feeds mTxt). A rename on
    // either side needs this line and its label updated.
    target.mTxt = Utils.findRequiredViewAsType(source, R.id.goods_detail_temp1, "field 'mTxt'", TextView.class);
    target.mTotalSpecs = Utils.findRequiredViewAsType(source, R.id.goods_detail_total_specs, "field 'mTotalSpecs'", TextView.class);
    // The field's declared type must accept WebView, since the found view is cast to the given
    // class.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.goods_detail_webview, "field 'mWebView'", WebView.class);
    // The share_* views are searched under the same root as the goods_detail_* views. The share
    // layout therefore has to be part of this activity's view tree, or construction fails here.
    target.shareImage = Utils.findRequiredViewAsType(source, R.id.share_image, "field 'shareImage'", ImageView.class);
    target.shareName = Utils.findRequiredViewAsType(source, R.id.share_name, "field 'shareName'", TextView.class);
    target.sharePreferentialPrice = Utils.findRequiredViewAsType(source, R.id.share_preferential_price, "field 'sharePreferentialPrice'", TextView.class);
    target.shareOriginalPrice = Utils.findRequiredViewAsType(source, R.id.share_original_price, "field 'shareOriginalPrice'", TextView.class);
    target.shareCouponPrice = Utils.findRequiredViewAsType(source, R.id.share_coupon_price, "field 'shareCouponPrice'", TextView.class);
    target.shareNumber = Utils.findRequiredViewAsType(source, R.id.share_number, "field 'shareNumber'", TextView.class);
    target.shareQrCode = Utils.findRequiredViewAsType(source, R.id.share_qr_code, "field 'shareQrCode'", ImageView.class);
    target.shareParent = Utils.findRequiredViewAsType(source, R.id.share_parent, "field 'shareParent'", LinearLayout.class);
    target.shareTxt = Utils.findRequiredViewAsType(source, R.id.share_txt, "field 'shareTxt'", TextView.class);
    // The id share_linear1 binds to the field shareLinear.
    target.shareLinear = Utils.findRequiredViewAsType(source, R.id.share_linear1, "field 'shareLinear'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies target to a local first, so the field can be cleared before the activity's views are
    // released.
    GoodsDetailActivity target = this.target;
    // A second unbind on the same binding throws instead of doing nothing, because target is
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the per-field work, so any later call sees the already-cleared state.
    this.target = null;

    // Nulls exactly the fields the constructor assigned. A field added to the constructor needs a
    // matching line here, or the activity keeps that view after unbinding.
    target.goodsDetailXbanner = null;
    target.goodsDetailName = null;
    target.goodsDetailPrice = null;
    target.goodsDetailAttentionImg = null;
    target.goodsDetailAttention = null;
    target.goodsDetailRvCoupon = null;
    target.goodsDetailLingquan = null;
    target.goodsDetailEnsure = null;
    target.goodsDetailChooseGoods = null;
    target.goodsDetailParms = null;
    target.goodsDetailTitleAssess = null;
    target.goodsDetailAssessCount = null;
    target.goodsDetailSeeAll = null;
    target.goodsDetailRvAssess = null;
    target.goodsDetailShopImg = null;
    target.goodsDetailShopName = null;
    target.goodsDetailShopCall = null;
    target.goodsDetailShopAttention = null;
    target.goodsDetailShopGoin = null;
    target.goodsDetailTitleDetail = null;
    target.goodsDetailTitleCommend = null;
    target.goodsDetailRvCommend = null;
    target.goodsDetailBack = null;
    target.goodsDetailShare = null;
    target.goodsDetailTouming = null;
    target.goodsDetailBack2 = null;
    target.goodsDetailNavbarBaby = null;
    target.goodsDetailNavbarAssess = null;
    target.goodsDetailNavbarDetail = null;
    target.goodsDetailNavbarCommend = null;
    target.goodsDetailNavbar = null;
    target.goodsDetailBottomShop = null;
    target.goodsDetailBottomServe = null;
    target.goodsDetailBottomCart = null;
    target.goodsDetailAddCart = null;
    target.goodsDetailBuy = null;
    target.goodsDetailRvImg = null;
    target.goodsDetailScroll = null;
    target.mTxt = null;
    target.mTotalSpecs = null;
    target.mWebView = null;
    target.shareImage = null;
    target.shareName = null;
    target.sharePreferentialPrice = null;
    target.shareOriginalPrice = null;
    target.shareCouponPrice = null;
    target.shareNumber = null;
    target.shareQrCode = null;
    target.shareParent = null;
    target.shareTxt = null;
    target.shareLinear = null;
  }
}
