/*
 * Callbacks through which a caller pushes red-package data, a shipping address, a list adapter,
 * text messages and loading-indicator changes to the implementing screen.
 */
package com.example.local_order_confirm;

import com.example.bean.RedPackageBean;
import com.example.bean.ShippingAddressBean;
import com.example.local_order_confirm.adapter.LocalOrderConfirmAdapter;
import com.example.mvp.BaseView;

public interface LocalOrderConfirmView extends BaseView {
    void showRedPackages(RedPackageBean redPackage);

    void showShippingAddress(ShippingAddressBean shippingAddress);

    void setAdapter(LocalOrderConfirmAdapter adapter);

    void showMessage(String msg);
    void showLoading();
    void hideLoading();
}
