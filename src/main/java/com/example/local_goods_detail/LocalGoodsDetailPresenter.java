/*
 * Presenter for the goods detail screen with no data loading: initData is empty, and the
 * constructor only passes the context on to BasePresenter.
 */
package com.example.local_goods_detail;

import android.content.Context;

import com.example.mvp.BasePresenter;

public class LocalGoodsDetailPresenter extends BasePresenter<LocalGoodsDetailView> {
    public LocalGoodsDetailPresenter(Context context) {
        super(context);
    }

    @Override
    protected void initData() {

    }
}
