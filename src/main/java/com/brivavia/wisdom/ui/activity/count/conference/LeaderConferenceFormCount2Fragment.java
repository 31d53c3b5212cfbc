/*
 * Shows a table of conference statistics for each academic unit, for a week or month held in an
 * activity-scoped ConferenceViewModel, and opens a detail activity when a row is tapped. Data is
 * fetched with OkHttp on each onResume, when the view model's search callback carries "action",
 * and after ivSwitch flips the time mode. Every response, including failures and parse errors,
 * ends in setViews, which updates the title and either fills the table or hides it. The view model
 * comes from the activity, so its time mode, week, month and selected academic are shared with
 * anything else in that activity that gets the same model.
 */
package com.brivavia.wisdom.ui.activity.count.conference;

import android.annotation.SuppressLint;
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

@Deprecated
@SuppressLint("NonConstantResourceId")
public class LeaderConferenceFormCount2Fragment extends Fragment {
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
    /**
     * Activity-scoped state. The time mode is "week" or anything else, which counts as month; it
     * also holds the current week, the current month and the last tapped academic row.
     */
    private ConferenceViewModel viewModel;
    private SharedPreferences preferences;
    private SmartMaxTable<ConferenceAcademicModel> table;

    public static LeaderConferenceFormCount2Fragment newInstance() {
        LeaderConferenceFormCount2Fragment fragment = new LeaderConferenceFormCount2Fragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_conference_form_statistic, container, false);
        ButterKnife.bind(this, view);
        // The table is looked up directly instead of through a @BindView field. It must be set
        // before onViewCreated calls initViews, which configures it.
        table = view.findViewById(R.id.table);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initConstants();
        initViews();
        //隐藏整体板块选择
        rlAcademicSelect.setVisibility(View.GONE);
        // With the academic selector hidden, the grade selector's contents are aligned to the
        // start instead.
        llGradeSelect.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
    }

    private void initConstants() {
        KLog.d("123123123123123");
        // Scoping to requireActivity() returns the same model instance to every fragment of the
        // activity. It throws if the fragment is not attached.
        viewModel = new ViewModelProvider(requireActivity()).get(ConferenceViewModel.class);
        mContext = requireContext();
        preferences = mContext.getSharedPreferences("info", Context.MODE_PRIVATE);
    }

    private void initViews() {
        // Rows are striped by index: rows 0, 2 and 4 get the background color, and rows 1, 3 and 5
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
        // For example, a screen 1080 px wide gives a minimum table width of (int)(1080 * 0.95) =
        // 1026 px.
        table.getConfig().setMinTableWidth((int) (ScreenUtils.getScreenWidth() * 0.95));
        table.setZoom(true);
        table.setCanVerticalScroll(true);
        table.getTableTitle().setSize(0);
        fabFirst.setImageResource(R.drawable.ic_calendar);
        llTopAction.setVisibility(View.GONE);
        //监听fragment交互
        viewModel.getSearchCallback().observe(getViewLifecycleOwner(), s -> {
            if ("action".equals(s)) {
                getFormData();
                viewModel.getSearchCallback().setValue("");
            }
        });
    }

    private void getFormData() {
        // The token is part of the URL itself, so each request carries the current login.
        String url = ApiService.getLeaveUrl("dock/conference/conference-api",
                "conference_academic_v4",
                JUtils.getToken(requireContext()));
        KLog.d(url);
        GetBuilder builder = OkHttpUtils.get().url(url);
        // In week mode only "weekth" is added, and in any other mode only "month". If the matching
        // value is unset, the request goes out with no time parameter.
        if ("week".equals(viewModel.getTimeSelectMode())) {
            if (!EmptyUtil.isNullOrEmpty(viewModel.getNowWeek())) {
                builder.addParams("weekth", viewModel.getNowWeek().getWeekth());
            }
        } else {
            if (!EmptyUtil.isNullOrEmpty(viewModel.getNowMonth())) {
                builder.addParams("month", viewModel.getNowMonth());
            }
        }
        builder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Only a toast is shown here, and setViews is not called, so the table keeps
                // whatever it showed before.
                ToastUtils.show(R.string.base_server);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    KLog.json("-------->", response);
                    BaseTRes<List<ConferenceAcademicModel>> res = GsonUtils.fromJson(response, new TypeToken<BaseTRes<List<ConferenceAcademicModel>>>() {
                    }.getType());
                    // A nonzero error or empty data is treated as an empty list. setViews then
                    // updates the title and hides the table, so the old rows are not shown.
                    if (res.getError() == 0 && !EmptyUtil.isNullOrEmpty(res.getData())) {
                        setViews(res.getData());
                    } else {
                        setViews(new ArrayList<>());
                    }
                } catch (Exception e) {
                    // A parse failure is printed, shown as a toast, and treated as an empty list.
                    e.printStackTrace();
                    ToastUtils.show(R.string.base_server);
                    setViews(new ArrayList<>());
                }
            }
        });
    }

    @SuppressWarnings("DataFlowIssue")
    private void setViews(List<ConferenceAcademicModel> mData) {
        // Any exception while updating the views is printed and dropped, so a failure here does
        // not reach the network callback.
        try {
            // ivSwitch, which toggles the time mode, is visible only in landscape.
            if (ScreenUtils.isLandscape()) {
                ivSwitch.setVisibility(View.VISIBLE);
            } else {
                ivSwitch.setVisibility(View.GONE);
            }
            if ("week".equals(viewModel.getTimeSelectMode())) {
                // The title is built from the week's provideText() or from the month value plus a
                // suffix, and falls back to the bare suffix when that value is unset.
                tvTitle.setText(!EmptyUtil.isNullOrEmpty(viewModel.getNowWeek()) ? viewModel.getNowWeek().provideText() + "班会统计" : "班会统计");
            } else {
                tvTitle.setText(!EmptyUtil.isNullOrEmpty(viewModel.getNowMonth()) ? viewModel.getNowMonth() + "月份班会统计" : "班会统计");
            }
            // For an empty list the table is only hidden. Its old data is not cleared, and it is
            // replaced on the next non-empty load.
            table.setVisibility(EmptyUtil.isNullOrEmpty(mData) ? View.GONE : View.VISIBLE);
            if (!EmptyUtil.isNullOrEmpty(mData)) {
                table.setData(mData);
                // The listener is attached after setData so it sits on the table data just loaded.
                // It is attached again on every non-empty load.
                table.getTableData().setOnRowClickListener(new TableData.OnRowClickListener<ConferenceAcademicModel>() {
                    @Override
                    public void onClick(Column column, ConferenceAcademicModel conferenceAcademicModel, int col, int pos) {
                        // The tapped row is stored in the view model before the detail activity
                        // starts. Both TASK_ID and PROCESS_ID are always sent, empty when unset,
                        // and comeType tells the receiver which one applies.
                        viewModel.setSelectAcademic(conferenceAcademicModel);
                        requireActivity().startActivity(new Intent(requireActivity(), ConferenceBaseCountFormActivity.class)
                                .putExtra("title", "系部班会统计分析")
                                .putExtra("type", "Academic")
                                .putExtra("TASK_ID", EmptyUtil.isNullOrEmpty(viewModel.getNowWeek())?"":viewModel.getNowWeek().getWeekth())
                                .putExtra("PROCESS_ID", !EmptyUtil.isNullOrEmpty(viewModel.getNowMonth())?viewModel.getNowMonth():"")
                                .putExtra("comeType", viewModel.getTimeSelectMode())
                                .putExtra("academic_id", conferenceAcademicModel.getAcademic_id())
                                .putExtra("academic_name", conferenceAcademicModel.getXymc())
                        );
                    }
                });
                table.invalidate();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        getFormData();
    }

    @SuppressLint({"NonConstantResourceId"})
    @OnClick({R.id.fabSwitchScreen, R.id.fabFirst, R.id.ivSwitch})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivSwitch:
                // Flips the mode: "week" becomes "month", and any other value becomes "week". The
                // refetch then passes through setViews, which rewrites the title for the new mode.
                if (ToolUtils.isFastClickAction(v)) {
                    if ("week".equals(viewModel.getTimeSelectMode())) {
                        viewModel.setTimeSelectMode("month");
                    } else {
                        viewModel.setTimeSelectMode("week");
                    }
                    getFormData();
                }
                break;
            case R.id.fabFirst:
                // The dialog is only shown here. This fragment picks up a new selection only
                // through the search callback observed in initViews, or on the next onResume.
                if (ToolUtils.isFastClick2()) {
                    ConferenceTimeSelectDialog
                            .getNewIntent(new DialogBuilderParams()
                                    .setDialogTitle("选择时间")
                                    .setFirstActionColor(R.color.gray2)
                                    .setFirstActionTitle(getString(R.string.dialog_negative))
                                    .setSecondActionColor(R.color.dialog_main_color)
                                    .setSecondActionTitle(getString(R.string.dialog_positive))
                            )
                            .show(getParentFragmentManager(), "ConferenceTimeSelectDialog");
                }
                break;
            case R.id.fabSwitchScreen:
                if (requireActivity() != null && !requireActivity().isFinishing() && !requireActivity().isDestroyed()) {
                    // The button's alpha reflects the orientation being switched to: 0.5 for
                    // portrait and 1 for landscape.
                    if (ScreenUtils.isLandscape()) {
                        ScreenUtils.setPortrait(requireActivity());
                        fabSwitchScreen.setAlpha(0.5f);
                    } else {
                        ScreenUtils.setLandscape(requireActivity());
                        fabSwitchScreen.setAlpha(1f);
                    }
                }
                break;
            default:
                break;
        }
    }
}
