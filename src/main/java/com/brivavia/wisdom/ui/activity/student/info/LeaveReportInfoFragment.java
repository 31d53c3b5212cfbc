/*
 * Shows a student's leave applications as a SmartTable, together with two count text views. The id
 * card number from the "sfz" argument drives a single request for the newest 100 applications. The
 * response records are converted through turn2ReportModel into reportModels, which become the
 * table's data. Without an sfz no request is made and the table stays empty. initViews sets the
 * table's striping, padding, title size and zoom.
 */
package com.brivavia.wisdom.ui.activity.student.info;

import android.content.Context;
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

import com.bin.david.form.core.SmartTable;
import com.bin.david.form.data.CellInfo;
import com.bin.david.form.data.format.bg.BaseCellBackgroundFormat;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.JBaseResponse;
import com.brivavia.wisdom.bean.model.BasePageModel;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.activity.qingjia.params.LeaveReportModel;
import com.brivavia.wisdom.ui.activity.student.leave.model.StudentTodoListModel;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.JUtils;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class LeaveReportInfoFragment extends Fragment {

    @BindView(R.id.tvSubmitCount)
    TextView tvSubmitCount;
    @BindView(R.id.tvTimeCount)
    TextView tvTimeCount;

    private StudentInfoViewModel viewModel;

    private SmartTable<LeaveReportModel> table;

    /**
     * Reused across loads: setViews clears and refills it, then hands it to the table.
     */
    private final List<LeaveReportModel> reportModels = new ArrayList<>();
    /**
     * Replaced by the records of each response that has a result.
     */
    private List<StudentTodoListModel> listModels;

    private String mPersonIdCard;

    private SharedPreferences preferences;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_leave_report_info, container, false);
        ButterKnife.bind(this, view);
        // Activity-scoped, so this is the same StudentInfoViewModel instance that other fragments
        // of the host activity get.
        viewModel = new ViewModelProvider(requireActivity()).get(StudentInfoViewModel.class);
        table = view.findViewById(R.id.table);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initConstants();
        initViews();
    }

    private void initConstants() {
        preferences = requireActivity().getSharedPreferences("info", Context.MODE_PRIVATE);
        // Only set from arguments. The no-argument getNewInstance leaves it null, so no load
        // happens.
        if (getArguments() != null) mPersonIdCard = getArguments().getString("sfz");
        if (!EmptyUtil.isNullOrEmpty(mPersonIdCard)) getNewLeaveData();
    }

    private void initViews() {
        table.getConfig().setContentCellBackgroundFormat(new BaseCellBackgroundFormat<CellInfo>() {
            @Override
            public int getBackGroundColor(CellInfo cellInfo) {
                // Stripes rows: even rows (0, 2, 4…) use the background color, odd rows white.
                if (cellInfo.row % 2 == 0) {
                    return ColorUtils.getColor(R.color.background);
                } else {
                    return ColorUtils.getColor(R.color.white);
                }
            }
        });
        table.getConfig().setHorizontalPadding(10);
        table.getConfig().setVerticalPadding(10);
        table.getConfig().setShowXSequence(false);
        table.getConfig().setFixedYSequence(true);
        table.getConfig().getTableTitleStyle().setTextSize(40);
        // Enables zoom, with 10 as the largest and 0.8 as the smallest scale.
        table.setZoom(true, 10, 0.8f);
    }

    private void setViews() {
        try {
            reportModels.clear();
            // A null records list throws here and is caught below, which leaves the table as it
            // was.
            for (StudentTodoListModel m : listModels)
                reportModels.add(m.turn2ReportModel());
            // Non-empty data replaces the table data directly.
            if (!EmptyUtil.isNullOrEmpty(reportModels)) {
                table.setData(reportModels);
            } else {
                // With no rows to show, the table is emptied only if it already holds data: its
                // backing list is cleared, the change is announced, and the empty list is set. A
                // table that never had data is not touched.
                if (!EmptyUtil.isNullOrEmpty(table.getTableData())) {
                    table.getTableData().getT().clear();
                    table.notifyDataChanged();
                    table.setData(reportModels);
                }
            }
            // Redraws in every branch that does not throw.
            table.invalidate();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void getNewLeaveData() {
        String leaveUrl = ApiService.getStudentLeaveUrl("student_leave_apply");
        KLog.d(leaveUrl);
        // Page 1 of size 100 sorted by createTime descending, so at most the 100 most recent
        // applications are shown, and no later page is requested.
        OkHttpUtils.get()
                .url(leaveUrl)
                .addParams("idCard", mPersonIdCard)
                .addParams("pageNo", String.valueOf(1))
                .addParams("pageSize", "100")
                .addParams("column", "createTime")
                .addParams("order", "desc")
                .addHeader("X-Access-Token", JUtils.getToken(requireContext()))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The table keeps whatever it showed before the failed request.
                        ToastUtils.show(R.string.base_server);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            KLog.json("-------->", response);
                            JBaseResponse<BasePageModel<StudentTodoListModel>> s = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<BasePageModel<StudentTodoListModel>>>() {
                            }.getType());
                            // Any response with a result object updates the table with the records
                            // it carries.
                            if (!EmptyUtil.isNullOrEmpty(s.getResult())) {
                                listModels = s.getResult().getRecordsX();
                                setViews();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Without "sfz", this fragment never loads data.
     */
    public static LeaveReportInfoFragment getNewInstance() {
        Bundle args = new Bundle();
        LeaveReportInfoFragment fragment = new LeaveReportInfoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static LeaveReportInfoFragment getNewInstance(String sfz) {
        Bundle args = new Bundle();
        LeaveReportInfoFragment fragment = new LeaveReportInfoFragment();
        fragment.setArguments(args);
        args.putString("sfz", sfz);
        return fragment;
    }
}
