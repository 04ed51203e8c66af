/*
 * Binds each spec group row with its title and a nested three-column grid. The grid lists the
 * group's content through a new LocalChooseSpecsInsideAdapter. When an ItemBindListener is given,
 * it receives each inner adapter with the row position.
 */
package com.example.local_store.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.example.adapter.MyRecyclerAdapter;
import com.example.adapter.RecyclerViewHolder;
import com.example.bean.PopGuiGeBean;
import com.example.module_local.R;
import com.example.utils.SpaceItemDecoration;
import com.example.utils.ItemBindListener;

import java.util.List;

public class LocalChooseSpecsAdapter extends MyRecyclerAdapter<PopGuiGeBean> {
    /**
     * Optional; it stays null with the three-argument constructor, and convert then skips the
     * callback.
     */
    private ItemBindListener listener;
    public LocalChooseSpecsAdapter(Context context, List<PopGuiGeBean> list, int layout) {
        super(context, list, layout);
    }

    public LocalChooseSpecsAdapter(Context context, List<PopGuiGeBean> list, int layout, ItemBindListener listener) {
        super(context, list, layout);
        this.listener = listener;
    }

    @Override
    public void convert(RecyclerViewHolder holder, PopGuiGeBean popGuiGeBean, int position) {
        holder.setText(R.id.rv_pop_choose_specs_title,popGuiGeBean.getTitle());
        RecyclerView rv = (RecyclerView) holder.getView(R.id.rv_pop_choose_specs_rv);
        // The layout manager and inner adapter are replaced on every bind, so a recycled row shows
        // only the current group's content.
        rv.setLayoutManager(new GridLayoutManager(context,3));
        // A recycled row's inner list keeps the spacing it was given on its first bind.
        if (rv.getItemDecorationCount() == 0) {
            rv.addItemDecoration(new SpaceItemDecoration(0,(int)context.getResources().getDimension(R.dimen.dp_8),0,(int)context.getResources().getDimension(R.dimen.dp_10)));
        }
        //每个item的内部显示的数据
        LocalChooseSpecsInsideAdapter adapter = new LocalChooseSpecsInsideAdapter(context,
                popGuiGeBean.getContent(), R.layout.rv_pop_choose_specs_inside);
        rv.setAdapter(adapter);
        if (listener != null) {
            // Called after setAdapter, so the listener gets the adapter already attached to this
            // row's list.
            listener.onBind(adapter,position);
        }
    }
}
