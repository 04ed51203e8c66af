/*
 * Declares the calls a presenter can make on the goods detail screen. Adapters for images,
 * recommendations and coupons are built outside the view and only handed to it. The view also
 * receives the detail data, banner entries and a bitmap for the QR code, along with loading and
 * message signals.
 */
package com.example.goods_detail;

import android.graphics.Bitmap;

import com.example.adapter.GoodsImageAdapter;
import com.example.bean.AssessBean;
import com.example.bean.BannerBean;
import com.example.bean.UserGoodsDetail;
import com.example.goods_detail.adapter.GoodsAssessAdapter;
import com.example.goods_detail.adapter.GoodsCouponAdapter;
import com.example.mvp.BaseView;
import com.example.user_home.adapter.CommendAdapter;

import java.util.List;

/**
 * Extends BaseView, so any screen implementing it also satisfies that base contract.
 */
public interface GoodsDetailView extends BaseView {

    void showMessage(String message);

    void showError(String message);

    void showLoading();

    void hideLoading();

    void setImageAdapter(GoodsImageAdapter adapter);

    void setCommendAdapter(CommendAdapter adapter);

    void setCouponAdapter(GoodsCouponAdapter adapter);

    /**
     * The adapter and the AssessBean arrive together, so the view can show the list and the bean's
     * data in the same step.
     */
    void showAssess(GoodsAssessAdapter adapter, AssessBean assessBean);

    /**
     * The int travels alongside the detail object and is not derived from it here.
     */
    void showGoodsDetail(UserGoodsDetail goodsDetail, int assess);

    void showBanner(List<BannerBean.RecordsBean> banner);

    void showQrCode(Bitmap bitmap);
}
