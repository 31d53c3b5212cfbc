/*
 * Shows a leader-level table of subject class-meeting statistics for a date range, loaded from the
 * conference_stat endpoint. The start and end dates live in the activity-scoped
 * ConferenceViewModel. initViews seeds a 30-day range when none is set. getFormData then runs on
 * every onResume, on each "action" search callback and after the week/month switch. The response
 * is a list of rows whose first row is the header and whose first column is an id. setViews turns
 * it into column-major table data and, on a row tap, opens a per-academic detail activity.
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
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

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
import com.brivavia.wisdom.bean.info.SearchCondition;
import com.brivavia.wisdom.bean.model.DialogBuilderParams;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.activity.student.conference.ConferenceViewModel;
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
import java.util.Map;

import okhttp3.Call;

public class LeaderSubjectConferenceFormCountFragment extends Fragment {
    private Context mContext;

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

    private SharedPreferences preferences;
    private ConferenceViewModel viewModel;
    /**
     * Optional "type" argument from newInstance(String); when non-empty it replaces the view
     * model's time-select mode as the comeType extra sent on a row tap.
     */
    private String mType;

    private SmartMaxTable<String> table;

    public LeaderSubjectConferenceFormCountFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_conference_form_statistic, container, false);
        // Binds the @BindView fields and click handlers; the table is not one of them, so it is
        // looked up by hand on the next line.
        ButterKnife.bind(this, view);
        table = view.findViewById(R.id.table);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initConstants must run first because initViews reads viewModel and the table config.
        initConstants();
        initViews();
        rlAcademicSelect.setVisibility(View.GONE);
        llGradeSelect.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
    }

    private void initConstants() {
        // Scoped to the activity, so fragments and dialogs of the same activity see the same time
        // condition and mode.
        viewModel = new ViewModelProvider(requireActivity()).get(ConferenceViewModel.class);
        mContext = requireContext();
        preferences = mContext.getSharedPreferences("info", Context.MODE_PRIVATE);

        if (getArguments() != null) {
            mType = getArguments().getString("type");
        }
    }

    private void initViews() {
        table.getConfig().setContentCellBackgroundFormat(new BaseCellBackgroundFormat<CellInfo>() {
            @Override
            public int getBackGroundColor(CellInfo cellInfo) {
                // Even rows get the background color and odd rows white, giving striped content
                // rows.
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
        // Keeps the table at least 95% of the screen width even when there are few columns.
        table.getConfig().setMinTableWidth((int) (ScreenUtils.getScreenWidth() * 0.95));
        table.setZoom(true);
        table.setCanVerticalScroll(true);
        // Hides the table's built-in title; tvTitle carries the date-range title instead.
        table.getTableTitle().setSize(0);
        fabFirst.setImageResource(R.drawable.ic_calendar);
        llTopAction.setVisibility(View.GONE);

        // Bound to the view lifecycle, so it stops after the view is destroyed; only the exact
        // value "action" triggers a reload.
        viewModel.getSearchCallback().observe(getViewLifecycleOwner(), action -> {
            if ("action".equals(action)) {
                getFormData();
            }
        });

        // Sets a 30-day default range when the shared ViewModel holds none yet, before the first
        // onResume fetch.
        if (viewModel.getSelectTimeCondition().getValue() == null) {
            Map<String, String> map = TimeUtils.getDateRange(30, "yyyy-MM-dd");
            // The start date goes into the condition's id and the end date into its name;
            // getFormData reads them back as date_start and date_end.
            viewModel.getSelectTimeCondition().setValue(new SearchCondition(map.get("start"), map.get("end"), "SubjectTime"));
        }
    }

    @OnClick({R.id.fabSwitchScreen, R.id.fabFirst, R.id.ivSwitch})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fabSwitchScreen:
                if (requireActivity() == null || requireActivity().isFinishing() || requireActivity().isDestroyed()) {
                    return;
                }
                // Landscape switches to portrait and dims the button to half alpha; portrait
                // switches to landscape with full alpha.
                if (ScreenUtils.isLandscape()) {
                    ScreenUtils.setPortrait(requireActivity());
                    fabSwitchScreen.setAlpha(.5f);
                } else {
                    ScreenUtils.setLandscape(requireActivity());
                    fabSwitchScreen.setAlpha(1f);
                }
                break;
            case R.id.fabFirst:
                // Returns early when ToolUtils.isFastClick2 reports false, so rapid taps do not
                // stack dialogs.
                if (!ToolUtils.isFastClick2()) {
                    return;
                }

                ConferenceSubjectTimeSelectDialog.getNewIntent(new DialogBuilderParams().setDialogTitle("选择时间")
                        .setFirstActionColor(R.color.gray2).setFirstActionTitle(getString(R.string.dialog_negative))
                        .setSecondActionColor(R.color.dialog_main_color).setSecondActionTitle(getString(R.string.dialog_positive)))
                        .show(getParentFragmentManager(), "ConferenceTimeSelectDialog");
                break;
            case R.id.ivSwitch:
                if (!ToolUtils.isFastClickAction(view)) {
                    return;
                }

                // Any mode other than "week", including null, becomes "week"; the mode is later
                // used as comeType when mType is empty.
                if ("week".equals(viewModel.getTimeSelectMode())) {
                    viewModel.setTimeSelectMode("month");
                } else {
                    viewModel.setTimeSelectMode("week");
                }

                getFormData();
                break;
        }
    }

    private void getFormData() {
        String url = ApiService.getLeaveUrl("dock/conference/conference-api", "conference_stat"
                , JUtils.getToken(requireContext()));
        KLog.d(url);
        GetBuilder builder = OkHttpUtils.get().url(url);
        // Without a condition, the request goes out with no date parameters.
        if (!EmptyUtil.isNullOrEmpty(viewModel.getSelectTimeCondition().getValue())) {
            builder.addParams("date_start", viewModel.getSelectTimeCondition().getValue().getId());
            builder.addParams("date_end", viewModel.getSelectTimeCondition().getValue().getName());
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
                            KLog.json("-------->", response);

                            BaseTRes<List<List<String>>> res = GsonUtils.fromJson(response, new TypeToken<BaseTRes<List<List<String>>>>() {
                            }.getType());

                            // A non-zero error code is dropped silently, leaving the previous
                            // table and title in place.
                            if (res.getError() != 0) {
                                return;
                            }

                            if (!EmptyUtil.isNullOrEmpty(res.getData())) {
                                setViews(res.getData(), table, tvTitle);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void setViews(List<List<String>> data, SmartMaxTable<String> table, TextView tvTitle) {
        try {
            // Header size minus the id column by row count minus the header row; for example, a
            // 3-column header with 2 data rows gives a 2-by-2 array.
            String[][] values = new String[data.get(0).size() - 1][data.size() - 1];
            List<String> firstRows = new ArrayList<>();

            // Column-major cell data without the header row and the leading id column
            for (int i = 0; i < data.size(); i++) {
                List<String> rows = data.get(i);
                // Tracing data [[id,A,B],[7,x,y],[9,z,w]]: row 1 fills values[0][0]=x and
                // values[1][0]=y, row 2 fills values[0][1]=z and values[1][1]=w, so values[j] is
                // column j's cells.
                for (int j = 0; j < rows.size() - 1; j++) {
                    if (i != 0) {
                        values[j][i - 1] = rows.get(j + 1);
                    }
                }
            }

            // The header minus its first cell gives the column names, for example [A,B], matching
            // values' first dimension.
            firstRows.addAll(data.get(0));
            firstRows.remove(0);

            // The title joins the condition's start (id) and end (name) around a fixed suffix.
            tvTitle.setText(viewModel.getSelectTimeCondition().getValue().getId() + " 至 "
                    + viewModel.getSelectTimeCondition().getValue().getName() + " 主题班会统计");

            // The empty string is the table title, which is hidden anyway; the trailing null
            // passes no cell format.
            ArrayTableData<String> tableData = ArrayTableData.create("", firstRows.toArray(new String[]{}), values, null);
            // row is the zero-based data row shown in the table, which excludes the response's
            // header row.
            tableData.setOnItemClickListener((column, value, o, col, row) -> {

                if (!ToolUtils.isFastClickAction(1001)) {
                    return;
                }

                // row + 1 skips the header row of the response
                if (ToolUtils.getIntParse(data.get(row + 1).get(0)) != 0) {
                    // Opens the detail only when the row's id parses to non-zero. It passes the id
                    // and the name from column 1, plus the current week and month from the view
                    // model, or empty strings when they are unset.
                    requireActivity().startActivity(new Intent(requireActivity(), ConferenceCountFunctionActivity.class)
                            .putExtra("title", "系部班会统计分析")
                            .putExtra("type", "Academic")
                            .putExtra("TASK_ID", EmptyUtil.isNullOrEmpty(viewModel.getNowWeek()) ? "" : viewModel.getNowWeek().getWeekth())
                            .putExtra("PROCESS_ID", EmptyUtil.isNullOrEmpty(viewModel.getNowMonth()) ? "" : viewModel.getNowMonth())
                            .putExtra("comeType", EmptyUtil.isNullOrEmpty(mType) ? viewModel.getTimeSelectMode() : mType)
                            .putExtra("position", String.valueOf(4))
                            .putExtra("academic_id", data.get(row + 1).get(0))
                            .putExtra("academic_name", data.get(row + 1).get(1)));
                }
            });
            // Replacing the data and invalidating redraws the whole table on each successful load.
            table.setTableData(tableData);
            table.invalidate();

        } catch (Exception e) {
            // Any exception here, such as an empty header row giving a negative array size, leaves
            // the current table unchanged.
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so returning from the detail activity or rotating the screen
        // refetches the data.
        getFormData();
    }

    public static LeaderSubjectConferenceFormCountFragment newInstance() {
        // Without a "type" argument, mType stays null and row taps fall back to the view model's
        // mode.
        LeaderSubjectConferenceFormCountFragment fragment = new LeaderSubjectConferenceFormCountFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    public static LeaderSubjectConferenceFormCountFragment newInstance(String type) {
        LeaderSubjectConferenceFormCountFragment fragment = new LeaderSubjectConferenceFormCountFragment();
        Bundle args = new Bundle();
        args.putString("type", type);
        fragment.setArguments(args);
        return fragment;
    }
}
