package com.example.coupon_wallet;

import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.example.ShopServerRule;
import com.example.module_local.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CouponWalletActivityTest {

    @Rule
    public ShopServerRule shop = new ShopServerRule();

    @Test
    public void appStartsOnTheWalletListingTheServersCoupons() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The launcher screen must be the wallet itself.
        assertEquals(CouponWalletActivity.class.getName(), launch.getComponent().getClassName());

        final CouponWalletActivity activity = Robolectric.buildActivity(CouponWalletActivity.class, launch).setup().get();
        final RecyclerView rv = activity.findViewById(R.id.coupon_wallet_rv);
        // The adapter is set only once the server's answer reaches the main looper.
        ShopServerRule.await(() -> rv.getAdapter() != null);
        ShopServerRule.layout(rv);

        assertEquals(3, rv.getChildCount());
        assertEquals("5", ShopServerRule.text(rv, 0, R.id.rv_coupon_wallet_money));
        assertEquals("2", ShopServerRule.text(rv, 0, R.id.rv_coupon_wallet_count));
        assertEquals("10", ShopServerRule.text(rv, 1, R.id.rv_coupon_wallet_money));
        assertEquals("1", ShopServerRule.text(rv, 1, R.id.rv_coupon_wallet_count));

        // The back button finishes the activity.
        activity.findViewById(R.id.coupon_wallet_back).performClick();
        assertTrue(activity.isFinishing());
    }
}
