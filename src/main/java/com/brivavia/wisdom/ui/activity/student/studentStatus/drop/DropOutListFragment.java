/*
 * Shows a pull-to-refresh list of dropout records fetched from the URL in its arguments, and opens
 * a detail activity for a tapped row. initView reads the arguments and wires the adapter and the
 * XRecyclerView listeners. Refresh, load-more and each resume call the inherited loadData, and the
 * listener from getResponseListener parses each reply into the adapter. dealWithLoading then ends
 * the spinners and switches between the list and the no-data view.
 */
package com.brivavia.wisdom.ui.activity.student.studentStatus.drop;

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
import com.brivavia.wisdom.bean.model.DropOutListModel;
import com.brivavia.wisdom.ui.activity.base.BaseAdjustFragment;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.ToolUtils;
import com.brivavia.wisdom.view.load.LoadingView;
import com.socks.library.KLog;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

import java.util.ArrayList;
import java.util.List;

public class DropOutListFragment extends BaseAdjustFragment {

    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.rlNoData)
    RelativeLayout rlNoData;
    @BindView(R.id.recyclerView)
    XRecyclerView recyclerView;
    @BindView(R.id.loadView)
    LoadingView loadView;
    private DropOutNewListAdapter mAdapter;
    private String mark;
    private boolean isPageEnable = false;

    /**
     * Keys are matched by their exact text, so the mark and page-split keys here must stay
     * identical to those read back in initView. The UID, search and token flags are always stored
     * as false; only the page-split flag comes from the caller.
     */
    public static DropOutListFragment getNewInstance(String requestUrl, String mark, boolean isPageEnable) {
        DropOutListFragment fragment = new DropOutListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("BaseFragment.INTENT_KEY_REQUEST_URL", requestUrl);
        bundle.putString("BaseFragment.INTENT_KEY_MARK_VALUE", mark);

        bundle.putBoolean("BaseFragment.INTENT_KEY_IS_ENABLE_UID", false);
        bundle.putBoolean("BaseFragment.INTENT_KEY_IS_ENABLE_SEARCH", false);
        bundle.putBoolean("LettersBusinessFragment.INTENT_KEY_IS_ENABLE_TOKEN", false);
        bundle.putBoolean("LettersBusinessFragment.INTENT_KEY_IS_ENABLE_PAGE_SPLIT", isPageEnable);

        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView() {
        mark = getArguments().getString("BaseFragment.INTENT_KEY_MARK_VALUE");
        isPageEnable = getArguments().getBoolean("LettersBusinessFragment.INTENT_KEY_IS_ENABLE_PAGE_SPLIT");

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new DropOutNewListAdapter(getContext());
        recyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<DropOutListModel>() {
            @Override
            public void onItemClick(View view, DropOutListModel info, int position) {
                if (ToolUtils.isFastClick()) {
                    // Opens only when ToolUtils.isFastClick returns true, passing the row's id and
                    // this fragment's mark as the type extra.
                    context.startActivity(new Intent(context, DropOutFormListActivity.class)
                            .putExtra("id", info.getId())
                            .putExtra("type", mark));
                }
            }
        });

        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // A refresh restarts at page 1 and drops any typed keyword before reloading.
                page = 1;
                etSearch.setText("");//清除搜索关键词
                loadData(false);
            }

            @Override
            public void onLoadMore() {
                // With paging on, the inherited page counter advances and the next page is
                // requested with the load-more flag set. With paging off, a load-more gesture
                // reloads page 1 with the flag off, so page 3 resets to 1.
                if (isPageEnable) {
                    page = page + 1;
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
                // Gson returns null for an empty body, so res.getData() then throws and the catch
                // below handles it like any other parse error.
                BaseTRes<List<DropOutListModel>> res = new Gson().fromJson(response,
                        new TypeToken<BaseTRes<List<DropOutListModel>>>() {
                        }.getType());
                if (!EmptyUtil.isNullOrEmpty(res.getData())) {
                    if (isLoadMore) {//加载更多
                        mAdapter.addInfoList(res.getData());
                    } else {//重新加载
                        mAdapter.setInfoList(res.getData());
                    }
                } else {
                    // Empty data on a load-more leaves the rows already shown untouched; on a
                    // reload it clears them so the no-data view appears.
                    if (!isLoadMore) {//重新加载
                        mAdapter.setInfoList(new ArrayList<>());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Runs after the try/catch, so the loading view and the refresh and load-more states
            // are ended even when parsing fails.
            dealWithLoading();
        };
    }

    private void dealWithLoading() {
        loadView.setVisibility(View.GONE);
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();

        // Decided by what the adapter holds after this reply, not by the reply itself, so a failed
        // load-more still shows the earlier rows.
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
        // Reloads with the load-more flag off on every resume, including when returning from the
        // detail activity.
        loadData(false);
    }
}
