/*
 * Shows a per-department table of student leave-school counts for one selected day, fetched from
 * the leave service. initConstants sets the three date fields to today, and onResume then calls
 * getFormData, which sends the day and passes a non-empty result to setViews. setViews builds
 * eight columns whose headers embed the selected day and the following day. Picking a date through
 * fabFirst rewrites all three date fields and fetches again. Tapping a row opens
 * LeaveSchoolAcademicStatisticActivity with that row's department name.
 */
package com.brivavia.wisdom.ui.activity.student.leaveSchool;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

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
import com.brivavia.wisdom.bean.model.LeaveSchoolStat2Model;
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

public class LeaveSchoolStatistic2Fragment extends Fragment {

    private Context mContext;
    private SharedPreferences preferences;
    /**
     * mSelectTime uses "yyyy-MM-dd" and is sent as the "day" request parameter; mSelectDay and
     * mNextDay use "M月dd日" and appear only in the title and column headers; mNextDay is always one
     * day after mSelectTime.
     */
    private String mSelectTime, mSelectDay, mNextDay;


    @BindView(R.id.fabSwitchScreen)
    FloatingActionButton fabSwitchScreen;
    @BindView(R.id.fabFirst)
    FloatingActionButton fabFirst;
    @BindView(R.id.tvTitle)
    TextView tvTitle;

    /**
     * Holds the last non-empty result; the row click listener indexes into it by table position,
     * so it must stay in the same order as the rows handed to the table.
     */
    private List<LeaveSchoolStat2Model> mFormList = new ArrayList<>();
    private SmartMaxTable<LeaveSchoolStat2Model> table;


    public LeaveSchoolStatistic2Fragment() {
        // Required empty public constructor
    }


    public static LeaveSchoolStatistic2Fragment newInstance() {
        LeaveSchoolStatistic2Fragment fragment = new LeaveSchoolStatistic2Fragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_leave_school_statistic_scroll, container, false);
        // Fills fabSwitchScreen, fabFirst and tvTitle and wires both buttons to onClick; the table
        // has no @BindView, so it is looked up by hand on the next line.
        ButterKnife.bind(this, view);
        table = view.findViewById(R.id.table);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must run before initViews and before onResume's fetch, because getFormData reads
        // mContext and the date fields set here.
        initConstants();
        initViews();
    }

    private void initConstants() {
        mContext = requireContext();
        preferences = mContext.getSharedPreferences("info", Context.MODE_PRIVATE);

        long currentTime = System.currentTimeMillis();
        // The pattern gives an unpadded month and a two-digit day, so the same day renders
        // differently in the headers than in the request.
        mSelectDay = TimeUtils.getTimeForLong(currentTime, "M月dd日"); //10月13日
        mSelectTime = TimeUtils.getTimeForLong(currentTime, "yyyy-MM-dd");

        // 24 * 60 * 60 * 1000 = 86,400,000 ms, one day; this fits in an int before it is added to
        // the long timestamp.
        long tomorrowTime = currentTime + 24 * 60 * 60 * 1000;
        mNextDay = TimeUtils.getTimeForLong(tomorrowTime, "M月dd日");
    }

    private void initViews() {
        table.getConfig().setContentCellBackgroundFormat(new BaseCellBackgroundFormat<CellInfo>() {

            @Override
            public int getBackGroundColor(CellInfo cellInfo) {
                // Shades even rows with R.color.background and odd rows white, giving alternating
                // stripes.
                if (cellInfo.row % 2 == 0) {
                    return ColorUtils.getColor(R.color.background);
                } else {
                    return ColorUtils.getColor(R.color.white);
                }
            }
        });

        table.getConfig().setHorizontalPadding(30);
        table.getConfig().setVerticalPadding(30);

        table.getConfig().setShowXSequence(false);
        table.getConfig().setFixedYSequence(true);

        table.getConfig().getTableTitleStyle().setTextSize(45);

        table.setZoom(false);
        table.setCanVerticalScroll(false);

        // fabFirst shows a calendar icon here because its click opens the date picker.
        fabFirst.setImageResource(R.drawable.ic_calendar);
    }

    private void getFormData() {
        // The path, the action name and the user's token from JUtils go into the URL; the selected
        // day is added separately as a query parameter.
        String url = ApiService.getLeaveUrl("dock/vacation-stat/vacation-api", "statistic_by_day", JUtils.getToken(mContext));
        KLog.d(url);
        GetBuilder builder = OkHttpUtils.get().url(url);
        builder.addParams("day", mSelectTime);
        KLog.d(mSelectTime);
        KLog.d(mSelectDay);
        KLog.d(mNextDay);

        builder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // On a network error only a toast is shown, and the table keeps whatever it showed
                // before.
                ToastUtils.show(R.string.base_server);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    KLog.json("-------->", response);
                    // A malformed body or a null result makes the calls below throw, which lands
                    // in the catch and shows the same server toast.
                    BaseTRes<List<LeaveSchoolStat2Model>> res = GsonUtils.fromJson(response, new TypeToken<BaseTRes<List<LeaveSchoolStat2Model>>>() {
                    }.getType());

                    // A non-empty list replaces mFormList and redraws; a null list shows the
                    // server toast; an empty list does nothing, so the previous table stays on
                    // screen.
                    if (!EmptyUtil.isNullOrEmpty(res.getData())) {
                        mFormList.clear();
                        mFormList.addAll(res.getData());

                        setViews(mFormList);
                    } else if (res.getData() == null) {
                        ToastUtils.show(R.string.base_server);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.show(R.string.base_server);
                }
            }
        });
    }

    private void setViews(List<LeaveSchoolStat2Model> formList) {
        try {
            // Only the day comes from mSelectDay; the rest of the title text is fixed.
            tvTitle.setText("2024年寒假学生离校信息统计表（" + mSelectDay + "）");

            // The second argument names the LeaveSchoolStat2Model field that the column reads for
            // each row.
            Column<String> XCol1 = new Column<>("系部", "academic");
            Column<String> XCol2 = new Column<>("在籍学生总数", "reg");
            Column<String> XCol3 = new Column<>("截至" + mSelectDay + "累计离校学生人数", "day");
            Column<String> XCol4 = new Column<>("截至" + mSelectDay + "未离校学生人数", "left");
            Column<String> XCol5 = new Column<>("次日（" + mNextDay + "）拟离校学生人数", "next_day");
            Column<String> XCol6 = new Column<>("截至" + mSelectDay + "仍在宿舍居住学生人数（不含走读）", "dorm");
            Column<String> XCol7 = new Column<>("截至" + mSelectDay + "已返乡学生人数", "arrive");
            Column<String> XCol8 = new Column<>("截至" + mSelectDay + "离校未返乡学生人数（含返乡之外的各类情况）", "pend");


            // One listener serves all eight columns, so tapping any cell in a row opens the same
            // department detail.
            OnColumnItemClickListener listener = new OnColumnItemClickListener<String>() {
                @Override
                public void onClick(Column<String> column, String value, String s, int position) {
                    if (ToolUtils.isFastClick2()) {
                        // Returns for the last row and beyond: with 5 rows, positions 0 to 3 open
                        // the detail, while position 4 gives 5 <= 5 and returns.
                        if (mFormList.size() <= position + 1) return;

                        StringBuilder aName = new StringBuilder();
                        // If reading the department fails, the exception is printed and the
                        // activity still starts, with an empty title.
                        try {
                            aName.append(mFormList.get(position).getAcademic());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        mContext.startActivity(new Intent(mContext, LeaveSchoolAcademicStatisticActivity.class)
                                .putExtra("title", aName.toString()));
                    }
                }
            };

            XCol1.setOnColumnItemClickListener(listener);
            XCol2.setOnColumnItemClickListener(listener);
            XCol3.setOnColumnItemClickListener(listener);
            XCol4.setOnColumnItemClickListener(listener);
            XCol5.setOnColumnItemClickListener(listener);
            XCol6.setOnColumnItemClickListener(listener);
            XCol7.setOnColumnItemClickListener(listener);
            XCol8.setOnColumnItemClickListener(listener);

            // The table's own title is empty because the heading is shown in tvTitle.
            TableData<LeaveSchoolStat2Model> tableData = new TableData<>("", formList,
                    XCol1, XCol2, XCol3, XCol4, XCol5, XCol6, XCol7, XCol8);
            table.setTableData(tableData);
            table.invalidate();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void reloadAllData() {
        getFormData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetches again every time the fragment resumes, for example after returning from the
        // detail activity.
        reloadAllData();
    }

    @OnClick({R.id.fabFirst, R.id.fabSwitchScreen})
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.fabFirst:

                // Proceeds only when ToolUtils.isFastClick2() returns true.
                if (!ToolUtils.isFastClick2()) return;

                new DateDialog(mContext).setOnDateSetListener((view, result) -> {
                    // The picker result is parsed as "yyyy-MM-dd" and then reformatted, so the
                    // request day and the header days all come from the same timestamp.
                    long timeStamp = TimeUtils.string2Timestamp2(result, "yyyy-MM-dd");
                    mSelectDay = TimeUtils.getTimeForLong(timeStamp, "M月dd日"); //10月13日
                    mSelectTime = TimeUtils.getTimeForLong(timeStamp, "yyyy-MM-dd");

                    long tomorrowTime = timeStamp + 24 * 60 * 60 * 1000;
                    mNextDay = TimeUtils.getTimeForLong(tomorrowTime, "M月dd日");

                    // The date fields are all updated before this fetch, so the request and the
                    // rebuilt headers agree.
                    getFormData();
                });
                break;

            case R.id.fabSwitchScreen:
                // Toggles orientation; the button is drawn at full opacity in landscape and at
                // half opacity in portrait.
                if (ScreenUtils.isPortrait()) {
                    ScreenUtils.setLandscape(requireActivity());
                    fabSwitchScreen.setAlpha(1.0f);
                } else {
                    ScreenUtils.setPortrait(requireActivity());
                    fabSwitchScreen.setAlpha(0.5f);
                }
        }
    }

}
