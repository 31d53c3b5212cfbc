/*
 * Shows one day's student sign-in statistics as a table, with a header row followed by one row per
 * department, fed by a view model shared with the host activity. When the fragment gets a "title"
 * argument, it fetches the department list, matches the title to find the department id, stores
 * that id and shows a department picker; otherwise the picker is hidden. Picking a department or a
 * date writes the choice into the shared view model and sets its reload flag. New lists arrive
 * through the view model's stat list LiveData and rebuild the table. Tapping a header cell
 * explains that column, and tapping a data cell opens a class or department detail screen for the
 * selected day.
 */
package com.brivavia.wisdom.ui.activity.student.sign;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bin.david.form.data.CellInfo;
import com.bin.david.form.data.column.Column;
import com.bin.david.form.data.format.bg.BaseCellBackgroundFormat;
import com.bin.david.form.data.format.draw.TextDrawFormat;
import com.bin.david.form.data.table.ArrayTableData;
import com.bin.david.form.data.table.TableData;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.BaseTRes;
import com.brivavia.wisdom.bean.model.AcademicInfoModel;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.dialog.time.DateDialog;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.utils.SmartMaxTable;
import com.brivavia.wisdom.utils.TimeUtils;
import com.brivavia.wisdom.utils.ToolUtils;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 签到统计（分系部，班级展示）
 */
@Deprecated
public class SignStatistic1Fragment extends Fragment {


    /**
     * Toggles screen orientation on click; its alpha records the current mode (1.0 after switching
     * to landscape, 0.5 after switching to portrait).
     */
    @BindView(R.id.fabSwitchScreen)
    FloatingActionButton fabSwitchScreen;
    /**
     * Opens the date dialog on click; initViews swaps its icon to a calendar.
     */
    @BindView(R.id.fabFirst)
    FloatingActionButton fabFirst;

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.llTopAction)
    LinearLayout llTopAction;

    @BindView(R.id.rlAcademicSelect)
    RelativeLayout rlAcademicSelect;
    @BindView(R.id.llGradeSelect)
    LinearLayout llGradeSelect;
    @BindView(R.id.tvAcademic)
    TextView tvAcademic;
    @BindView(R.id.tvGrade)
    TextView tvGrade;

    private Context mContext;
    /**
     * Department list from the last successful getXY response, in the same order as xyList, so a
     * picker position maps straight back to its entity.
     */
    private List<AcademicInfoModel> xyEntities;
    /**
     * Id of the department whose title matched the argument or was picked in the dialog; each
     * assignment is also pushed into the view model.
     */
    private String mAcademicId;
    /**
     * Read from the "title" argument; a non-empty value turns on the department fetch and picker.
     */
    private String mAcademicTitle;

    /**
     * Picker labels in the same order as xyEntities; cleared before each refill so repeated
     * fetches don't duplicate entries.
     */
    private final List<String> xyList = new ArrayList<>();
    /**
     * Looked up with findViewById in onCreateView rather than through ButterKnife.
     */
    private SmartMaxTable<String> table;
    private List<SignStateAcademicModel> mFormList = new ArrayList<>();

    /**
     * Scoped to the activity, so the host and any sibling fragment see the same selected day,
     * time, department id and reload flag.
     */
    private SignStatisticViewModel viewModel;
    private SharedPreferences preferences;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_leave_school_statistic_scroll, container, false);
        ButterKnife.bind(this, view);
        // The table is fetched after binding because it has no @BindView field.
        table = view.findViewById(R.id.table);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initConstants must run first, since initViews reads viewModel and the branch below reads
        // mAcademicTitle.
        initConstants();
        initViews();
        // For example, newInstance("X") fetches departments, shows the picker and pushes the grade
        // selector to the end; a null or empty title hides the picker and aligns the grade
        // selector to the start.
        if (!EmptyUtil.isNullOrEmpty(mAcademicTitle)) {
            getXY();
            rlAcademicSelect.setVisibility(View.VISIBLE);
            llGradeSelect.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        } else {
            rlAcademicSelect.setVisibility(View.GONE);
            llGradeSelect.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        }
    }

    // 初始化所需变量
    private void initConstants() {
        viewModel = new ViewModelProvider(requireActivity()).get(SignStatisticViewModel.class);
        mContext = requireContext();
        preferences = mContext.getSharedPreferences("info", Context.MODE_PRIVATE);
        // Arguments are absent when the fragment is built without newInstance; mAcademicTitle then
        // stays null and the picker is hidden.
        if (getArguments() != null) {
            mAcademicTitle = getArguments().getString("title");
        }
    }

    // 初始化界面
    private void initViews() {
        // Stripes content rows: row 0, 2, 4… use the background color and odd rows use white, so
        // the header row is tinted.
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
        table.getConfig().setHorizontalPadding(30);
        table.getConfig().setVerticalPadding(30);
        // No letter sequence across the top, and a fixed numbered sequence down the side.
        table.getConfig().setShowXSequence(false);
        table.getConfig().setFixedYSequence(true);

        table.getConfig().setColumnTitleVerticalPadding(20);
        // Column titles are hidden because setViews writes the header labels into the first data
        // row instead.
        table.getConfig().setShowColumnTitle(false);
        table.getConfig().getTableTitleStyle().setTextSize(45);
        table.setZoom(true);
        table.setCanVerticalScroll(true);

        fabFirst.setImageResource(R.drawable.ic_calendar);

        llTopAction.setVisibility(View.GONE);

        // Bound to the view lifecycle owner, so the observer stops when the view is destroyed and
        // is re-added on recreation; each emitted list rebuilds the whole table.
        viewModel.getStatListCallback().observe(getViewLifecycleOwner(), new Observer<List<SignStateAcademicModel>>() {
            @Override
            public void onChanged(List<SignStateAcademicModel> modelList) {
                setViews(modelList);
            }
        });
    }


    /**
     * 获取所有系部
     */
    private void getXY() {
        // The request URL carries the "report_xy" action and the current user's token.
        String xyUrl = ApiService.getLeaveUrl("dock/leave/leave-api", "report_xy", JUtils.getToken(mContext));
        KLog.d(xyUrl);
        OkHttpUtils.get().url(xyUrl).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // On a network failure only a toast is shown; xyList and xyEntities keep their
                // previous contents.
                ToastUtils.show(R.string.base_server);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    // Any parse error, null data or null title throws into the catch below,
                    // leaving xyList holding whatever was added before the failure.
                    BaseTRes<List<AcademicInfoModel>> res = GsonUtils.fromJson(response, new TypeToken<BaseTRes<List<AcademicInfoModel>>>() {
                    }.getType());

                    xyEntities = res.getData();
                    xyEntities = res.getData();
                    xyList.clear();
                    // Every department whose title equals the argument sets the id and label; the
                    // loop doesn't stop at a match, so a later duplicate title wins.
                    for (AcademicInfoModel model : xyEntities) {
                        if (model.getTitle().equals(mAcademicTitle)) {
                            mAcademicId = model.getId();
                            viewModel.setmAcademicId(mAcademicId);
                            tvAcademic.setText(model.getTitle());
                        }
                        xyList.add(model.getTitle());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * 系部筛选
     */
    private void selectXyType() {
        // The chosen position `which` indexes xyEntities directly, which depends on both lists
        // having been filled in the same loop.
        new MaterialDialog.Builder(mContext)
                .title("请选择系部")
                .items(xyList)
                .itemsCallback((dialog, view, which, text) -> {
                    tvAcademic.setText(text);
                    try {
                        // If the department list was never loaded, this get throws and is caught,
                        // after the label has already been updated.
                        mAcademicId = xyEntities.get(which).getId();
                        viewModel.setmAcademicId(mAcademicId);

                        // The host's reload sends the id now held by the shared view model.
                        viewModel.getReloadFlag().setValue("reload");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                })
                .show();
    }

    private void showNoticeDialog(String title, String content) {
        // Shows the explanation dialog with the shared positive-button text and an empty tag.
        ShowNoticeDialog.getNewIntent(title, content, getString(R.string.dialog_positive))
                .show(requireFragmentManager(), "");
    }


    /**
     * Builds a column-major string grid from the list and installs it with per-cell coloring and
     * click routing; every failure is caught and only printed.
     */
    private void setViews(List<SignStateAcademicModel> stateListModels) {
        try {
            String title = viewModel.getSelectDay() + "学生签到统计表";
            tvTitle.setText(title);

            String[] titleArray = new String[]{"系部", "学生总数", "签到数", "缺勤数", "迟到数", "请假数", "异常数"};  //横坐标数据


            int columnNum = 7; // 固定的七列
            int rowNum = stateListModels.size() + 1; // 表头一行加每个系部一行

            // Indexed as [column][row]: with 3 departments rowNum is 4, giving a 7×4 grid where
            // contentArray[2][1] is the first department's sign-in count.
            String[][] contentArray = new String[columnNum][rowNum]; //contentArray[横坐标数据个数][纵坐标数据个数] 坐标数据数量必须正确

            // Row 0 holds the header labels, standing in for the hidden column titles.
            contentArray[0][0] = titleArray[0];
            contentArray[1][0] = titleArray[1];
            contentArray[2][0] = titleArray[2];
            contentArray[3][0] = titleArray[3];
            contentArray[4][0] = titleArray[4];
            contentArray[5][0] = titleArray[5];
            contentArray[6][0] = titleArray[6];
            // Table row i+1 maps to list item i; the click handler reverses this with row - 1.
            for (int i = 0; i < stateListModels.size(); i++) {
                SignStateAcademicModel model = stateListModels.get(i);
                contentArray[0][i + 1] = model.getXymc();
                contentArray[1][i + 1] = model.getTotal();
                contentArray[2][i + 1] = model.getNormal();
                contentArray[3][i + 1] = model.getAbsence();
                contentArray[4][i + 1] = model.getLate();
                contentArray[5][i + 1] = model.getLeave();
                contentArray[6][i + 1] = model.getAbnormal();

            }

            // A zero-size table title hides the library's built-in title, leaving tvTitle to show
            // the date line.
            table.getTableTitle().setSize(0);

            // An empty list leaves only the header row, so no earlier day's rows stay on screen.
            if (stateListModels != null) {

                TableData<String> tableData = ArrayTableData.create("签到统计", titleArray, contentArray, null);
                table.setTableData(tableData);
                try {
                    List<Column> columns = table.getTableData().getColumns();
                    for (Column column : columns) {
                        // Colors each cell as it draws: a value that parses above zero or contains
                        // Chinese uses dialog_color7, anything else is black. For example "12" and
                        // the header "系部" are colored, while "0" is black.
                        column.setDrawFormat(new TextDrawFormat<String>() {
                            @Override
                            protected void drawText(Canvas canvas, String value, Rect rect, Paint paint) {
                                if (ToolUtils.getIntParse(value) > 0 || ToolUtils.isContainChinese(value)) {
                                    paint.setColor(ColorUtils.getColor(R.color.dialog_color7));
                                } else {
                                    paint.setColor(ColorUtils.getColor(R.color.black));
                                }
                                super.drawText(canvas, value, rect, paint);
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The listener reads the stateListModels captured by this call, so it always
                // matches the rows now shown.
                table.getTableData().setOnRowClickListener(new TableData.OnRowClickListener<String>() {
                    @Override
                    public void onClick(Column column, String value, int col, int row) {
                        try {
                            KLog.d("col: " + col + " row: " + row);
                            // Header taps on columns 1–6 explain the column; column 0 has no case
                            // and does nothing.
                            if (row == 0) {
                                switch (col) {
                                    case 1:
                                        showNoticeDialog("学生总数", "住宿学生需要考勤的总人数");
                                        break;
                                    case 2:
                                        showNoticeDialog("签到数", "住宿学生在考勤正常考勤时间段内签到的数量");
                                        break;
                                    case 3:
                                        showNoticeDialog("缺勤数", "住宿学生未考勤的人数");
                                        break;
                                    case 4:
                                        showNoticeDialog("迟到数", "住宿学生在考勤迟到时间内签到的数量");
                                        break;
                                    case 5:
                                        showNoticeDialog("请假数", "住宿学生离校请假不参与考勤的数量");
                                        break;
                                    case 6:
                                        showNoticeDialog("异常数", "住宿学生签到时不在规定考勤区域考勤的数量");
                                        break;
                                }
                            } else {
                                // Subtract one to skip the header row when mapping back to the
                                // list.
                                SignStateAcademicModel item = stateListModels.get(row - 1);
                                // For the total column of table row stateListModels.size() (the
                                // summary row) only, the class list opens with an empty academic_id,
                                // meaning no department filter.
                                if (col == 1 && row == stateListModels.size()) {
                                    startActivity(new Intent(mContext, SignClassListActivity.class)
                                            .putExtra("academic_id", "")
                                            .putExtra("beginTime", viewModel.getSelectTime()));
                                } else {
                                    // Columns 2–6 open the class list filtered to this department,
                                    // with a type string naming the count that was tapped. Column
                                    // 0, and column 1 on any row other than the last, fall through
                                    // to the department's own statistic screen.
                                    switch (col) {
                                        case 2:
                                            startActivity(new Intent(mContext, SignClassListActivity.class)
                                                    .putExtra("academic_id", item.getAcademic_id())
                                                    .putExtra("academic_name", item.getXymc())
                                                    .putExtra("beginTime", viewModel.getSelectTime()).putExtra("type", "normal"));
                                            break;
                                        case 3:
                                            startActivity(new Intent(mContext, SignClassListActivity.class)
                                                    .putExtra("academic_id", item.getAcademic_id())
                                                    .putExtra("academic_name", item.getXymc())
                                                    .putExtra("beginTime", viewModel.getSelectTime()).putExtra("type", "absence"));
                                            break;
                                        case 4:
                                            startActivity(new Intent(mContext, SignClassListActivity.class)
                                                    .putExtra("academic_id", item.getAcademic_id())
                                                    .putExtra("academic_name", item.getXymc())
                                                    .putExtra("beginTime", viewModel.getSelectTime()).putExtra("type", "late"));
                                            break;
                                        case 5:
                                            startActivity(new Intent(mContext, SignClassListActivity.class)
                                                    .putExtra("academic_id", item.getAcademic_id())
                                                    .putExtra("academic_name", item.getXymc())
                                                    .putExtra("beginTime", viewModel.getSelectTime()).putExtra("type", "leave"));
                                            break;
                                        case 6:
                                            startActivity(new Intent(mContext, SignClassListActivity.class)
                                                    .putExtra("academic_id", item.getAcademic_id())
                                                    .putExtra("academic_name", item.getXymc())
                                                    .putExtra("beginTime", viewModel.getSelectTime()).putExtra("type", "abnormal"));
                                            break;
                                        default:
                                            // This screen gets the department name as its "title"
                                            // and the selected day as beginTime.
                                            mContext.startActivity(new Intent(mContext, SignAcademicStatisticListActivity.class)
                                                    .putExtra("title", item.getXymc())
                                                    .putExtra("beginTime", viewModel.getSelectTime()));
                                            break;

                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                // Forces a redraw so the new draw formats and data take effect.
                table.invalidate();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @OnClick({R.id.fabSwitchScreen, R.id.fabFirst, R.id.rlAcademicSelect})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fabFirst:
                // The click is dropped when isFastClick2 returns false.
                if (!ToolUtils.isFastClick2()) {
                    return;
                }
                // The picked date in "yyyy-MM-dd" form becomes a timestamp, then two strings:
                // selectDay ("M月dd日") for the title and selectTime ("yyyy-MM-dd") sent as
                // beginTime. Both are set before the reload flag, so the host reloads with the new
                // day.
                new DateDialog(mContext).setOnDateSetListener((view1, date) -> {
                    long timestamp = TimeUtils.string2Timestamp2(date, "yyyy-MM-dd");
                    viewModel.setSelectDay(TimeUtils.getTimeForLong(timestamp, "M月dd日"));
                    viewModel.setSelectTime(TimeUtils.getTimeForLong(timestamp, "yyyy-MM-dd"));
                    viewModel.getReloadFlag().setValue("reload");
                });

                break;
            case R.id.fabSwitchScreen:
                // Flips between portrait and landscape on each tap.
                if (ScreenUtils.isPortrait()) {
                    ScreenUtils.setLandscape(requireActivity());
                    fabSwitchScreen.setAlpha(1.0f);
                } else {
                    ScreenUtils.setPortrait(requireActivity());
                    fabSwitchScreen.setAlpha(0.5f);
                }
                break;
            case R.id.rlAcademicSelect:
                // The fast-click check is keyed by the view id.
                if (ToolUtils.isFastClickAction(view.getId())) {
                    selectXyType();
                }
                break;
        }
    }

    /**
     * Builds the fragment with the department title stored under "title", which initConstants
     * reads back.
     */
    public static SignStatistic1Fragment newInstance(String title) {


        SignStatistic1Fragment fragment = new SignStatistic1Fragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        fragment.setArguments(args);
        return fragment;
    }

}
