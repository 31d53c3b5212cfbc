/*
 * Shows a table of class-meeting statistics for one academic, for either a week or a month. The
 * period comes from the "type" argument, or from the view model's time select mode when no type
 * was passed. Shared state lives in the activity-scoped ConferenceViewModel: academic id and
 * selection, current week and month, time mode, and the clicked class. When the view is created,
 * the fragment configures the table and observes the search callback, and it first fetches the
 * user's own academic if no id is set. Each resume, search signal or mode switch calls
 * getFormData, which requests the rows and hands them to setViews. setViews sets the title and the
 * rows, and a row tap opens a dialog that can launch the class meeting list.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.brivavia.wisdom.ui.activity.student.conference.ClassConferenceListActivity;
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

public class AcademicConferenceFormCountFragment extends Fragment {

    @BindView(R.id.fabFirst)
    FloatingActionButton fabFirst;
    @BindView(R.id.fabSwitchScreen)
    FloatingActionButton fabSwitchScreen;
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
    @BindView(R.id.ivSwitch)
    ImageView ivSwitch;
    @BindView(R.id.tvGrade)
    TextView tvGrade;

    /**
     * Shared with the host pager and its sibling pages; it holds the academic, the period and the
     * clicked row between requests.
     */
    private ConferenceViewModel viewModel;
    private Context mContext;
    private SharedPreferences preferences;
    /**
     * Typed to the row model, so a row click delivers a ConferenceClassModel.
     */
    private SmartMaxTable<ConferenceClassModel> table;

    private String mType; //统计类型，week，month。与viewModel中的不一样

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_conference_form_statistic, container, false);
        ButterKnife.bind(this, view);
        // The table is looked up by id here instead of through a field binding.
        table = view.findViewById(R.id.table);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initConstants();
        initViews();
        // The academic is fetched only when the view model has no id. getXY stores the id and then
        // loads the table itself.
        if (EmptyUtil.isNullOrEmpty(this.viewModel.getAcademicId()))
            getXY();

        // Hides the academic selector and aligns the grade row to the start.
        rlAcademicSelect.setVisibility(View.GONE);
        llGradeSelect.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
    }

    private void initConstants() {
        this.viewModel = new ViewModelProvider(requireActivity()).get(ConferenceViewModel.class);
        mContext = requireContext();
        preferences = mContext.getSharedPreferences("info", Context.MODE_PRIVATE);
        if (getArguments() != null)
            mType = getArguments().getString("type");
    }

    private void initViews() {
        // Stripes the rows by index: even rows get the background colour and odd rows get white.
        // For example, row 3 gives 3 % 2 = 1, so it is white.
        table.getConfig().setContentCellBackgroundFormat(new BaseCellBackgroundFormat<CellInfo>() {
            @Override
            public int getBackGroundColor(CellInfo cellInfo) {
                if (cellInfo.row % 2 == 0)
                    return ColorUtils.getColor(R.color.background);
                return ColorUtils.getColor(R.color.white);
            }
        });
        table.getConfig().setHorizontalPadding(30);
        table.getConfig().setVerticalPadding(30);
        table.getConfig().setShowXSequence(false);
        table.getConfig().setFixedYSequence(true);
        table.getConfig().getTableTitleStyle().setTextSize(45);
        // Keeps the table at 95% of the screen width or wider; on a 1080 px wide screen that is
        // (int) 1026.0 = 1026 px.
        table.getConfig().setMinTableWidth((int) (0.95 * ScreenUtils.getScreenWidth()));
        table.setZoom(true);
        table.setCanVerticalScroll(true);

        // A size of zero suppresses the table's built-in title; tvTitle shows the title instead.
        table.getTableTitle().setSize(0); //设置标题
        fabFirst.setImageResource(R.drawable.ic_calendar);
        llTopAction.setVisibility(View.GONE);

        // The observer is tied to the view lifecycle, so it stops when the view is destroyed. Only
        // the value "action" triggers a reload; any other status is ignored.
        viewModel.getSearchCallback().observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String status) {
                if ("action".equals(status)) {
                    getFormData();
                }
            }
        });
    }

    private void getFormData() {
        String url = ApiService.getLeaveUrl("dock/conference/conference-api", "conference_class_v4", JUtils.getToken(requireContext()));
        KLog.d(url);
        GetBuilder builder = OkHttpUtils.get().url(url);
        // Without an academic id no request is sent. The load after getXY covers the first visit.
        if (!EmptyUtil.isNullOrEmpty(this.viewModel.getAcademicId())) {
            builder.addParams("academic_id", this.viewModel.getAcademicId());
        } else {
            return;
        }

        // mType takes precedence, and the time select mode is read only on pages built without a
        // type. A week period with no current week sends nothing. A month period with no current
        // month sends the request without a month parameter.
        if (!EmptyUtil.isNullOrEmpty(mType)) {
            if ("week".equals(mType)) {
                if (EmptyUtil.isNullOrEmpty(this.viewModel.getNowWeek()))
                    return;
                builder.addParams("weekth", this.viewModel.getNowWeek().getWeekth());
            } else {
                if (!EmptyUtil.isNullOrEmpty(this.viewModel.getNowMonth()))
                    builder.addParams("month", this.viewModel.getNowMonth());
            }
        } else {
            if ("week".equals(this.viewModel.getTimeSelectMode())) {
                if (EmptyUtil.isNullOrEmpty(this.viewModel.getNowWeek()))
                    return;
                builder.addParams("weekth", this.viewModel.getNowWeek().getWeekth());
            } else {
                if (!EmptyUtil.isNullOrEmpty(this.viewModel.getNowMonth()))
                    builder.addParams("month", this.viewModel.getNowMonth());
            }
        }

        builder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A network failure only shows a toast; the title and the rows from the previous
                // load stay on screen.
                ToastUtils.show(R.string.base_server);
            }

            @Override
            public void onResponse(String response, int id) {
                // A parse failure is printed and leaves the view unchanged.
                try {
                    KLog.json("-------->", response);
                    BaseTRes<List<ConferenceClassModel>> res = GsonUtils.fromJson(response,
                            new TypeToken<BaseTRes<List<ConferenceClassModel>>>() {
                            }.getType());
                    // An error code or empty data passes an empty list, and setViews then updates
                    // the title and hides the rows of the previous load.
                    if (res.getError() != 0 || EmptyUtil.isNullOrEmpty(res.getData())) {
                        setViews(new ArrayList<>());
                    } else {
                        setViews(res.getData());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Loads the user's own academic, stores its id and a selection model in the view model, then
     * loads the table. A response without data throws inside the try, shows a message and leaves
     * the id empty.
     */
    private void getXY() {
        String url = ApiService.getLeaveUrl("dock/vacation-stat/vacation-api", "get_my_academic", JUtils.getToken(requireContext()));
        KLog.d(url);
        OkHttpUtils.get().url(url).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.show(R.string.base_server);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    BaseTRes<AcademicInfoModel> res = GsonUtils.fromJson(response,
                            new TypeToken<BaseTRes<AcademicInfoModel>>() {
                            }.getType());
                    // A response without data throws on this line, so the id stays empty and
                    // getFormData is not called.
                    viewModel.setAcademicId(res.getData().getId());
                    viewModel.setSelectAcademic(new ConferenceAcademicModel(res.getData().getId(), res.getData().getTitle()));

                    getFormData();
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.show(R.string.base_server);
                }
            }
        });
    }

    /**
     * The title falls back to the generic text when no period is set. In month mode it reads
     * month, "月份", academic name, then the generic suffix; for a month value of "5" it starts with
     * "5月份 ".
     */
    private void setViews(List<ConferenceClassModel> conferenceList) {
        try {
            String title = "班会统计";
            if (EmptyUtil.isNullOrEmpty(mType)) {
                if ("week".equals(viewModel.getTimeSelectMode())) {
                    if (!EmptyUtil.isNullOrEmpty(viewModel.getNowWeek())) {
                        String academicTitle = EmptyUtil.isNullOrEmpty(viewModel.getSelectAcademic()) ? "" : viewModel.getSelectAcademic().getXymc();
                        title = viewModel.getNowWeek().provideText() + " " + academicTitle + " 班会统计";
                    }
                } else {
                    if (!EmptyUtil.isNullOrEmpty(viewModel.getNowMonth())) {
                        String academicTitle = EmptyUtil.isNullOrEmpty(viewModel.getSelectAcademic()) ? "" : viewModel.getSelectAcademic().getXymc();
                        title = viewModel.getNowMonth() + "月份 " + academicTitle + " 班会统计";
                    }
                }
            } else {
                if ("week".equals(mType)) {
                    // On a week page with no current week, the method returns before setting the
                    // title or the rows, so the previous view stays.
                    if (EmptyUtil.isNullOrEmpty(viewModel.getNowWeek())) {
                        return;
                    }
                    String academicTitle = EmptyUtil.isNullOrEmpty(viewModel.getSelectAcademic()) ? "" : viewModel.getSelectAcademic().getXymc();
                    title = viewModel.getNowWeek().provideText() + " " + academicTitle + " 班会统计";
                } else {
                    if (!EmptyUtil.isNullOrEmpty(viewModel.getNowMonth())) {
                        String academicTitle = EmptyUtil.isNullOrEmpty(viewModel.getSelectAcademic()) ? "" : viewModel.getSelectAcademic().getXymc();
                        title = viewModel.getNowMonth() + "月份 " + academicTitle + " 班会统计";
                    }
                }
            }
            tvTitle.setText(title);

            // An empty or null list hides the table rather than showing an empty grid.
            if (!EmptyUtil.isNullOrEmpty(conferenceList)) {
                table.setVisibility(View.VISIBLE);
                table.setData(conferenceList);
                // The listener is attached to the table data created by this setData call, so it
                // is set again on every non-empty load.
                table.getTableData().setOnRowClickListener(new TableData.OnRowClickListener<ConferenceClassModel>() {
                    @Override
                    public void onClick(Column column, ConferenceClassModel rowValue, int rowIndex, int col) {
                        // Stores the clicked row in the view model; the dialog callback reads the
                        // class id and name back from there.
                        viewModel.setSelectClass(rowValue);
                        ClassManagerInfoDialog.getNewIntent(new DialogBuilderParams()
                                .setDialogTitle("班会统计详情")
                                .setItemId(rowValue.getClass_id())
                                .setDialogContentDescription(rowValue.getBjmc())
                                .setFirstActionColor(R.color.gray2)
                                .setFirstActionTitle(getString(R.string.dialog_negative))
                                .setSecondActionColor(R.color.dialog_main_color)
                                .setSecondActionTitle("查看班级班会")
                                , new OnItemClickListener<String>() {
                                    @Override
                                    public void onItemClick(View view, String obj, int position) {
                                        // Branches on mType, or on the time select mode when the
                                        // page was built without a type. The month value is
                                        // passed as both id and name.
                                        if ("week".equals(mType) || (EmptyUtil.isNullOrEmpty(mType)
                                                && "week".equals(viewModel.getTimeSelectMode()))) {
                                            // The week name is built from the week number; for
                                            // example, weekth 7 gives "第7周".
                                            requireActivity().startActivity(new Intent(requireActivity(), ClassConferenceListActivity.class)
                                                    .putExtra("academic_id", viewModel.getSelectAcademic().getAcademic_id())
                                                    .putExtra("academic_name", viewModel.getSelectAcademic().getXymc())
                                                    .putExtra("class_id", viewModel.getSelectClass().getClass_id())
                                                    .putExtra("class_name", viewModel.getSelectClass().getBjmc())
                                                    .putExtra("WEEK_ID", viewModel.getNowWeek().getWeekth())
                                                    .putExtra("WEEK_NAME", "第" + viewModel.getNowWeek().getWeekth() + "周")
                                            );
                                        } else {
                                            requireActivity().startActivity(new Intent(requireActivity(), ClassConferenceListActivity.class)
                                                    .putExtra("academic_id", viewModel.getSelectAcademic().getAcademic_id())
                                                    .putExtra("academic_name", viewModel.getSelectAcademic().getXymc())
                                                    .putExtra("class_id", viewModel.getSelectClass().getClass_id())
                                                    .putExtra("class_name", viewModel.getSelectClass().getBjmc())
                                                    .putExtra("MONTH_ID", viewModel.getNowMonth())
                                                    .putExtra("MONTH_NAME", viewModel.getNowMonth())
                                            );
                                        }
                                    }
                                }).show(getParentFragmentManager(), "ClassManagerInfoDialog");
                    }
                });

                // Forces a redraw with the new data.
                table.invalidate();
            } else {
                table.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads every time the page resumes. Under the parent pager's behaviour, only the page
        // on screen resumes.
        getFormData();
    }

    @OnClick({R.id.fabFirst, R.id.fabSwitchScreen, R.id.ivSwitch})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fabFirst:
                // The time dialog opens only when ToolUtils.isFastClick2() returns true. It
                // receives mType as its content description.
                if (ToolUtils.isFastClick2()) {
                    ConferenceTimeSelectDialog.getNewIntent(new DialogBuilderParams().setDialogTitle("选择时间")
                            .setDialogContentDescription(mType)
                            .setFirstActionColor(R.color.gray2)
                            .setFirstActionTitle(getString(R.string.dialog_negative))
                            .setSecondActionColor(R.color.dialog_main_color)
                            .setSecondActionTitle(getString(R.string.dialog_positive)))
                            .show(getParentFragmentManager(), "ConferenceTimeSelectDialog");
                }
                break;
            case R.id.fabSwitchScreen:
                if (requireActivity() == null || requireActivity().isFinishing() || requireActivity().isDestroyed()) {
                    return;
                }
                // Toggles the orientation. The button is half transparent after switching to
                // portrait and fully opaque after switching to landscape.
                if (ScreenUtils.isLandscape()) {
                    ScreenUtils.setPortrait(requireActivity());
                    fabSwitchScreen.setAlpha(0.5f);
                } else {
                    ScreenUtils.setLandscape(requireActivity());
                    fabSwitchScreen.setAlpha(1f);
                }
                break;
            case R.id.ivSwitch:
                // Flips the shared time mode: "week" becomes "month", and any other value,
                // including null, becomes "week". The page then reloads. On a page built with a
                // type, the request still follows mType.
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
     * Leaves the type unset, so the page follows the view model's time select mode.
     */
    public static AcademicConferenceFormCountFragment newInstance(String academic_id, String academic_name) {
        AcademicConferenceFormCountFragment fragment = new AcademicConferenceFormCountFragment();
        Bundle args = new Bundle();
        args.putString("academic_id", academic_id);
        args.putString("academic_name", academic_name);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Sets a fixed type, "week" or any other value for month, which overrides the shared time mode
     * for this page.
     */
    public static AcademicConferenceFormCountFragment newInstance(String academic_id, String academic_name, String type) {
        AcademicConferenceFormCountFragment fragment = new AcademicConferenceFormCountFragment();
        Bundle args = new Bundle();
        args.putString("academic_id", academic_id);
        args.putString("academic_name", academic_name);
        args.putString("type", type);
        fragment.setArguments(args);
        return fragment;
    }
}
