/*
 * Wraps a list of order items in an OrderInfoAdapter that uses the rv_order_info row layout, then
 * hands it to the attached view. If no view is attached, the adapter is built and then dropped.
 */
package com.example.order_info;

import android.content.Context;

import com.example.bean.LocalOrderBean;
import com.example.module_local.R;
import com.example.mvp.BasePresenter;
import com.example.order_info.adapter.OrderInfoAdapter;

import java.util.List;

public class OrderInfoPresenter extends BasePresenter<OrderInfoView> {

    public OrderInfoPresenter(Context context) {
        super(context);
    }

    @Override
    protected void onDetach() {

    }

    public void showOrders(List<LocalOrderBean.LocalOrderItemListBean> list) {
        OrderInfoAdapter adapter = new OrderInfoAdapter(context, list, R.layout.rv_order_info);
        if (getView() != null) {
            getView().setAdapter(adapter);
        }
    }
}
