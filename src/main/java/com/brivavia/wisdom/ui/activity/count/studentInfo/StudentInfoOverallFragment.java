/*
 * Shows a student statistics dashboard: a three-column grid of count cells on top and a list of
 * academic records below. When the view exists, onViewCreated sets the context, builds both lists
 * with their click handlers, then calls refreshData, which fetches the stats with the stored
 * access token. A successful result is stored and passed to setView, which turns the overall
 * figures into twelve grid cells and hands the records to the lower list. Tapping a cell or a
 * record opens CountBaseFunctionActivity, with extras that choose the list type and up to two
 * search key/value filters.
 */
package com.brivavia.wisdom.ui.activity.count.studentInfo;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.brivavia.wisdom.ui.activity.count.adapter.AcademicCountListAdapter;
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
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Arrays;

import okhttp3.Call;

@Deprecated
public class StudentInfoOverallFragment extends Fragment {
    /**
     * ButterKnife.bind in onCreateView fills both RecyclerView fields; they stay null until then,
     * so initViews must run after binding.
     */
    @BindView(R.id.topRecyclerView)
    RecyclerView topRecyclerView;
    @BindView(R.id.bottomRecyclerView)
    RecyclerView bottomRecyclerView;
    /**
     * Feeds the top grid; setView replaces its whole list on each successful fetch.
     */
    private CountNumberListAdapter mNumberAdapter;
    /**
     * Feeds the bottom list with the records from the result.
     */
    private AcademicCountListAdapter academicCountListAdapter;
    
    /**
     * Set from getActivity in initConstants and used for intents, dialogs and adapters, so it must
     * be set before initViews or refreshData run.
     */
    private Context context;
    /**
     * Holds the last successful result; it stays null until a fetch succeeds, and setView reads
     * only this field.
     */
    private StudentInfoOverallModel overallModel;
    
    /**
     * 当前的页数
     */
    private int page = 1;
    private SharedPreferences preferences;
    
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates without attaching, because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_overall_count,container, false);
        // Binding here fills topRecyclerView and bottomRecyclerView before onViewCreated uses
        // them.
        ButterKnife.bind(this,view);
        return view;
    }
    
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The order matters: initViews and refreshData both use context, which initConstants sets.
        initConstants();
        initViews();
        // Passing false resets page to 1, so every view creation fetches the first page.
        refreshData(false);
    }

    private void initConstants() {
        context = getActivity();
        // getActivity is non-null here because the fragment is attached during onViewCreated.
        preferences = context.getSharedPreferences("info", Context.MODE_PRIVATE);
    }
    
    private void initViews() {
        // Padding is in pixels, which gives the grid a 15px top gap.
        topRecyclerView.setPadding(0, 15, 0, 0);
        // Three columns fit the twelve cells from setView, which fill four rows of three.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
        topRecyclerView.setLayoutManager(gridLayoutManager);
        //竖向的
        topRecyclerView.addItemDecoration(new DividerItemDecoration(context, LinearLayoutManager.VERTICAL, null));
        // Using both orientations draws dividers between the rows and between the columns of the
        // grid.
        topRecyclerView.addItemDecoration(new DividerItemDecoration(context, LinearLayoutManager.HORIZONTAL, null));
        
        mNumberAdapter = new CountNumberListAdapter(context);
        topRecyclerView.setAdapter(mNumberAdapter);
        // Positions follow the order in which setView builds the list. Positions 5, 10 and 11 are
        // blank cells with no case, so tapping them does nothing.
        mNumberAdapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<NumberCountModel>() {
            @Override
            public void onItemClick(View view, NumberCountModel item, int position) {
                KLog.d("当前选中：" + position);
                // Each case opens the same student list screen. DIALOG_CONTENT_TITLE carries the
                // tapped cell's title, and the numbered SEARCH_KEYWORD and SEARCH_VALUE pairs
                // carry the filter passed to that screen.
                switch (position) {
                    case 0:
                        //学生名单/ student_info_list_count
                        context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                .putExtra("title", getString(R.string.student_info_list_count))
                                .putExtra("DIALOG_CONTENT_TITLE", item.getTitle())
                                .putExtra("type", "INTENT_VALUE_STUDENT_LIST_INFO")
                        );
                        break;
                    case 1:
                        //注册总人数
                        context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                .putExtra("title", getString(R.string.student_info_list_count))
                                .putExtra("DIALOG_CONTENT_TITLE", item.getTitle())
                                .putExtra("SEARCH_KEYWORD1", "state")
                                .putExtra("SEARCH_VALUE1", "2")
                                .putExtra("type", "INTENT_VALUE_STUDENT_LIST_INFO"));
                        break;
                    // The third cell, built as model3, filters on backFlag "1".
                    case 2:
                        context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                .putExtra("title", getString(R.string.student_info_list_count))
                                .putExtra("DIALOG_CONTENT_TITLE", item.getTitle())
                                .putExtra("SEARCH_KEYWORD1", "backFlag")
                                .putExtra("SEARCH_VALUE1", "1")
                                .putExtra("type", "INTENT_VALUE_STUDENT_LIST_INFO"));
                        break;
                    case 3:
                        //在校人数
                        context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                .putExtra("title", getString(R.string.student_info_list_count))
                                .putExtra("type", "INTENT_VALUE_STUDENT_LIST_INFO")
                                .putExtra("SEARCH_KEYWORD1", "offCampus")
                                .putExtra("SEARCH_VALUE1", "0")
                                .putExtra("DIALOG_CONTENT_TITLE", item.getTitle()));
                        break;
                    // This cell sends two filter pairs, so the target gets keys numbered 1 and 2:
                    // practiceFlag "1" together with offCampus "0".
                    case 4:
                        //实习在校人数
                        context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                .putExtra("title", getString(R.string.student_info_list_count))
                                .putExtra("type", "INTENT_VALUE_STUDENT_LIST_INFO")
                                .putExtra("SEARCH_KEYWORD1", "practiceFlag")
                                .putExtra("SEARCH_VALUE1", "1")
                                .putExtra("SEARCH_KEYWORD2", "offCampus")
                                .putExtra("SEARCH_VALUE2", "0")
                                .putExtra("DIALOG_CONTENT_TITLE", item.getTitle())
                        );
                        break;
    
                    // Cells 6 to 9 all filter on offCampus "1". Cells 7 to 9 add an
                    // offCampusReason value as a second pair to narrow the result.
                    case 6:
                        //离校人数
                        context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                .putExtra("title", getString(R.string.student_info_list_count))
                                .putExtra("DIALOG_CONTENT_TITLE", item.getTitle())
                                .putExtra("type", "INTENT_VALUE_STUDENT_LIST_INFO")
                                .putExtra("SEARCH_KEYWORD1", "offCampus")
                                .putExtra("SEARCH_VALUE1", "1"));
                        break;
                    case 7:
                        //普通请假离校
                        context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                .putExtra("title", getString(R.string.student_info_list_count))
                                .putExtra("DIALOG_CONTENT_TITLE", item.getTitle())
                                .putExtra("type", "INTENT_VALUE_STUDENT_LIST_INFO")
                                .putExtra("SEARCH_KEYWORD1", "offCampus")
                                .putExtra("SEARCH_VALUE1", "1")
                                .putExtra("SEARCH_KEYWORD2", "offCampusReason")
                                .putExtra("SEARCH_VALUE2", "2"));
                        break;
                        
                    case 8:
                        //实习请假离校
                        context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                .putExtra("title", getString(R.string.student_info_list_count))
                                .putExtra("DIALOG_CONTENT_TITLE", item.getTitle())
                                .putExtra("type", "INTENT_VALUE_STUDENT_LIST_INFO")
                                .putExtra("SEARCH_KEYWORD1", "offCampus")
                                .putExtra("SEARCH_VALUE1", "1")
                                .putExtra("SEARCH_KEYWORD2", "offCampusReason")
                                .putExtra("SEARCH_VALUE2", "1"));
                        break;
                    
                    case 9:
                        //休学离校人数
                        context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                .putExtra("title", getString(R.string.student_info_list_count))
                                .putExtra("DIALOG_CONTENT_TITLE", item.getTitle())
                                .putExtra("type", "INTENT_VALUE_STUDENT_LIST_INFO")
                                .putExtra("SEARCH_KEYWORD1", "offCampus")
                                .putExtra("SEARCH_VALUE1", "1")
                                .putExtra("SEARCH_KEYWORD2", "offCampusReason")
                                .putExtra("SEARCH_VALUE2", "3"));
                        break;
                }
            }
        });
        
        bottomRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The adapter is assigned and attached in one expression, so academicCountListAdapter is
        // set before the listener below uses it.
        bottomRecyclerView.setAdapter(academicCountListAdapter = new AcademicCountListAdapter(context));
        bottomRecyclerView.setPadding(0, 15, 0, 0);
        academicCountListAdapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<AcademicRecordModel>() {
            @Override
            public void onItemClick(View view, AcademicRecordModel item, int position) {
                // The activity starts only when ToolUtils.isFastClickAction returns true for this
                // view. The record's id and name travel as the academic_id and academic_name
                // extras.
                if (ToolUtils.isFastClickAction(view)) {
                    context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                            .putExtra("title", "系部学生信息统计")
                            .putExtra("type", "INTENT_VALUE_ACADEMIC_STUDENT_INFO")
                            .putExtra("academic_id", item.getId())
                            .putExtra("academic_name", item.getName())
                            
                    );
                }
            }
        });
    }

    /**
     * Fetches one page of statistics with a GET request. On success with a non-empty result, it
     * stores the result and redraws both lists. A false loadMore resets page to 1, and a true one
     * keeps the current page.
     */
    private void refreshData(boolean loadMore) {
        String studentSourceReportUrl = ApiService.getGraduateUrl("statistics/student/stats");
        KLog.d(studentSourceReportUrl);
        if (!loadMore) {
            page = 1;
        }
        // Both onError and onResponse dismiss this dialog, so every outcome closes it.
        ToolUtils.showProgressDialog(context, getString(R.string.refresh_loading));
        OkHttpUtils
                .get()
                .addParams("pageNo", String.valueOf(page))
                .addParams("pageSize", "20")
                .addHeader("X-Access-Token", JUtils.getToken(requireContext()))
                .url(studentSourceReportUrl)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Any network failure shows a generic server-error toast and leaves the
                        // lists as they were.
                        ToastUtils.show(R.string.base_server);
                        ToolUtils.cancelProgressDialog();
                    }
                    
                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            // Dismissing first means the dialog closes even when the parsing below
                            // throws.
                            ToolUtils.cancelProgressDialog();
                            KLog.json("-------->", response);
                            // The TypeToken keeps the generic type, so Gson builds a
                            // StudentInfoOverallModel inside the response wrapper.
                            JBaseResponse<StudentInfoOverallModel> baseResponse = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<StudentInfoOverallModel>>() {
                            }.getType());
                            // When success is false or the result is empty, nothing on screen
                            // changes and no message is shown.
                            if (baseResponse.getSuccess()) {
                                if (!EmptyUtil.isNullOrEmpty(baseResponse.getResult())) {
                                    overallModel = baseResponse.getResult();
                                    setView();
                                }
                            }
                        } catch (Exception exception) {
                            // Any exception from parsing or from setView is caught here and only
                            // printed.
                            exception.printStackTrace();
                        }
                    }
                });
    }
    
    /**
     * Builds the twelve grid cells in display order from overallModel.getOverall() and fills the
     * record list. It does nothing while overallModel is empty.
     */
    private void setView() {
        if (!EmptyUtil.isNullOrEmpty(overallModel)) {
            // model1, model4 and model7, the first cells of rows one to three, use
            // R.color.item_blue; every other cell uses black.
            NumberCountModel model1 = new NumberCountModel("在籍总人数", "", overallModel.getOverall().getHaveSchoolStateNum(), R.color.item_blue);
            NumberCountModel model2 = new NumberCountModel("注册总人数", "累计", overallModel.getOverall().getRegisterNum(), R.color.black);
            NumberCountModel model3 = new NumberCountModel("本学期复学数(含)", "", overallModel.getOverall().getBackNum(), R.color.black);
        
            // This constructor adds a ratio value after the count, with the subtitle 占比. Every
            // such cell passes the two leading booleans as false and true.
            NumberCountModel model4 = new NumberCountModel(false, true , "实际在校总人数", "占比", overallModel.getOverall().getTotalOnCampus(), overallModel.getOverall().getTotalOnCampusRatio(), R.color.item_blue);
            NumberCountModel model5 = new NumberCountModel(false, true , "实习在校住宿数（含）", "占比",overallModel.getOverall().getInternshipOnCampus(),  overallModel.getOverall().getInternshipOnCampusRatio(), R.color.black);
            // Blank cells fill positions 5, 10 and 11 so that each grid row has three cells.
            NumberCountModel model6 = new NumberCountModel("", "", "", "", R.color.black);
            
            NumberCountModel model7 = new NumberCountModel(false, true ,  "离校总人数", "占比", overallModel.getOverall().getTotalOffCampus(),  overallModel.getOverall().getTotalOffCampusRatio(), R.color.item_blue);
            NumberCountModel model8 = new NumberCountModel(false, true , "普通请假离校数", "占比",overallModel.getOverall().getTotalLeaveOffCampus(),  overallModel.getOverall().getTotalLeaveOffCampusRatio(), R.color.black);
            NumberCountModel model9 = new NumberCountModel(false, true , "实习请假离校数", "占比",overallModel.getOverall().getInternshipOffCampus(),  overallModel.getOverall().getInternshipOffCampusRatio(), R.color.black);
    
            NumberCountModel model10 = new NumberCountModel(false, true , "休学离校数", "占比",overallModel.getOverall().getSuspensionOffCampus(),  overallModel.getOverall().getSuspensionOffCampusRatio(), R.color.black);
            NumberCountModel model11 = new NumberCountModel("", "", "", "", R.color.black);
            NumberCountModel model12 = new NumberCountModel("", "", "", "", R.color.black);
            
            // This order sets the positions that the click switch handles: index 0 is model1, up
            // to index 11 for model12.
            mNumberAdapter.setInfoList(
                    Arrays.asList(model1, model2, model3,
                            model4, model5, model6,
                            model7, model8, model9,
                            model10,model11,model12
                    ));
            // Marks the first record as expanded, so the list opens with it shown open. This step
            // is skipped when there are no records.
            if (!EmptyUtil.isNullOrEmpty(overallModel.getRecords())) {
                overallModel.getRecords().get(0).setExpend(true);
            }
            academicCountListAdapter.setInfoList(overallModel.getRecords());
        }
    }
    
    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Returns a fragment with an empty argument bundle; no code in this class reads its arguments.
     */
    public static StudentInfoOverallFragment getNewInstance() {
        Bundle bundle = new Bundle();
        StudentInfoOverallFragment fragment = new StudentInfoOverallFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
}
