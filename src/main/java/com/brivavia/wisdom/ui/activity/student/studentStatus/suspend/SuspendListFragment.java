/*
 * Shows the current user's suspension applications in a pull-to-refresh list and opens a detail
 * screen for a tapped entry. The factory packs the request URL, mark and paging flag into the
 * arguments. initView reads back the mark and paging flag, then wires the adapter, the item click
 * and the refresh and load-more callbacks. onResume reloads the list each time the screen comes
 * back into view. Each server reply goes through the listener from getResponseListener, which
 * replaces or appends adapter rows, and dealWithLoading then settles the loading views and chooses
 * between the list and the empty placeholder.
 */
package com.brivavia.wisdom.ui.activity.student.studentStatus.suspend;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.BaseTRes;
import com.brivavia.wisdom.bean.model.SuspendListModel;
import com.brivavia.wisdom.ui.activity.base.BaseAdjustFragment;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.ToolUtils;
import com.brivavia.wisdom.view.load.LoadingView;
import com.socks.library.KLog;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

import java.util.ArrayList;
import java.util.List;

public class SuspendListFragment extends BaseAdjustFragment {

    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.rlNoData)
    RelativeLayout rlNoData;
    @BindView(R.id.recyclerView)
    XRecyclerView recyclerView;
    @BindView(R.id.loadView)
    LoadingView loadView;

    private SuspendNewListAdapter mAdapter;
    private String mark;
    /**
     * 默认关闭分页
     **/
    private boolean isPageEnable = false;

    /**
     * Keys are plain string literals. The UID and search flags are always written as false, and
     * only the mark and page-split keys are read back in this class.
     */
    public static SuspendListFragment getNewInstance(String requestUrl, String mark, boolean isPageSplit) {
        SuspendListFragment fragment = new SuspendListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("BaseFragment.INTENT_KEY_REQUEST_URL", requestUrl);
        bundle.putString("BaseFragment.INTENT_KEY_MARK_VALUE", mark);
        bundle.putBoolean("BaseFragment.INTENT_KEY_IS_ENABLE_UID", false);
        bundle.putBoolean("BaseFragment.INTENT_KEY_IS_ENABLE_SEARCH", false);
        bundle.putBoolean("LettersBusinessFragment.INTENT_KEY_IS_ENABLE_PAGE_SPLIT", isPageSplit);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView() {
        mark = getArguments().getString("BaseFragment.INTENT_KEY_MARK_VALUE");
        isPageEnable = getArguments().getBoolean("LettersBusinessFragment.INTENT_KEY_IS_ENABLE_PAGE_SPLIT");

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter is created and attached in one step, so mAdapter is non-null before the
        // click listener is set and before any response can reach the listener.
        recyclerView.setAdapter((mAdapter = new SuspendNewListAdapter(getContext())));

        mAdapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<SuspendListModel>() {
            @Override
            public void onItemClick(View itemView, SuspendListModel item, int position) {
                if (ToolUtils.isFastClick()){
                    // The tapped row's id and this fragment's mark travel as extras, and the
                    // activity starts only when ToolUtils.isFastClick() returns true.
                    context.startActivity(new Intent(context, SuspendFormListActivity.class)
                            .putExtra("id", item.getId())
                            .putExtra("type", mark));
                }
            }
        });

        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Refresh clears the search text and restarts at page 1 as a full load, so the
                // reply replaces the rows rather than appending to them.
                page = 1;
                etSearch.setText("");
                loadData(false);
            }

            @Override
            public void onLoadMore() {
                // With paging off, a pull-up does not advance. For example, if page is 3, it
                // becomes 1 and the list is reloaded without the load-more flag, so the rows are
                // replaced, not extended.
                if (isPageEnable) {
                    page += 1;
                    loadData(true);
                } else {
                    page = 1;
                    loadData(false);
                }
            }
        });
    }

    @Override
    protected OnRequestListener getResponseListener() {
        return (response, isLoadMore) -> {
            try {
                KLog.json("登录返回------>", response);
                // Gson parses the reply into a BaseTRes holding a list of SuspendListModel. A
                // malformed body throws, is caught below, and leaves the adapter as it was.
                BaseTRes<List<SuspendListModel>> res = new Gson().fromJson(response, new TypeToken<BaseTRes<List<SuspendListModel>>>() {
                }.getType());

                if (!EmptyUtil.isNullOrEmpty(res.getData())) {
                    if (isLoadMore) {
                        mAdapter.addInfoList(res.getData());
                    } else {
                        mAdapter.setInfoList(res.getData());
                    }
                } else {
                    // An empty page on load-more keeps the rows already shown; only a fresh load
                    // clears them.
                    if (!isLoadMore) {
                        mAdapter.setInfoList(new ArrayList<>());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // This runs after the try/catch, so the loading views are settled even when parsing
            // fails.
            dealWithLoading();
        };
    }

    private void dealWithLoading() {
        loadView.setVisibility(View.GONE);

        // This method does not know which gesture started the request, so it ends both the refresh
        // and the load-more indicators.
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();

        if (!mAdapter.isDataSourceEmpty()) {
            recyclerView.setVisibility(View.VISIBLE);
            rlNoData.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.GONE);
            rlNoData.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume, the first included, requests a load without the load-more flag. The page
        // counter is not reset here, so it keeps whatever value the last scroll left.
        loadData(false);
    }
}
