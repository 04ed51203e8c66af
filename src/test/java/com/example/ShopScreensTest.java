/*
 * Opens the shop's screens under Robolectric and feeds them through their public show and set
 * methods, as a presenter would. It then lays out the decor view and reads back the bound text,
 * images and lists. Beans and adapters come from the ShopRowAdaptersTest helpers, so the same rows
 * are checked again inside the screens. Shared helpers check that every list has two rows, that
 * banners have two image pages, and that a screen's loading dialog shows and then hides.
 */
package com.example;

import static com.example.ShopRowAdaptersTest.assertImage;
import static com.example.ShopRowAdaptersTest.goods;
import static com.example.ShopServerRule.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.example.adapter.GoodsImageAdapter;
import com.example.bean.AssessBean;
import com.example.bean.BannerBean;
import com.example.bean.LocalShopBean;
import com.example.bean.LocalShopCommendBean;
import com.example.bean.ShippingAddressBean;
import com.example.bean.UserCouponBean;
import com.example.bean.UserGoodsDetail;
import com.example.goods_detail.GoodsDetailActivity;
import com.example.goods_detail.adapter.GoodsAssessAdapter;
import com.example.goods_detail.adapter.GoodsCouponAdapter;
import com.example.local_goods_detail.LocalGoodsDetailActivity;
import com.example.local_home.LocalHomeFragment;
import com.example.local_home.adapter.LocalHomeCommendAdapter;
import com.example.local_list.LocalListActivity;
import com.example.local_order_confirm.LocalOrderConfirmActivity;
import com.example.local_order_confirm.adapter.LocalOrderConfirmAdapter;
import com.example.local_shop.adapter.LocalNavbarAdapter;
import com.example.login.LoginActivity;
import com.example.pay_success.PaySuccessActivity;
import com.example.shop_home.ShopHomeActivity;
import com.example.shop_home.TShopHomeActivity;
import com.example.user_home.adapter.CommendAdapter;
import com.example.user_store.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ShopScreensTest {

    @Test
    public void screensWithNoContractMethodsOpenOnTheirLayouts() {
        // Pairs each screen class with one view id its layout must contain; starting a screen with
        // no further calls shows that it opens on its own.
        Object[][] screens = {
                {LocalGoodsDetailActivity.class, R.id.local_goods_detail_rv_pic},
                {LocalListActivity.class, R.id.local_list_refresh},
                {LoginActivity.class, R.id.login_visi_register2},
                {PaySuccessActivity.class, R.id.pay_success_home},
                {ShopHomeActivity.class, R.id.shop_home_star},
                {TShopHomeActivity.class, R.id.tshop_home_webview},
        };
        for (Object[] screen : screens) {
            // The array holds Object, so the class needs an unchecked cast before buildActivity
            // accepts it.
            @SuppressWarnings("unchecked")
            Activity activity = Robolectric.buildActivity((Class<Activity>) screen[0]).setup().get();
            // The class name serves as the failure message, telling which screen lacked its view.
            assertNotNull(screen[0].toString(), activity.findViewById((Integer) screen[1]));
        }
    }

    @Test
    public void goodsDetailShowsTheGoodsItsListsBannerAndCode() {
        // The screen is fully set up before any data arrives, as a started screen would receive
        // it.
        GoodsDetailActivity activity = Robolectric.buildActivity(GoodsDetailActivity.class).setup().get();
        UserGoodsDetail detail = new UserGoodsDetail();
        detail.setName("Tea set");
        detail.setPrice("99");
        // The count 12 goes straight into the assessment count text.
        activity.showGoodsDetail(detail, 12);
        activity.showBanner(Arrays.asList(banner("a"), banner("b")));
        activity.setImageAdapter(new GoodsImageAdapter(activity, Arrays.asList("http://127.0.0.1:9/a.png", "http://127.0.0.1:9/b.png"), R.layout.rv_local_seller_img));
        activity.setCommendAdapter(new CommendAdapter(activity, Arrays.asList(goods("Tea", "8", "10"), goods("Cake", "12", "15")), R.layout.rv_local_home_commend));
        // Two empty coupons: with amount and minimum at zero, each row gets the amount-only
        // wording with 0.
        activity.setCouponAdapter(new GoodsCouponAdapter(activity, Arrays.asList(new UserCouponBean(), new UserCouponBean()), R.layout.rv_goods_coupon));
        AssessBean.RecordsBean review = new AssessBean.RecordsBean();
        review.setNickname("Ann");
        // One review object serves both rows, and only its nickname is set.
        activity.showAssess(new GoodsAssessAdapter(activity, Arrays.asList(review, review), R.layout.rv_goods_assess), new AssessBean());
        // A small bitmap, later compared by identity, so the screen must show the very bitmap it
        // was given.
        Bitmap code = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        activity.showQrCode(code);
        View root = activity.getWindow().getDecorView();
        // Without a measured layout the RecyclerViews make no rows, and list would fail on the row
        // count.
        ShopServerRule.layout(root);

        assertEquals("Tea set", text(root, R.id.goods_detail_name));
        // The price gains the currency sign prefix.
        assertEquals("￥99", text(root, R.id.goods_detail_price));
        assertEquals("12", text(root, R.id.goods_detail_assess_count));
        assertBanner(root, R.id.goods_detail_xbanner);
        assertImage("http://127.0.0.1:9/b.png", list(root, R.id.goods_detail_rv_img), 1, R.id.rv_local_seller_pic);
        assertEquals("Cake", text(list(root, R.id.goods_detail_rv_commend), 1, R.id.rv_local_home_commend_name));
        assertEquals("立减0元", text(list(root, R.id.goods_detail_rv_coupon), 1, R.id.rv_goods_coupon_txt));
        assertEquals("Ann", text(list(root, R.id.goods_detail_rv_assess), 1, R.id.rv_goods_assess_name));
        assertSame(code, ((BitmapDrawable) ((ImageView) root.findViewById(R.id.share_qr_code)).getDrawable()).getBitmap());
        assertLoadingShownAndHidden(activity::showLoading, activity::hideLoading);
        // showError surfaces as a toast carrying the message unchanged.
        activity.showError("Network down");
        assertEquals("Network down", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void localHomeShowsBannersCategoriesRecommendationsAndShops() {
        // The fragment needs a host activity with a support fragment manager before its show
        // methods can run.
        LocalHomeFragment home = new LocalHomeFragment();
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // commitNow attaches the fragment at once, so its views exist for the calls that follow.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        home.showBanners(Arrays.asList(banner("a"), banner("b")));
        home.setNavbarAdapter(new LocalNavbarAdapter(host, Arrays.asList("Food", "Hair"), R.layout.rv_textview));
        LocalShopCommendBean commend = new LocalShopCommendBean();
        commend.setShopName("Noodle house");
        home.showCommend(commend, new LocalHomeCommendAdapter(host, Arrays.asList(goods("Tea", "8", "10"), goods("Cake", "12", "15")), R.layout.rv_local_home_commend));
        home.setShopList(Arrays.asList(shop("Noodle house", "1 Main St"), shop("Barber", "2 Main St")));
        SmartRefreshLayout refresh = host.findViewById(R.id.local_home_refresh);
        // Refreshing is started by hand so that finishRefresh has something to end.
        refresh.setRefreshing(true);
        home.finishRefresh();
        View root = host.getWindow().getDecorView();
        ShopServerRule.layout(root);

        assertFalse(refresh.isRefreshing());
        assertBanner(root, R.id.local_home_xbanner);
        assertEquals("Hair", text(list(root, R.id.local_home_navbar), 1, R.id.rv_textview_txt));
        assertEquals("Noodle house", text(root, R.id.local_home_commend_shop));
        assertEquals("Cake", text(list(root, R.id.local_home_commend_rv), 1, R.id.rv_local_home_commend_name));
        RecyclerView shops = list(root, R.id.local_home_rv_shop);
        assertEquals(2, shops.getChildCount());
        // Shop rows show the shop's name and address from the beans passed to setShopList.
        assertEquals("Barber", text(shops, 1, R.id.rv_local_seller_name));
        assertEquals("2 Main St", text(shops, 1, R.id.rv_local_seller_address));
        assertLoadingShownAndHidden(home::showLoading, home::hideLoading);
    }

    @Test
    public void orderConfirmShowsAddressCouponAndItems() {
        LocalOrderConfirmActivity activity = Robolectric.buildActivity(LocalOrderConfirmActivity.class).setup().get();
        ShippingAddressBean address = new ShippingAddressBean();
        address.setName("Li Lei");
        address.setPhone("0371-5550123");
        address.setDetailAddress("3 Culture Rd");
        activity.showShippingAddress(address);
        // A red package with money 5 fills the coupon money text on the page.
        activity.showRedPackages(ShopRowAdaptersTest.redPackage("5", "1"));
        activity.setAdapter(new LocalOrderConfirmAdapter(activity, Arrays.asList(ShopRowAdaptersTest.item("Tea", 3, "12.5"), ShopRowAdaptersTest.item("Cake", 1, "8")), R.layout.rv_local_order_confirm));
        View root = activity.getWindow().getDecorView();
        ShopServerRule.layout(root);

        assertEquals("Li Lei", text(root, R.id.local_order_confirm_name));
        assertEquals("0371-5550123", text(root, R.id.local_order_confirm_phone));
        assertEquals("3 Culture Rd", text(root, R.id.local_order_confirm_detail));
        assertEquals("5", text(root, R.id.local_order_confirm_coupon_money_txt));
        // The item count is shown prefixed with X.
        assertEquals("X1", text(list(root, R.id.local_order_confirm_rv), 1, R.id.rv_local_order_confirm_count));
        assertLoadingShownAndHidden(activity::showLoading, activity::hideLoading);
        // showMessage also surfaces as a toast.
        activity.showMessage("Order placed");
        assertEquals("Order placed", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Both checks read the latest dialog Robolectric recorded, so hide must dismiss the dialog
     * that show just opened rather than leave it up.
     */
    private static void assertLoadingShownAndHidden(Runnable show, Runnable hide) {
        show.run();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        hide.run();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * Every list on these screens gets two items, so any other row count fails here before a row
     * is read.
     */
    private static RecyclerView list(View root, int id) {
        RecyclerView rv = root.findViewById(id);
        assertEquals(2, rv.getChildCount());
        return rv;
    }

    /**
     * The banner holds a page for each of banner("a") and banner("b"), each loading its image.
     */
    private static void assertBanner(View root, int id) {
        ViewPager banner = root.findViewById(id);
        assertEquals(2, banner.getAdapter().getCount());
        // The pager's children are taken as the page views in adapter order, which needs layout to
        // have created both pages.
        assertImage("http://127.0.0.1:9/a.png", (SimpleDraweeView) banner.getChildAt(0));
        assertImage("http://127.0.0.1:9/b.png", (SimpleDraweeView) banner.getChildAt(1));
    }

    /**
     * Only the picture is set, and its URL comes from the name, as in the row helpers.
     */
    private static BannerBean.RecordsBean banner(String name) {
        BannerBean.RecordsBean banner = new BannerBean.RecordsBean();
        banner.setPic("http://127.0.0.1:9/" + name + ".png");
        return banner;
    }

    /**
     * Name and address are the fields a shop row shows.
     */
    private static LocalShopBean shop(String name, String address) {
        LocalShopBean shop = new LocalShopBean();
        shop.setName(name);
        shop.setAddress(address);
        return shop;
    }
}
