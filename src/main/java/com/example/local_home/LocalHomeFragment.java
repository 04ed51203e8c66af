/*
 * Home page of the local shops. initView sets the layout managers of the three lists and creates a
 * progress dialog. The LocalHomeView callbacks then fill the top banner, the category bar, the
 * recommended goods and the shop list as data arrives. The presenter is an empty anonymous
 * BasePresenter, and nothing in this fragment starts a request, so whoever calls these view
 * methods supplies the data. Loading and refresh state follow showLoading, hideLoading and
 * finishRefresh.
 */
package com.example.local_home;

import android.app.ProgressDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.example.bean.BannerBean;
import com.example.bean.LocalShopBean;
import com.example.bean.LocalShopCommendBean;
import com.example.local_home.adapter.LocalHomeCommendAdapter;
import com.example.local_shop.adapter.LocalNavbarAdapter;
import com.example.local_shop.adapter.LocalSellerAdapter;
import com.example.module_local.R;
import com.example.module_local.R2;
import com.example.mvp.BaseFragment;
import com.example.mvp.BasePresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.stx.xhb.xbanner.XBanner;

import java.util.List;

/**
 * Home page of the local shops: banners, the category bar, a shop's recommended goods and the
 * shop list.
 */
public class LocalHomeFragment extends BaseFragment<BasePresenter<LocalHomeView>, LocalHomeView> implements LocalHomeView {

    @BindView(R2.id.local_home_city) TextView localHomeCity;
    @BindView(R2.id.local_home_choose_city) LinearLayout localHomeChooseCity;
    @BindView(R2.id.local_home_msg) ImageView localHomeMsg;
    @BindView(R2.id.local_home_search) LinearLayout localHomeSearch;
    @BindView(R2.id.local_home_xbanner) XBanner localHomeXbanner;
    @BindView(R2.id.local_home_navbar) RecyclerView localHomeNavbar;
    @BindView(R2.id.local_home_xiaochi) ImageView localHomeXiaochi;
    @BindView(R2.id.local_home_zhong_banner) XBanner LocalHomeZhongBanner;
    @BindView(R2.id.local_home_commend_shop) TextView localHomeCommendShop;
    @BindView(R2.id.local_home_commend_rv) RecyclerView localHomeCommendRv;
    @BindView(R2.id.local_home_rv_shop) RecyclerView localHomeRvShop;
    @BindView(R2.id.local_home_refresh) SmartRefreshLayout mRefresh;
    @BindView(R2.id.local_home_linear) LinearLayout mLinear;

    private ProgressDialog loading;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_local_home;
    }

    @Override
    public void initView() {
        // The category bar and the recommended goods scroll sideways, while the shop list below
        // them scrolls vertically.
        localHomeNavbar.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        localHomeCommendRv.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        localHomeRvShop.setLayoutManager(new LinearLayoutManager(getContext()));
        // The dialog is created only here, so showLoading and hideLoading must come after
        // initView.
        loading = new ProgressDialog(getContext());
    }

    @Override
    public void initListener() {
    }

    @Override
    public BasePresenter<LocalHomeView> createPresenter() {
        // The trailing braces make an anonymous subclass that adds nothing to BasePresenter; the
        // subclass also lets BasePresenter be abstract.
        return new BasePresenter<LocalHomeView>(getContext()) {
        };
    }

    @Override
    public LocalHomeView getMvpView() {
        return this;
    }

    @Override
    public void setSellerAdapter(LocalSellerAdapter sellerAdapter) {
        // Both this method and setShopList set the adapter of the same list, so whichever is
        // called last is what gets shown.
        localHomeRvShop.setAdapter(sellerAdapter);
    }

    @Override
    public void setNavbarAdapter(LocalNavbarAdapter navbarAdapter) {
        localHomeNavbar.setAdapter(navbarAdapter);
    }

    @Override
    public void finishRefresh() {
        mRefresh.finishRefresh();
    }

    @Override
    public void showBanners(List<BannerBean.RecordsBean> result) {
        // Hands the records to the top banner only; the middle banner LocalHomeZhongBanner is not
        // given data here.
        localHomeXbanner.setBannerData(result);
    }

    @Override
    public void setShopList(List<LocalShopBean> list) {
        // Builds a new adapter around the list on every call, using rv_local_seller as the row
        // layout.
        localHomeRvShop.setAdapter(new LocalSellerAdapter(getContext(), list, R.layout.rv_local_seller));
    }

    @Override
    public void showCommend(LocalShopCommendBean result, LocalHomeCommendAdapter commendAdapter) {
        // Only the shop name is taken from result; the goods arrive already wrapped in
        // commendAdapter.
        localHomeCommendShop.setText(result.getShopName());
        localHomeCommendRv.setAdapter(commendAdapter);
    }

    @Override
    public void showLoading() {
        loading.show();
    }

    @Override
    public void hideLoading() {
        loading.dismiss();
    }
}
