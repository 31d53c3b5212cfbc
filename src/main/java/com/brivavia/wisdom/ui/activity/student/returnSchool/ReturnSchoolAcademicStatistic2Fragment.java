/*
 * Loads and shows per-class holiday return-to-school statistics for one day in a SmartMaxTable,
 * optionally filtered by department and grade. When a department title comes in the arguments,
 * getXY runs first to turn that title into mAcademicId and then calls getLiveGrade; without a
 * title, getLiveGrade runs directly. getLiveGrade fills the grade lists and then calls
 * getFormData, which sends the day plus any set department and grade to the server and hands the
 * rows to setViews. setViews builds the table and takes its column headers from the first returned
 * row. The date, grade and department pickers change this shared state and then start the chain
 * again at getFormData or getLiveGrade.
 */
package com.brivavia.wisdom.ui.activity.student.returnSchool;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bin.david.form.data.CellInfo;
import com.bin.david.form.data.column.Column;
import com.bin.david.form.data.format.bg.BaseCellBackgroundFormat;
import com.bin.david.form.data.table.TableData;
import com.bin.david.form.listener.OnColumnItemClickListener;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.BaseTRes;
import com.brivavia.wisdom.bean.model.AcademicInfoModel;
import com.brivavia.wisdom.bean.model.ReturnSchoolAcademicStat2Model;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.dialog.time.DateDialog;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.utils.SmartMaxTable;
import com.brivavia.wisdom.utils.TimeUtils;
import com.brivavia.wisdom.utils.ToolUtils;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * @Description 返校各系部学生统计--自定义表格
 */
public class ReturnSchoolAcademicStatistic2Fragment extends Fragment {

    @BindView(R.id.fabSwitchScreen)
    FloatingActionButton fabSwitchScreen;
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
    /**
     * Looked up by hand in onCreateView rather than bound by ButterKnife; every render and redraw
     * goes through it.
     */
    private SmartMaxTable<ReturnSchoolAcademicStat2Model> table;

    /**
     * Display form of the chosen day, used only in the title text built by setViews.
     */
    private String mSelectDay;
    /**
     * Server form (yyyy-MM-dd) of the same day, sent as the "day" parameter; the date picker
     * updates both fields together.
     */
    private String mSelectTime;
    private List<ReturnSchoolAcademicStat2Model> mFormList = new ArrayList<>();
    /**
     * Raw grade values from the server, in response order; gradeStringList holds one extra leading
     * "all grades" entry, so display index = raw index + 1.
     */
    private List<String> mGradeList = new ArrayList<>();
    private List<String> gradeStringList = new ArrayList<>();
    private Context mContext;
    private SharedPreferences preferences;
    /**
     * Null or empty means no grade filter, and getFormData then leaves out the "grade" parameter.
     */
    private String mGrade;

    private String mAcademicTitle;
    /**
     * Stays null until getXY matches the title or the user picks a department; while it is empty,
     * table cell clicks open the student list.
     */
    private String mAcademicId;
    /**
     * Filled in the same order as xyList, so a dialog index from xyList also indexes this list.
     */
    private List<AcademicInfoModel> xyEntities;
    private final List<String> xyList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_leave_school_statistic_scroll, container, false);
        ButterKnife.bind(this, view);
        table = view.findViewById(R.id.table);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initConstants();
        initViews();
        // A non-empty title means department mode: the department row is shown and the grade
        // selector moves to the end; otherwise the department row is hidden.
        if (!EmptyUtil.isNullOrEmpty(mAcademicTitle)){
            //指定了系部：先获取系部列表
            getXY();

            rlAcademicSelect.setVisibility(View.VISIBLE);
            llGradeSelect.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        }else {
            getLiveGrade();

            rlAcademicSelect.setVisibility(View.GONE);
            llGradeSelect.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        }
    }

    /**
     * Must run before any request, because every URL builder and dialog uses mContext; the clock
     * sets today as the default day.
     */
    private void initConstants() {
        mContext = requireContext();
        preferences = mContext.getSharedPreferences("info", Context.MODE_PRIVATE);
        long currentTimeMillis = System.currentTimeMillis();
        mSelectDay = TimeUtils.getTimeForLong(currentTimeMillis, "M月dd日");
        mSelectTime = TimeUtils.getTimeForLong(currentTimeMillis, "yyyy-MM-dd");
        if (getArguments() != null){
            mAcademicTitle = getArguments().getString("title");
        }
    }

    private void initViews() {
        //smartTable 自定义 单元格样式
        table.getConfig().setContentCellBackgroundFormat(new BaseCellBackgroundFormat<CellInfo>() {
            @Override public int getBackGroundColor(CellInfo cellInfo) {
                // Even content rows (0, 2, 4…) get the background colour and odd rows get white,
                // which gives striped rows.
                if (cellInfo.row % 2 == 0) {//内容的奇偶行显示不同的背景颜色
                    return ColorUtils.getColor(R.color.background);
                } else {
                    return ColorUtils.getColor(R.color.white);
                }
            }
        });

        int padding = 30;   // 单元格内边距
        table.getConfig().setHorizontalPadding(padding);
        table.getConfig().setVerticalPadding(padding);
        table.getConfig().setShowXSequence(false);      //不显示 X 序号列
        table.getConfig().setFixedYSequence(true);      //固定 Y 序列列表
        table.getConfig().getTableTitleStyle().setTextSize(45);//smartTable 表格标题文字大小
        // Zoom and vertical scrolling are turned off, so the table only scrolls horizontally.
        table.setZoom(false);
        //关闭垂直滚动
        table.setCanVerticalScroll(false);

        fabFirst.setImageResource(R.drawable.ic_calendar);
        llTopAction.setVisibility(View.VISIBLE);
    }

    /**
     * 获取年级列表--get_live_garde
     */
    private void getLiveGrade() {
        // Requests the list of grades; on success it always goes on to getFormData, so the table
        // is loaded only after the grade lists are ready.
        String url = ApiService.getLeaveUrl("dock/vacation-stat/vacation-api", "get_live_garde", JUtils.getToken(mContext));
        KLog.d(url);
        OkHttpUtils.get()
                .url(url)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.show(R.string.base_server);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            BaseTRes<List<String>> res = GsonUtils.fromJson(response, new TypeToken<BaseTRes<List<String>>>() {
                            }.getType());
                            // An empty or null grade list leaves both lists as they were and skips
                            // getFormData, so the table is not reloaded.
                            if (!EmptyUtil.isNullOrEmpty(res.getData())){
                                // Example: data ["2021","2022"] gives gradeStringList
                                // ["全年级","2021级","2022级"] and mGradeList ["2021","2022"].
                                gradeStringList.clear();
                                gradeStringList.add("全年级");
                                mGradeList.clear();
                                mGradeList.addAll(res.getData());
                                for (String s : mGradeList) {
                                    gradeStringList.add(s + "级");
                                }
                                getFormData();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 获取系部数组
     */
    private void getXY() {
        // Requests all departments; on success it goes on to getLiveGrade, so in department mode
        // the id is resolved before any table request.
        String url = ApiService.getLeaveUrl("dock/leave/leave-api", "report_xy", JUtils.getToken(mContext));
        KLog.d(url);
        OkHttpUtils.get()
                .url(url)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.show(R.string.base_server);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            BaseTRes<List<AcademicInfoModel>> res = GsonUtils.fromJson(response, new TypeToken<BaseTRes<List<AcademicInfoModel>>>() {}.getType());
                            xyEntities = res.getData();
                            xyEntities = res.getData();
                            xyList.clear();
                            // A null data list throws inside this loop and lands in the catch, so
                            // getLiveGrade is not called and the table stays empty.
                            for (AcademicInfoModel datumsEntity : xyEntities) {
                                // An exact title match sets the id and the label; if no entry
                                // matches, mAcademicId keeps its earlier value; if several match,
                                // the last one wins.
                                if (datumsEntity.getTitle().equals(mAcademicTitle)){
                                    mAcademicId = datumsEntity.getId();
                                    tvAcademic.setText(datumsEntity.getTitle());
                                }
                                xyList.add(datumsEntity.getTitle());
                            }
                            getLiveGrade();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 选择系部类型
     */
    private void selectXyType() {
        // Lists the titles that getXY collected; if getXY has not finished, the list is empty.
        new MaterialDialog.Builder(mContext)
                .title("请选择系部")
                .items(xyList)
                .itemsCallback((dialog, view, which, text) -> {
                    tvAcademic.setText(text);
                    try {
                        // which indexes xyEntities directly because xyList was built from it in
                        // the same order; a failed lookup leaves the old id in place.
                        mAcademicId = xyEntities.get(which).getId();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Reloads grades and then the table with the new department, while mGrade and
                    // tvGrade keep their current value.
                    getLiveGrade();
                })
                .show();
    }

    /**
     * 获取表格数据
     */
    private void getFormData() {
        // Sends the current day, and sends the department and grade only when they are set.
        String url = ApiService.getLeaveUrl("dock/vacation-return/vacation-api", "return_by_day_class", JUtils.getToken(mContext));
        KLog.d(url);
        GetBuilder builder = OkHttpUtils.get().url(url);
        builder.addParams("day", mSelectTime);
        if (!EmptyUtil.isNullOrEmpty(mAcademicId)) {
            builder.addParams("academic_id", mAcademicId);
        }
        if (!EmptyUtil.isNullOrEmpty(mGrade)) {
            builder.addParams("grade", mGrade);
        }
        // The progress dialog is cancelled in both onError and onResponse, so each request closes
        // its own dialog.
        ToolUtils.showProgressDialog(mContext, "加载中..");
        builder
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
                            // Cancelled before parsing, so a parse error caught below does not
                            // leave the dialog on screen.
                            ToolUtils.cancelProgressDialog();
                            BaseTRes<List<ReturnSchoolAcademicStat2Model>> res = GsonUtils.fromJson(response, new TypeToken<BaseTRes<List<ReturnSchoolAcademicStat2Model>>>() {}.getType());
                            // Non-empty data replaces mFormList and is rendered; setViews then
                            // removes the header row from mFormList itself.
                            if (!EmptyUtil.isNullOrEmpty(res.getData())) {
                                mFormList.clear();
                                mFormList.addAll(res.getData());
                                setViews(mFormList);
                            } else {
                                // With no rows, setViews only refreshes the title and builds no
                                // new TableData, so notifyDataChanged redraws the table with the
                                // data it already holds.
                                mFormList.clear();
                                setViews(mFormList);
                                table.notifyDataChanged();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 填充数据
     */
    private void setViews(List<ReturnSchoolAcademicStat2Model> datas) {
        try {
            // The title always shows mSelectDay, so it follows the date picker even when no rows
            // come back.
            String s = "2024年寒假学生返校信息统计表（" + mSelectDay + "）";
            tvTitle.setText(s);

            if (!EmptyUtil.isNullOrEmpty(datas)) {
                //表格各列，列名取自第一行数据
                Column<String> column1 = new Column<String>(datas.get(0).getBjmc(), "bjmc");
                Column<String> column2 = new Column<String>(datas.get(0).getReg(), "reg");
                Column<String> column3 = new Column<String>(datas.get(0).getDay(), "day");
                Column<String> column4 = new Column<String>(datas.get(0).getLeft(), "left");
                Column<String> column5 = new Column<String>(datas.get(0).getNext_day(), "next_day");
                Column<String> column6 = new Column<String>(datas.get(0).getArrive(), "arrive");
                Column<String> column7 = new Column<String>(datas.get(0).getPend(), "pend");

                //Column 添加单元格点击事件
                OnColumnItemClickListener<String> listener = new OnColumnItemClickListener<String>() {
                    // One listener serves all seven columns; it ignores rapid repeat taps and
                    // opens the student list only when no department id is set.
                    @Override public void onClick(Column<String> column, String value, String s, int position) {//对列表的监听
                        if (ToolUtils.isFastClick2()) {
                            if (EmptyUtil.isNullOrEmpty(mAcademicId)){
                                mContext.startActivity(new Intent(mContext, ReturnSchoolStudentStatListActivity.class));
                            }
                        }
                    }
                };
                column1.setOnColumnItemClickListener(listener);
                column2.setOnColumnItemClickListener(listener);
                column3.setOnColumnItemClickListener(listener);
                column4.setOnColumnItemClickListener(listener);
                column5.setOnColumnItemClickListener(listener);
                column6.setOnColumnItemClickListener(listener);
                column7.setOnColumnItemClickListener(listener);

                //列表第一行是表格title
                datas.remove(0);
                TableData<ReturnSchoolAcademicStat2Model> tableData = new TableData<>("",
                        datas, column1, column2, column3, column4, column5, column6, column7);
                // A new TableData replaces the old one on every non-empty response.
                table.setTableData(tableData);
                table.invalidate();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * One handler for the four clickable views that the binding class wires to it.
     */
    @OnClick({R.id.fabFirst, R.id.fabSwitchScreen, R.id.llGradeSelect, R.id.rlAcademicSelect})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fabFirst:
                if (ToolUtils.isFastClick2()) {
                    DateDialog dateDialog = new DateDialog(mContext);
                    // The picked yyyy-MM-dd string is parsed to a timestamp and then formatted
                    // into both day fields, so title and request always stay on the same day.
                    dateDialog.setOnDateSetListener((view1, dateS) -> {
                        long timeStamp = TimeUtils.string2Timestamp2(dateS, "yyyy-MM-dd");
                        mSelectDay = TimeUtils.getTimeForLong(timeStamp, "M月dd日");
                        mSelectTime = TimeUtils.getTimeForLong(timeStamp, "yyyy-MM-dd");
                        getFormData();
                    });
                }
                break;
            case R.id.fabSwitchScreen:
                // Flips the activity orientation; the button is fully opaque in landscape and half
                // transparent in portrait.
                if (ScreenUtils.isPortrait()) {
                    ScreenUtils.setLandscape(requireActivity());
                    fabSwitchScreen.setAlpha(1f);
                } else {
                    ScreenUtils.setPortrait(requireActivity());
                    fabSwitchScreen.setAlpha(0.5f);
                }
                break;
            case R.id.llGradeSelect:
                if (ToolUtils.isFastClick2()) {
                    new MaterialDialog.Builder(requireActivity())
                            .title("请选择年级")
                            .items(gradeStringList)
                            .itemsCallback(new MaterialDialog.ListCallback() {
                                @Override public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                                    try {
                                        // Position 0 is the "all grades" entry and clears the
                                        // filter; any other position maps back by one. Example:
                                        // position 2 gives mGradeList.get(1).
                                        if (position == 0) {
                                            mGrade = "";
                                        } else {
                                            mGrade = mGradeList.get(position - 1);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    tvGrade.setText(text);
                                    getFormData();
                                }
                            })
                            .build()
                            .show();
                }
                break;
            case R.id.rlAcademicSelect:
                // Throttled per view id rather than by the shared fast-click check used by the
                // other cases.
                if (ToolUtils.isFastClickAction(view.getId())) {
                    selectXyType();
                }
                break;
        }
    }

    /**
     * Stores the department title under "title", the key initConstants reads back; a null title
     * gives the no-department mode.
     */
    public static ReturnSchoolAcademicStatistic2Fragment newInstance(String mAcademicTitle) {
        ReturnSchoolAcademicStatistic2Fragment fragment = new ReturnSchoolAcademicStatistic2Fragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", mAcademicTitle);
        fragment.setArguments(bundle);
        return fragment;
    }
}
