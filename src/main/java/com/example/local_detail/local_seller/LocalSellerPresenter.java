/*
 * Splits the seller's comma-separated image URLs into a list, wraps the list in an image adapter
 * for the view, and opens ImageBrowseUtil at the tapped position. The adapter and the click
 * handler share the imageUrls field, so both see the same entries.
 */
package com.example.local_detail.local_seller;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.example.adapter.MyRecyclerAdapter;
import com.example.local_detail.adapter.SellerImaAdapter;
import com.example.mvp.BasePresenter;
import com.example.user_store.R;
import com.example.utils.ImageBrowseUtil;

import java.util.ArrayList;
import java.util.List;

public class LocalSellerPresenter extends BasePresenter<LocalSellerView> {

    private List<String> imageUrls = new ArrayList<>();
    private SellerImaAdapter imaAdapter;

    public LocalSellerPresenter(Context context) {
        super(context);
    }

    @Override
    protected void initData() {

    }

    public void loadImages(String urls){
        if(urls!=null){
            // For example, "a.jpg,b.jpg" gives two entries, and "a.jpg,b.jpg," also gives two,
            // because String.split drops trailing empty strings; a null string skips this step.
            String[] split = urls.split(",");
            for(int i=0;i<split.length;i++){
                imageUrls.add(split[i]);
            }
        }

        // Built even when urls is null, so the view always receives an adapter, possibly over an
        // empty list.
        imaAdapter = new SellerImaAdapter(context,imageUrls,R.layout.rv_local_seller_img);

        if(getView()!=null){
            getView().showImages(imaAdapter);
        }

        // The listener is attached after the adapter is handed to the view; the click position
        // indexes the same imageUrls list the adapter displays.
        imaAdapter.setOnItemClickListener(new MyRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView recyclerView, View view, int position) {
                ImageBrowseUtil.show(context,imageUrls,position);
            }
        });

    }
}
