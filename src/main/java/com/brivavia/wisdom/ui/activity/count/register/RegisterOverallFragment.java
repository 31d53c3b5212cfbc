/*
 * Shows semester registration statistics: it loads the searchable semester list, picks the first
 * semester, fetches that semester's totals and per-department records, and fills three
 * three-column count grids plus a department list. Control starts in onViewCreated, which must run
 * initConstants before initViews because the listeners and chip list use context and viewModel,
 * and then getSemester, whose success callback sets semesterId and calls refreshData. refreshData
 * stores the parsed body in overallModel and setView turns it into grid cells. Every tap handler
 * reads the shared semesterId and the tvTermSelect label to open CountBaseFunctionActivity with
 * matching filter extras. The chip strip and the filter sheet share search conditions through an
 * activity-scoped StudentInfoViewModel.
 */
package com.brivavia.wisdom.ui.activity.count.register;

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
import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.JBaseResponse;
import com.brivavia.wisdom.bean.info.SearchCondition;
import com.brivavia.wisdom.bean.model.CommonItemModel;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.activity.count.CountBaseFunctionActivity;
import com.brivavia.wisdom.ui.activity.count.adapter.AcademicRegisterListAdapter;
import com.brivavia.wisdom.ui.activity.count.adapter.CountNumberListAdapter;
import com.brivavia.wisdom.ui.activity.count.model.NumberCountModel;
import com.brivavia.wisdom.ui.activity.count.model.RegisterOverallModel;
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
import java.util.List;

import okhttp3.Call;

/**
 * @Description: 注册总体统计 fragment
 */
public class RegisterOverallFragment extends Fragment {

    /**
     * The BindView fields stay null until ButterKnife.bind runs in onCreateView, so no view may be
     * touched before onViewCreated.
     */
    @BindView(R.id.filterRecyclerView)
    RecyclerView filterRecyclerView;
    @BindView(R.id.top2RecyclerView)
    RecyclerView top2RecyclerView;//注册信息
    @BindView(R.id.top3RecyclerView)
    RecyclerView top3RecyclerView;//休学信息
    @BindView(R.id.topRecyclerView)
    RecyclerView topRecyclerView;//学籍信息
    @BindView(R.id.bottomRecyclerView)
    RecyclerView bottomRecyclerView;
    @BindView(R.id.ivFilter)
    ImageView ivFilter;
    /**
     * Set from getActivity() in initConstants and used as the Context for layout managers,
     * adapters, dialogs and startActivity calls.
     */
    private Context context;//上下文
    /**
     * Obtained with requireActivity() as the scope, so every fragment on the same activity that
     * asks for StudentInfoViewModel gets this same instance, including its flags and search
     * conditions.
     */
    private StudentInfoViewModel viewModel;//跨界面传值
    private SelectOptionListAdapter mSearchAdapter; //顶部的筛选条件动态展示
    private CountNumberListAdapter mNumberAdapter;//学籍信息
    private CountNumberListAdapter mNumberAdapter2;//注册信息
    private CountNumberListAdapter mNumberAdapter3;//休学信息
    private AcademicRegisterListAdapter academicCountListAdapter;//系部列表
    /**
     * Sent as pageNo; refreshData resets it to 1 when isMore is false, which is what every call in
     * this class passes.
     */
    private int page = 1;
    /**
     * Last successful statistics body; it is replaced only on a successful, non-empty response, so
     * a failed reload leaves the previous numbers on screen.
     */
    private RegisterOverallModel overallModel;
    private SharedPreferences preferences;
    /**
     * Dictionary value of the chosen semester, null until getSemester succeeds; it goes into each
     * request and each detail Intent as TERM_ID.
     */
    private String semesterId;
    @BindView(R.id.rlTopSelect)
    RelativeLayout rlTopSelect;
    @BindView(R.id.tvTermSelect)
    TextView tvTermSelect;
    /**
     * Kept index-aligned with semesterList: entry i of semesterList is the title of entry i here,
     * which lets the picker map a tapped row straight back to its model.
     */
    private List<CommonItemModel> semesterModelList;//学期列表数据
    private List<String> semesterList = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View root = inflater.inflate(R.layout.fragment_register_overall_count, container, false);
        // Binds the BindView fields and routes the OnClick ids to onClick.
        ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must come first: initViews dereferences context and viewModel when it wires listeners
        // and reads the search result.
        initConstants();
        initViews();
        // Starts the network chain; the statistics request is only sent from its success callback,
        // so nothing loads until a semester is known.
        getSemester();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initConstants() {
        context = getActivity();
        preferences = context.getSharedPreferences("info", Context.MODE_PRIVATE);
        //跨界面传值
        viewModel = new ViewModelProvider(requireActivity()).get(StudentInfoViewModel.class);
        // These flags live on the shared ViewModel and are rewritten each time this view is
        // created; here only the start and end options are switched on.
        viewModel.isShowGrade = false;
        viewModel.isShowAcademic = false;
        viewModel.isShowMajor = false;
        viewModel.isShowClass = false;
        viewModel.isShowStart = true;
        viewModel.isShowEnd = true;
    }

    private void initViews() {
        // The top filter icon is hidden and the semester row is shown; the label reads 全部学期 until
        // getSemester replaces it with the first semester's title.
        ivFilter.setVisibility(View.GONE);
        rlTopSelect.setVisibility(View.VISIBLE);
        tvTermSelect.setText("全部学期");
        //筛选条件
        filterRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        filterRecyclerView.setAdapter(mSearchAdapter = new SelectOptionListAdapter());
        mSearchAdapter.addSearchStatus("start");
        //删除筛选条件
        mSearchAdapter.setOnDeleteItemClickListener(new RecyclerViewHolder.OnItemClickListener<SearchCondition>() {
            @Override
            public void onItemClick(View view, SearchCondition data, int pos) {
                // Removes the condition of that type from the shared ViewModel, re-reads the
                // remaining list into the chips and reloads from page 1.
                viewModel.deleteSearchCondition(data.getType());
                mSearchAdapter.setInfoList(viewModel.getSearchResult());
                refreshData(false);
            }
        });
        mSearchAdapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<SearchCondition>() {
            @Override
            public void onItemClick(View view, SearchCondition model, int pos) {
                // Any chip tap opens the same filter sheet; its confirmation comes back through
                // the getSearchAction observer registered below, not through a return value.
                if (ToolUtils.isFastClick()) {
                    //筛选条件筛选
                    SearchStudentInfoBottomSheetFragment.getNewInstance(
                            "筛选",
                            getString(R.string.dialog_negative),
                            getString(R.string.base_reset)
                    ).show(getParentFragmentManager(), "");//显示筛选弹层
                }
            }
        });

        //学籍
        topRecyclerView.setPadding(0, 15, 0, 0);
        // Three columns; the positions handled in the click switch below follow the order of the
        // list built in setView, so reordering that list changes which filter each cell opens.
        topRecyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        topRecyclerView.addItemDecoration(new DividerItemDecoration(context, 1, null));
        topRecyclerView.addItemDecoration(new DividerItemDecoration(context, 0, null));
        topRecyclerView.setAdapter(mNumberAdapter = new CountNumberListAdapter(context));
        mNumberAdapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<NumberCountModel>() {
            @Override
            public void onItemClick(View view, NumberCountModel model, int pos) {
                try {
                    if (ToolUtils.isFastClickAction(view)) {
                        // Position 0 is the enrolled cell, 1 the should-register cell, 2 the
                        // suspension cell, matching model1 to model3 in setView.
                        switch (pos) {
                            case 0:
                            // Both the enrolled and should-register cells open the register list
                            // with only the semester as a filter.
                            case 1:
                                context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                        .putExtra("title", getString(R.string.register_info_list_count))
                                        .putExtra("type", "INTENT_VALUE_REGISTER_LIST_INFO")
                                        .putExtra("TERM_ID", semesterId)
                                        .putExtra("TERM_NAME", tvTermSelect.getText().toString())
                                );
                                break;
                            // The suspension cell opens the same list filtered by state equal to
                            // "3", the same filter the first cell of the suspension grid uses.
                            case 2://休学
                                context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                        .putExtra("title", getString(R.string.register_info_list_count))
                                        .putExtra("type", "INTENT_VALUE_REGISTER_LIST_INFO")
                                        .putExtra("SEARCH_KEYWORD1", "state")
                                        .putExtra("SEARCH_VALUE1", "3")
                                        .putExtra("TERM_ID", semesterId)
                                        .putExtra("TERM_NAME", tvTermSelect.getText().toString())
                                );
                                break;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        //注册
        top2RecyclerView.setPadding(0, 15, 0, 0);
        // Filled in setView with four counts and two empty placeholders, so the six items form two
        // full rows of three.
        top2RecyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        top2RecyclerView.addItemDecoration(new DividerItemDecoration(context, 1, null));
        top2RecyclerView.addItemDecoration(new DividerItemDecoration(context, 0, null));
        top2RecyclerView.setAdapter(mNumberAdapter2 = new CountNumberListAdapter(context));
        mNumberAdapter2.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<NumberCountModel>() {
            @Override
            public void onItemClick(View view, NumberCountModel model, int pos) {
                try {
                    if (ToolUtils.isFastClickAction(view)) {
                        // Position 0 opens the unfiltered list; positions 1, 2 and 3 filter state
                        // by "1", "0" and "2" respectively, following model5, model6 and model7.
                        switch (pos) {
                            case 0://应注册
                                context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                        .putExtra("title", getString(R.string.register_info_list_count))
                                        .putExtra("type", "INTENT_VALUE_REGISTER_LIST_INFO")
                                        .putExtra("TERM_ID", semesterId)
                                        .putExtra("TERM_NAME", tvTermSelect.getText().toString())
                                );
                                break;
                            case 1://已注册
                                context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                        .putExtra("title", getString(R.string.register_info_list_count))
                                        .putExtra("type", "INTENT_VALUE_REGISTER_LIST_INFO")
                                        .putExtra("SEARCH_KEYWORD1", "state")
                                        .putExtra("SEARCH_VALUE1", "1")
                                        .putExtra("TERM_ID", semesterId)
                                        .putExtra("TERM_NAME", tvTermSelect.getText().toString())
                                );
                                break;
                            case 2://未注册
                                context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                        .putExtra("title", getString(R.string.register_info_list_count))
                                        .putExtra("type", "INTENT_VALUE_REGISTER_LIST_INFO")
                                        .putExtra("SEARCH_KEYWORD1", "state")
                                        .putExtra("SEARCH_VALUE1", "0")
                                        .putExtra("TERM_ID", semesterId)
                                        .putExtra("TERM_NAME", tvTermSelect.getText().toString())
                                );
                                break;
                            case 3://延期注册
                                context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                        .putExtra("title", getString(R.string.register_info_list_count))
                                        .putExtra("type", "INTENT_VALUE_REGISTER_LIST_INFO")
                                        .putExtra("SEARCH_KEYWORD1", "state")
                                        .putExtra("SEARCH_VALUE1", "2")
                                        .putExtra("TERM_ID", semesterId)
                                        .putExtra("TERM_NAME", tvTermSelect.getText().toString())
                                );
                                break;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        //休学
        top3RecyclerView.setPadding(0, 15, 0, 0);
        // Receives three items from setView: the suspension total, the army count and an empty
        // filler cell.
        top3RecyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        top3RecyclerView.addItemDecoration(new DividerItemDecoration(context, 1, null));
        top3RecyclerView.addItemDecoration(new DividerItemDecoration(context, 0, null));
        top3RecyclerView.setAdapter(mNumberAdapter3 = new CountNumberListAdapter(context));
        mNumberAdapter3.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<NumberCountModel>() {
            @Override
            public void onItemClick(View view, NumberCountModel model, int pos) {
                try {
                    if (ToolUtils.isFastClickAction(view)) {
                        // Position 0 filters on state "3"; the other handled positions filter on
                        // state_remark instead, with the values given in each case.
                        switch (pos) {
                            case 0://休学
                                context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                        .putExtra("title", getString(R.string.register_info_list_count))
                                        .putExtra("type", "INTENT_VALUE_REGISTER_LIST_INFO")
                                        .putExtra("SEARCH_KEYWORD1", "state")
                                        .putExtra("SEARCH_VALUE1", "3")
                                        .putExtra("TERM_ID", semesterId)
                                        .putExtra("TERM_NAME", tvTermSelect.getText().toString())
                                );
                                break;
                            case 1://参军
                                context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                        .putExtra("title", getString(R.string.register_info_list_count))
                                        .putExtra("type", "INTENT_VALUE_REGISTER_LIST_INFO")
                                        .putExtra("SEARCH_KEYWORD1", "state_remark")
                                        .putExtra("SEARCH_VALUE1", "a2")
                                        .putExtra("TERM_ID", semesterId)
                                        .putExtra("TERM_NAME", tvTermSelect.getText().toString())
                                );
                                break;
                            // The filler cell has no target, so the tap is ignored.
                            case 2://空白
                                break;
                            case 3:
                                context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                        .putExtra("title", getString(R.string.register_info_list_count))
                                        .putExtra("type", "INTENT_VALUE_REGISTER_LIST_INFO")
                                        .putExtra("SEARCH_KEYWORD1", "state_remark")
                                        .putExtra("SEARCH_VALUE1", "a3")
                                        .putExtra("TERM_ID", semesterId)
                                        .putExtra("TERM_NAME", tvTermSelect.getText().toString())
                                );
                                break;
                            case 4:
                                context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                        .putExtra("title", getString(R.string.register_info_list_count))
                                        .putExtra("type", "INTENT_VALUE_REGISTER_LIST_INFO")
                                        .putExtra("SEARCH_KEYWORD1", "state_remark")
                                        .putExtra("SEARCH_VALUE1", "a4")
                                        .putExtra("TERM_ID", semesterId)
                                        .putExtra("TERM_NAME", tvTermSelect.getText().toString())
                                );
                                break;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        //====注册分系部列表=============================================

        bottomRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Vertical list of per-department records taken from overallModel.getRecords().
        bottomRecyclerView.setAdapter(academicCountListAdapter = new AcademicRegisterListAdapter(context));
        bottomRecyclerView.setPadding(0, 15, 0, 0);
        //各系注册学生列表
        academicCountListAdapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<RegisterOverallModel.Record>() {
            @Override
            public void onItemClick(View itemView, RegisterOverallModel.Record data, int pos) {
                // Passes the tapped record's id and name together with the current semester so the
                // detail screen can scope its own query.
                if (ToolUtils.isFastClickAction(itemView)) {
                    //单个系部学期注册统计
                    context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                            .putExtra("title", "系部学期注册统计")
                            .putExtra("type", "INTENT_VALUE_ACADEMIC_REGISTER_INFO")
                            .putExtra("academic_id", data.getId())
                            .putExtra("academic_name", data.getName())
                            .putExtra("TERM_ID", semesterId)
                            .putExtra("TERM_NAME", tvTermSelect.getText().toString())
                    );
                }
            }
        });
        // Shows any conditions already held in the shared ViewModel, so chips set earlier on the
        // same activity appear immediately.
        mSearchAdapter.setInfoList(viewModel.getSearchResult());
        // 搜索
        viewModel.getSearchAction().observe(getViewLifecycleOwner(), action -> {
            // Only the value "action" triggers a reload; the observer is tied to
            // getViewLifecycleOwner, so it stops with this view.
            if ("action".equals(action)) {//搜索确认
                mSearchAdapter.setInfoList(viewModel.getSearchResult());
                refreshData(false);
            }
        });
    }

    /**
     * 获取数据
     */
    private void refreshData(boolean isMore) {
        // Built with the same getGraduateUrl helper as the semester request.
        final String getRegisterStatisticsUrl = ApiService.getGraduateUrl("semester-register/fac-class-stats");
        KLog.d(getRegisterStatisticsUrl);

        // A fresh load always restarts at page 1; only an isMore call would keep the current page.
        if (!isMore) {
            page = 1;
        }
        // The query carries only paging, sort and semester; the page size of 120 is meant to
        // return the department records in one request.
        GetBuilder builder = OkHttpUtils
                .get()
                .addParams("pageNo", String.valueOf(page))
                .addParams("pageSize", "120")
                .addParams("column", "createTime")
                .addParams("order", "desc")
                .addHeader("X-Access-Token", JUtils.getToken(requireContext()))
                .url(getRegisterStatisticsUrl);
        // Skipped while semesterId is null or empty, so the request then goes out without a
        // semester parameter.
        if (!EmptyUtil.isNullOrEmpty(semesterId)) {
            builder.addParams("semesterId", semesterId);
        }
        // Runs asynchronously; the callbacks below update the UI, and nothing in this method waits
        // for them.
        builder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Failures are only logged, leaving the grids with whatever they showed before.
                e.printStackTrace();
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    KLog.json("-------->", response);
                    Type type = new TypeToken<JBaseResponse<RegisterOverallModel>>() {
                    }.getType();
                    JBaseResponse<RegisterOverallModel> result = GsonUtils.fromJson(response, type);
                    // Both a success flag and a non-empty result are required; otherwise
                    // overallModel and the views keep their old values.
                    if (result.getSuccess() && !EmptyUtil.isNullOrEmpty(result.getResult())) {
                        overallModel = result.getResult();
                        // The grids and list are only refreshed here, after a successful response.
                        setView();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 更新视图
     */
    private void setView() {
        // Guard in case setView is ever reached before a successful load.
        if (!EmptyUtil.isNullOrEmpty(overallModel)) {
            // The first cell of each grid uses the four-argument-plus-color form with the
            // enrolment total as its third value; the other cells use the form that takes a count
            // and a ratio.
            NumberCountModel model1 = new NumberCountModel("在籍", overallModel.getEnrolmentNum(), overallModel.getEnrolmentNum(), false, R.color.item_blue);
            NumberCountModel model2 = new NumberCountModel(false, true, "应注册", "占比", overallModel.getShouldRegisterNum(), overallModel.getShouldRegisterRatio(), R.color.black);
            NumberCountModel model3 = new NumberCountModel(false, true, "休学", "占比", overallModel.getSuspensionNum(), overallModel.getSuspensionRatio(), R.color.black);

            // Register grid order is should-register, registered, not-registered, deferred; the
            // click switch in initViews depends on that order.
            NumberCountModel model4 = new NumberCountModel("应注册", overallModel.getShouldRegisterNum(), overallModel.getEnrolmentNum(), false, R.color.item_blue);
            NumberCountModel model5 = new NumberCountModel(false, true, "已注册", "占比", overallModel.getHasRegisterNum(), overallModel.getHasRegisterRatio(), R.color.black);
            NumberCountModel model6 = new NumberCountModel(false, true, "未注册", "占比", overallModel.getNotRegisterNum(), overallModel.getNotRegisterRatio(), R.color.black);
            NumberCountModel model7 = new NumberCountModel(false, true, "延期注册", "占比", overallModel.getDeferRegisterNum(), overallModel.getDeferRegisterRatio(), R.color.black);

            // Two empty cells pad the register grid from four to six items so the second row is
            // complete.
            NumberCountModel model7_1 = new NumberCountModel("", "", "", "", R.color.black);
            NumberCountModel model7_2 = new NumberCountModel("", "", "", "", R.color.black);
            // Suspension grid order is total, army count, then an empty filler at position 2,
            // which the click switch skips.
            NumberCountModel model8 = new NumberCountModel("休学", overallModel.getSuspensionNum(), overallModel.getEnrolmentNum(), false, R.color.item_blue);
            NumberCountModel model9 = new NumberCountModel(false, true, "参军", "占比", overallModel.getSuspensionArmyNum(), overallModel.getSuspensionArmyRatio(), R.color.black);
            NumberCountModel model10 = new NumberCountModel("", "", "", "", R.color.black);
            //学籍
            mNumberAdapter.setInfoList(Arrays.asList(
                    model1,
                    model2,
                    model3
            ));
            //注册
            mNumberAdapter2.setInfoList(Arrays.asList(
                    model4,
                    model5,
                    model6,
                    model7,
                    model7_1,
                    model7_2
            ));
            //休学
            mNumberAdapter3.setInfoList(Arrays.asList(
                    model8,
                    model9,
                    model10
            ));

            //第一个系部展开
            if (!EmptyUtil.isNullOrEmpty(overallModel.getRecords())) {
                // Marks only the first department record as expanded before the list is handed to
                // the adapter; an empty or null record list is left alone.
                overallModel.getRecords().get(0).setExpend(true);
            }
            // Passed even when the list is empty or null, so a reload can clear the department
            // list.
            academicCountListAdapter.setInfoList(overallModel.getRecords());
        }
    }

    private void getSemester() {
        // Returns the semester dictionary that fills the picker and supplies the default
        // semesterId.
        String url = ApiService.getGraduateUrl("sys/dict/getDictItems/semester_allow_search");
        KLog.d(url);
        OkHttpUtils.get()
                .url(url)
                .addHeader("X-Access-Token", JUtils.getToken(requireContext()))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On network failure a server-error toast is shown, no semester is set and
                        // refreshData is never called.
                        ToastUtils.show(R.string.base_server);
                        ToolUtils.cancelProgressDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            // Closed before parsing so that a parse exception below does not leave
                            // the dialog showing.
                            ToolUtils.cancelProgressDialog();
                            KLog.json("-------->", response);
                            Type type = new TypeToken<JBaseResponse<List<CommonItemModel>>>() {
                            }.getType();
                            JBaseResponse<List<CommonItemModel>> result = GsonUtils.fromJson(response, type);
                            // An empty or unsuccessful result leaves semesterList empty, which
                            // also keeps the picker dialog from opening.
                            if (result.getSuccess() && !EmptyUtil.isNullOrEmpty(result.getResult())) {
                                semesterModelList = result.getResult();
                                // Cleared before refilling so a repeated call does not append the
                                // titles a second time.
                                semesterList.clear();
                                // The first dictionary entry becomes the default semester: its
                                // title goes to the label and its value to semesterId.
                                CommonItemModel model = semesterModelList.get(0);
                                tvTermSelect.setText(model.getTitle());
                                semesterId = model.getValue();
                                // Called before the loop below, which is fine because the request
                                // runs asynchronously and does not use semesterList.
                                refreshData(false);
                                //获取标题数组
                                for (CommonItemModel i : semesterModelList) {
                                    // Titles are appended in the same order as semesterModelList,
                                    // keeping the two lists index-aligned.
                                    semesterList.add(i.getTitle());
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @OnClick({R.id.ivFilter, R.id.rlTopSelect})
    public void onClick(View view) {
        // Both the filter icon and the semester row are handled here through OnClick, and each
        // branch first checks isFastClickAction.
        switch (view.getId()) {
            case R.id.ivFilter://筛选
                if (ToolUtils.isFastClickAction(view)) {
                    SearchStudentInfoBottomSheetFragment.getNewInstance(
                            "筛选",
                            getString(R.string.dialog_negative),
                            getString(R.string.base_reset)
                    ).show(getParentFragmentManager(), "");//显示筛选弹层
                }
                break;
            case R.id.rlTopSelect://点击选择学期
                if (ToolUtils.isFastClickAction(view)) {
                    // With no semesters loaded the tap does nothing, since there would be no item
                    // to map back to a semester id.
                    if (!EmptyUtil.isNullOrEmpty(semesterList)) {
                        new MaterialDialog.Builder(requireContext())
                                .title("请选择学期")
                                .items(semesterList)
                                .itemsCallback(new MaterialDialog.ListCallback() {
                                    @Override
                                    public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                                        try {
                                            // which is the row index in semesterList, so tapping
                                            // the second row reads semesterModelList.get(1), then
                                            // updates the label and id and reloads page 1.
                                            CommonItemModel item = semesterModelList.get(which);
                                            tvTermSelect.setText(item.getTitle());
                                            semesterId = item.getValue();
                                            refreshData(false);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                })
                                .negativeText(R.string.dialog_negative)
                                .build()
                                .show();
                    }
                }
                break;
        }
    }


    /**
     * Attaches an empty Bundle; onCreateView and onViewCreated never read the arguments.
     */
    public static RegisterOverallFragment getNewInstance() {
        Bundle bundle = new Bundle();
        RegisterOverallFragment fragment = new RegisterOverallFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

}
