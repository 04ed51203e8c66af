package com.example.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Row holder of MyRecyclerAdapter: finds the row's views by id and fills them, each setter
 * returning the holder for chaining.
 */
public class RecyclerViewHolder extends RecyclerView.ViewHolder {

    public RecyclerViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Looks the id up on every call and gives null if the row has no such view. The setters then
     * throw NullPointerException, or ClassCastException when the view has the wrong type.
     */
    public View getView(int id) {
        return itemView.findViewById(id);
    }

    public RecyclerViewHolder setText(int id, CharSequence text) {
        ((TextView) getView(id)).setText(text);
        return this;
    }

    /**
     * Loads the image at url into the SimpleDraweeView with this id.
     */
    public RecyclerViewHolder setImageUrl(int id, String url) {
        ((SimpleDraweeView) getView(id)).setImageURI(url);
        return this;
    }
}
