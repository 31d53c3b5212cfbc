/*
 * Shows term-start registration statistics as up to three tables, one per grade. With a non-empty
 * "title" argument, getXY loads the academy list, matches the title to set mAcademicId, and then
 * calls getLiveGrade. Without one, getLiveGrade runs directly and the academy selector is hidden.
 * getLiveGrade bumps mRequestSeq, hides the tables and fetches the grade list. It then calls
 * getFormData once per grade with that grade's index, and getFormData fills table 0, 1 or 2
 * through setViews only if its sequence is still current. The academy dialog reloads everything,
 * while the grade dialog only toggles which cards are visible.
 */
package com.brivavia.wisdom.ui.activity.student.register;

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

/**
 * 学生处--离校学生--学期初注册 页面
 */
public class RegisterAcademicStatistic1Fragment extends Fragment {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    /**
     * The three tables are looked up with findViewById in onCreateView, not through ButterKnife.
     */
    private SmartMaxTable<String> tableFirst;
    @BindView(R.id.cvFirstContent)
    CardView cvFirstContent;
    @BindView(R.id.tvSecondTitle)
    TextView tvSecondTitle;
    private SmartMaxTable<String> tableSecond;
    @BindView(R.id.cvSecondContent)
    CardView cvSecondContent;
    @BindView(R.id.tvThirdTitle)
    TextView tvThirdTitle;
    private SmartMaxTable<String> tableThird;
    @BindView(R.id.cvThirdContent)
    CardView cvThirdContent;
    @BindView(R.id.fabSwitchScreen)
    FloatingActionButton fabSwitchScreen;
    @BindView(R.id.rlAcademicSelect)
    RelativeLayout rlAcademicSelect;
    @BindView(R.id.tvAcademic)
    TextView tvAcademic;
    @BindView(R.id.tvGrade)
    TextView tvGrade;
    @BindView(R.id.llGradeSelect)
    LinearLayout llGradeSelect;

    private Context mContext;
    private SharedPreferences preferences;

    /**
     * Stays null until getXY finds a matching title or the academy dialog sets it. While it is
     * empty, requests omit academic_id, and a tap on a table cell opens the student list.
     */
    private String mAcademicId;
    /**
     * Comes from the "title" argument. When it is non-empty, the fragment runs in academy mode.
     */
    private String mAcademicTitle;
    /**
     * Raw grade values from the server, in server order. The list index is the table index given
     * to getFormData.
     */
    private List<String> mGradeList = new ArrayList<>();
    /**
     * Labels for the grade dialog, with one extra leading entry for all grades, so each label sits
     * one position after its grade.
     */
    private List<String> gradeStringList = new ArrayList<>();
    /**
     * Parallel to xyList: the position picked in the academy dialog indexes this list.
     */
    private List<AcademicInfoModel> xyEntities;
    private final List<String> xyList = new ArrayList<>();
    /**
     * Load generation counter. getLiveGrade increments it, and each getFormData request captures
     * the value it saw. For example, after switching academy twice quickly, responses tagged 1
     * arrive while the counter is 2 and are ignored.
     */
    private int mRequestSeq;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_leave_school_academic_statistic_1, container, false);
        ButterKnife.bind(this, view);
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

        // The argument decides the mode. Academy mode resolves the academy before loading grades,
        // while grade-only mode loads grades at once.
        if (!EmptyUtil.isNullOrEmpty(mAcademicTitle)) {
            getXY();
            rlAcademicSelect.setVisibility(View.VISIBLE);
            // The grade selector is right-aligned beside a visible academy selector, and
            // left-aligned when it stands alone.
            llGradeSelect.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        } else {
            getLiveGrade();
            rlAcademicSelect.setVisibility(View.GONE);
            llGradeSelect.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        }
    }

    private void initConstants() {
        mContext = requireContext();
        preferences = mContext.getSharedPreferences("info", Context.MODE_PRIVATE);
        // Without arguments, mAcademicTitle stays null and the fragment takes the grade-only
        // branch.
        if (null != getArguments()){
            mAcademicTitle = getArguments().getString("title");
        }
    }

    private void initViews() {
        setTable(this.tableFirst);
        setTable(this.tableSecond);
        setTable(this.tableThird);

    }
    private void setTable(SmartMaxTable<String> table) {
        table.getConfig().setContentCellBackgroundFormat(new BaseCellBackgroundFormat<CellInfo>() {
            @Override
            public int getBackGroundColor(CellInfo cellInfo) {
                // Striped rows: content rows 0, 2, 4 use the background color, and odd rows are
                // white.
                if (cellInfo.row % 2 == 0) {
                    return ColorUtils.getColor(R.color.background);
                }
                return ColorUtils.getColor(R.color.white);
            }
        });
        table.getConfig().setHorizontalPadding(30);
        table.getConfig().setVerticalPadding(30);
        // Hides the column sequence and pins the row sequence. Zoom and vertical scroll are
        // disabled so the table scrolls with its card.
        table.getConfig().setShowXSequence(false);
        table.getConfig().setFixedYSequence(true);
        table.getConfig().getTableTitleStyle().setTextSize(45);
        table.setZoom(false);
        table.setCanVerticalScroll(false);

    }

    /**
     * Only hides the table and blanks its heading. Card visibility from the grade dialog is left
     * as it is.
     */
    private void clearTable(SmartMaxTable<String> table, TextView textView) {
        table.setVisibility(View.GONE);
        textView.setText("");
    }

    private void getLiveGrade(){
        // The counter is incremented before the new requests go out, so form responses from any
        // earlier load are dropped.
        mRequestSeq++;
        clearTable(tableFirst, tvTitle);
        clearTable(tableSecond, tvSecondTitle);
        clearTable(tableThird, tvThirdTitle);
        String url = ApiService.getLeaveUrl("dock/vacation-stat/vacation-api", "get_live_garde", JUtils.getToken(mContext));
        KLog.d(url);
        OkHttpUtils.get()
                .url(url)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On failure it only shows a toast, and the tables stay cleared.
                        ToastUtils.show(R.string.base_server);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            KLog.json("-------->",response);
                            // An unparseable response throws into the catch below and leaves the
                            // tables hidden.
                            BaseTRes<List<String>> res = GsonUtils.fromJson(response, new TypeToken<BaseTRes<List<String>>>() {}.getType());
                            // Rebuilt only when data is non-empty. Otherwise the earlier grade
                            // list stays as it was and the tables stay cleared. gradeStringList index 0 is the
                            // all-grades entry, so dialog position p (p > 0) maps to grade index p
                            // - 1, the same index passed to getFormData. For data
                            // ["2021","2022","2023"], the list becomes
                            // ["全年级","2021级","2022级","2023级"] and the tables get indices 0, 1 and
                            // 2.
                            if (!EmptyUtil.isNullOrEmpty(res.getData())){
                                gradeStringList.clear();
                                gradeStringList.add("全年级");
                                mGradeList.clear();
                                mGradeList.addAll(res.getData());
                                for (int i = 0; i < mGradeList.size(); i++) {
                                    String mGrade = mGradeList.get(i);
                                    // Each grade's request runs on its own and may finish in any
                                    // order. Each response writes only to the table for its own
                                    // index.
                                    getFormData(mGrade, i);
                                    gradeStringList.add(mGrade+"级");
                                }
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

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
                            BaseTRes<List<AcademicInfoModel>> res = GsonUtils.fromJson(response, new TypeToken<BaseTRes<List<AcademicInfoModel>>>() {}.getType());
                            xyEntities = res.getData();
                            xyEntities = res.getData();
                            // Null data becomes an empty list, so the loop, the dialog and the
                            // grade load below still run.
                            if (xyEntities == null) {
                                xyEntities = new ArrayList<>();
                            }
                            xyList.clear();
                            for (AcademicInfoModel model : xyEntities) {
                                // If no title matches, mAcademicId keeps its earlier value (null
                                // on first load), and the requests go out without academic_id. An
                                // entry with a null title never matches.
                                if (mAcademicTitle.equals(model.getTitle())){
                                    mAcademicId = model.getId();
                                    tvAcademic.setText(model.getTitle());
                                }
                                // Every title is added in server order, keeping xyList aligned
                                // with xyEntities.
                                xyList.add(model.getTitle());
                            }
                            // Grades load only after the academy is resolved, so the first
                            // getFormData calls can carry academic_id.
                            getLiveGrade();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Lists the academy titles in xyList. The picked position is looked up in xyEntities, and all
     * tables then reload for the new academy.
     */
    private void selectXyType() {
        MaterialDialog materialDialog = new MaterialDialog.Builder(mContext)
                .title("请选择系部")
                .items(xyList)
                .itemsCallback((dialog, itemView, position, sequence) -> {
                    tvAcademic.setText(sequence);
                    try {
                        // If this lookup throws, the previous mAcademicId is kept, but
                        // getLiveGrade below still reloads with it.
                        mAcademicId = xyEntities.get(position).getId();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    getLiveGrade();
                }).show();
    }

    private void getFormData(String mGrade, int index) {
        String url = ApiService.getLeaveUrl("dock/vacation-return/vacation-api", "term_reg_statistic_cls", JUtils.getToken(mContext));
        KLog.d(url);
        GetBuilder builder = OkHttpUtils.get().url(url);
        // Captured when the request is made, for comparison with the counter when the response
        // arrives.
        final int requestSeq = mRequestSeq;
        // academic_id and grade are sent only when they are non-empty, so grade-only mode queries
        // without an academy.
        if (!EmptyUtil.isNullOrEmpty(mAcademicId)) {
            builder.addParams("academic_id", mAcademicId);
        }
        if (!EmptyUtil.isNullOrEmpty(mGrade)) {
            builder.addParams("grade", mGrade);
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
                            KLog.json("-------->",response);
                            // The stale check runs before parsing, so a superseded response never
                            // touches the tables.
                            if (requestSeq != mRequestSeq) {
                                return;
                            }
                            BaseTRes<List<List<String>>> res = GsonUtils.fromJson(response, new TypeToken<BaseTRes<List<List<String>>>>() {}.getType());
                            // Empty data leaves the table hidden. Indices above 2 have no table,
                            // so data for a fourth grade or later is not shown.
                            if (!EmptyUtil.isNullOrEmpty(res.getData())) {
                                if (index == 0) {
                                    setViews(res.getData(), tableFirst, tvTitle, mGrade);
                                } else if (1 == index) {
                                    setViews(res.getData(), tableSecond, tvSecondTitle, mGrade);
                                } else if (2 == index) {
                                    setViews(res.getData(), tableThird, tvThirdTitle, mGrade);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
    /**
     * Turns row-major server rows into the column-major array that ArrayTableData takes. For
     * example, res = [["A","B","C"],["a1","b1","c1"],["a2","b2","c2"]] gives title {A,B,C} and
     * values[3][2] with values[0] = {a1,a2}, values[1] = {b1,b2}, values[2] = {c1,c2}. A row
     * shorter than the header leaves nulls. A longer row throws, which the catch absorbs, and the
     * table stays hidden.
     */
    private void setViews(List<List<String>> res, SmartMaxTable<String> table, TextView textView, String mGrade) {
        try {
            List<String> title = new ArrayList<>();
            // first row holds the column titles, the rest are transposed into per-column values
            String[][] values = new String[res.get(0).size()][res.size() - 1];
            for (int i = 0; i < res.size(); i++) {
                List<String> strings = res.get(i);
                for (int j = 0; j < strings.size(); j++) {
                    if (i == 0) {
                        title.add(strings.get(j));
                    } else {
                        values[j][i - 1] = strings.get(j);
                    }
                }
            }
            // The table title and the card heading are both built from the grade value.
            String tVal = mGrade+"级各班级学期注册动态信息汇总表";
            textView.setText(mGrade+"级信息汇总");
            ArrayTableData<String> tableData = ArrayTableData.create(tVal, title.toArray(new String[title.size()]), values, null);
            // Cell taps pass through a fast-click guard keyed 1001. They open
            // RegisterStudentStatListActivity, without extras, only when no academy id is set.
            tableData.setOnItemClickListener((column, value, clickData, col, row) -> {
                if (ToolUtils.isFastClickAction(1001)) {
                    if (EmptyUtil.isNullOrEmpty(mAcademicId)) {
                        mContext.startActivity(new Intent(mContext, RegisterStudentStatListActivity.class));
                    }
                }
            });
            // The data is set before the table is made visible, and invalidate redraws it with the
            // new content.
            table.setTableData(tableData);
            table.setVisibility(View.VISIBLE);
            table.invalidate();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @OnClick({R.id.rlAcademicSelect, R.id.llGradeSelect, R.id.fabSwitchScreen, R.id.cvFirstContent})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cvFirstContent:
                ToolUtils.isFastClick2();
                break;
            case R.id.fabSwitchScreen:
                // Toggles the activity's orientation. Full alpha marks landscape, and half alpha
                // marks portrait.
                if (ScreenUtils.isPortrait()) {
                    ScreenUtils.setLandscape(requireActivity());
                    fabSwitchScreen.setAlpha(1.0f);
                } else {
                    ScreenUtils.setPortrait(requireActivity());
                    fabSwitchScreen.setAlpha(0.5f);
                }
                break;
            case R.id.llGradeSelect:
                if (ToolUtils.isFastClick2()) {


                    // Built from gradeStringList, so before the grade list has loaded the dialog
                    // has no items.
                    MaterialDialog materialDialog = new MaterialDialog.Builder(requireActivity())
                            .title("请选择年级")
                            .items(gradeStringList)
                            .itemsCallback(new MaterialDialog.ListCallback() {
                                @Override
                                public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence sequence) {
                                    // Position 0 shows all three cards. Positions 1 to 3 show only
                                    // the card at index position minus one. For example, with
                                    // ["全年级","2021级","2022级"], picking position 2 shows only
                                    // cvSecondContent, which holds the 2022 table. Higher
                                    // positions leave visibility unchanged but still update the
                                    // label.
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
                                    tvGrade.setText(sequence);
                                }
                            }).build();
                    materialDialog.show();
                }
                break;
            case R.id.rlAcademicSelect:
                // The fast-click guard is keyed by this view's id.
                if (ToolUtils.isFastClickAction(view.getId())) {
                    selectXyType();
                }
                break;
            default:
        }
    }

    /**
     * Passes the academy title as the "title" argument. A null or empty title gives grade-only
     * mode.
     */
    public static RegisterAcademicStatistic1Fragment newInstance(String academicTitle) {
        RegisterAcademicStatistic1Fragment fragment = new RegisterAcademicStatistic1Fragment();
        Bundle args = new Bundle();
        args.putString("title", academicTitle);
        fragment.setArguments(args);
        return fragment;
    }
}
