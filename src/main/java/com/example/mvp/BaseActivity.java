package com.example.mvp;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the MVP screens: sets the layout, binds the views, makes the presenter once and attaches
 * the view, then runs the screen's set-up hooks (each screen overrides the ones it uses).
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected BasePresenter presenter;
    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // Binding must follow setContentView, because ButterKnife looks the ids up in the layout
        // just set.
        unbinder = ButterKnife.bind(this);
        presenter = getPresenter();
        // attachView runs the presenter's init and initData before the screen's hooks below, so
        // the hooks see a presenter that has already run both.
        presenter.attachView(getMvpView());
        initViews();
        initListeners();
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        // The presenter drops its view before the bound fields are cleared.
        presenter.detachView();
        unbinder.unbind();
        super.onDestroy();
    }

    /**
     * A screen with no requests of its own keeps this plain presenter and no view.
     */
    public BasePresenter getPresenter() {
        return new BasePresenter<BaseView>(this) {
        };
    }

    public abstract int getLayoutId();

    public BaseView getView() {
        return null;
    }

    public BaseView getMvpView() {
        return getView();
    }

    public void initViews() {
    }

    public void initListeners() {
    }

    public void initView() {
    }

    public void initData() {
    }
}
