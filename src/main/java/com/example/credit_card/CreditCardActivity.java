/*
 * Screen reachable by its routing path that runs as an ExternalActivity. Both overrides only
 * delegate to the superclass, so creation and URL loading behave exactly as the base class
 * defines.
 */
package com.example.credit_card;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.uzmap.pkg.openapi.ExternalActivity;
import com.uzmap.pkg.openapi.WebViewProvider;

@Route(path = "/module_home/CreditCardActivity")
public class CreditCardActivity extends ExternalActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected boolean shouldOverrideUrlLoading(WebViewProvider view, String url) {
        return super.shouldOverrideUrlLoading(view, url);
    }
}
