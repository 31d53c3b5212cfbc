/*
 * Shows a searchable, filterable, paged list of student assessment records fetched from a
 * mental-health endpoint. From the list the user can open one record's detail screen or send one
 * or several records to an upload sheet. Filter conditions, the term id, the access token and the
 * chosen record ids live in a MentalViewModel shared with the host activity, so bottom sheets
 * opened from here change the filters there and this fragment reacts through its LiveData. Every
 * reload goes through refreshData, which builds a GET request from the search text, the page
 * counter and the filters, then replaces or appends adapter rows and ends in dealWithLoading to
 * reset the loading, empty and refresh indicators. Views are bound in onCreateView and wired in
 * onActivityCreated, and a first-page load runs on each onResume.
 */
package com.brivavia.wisdom.ui.activity.student.mental.check;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.brivavia.wisdom.bean.info.SearchCondition;
import com.brivavia.wisdom.bean.model.BasePageModel;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.activity.student.mental.MentalBaseFunctionActivity;
import com.brivavia.wisdom.ui.activity.student.mental.MentalViewModel;
import com.brivavia.wisdom.ui.activity.student.mental.adapter.ReadyCheckListAdapter;
import com.brivavia.wisdom.ui.activity.student.mental.adapter.SelectOptionListAdapter;
import com.brivavia.wisdom.ui.activity.student.mental.model.ActionStudentModel;
import com.brivavia.wisdom.ui.activity.student.mental.sheet.SearchCheckResultBottomSheetFragment;
import com.brivavia.wisdom.ui.activity.student.mental.sheet.UploadInfoBottomSheetFragment;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.ToolUtils;
import com.brivavia.wisdom.view.load.LoadingView;
import com.socks.library.KLog;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

import okhttp3.Call;

public class ApproveDenyListFragment extends Fragment {
    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.llSearch)
    LinearLayout lin;
    @BindView(R.id.llBottomAction)
    LinearLayout llBottomAction;
    @BindView(R.id.btnAction1)
    Button btnAction1;
    @BindView(R.id.btnAction2)
    Button btnAction2;
    @BindView(R.id.loadView)
    LoadingView loadView;
    @BindView(R.id.recyclerView)
    XRecyclerView recyclerView;
    @BindView(R.id.filterRecyclerView)
    RecyclerView filterRecyclerView;
    @BindView(R.id.rlNoData)
    RelativeLayout rlNoData;
    /**
     * Mode tag handed to the adapter; it is "list" when arguments exist but hold no "type", and
     * stays null when the fragment has no arguments at all.
     */
    private String type;
    private Context context;
    private ReadyCheckListAdapter mAdapter;
    private SelectOptionListAdapter mSearchAdapter;
    private MentalViewModel viewModel;

    private String mId;
    /**
     * One-based page number sent as pageNo. Load-more increments it before the request, and a
     * failed load-more decrements it, so the next attempt asks for the same page again.
     */
    private int page = 1;

    /**
     * Factory that stores the mode tag in the arguments Bundle, so onCreate can read it back after
     * the fragment is recreated.
     */
    public static ApproveDenyListFragment newInstance(String type) {
        ApproveDenyListFragment fragment = new ApproveDenyListFragment();
        Bundle args = new Bundle();
        args.putString("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            type = getArguments().getString("type", "list");
        }
        // Scoped to the activity rather than the fragment, so the filter and upload bottom sheets
        // and this list all see the same conditions and selected ids.
        viewModel = new ViewModelProvider(requireActivity()).get(MentalViewModel.class);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list_card_search, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initConstants();
        initViews();
    }

    private void initConstants() {
        context = getActivity();
        // context is the host activity; mId falls back to an empty string when no id has been
        // stored.
        SharedPreferences info = getActivity().getSharedPreferences("info", Context.MODE_PRIVATE);
        mId = info.getString("id", "");
    }

    private void initViews() {
        etSearch.setHint("输入姓名或学号搜索");
        filterRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        mSearchAdapter = new SelectOptionListAdapter();
        filterRecyclerView.setAdapter(mSearchAdapter);
        // Removing a filter chip clears that condition in the view model, redraws the chips from
        // what remains, and reloads from the first page.
        mSearchAdapter.setOnDeleteItemClickListener(new RecyclerViewHolder.OnItemClickListener<SearchCondition>() {
            @Override
            public void onItemClick(View itemView, SearchCondition model, int position) {
                viewModel.deleteSearchCondition(model.getType());
                mSearchAdapter.setInfoList(viewModel.getSearchResult());
                refreshData(false);
            }
        });
        mSearchAdapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<SearchCondition>() {
            @Override
            public void onItemClick(View itemView, SearchCondition model, int position) {
                // The fast-click guard stops a double tap from stacking two filter sheets; tapping
                // any chip opens the same full filter sheet as the filter icon.
                if (ToolUtils.isFastClickAction(itemView)) {
                    SearchCheckResultBottomSheetFragment fragment = SearchCheckResultBottomSheetFragment.getNewInstance(getString(R.string.base_filter), getString(R.string.dialog_negative), getString(R.string.base_reset));
                    fragment.show(getParentFragmentManager(), "");
                }

            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        mAdapter = new ReadyCheckListAdapter(context);
        recyclerView.setAdapter(mAdapter);
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh also clears the keyword, so it shows the first page under the
                // current view-model filters only.
                page = 1;
                etSearch.setText("");
                refreshData(false);
            }

            @Override
            public void onLoadMore() {
                // Advance first, because refreshData(true) sends whatever page holds; for example,
                // after page 1 a load-more sends pageNo=2.
                page = page + 1;
                refreshData(true);
            }
        });
        recyclerView.setPadding(0, 0, 0, 0);
        mAdapter.setType(type);
        mAdapter.setOnItemClickListener((itemView, model, position) -> {
            // 普通单条操作，当不处于多选模式的时候
            if (ToolUtils.isFastClickAction(itemView.getId()) && !"select".equals(mAdapter.getSelectType())) {
                // Opens the detail screen with the student, the current term and the assessment
                // id; in select mode a tap does nothing here.
                context.startActivity(new Intent(context, MentalBaseFunctionActivity.class)
                        .putExtra("title", context.getString(R.string.mental_health_ready_upload))
                        .putExtra("type", "INTENT_VALUE_UPLOAD_APPROVE_DENY_DETAIL")
                        .putExtra("personId", model.getStudentId())
                        .putExtra("TERM_ID", viewModel.getTermId())
                        .putExtra("Check_ID",model.getAssessmentId()));

            }
        });
        mAdapter.setOnItemActionClickListener((itemView, model, position) -> {
            // 立即上报
            if (ToolUtils.isFastClickAction(itemView.getId())) {
                // A single-row upload stores just this row's assessment id and opens the sheet in
                // "normal" mode, unlike the "multi" mode used for btnAction2.
                viewModel.setIds(model.getAssessmentId());
                UploadInfoBottomSheetFragment fragment = UploadInfoBottomSheetFragment.getNewInstance(getString(R.string.mental_health_upload), getString(R.string.dialog_negative), getString(R.string.dialog_positive), "normal");
                fragment.show(getParentFragmentManager(), "");
            }
        });
        etSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // 按下回车键时搜索
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
                    refreshData(false);
                }
                // Returning false leaves the key event unconsumed, so the EditText still handles
                // it.
                return false;
            }
        });
        // The filter sheet posts "action" when it is applied; any other value is ignored. The
        // chips are rebuilt before the reload so they match the request.
        viewModel.getSearchAction().observe(getViewLifecycleOwner(), s -> {
            if ("action".equals(s)) {
                mSearchAdapter.setInfoList(viewModel.getSearchResult());
                refreshData(false);
            }
        });
        viewModel.getMultiSelectAction().observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String s) {
                if ("action".equals(s)) {
                    // Entering multi-select switches the adapter to select mode and shows the
                    // bottom bar with cancel and upload buttons, whose clicks go to onClick.
                    mAdapter.setSelectType("select");
                    llBottomAction.setVisibility(View.VISIBLE);
                    btnAction1.setText(R.string.cancel);
                    btnAction2.setText(R.string.mental_health_upload);
                }
            }
        });
    }

    /**
     * Sends one page request of 30 rows, newest createTime first. With loadMore false the list is
     * replaced from page 1; with true the rows are appended to the current list.
     */
    private void refreshData(boolean loadMore) {
        String url = ApiService.getMentalHealthUrl("m/done_report_classteacher_list");
        KLog.d(url);
        if (!loadMore) {
            // Any load that is not an append starts over, even if page had been advanced by
            // earlier load-more calls.
            page = 1;
        }
        GetBuilder builder = OkHttpUtils.get().addParams("keyWord", etSearch.getText().toString())
                .addParams("pageNo", String.valueOf(page))
                .addParams("bpmStatus", "6")
                .addParams("pageSize", "30")
                .addParams("column", "createTime")
                .addParams("order", "desc")
                .addHeader("X-Access-Token", viewModel.getToken())
                .url(url);
        // 检索条件
        if (!EmptyUtil.isNullOrEmpty(viewModel.getTermCondition().getValue())) {
            builder.addParams("semesterId", viewModel.getTermCondition().getValue().getId());
        } else {
            // Without a selected term no request is sent, but the indicators are still cleared so
            // a pull-to-refresh spinner does not keep spinning.
            KLog.d("无法获取学期");
            dealWithLoading();
            return;
        }
        // 专业
        if (!EmptyUtil.isNullOrEmpty(viewModel.getMajorCondition().getValue())) {
            builder.addParams("facultyId", viewModel.getMajorCondition().getValue().getId());
        }
        // 班级
        if (!EmptyUtil.isNullOrEmpty(viewModel.getClassCondition().getValue())) {
            builder.addParams("classId", viewModel.getClassCondition().getValue().getId());
        }
        // 测评类型
        if (!EmptyUtil.isNullOrEmpty(viewModel.getTestCondition().getValue())) {
            // The test-type condition is sent under the parameter name "normal".
            builder.addParams("normal", viewModel.getTestCondition().getValue().getId());
        }
        // 测评结果
        if (!EmptyUtil.isNullOrEmpty(viewModel.getCheckCondition().getValue())) {
            builder.addParams("result", viewModel.getCheckCondition().getValue().getId());
        }
        // 年级
        if (!EmptyUtil.isNullOrEmpty(viewModel.getGradeCondition().getValue())) {
            builder.addParams("grade", viewModel.getGradeCondition().getValue().getId());
        }
        builder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // For example, a failed load of page 3 sets page back to 2, so the next load-more
                // requests page 3 again.
                ToastUtils.show(R.string.base_server);
                if (loadMore) {
                    page = page - 1;
                }
                dealWithLoading();
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    KLog.json("-------->", response);
                    JBaseResponse<BasePageModel<ActionStudentModel>> baseResponse = GsonUtils.fromJson(
                            response, new TypeToken<JBaseResponse<BasePageModel<ActionStudentModel>>>() {
                            }.getType());
                    // A reply only counts as data when the success flag is set and the record list
                    // is non-empty; anything else takes the no-data branch.
                    if (baseResponse.getSuccess() && !EmptyUtil.isNullOrEmpty(baseResponse.getResult().getRecordsX())) {
                        if (loadMore) {
                            mAdapter.addInfoList(baseResponse.getResult().getRecordsX());
                        } else {
                            // A fresh first page scrolls to the top and leaves select mode, hiding
                            // the bottom bar, because any selection referred to the rows being
                            // replaced.
                            recyclerView.scrollToPosition(0);
                            mAdapter.setInfoList(baseResponse.getResult().getRecordsX());
                            llBottomAction.setVisibility(View.GONE);
                            mAdapter.setSelectType("list");
                        }
                    } else {
                        if (!loadMore) {
                            // An empty first page clears the list, while an empty later page only
                            // marks the end of the data and keeps the rows already shown.
                            mAdapter.setInfoList(new ArrayList<>());
                        } else {
                            recyclerView.setNoMore(true);
                        }
                    }
                } catch (Exception e) {
                    // A reply that cannot be parsed leaves the current rows untouched; only a
                    // load-more has its page rolled back.
                    e.printStackTrace();
                    if (loadMore) {
                        page = page - 1;
                    }
                }
                // Runs after every reply, including parse failures, so the spinners always stop.
                dealWithLoading();
            }
        });
    }

    /**
     * Resets the view after a load attempt: hides the keyboard if it is open, hides the loading
     * view, shows the empty placeholder based on what the adapter now holds, and ends both refresh
     * and load-more states.
     */
    private void dealWithLoading() {
        // getActivity is checked first because this can run from a network callback after the
        // fragment has detached, when requireActivity would throw.
        if (getActivity() != null && KeyboardUtils.isSoftInputVisible(requireActivity())) {
            KeyboardUtils.hideSoftInput(requireActivity());
        }
        loadView.setVisibility(View.GONE);
        if (mAdapter.isDataSourceEmpty()) {
            rlNoData.setVisibility(View.VISIBLE);
        } else {
            rlNoData.setVisibility(View.GONE);
        }
        // Both completions are called because this method does not know whether a pull-to-refresh
        // or a load-more started the request.
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
    }

    /**
     * Shared click handler for the filter icon, the two bottom-bar buttons and the search button.
     */
    @OnClick({R.id.ivFilter, R.id.btnAction1, R.id.btnAction2, R.id.btnSearch})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivFilter:
                if (ToolUtils.isFastClickAction(view)) {
                    SearchCheckResultBottomSheetFragment fragment = SearchCheckResultBottomSheetFragment.getNewInstance(getString(R.string.base_filter), getString(R.string.dialog_negative), getString(R.string.base_reset));
                    fragment.show(getParentFragmentManager(), "");
                }
                break;
            case R.id.btnAction1:
                // Cancel leaves select mode and hides the bar without reloading.
                llBottomAction.setVisibility(View.GONE);
                mAdapter.setSelectType("list");
                break;
            case R.id.btnAction2:
                // Collects the ids of every selected row for the upload sheet, which opens in
                // "multi" mode.
                viewModel.setIds(mAdapter.getAllSelectIds());
                UploadInfoBottomSheetFragment fragment = UploadInfoBottomSheetFragment.getNewInstance(getString(R.string.mental_health_upload), getString(R.string.dialog_negative), getString(R.string.dialog_positive), "multi");
                fragment.show(getParentFragmentManager(), "");
                break;
            case R.id.btnSearch:
                refreshData(false);
                break;

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume also refreshes the list after returning from the detail
        // screen, and it is what performs the first load.
        refreshData(false);
    }


}
