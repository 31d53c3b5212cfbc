/*
 * Lists major-adjustment records in a pull-to-refresh, load-more list and opens a detail screen
 * for a tapped record. Requests go through the base fragment's loadData with mode 0 to replace or
 * 1 to append. The listener from getResponseListener parses each response, updates the adapter
 * according to the mode and then resets the loading UI in dealWithLoading. The list reloads in
 * mode 0 on every onResume, so returning from the detail screen shows fresh data.
 */
package com.brivavia.wisdom.ui.fragment.studentStatus;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.BaseApproveModel;
import com.brivavia.wisdom.bean.model.MajorDetailModel;
import com.brivavia.wisdom.ui.activity.base.BaseBusinessFragment;
import com.brivavia.wisdom.ui.activity.qingjia.QjListBean;
import com.brivavia.wisdom.ui.activity.student.studentStatus.adjust.AdjustMajorDetailActivity;
import com.brivavia.wisdom.ui.adapter.AdjustMajorListAdapter;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.OnItemClickListener;
import com.brivavia.wisdom.utils.ToolUtils;
import com.brivavia.wisdom.view.load.LoadingView;
import com.socks.library.KLog;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class AdjustListFragment extends BaseBusinessFragment {
    @BindView(R.id.edit_text)
    EditText editText;
    @BindView(R.id.search)
    Button search;
    @BindView(R.id.recyclerview)
    XRecyclerView recyclerview;
    @BindView(R.id.loadView)
    LoadingView loadView;

    private AdjustMajorListAdapter mAdapter;

    private QjListBean bean;

    /**
     * Mark value from the arguments, passed on to the detail screen as comeType.
     */
    private String mark;


    @Override
    protected void initView() {
        mark = getArguments().getString("BaseFragment.INTENT_KEY_MARK_VALUE");
        recyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerview.setAdapter(mAdapter = new AdjustMajorListAdapter(getContext()));
        mAdapter.setOnItemClickListener(new OnItemClickListener<MajorDetailModel>() {
            @Override
            public void onItemClick(View view, MajorDetailModel data, int position) {
                // The detail screen opens only when ToolUtils.isFastClick2() returns true.
                if (ToolUtils.isFastClick2()) {
                    startActivity(new Intent(requireContext(), AdjustMajorDetailActivity.class)
                            .putExtra("id", data.getId())
                            .putExtra("comeType", mark)
                    );
                }
            }
        });
        recyclerview.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // The page resets to 1 and the search text is cleared before the first page is
                // requested again in replace mode.
                page = 1;
                editText.setText("");
                loadData(0);
            }

            @Override
            public void onLoadMore() {
                // The page advances before it is requested, so the response is appended after the
                // rows already shown.
                page++;
                loadData(1);
            }
        });
    }


    @Override
    protected OnRequestListener getResponseListener() {
        return (response, mode) -> {
            try {
                KLog.json("登录返回------>", response);
                // The anonymous TypeToken subclass keeps the full generic type, so Gson builds
                // MajorDetailModel items rather than untyped maps.
                Type type = new TypeToken<BaseApproveModel<List<MajorDetailModel>>>() {
                }.getType();
                BaseApproveModel<List<MajorDetailModel>> baseApproveModel = GsonUtils.fromJson(response, type);

                List<MajorDetailModel> detailList = baseApproveModel.getData();
                if (!EmptyUtil.isNullOrEmpty(detailList)) {
                    // Mode 0 and 1 are the values the refresh and load-more callbacks pass to
                    // loadData; any other mode leaves the adapter as it is.
                    switch (mode) {
                        case 0:
                            mAdapter.setInfoList(detailList);
                            break;
                        case 1:
                            mAdapter.addInfoList(detailList);
                            break;
                        default:
                            break;
                    }
                } else {
                    // An empty or missing list clears the adapter only on refresh; on load more
                    // the rows already shown stay.
                    if (mode == 0) {
                        mAdapter.setInfoList(new ArrayList<>());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Parse failures are only printed, and this still runs afterwards, so the refresh and
            // load-more indicators stop either way.
            dealWithLoading();
        };
    }


    private void dealWithLoading() {
        loadView.setVisibility(View.GONE);
        // Both states are ended because this one method serves refresh and load-more responses
        // alike.
        recyclerview.refreshComplete();
        recyclerview.loadMoreComplete();
        // An empty adapter hides the list and shows the search button in its place.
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
        // Reloads in replace mode each time the fragment resumes, including its first display.
        loadData(0);
    }

    /**
     * Packs the request URL, the mark and two disabled flags into the arguments; initView reads
     * the mark back under the same key.
     */
    public static AdjustListFragment getNewInstance(String url, String markValue) {

        AdjustListFragment fragment = new AdjustListFragment();

        Bundle args = new Bundle();
        args.putString("BaseFragment.INTENT_KEY_REQUEST_URL", url);
        args.putString("BaseFragment.INTENT_KEY_MARK_VALUE", markValue);
        args.putBoolean("BaseFragment.INTENT_KEY_IS_ENABLE_UID", false);
        args.putBoolean("BaseFragment.INTENT_KEY_IS_ENABLE_SEARCH", false);
        fragment.setArguments(args);
        return fragment;
    }

}
