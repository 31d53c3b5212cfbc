// Stand-in for the XRecyclerView library (not served): default footer, a line of text that shows
// while more rows load and, once there are no more, the no-more hint.
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

public class LoadingMoreFooter extends TextView {
    private String loadingHint = "正在加载...";
    private String noMoreHint = "没有更多了";

    public LoadingMoreFooter(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        setState(false, false);
    }

    public void setNoMoreHint(String hint) {
        noMoreHint = hint;
    }

    void setState(boolean loading, boolean noMore) {
        if (noMore) {
            setText(noMoreHint);
            setVisibility(VISIBLE);
        } else if (loading) {
            setText(loadingHint);
            setVisibility(VISIBLE);
        } else {
            setVisibility(GONE);
        }
    }
}
