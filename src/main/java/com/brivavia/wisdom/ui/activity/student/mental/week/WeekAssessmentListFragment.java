/*
 * Shows a paged list of week-check records fetched from the server and filtered by search text and
 * by the term, faculty, class and week conditions held in the activity-scoped MentalViewModel.
 * Resume, pull-to-refresh, load-more, the Enter key, the search button, removing a filter chip and
 * the view model's search signal all reload through refreshData. Each finished request ends in
 * dealWithLoading, which settles the spinners and the empty view. The field page is shared by
 * these triggers and goes back to 1 for every load that does not append. A row action asks for
 * confirmation, then submits the record to a workflow endpoint through updateProgress and reloads
 * the list on success.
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
import android.widget.ImageView;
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

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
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
import com.brivavia.wisdom.ui.activity.student.mental.adapter.WeekAssessmentListAdapter;
import com.brivavia.wisdom.ui.activity.student.mental.model.FlowModel;
import com.brivavia.wisdom.ui.activity.student.mental.model.WeekInfoModel;
import com.brivavia.wisdom.ui.activity.student.mental.model.WeekUploadListModel;
import com.brivavia.wisdom.ui.activity.student.mental.sheet.SearchWeekBottomSheetFragment;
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
import okhttp3.MediaType;

public class WeekAssessmentListFragment extends Fragment {

    /**
     * The bound view fields are filled by the binding class when ButterKnife.bind runs in
     * onCreateView. unbind sets them back to null, so they are only usable while the view exists.
     */
    @BindView(R.id.etSearch)
    EditText etSearch;
    /**
     * lin holds the llSearch row, which initViews hides.
     */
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
    @BindView(R.id.ivInnerFilter)
    ImageView ivInnerFilter;
    @BindView(R.id.llBottomAction)
    LinearLayout llBottomAction;
    @BindView(R.id.btnAction1)
    Button btnAction1;
    @BindView(R.id.btnAction2)
    Button btnAction2;
    /**
     * This comes from the activity's ViewModelProvider, so the filter bottom sheet and this list
     * read and write the same conditions.
     */
    private MentalViewModel viewModel;
    private WeekAssessmentListAdapter mAdapter;
    private SelectOptionListAdapter mSearchAdapter;
    private String mId;
    /**
     * This is the 1-based page number sent as pageNo. Load-more raises it by one, and refreshData
     * lowers it again when an appending load fails or is skipped.
     */
    private int page = 1;
    private Context context;
    /**
     * type comes from the arguments, defaulting to "list", and is handed to the row adapter.
     * comeType, when non-empty, is sent as the bpmStatus query parameter.
     */
    private String type;
    private String comeType;

    /**
     * Both values go into the arguments Bundle rather than into fields, so the framework restores
     * them when it recreates the fragment.
     */
    public static WeekAssessmentListFragment getNewInstance(String type, String comeType) {
        WeekAssessmentListFragment fragment = new WeekAssessmentListFragment();
        Bundle args = new Bundle();
        args.putString("type", type);
        args.putString("comeType", comeType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, type and comeType stay null. refreshData then omits bpmStatus, and
        // the adapter receives a null type.
        if (getArguments() != null) {
            type = getArguments().getString("type", "list");
            comeType = getArguments().getString("comeType", "");
        }
        viewModel = new ViewModelProvider(requireActivity()).get(MentalViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list_card_search, container, false);
        // Binding has to happen before onActivityCreated, because initViews uses every bound
        // field.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initConstants runs first because initViews passes context to the layout managers and
        // adapters.
        initConstants();
        initViews();
    }

    private void initConstants() {
        context = getActivity();
        mId = getActivity().getSharedPreferences("info", Context.MODE_PRIVATE).getString("id", "");
    }

    private void initViews() {
        etSearch.setHint("输入姓名或学号搜索");
        lin.setVisibility(View.GONE);
        ivInnerFilter.setVisibility(View.VISIBLE);
        // A horizontal strip shows the active search conditions as chips, with content supplied by
        // viewModel.getSearchResult().
        filterRecyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        filterRecyclerView.setAdapter(mSearchAdapter = new SelectOptionListAdapter());
        mSearchAdapter.setOnDeleteItemClickListener(new RecyclerViewHolder.OnItemClickListener<SearchCondition>() {

            @Override
            public void onItemClick(View view, SearchCondition item, int position) {
                // The condition is removed from the view model by its type, the chips are rebuilt
                // from what remains, and page 1 is reloaded with the narrower filter.
                viewModel.deleteSearchCondition(item.getType());
                mSearchAdapter.setInfoList(viewModel.getSearchResult());
                refreshData(false);
            }
        });
        mSearchAdapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<SearchCondition>() {
            @Override
            public void onItemClick(View view, SearchCondition item, int position) {
                // Tapping a chip opens the same filter sheet as the filter icons, guarded against
                // rapid repeat taps.
                if (ToolUtils.isFastClickAction(view)) {
                    SearchWeekBottomSheetFragment.getNewInstance("筛选", getString(R.string.dialog_negative), getString(R.string.base_reset))
                            .show(getParentFragmentManager(), "");
                }
            }
        });
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(mLinearLayoutManager);
        recyclerView.setAdapter(mAdapter = new WeekAssessmentListAdapter(context));
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // A pull-to-refresh also clears the keyword, so the reloaded first page is
                // filtered only by the view model's conditions.
                page = 1;
                etSearch.setText("");
                refreshData(false);
            }

            @Override
            public void onLoadMore() {
                // The page is advanced before the request and rolled back when the request fails.
                page++;
                refreshData(true);
            }
        });
        recyclerView.setPadding(0, 0, 0, 0);
        mAdapter.setType(type);
        // Opening a row starts the detail screen and passes it the current term id and the row's
        // id.
        mAdapter.setOnItemClickListener((view, model, position) -> {
            if (ToolUtils.isFastClickAction(view.getId())) {
                context.startActivity(new Intent(context, MentalBaseFunctionActivity.class)
                        .putExtra("title", context.getString(R.string.mental_health_week_check_detail))
                        .putExtra("type", "INTENT_VALUE_WEEK_NO_ADD_DETAIL")
                        .putExtra("TERM_ID", viewModel.getTermId())
                        .putExtra("id", model.getId())
                );
            }
        });
        // The confirmation dialog calls updateProgress only from its positive button. Cancelling
        // does nothing.
        mAdapter.setOnItemActionClickListener((view, item, position) -> {
            if (ToolUtils.isFastClickAction(view.getId())) {
                new MaterialDialog.Builder(context)
                        .title("您确定要上报吗？")
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(MaterialDialog dialog, DialogAction which) {
                                updateProgress(item.getId());
                            }
                        })
                        .positiveText(R.string.dialog_positive)
                        .negativeText(R.string.dialog_negative).build().show();
            }
        });

        etSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // 获得键盘中的确定键
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
                    refreshData(false);
                }
                return false;
            }
        });

        // The observer is tied to the view's lifecycle. The "action" value is consumed and reset
        // to "", so LiveData's replay of the latest value to a new observer does not fire the
        // search again.
        viewModel.getSearchAction().observe(getViewLifecycleOwner(), s -> {
            if ("action".equals(s)) {
                mSearchAdapter.setInfoList(viewModel.getSearchResult());
                refreshData(false);
                viewModel.getSearchAction().setValue("");
            }
        });
        // The "action" signal switches the rows into selection mode and shows the bottom bar,
        // labelling its buttons cancel and upload.
        viewModel.getMultiSelectAction().observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String s) {
                if ("action".equals(s)) {
                    mAdapter.setSelectType("select");
                    llBottomAction.setVisibility(View.VISIBLE);
                    btnAction1.setText(R.string.cancel);
                    btnAction2.setText(R.string.mental_health_upload);
                }
            }
        });
    }

    /**
     * refreshData builds a GET request from the search box, the page number and whichever
     * view-model conditions are set, then replaces or appends adapter rows. loadMore=false always
     * requests page 1.
     */
    private void refreshData(boolean loadMore) {
        String url = ApiService.getMentalHealthUrl("m/week_classteacher_list");
        KLog.d(url);
        if (!loadMore) {
            page = 1;
        }
        // Without a selected term, no request is made; a pull or load-more spinner is stopped.
        if (EmptyUtil.isNullOrEmpty(viewModel.getTermCondition().getValue())) {
            // A skipped load-more undoes the increment done in onLoadMore. For example, page goes
            // 1 to 2 and back to 1.
            if (loadMore) {
                page--;
            }
            recyclerView.refreshComplete();
            recyclerView.loadMoreComplete();
            return;
        }
        // Every request carries the keyword, the page number, a fixed addFlag of "0" and the view
        // model's token as the X-Access-Token header.
        GetBuilder getBuilder = OkHttpUtils.get()
                .addParams("keyWord", etSearch.getText().toString())
                .addParams("pageNo", String.valueOf(page))
                .addParams("addFlag", "0")
                .addHeader("X-Access-Token", viewModel.getToken())
                .url(url);
        if (!EmptyUtil.isNullOrEmpty(comeType)) {
            getBuilder.addParams("bpmStatus", comeType);
        }
        // This check always passes at this point, because an empty term already returned above.
        if (!EmptyUtil.isNullOrEmpty(viewModel.getTermCondition().getValue())) {
            getBuilder.addParams("semesterId", viewModel.getTermCondition().getValue().getId());
        }
        // Faculty, class and week are optional, and each one is sent only when its LiveData holds
        // a value.
        if (!EmptyUtil.isNullOrEmpty(viewModel.getMajorCondition().getValue())) {
            getBuilder.addParams("facultyId", viewModel.getMajorCondition().getValue().getId());
        }
        if (!EmptyUtil.isNullOrEmpty(viewModel.getClassCondition().getValue())) {
            getBuilder.addParams("classId", viewModel.getClassCondition().getValue().getId());
        }
        if (!EmptyUtil.isNullOrEmpty(viewModel.getSelectWeekCallback().getValue())) {
            getBuilder.addParams("weekId", viewModel.getSelectWeekCallback().getValue().getId());
        }
        getBuilder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // On a network failure, a load-more request rolls page back, while a fresh load
                // keeps the rows already shown.
                ToastUtils.show(R.string.base_server);
                if (loadMore) {
                    page--;
                }
                dealWithLoading();
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    KLog.json("-------->", response);
                    JBaseResponse result = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<BasePageModel<WeekUploadListModel>>>() {
                    }.getType());
                    // Rows are applied only when the call succeeded and returned a non-empty
                    // records list. Appending adds them after the existing rows. Replacing scrolls
                    // to the top first so the new page 1 is seen from its start.
                    if (result.getSuccess() && !EmptyUtil.isNullOrEmpty(((BasePageModel<WeekUploadListModel>) result.getResult()).getRecordsX())) {
                        if (loadMore) {
                            mAdapter.addInfoList(((BasePageModel<WeekUploadListModel>) result.getResult()).getRecordsX());
                        } else {
                            recyclerView.scrollToPosition(0);
                            mAdapter.setInfoList(((BasePageModel<WeekUploadListModel>) result.getResult()).getRecordsX());
                        }
                    } else {
                        // A failed or empty fresh load clears the list so the no-data view
                        // appears. An empty load-more marks the end of the list but leaves page at
                        // its advanced value.
                        if (!loadMore) {
                            mAdapter.setInfoList(new ArrayList<WeekUploadListModel>());
                        } else {
                            recyclerView.setNoMore(true);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (loadMore) {
                        page--;
                    } else {
                        mAdapter.setInfoList(new ArrayList<WeekUploadListModel>());
                    }
                }
                dealWithLoading();
            }
        });
    }

    /**
     * This runs after every completed request. It hides the soft keyboard, if shown, and the
     * initial loading view, and it shows rlNoData only when the adapter holds no rows.
     */
    private void dealWithLoading() {
        // getActivity() is checked first because the callback can arrive after the fragment has
        // left its activity, and requireActivity() would then throw.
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

    @OnClick({R.id.btnSearch, R.id.ivInnerFilter, R.id.ivFilter, R.id.btnAction1, R.id.btnAction2})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnSearch: {
                refreshData(false);
                break;
            }
            case R.id.ivFilter:
            case R.id.ivInnerFilter:
                SearchWeekBottomSheetFragment.getNewInstance("筛选", getString(R.string.dialog_negative), getString(R.string.base_reset))
                        .show(getParentFragmentManager(), "");
                break;
            case R.id.btnAction1:
                // btnAction1 leaves selection mode by hiding the bottom bar and switching the rows
                // back to "list".
                llBottomAction.setVisibility(View.GONE);
                mAdapter.setSelectType("list");
                break;
            default:
                break;
        }
    }

    /**
     * updateProgress posts a FlowModel as JSON to start the workflow for the single record id. The
     * progress dialog opened here is closed on the error path, on the response path and on a parse
     * failure alike.
     */
    private void updateProgress(String id) {
        String url = ApiService.getMentalHealthUrl("extbpm/process/batch_start_mutil_process");
        KLog.d(url);
        FlowModel model = new FlowModel();
        model.setIds(id);
        model.setFlowCode("dev_psychology_assessment_002");
        model.setFormUrl("/psychology/assessment/week/AddWeekAssessmentForm.vue");
        ToolUtils.showProgressDialog(getActivity(), getString(R.string.dialog_uploading_please_wait));
        KLog.json(GsonUtils.toJson(model));
        OkHttpUtils.postString().url(url)
                .content(GsonUtils.toJson(model))
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .addHeader("X-Access-Token", viewModel.getToken())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.show(R.string.base_server);
                        ToolUtils.cancelProgressDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            KLog.json("-------->", response);
                            JBaseResponse result = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<String>>() {
                            }.getType());
                            ToolUtils.cancelProgressDialog();
                            // The server's message is shown whether or not the call succeeded.
                            // Only a successful call reloads page 1 to show the record's new
                            // state.
                            ToastUtils.show(result.getMessage());
                            if (result.getSuccess()) {
                                refreshData(false);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToolUtils.cancelProgressDialog();
                        }
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume refreshes the list after returning from the detail screen.
        // This is also the first load after the view is built.
        refreshData(false);
    }
}
