/*
 * Shows a return-school statistics table that is fetched again from the server each time the
 * fragment resumes, and lets the user export it or switch screen orientation. onResume calls
 * getFormData, which requests the table as a list of string rows. A non-empty result is stored in
 * formList, given to the activity-scoped LeaveSchoolViewModel, and passed to setViews. setViews
 * treats row 0 as column titles and the remaining rows as data, which it transposes into
 * columnData for the table widget. Tapping a data row opens
 * ReturnSchoolAcademicStatisticListActivity with that row's first cell as its title, and the
 * export button writes formList to a file after a confirmation dialog.
 */
package com.brivavia.wisdom.ui.activity.student.returnSchool;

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
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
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
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.activity.student.leaveSchool.LeaveSchoolViewModel;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.JFileUtils;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.utils.SmartMaxTable;
import com.brivavia.wisdom.utils.ToolUtils;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class ReturnSchoolStatisticFragment extends Fragment {
    /**
     * Read from the arguments in onCreate; newInstance puts neither key in its bundle, so through
     * that factory both stay null.
     */
    private String mActionUrl, mType;
    private Context mContext;
    private LeaveSchoolViewModel viewModel;
    private SmartMaxTable<String> table;
    private String mUid;
    private SharedPreferences preferences;
    /**
     * Header row of the last table shown; setViews clears it before refilling it.
     */
    private List<String> titleList = new ArrayList<>();
    /**
     * Column-major copy of the data rows, indexed [column][dataRow], with the header row excluded.
     */
    private String[][] columnData;
    /**
     * All rows of the last non-empty response, header included; the row click handler and the
     * export both read from it.
     */
    private List<List<String>> formList = new ArrayList<>();
    private Unbinder unbinder;
    @BindView(R.id.fabSwitchScreen)
    FloatingActionButton fabSwitchScreen;
    @BindView(R.id.fabFirst)
    FloatingActionButton fabFirst;
    @BindView(R.id.tvTitle)
    TextView tvTitle;

    public ReturnSchoolStatisticFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mActionUrl = getArguments().getString("url_act");
            mType = getArguments().getString("type");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Binding fills the annotated view fields; the returned unbinder is released again in
        // onDestroyView.
        View v = inflater.inflate(R.layout.fragment_leave_school_statistic_scroll, container, false);
        unbinder = ButterKnife.bind(this, v);
        table = v.findViewById(R.id.table);
        // Scoped to the host activity, so this fragment shares the instance with the activity and
        // with any sibling fragment that asks the same provider.
        viewModel = new ViewModelProvider(requireActivity()).get(LeaveSchoolViewModel.class);
        return v;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initConstants must run first because mContext is used later by getFormData and by the
        // click handler.
        initConstants();
        initViews();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            // unbind throws if it is called twice, so the field is nulled after the first call.
            unbinder.unbind();
            unbinder = null;
        }
    }

    private void initConstants() {
        mContext = requireContext();
        preferences = mContext.getSharedPreferences("info", Context.MODE_PRIVATE);
        mUid = preferences.getString("id", "");
    }

    private void initViews() {
        // Data rows alternate in colour: even row indices use the background colour and odd ones
        // use white.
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
        table.setZoom(false);
        //禁止垂直滚动
        table.setCanVerticalScroll(false);
    }

    private void getFormData() {
        // The request URL carries the current token from JUtils, so each reload uses whatever
        // token is stored at that moment.
        String url = ApiService.getLeaveUrl("dock/vacation-return/vacation-api", "return_statistic", JUtils.getToken(mContext));
        KLog.d(url);
        OkHttpUtils.get().url(url).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A network failure only shows a toast, and the previous table stays on screen.
                ToastUtils.show(R.string.base_server);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    KLog.json("-------->", response);
                    BaseTRes<List<List<String>>> res = GsonUtils.fromJson(response, new TypeToken<BaseTRes<List<List<String>>>>() {
                    }.getType());
                    // A null or empty data list returns early, so formList, the ViewModel and the
                    // table keep their earlier contents.
                    if (EmptyUtil.isNullOrEmpty(res.getData())) {
                        return;
                    }
                    viewModel.setExportFormList(res.getData());
                    formList = res.getData();
                    setViews(res.getData());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void setViews(List<List<String>> list) {
        try {
            titleList.clear();
            // The dimensions come from the header width and the number of data rows. For example,
            // 4 rows of 3 cells give columnData[3][3], and cell j of row i (i ≥ 1) goes to
            // columnData[j][i-1]. A row shorter than the header throws, and the outer catch then
            // leaves the table unchanged.
            columnData = new String[list.get(0).size()][list.size() - 1];
            for (int i = 0; i < list.size(); i++) {
                List<String> dataList = list.get(i);
                for (int j = 0; j < list.get(0).size(); j++) {
                    if (i == 0) {
                        titleList.add(dataList.get(j));
                    } else {
                        columnData[j][i - 1] = dataList.get(j);
                    }
                }
            }
            tvTitle.setText("各系部学生返校动态信息汇总表");
            // The titles become the column headers and columnData the columns; the table name is
            // empty.
            ArrayTableData arrayTableData = ArrayTableData.create("", titleList.toArray(new String[titleList.size()]), columnData, null);
            arrayTableData.setOnItemClickListener((column, value, o, col, row) -> {
                // The click is ignored whenever ToolUtils.isFastClick2() returns false.
                if (!ToolUtils.isFastClick2()) {
                    return;
                }
                // row counts data rows from 0, so the matching formList index is row + 1. With 5
                // entries in formList (a header and 4 data rows), rows 0 to 2 continue and row 3
                // returns here.
                if (formList.size() <= row + 2) {
                    return;
                }
                StringBuilder str = new StringBuilder();
                // If reading the cell fails, str stays empty and the activity still starts with an
                // empty title.
                try {
                    str.append(formList.get(row + 1).get(0));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                mContext.startActivity(new Intent(mContext, ReturnSchoolAcademicStatisticListActivity.class).putExtra("title", str.toString()));
            });
            table.setTableData(arrayTableData);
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
        // Reloads on every resume. Under the host pager's resume-only-current behaviour, that
        // happens when this page becomes current.
        reloadAllData();
    }

    private void startExport() {
        // The progress dialog is shown and dismissed on the same thread, around the synchronous
        // file write.
        ToolUtils.showPostingDialog(mContext);
        if (!EmptyUtil.isNullOrEmpty(formList)) {
            JFileUtils.writeLeaveSchoolReportInFile(mContext, "各系部学生返校动态信息汇总表", formList);
        } else {
            ToastUtils.show("暂无数据，请等待服务器响应");
        }
        ToolUtils.dismissPostingDialog();
    }

    @OnClick({R.id.fabSwitchScreen, R.id.fabFirst})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fabSwitchScreen:
                // Switches orientation; the button is fully opaque in landscape and half
                // transparent in portrait.
                if (ScreenUtils.isPortrait()) {
                    ScreenUtils.setLandscape(requireActivity());
                    fabSwitchScreen.setAlpha(1.0f);
                } else {
                    ScreenUtils.setPortrait(requireActivity());
                    fabSwitchScreen.setAlpha(0.5f);
                }
                break;
            case R.id.fabFirst:
                if (!ToolUtils.isFastClick2()) {
                    return;
                }
                new MaterialDialog.Builder(requireContext())
                        .title("您确定要导出该表格吗？")
                        .positiveText(R.string.dialog_positive)
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                // The export runs only when the dialog's positive button is
                                // pressed.
                                startExport();
                            }
                        })
                        .negativeText(R.string.dialog_negative)
                        .build().show();
                break;
            default:
                break;
        }
    }

    public static ReturnSchoolStatisticFragment newInstance() {
        ReturnSchoolStatisticFragment fragment = new ReturnSchoolStatisticFragment();
        // The bundle is empty, so onCreate finds arguments but no url_act or type values.
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }
}
