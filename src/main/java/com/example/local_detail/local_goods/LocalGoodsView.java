/*
 * Lets the view receive a ready goods adapter to show.
 */
package com.example.local_detail.local_goods;

import com.example.local_detail.adapter.LocalDetailGoodsAdapter;
import com.example.mvp.BaseView;

public interface LocalGoodsView extends BaseView {
    void showGoods(LocalDetailGoodsAdapter adapter);
}
