/*
 * Shows one day's student leave-school statistics per class in a scrollable table, optionally
 * filtered by department and grade. When the "title" argument is non-empty, a department lookup
 * resolves mAcademicId and then chains into the grade fetch. Without that argument, the grade
 * fetch runs directly. Each successful grade fetch chains into getFormData, which queries by day,
 * department and grade and passes the rows to setViews. The date button, grade dialog and
 * department dialog each update the shared selection fields and re-run the chain from the step
 * their value feeds, so a new selection shows once its response arrives.
 */
package com.brivavia.wisdom.ui.activity.student.leaveSchool;

import android.app.Activity;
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
import com.brivavia.wisdom.bean.model.LeaveSchoolAcademicStat2Model;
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

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class LeaveSchoolAcademicStatistic2Fragment extends Fragment
{
    /**
     * Columns and rows of this table are rebuilt on every setViews call.
     */
    private SmartMaxTable<LeaveSchoolAcademicStat2Model> table;

    private Context mContext;
    private SharedPreferences preferences;

    /**
     * Department name from newInstance. When it is non-empty, the department selector is shown and
     * this name is used to look up mAcademicId.
     */
    private String mAcademicTitle;

    /**
     * Last fetched rows. setViews removes the header row from this same list, so after rendering
     * it holds data rows only.
     */
    private List<LeaveSchoolAcademicStat2Model> mFormList = new ArrayList<>();
    /**
     * Date as shown in the table title, with the month unpadded and the day in two digits. It is
     * always updated together with mSelectTime.
     */
    private String mSelectDay;
    /**
     * The same date in yyyy-MM-dd form, sent as the "day" query parameter.
     */
    private String mSelectTime;
    /**
     * Raw grade values from the server. Index i here matches dialog position i+1 in
     * gradeStringList.
     */
    private List<String> mGradeList = new ArrayList<>();
    /**
     * Grade dialog labels: "全年级" at position 0, then each raw grade with "级" appended. For
     * example, ["A","B"] gives ["全年级","A级","B级"].
     */
    private List<String> gradeStringList = new ArrayList<>();
    /**
     * Selected grade. It is null before any choice and "" for the all-grades choice; both leave
     * the "grade" parameter out.
     */
    private String mGrade;
    /**
     * Department records from the last lookup, in the same order as xyList, so one dialog position
     * indexes both.
     */
    private List<AcademicInfoModel> xyEntities;
    private final List<String> xyList = new ArrayList<>();
    /**
     * Department id sent as "academic_id". It stays null when no title was passed or no department
     * title matches it.
     */
    private String mAcademicId;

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
     * Android recreates fragments through this no-argument constructor, so any state must come
     * from the arguments set in newInstance.
     */
    public LeaveSchoolAcademicStatistic2Fragment()
    {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_leave_school_statistic_scroll, container, false);
        // Fills the annotated fields and wires the click handlers. This must run before initViews
        // touches fabFirst and llTopAction.
        ButterKnife.bind(this,view);

        // The table has no binding annotation, so it is looked up by id here.
        table  = view.findViewById(R.id.table);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // initConstants must run first, because it sets mContext and mAcademicTitle, which the
        // branch below and every request rely on.
        initConstants();
        initViews();

        // 传入了系部名称：先获取系部，可切换系部
        if (!EmptyUtil.isNullOrEmpty(mAcademicTitle))
        {
            getXY();
            rlAcademicSelect.setVisibility(View.VISIBLE);
            llGradeSelect.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        }
        // 未传入系部名称：直接获取年级
        else
        {
            getLiveGrade();
            rlAcademicSelect.setVisibility(View.GONE);
            llGradeSelect.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        }


    }

    private void initConstants()
    {
        // requireContext throws if the fragment is not attached. By onViewCreated it is attached.
        mContext = requireContext();

        preferences = mContext.getSharedPreferences("info", Activity.MODE_PRIVATE);

        // Both date fields start at today, so the first fetch covers the current day.
        long currentTimeMillis = System.currentTimeMillis();
        mSelectDay = TimeUtils.getTimeForLong(currentTimeMillis,"M月dd日");
        mSelectTime = TimeUtils.getTimeForLong(currentTimeMillis,"yyyy-MM-dd");

        // Without arguments, mAcademicTitle stays null and onViewCreated takes the grade-only
        // branch.
        if (getArguments() != null) {
            mAcademicTitle = getArguments().getString("title");
        }

    }

    private void initViews()
    {
        // Alternates row backgrounds by content row index: even rows get the background color and
        // odd rows get white.
        table.getConfig().setContentCellBackgroundFormat(new BaseCellBackgroundFormat<CellInfo>() {
            @Override
            public int getBackGroundColor(CellInfo cellInfo) {
                if(cellInfo.row%2==0){
                    return ColorUtils.getColor(R.color.background);
                }else{
                    return ColorUtils.getColor(R.color.white);
                }
            }
        });
        //设置表格相关属性
        table.getConfig().setHorizontalPadding(30); //设置padding
        table.getConfig().setVerticalPadding(30);
        // Hides the top sequence row and pins the left sequence column in place while the table
        // scrolls sideways.
        table.getConfig().setShowXSequence(false);
        table.getConfig().setFixedYSequence(true);
        table.getConfig().getTableTitleStyle().setTextSize(45);

        table.setZoom(false); //禁止缩放
        table.setCanVerticalScroll(false); // 禁止上下滑动

        // The first floating button is reused as the date picker trigger.
        fabFirst.setImageResource(R.drawable.ic_calendar);
        llTopAction.setVisibility(View.VISIBLE);
    }

    /**
     *  获取年级
     */
    private void getLiveGrade()
    {
        GetBuilder getBuilder = OkHttpUtils.get();
        String url = ApiService.getLeaveUrl("dock/vacation-stat/vacation-api", "get_live_garde", JUtils.getToken(mContext));
        KLog.d(url);
        getBuilder
                .url(url)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id)
                    {
                        ToastUtils.show(R.string.base_server);
                    }

                    @Override
                    public void onResponse(final String response, int id) {
                        try {
                            Type type = new TypeToken<BaseTRes<List<String>>>() {
                            }.getType();
                            BaseTRes<List<String>> result = GsonUtils.fromJson(response, type);//解析json
                            // An empty or missing grade list leaves both lists and the table
                            // unchanged and skips getFormData, so the table is only loaded after
                            // grades arrive.
                            if (!EmptyUtil.isNullOrEmpty(result.getData())) {
                                gradeStringList.clear();
                                // Position 0 is the all-grades entry, so the grade dialog maps
                                // later positions back to mGradeList with an offset of one.
                                gradeStringList.add("全年级");

                                mGradeList.clear();
                                mGradeList.addAll(result.getData());
                                for (String num:mGradeList)
                                {
                                    gradeStringList.add(num+"级");
                                }
                                getFormData();
                            }
                        } catch (Exception e) {
                            // Parse failures here are only logged, with no toast, unlike in the
                            // other two requests.
                            e.printStackTrace();

                        }

                    }
                });
    }

    /**
     *  获取关联系部
     */
    private void getXY()
    {
        GetBuilder getBuilder = OkHttpUtils.get();
        String url = ApiService.getLeaveUrl("dock/leave/leave-api", "report_xy", JUtils.getToken(mContext));
        KLog.d(url);
        getBuilder
                .url(url)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id)
                    {
                        ToastUtils.show(R.string.base_server);
                    }

                    @Override
                    public void onResponse(final String response, int id) {//获取json数据
                        try {
                            //获取data
                            Type type = new TypeToken<BaseTRes<List<AcademicInfoModel>>>() {
                            }.getType();
                            BaseTRes<List<AcademicInfoModel>> result = GsonUtils.fromJson(response, type);//解析json
                            // A null data list makes the loop below throw. The catch then shows
                            // the error toast, and the grade fetch is not started.
                            xyEntities = result.getData();
                            xyEntities = result.getData();

                            xyList.clear();
                            for (AcademicInfoModel model:xyEntities)
                            {
                                // Matches by exact title. If several records share it, the last
                                // one wins; if none matches, mAcademicId and the label keep their
                                // previous values.
                                if (model.getTitle().equals(mAcademicTitle))
                                {
                                    mAcademicId = model.getId();
                                    tvAcademic.setText(model.getTitle());
                                }

                                xyList.add(model.getTitle());
                            }

                            // Grades are fetched only after the department id is resolved, so the
                            // table query that follows includes it.
                            getLiveGrade();

                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtils.show(R.string.base_server);
                        }

                    }
                });
    }

    /**
     *  选择系部
     */
    private void selectXyType()
    {
        new MaterialDialog.Builder(mContext)
                .title("请选择系部")
                .items(xyList)
                .itemsCallback((dialogInterface, itemView, position, charSequence) ->
                {
                    tvAcademic.setText(charSequence);

                    try {
                        // The position indexes xyEntities because xyList was filled in the same
                        // order. If the lookup throws, the old id is kept even though the label
                        // has already changed.
                        mAcademicId = xyEntities.get(position).getId();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Reloads grades and then the table for the new department. The current mGrade
                    // is kept.
                    getLiveGrade();
                })
                .show();
    }

    private void getFormData()
    {
        GetBuilder getBuilder = OkHttpUtils.get();
        String url = ApiService.getLeaveUrl("dock/vacation-stat/vacation-api", "statistic_by_day_cls", JUtils.getToken(mContext));
        KLog.d(url);
        getBuilder = getBuilder.url(url);
        // "day" is always sent. "academic_id" and "grade" are sent only when non-empty, so the "全年级"
        // choice (mGrade = "") leaves the grade out.
        getBuilder.addParams("day",mSelectTime);
        if (!EmptyUtil.isNullOrEmpty(mAcademicId)){
            getBuilder.addParams("academic_id",mAcademicId);
        }
        if (!EmptyUtil.isNullOrEmpty(mGrade)){
            getBuilder.addParams("grade",mGrade);
        }
        // The progress dialog is dismissed in both callbacks. In onResponse it is dismissed before
        // parsing, so a parse failure still dismisses it.
        ToolUtils.showProgressDialog(mContext, "加载中..");

        getBuilder
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id)
                    {
                        ToastUtils.show(R.string.base_server);
                        ToolUtils.cancelProgressDialog();
                    }

                    @Override
                    public void onResponse(final String response, int id) {
                        try {
                            ToolUtils.cancelProgressDialog();
                            //获取data
                            Type type = new TypeToken<BaseTRes<List<LeaveSchoolAcademicStat2Model>>>() {
                            }.getType();
                            BaseTRes<List<LeaveSchoolAcademicStat2Model>> result = GsonUtils.fromJson(response, type);//解析json
                            // An empty result keeps the previous table on screen rather than
                            // clearing it.
                            if (!EmptyUtil.isNullOrEmpty(result.getData())) {

                                mFormList.clear();
                                mFormList.addAll(result.getData());
                                // The field itself is passed, so setViews' removal of the header
                                // row changes mFormList.
                                setViews(mFormList);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtils.show(R.string.base_server);

                        }

                    }
                });
    }

    private void setViews(List<LeaveSchoolAcademicStat2Model> result)
    {
        try {
            String title = "2024年寒假学生离校信息统计表（"+mSelectDay+"）";
            tvTitle.setText(title);

            // The title is updated even when there are no rows to show.
            if (EmptyUtil.isNullOrEmpty(result))
            {
                return;
            }

            // 第一行数据作为列标题
            final Column<String> bjmcColumn = new Column<>(result.get(0).getBjmc(), "bjmc");
            final Column<String> regColumn = new Column<>(result.get(0).getReg(), "reg");
            // The second argument of each column names the model field the table reads cell values
            // from, so it must match a field of LeaveSchoolAcademicStat2Model.
            final Column<String> dayColumn = new Column<>(result.get(0).getDay(), "day");
            final Column<String> leftColumn = new Column<>(result.get(0).getLeft(), "left");
            final Column<String> nextDayColumn = new Column<>(result.get(0).getNext_day(), "next_day");
            final Column<String> dormColumn = new Column<>(result.get(0).getDorm(), "dorm");
            final Column<String> arriveColumn = new Column<>(result.get(0).getArrive(), "arrive");
            final Column<String> pendColumn = new Column<>(result.get(0).getPend(), "pend");


            // Every column shares this listener. It ignores which column, value or row was tapped
            // and opens the student list screen only when ToolUtils.isFastClick2() returns true.
            OnColumnItemClickListener<String> listener = new OnColumnItemClickListener<String>() {
                @Override
                public void onClick(Column<String> column, String value, String s, int position) {

                    if (ToolUtils.isFastClick2())
                    {
                        mContext.startActivity(new Intent(mContext,LeaveSchoolStudentStatListActivity.class));
                    }

                }
            };
            bjmcColumn.setOnColumnItemClickListener(listener);
            regColumn.setOnColumnItemClickListener(listener);
            dayColumn.setOnColumnItemClickListener(listener);
            leftColumn.setOnColumnItemClickListener(listener);
            nextDayColumn.setOnColumnItemClickListener(listener);
            dormColumn.setOnColumnItemClickListener(listener);
            arriveColumn.setOnColumnItemClickListener(listener);
            pendColumn.setOnColumnItemClickListener(listener);


            // Removes the header row so it is not drawn as data. If the server returns a single
            // row, the table gets column titles and no rows.
            result.remove(0);

            TableData<LeaveSchoolAcademicStat2Model> tableData = new TableData<>("",result,bjmcColumn,regColumn,dayColumn,leftColumn,nextDayColumn,dormColumn,arriveColumn,pendColumn);
            // Replaces the previous columns and rows. The invalidate call that follows forces a
            // redraw with them.
            table.setTableData(tableData);

            table.invalidate();

        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    @OnClick({R.id.fabSwitchScreen, R.id.fabFirst,  R.id.rlAcademicSelect,R.id.llGradeSelect})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fabSwitchScreen:
                // Toggles orientation. The button is fully opaque in landscape and half
                // transparent in portrait.
                if (ScreenUtils.isPortrait())
                {
                    ScreenUtils.setLandscape(requireActivity());
                    fabSwitchScreen.setAlpha(1.0f);
                }
                else {
                    ScreenUtils.setPortrait(requireActivity());
                    fabSwitchScreen.setAlpha(0.5f);
                }

                break;
            case R.id.fabFirst:
                if (ToolUtils.isFastClick2())
                {
                    new DateDialog(mContext)
                            .setOnDateSetListener(((picker, date) -> {

                                // Both date fields are derived from one timestamp so they stay
                                // consistent. The reload keeps the current department and grade.
                                long timeStamp = TimeUtils.string2Timestamp2(date,"yyyy-MM-dd");
                                mSelectDay = TimeUtils.getTimeForLong(timeStamp,"M月dd日");
                                mSelectTime = TimeUtils.getTimeForLong(timeStamp,"yyyy-MM-dd");

                                getFormData();
                            }));
                }
                break;

            case R.id.llGradeSelect: {
                if (ToolUtils.isFastClick2())
                {
                    new MaterialDialog.Builder(requireActivity())
                            .title("请选择年级")
                            .items(gradeStringList)
                            .itemsCallback(new MaterialDialog.ListCallback() {
                                @Override
                                public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text)
                                {
                                    try {
                                        // 第0项为“全年级”，不传年级参数
                                        if (position == 0)
                                        {
                                            // An empty grade makes getFormData leave out the
                                            // "grade" parameter.
                                            mGrade = "";
                                        }
                                        else {
                                            // Position p maps to mGradeList.get(p-1). For example,
                                            // picking "B级" at position 2 sends "B".
                                            mGrade = mGradeList.get(position-1);
                                        }
                                    }catch (Exception e)
                                    {
                                        e.printStackTrace();
                                    }

                                    tvGrade.setText(text);
                                    getFormData();
                                }
                            })
                            .build()
                            .show();
                }
            }
            break;


            case R.id.rlAcademicSelect:
                // This branch guards with isFastClickAction keyed by the view id instead of
                // isFastClick2.
                if (ToolUtils.isFastClickAction(view.getId())) {
                    selectXyType();
                }
                break;

        }
    }

    /**
     * Stores the department name under "title". Passing null or "" gives the grade-only mode
     * without the department selector.
     */
    public static LeaveSchoolAcademicStatistic2Fragment newInstance(String title) {
        LeaveSchoolAcademicStatistic2Fragment fragment = new LeaveSchoolAcademicStatistic2Fragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        fragment.setArguments(args);
        return fragment;
    }
}
