/*
 * Shows a paged list of student to-do notices in a pull-to-refresh list and opens the matching
 * detail screen when one is tapped. The "type" argument given to newInstance is sent as readFlag
 * on every request, and the activity-scoped RegisterViewModel supplies the search keyword shared
 * with the host screen. Pull-to-refresh, load-more, the search button, each resume and each
 * keyword event from the view model all lead to refreshData, which fetches one page and either
 * replaces or appends the adapter's data. The page field is shared by these paths: it is reset to
 * 1 for a fresh load, raised before a load-more and lowered again when that load-more fails, and
 * each network callback ends in dealWithLoading.
 */
package com.brivavia.wisdom.ui.activity.student.register.newRegister.student;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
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
import com.brivavia.wisdom.ui.activity.student.register.newRegister.RegisterViewModel;
import com.brivavia.wisdom.ui.activity.student.register.newRegister.adapter.StudentTodoListAdapter;
import com.brivavia.wisdom.ui.activity.student.register.newRegister.model.RegisterStudentTodoModel;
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

    /**
     * The layout's own search bar; initViews hides it, so the keyword comes from the view model
     * rather than from this fragment's text box.
     */
    @BindView(R.id.llSearch)
    LinearLayout              lin;
    @BindView(R.id.loadView)
    LoadingView               loadView;
    @BindView(R.id.recyclerView)
    XRecyclerView             recyclerView;
    @BindView(R.id.rlNoData)
    RelativeLayout            rlNoData;
    @BindView(R.id.etSearch)
    EditText                  etSearch;

    /**
     * One-based number of the last page requested; it is changed only on the main thread by the
     * listeners and callbacks below.
     */
    private int                          page = 1;
    private Context                      context;
    /**
     * Sent as the readFlag query parameter and also handed to the adapter.
     */
    private String                       type;
    private RegisterViewModel            viewModel;
    private StudentTodoListAdapter       mAdapter;

    /**
     * The value is stored in the arguments Bundle under "type", so it is restored with the
     * fragment and read back in onCreate.
     */
    public static StudentTodoListFragment newInstance(String engineType) {
        StudentTodoListFragment fragment = new StudentTodoListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", engineType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Falls back to "list" when the key is absent. The view model is scoped to the host
            // activity, so this fragment shares the same instance and keyword with the activity.
            type = getArguments().getString("type", "list");
            viewModel = new ViewModelProvider(requireActivity()).get(RegisterViewModel.class);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list_card_search, container, false);
        // The annotated view fields are null until this bind runs, and they are first used in
        // onActivityCreated.
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Runs after onCreateView, so the bound views exist when initViews sets them up.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initConstants();
        initViews();
    }

    private void initConstants() {
        context = getActivity();
    }

    private void initViews() {
        lin.setVisibility(View.GONE);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(manager);
        mAdapter = new StudentTodoListAdapter(context);
        recyclerView.setAdapter(mAdapter);
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // A pull-to-refresh always restarts at page 1 and clears the search text box
                // before reloading.
                page = 1;
                etSearch.setText("");
                refreshData(false);
            }

            @Override
            public void onLoadMore() {
                // The page is raised before the request and kept because more is true; the
                // callbacks lower it again on failure. For example, a load-more from page 3
                // requests page 4, and if it fails the page drops back to 3.
                page++;
                refreshData(true);
            }
        });
        recyclerView.setPadding(0, 0, 0, 0);
        mAdapter.setType(type);
        mAdapter.setOnItemClickListener((view, model, position) -> {
            // A tap is ignored when ToolUtils.isFastClickAction returns false for this view id.
            if (!ToolUtils.isFastClickAction(view.getId())) return;
            // Notices whose openPage is "semesterRegisterLocation" open the location detail screen
            // and also receive that page name. Every other notice opens the to-do detail screen.
            // Both screens get the notice's anntId as "id" and its readFlag as "type".
            if ("semesterRegisterLocation".equals(model.getOpenPage())) {
                Intent intent = new Intent(context, StudentLocationDetailActivity.class);
                context.startActivity(intent.putExtra("id", model.getAnntId()).putExtra("type", model.getReadFlag()).putExtra("page", model.getOpenPage()));
            } else {
                Intent intent = new Intent(context, StudentTodoDetailActivity.class);
                context.startActivity(intent.putExtra("id", model.getAnntId()).putExtra("type", model.getReadFlag()));
            }
        });
        // 搜索框输入响应
        viewModel.getSearchAction().observe(getViewLifecycleOwner(), keyword -> {
            // Empty or null keywords are skipped, so resetting searchCallback to null does not
            // trigger another reload.
            if (!EmptyUtil.isNullOrEmpty(keyword)) {
                // 提交后直接刷新展示内容
                viewModel.searchCallback.setValue(null);
                refreshData(false);
            }
        });
    }

    /**
     * The search button reloads from page 1 using the view model's mSearchKeyword, not the text in
     * etSearch.
     */
    @OnClick({R.id.btnSearch})
    public void onClick(View view) {
        if (view.getId() == R.id.btnSearch) {
            refreshData(false);
        }
    }

    /**
     * The list is reloaded from page 1 each time the fragment resumes, including when it comes
     * back from a detail screen.
     */
    @Override
    public void onResume() {
        super.onResume();
        refreshData(false);
    }

    /**
     * 页面刷新数据
     *
     * @param more boolean
     */
    private void refreshData(boolean more) {
        // Each request sends the view model's keyword, the current page number, the type as
        // readFlag, and the stored token in the X-Access-Token header.
        String actionUrl = ApiService.getGraduateUrl("api/semester_register/receive_list");
        KLog.d(actionUrl);
        // Any call that is not a load-more forces the page back to 1, whatever the caller set it
        // to.
        if (!more) {
            page = 1;
        }
        OkHttpUtils.get()
                .addParams("keyword", viewModel.mSearchKeyword)
                .addParams("pageNo", String.valueOf(page))
                .addParams("readFlag", type)
                .addHeader("X-Access-Token", JUtils.getToken(requireContext()))
                .url(actionUrl)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.show(R.string.base_server);
                        // A network failure during a load-more undoes the earlier page increment,
                        // so the next attempt asks for the same page again.
                        if (more) {
                            page--;
                        }
                        dealWithLoading();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            KLog.json("-------->", response);
                            JBaseResponse<BasePageModel<RegisterStudentTodoModel>> ret = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<BasePageModel<RegisterStudentTodoModel>>>() {
                            }.getType());
                            // Data is appended for a load-more and replaces the list otherwise.
                            // When success is false, the check stops before getResult is read.
                            if (ret.getSuccess() && !EmptyUtil.isNullOrEmpty(ret.getResult().getRecordsX())) {
                                if (more) {
                                    mAdapter.addInfoList(ret.getResult().getRecordsX());
                                } else {
                                    mAdapter.setInfoList(ret.getResult().getRecordsX());
                                }
                            } else {
                                // An empty or failed first page clears the list. During a
                                // load-more, a successful empty page keeps the raised number: if
                                // page 4 comes back empty, the page stays at 4 and the next
                                // load-more asks for 5. A failed response lowers it again.
                                if (!more) {
                                    mAdapter.setInfoList(new ArrayList<>());
                                } else if (!ret.getSuccess()) {
                                    page--;
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            if (more) {
                                page--;
                            }
                        }
                        dealWithLoading();
                    }
                });
    }

    /**
     * Finishes every load in the same way: hides the keyboard, hides the loading view, shows the
     * no-data view only when the adapter holds nothing, and stops both the refresh and the
     * load-more indicators, because either one may be active.
     */
    private void dealWithLoading() {
        // 结束搜索刷新后自动关闭软键盘
        if (getActivity() != null && KeyboardUtils.isSoftInputVisible(requireActivity())) {
            KeyboardUtils.hideSoftInput(requireActivity());
        }

        loadView.setVisibility(View.GONE);
        if (mAdapter.isDataSourceEmpty()) {
            rlNoData.setVisibility(View.VISIBLE);
        } else {
            rlNoData.setVisibility(View.GONE);
        }
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
    }

}
