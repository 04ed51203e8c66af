/*
 * Binds a web view and the shared title bar's back, title and right icons from
 * activity_tshop_home. It loads no page itself and keeps BaseActivity's default presenter and
 * empty hooks.
 */
package com.example.shop_home;

import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.example.module_classify.R;
import com.example.mvp.BaseActivity;

/**
 * A shop's home page shown as a web page.
 */
public class TShopHomeActivity extends BaseActivity {

    @BindView(R.id.tshop_home_webview) WebView webView;
    @BindView(R.id.include_back) ImageView includeBack;
    @BindView(R.id.include_title) TextView includeTitle;
    @BindView(R.id.include_right) ImageView includeRight;

    @Override
    public int getLayoutId() {
        return R.layout.activity_tshop_home;
    }
}
