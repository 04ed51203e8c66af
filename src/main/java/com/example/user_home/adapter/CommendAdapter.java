package com.example.user_home.adapter;

import android.content.Context;

import com.example.bean.LocalShopCommendBean;
import com.example.local_home.adapter.LocalHomeCommendAdapter;

import java.util.List;

/**
 * Rows of recommended goods under a goods item's detail: the same goods row as the local home's
 * recommendations.
 */
public class CommendAdapter extends LocalHomeCommendAdapter {
    /**
     * The class adds nothing of its own, so its rows bind exactly as LocalHomeCommendAdapter binds
     * them.
     */
    public CommendAdapter(Context context, List<LocalShopCommendBean.GoodsListBean> list, int layoutId) {
        super(context, list, layoutId);
    }
}
