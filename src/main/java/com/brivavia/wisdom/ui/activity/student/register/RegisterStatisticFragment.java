/*
 * Shows a per-department term-registration summary table fetched from the term_reg_statistic
 * endpoint. A new fetch starts every time the fragment resumes. The reply is a list of rows: the
 * first row becomes the column titles and the remaining rows are transposed into column arrays for
 * SmartMaxTable. The same rows are stored in formList for export and in the activity-scoped
 * LeaveSchoolViewModel. Tapping a row opens RegisterAcademicStatisticListActivity titled with that
 * row's first cell. One button exports formList to a file after a confirmation dialog, and the
 * other toggles screen orientation.
 */
package com.brivavia.wisdom.ui.activity.student.register;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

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

/**
 * 学期注册统计
 * Use the {@link RegisterStatisticFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class RegisterStatisticFragment extends Fragment {

    @BindView(R.id.fabFirst)
    FloatingActionButton fabFirst;
    @BindView(R.id.fabSwitchScreen)
    FloatingActionButton fabSwitchScreen;
    @BindView(R.id.tvTitle)
    TextView tvTitle;

    /**
     * Looked up with findViewById in onCreateView rather than through ButterKnife.
     */
    private SmartMaxTable<String> table;
    private Context mContext;
    private SharedPreferences preferences;
    private LeaveSchoolViewModel viewModel;
    /**
     * Refilled on every setViews call, so it must be cleared before each use.
     */
    private List<String> titleList = new ArrayList<>();
    /**
     * Holds the last non-empty reply, header row included; both the row-click handler and
     * startExport read it.
     */
    private List<List<String>> formList = new ArrayList<>();
    /**
     * Indexed [column][dataRow], with one fewer row than the reply because the header row goes to
     * titleList.
     */
    private String[][] columnData;
    private String mUid;
    private String mActionUrl;
    private String mType;

    public RegisterStatisticFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both values stay null when the arguments or their keys are missing.
        if (getArguments() != null) {
            mActionUrl = getArguments().getString("url_act");
            mType = getArguments().getString("type");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_leave_school_statistic_scroll, container, false);
        ButterKnife.bind(this, root);
        table = root.findViewById(R.id.table);
        // Scoped to the host activity, so other fragments of the same activity that request
        // LeaveSchoolViewModel share the exported rows.
        viewModel = new ViewModelProvider(requireActivity()).get(LeaveSchoolViewModel.class);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs before onResume, which calls getFormData and needs mContext to have been set here.
        initConstants();
        initViews();
    }

    private void initConstants() {
        mContext = requireContext();
        preferences = mContext.getSharedPreferences("info", Context.MODE_PRIVATE);
        mUid = preferences.getString("id", "");
    }

    private void initViews() {
        table.getConfig().setContentCellBackgroundFormat(new BaseCellBackgroundFormat<CellInfo>() {
            @Override
            public int getBackGroundColor(CellInfo cellInfo) {
                // Rows alternate in colour: for example, rows 0, 2 and 4 use the background
                // colour, and rows 1 and 3 use white.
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
        // Zoom and vertical scrolling are turned off on the table itself.
        table.setZoom(false);
        table.setCanVerticalScroll(false);
    }

    private void getFormData() {
        // The token is read at each call, so every reload uses the current value.
        String url = ApiService.getLeaveUrl("dock/vacation-return/vacation-api", "term_reg_statistic", JUtils.getToken(mContext));
        KLog.d(url);
        OkHttpUtils
                .get()
                .url(url)
                .build()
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
                            // A null or empty data list leaves the table, formList and the view
                            // model unchanged.
                            if (!EmptyUtil.isNullOrEmpty(res.getData())) {
                                viewModel.setExportFormList(res.getData());
                                // Keeps the same list reference that the view model received.
                                formList = res.getData();
                                setViews(res.getData());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Transposes the rows into columns. For example, [[Dept, Total], [A, 10], [B, 7]] gives titles
     * [Dept, Total] and columnData [[A, B], [10, 7]]. The inner loop uses the first row's length,
     * so extra cells in longer rows are ignored. A shorter row throws inside the try block,
     * leaving the table as it was but titleList already cleared.
     */
    private void setViews(List<List<String>> result) {
        try {
            // Without clearing, each onResume would append another copy of the titles.
            titleList.clear();
            columnData = new String[result.get(0).size()][result.size() - 1];
            for (int i = 0; i < result.size(); i++) {
                List<String> rowList = result.get(i);
                for (int j = 0; j < result.get(0).size(); j++) {
                    if (i == 0) {
                        titleList.add(rowList.get(j));
                    } else {
                        columnData[j][i - 1] = rowList.get(j);
                    }
                }
            }
            tvTitle.setText("各系部学生学期注册信息汇总表");
            ArrayTableData<String> tableData = ArrayTableData.create("", titleList.toArray(new String[titleList.size()]), columnData, null);
            tableData.setOnItemClickListener((column, value, o, col_i, row_i) -> {
                if (ToolUtils.isFastClick2()) {
                    // row_i counts data rows from 0, and formList index row_i + 1 is the matching
                    // reply row. The guard skips the last data row and any beyond it: with a
                    // header plus 4 rows (size 5), row_i 3 returns and rows 0 to 2 open the detail
                    // screen.
                    if (formList.size() <= row_i + 2) return;
                    StringBuilder sendTitle = new StringBuilder();
                    try {
                        // If the row is missing or empty, the exception is caught and the screen
                        // still opens with an empty title.
                        sendTitle.append(formList.get(row_i + 1).get(0));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    mContext.startActivity(new Intent(mContext, RegisterAcademicStatisticListActivity.class)
                            .putExtra("title", sendTitle.toString())
                    );
                }
            });
            table.setTableData(tableData);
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
        // A new request starts on every resume, including a return from the detail screen, so the
        // table reflects the latest data.
        reloadAllData();
    }



    private void startExport() {
        // The write runs on the calling thread, so the dialog is shown and dismissed around it in
        // one pass.
        ToolUtils.showPostingDialog(mContext);
        // Before the first non-empty reply formList is empty, so a toast is shown and nothing is
        // written.
        if (!EmptyUtil.isNullOrEmpty(formList)) {
            JFileUtils.writeLeaveSchoolReportInFile(mContext, "各系部学生学期注册信息汇总表", formList);
        } else {
            ToastUtils.show("暂无数据，请等待服务器响应");
        }
        ToolUtils.dismissPostingDialog();
    }

    @OnClick({R.id.fabFirst, R.id.fabSwitchScreen})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fabFirst:
                if (ToolUtils.isFastClick2()) {
                    new MaterialDialog.Builder(requireContext())
                            .title("您确定要导出该表格吗？")
                            .positiveText(R.string.dialog_positive)
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(MaterialDialog dialog, DialogAction which) {
                                    startExport();
                                }
                            })
                            .negativeText(R.string.dialog_negative)
                            .build()
                            .show();
                }
                break;
            case R.id.fabSwitchScreen:
                // The button's alpha marks the state: fully opaque in landscape, half transparent
                // in portrait.
                if (ScreenUtils.isPortrait()) {
                    ScreenUtils.setLandscape(requireActivity());
                    fabSwitchScreen.setAlpha(1.0f);
                } else {
                    ScreenUtils.setPortrait(requireActivity());
                    fabSwitchScreen.setAlpha(0.5f);
                }
                break;
            default:
        }
    }

    public static RegisterStatisticFragment newInstance() {
        // The arguments bundle is empty, so onCreate finds no "url_act" or "type" keys.
        RegisterStatisticFragment fragment = new RegisterStatisticFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }
}
