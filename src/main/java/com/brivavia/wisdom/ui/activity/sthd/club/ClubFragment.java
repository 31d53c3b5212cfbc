/*
 * Shows a list of club records in an XRecyclerView and opens ClubDetailActivity for a tapped item.
 * Requests are sent through the base class's loadData(type) method and come back through
 * getResponseListener with the same type. Type 0 replaces the rows and type 1 appends them, and
 * the inherited page counter decides which page is asked for. getNewInstance must create the
 * fragment, because initView reads the mark value from the arguments it stores.
 */
package com.brivavia.wisdom.ui.activity.sthd.club;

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
import com.brivavia.wisdom.ui.adapter.ClubListAdapter;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.ToolUtils;
import com.brivavia.wisdom.view.load.LoadingView;
import com.socks.library.KLog;

import java.util.List;

public class ClubFragment extends BaseBusinessFragment {
    @BindView(R.id.edit_text)
    EditText editText;
    @BindView(R.id.search)
    Button search;
    @BindView(R.id.recyclerview)
    XRecyclerView recyclerview;
    @BindView(R.id.loadView)
    LoadingView loadView;
    private ClubListAdapter mAdapter;
    /**
     * Read from the arguments in initView and passed to the detail screen as the "comeType" extra.
     */
    private String mark;


    @Override
    protected void initView() {
        Bundle bundle = getArguments();
        // The key is a literal string that must match the one getNewInstance writes. A fragment
        // built without those arguments gets a null bundle here.
        mark = bundle.getString("BaseFragment.INTENT_KEY_MARK_VALUE");
        recyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        // Navigation happens only when ToolUtils.isFastClick() returns true for this tap.
        mAdapter = new ClubListAdapter(getContext(), (view, model, position) -> {
            if (ToolUtils.isFastClick()) {
                Intent intent = new Intent(getContext(), ClubDetailActivity.class);
                intent.putExtra("id", model.getId());
                intent.putExtra("comeType", mark);
                // The id and comeType extras are already set, so an exception while reading guider
                // or academic id still lets the detail screen open without those extras.
                try {
                    intent.putExtra("guider", model.getGuider());
                    intent.putExtra("academic_id", model.getAcademicID());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                startActivity(intent);
            }

        });
        recyclerview.setAdapter(mAdapter);
        recyclerview.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // A refresh returns to page 1 and clears the search text before requesting with
                // type 0, which replaces the rows.
                page = 1;
                editText.setText("");
                loadData(0);
            }

            @Override
            public void onLoadMore() {
                // Advances the page and requests with type 1, so the response is appended to the
                // rows already shown.
                page = page + 1;
                loadData(1);
            }
        });
    }

    @Override
    protected OnRequestListener getResponseListener() {
        // An empty or null data list with type 0 is still passed to setInfoList, which clears the
        // list. With type 1 it leaves the rows unchanged. A parse exception is printed and
        // skipped, and dealWithLoading still runs in every case.
        return (response, type) -> {
            try {
                KLog.json("登录返回------>", response);
                BaseApproveModel<List<ClubListModel>> approveModel = new Gson().fromJson(response, new TypeToken<BaseApproveModel<List<ClubListModel>>>() {
                }.getType());
                if (!EmptyUtil.isNullOrEmpty(approveModel.getData())) {
                    switch (type) {
                        case 0:
                            mAdapter.setInfoList(approveModel.getData());
                            break;
                        case 1:
                            mAdapter.addInfoList(approveModel.getData());
                            break;
                        default:
                            break;
                    }
                } else {
                    if (type == 0) {
                        mAdapter.setInfoList(approveModel.getData());
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            dealWithLoading();
        };
    }

    /**
     * Hides the loading view and ends both spinners. The adapter's emptiness then chooses between
     * showing the list and showing the search button.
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
        // Each resume requests with type 0, so the list is replaced with fresh data after
        // returning from the detail screen.
        loadData(0);
    }

    public static ClubFragment getNewInstance(String requestUrl, String markValue) {
        ClubFragment fragment = new ClubFragment();

        Bundle bundle = new Bundle();
        bundle.putString("BaseFragment.INTENT_KEY_REQUEST_URL", requestUrl);
        bundle.putString("BaseFragment.INTENT_KEY_MARK_VALUE", markValue);
        // The uid and search flags are both stored as false beside the URL. The mark value is read
        // back by initView under the same key.
        bundle.putBoolean("BaseFragment.INTENT_KEY_IS_ENABLE_UID", false);
        bundle.putBoolean("BaseFragment.INTENT_KEY_IS_ENABLE_SEARCH", false);
        fragment.setArguments(bundle);

        return fragment;
    }

}
