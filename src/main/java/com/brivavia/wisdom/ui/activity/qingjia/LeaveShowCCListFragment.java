/*
 * Fragment that shows a paged, keyword-searchable list of leave records from the "leave_copy_list"
 * endpoint, drawn through LeaveOuterListAdapter. getNewInstance stores "comeType" and "show" as
 * arguments. onViewCreated reads them and hands them to the adapter and to the detail-screen
 * intent. Every onResume reloads page 1. Pull-to-refresh clears the keyword and reloads, and
 * load-more fetches the next page, stepping the counter back if that request fails. ButterKnife
 * binds the views in onCreateView and clears them in onDestroyView. For that reason
 * dealWithLoading ignores replies that arrive after the view is gone.
 */
package com.brivavia.wisdom.ui.activity.qingjia;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.BaseTRes;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.utils.ToolUtils;
import com.brivavia.wisdom.view.load.LoadingView;
import com.socks.library.KLog;
import com.xuexiang.xui.widget.spinner.materialspinner.MaterialSpinner;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class LeaveShowCCListFragment extends Fragment {

    @BindView(R.id.edit_text)
    EditText editText;
    @BindView(R.id.search)
    Button search;
    @BindView(R.id.recyclerview)
    XRecyclerView recyclerview;
    @BindView(R.id.loadView)
    LoadingView loadView;
    @BindView(R.id.spType)
    MaterialSpinner spType;
    /**
     * One-based page number sent to the server; any fetch that is not load-more resets it to 1,
     * and onLoadMore raises it before requesting.
     */
    private int page = 1;
    private String isTeacher;
    private String comeType;
    private LeaveOuterListAdapter mAdapter;
    private Unbinder unbinder;

    public LeaveShowCCListFragment() {

    }

    /**
     * The launcher is created while the fragment object is built, because AndroidX only allows
     * registering before the fragment is created. The callback ignores the result, and the list
     * still refreshes after returning from the detail screen because onResume reloads it.
     */
    private ActivityResultLauncher<Intent> activityLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {

                }
            });

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.activity_fragment_list_adjust_type, container, false);
        // The Unbinder is kept so onDestroyView can null the bound view fields.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check and reset stop a second unbind, which the binding class rejects with
        // IllegalStateException.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initConstants must run first because initViews passes comeType to the adapter; it also
        // needs the arguments Bundle that getNewInstance sets.
        initConstants();
        initViews();
    }

    private void initConstants() {
        comeType = getArguments().getString("comeType");
        isTeacher = getArguments().getString("show");
    }

    protected void initViews() {
        recyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new LeaveOuterListAdapter(comeType);
        recyclerview.setAdapter(mAdapter);
        mAdapter.setType(comeType);
        mAdapter.setOnItemClickListener((view, model, i) ->
        {
            if (ToolUtils.isFastClick2()) {
                // The detail screen gets the record id, the two fragment arguments, the record's
                // is_out value as "type" and its candel value as "action".
                activityLauncher.launch(
                        new Intent(requireContext(), LeaveOuterDetailActivity.class)
                                .putExtra("id", model.getId())
                                .putExtra("comeType", comeType)
                                .putExtra("show", isTeacher)
                                .putExtra("type", model.getIs_out())
                                .putExtra("action", model.getCandel())
                );
            }
        });
        recyclerview.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                // Clearing the keyword before loading makes a pull-to-refresh always return the
                // unfiltered first page.
                editText.setText("");
                loadData(false);
            }

            @Override
            public void onLoadMore() {
                page++;
                loadData(true);
            }
        });
    }


    void loadData(boolean isLoadMore) {
        String url = ApiService.getLeaveUrl("dock/leave/leave-api", "leave_copy_list", JUtils.getToken(requireContext()));
        KLog.d(url);
        // Non-load-more calls (search button, refresh, onResume) always restart at page 1, so a
        // new query never continues the old paging.
        if (!isLoadMore) {
            page = 1;
        }
        GetBuilder builder = OkHttpUtils.get().url(url)
                .addParams("page", String.valueOf(page));
        // The keyword parameter is only sent when the search box has text.
        if (!EmptyUtil.isNullOrEmpty(editText.getText().toString())) {
            builder.addParams("keyword", editText.getText().toString());
        }
        builder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                ToastUtils.show(R.string.base_server);
                // Only a failed load-more steps back. For example, if page 3 fails, page becomes 2
                // again and the next load-more retries page 3.
                if (isLoadMore) {
                    page--;
                }
                dealWithLoading();
            }

            @Override
            public void onResponse(String response, int i) {
                try {
                    KLog.json("登录返回------>", response);
                    BaseTRes<List<LeaveOuterListModel>> res = GsonUtils.fromJson(response, new TypeToken<BaseTRes<List<LeaveOuterListModel>>>() {
                    }.getType());
                    // An empty or null page clears the list on a fresh load, but on load-more it
                    // leaves the rows already shown untouched.
                    if (!EmptyUtil.isNullOrEmpty(res.getData())) {
                        if (isLoadMore) {
                            mAdapter.addInfoList(res.getData());
                        } else {
                            mAdapter.setInfoList(res.getData());
                        }
                    } else {
                        if (!isLoadMore) {
                            mAdapter.setInfoList(new ArrayList<>());
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                // This runs after the try/catch, so the loading indicators stop even when parsing
                // throws.
                dealWithLoading();
            }
        });
    }

    private void dealWithLoading() {
        // A reply that arrives after the view is gone (fields unbound) changes nothing.
        if (loadView == null) {
            return;
        }
        loadView.setVisibility(View.GONE);
        // Both refresh and load-more indicators are stopped, since this is shared by either kind
        // of request.
        recyclerview.refreshComplete();
        recyclerview.loadMoreComplete();
        // With no rows, the list is hidden and the bound `search` button is shown in its place.
        if (mAdapter.isDataSourceEmpty()) {
            recyclerview.setVisibility(View.GONE);
            search.setVisibility(View.VISIBLE);
        } else {
            recyclerview.setVisibility(View.VISIBLE);
            search.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume keeps the list current after the detail screen closes.
        loadData(false);
    }

    @OnClick({R.id.bt_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_search:
                // Repeated taps are filtered through ToolUtils.isFastClickAction, keyed by the
                // button's id.
                if (ToolUtils.isFastClickAction(view.getId())) {
                    loadData(false);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Factory that puts "comeType" and "show" into the arguments Bundle; the fragment reads that
     * Bundle in onViewCreated.
     */
    public static LeaveShowCCListFragment getNewInstance(String type, String show) {
        LeaveShowCCListFragment fragment = new LeaveShowCCListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("comeType", type);
        bundle.putString("show", show);
        fragment.setArguments(bundle);
        return fragment;
    }
}
