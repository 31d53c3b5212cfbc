/*
 * Shows a paged list of club inspection records in a fragment and opens a record's detail screen
 * on tap. A pull-to-refresh clears the keyword box, sets page to 1 and loads with flag 0. A scroll
 * to the bottom advances page and loads with flag 1, and each onResume loads with flag 0. The
 * response listener parses each reply and uses the flag to replace or append adapter rows, then
 * dealWithLoading settles the indicators and which view is shown.
 */
package com.brivavia.wisdom.ui.activity.sthd.clubInspect;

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
import com.brivavia.wisdom.bean.model.ClubListModel;
import com.brivavia.wisdom.ui.activity.base.BaseBusinessFragment;
import com.brivavia.wisdom.ui.adapter.ClubInspectListAdapter;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.ToolUtils;
import com.brivavia.wisdom.view.load.LoadingView;
import com.socks.library.KLog;

import java.util.List;

public class ClubInspectFragment extends BaseBusinessFragment {
    @BindView(R.id.edit_text)
    EditText editText;
    @BindView(R.id.search)
    Button search;
    @BindView(R.id.recyclerview)
    XRecyclerView recyclerview;
    @BindView(R.id.loadView)
    LoadingView loadView;
    private ClubInspectListAdapter mAdapter;
    private String mark;

    @Override
    protected void initView() {
        // This relies on the arguments Bundle set by getNewInstance, because getArguments()
        // returns null without it; the mark is passed on to the detail screen as comeType.
        mark = getArguments().getString("BaseFragment.INTENT_KEY_MARK_VALUE");
        recyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerview.setAdapter(mAdapter = new ClubInspectListAdapter(getContext(), (view, model, position) -> {
            // The detail screen opens only when ToolUtils.isFastClick() returns true.
            if (ToolUtils.isFastClick()) {
                Intent intent = new Intent(getContext(),ClubInspectDetailActivity.class);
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
                loadData(0);
            }

            @Override
            public void onLoadMore() {
                page = page + 1;
                loadData(1);
            }
        });
    }

    @Override
    protected OnRequestListener getResponseListener() {
        // Flag 0 replaces every adapter row and flag 1 appends; for example, a flag 1 reply
        // holding five records adds those five below the rows already shown.
        return (response, flag) -> {
            try {
                KLog.json("登录返回------>", response);
                BaseApproveModel<List<ClubListModel>> wrapEntity = new Gson().fromJson(response, new TypeToken<BaseApproveModel<List<ClubListModel>>>() {
                }.getType());
                if (!EmptyUtil.isNullOrEmpty(wrapEntity.getData())) {
                    switch (flag) {
                        case 0:
                            mAdapter.setInfoList(wrapEntity.getData());
                            break;
                        case 1:
                            mAdapter.addInfoList(wrapEntity.getData());
                            break;
                    }
                } else {
                    // An empty first-page result is still handed to the adapter, so rows from an
                    // earlier load are dropped; an empty load-more leaves the rows in place.
                    if (flag == 0) {
                        mAdapter.setInfoList(wrapEntity.getData());
                    }
                }
            } catch (Exception e) {
                // A reply that fails to parse is only printed, and dealWithLoading still runs so
                // the spinners stop.
                e.printStackTrace();
            }
            dealWithLoading();
        };
    }

    /**
     * Ends both the refresh and the load-more state, whichever was running. With no rows the list
     * is hidden and the search button is shown; otherwise it is the reverse.
     */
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
     * The URL and mark go into the Bundle under string keys, and mark is the one initView reads
     * back; both boolean options are stored as false.
     */
    public static ClubInspectFragment getNewInstance(String url, String mark) {
        ClubInspectFragment fragment = new ClubInspectFragment();
        Bundle bundle = new Bundle();
        bundle.putString("BaseFragment.INTENT_KEY_REQUEST_URL", url);
        bundle.putString("BaseFragment.INTENT_KEY_MARK_VALUE", mark);
        bundle.putBoolean("BaseFragment.INTENT_KEY_IS_ENABLE_UID", false);
        bundle.putBoolean("BaseFragment.INTENT_KEY_IS_ENABLE_SEARCH", false);
        fragment.setArguments(bundle);
        return fragment;
    }
}
