/*
 * Shows one local shop's details. newInstance packs the shop into the fragment's arguments under
 * "bean", and initView reads it back, fills five text views and asks the presenter to load the
 * shop's pictures. The presenter answers through showImages, which puts the image adapter on a
 * three-column grid. The fragment must be created through newInstance, because initView expects
 * the "bean" argument.
 */
package com.example.local_detail.local_seller;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;

import com.example.bean.LocalShopBean;
import com.example.local_detail.adapter.SellerImaAdapter;
import com.example.mvp.BaseFragment;
import com.example.user_store.R;

/**
 * Seller tab of the local shop detail screen: the shop's name, type, address, phone, opening time
 * and images.
 */
public class LocalSellerFragment extends BaseFragment<LocalSellerPresenter, LocalSellerView> implements LocalSellerView {

    @BindView(R.id.local_detail_seller_rv)
    RecyclerView localDetailSellerRv;
    @BindView(R.id.local_detail_seller_name)
    TextView localDetailSellerName;
    @BindView(R.id.local_detail_seller_type)
    TextView localDetailSellerType;
    @BindView(R.id.local_detail_seller_address)
    TextView localDetailSellerAddress;
    @BindView(R.id.local_detail_seller_phone)
    TextView localDetailSellerPhone;
    @BindView(R.id.local_detail_seller_time)
    TextView localDetailSellerTime;

    /**
     * Storing the shop as a Serializable argument lets it come back when the system re-creates the
     * fragment.
     */
    public static LocalSellerFragment newInstance(LocalShopBean bean) {
        LocalSellerFragment fragment = new LocalSellerFragment();
        Bundle args = new Bundle();
        args.putSerializable("bean", bean);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_local_seller;
    }

    @Override
    public void initView() {
        // This key must match the one used in newInstance.
        LocalShopBean shop = (LocalShopBean) getArguments().getSerializable("bean");
        localDetailSellerName.setText(shop.getName());
        localDetailSellerType.setText(shop.getType());
        localDetailSellerAddress.setText(shop.getAddress());
        localDetailSellerPhone.setText(shop.getPhone());
        localDetailSellerTime.setText(shop.getTime());
        // The grid is set up before the adapter arrives, so the images are laid out three per row.
        localDetailSellerRv.setLayoutManager(new GridLayoutManager(getContext(), 3));
        presenter.loadImages(shop.getPics());
    }

    @Override
    public void initListener() {
    }

    @Override
    public LocalSellerPresenter createPresenter() {
        return new LocalSellerPresenter(getContext());
    }

    @Override
    public LocalSellerView getMvpView() {
        return this;
    }

    /**
     * Implements LocalSellerView. It attaches whatever image adapter the presenter hands over to
     * the grid.
     */
    @Override
    public void showImages(SellerImaAdapter adapter) {
        localDetailSellerRv.setAdapter(adapter);
    }
}
