// Stand-in for the XRecyclerView library (not served): a plain RecyclerView whose adapter is shown
// between optional header views and a footer. Scrolling to the end calls onLoadMore (unless no more
// rows are left); refresh() calls onRefresh.
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class XRecyclerView extends RecyclerView {

    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }

    private final List<View> headerViews = new ArrayList<>();
    private final ViewsAdapter headerAdapter = new ViewsAdapter();
    private final ViewsAdapter footerAdapter = new ViewsAdapter();
    private Adapter<?> dataAdapter;
    private LoadingListener loadingListener;
    private LoadingMoreFooter defaultFootView;
    private View footView;
    private CustomFooterViewCallBack footerViewCallBack;
    private boolean pullRefreshEnabled = true;
    private boolean loadingMoreEnabled = true;
    private boolean loadingMore;
    private boolean noMore;

    public XRecyclerView(Context context) {
        this(context, null);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        defaultFootView = new LoadingMoreFooter(context);
        setFootViewInternal(defaultFootView);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // The end is reached when the last row above the footer shows; the scroll range
                // alone is only an estimate when rows differ in height.
                LayoutManager layout = recyclerView.getLayoutManager();
                boolean lastRowShown = layout instanceof LinearLayoutManager
                        && ((LinearLayoutManager) layout).findLastVisibleItemPosition() >= layout.getItemCount() - 2;
                // Load-more fires here during any downward scroll once the last data row shows or
                // the list can scroll no further, whereas the XRecyclerView library checks only
                // when scrolling comes to rest.
                if (dy > 0 && (lastRowShown || !recyclerView.canScrollVertically(1))) {
                    startLoadMore();
                }
            }
        });
    }

    @Override
    public void setAdapter(Adapter adapter) {
        dataAdapter = adapter;
        if (adapter == null) {
            super.setAdapter(null);
            return;
        }
        @SuppressWarnings("unchecked")
        Adapter<ViewHolder> data = (Adapter<ViewHolder>) adapter;
        ConcatAdapter concat = new ConcatAdapter(headerAdapter);
        concat.addAdapter(data);
        concat.addAdapter(footerAdapter);
        // getAdapter is not overridden here, so it returns this ConcatAdapter and not the adapter
        // passed in, which is what the library's getAdapter returns.
        super.setAdapter(concat);
    }

    public void setLoadingListener(LoadingListener listener) {
        loadingListener = listener;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        loadingMoreEnabled = enabled;
        if (!enabled) {
            loadingMore = false;
            updateFooter();
        }
    }

    /** Calls the listener's onRefresh. */
    public void refresh() {
        if (pullRefreshEnabled && loadingListener != null) {
            loadingListener.onRefresh();
        }
    }

    public void refreshComplete() {
        // Pull-to-refresh has no gesture here, so nothing is left to reset.
    }

    public void loadMoreComplete() {
        loadingMore = false;
        updateFooter();
        if (footerViewCallBack != null) {
            footerViewCallBack.onLoadMoreComplete(footView);
        }
    }

    public void setNoMore(boolean noMore) {
        this.noMore = noMore;
        loadingMore = false;
        updateFooter();
        if (footerViewCallBack != null) {
            footerViewCallBack.onSetNoMore(footView, noMore);
        }
    }

    public LoadingMoreFooter getDefaultFootView() {
        return defaultFootView;
    }

    public void setFootView(@NonNull View view, @NonNull CustomFooterViewCallBack callBack) {
        footerViewCallBack = callBack;
        setFootViewInternal(view);
    }

    public void addHeaderView(View view) {
        headerViews.add(view);
        headerAdapter.setViews(headerViews);
    }

    public void removeAllHeaderView() {
        headerViews.clear();
        headerAdapter.setViews(headerViews);
    }

    private void setFootViewInternal(View view) {
        footView = view;
        List<View> views = new ArrayList<>();
        views.add(view);
        footerAdapter.setViews(views);
        updateFooter();
    }

    private void startLoadMore() {
        if (!loadingMoreEnabled || loadingMore || noMore || loadingListener == null || dataAdapter == null) {
            return;
        }
        loadingMore = true;
        updateFooter();
        if (footerViewCallBack != null) {
            footerViewCallBack.onLoadingMore(footView);
        }
        loadingListener.onLoadMore();
    }

    private void updateFooter() {
        if (footView == defaultFootView && defaultFootView != null) {
            defaultFootView.setState(loadingMore && loadingMoreEnabled, noMore && loadingMoreEnabled);
        }
    }

    /** Shows fixed views (headers or the footer), each in its own row. */
    private static class ViewsAdapter extends Adapter<ViewHolder> {
        private final List<View> views = new ArrayList<>();

        void setViews(List<View> newViews) {
            views.clear();
            views.addAll(newViews);
            notifyDataSetChanged();
        }

        @Override
        public int getItemViewType(int position) {
            return position;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LinearLayout holder = new LinearLayout(parent.getContext());
            holder.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new ViewHolder(holder) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            LinearLayout box = (LinearLayout) holder.itemView;
            View view = views.get(position);
            if (view.getParent() != box) {
                if (view.getParent() instanceof ViewGroup) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                box.removeAllViews();
                box.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        }

        @Override
        public int getItemCount() {
            return views.size();
        }
    }
}
