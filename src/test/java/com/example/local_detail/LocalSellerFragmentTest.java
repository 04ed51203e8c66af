/*
 * A Robolectric test of LocalSellerFragment that uses a shop built locally and no server. It
 * checks that the shop's details are shown and that tapping a picture opens its URL with
 * ACTION_VIEW. host and shop come from LocalGoodsFragmentTest, and text and layout come from
 * ShopServerRule.
 */
package com.example.local_detail;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;

import com.example.ShopServerRule;
import com.example.bean.LocalShopBean;
import com.example.local_detail.local_seller.LocalSellerFragment;
import com.example.user_store.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LocalSellerFragmentTest {

    @Test
    public void showsTheShopAndOpensTheTappedImageInTheBrowser() {
        LocalShopBean shop = LocalGoodsFragmentTest.shop("1", "面馆");
        shop.setType("面食");
        shop.setAddress("文化路 12 号");
        shop.setPhone("0371-5550123");
        shop.setTime("08:00-21:00");
        // pics is one comma-separated string, and the two rows expected below show it is split
        // into one row per URL.
        shop.setPics("http://127.0.0.1:9/a.png,http://127.0.0.1:9/b.png");
        AppCompatActivity host = LocalGoodsFragmentTest.host(LocalSellerFragment.newInstance(shop));

        assertEquals("面馆", ShopServerRule.text(host.getWindow().getDecorView(), R.id.local_detail_seller_name));
        assertEquals("文化路 12 号", ShopServerRule.text(host.getWindow().getDecorView(), R.id.local_detail_seller_address));
        assertEquals("08:00-21:00", ShopServerRule.text(host.getWindow().getDecorView(), R.id.local_detail_seller_time));
        RecyclerView rv = host.findViewById(R.id.local_detail_seller_rv);
        ShopServerRule.layout(rv);
        assertEquals(2, rv.getChildCount());

        // Tapping the second row records an ACTION_VIEW intent whose data is that row's URL.
        rv.getChildAt(1).performClick();
        Intent browse = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browse.getAction());
        assertEquals(Uri.parse("http://127.0.0.1:9/b.png"), browse.getData());
    }
}
