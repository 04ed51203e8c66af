/*
 * Sets up the local order detail screen in the MVP base classes. It supplies its layout, acts as
 * its own view and pairs itself with a new presenter. Its view setup and data loading are still
 * empty.
 */
package com.example.local_order_detail;

import com.example.module_local.R;
import com.example.mvp.BaseActivity;
import com.example.mvp.BasePresenter;
import com.example.mvp.BaseView;

public class LocalOrderDetailActivity extends BaseActivity implements LocalOrderDetailView {
    @Override
    public BasePresenter getPresenter() {
        // Each call builds a fresh presenter through createPresenter rather than returning a
        // stored one.
        return createPresenter();
    }
    @Override
    public BaseView getMvpView() {
        // The activity itself serves as the MVP view, because getView returns this.
        return getView();
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_local_order_detail;
    }
    public LocalOrderDetailPresenter createPresenter() {return new LocalOrderDetailPresenter(this);}
    public LocalOrderDetailView getView() {return this;}
    @Override
    public void initView() {

    }
    @Override
    public void initData() {

    }
}
