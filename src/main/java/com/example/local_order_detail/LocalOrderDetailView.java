/*
 * Defines the view contract for the order detail screen, which adds nothing to BaseView.
 */
package com.example.local_order_detail;

import com.example.mvp.BaseView;

public interface LocalOrderDetailView extends BaseView {
}
