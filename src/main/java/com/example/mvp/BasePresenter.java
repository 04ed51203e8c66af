package com.example.mvp;

import android.content.Context;

/**
 * Base of the screens' presenters: holds the screen's context and, between attachView and
 * detachView, its view. Subclasses override whichever hook they need.
 */
public abstract class BasePresenter<V extends BaseView> {

    protected Context context;
    private V view;

    public BasePresenter(Context context) {
        this.context = context;
    }

    /**
     * The view is set before init and initData run, so both can already reach it through getView.
     */
    public void attachView(V view) {
        this.view = view;
        init();
        initData();
    }

    /**
     * onDetach runs after the view is cleared and sees a null view.
     */
    public void detachView() {
        view = null;
        onDetach();
    }

    /**
     * Null once the view is detached.
     */
    public V getView() {
        return view;
    }

    protected void init() {
    }

    protected void initData() {
    }

    protected void onDetach() {
    }
}
