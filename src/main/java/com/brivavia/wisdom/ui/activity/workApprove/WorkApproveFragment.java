/*
 * Shows a paged list of work-approval entries and opens the detail screen for an entry the user
 * taps. initView builds the adapter and connects pull-to-refresh and load-more to loadData, which
 * comes from BaseNewBusinessFragment along with page. Responses come back through the listener
 * from getResponseListener: it parses the JSON, replaces or appends the adapter's list, then
 * dealWithLoading updates visibility. onResume starts a full reload each time the fragment becomes
 * visible, so returning from the detail screen shows current data. The mark argument from
 * getNewInstance is passed unchanged into the detail screen's intent.
 */
package com.brivavia.wisdom.ui.activity.workApprove;

import android.annotation.SuppressLint;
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
import com.brivavia.wisdom.bean.base.BaseXTRes;
import com.brivavia.wisdom.bean.model.WorkApproveListModel;
import com.brivavia.wisdom.ui.activity.base.BaseNewBusinessFragment;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.ToolUtils;
import com.brivavia.wisdom.view.load.LoadingView;
import com.socks.library.KLog;

import java.util.ArrayList;

public class WorkApproveFragment extends BaseNewBusinessFragment {
    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.edit_text)
    EditText editText;
    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.search)
    Button search;
    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.recyclerview)
    XRecyclerView recyclerview;
    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.loadView)
    LoadingView loadView;

    private WorkApproveListAdapter mAdapter;
    private String mark;

    @Override
    protected void initView() {
        // Needs the arguments set by getNewInstance. The key string must match the one written
        // there.
        mark = getArguments().getString("BaseFragment.INTENT_KEY_MARK_VALUE");

        recyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        // The detail screen opens only when ToolUtils.isFastClick returns true. It receives the
        // entry id, and mark as comeType.
        mAdapter = new WorkApproveListAdapter(getContext(),((view, item, position) -> {
            if (ToolUtils.isFastClick()) {
                Intent intent = new Intent(getContext(), WorkApproveDetailActivity.class);
                intent.putExtra("id", item.getId());
                intent.putExtra("comeType", mark);
                startActivity(intent);
            }
        }));
        recyclerview.setAdapter(mAdapter);

        recyclerview.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // A refresh restarts from the first page and clears the search text before the
                // replacing load (argument 0).
                page = 1;
                editText.setText("");
                loadData(0);
            }

            @Override
            public void onLoadMore() {
                // Increments page before requesting, so the appending load (argument 1) asks for
                // the next page.
                page++;
                loadData(1);
            }
        });
    }

    @Override
    protected OnRequestListener getResponseListener() {
        // requestType 0 replaces the list and 1 appends to it, matching the arguments onRefresh
        // and onLoadMore pass to loadData. Any other value leaves the list as it is.
        return (response, requestType) -> {
            try {
                KLog.json("登录返回------>", response);

                // The anonymous TypeToken subclass keeps the nested generic type at runtime, so
                // Gson builds WorkApproveListModel items instead of plain maps.
                BaseApproveModel<BaseXTRes<WorkApproveListModel>> objectModel = new Gson().fromJson(response, new TypeToken<BaseApproveModel<BaseXTRes<WorkApproveListModel>>>() {
                }.getType());
                if (!EmptyUtil.isNullOrEmpty(objectModel.getData())) {
                    switch (requestType) {
                        case 0:
                            mAdapter.setInfoList(objectModel.getData().getValue());
                            break;
                        case 1:
                            mAdapter.addInfoList(objectModel.getData().getValue());
                            break;
                        default:
                            break;
                    }
                } else if (requestType == 0) {
                    mAdapter.setInfoList(new ArrayList<>());
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

            dealWithLoading();
        };
    }

    /**
     * 描述：处理加载动画
     */
    private void dealWithLoading(){
        // One handler serves both refresh and load-more, so it ends both states every time. It
        // then shows the list when there are rows and the search button when the list is empty.
        loadView.setVisibility(View.GONE);
        recyclerview.refreshComplete();
        recyclerview.loadMoreComplete();
        if (!mAdapter.isDataSourceEmpty()){
            recyclerview.setVisibility(View.VISIBLE);
            search.setVisibility(View.GONE);
        }else {
            recyclerview.setVisibility(View.GONE);
            search.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        loadData(0);
    }

    /**
     * Stores the request URL and flags under BaseFragment keys for the base class. This class
     * reads only the mark key.
     */
    public static WorkApproveFragment getNewInstance(String requestUrl, String mark) {
        WorkApproveFragment fragment = new WorkApproveFragment();
        Bundle bundle = new Bundle();
        bundle.putString("BaseFragment.INTENT_KEY_REQUEST_URL", requestUrl);
        bundle.putString("BaseFragment.INTENT_KEY_MARK_VALUE", mark);
        bundle.putBoolean("BaseFragment.INTENT_KEY_IS_ENABLE_UID", false);
        bundle.putBoolean("BaseFragment.INTENT_KEY_IS_ENABLE_SEARCH", false);
        fragment.setArguments(bundle);
        return fragment;
    }
}
