/*
 * Gives each fragment one view life cycle. onCreateView inflates the layout, binds the fields to
 * that view, builds a presenter and attaches the view from getMvpView, then calls initView and
 * initListener. onDestroyView detaches the presenter and unbinds the fields before the base class
 * runs.
 */
package com.example.mvp;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the MVP fragments: inflates the layout, binds the views, makes and attaches the
 * presenter, then runs initView and initListener.
 */
public abstract class BaseFragment<P extends BasePresenter<V>, V extends BaseView> extends Fragment {

    protected P presenter;
    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        // A new presenter is made on every view creation, so a fragment whose view is rebuilt gets
        // a fresh presenter each time.
        presenter = createPresenter();
        presenter.attachView(getMvpView());
        // Runs after attachView, so the presenter's init and initData hooks have already run by
        // now.
        initView();
        initListener();
        return view;
    }

    @Override
    public void onDestroyView() {
        presenter.detachView();
        unbinder.unbind();
        super.onDestroyView();
    }

    public abstract int getLayoutId();

    public abstract void initView();

    public abstract void initListener();

    public abstract P createPresenter();

    public abstract V getMvpView();
}
