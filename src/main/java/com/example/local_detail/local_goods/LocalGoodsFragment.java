/*
 * Shows one shop's goods in a vertical list and opens payment for that shop. The shop bean arrives
 * through the fragment arguments set by newInstance. initView reads it back and asks the presenter
 * to fetch goods by the shop id, and the presenter later hands back a ready adapter through
 * showGoods. The button click also goes through the presenter, which passes the same shop bean on
 * to the payment screen.
 */
package com.example.local_detail.local_goods;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.example.bean.LocalShopBean;
import com.example.local_detail.adapter.LocalDetailGoodsAdapter;
import com.example.mvp.BaseFragment;
import com.example.user_store.R;

public class LocalGoodsFragment extends BaseFragment<LocalGoodsPresenter,LocalGoodsView> implements LocalGoodsView {

    @BindView(R.id.local_detail_goods_rv)
    RecyclerView localDetailGoodsRv;
    @BindView(R.id.local_detail_goods_btn)
    TextView localDetailGoodsBtn;

    //由newInstance传入的店铺数据
    private LocalShopBean shopBean;

    /**
     * Stores the bean as a Serializable under the key "bean", which initView reads back with the
     * same key; fragment arguments are kept when Android re-creates the fragment.
     */
    public static LocalGoodsFragment newInstance(LocalShopBean bean){
        LocalGoodsFragment fragment = new LocalGoodsFragment();
        Bundle args = new Bundle();
        args.putSerializable("bean", bean);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_local_goods;
    }

    @Override
    public void initView() {
        // Lays items out top to bottom, not reversed; a RecyclerView shows nothing without a
        // layout manager.
        LinearLayoutManager manager = new LinearLayoutManager(getContext(),LinearLayoutManager.VERTICAL,false);
        localDetailGoodsRv.setLayoutManager(manager);
        // Throws if newInstance was never called, because there are then no arguments.
        shopBean = (LocalShopBean) getArguments().getSerializable("bean");
        // Starts an asynchronous load, so the list stays empty until the presenter calls
        // showGoods.
        presenter.loadGoods(shopBean.getId());

    }

    @Override
    public void initListener() {
        localDetailGoodsBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the whole shop bean read in initView, not a selected goods item.
                presenter.goToPay(shopBean);
            }
        });
    }

    @Override
    public LocalGoodsPresenter createPresenter() {
        // The presenter uses this context to build adapters and to start the payment activity.
        return new LocalGoodsPresenter(getContext());
    }

    @Override
    public LocalGoodsView getMvpView() {
        return this;
    }

    @Override
    public void showGoods(LocalDetailGoodsAdapter adapter) {
        localDetailGoodsRv.setAdapter(adapter);
    }
}
