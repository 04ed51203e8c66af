/*
 * Keeps the caller's list and layout id as given, not copied, and inflates that layout for each
 * row without attaching it to the parent. On each bind it runs both hooks before setting the row's
 * click listener. The item count is read from the list on every call, so the list must be
 * non-null, and changes show only after a notify call.
 */
package com.example.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * List adapter of one row layout: each row is filled by the subclass's bindItem or convert (the
 * subclasses use either name), and a tap on a row goes to the OnItemClickListener.
 */
public abstract class MyRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerViewHolder> {

    protected Context context;
    /**
     * The same object as context.
     */
    protected Context mContext;
    protected List<T> list;
    protected OnItemClickListener onItemClickListener;
    protected ButtonListener buttonListener;
    private int layoutId;
    /**
     * Set when the adapter is attached; the click listener receives it as its first argument.
     */
    private RecyclerView recyclerView;

    public MyRecyclerAdapter(Context context, List<T> list, int layoutId) {
        this.context = context;
        this.mContext = context;
        this.list = list;
        this.layoutId = layoutId;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerViewHolder(LayoutInflater.from(context).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerViewHolder holder, int position) {
        // Both hooks run, in this order, with the same item and position; each is empty here.
        bindItem(holder, list.get(position), position);
        convert(holder, list.get(position), position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // The position is read at tap time, not at bind time, so it follows rows moved
                    // or inserted since binding; it is RecyclerView.NO_POSITION (-1) while the row
                    // is being removed.
                    onItemClickListener.onItemClick(recyclerView, v, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void bindItem(RecyclerViewHolder holder, T item, int position) {
    }

    public void convert(RecyclerViewHolder holder, T item, int position) {
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setButtonListener(ButtonListener buttonListener) {
        this.buttonListener = buttonListener;
    }

    public interface OnItemClickListener {
        void onItemClick(RecyclerView recyclerView, View view, int position);
    }

    /**
     * Gets a row's minus and add buttons, e.g. to change the count of a cart row.
     */
    public interface ButtonListener {
        void bindButtons(View minus, View add, int position);
    }
}
