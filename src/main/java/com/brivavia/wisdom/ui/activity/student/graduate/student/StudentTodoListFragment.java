/*
 * Shows a paged, searchable list of the signed-in student's own items, fetched from the graduate
 * service's "api/handover/student-own-list" endpoint and filtered by the state string given at
 * creation. onResume and the search button reload from page one. Pull-to-refresh also clears the
 * search text, and load-more asks for the next page and appends it. Every response or error ends
 * in dealWithLoading, which hides the keyboard and loading view, shows or hides the empty-state
 * view from the adapter's contents, and stops both XRecyclerView spinners. Tapping a row opens
 * StudentTodoDetailActivity with that item's id.
 */
package com.brivavia.wisdom.ui.activity.student.graduate.student;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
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
import com.brivavia.wisdom.bean.base.JBaseResponse;
import com.brivavia.wisdom.bean.model.BasePageModel;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.activity.student.graduate.GraduateAdminViewModel;
import com.brivavia.wisdom.ui.activity.student.graduate.adapter.StudentTodoListAdapter;
import com.brivavia.wisdom.ui.activity.student.graduate.model.StudentTodoItemModel;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.utils.ToolUtils;
import com.brivavia.wisdom.view.load.LoadingView;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

import okhttp3.Call;

public class StudentTodoListFragment extends Fragment {

    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.llSearch)
    LinearLayout lin;
    @BindView(R.id.loadView)
    LoadingView loadView;
    @BindView(R.id.recyclerView)
    XRecyclerView recyclerView;
    @BindView(R.id.rlNoData)
    RelativeLayout rlNoData;

    private GraduateAdminViewModel viewModel;

    private StudentTodoListAdapter mAdapter;

    private Context context;

    private String mId;
    /**
     * One-based page index. onLoadMore raises it before the request, and onError lowers it again,
     * so a failed load-more retries the same page next time.
     */
    private int page = 1;
    private String type;

    /**
     * The state is stored under "type", and onCreate reads it back from there.
     */
    public static StudentTodoListFragment newInstance(String type) {
        StudentTodoListFragment fragment = new StudentTodoListFragment();
        Bundle args = new Bundle();
        args.putString("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // The "list" default applies only when arguments exist but lack the key. With no
            // arguments, type stays null and viewModel is never fetched.
            type = getArguments().getString("type", "list");
            viewModel = new ViewModelProvider(requireActivity()).get(GraduateAdminViewModel.class);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list_adjust, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initConstants();
        initViews();
    }

    private void initConstants() {
        context = getActivity();
        // Empty string when the "info" preferences hold no "id".
        mId = getActivity().getSharedPreferences("info", Context.MODE_PRIVATE).getString("id", "");
    }

    private void initViews() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(mAdapter = new StudentTodoListAdapter(context));
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                // The request reads the title filter from etSearch when it is built, so clearing
                // the box first makes a refresh return the unfiltered list.
                etSearch.setText("");
                refreshData(false);
            }

            @Override
            public void onLoadMore() {
                page++;
                refreshData(true);
            }
        });
        recyclerView.setPadding(0, 10, 0, 0);
        mAdapter.setType(type);
        mAdapter.setOnItemClickListener((v, model, position) -> {
            // Opens the detail screen only when ToolUtils.isFastClickAction returns true for this
            // view's id.
            if (ToolUtils.isFastClickAction(v.getId())) {
                context.startActivity(new Intent(context, StudentTodoDetailActivity.class).putExtra("id", model.getId()));
            }
        });
    }

    private void refreshData(boolean isLoadMore) {
        String handoverUrl = ApiService.getGraduateUrl("api/handover/student-own-list");
        KLog.d(handoverUrl);
        // Any call that is not a load-more restarts at page one, even after load-more has advanced
        // page. Example: page is 3, the user taps search, and pageNo=1 is sent.
        if (!isLoadMore)
            page = 1;
        // The title comes from the search box, so it is an empty string when the box is blank. No
        // page size is sent, so the server's default applies.
        OkHttpUtils.get()
                .addParams("title",etSearch.getText().toString())
                .addParams("pageNo", String.valueOf(page))
                .addParams("state", type)
                .addHeader("X-Access-Token", JUtils.getToken(requireContext()))
                .url(handoverUrl)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (isLoadMore)
                            page--;
                        ToastUtils.show(R.string.base_server);
                        dealWithLoading();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            KLog.json("-------->", response);
                            JBaseResponse<BasePageModel<StudentTodoItemModel>> pageModelJBaseResponse = GsonUtils.fromJson(response,
                                    new TypeToken<JBaseResponse<BasePageModel<StudentTodoItemModel>>>() {
                                    }.getType());
                            // Records are used only when the call succeeded and the list is
                            // non-empty. An empty or failed fresh load clears the adapter, but an
                            // empty load-more page leaves the rows already shown.
                            if (pageModelJBaseResponse.getSuccess() && !EmptyUtil.isNullOrEmpty(pageModelJBaseResponse.getResult().getRecordsX())) {
                                if (isLoadMore)
                                    mAdapter.addInfoList(pageModelJBaseResponse.getResult().getRecordsX());
                                else mAdapter.setInfoList(pageModelJBaseResponse.getResult().getRecordsX());
                            } else {
                                if (!isLoadMore) mAdapter.setInfoList(new ArrayList<>());
                            }
                        } catch (Exception e) {
                            // Parse failures are only logged. dealWithLoading still runs below, so
                            // the spinners stop anyway.
                            e.printStackTrace();
                        }
                        dealWithLoading();
                    }
                });
    }

    private void dealWithLoading() {
        // requireActivity throws once the fragment is detached, so the keyboard step is skipped in
        // that case.
        if (getActivity() != null) {
            if (KeyboardUtils.isSoftInputVisible(requireActivity()))
                KeyboardUtils.hideSoftInput(requireActivity());
        }
        loadView.setVisibility(View.GONE);
        if (mAdapter.isDataSourceEmpty()) rlNoData.setVisibility(View.VISIBLE);
        else rlNoData.setVisibility(View.GONE);
        // Both completions are called because the callback does not know whether a refresh or a
        // load-more started the request.
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
    }

    @OnClick({R.id.btnSearch})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnSearch:
                refreshData(false);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume reloads page one and keeps the current search text.
        refreshData(false);
    }
}
