/*
 * Shows year-registration statistics for one faculty and term. It fetches one aggregate report
 * from the graduate API and spreads it over two grids of count tiles and a SmartTable with one row
 * per class. Filters live in the activity-scoped StudentInfoViewModel. Start-up runs onCreateView
 * (binding), then initConstants (arguments and the view model), then initViews (adapters and
 * listeners, and seeding or fetching the faculty and term), then refreshData. A successful
 * response is stored in overallModel and drawn by setView, which picks one of two table layouts.
 * Every click handler reads overallModel, facultyId, facultyName and the term condition to build a
 * CountBaseFunctionActivity drill-down intent, so those must be set before the user taps anything.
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

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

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
import com.brivavia.wisdom.bean.base.BaseTRes;
import com.brivavia.wisdom.bean.base.JBaseResponse;
import com.brivavia.wisdom.bean.info.SearchCondition;
import com.brivavia.wisdom.bean.model.AcademicInfoModel;
import com.brivavia.wisdom.bean.model.CommonItemModel;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.activity.count.CountBaseFunctionActivity;
import com.brivavia.wisdom.ui.activity.count.adapter.AcademicYearRegisterListAdapter;
import com.brivavia.wisdom.ui.activity.count.adapter.CountNumberListAdapter;
import com.brivavia.wisdom.ui.activity.count.model.NumberCountModel;
import com.brivavia.wisdom.ui.activity.count.model.YearRegisterOverallModel;
import com.brivavia.wisdom.ui.activity.count.sheet.SearchStudentInfoBottomSheetFragment;
import com.brivavia.wisdom.ui.activity.count.studentInfo.StudentInfoViewModel;
import com.brivavia.wisdom.ui.activity.student.graduate.model.AcademicModel;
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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Call;

/**
 * Fragment that owns the overall year-registration screen. Build it through getNewInstance so the
 * argument keys match the ones initConstants reads.
 */
public class AcademicYearRegisterOverallFragment extends Fragment {


    /**
     * Horizontal strip of active filter chips, driven by mSearchAdapter.
     */
    @BindView(R.id.filterRecyclerView)
    RecyclerView filterRecyclerView;
    @BindView(R.id.ivFilter)
    ImageView ivFilter;
    /**
     * First three-column tile grid. It holds the registration counts and ratios filled in setView,
     * in the order the click switch in initViews expects.
     */
    @BindView(R.id.topRecyclerView)
    RecyclerView topRecyclerView;
    /**
     * Second three-column tile grid for payment and reason counts. Its tile order must match the
     * position switch on mNumberAdapter2.
     */
    @BindView(R.id.top2RecyclerView)
    RecyclerView top2RecyclerView;
    @BindView(R.id.top3RecyclerView)
    RecyclerView top3RecyclerView;
    @BindView(R.id.bottomRecyclerView)
    RecyclerView bottomRecyclerView;

    /**
     * Host activity, captured in initConstants. It is used as the Context for preferences, layout
     * managers, adapters and startActivity calls.
     */
    private Context context;
    private SelectOptionListAdapter mSearchAdapter;
    /**
     * Sent as pageNo on every stats request. refreshData resets it to 1 whenever it is called with
     * isLoadMore false.
     */
    private int page = 1;
    /**
     * Shared with the host activity because it comes from ViewModelProvider(requireActivity()). It
     * holds the academic, major, class, grade and term conditions that refreshData turns into
     * query parameters.
     */
    private StudentInfoViewModel viewModel;
    private SharedPreferences preferences;
    /**
     * Seeded from the "academic_id" argument and later overwritten by refreshData or getXY. Every
     * drill-down intent carries it as "academic_id".
     */
    private String facultyId;
    private String facultyName;
    /**
     * Term id and name from the arguments. They only seed the view model's term condition in
     * initViews, and later reads go through the view model.
     */
    private String mTermId;
    private String mTermName;
    /**
     * Last successful stats result. setView, both table builders and both table click listeners
     * index into its records list, so a row index from the table maps straight to
     * getRecords().get(row).
     */
    private YearRegisterOverallModel overallModel;
    /**
     * Found by id in onCreateView rather than through ButterKnife. Its config is set once in
     * initViews, and its data is replaced on every setView.
     */
    private SmartTable<String> table;
    private String start;
    private String end;
    private AcademicYearRegisterListAdapter academicCountListAdapter;
    /**
     * Adapters for the top and second tile grids; mNumberAdapter3 is declared alongside them.
     */
    private CountNumberListAdapter mNumberAdapter, mNumberAdapter2, mNumberAdapter3;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the layout and binds the @BindView fields. The table is looked up separately so
        // that initViews can configure it.
        View view = inflater.inflate(R.layout.fragment_register_overall_count, container, false);
        ButterKnife.bind(this, view);
        table = view.findViewById(R.id.table);
        return view;
    }

    /**
     * Runs setup in a fixed order: initConstants must come first because initViews dereferences
     * context, viewModel and the argument fields it fills.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initConstants();
        initViews();
        // The first stats load. When initViews also launched getXY or getSemester, each of those
        // calls refreshData again once its response arrives, so several loads can run at start-up.
        refreshData(false);
    }

    private void initConstants() {
        // getActivity() is stored once, so context is only valid while the fragment is attached.
        context = getActivity();
        preferences = context.getSharedPreferences("info", Context.MODE_PRIVATE);
        // Scoped to the activity, so the same StudentInfoViewModel instance is shared with
        // anything else in that activity, including whatever posts to getSearchAction.
        viewModel = new ViewModelProvider(requireActivity()).get(StudentInfoViewModel.class);
        // These flags are set on the shared view model before the filter sheet is shown, so they
        // take effect for this screen's filters: class hidden, term shown, and the academic filter
        // not clearable.
        viewModel.isShowClass = false;
        viewModel.isShowTerm = true;
        viewModel.isAcademicCanClear = false;
        // Without arguments all four fields stay null, and initViews then takes the fetch paths
        // (getXY and getSemester).
        if (getArguments() != null) {
            facultyId = getArguments().getString("academic_id", "");
            facultyName = getArguments().getString("academic_name", "");
            mTermId = getArguments().getString("TERM_ID","");
            mTermName = getArguments().getString("TERM_NAME","");

        }
    }

    /**
     * Wires the filter strip, both tile grids and the table. It then seeds the faculty and term
     * conditions and subscribes to filter changes. It assumes initConstants has already run.
     */
    private void initViews() {
        ivFilter.setVisibility(View.VISIBLE);
        this.filterRecyclerView.setLayoutManager(new LinearLayoutManager(this.context, LinearLayoutManager.HORIZONTAL, false));
        this.filterRecyclerView.setAdapter(this.mSearchAdapter = new SelectOptionListAdapter());
        // Registers the two chip types this screen shows, academic and term, so the strip lists
        // those conditions from getSearchResult.
        this.mSearchAdapter.addSearchStatus("academic");
        this.mSearchAdapter.addSearchStatus("term");
        this.mSearchAdapter.setOnDeleteItemClickListener(new RecyclerViewHolder.OnItemClickListener<SearchCondition>() {
            @Override
            public void onItemClick(View itemView, SearchCondition item, int position) {
                // Removing a chip clears that condition type in the view model. The strip is
                // rebuilt and the stats reloaded, so the request drops the matching parameter.
                viewModel.deleteSearchCondition(item.getType());
                mSearchAdapter.setInfoList(viewModel.getSearchResult());
                refreshData(false);
            }
        });
        this.mSearchAdapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<SearchCondition>() {
            @Override
            public void onItemClick(View itemView, SearchCondition item, int position) {
                // Proceeds only when ToolUtils.isFastClick returns true. Otherwise the tap is
                // ignored, which guards against opening the sheet twice.
                if (!ToolUtils.isFastClick()) {
                    return;
                }
                // Tapping a chip opens the same filter bottom sheet as ivFilter. Its results come
                // back through the view model's search action that is observed at the end of
                // initViews.
                SearchStudentInfoBottomSheetFragment.getNewInstance("筛选", getString(R.string.dialog_negative), getString(R.string.base_reset))
                        .show(getParentFragmentManager(), "");
            }
        });
        // Alternates row backgrounds: even cellInfo.row values get R.color.background and odd ones
        // white. Rows 0, 2, 4 are shaded, and rows 1, 3, 5 are white.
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
        // Cell padding of 30 on both axes, and a table title text size of 45.
        table.getConfig().setHorizontalPadding(30);
        table.getConfig().setVerticalPadding(30);
        // Hides SmartTable's own X and Y sequence headers, so only the header row built from
        // headerData appears. Zoom is enabled for wide tables.
        table.getConfig().setShowXSequence(false);
        table.getConfig().setShowYSequence(false);
        table.getConfig().setFixedYSequence(false);
        table.getConfig().getTableTitleStyle().setTextSize(45);
        table.setZoom(true);
        topRecyclerView.setPadding(0, 15, 0, 0);
        // Three columns per row. The six tiles from setView therefore fill two rows, and the nine
        // tiles of the second grid fill three.
        topRecyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        // Two divider decorations, one for each orientation argument (1 and 0), draw both
        // horizontal and vertical grid lines between tiles.
        topRecyclerView.addItemDecoration(new DividerItemDecoration(context, 1, null));
        topRecyclerView.addItemDecoration(new DividerItemDecoration(context, 0, null));
        topRecyclerView.setAdapter(mNumberAdapter = new CountNumberListAdapter(context));
        // Maps the tile position to a drill-down filter. The positions follow the list order in
        // setView: 0 should-register (no filter), 1 registered, 2 delayed, 3 not registered, 4
        // suspension, 5 drop. Each intent also carries the current faculty and term.
        mNumberAdapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<NumberCountModel>() {
            @Override
            public void onItemClick(View itemView, NumberCountModel item, int position) {
                try {
                    // Proceeds only when ToolUtils.isFastClickAction(itemView) returns true,
                    // throttling repeated taps on the same tile.
                    if (!ToolUtils.isFastClickAction(itemView)) {
                        return;
                    }
                    // A missing term condition makes getValue() null, and the NullPointerException
                    // from getId() lands in the catch below, so no activity starts. Positions with
                    // no case do nothing.
                    switch (position) {
                        case 0:
                            // Position 0 is the should-register tile. It carries no
                            // SEARCH_KEYWORD1, so the list opens with only the faculty and term
                            // scope.
                            context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                    .putExtra("title", getString(R.string.year_register_info_list_count))
                                    .putExtra("DIALOG_CONTENT_TITLE", item.getTitle())
                                    .putExtra("type", "INTENT_VALUE_YEAR_REGISTER_LIST_INFO")
                                    .putExtra("academic_id", facultyId)
                                    .putExtra("academic_name", facultyName)
                                    .putExtra("TERM_ID",viewModel.getTermCondition().getValue().getId())
                                    .putExtra("TERM_NAME", viewModel.getTermCondition().getValue().getName()));
                            break;
                        case 1:
                            // Position 1 is the registered tile. It passes semRegState=1, which is
                            // the same value the table's registered column (col 2) sends.
                            context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                    .putExtra("title", getString(R.string.year_register_info_list_count))
                                    .putExtra("DIALOG_CONTENT_TITLE", item.getTitle())
                                    .putExtra("type", "INTENT_VALUE_YEAR_REGISTER_LIST_INFO")
                                    .putExtra("SEARCH_KEYWORD1", "semRegState")
                                    .putExtra("SEARCH_VALUE1", "1")
                                    .putExtra("academic_id", facultyId)
                                    .putExtra("academic_name", facultyName)
                                    .putExtra("TERM_ID",viewModel.getTermCondition().getValue().getId())
                                    .putExtra("TERM_NAME", viewModel.getTermCondition().getValue().getName()));
                            break;
                        case 2:
                            // Position 2 is the delayed-registration tile. It passes
                            // semRegState=2, matching table col 3.
                            context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                    .putExtra("title", getString(R.string.year_register_info_list_count))
                                    .putExtra("DIALOG_CONTENT_TITLE", item.getTitle())
                                    .putExtra("type", "INTENT_VALUE_YEAR_REGISTER_LIST_INFO")
                                    .putExtra("SEARCH_KEYWORD1", "semRegState")
                                    .putExtra("SEARCH_VALUE1", "2")
                                    .putExtra("academic_id", facultyId)
                                    .putExtra("academic_name", facultyName)
                                    .putExtra("TERM_ID",viewModel.getTermCondition().getValue().getId())
                                    .putExtra("TERM_NAME", viewModel.getTermCondition().getValue().getName()));
                            break;
                        case 3:
                            // Position 3 is the not-registered tile. It passes semRegState=0,
                            // matching table col 4.
                            context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                    .putExtra("title", getString(R.string.year_register_info_list_count))
                                    .putExtra("DIALOG_CONTENT_TITLE", item.getTitle())
                                    .putExtra("type", "INTENT_VALUE_YEAR_REGISTER_LIST_INFO")
                                    .putExtra("SEARCH_KEYWORD1", "semRegState")
                                    .putExtra("SEARCH_VALUE1", "0")
                                    .putExtra("academic_id", facultyId)
                                    .putExtra("academic_name", facultyName)
                                    .putExtra("TERM_ID",viewModel.getTermCondition().getValue().getId())
                                    .putExtra("TERM_NAME", viewModel.getTermCondition().getValue().getName()));
                            break;
                        case 4:
                            // Position 4 filters on suspensionFlag=1, and position 5 below filters
                            // on dropFlag=1. The table has no columns for these two.
                            context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                    .putExtra("title", getString(R.string.year_register_info_list_count))
                                    .putExtra("DIALOG_CONTENT_TITLE", item.getTitle())
                                    .putExtra("type", "INTENT_VALUE_YEAR_REGISTER_LIST_INFO")
                                    .putExtra("SEARCH_KEYWORD1", "suspensionFlag")
                                    .putExtra("SEARCH_VALUE1", "1")
                                    .putExtra("academic_id", facultyId)
                                    .putExtra("academic_name", facultyName)
                                    .putExtra("TERM_ID",viewModel.getTermCondition().getValue().getId())
                                    .putExtra("TERM_NAME", viewModel.getTermCondition().getValue().getName()));
                            break;
                        case 5:
                            context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                    .putExtra("title", getString(R.string.year_register_info_list_count))
                                    .putExtra("DIALOG_CONTENT_TITLE", item.getTitle())
                                    .putExtra("type", "INTENT_VALUE_YEAR_REGISTER_LIST_INFO")
                                    .putExtra("SEARCH_KEYWORD1", "dropFlag")
                                    .putExtra("SEARCH_VALUE1", "1")
                                    .putExtra("academic_id", facultyId)
                                    .putExtra("academic_name", facultyName)
                                    .putExtra("TERM_ID",viewModel.getTermCondition().getValue().getId())
                                    .putExtra("TERM_NAME", viewModel.getTermCondition().getValue().getName()));
                            break;
                    }
                } catch (Exception e) {
                    // Any exception from building or starting the intent is only printed, and the
                    // tap is silently dropped.
                    e.printStackTrace();
                }
            }
        });

        // Set up the same way as topRecyclerView: 15 of top padding, three columns, and dividers
        // in both orientations.
        top2RecyclerView.setPadding(0, 15, 0, 0);
        top2RecyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        top2RecyclerView.addItemDecoration(new DividerItemDecoration(context, 1, null));
        top2RecyclerView.addItemDecoration(new DividerItemDecoration(context, 0, null));
        top2RecyclerView.setAdapter(mNumberAdapter2 = new CountNumberListAdapter(context));
        // Positions follow mNumberAdapter2's list in setView: 0 paid, 1 unpaid, 2 to 6 the reason
        // tiles. The reason codes sent are 5, 1, 2, 4 and 3, matching table columns 5 to 9 in
        // setFirstHalfSemester. Positions 7 and 8 are blank filler tiles with no case, so tapping
        // them does nothing.
        mNumberAdapter2.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<NumberCountModel>() {
            @Override
            public void onItemClick(View itemView, NumberCountModel item, int position) {
                try {
                    if (!ToolUtils.isFastClickAction(itemView)) {
                        return;
                    }
                    switch (position) {
                        case 0:
                            // Position 0 filters on izPaid=1, and position 1 below filters on
                            // shouldPay=1. Both use a different keyword from the notCompleteReason
                            // tiles that follow.
                            context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                    .putExtra("title", getString(R.string.year_register_info_list_count))
                                    .putExtra("DIALOG_CONTENT_TITLE", item.getTitle())
                                    .putExtra("type", "INTENT_VALUE_YEAR_REGISTER_LIST_INFO")
                                    .putExtra("SEARCH_KEYWORD1", "izPaid")
                                    .putExtra("SEARCH_VALUE1", "1")
                                    .putExtra("academic_id", facultyId)
                                    .putExtra("academic_name", facultyName)
                                    .putExtra("TERM_ID",viewModel.getTermCondition().getValue().getId())
                                    .putExtra("TERM_NAME", viewModel.getTermCondition().getValue().getName()));
                            break;
                        case 1:
                            context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                    .putExtra("title", getString(R.string.year_register_info_list_count))
                                    .putExtra("DIALOG_CONTENT_TITLE", item.getTitle())
                                    .putExtra("type", "INTENT_VALUE_YEAR_REGISTER_LIST_INFO")
                                    .putExtra("SEARCH_KEYWORD1", "shouldPay")
                                    .putExtra("SEARCH_VALUE1", "1")
                                    .putExtra("academic_id", facultyId)
                                    .putExtra("academic_name", facultyName)
                                    .putExtra("TERM_ID",viewModel.getTermCondition().getValue().getId())
                                    .putExtra("TERM_NAME", viewModel.getTermCondition().getValue().getName()));
                            break;
                        case 2:
                            // Position 2 carries reason code 5. Because numberCountModel5's list
                            // order puts the tiles at positions 2 to 6, each case here must stay
                            // aligned with that order.
                            context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                    .putExtra("title", getString(R.string.year_register_info_list_count))
                                    .putExtra("DIALOG_CONTENT_TITLE", item.getTitle())
                                    .putExtra("type", "INTENT_VALUE_YEAR_REGISTER_LIST_INFO")
                                    .putExtra("SEARCH_KEYWORD1", "notCompleteReason")
                                    .putExtra("SEARCH_VALUE1", "5")
                                    .putExtra("academic_id", facultyId)
                                    .putExtra("academic_name", facultyName)
                                    .putExtra("TERM_ID",viewModel.getTermCondition().getValue().getId())
                                    .putExtra("TERM_NAME", viewModel.getTermCondition().getValue().getName()));
                            break;
                        case 3:
                            context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                    .putExtra("title", getString(R.string.year_register_info_list_count))
                                    .putExtra("DIALOG_CONTENT_TITLE", item.getTitle())
                                    .putExtra("type", "INTENT_VALUE_YEAR_REGISTER_LIST_INFO")
                                    .putExtra("SEARCH_KEYWORD1", "notCompleteReason")
                                    .putExtra("SEARCH_VALUE1", "1")
                                    .putExtra("academic_id", facultyId)
                                    .putExtra("academic_name", facultyName)
                                    .putExtra("TERM_ID",viewModel.getTermCondition().getValue().getId())
                                    .putExtra("TERM_NAME", viewModel.getTermCondition().getValue().getName()));
                            break;
                        case 4:
                            context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                    .putExtra("title", getString(R.string.year_register_info_list_count))
                                    .putExtra("DIALOG_CONTENT_TITLE", item.getTitle())
                                    .putExtra("type", "INTENT_VALUE_YEAR_REGISTER_LIST_INFO")
                                    .putExtra("SEARCH_KEYWORD1", "notCompleteReason")
                                    .putExtra("SEARCH_VALUE1", "2")
                                    .putExtra("academic_id", facultyId)
                                    .putExtra("academic_name", facultyName)
                                    .putExtra("TERM_ID",viewModel.getTermCondition().getValue().getId())
                                    .putExtra("TERM_NAME", viewModel.getTermCondition().getValue().getName()));
                            break;
                        case 5:
                            // Position 5 displays the numberCountModel13 tile and sends code 4.
                            // Position 6 displays numberCountModel12 and sends code 3. This is
                            // because setView lists 13 before 12.
                            context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                    .putExtra("title", getString(R.string.year_register_info_list_count))
                                    .putExtra("DIALOG_CONTENT_TITLE", item.getTitle())
                                    .putExtra("type", "INTENT_VALUE_YEAR_REGISTER_LIST_INFO")
                                    .putExtra("SEARCH_KEYWORD1", "notCompleteReason")
                                    .putExtra("SEARCH_VALUE1", "4")
                                    .putExtra("academic_id", facultyId)
                                    .putExtra("academic_name", facultyName)
                                    .putExtra("TERM_ID",viewModel.getTermCondition().getValue().getId())
                                    .putExtra("TERM_NAME", viewModel.getTermCondition().getValue().getName()));
                            break;
                        case 6:
                            context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                    .putExtra("title", getString(R.string.year_register_info_list_count))
                                    .putExtra("DIALOG_CONTENT_TITLE", item.getTitle())
                                    .putExtra("type", "INTENT_VALUE_YEAR_REGISTER_LIST_INFO")
                                    .putExtra("SEARCH_KEYWORD1", "notCompleteReason")
                                    .putExtra("SEARCH_VALUE1", "3")
                                    .putExtra("academic_id", facultyId)
                                    .putExtra("academic_name", facultyName)
                                    .putExtra("TERM_ID",viewModel.getTermCondition().getValue().getId())
                                    .putExtra("TERM_NAME", viewModel.getTermCondition().getValue().getName()));
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Only the SmartTable is shown in this screen; the bottom list stays hidden.
        bottomRecyclerView.setVisibility(View.GONE);
        table.setVisibility(View.VISIBLE);

        // With a faculty argument the academic condition is seeded directly. Without one, the
        // academic chip is hidden and getXY fetches the user's own faculty, then refreshes.
        if (!EmptyUtil.isNullOrEmpty(facultyId)) {
            viewModel.getAcademicCondition().setValue(new SearchCondition(facultyId, facultyName, "academic"));
        } else {
            viewModel.isShowAcademic = false;
            getXY();
        }
        // Likewise for the term: an argument seeds it, and otherwise getSemester picks the first
        // allowed semester and refreshes.
        if (!EmptyUtil.isNullOrEmpty(mTermId)) {
            viewModel.getTermCondition().setValue(new SearchCondition(mTermId, mTermName, "term"));
        } else {
            getSemester();
        }
        // The strip is filled now with whatever was seeded synchronously. The async callbacks in
        // getXY and getSemester refill it when they finish.
        this.mSearchAdapter.setInfoList(viewModel.getSearchResult());
        // Bound to the view lifecycle, so the observer stops when the view is destroyed. Only the
        // exact string "action" triggers a chip rebuild and a reload; any other value is ignored.
        this.viewModel.getSearchAction().observe(this.getViewLifecycleOwner(), (action) -> {
            if ("action".equals(action)) {
                this.mSearchAdapter.setInfoList(viewModel.getSearchResult());
                refreshData(false);
            }
        });
    }

    /**
     * Requests the yearly faculty/class stats with the current filters. On success it stores the
     * result in overallModel and calls setView. It is called with false in every place it is used
     * here, so each call requests page 1.
     */
    private void refreshData(boolean isLoadMore) {
        // Endpoint path under the graduate base URL built by ApiService.getGraduateUrl.
        String url = ApiService.getGraduateUrl("api/semester_register/fac_class_stats_year");
        KLog.d(url);
        if (!isLoadMore) {
            page = 1;
        }
        // The progress dialog opens before the request and is dismissed in onError, in onResponse,
        // or in the else branch below when no academic condition exists.
        ToolUtils.showProgressDialog(context, getString(R.string.refresh_loading));
        // Fixed query: pageSize 120 with column createTime and order desc, plus the access token
        // header from JUtils.getToken. Filter parameters are appended conditionally after this.
        GetBuilder builder = OkHttpUtils.get().addParams("pageNo", String.valueOf(page)).addParams("pageSize", "120").addParams("column", "createTime").addParams("order", "desc")
                .addHeader("X-Access-Token", JUtils.getToken(requireContext())).url(url);
        if (!EmptyUtil.isNullOrEmpty(viewModel.getAcademicCondition().getValue())) {
            builder.addParams("facultyId", viewModel.getAcademicCondition().getValue().getId());
            // Copies the current academic condition back into facultyId and facultyName. A faculty
            // picked in the filter sheet therefore flows into every drill-down intent built
            // afterwards.
            facultyId = viewModel.getAcademicCondition().getValue().getId();
            facultyName = viewModel.getAcademicCondition().getValue().getName();
        } else {
            // Without an academic condition, the dialog is dismissed right away and the request
            // still goes out with no facultyId parameter.
            ToolUtils.cancelProgressDialog();
        }
        // Major, class and grade are each added only when their condition is non-empty. An empty
        // condition simply leaves the parameter off.
        if (!EmptyUtil.isNullOrEmpty(viewModel.getMajorCondition().getValue())) {
            builder.addParams("majorId", viewModel.getMajorCondition().getValue().getId());
        }
        if (!EmptyUtil.isNullOrEmpty(viewModel.getClassCondition().getValue())) {
            builder.addParams("classId", viewModel.getClassCondition().getValue().getId());
        }
        if (!EmptyUtil.isNullOrEmpty(viewModel.getGradeCondition().getValue())) {
            builder.addParams("grade", viewModel.getGradeCondition().getValue().getId());
        }
        // The term needs both a non-empty condition and a non-empty id before semesterId is sent.
        // This differs from the other filters, which check only the condition.
        if (!EmptyUtil.isNullOrEmpty(viewModel.getTermCondition().getValue()) && !EmptyUtil.isNullOrEmpty(viewModel.getTermCondition().getValue().getId())) {
            builder.addParams("semesterId",viewModel.getTermCondition().getValue().getId());
        }
        // type=2 is sent on every request from this screen.
        builder.addParams("type", "2");
        // The callbacks run through OkHttpUtils and touch views and the adapters directly. They
        // also call getString and requireContext indirectly through setView's table code.
        builder.build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On a network error the user sees the generic server toast. The previous
                        // overallModel and views stay as they were.
                        ToastUtils.show(R.string.base_server);
                        ToolUtils.cancelProgressDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            // The dialog is cancelled before parsing, so a parse failure caught
                            // below still leaves no dialog on screen.
                            ToolUtils.cancelProgressDialog();
                            KLog.json("-------->", response);
                            // Parses the body as JBaseResponse<YearRegisterOverallModel> using a
                            // TypeToken so Gson keeps the generic type.
                            JBaseResponse<YearRegisterOverallModel> mResponse = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<YearRegisterOverallModel>>() {
                            }.getType());
                            // The views are only updated when success is true and the result is
                            // non-empty. A failed or empty response keeps the previous data on
                            // screen with no message.
                            if (mResponse.getSuccess()) {
                                if (!EmptyUtil.isNullOrEmpty(mResponse.getResult())) {
                                    overallModel = mResponse.getResult();
                                    setView();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                    }
                });

    }

    /**
     * Rebuilds both tile grids from overallModel, then builds the table layout chosen by the term
     * id. The order of tiles inside each Arrays.asList call is what the click switches in
     * initViews index into.
     */
    private void setView() {
        if (!EmptyUtil.isNullOrEmpty(overallModel)) {
            // 第一个布局
            NumberCountModel numberCountModel = new NumberCountModel("应注册", overallModel.getShouldRegisterNum(), overallModel.getShouldRegisterNum(), false, R.color.item_blue);
            // Ratio tiles use the constructor that takes a label pair (the count title plus a
            // ratio label) and a count plus its ratio value, as in the five tiles here.
            NumberCountModel numberCountModel1 = new NumberCountModel(false, true, "暂缓注册", "占比", overallModel.getDelayRegisterNum(), overallModel.getDelayRegisterRatio(), R.color.black);
            NumberCountModel numberCountModel2 = new NumberCountModel(false, true, "已注册", "占比", overallModel.getRegisteredNum(), overallModel.getRegisteredRatio(), R.color.black);
            NumberCountModel numberCountModel3 = new NumberCountModel(false, true, "未注册", "占比", overallModel.getNotRegisterNum(), overallModel.getNotRegisterRatio(), R.color.black);
            NumberCountModel numberCountModel4 = new NumberCountModel(false, true, "已休学", "占比", overallModel.getSuspensionNum(), overallModel.getSuspensionRatio(), R.color.black);
            NumberCountModel numberCountModel5 = new NumberCountModel(false, true, "已退学", "占比", overallModel.getDropNum(), overallModel.getDropRatio(), R.color.black);
            // 第二个布局
            NumberCountModel numberCountModel6 = new NumberCountModel("已缴费", overallModel.getPaidNum(), overallModel.getPaidNum(), false, R.color.item_blue);
            NumberCountModel numberCountModel7 = new NumberCountModel("未缴费", overallModel.getShouldPayNum(), overallModel.getShouldPayNum(), false, R.color.item_black);
            // Empty tiles pad the second grid. numberCountModel15 is added twice at the end, so
            // the nine tiles fill exactly three rows of three.
            NumberCountModel numberCountModel8 = new NumberCountModel("", "", "", "", R.color.black);
            // The reason tiles show their own count and pass getShouldRegisterNum() as their
            // second number.
            NumberCountModel numberCountModel9 = new NumberCountModel("申请暂缓缴费", overallModel.getQt(), overallModel.getShouldRegisterNum(), false, R.color.item_blue);
            NumberCountModel numberCountModel10 = new NumberCountModel("助学贷款", overallModel.getZxdk(), overallModel.getShouldRegisterNum(), false, R.color.item_blue);
            NumberCountModel numberCountModel11 = new NumberCountModel("建档立卡", overallModel.getJdlk(), overallModel.getShouldRegisterNum(), false, R.color.item_blue);
            NumberCountModel numberCountModel12 = new NumberCountModel("退役士兵", overallModel.getTysb(), overallModel.getShouldRegisterNum(), false, R.color.item_blue);
            NumberCountModel numberCountModel13 = new NumberCountModel("休退学", overallModel.getXtx(), overallModel.getShouldRegisterNum(), false, R.color.item_blue);
            NumberCountModel numberCountModel14 = new NumberCountModel("其他", overallModel.getQt(), overallModel.getShouldRegisterNum(), false, R.color.item_blue);
            NumberCountModel numberCountModel15 = new NumberCountModel("", "", "", "", R.color.black);
            // The order is shouldRegister, registered, delayed, notRegistered, suspension, drop.
            // numberCountModel2 comes before numberCountModel1, which is why click position 1 is
            // the registered tile.
            mNumberAdapter.setInfoList(Arrays.asList(numberCountModel, numberCountModel2, numberCountModel1, numberCountModel3, numberCountModel4, numberCountModel5));
            // The nine-entry order must stay in step with the mNumberAdapter2 click switch,
            // because positions 2 to 6 map to reason codes 5, 1, 2, 4, 3.
            mNumberAdapter2.setInfoList(Arrays.asList(numberCountModel6, numberCountModel7, numberCountModel9, numberCountModel10, numberCountModel11,numberCountModel13, numberCountModel12, numberCountModel15,numberCountModel15));
            if (!EmptyUtil.isNullOrEmpty(viewModel.getTermCondition().getValue())) {
                // The term id, parsed by ToolUtils.getIntParse, picks the layout. An even id such
                // as 12 builds the ten-column table, and an odd id such as 13 builds the
                // four-column one. With no term condition no table is rebuilt, and the previous
                // table data stays.
                if (ToolUtils.getIntParse(viewModel.getTermCondition().getValue().getId()) % 2 == 0) {
                    setFirstHalfSemester();
                } else {
                    setSecondHalfSemester();
                }
            }
            // Marks the first record as expanded after the table is built. This runs only when
            // records exist.
            if (!EmptyUtil.isNullOrEmpty(overallModel.getRecords())) {
                overallModel.getRecords().get(0).setExpend(true);
            }
        }

    }

    /**
     * Builds the ten-column table: faculty name, four registration counts and five reason counts.
     * It colours values and routes each column to its own drill-down filter. It assumes
     * overallModel.getRecords() is non-null.
     */
    private void setFirstHalfSemester() {
        List<String> headerData = new ArrayList<>();
        headerData.addAll(Arrays.asList("系部", "应注册", "已注册", "暂缓注册", "未注册", "申请暂缓缴费", "助学贷款", "建档立卡", "休退学", "退役士兵"));
        // ArrayTableData takes the array column-first, so the first index is the column and the
        // second is the record. For example, 3 records give a 10 by 3 array, and data[2][1] is the
        // registered count of the second record.
        String[][] data = new String[headerData.size()][overallModel.getRecords().size()];
        // Each record fills one table row. Column 5 reads getQt(), which is the same getter the
        // "其他" tile uses.
        for (int i = 0; i < overallModel.getRecords().size(); i++) {
            data[0][i] = overallModel.getRecords().get(i).getName();
            data[1][i] = overallModel.getRecords().get(i).getShouldRegisterNum();
            data[2][i] = overallModel.getRecords().get(i).getRegisteredNum();
            data[3][i] = overallModel.getRecords().get(i).getDelayRegisterNum();
            data[4][i] = overallModel.getRecords().get(i).getNotRegisterNum();
            data[5][i] = overallModel.getRecords().get(i).getQt();
            data[6][i] = overallModel.getRecords().get(i).getZxdk();
            data[7][i] = overallModel.getRecords().get(i).getJdlk();
            data[8][i] = overallModel.getRecords().get(i).getXtx();
            data[9][i] = overallModel.getRecords().get(i).getTysb();
        }

        // Uses the header array as column titles and passes null for the draw format. The
        // per-column formats are installed right after setTableData.
        TableData<String> tableData = ArrayTableData.create("注册信息统计", headerData.toArray(new String[headerData.size()]), data, null);
        table.setTableData(tableData);
        // A custom text format is installed on every column so the colour is chosen per cell value
        // at draw time.
        if (!EmptyUtil.isNullOrEmpty(table.getTableData().getColumns())) {
            for (Column column : table.getTableData().getColumns()) {
                column.setDrawFormat(new TextDrawFormat<String>() {
                    @Override
                    protected void drawText(Canvas c, String valueStr, Rect rect, Paint paint) {
                        // Black is used only for values that parse to 0 or less and contain no
                        // Chinese. For example, "0" is drawn black, "5" gets dialog_color7, and a
                        // Chinese faculty name also gets dialog_color7 because it contains
                        // Chinese.
                        if (ToolUtils.getIntParse(valueStr) <= 0 && !ToolUtils.isContainChinese(valueStr)) {
                            paint.setColor(ColorUtils.getColor(R.color.black));
                        } else {
                            paint.setColor(ColorUtils.getColor(R.color.dialog_color7));
                        }
                        super.drawText(c, valueStr, rect, paint);
                    }
                });
            }
        }
        // Clicks map the column to a filter and the row straight to
        // overallModel.getRecords().get(row). Column 0 and any column outside 1 to 9 go to the
        // class-level yearly stats; the others open the student list with that class's id and
        // name.
        table.getTableData().setOnItemClickListener(new TableData.OnItemClickListener() {
            @Override
            public void onClick(Column column, String value, Object t, int col, int row) {
                try {
                    // Proceeds only when ToolUtils.isFastClickAction(1000) returns true, which
                    // throttles table taps by that interval.
                    if (!ToolUtils.isFastClickAction(1000)) {
                        return;
                    }
                    // The default branch is written first, but Java still matches cases 1 to 9 by
                    // value. Only col 0, or any other unmatched column, reaches default.
                    switch (col) {
                        // Default opens the class yearly registration view scoped to the tapped
                        // row's id and name, with no student filter.
                        default:
                            context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                    .putExtra("title", "班级学年注册统计")
                                    .putExtra("type", "INTENT_VALUE_CLASS_YEAR_REGISTER_INFO")
                                    .putExtra("academic_id", facultyId)
                                    .putExtra("academic_name", facultyName)
                                    .putExtra("class_id", overallModel.getRecords().get(row).getId())
                                    .putExtra("class_name", overallModel.getRecords().get(row).getName())
                                    .putExtra("TERM_ID",viewModel.getTermCondition().getValue().getId())
                                    .putExtra("TERM_NAME", viewModel.getTermCondition().getValue().getName()));
                            break;
                        // Column 1 (should register) adds no filter. Columns 2 to 4 send
                        // semRegState 1, 2 and 0, the same values as the top grid's tiles 1 to 3.
                        case 1:
                            context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                    .putExtra("title", getString(R.string.year_register_info_list_count))
                                    .putExtra("DIALOG_CONTENT_TITLE", "应注册")
                                    .putExtra("type", "INTENT_VALUE_YEAR_REGISTER_LIST_INFO")
                                    .putExtra("academic_id", facultyId)
                                    .putExtra("academic_name", facultyName)
                                    .putExtra("class_id", overallModel.getRecords().get(row).getId())
                                    .putExtra("class_name", overallModel.getRecords().get(row).getName())
                                    .putExtra("TERM_ID",viewModel.getTermCondition().getValue().getId())
                                    .putExtra("TERM_NAME", viewModel.getTermCondition().getValue().getName()));
                            break;
                        case 2:
                            context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                    .putExtra("title", getString(R.string.year_register_info_list_count))
                                    .putExtra("DIALOG_CONTENT_TITLE", "已注册")
                                    .putExtra("type", "INTENT_VALUE_YEAR_REGISTER_LIST_INFO")
                                    .putExtra("SEARCH_KEYWORD1", "semRegState")
                                    .putExtra("SEARCH_VALUE1", "1")
                                    .putExtra("academic_id", facultyId)
                                    .putExtra("academic_name", facultyName)
                                    .putExtra("class_id", overallModel.getRecords().get(row).getId())
                                    .putExtra("class_name", overallModel.getRecords().get(row).getName())
                                    .putExtra("TERM_ID",viewModel.getTermCondition().getValue().getId())
                                    .putExtra("TERM_NAME", viewModel.getTermCondition().getValue().getName()));
                            break;
                        case 3:
                            context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                    .putExtra("title", getString(R.string.year_register_info_list_count))
                                    .putExtra("DIALOG_CONTENT_TITLE", "暂缓注册")
                                    .putExtra("type", "INTENT_VALUE_YEAR_REGISTER_LIST_INFO")
                                    .putExtra("SEARCH_KEYWORD1", "semRegState")
                                    .putExtra("SEARCH_VALUE1", "2")
                                    .putExtra("academic_id", facultyId)
                                    .putExtra("academic_name", facultyName)
                                    .putExtra("class_id", overallModel.getRecords().get(row).getId())
                                    .putExtra("class_name", overallModel.getRecords().get(row).getName())
                                    .putExtra("TERM_ID",viewModel.getTermCondition().getValue().getId())
                                    .putExtra("TERM_NAME", viewModel.getTermCondition().getValue().getName()));
                            break;
                        case 4:
                            context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                    .putExtra("title", getString(R.string.year_register_info_list_count))
                                    .putExtra("DIALOG_CONTENT_TITLE", "未注册")
                                    .putExtra("type", "INTENT_VALUE_YEAR_REGISTER_LIST_INFO")
                                    .putExtra("SEARCH_KEYWORD1", "semRegState")
                                    .putExtra("SEARCH_VALUE1", "0")
                                    .putExtra("academic_id", facultyId)
                                    .putExtra("academic_name", facultyName)
                                    .putExtra("class_id", overallModel.getRecords().get(row).getId())
                                    .putExtra("class_name", overallModel.getRecords().get(row).getName())
                                    .putExtra("TERM_ID",viewModel.getTermCondition().getValue().getId())
                                    .putExtra("TERM_NAME", viewModel.getTermCondition().getValue().getName()));
                            break;
                        // Columns 5 to 9 send notCompleteReason codes 5, 1, 2, 4 and 3. These
                        // match positions 2 to 6 of the second tile grid.
                        case 5:
                            context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                    .putExtra("title", getString(R.string.year_register_info_list_count))
                                    .putExtra("DIALOG_CONTENT_TITLE", "申请暂缓缴费")
                                    .putExtra("type", "INTENT_VALUE_YEAR_REGISTER_LIST_INFO")
                                    .putExtra("SEARCH_KEYWORD1", "notCompleteReason")
                                    .putExtra("SEARCH_VALUE1", "5")
                                    .putExtra("academic_id", facultyId)
                                    .putExtra("academic_name", facultyName)
                                    .putExtra("class_id", overallModel.getRecords().get(row).getId())
                                    .putExtra("class_name", overallModel.getRecords().get(row).getName())
                                    .putExtra("TERM_ID",viewModel.getTermCondition().getValue().getId())
                                    .putExtra("TERM_NAME", viewModel.getTermCondition().getValue().getName()));
                            break;
                        case 6:
                            context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                    .putExtra("title", getString(R.string.year_register_info_list_count))
                                    .putExtra("DIALOG_CONTENT_TITLE", "助学贷款")
                                    .putExtra("type", "INTENT_VALUE_YEAR_REGISTER_LIST_INFO")
                                    .putExtra("SEARCH_KEYWORD1", "notCompleteReason")
                                    .putExtra("SEARCH_VALUE1", "1")
                                    .putExtra("academic_id", facultyId)
                                    .putExtra("academic_name", facultyName)
                                    .putExtra("class_id", overallModel.getRecords().get(row).getId())
                                    .putExtra("class_name", overallModel.getRecords().get(row).getName())
                                    .putExtra("TERM_ID",viewModel.getTermCondition().getValue().getId())
                                    .putExtra("TERM_NAME", viewModel.getTermCondition().getValue().getName()));
                            break;
                        case 7:
                            context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                    .putExtra("title", getString(R.string.year_register_info_list_count))
                                    .putExtra("DIALOG_CONTENT_TITLE", "建档立卡")
                                    .putExtra("type", "INTENT_VALUE_YEAR_REGISTER_LIST_INFO")
                                    .putExtra("SEARCH_KEYWORD1", "notCompleteReason")
                                    .putExtra("SEARCH_VALUE1", "2")
                                    .putExtra("academic_id", facultyId)
                                    .putExtra("academic_name", facultyName)
                                    .putExtra("class_id", overallModel.getRecords().get(row).getId())
                                    .putExtra("class_name", overallModel.getRecords().get(row).getName())
                                    .putExtra("TERM_ID",viewModel.getTermCondition().getValue().getId())
                                    .putExtra("TERM_NAME", viewModel.getTermCondition().getValue().getName()));
                            break;
                        case 8:
                            context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                    .putExtra("title", getString(R.string.year_register_info_list_count))
                                    .putExtra("DIALOG_CONTENT_TITLE", "休退学")
                                    .putExtra("type", "INTENT_VALUE_YEAR_REGISTER_LIST_INFO")
                                    .putExtra("SEARCH_KEYWORD1", "notCompleteReason")
                                    .putExtra("SEARCH_VALUE1", "4")
                                    .putExtra("academic_id", facultyId)
                                    .putExtra("academic_name", facultyName)
                                    .putExtra("class_id", overallModel.getRecords().get(row).getId())
                                    .putExtra("class_name", overallModel.getRecords().get(row).getName())
                                    .putExtra("TERM_ID",viewModel.getTermCondition().getValue().getId())
                                    .putExtra("TERM_NAME", viewModel.getTermCondition().getValue().getName()));
                            break;
                        case 9:
                            context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                    .putExtra("title", getString(R.string.year_register_info_list_count))
                                    .putExtra("DIALOG_CONTENT_TITLE", "退役士兵")
                                    .putExtra("type", "INTENT_VALUE_YEAR_REGISTER_LIST_INFO")
                                    .putExtra("SEARCH_KEYWORD1", "notCompleteReason")
                                    .putExtra("SEARCH_VALUE1", "3")
                                    .putExtra("academic_id", facultyId)
                                    .putExtra("academic_name", facultyName)
                                    .putExtra("class_id", overallModel.getRecords().get(row).getId())
                                    .putExtra("class_name", overallModel.getRecords().get(row).getName())
                                    .putExtra("TERM_ID",viewModel.getTermCondition().getValue().getId())
                                    .putExtra("TERM_NAME", viewModel.getTermCondition().getValue().getName()));
                            break;
                    }
                } catch (Exception e) {
                    // A missing term condition or a row index past the records list throws here.
                    // It is only printed, so the tap does nothing.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Builds the four-column table of faculty name, should-register, registered and not-registered
     * counts. Every cell, whichever column, opens the class-level yearly stats for its row.
     */
    private void setSecondHalfSemester() {
        List<String> headerData = new ArrayList<>();
        headerData.addAll(Arrays.asList("系部", "应注册", "已注册", "未注册"));
        // The array is column-first, as in setFirstHalfSemester. For example, 5 records give a 4
        // by 5 array.
        String[][] data = new String[headerData.size()][overallModel.getRecords().size()];
        for (int i = 0; i < overallModel.getRecords().size(); i++) {
            data[0][i] = overallModel.getRecords().get(i).getName();
            data[1][i] = overallModel.getRecords().get(i).getShouldRegisterNum();
            data[2][i] = overallModel.getRecords().get(i).getRegisteredNum();
            data[3][i] = overallModel.getRecords().get(i).getNotRegisterNum();
        }

        TableData<String> tableData = ArrayTableData.create("注册信息统计", headerData.toArray(new String[headerData.size()]), data, null);
        // The name column is pinned while the rest scroll horizontally. No custom draw format is
        // set, so cells use the library's default text colour.
        tableData.getColumns().get(0).setFixed(true);
        // The width is 8.5 times the pixel size of 10dp, which is about 85dp. For example, at a
        // density of 3, dp2px(10) is 30, then 30 times 85 is 2550, and 2550 divided by 10 gives
        // 255 px. Multiplying before dividing keeps the half step in integer math.
        tableData.getColumns().get(0).setWidth(DensityUtils.dp2px(getContext(), 10) * 85 / 10);
        table.setTableData(tableData);
        // A single handler for all columns: col is ignored, and only row selects the record.
        table.getTableData().setOnItemClickListener(new TableData.OnItemClickListener() {
            @Override
            public void onClick(Column column, String value, Object t, int col, int row) {
                try {
                    if (!ToolUtils.isFastClickAction(1000)) {
                        return;
                    }
                    context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                            .putExtra("title", "班级学年注册统计")
                            .putExtra("type", "INTENT_VALUE_CLASS_YEAR_REGISTER_INFO")
                            .putExtra("academic_id", facultyId)
                            .putExtra("academic_name", facultyName)
                            .putExtra("class_id", overallModel.getRecords().get(row).getId())
                            .putExtra("class_name", overallModel.getRecords().get(row).getName())
                            .putExtra("TERM_ID",viewModel.getTermCondition().getValue().getId())
                            .putExtra("TERM_NAME", viewModel.getTermCondition().getValue().getName()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Fetches the signed-in user's own faculty when no faculty argument was given. It seeds the
     * academic condition, reports the result through academicCallback, and reloads the stats.
     */
    private void getXY() {
        // Built by ApiService.getLeaveUrl with the token passed as an argument, not as a header.
        // The request therefore adds no X-Access-Token, unlike the graduate calls.
        String url = ApiService.getLeaveUrl("dock/vacation-stat/vacation-api", "get_my_academic", JUtils.getToken(context));
        KLog.d(url);
        OkHttpUtils.get().url(url).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On error only a toast shows. The academic condition stays empty, so
                        // later refreshes send no facultyId.
                        ToastUtils.show(R.string.base_server);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            BaseTRes<AcademicInfoModel> mResponse = GsonUtils.fromJson(response, new TypeToken<BaseTRes<AcademicInfoModel>>() {
                            }.getType());
                            // The condition is set only for a non-empty id. A null data object
                            // throws on this line and is caught below, which skips everything
                            // after it, including the refresh.
                            if (!EmptyUtil.isNullOrEmpty(mResponse.getData().getId())) {
                                viewModel.getAcademicCondition().setValue(new SearchCondition(mResponse.getData().getId(), mResponse.getData().getTitle(), "academic"));
                            }
                            // These fields are assigned even when the id is empty. Drill-down
                            // intents may then carry an empty faculty until refreshData replaces
                            // the values.
                            facultyId = mResponse.getData().getId();
                            facultyName = mResponse.getData().getTitle();
                            // Publishes the faculty on the shared view model so other observers in
                            // the same activity receive it.
                            viewModel.academicCallback.setValue(new AcademicModel(facultyId, facultyName));
                            mSearchAdapter.setInfoList(viewModel.getSearchResult());
                            // Reloads with the new academic condition. This is in addition to the
                            // load started by onViewCreated.
                            refreshData(false);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    /**
     * Picks a default term when none was passed in: it takes the first item of the semester
     * dictionary, stores it as the term condition, and reloads.
     */
    private void getSemester() {
        // Dictionary lookup under the graduate base URL, sent with the X-Access-Token header.
        String url = ApiService.getGraduateUrl("sys/dict/getDictItems/semester_allow_search");
        KLog.d(url);
        OkHttpUtils.get().url(url).addHeader("X-Access-Token", JUtils.getToken(requireContext())).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.show(R.string.base_server);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            KLog.json("-------->", response);
                            JBaseResponse<List<CommonItemModel>> mResponse = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<List<CommonItemModel>>>() {
                            }.getType());
                            // Nothing changes unless success is true and the list is non-empty. In
                            // that case the term stays unset, and refreshData sends no semesterId.
                            if (mResponse.getSuccess()) {
                                if (!EmptyUtil.isNullOrEmpty(mResponse.getResult())) {
                                    // The first dictionary entry wins. Its value becomes the term
                                    // id, and the term id's parity later picks the table layout in
                                    // setView.
                                    viewModel.getTermCondition().setValue(new SearchCondition(mResponse.getResult().get(0).getValue(), mResponse.getResult().get(0).getTitle(), "term"));
                                    mSearchAdapter.setInfoList(viewModel.getSearchResult());
                                    refreshData(false);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    /**
     * The filter icon opens the same bottom sheet as tapping a chip. The id check keeps this
     * handler limited to ivFilter.
     */
    @OnClick(R.id.ivFilter)
    public void onClick(View view) {
        if (view.getId() == R.id.ivFilter) {
            // Proceeds only when ToolUtils.isFastClickAction(view) returns true.
            if (!ToolUtils.isFastClickAction(view)) {
                return;
            }
            SearchStudentInfoBottomSheetFragment.getNewInstance("筛选", getString(R.string.dialog_negative), getString(R.string.base_reset))
                    .show(getParentFragmentManager(), "");
        }
    }


    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * Packs the faculty and term into arguments under the exact keys initConstants reads. Null or
     * empty values make initViews fetch the faculty and the term instead of seeding them.
     */
    public static AcademicYearRegisterOverallFragment getNewInstance(String academicId, String academicName,String termId,String termName) {
        Bundle args = new Bundle();
        AcademicYearRegisterOverallFragment fragment = new AcademicYearRegisterOverallFragment();
        args.putString("academic_id", academicId);
        args.putString("academic_name", academicName);
        args.putString("TERM_ID", termId);
        args.putString("TERM_NAME", termName);
        // Arguments must be set before the fragment is attached so getArguments() is non-null in
        // initConstants.
        fragment.setArguments(args);
        return fragment;
    }
}
