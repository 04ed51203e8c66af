// Stand-in of the SmartRefreshLayout library (com.scwang.smartrefresh), which no registry here
// serves: a pull-to-refresh layout on the support library's SwipeRefreshLayout, with the one call
// the screens make.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

public class SmartRefreshLayout extends SwipeRefreshLayout {

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Ends the refresh in progress: the spinner goes away.
     */
    public void finishRefresh() {
        setRefreshing(false);
    }
}
