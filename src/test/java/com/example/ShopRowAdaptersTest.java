/*
 * Checks each shop list adapter by binding beans built here into real rows. show from
 * ShopServerRule puts the adapter in a laid-out RecyclerView that fills a bare activity, and text
 * and assertImage then read views in a given row. The factory methods at the bottom fill only the
 * fields a row reads, and image URLs are built from a name so the expected request is known in
 * advance. goods, item, redPackage and assertImage are package-visible because ShopScreensTest
 * reuses them.
 */
package com.example;

import static com.example.ShopServerRule.show;
import static com.example.ShopServerRule.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.example.bean.AssessBean;
import com.example.bean.ChooseInsideBean;
import com.example.bean.LocalOrderBean;
import com.example.bean.LocalShopCommendBean;
import com.example.bean.RedPackageBean;
import com.example.bean.UserCouponBean;
import com.example.goods_detail.adapter.ChooseGoodsAdapter;
import com.example.goods_detail.adapter.GoodsAssessAdapter;
import com.example.goods_detail.adapter.GoodsCouponAdapter;
import com.example.goods_detail.adapter.PopLingQuanAdapter;
import com.example.local_home.adapter.LocalHomeCommendAdapter;
import com.example.local_home.adapter.ZhongBannerAdapter;
import com.example.local_order_confirm.adapter.LocalOrderConfirmAdapter;
import com.example.local_order_confirm.adapter.LocalOrderCouponAdapter;
import com.example.user_store.R;
import com.example.view.flowLayout.FlowLayout;
import com.facebook.drawee.view.SimpleDraweeView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ShopRowAdaptersTest {
    /**
     * Host for the rows; setUp replaces it before each test.
     */
    private Activity activity;

    @Before
    public void setUp() {
        // A plain Activity is enough, since show makes a RecyclerView its content.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void assessRowsHideTheNicknameOfAnAnonymousReviewer() {
        // isAnonymous "1" marks the first review as anonymous; "0" leaves the second one named.
        RecyclerView rv = show(activity, new GoodsAssessAdapter(activity,
                Arrays.asList(review("1", "Ann", "Good"), review("0", "Bob", "Fine")), R.layout.rv_goods_assess));

        assertEquals(2, rv.getChildCount());
        // The anonymous row shows a fixed placeholder in place of its nickname, while the other
        // row keeps its nickname, text and avatar.
        assertEquals("匿名用户", text(rv, 0, R.id.rv_goods_assess_name));
        assertEquals("Bob", text(rv, 1, R.id.rv_goods_assess_name));
        assertEquals("Fine", text(rv, 1, R.id.rv_goods_assess_content));
        // The avatar request matches the URL that review built from the nickname.
        assertImage("http://127.0.0.1:9/Bob.png", rv, 1, R.id.rv_goods_assess_img);
    }

    @Test
    public void couponPreviewShowsTwoRowsWordedByMinimumSpend() {
        // Three coupons go in, yet the preview makes only two rows.
        RecyclerView rv = show(activity, new GoodsCouponAdapter(activity,
                Arrays.asList(coupon(0, 5, false), coupon(50, 10, false), coupon(99, 20, false)), R.layout.rv_goods_coupon));

        assertEquals(2, rv.getChildCount());
        // A minimum spend of 0 gives the wording with the amount alone; a minimum of 50 gives the
        // wording that carries both minimum and amount.
        assertEquals("立减5元", text(rv, 0, R.id.rv_goods_coupon_txt));
        assertEquals("满50减10", text(rv, 1, R.id.rv_goods_coupon_txt));
    }

    @Test
    public void claimRowsDisableHeldCouponsAndHandEachRowToTheListener() {
        // The first coupon is already held (has true) and has no minimum; the second is not held
        // and needs a spend of 100.
        PopLingQuanAdapter adapter = new PopLingQuanAdapter(activity,
                Arrays.asList(coupon(0, 5, true), coupon(100, 15, false)), R.layout.rv_pop_lingquan);
        List<View> parents = new ArrayList<>();
        List<Integer> positions = new ArrayList<>();
        // The listener receives the row's parent view and its position.
        adapter.setOnItemClickListener((recyclerView, view, position) -> { parents.add(view); positions.add(position); });
        RecyclerView rv = show(activity, adapter);

        assertEquals("5", text(rv, 0, R.id.rv_pop_lingquan_money));
        // A zero minimum leaves the demand text empty, while 100 is worded into it.
        assertEquals("", text(rv, 0, R.id.rv_pop_lingquan_demand));
        assertEquals("满100元可使用", text(rv, 1, R.id.rv_pop_lingquan_demand));
        // The expiry line puts a fixed prefix and two spaces before endTime.
        assertEquals("有效期至  2030-01-01", text(rv, 1, R.id.rv_pop_lingquan_time));
        // A held coupon shows the marker image and has its parent disabled, so it cannot be
        // claimed again; an unheld one hides the image and stays enabled.
        assertEquals(View.VISIBLE, rv.getChildAt(0).findViewById(R.id.rv_pop_lingquan_img).getVisibility());
        assertFalse(rv.getChildAt(0).findViewById(R.id.rv_pop_lingquan_parent).isEnabled());
        assertEquals(View.GONE, rv.getChildAt(1).findViewById(R.id.rv_pop_lingquan_img).getVisibility());
        assertTrue(rv.getChildAt(1).findViewById(R.id.rv_pop_lingquan_parent).isEnabled());
        // No click is made, so the listener is called once per row as that row is bound, in
        // position order, with that row's own parent view.
        assertEquals(Arrays.asList(0, 1), positions);
        assertSame(rv.getChildAt(1).findViewById(R.id.rv_pop_lingquan_parent), parents.get(1));
    }

    @Test
    public void optionTagsRestyleOnPickAndUnpickAndReportThePickedPosition() {
        List<Integer> chosen = new ArrayList<>();
        FlowLayout flow = new FlowLayout(activity, null);
        // chosen::add records each picked position.
        flow.setAdapter(new ChooseGoodsAdapter(Arrays.asList(option("Red"), option("Blue")), activity, chosen::add));
        // Layout makes the FlowLayout build one TextView per option, in list order.
        ShopServerRule.layout(flow);
        TextView red = (TextView) flow.getChildAt(0);
        TextView blue = (TextView) flow.getChildAt(1);
        assertEquals("Blue", blue.getText().toString());

        red.performClick();
        blue.performClick();

        // Both picks are reported. Blue, picked last, carries goods_5_99fd3c15, and Red, no longer
        // picked, carries goods_5_e5e5e5.
        assertEquals(Arrays.asList(0, 1), chosen);
        assertEquals(R.drawable.goods_5_e5e5e5, shadowOf(red.getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.goods_5_99fd3c15, shadowOf(blue.getBackground()).getCreatedFromResId());
    }

    @Test
    public void localHomeRecommendationsShowPictureNameAndBothPrices() {
        RecyclerView rv = show(activity, new LocalHomeCommendAdapter(activity,
                Arrays.asList(goods("Tea", "8", "10"), goods("Cake", "12", "15")), R.layout.rv_local_home_commend));

        assertEquals(2, rv.getChildCount());
        assertEquals("Cake", text(rv, 1, R.id.rv_local_home_commend_name));
        // Both prices get the currency sign prefix: discountPrice fills the new price and price
        // fills the old one.
        assertEquals("￥12", text(rv, 1, R.id.rv_local_home_commend_new_price));
        assertEquals("￥15", text(rv, 1, R.id.rv_local_home_commend_old_price));
        assertImage("http://127.0.0.1:9/Cake.png", rv, 1, R.id.rv_local_home_commend_img);
    }

    @Test
    public void textRowsShowEachString() {
        // Each string is bound into the single text view of rv_textview.
        RecyclerView rv = show(activity, new ZhongBannerAdapter(activity, Arrays.asList("Noodles", "Hair"), R.layout.rv_textview));

        assertEquals("Noodles", text(rv, 0, R.id.rv_textview_txt));
        assertEquals("Hair", text(rv, 1, R.id.rv_textview_txt));
    }

    @Test
    public void orderConfirmRowsShowPictureNameCountAndPrice() {
        RecyclerView rv = show(activity, new LocalOrderConfirmAdapter(activity,
                Arrays.asList(item("Tea", 3, "12.5"), item("Cake", 1, "8")), R.layout.rv_local_order_confirm));

        assertEquals(2, rv.getChildCount());
        assertEquals("Tea", text(rv, 0, R.id.rv_local_order_confirm_title));
        // The count is prefixed with X and the price with the currency sign.
        assertEquals("X3", text(rv, 0, R.id.rv_local_order_confirm_count));
        assertEquals("￥12.5", text(rv, 0, R.id.rv_local_order_confirm_money));
        assertImage("http://127.0.0.1:9/Cake.png", rv, 1, R.id.rv_local_order_confirm_img);
    }

    @Test
    public void orderCouponRowsCountOneWhereNoCountIsGiven() {
        // The second red package has an empty count string.
        RecyclerView rv = show(activity, new LocalOrderCouponAdapter(activity,
                Arrays.asList(redPackage("5", "3"), redPackage("10", "")), R.layout.rv_coupon_wallet));

        assertEquals("5", text(rv, 0, R.id.rv_coupon_wallet_money));
        assertEquals("3", text(rv, 0, R.id.rv_coupon_wallet_count));
        assertEquals("10", text(rv, 1, R.id.rv_coupon_wallet_money));
        // An empty count shows as 1, and a given count shows as it stands.
        assertEquals("1", text(rv, 1, R.id.rv_coupon_wallet_count));
    }

    /**
     * The Fresco controller of a SimpleDraweeView names the image request it loads.
     */
    static void assertImage(String url, RecyclerView rv, int row, int id) {
        assertImage(url, rv.getChildAt(row).findViewById(id));
    }

    static void assertImage(String url, SimpleDraweeView image) {
        // The check relies on the controller's string form including the URI of the image it
        // loads.
        assertTrue(image.getController().toString().contains(url));
    }

    /**
     * The icon URL is built from the nickname, so the avatar request can be predicted.
     */
    private static AssessBean.RecordsBean review(String anonymous, String nickname, String info) {
        AssessBean.RecordsBean review = new AssessBean.RecordsBean();
        review.setIsAnonymous(anonymous);
        review.setNickname(nickname);
        review.setInfo(info);
        review.setIcon("http://127.0.0.1:9/" + nickname + ".png");
        return review;
    }

    /**
     * endTime is fixed so the expiry text is predictable; has marks a coupon the user already
     * holds.
     */
    private static UserCouponBean coupon(int minPoint, int amount, boolean has) {
        UserCouponBean coupon = new UserCouponBean();
        coupon.setMinPoint(minPoint);
        coupon.setAmount(amount);
        coupon.setEndTime("2030-01-01");
        coupon.setHas(has);
        return coupon;
    }

    private static ChooseInsideBean option(String content) {
        ChooseInsideBean option = new ChooseInsideBean();
        option.setContent(content);
        return option;
    }

    /**
     * Package-visible, like item and redPackage, for reuse by ShopScreensTest; pics is derived
     * from the name, as in review.
     */
    static LocalShopCommendBean.GoodsListBean goods(String name, String discountPrice, String price) {
        LocalShopCommendBean.GoodsListBean goods = new LocalShopCommendBean.GoodsListBean();
        goods.setName(name);
        goods.setPics("http://127.0.0.1:9/" + name + ".png");
        goods.setDiscountPrice(discountPrice);
        goods.setPrice(price);
        return goods;
    }

    static LocalOrderBean.LocalOrderItemListBean item(String name, int num, String price) {
        LocalOrderBean.LocalOrderItemListBean item = new LocalOrderBean.LocalOrderItemListBean();
        item.setGoodsName(name);
        item.setGoodsPic("http://127.0.0.1:9/" + name + ".png");
        item.setGoodsNum(num);
        item.setGoodsPrice(price);
        return item;
    }

    /**
     * Money and count are both strings; passing an empty count exercises the default of one.
     */
    static RedPackageBean redPackage(String money, String count) {
        RedPackageBean redPackage = new RedPackageBean();
        redPackage.setMoney(money);
        redPackage.setCount(count);
        return redPackage;
    }
}
