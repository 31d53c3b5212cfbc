/*
 * Shows a paged list of return-to-school records through a base fragment that sends requests built
 * from the URL and flags in its arguments and passes each response to getResponseListener.
 * Pull-to-refresh goes back to page 1 and clears the search text, load-more moves to the next
 * page, and both resume and a reload flag from the view model reload with type 0. Tapping a row
 * stores it in the view model and opens a status dialog; the row's action button opens the arrive
 * screen only for records in state "0".
 */
package com.brivavia.wisdom.ui.activity.student.returnSchool;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.BaseTRes;
import com.brivavia.wisdom.bean.model.LeaveSchoolListModel;
import com.brivavia.wisdom.ui.activity.base.BaseBusinessFragment;
import com.brivavia.wisdom.ui.activity.student.leaveSchool.LeaveSchoolViewModel;
import com.brivavia.wisdom.ui.adapter.ReturnSchoolListAdapter;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.ToolUtils;
import com.brivavia.wisdom.view.load.LoadingView;
import com.socks.library.KLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ReturnSchoolHistoryFragment extends BaseBusinessFragment {

    @BindView(R.id.edit_text)
    EditText editText;
    @BindView(R.id.search)
    Button search;
    @BindView(R.id.loadView)
    LoadingView loadView;
    @BindView(R.id.recyclerview)
    XRecyclerView recyclerview;

    private Context context;
    private ReturnSchoolListAdapter mAdapter;
    private LeaveSchoolViewModel viewModel;

    @Override
    protected void initView() {
        context = requireContext();
        // Scoped to this fragment; the row tap stores the selected record in it before the status
        // dialog is shown.
        viewModel = new ViewModelProvider(this).get(LeaveSchoolViewModel.class);
        recyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerview.setAdapter(mAdapter = new ReturnSchoolListAdapter(getContext()));
        mAdapter.setOnItemClickListener((v, entity, position) -> {
            if (ToolUtils.isFastClick2()) {
                viewModel.setSelectModel(entity);
                StudentReturnSchoolStatusDialog.getNewIntent("1").show(getChildFragmentManager(), "StudentLeaveSchoolStatusDialog");
            }
        });
        mAdapter.setOnActionItemClickListener((v, entity, position) -> {
            // Records in any other state ignore the action tap.
            if (ToolUtils.isFastClick2() && "0".equals(entity.getState())) {
                // These extras match the keys read by ReturnSchoolArriveActivity's initConstants,
                // with "return_arrive" as the action it submits.
                context.startActivity(new Intent(context, ReturnSchoolArriveActivity.class).putExtra("id", entity.getId()).putExtra("title", "确认返校").putExtra("content", "确认返校").putExtra("action", "return_arrive"));
            }
        });
        recyclerview.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // page is inherited state, so the reset takes effect before loadData builds the
                // request.
                page = 1;
                editText.setText("");
                loadData(0);
            }

            @Override
            public void onLoadMore() {
                page++;
                loadData(1);
            }
        });
        viewModel.getReloadFlag().observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String s) {
                // Every new value on the reload flag triggers a type 0 load, replacing the list.
                loadData(0);
            }
        });
    }

    @Override
    protected OnRequestListener getResponseListener() {
        return (response, loadType) -> {
            try {
                KLog.json("登录返回------>", response);
                BaseTRes<List<LeaveSchoolListModel>> entityList = GsonUtils.fromJson(response, new TypeToken<BaseTRes<List<LeaveSchoolListModel>>>() {
                }.getType());
                List<LeaveSchoolListModel> dataSource = entityList.getData();
                // 0 replaces the list, 1 appends to it
                if (!EmptyUtil.isNullOrEmpty(dataSource)) {
                    if (loadType == 0) {
                        mAdapter.setInfoList(dataSource);
                    } else if (loadType == 1) {
                        mAdapter.addInfoList(dataSource);
                    }
                } else {
                    if (loadType == 0) {
                        mAdapter.setInfoList(new ArrayList<>());
                    }
                }
            } catch (Exception e) {
                // A parse failure still reaches dealWithLoading, so the refresh and load-more
                // indicators always stop.
                e.printStackTrace();
            }
            dealWithLoading();
        };
    }

    private void dealWithLoading() {
        loadView.setVisibility(View.GONE);
        recyclerview.refreshComplete();
        recyclerview.loadMoreComplete();
        // With no rows the list is hidden and the search button shown in its place, and the
        // reverse when rows exist.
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
        // Every resume, the first one included, reloads with type 0 and replaces the list.
        loadData(0);
    }

    /**
     * Puts the request URL, an empty parameter map and three flags into the arguments under
     * literal keys: token off, uid on, search off.
     */
    public static ReturnSchoolHistoryFragment getNewInstance(String url) {
        final ReturnSchoolHistoryFragment fragment = new ReturnSchoolHistoryFragment();
        final HashMap<String, String> params = new HashMap<>();
        Bundle bundle = new Bundle();
        bundle.putString("BaseFragment.INTENT_KEY_REQUEST_URL", url);
        bundle.putBoolean("LettersBusinessFragment.INTENT_KEY_IS_ENABLE_TOKEN", false);
        bundle.putSerializable("BaseFragment.INTENT_KEY_REQUEST_PARAMS_VALUE", params);
        bundle.putBoolean("BaseFragment.INTENT_KEY_IS_ENABLE_UID", true);
        bundle.putBoolean("BaseFragment.INTENT_KEY_IS_ENABLE_SEARCH", false);
        fragment.setArguments(bundle);
        return fragment;
    }
}
