/*
 * Shows up to three leave-statistics tables, one per grade, for either all students or a single
 * academic unit. When a non-empty "title" argument is given, getXY loads the unit list, resolves
 * the matching id into mAcademicId and then calls getLiveGrade; otherwise getLiveGrade runs at
 * once. getLiveGrade bumps mRequestGeneration, clears the grade lists and all three tables, and
 * starts one getFormData request per grade with that grade's index. Each getFormData response
 * fills the table whose slot equals its index, and only if the generation it captured is still
 * current. The grade dialog then shows or hides the three cards, and any table cell opens a list
 * screen chosen by whether mAcademicId is set.
 */
package com.brivavia.wisdom.ui.activity.student.leaveSchool;

import android.annotation.SuppressLint;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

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

public class LeaveSchoolAcademicStatistic1Fragment extends Fragment {
    @BindView(R.id.fabSwitchScreen)
    FloatingActionButton fabSwitchScreen;
    @BindView(R.id.tvGrade)
    TextView tvGrade;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.cvFirstContent)
    CardView cvFirstContent;
    @BindView(R.id.tvSecondTitle)
    TextView tvSecondTitle;
    @BindView(R.id.cvSecondContent)
    CardView cvSecondContent;
    @BindView(R.id.tvThirdTitle)
    TextView tvThirdTitle;
    @BindView(R.id.cvThirdContent)
    CardView cvThirdContent;
    @BindView(R.id.rlAcademicSelect)
    RelativeLayout rlAcademicSelect;
    @BindView(R.id.llGradeSelect)
    LinearLayout llGradeSelect;
    @BindView(R.id.tvAcademic)
    TextView tvAcademic;
    private Context mContext;
    private SharedPreferences preferences;

    /**
     * Raw grade values from the server, in response order; a grade's index here is the table slot
     * it is drawn into.
     */
    private List<String> mGradeList = new ArrayList<>();
    /**
     * Labels for the grade dialog: entry 0 is a fixed entry that shows all cards, and entry i + 1
     * is mGradeList entry i plus a fixed suffix, so dialog position p maps to table p - 1.
     */
    private List<String> gradeStringList = new ArrayList<>();

    /**
     * Kept in the same order as xyList, so the index a dialog returns for xyList also picks the
     * entry here.
     */
    private List<AcademicInfoModel> xyEntities;
    private final List<String> xyList = new ArrayList<>();
    /**
     * Read from the "title" argument; non-empty switches the fragment into the per-unit mode with
     * the unit selector shown.
     */
    private String mAcademicTitle;
    /**
     * Sent as the academic_id parameter on each statistics request when non-empty, and also picks
     * which activity a table click opens.
     */
    private String mAcademicId;
    /**
     * Request counter: getLiveGrade increments it, and every callback compares the value it
     * captured against it. Example: picking unit A starts generation 1 and then unit B starts
     * generation 2, so a late response from generation 1 is dropped instead of overwriting B's
     * tables.
     */
    private int mRequestGeneration;

    private SmartMaxTable<String> tableFirst;
    private SmartMaxTable<String> tableSecond;
    private SmartMaxTable<String> tableThird;


    public LeaveSchoolAcademicStatistic1Fragment() {
    }

    @SuppressLint("WrongConstant")
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_leave_school_academic_statistic_1, container, false);
        ButterKnife.bind(this, view);

        // The three tables are looked up by id here rather than through the ButterKnife bindings,
        // and must be set before onViewCreated configures them.
        tableFirst = view.findViewById(R.id.tableFirst);
        tableSecond = view.findViewById(R.id.tableSecond);
        tableThird = view.findViewById(R.id.tableThird);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initConstants();
        initViews();
        if (!EmptyUtil.isNullOrEmpty(mAcademicTitle)) {
            getXY();
            rlAcademicSelect.setVisibility(View.VISIBLE);
            // The grade selector moves to the end of its row when the unit selector sits beside
            // it, and to the start when the unit selector is hidden.
            llGradeSelect.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        } else {
            getLiveGrade();
            rlAcademicSelect.setVisibility(View.GONE);
            llGradeSelect.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        }
    }

    private void initConstants() {
        // requireContext throws if the fragment is not attached; in onViewCreated it is attached.
        mContext = requireContext();
        preferences = mContext.getSharedPreferences("info", Context.MODE_PRIVATE);

        if (getArguments() != null) {
            mAcademicTitle = getArguments().getString("title");
        }
    }

    private void initViews() {
        setTable(tableFirst);
        setTable(tableSecond);
        setTable(tableThird);
    }

    /**
     * Applies the same look to each table: alternating row backgrounds, 30-unit padding, no
     * column-letter header, a fixed row header, no zoom and no vertical scrolling inside the
     * table.
     */
    private void setTable(SmartMaxTable<String> table) {
        //设置隔行换色
        table.getConfig().setContentCellBackgroundFormat(new BaseCellBackgroundFormat<CellInfo>() {
            @Override
            public int getBackGroundColor(CellInfo cellInfo) {
                // Even rows take the background color and odd rows white, so rows 0, 2, 4 are
                // shaded and rows 1, 3 are plain.
                if (cellInfo.row % 2 == 0) {
                    return ColorUtils.getColor(R.color.background);
                }

                return ColorUtils.getColor(R.color.white);
            }
        });
        table.getConfig().setHorizontalPadding(30);
        table.getConfig().setVerticalPadding(30);
        table.getConfig().setShowXSequence(false);
        table.getConfig().setFixedYSequence(true);
        table.getConfig().getTableTitleStyle().setTextSize(45);
        table.setZoom(false); //禁止放大缩小
        table.setCanVerticalScroll(false);
    }

    private void getLiveGrade() {
        // Incrementing before the request makes every older request stale, including getFormData
        // calls still pending from the previous run.
        final int generation = ++mRequestGeneration;
        String urlString = ApiService.getLeaveUrl("dock/vacation-stat/vacation-api", "get_live_garde", JUtils.getToken(mContext));
        KLog.d(urlString);
        OkHttpUtils.get()
                .url(urlString)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.show(R.string.base_server);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            // A reply to an older getLiveGrade call is ignored so it cannot reset
                            // the lists after a newer one.
                            if (generation != mRequestGeneration) {
                                return;
                            }
                            // If parsing yields null, the clears below still run and
                            // model.getData() then throws into the catch, so the tables end up
                            // blank.
                            BaseTRes<List<String>> model = GsonUtils.fromJson(response, new TypeToken<BaseTRes<List<String>>>() {
                            }.getType());

                            // Null or empty data leaves only the fixed entry and blank tables.
                            gradeStringList.clear();
                            // This fixed entry is dialog position 0, which shows all three cards.
                            gradeStringList.add("\u5168\u5e74\u7ea7");
                            mGradeList.clear();
                            // Clearing first keeps tables from a previous unit or grade set from
                            // staying visible when the new response has fewer grades.
                            clearTable(tableFirst, tvTitle);
                            clearTable(tableSecond, tvSecondTitle);
                            clearTable(tableThird, tvThirdTitle);
                            if (!EmptyUtil.isNullOrEmpty(model.getData())) {
                                mGradeList.addAll(model.getData());
                                // Grades past the third still get a request and a dialog label,
                                // but getFormData draws only indices 0 to 2.
                                for (int index = 0; index < mGradeList.size(); index++) {
                                    String grade = mGradeList.get(index);
                                    // getFormData captures mRequestGeneration as already
                                    // incremented above, which ties its reply to this run.
                                    getFormData(grade, index);

                                    gradeStringList.add(grade + "\u7ea7");
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @SuppressLint("CheckResult")
    private void getXY() {
        String urlString = ApiService.getLeaveUrl("dock/leave/leave-api", "report_xy", JUtils.getToken(mContext));
        KLog.d(urlString);

        OkHttpUtils.get()
                .url(urlString)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.show(R.string.base_server);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            BaseTRes<List<AcademicInfoModel>> model = GsonUtils.fromJson(response, new TypeToken<BaseTRes<List<AcademicInfoModel>>>() {
                            }.getType());

                            xyEntities = model.getData();
                            xyEntities = model.getData();
                            xyList.clear();
                            // A null list or a null title throws into the catch, which also skips
                            // the getLiveGrade call below. When no title matches, mAcademicId
                            // keeps its earlier value; with duplicate titles the last match wins.
                            for (AcademicInfoModel model1 : xyEntities) {
                                if (model1.getTitle().equals(mAcademicTitle)) {
                                    mAcademicId = model1.getId();

                                    tvAcademic.setText(model1.getTitle());
                                }

                                // Every unit's title is added, matching or not, so xyList stays
                                // index-aligned with xyEntities.
                                xyList.add(model1.getTitle());
                            }

                            // Called only after the loop so that the grade requests already carry
                            // the resolved academic_id.
                            getLiveGrade();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 选择系部
     */
    private void selectXyType() {
        new MaterialDialog.Builder(mContext)
                .title("\u8bf7\u9009\u62e9\u7cfb\u90e8")
                .items(xyList)
                .itemsCallback((dialog, view, which, text) -> {
                    tvAcademic.setText(text);
                    try {
                        // An index outside xyEntities, or a null list, is caught, and getLiveGrade
                        // below then reloads with the previous id.
                        mAcademicId = xyEntities.get(which).getId();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    getLiveGrade();
                })
                .show();
    }

    /**
     * 获取统计信息
     */
    private void getFormData(String grade, int index) {
        // The value is captured, not incremented, so all requests started by one getLiveGrade run
        // share one generation.
        final int generation = mRequestGeneration;
        String urlString = ApiService.getLeaveUrl("dock/vacation-stat/vacation-api", "vacation_statistic_cls", JUtils.getToken(mContext));
        KLog.d(urlString);
        GetBuilder builder = OkHttpUtils.get()
                .url(urlString);
        // Both parameters are optional; an empty academic id queries across all units and an empty
        // grade leaves the grade unfiltered.
        if (!EmptyUtil.isNullOrEmpty(mAcademicId)) {
            builder.addParams("academic_id", mAcademicId);
        }
        if (!EmptyUtil.isNullOrEmpty(grade)) {
            builder.addParams("grade", grade);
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
                            if (generation != mRequestGeneration) {
                                return;
                            }
                            BaseTRes<List<List<String>>> model = GsonUtils.fromJson(response, new TypeToken<BaseTRes<List<List<String>>>>() {
                            }.getType());

                            if (!EmptyUtil.isNullOrEmpty(model.getData())) {
                                // The index chooses the table slot, and indices above 2 are not
                                // drawn; empty or null data leaves the cleared table as is.
                                if (index == 0) {
                                    setViews(model.getData(), tableFirst, tvTitle, grade);
                                } else if (1 == index) {
                                    setViews(model.getData(), tableSecond, tvSecondTitle, grade);
                                } else if (2 == index) {
                                    setViews(model.getData(), tableThird, tvThirdTitle, grade);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @SuppressLint("CheckResult")
    private void setViews(List<List<String>> data, SmartMaxTable<String> table, TextView textView, String grade) {
        try {
            String[] ArrayTitle;
            List<String> titles = new ArrayList<>();
            // 第一行为表头，其余行按列转置存放
            String[][] ArrayDate = new String[data.get(0).size()][(data.size() - 1)];
            for (int index = 0; index < data.size(); index++) {
                List<String> strings = data.get(index);
                for (int i = 0; i < strings.size(); i++) {
                    if (index == 0) {
                        titles.add(strings.get(i));
                    } else {
                        ArrayDate[i][index - 1] = strings.get(i);
                    }
                }
            }
            // The table caption and the card heading both start with the grade value, followed by
            // fixed text.
            String tableTitle = grade + "\u7ea7\u5404\u73ed\u7ea7\u79bb\u6821\u52a8\u6001\u4fe1\u606f\u6c47\u603b\u8868";
            textView.setText(grade + "\u7ea7\u4fe1\u606f\u6c47\u603b");
            ArrayTitle = titles.toArray(new String[titles.size()]);
            ArrayTableData<String> tableData = ArrayTableData.create(tableTitle, ArrayTitle, ArrayDate, null);
            tableData.setOnItemClickListener((column, value, o, col, row) -> {
                // The same handler serves every cell; column and row are not used, and opening the
                // screen is gated by ToolUtils.isFastClickAction.
                if (ToolUtils.isFastClickAction(1001)) {
                    if (!EmptyUtil.isNullOrEmpty(mAcademicId)) {
                        // The unit id is passed under the "type" extra.
                        mContext.startActivity(new Intent(mContext, LeaveSchoolAcademicReportListActivity.class).putExtra("type", mAcademicId));
                    } else {
                        mContext.startActivity(new Intent(mContext, LeaveSchoolStudentStatListActivity.class));
                    }
                }
            });
            table.setTableData(tableData);
            table.invalidate();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void clearTable(SmartMaxTable<String> table, TextView textView) {
        textView.setText("");
        // Swaps in a table with one blank column and no rows, so the old data disappears while the
        // view keeps valid table data.
        table.setTableData(ArrayTableData.create("", new String[]{""}, new String[1][0], null));
        table.invalidate();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * The title is stored under the "title" key read by initConstants; a null or empty title
     * selects the mode with no unit selector.
     */
    public static LeaveSchoolAcademicStatistic1Fragment newInstance(String title) {
        LeaveSchoolAcademicStatistic1Fragment statistic1Fragment = new LeaveSchoolAcademicStatistic1Fragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        statistic1Fragment.setArguments(bundle);
        return statistic1Fragment;
    }

    @OnClick({R.id.fabSwitchScreen, R.id.llGradeSelect, R.id.cvFirstContent, R.id.rlAcademicSelect})
    public void onClick(View v) {
        // The floating button, the grade selector, the unit selector and the first card route here
        // through the bindings.
        switch (v.getId()) {
            case R.id.fabSwitchScreen:
                if (ScreenUtils.isPortrait()) {
                    //切换横屏
                    ScreenUtils.setLandscape(requireActivity());
                    // The button is fully opaque while in landscape and half transparent while in
                    // portrait.
                    fabSwitchScreen.setAlpha(1);
                } else {
                    //切换竖屏
                    ScreenUtils.setPortrait(requireActivity());
                    fabSwitchScreen.setAlpha(0.5f);
                }
                break;
            case R.id.rlAcademicSelect:
                if (ToolUtils.isFastClickAction(v.getId())) {
                    selectXyType();
                }
                break;
            case R.id.llGradeSelect:
                if (ToolUtils.isFastClick2()) {
                    new MaterialDialog.Builder(requireActivity())
                            .title("\u8bf7\u9009\u62e9\u5e74\u7ea7")
                            .items(gradeStringList)
                            .itemsCallback(new MaterialDialog.ListCallback() {
                                @Override
                                public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                                    // Position 0 shows all three cards and position p from 1 to 3
                                    // shows only card p - 1; any higher position changes only the
                                    // label below.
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

                                    // The label takes the chosen dialog text whether or not a card
                                    // mapping exists for that position.
                                    tvGrade.setText(text);
                                }
                            })
                            .build()
                            .show();
                }
                break;
            case R.id.cvFirstContent:
                // The result is discarded, so a click on the first card triggers no other action.
                ToolUtils.isFastClick2();
                break;
            default:
                break;
        }
    }
}
