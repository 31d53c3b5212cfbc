/*
 * Shows a statistics table fetched from a URL supplied through newInstance; the server returns
 * rows of strings with the header row first. onResume calls getFormData, which stores a non-empty
 * result in formList for export and in a LeaveSchoolViewModel shared with the hosting activity.
 * setViews then transposes the rows into the column arrays that ArrayTableData expects. fabFirst
 * asks for confirmation and writes formList to a file, and fabSwitchScreen toggles the screen
 * orientation.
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
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.JFileUtils;
import com.brivavia.wisdom.utils.SmartMaxTable;
import com.brivavia.wisdom.utils.ToolUtils;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class LeaveSchoolStatisticFragment extends Fragment {

    /**
     * mActionUrl is requested exactly as given, with no token or parameters added; mFormTitle
     * becomes the text of tvTitle.
     */
    private String mActionUrl, mFormTitle, mType, mUid;
    private Context mContext;
    private SharedPreferences preferences;
    private LeaveSchoolViewModel viewModel;


    @BindView(R.id.fabSwitchScreen)
    FloatingActionButton fabSwitchScreen;
    @BindView(R.id.fabFirst)
    FloatingActionButton fabFirst;
    @BindView(R.id.tvTitle)
    TextView tvTitle;

    private List<String> titleList = new ArrayList<>();
    /**
     * Indexed as [column][data row]; the header row is not stored here.
     */
    private String[][] columnData;

    /**
     * Holds the last non-empty response, header row included; startExport writes this list.
     */
    private List<List<String>> formList = new ArrayList<>();
    private SmartMaxTable<String> table;


    public LeaveSchoolStatisticFragment() {
        // Required empty public constructor
    }


    /**
     * The keys stored here ("title", "url_act", "type") are the ones onCreate reads back, so the
     * fragment must be created this way to get a URL.
     */
    public static LeaveSchoolStatisticFragment newInstance(String title, String urlValue, String type) {
        LeaveSchoolStatisticFragment fragment = new LeaveSchoolStatisticFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("url_act", urlValue);
        args.putString("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mActionUrl = getArguments().getString("url_act");
            mFormTitle = getArguments().getString("title");
            mType = getArguments().getString("type");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_leave_school_statistic_scroll, container, false);
        ButterKnife.bind(this, view);
        table = view.findViewById(R.id.table);
        // Scoping the ViewModel to requireActivity() shares one LeaveSchoolViewModel instance with
        // the activity and any other fragment it hosts.
        viewModel = new ViewModelProvider(requireActivity()).get(LeaveSchoolViewModel.class);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initConstants();
        initViews();
    }

    private void initConstants() {
        mContext = requireContext();
        preferences = mContext.getSharedPreferences("info", Context.MODE_PRIVATE);
        // Uses an empty string when no "id" is stored.
        mUid = preferences.getString("id", "");
    }

    private void initViews() {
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
        table.setCanVerticalScroll(false);

        "".equals(mType);
    }

    private void getFormData() {
        String url = mActionUrl;
        KLog.d(url);
        OkHttpUtils.get().url(mActionUrl).build().execute(new StringCallback() {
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

                    // A null or empty list changes nothing and shows no toast, so the previous
                    // table and export data stay.
                    if (!EmptyUtil.isNullOrEmpty(res.getData())) {
                        // The ViewModel and the formList field both get the data before the table
                        // is rebuilt.
                        viewModel.setExportFormList(res.getData());
                        formList = res.getData();
                        setViews(res.getData());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.show(R.string.base_server);
                }
            }
        });
    }

    private void setViews(List<List<String>> formList) {
        try {
            titleList.clear();
            // The first row holds the titles, the rest is transposed into columns
            columnData = new String[formList.get(0).size()][formList.size() - 1];
            // For 3 rows of 4 cells, titleList gets the 4 cells of row 0 and columnData is 4 by 2;
            // cell j of row i goes to columnData[j][i-1]. A data row longer than the header throws
            // and is caught below, leaving the old table in place.
            for (int i = 0; i < formList.size(); i++) {
                List<String> stringList = formList.get(i);
                for (int j = 0; j < stringList.size(); j++) {
                    if (i == 0) titleList.add(stringList.get(j));
                    else columnData[j][i - 1] = stringList.get(j);
                }
            }

            tvTitle.setText(mFormTitle);

            ArrayTableData tableDatas = ArrayTableData.create("", titleList.toArray(new String[titleList.size()]), columnData, null);

            // Here formList is the method parameter, not the field; row counts data rows only, so
            // row + 1 skips the header.
            tableDatas.setOnItemClickListener((column, value, s, col, row) -> {
                if (ToolUtils.isFastClick2()) {
                    // Returns for the last data row: with a header and 4 data rows (size 5), row 3
                    // gives 5 <= 5 and opens nothing.
                    if (formList.size() <= row + 2) return;

                    StringBuilder aName = new StringBuilder();
                    try {
                        // Cell 0 of the row is passed as the detail activity's title; if it cannot
                        // be read, an empty title is sent.
                        aName.append(formList.get(row + 1).get(0));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    mContext.startActivity(new Intent(mContext, LeaveSchoolAcademicStatisticActivity.class)
                            .putExtra("title", aName.toString()));
                }
            });

            table.setTableData(tableDatas);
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
        reloadAllData();
    }


    private void startExport() {
        // The posting dialog is shown before the write and dismissed once the write call returns;
        // with no data, a toast is shown and no file is written.
        ToolUtils.showPostingDialog(mContext);

        if (!EmptyUtil.isNullOrEmpty(formList)) {
            JFileUtils.writeLeaveSchoolReportInFile(mContext, "各系部学生离校动态信息汇总表", formList);
        } else ToastUtils.show("暂无数据，请等待服务器响应");

        ToolUtils.dismissPostingDialog();
    }

    @OnClick({R.id.fabFirst, R.id.fabSwitchScreen})
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.fabFirst:

                // Proceeds only when ToolUtils.isFastClick2() returns true.
                if (!ToolUtils.isFastClick2()) return;

                // The export starts only from the positive button; the negative button just closes
                // the dialog.
                new MaterialDialog.Builder(requireContext())
                        .title("您确定要导出该表格吗？")
                        .positiveText(R.string.dialog_positive)
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                startExport();
                            }
                        })
                        .negativeText(R.string.dialog_negative)
                        .build()
                        .show();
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
