/*
 * Fetches aggregate counts and ratios for graduating students from one GET endpoint and shows them
 * as three three-column tile grids plus a list of per-department records. onViewCreated runs three
 * steps in order: it configures the activity-scoped StudentInfoViewModel, wires the adapters and
 * click listeners, then makes the first request. refreshData sends the graduate-year condition
 * held in that view model and, on success, stores the parsed HandoverOverallModel and calls
 * setView to fill all four adapters. Tapping a tile or a row opens CountBaseFunctionActivity with
 * extras describing a filter, always including the view model's graduate year. Removing a filter
 * chip, or the view model's search action emitting "action", triggers another request.
 */
package com.brivavia.wisdom.ui.activity.count.handover;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bin.david.form.core.SmartTable;
import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.JBaseResponse;
import com.brivavia.wisdom.bean.info.SearchCondition;
import com.brivavia.wisdom.bean.model.CommonItemModel;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.activity.count.CountBaseFunctionActivity;
import com.brivavia.wisdom.ui.activity.count.adapter.AcademicHandoverListAdapter;
import com.brivavia.wisdom.ui.activity.count.adapter.CountNumberListAdapter;
import com.brivavia.wisdom.ui.activity.count.model.HandoverOverallModel;
import com.brivavia.wisdom.ui.activity.count.model.NumberCountModel;
import com.brivavia.wisdom.ui.activity.count.sheet.SearchStudentInfoBottomSheetFragment;
import com.brivavia.wisdom.ui.activity.count.studentInfo.StudentInfoViewModel;
import com.brivavia.wisdom.ui.activity.student.mental.adapter.SelectOptionListAdapter;
import com.brivavia.wisdom.utils.DividerItemDecoration;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.utils.ToolUtils;
import com.socks.library.KLog;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import okhttp3.Call;

/**
 * Arguments are never read, so every instance behaves the same; filter state comes from the view
 * model shared with the host activity.
 */
public class HandoverOverallFragment extends Fragment {
    @BindView(R.id.filterRecyclerView)
    RecyclerView filterRecyclerView;
    @BindView(R.id.topRecyclerView)
    RecyclerView topRecyclerView;
    @BindView(R.id.top2RecyclerView)
    RecyclerView top2RecyclerView;
    @BindView(R.id.top3RecyclerView)
    RecyclerView top3RecyclerView;
    @BindView(R.id.bottomRecyclerView)
    RecyclerView bottomRecyclerView;
    @BindView(R.id.rlTopSelect)
    RelativeLayout rlTopSelect;
    @BindView(R.id.tvTermSelect)
    TextView tvTermSelect;
    @BindView(R.id.ivFilter)
    ImageView ivFilter;

    /**
     * Adapter for the first grid, whose tile order is fixed by setView and matched by position in
     * its click listener.
     */
    private CountNumberListAdapter mNumberAdapter;
    private CountNumberListAdapter mNumberAdapter2;
    /**
     * Adapter for the per-matter grid built by getNumberCount; each of its tiles carries the
     * matter id as its side id.
     */
    private CountNumberListAdapter mNumberAdapter3;
    private AcademicHandoverListAdapter academicCountListAdapter;

    private SharedPreferences preferences;
    private Context context;

    private SmartTable<String> table;
    /**
     * Sent as pageNo; refreshData resets it to 1 whenever keepPage is false, which is every call
     * made in this class.
     */
    private int page = 1;
    private String currentYear;
    private List<CommonItemModel> semesterModelList;
    private List<String> semesterList = new ArrayList<>();
    private String semesterId;

    private SelectOptionListAdapter mSearchAdapter;

    /**
     * Holds the last successful result; a failed or empty later response leaves it and the views
     * unchanged.
     */
    private HandoverOverallModel overallModel;

    private StudentInfoViewModel viewModel;

    /**
     * Lets the very first load skip the progress dialog; refreshData clears it before the request
     * is sent.
     */
    private boolean isFirst = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_register_overall_count, container, false);
        ButterKnife.bind(this, v);
        // The table is looked up by id rather than through an annotation, so it is set only after
        // inflation and binding.
        table = v.findViewById(R.id.table);
        return v;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The order matters: initViews needs context and viewModel from initConstants, and
        // refreshData relies on currentYear and the year condition that initViews sets at its end.
        initConstants();
        initViews();
        refreshData(false);
    }

    private void initConstants() {
        // The host activity serves as the context for the preferences, the adapters, the dialogs
        // and every startActivity call below.
        context = getActivity();
        preferences = context.getSharedPreferences("info", Context.MODE_PRIVATE);
        // Scoping to the activity means the same view model instance is returned to every caller
        // in that activity, so the flags set next stay on it for any later reader.
        viewModel = new ViewModelProvider(requireActivity()).get(StudentInfoViewModel.class);
        viewModel.isShowGrade = false;
        viewModel.isShowAcademic = false;
        viewModel.isShowMajor = false;
        viewModel.isShowClass = false;
        viewModel.isShowStart = true;
        viewModel.isShowEnd = true;
    }

    private void initViews() {
        ivFilter.setVisibility(View.GONE);
        rlTopSelect.setVisibility(View.GONE);
        tvTermSelect.setText("\u5168\u90e8\u5b66\u671f");

        filterRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        filterRecyclerView.setAdapter(mSearchAdapter = new SelectOptionListAdapter());
        mSearchAdapter.addSearchStatus("start");
        // Deleting a chip removes the view model's condition of that type, reloads the chips from
        // the view model's current result and refetches from page 1.
        mSearchAdapter.setOnDeleteItemClickListener(new RecyclerViewHolder.OnItemClickListener<SearchCondition>() {
            @Override
            public void onItemClick(View itemView, SearchCondition item, int position) {
                viewModel.deleteSearchCondition(item.getType());
                mSearchAdapter.setInfoList(viewModel.getSearchResult());
                refreshData(false);
            }
        });
        mSearchAdapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<SearchCondition>() {
            @Override
            public void onItemClick(View itemView, SearchCondition item, int position) {
                // The fast-click check stops a double tap from stacking two bottom sheets.
                if (ToolUtils.isFastClick()) {
                    SearchStudentInfoBottomSheetFragment.getNewInstance("\u7b5b\u9009", getString(R.string.dialog_negative), getString(R.string.base_reset))
                            .show(getParentFragmentManager(), "");
                }
            }
        });


        topRecyclerView.setPadding(0, 15, 0, 0);
        topRecyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        topRecyclerView.addItemDecoration(new DividerItemDecoration(context, 1, null));
        topRecyclerView.addItemDecoration(new DividerItemDecoration(context, 0, null));
        topRecyclerView.setAdapter(mNumberAdapter = new CountNumberListAdapter(context));
        mNumberAdapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<NumberCountModel>() {
            @Override
            public void onItemClick(View itemView, NumberCountModel item, int position) {
                // Any exception while reading the year condition or starting the activity is
                // printed and the tap is dropped, with no message to the user.
                try {
                    if (ToolUtils.isFastClickAction(itemView)) {
                        // Positions follow the list built in setView: 0 is the total tile with no
                        // completion filter, 1 sends completeHandover=1 and 2 sends
                        // completeHandover=0. For example, tapping position 2 starts the list with
                        // SEARCH_KEYWORD1 "completeHandover", SEARCH_VALUE1 "0" and SEARCH_VALUE3
                        // set to the chosen year id.
                        switch (position) {
                            case 0:
                                context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                        .putExtra("title", getString(R.string.graduate_student_list_count))
                                        .putExtra("DIALOG_CONTENT_TITLE", item.getTitle())
                                        .putExtra("type", "INTENT_VALUE_HANDOVER_STUDENT_LIST_INFO")
                                        .putExtra("SEARCH_KEYWORD3", "")
                                        .putExtra("SEARCH_VALUE3", viewModel.getGraduateYearCondition().getValue().getId()));
                                break;
                            case 1:
                                context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                        .putExtra("title", getString(R.string.graduate_student_list_count))
                                        .putExtra("DIALOG_CONTENT_TITLE", item.getTitle())
                                        .putExtra("type", "INTENT_VALUE_HANDOVER_STUDENT_LIST_INFO")
                                        .putExtra("SEARCH_KEYWORD1", "completeHandover")
                                        .putExtra("SEARCH_VALUE1", "1")
                                        .putExtra("SEARCH_KEYWORD3", "")
                                        .putExtra("SEARCH_VALUE3", viewModel.getGraduateYearCondition().getValue().getId()));
                                break;
                            case 2:
                                context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                        .putExtra("title", getString(R.string.graduate_student_list_count))
                                        .putExtra("DIALOG_CONTENT_TITLE", item.getTitle())
                                        .putExtra("type", "INTENT_VALUE_HANDOVER_STUDENT_LIST_INFO")
                                        .putExtra("SEARCH_KEYWORD1", "completeHandover")
                                        .putExtra("SEARCH_VALUE1", "0")
                                        .putExtra("SEARCH_KEYWORD3", "")
                                        .putExtra("SEARCH_VALUE3", viewModel.getGraduateYearCondition().getValue().getId()));
                                break;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        top2RecyclerView.setPadding(0, 15, 0, 0);
        top2RecyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        top2RecyclerView.addItemDecoration(new DividerItemDecoration(context, 1, null));
        top2RecyclerView.addItemDecoration(new DividerItemDecoration(context, 0, null));
        top2RecyclerView.setAdapter(mNumberAdapter2 = new CountNumberListAdapter(context));
        mNumberAdapter2.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<NumberCountModel>() {
            @Override
            public void onItemClick(View itemView, NumberCountModel item, int position) {
                try {
                    if (ToolUtils.isFastClickAction(itemView)) {
                        // This grid's tiles are the completed count and the issued and not-issued
                        // tiles, so position 0 repeats the completed filter and positions 1 and 2
                        // add state=1 or state=0 on top of completeHandover=1.
                        switch (position) {
                            case 0:
                                context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                        .putExtra("title", getString(R.string.graduate_student_list_count))
                                        .putExtra("DIALOG_CONTENT_TITLE", item.getTitle())
                                        .putExtra("type", "INTENT_VALUE_HANDOVER_STUDENT_LIST_INFO")
                                        .putExtra("SEARCH_KEYWORD1", "completeHandover")
                                        .putExtra("SEARCH_VALUE1", "1")
                                        .putExtra("SEARCH_KEYWORD3", "")
                                        .putExtra("SEARCH_VALUE3", viewModel.getGraduateYearCondition().getValue().getId()));
                                break;
                            case 1:
                                context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                        .putExtra("title", getString(R.string.graduate_student_list_count))
                                        .putExtra("DIALOG_CONTENT_TITLE", item.getTitle())
                                        .putExtra("type", "INTENT_VALUE_HANDOVER_STUDENT_LIST_INFO")
                                        .putExtra("SEARCH_KEYWORD1", "completeHandover")
                                        .putExtra("SEARCH_VALUE1", "1")
                                        .putExtra("SEARCH_KEYWORD2", "state")
                                        .putExtra("SEARCH_VALUE2", "1")
                                        .putExtra("SEARCH_KEYWORD3", "")
                                        .putExtra("SEARCH_VALUE3", viewModel.getGraduateYearCondition().getValue().getId()));
                                break;
                            case 2:
                                context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                        .putExtra("title", getString(R.string.graduate_student_list_count))
                                        .putExtra("DIALOG_CONTENT_TITLE", item.getTitle())
                                        .putExtra("type", "INTENT_VALUE_HANDOVER_STUDENT_LIST_INFO")
                                        .putExtra("SEARCH_KEYWORD1", "completeHandover")
                                        .putExtra("SEARCH_VALUE1", "1")
                                        .putExtra("SEARCH_KEYWORD2", "state")
                                        .putExtra("SEARCH_VALUE2", "0")
                                        .putExtra("SEARCH_KEYWORD3", "")
                                        .putExtra("SEARCH_VALUE3", viewModel.getGraduateYearCondition().getValue().getId()));
                                break;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        top3RecyclerView.setPadding(0, 15, 0, 0);
        top3RecyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        top3RecyclerView.addItemDecoration(new DividerItemDecoration(context, 1, null));
        top3RecyclerView.addItemDecoration(new DividerItemDecoration(context, 0, null));
        top3RecyclerView.setAdapter(mNumberAdapter3 = new CountNumberListAdapter(context));
        mNumberAdapter3.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<NumberCountModel>() {
            @Override
            public void onItemClick(View itemView, NumberCountModel item, int position) {
                try {
                    if (ToolUtils.isFastClickAction(itemView)) {
                        // Only the first seven tiles open a list; a tap on position 7 or later
                        // does nothing. Each list is limited to students not yet complete on that
                        // tile's matter, found by the side id that getNumberCount stored.
                        if (7 > position) {
                            context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                    .putExtra("title", getString(R.string.graduate_student_list_count))
                                    .putExtra("DIALOG_CONTENT_TITLE", item.getTitle())
                                    .putExtra("type", "INTENT_VALUE_HANDOVER_STUDENT_LIST_INFO")
                                    .putExtra("SEARCH_KEYWORD1", "completeHandover")
                                    .putExtra("SEARCH_VALUE1", "0")
                                    .putExtra("SEARCH_KEYWORD2", "handoverMatterId")
                                    .putExtra("SEARCH_VALUE2", item.getSideId())
                                    .putExtra("SEARCH_KEYWORD3", "")
                                    .putExtra("SEARCH_VALUE3", viewModel.getGraduateYearCondition().getValue().getId()));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        bottomRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        bottomRecyclerView.setAdapter(academicCountListAdapter = new AcademicHandoverListAdapter(context));
        bottomRecyclerView.setPadding(0, 15, 0, 0);
        // A row tap opens a department-level view keyed by the record's id and name rather than a
        // student list.
        academicCountListAdapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<HandoverOverallModel.Record>() {
            @Override
            public void onItemClick(View itemView, HandoverOverallModel.Record item, int position) {
                if (ToolUtils.isFastClickAction(itemView)) {
                    context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                            .putExtra("title", "\u7cfb\u90e8\u79bb\u6821\u4ea4\u63a5\u7edf\u8ba1")
                            .putExtra("type", "INTENT_VALUE_ACADEMIC_HANDOVER_INFO")
                            .putExtra("academic_id", item.getId())
                            .putExtra("academic_name", item.getName())
                            .putExtra("SEARCH_KEYWORD3", "")
                            .putExtra("SEARCH_VALUE3", viewModel.getGraduateYearCondition().getValue().getId()));
                }
            }
        });

        // The chips are filled once from the view model before observing, so conditions that
        // already exist show up without waiting for an emission.
        mSearchAdapter.setInfoList(viewModel.getSearchResult());
        // The observer is bound to the view lifecycle, so it stops when the view is destroyed;
        // only the exact value "action" refreshes, and any other value is ignored.
        viewModel.getSearchAction().observe(getViewLifecycleOwner(), action -> {
            if ("action".equals(action)) {
                mSearchAdapter.setInfoList(viewModel.getSearchResult());
                refreshData(false);

            }
        });

        // The default year comes from the device clock and is written only when the view model has
        // no year condition yet, so a year already set in this activity is kept. For example, in
        // 2024 the condition gets id "2024", a title of "2024" plus a fixed suffix, and type
        // "graduateYear".
        currentYear = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
        if (EmptyUtil.isNullOrEmpty(viewModel.getGraduateYearCondition().getValue())) {
            viewModel.getGraduateYearCondition().setValue(new SearchCondition(currentYear, currentYear + "\u5e74", "graduateYear"));
        }
    }

    /**
     * Builds and sends the stats request; the response is handled asynchronously in the callback,
     * which is the only place the views get new data.
     */
    private void refreshData(boolean keepPage) {
        String url = ApiService.getGraduateUrl("graduation-certificate/fac-class-stats");
        KLog.d(url);
        // Passing true would keep the current page number, but every caller here passes false.
        if (!keepPage) {
            page = 1;
        }
        // The first call, made from onViewCreated, shows no dialog; every later call shows one
        // until a callback cancels it.
        if (!isFirst) {
            ToolUtils.showProgressDialog(context, getString(R.string.refresh_loading));
        }
        isFirst = false;

        // One request with pageSize 120, ordered by createTime descending, brings back all the
        // records the list shows; no further page is ever requested.
        GetBuilder getBuilder = OkHttpUtils.get()
                .addParams("pageNo", String.valueOf(page))
                .addParams("pageSize", "120")
                .addParams("column", "createTime")
                .addParams("order", "desc")
                .addHeader("X-Access-Token", JUtils.getToken(requireContext()))
                .url(url);

        // The view model's year is normally present because initViews sets it, and currentYear
        // covers the case where it has since been emptied.
        if (!EmptyUtil.isNullOrEmpty(viewModel.getGraduateYearCondition().getValue())) {
            getBuilder.addParams("graduateYear", viewModel.getGraduateYearCondition().getValue().getId());
        } else {
            getBuilder.addParams("graduateYear", currentYear);
        }

        getBuilder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A network failure only shows a toast, so the previous figures remain visible.
                ToastUtils.show(R.string.base_server);
                if (!isFirst) {
                    ToolUtils.cancelProgressDialog();
                }
            }

            @Override
            public void onResponse(String response, int id) {
                // A parse failure, or a null response object, reaches the catch and shows the same
                // toast as a server-side failure.
                try {
                    if (!isFirst) {
                        ToolUtils.cancelProgressDialog();
                    }
                    KLog.json("-------->", response);
                    // The TypeToken keeps the generic argument so Gson builds a
                    // HandoverOverallModel inside the response wrapper instead of a plain map.
                    Type type = new TypeToken<JBaseResponse<HandoverOverallModel>>() {
                    }.getType();
                    JBaseResponse<HandoverOverallModel> result = GsonUtils.fromJson(response, type);
                    // The views are updated only on success with a non-empty result. Otherwise the
                    // previous figures stay on screen and a server error toast is shown.
                    if (result.getSuccess() && !EmptyUtil.isNullOrEmpty(result.getResult())) {
                        overallModel = result.getResult();
                        setView();
                    } else {
                        ToastUtils.show(R.string.base_server);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.show(R.string.base_server);
                }

            }
        });
    }

    private void setView() {
        // The guard protects against a model that was cleared; refreshData only calls this after
        // storing a non-empty result.
        if (!EmptyUtil.isNullOrEmpty(overallModel)) {
            // The first three tiles are the total, then the completed and not-completed counts,
            // each with its ratio; the click listener depends on this order.
            NumberCountModel model1 = new NumberCountModel("\u9884\u8ba1\u6bd5\u4e1a\u751f", overallModel.getGraduateNum(), overallModel.getGraduateNum(), false, R.color.item_blue);
            NumberCountModel model2 = new NumberCountModel(false, true, "\u5df2\u5b8c\u6210\u79bb\u6821\u4ea4\u63a5", "\u5360\u6bd4", overallModel.getHasCompleteHandoverNum(), overallModel.getHasCompleteHandoverRatio(), R.color.black);
            NumberCountModel model3 = new NumberCountModel(false, true, "\u672a\u5b8c\u6210\u79bb\u6821\u4ea4\u63a5", "\u5360\u6bd4", overallModel.getNotCompleteHandoverNum(), overallModel.getNotCompleteHandoverRatio(), R.color.black);

            // The second grid starts again with the completed count, followed by the issued and
            // not-issued figures and their ratios.
            NumberCountModel model4 = new NumberCountModel("\u5df2\u5b8c\u6210\u79bb\u6821\u4ea4\u63a5", overallModel.getHasCompleteHandoverNum(), overallModel.getHasCompleteHandoverNum(), false, R.color.item_blue);
            NumberCountModel model5 = new NumberCountModel(false, true, "\u5df2\u9881\u53d1\u6bd5\u4e1a\u8bc1", "\u5360\u6bd4", overallModel.getHasIssuedNum(), overallModel.getHasIssuedRatio(), R.color.black);
            NumberCountModel model6 = new NumberCountModel(false, true, "\u672a\u9881\u53d1\u6bd5\u4e1a\u8bc1", "\u5360\u6bd4", overallModel.getNotIssuedNum(), overallModel.getNotIssuedRatio(), R.color.black);

            NumberCountModel model7 = new NumberCountModel("\u672a\u5b8c\u6210\u79bb\u6821\u4ea4\u63a5", overallModel.getNotCompleteHandoverNum(), overallModel.getNotCompleteHandoverNum(), false, R.color.item_blue);
            NumberCountModel model8 = new NumberCountModel("", "", "", "", R.color.black);

            // Arrays.asList gives the adapters fixed-size lists of exactly three tiles, which
            // matches the three cases in each grid's click switch.
            mNumberAdapter.setInfoList(Arrays.asList(model1, model2, model3));
            mNumberAdapter2.setInfoList(Arrays.asList(model4, model5, model6));

            List<NumberCountModel> modelList = new ArrayList<>();
            // The third grid has one tile per matter, so its size follows the server list minus
            // any entries getNumberCount skips.
            modelList.addAll(getNumberCount(overallModel.getGraduateHandoverStatsList()));
            mNumberAdapter3.setInfoList(modelList);
            // Only the first record is flagged expanded, and only when the list is non-empty, so
            // an empty response gives an empty list without an index error.
            if (!EmptyUtil.isNullOrEmpty(overallModel.getRecords())) {
                overallModel.getRecords().get(0).setExpend(true);
            }
            academicCountListAdapter.setInfoList(overallModel.getRecords());

        }
    }

    /**
     * Converts each matter entry into a tile that shows its not-complete count and ratio with a
     * unit suffix, and stores the matter id as the side id for the click listener. Entries whose
     * name equals one fixed literal are dropped, which shifts later positions. For example, three
     * entries with the second one skipped give two tiles, and the third entry's matter id ends up
     * at position 1.
     */
    private List<NumberCountModel> getNumberCount(List<HandoverOverallModel.GraduateHandoverStatsList> dataList) {
        List<NumberCountModel> list = new ArrayList<>();
        // A null list gives an empty grid.
        if (dataList == null) {
            return list;
        }

        for (HandoverOverallModel.GraduateHandoverStatsList data : dataList) {
            if ("\u5b66\u7c4d\u5f52\u6863".equals(data.getHandoverMatterName())) {
                continue;
            }
            NumberCountModel model = new NumberCountModel(false, true,
                    data.getHandoverMatterName(), "\u5360\u6bd4",
                    data.getNotCompleteNum(), data.getNotCompleteRatio(), R.color.black, "\u4eba");
            model.setSideId(data.getHandoverMatterId());
            list.add(model);
        }

        return list;
    }

    @OnClick({R.id.ivFilter, R.id.rlTopSelect})
    public void onClick(View view) {
        // Handles the two header controls; both are hidden in initViews, so these branches only
        // run if another part of the code makes them visible.
        switch (view.getId()) {
            case R.id.ivFilter:
                // Same bottom sheet as the chip tap, guarded per view against repeat taps.
                if (ToolUtils.isFastClickAction(view)) {
                    SearchStudentInfoBottomSheetFragment.getNewInstance("\u7b5b\u9009", getString(R.string.dialog_negative), getString(R.string.base_reset))
                            .show(getParentFragmentManager(), "");
                }
                break;
            case R.id.rlTopSelect:
                // The dialog opens only when semesterList has entries; the selected index is then
                // used to look up semesterModelList, so the two lists must stay in the same order.
                if (ToolUtils.isFastClickAction(view) && !EmptyUtil.isNullOrEmpty(semesterList)) {
                    new MaterialDialog.Builder(requireContext())
                            .title("\u8bf7\u9009\u62e9\u5b66\u671f")
                            .items(semesterList)
                            .itemsCallback(new MaterialDialog.ListCallback() {
                                @Override
                                public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                                    try {
                                        // If the two lists differ in length, the lookup throws,
                                        // the catch prints the error, and the label and semesterId
                                        // stay unchanged.
                                        CommonItemModel model = semesterModelList.get(position);
                                        tvTermSelect.setText(model.getTitle());
                                        semesterId = model.getValue();
                                        refreshData(false);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            })
                            .negativeText(R.string.dialog_negative)
                            .build().show();
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Factory method that attaches an empty argument bundle; nothing in this class reads it.
     */
    public static HandoverOverallFragment getNewInstance() {
        Bundle bundle = new Bundle();
        HandoverOverallFragment fragment = new HandoverOverallFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
}
