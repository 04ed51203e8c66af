package com.example.local_store.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.bean.LocalStoreBean;
import com.example.local_store.ShoppingRight.ItemMoveListener;
import com.example.local_store.ShoppingRight.PlaceListener;
import com.example.module_local.R;

import java.util.List;

/**
 * The store's goods in one list, grouped by category: the first row of each category shows the
 * category's header. The add button is handed to the PlaceListener to start its placement. Rows
 * are not movable here, so the ItemMoveListener is never called.
 */
public class ShoppingRightAdapter extends RecyclerView.Adapter<ShoppingRightAdapter.Holder> {
    private final Context context;
    private final List<LocalStoreBean.ListBean> beans;
    private final PlaceListener placeListener;

    public ShoppingRightAdapter(Context context, List<LocalStoreBean.ListBean> beans,
                                ItemMoveListener moveListener, PlaceListener placeListener) {
        this.context = context;
        this.beans = beans;
        this.placeListener = placeListener;
    }

    /** True where a new category starts: the first row, or a row whose category differs from the one before. */
    public static boolean startsCategory(List<LocalStoreBean.ListBean> beans, int position) {
        // Position 0 short-circuits, so beans.get(-1) is never reached. TextUtils.equals treats
        // two null names as equal, so neighbouring null-named rows form one category.
        return position == 0 || !TextUtils.equals(beans.get(position).getCategoryName(),
                beans.get(position - 1).getCategoryName());
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.rv_shopping_right, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        LocalStoreBean.ListBean bean = beans.get(position);
        // Visibility is set on every bind because rows are recycled, and a reused row would
        // otherwise keep its old header state.
        holder.header.setVisibility(startsCategory(beans, position) ? View.VISIBLE : View.GONE);
        holder.header.setText(bean.getCategoryName());
        holder.name.setText(bean.getName());
        holder.price.setText("￥" + bean.getPrice());
        // A new listener replaces the recycled row's old one on every bind. v is the add button
        // itself.
        holder.add.setOnClickListener(v -> {
            if (placeListener != null) {
                placeListener.startPlace(v);
            }
        });
    }

    @Override
    public int getItemCount() {
        return beans.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView header;
        final TextView name;
        final TextView price;
        final View add;

        Holder(View itemView) {
            super(itemView);
            header = itemView.findViewById(R.id.rv_shopping_right_header);
            name = itemView.findViewById(R.id.rv_shopping_right_name);
            price = itemView.findViewById(R.id.rv_shopping_right_price);
            add = itemView.findViewById(R.id.rv_shopping_right_add);
        }
    }
}
