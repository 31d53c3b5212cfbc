/*
 * Shows a paged list of club events inside a fragment built on BaseBusinessFragment.
 * getNewInstance puts the request URL and a mark value into the arguments. initView reads the mark
 * back and wires up the adapter and the refresh and load-more listeners, and onResume starts a
 * load with type 0. Each response reaches the listener from getResponseListener with the load type
 * given to loadData: 0 replaces the rows and 1 appends to them. dealWithLoading then stops the
 * spinners and shows either the list or the search button, depending on whether the adapter holds
 * any rows.
 */
package com.brivavia.wisdom.ui.activity.sthd.clubEvent;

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
import com.brivavia.wisdom.bean.model.ClubEventModel;
import com.brivavia.wisdom.ui.activity.base.BaseBusinessFragment;
import com.brivavia.wisdom.ui.adapter.ClubEventListAdapter;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.ToolUtils;
import com.brivavia.wisdom.view.load.LoadingView;
import com.socks.library.KLog;

import java.util.List;

public class ClubEventFragment extends BaseBusinessFragment {

    @BindView(R.id.recyclerview)
    XRecyclerView recyclerview;
    @BindView(R.id.loadView)
    LoadingView loadView;
    @BindView(R.id.edit_text)
    EditText editText;
    @BindView(R.id.search)
    Button search;

    private String mark;
    private ClubEventListAdapter mAdapter;

    @Override
    protected void initView() {
        // The key must match the one getNewInstance writes. A fragment created without arguments
        // gets null from getArguments, and this line throws.
        mark = getArguments().getString("BaseFragment.INTENT_KEY_MARK_VALUE");
        recyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        // Tapping an event opens its detail screen with the event id and this fragment's mark as
        // comeType. Taps that ToolUtils.isFastClick rejects do nothing.
        recyclerview.setAdapter(mAdapter = new ClubEventListAdapter(getContext(), (caller, data, position) -> {
            if (ToolUtils.isFastClick()) {
                Intent intent = new Intent(getContext(), ClubEventDetailActivity.class);
                intent.putExtra("id", data.getId());
                intent.putExtra("comeType", mark);
                // If either getter throws, the detail screen still opens with the id and comeType
                // already set.
                try {
                    intent.putExtra("guider", data.getGuider());
                    intent.putExtra("academic_id", data.getAcademicID());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                startActivity(intent);
            }
        }));
        recyclerview.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Refresh goes back to page 1 and empties the search text before loading.
                page = 1;
                editText.setText("");
                loadData(0);
            }

            @Override
            public void onLoadMore() {
                // The page is raised before loading with type 1, so the rows that come back are
                // appended to the list.
                page++;
                loadData(1);
            }
        });
    }

    @Override
    protected OnRequestListener getResponseListener() {
        return (response, loadType) -> {
            try {
                KLog.json("登录返回------>", response);
                BaseApproveModel<List<ClubEventModel>> baseModel = new Gson().fromJson(response,
                        new TypeToken<BaseApproveModel<List<ClubEventModel>>>() {
                        }.getType());
                // An empty page replaces the rows only on a type 0 load. An empty load-more page
                // leaves the rows already shown.
                if (EmptyUtil.isNullOrEmpty(baseModel.getData())) {
                    if (loadType == 0)
                        mAdapter.setInfoList(baseModel.getData());
                } else {
                    switch (loadType) {
                        case 0:
                            mAdapter.setInfoList(baseModel.getData());
                            break;
                        case 1:
                            mAdapter.addInfoList(baseModel.getData());
                            break;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Runs after a success and after a parse failure, so both the refresh and load-more
            // indicators always stop.
            dealWithLoading();
        };
    }

    private void dealWithLoading() {
        loadView.setVisibility(View.GONE);
        recyclerview.refreshComplete();
        recyclerview.loadMoreComplete();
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
        loadData(0);
    }

    /**
     * Stores the URL and mark, and sets both the uid and search flags to false, under the keys
     * initView reads the mark from.
     */
    public static ClubEventFragment getNewInstance(String url, String mark) {
        ClubEventFragment fragment = new ClubEventFragment();
        Bundle args = new Bundle();
        args.putString("BaseFragment.INTENT_KEY_REQUEST_URL", url);
        args.putString("BaseFragment.INTENT_KEY_MARK_VALUE", mark);
        args.putBoolean("BaseFragment.INTENT_KEY_IS_ENABLE_UID", false);
        args.putBoolean("BaseFragment.INTENT_KEY_IS_ENABLE_SEARCH", false);
        fragment.setArguments(args);
        return fragment;
    }
}
