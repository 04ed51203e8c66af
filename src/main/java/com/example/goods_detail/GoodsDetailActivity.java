/*
 * Presents a goods item's detail screen as the GoodsDetailView the rest of the module drives.
 * ButterKnife fills the bound fields from the layout that getLayoutId names. initViews gives each
 * list its layout manager and creates the progress dialog, so it must run before showLoading or
 * hideLoading. The show and set methods then put adapters, text, banner pages and the QR bitmap
 * into those views as results arrive.
 */
package com.example.goods_detail;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.example.adapter.GoodsImageAdapter;
import com.example.bean.AssessBean;
import com.example.bean.BannerBean;
import com.example.bean.UserGoodsDetail;
import com.example.goods_detail.adapter.GoodsAssessAdapter;
import com.example.goods_detail.adapter.GoodsCouponAdapter;
import com.example.mvp.BaseActivity;
import com.example.mvp.BaseView;
import com.example.user_home.adapter.CommendAdapter;
import com.example.user_store.R;
import com.stx.xhb.xbanner.XBanner;

import java.util.List;

/**
 * A goods item's detail page: banner, name and price, coupons, reviews, recommended goods and the
 * detail pictures.
 */
public class GoodsDetailActivity extends BaseActivity implements GoodsDetailView {

    /**
     * ButterKnife sets these fields directly through its generated binder, so they must not be
     * private.
     */
    @BindView(R.id.goods_detail_xbanner) XBanner goodsDetailXbanner;
    @BindView(R.id.goods_detail_name) TextView goodsDetailName;
    @BindView(R.id.goods_detail_price) TextView goodsDetailPrice;
    @BindView(R.id.goods_detail_attention_img) ImageView goodsDetailAttentionImg;
    @BindView(R.id.goods_detail_attention) LinearLayout goodsDetailAttention;
    @BindView(R.id.goods_detail_rv_coupon) RecyclerView goodsDetailRvCoupon;
    @BindView(R.id.goods_detail_lingquan) RelativeLayout goodsDetailLingquan;
    @BindView(R.id.goods_detail_ensure) LinearLayout goodsDetailEnsure;
    @BindView(R.id.goods_detail_choose_goods) RelativeLayout goodsDetailChooseGoods;
    @BindView(R.id.goods_detail_parms) RelativeLayout goodsDetailParms;
    @BindView(R.id.goods_detail_title_assess) TextView goodsDetailTitleAssess;
    @BindView(R.id.goods_detail_assess_count) TextView goodsDetailAssessCount;
    @BindView(R.id.goods_detail_see_all) LinearLayout goodsDetailSeeAll;
    @BindView(R.id.goods_detail_rv_assess) RecyclerView goodsDetailRvAssess;
    @BindView(R.id.goods_detail_shop_img) ImageView goodsDetailShopImg;
    @BindView(R.id.goods_detail_shop_name) TextView goodsDetailShopName;
    @BindView(R.id.goods_detail_shop_call) TextView goodsDetailShopCall;
    @BindView(R.id.goods_detail_shop_attention) TextView goodsDetailShopAttention;
    @BindView(R.id.goods_detail_shop_goin) TextView goodsDetailShopGoin;
    @BindView(R.id.goods_detail_title_detail) TextView goodsDetailTitleDetail;
    @BindView(R.id.goods_detail_title_commend) TextView goodsDetailTitleCommend;
    @BindView(R.id.goods_detail_rv_commend) RecyclerView goodsDetailRvCommend;
    @BindView(R.id.goods_detail_back) ImageView goodsDetailBack;
    @BindView(R.id.goods_detail_share) ImageView goodsDetailShare;
    @BindView(R.id.goods_detail_touming) RelativeLayout goodsDetailTouming;
    @BindView(R.id.goods_detail_back2) ImageView goodsDetailBack2;
    @BindView(R.id.goods_detail_navbar_baby) TextView goodsDetailNavbarBaby;
    @BindView(R.id.goods_detail_navbar_assess) TextView goodsDetailNavbarAssess;
    @BindView(R.id.goods_detail_navbar_detail) TextView goodsDetailNavbarDetail;
    @BindView(R.id.goods_detail_navbar_commend) TextView goodsDetailNavbarCommend;
    @BindView(R.id.goods_detail_navbar) RelativeLayout goodsDetailNavbar;
    @BindView(R.id.goods_detail_bottom_shop) LinearLayout goodsDetailBottomShop;
    @BindView(R.id.goods_detail_bottom_serve) LinearLayout goodsDetailBottomServe;
    @BindView(R.id.goods_detail_bottom_cart) LinearLayout goodsDetailBottomCart;
    @BindView(R.id.goods_detail_add_cart) TextView goodsDetailAddCart;
    @BindView(R.id.goods_detail_buy) TextView goodsDetailBuy;
    @BindView(R.id.goods_detail_rv_img) RecyclerView goodsDetailRvImg;
    @BindView(R.id.goods_detail_scroll) NestedScrollView goodsDetailScroll;
    @BindView(R.id.goods_detail_temp1) TextView mTxt;
    @BindView(R.id.goods_detail_total_specs) TextView mTotalSpecs;
    @BindView(R.id.goods_detail_webview) WebView mWebView;
    /**
     * The share_ fields belong to the share card inside the same layout; showQrCode fills its QR
     * image.
     */
    @BindView(R.id.share_image) ImageView shareImage;
    @BindView(R.id.share_name) TextView shareName;
    @BindView(R.id.share_preferential_price) TextView sharePreferentialPrice;
    @BindView(R.id.share_original_price) TextView shareOriginalPrice;
    @BindView(R.id.share_coupon_price) TextView shareCouponPrice;
    @BindView(R.id.share_number) TextView shareNumber;
    @BindView(R.id.share_qr_code) ImageView shareQrCode;
    @BindView(R.id.share_parent) LinearLayout shareParent;
    @BindView(R.id.share_txt) TextView shareTxt;
    @BindView(R.id.share_linear1) LinearLayout shareLinear;

    /**
     * Created in initViews; null before that.
     */
    private ProgressDialog loading;

    @Override
    public BaseView getView() {
        // The activity itself implements the view interface.
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_goods_detail;
    }

    @Override
    public void initViews() {
        // Coupons and recommended goods scroll sideways; reviews and detail pictures stack
        // vertically.
        goodsDetailRvCoupon.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        goodsDetailRvAssess.setLayoutManager(new LinearLayoutManager(this));
        goodsDetailRvCommend.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        goodsDetailRvImg.setLayoutManager(new LinearLayoutManager(this));
        // One dialog is reused for every show and dismiss pair.
        loading = new ProgressDialog(this);
    }

    @Override
    public void showMessage(String message) {
        // Messages and errors both appear as short toasts, so the user sees no difference between
        // them.
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showError(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showLoading() {
        loading.show();
    }

    @Override
    public void hideLoading() {
        loading.dismiss();
    }

    @Override
    public void setImageAdapter(GoodsImageAdapter adapter) {
        goodsDetailRvImg.setAdapter(adapter);
    }

    @Override
    public void setCommendAdapter(CommendAdapter adapter) {
        goodsDetailRvCommend.setAdapter(adapter);
    }

    @Override
    public void setCouponAdapter(GoodsCouponAdapter adapter) {
        goodsDetailRvCoupon.setAdapter(adapter);
    }

    /**
     * The reviews' rows are the adapter's; the count comes with the goods detail.
     */
    @Override
    public void showAssess(GoodsAssessAdapter adapter, AssessBean assessBean) {
        // assessBean is not read here; only the adapter's rows appear.
        goodsDetailRvAssess.setAdapter(adapter);
    }

    /**
     * assess is the goods item's review count.
     */
    @Override
    public void showGoodsDetail(UserGoodsDetail goodsDetail, int assess) {
        goodsDetailName.setText(goodsDetail.getName());
        // The price string is prefixed with the yuan sign, so "19.90" shows as "￥19.90".
        goodsDetailPrice.setText("￥" + goodsDetail.getPrice());
        // Converted to text first, because setText with an int would look the number up as a
        // resource id; a count of 12 shows "12".
        goodsDetailAssessCount.setText(String.valueOf(assess));
    }

    @Override
    public void showBanner(List<BannerBean.RecordsBean> banner) {
        // Each record supplies one page through its getXBannerUrl.
        goodsDetailXbanner.setBannerData(banner);
    }

    @Override
    public void showQrCode(Bitmap bitmap) {
        // The bitmap goes into the share card's QR image view.
        shareQrCode.setImageBitmap(bitmap);
    }
}
