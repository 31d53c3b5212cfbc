/*
 * Shows a per-academic conference statistics table for a chosen week or month, and opens a detail
 * screen when a row is tapped. A ConferenceViewModel scoped to the host activity holds the current
 * week, month, time mode and selected academic. getFormData reads that view model to build the GET
 * request, and setViews reads it again to build the title and fill the table. Loading runs on
 * every onResume and whenever the view model's search callback emits "action". A non-empty type
 * argument fixes the week or month choice; otherwise the view model's time mode decides, and the
 * switch icon toggles that mode.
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

public class LeaderConferenceFormCountFragment extends Fragment {

    private Context mContext;
    private SharedPreferences preferences;

    private ConferenceViewModel viewModel;
    /**
     * Fixed time mode taken from the "type" argument: "week" means weekly data and any other
     * non-empty value means monthly data; null or empty defers to the view model's time mode.
     */
    private String mType;

    private SmartMaxTable<ConferenceAcademicModel> table;

    @BindView(R.id.ivSwitch) ImageView ivSwitch;

    @BindView(R.id.tvTitle) TextView tvTitle;
    @BindView(R.id.llTopAction) LinearLayout llTopAction;
    @BindView(R.id.rlAcademicSelect) RelativeLayout rlAcademicSelect;
    @BindView(R.id.tvAcademic) TextView tvAcademic;
    @BindView(R.id.llGradeSelect) LinearLayout llGradeSelect;
    @BindView(R.id.tvGrade) TextView tvGrade;
    @BindView(R.id.fabSwitchScreen) FloatingActionButton fabSwitchScreen;
    @BindView(R.id.fabFirst) FloatingActionButton fabFirst;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_conference_form_statistic, container, false);
        // Fills the @BindView fields and wires the @OnClick handler; this must happen before
        // onViewCreated touches any of those views.
        ButterKnife.bind(this, view);

        //获取view
        table = view.findViewById(R.id.table);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initConstants();
        initViews();

        // Hides the academic picker, so only the grade selector area stays, aligned to the start.
        rlAcademicSelect.setVisibility(View.GONE);
        llGradeSelect.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
    }

    /**
     * 数据和变量初始化
     */
    private void initConstants() {
        // Scoped to requireActivity, so the week, month, mode and selected academic belong to the
        // activity and are shared with its other users of this view model.
        viewModel = new ViewModelProvider(requireActivity()).get(ConferenceViewModel.class);
        mContext = requireContext();
        preferences = mContext.getSharedPreferences("info", Context.MODE_PRIVATE);

        // Arguments can be null if the fragment was built without a factory; mType then stays
        // null.
        if (getArguments() != null) {
            mType = getArguments().getString("type");
        }
    }

    /**
     * 视图初始化
     */
    private void initViews() {
        //统计表格
        table.getConfig().setContentCellBackgroundFormat(new BaseCellBackgroundFormat<CellInfo>() {
            @Override
            public int getBackGroundColor(CellInfo t) {
                // Striped rows by index: rows 0, 2 and 4 get the background color, and rows 1 and
                // 3 get white.
                if (t.row % 2 == 0) {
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
        // Minimum width is 95% of the screen; for example, a 1080 px screen gives 1026 px after
        // the int cast truncates.
        table.getConfig().setMinTableWidth((int) (ScreenUtils.getScreenWidth() * 0.95));
        table.setZoom(true);
        table.setCanVerticalScroll(true);
        // Title height zero hides the table's own title, because tvTitle shows the title instead.
        table.getTableTitle().setSize(0);

        fabFirst.setImageResource(R.drawable.ic_calendar);
        llTopAction.setVisibility(View.GONE);

        // Bound to the view lifecycle, so the observer goes away with the view; only the value
        // "action" triggers a reload and other strings are ignored.
        viewModel.getSearchCallback().observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String s) {
                if ("action".equals(s)) getFormData();
            }
        });
    }

    /**
     * Builds the conference_academic_v4 GET request with a weekth or month parameter and passes
     * the parsed rows to setViews. In week mode with no current week it returns before any
     * request, so the title and table keep their old contents. In month mode with no month, the
     * request is sent without a month parameter.
     */
    private void getFormData() {
        String url = ApiService.getLeaveUrl("dock/conference/conference-api", "conference_academic_v4", JUtils.getToken(requireContext()));
        KLog.d(url);
        GetBuilder builder = OkHttpUtils.get().url(url);

        // Same week or month choice as setViews and the row click: mType wins when it is set, else
        // the view model's time mode is used.
        if (!EmptyUtil.isNullOrEmpty(mType)) {
            if ("week".equals(mType)) {
                if (EmptyUtil.isNullOrEmpty(viewModel.getNowWeek())) return;
                builder.addParams("weekth", viewModel.getNowWeek().getWeekth());
            } else {
                if (!EmptyUtil.isNullOrEmpty(viewModel.getNowMonth())) builder.addParams("month", viewModel.getNowMonth());
            }
        } else {
            if ("week".equals(viewModel.getTimeSelectMode())) {
                if (EmptyUtil.isNullOrEmpty(viewModel.getNowWeek())) return;
                builder.addParams("weekth", viewModel.getNowWeek().getWeekth());
            } else {
                if (!EmptyUtil.isNullOrEmpty(viewModel.getNowMonth())) builder.addParams("month", viewModel.getNowMonth());
            }
        }

        builder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A network failure only shows a toast; the title and table are left unchanged.
                ToastUtils.show(R.string.base_server);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    KLog.json("-------->", response);
                    // Parse failures, including a null result, fall into the catch below and leave
                    // the view unchanged.
                    BaseTRes<List<ConferenceAcademicModel>> res = GsonUtils.fromJson(response, new TypeToken<BaseTRes<List<ConferenceAcademicModel>>>() {}.getType());
                    // A server error or empty data still calls setViews so the title is refreshed.
                    // An empty list clears the table's previous rows.
                    if (res.getError() == 0 && !EmptyUtil.isNullOrEmpty(res.getData())) setViews(res.getData());
                    else setViews(new ArrayList<>());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Sets tvTitle from the current week or month, then either loads the rows with a click
     * listener or empties the table that is already shown.
     */
    private void setViews(List<ConferenceAcademicModel> list) {
        try {
            String title = "班会统计";
            // With mType "week" and no current week, it returns before touching the title or
            // table; the branch driven by the view model instead keeps the default title.
            if (!EmptyUtil.isNullOrEmpty(mType)) {
                if ("week".equals(mType)) {
                    if (EmptyUtil.isNullOrEmpty(viewModel.getNowWeek())) return;
                    title = viewModel.getNowWeek().provideText() + " 班会统计";
                } else {
                    // Example: a month value of "9" gives the title "9月份 班会统计".
                    if (!EmptyUtil.isNullOrEmpty(viewModel.getNowMonth())) title = viewModel.getNowMonth() + "月份 班会统计";
                }
            } else {
                if ("week".equals(viewModel.getTimeSelectMode())) {
                    if (!EmptyUtil.isNullOrEmpty(viewModel.getNowWeek())) title = viewModel.getNowWeek().provideText()  + " 班会统计";
                } else {
                    if (!EmptyUtil.isNullOrEmpty(viewModel.getNowMonth())) title = viewModel.getNowMonth() + "月份 班会统计";
                }
            }

            tvTitle.setText(title);

            if (!EmptyUtil.isNullOrEmpty(list)) {
                // The row listener is attached after each setData, so it lands on whatever table
                // data that call installed.
                table.setData(list);
                table.getTableData().setOnRowClickListener(new TableData.OnRowClickListener<ConferenceAcademicModel>() {
                    @Override
                    public void onClick(Column column, ConferenceAcademicModel m, int i, int position) {
                        // Stores the tapped academic in the shared view model and also passes its
                        // id and name as extras to the detail activity.
                        viewModel.setSelectAcademic(m);
                        // TASK_ID carries the week number and PROCESS_ID carries the month, each
                        // "" when unset. position follows the same week/month choice as comeType.
                        requireActivity().startActivity(new Intent(requireActivity(), ConferenceCountFunctionActivity.class)
                                .putExtra("title", "系部班会统计分析")
                                .putExtra("type", "Academic")
                                .putExtra("TASK_ID", !EmptyUtil.isNullOrEmpty(viewModel.getNowWeek()) ? viewModel.getNowWeek().getWeekth() : "")
                                .putExtra("PROCESS_ID", !EmptyUtil.isNullOrEmpty(viewModel.getNowMonth()) ? viewModel.getNowMonth() : "")
                                .putExtra("comeType", EmptyUtil.isNullOrEmpty(mType) ? viewModel.getTimeSelectMode() : mType)
                                .putExtra("position", "week".equals(EmptyUtil.isNullOrEmpty(mType) ? viewModel.getTimeSelectMode() : mType) ? "0" : "1")
                                .putExtra("academic_id", m.getAcademic_id())
                                .putExtra("academic_name", m.getXymc())
                        );
                    }
                });
                table.invalidate();
            } else if (table.getTableData() != null) {
                // Clears the current row list in place and redraws, which leaves the table with no
                // rows; if no table data exists yet, there is nothing to clear.
                table.getTableData().getT().clear();
                table.notifyDataChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**************************************切换周统计和月统计*****************************************************/

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, including the first, so returning from the detail activity or
        // an orientation change refreshes the table.
        getFormData();
    }

    @OnClick({R.id.ivSwitch, R.id.fabSwitchScreen, R.id.fabFirst})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivSwitch:
                // isFastClickAction filters repeated taps; the toggled mode only changes the
                // request when mType is empty.
                if (ToolUtils.isFastClickAction(v)) {
                    if ("week".equals(viewModel.getTimeSelectMode())) viewModel.setTimeSelectMode("month");
                    else viewModel.setTimeSelectMode("week");
                    getFormData();
                }
                break;

            case R.id.fabSwitchScreen:
                // Orientation is only changed while the activity is neither finishing nor
                // destroyed.
                if (requireActivity() != null && !requireActivity().isFinishing() && !requireActivity().isDestroyed()) {
                    if (ScreenUtils.isLandscape()){
                        ScreenUtils.setPortrait(requireActivity());
                        // Alpha follows the new orientation: 0.5 after switching to portrait and
                        // 1.0 after switching to landscape.
                        fabSwitchScreen.setAlpha(0.5f);
                    } else {
                        ScreenUtils.setLandscape(requireActivity());
                        fabSwitchScreen.setAlpha(1.0f);
                    }
                }
                break;

            case R.id.fabFirst:
                // Debounced by isFastClick2; the dialog receives mType as its content description,
                // along with two tab titles for the week and month views.
                if (ToolUtils.isFastClick2()) {
                    ConferenceTimeSelectDialog.getNewIntent(
                            new DialogBuilderParams()
                                    .setDialogTitle("选择时间").setDialogContentDescription(mType)
                                    .setTabControlTitle(new String[]{"周统计", "月统计"})
                                    .setFirstActionColor(R.color.gray2).setFirstActionTitle(getString(R.string.dialog_negative))
                                    .setSecondActionColor(R.color.dialog_main_color).setSecondActionTitle(getString(R.string.dialog_positive))
                    ).show(getParentFragmentManager(), "ConferenceTimeSelectDialog");
                }
                break;
        }
    }

    /**
     * Empty arguments leave mType null, so the view model's time mode drives both loading and
     * titles.
     */
    public static LeaderConferenceFormCountFragment newInstance() {
        LeaderConferenceFormCountFragment fragment = new LeaderConferenceFormCountFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    public static LeaderConferenceFormCountFragment newInstance(String type) {
        LeaderConferenceFormCountFragment fragment = new LeaderConferenceFormCountFragment();
        Bundle args = new Bundle();
        // Stored under the "type" key that initConstants reads back.
        args.putString("type", type);
        fragment.setArguments(args);
        return fragment;
    }

}
