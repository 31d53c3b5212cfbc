/*
 * Shows a per-class attendance table for one day: one header row of labels, then one row per class
 * with totals and sign-in, absence, late, leave and abnormal counts. onViewCreated reads the
 * arguments and styles the table. It then starts up to three GET requests: the department list
 * (getXY), the grade list (getLiveGrade) and the statistics (getFormData). getFormData sends the
 * shared filter fields mSelectTime, mAcademicId and mGrade. The date picker, department dialog and
 * grade dialog each change one of those fields and call getFormData again. setViews rebuilds the
 * table from each response and installs a row click handler that opens detail screens or
 * explanation dialogs.
 */
package com.brivavia.wisdom.ui.activity.student.sign;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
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
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * Views are bound by ButterKnife in onCreateView, so the annotated fields are usable only after
 * that call and must not be touched before the view exists.
 */
public class SignAcademicStatistic1Fragment extends Fragment {

    @BindView(R.id.fabFirst)
    FloatingActionButton fabFirst;
    @BindView(R.id.fabSwitchScreen)
    FloatingActionButton fabSwitchScreen;
    @BindView(R.id.llTopAction)
    LinearLayout llTopAction;
    @BindView(R.id.rlAcademicSelect)
    RelativeLayout rlAcademicSelect;
    @BindView(R.id.tvAcademic)
    TextView tvAcademic;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    /**
     * Looked up by id rather than bound, and styled once in setTable; setViews replaces its data
     * on every statistics response.
     */
    private SmartMaxTable<String> tableFirst;
    private Context mContext;
    private String mSelectDay;
    /**
     * Date of the statistics in yyyy-MM-dd form; sent as the "day" query parameter, shown in
     * tvTitle and passed to the detail screen as "beginTime".
     */
    private String mSelectTime;
    /**
     * Department title passed in as the "title" argument; when it is non-empty the department
     * selector is shown and its id is looked up by matching this title in the getXY response.
     */
    private String mAcademicTitle;
    /**
     * Stays null until getXY finds a matching title or the user picks a department, and
     * getFormData only adds "academic_id" once it is non-empty.
     */
    private String mAcademicId;
    /**
     * Read once from JUtils.getDepartRoleType; only the value 3 lets data row clicks open
     * SignClassListActivity with a class and type.
     */
    private int roleValue;
    /**
     * Department titles in the same order as xyEntities, so a dialog index picked from this list
     * can index xyEntities directly.
     */
    private final List<String> xyList = new ArrayList<>();
    @BindView(R.id.llGradeSelect)
    LinearLayout llGradeSelect;
    @BindView(R.id.tvGrade)
    TextView tvGrade;
    /**
     * Raw grade values from the server, in the order the dialog shows them after its leading "全年级"
     * entry.
     */
    private List<String> mGradeList = new ArrayList<>();
    /**
     * Empty or null means no grade filter; picking the first dialog entry resets it to "" so
     * getFormData omits the parameter.
     */
    private String mGrade;
    /**
     * Dialog labels: "全年级" at index 0, then each raw grade with "级" appended, so label i maps to
     * mGradeList.get(i - 1).
     */
    private List<String> gradeStringList = new ArrayList<>();
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The table inside this layout has id R.id.table and is fetched right after binding.
        View root = inflater.inflate(R.layout.fragment_leave_school_statistic_scroll, container, false);
        ButterKnife.bind(this, root);
        tableFirst = root.findViewById(R.id.table);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initConstants must run first because initViews and every request use mContext,
        // mSelectTime and mAcademicTitle.
        initConstants();
        initViews();
        // With a department title, the statistics wait until getXY has resolved mAcademicId, so
        // the first table can already be filtered by department. Without one, the table loads at
        // once with no department filter and the selector is hidden.
        if (!EmptyUtil.isNullOrEmpty(mAcademicTitle)) {
            getXY();
            rlAcademicSelect.setVisibility(View.VISIBLE);
            llTopAction.setVisibility(View.VISIBLE);
        } else {
            getFormData();
            rlAcademicSelect.setVisibility(View.GONE);
        }
        // Runs on both paths; until it returns, gradeStringList is empty and the grade dialog has
        // no items.
        getLiveGrade();
    }

    private void initConstants() {
        // requireContext throws if the fragment is not attached; onViewCreated is only reached
        // while it is attached.
        mContext = requireContext();
        String beginTime = "";
        if (getArguments() != null) {
            mAcademicTitle = getArguments().getString("title");
            beginTime = getArguments().getString("beginTime");
        }
        // A passed beginTime is taken to be yyyy-MM-dd and kept as is; otherwise today's date from
        // System.currentTimeMillis is formatted the same way, e.g. a time on 5 March gives
        // "yyyy-MM-dd" text for that day and "3月05日".
        if (!EmptyUtil.isNullOrEmpty(beginTime)) {
            mSelectDay = TimeUtils.getTime2String(beginTime, "yyyy-MM-dd", "M月dd日");
            mSelectTime = beginTime;
        } else {
            long beginTimeStamp = System.currentTimeMillis();
            mSelectDay = TimeUtils.getTimeForLong(beginTimeStamp, "M月dd日");
            mSelectTime = TimeUtils.getTimeForLong(beginTimeStamp, "yyyy-MM-dd");
        }
        // Role is fixed for the life of the fragment; it is not re-read on resume.
        roleValue = JUtils.getDepartRoleType(mContext);
    }

    private void initViews() {
        setTable(tableFirst);
        fabFirst.setImageResource(R.drawable.ic_calendar);
        fabFirst.setVisibility(View.VISIBLE);
    }

    private void setTable(SmartMaxTable<String> table) {
        // Rows alternate colour by index parity: row 0 (the label row) and every even row use
        // R.color.background, odd rows white.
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
        // Column titles are hidden because setViews puts the labels into the first cell of each
        // column instead; zoom and vertical scroll are turned off for this table.
        table.getConfig().setHorizontalPadding(30);
        table.getConfig().setVerticalPadding(30);
        table.getConfig().setShowXSequence(false);
        table.getConfig().setFixedYSequence(true);
        table.getConfig().getTableTitleStyle().setTextSize(45);
        table.getConfig().setShowColumnTitle(false);
        table.setZoom(false);
        table.setCanVerticalScroll(false);
    }

    /**
     * Fills the grade dialog lists; on a failed request only a toast is shown and both lists keep
     * their previous contents.
     */
    private void getLiveGrade () {
        String url = ApiService.getLeaveUrl("dock/vacation-stat/vacation-api", "get_live_garde", JUtils.getToken(mContext));
        KLog.d(url);
        OkHttpUtils
                .get()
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
                            BaseTRes<List<String>> temp = GsonUtils.fromJson(response, new TypeToken<BaseTRes<List<String>>>() {
                            }.getType());
                            // When data is null or empty both lists are left as they were, so an
                            // earlier successful load is not wiped. Example: data ["2021","2022"]
                            // gives labels "全年级", "2021级", "2022级".
                            if (!EmptyUtil.isNullOrEmpty(temp.getData())) {
                                gradeStringList.clear();
                                // The extra first label shifts every label index by one against
                                // mGradeList, which the grade dialog callback undoes with position
                                // - 1.
                                gradeStringList.add("全年级");
                                mGradeList.clear();
                                mGradeList.addAll(temp.getData());
                                for (int i = 0; i < mGradeList.size(); i++) {
                                    String grade = mGradeList.get(i);
                                    gradeStringList.add(grade+"级");
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
    private List<AcademicInfoModel> xyEntities;
    /**
     * Loads departments, resolves mAcademicId from mAcademicTitle, then triggers the first
     * statistics request.
     */
    private void getXY() {
        String url = ApiService.getLeaveUrl("dock/leave/leave-api", "report_xy", JUtils.getToken(mContext));
        KLog.d(url);
        OkHttpUtils
                .get()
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
                            // If temp or its data is null, the loop throws and the catch path
                            // below shows a toast and still loads the table.
                            BaseTRes<List<AcademicInfoModel>> temp = GsonUtils.fromJson(response, new TypeToken<BaseTRes<List<AcademicInfoModel>>>() {
                            }.getType());
                            xyEntities = temp.getData();
                            xyList.clear();
                            // Every title is added to xyList, but only an exact equals match sets
                            // mAcademicId and the label. With no match the id stays as it was and
                            // the statistics are unfiltered by department.
                            for (AcademicInfoModel xyEntity : xyEntities) {
                                if (xyEntity.getTitle().equals(mAcademicTitle)) {
                                    mAcademicId = xyEntity.getId();
                                    tvAcademic.setText(xyEntity.getTitle());
                                }
                                xyList.add(xyEntity.getTitle());
                            }
                            // Called here rather than in onViewCreated so the first request
                            // carries the resolved department id.
                            getFormData();
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtils.show(R.string.base_server);
                            // On a parse failure the table still loads with whatever filters are
                            // set, so the screen is not left empty.
                            getFormData();
                        }
                    }
                });
    }

    /**
     * The picked index which is used on xyEntities, which works because xyList was built from
     * xyEntities in the same loop order. If getXY has not returned yet, xyEntities is null and the
     * catch swallows the error.
     */
    private void selectXyType() {
        new MaterialDialog.Builder(mContext)
                .title("请选择系部")
                .items(xyList)
                .itemsCallback((dialog, itemView, which, text) -> {
                    tvAcademic.setText(text);
                    try {
                        mAcademicId = xyEntities.get(which).getId();
                        getFormData();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }).show();
    }
    /**
     * Each call starts a new request from the current filter fields; responses are not ordered, so
     * two quick calls may finish in either order and the last one to arrive wins.
     */
    private void getFormData() {
        String url = ApiService.getLeaveUrl("dock/sign/sign-api", "statistic_by_class", JUtils.getToken(mContext));
        KLog.d(url);
        GetBuilder getBuilder = OkHttpUtils
                .get()
                .url(url);
        // "day" is always sent; the department and grade filters are added only when set, so
        // choosing "全年级" sends no grade parameter at all.
        getBuilder.addParams("day", mSelectTime);
        if (!EmptyUtil.isNullOrEmpty(mAcademicId)) {
            getBuilder.addParams("academic_id", mAcademicId);
        }
        if (!EmptyUtil.isNullOrEmpty(mGrade)) {
            getBuilder.addParams("grade", mGrade);
        }
        getBuilder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.show(R.string.base_server);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    KLog.json("-------->", response);
                    BaseTRes<List<SignStateClassModel>> temp = GsonUtils.fromJson(response, new TypeToken<BaseTRes<List<SignStateClassModel>>>() {
                    }.getType());

                    // A null or empty list still calls setViews with an empty list, so the table
                    // shrinks to the label row instead of keeping the previous day's rows.
                    if (!EmptyUtil.isNullOrEmpty(temp.getData())) {
                        setViews(temp.getData(), tableFirst);
                    } else {
                        setViews(new ArrayList<>(), tableFirst);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
    private void showNoticeDialog(String tips, String message) {
        ShowNoticeDialog.getNewIntent(tips, message, getString(R.string.dialog_positive)).show(requireFragmentManager(), "");
    }
    /**
     * Builds the table column-major: data[i] holds field i for every row, with its label at index
     * 0 and one value per class after it. The list passed in is also captured by the click
     * listener, so each call rebinds row clicks to the newest data.
     */
    private void setViews(List<SignStateClassModel> tableData, SmartMaxTable<String> table) {
        try {
            tvTitle.setText(mSelectTime + "签到情况汇总");
            String[] title = new String[]{"班级", "学生总数", "签到数", "缺勤数", "迟到数", "请假数", "异常数"};
            // Seven columns by size + 1 rows, e.g. 2 classes give a 7 x 3 array: row 0 holds the
            // labels and rows 1 and 2 hold the classes. An empty list gives a 7 x 1 label-only
            // table.
            String[][] data = new String[title.length][tableData.size() + 1];
            data[0][0] = title[0];
            data[1][0] = title[1];
            data[2][0] = title[2];
            data[3][0] = title[3];
            data[4][0] = title[4];
            data[5][0] = title[5];
            data[6][0] = title[6];
            // Class i goes into row i + 1, which is why the click handler reads tableData.get(row
            // - 1).
            for (int i = 0; i < tableData.size(); i++) {
                SignStateClassModel signClass = tableData.get(i);
                data[0][i + 1] = signClass.getBjmc();
                data[1][i + 1] = signClass.getTotal();
                data[2][i + 1] = signClass.getNormal();
                data[3][i + 1] = signClass.getAbsence();
                data[4][i + 1] = signClass.getLate();
                data[5][i + 1] = signClass.getLeave();
                data[6][i + 1] = signClass.getAbnormal();
            }
            // The title height is set to 0 and the table name is blanked below, since tvTitle
            // carries the heading with the date instead.
            table.getTableTitle().setSize(0);
            TableData<String> realTable = ArrayTableData.create("签到统计", title, data, null);
            table.setTableData(realTable);
            // The draw format is reinstalled on every column each time, because setTableData
            // replaces the columns.
            if (!EmptyUtil.isNullOrEmpty(table.getTableData().getColumns())) {
                for (Column<String> column : table.getTableData().getColumns()) {
                    column.setDrawFormat(new TextDrawFormat<String>() {
                        @Override
                        protected void drawText(Canvas canvas, String value, Rect rect, Paint paint) {
                            // Any value that ToolUtils parses as a positive int, or that contains
                            // Chinese text, is drawn in dialog_color7; everything else is black.
                            // So labels, Chinese class names and non-zero counts stand out, while
                            // zero counts do not.
                            if (ToolUtils.getIntParse(value) > 0 || ToolUtils.isContainChinese(value)) {
                                paint.setColor(ColorUtils.getColor(R.color.dialog_color7));
                            } else {
                                paint.setColor(ColorUtils.getColor(R.color.black));
                            }
                            super.drawText(canvas, value, rect, paint);
                        }
                    });
                }
            }
            table.getTableData().setTableName("");
            // Row 0 is the label row, so clicks there show the meaning of that column instead of
            // navigating.
            table.getTableData().setOnRowClickListener(new TableData.OnRowClickListener<String>() {
                @Override
                public void onClick(Column column, String value, int col, int row) {
                    try {
                        KLog.d("col: " + col + " row: " + row);
                        // Column 0 (class name) has no case and does nothing on the label row.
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
                                default:
                                    break;
                            }
                        } else {
                            // Maps the table row back to its class; row 1 is tableData.get(0).
                            SignStateClassModel signStat = tableData.get(row - 1);
                            // Only role 3 gets per-class drill-down; all other roles open
                            // SignStatActivity with no extras, whatever cell was tapped.
                            if (roleValue == 3) {
                                // Columns 2 to 6 map to the type strings normal, absence, late,
                                // leave and abnormal, in the same order as the titles array.
                                if (col == 2) {
                                    startActivity(new Intent(mContext, SignClassListActivity.class)
                                            .putExtra("academic_id", mAcademicId)
                                            .putExtra("class_id", signStat.getClass_id())
                                            .putExtra("beginTime", mSelectTime)
                                            .putExtra("type", "normal"));
                                } else if (col == 3) {
                                    startActivity(new Intent(mContext, SignClassListActivity.class)
                                            .putExtra("academic_id", mAcademicId)
                                            .putExtra("class_id", signStat.getClass_id())
                                            .putExtra("beginTime", mSelectTime)
                                            .putExtra("type", "absence"));
                                } else if (col == 4) {
                                    startActivity(new Intent(mContext, SignClassListActivity.class)
                                            .putExtra("academic_id", mAcademicId)
                                            .putExtra("class_id", signStat.getClass_id())
                                            .putExtra("beginTime", mSelectTime)
                                            .putExtra("type", "late"));
                                } else if (col == 5) {
                                    startActivity(new Intent(mContext, SignClassListActivity.class)
                                            .putExtra("academic_id", mAcademicId)
                                            .putExtra("class_id", signStat.getClass_id())
                                            .putExtra("beginTime", mSelectTime)
                                            .putExtra("type", "leave"));
                                } else if (col == 6) {
                                    startActivity(new Intent(mContext, SignClassListActivity.class)
                                            .putExtra("academic_id", mAcademicId)
                                            .putExtra("class_id", signStat.getClass_id())
                                            .putExtra("beginTime", mSelectTime)
                                            .putExtra("type", "abnormal"));
                                } else {
                                    // Columns 0 and 1 (class name and total) open the list with no
                                    // "type" extra.
                                    startActivity(new Intent(mContext, SignClassListActivity.class)
                                            .putExtra("academic_id", mAcademicId)
                                            .putExtra("class_id", signStat.getClass_id())
                                            .putExtra("beginTime", mSelectTime));
                                }
                            } else {
                                mContext.startActivity(new Intent(mContext, SignStatActivity.class));
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            // Forces a redraw so the new data and draw formats show at once.
            table.invalidate();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @OnClick({R.id.fabSwitchScreen, R.id.fabFirst, R.id.rlAcademicSelect, R.id.llGradeSelect})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fabFirst:
                if (ToolUtils.isFastClick2()) {
                    // The picked text is parsed as yyyy-MM-dd and formatted back both ways, so
                    // mSelectTime keeps the format the server and detail screen expect.
                    new DateDialog(mContext).setOnDateSetListener((view1, text) -> {
                        long beginTimeStamp = TimeUtils.string2Timestamp2(text, "yyyy-MM-dd");
                        mSelectDay = TimeUtils.getTimeForLong(beginTimeStamp, "M月dd日");
                        mSelectTime = TimeUtils.getTimeForLong(beginTimeStamp, "yyyy-MM-dd");
                        getFormData();
                    });
                }
                break;
            case R.id.fabSwitchScreen:
                // Toggles the activity orientation; the button is fully opaque in landscape and
                // half transparent in portrait.
                if (ScreenUtils.isPortrait()) {
                    ScreenUtils.setLandscape(requireActivity());
                    fabSwitchScreen.setAlpha(1f);
                } else {
                    ScreenUtils.setPortrait(requireActivity());
                    fabSwitchScreen.setAlpha(0.5f);
                }
                break;
            case R.id.rlAcademicSelect:
                if (ToolUtils.isFastClickAction(view.getId())) {
                    selectXyType();
                }
                break;
            case R.id.llGradeSelect:
                if (ToolUtils.isFastClick2()) {
                    // Built from gradeStringList as it stands now, so opening it before
                    // getLiveGrade returns shows no items.
                    new MaterialDialog.Builder(requireActivity())
                            .title("请选择年级")
                            .items(gradeStringList)
                            .itemsCallback(new MaterialDialog.ListCallback() {
                                @Override
                                public void onSelection(MaterialDialog dialog, View view, int position, CharSequence text) {
                                    // Position 0 is the "全年级" entry and clears the grade filter;
                                    // position 2 with grades ["2021","2022"] sets mGrade to
                                    // "2022".
                                    if (position == 0) {
                                        mGrade = "";
                                    } else {
                                        mGrade = mGradeList.get(position - 1);
                                    }
                                    tvGrade.setText(text);
                                    getFormData();
                                }
                            }).build().show();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Packs all seven values into the arguments bundle under fixed keys; initConstants reads
     * "title" and "beginTime", and a non-empty "title" switches on the department path.
     */
    public static SignAcademicStatistic1Fragment newInstance(String tabTitle, String selectTime, String academicId, String academicName, String classId, String className, String comeType) {
        SignAcademicStatistic1Fragment fragment = new SignAcademicStatistic1Fragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", tabTitle);
        bundle.putString("beginTime", selectTime);
        bundle.putString("academic_id", academicId);
        bundle.putString("academic_name", academicName);
        bundle.putString("class_id", classId);
        bundle.putString("class_name", className);
        bundle.putString("comeType", comeType);
        fragment.setArguments(bundle);
        return fragment;
    }

}
