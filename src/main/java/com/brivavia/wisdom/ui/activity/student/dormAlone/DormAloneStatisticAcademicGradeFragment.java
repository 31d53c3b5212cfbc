/*
 * Shows, for one selected day and optionally one department, per-class tables of students living
 * alone, with one table per grade for up to three grades. On start it puts a default date into the
 * activity-scoped SignStatisticViewModel. It then either loads the department list first (getXY)
 * or goes straight to getLiveGrade. getLiveGrade fetches the grade list and calls getFormData once
 * per grade, and each reply fills the table at its index through setViews. Changing the date or
 * department reruns getLiveGrade, while picking a grade only shows or hides the three cards.
 */
package com.brivavia.wisdom.ui.activity.student.dormAlone;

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

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bin.david.form.data.CellInfo;
import com.bin.david.form.data.column.Column;
import com.bin.david.form.data.format.bg.BaseCellBackgroundFormat;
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
import com.brivavia.wisdom.ui.activity.student.dormAlone.model.DormAloneClassModel;
import com.brivavia.wisdom.ui.activity.student.sign.SignStatisticViewModel;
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

public class DormAloneStatisticAcademicGradeFragment extends Fragment {

    @BindView(R.id.fabFirst)
    FloatingActionButton fabFirst;
    private SmartMaxTable<DormAloneClassModel> tableFirst;
    @BindView(R.id.cvFirstContent)
    CardView cvFirstContent;
    @BindView(R.id.tvSecondTitle)
    TextView tvSecondTitle;
    private SmartMaxTable<DormAloneClassModel> tableSecond;
    @BindView(R.id.cvSecondContent)
    CardView cvSecondContent;
    @BindView(R.id.tvThirdTitle)
    TextView tvThirdTitle;
    private SmartMaxTable<DormAloneClassModel> tableThird;
    @BindView(R.id.cvThirdContent)
    CardView cvThirdContent;
    @BindView(R.id.tvAcademic)
    TextView tvAcademic;
    @BindView(R.id.rlAcademicSelect)
    RelativeLayout rlAcademicSelect;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvGrade)
    TextView tvGrade;
    @BindView(R.id.llGradeSelect)
    LinearLayout llGradeSelect;
    @BindView(R.id.fabSwitchScreen)
    FloatingActionButton fabSwitchScreen;

    private Context mContext;
    private int roleValue;
    private SharedPreferences preferences;
    private SignStatisticViewModel viewModel;

    /**
     * Raw grade values from the server, in server order; a grade's position here is the table
     * index passed to getFormData.
     */
    private List<String> mGradeList = new ArrayList<>();
    /**
     * Labels for the grade picker: position 0 is the all-grades entry and position k (k ≥ 1) is
     * mGradeList entry k-1 with the 级 suffix, so picker position k shows card k.
     */
    private List<String> gradeStringList = new ArrayList<>();
    /**
     * Department records and their titles are filled in the same loop in getXY, so an index into
     * xyList selects the same record in xyEntities.
     */
    private List<AcademicInfoModel> xyEntities;
    private final List<String> xyList = new ArrayList<>();
    /**
     * Increased at the start of each getLiveGrade; getFormData captures the value so a reply whose
     * value no longer matches is ignored.
     */
    private int formGeneration;

    /**
     * Attaches an empty argument bundle; the date and department this fragment uses come from the
     * activity's view model instead.
     */
    public static DormAloneStatisticAcademicGradeFragment newInstance() {
        DormAloneStatisticAcademicGradeFragment fragment = new DormAloneStatisticAcademicGradeFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_leave_school_academic_statistic_1, container, false);
        ButterKnife.bind(this, view);
        // The three tables have no binding annotation, so ButterKnife leaves them alone and they
        // are looked up by hand from the inflated view.
        tableFirst = view.findViewById(R.id.tableFirst);
        tableSecond = view.findViewById(R.id.tableSecond);
        tableThird = view.findViewById(R.id.tableThird);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initConstants must run first, because viewModel, which is read just below, is only
        // assigned there.
        initConstants();
        initViews();
        // The view model outlives this fragment, so an earlier date choice is kept. Today is
        // filled in only when no date is set, in two formats: yyyy-MM-dd for requests and a short
        // month/day form for display.
        if (EmptyUtil.isNullOrEmpty(viewModel.getSelectTime())) {
            long now = System.currentTimeMillis();
            viewModel.setSelectTime(TimeUtils.getTimeForLong(now, "yyyy-MM-dd"));
            viewModel.setSelectDay(TimeUtils.getTimeForLong(now, "M月dd日"));
        }

        // With a department id, the department picker is shown and grades load only after getXY's
        // reply. Without one, the picker is hidden, grades load directly and the grade selector
        // aligns to the start.
        if (!EmptyUtil.isNullOrEmpty(viewModel.getmAcademicId())) {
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
        // Scoped to requireActivity() rather than this fragment, so other fragments of the same
        // activity read and write the same date and department.
        viewModel = new ViewModelProvider(requireActivity()).get(SignStatisticViewModel.class);
        mContext = requireContext();
        preferences = mContext.getSharedPreferences("info", Context.MODE_PRIVATE);
        roleValue = JUtils.getDepartRoleType(mContext);
    }

    private void initViews() {
        setTable(tableFirst);
        setTable(tableSecond);
        setTable(tableThird);
        // The first button opens the date picker handled in onClick.
        fabFirst.setImageResource(R.drawable.ic_calendar);
        fabFirst.setVisibility(View.VISIBLE);
    }

    /**
     * Applies the shared table look. Even rows (0, 2, …) get the background colour and odd rows
     * white, giving striped rows. It also sets 30 padding each way, hides the X sequence, fixes
     * the Y sequence and sets the title text size to 45. Zoom and the table's own vertical
     * scrolling are turned off.
     */
    private void setTable(SmartMaxTable<DormAloneClassModel> tableFirst) {
        tableFirst.getConfig().setContentCellBackgroundFormat(new BaseCellBackgroundFormat<CellInfo>() {
            @Override
            public int getBackGroundColor(CellInfo position) {
                if (position.row % 2 == 0) {
                    return ColorUtils.getColor(R.color.background);
                } else {
                    return ColorUtils.getColor(R.color.white);
                }
            }
        });
        tableFirst.getConfig().setHorizontalPadding(30);
        tableFirst.getConfig().setVerticalPadding(30);
        tableFirst.getConfig().setShowXSequence(false);
        tableFirst.getConfig().setFixedYSequence(true);
        tableFirst.getConfig().getTableTitleStyle().setTextSize(45);
        tableFirst.setZoom(false);
        tableFirst.setCanVerticalScroll(false);
    }


    /**
     * Reloads every grade table for the current date and department. The counter is increased
     * before the request, so table replies still in flight from the previous load are dropped even
     * if this grade request fails.
     */
    private void getLiveGrade() {
        formGeneration++;
        String url = ApiService.getLeaveUrl("dock/vacation-stat/vacation-api", "get_live_garde", JUtils.getToken(mContext));
        KLog.d(url);
        OkHttpUtils.get().url(url)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.show(R.string.base_server);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    BaseTRes<List<String>> baseTRes = GsonUtils.fromJson(response, new TypeToken<BaseTRes<List<String>>>() {
                    }.getType());
                    // Only a non-empty grade list resets the lists. On an empty or missing list,
                    // or a parse error caught below, the picker and tables keep what they already
                    // showed.
                    if (!EmptyUtil.isNullOrEmpty(baseTRes.getData())) {
                        gradeStringList.clear();
                        gradeStringList.add("全年级");
                        mGradeList.clear();
                        mGradeList.addAll(baseTRes.getData());
                        // For data [A, B, C] this requests A into table 0, B into table 1 and C
                        // into table 2, and the picker labels become the all-grades entry, A级, B级
                        // and C级. A fourth grade would still be requested, but getFormData maps no
                        // table to index 3.
                        for (int i = 0; i < mGradeList.size(); ++i) {
                            String grade = mGradeList.get(i);
                            getFormData(grade, i);
                            gradeStringList.add(grade + "级");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    //获得系部
    private void getXY() {
        // Loads the department list. On a parsed reply it always chains to getLiveGrade, so the
        // tables use the department resolved here.
        String url = ApiService.getLeaveUrl("dock/leave/leave-api", "report_xy", JUtils.getToken(mContext));
        KLog.d(url);
        OkHttpUtils.get().url(url)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.show(R.string.base_server);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    BaseTRes<List<AcademicInfoModel>> baseRes = GsonUtils.fromJson(response, new TypeToken<BaseTRes<List<AcademicInfoModel>>>() {
                    }.getType());
                    xyEntities = baseRes.getData();
                    xyList.clear();

                    for (AcademicInfoModel datum : xyEntities) {
                        // Matches the stored department name against each short title. On a match,
                        // the server's id and full title replace what the view model held and the
                        // short title is shown; if several match, the last one wins.
                        if (datum.getTitle().equals(viewModel.getmAcademicName())) {
                            viewModel.setmAcademicId(datum.getId());
                            viewModel.setmAcademicName(datum.getFull_title());
                            tvAcademic.setText(datum.getTitle());
                        }
                        xyList.add(datum.getTitle());
                    }

                    getLiveGrade();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * The chosen position indexes xyEntities directly. If that lookup throws, the label still
     * changes and the tables reload with the previous department id.
     */
    private void selectXyType() {
        new MaterialDialog.Builder(mContext)
                .title("请选择系部")
                .items(xyList)
                .itemsCallback((dialog, itemView, which, text) -> {
                    tvAcademic.setText(text);
                    try {
                        viewModel.setmAcademicId(xyEntities.get(which).getId());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    getLiveGrade();
                }).show();
    }

    /**
     * Each response writes only the table for its own index. A reply that arrives after
     * getLiveGrade ran again belongs to an earlier date or department and is dropped.
     */
    private void getFormData(String mGrade, int i) {
        // Captured when the request is built and compared in onResponse below.
        final int generation = formGeneration;
        String url = ApiService.getLeaveUrl("dock/sign/sign-api", "alone_academic_statistic", JUtils.getToken(mContext));
        KLog.d(url);
        GetBuilder getBuilder = OkHttpUtils.get().url(url);
        // The selected yyyy-MM-dd date is sent under both the day and date parameters.
        getBuilder.addParams("day", viewModel.getSelectTime());
        getBuilder.addParams("date", viewModel.getSelectTime());
        // The department and grade filters are left out when empty, so an empty grade is requested
        // with no grade filter.
        if (!EmptyUtil.isNullOrEmpty(viewModel.getmAcademicId())) {
            getBuilder.addParams("academic_id", viewModel.getmAcademicId());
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
                // A reply from an earlier date or department load arrives with a stale generation
                // and never reaches setViews.
                if (generation != formGeneration) {
                    return;
                }
                try {
                    KLog.json("-------->", response);
                    BaseTRes<List<DormAloneClassModel>> baseTRes = GsonUtils.fromJson(response, new TypeToken<BaseTRes<List<DormAloneClassModel>>>() {
                    }.getType());
                    if (!EmptyUtil.isNullOrEmpty(baseTRes.getData())) {
                        // Only indexes 0 to 2 have a table and a title view; a reply for any other
                        // index is parsed and then ignored.
                        if (i == 0) {
                            setViews(baseTRes.getData(), tableFirst, tvTitle, mGrade);
                        } else if (1 == i) {
                            setViews(baseTRes.getData(), tableSecond, tvSecondTitle, mGrade);
                        } else if (2 == i) {
                            setViews(baseTRes.getData(), tableThird, tvThirdTitle, mGrade);
                        }

                    } else {
                        // An empty or missing list still goes through setViews with an empty list,
                        // so the table is cleared and retitled instead of keeping the previous
                        // date's rows.
                        if (i == 0) {
                            setViews(new ArrayList<>(), tableFirst, tvTitle, mGrade);
                        } else if (1 == i) {
                            setViews(new ArrayList<>(), tableSecond, tvSecondTitle, mGrade);
                        } else if (2 == i) {
                            setViews(new ArrayList<>(), tableThird, tvThirdTitle, mGrade);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Builds the card title and table name from the grade, so grade A gives text starting with A级.
     * It then loads the rows, installs the row click handler and redraws. The name and listener
     * are set after setData, so they go onto the table data built for these rows.
     */
    private void setViews(List<DormAloneClassModel> data, SmartMaxTable<DormAloneClassModel> dormAloneClassModelSmartMaxTable, TextView textView, String mGrade) {
        try {
            String tableName = mGrade + "级各班级独居统计表";
            String title = mGrade + "级学生独居统计汇总";
            textView.setText(title);
            dormAloneClassModelSmartMaxTable.setData(data);
            dormAloneClassModelSmartMaxTable.getTableData().setTableName(tableName);
            dormAloneClassModelSmartMaxTable.getTableData().setOnRowClickListener(new TableData.OnRowClickListener<DormAloneClassModel>() {
                @Override
                public void onClick(Column column, DormAloneClassModel o, int row, int col) {
                    // Rows whose class_id is empty or "0" open nothing. Any other row opens the
                    // list activity with the current date, department and that row's class.
                    if (!EmptyUtil.isNullOrEmpty(o.getClass_id()) && !"0".equals(o.getClass_id())) {
                        mContext.startActivity(new Intent(mContext, DormAloneStatisticListActivity.class)
                                .putExtra("type", "content")
                                .putExtra("beginTime", viewModel.getSelectTime())
                                .putExtra("academic_id", viewModel.getmAcademicId())
                                .putExtra("academic_name", viewModel.getmAcademicName())
                                .putExtra("class_id", o.getClass_id())
                                .putExtra("class_name", o.getBjmc()));
                    }
                }
            });
            // Redraws so that the new rows, name and title appear without waiting for a layout
            // pass.
            dormAloneClassModelSmartMaxTable.invalidate();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @OnClick({R.id.cvFirstContent, R.id.fabFirst, R.id.rlAcademicSelect, R.id.llGradeSelect, R.id.fabSwitchScreen})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cvFirstContent:
                ToolUtils.isFastClick2();
                break;
            case R.id.fabFirst:
                if (ToolUtils.isFastClick2()) {
                    // A picked date is parsed as yyyy-MM-dd and stored in both formats, and then
                    // every grade table reloads. The department and the visible cards stay
                    // unchanged.
                    new DateDialog(mContext).setOnDateSetListener((picker, timeString) -> {
                        long time = TimeUtils.string2Timestamp2(timeString, "yyyy-MM-dd");
                        viewModel.setSelectDay(TimeUtils.getTimeForLong(time, "M月dd日"));
                        viewModel.setSelectTime(TimeUtils.getTimeForLong(time, "yyyy-MM-dd"));
                        getLiveGrade();
                    });
                }
                break;
            case R.id.rlAcademicSelect:
                // This button is throttled per view id through isFastClickAction, while the other
                // buttons use isFastClick2.
                if (ToolUtils.isFastClickAction(view.getId())) {
                    selectXyType();
                }
                break;
            case R.id.llGradeSelect:
                if (ToolUtils.isFastClick2()) {
                    // The labels come from gradeStringList, so the dialog has no entries until a
                    // grade list has loaded. Position 0 shows all three cards and positions 1 to 3
                    // show only the matching card. A later position changes only the label text.
                    new MaterialDialog.Builder(requireActivity())
                            .title("请选择年级")
                            .items(gradeStringList)
                            .itemsCallback(new MaterialDialog.ListCallback() {
                                @Override
                                public void onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                                    if (which == 0) {
                                        cvFirstContent.setVisibility(View.VISIBLE);
                                        cvSecondContent.setVisibility(View.VISIBLE);
                                        cvThirdContent.setVisibility(View.VISIBLE);
                                    } else if (which == 1) {
                                        cvFirstContent.setVisibility(View.VISIBLE);
                                        cvSecondContent.setVisibility(View.GONE);
                                        cvThirdContent.setVisibility(View.GONE);
                                    } else if (which == 2) {
                                        cvFirstContent.setVisibility(View.GONE);
                                        cvSecondContent.setVisibility(View.VISIBLE);
                                        cvThirdContent.setVisibility(View.GONE);
                                    } else if (which == 3) {
                                        cvFirstContent.setVisibility(View.GONE);
                                        cvSecondContent.setVisibility(View.GONE);
                                        cvThirdContent.setVisibility(View.VISIBLE);
                                    }
                                    tvGrade.setText(text);
                                }
                            })
                            .build().show();
                }
                break;
            case R.id.fabSwitchScreen:
                // Toggles the activity's orientation. The button is fully opaque in landscape and
                // half transparent in portrait.
                if (ScreenUtils.isPortrait()) {
                    ScreenUtils.setLandscape(requireActivity());
                    fabSwitchScreen.setAlpha(1f);
                } else {
                    ScreenUtils.setPortrait(requireActivity());
                    fabSwitchScreen.setAlpha(0.5f);
                }
                break;
        }
    }
}
