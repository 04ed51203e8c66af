/*
 * Lets the seller tab's presenter hand its view an adapter of shop images.
 */
package com.example.local_detail.local_seller;

import com.example.local_detail.adapter.SellerImaAdapter;
import com.example.mvp.BaseView;

public interface LocalSellerView extends BaseView {
    void showImages(SellerImaAdapter adapter);
}
