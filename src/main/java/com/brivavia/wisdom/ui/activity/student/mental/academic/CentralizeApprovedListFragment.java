/*
 * Shows a paged, searchable list of student records from the done_examine_focus_list endpoint,
 * where tapping a row opens an approval-detail screen. The filter conditions live in the
 * activity-scoped MentalViewModel, which this fragment shares with the filter bottom sheet. The
 * view model's search-action and multi-select-action LiveData trigger reloads and a selection
 * mode. refreshData builds each GET from the keyword, page number and those conditions, and its
 * callback either replaces or appends the adapter data. dealWithLoading then sets the empty view,
 * keyboard and pull states. The list reloads on resume, on Enter or the search button, on
 * pull-to-refresh, on load-more and when a filter chip is removed.
 */
package com.brivavia.wisdom.ui.activity.student.mental.academic;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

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
import com.brivavia.wisdom.ui.activity.student.mental.adapter.CentralizeApprovedListAdapter;
import com.brivavia.wisdom.ui.activity.student.mental.adapter.SelectOptionListAdapter;
import com.brivavia.wisdom.ui.activity.student.mental.model.CentralizeExamineListModel;
import com.brivavia.wisdom.ui.activity.student.mental.sheet.SearchLevelBottomSheetFragment;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.utils.ToolUtils;
import com.brivavia.wisdom.view.load.LoadingView;
import com.socks.library.KLog;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

import okhttp3.Call;

public class CentralizeApprovedListFragment extends Fragment {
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
    @BindView(R.id.filterRecyclerView)
    RecyclerView filterRecyclerView;
    @BindView(R.id.llBottomAction)
    LinearLayout llBottomAction;
    @BindView(R.id.btnAction1)
    Button btnAction1;
    @BindView(R.id.btnAction2)
    Button btnAction2;

    /**
     * Obtained with the activity as owner, so filter conditions chosen in the bottom sheet are
     * read here from the same instance.
     */
    private MentalViewModel viewModel;
    private CentralizeApprovedListAdapter mAdapter;
    private SelectOptionListAdapter mSearchAdapter;
    private Context context;

    /**
     * One-based page number; load-more raises it before requesting, and a failed load-more lowers
     * it again.
     */
    private int page = 1;
    /**
     * Comes from the "type" argument and is handed to the adapter; it stays null when the fragment
     * has no arguments at all.
     */
    private String type;

    /**
     * Read from the "info" preferences in initConstants; it is empty when no id was stored.
     */
    private String mId;

    public static CentralizeApprovedListFragment newInstance(String type) {
        CentralizeApprovedListFragment fragment = new CentralizeApprovedListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // The "list" default only applies when the bundle exists but lacks the key.
            this.type = getArguments().getString("type", "list");
        }
        viewModel = new ViewModelProvider(requireActivity()).get(MentalViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list_card_search, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Runs after onCreateView has bound the views, so initViews can safely touch the bound
        // fields.
        super.onActivityCreated(savedInstanceState);
        initConstants();
        initViews();
    }

    private void initConstants() {
        context = getActivity();
        // Missing values fall back to the empty string rather than null.
        mId = getActivity().getSharedPreferences("info", Context.MODE_PRIVATE).getString("id", "");
    }

    private void initViews() {
        etSearch.setHint("输入姓名或学号搜索");

        //多筛选适配器
        filterRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        filterRecyclerView.setAdapter(mSearchAdapter = new SelectOptionListAdapter());
        mSearchAdapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<SearchCondition>() {
            @Override
            public void onItemClick(View view, SearchCondition model, int position) {
                // The sheet opens only when ToolUtils.isFastClick returns true, so rapid repeat
                // taps do not stack several sheets.
                if (ToolUtils.isFastClick()) {
                    SearchLevelBottomSheetFragment
                            .getNewInstance(getString(R.string.base_filter), getString(R.string.dialog_negative), getString(R.string.base_reset))
                            .show(getParentFragmentManager(), "");
                }
            }
        });
        mSearchAdapter.setOnDeleteItemClickListener(new RecyclerViewHolder.OnItemClickListener<SearchCondition>() {
            @Override
            public void onItemClick(View view, SearchCondition model, int position) {
                // Removes the condition of that chip's type, redraws the chips from the view
                // model's remaining result, then reloads from page 1.
                viewModel.deleteSearchCondition(model.getType());
                mSearchAdapter.setInfoList(viewModel.getSearchResult());

                refreshData(false);
            }
        });

        LinearLayoutManager manager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(mAdapter = new CentralizeApprovedListAdapter(context));


        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh also clears the typed keyword, so the reload sends an empty
                // keyWord.
                page = 1;
                etSearch.setText("");
                refreshData(false);
            }

            @Override
            public void onLoadMore() {
                // The page is advanced before the request. If the request fails, onError steps it
                // back so the same page is retried on the next load-more.
                ++page;
                refreshData(true);
            }
        });
        recyclerView.setPadding(0, 0, 0, 0);
        // Must be set before rows are bound so the adapter can render according to the fragment's
        // type.
        mAdapter.setType(type);

        mAdapter.setOnItemClickListener((view, model, i) -> {
            if (ToolUtils.isFastClickAction(view.getId())) {
                // In "select" mode taps do not navigate. Otherwise the detail screen gets the
                // student, the current term, the assessment and the process ids of the tapped row.
                if (!"select".equals(mAdapter.getSelectType())) {
                    context.startActivity(new Intent(context, MentalBaseFunctionActivity.class)
                            .putExtra("title", context.getString(R.string.mental_health_approve_detail))
                            .putExtra("type", "INTENT_VALUE_APPROVE_DETAIL")
                            .putExtra("personId", model.getStudentId())
                            .putExtra("TERM_ID", viewModel.getTermId())
                            .putExtra("Check_ID", model.getAssessmentId())
                            .putExtra("PROCESS_ID", model.getProcInsId())
                    );
                }
            }
        });
        mAdapter.setOnItemActionClickListener((view, model, i) -> {
            if (ToolUtils.isFastClickAction(view.getId())) {
                EmptyUtil.isNullOrEmpty(type);
            }
        });
        etSearch.setOnKeyListener(new View.OnKeyListener() {
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
                    refreshData(false);
                }
                // Returning false leaves the key event unconsumed, so the EditText still handles
                // Enter itself.
                return false;
            }
        });

        // Observing with the view lifecycle owner drops the observer when the view is destroyed.
        // Only the value "action" redraws the chips and reloads.
        viewModel.getSearchAction().observe(getViewLifecycleOwner(), (action) -> {
            if ("action".equals(action)) {
                mSearchAdapter.setInfoList(viewModel.getSearchResult());
                refreshData(false);
            }
        });

        // The "action" value switches the adapter to "select" mode and shows the bottom bar;
        // btnAction1 later leaves that mode.
        viewModel.getMultiSelectAction().observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String action) {
                if ("action".equals(action)) {
                    mAdapter.setSelectType("select");
                    llBottomAction.setVisibility(View.VISIBLE);
                    btnAction1.setText(R.string.cancel);
                    btnAction2.setText("审核");
                }
            }
        });
    }


    /**
     * Loads one page. Without a term condition it returns before any request, leaving the list as
     * it is and ending the refresh and load-more states. A call that isn't load-more always
     * restarts at page 1.
     */
    private void refreshData(boolean isLoadMore) {
        if (EmptyUtil.isNullOrEmpty(viewModel.getTermCondition().getValue())) {
            recyclerView.refreshComplete();
            recyclerView.loadMoreComplete();
            return;
        }
        String url = ApiService.getMentalHealthUrl("m/done_examine_focus_list");
        KLog.d(url);
        if (!isLoadMore) {
            page = 1;
        }
        // The keyword is whatever is in the search box, possibly empty, and every request carries
        // the stored access token as a header.
        GetBuilder getBuilder = OkHttpUtils.get()
                .addParams("keyWord", etSearch.getText().toString())
                .addParams("pageNo", String.valueOf(page))
                .addHeader("X-Access-Token", JUtils.getToken(requireContext()))
                .url(url);
        // Past the guard above the term is known to be set, so semesterId is sent on every request
        // that is actually made.
        if (!EmptyUtil.isNullOrEmpty(viewModel.getTermCondition().getValue())) {
            getBuilder.addParams("semesterId", viewModel.getTermCondition().getValue().getId());
        }
        // Faculty, class and level are optional: each is added by its id only when chosen, so an
        // unset filter adds no parameter.
        if (!EmptyUtil.isNullOrEmpty(viewModel.getMajorCondition().getValue())) {
            getBuilder.addParams("facultyId", viewModel.getMajorCondition().getValue().getId());
        }
        if (!EmptyUtil.isNullOrEmpty(viewModel.getClassCondition().getValue())) {
            getBuilder.addParams("classId", viewModel.getClassCondition().getValue().getId());
        }
        if (!EmptyUtil.isNullOrEmpty(viewModel.getLevelCondition().getValue())) {
            getBuilder.addParams("gradeLevel", viewModel.getLevelCondition().getValue().getId());
        }
        getBuilder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.show(R.string.base_server);
                // For example, a load-more that raised page from 2 to 3 and then failed goes back
                // to 2, so the next scroll asks for page 3 again. A failed first-page load leaves
                // page at 1.
                if (isLoadMore && page > 1) {
                    --page;
                }
                dealWithLoading();
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    KLog.json("-------->", response);
                    JBaseResponse<BasePageModel<CentralizeExamineListModel>> model = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<BasePageModel<CentralizeExamineListModel>>>() {
                    }.getType());
                    // An unsuccessful reply or an empty record list clears the adapter only on a
                    // first-page load. On load-more the rows already shown are kept, so reaching
                    // past the last page changes nothing.
                    if (model.getSuccess() && !EmptyUtil.isNullOrEmpty(model.getResult().getRecordsX())) {
                        if (isLoadMore) {
                            mAdapter.addInfoList(model.getResult().getRecordsX());
                        } else {
                            mAdapter.setInfoList(model.getResult().getRecordsX());
                        }
                    } else {
                        if (!isLoadMore) {
                            mAdapter.setInfoList(new ArrayList<>());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                dealWithLoading();
            }
        });
    }


    private void dealWithLoading() {
        // The null check comes first because requireActivity throws once the fragment is detached,
        // and a reply can arrive after that.
        if (getActivity() != null && KeyboardUtils.isSoftInputVisible(requireActivity())) {
            KeyboardUtils.hideSoftInput(requireActivity());
        }
        loadView.setVisibility(View.GONE);
        // Decided after the adapter update, so the placeholder reflects the rows actually held.
        if (mAdapter.isDataSourceEmpty()) {
            rlNoData.setVisibility(View.VISIBLE);
        } else {
            rlNoData.setVisibility(View.GONE);
        }
        // Both states are ended on every reply because the caller does not track which gesture
        // started the request.
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
    }

    @OnClick({R.id.btnSearch, R.id.ivFilter, R.id.btnAction1, R.id.btnAction2})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnSearch:
                refreshData(false);
                break;
            case R.id.ivFilter:
                if (ToolUtils.isFastClickAction(view)) {
                    SearchLevelBottomSheetFragment
                            .getNewInstance(getString(R.string.base_filter), getString(R.string.dialog_negative), getString(R.string.base_reset))
                            .show(getParentFragmentManager(), "");
                }
                break;
            case R.id.btnAction1:
                // Leaves selection mode by hiding the bottom bar and returning the adapter to
                // "list".
                llBottomAction.setVisibility(View.GONE);
                mAdapter.setSelectType("list");
                break;
            case R.id.btnAction2:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads page 1 on every resume, including when coming back from the detail screen, so
        // approved items shown are current.
        refreshData(false);
    }
}
