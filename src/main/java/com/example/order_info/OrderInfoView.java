/*
 * Declares the one callback the presenter uses to give the order screen a ready adapter.
 */
package com.example.order_info;

import com.example.mvp.BaseView;
import com.example.order_info.adapter.OrderInfoAdapter;

public interface OrderInfoView extends BaseView {

    // 抽象角色 View 接口

    void setAdapter(OrderInfoAdapter adapter);
}
