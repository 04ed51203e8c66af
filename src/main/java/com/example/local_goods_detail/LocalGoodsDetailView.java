/*
 * View contract for the goods detail screen; it adds nothing to BaseView.
 */
package com.example.local_goods_detail;

import com.example.mvp.BaseView;

public interface LocalGoodsDetailView extends BaseView {
}
