/*
 * Screen of the local shop list. It binds a back button, a search field, three sort headers
 * (synthesize, distance and score) with their arrow images, the shop list and its pull-to-refresh
 * layout. It supplies only the layout id, and this class loads no data and sets no listener.
 */
package com.example.local_list;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.example.user_store.R;
import com.example.mvp.BaseActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * List of local shops with its sort bar.
 */
public class LocalListActivity extends BaseActivity {

    @BindView(R.id.local_list_back) ImageView includeBack;
    @BindView(R.id.local_list_search) TextView mSearch;
    @BindView(R.id.local_list_text1) TextView localListText1;
    /**
     * The first sort header has only a downward arrow, while distance and score each have an
     * upward and a downward arrow.
     */
    @BindView(R.id.local_list_synthesize_bottom) ImageView localListSynthesizeBottom;
    @BindView(R.id.local_list_synthesize) RelativeLayout localListSynthesize;
    @BindView(R.id.local_list_text2) TextView localListText2;
    @BindView(R.id.local_list_distance_top) ImageView localListDistanceTop;
    @BindView(R.id.local_list_distance_bottom) ImageView localListDistanceBottom;
    @BindView(R.id.local_list_distance) RelativeLayout localListDistance;
    @BindView(R.id.local_list_text3) TextView localListText3;
    @BindView(R.id.local_list_score_top) ImageView localListScoreTop;
    @BindView(R.id.local_list_score_bottom) ImageView localListScoreBottom;
    @BindView(R.id.local_list_score) RelativeLayout localListScore;
    @BindView(R.id.local_list_rv_shop) RecyclerView localListRvShop;
    @BindView(R.id.local_list_refresh) SmartRefreshLayout mRefresh;

    @Override
    public int getLayoutId() {
        return R.layout.activity_local_list;
    }
}
