/*
 * Turns each ChooseInsideBean into a tag for a FlowLayout. getView inflates one TextView from
 * pop_choose_goods_size and shows the bean's content. Selecting a tag swaps in a highlighted
 * background and passes the position to the ChooseListener. Unselecting restores the grey
 * background and notifies no one.
 */
package com.example.goods_detail.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.example.bean.ChooseInsideBean;
import com.example.user_store.R;
import com.example.utils.ChooseListener;
import com.example.view.flowLayout.FlowLayout;
import com.example.view.flowLayout.TagAdapter;

import java.util.List;

public class ChooseGoodsAdapter extends TagAdapter<ChooseInsideBean> {

    private Context context;
    private ChooseListener listener;

    /**
     * The only constructor that sets both the inflater context and the selection listener.
     */
    public ChooseGoodsAdapter(List<ChooseInsideBean> datas, Context context, ChooseListener listener) {
        super(datas);
        this.context = context;
        this.listener = listener;
    }


    /**
     * Sets only the data list; context and listener are left null.
     */
    public ChooseGoodsAdapter(List<ChooseInsideBean> datas) {
        super(datas);
    }

    @Override
    public View getView(FlowLayout parent, int position, ChooseInsideBean bean) {

        // attachToRoot is false, so inflate returns the inflated view itself rather than the
        // parent, which is why the cast to TextView holds. FlowLayout adds the view itself.
        TextView tv = (TextView) LayoutInflater.from(context).inflate(R.layout.pop_choose_goods_size, parent, false);
        tv.setText(bean.getContent());
        return tv;
    }

    @Override
    public void onSelected(int position, View view) {
        // The base class handles its selection bookkeeping first; the background and the callback
        // follow.
        super.onSelected(position, view);
        view.setBackgroundResource(R.drawable.goods_5_99fd3c15);
        // Reports only selections, so the listener sees the newest chosen position but never an
        // unselect.
        listener.onChoose(position);
    }

    @Override
    public void onUnselected(int position, View view) {
        super.onUnselected(position, view);
        // Puts back the unselected background, undoing the one set in onSelected.
        view.setBackgroundResource(R.drawable.goods_5_e5e5e5);
    }

}
