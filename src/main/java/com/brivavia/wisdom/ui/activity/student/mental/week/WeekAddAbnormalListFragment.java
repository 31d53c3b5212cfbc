/*
 * Shows a paged, searchable list of week records fetched with addFlag=1 from the mental-health
 * service, and opens a detail screen or an upload sheet for an item. Filter conditions, the term
 * id and the token live in a MentalViewModel scoped to the host activity. Launch arguments seed
 * the faculty and class conditions. refreshData runs on resume, search, Enter, chip removal,
 * filter action, pull-to-refresh and load-more. It builds a GET from the keyword, the page and the
 * set conditions, keeps only rows whose name contains the keyword, then replaces or appends the
 * adapter data. dealWithLoading closes every request by hiding the keyboard and loader and
 * toggling the no-data view.
 */
package com.brivavia.wisdom.ui.activity.student.mental.week;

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
import com.brivavia.wisdom.ui.activity.student.mental.adapter.SelectOptionListAdapter;
import com.brivavia.wisdom.ui.activity.student.mental.adapter.WeekAddAbnormalListAdapter;
import com.brivavia.wisdom.ui.activity.student.mental.model.WeekUploadListModel;
import com.brivavia.wisdom.ui.activity.student.mental.sheet.SearchAbnormalBottomSheetFragment;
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
import java.util.List;

import okhttp3.Call;

public class WeekAddAbnormalListFragment extends Fragment {

    // 页码
    private int page = 1;
    private Context context;
    /**
     * Comes from the "type" argument and defaults to "list"; it is handed to the item adapter
     * through setType.
     */
    private String type;
    private String mId;
    private String facultyId, facultyName, classId, className;
    // 适配器
    private WeekAddAbnormalListAdapter mAdapter;
    private SelectOptionListAdapter mSearchAdapter;
    /**
     * Obtained from the activity, so its conditions and LiveData are shared with anything else
     * that requests MentalViewModel from the same activity.
     */
    private MentalViewModel viewModel;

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
    @BindView(R.id.btnAction1)
    Button btnAction1;
    @BindView(R.id.btnAction2)
    Button btnAction2;
    @BindView(R.id.llBottomAction)
    LinearLayout llBottomAction;

    /**
     * The keys used here must match those read in onCreate and initConstants. A null id is stored
     * as null, and getString(key, "") later turns it into "", so that condition is not seeded.
     */
    public static WeekAddAbnormalListFragment getNewInstance(String type, String facultyId, String facultyName, String classId, String className) {
        WeekAddAbnormalListFragment fragment = new WeekAddAbnormalListFragment();
        Bundle args = new Bundle();
        args.putString("type", type);
        args.putString("academic_id", facultyId);
        args.putString("academic_name", facultyName);
        args.putString("class_id", classId);
        args.putString("class_name", className);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            type = getArguments().getString("type", "list");
            // The view model is looked up only when arguments exist; every later step that touches
            // viewModel relies on this.
            viewModel = new ViewModelProvider(requireActivity()).get(MentalViewModel.class);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list_card_search, container, false);
        // Fills the @BindView fields and attaches the click handlers for onClick; it must happen
        // before initViews touches any of these views.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initConstants has to run first, because initViews uses facultyId and classId to seed the
        // shared conditions.
        initConstants();
        initViews();
    }

    private void initConstants() {
        context = getActivity();
        mId = getActivity().getSharedPreferences("info", Context.MODE_PRIVATE).getString("id", "");
        facultyId = getArguments().getString("academic_id", "");
        classId = getArguments().getString("class_id", "");
        className = getArguments().getString("class_name", "");
        facultyName = getArguments().getString("academic_name", "");
    }

    private void initViews() {
        lin.setVisibility(View.VISIBLE);
        etSearch.setHint("输入姓名或学号搜索");
        filterRecyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        filterRecyclerView.setAdapter(mSearchAdapter = new SelectOptionListAdapter());
        // Removing a chip deletes that condition type from the view model, redraws the chips from
        // the remaining conditions, and reloads from page 1.
        mSearchAdapter.setOnDeleteItemClickListener(new RecyclerViewHolder.OnItemClickListener<SearchCondition>() {
            @Override
            public void onItemClick(View itemView, SearchCondition info, int position) {
                viewModel.deleteSearchCondition(info.getType());
                mSearchAdapter.setInfoList(viewModel.getSearchResult());
                refreshData(false);
            }
        });
        mSearchAdapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<SearchCondition>() {
            @Override
            public void onItemClick(View itemView, SearchCondition info, int position) {
                if (ToolUtils.isFastClickAction(itemView)) {
                    SearchAbnormalBottomSheetFragment.getNewInstance(getString(R.string.base_filter), getString(R.string.dialog_negative), getString(R.string.base_reset)).show(getParentFragmentManager(), "");
                }
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(mAdapter = new WeekAddAbnormalListAdapter(context));
        // Pull-to-refresh clears the keyword before reloading, so it always shows the unfiltered
        // first page. Load-more moves to the next page and appends; for example, page 2 becomes 3,
        // and if that request fails, onError sets it back to 2.
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                etSearch.setText("");
                refreshData(false);
            }

            @Override
            public void onLoadMore() {
                page++;
                refreshData(true);
            }
        });

        recyclerView.setPadding(0, 0, 0, 0);

        mAdapter.setType(type);
        // Opens the detail screen with the record id, the student number as personId, and the term
        // id currently held in the view model.
        mAdapter.setOnItemClickListener((view, model, position) -> {
            if (ToolUtils.isFastClickAction(view.getId())) {
                context.startActivity(new Intent(context, MentalBaseFunctionActivity.class)
                        .putExtra("title", context.getString(R.string.mental_health_week_check_detail))
                        .putExtra("type", "INTENT_VALUE_WEEK_DETAIL")
                        .putExtra("personId", model.getStudentNumber())
                        .putExtra("TERM_ID", viewModel.getTermId())
                        .putExtra("id", model.getId()));
            }
        });

        mAdapter.setOnItemActionClickListener((view, model, position) -> {
            if (ToolUtils.isFastClickAction(view.getId())) {
                // The record id is stored in the shared view model before the upload sheet opens,
                // rather than being passed to the sheet's factory.
                viewModel.setIds(model.getId());
                UploadInfoBottomSheetFragment.getNewInstance(getString(R.string.mental_health_upload), getString(R.string.dialog_negative), getString(R.string.dialog_positive), "week").show(getParentFragmentManager(), "");
            }
        });

        etSearch.setHint("请输入姓名关键字搜索");
        etSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down half of Enter reloads, so one press triggers one request.
                // Returning false still lets the EditText handle the key.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    // 点击搜索
                    if (keyCode == KeyEvent.KEYCODE_ENTER) {
                        refreshData(false);
                    }
                }
                return false;
            }
        });

        // When the filter sheet signals "action", the term condition's id becomes the term id and
        // the chips are redrawn before reloading. If the term condition has no value, the
        // exception is caught and printed, and no reload happens.
        viewModel.getSearchAction().observe(getViewLifecycleOwner(), action -> {
            if ("action".equals(action)) {
                try {
                    viewModel.setTermId(viewModel.getTermCondition().getValue().getId());
                    mSearchAdapter.setInfoList(viewModel.getSearchResult());
                    refreshData(false);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });

        viewModel.getMultiSelectAction().observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String action) {
                // Multi-select mode switches the adapter to "select" and shows the bottom bar with
                // cancel and upload labels; btnAction1 reverses this in onClick.
                if ("action".equals(action)) {
                    mAdapter.setSelectType("select");
                    llBottomAction.setVisibility(View.VISIBLE);
                    btnAction1.setText(R.string.cancel);
                    btnAction2.setText(R.string.mental_health_upload);
                }
            }
        });

        // Non-empty launch ids overwrite the shared major and class conditions, so the chips and
        // the first request already include them.
        if (!EmptyUtil.isNullOrEmpty(facultyId)) {
            viewModel.getMajorCondition().setValue(new SearchCondition(facultyId, facultyName, "major"));
        }
        if (!EmptyUtil.isNullOrEmpty(classId)) {
            viewModel.getClassCondition().setValue(new SearchCondition(classId, className, "class"));
        }
        mSearchAdapter.setInfoList(viewModel.getSearchResult());
    }

    private void refreshData(boolean isLoadMore) {
        String url = ApiService.getMentalHealthUrl("data_analysis/week_add_class_help_student");
        KLog.d(url);
        // A non-load-more request always restarts at page 1, even when called directly from a
        // search.
        if (!isLoadMore) {
            page = 1;
        }

        // The raw keyword, the page and the fixed addFlag go out on every request, with the view
        // model's token sent as the X-Access-Token header.
        GetBuilder builder = OkHttpUtils.get().addParams("keyWord", etSearch.getText().toString()).addParams("pageNo", String.valueOf(page))
                .addParams("addFlag", "1").addHeader("X-Access-Token", viewModel.getToken()).url(url);

        // semesterId is always added; faculty, class, week and grade are added only when the
        // matching condition holds a value.
        builder.addParams("semesterId", viewModel.getTermId());
        if (!EmptyUtil.isNullOrEmpty(viewModel.getMajorCondition().getValue())) {
            builder.addParams("facultyId", viewModel.getMajorCondition().getValue().getId());
        }
        if (!EmptyUtil.isNullOrEmpty(viewModel.getClassCondition().getValue())) {
            builder.addParams("classId", viewModel.getClassCondition().getValue().getId());
        }
        if (!EmptyUtil.isNullOrEmpty(viewModel.getSelectWeekCallback().getValue())) {
            builder.addParams("weekId", viewModel.getSelectWeekCallback().getValue().getId());
        }
        if (!EmptyUtil.isNullOrEmpty(viewModel.getGradeCondition().getValue())) {
            builder.addParams("grade", viewModel.getGradeCondition().getValue().getId());
        }

        builder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Rolls back the load-more increment so the failed page is requested again next
                // time.
                if (isLoadMore) {
                    page--;
                }
                ToastUtils.show(R.string.base_server);
                dealWithLoading();
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    KLog.json("-------->", response);
                    JBaseResponse<BasePageModel<WeekUploadListModel>> result = GsonUtils.fromJson(response,
                            new TypeToken<JBaseResponse<BasePageModel<WeekUploadListModel>>>() {
                            }.getType());
                    // Rows without a name, or whose name lacks the keyword, are dropped. For
                    // example, the keyword "ab" keeps "xaby" and drops "xyz"; an empty keyword
                    // keeps every named row, since contains("") is true.
                    if (result.getSuccess() && !EmptyUtil.isNullOrEmpty(result.getResult().getRecordsX())) {
                        List<WeekUploadListModel> list = new ArrayList<>();
                        for (WeekUploadListModel model : result.getResult().getRecordsX()) {
                            if (!EmptyUtil.isNullOrEmpty(model.getRealname()) && model.getRealname().contains(etSearch.getText().toString())) {
                                list.add(model);
                            }
                        }
                        if (isLoadMore) {
                            mAdapter.addInfoList(list);
                        } else {
                            mAdapter.setInfoList(list);
                        }
                    } else {
                        // An unsuccessful or empty page clears the list on a fresh load, but on
                        // load-more it only stops further paging and keeps the rows already shown.
                        if (!isLoadMore) {
                            mAdapter.setInfoList(new ArrayList<>());
                        } else {
                            recyclerView.setNoMore(true);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // A parse failure is treated like a network error for load-more, and like an
                    // empty result for a fresh load.
                    if (isLoadMore) {
                        page--;
                    } else {
                        mAdapter.setInfoList(new ArrayList<>());
                    }
                }
                // Runs after both success and caught failure, so the loader and refresh indicators
                // are always released.
                dealWithLoading();
            }
        });
    }

    private void dealWithLoading() {
        if (getActivity() != null) {
            // The keyboard is hidden only while the fragment is still attached, because
            // requireActivity would throw otherwise.
            if (KeyboardUtils.isSoftInputVisible(requireActivity())) {
                KeyboardUtils.hideSoftInput(requireActivity());
            }
        }
        loadView.setVisibility(View.GONE);
        // The no-data view follows the adapter's current contents, so after a failed load-more it
        // stays hidden if earlier rows remain.
        if (mAdapter.isDataSourceEmpty()) {
            rlNoData.setVisibility(View.VISIBLE);
        } else {
            rlNoData.setVisibility(View.GONE);
        }
        // Both completion calls are made because this method does not know which gesture started
        // the request.
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
    }

    @OnClick({R.id.btnAction1, R.id.btnAction2, R.id.btnSearch, R.id.ivFilter})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnAction2://上传
                break;
            // Leaves multi-select mode by hiding the bottom bar and returning the adapter to
            // "list".
            case R.id.btnAction1://取消
                llBottomAction.setVisibility(View.GONE);
                mAdapter.setSelectType("list");
                break;
            case R.id.ivFilter:
                if (ToolUtils.isFastClickAction(view)) {
                    SearchAbnormalBottomSheetFragment.getNewInstance(getString(R.string.base_filter), getString(R.string.dialog_negative), getString(R.string.base_reset)).show(getParentFragmentManager(), "");
                }
                break;
            // Searches with the current keyword from page 1.
            case R.id.btnSearch:
                refreshData(false);
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads page 1 each time the fragment resumes, including on return from the detail
        // screen.
        refreshData(false);
    }
}
