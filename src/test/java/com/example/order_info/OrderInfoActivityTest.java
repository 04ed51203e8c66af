/*
 * Robolectric tests of two order screens. OrderInfoActivity is started with a LocalOrderBean under
 * the extra key bean; the test checks that it shows the shop name and one row per order item with
 * name, count and money. LocalOrderDetailActivity is started with no intent extras and is checked
 * to show its bare layout. item builds one order line from a name, a count and a price.
 */
package com.example.order_info;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.example.ShopServerRule;
import com.example.bean.LocalOrderBean;
import com.example.local_order_detail.LocalOrderDetailActivity;
import com.example.module_local.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class OrderInfoActivityTest {

    @Test
    public void listsTheOrdersItems() {
        LocalOrderBean order = new LocalOrderBean();
        order.setShopName("面馆");
        // Two items are given; the first one's row is checked in full below.
        order.setLocalOrderItemList(Arrays.asList(item("招牌牛肉面", 2, "36.00"), item("卤蛋", 1, "2.00")));
        // The order is passed as an intent extra under the key bean, and the activity reads it
        // back from there.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderInfoActivity.class).putExtra("bean", order);
        OrderInfoActivity activity = Robolectric.buildActivity(OrderInfoActivity.class, intent).setup().get();

        assertEquals("面馆", ((TextView) activity.findViewById(R.id.order_info_shop_name)).getText().toString());
        RecyclerView rv = activity.findViewById(R.id.order_info_rv);
        ShopServerRule.layout(rv);
        assertEquals(2, rv.getChildCount());
        assertEquals("招牌牛肉面", ((TextView) rv.getChildAt(0).findViewById(R.id.rv_order_info_name)).getText().toString());
        // The count is shown as X followed by the number, so a count of 2 shows as X2.
        assertEquals("X2", ((TextView) rv.getChildAt(0).findViewById(R.id.rv_order_info_count)).getText().toString());
        // The money column shows the price string exactly as given, 36.00, with no formatting
        // applied.
        assertEquals("36.00", ((TextView) rv.getChildAt(0).findViewById(R.id.rv_order_info_money)).getText().toString());
    }

    @Test
    public void orderDetailOpensOnItsLayout() {
        // Built without an intent, so the screen can't depend on any extras.
        LocalOrderDetailActivity activity = Robolectric.buildActivity(LocalOrderDetailActivity.class).setup().get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        // activity_local_order_detail: an empty FrameLayout on the light grey page colour
        FrameLayout root = (FrameLayout) content.getChildAt(0);
        assertEquals(0, root.getChildCount());
        // The background must be a ColorDrawable, or this cast fails; its colour is the opaque
        // value given here.
        assertEquals(0xFFF5F5F5, ((ColorDrawable) root.getBackground()).getColor());
    }

    private static LocalOrderBean.LocalOrderItemListBean item(String name, int num, String price) {
        LocalOrderBean.LocalOrderItemListBean item = new LocalOrderBean.LocalOrderItemListBean();
        item.setGoodsName(name);
        item.setGoodsNum(num);
        item.setGoodsPrice(price);
        return item;
    }
}
