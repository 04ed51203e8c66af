/*
 * Shows the bean list in a single-column RecyclerView with a header decoration, and scrolls a
 * chosen position to the top on request. setupRecyclerView builds the adapter and decorations and
 * returns the SortPresenter. A main-thread EventBus subscriber notifies that presenter when a
 * "submitOrder" message arrives while the fragment is started. scrollTo and the private scroll
 * listener share pendingScroll and targetPosition. When the target lies below the visible rows,
 * scrollToItem first brings it on screen and the listener finishes the alignment on the next
 * scroll callback.
 */
package com.example.local_store.ShoppingRight;

import android.annotation.SuppressLint;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import com.example.bean.LocalStoreBean;
import com.example.entity.EventBusBean;
import com.example.local_store.adapter.ShoppingRightAdapter;
import com.example.module_local.R;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SortDetailFragment extends BaseFragment2 implements SelectionListener{

    private RecyclerView recyclerView;//商品列表rv
    private ShoppingRightAdapter adapter;
    /**
     * Set only when the target was below the visible rows; the scroll listener clears it on its
     * next callback.
     */
    private boolean pendingScroll = false;
    private int targetPosition = 0;
    private GridLayoutManager layoutManager;
    private ItemHeaderDecoration headerDecoration;
    private SelectionListener listener;
    private List<LocalStoreBean.ListBean> beans;
    /**
     * Forwards to onTextReceived; data must be a String, or the cast throws ClassCastException.
     */
    @Override
    public void onResult(int position, Object data) {
        onTextReceived(position, (String) data);
    }
    private PlaceListener placeListener;
    public SortDetailFragment() {}

    @SuppressLint("ValidFragment")
    public SortDetailFragment(List<LocalStoreBean.ListBean> beans,PlaceListener placeListener) {
       this.beans = beans;
       this.placeListener=placeListener;
    }

    @Override
    protected PresenterBase creatPresenter() {
        return setupRecyclerView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void msgEventBus(EventBusBean busBean){
       if ("submitOrder".equals(busBean.getMsg())){
           ((SortPresenter)presenter).onOrderSubmitted();
       }
    }

    @Override
    public void onStart() {
        super.onStart();
        //注册eventbus
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        //取消注册eventbus
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sort_detail;
    }


    @Override
    protected void initView(View view) {
        recyclerView = (RecyclerView) view.findViewById(R.id.rv);
    }


    @Override
    protected void initListeners() {
        recyclerView.addOnScrollListener(new ScrollToTargetListener());
    }



    protected SortPresenter setupRecyclerView() {
        setMode(1);
        // Span count 1 gives one item per row, so children map one-to-one onto consecutive
        // positions, which scrollToItem relies on.
        layoutManager = new GridLayoutManager(context, 1);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new ShoppingRightAdapter(getContext(), beans,
                new ItemMoveListener() {
                    @Override
                    public void onItemMoved(int fromPosition, int toPosition) {

                    }
                },placeListener);

        recyclerView.setAdapter(adapter);
        headerDecoration = new ItemHeaderDecoration(context, beans);

        recyclerView.addItemDecoration(headerDecoration);
        recyclerView.addItemDecoration(new ShopRightSpaceItemDecoration(0,15));
        // Passes the listener held at this moment; a later setListener call only updates the field
        // and does not reach the decoration.
        headerDecoration.setListener(listener);
        adapter.notifyDataSetChanged();
        headerDecoration.setData(beans);
        return new SortPresenter();
    }
    /**
     * Stops any running fling first, so the visible range that scrollToItem reads is where the
     * list stays.
     */
    public void scrollTo(int position) {
        targetPosition = position;
        recyclerView.stopScroll();
        scrollToItem(targetPosition);

    }

    public void setListener(SelectionListener listener) {
        this.listener = listener;
    }

    /**
     * Picks one of three cases by comparing the target with the visible range. For example, with
     * rows 4 to 9 visible, target 2 is scrolled to directly. Target 6 moves up by the top of child
     * 6 - 4 = 2. Target 12 is brought on screen and aligned later.
     */
    private void scrollToItem(int targetPosition) {
        int firstItemPosition = layoutManager.findFirstVisibleItemPosition();
        int lastItemPosition = layoutManager.findLastVisibleItemPosition();
        if (targetPosition <= firstItemPosition) {
            recyclerView.scrollToPosition(targetPosition);
        } else if (targetPosition <= lastItemPosition) {
            // The child index is the target's offset from the first visible position, and
            // scrolling by its top moves it to the top edge.
            int top = recyclerView.getChildAt(targetPosition - firstItemPosition).getTop();
            recyclerView.scrollBy(0, top);
        } else {
            // target lies below the visible items: bring it into view, the scroll listener then aligns it to the top
            recyclerView.scrollToPosition(targetPosition);
            pendingScroll = true;
        }
    }

    /**
     * Both callbacks clear pendingScroll before scrolling, so the scroll they start does not
     * trigger another alignment.
     */
    private class ScrollToTargetListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrollStateChanged(RecyclerView view, int newState) {
            super.onScrollStateChanged(view, newState);
            if (pendingScroll && newState == RecyclerView.SCROLL_STATE_IDLE) {
                pendingScroll = false;
                int childIndex = targetPosition - layoutManager.findFirstVisibleItemPosition();
                Log.e("tag", String.valueOf(childIndex));
                // Skips the alignment when the target is not among the current children, leaving
                // the list where scrollToPosition put it.
                if (childIndex >= 0 && childIndex < recyclerView.getChildCount()) {
                    int top = recyclerView.getChildAt(childIndex).getTop();
                    Log.e("tag", String.valueOf(top));
                    recyclerView.smoothScrollBy(0, top);
                }
            }
        }

        @Override
        public void onScrolled(RecyclerView view, int dx, int dy) {
            super.onScrolled(view, dx, dy);
            if (pendingScroll) {
                pendingScroll = false;
                int childIndex = targetPosition - layoutManager.findFirstVisibleItemPosition();
                if (childIndex >= 0 && childIndex < recyclerView.getChildCount()) {
                    int top = recyclerView.getChildAt(childIndex).getTop();
                    recyclerView.scrollBy(0, top);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
    }

    public void onTextReceived(int position,String text) {

    }

    @Override
    public void onSelectionChanged(int position, boolean type) {

    }

    @Override
    protected void initTopBar() {

    }

}
