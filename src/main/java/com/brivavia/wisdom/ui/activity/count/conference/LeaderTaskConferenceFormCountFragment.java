/*
 * Shows per-academic task conference statistics for one week or month in a SmartMaxTable, fetched
 * from the server. The time filter comes from a ConferenceViewModel scoped to the host activity: a
 * non-empty "type" argument fixes week or month mode, otherwise the view model's time-select mode
 * decides. Data reloads on every onResume, whenever the view model's search callback emits
 * "action", and after the week/month toggle. getFormData builds and sends the request, its
 * response goes to setViews, which sets the title and then fills or clears the table. Tapping a
 * row stores that academic in the view model and opens ConferenceCountFunctionActivity with the
 * current filter.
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
import com.brivavia.wisdom.bean.model.DialogBuilderParams;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.activity.count.model.ConferenceAcademicModel;
import com.brivavia.wisdom.ui.activity.student.conference.ConferenceViewModel;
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
 * 系部：任务班会汇总统计-班会表格统计--Fragment
 */
public class LeaderTaskConferenceFormCountFragment extends Fragment {
    /**
     * These annotated views are filled by ButterKnife.bind in onCreateView, so they are null
     * before the view exists.
     */
    @BindView(R.id.fabSwitchScreen)
    FloatingActionButton fabSwitchScreen;
    @BindView(R.id.fabFirst)
    FloatingActionButton fabFirst;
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

    private Context mContext;
    private SharedPreferences preferences;
    private ConferenceViewModel viewModel;
    //时间筛选类型(week/其他)，为空时按 ViewModel 的时间选择模式
    private String mType;
    /**
     * Looked up with findViewById in onCreateView rather than through ButterKnife.
     */
    private SmartMaxTable<ConferenceAcademicModel> table;
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout must contain every bound id, because ButterKnife's required-view lookup
        // throws if one is missing.
        View inflate = inflater.inflate(R.layout.fragment_conference_form_statistic, container, false);
        ButterKnife.bind(this, inflate);
        table = inflate.findViewById(R.id.table);
        return inflate;
    }
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initConstants must run before initViews, which observes the view model that
        // initConstants obtains.
        initConstants();
        initViews();
        // Hides the academic selector and left-aligns the grade selector.
        rlAcademicSelect.setVisibility(View.GONE);
        llGradeSelect.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
    }

    private void initConstants(){
        // Scoped to the activity, so every component that gets ConferenceViewModel from the same
        // activity shares its time mode, week, month and selected academic.
        viewModel = new ViewModelProvider(requireActivity()).get(ConferenceViewModel.class);
        mContext = requireContext();
        preferences = mContext.getSharedPreferences("info", Context.MODE_PRIVATE);
        if (getArguments() != null) {
            // Stays null when the fragment was made with the no-argument newInstance, and the view
            // model's time mode then applies.
            mType = getArguments().getString("type");
        }
    }

    private void initViews(){
        table.getConfig().setContentCellBackgroundFormat(new BaseCellBackgroundFormat<CellInfo>() {
            @Override
            public int getBackGroundColor(CellInfo cellInfo) {
                // Even row indices get the background colour and odd ones white, so rows 0, 2, 4
                // are shaded and rows 1, 3 are white.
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
        table.getConfig().getTableTitleStyle().setTextSize(15 * 3);
        // The minimum width is 95% of the screen, so a 1080-pixel-wide screen gives (int) 1026.0 =
        // 1026.
        table.getConfig().setMinTableWidth((int) (ScreenUtils.getScreenWidth() * 0.95));
        table.setZoom(true);
        table.setCanVerticalScroll(true);
        // The heading is written to tvTitle in setViews instead.
        table.getTableTitle().setSize(0);
        fabFirst.setImageResource(R.drawable.ic_calendar);
        llTopAction.setVisibility(View.GONE);
        // Observing with the view lifecycle owner stops delivery once the view is destroyed, and
        // only the exact value "action" triggers a reload.
        viewModel.getSearchCallback().observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String baseActionModel) {
                if ("action".equals(baseActionModel)) {
                    getFormData();
                }
            }
        });

    }

    private void getFormData(){
        // The token is part of the URL, so each request is made for the logged-in user.
        String nowUrl = ApiService.getLeaveUrl("dock/conference/conference-api",
                "conference_other_academic",
                JUtils.getToken(requireContext()));
        KLog.d(nowUrl);
        GetBuilder mBuilder = OkHttpUtils.get().url(nowUrl);
        // With no type argument, the view model's mode picks the filter. With a type argument,
        // "week" means week and any other value means month. Month mode sends "month" only when
        // one is set. Week mode requires a current week. For example, a null type, mode "month"
        // and nowMonth "5" send month=5.
        if (EmptyUtil.isNullOrEmpty(mType)){
            if (!"week".equals(viewModel.getTimeSelectMode())){
                if (!EmptyUtil.isNullOrEmpty(viewModel.getNowMonth())) {
                    mBuilder.addParams("month", viewModel.getNowMonth());
                }
            }else {
                if (EmptyUtil.isNullOrEmpty(viewModel.getNowWeek())) {
                    // Returning here sends no request, so the title and table keep their previous
                    // contents.
                    return;
                }
                mBuilder.addParams("weekth", viewModel.getNowWeek().getWeekth());
            }
        }else {
            if ("week".equals(mType)) {
                if (EmptyUtil.isNullOrEmpty(viewModel.getNowWeek())){
                    // Same week rule as above when the type argument fixes week mode.
                    return;
                }
                mBuilder.addParams("weekth", viewModel.getNowWeek().getWeekth());
            } else {
                if (!EmptyUtil.isNullOrEmpty(viewModel.getNowMonth())) {
                    mBuilder.addParams("month", viewModel.getNowMonth());
                }
            }
        }
        mBuilder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A network failure only shows a toast. The table and title are left as they were.
                ToastUtils.show(R.string.base_server);
            }
            @Override
            public void onResponse(String response, int id) {
                try {
                    KLog.json("-------->", response);
                    // A parse failure throws into the catch below and leaves the table untouched.
                    BaseTRes<List<ConferenceAcademicModel>> model = GsonUtils.fromJson(response,
                            new TypeToken<BaseTRes<List<ConferenceAcademicModel>>>() {
                            }.getType());
                    // Rows are shown only for error code 0 with non-empty data. A non-zero error
                    // or an empty list passes an empty list, which clears the table.
                    if (model.getError()==0 && !EmptyUtil.isNullOrEmpty(model.getData())){
                        setViews(model.getData());
                    }else {
                        setViews(new ArrayList<>());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void setViews(List<ConferenceAcademicModel> data){
        try {
            // This default title is used when no week or month is available to name the period.
            String title = "班会统计";
            // Follows the same week/month choice as getFormData, so the title names the period
            // that was requested.
            if (EmptyUtil.isNullOrEmpty(mType)){
                if ("week".equals(viewModel.getTimeSelectMode())){
                    if (!EmptyUtil.isNullOrEmpty(viewModel.getNowWeek())) {
                        title = viewModel.getNowWeek().provideText() + " 任务班会统计";
                    }
                }else {
                    if (!EmptyUtil.isNullOrEmpty(viewModel.getNowMonth())) {
                        title = viewModel.getNowMonth() + "月份 任务班会统计";
                    }
                }
            }else {
                if ("week".equals(mType)) {
                    if (EmptyUtil.isNullOrEmpty(viewModel.getNowWeek())) {
                        // In fixed week mode with no current week, this returns before the title
                        // or the table is touched.
                        return;
                    }
                    title = viewModel.getNowWeek().provideText() + " 任务班会统计";
                } else {
                    if (!EmptyUtil.isNullOrEmpty(viewModel.getNowMonth())) {
                        title = viewModel.getNowMonth() + "月份 任务班会统计";
                    }
                }
            }
            tvTitle.setText(title);

            // The table is replaced when rows exist. An empty result clears the earlier rows.
            if (EmptyUtil.isNullOrEmpty(data)) {
                if (table.getTableData() != null) {
                    // Empties the current row list in place and redraws. If no data was ever set
                    // there is nothing to clear.
                    table.getTableData().getT().clear();
                    table.notifyDataChanged();
                }
            } else {//设置表格数据
                // setData replaces the table data, so the row listener has to be attached again
                // after each call.
                table.setData(data);
                table.getTableData().setOnRowClickListener(new TableData.OnRowClickListener<ConferenceAcademicModel>(){
                    @Override
                    public void onClick(Column column, ConferenceAcademicModel conferenceAcademicModel, int row, int col) {
                        // The tapped academic is stored in the shared view model before the detail
                        // screen is started.
                        viewModel.setSelectAcademic(conferenceAcademicModel);
                        requireActivity().startActivity(new Intent(requireActivity(), ConferenceCountFunctionActivity.class)
                                .putExtra("title", "系部班会统计分析")
                                .putExtra("type", "Academic")
                                .putExtra("TASK_ID", EmptyUtil.isNullOrEmpty(viewModel.getNowWeek())?"":viewModel.getNowWeek().getWeekth())
                                .putExtra("PROCESS_ID", !EmptyUtil.isNullOrEmpty(viewModel.getNowMonth())?viewModel.getNowMonth():"")
                                .putExtra("comeType", EmptyUtil.isNullOrEmpty(mType)?viewModel.getTimeSelectMode():mType)
                                .putExtra("position", "week".equals(EmptyUtil.isNullOrEmpty(mType)?viewModel.getTimeSelectMode():mType)?"2":"3")
                                .putExtra("academic_id", conferenceAcademicModel.getAcademic_id())
                                .putExtra("academic_name", conferenceAcademicModel.getXymc()));
                    }
                });
                // Redraws the table with the newly set data.
                table.invalidate();
            }


        } catch (Exception e) {
                    // Any exception while building the title or the table is only printed.
                    e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, including when returning from the detail activity opened by a
        // row tap.
        getFormData();
    }
    @OnClick({R.id.fabSwitchScreen, R.id.fabFirst, R.id.ivSwitch})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fabFirst: {//时间选择对话框-周月份日期 筛选
                // The dialog opens only when ToolUtils.isFastClick2 returns true, and it receives
                // the type argument as its content description.
                if (ToolUtils.isFastClick2()) {
                    ConferenceTimeSelectDialog.getNewIntent(new DialogBuilderParams()
                            .setDialogTitle("选择时间")
                            .setDialogContentDescription(mType)
                            .setFirstActionColor(R.color.gray2)
                            .setFirstActionTitle(getString(R.string.dialog_negative))
                            .setSecondActionColor(R.color.dialog_main_color)
                            .setSecondActionTitle(getString(R.string.dialog_positive)))
                            .show(getParentFragmentManager(), "ConferenceTimeSelectDialog");
                }
                return;
            }
            case R.id.ivSwitch: {//切换-周统计/月份统计数据--切换显示周月份的统计列表
                if (ToolUtils.isFastClickAction(v)) {
                    // Toggles the shared mode between "week" and "month". Any other value,
                    // including null, becomes "week". The table is then reloaded for the new mode.
                    if ("week".equals(viewModel.getTimeSelectMode())){
                        viewModel.setTimeSelectMode("month");
                    }else {
                        viewModel.setTimeSelectMode("week");
                    }
                    getFormData();
                }
                return;
            }
            case R.id.fabSwitchScreen: {//横竖屏切换
                // Skips the orientation change while the activity is finishing or destroyed.
                if (requireActivity() == null
                        || requireActivity().isFinishing()
                        || requireActivity().isDestroyed()) {
                    return;
                }
                // The button shows the resulting orientation: half transparent in portrait, opaque
                // in landscape.
                if (ScreenUtils.isLandscape()) {//切换为竖屏
                    ScreenUtils.setPortrait(requireActivity());
                    fabSwitchScreen.setAlpha(0.5f);
                }else {
                    ScreenUtils.setLandscape(requireActivity());
                    fabSwitchScreen.setAlpha(1.0f);
                }
                return;
            }
        }
    }

    public static LeaderTaskConferenceFormCountFragment newInstance() {
        // The arguments bundle is empty, so mType stays null and the view model's mode drives the
        // filter.
        LeaderTaskConferenceFormCountFragment fragment = new LeaderTaskConferenceFormCountFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    public static LeaderTaskConferenceFormCountFragment newInstance(String type) {
        LeaderTaskConferenceFormCountFragment fragment = new LeaderTaskConferenceFormCountFragment();
        Bundle args = new Bundle();
        // Pass "week" for week mode. Any other non-empty value selects month mode.
        args.putString("type", type);
        fragment.setArguments(args);
        return fragment;
    }

}
