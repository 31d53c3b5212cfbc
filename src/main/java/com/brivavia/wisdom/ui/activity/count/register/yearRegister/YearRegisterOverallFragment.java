/*
 * Shows yearly student-registration statistics for one semester as tappable count tiles in two
 * grids and a per-department table. Tapping a tile or a table cell opens CountBaseFunctionActivity
 * with a filtered list. onViewCreated wires the views, then getSemester loads the semester
 * dictionary, picks the first entry and calls refreshData. refreshData stores the response in
 * overallModel and setView renders it, choosing a ten-column or four-column table by the parity of
 * semesterId. The semester dialog, chip removal and the shared StudentInfoViewModel's search
 * action all call refreshData again, and every click handler reads semesterId, the label text and
 * overallModel.
 */
package com.brivavia.wisdom.ui.activity.count.register.yearRegister;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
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
import com.bin.david.form.data.CellInfo;
import com.bin.david.form.data.column.Column;
import com.bin.david.form.data.format.bg.BaseCellBackgroundFormat;
import com.bin.david.form.data.format.draw.TextDrawFormat;
import com.bin.david.form.data.table.ArrayTableData;
import com.bin.david.form.data.table.TableData;
import com.bin.david.form.utils.DensityUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.JBaseResponse;
import com.brivavia.wisdom.bean.model.CommonItemModel;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.activity.count.CountBaseFunctionActivity;
import com.brivavia.wisdom.ui.activity.count.adapter.AcademicYearRegisterListAdapter;
import com.brivavia.wisdom.ui.activity.count.adapter.CountNumberListAdapter;
import com.brivavia.wisdom.ui.activity.count.model.NumberCountModel;
import com.brivavia.wisdom.ui.activity.count.model.YearRegisterOverallModel;
import com.brivavia.wisdom.ui.activity.count.sheet.SearchStudentInfoBottomSheetFragment;
import com.brivavia.wisdom.ui.activity.count.studentInfo.StudentInfoViewModel;
import com.brivavia.wisdom.ui.activity.student.mental.adapter.SelectOptionListAdapter;
import com.brivavia.wisdom.utils.DividerItemDecoration;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.utils.ToolUtils;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Call;

public class YearRegisterOverallFragment extends Fragment {

    /**
     * Host activity, captured in initConstants and used for intents, dialogs and adapters, so it
     * is null until onViewCreated has run.
     */
    private Context context;
    /**
     * Request page number sent as pageNo; refreshData resets it to 1 whenever loadMore is false.
     */
    private int page = 1;
    /**
     * Latest successfully parsed statistics. It is replaced only when a response reports success
     * with a non-empty result, and it is read later by setView and by the table click listeners to
     * map a row back to its department id and name.
     */
    private YearRegisterOverallModel overallModel;
    private SharedPreferences preferences;
    /**
     * Activity-scoped view model holding the filter conditions shown as chips; its search action
     * LiveData triggers a reload.
     */
    private StudentInfoViewModel viewModel;
    /**
     * Registration tiles; the adapter position of each tile decides which list filter a tap opens.
     */
    private CountNumberListAdapter mNumberAdapter;
    /**
     * Payment and special-group tiles; positions must match the switch in its click listener.
     */
    private CountNumberListAdapter mNumberAdapter2;
    private CountNumberListAdapter mNumberAdapter3;
    private AcademicYearRegisterListAdapter academicCountListAdapter;
    private SelectOptionListAdapter mSearchAdapter;
    /**
     * Value of the chosen semester. It is null until getSemester succeeds, and while it is empty
     * refreshData omits the semesterId parameter. Its numeric parity also picks the table layout
     * in setView.
     */
    private String semesterId;
    /**
     * Semester dictionary items. semesterList holds their titles in the same order, and the
     * selection dialog maps a tapped position straight back into this list, so the two must be
     * rebuilt together.
     */
    private List<CommonItemModel> semesterModelList;
    private List<String> semesterList = new ArrayList<>();
    /**
     * Per-department table, looked up by id in onCreateView rather than bound by ButterKnife.
     */
    private SmartTable<String> table;

    @BindView(R.id.tvTermSelect)
    TextView tvTermSelect;
    @BindView(R.id.ivFilter)
    ImageView ivFilter;
    @BindView(R.id.rlTopSelect)
    RelativeLayout rlTopSelect;
    @BindView(R.id.topRecyclerView)
    RecyclerView topRecyclerView;
    @BindView(R.id.top2RecyclerView)
    RecyclerView top2RecyclerView;
    @BindView(R.id.top3RecyclerView)
    RecyclerView top3RecyclerView;
    @BindView(R.id.bottomRecyclerView)
    RecyclerView bottomRecyclerView;
    @BindView(R.id.filterRecyclerView)
    RecyclerView filterRecyclerView;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_register_overall_count, container, false);
        // Binding happens before the view is returned, so every @BindView field is set by the time
        // onViewCreated runs.
        ButterKnife.bind(this, view);
        table = view.findViewById(R.id.table);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // initConstants must run first because initViews reads context and viewModel. getSemester
        // comes last because the first data load waits for a semester id.
        initConstants();
        initViews();
        getSemester();

    }

    private void initConstants() {

        context = getActivity();
        preferences = context.getSharedPreferences("info", Context.MODE_PRIVATE);

        // Scoped to the host activity, so every fragment of that activity asking for
        // StudentInfoViewModel gets this same instance and its search conditions.
        viewModel = new ViewModelProvider(requireActivity()).get(StudentInfoViewModel.class);
        // Display flags written on the shared instance before any filter sheet can be opened:
        // grade, academic, major and class off; start and end on.
        viewModel.isShowGrade = false;
        viewModel.isShowAcademic = false;
        viewModel.isShowMajor = false;
        viewModel.isShowClass = false;
        viewModel.isShowStart = true;
        viewModel.isShowEnd = true;

    }

    private void initViews() {

        // The filter icon is hidden and the semester selector shown. The label reads 全部学期 (all
        // semesters) only until getSemester replaces it with the first dictionary title.
        ivFilter.setVisibility(View.GONE);
        rlTopSelect.setVisibility(View.VISIBLE);
        tvTermSelect.setText("全部学期");

        // Horizontal strip of active filter chips, filled from the view model's search result.
        filterRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        filterRecyclerView.setAdapter(mSearchAdapter = new SelectOptionListAdapter());
        mSearchAdapter.addSearchStatus("start");
        // Removing a chip deletes that condition type from the view model, reloads the chips from
        // what remains and reloads the data from page 1.
        mSearchAdapter.setOnDeleteItemClickListener((view, info, position) -> {
            viewModel.deleteSearchCondition(info.getType());
            mSearchAdapter.setInfoList(viewModel.getSearchResult());
            refreshData(false);
        });
        // Tapping a chip opens the 筛选 (filter) bottom sheet, guarded by ToolUtils.isFastClick
        // against repeated taps.
        mSearchAdapter.setOnItemClickListener((view, info, position) -> {
            if (ToolUtils.isFastClick()) {
                SearchStudentInfoBottomSheetFragment.getNewInstance("筛选",
                        getString(R.string.dialog_negative), getString(R.string.base_reset)).show(getParentFragmentManager(), "");
            }
        });

        // Stripes table rows by parity: cellInfo.row 0, 2, 4 use the background colour and rows 1,
        // 3, 5 use white.
        table.getConfig().setContentCellBackgroundFormat(new BaseCellBackgroundFormat<CellInfo>() {
            @Override
            public int getBackGroundColor(CellInfo cellInfo) {
                if (cellInfo.row % 2 == 0) {
                    return ColorUtils.getColor(R.color.background);
                } else {
                    return ColorUtils.getColor(R.color.white);
                }
            }
        });
        // Cell padding is 30 px each way. Both sequence headers are hidden and unfixed, the title
        // text is size 45, and pinch zoom is enabled.
        table.getConfig().setHorizontalPadding(30);
        table.getConfig().setVerticalPadding(30);
        table.getConfig().setShowXSequence(false);
        table.getConfig().setShowYSequence(false);
        table.getConfig().setFixedYSequence(false);
        table.getConfig().getTableTitleStyle().setTextSize(45);
        table.setZoom(true);

        // Three-column grid of registration tiles; the six tiles set in setView fill two rows.
        topRecyclerView.setPadding(0, 15, 0, 0);
        topRecyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        topRecyclerView.addItemDecoration(new DividerItemDecoration(context, 1, null));
        topRecyclerView.addItemDecoration(new DividerItemDecoration(context, 0, null));
        topRecyclerView.setAdapter(mNumberAdapter = new CountNumberListAdapter(context));
        // The position follows the list order given in setView. 0 is should register with no
        // filter, 1 is registered (semRegState 1), 2 is deferred (semRegState 2), 3 is not
        // registered (semRegState 0), 4 is suspended (suspensionFlag 1) and 5 is withdrawn
        // (dropFlag 1). Every intent also carries the tile title, semesterId and the current label
        // text.
        mNumberAdapter.setOnItemClickListener((view, info, position) -> {
            try {
                // The handler acts only when ToolUtils.isFastClickAction passes for this view; any
                // exception from building or starting the intent is caught and printed.
                if (ToolUtils.isFastClickAction(view)) {
                    if (position == 0) {
                        // Position 0 sends no SEARCH_KEYWORD1, so the list receives only the
                        // semester and title without an extra filter.
                        context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                .putExtra("title", getString(R.string.year_register_info_list_count))
                                .putExtra("DIALOG_CONTENT_TITLE", info.getTitle())
                                .putExtra("type", "INTENT_VALUE_YEAR_REGISTER_LIST_INFO")
                                .putExtra("TERM_ID", semesterId)
                                .putExtra("TERM_NAME", tvTermSelect.getText().toString()));
                    } else if (position == 1) {
                        context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                .putExtra("title", getString(R.string.year_register_info_list_count))
                                .putExtra("DIALOG_CONTENT_TITLE", info.getTitle())
                                .putExtra("type", "INTENT_VALUE_YEAR_REGISTER_LIST_INFO")
                                .putExtra("SEARCH_KEYWORD1", "semRegState")
                                .putExtra("SEARCH_VALUE1", "1")
                                .putExtra("TERM_ID", semesterId)
                                .putExtra("TERM_NAME", tvTermSelect.getText().toString()));
                    } else if (position == 2) {
                        context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                .putExtra("title", getString(R.string.year_register_info_list_count))
                                .putExtra("DIALOG_CONTENT_TITLE", info.getTitle())
                                .putExtra("type", "INTENT_VALUE_YEAR_REGISTER_LIST_INFO")
                                .putExtra("SEARCH_KEYWORD1", "semRegState")
                                .putExtra("SEARCH_VALUE1", "2")
                                .putExtra("TERM_ID", semesterId)
                                .putExtra("TERM_NAME", tvTermSelect.getText().toString()));
                    } else if (position == 3) {
                        context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                .putExtra("title", getString(R.string.year_register_info_list_count))
                                .putExtra("DIALOG_CONTENT_TITLE", info.getTitle())
                                .putExtra("type", "INTENT_VALUE_YEAR_REGISTER_LIST_INFO")
                                .putExtra("SEARCH_KEYWORD1", "semRegState")
                                .putExtra("SEARCH_VALUE1", "0")
                                .putExtra("TERM_ID", semesterId)
                                .putExtra("TERM_NAME", tvTermSelect.getText().toString()));
                    } else if (position == 4) {
                        context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                .putExtra("title", getString(R.string.year_register_info_list_count))
                                .putExtra("DIALOG_CONTENT_TITLE", info.getTitle())
                                .putExtra("type", "INTENT_VALUE_YEAR_REGISTER_LIST_INFO")
                                .putExtra("SEARCH_KEYWORD1", "suspensionFlag")
                                .putExtra("SEARCH_VALUE1", "1")
                                .putExtra("TERM_ID", semesterId)
                                .putExtra("TERM_NAME", tvTermSelect.getText().toString()));
                    } else if (position == 5) {
                        context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                .putExtra("title", getString(R.string.year_register_info_list_count))
                                .putExtra("DIALOG_CONTENT_TITLE", info.getTitle())
                                .putExtra("type", "INTENT_VALUE_YEAR_REGISTER_LIST_INFO")
                                .putExtra("SEARCH_KEYWORD1", "dropFlag")
                                .putExtra("SEARCH_VALUE1", "1")
                                .putExtra("TERM_ID", semesterId)
                                .putExtra("TERM_NAME", tvTermSelect.getText().toString()));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        // Second three-column grid for payment and special-group tiles; setView gives it nine
        // entries, which make three full rows.
        top2RecyclerView.setPadding(0, 15, 0, 0);
        top2RecyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        top2RecyclerView.addItemDecoration(new DividerItemDecoration(context, 1, null));
        top2RecyclerView.addItemDecoration(new DividerItemDecoration(context, 0, null));
        top2RecyclerView.setAdapter(mNumberAdapter2 = new CountNumberListAdapter(context));
        // Positions follow setView's order: 0 is paid (izPaid 1) and 1 is unpaid (shouldPay 1).
        // Positions 2 to 6 send notCompleteReason 5, 1, 2, 4 and 3 for the deferred-payment,
        // student-loan, 建档立卡, 休退学 and veteran tiles. Positions 7 and 8 are blank tiles with no
        // case, so tapping them does nothing.
        mNumberAdapter2.setOnItemClickListener((view, info, position) -> {
            try {
                if (ToolUtils.isFastClickAction(view)) {
                    switch (position) {
                        case 0:
                            context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                    .putExtra("title", getString(R.string.year_register_info_list_count))
                                    .putExtra("DIALOG_CONTENT_TITLE", info.getTitle())
                                    .putExtra("type", "INTENT_VALUE_YEAR_REGISTER_LIST_INFO")
                                    .putExtra("SEARCH_KEYWORD1", "izPaid")
                                    .putExtra("SEARCH_VALUE1", "1")
                                    .putExtra("TERM_ID", semesterId)
                                    .putExtra("TERM_NAME", tvTermSelect.getText().toString()));
                            break;
                        case 1:
                            context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                    .putExtra("title", getString(R.string.year_register_info_list_count))
                                    .putExtra("DIALOG_CONTENT_TITLE", info.getTitle())
                                    .putExtra("type", "INTENT_VALUE_YEAR_REGISTER_LIST_INFO")
                                    .putExtra("SEARCH_KEYWORD1", "shouldPay")
                                    .putExtra("SEARCH_VALUE1", "1")
                                    .putExtra("TERM_ID", semesterId)
                                    .putExtra("TERM_NAME", tvTermSelect.getText().toString()));
                            break;
                        // These notCompleteReason codes match columns 5 to 9 in
                        // setFirstHalfSemester, so a tile and a table column with the same label
                        // open the same list; change both together.
                        case 2:
                            context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                    .putExtra("title", getString(R.string.year_register_info_list_count))
                                    .putExtra("DIALOG_CONTENT_TITLE", info.getTitle())
                                    .putExtra("type", "INTENT_VALUE_YEAR_REGISTER_LIST_INFO")
                                    .putExtra("SEARCH_KEYWORD1", "notCompleteReason")
                                    .putExtra("SEARCH_VALUE1", "5")
                                    .putExtra("TERM_ID", semesterId)
                                    .putExtra("TERM_NAME", tvTermSelect.getText().toString()));
                            break;
                        case 3:
                            context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                    .putExtra("title", getString(R.string.year_register_info_list_count))
                                    .putExtra("DIALOG_CONTENT_TITLE", info.getTitle())
                                    .putExtra("type", "INTENT_VALUE_YEAR_REGISTER_LIST_INFO")
                                    .putExtra("SEARCH_KEYWORD1", "notCompleteReason")
                                    .putExtra("SEARCH_VALUE1", "1")
                                    .putExtra("TERM_ID", semesterId)
                                    .putExtra("TERM_NAME", tvTermSelect.getText().toString()));
                            break;
                        case 4:
                            context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                    .putExtra("title", getString(R.string.year_register_info_list_count))
                                    .putExtra("DIALOG_CONTENT_TITLE", info.getTitle())
                                    .putExtra("type", "INTENT_VALUE_YEAR_REGISTER_LIST_INFO")
                                    .putExtra("SEARCH_KEYWORD1", "notCompleteReason")
                                    .putExtra("SEARCH_VALUE1", "2")
                                    .putExtra("TERM_ID", semesterId)
                                    .putExtra("TERM_NAME", tvTermSelect.getText().toString()));
                            break;
                        case 5:
                            context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                    .putExtra("title", getString(R.string.year_register_info_list_count))
                                    .putExtra("DIALOG_CONTENT_TITLE", info.getTitle())
                                    .putExtra("type", "INTENT_VALUE_YEAR_REGISTER_LIST_INFO")
                                    .putExtra("SEARCH_KEYWORD1", "notCompleteReason")
                                    .putExtra("SEARCH_VALUE1", "4")
                                    .putExtra("TERM_ID", semesterId)
                                    .putExtra("TERM_NAME", tvTermSelect.getText().toString()));
                            break;
                        case 6:
                            context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                    .putExtra("title", getString(R.string.year_register_info_list_count))
                                    .putExtra("DIALOG_CONTENT_TITLE", info.getTitle())
                                    .putExtra("type", "INTENT_VALUE_YEAR_REGISTER_LIST_INFO")
                                    .putExtra("SEARCH_KEYWORD1", "notCompleteReason")
                                    .putExtra("SEARCH_VALUE1", "3")
                                    .putExtra("TERM_ID", semesterId)
                                    .putExtra("TERM_NAME", tvTermSelect.getText().toString()));
                            break;
                    }

                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        // Per-department rows appear only in the table; the bottom list stays hidden.
        bottomRecyclerView.setVisibility(View.GONE);
        table.setVisibility(View.VISIBLE);

        // Shows any conditions already held by the shared view model, since it outlives this
        // fragment's view.
        mSearchAdapter.setInfoList(viewModel.getSearchResult());

        // Observed with the view lifecycle so the callback stops when the view is destroyed. Only
        // the value "action" reloads the chips and data; any other value is ignored.
        viewModel.getSearchAction().observe(getViewLifecycleOwner(), s -> {
            if ("action".equals(s)) {
                mSearchAdapter.setInfoList(viewModel.getSearchResult());
                refreshData(false);
            }
        });

    }


    /**
     * Fetches the year registration statistics and hands a successful result to setView. Every
     * request sends page size 120 sorted by createTime descending, the login token as
     * X-Access-Token, and type 1. With loadMore false the page goes back to 1 before the request
     * is built.
     */
    private void refreshData(boolean loadMore) {

        String url = ApiService.getGraduateUrl("api/semester_register/fac_class_stats_year");
        KLog.d(url);

        if (!loadMore) {
            page = 1;
        }

        // Shown before the request is sent; both callbacks cancel it.
        ToolUtils.showProgressDialog(context, getString(R.string.refresh_loading));

        GetBuilder builder = OkHttpUtils.get()
                .addParams("pageNo", String.valueOf(page))
                .addParams("pageSize", "120")
                .addParams("column", "createTime")
                .addParams("order", "desc")
                .addHeader("X-Access-Token", JUtils.getToken(requireContext()))
                .url(url);
        // semesterId is added only when non-empty, so a request made before getSemester succeeds
        // carries no semester.
        if (!EmptyUtil.isNullOrEmpty(semesterId)) {
            builder.addParams("semesterId", semesterId);
        }
        builder.addParams("type", "1");
        builder.build().execute(new StringCallback() {


            @Override
            public void onError(Call call, Exception e, int i) {
                // On failure a toast shows and the dialog closes; overallModel and the screen keep
                // their last data.
                ToastUtils.show(R.string.base_server);
                ToolUtils.cancelProgressDialog();
                e.printStackTrace();
            }

            @Override
            public void onResponse(String response, int i) {
                try {
                    // Cancelled first, inside the try, so the dialog closes even if the parsing
                    // below throws.
                    ToolUtils.cancelProgressDialog();
                    KLog.json("-------->", response);

                    // The TypeToken keeps the full generic type, so Gson builds a
                    // YearRegisterOverallModel result instead of a generic map.
                    JBaseResponse<YearRegisterOverallModel> jBaseResponse = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<YearRegisterOverallModel>>() {
                    }.getType());
                    // A response with success false or an empty result leaves overallModel and the
                    // view untouched.
                    if (jBaseResponse.getSuccess() && !EmptyUtil.isNullOrEmpty(jBaseResponse.getResult())) {
                        overallModel = jBaseResponse.getResult();

                        setView();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

    }

    /**
     * Rebuilds both tile grids and the table from overallModel, and does nothing when it is null
     * or empty.
     */
    private void setView() {
        if (!EmptyUtil.isNullOrEmpty(overallModel)) {
            // Two NumberCountModel constructors are used. The shorter one takes a label, the count
            // twice and a colour. The flagged one also takes the 占比 (ratio) caption and the
            // matching ratio from the model.
            NumberCountModel shouldRegisterNum = new NumberCountModel("应注册", overallModel.getShouldRegisterNum(), overallModel.getShouldRegisterNum(), false, R.color.item_blue);
            NumberCountModel delayRegisterNum = new NumberCountModel(false, true, "暂缓注册", "占比", overallModel.getDelayRegisterNum(), overallModel.getDelayRegisterRatio(), R.color.black);
            NumberCountModel registeredNum = new NumberCountModel(false, true, "已注册", "占比", overallModel.getRegisteredNum(), overallModel.getRegisteredRatio(), R.color.black);
            NumberCountModel notRegisterNum = new NumberCountModel(false, true, "未注册", "占比", overallModel.getNotRegisterNum(), overallModel.getNotRegisterRatio(), R.color.black);
            NumberCountModel suspensionNum = new NumberCountModel(false, true, "已休学", "占比", overallModel.getSuspensionNum(), overallModel.getSuspensionRatio(), R.color.black);
            NumberCountModel dropNum = new NumberCountModel(false, true, "已退学", "占比", overallModel.getDropNum(), overallModel.getDropRatio(), R.color.black);
            NumberCountModel paidNum = new NumberCountModel("已缴费", overallModel.getPaidNum(), overallModel.getPaidNum(), false, R.color.item_blue);
            NumberCountModel shouldPay = new NumberCountModel("未缴费", overallModel.getShouldPayNum(), overallModel.getShouldPayNum(), false, R.color.item_black);
            NumberCountModel zero = new NumberCountModel("", "", "", "", R.color.black);
            // The special-group tiles pass getShouldRegisterNum as their third argument, the same
            // value the 应注册 tile uses.
            NumberCountModel qt = new NumberCountModel("申请暂缓缴费", overallModel.getQt(), overallModel.getShouldRegisterNum(), false, R.color.item_blue);
            NumberCountModel zxdk = new NumberCountModel("助学贷款", overallModel.getZxdk(), overallModel.getShouldRegisterNum(), false, R.color.item_blue);
            NumberCountModel jdlk = new NumberCountModel("建档立卡", overallModel.getJdlk(), overallModel.getShouldRegisterNum(), false, R.color.item_blue);
            NumberCountModel tysb = new NumberCountModel("退役士兵", overallModel.getTysb(), overallModel.getShouldRegisterNum(), false, R.color.item_blue);
            NumberCountModel xtx = new NumberCountModel("休退学", overallModel.getXtx(), overallModel.getShouldRegisterNum(), false, R.color.item_blue);
            NumberCountModel qtModel = new NumberCountModel("其他", overallModel.getQt(), overallModel.getShouldRegisterNum(), false, R.color.item_blue);
            NumberCountModel nullModel = new NumberCountModel("", "", "", "", R.color.black);

            // List order, not construction order, fixes the click positions: registered is index 1
            // and deferred index 2, matching the listener in initViews.
            mNumberAdapter.setInfoList(Arrays.asList(shouldRegisterNum, registeredNum, delayRegisterNum, notRegisterNum, suspensionNum, dropNum));
            // The two blank models take positions 7 and 8, so the nine entries complete the third
            // row of the three-column grid.
            mNumberAdapter2.setInfoList(Arrays.asList(paidNum, shouldPay, qt, zxdk, jdlk, xtx, tysb, nullModel, nullModel));

            // Even semester ids get the ten-column table and odd ids the four-column one. For
            // example, semesterId "4" gives 4 % 2 == 0 and setFirstHalfSemester, while "3" gives
            // setSecondHalfSemester.
            if (ToolUtils.getIntParse(semesterId) % 2 == 0) {
                setFirstHalfSemester();
            } else {
                setSecondHalfSemester();
            }
        }
    }

    /**
     * Builds the ten-column table with one row per department record, then sets the text colouring
     * and the cell click routing.
     */
    private void setFirstHalfSemester() {
        List<String> columnName = new ArrayList<>();
        columnName.addAll(Arrays.asList("系部", "应注册", "已注册", "暂缓注册", "未注册", "申请暂缓缴费", "助学贷款", "建档立卡", "休退学", "退役士兵"));
        // The array is column-major: the first index is the column and the second the record.
        // Three departments give a 10 by 3 array whose cellData[0] holds the three names.
        String[][] cellData = new String[columnName.size()][overallModel.getRecords().size()];
        for (int i = 0; i < overallModel.getRecords().size(); i++) {
            // Row i of every column comes from record i, which lets the click listener map a table
            // row straight back to getRecords().get(row).
            cellData[0][i] = overallModel.getRecords().get(i).getName();
            cellData[1][i] = overallModel.getRecords().get(i).getShouldRegisterNum();
            cellData[2][i] = overallModel.getRecords().get(i).getRegisteredNum();
            cellData[3][i] = overallModel.getRecords().get(i).getDelayRegisterNum();
            cellData[4][i] = overallModel.getRecords().get(i).getNotRegisterNum();
            cellData[5][i] = overallModel.getRecords().get(i).getQt();
            cellData[6][i] = overallModel.getRecords().get(i).getZxdk();
            cellData[7][i] = overallModel.getRecords().get(i).getJdlk();
            cellData[8][i] = overallModel.getRecords().get(i).getXtx();
            cellData[9][i] = overallModel.getRecords().get(i).getTysb();

        }

        // The table title is 注册信息统计 (registration statistics), and the column names become the
        // headers; no format is passed.
        ArrayTableData<String> arrayTableData =
                ArrayTableData.create("注册信息统计", columnName.toArray(new String[columnName.size()]), cellData, null);
        // The department column stays pinned while the other columns scroll sideways.
        arrayTableData.getColumns().get(0).setFixed(true);
        // This gives 85 dp in integer pixels. At density 3, dp2px(10) is 30, and 30 * 85 / 10
        // gives 255 px.
        int width = DensityUtils.dp2px(getContext(), 10) * 85 / 10;
        arrayTableData.getColumns().get(0).setWidth(width);

        table.setTableData(arrayTableData);

        // Every column gets the same custom text format; the guard skips this when the data has no
        // columns.
        if (!EmptyUtil.isNullOrEmpty(table.getTableData().getColumns())) {
            for (Column<String> column : table.getTableData().getColumns()) {
                column.setDrawFormat(new TextDrawFormat<String>() {


                    @Override
                    protected void drawText(Canvas c, String text, Rect rect, Paint paint) {
                        // Text that parses to zero or less and has no Chinese characters is drawn
                        // black; everything else uses dialog_color7. So "0" is black, while "12"
                        // and a Chinese department name are coloured.
                        if (ToolUtils.getIntParse(text) <= 0 && !ToolUtils.isContainChinese(text)) {
                            paint.setColor(ColorUtils.getColor(R.color.black));
                        } else {
                            paint.setColor(ColorUtils.getColor(R.color.dialog_color7));
                        }
                        // The colour is set on the paint immediately before each draw, so every
                        // cell decides its own colour independently of the previous cell.
                        super.drawText(c, text, rect, paint);
                    }
                });
            }
        }

        // Taps pass only when ToolUtils.isFastClickAction(1000) allows them. col picks the filter
        // and row picks the department, whose id and name are sent as academic_id and
        // academic_name.
        table.getTableData().setOnItemClickListener(new TableData.OnItemClickListener() {
            @Override
            public void onClick(Column column, String value, Object o, int col, int row) {
                try {
                    if (ToolUtils.isFastClickAction(1000)) {
                        // Columns 1 to 9 open the student list with the same keyword and value
                        // pairs as the tiles with the same label.
                        switch (col) {
                            case 1: //应注册
                                context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                        .putExtra("title", getString(R.string.year_register_info_list_count))
                                        .putExtra("DIALOG_CONTENT_TITLE", "应注册")
                                        .putExtra("type", "INTENT_VALUE_YEAR_REGISTER_LIST_INFO")
                                        .putExtra("TERM_ID", semesterId)
                                        .putExtra("TERM_NAME", tvTermSelect.getText().toString())
                                        .putExtra("academic_id", overallModel.getRecords().get(row).getId())
                                        .putExtra("academic_name", overallModel.getRecords().get(row).getName()));
                                break;
                            case 2: //已注册
                                context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                        .putExtra("title", getString(R.string.year_register_info_list_count))
                                        .putExtra("DIALOG_CONTENT_TITLE", "已注册")
                                        .putExtra("type", "INTENT_VALUE_YEAR_REGISTER_LIST_INFO")
                                        .putExtra("SEARCH_KEYWORD1", "semRegState")
                                        .putExtra("SEARCH_VALUE1", "1")
                                        .putExtra("TERM_ID", semesterId)
                                        .putExtra("TERM_NAME", tvTermSelect.getText().toString())
                                        .putExtra("academic_id", overallModel.getRecords().get(row).getId())
                                        .putExtra("academic_name", overallModel.getRecords().get(row).getName()));
                                break;
                            case 3: //暂缓注册
                                context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                        .putExtra("title", getString(R.string.year_register_info_list_count))
                                        .putExtra("DIALOG_CONTENT_TITLE", "暂缓注册")
                                        .putExtra("type", "INTENT_VALUE_YEAR_REGISTER_LIST_INFO")
                                        .putExtra("SEARCH_KEYWORD1", "semRegState")
                                        .putExtra("SEARCH_VALUE1", "2")
                                        .putExtra("TERM_ID", semesterId)
                                        .putExtra("TERM_NAME", tvTermSelect.getText().toString())
                                        .putExtra("academic_id", overallModel.getRecords().get(row).getId())
                                        .putExtra("academic_name", overallModel.getRecords().get(row).getName()));
                                break;
                            case 4: //未注册
                                context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                        .putExtra("title", getString(R.string.year_register_info_list_count))
                                        .putExtra("DIALOG_CONTENT_TITLE", "未注册")
                                        .putExtra("type", "INTENT_VALUE_YEAR_REGISTER_LIST_INFO")
                                        .putExtra("SEARCH_KEYWORD1", "semRegState")
                                        .putExtra("SEARCH_VALUE1", "0")
                                        .putExtra("TERM_ID", semesterId)
                                        .putExtra("TERM_NAME", tvTermSelect.getText().toString())
                                        .putExtra("academic_id", overallModel.getRecords().get(row).getId())
                                        .putExtra("academic_name", overallModel.getRecords().get(row).getName()));
                                break;
                            case 5: //申请暂缓缴费
                                context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                        .putExtra("title", getString(R.string.year_register_info_list_count))
                                        .putExtra("DIALOG_CONTENT_TITLE", "申请暂缓缴费")
                                        .putExtra("type", "INTENT_VALUE_YEAR_REGISTER_LIST_INFO")
                                        .putExtra("SEARCH_KEYWORD1", "notCompleteReason")
                                        .putExtra("SEARCH_VALUE1", "5")
                                        .putExtra("TERM_ID", semesterId)
                                        .putExtra("TERM_NAME", tvTermSelect.getText().toString())
                                        .putExtra("academic_id", overallModel.getRecords().get(row).getId())
                                        .putExtra("academic_name", overallModel.getRecords().get(row).getName()));
                                break;
                            case 6: //助学贷款
                                context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                        .putExtra("title", getString(R.string.year_register_info_list_count))
                                        .putExtra("DIALOG_CONTENT_TITLE", "助学贷款")
                                        .putExtra("type", "INTENT_VALUE_YEAR_REGISTER_LIST_INFO")
                                        .putExtra("SEARCH_KEYWORD1", "notCompleteReason")
                                        .putExtra("SEARCH_VALUE1", "1")
                                        .putExtra("TERM_ID", semesterId)
                                        .putExtra("TERM_NAME", tvTermSelect.getText().toString())
                                        .putExtra("academic_id", overallModel.getRecords().get(row).getId())
                                        .putExtra("academic_name", overallModel.getRecords().get(row).getName()));
                                break;
                            case 7: //建档立卡
                                context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                        .putExtra("title", getString(R.string.year_register_info_list_count))
                                        .putExtra("DIALOG_CONTENT_TITLE", "建档立卡")
                                        .putExtra("type", "INTENT_VALUE_YEAR_REGISTER_LIST_INFO")
                                        .putExtra("SEARCH_KEYWORD1", "notCompleteReason")
                                        .putExtra("SEARCH_VALUE1", "2")
                                        .putExtra("TERM_ID", semesterId)
                                        .putExtra("TERM_NAME", tvTermSelect.getText().toString())
                                        .putExtra("academic_id", overallModel.getRecords().get(row).getId())
                                        .putExtra("academic_name", overallModel.getRecords().get(row).getName()));
                                break;
                            case 8: //休退学
                                context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                        .putExtra("title", getString(R.string.year_register_info_list_count))
                                        .putExtra("DIALOG_CONTENT_TITLE", "休退学")
                                        .putExtra("type", "INTENT_VALUE_YEAR_REGISTER_LIST_INFO")
                                        .putExtra("SEARCH_KEYWORD1", "notCompleteReason")
                                        .putExtra("SEARCH_VALUE1", "4")
                                        .putExtra("TERM_ID", semesterId)
                                        .putExtra("TERM_NAME", tvTermSelect.getText().toString())
                                        .putExtra("academic_id", overallModel.getRecords().get(row).getId())
                                        .putExtra("academic_name", overallModel.getRecords().get(row).getName()));
                                break;
                            case 9: //退役士兵
                                context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                        .putExtra("title", getString(R.string.year_register_info_list_count))
                                        .putExtra("DIALOG_CONTENT_TITLE", "退役士兵")
                                        .putExtra("type", "INTENT_VALUE_YEAR_REGISTER_LIST_INFO")
                                        .putExtra("SEARCH_KEYWORD1", "notCompleteReason")
                                        .putExtra("SEARCH_VALUE1", "3")
                                        .putExtra("TERM_ID", semesterId)
                                        .putExtra("TERM_NAME", tvTermSelect.getText().toString())
                                        .putExtra("academic_id", overallModel.getRecords().get(row).getId())
                                        .putExtra("academic_name", overallModel.getRecords().get(row).getName()));
                                break;
                            default:
                                // Only column 0, the department name, has no case. It opens
                                // 系部学年注册统计 (department year registration statistics) for that
                                // row's department.
                                context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                        .putExtra("title", "系部学年注册统计")
                                        .putExtra("type", "INTENT_VALUE_ACADEMIC_YEAR_REGISTER_INFO")
                                        .putExtra("academic_id", overallModel.getRecords().get(row).getId())
                                        .putExtra("academic_name", overallModel.getRecords().get(row).getName())
                                        .putExtra("TERM_ID", semesterId)
                                        .putExtra("TERM_NAME", tvTermSelect.getText().toString()));
                                break;
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Four-column layout for odd semester ids: department, should register, registered and not
     * registered, filled in the same column-major way as setFirstHalfSemester.
     */
    private void setSecondHalfSemester() {
        List<String> columnName = new ArrayList<>();
        columnName.addAll(Arrays.asList("系部", "应注册", "已注册", "未注册"));
        String[][] cellData = new String[columnName.size()][overallModel.getRecords().size()];
        for (int i = 0; i < overallModel.getRecords().size(); i++) {
            cellData[0][i] = overallModel.getRecords().get(i).getName();
            cellData[1][i] = overallModel.getRecords().get(i).getShouldRegisterNum();
            cellData[2][i] = overallModel.getRecords().get(i).getRegisteredNum();
            cellData[3][i] = overallModel.getRecords().get(i).getNotRegisterNum();

        }

        ArrayTableData<String> arrayTableData =
                ArrayTableData.create("注册信息统计", columnName.toArray(new String[columnName.size()]), cellData, null);
        // Same pinned department column, 85 dp wide, as the ten-column table.
        arrayTableData.getColumns().get(0).setFixed(true);
        int width = DensityUtils.dp2px(getContext(), 10) * 85 / 10;
        arrayTableData.getColumns().get(0).setWidth(width);

        // No custom draw format is set here, so cells use the table's default text style rather
        // than the zero and nonzero colours.
        table.setTableData(arrayTableData);

        // Every cell, whatever its column, opens the department year registration view for its
        // row; value and col are not read.
        table.getTableData().setOnItemClickListener(new TableData.OnItemClickListener() {
            @Override
            public void onClick(Column column, String value, Object o, int col, int row) {
                try {
                    if (ToolUtils.isFastClickAction(1000)) {
                        context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                .putExtra("title", "系部学年注册统计")
                                .putExtra("type", "INTENT_VALUE_ACADEMIC_YEAR_REGISTER_INFO")
                                .putExtra("academic_id", overallModel.getRecords().get(row).getId())
                                .putExtra("academic_name", overallModel.getRecords().get(row).getName())
                                .putExtra("TERM_ID", semesterId)
                                .putExtra("TERM_NAME", tvTermSelect.getText().toString()));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Loads the semester dictionary. On success the first item becomes the current semester and
     * triggers the first data load, and all titles are copied into semesterList for the selection
     * dialog. On failure or an empty result semesterList stays empty, so the selector click does
     * nothing.
     */
    private void getSemester() {
        String url = ApiService.getGraduateUrl("sys/dict/getDictItems/semester_allow_search");
        KLog.d(url);
        OkHttpUtils.get()
                .url(url)
                .addHeader("X-Access-Token", JUtils.getToken(requireContext()))
                .build().execute(new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int i) {
                ToastUtils.show(R.string.base_server);
                ToolUtils.cancelProgressDialog();
            }

            @Override
            public void onResponse(String response, int i) {
                try {
                    ToolUtils.cancelProgressDialog();
                    KLog.json("-------->", response);
                    JBaseResponse<List<CommonItemModel>> baseResponse = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<List<CommonItemModel>>>() {
                    }.getType());
                    if (baseResponse.getSuccess() && !EmptyUtil.isNullOrEmpty(baseResponse.getResult())) {
                        semesterModelList = baseResponse.getResult();
                        // Cleared first so that a repeat call does not append the titles twice.
                        semesterList.clear();
                        // The first dictionary item is the default semester. Its title replaces
                        // the label and its value becomes semesterId before refreshData reads it.
                        CommonItemModel model = semesterModelList.get(0);
                        tvTermSelect.setText(model.getTitle());
                        semesterId = model.getValue();
                        refreshData(false);
                        // Titles are added in dictionary order, so a dialog position indexes the
                        // same item in semesterModelList.
                        for (CommonItemModel semesterModel : semesterModelList) {
                            semesterList.add(semesterModel.getTitle());
                        }

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Handles the filter icon and the semester selector; each action is guarded against repeated
     * taps.
     */
    @OnClick({R.id.ivFilter, R.id.rlTopSelect})
    public void onClick(View view) {
        switch (view.getId()) {
            // Opens the same 筛选 sheet as tapping a chip, although initViews hides this icon.
            case R.id.ivFilter:
                if (ToolUtils.isFastClickAction(view)) {
                    SearchStudentInfoBottomSheetFragment.getNewInstance("筛选",
                            getString(R.string.dialog_negative), getString(R.string.base_reset)).show(getParentFragmentManager(), "");
                }
                break;
            case R.id.rlTopSelect:
                // The dialog opens only once semesterList has titles; the guarded statement is the
                // whole builder chain through show.
                if (ToolUtils.isFastClickAction(view) && !EmptyUtil.isNullOrEmpty(semesterList))
                    new MaterialDialog.Builder(requireContext())
                            .title("请选择学期")
                            .items(semesterList)
                            .itemsCallback(new MaterialDialog.ListCallback() {
                                @Override
                                public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                                    try {
                                        // position indexes semesterModelList directly because
                                        // semesterList was built from it in the same order. The
                                        // new title and value are stored before refreshData reads
                                        // them.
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
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Factory that attaches an empty argument bundle; nothing in the class reads arguments.
     */
    public static YearRegisterOverallFragment getNewInstance() {
        Bundle args = new Bundle();
        YearRegisterOverallFragment fragment = new YearRegisterOverallFragment();
        fragment.setArguments(args);
        return fragment;
    }

}
