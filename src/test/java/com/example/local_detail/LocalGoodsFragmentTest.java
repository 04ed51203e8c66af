/*
 * Robolectric tests of LocalGoodsFragment with ShopServerRule, whose server the fragment requests
 * its goods from. host adds a fragment to a bare AppCompatActivity. goods waits until the
 * fragment's list has an adapter and then lays the list out so its rows exist as child views. shop
 * builds a LocalShopBean from an id and a name. LocalSellerFragmentTest reuses host and shop. The
 * tests check that each shop lists its own goods and pays at that shop, and that a failed request
 * only writes a log line.
 */
package com.example.local_detail;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;

import com.example.ShopServerRule;
import com.example.bean.LocalShopBean;
import com.example.local_detail.local_goods.LocalGoodsFragment;
import com.example.local_pay.LocalPayActivity;
import com.example.user_store.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import static com.example.ShopServerRule.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LocalGoodsFragmentTest {

    @Rule
    public ShopServerRule shop = new ShopServerRule();

    @Test
    public void listsEachShopsOwnGoodsAndPaysAtThatShop() throws Exception {
        // The two fragments get different shop ids, and the different row counts below (2 and 3)
        // show that each loads its own shop's goods.
        LocalGoodsFragment hair = LocalGoodsFragment.newInstance(shop("2", "发艺"));
        LocalGoodsFragment noodles = LocalGoodsFragment.newInstance(shop("1", "面馆"));
        AppCompatActivity host = host(hair);
        RecyclerView rv = goods(host);
        assertEquals(2, rv.getChildCount());
        assertEquals("单人洗剪吹", text(rv.getChildAt(0), R.id.rv_local_detail_goods_name));

        // A new host activity is built for the second fragment, so the first fragment's views play
        // no part.
        host = host(noodles);
        rv = goods(host);
        assertEquals(3, rv.getChildCount());
        assertEquals("招牌牛肉面", text(rv.getChildAt(0), R.id.rv_local_detail_goods_name));
        assertEquals("￥18.00", text(rv.getChildAt(0), R.id.rv_local_detail_goods_price));

        // The pay button records a start of LocalPayActivity. The test starts that activity from
        // the recorded intent to show the shop name it carries.
        host.findViewById(R.id.local_detail_goods_btn).performClick();
        Intent pay = shadowOf(host).getNextStartedActivity();
        assertEquals(LocalPayActivity.class.getName(), pay.getComponent().getClassName());
        LocalPayActivity payScreen = Robolectric.buildActivity(LocalPayActivity.class, pay).setup().get();
        assertEquals("面馆", text(payScreen.getWindow().getDecorView(), R.id.local_pay_name));
    }

    @Test
    public void aServerErrorIsOnlyLogged() throws Exception {
        // With the server stopped, the fragment's request fails.
        shop.server.stop();
        AppCompatActivity host = host(LocalGoodsFragment.newInstance(shop("1", "面馆")));
        // Polls until the failure line appears in the user_store log, so the adapter check below
        // runs only after the request is over.
        ShopServerRule.await(() -> ShadowLog.getLogsForTag("user_store").stream()
                .anyMatch(l -> l.msg.startsWith("-1----------")));
        assertNull(((RecyclerView) host.findViewById(R.id.local_detail_goods_rv)).getAdapter());
    }

    static AppCompatActivity host(Fragment fragment) {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // commitNow attaches the fragment synchronously, so its view exists when host returns.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return host;
    }

    static LocalShopBean shop(String id, String name) {
        LocalShopBean shop = new LocalShopBean();
        shop.setId(id);
        shop.setName(name);
        return shop;
    }

    private static RecyclerView goods(AppCompatActivity host) throws InterruptedException {
        final RecyclerView rv = host.findViewById(R.id.local_detail_goods_rv);
        // The adapter is set only after the response arrives, so the test waits for it, then lays
        // the list out to get countable rows.
        ShopServerRule.await(() -> rv.getAdapter() != null);
        ShopServerRule.layout(rv);
        return rv;
    }
}
