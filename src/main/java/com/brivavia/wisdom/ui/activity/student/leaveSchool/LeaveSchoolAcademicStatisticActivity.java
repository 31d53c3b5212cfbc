/*
 * Shows leave-school statistics for up to three grades as three striped, non-zooming tables inside
 * cards. If the launching intent carries a "title" extra, it first fetches the department list,
 * takes the id whose title matches, and then fetches grades. Without that extra it fetches grades
 * at once with no department filter. Each returned grade starts its own statistics request, and
 * that response fills the table whose index matches the grade's position. onClick drives the grade
 * and department choices, the detail link and an orientation toggle, while mAcademicId decides
 * both the request filter and which detail screen opens.
 */
package com.brivavia.wisdom.ui.activity.student.leaveSchool;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bin.david.form.data.CellInfo;
import com.bin.david.form.data.format.bg.BaseCellBackgroundFormat;
import com.bin.david.form.data.table.ArrayTableData;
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
import com.brivavia.wisdom.ui.activity.base.BaseActivity;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.utils.SmartMaxTable;
import com.brivavia.wisdom.utils.ToolUtils;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class LeaveSchoolAcademicStatisticActivity extends BaseActivity {

    @BindView(R.id.fabSwitchScreen)
    FloatingActionButton fabSwitchScreen;
    @BindView(R.id.header_back)
    TextView headerBack;
    @BindView(R.id.header_title)
    TextView headerTitle;
    @BindView(R.id.header_right)
    TextView headerRight;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvThirdTitle)
    TextView tvThirdTitle;
    @BindView(R.id.cvSecondContent)
    CardView cvSecondContent;
    @BindView(R.id.tvSecondTitle)
    TextView tvSecondTitle;
    @BindView(R.id.cvFirstContent)
    CardView cvFirstContent;
    @BindView(R.id.cvThirdContent)
    CardView cvThirdContent;
    @BindView(R.id.rlAcademicSelect)
    RelativeLayout rlAcademicSelect;
    @BindView(R.id.tvGrade)
    TextView tvGrade;
    @BindView(R.id.llGradeSelect)
    LinearLayout llGradeSelect;
    @BindView(R.id.tvAcademic)
    TextView tvAcademic;

    /**
     * Raw grade values from the server, in server order; index i here feeds table i and is entry i
     * + 1 of gradeStringList.
     */
    private List<String> mGradeList = new ArrayList<>();
    /**
     * Labels for the grade dialog: entry 0 is the all-grades choice and each later entry is a raw
     * grade plus the grade suffix, so the server list ["2021","2022"] gives three labels.
     */
    private List<String> gradeStringList = new ArrayList<>();
    private SharedPreferences preferences;
    /**
     * Departments from the last department response; dialog positions index straight into this
     * list, which stays in step with xyList because both are filled in the same loop.
     */
    private List<AcademicInfoModel> xyEntities;
    /**
     * Department id sent as academic_id; it stays null until a department title matches or one is
     * picked, and while it is empty requests carry no department filter and the detail link opens
     * the student list instead.
     */
    private String mAcademicId;
    /**
     * Department title from the launching intent; a non-empty value selects the department-first
     * loading path in onCreate.
     */
    private String mAcademicTitle;
    /**
     * Tables for the first three grades, found with findViewById rather than bound; initViews
     * styles them once and setViews refills them.
     */
    private SmartMaxTable<String> tableFirst;
    private SmartMaxTable<String> tableSecond;
    private SmartMaxTable<String> tableThird;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leave_school_academic_statistic_scroll);
        ButterKnife.bind(this);
        tableFirst = findViewById(R.id.tableFirst);
        tableSecond = findViewById(R.id.tableSecond);
        tableThird = findViewById(R.id.tableThird);

        initConstants();
        initViews();
        // With a department title, the department list must load first so getXY can settle
        // mAcademicId before it calls getLiveGrade; the selector is shown and the grade picker
        // moves to the end. Without one, grades load at once and the department selector is
        // hidden.
        if (!EmptyUtil.isNullOrEmpty(mAcademicTitle)) {
            getXY();
            rlAcademicSelect.setVisibility(View.VISIBLE);
            llGradeSelect.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        } else {
            getLiveGrade();
            rlAcademicSelect.setVisibility(View.GONE);
            llGradeSelect.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        }
    }

    private void initConstants() {
        preferences = mContext.getSharedPreferences("info", Context.MODE_PRIVATE);
        // Null when the launcher sent no "title" extra, which onCreate treats the same as an empty
        // title.
        mAcademicTitle = getIntent().getStringExtra("title");
    }

    private void initViews() {
        headerTitle.setText("假期离校统计");
        headerRight.setVisibility(View.VISIBLE);
        headerRight.setText("详情");

        // All three tables get the same look before any data arrives, so setViews only has to
        // supply data.
        setTable(tableFirst);
        setTable(tableSecond);
        setTable(tableThird);
    }

    /**
     * Applies the shared display settings: alternating row colors, padding of 30 in both
     * directions, no column sequence, a fixed row sequence, a larger table title, and no zooming
     * or vertical scrolling of the table itself.
     */
    private void setTable(SmartMaxTable<String> table) {
        // 隔行变色
        table.getConfig().setContentCellBackgroundFormat(new BaseCellBackgroundFormat<CellInfo>() {
            @Override
            public int getBackGroundColor(CellInfo cellInfo) {
                // Content rows 0, 2, 4 and so on get the background color and rows 1, 3, 5 get
                // white.
                if (cellInfo.row % 2 == 0) {
                    return ColorUtils.getColor(R.color.background);
                }
                return ColorUtils.getColor(R.color.white);
            }
        });

        //设置横向padding
        table.getConfig().setHorizontalPadding(30);

        //设置纵向padding
        table.getConfig().setVerticalPadding(30);

        table.getConfig().setShowXSequence(false);
        table.getConfig().setFixedYSequence(true);
        table.getConfig().getTableTitleStyle().setTextSize(45);

        table.setZoom(false);
        table.setCanVerticalScroll(false);
    }

    /**
     * 获取年级列表，并按年级加载统计表
     */
    private void getLiveGrade() {
        // The token from JUtils goes into the URL built by ApiService; every request in this class
        // builds its URL the same way.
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
                            KLog.json("-------->", response);
                            BaseTRes<List<String>> baseTRes = GsonUtils.fromJson(response, new TypeToken<BaseTRes<List<String>>>() {
                            }.getType());
                            // A null or empty grade list leaves the labels, grades and tables as
                            // they were.
                            if (!EmptyUtil.isNullOrEmpty(baseTRes.getData())) {
                                // Both lists are cleared before refilling, so a reload after a
                                // department change does not add duplicate labels.
                                gradeStringList.clear();
                                gradeStringList.add("全年级");
                                mGradeList.clear();
                                mGradeList.addAll(baseTRes.getData());
                                for (String data : mGradeList) {
                                    gradeStringList.add(data + "级");
                                }
                                // One statistics request per grade, with the index telling the
                                // callback which table to fill. Responses may arrive in any order,
                                // so the index decides the table, not the arrival order. Grades
                                // past the third are still requested, but getFormData drops their
                                // results.
                                for (int i = 0; i < baseTRes.getData().size(); i++) {
                                    getFormData(baseTRes.getData().get(i), i);
                                }
                            }
                        } catch (Exception e) {
                            // A parse failure is only logged; the screen keeps its current state.
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 获取系部
     */
    private void getXY() {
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
                            BaseTRes<List<AcademicInfoModel>> baseTRes = GsonUtils.fromJson(response, new TypeToken<BaseTRes<List<AcademicInfoModel>>>() {
                            }.getType());
                            xyEntities = baseTRes.getData();

                            xyEntities = baseTRes.getData();
                            // xyList is rebuilt in the same order as xyEntities, so a position in
                            // the department dialog maps one-to-one onto a department.
                            xyList.clear();
                            for (AcademicInfoModel entity : xyEntities) {
                                // A department whose title equals the intent's title sets
                                // mAcademicId and the label. If several match, the last one wins.
                                // If none match, mAcademicId stays as it was and grades load
                                // without a department filter.
                                if (entity.getTitle().equals(mAcademicTitle)) {
                                    mAcademicId = entity.getId();
                                    tvAcademic.setText(entity.getTitle());
                                }
                                xyList.add(entity.getTitle());
                            }


                            // Grades load only after the department id is settled, so every
                            // statistics request in this round uses the same filter.
                            getLiveGrade();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Department titles for the selection dialog, filled by getXY.
     */
    private final List<String> xyList = new ArrayList<>();

    //选择系部
    private void selectXyType() {
        // Picking a department updates the label and id and then reloads the grades, which
        // rebuilds the grade labels and re-requests every table with the new academic_id. Card
        // visibility and the tvGrade text from the grade dialog stay as they were.
        new MaterialDialog.Builder(mContext).title("请选择系部")
                .items(xyList)
                .itemsCallback((dialog, itemView, position, text) -> {
                    tvAcademic.setText(text);
                    try {
                        // If the lookup fails, the error is logged and the reload below runs with
                        // the previous id.
                        mAcademicId = xyEntities.get(position).getId();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    getLiveGrade();
                }).show();
    }

    /**
     * type is the raw grade value. position 0, 1 and 2 map to the first, second and third table,
     * and any other index is ignored. academic_id and grade are sent only when non-empty.
     */
    private void getFormData(String type, int position) {
        String url = ApiService.getLeaveUrl("dock/vacation-stat/vacation-api", "vacation_statistic_cls",
                JUtils.getToken(mContext));
        KLog.d(url);
        GetBuilder builder = OkHttpUtils.get().url(url);
        if (!EmptyUtil.isNullOrEmpty(mAcademicId)) {
            builder.addParams("academic_id", mAcademicId);
        }
        if (!EmptyUtil.isNullOrEmpty(type)) {
            builder.addParams("grade", type);
        }
        builder.build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.show(R.string.base_server);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            KLog.json("-------->", response);
                            BaseTRes<List<List<String>>> baseTRes = GsonUtils.fromJson(response, new TypeToken<BaseTRes<List<List<String>>>>() {
                            }.getType());
                            // Empty data leaves that table untouched.
                            if (!EmptyUtil.isNullOrEmpty(baseTRes.getData())) {
                                // For example, with grades ["2021","2022"], the request for "2022"
                                // was started with position 1, so its data goes to tableSecond and
                                // tvSecondTitle.
                                if (position==0){
                                    setViews(baseTRes.getData(), tableFirst,tvTitle,type);
                                }else if (1==position){
                                    setViews(baseTRes.getData(), tableSecond,tvSecondTitle,type);
                                }else if (2==position){
                                    setViews(baseTRes.getData(), tableThird,tvThirdTitle,type);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    //刷新列表数据
    private void setViews(List<List<String>> response, SmartMaxTable<String> tableView, TextView tvTitle, String grade) {
        // Row 0 of the response supplies the column headers, and each later row becomes one table
        // row, stored as data1[column][row].
        try {
            List<String> mStringList = new ArrayList<>();
            // The width comes from the header row and the height from the rows after it. For
            // example, [[h0,h1,h2],[a0,a1,a2],[b0,b1,b2]] gives a 3 by 2 array with data1[0] =
            // {a0, b0} and data1[2] = {a2, b2}. A data row longer than the header overflows the
            // array, and the catch below then skips the whole update.
            String[][] data1 = new String[response.get(0).size()][response.size() - 1];
            for (int i = 0; i < response.size(); i++) {
                List<String> data2 = response.get(i);
                for (int j = 0; j < data2.size(); j++) {
                    if (i == 0) {
                        mStringList.add(data2.get(j));
                    } else {
                        data1[j][i - 1] = data2.get(j);
                    }
                }
            }

            // Both titles prefix the raw grade value to fixed text, so the value passed in must be
            // the bare grade, not the suffixed dialog label.
            String title = grade + "级各班级离校动态信息汇总表";
            tvTitle.setText(grade + "级信息汇总");
            ArrayTableData<String> tableData = ArrayTableData.create(
                    title,
                    mStringList.toArray(new String[mStringList.size()]),
                    data1, null);

            // A click on any cell opens the same detail screen as the header's right button,
            // chosen by whether a department id is set at click time.
            tableData.setOnItemClickListener((column, value, o, col, row) -> {
                if (ToolUtils.isFastClickAction(1000)) {
                    if (!EmptyUtil.isNullOrEmpty(mAcademicId)){
                        //查看系部
                        mContext.startActivity(new Intent(mContext, LeaveSchoolAcademicReportListActivity.class)
                                .putExtra("type", mAcademicId));
                    }else {
                        mContext.startActivity(new Intent(mContext, LeaveSchoolStudentStatListActivity.class));
                    }
                }

            });
            tableView.setTableData(tableData);
            tableView.invalidate();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles the six click-bound views; the second and third cards are not listed, so they do not
     * react to taps.
     */
    @OnClick({R.id.header_back, R.id.header_right, R.id.cvFirstContent, R.id.fabSwitchScreen, R.id.llGradeSelect,R.id.rlAcademicSelect})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.header_back:
                finish();
                break;
            case R.id.fabSwitchScreen:
                // The button becomes fully opaque after switching to landscape and half
                // transparent after switching to portrait.
                if (ScreenUtils.isPortrait()) {
                    ScreenUtils.setLandscape(this);
                    fabSwitchScreen.setAlpha(1f);
                } else {
                    ScreenUtils.setPortrait(this);
                    fabSwitchScreen.setAlpha(0.5f);
                }
                break;
            case R.id.header_right:
                // With a department id, that department's report list opens with the id as the
                // "type" extra; otherwise the student statistics list opens with no extras.
                if (ToolUtils.isFastClickAction(view.getId())) {
                    if (!EmptyUtil.isNullOrEmpty(mAcademicId)){
                        //查看系部
                        mContext.startActivity(new Intent(mContext, LeaveSchoolAcademicReportListActivity.class)
                                .putExtra("type", mAcademicId));
                    }else {
                        mContext.startActivity(new Intent(mContext, LeaveSchoolStudentStatListActivity.class));
                    }
                }
                break;
            case R.id.cvFirstContent:
                ToolUtils.isFastClick2();
                break;
            case R.id.llGradeSelect:
                if (ToolUtils.isFastClickAction(view.getId())) {
                    //选择年级
                    new MaterialDialog.Builder(this).title("请选择年级")
                            .items(gradeStringList)
                            .itemsCallback(new MaterialDialog.ListCallback() {
                                @Override
                                public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                                    // Position 0 is the all-grades label and shows every card.
                                    // Positions 1 to 3 each show only card n, which holds grade
                                    // index n - 1 from getLiveGrade. Later positions change only
                                    // the label. Nothing is re-requested here, because the tables
                                    // already hold every grade's data.
                                    if (position == 0) {
                                        cvFirstContent.setVisibility(View.VISIBLE);
                                        cvSecondContent.setVisibility(View.VISIBLE);
                                        cvThirdContent.setVisibility(View.VISIBLE);
                                    } else if (position == 1) {
                                        cvFirstContent.setVisibility(View.VISIBLE);
                                        cvSecondContent.setVisibility(View.GONE);
                                        cvThirdContent.setVisibility(View.GONE);
                                    } else if (position == 2) {
                                        cvFirstContent.setVisibility(View.GONE);
                                        cvSecondContent.setVisibility(View.VISIBLE);
                                        cvThirdContent.setVisibility(View.GONE);
                                    } else if (position == 3) {
                                        cvFirstContent.setVisibility(View.GONE);
                                        cvSecondContent.setVisibility(View.GONE);
                                        cvThirdContent.setVisibility(View.VISIBLE);
                                    }
                                    tvGrade.setText(text);
                                }
                            }).build().show();
                }
                break;
            case R.id.rlAcademicSelect:
                // This view is visible only when a department title was passed in, so the
                // department picker is reachable only on that path.
                if (ToolUtils.isFastClickAction(view.getId())) {
                    //选择系部
                    selectXyType();
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
