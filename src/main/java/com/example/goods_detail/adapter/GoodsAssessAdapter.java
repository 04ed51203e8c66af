/*
 * Binds each review record to a list row: the display name, the review text and the avatar image
 * URL. A record is shown as anonymous only when its flag is the string "1".
 */
package com.example.goods_detail.adapter;

import android.content.Context;

import com.example.adapter.MyRecyclerAdapter;
import com.example.adapter.RecyclerViewHolder;
import com.example.bean.AssessBean;
import com.example.user_store.R;

import java.util.List;

/**
 * 商品详情评论适配器
 */
public class GoodsAssessAdapter extends MyRecyclerAdapter<AssessBean.RecordsBean> {
    public GoodsAssessAdapter(Context context, List<AssessBean.RecordsBean> list, int resId) {
        super(context, list, resId);
    }

    @Override
    public void bindItem(RecyclerViewHolder viewHolder, AssessBean.RecordsBean bean, int position) {
        // Writing "1".equals(...) means a null flag falls through to the nickname. For example,
        // "1" shows 匿名用户, while "0" or null shows getNickname().
        viewHolder.setText(R.id.rv_goods_assess_name, "1".equals(bean.getIsAnonymous()) ? "匿名用户" : bean.getNickname())
                .setText(R.id.rv_goods_assess_content, bean.getInfo())
                .setImageUrl(R.id.rv_goods_assess_img, bean.getIcon());
    }
}
