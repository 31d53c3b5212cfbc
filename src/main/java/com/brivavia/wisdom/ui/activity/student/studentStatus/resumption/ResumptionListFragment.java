/*
 * Shows a list of resumption applications and opens the selected one in
 * ResumptionFormListActivity. The inherited loadData runs a fresh load on every resume and on
 * pull-to-refresh. On load-more it either appends the next page or reloads page one, depending on
 * the paging flag. The listener from getResponseListener gets the raw response text and a
 * load-more flag. It parses the text into a BaseTRes of ResumptionListModel, replaces or appends
 * the adapter data, and then chooses between the list and the empty view. getNewInstance writes
 * the argument keys that initView reads back.
 */
package com.brivavia.wisdom.ui.activity.student.studentStatus.resumption;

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
import com.brivavia.wisdom.bean.model.ResumptionListModel;
import com.brivavia.wisdom.ui.activity.base.BaseAdjustFragment;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.ToolUtils;
import com.brivavia.wisdom.view.load.LoadingView;
import com.socks.library.KLog;

import java.util.ArrayList;
import java.util.List;

/**
 * Description : 复学申请列表fragment
 */
public class ResumptionListFragment extends BaseAdjustFragment {

    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.rlNoData)
    RelativeLayout rlNoData;
    @BindView(R.id.recyclerView)
    XRecyclerView recyclerView;
    @BindView(R.id.loadView)
    LoadingView loadView;

    private ResumptionListAdapter mAdapter;
    private String mark;

    // true-page = 1~ ; false-page = 1
    private boolean isPageEnable = false;

    @Override
    protected void initView() {
        // These keys must match the ones getNewInstance writes, or the mark comes back null and
        // paging stays off.
        mark = getArguments().getString("BaseFragment.INTENT_KEY_MARK_VALUE");
        isPageEnable = getArguments().getBoolean("LettersBusinessFragment.INTENT_KEY_IS_ENABLE_PAGE_SPLIT");
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(mAdapter = new ResumptionListAdapter(getContext()));
        // Opens the detail list only when ToolUtils.isFastClick allows it. It passes the record id
        // and this fragment's mark as "type".
        mAdapter.setOnItemClickListener((view, model, position) -> {
            if (ToolUtils.isFastClick())
                context.startActivity(new Intent(context, ResumptionFormListActivity.class).putExtra("id", model.getId())
                .putExtra("type", mark));
        });
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Refresh goes back to page 1 and clears the search text before reloading, so the
                // new result replaces the old rows.
                page = 1;
                etSearch.setText("");
                loadData(false);
            }

            @Override
            public void onLoadMore() {
                // With paging on, load-more moves on, for example, from page 2 to page 3 and
                // appends the rows. With paging off it stays on page 1 and replaces the list, so
                // load-more acts like a refresh.
                if (isPageEnable) {
                    page++;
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
                BaseTRes<List<ResumptionListModel>> tRes = new Gson()
                        .fromJson(response, new TypeToken<BaseTRes<List<ResumptionListModel>>>() {
                        }.getType());
                // Empty data on a load-more keeps the rows already shown. Empty data on a fresh
                // load clears the adapter so the empty view appears.
                if (!EmptyUtil.isNullOrEmpty(tRes.getData())) {
                    if (isLoadMore) {
                        mAdapter.addInfoList(tRes.getData());
                    } else {
                        mAdapter.setInfoList(tRes.getData());
                    }
                } else if (!isLoadMore) {
                    mAdapter.setInfoList(new ArrayList<>());
                }
            } catch (Exception e) {
                // A parse failure is only printed. dealWithLoading still runs after it, so the
                // loading indicators always stop.
                e.printStackTrace();
            }
            dealWithLoading();
        };
    }

    /**
     * Hides the loading view and ends both the refresh and load-more indicators, whichever one was
     * running. It then shows the list only when the adapter holds rows.
     */
    private void dealWithLoading() {
        loadView.setVisibility(View.GONE);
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
        // Runs a fresh load each time the fragment resumes, including on return from the detail
        // screen, so changed records are fetched again.
        loadData(false);
    }

    /**
     * Turns off the UID and search options, and stores the paging switch under the key initView
     * reads.
     */
    public static ResumptionListFragment getNewInstance(String requestUrl, String mark, boolean enablePageSplit) {
        ResumptionListFragment fragment = new ResumptionListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("BaseFragment.INTENT_KEY_REQUEST_URL", requestUrl);
        bundle.putString("BaseFragment.INTENT_KEY_MARK_VALUE", mark);
        bundle.putBoolean("BaseFragment.INTENT_KEY_IS_ENABLE_UID", false);
        bundle.putBoolean("BaseFragment.INTENT_KEY_IS_ENABLE_SEARCH", false);
        bundle.putBoolean("LettersBusinessFragment.INTENT_KEY_IS_ENABLE_PAGE_SPLIT", enablePageSplit);
        fragment.setArguments(bundle);
        return fragment;
    }
}
