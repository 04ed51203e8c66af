/*
 * Shows a list of plain strings, putting each one into the single text view of the row layout
 * given to the constructor; nothing else in the row is set.
 */
package com.example.local_home.adapter;

import android.content.Context;

import com.example.adapter.MyRecyclerAdapter;
import com.example.adapter.RecyclerViewHolder;
import com.example.module_local.R;

import java.util.List;

public class ZhongBannerAdapter extends MyRecyclerAdapter<String>{
    public ZhongBannerAdapter(Context context, List<String> list, int layoutId) {
        super(context, list, layoutId);
    }

    @Override
    public void convert(RecyclerViewHolder holder, String text, int position) {
        holder.setText(R.id.rv_textview_txt, text);
    }
}
