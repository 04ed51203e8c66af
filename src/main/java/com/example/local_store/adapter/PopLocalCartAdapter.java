/*
 * Fills each cart popup row with an item's name, price and count. When the inherited button
 * listener is set, it receives the row's minus and add buttons with the row position.
 */
package com.example.local_store.adapter;

import android.content.Context;

import com.example.adapter.MyRecyclerAdapter;
import com.example.adapter.RecyclerViewHolder;
import com.example.bean.LocalCartBean;
import com.example.module_local.R;

import java.util.List;

public class PopLocalCartAdapter extends MyRecyclerAdapter<LocalCartBean.InsideCart> {
    public PopLocalCartAdapter(Context context, List<LocalCartBean.InsideCart> list, int layout) {
        super(context, list, layout);
    }

    @Override
    public void convert(RecyclerViewHolder holder, LocalCartBean.InsideCart insideCart, int position) {
        // Price and count become text by concatenation with an empty string.
        holder.setText(R.id.rv_pop_shopcart_name,insideCart.getLocalGoodsName())
                .setText(R.id.rv_pop_shopcart_price,insideCart.getPrice()+"")
                .setText(R.id.rv_pop_shopcart_count,insideCart.getNum()+"");
        if (buttonListener!=null){
            buttonListener.bindButtons(holder.getView(R.id.rv_pop_shopcart_minus),holder.getView(R.id.rv_pop_shopcart_add),position);
        }
    }
}
