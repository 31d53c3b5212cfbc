/*
 * Shows a paged, searchable list of students fetched from the mental-health endpoint
 * "m/classteacher_todo_help_student", filtered by conditions held in an activity-scoped
 * MentalViewModel. onCreate reads the "type" argument and gets the shared model, onCreateView
 * inflates and binds the views, and onActivityCreated reads the stored user id and then wires the
 * adapters and listeners. The search button, the Enter key, pull-to-refresh, removing a filter
 * chip, the model's search action and onResume all call refreshData(false); load-more calls
 * refreshData(true). The callback fills or extends the list, and dealWithLoading then stops the
 * spinners and toggles the empty view. The page counter is shared by these paths and is rolled
 * back when a load-more request fails.
 */
package com.brivavia.wisdom.ui.activity.student.mental.focus;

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

import java.util.ArrayList;

import okhttp3.Call;

public class FocusClassListFragment extends Fragment {
    private Context context;
    /**
     * type falls back to "list" when the arguments lack the key but stays null when there are no
     * arguments; mId comes from the "info" preferences with "" as its default.
     */
    private String mId, type;
    private FocusListAdapter mAdapter;
    private SelectOptionListAdapter mSearchAdapter;
    private static final int INITIAL_LOAD_MORE_NUMBER = 1;
    /**
     * Pages are numbered from 1: a fresh load sets page to 1, load-more raises it by one, and a
     * failed load-more lowers it again.
     */
    private int page = INITIAL_LOAD_MORE_NUMBER;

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

    private MentalViewModel viewModel;

    /**
     * The value is stored under "type", which is the key onCreate reads back.
     */
    public static FocusClassListFragment newInstance(String type) {
        FocusClassListFragment fragment = new FocusClassListFragment();
        Bundle args = new Bundle();
        args.putString("type", type);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            this.type = getArguments().getString("type", "list");
        }

        // Scoping the model to the activity lets this fragment share filter conditions, term id
        // and token with anything else in the same activity that asks for MentalViewModel.
        viewModel = new ViewModelProvider(requireActivity()).get(MentalViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_list_card_search, container, false);
        // The fields must be bound here, because initViews touches them in onActivityCreated.
        ButterKnife.bind(this, rootView);

        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initConstants runs first because initViews needs context for its layout managers and
        // adapter.
        initConstants();
        initViews();
    }

    private void initConstants() {
        context = getActivity();
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("info", Context.MODE_PRIVATE);
        mId = sharedPreferences.getString("id", "");
    }

    private void initViews() {
        etSearch.setHint("输入姓名或学号搜索");

        filterRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        filterRecyclerView.setAdapter(mSearchAdapter = new SelectOptionListAdapter());
        // Removing a chip drops that condition type from the model, redraws the chips from what
        // remains and reloads from page 1.
        mSearchAdapter.setOnDeleteItemClickListener(new RecyclerViewHolder.OnItemClickListener<SearchCondition>() {
            @Override
            public void onItemClick(View itemView, SearchCondition data, int position) {
                viewModel.deleteSearchCondition(data.getType());
                mSearchAdapter.setInfoList(viewModel.getSearchResult());
                refreshData(false);
            }
        });
        mSearchAdapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<SearchCondition>() {
            @Override
            public void onItemClick(View itemView, SearchCondition data, int position) {
                // The filter sheet opens only when isFastClickAction returns true for this view.
                if (ToolUtils.isFastClickAction(itemView)) {
                    SearchLevelBottomSheetFragment sheetFragment = SearchLevelBottomSheetFragment.getNewInstance("筛选", getString(R.string.dialog_negative), getString(R.string.base_reset));
                    sheetFragment.show(getParentFragmentManager(), "");
                }
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(mAdapter = new FocusListAdapter(context));
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh also clears the keyword, so the reload searches without a
                // keyword and keeps only the model's filters.
                page = INITIAL_LOAD_MORE_NUMBER;
                etSearch.setText("");
                refreshData(false);
            }

            @Override
            public void onLoadMore() {
                // The page is raised before the request: from 3 it becomes 4, and a failed request
                // or failed parse puts it back to 3.
                page++;
                refreshData(true);
            }
        });
        recyclerView.setPadding(0, 0, 0, 0);
        mAdapter.setType(type);
        mAdapter.setOnItemClickListener((itemView, data, position) -> {
            // The tapped record goes to the detail screen as ASSESSMENT_INFO, along with the
            // model's current term id.
            if (ToolUtils.isFastClickAction(itemView.getId())) {
                context.startActivity(new Intent(context, MentalBaseFunctionActivity.class)
                        .putExtra("title", getString(R.string.mental_health_centralize_focus_student_detail))
                        .putExtra("type", "INTENT_VALUE_CLASS_FOCUS_DETAIL")
                        .putExtra("TERM_ID", viewModel.getTermId())
                        .putExtra("ASSESSMENT_INFO", data)
                        .putExtra("comeType", "list"));
            }
        });
        mAdapter.setOnItemActionClickListener((itemView, data, position) -> {
            if (ToolUtils.isFastClickAction(itemView.getId())) {
                if (EmptyUtil.isNullOrEmpty(type)) {

                } else {

                }
            }
        });
        // Returning false leaves the key event unconsumed, so the EditText's own key handling
        // still runs after the reload starts.
        etSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_ENTER) {
                        refreshData(false);
                    }
                }
                return false;
            }
        });

        // Observing with the view's lifecycle owner removes the observer when the view is
        // destroyed; only the value "action" triggers a chip update and a reload.
        viewModel.getSearchAction().observe(getViewLifecycleOwner(), s -> {
            if ("action".equals(s)) {
                mSearchAdapter.setInfoList(viewModel.getSearchResult());
                refreshData(false);
            }
        });
    }

    private void refreshData(boolean isLoadMore) {
        String url = ApiService.getMentalHealthUrl("m/classteacher_todo_help_student");
        KLog.d(url);
        // Every non-load-more call restarts at page 1, whichever trigger made it.
        if (!isLoadMore) page = INITIAL_LOAD_MORE_NUMBER;
        // Results are always sorted by createTime, newest first; the keyword is the raw text of
        // the search box and may be empty.
        GetBuilder builder = OkHttpUtils.get()
                .addParams("keyWord", etSearch.getText().toString())
                .addParams("pageNo", String.valueOf(page))
                .addParams("column", "createTime")
                .addParams("order", "desc")
                .addHeader("X-Access-Token", viewModel.getToken())
                .url(url);
        // Each filter is sent only when its condition is set, so with only term and class chosen
        // the request carries semesterId and classId and no facultyId, gradeLevel or grade.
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
                // On a network error the page counter is rolled back, and the list is left as it
                // was.
                if (isLoadMore) page--;
                dealWithLoading();
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    KLog.json("-------->", response);
                    JBaseResponse jBaseResponse = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<BasePageModel<CheckDetailModel>>>() {
                    }.getType());
                    // An unsuccessful response and an empty page are handled the same way: a fresh
                    // load clears the list, and load-more stops further paging.
                    if (!jBaseResponse.getSuccess() || EmptyUtil.isNullOrEmpty(((BasePageModel<CheckDetailModel>) jBaseResponse.getResult()).getRecordsX())) {
                        if (!isLoadMore) {
                            mAdapter.setInfoList(new ArrayList<>());
                        } else {
                            recyclerView.setNoMore(true);
                        }
                    } else {
                        if (isLoadMore) {
                            mAdapter.addInfoList(((BasePageModel<CheckDetailModel>) jBaseResponse.getResult()).getRecordsX());
                        } else {
                            // The list scrolls to the top before its contents are replaced, so the
                            // new first page is shown from its start.
                            recyclerView.scrollToPosition(0);
                            mAdapter.setInfoList(((BasePageModel<CheckDetailModel>) jBaseResponse.getResult()).getRecordsX());
                        }
                    }
                } catch (Exception e) {
                    // Parse errors empty a fresh list, and dealWithLoading still runs below, so the
                    // spinners always stop.
                    e.printStackTrace();
                    if (isLoadMore) page--;
                    else mAdapter.setInfoList(new ArrayList<>());
                }
                dealWithLoading();
            }
        });
    }

    private void dealWithLoading() {
        // The getActivity check keeps requireActivity from throwing when the response arrives
        // after the fragment has been detached.
        if (getActivity() != null && KeyboardUtils.isSoftInputVisible(requireActivity())) {
            KeyboardUtils.hideSoftInput(requireActivity());
        }
        loadView.setVisibility(View.GONE);
        // The empty-state view tracks whatever the adapter holds after this response, whether the
        // response filled the list or cleared it.
        if (mAdapter.isDataSourceEmpty()) {
            rlNoData.setVisibility(View.VISIBLE);
        } else rlNoData.setVisibility(View.GONE);
        // Both completion calls are made because this one method ends refresh and load-more
        // requests alike.
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
    }

    @OnClick({R.id.btnSearch, R.id.ivFilter})
    public void onClick(View view) {
        // Search reloads from page 1; the filter icon opens the same sheet that tapping a chip
        // opens.
        switch (view.getId()) {
            case R.id.btnSearch:
                refreshData(false);
                break;
            case R.id.ivFilter:
                if (ToolUtils.isFastClickAction(view)) {
                    SearchLevelBottomSheetFragment sheetFragment = SearchLevelBottomSheetFragment.getNewInstance("筛选", getString(R.string.dialog_negative), getString(R.string.base_reset));
                    sheetFragment.show(getParentFragmentManager(), "");
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resuming resyncs the chips from the model and reloads page 1, so the list also refreshes
        // when the user comes back from the detail screen.
        mSearchAdapter.setInfoList(viewModel.getSearchResult());
        refreshData(false);
    }
}
