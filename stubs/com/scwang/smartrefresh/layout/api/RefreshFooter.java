// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh, not served): a load-more footer.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshFooter {
    /** The footer's view, placed below the content. */
    View getView();

    /** Shows whether more rows are loading, or that none are left. */
    void setState(boolean loading, boolean noMoreData);
}
