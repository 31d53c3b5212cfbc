/*
 * Shows leave-school statistics for students: a grid of headline counts on top and a list of
 * per-record breakdowns below, both filled from one GET request to the stats endpoint.
 * onViewCreated reads the "comeType" argument as a grade filter, sets up both RecyclerViews with
 * their adapters and click handlers, then calls refreshData, whose callback stores the parsed
 * model and calls setView to fill both adapters. Tapping a grid cell or a list row opens
 * CountBaseFunctionActivity with extras that choose which list or filter it shows.
 */
package com.brivavia.wisdom.ui.activity.count.studentInfo.newInfo.leaveSchool;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.JBaseResponse;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.activity.count.CountBaseFunctionActivity;
import com.brivavia.wisdom.ui.activity.count.adapter.AcademicLeaveSchoolCountListAdapter;
import com.brivavia.wisdom.ui.activity.count.adapter.CountNumberListAdapter;
import com.brivavia.wisdom.ui.activity.count.model.AcademicRecordModel;
import com.brivavia.wisdom.ui.activity.count.model.NumberCountModel;
import com.brivavia.wisdom.ui.activity.count.model.StudentInfoOverallModel;
import com.brivavia.wisdom.utils.DividerItemDecoration;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.utils.ToolUtils;
import com.socks.library.KLog;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Arrays;

import okhttp3.Call;

@Deprecated
public class StudentLeaveSchoolInfoOverallFragment extends Fragment {

    @BindView(R.id.topRecyclerView)
    RecyclerView topRecyclerView;
    @BindView(R.id.bottomRecyclerView)
    RecyclerView bottomRecyclerView;

    /**
     * Page number sent as "pageNo"; refreshData(false) resets it to 1 before each request.
     */
    private int page = 1;


    private Context context;
    private SharedPreferences preferences;
    /**
     * Holds the "comeType" argument from getNewInstance; when it is non-empty it is sent as the
     * "grade" query parameter, otherwise no grade filter is added.
     */
    private String grade;
    /**
     * Last successful result from the stats request; setView reads both getOverall() and
     * getRecords() from it.
     */
    private StudentInfoOverallModel overallModel;
    private CountNumberListAdapter mNumberAdapter;
    private AcademicLeaveSchoolCountListAdapter academicCountListAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_overall_count, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: initViews uses the context set in initConstants, and refreshData needs
        // both adapters in place because setView writes straight into them.
        initConstants();
        initViews();
        refreshData(false);
    }

    private void initConstants() {
        context = getActivity();
        preferences = context.getSharedPreferences("info", Context.MODE_PRIVATE);
        if (getArguments() != null) {
            grade = getArguments().getString("comeType");
        }
    }

    private void initViews() {
        topRecyclerView.setPadding(0, 15, 0, 0);
        topRecyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        topRecyclerView.addItemDecoration(new DividerItemDecoration(context, 1, null));
        topRecyclerView.addItemDecoration(new DividerItemDecoration(context, 0, null));
        // The adapter is assigned inline so the listener below and setView can reach it through
        // mNumberAdapter.
        topRecyclerView.setAdapter(mNumberAdapter = new CountNumberListAdapter(context));
        mNumberAdapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<NumberCountModel>() {
            @Override
            public void onItemClick(View v, NumberCountModel model, int position) {
                KLog.d("当前选中：" + position);
                // Positions match the order of cells built in setView: 0 total off-campus, 1
                // getTotalLeaveOffCampus, 2 getSuspensionOffCampus, 3 getInternshipOffCampus.
                switch (position) {
                    // Total cell: filters only on offCampus = "1", with no reason filter.
                    case 0:
                        context.startActivity(new Intent(context,
                                CountBaseFunctionActivity.class)
                                .putExtra("title", getString(R.string.student_info_list_count))
                                .putExtra("DIALOG_CONTENT_TITLE", model.getTitle())
                                .putExtra("comeType", "LeaveSchool")
                                .putExtra("type", "INTENT_VALUE_STATISTICS_OVERALL_LIST")
                                .putExtra("SEARCH_KEYWORD1", "offCampus").putExtra("SEARCH_VALUE1", "1"));
                        break;
                    // Same offCampus filter plus offCampusReason = "2", paired with the
                    // getTotalLeaveOffCampus cell.
                    case 1:
                        context.startActivity(new Intent(context,
                                CountBaseFunctionActivity.class)
                                .putExtra("title", getString(R.string.student_info_list_count))
                                .putExtra("SEARCH_KEYWORD1", "offCampus").putExtra("SEARCH_VALUE1", "1")
                                .putExtra("SEARCH_KEYWORD2", "offCampusReason").putExtra("SEARCH_VALUE2", "2")
                                .putExtra("DIALOG_CONTENT_TITLE", model.getTitle())
                                .putExtra("comeType", "LeaveSchool")
                                .putExtra("type", "INTENT_VALUE_STATISTICS_OVERALL_LIST"));
                        break;
                    // Paired with the getSuspensionOffCampus cell; adds offCampusReason = "3".
                    case 2:
                        context.startActivity(new Intent(context,
                                CountBaseFunctionActivity.class)
                                .putExtra("title", getString(R.string.student_info_list_count))
                                .putExtra("DIALOG_CONTENT_TITLE", model.getTitle())
                                .putExtra("SEARCH_KEYWORD1", "offCampus").putExtra("SEARCH_VALUE1", "1")
                                .putExtra("SEARCH_KEYWORD2", "offCampusReason").putExtra("SEARCH_VALUE2", "3")
                                .putExtra("comeType", "LeaveSchool")
                                .putExtra("type", "INTENT_VALUE_STATISTICS_OVERALL_LIST"));
                        break;
                    // Paired with the getInternshipOffCampus cell; adds offCampusReason = "1", so
                    // the reason values do not follow the cell order.
                    case 3:
                        context.startActivity(new Intent(context,
                                CountBaseFunctionActivity.class)
                                .putExtra("title", getString(R.string.student_info_list_count))
                                .putExtra("DIALOG_CONTENT_TITLE", model.getTitle())
                                .putExtra("comeType", "LeaveSchool")
                                .putExtra("type", "INTENT_VALUE_STATISTICS_OVERALL_LIST")
                                .putExtra("SEARCH_KEYWORD1", "offCampus").putExtra("SEARCH_VALUE1", "1")
                                .putExtra("SEARCH_KEYWORD2", "offCampusReason").putExtra("SEARCH_VALUE2", "1"));
                        break;
                    // Positions 4 and 5 are the two blank placeholder cells, so tapping them does
                    // nothing.
                    default:
                        break;
                }
            }
        });

        bottomRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        bottomRecyclerView.setAdapter(academicCountListAdapter = new AcademicLeaveSchoolCountListAdapter(context));
        bottomRecyclerView.setPadding(0, 15, 0, 0);
        // Turns on the adapter's split view between rows, matching the grid's dividers above.
        academicCountListAdapter.setShowSpiltView(true);
        academicCountListAdapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<AcademicRecordModel>() {
            @Override
            public void onItemClick(View v, AcademicRecordModel model, int position) {
                // The activity is started only when ToolUtils.isFastClickAction returns true for
                // this view, which gates repeated taps.
                if (ToolUtils.isFastClickAction(v)) {
                    context.startActivity(new Intent(context,
                            CountBaseFunctionActivity.class)
                            .putExtra("title", getString(R.string.student_status_overall_count))
                            .putExtra("type", "INTENT_VALUE_STATISTICS_LEAVE_SCHOOL_ACADEMIC_OVERALL")
                            .putExtra("academic_id", model.getId()).putExtra("academic_name", model.getName()));
                }
            }
        });
    }

    /**
     * When b is true the current page is kept; false, as passed from onViewCreated, starts again
     * from page 1.
     */
    private void refreshData(boolean b) {

        String url = ApiService.getGraduateUrl("statistics/student/stats");
        KLog.d(url);

        if (!b) {
            page = 1;
        }


        // Always asks for 20 items per page and sends the stored token in the X-Access-Token
        // header.
        GetBuilder builder = OkHttpUtils.get()
                .addParams("pageNo", String.valueOf(page))
                .addParams("pageSize", "20")
                .addHeader("X-Access-Token", JUtils.getToken(requireContext()))
                .url(url);
        if (!EmptyUtil.isNullOrEmpty(grade)) {
            builder.addParams("grade", grade);
        }
        builder.build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Network failures only show a toast; the existing views and overallModel
                        // stay as they were.
                        ToastUtils.show(R.string.base_server);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            KLog.json("-------->", response);
                            // Parsing can throw on malformed JSON, and Jresponse may be null for
                            // an empty body; both land in the catch below and show the same
                            // server-error toast.
                            JBaseResponse<StudentInfoOverallModel> Jresponse = GsonUtils.fromJson(response,
                                    new TypeToken<JBaseResponse<StudentInfoOverallModel>>() {
                                    }.getType());
                            // A response with success false or an empty result is ignored without
                            // feedback, leaving the previous data on screen.
                            if (Jresponse.getSuccess() && !EmptyUtil.isNullOrEmpty(Jresponse.getResult())) {
                                overallModel = Jresponse.getResult();
                                setView();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtils.show(R.string.base_server);
                        }
                    }
                });
    }

    /**
     * Builds the four count cells from getOverall(), passing each count twice to the constructor,
     * then hands getRecords() to the list adapter.
     */
    private void setView() {
        if (!EmptyUtil.isNullOrEmpty(overallModel)) {
            NumberCountModel model1 = new NumberCountModel(false, false, "离校学生总人数", "", overallModel.getOverall().getTotalOffCampus(), overallModel.getOverall().getTotalOffCampus(), R.color.item_blue, "");
            NumberCountModel model2 = new NumberCountModel(false, false, "请假离校人数", "", overallModel.getOverall().getTotalLeaveOffCampus(), overallModel.getOverall().getTotalLeaveOffCampus(), R.color.black, "");
            NumberCountModel model3 = new NumberCountModel(false, false, "休学离校人数", "", overallModel.getOverall().getSuspensionOffCampus(), overallModel.getOverall().getSuspensionOffCampus(), R.color.black, "");
            NumberCountModel model4 = new NumberCountModel(false, false, "实习离校人数", "", overallModel.getOverall().getInternshipOffCampus(), overallModel.getOverall().getInternshipOffCampus(), R.color.black, "");

            // Blank placeholder cell, used twice to fill the grid row
            NumberCountModel model5 = new NumberCountModel("", "", "", "", R.color.black);

            // Six cells in a 3-column grid give two full rows: four real counts plus the same
            // blank placeholder twice.
            mNumberAdapter.setInfoList(Arrays.asList(model1, model2, model3, model4, model5, model5));

            // Only the first record gets setExpend(true), and only when records exist; the flag is
            // set before the list reaches the adapter.
            if (!EmptyUtil.isNullOrEmpty(overallModel.getRecords())) {
                AcademicRecordModel currentModel = overallModel.getRecords().get(0);
                currentModel.setExpend(true);
            }

            // Runs even when records are empty or null, so the adapter receives whatever the
            // server returned.
            academicCountListAdapter.setInfoList(overallModel.getRecords());
        }
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Stores comeType in the arguments Bundle so it survives fragment re-creation; initConstants
     * reads it back under the same key.
     */
    public static StudentLeaveSchoolInfoOverallFragment getNewInstance(String comeType) {
        Bundle args = new Bundle();
        StudentLeaveSchoolInfoOverallFragment fragment = new StudentLeaveSchoolInfoOverallFragment();
        args.putString("comeType", comeType);
        fragment.setArguments(args);
        return fragment;
    }

}
