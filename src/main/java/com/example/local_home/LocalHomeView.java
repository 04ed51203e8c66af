/*
 * Declares the calls a presenter makes on the local home screen. It can hand over ready-built
 * seller and navbar adapters, end a refresh, show or hide loading, and push banners, a shop list
 * and recommended goods for display.
 */
package com.example.local_home;

import com.example.bean.BannerBean;
import com.example.bean.LocalShopBean;
import com.example.bean.LocalShopCommendBean;
import com.example.local_home.adapter.LocalHomeCommendAdapter;
import com.example.local_shop.adapter.LocalNavbarAdapter;
import com.example.local_shop.adapter.LocalSellerAdapter;
import com.example.mvp.BaseView;

import java.util.List;

public interface LocalHomeView extends BaseView{
    void setSellerAdapter(LocalSellerAdapter sellerAdapter);

    void setNavbarAdapter(LocalNavbarAdapter navbarAdapter);

    void finishRefresh();

    void showBanners(List<BannerBean.RecordsBean> result);

    void setShopList(List<LocalShopBean> list);

    void showCommend(LocalShopCommendBean result, LocalHomeCommendAdapter commendAdapter);

    void showLoading();

    void hideLoading();
}
