/*
 * Shows a scrolling list of cultural events inside a host screen, fetching pages of JSON through
 * the base fragment's loadData and request listener. The mark passed to getNewInstance comes back
 * in initView and is forwarded to the detail screen as its comeType. Pull-to-refresh resets the
 * page and the keyword; load-more advances the page. Each response is parsed in
 * getResponseListener, which replaces or appends rows by load mode and then calls dealWithLoading
 * to stop the spinners and switch between the list and the search button.
 */
package com.brivavia.wisdom.ui.activity.sthd.culturalEvent;

import android.content.Intent;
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
import com.brivavia.wisdom.bean.model.CulturalEventListModel;
import com.brivavia.wisdom.ui.activity.base.BaseBusinessFragment;
import com.brivavia.wisdom.ui.adapter.CulturalEventListAdapter;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.ToolUtils;
import com.brivavia.wisdom.view.load.LoadingView;
import com.socks.library.KLog;

import java.util.List;

public class CulturalEventFragment extends BaseBusinessFragment {


    @BindView(R.id.edit_text)
    EditText editText;
    @BindView(R.id.search)
    Button search;
    @BindView(R.id.recyclerview)
    XRecyclerView recyclerview;
    @BindView(R.id.loadView)
    LoadingView loadView;


    private CulturalEventListAdapter mAdapter;
    private String mark;


    /**
     * 实例化
     */
    public static CulturalEventFragment getNewInstance(String url, String mark) {
        CulturalEventFragment fragment = new CulturalEventFragment();
        Bundle bundle = new Bundle();
        bundle.putString("BaseFragment.INTENT_KEY_REQUEST_URL", url);
        bundle.putString("BaseFragment.INTENT_KEY_MARK_VALUE", mark);
        bundle.putBoolean("BaseFragment.INTENT_KEY_IS_ENABLE_UID", false);
        bundle.putBoolean("BaseFragment.INTENT_KEY_IS_ENABLE_SEARCH", false);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView() {
        // Arguments must be set, as getNewInstance does; a fragment built without them throws
        // here.
        mark = getArguments().getString("BaseFragment.INTENT_KEY_MARK_VALUE");
        recyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerview.setAdapter(mAdapter = new CulturalEventListAdapter(getContext(), (view, model, position) -> {
            // The detail screen opens only when ToolUtils.isFastClick returns true, so a tap it
            // rejects does nothing.
            if (ToolUtils.isFastClick()) {
                Intent intent=new Intent(getContext(), CulturalEventDetailActivity.class);
                intent.putExtra("id",model.getId());
                intent.putExtra("comeType",mark);
                startActivity(intent);

            }
        }));
        recyclerview.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                editText.setText("");
                // Mode 0 matches the replace branch in getResponseListener, so a refresh rebuilds
                // the list from page 1.
                loadData(0);
            }

            @Override
            public void onLoadMore() {
                page++;
                // Mode 1 matches the append branch; page is not rolled back here if the request
                // yields nothing.
                loadData(1);
            }
        });

    }


    @Override
    protected OnRequestListener getResponseListener() {
        return (response, loadMode) -> {
            try {
                KLog.json("登录返回------>", response);
                Gson gson = new Gson();
                // Any parse error or null result falls into the catch below, leaving the list as
                // it was.
                BaseApproveModel<List<CulturalEventListModel>> result = gson.fromJson(response, new TypeToken<BaseApproveModel<List<CulturalEventListModel>>>() {
                }.getType());
                List<CulturalEventListModel> data = result.getData();
                // 0：替换列表，1：追加到列表
                if (!EmptyUtil.isNullOrEmpty(data)) {
                    switch (loadMode) {
                        case 0:
                            mAdapter.setInfoList(data);
                            break;
                        case 1:
                            mAdapter.addInfoList(data);
                            break;
                    }
                } else {
                    // An empty page on a refresh replaces the list with that empty result, while
                    // an empty load-more keeps the rows already shown.
                    if (loadMode == 0) {
                        mAdapter.setInfoList(data);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Runs after both success and a caught exception, so the loading view and
            // XRecyclerView indicators are always cleared.
            dealWithLoading();
        };
    }

    private void dealWithLoading() {
        // 隐藏加载中
        loadView.setVisibility(View.GONE);
        recyclerview.refreshComplete();
        recyclerview.loadMoreComplete();

        // An empty adapter hides the list and shows the search button instead; a non-empty one
        // does the reverse.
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
        // Reloads from mode 0 every time the fragment resumes, including the first show, so
        // returning from the detail screen refreshes the rows.
        loadData(0);
    }
}
