/*
 * Shows a table of students living alone, grouped by academic unit, for one chosen day. When the
 * view is created, initConstants stores today in two formats. initViews then styles the
 * SmartMaxTable and calls getFormData, which sends a GET request with the request-format date and
 * passes the parsed rows to setViews. setViews puts the display-format date in the title and loads
 * the rows into the table. Tapping a row opens DormAloneStatisticListActivity for that unit. The
 * floating buttons switch screen orientation or pick a new date, which updates both date fields
 * and fetches the data again.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.brivavia.wisdom.ui.activity.student.dormAlone.model.DormAloneAcademicModel;
import com.brivavia.wisdom.ui.activity.student.sign.SignStateAcademicModel;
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

/*** 学生独居统计表 */
public class DormAloneLeaderStatisticFragment extends Fragment {

    /**
     * The generated binding fills these fields from the inflated view and sets them back to null
     * on unbind.
     */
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
    @BindView(R.id.rlNoData)
    RelativeLayout rlNoData;
    /**
     * Looked up by id in onCreateView instead of through a binding annotation.
     */
    private SmartMaxTable<DormAloneAcademicModel> table;
    private List<SignStateAcademicModel> mFormList = new ArrayList<>();
    private Context mContext;

    /**
     * getXY writes the parsed response here; xyList holds the option strings that selectXyType
     * shows.
     */
    private List<AcademicInfoModel> xyEntities;
    private final List<String> xyList = new ArrayList<>();

    private SharedPreferences preferences;

    /**
     * The same day in two forms: "M月dd日" for the title, and "yyyy-MM-dd" for the request's date
     * parameter and the detail screen's beginTime.
     */
    private String mSelectDay;
    private String mSelectTime;

    private SignStatisticViewModel viewModel;

    public DormAloneLeaderStatisticFragment() {
    }

    /**
     * Attaches an empty Bundle, so a recreated fragment gets non-null arguments.
     */
    public static DormAloneLeaderStatisticFragment newInstance() {
        DormAloneLeaderStatisticFragment fragment = new DormAloneLeaderStatisticFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_leave_school_statistic_scroll, container, false);
        // Binding must happen before any use of the annotated fields, which start in
        // onViewCreated.
        ButterKnife.bind(this, view);
        table = view.findViewById(R.id.table);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initConstants must come first, because initViews ends in getFormData, which reads
        // mContext and mSelectTime.
        initConstants();
        initViews();
        // Hides the academic picker and moves the remaining selector row to the start.
        rlAcademicSelect.setVisibility(View.GONE);
        llGradeSelect.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
    }

    private void initConstants() {
        // Scoped to the host activity, so fragments in the same activity get the same instance.
        viewModel = new ViewModelProvider(requireActivity()).get(SignStatisticViewModel.class);

        mContext = requireContext();
        preferences = mContext.getSharedPreferences("info", Context.MODE_PRIVATE);

        //初始化当前的时间
        long currentTime = System.currentTimeMillis();
        mSelectDay = TimeUtils.getTimeForLong(currentTime, "M月dd日");
        mSelectTime = TimeUtils.getTimeForLong(currentTime, "yyyy-MM-dd");
    }

    private void initViews() {

        // Stripes the content rows: even rows such as row 0 get the background colour, and odd
        // rows such as row 1 get white.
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
        // Hides the column-letter header and keeps the row-number column fixed while the table
        // scrolls sideways.
        table.getConfig().setShowXSequence(false);
        table.getConfig().setFixedYSequence(true);
        // setViews later sets the table's own title to size 0 and puts the heading in tvTitle.
        table.getConfig().getTableTitleStyle().setTextSize(45);

        table.setZoom(true);
        table.setCanVerticalScroll(true);
        fabFirst.setImageResource(R.drawable.ic_calendar);
        llTopAction.setVisibility(View.GONE);

        getFormData();
    }

    private void getFormData() {

        // The token goes into the base URL, and the selected day is added as the date query
        // parameter.
        final String url = ApiService.getLeaveUrl("dock/sign/sign-api", "alone_statistic", JUtils.getToken(mContext));
        KLog.d(url);
        GetBuilder builder = OkHttpUtils.get().url(url);
        builder.addParams("date", mSelectTime);
        builder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // On a network failure, a toast is shown and the no-data overlay covers whatever
                // the table last showed.
                ToastUtils.show(R.string.base_server);
                rlNoData.setVisibility(View.VISIBLE);
            }

            @Override
            public void onResponse(String response, int id) {

                try {

                    KLog.json("-------->", response);
                    BaseTRes<List<DormAloneAcademicModel>> entity = GsonUtils.fromJson(response, new TypeToken<BaseTRes<List<DormAloneAcademicModel>>>() {
                    }.getType());

                    // When there is data, the table is loaded and the overlay hidden; the return
                    // skips the empty path below.
                    if (!EmptyUtil.isNullOrEmpty(entity.getData())) {
                        setViews(entity.getData());
                        rlNoData.setVisibility(View.GONE);
                        return;
                    }
                    // setViews still updates the title to the chosen day, but loads the table only
                    // for a non-empty list, so the overlay covers the earlier rows.
                    setViews(new ArrayList<>());
                    rlNoData.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    // Parse failures are printed and the no-data view is shown. No toast is shown.
                    e.printStackTrace();
                    setViews(new ArrayList<>());
                    rlNoData.setVisibility(View.VISIBLE);
                }

            }
        });
    }

    private void getXY() {

        // Fetches the academic list from report_xy with the same token scheme as getFormData.
        final String url = ApiService.getLeaveUrl("dock/leave/leave-api", "report_xy", JUtils.getToken(mContext));
        KLog.d(url);
        OkHttpUtils.get().url(url).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.show(R.string.base_server);
            }

            @Override
            public void onResponse(String response, int id) {

                try {

                    BaseTRes<List<AcademicInfoModel>> entity = GsonUtils.fromJson(response, new TypeToken<BaseTRes<List<AcademicInfoModel>>>() {
                    }.getType());

                    xyEntities = entity.getData();
                    xyEntities = entity.getData();
                    // Empties the dialog options after the response is stored.
                    xyList.clear();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Lists xyList in a dialog. Picking an item writes its text to tvAcademic and calls
     * getFormData, which sends only mSelectTime.
     */
    private void selectXyType() {
        new MaterialDialog.Builder(mContext)
                .title("请选择系部")
                .items(xyList)
                .itemsCallback((dialog, view, i, charSequence) -> {
                    tvAcademic.setText(charSequence);
                    try {
                        getFormData();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                })
                .show();
    }

    /**
     * 设置 表格界面*
     */
    private void setViews(List<DormAloneAcademicModel> mFormList) {

        try {

            String title = mSelectDay + "学生独居统计表";

            // Collapses the table's built-in title, so the heading appears only in tvTitle.
            table.getTableTitle().setSize(0);
            tvTitle.setText(title);
            if (!EmptyUtil.isNullOrEmpty(mFormList)) {
                table.setData(mFormList);
                // Installed on each load. A tap passes the tapped row's academic id and name, the
                // current request date and the fixed type "class_id" to the detail list.
                table.getTableData().setOnRowClickListener(new TableData.OnRowClickListener<DormAloneAcademicModel>() {
                    @Override
                    public void onClick(Column col, DormAloneAcademicModel value, int col1, int row) {

                        //跳转到独居统计列表
                        mContext.startActivity(new Intent(mContext, DormAloneStatisticListActivity.class)
                                .putExtra("type", "class_id")
                                .putExtra("beginTime", mSelectTime)
                                .putExtra("academic_id", value.getAcademic_id())
                                .putExtra("academic_name", value.getXymc())
                        );

                    }
                });
                // Forces a redraw after the data and the listener change.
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
            case R.id.fabSwitchScreen:
                // Toggles the activity orientation. The button is fully opaque in landscape and
                // half transparent in portrait.
                if (ScreenUtils.isPortrait()) {
                    ScreenUtils.setLandscape(requireActivity());
                    fabSwitchScreen.setAlpha(1.0f);
                } else {
                    ScreenUtils.setPortrait(requireActivity());
                    fabSwitchScreen.setAlpha(0.5f);
                }
                break;
            //选择日期
            case R.id.fabFirst:
                // Guards against opening the date dialog twice from quick repeated taps.
                if (ToolUtils.isFastClick2()) {
                    DateDialog dateDialog = new DateDialog(mContext);
                    dateDialog.setOnDateSetListener((view1, data) -> {

                        // The picked "yyyy-MM-dd" string becomes a timestamp, which is reformatted
                        // into both date fields before the table is fetched again.
                        long currentTime = TimeUtils.string2Timestamp2(data, "yyyy-MM-dd");
                        mSelectDay = TimeUtils.getTimeForLong(currentTime, "M月dd日");
                        mSelectTime = TimeUtils.getTimeForLong(currentTime, "yyyy-MM-dd");

                        getFormData();
                    });
                }
                break;
            case R.id.rlAcademicSelect:

                // Same repeat-tap guard, keyed by this view's id.
                if (ToolUtils.isFastClickAction(view.getId())) {
                    selectXyType();
                }
                break;
            default:
                break;
        }
    }
}
