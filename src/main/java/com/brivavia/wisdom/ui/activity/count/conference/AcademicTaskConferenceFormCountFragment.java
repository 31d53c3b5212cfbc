/*
 * Shows a table of class meeting statistics for one academy and one chosen week or month, under a
 * title built from the same choice. It shares ConferenceViewModel with its host activity, which
 * holds the academy, week, month, time mode and selected class, and it reloads whenever "action"
 * is posted to the model's search callback. When the view is created, it first fetches the user's
 * academy if the model has none. getFormData then sends the request, and setViews fills the title
 * and the table. A non-empty "type" argument fixes week or month mode and takes precedence over
 * the model's time mode in the request, the title and row-click navigation.
 */
package com.brivavia.wisdom.ui.activity.count.conference;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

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
import com.brivavia.wisdom.bean.model.DialogBuilderParams;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.activity.count.model.ConferenceAcademicModel;
import com.brivavia.wisdom.ui.activity.count.model.ConferenceClassModel;
import com.brivavia.wisdom.ui.activity.student.conference.ClassConferenceTaskListActivity;
import com.brivavia.wisdom.ui.activity.student.conference.ConferenceViewModel;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.utils.OnItemClickListener;
import com.brivavia.wisdom.utils.SmartMaxTable;
import com.brivavia.wisdom.utils.ToolUtils;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class AcademicTaskConferenceFormCountFragment extends Fragment {
    @BindView(R.id.fabSwitchScreen)
    FloatingActionButton fabSwitchScreen;
    @BindView(R.id.fabFirst)
    FloatingActionButton fabFirst;
    private SharedPreferences preferences;
    private Context mContext;

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivSwitch)
    ImageView ivSwitch;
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
     * Found with findViewById in onCreateView rather than by binding; each row is one
     * ConferenceClassModel.
     */
    private SmartMaxTable<ConferenceClassModel> table;

    /**
     * Scoped to the host activity in initConstants, so anything else using the same activity's
     * store sees the same academy, time and class selections; it is null before initConstants
     * runs.
     */
    private ConferenceViewModel viewModel;
    /**
     * "week" selects week mode and any other non-empty value selects month mode; null or empty
     * falls back to the view model's time select mode.
     */
    private String mType;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_conference_form_statistic, container, false);
        // Fills the @BindView fields and wires the @OnClick handler; it must follow the inflate,
        // because it looks the views up in the inflated layout.
        ButterKnife.bind(this, view);
        table = view.findViewById(R.id.table);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must run first, because initViews and the academy check below both dereference
        // viewModel.
        initConstants();
        initViews();
        // With no academy yet, getXY stores one and calls getFormData itself; getFormData sends
        // nothing while the academy id is empty, so the onResume call before that does no work.
        if (EmptyUtil.isNullOrEmpty(viewModel.getAcademicId())) {
            getXY();
        }

        // The academy picker is hidden here, so the academy comes only from the view model.
        rlAcademicSelect.setVisibility(View.GONE);
        llGradeSelect.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
    }

    private void initConstants() {
        viewModel = new ViewModelProvider(requireActivity()).get(ConferenceViewModel.class);
        mContext = requireContext();
        preferences = mContext.getSharedPreferences("info",
                Context.MODE_PRIVATE);
        if (getArguments() != null) {
            mType = getArguments().getString("type");
        }
    }

    private void initViews() {
        // Stripes rows by index parity: rows 0, 2, 4 get the background colour and rows 1, 3, 5
        // get white.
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
        table.getConfig().setShowXSequence(false);
        table.getConfig().setFixedYSequence(true);
        table.getConfig().getTableTitleStyle().setTextSize(45);
        // Keeps the table at least 95% of the screen width, e.g. 1080 px wide gives a minimum of
        // 1026 px.
        table.getConfig().setMinTableWidth((int) (ScreenUtils.getScreenWidth() * 0.95));
        table.setZoom(true);
        table.setCanVerticalScroll(true);
        // The table's own title is shrunk to nothing; tvTitle carries the heading instead.
        table.getTableTitle().setSize(0);

        fabFirst.setImageResource(R.drawable.ic_calendar);
        llTopAction.setVisibility(View.GONE);
        // Bound to the view lifecycle, so reloads stop once the view is destroyed; any value other
        // than "action" is ignored.
        viewModel.getSearchCallback().observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String stringLiveDataEvent) {
                if ("action".equals(stringLiveDataEvent)) {
                    getFormData();
                }
            }
        });
    }

    /**
     * Builds the statistics request from the view model's academy and week or month, sends it and
     * passes the result to setViews; it can return without sending anything.
     */
    private void getFormData() {
        String leaveUrl = ApiService.getLeaveUrl("dock/conference/conference-api",
                "conference_other_class", JUtils.getToken(requireContext()));
        KLog.d(leaveUrl);
        GetBuilder builder = OkHttpUtils.get().url(leaveUrl);
        // An empty academy id skips the whole request, including the callback, so the table keeps
        // its current rows.
        if (!EmptyUtil.isNullOrEmpty(viewModel.getAcademicId())) {
            builder.addParams("academic_id", viewModel.getAcademicId());
            // The argument type wins; the view model's time select mode is consulted only when
            // mType is empty.
            if (!EmptyUtil.isNullOrEmpty(mType)) {
                if ("week".equals(mType)) {
                    if (!EmptyUtil.isNullOrEmpty(viewModel.getNowWeek())) {
                        builder.addParams("weekth", viewModel.getNowWeek().getWeekth());
                    } else {
                        // Week mode with no current week sends no request at all.
                        return;
                    }
                } else {
                    // Month mode with no month still sends the request, with academy_id only.
                    if (!EmptyUtil.isNullOrEmpty(viewModel.getNowMonth())) {
                        builder.addParams("month", viewModel.getNowMonth());
                    }
                }
            } else {
                if ("week".equals(viewModel.getTimeSelectMode())) {
                    if (!EmptyUtil.isNullOrEmpty(viewModel.getNowWeek())) {
                        // Same week rule as above, e.g. mode "week" and weekth 5 send academic_id
                        // plus weekth=5.
                        builder.addParams("weekth", viewModel.getNowWeek().getWeekth());
                    } else {
                        return;
                    }
                } else {
                    if (!EmptyUtil.isNullOrEmpty(viewModel.getNowMonth())) {
                        builder.addParams("month", viewModel.getNowMonth());
                    }
                }
            }
            builder.build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    // Network or HTTP failures only show a toast and leave the table as it was.
                    ToastUtils.show(R.string.base_server);
                }

                @Override
                public void onResponse(String response, int id) {
                    try {
                        KLog.json("-------->", response);
                        BaseTRes<List<ConferenceClassModel>> tBaseRes = GsonUtils.fromJson(response, new TypeToken<BaseTRes<List<ConferenceClassModel>>>() {
                        }.getType());
                        // A non-zero error or empty data is shown as an empty list. setViews then
                        // updates the title and clears the table.
                        if (tBaseRes.getError() == 0 && !EmptyUtil.isNullOrEmpty(tBaseRes.getData())) {
                            setViews(tBaseRes.getData());
                        } else {
                            setViews(new ArrayList<>());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    // Loads the user's own academy, stores it in the view model and then fetches the statistics.
    private void getXY() {
        String leaveUrl = ApiService.getLeaveUrl("dock/vacation-stat/vacation-api",
                "get_my_academic", JUtils.getToken(requireContext()));
        KLog.d(leaveUrl);
        OkHttpUtils.get().url(leaveUrl).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.show(R.string.base_server);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    BaseTRes<AcademicInfoModel> tBaseRes = GsonUtils.fromJson(response, new TypeToken<BaseTRes<AcademicInfoModel>>() {
                    }.getType());
                    // If the response carries no data, getData() is null and this line throws; the
                    // catch then shows the server error and getFormData is never reached.
                    viewModel.setAcademicId(tBaseRes.getData().getId());
                    // Stored so that setViews can put the academy in the title and the row-click
                    // dialog can pass it on.
                    viewModel.setSelectAcademic(new ConferenceAcademicModel(tBaseRes.getData().getId(), tBaseRes.getData().getTitle()));

                    getFormData();
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.show(R.string.base_server);
                }
            }
        });
    }


    /**
     * Sets the title from the current time choice, then replaces the table rows and attaches the
     * row click handler; every failure inside is only logged.
     */
    private void setViews(List<ConferenceClassModel> list) {
        try {
            // This default stays when the chosen week or month is missing.
            String title = "班会统计";
            String temp;
            // Picks week or month with the same precedence as getFormData: mType first, then the
            // view model's mode.
            if (EmptyUtil.isNullOrEmpty(mType)) {
                if ("week".equals(viewModel.getTimeSelectMode())) {
                    if (!EmptyUtil.isNullOrEmpty(viewModel.getNowWeek())) {
                        if (!EmptyUtil.isNullOrEmpty(viewModel.getSelectAcademic())) {
                            temp = viewModel.getSelectAcademic().getXymc();
                        } else {
                            temp = "";
                        }
                        // E.g. a week whose provideText() gives "W5" and an academy whose
                        // getXymc() gives "A" produce "W5 A " followed by the fixed suffix; a
                        // missing academy leaves two spaces in a row.
                        title = viewModel.getNowWeek().provideText() + " " + temp + " " + "任务班会统计";
                    }
                } else {
                    if (!EmptyUtil.isNullOrEmpty(viewModel.getNowMonth())) {
                        if (!EmptyUtil.isNullOrEmpty(viewModel.getSelectAcademic())) {
                            temp = viewModel.getSelectAcademic().getXymc();
                        } else {
                            temp = "";
                        }
                        // The month value is used as is, followed by the month suffix, then the
                        // academy and the fixed suffix.
                        title = viewModel.getNowMonth() + "月份 " + temp + " " + "任务班会统计";
                    }
                }
            } else {
                if ("week".equals(mType)) {
                    if (!EmptyUtil.isNullOrEmpty(viewModel.getNowWeek())) {
                        if (!EmptyUtil.isNullOrEmpty(viewModel.getSelectAcademic())) {
                            temp = viewModel.getSelectAcademic().getXymc();
                        } else {
                            temp = "";
                        }
                        title = viewModel.getNowWeek().provideText() + " " + temp + " " + "任务班会统计";
                    } else {
                        // With a fixed week type but no week, it returns before the title or the
                        // rows change.
                        return;
                    }
                } else {
                    if (!EmptyUtil.isNullOrEmpty(viewModel.getNowMonth())) {
                        if (!EmptyUtil.isNullOrEmpty(viewModel.getSelectAcademic())) {
                            temp = viewModel.getSelectAcademic().getXymc();
                        } else {
                            temp = "";
                        }
                        title = viewModel.getNowMonth() + "月份 " + temp + " " + "任务班会统计";
                    }
                }
            }
            tvTitle.setText(title);

            // An empty list clears the rows the table already shows and returns here.
            if (!EmptyUtil.isNullOrEmpty(list)) {
                // A non-empty list replaces all existing rows.
                table.setData(list);
            } else {
                // On the very first load there is no table data to clear yet, so nothing happens
                // except the title update.
                if (table.getTableData() != null) {
                    table.getTableData().getT().clear();
                    table.notifyDataChanged();
                }
                // The early return means no row click handler is attached for an empty result.
                return;
            }

            // Reattached after each non-empty load, on the table data that setData installed.
            table.getTableData().setOnRowClickListener(new TableData.OnRowClickListener<ConferenceClassModel>() {
                @Override
                public void onClick(Column column, ConferenceClassModel conferenceClassModel, int row, int col) {
                    // The nested listener below reads the class back from the view model rather
                    // than from this parameter.
                    viewModel.setSelectClass(conferenceClassModel);
                    final DialogBuilderParams params = new DialogBuilderParams()
                            .setDialogTitle("班会统计详情").setItemId(conferenceClassModel.getClass_id())
                            .setDialogContentDescription(conferenceClassModel.getBjmc()).setFirstActionColor(R.color.gray2)
                            .setFirstActionTitle(getString(R.string.dialog_negative)).setSecondActionColor(R.color.dialog_main_color)
                            .setSecondActionTitle("查看班级班会");
                    // Handed to ClassManagerInfoDialog, which receives it together with the dialog
                    // params built above.
                    OnItemClickListener<String> onItemClickListener = new OnItemClickListener<String>() {
                        @Override
                        public void onItemClick(View view, String model, int position) {
                            // The extras follow the same week/month choice as getFormData: week
                            // sends the week id and label, and anything else sends the month.
                            if ("week".equals(mType) || (EmptyUtil.isNullOrEmpty(mType)
                                    && "week".equals(viewModel.getTimeSelectMode()))) {
                                // Reads selectAcademic and nowWeek without null checks, so both
                                // must be set by now; e.g. weekth 5 gives WEEK_ID 5 and WEEK_NAME
                                // "第5周".
                                requireActivity().startActivity(new Intent(requireActivity(), ClassConferenceTaskListActivity.class)
                                        .putExtra("academic_id", viewModel.getSelectAcademic().getAcademic_id())
                                        .putExtra("academic_name", viewModel.getSelectAcademic().getXymc())
                                        .putExtra("class_id", viewModel.getSelectClass().getClass_id())
                                        .putExtra("class_name", viewModel.getSelectClass().getBjmc())
                                        .putExtra("WEEK_ID", viewModel.getNowWeek().getWeekth())
                                        .putExtra("WEEK_NAME", "第" + viewModel.getNowWeek().getWeekth() + "周"));
                            } else {
                                // The month value is sent both as MONTH_ID and as MONTH_NAME.
                                requireActivity().startActivity(new Intent(requireActivity(), ClassConferenceTaskListActivity.class)
                                        .putExtra("academic_id", viewModel.getSelectAcademic().getAcademic_id())
                                        .putExtra("academic_name", viewModel.getSelectAcademic().getXymc())
                                        .putExtra("class_id", viewModel.getSelectClass().getClass_id())
                                        .putExtra("class_name", viewModel.getSelectClass().getBjmc())
                                        .putExtra("MONTH_ID", viewModel.getNowMonth())
                                        .putExtra("MONTH_NAME", viewModel.getNowMonth()));
                            }
                        }
                    };
                    ClassManagerInfoDialog newInstance = ClassManagerInfoDialog.getNewIntent(params, onItemClickListener);
                    newInstance.show(getParentFragmentManager(), "ClassManagerInfoDialog");
                }
            });
            // Redraws so the new rows and click handling take effect.
            table.invalidate();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every return to the foreground, for example after the user comes back from
        // the class task list.
        getFormData();
    }

    @OnClick({R.id.fabFirst, R.id.fabSwitchScreen, R.id.ivSwitch})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fabFirst:
                // The time dialog opens only when ToolUtils.isFastClick2() returns true.
                if (ToolUtils.isFastClick2()) {
                    final DialogBuilderParams params = new DialogBuilderParams()
                            .setDialogTitle("选择时间").setDialogContentDescription(mType).setFirstActionColor(R.color.gray2)
                            .setFirstActionTitle(getString(R.string.dialog_negative)).setSecondActionColor(R.color.dialog_main_color)
                            .setSecondActionTitle(getString(R.string.dialog_positive));
                    ConferenceTimeSelectDialog timeDialog = ConferenceTimeSelectDialog.getNewIntent(params);
                    timeDialog.show(getParentFragmentManager(), "ConferenceTimeSelectDialog");
                }
                break;
            case R.id.fabSwitchScreen:
                if (requireActivity() != null && !requireActivity().isFinishing() && !requireActivity().isDestroyed()) {
                    // The button is dimmed to half opacity in portrait and fully opaque in
                    // landscape, based on the orientation before the switch.
                    if (ScreenUtils.isLandscape()) {
                        ScreenUtils.setPortrait(requireActivity());
                        fabSwitchScreen.setAlpha(0.5f);
                    } else {
                        ScreenUtils.setLandscape(requireActivity());
                        fabSwitchScreen.setAlpha(1f);
                    }
                }
                break;
            case R.id.ivSwitch:
                // Toggles between "week" and "month"; any mode other than "week", including null,
                // becomes "week", and the data is reloaded at once.
                if (ToolUtils.isFastClickAction(view)) {
                    if ("week".equals(viewModel.getTimeSelectMode())) {
                        viewModel.setTimeSelectMode("month");
                    } else {
                        viewModel.setTimeSelectMode("week");
                    }
                    getFormData();
                }
                break;
        }
    }

    /**
     * Puts the academy id and name into the arguments; with no "type", the view model's time mode
     * decides between week and month.
     */
    public static AcademicTaskConferenceFormCountFragment newInstance(String academicId, String academicName) {
        AcademicTaskConferenceFormCountFragment fragment = new AcademicTaskConferenceFormCountFragment();
        Bundle args = new Bundle();
        args.putString("academic_id", academicId);
        args.putString("academic_name", academicName);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Also stores "type", which initConstants reads into mType and which then fixes week or month
     * mode.
     */
    public static AcademicTaskConferenceFormCountFragment newInstance(String academicId, String academicName, String type) {
        AcademicTaskConferenceFormCountFragment fragment = new AcademicTaskConferenceFormCountFragment();
        Bundle args = new Bundle();
        args.putString("academic_id", academicId);
        args.putString("academic_name", academicName);
        args.putString("type", type);
        fragment.setArguments(args);
        return fragment;
    }
}
