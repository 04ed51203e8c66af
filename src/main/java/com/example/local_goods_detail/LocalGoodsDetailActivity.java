/*
 * Screen for one goods item of a local shop. It binds the shop name, the picture list, the rules,
 * the price and a button. It creates a LocalGoodsDetailPresenter with itself as the view, and it
 * returns itself as its own BaseView.
 */
package com.example.local_goods_detail;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.example.module_local.R;
import com.example.module_local.R2;
import com.example.mvp.BaseActivity;
import com.example.mvp.BasePresenter;
import com.example.mvp.BaseView;

/**
 * A local shop goods item: its shop, pictures, rules and price.
 */
public class LocalGoodsDetailActivity extends BaseActivity implements LocalGoodsDetailView {

    /**
     * The annotations use R2 ids because ButterKnife needs constant ids in a library module, while
     * the layout id comes from R.
     */
    @BindView(R2.id.include_back) ImageView includeBack;
    @BindView(R2.id.include_title) TextView includeTitle;
    @BindView(R2.id.local_goods_detail_shop) TextView localGoodsDetailShop;
    @BindView(R2.id.local_goods_detail_rv_pic) RecyclerView localGoodsDetailRvPic;
    @BindView(R2.id.local_goods_detail_rules) TextView localGoodsDetailRules;
    @BindView(R2.id.local_goods_detail_money) TextView localGoodsDetailMoney;
    @BindView(R2.id.local_goods_detail_btn) TextView localGoodsDetailBtn;

    @Override
    public BasePresenter getPresenter() {
        return new LocalGoodsDetailPresenter(this);
    }

    @Override
    public BaseView getView() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_local_goods_detail;
    }
}
