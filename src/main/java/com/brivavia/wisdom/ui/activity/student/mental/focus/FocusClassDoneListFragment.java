/*
 * Shows a paged, keyword-searchable list of student records loaded from the mental-health
 * "m/classteacher_done_help_student" endpoint, narrowed by filter conditions kept in an
 * activity-scoped MentalViewModel. onCreate reads the "type" argument and the view model,
 * onCreateView inflates and binds the layout, and onActivityCreated wires the adapters and
 * listeners. onResume, the search button, the Enter key, removing a filter chip, pull-to-refresh,
 * load-more and the view model's search action all call refreshData. refreshData's callback fills
 * or extends the adapter, then dealWithLoading resets the loading, empty and refresh indicators.
 * The shared page counter is reset for fresh loads, advanced by load-more and stepped back when a
 * load-more fails.
 */
package com.brivavia.wisdom.ui.activity.student.mental.focus;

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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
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
import com.brivavia.wisdom.ui.activity.student.mental.adapter.FocusListAdapter;
import com.brivavia.wisdom.ui.activity.student.mental.adapter.SelectOptionListAdapter;
import com.brivavia.wisdom.ui.activity.student.mental.model.CheckDetailModel;
import com.brivavia.wisdom.ui.activity.student.mental.sheet.SearchLevelBottomSheetFragment;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.ToolUtils;
import com.brivavia.wisdom.view.load.LoadingView;
import com.socks.library.KLog;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;

import okhttp3.Call;

public class FocusClassDoneListFragment extends Fragment {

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

    private FocusListAdapter mAdapter;
    /**
     * Set from the "type" argument, defaulting to "list" when that key is absent; stays null if no
     * arguments bundle was supplied. refreshData's boolean parameter shadows this name.
     */
    private String type;
    private Context context;
    private MentalViewModel viewModel;
    /**
     * Read from the "info" shared preferences in initConstants; an empty string when no id is
     * stored.
     */
    private String mId;
    /**
     * One-based page number sent as pageNo, and shared by refreshData and its callbacks.
     */
    private int page = 1;
    /**
     * Shows the active search conditions from viewModel.getSearchResult() as a horizontal row.
     */
    private SelectOptionListAdapter mSearchAdapter;

    /**
     * Keeping type in the arguments bundle lets it survive the fragment being recreated, because
     * onCreate reads it back from there.
     */
    public static FocusClassDoneListFragment newInstance(String type) {
        FocusClassDoneListFragment fragment = new FocusClassDoneListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            type = getArguments().getString("type", "list");
        }
        // Scoped to the activity, so every fragment of that activity that asks for MentalViewModel
        // shares one set of filter conditions, the token and the term id.
        viewModel = new ViewModelProvider(requireActivity()).get(MentalViewModel.class);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list_card_search, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initConstants must run first, because initViews passes context to the layout managers
        // and to FocusListAdapter.
        initConstants();
        initViews();

    }

    private void initConstants() {
        context = getActivity();
        mId = getActivity().getSharedPreferences("info", Context.MODE_PRIVATE).getString("id", "");
    }

    private void initViews() {
        etSearch.setHint("输入姓名或学号搜索");

        filterRecyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        filterRecyclerView.setAdapter(mSearchAdapter = new SelectOptionListAdapter());

        mSearchAdapter.setOnDeleteItemClickListener(new RecyclerViewHolder.OnItemClickListener<SearchCondition>() {
            @Override
            public void onItemClick(View itemView, SearchCondition data, int pos) {
                // Removing a chip deletes that condition type from the view model, re-reads the
                // remaining conditions for the row, and reloads from page 1 without them.
                viewModel.deleteSearchCondition(data.getType());
                mSearchAdapter.setInfoList(viewModel.getSearchResult());
                refreshData(false);
            }
        });

        mSearchAdapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<SearchCondition>() {
            @Override
            public void onItemClick(View itemView, SearchCondition data, int pos) {
                if (ToolUtils.isFastClickAction(itemView)) {
                    SearchLevelBottomSheetFragment sheetFragment = SearchLevelBottomSheetFragment.getNewInstance("筛选",
                            getString(R.string.dialog_negative),
                            getString(R.string.base_reset));
                    // The sheet's choice is never read here; the list reloads only when
                    // viewModel.getSearchAction emits "action" in the observer below.
                    sheetFragment.show(getParentFragmentManager(), "");
                }
            }
        });

        LinearLayoutManager manager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(mAdapter = new FocusListAdapter(context));
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                // Pull-to-refresh also clears the keyword, so the reload is not narrowed by a
                // previously typed name.
                etSearch.setText("");
                refreshData(false);
            }

            @Override
            public void onLoadMore() {
                // The page advances before the request; onError and the parse-failure path step it
                // back so the next load-more asks for the same page again.
                page++;
                refreshData(true);
            }
        });
        recyclerView.setPadding(0, 0, 0, 0);

        mAdapter.setType(type);
        // Opens the detail screen for the tapped row, passing the row data as ASSESSMENT_INFO with
        // the current term id and "donelist" as comeType.
        mAdapter.setOnItemClickListener((itemView, data, pos) -> {
            if (ToolUtils.isFastClickAction(itemView.getId())) {
                context.startActivity(
                        new Intent(context, MentalBaseFunctionActivity.class)
                                .putExtra("title", getString(R.string.mental_health_centralize_focus_student_detail))
                                .putExtra("type", "INTENT_VALUE_CLASS_DONE_FOCUS_DETAIL")
                                .putExtra("TERM_ID", viewModel.getTermId())
                                .putExtra("ASSESSMENT_INFO", data)
                                .putExtra("comeType", "donelist")
                );
            }
        });

        mAdapter.setOnItemActionClickListener((itemView, data, pos) -> {
            if (ToolUtils.isFastClickAction(itemView.getId())) {
                EmptyUtil.isNullOrEmpty(type);
            }
        });
        etSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Reacting only to ACTION_DOWN keeps one Enter press from loading twice, once for
                // key down and once for key up; returning false leaves the key for the EditText to
                // handle as well.
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
                    refreshData(false);
                }
                return false;
            }
        });

        // Bound to the view lifecycle, so the observer is removed when the view is destroyed; any
        // value other than "action" is ignored.
        viewModel.getSearchAction().observe(getViewLifecycleOwner(), s -> {
            if ("action".equals(s)) {
                mSearchAdapter.setInfoList(viewModel.getSearchResult());
                refreshData(false);
            }
        });

    }

    /**
     * When type is true the next page is appended; when false the list is replaced starting from
     * page 1. Results are requested sorted by createTime in descending order.
     */
    private void refreshData(boolean type) {
        String url = ApiService.getMentalHealthUrl("m/classteacher_done_help_student");
        KLog.d(url);
        if (!type) {
            page = 1;
        }
        GetBuilder builder = OkHttpUtils.get()
                .addParams("keyWord", etSearch.getText().toString())
                .addParams("pageNo", String.valueOf(page))
                .addParams("column", "createTime")
                .addParams("order", "desc")
                .addHeader("X-Access-Token", viewModel.getToken())
                .url(url);
        // Each filter is sent only when its LiveData holds a non-empty value. For example, with
        // only a term and a class chosen, the request carries semesterId and classId and no
        // facultyId, gradeLevel or grade.
        if (!EmptyUtil.isNullOrEmpty(viewModel.getTermCondition().getValue())) {
            builder.addParams("semesterId", viewModel.getTermCondition().getValue().getId());
        }
        if (!EmptyUtil.isNullOrEmpty(viewModel.getMajorCondition().getValue())) {
            builder.addParams("facultyId", viewModel.getMajorCondition().getValue().getId());
        }
        if (!EmptyUtil.isNullOrEmpty(viewModel.getClassCondition().getValue())) {
            builder.addParams("classId", viewModel.getClassCondition().getValue().getId());
        }
        if (!EmptyUtil.isNullOrEmpty(viewModel.getLevelCondition().getValue())) {
            builder.addParams("gradeLevel", viewModel.getLevelCondition().getValue().getId());
        }
        if (!EmptyUtil.isNullOrEmpty(viewModel.getGradeCondition().getValue())) {
            builder.addParams("grade", viewModel.getGradeCondition().getValue().getId());
        }
        builder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.show(R.string.base_server);
                // Rolls back a failed load-more: if page 3 fails, page returns to 2, so the next
                // load-more asks for 3 again. A failed fresh load leaves page at 1 and keeps the
                // old rows.
                if (type && page > 1) {
                    page--;
                }
                dealWithLoading();
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    KLog.json("-------->", response);
                    Type jsonType = new TypeToken<JBaseResponse<BasePageModel<CheckDetailModel>>>() {
                    }.getType();
                    JBaseResponse<BasePageModel<CheckDetailModel>> baseResponse = GsonUtils.fromJson(response, jsonType);
                    // A successful response with records is appended for load-more or replaces the
                    // list for a fresh load. A failed or empty response clears the list on a fresh
                    // load and ends paging on load-more.
                    if (baseResponse.getSuccess() && !EmptyUtil.isNullOrEmpty(baseResponse.getResult().getRecordsX())) {
                        if (type) {
                            mAdapter.addInfoList(baseResponse.getResult().getRecordsX());
                        } else {
                            // Scrolling to the top before replacing the rows makes the new first
                            // page visible instead of an old scroll offset.
                            recyclerView.scrollToPosition(0);
                            mAdapter.setInfoList(baseResponse.getResult().getRecordsX());
                        }
                    } else {
                        if (!type) {
                            mAdapter.setInfoList(new ArrayList<>());
                        } else {
                            // Ends load-more paging; page keeps the value it was advanced to.
                            recyclerView.setNoMore(true);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (type && page > 1) {
                        page--;
                    } else if (!type) {
                        mAdapter.setInfoList(new ArrayList<>());
                    }
                }
                // Runs on every path of onResponse so the indicators are always reset.
                dealWithLoading();
            }
        });
    }

    /**
     * Called after every response or error. Both refreshComplete and loadMoreComplete are called
     * because either the pull-to-refresh or the load-more indicator may be the one running. The
     * no-data panel follows whatever the adapter holds after the update.
     */
    private void dealWithLoading() {
        // The activity check covers a response that arrives after the fragment has been detached,
        // when requireActivity would throw.
        if (getActivity() != null && KeyboardUtils.isSoftInputVisible(requireActivity()))
            KeyboardUtils.hideSoftInput(requireActivity());
        loadView.setVisibility(View.GONE);
        if (mAdapter.isDataSourceEmpty()) {
            rlNoData.setVisibility(View.VISIBLE);
        } else {
            rlNoData.setVisibility(View.GONE);
        }
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
    }


    /**
     * Reached through the debounced listeners that FocusClassDoneListFragment_ViewBinding
     * attaches.
     */
    @OnClick({R.id.btnSearch, R.id.ivFilter})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnSearch:
                // Searches with the current keyword and filters, starting again from page 1.
                refreshData(false);
                break;
            case R.id.ivFilter:
                if (ToolUtils.isFastClickAction(view)) {
                    SearchLevelBottomSheetFragment sheetFragment = SearchLevelBottomSheetFragment.getNewInstance("筛选",
                            getString(R.string.dialog_negative),
                            getString(R.string.base_reset));
                    sheetFragment.show(getParentFragmentManager(), "");
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume makes the first load, because initViews never calls refreshData. It also brings
        // the chips and the list up to date with any condition changes made while another screen
        // was in front.
        mSearchAdapter.setInfoList(viewModel.getSearchResult());
        refreshData(false);
    }
}
