/*
 * Shows a pull-to-refresh, pageable list whose rows come from the fragment's request URL. Refresh
 * and load-more change the inherited page counter and then call loadData. Method 0 replaces the
 * rows and method 1 appends to them. The response listener parses each reply into mAdapter.
 * dealWithLoading then stops the indicators and shows either the list or the search button,
 * depending on whether the adapter holds rows.
 */
package com.brivavia.wisdom.ui.activity.student.studentStatus.suspend;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.BaseApproveModel;
import com.brivavia.wisdom.bean.model.SuspendDetailModel;
import com.brivavia.wisdom.bean.model.SuspendListModel;
import com.brivavia.wisdom.ui.activity.base.BaseBusinessFragment;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.view.load.LoadingView;
import com.socks.library.KLog;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a pageable, pull-to-refresh list of SuspendListModel entries loaded from the URL given
 * to getNewInstance.
 */
@Deprecated
public class SuspendDimListFragment extends BaseBusinessFragment {

    @BindView(R.id.edit_text)
    EditText editText;
    @BindView(R.id.search)
    Button search;
    @BindView(R.id.recyclerview)
    XRecyclerView recyclerview;
    @BindView(R.id.loadView)
    LoadingView loadView;

    private SuspendNewListAdapter mAdapter;
    private String mark;
    private List<SuspendDetailModel> bean;

    @Override
    protected void initView() {
        // getArguments is non-null only when the fragment is built through getNewInstance; built
        // any other way, this line throws.
        mark = getArguments().getString("BaseFragment.INTENT_KEY_MARK_VALUE");
        recyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter is kept in mAdapter so that the response listener and dealWithLoading work
        // on the same instance the list displays.
        recyclerview.setAdapter(mAdapter = new SuspendNewListAdapter(getContext()));
        recyclerview.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Refresh starts again from page 1, clears the search text, and loads with method
                // 0 so the old rows are replaced rather than extended.
                page = 1;
                editText.setText("");
                loadData(0);
            }

            @Override
            public void onLoadMore() {
                // page advances before the request, so load-more asks for the next page. A failed
                // request gives the page back.
                ++page;
                loadData(1);
            }
        });
    }

    @Override
    protected OnRequestListener getResponseListener() {
        // Parse errors are caught and printed so that dealWithLoading still runs and the refresh
        // and load-more indicators stop. method 0 replaces the rows and method 1 appends to them;
        // an empty page clears the rows only on method 0.
        return (response, method) -> {
            try {
                KLog.json("登录返回------>", response);
                Gson gson = new Gson();
                BaseApproveModel<List<SuspendListModel>> baseModel = gson.fromJson(response,
                        new TypeToken<BaseApproveModel<List<SuspendListModel>>>() {
                        }.getType());
                // If the reply parses to null, this line throws, and the catch below still lets
                // dealWithLoading run.
                List<SuspendListModel> data = baseModel.getData();
                if (!EmptyUtil.isNullOrEmpty(data)) {
                    if (method == 1) {
                        mAdapter.addInfoList(data);
                    } else {
                        mAdapter.setInfoList(data);
                    }
                } else if (method == 0) {
                    // An empty first page clears the old rows. An empty load-more leaves them as
                    // they are, so reaching the end keeps what is already shown.
                    mAdapter.setInfoList(new ArrayList<>());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            //处理UI
            dealWithLoading();
        };
    }

    /**
     * 处理UI
     */
    private void dealWithLoading() {
        // Both indicators are stopped because the listener does not track whether a refresh or a
        // load-more started the request.
        loadView.setVisibility(View.GONE);
        recyclerview.refreshComplete();
        recyclerview.loadMoreComplete();
        // When the adapter has no rows, the search button takes the list's place.
        if (!mAdapter.isDataSourceEmpty()) {
            recyclerview.setVisibility(View.VISIBLE);
            search.setVisibility(View.GONE);
        } else {
            recyclerview.setVisibility(View.GONE);
            search.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every return to the foreground reloads with method 0, replacing whatever rows are shown.
        loadData(0);
    }

    /**
     * Packs four arguments: the URL, the mark read back in initView, and two flags that are always
     * false.
     */
    public static SuspendDimListFragment getNewInstance(String url, String mark) {
        SuspendDimListFragment fragment = new SuspendDimListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("BaseFragment.INTENT_KEY_REQUEST_URL", url);
        bundle.putString("BaseFragment.INTENT_KEY_MARK_VALUE", mark);
        bundle.putBoolean("BaseFragment.INTENT_KEY_IS_ENABLE_UID", false);
        bundle.putBoolean("BaseFragment.INTENT_KEY_IS_ENABLE_SEARCH", false);
        fragment.setArguments(bundle);
        return fragment;
    }
}
