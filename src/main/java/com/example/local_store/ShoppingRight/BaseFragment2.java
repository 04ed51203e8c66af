/*
 * Fragment base that ties a PresenterBase to the view's lifetime and routes the presenter's values
 * to onResult.
 */
package com.example.local_store.ShoppingRight;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base of the store's panes: inflates getLayoutId(), then runs initTopBar, initView,
 * creatPresenter and initListeners in that order. The presenter reports values to onResult while
 * the view exists.
 */
public abstract class BaseFragment2 extends Fragment implements View.OnClickListener {
    protected Context context;
    protected PresenterBase presenter;
    protected int mode;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        // Cached before the init hooks run, so initTopBar and initView can use context.
        context = getContext();
        initTopBar();
        initView(view);
        presenter = creatPresenter();
        // The method reference turns onResult into the presenter's callback. For example,
        // SortPresenter's bind sends (0, "submitOrder"), which arrives here as onResult(0,
        // "submitOrder").
        presenter.attachView(this::onResult);
        initListeners();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaching here keeps the presenter from reaching a view that no longer exists;
        // creatPresenter must not return null, or this call and attachView throw.
        presenter.detachView();
    }

    protected void setMode(int mode) {
        this.mode = mode;
    }

    public abstract void onResult(int position, Object data);

    protected abstract PresenterBase creatPresenter();

    protected abstract int getLayoutId();

    protected abstract void initView(View view);

    protected abstract void initListeners();

    protected abstract void initTopBar();
}
