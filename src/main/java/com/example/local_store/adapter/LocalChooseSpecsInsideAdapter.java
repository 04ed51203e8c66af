/*
 * Binds each option string to the text view of its cell; the position is not used.
 */
package com.example.local_store.adapter;

import android.content.Context;

import com.example.adapter.MyRecyclerAdapter;
import com.example.adapter.RecyclerViewHolder;
import com.example.module_local.R;

import java.util.List;

/**
 * The options of one spec group, one cell each.
 */
public class LocalChooseSpecsInsideAdapter extends MyRecyclerAdapter<String> {
    public LocalChooseSpecsInsideAdapter(Context context, List<String> list, int layout) {
        super(context, list, layout);
    }

    @Override
    public void convert(RecyclerViewHolder holder, String option, int position) {
        // The caller chooses the cell layout through the layout argument, and that layout must
        // contain rv_pop_choose_specs_inside_txt.
        holder.setText(R.id.rv_pop_choose_specs_inside_txt, option);
    }
}
