/*
 * A screen fragment that loads the classes for the current token from a "my-class" endpoint and
 * shows them in a pull-to-refresh list. Tapping a row opens ClassStudentListActivity with that
 * class's id. The flow is as follows: onCreateView binds the views, and onViewCreated sets up the
 * context, adapter and listeners. onResume and the pull gestures then call refreshData, which
 * fetches JSON over OkHttpUtils and hands the parsed list to ClassChargeListAdapter. Every
 * callback, success or failure, ends in dealWithLoading, which stops both indicators and shows the
 * no-data layout when the adapter holds nothing.
 */
package com.brivavia.wisdom.ui.activity.course;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.BaseTRes;
import com.brivavia.wisdom.bean.model.ClassInfoModel;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.utils.ToolUtils;
import com.brivavia.wisdom.view.load.LoadingView;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class ClassChargeListFragment extends Fragment {

    private Context context;

    @BindView(R.id.loadView)
    LoadingView loadView;

    @BindView(R.id.recyclerView)
    XRecyclerView recyclerView;
    @BindView(R.id.rlNoData)
    RelativeLayout rlNoData;
    private ClassChargeListAdapter mAdapter;
    @BindView(R.id.llSearch)
    LinearLayout lin;
    @BindView(R.id.etSearch)
    EditText etSearch;
    private SharedPreferences preferences;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list_adjust, container, false);
        // The @BindView fields stay null until this call, so onViewCreated and everything after it
        // depend on it.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initConstants must run first because initViews uses context for the layout manager and
        // the row-click handler.
        initConstants();
        initViews();
    }

    private void initConstants() {
        context = getActivity();
        preferences = context.getSharedPreferences("info", Activity.MODE_PRIVATE);
    }

    private void initViews() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        mAdapter = new ClassChargeListAdapter();
        recyclerView.setAdapter(mAdapter);
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // A pull-to-refresh clears the search text before it reloads.
                etSearch.setText("");
                refreshData(false);
            }

            @Override
            public void onLoadMore() {
                refreshData(false);
            }
        });
        mAdapter.setOnItemClickListener((v, model, position) -> {
            // The activity starts only when ToolUtils.isFastClick2() returns true.
            if (ToolUtils.isFastClick2()) {
                // The receiving activity reads the class id from the "id" extra.
                context.startActivity(new Intent(context, ClassStudentListActivity.class).putExtra("id",model.getId()));
            }
        });
        // The search bar in the shared layout stays hidden for this list.
        lin.setVisibility(View.GONE);
    }

    /**
     * isLoadMore picks append or replace. If the response is empty and isLoadMore is false, the
     * list is cleared so that the no-data view appears; if it is empty and isLoadMore is true, the
     * current rows are kept.
     */
    private void refreshData(boolean isLoadMore) {
        // The token comes from JUtils and is placed into the URL along with the fixed "my-class"
        // segment.
        String url = ApiService.getStudentChargeUrl("my-class", JUtils.getToken(requireContext()));
        KLog.d(url);
        OkHttpUtils
                .get()
                .url(url)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network error leaves the current rows as they are, and dealWithLoading
                        // still stops the spinners.
                        ToastUtils.show(R.string.base_server);
                        dealWithLoading();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // A parse failure is printed and reported, and dealWithLoading still runs
                        // so the indicators stop.
                        try {
                            KLog.json("-------->", response);
                            // The anonymous TypeToken subclass keeps the full generic type for
                            // Gson, so the items become ClassInfoModel objects and not generic
                            // maps.
                            BaseTRes<List<ClassInfoModel>> res = GsonUtils.fromJson(response, new TypeToken<BaseTRes<List<ClassInfoModel>>>() {
                            }.getType());
                            // For example, 3 items with isLoadMore false replace the list with
                            // those 3, while null or empty data with isLoadMore false installs a
                            // new empty list.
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
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtils.show(R.string.base_server);
                        }
                        dealWithLoading();
                    }
                });
    }

    private void dealWithLoading() {
        // getActivity() is checked first because requireActivity() throws once the fragment is
        // detached.
        if (getActivity() != null && KeyboardUtils.isSoftInputVisible(requireActivity())) {
            KeyboardUtils.hideSoftInput(requireActivity());
        }
        loadView.setVisibility(View.GONE);
        // The no-data view depends on what the adapter holds, not on this response, so after a
        // failed reload the earlier rows stay visible and the view stays hidden.
        if (mAdapter.isDataSourceEmpty()) {
            rlNoData.setVisibility(View.VISIBLE);
        } else {
            rlNoData.setVisibility(View.GONE);
        }
        // Both indicators are stopped whichever gesture started the load, since the callbacks do
        // not track which one did.
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The list reloads on every resume, which covers both the first display and the return
        // from the student list.
        refreshData(false);
    }

    @OnClick({R.id.loadView})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.loadView:
                ToolUtils.isFastClick();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * The fragment is created with an empty arguments bundle.
     */
    public static ClassChargeListFragment getNewInstance() {
        ClassChargeListFragment fragment = new ClassChargeListFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }
}
