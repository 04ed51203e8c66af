package com.example.view.flowLayout;

import android.view.View;

import java.util.List;

/**
 * Gives a FlowLayout one tag view per item and hears when a tag is picked or unpicked.
 */
public abstract class TagAdapter<T> {

    /**
     * Only FlowLayout.setAdapter reads this list, so later changes show only after setAdapter is
     * called again.
     */
    final List<T> datas;

    public TagAdapter(List<T> datas) {
        this.datas = datas;
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    public void onSelected(int position, View view) {
    }

    public void onUnselected(int position, View view) {
    }
}
