/*
 * Shows overall student-status statistics as a three-column grid of headline counts above a list
 * of per-academic records. onViewCreated reads the optional grade filter from the arguments, sets
 * up both lists with their click handlers, and then requests the stats endpoint. A successful
 * reply is kept in overallModel, and setView turns it into nine grid tiles and the record list.
 * Tapping one of the first six tiles, or a record, opens CountBaseFunctionActivity with extras
 * that choose the list and its filter.
 */
package com.brivavia.wisdom.ui.activity.count.studentInfo.newInfo.status;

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
import com.brivavia.wisdom.ui.activity.count.adapter.AcademicGlobalCountListAdapter;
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
import java.util.List;

import okhttp3.Call;

/**
 * @description 学籍总体统计情况
 */
public class StudentGlobalInfoOverallFragment extends Fragment {
    /**
     * Filled by ButterKnife.bind in onCreateView; both are used from initViews onward.
     */
    @BindView(R.id.topRecyclerView)
    RecyclerView topRecyclerView;
    @BindView(R.id.bottomRecyclerView)
    RecyclerView bottomRecyclerView;

    private SharedPreferences preferences;
    private Context context;
    /**
     * Grade filter read from the "comeType" argument; it is null when the fragment has no
     * arguments, and then the request carries no grade parameter.
     */
    private String grade;
    /**
     * Result of the last request whose reply was successful and non-empty; setView reads it, and
     * failed requests leave it unchanged.
     */
    private StudentInfoOverallModel overallModel;

    private CountNumberListAdapter mNumberAdapter;
    private AcademicGlobalCountListAdapter academicCountListAdapter;
    /**
     * Page sent as pageNo; refreshData resets it to 1 whenever it is not loading more.
     */
    private int page = 1;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_overall_count, container, false);
        // Must run before onViewCreated touches topRecyclerView and bottomRecyclerView, which stay
        // null until bound.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The order matters: initViews needs context for its layout managers and adapters, and the
        // request's callback writes into the adapters that initViews creates.
        initConstants();
        initViews();
        refreshData(false);
    }

    private void initConstants() {
        // Later steps use this activity reference, including the SharedPreferences lookup below
        // and every startActivity call.
        context = getActivity();
        preferences = context.getSharedPreferences("info", Context.MODE_PRIVATE);

        if (getArguments() != null) {
            grade = getArguments().getString("comeType");
        }
    }

    private void initViews()
    {
        topRecyclerView.setPadding(0,15,0,0);

        // Three columns, so the nine tiles built in setView fill exactly three rows.
        topRecyclerView.setLayoutManager(new GridLayoutManager(context,3));
        topRecyclerView.addItemDecoration(new DividerItemDecoration(context, 1, null));
        topRecyclerView.addItemDecoration(new DividerItemDecoration(context, 0, null));
        topRecyclerView.setAdapter(mNumberAdapter = new CountNumberListAdapter(context));
        // Positions follow the tile order in setView: 0 total enrolled, 1 registered, 2
        // re-enrolment registered, 3 deferred registration, 4 not registered, 5 suspended.
        // Positions 6 to 8, the joint-training tile and the two blank fillers, fall to default and
        // open nothing.
        mNumberAdapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<NumberCountModel>() {
            @Override
            public void onItemClick(View itemView, NumberCountModel item, int position) {
                KLog.d("当前选中："+position);
                switch (position)
                {
                    // No SEARCH_KEYWORD1 pair is sent, so the list opens without a field filter.
                    case 0://点击在籍总人数
                        context.startActivity(new Intent(context,CountBaseFunctionActivity.class)
                                .putExtra("title",StudentGlobalInfoOverallFragment.this.getString(R.string.student_info_list_count))
                                .putExtra("DIALOG_CONTENT_TITLE",item.getTitle())
                                .putExtra("comeType","StudentStatus")
                                .putExtra("type", "INTENT_VALUE_STATISTICS_OVERALL_LIST"));
                        break;
                    // SEARCH_KEYWORD1 names a field and SEARCH_VALUE1 the value it must match;
                    // cases 2 to 5 differ from this one only in that pair.
                    case 1://点击注册人数
                        context.startActivity(new Intent(context,CountBaseFunctionActivity.class)
                                .putExtra("title",StudentGlobalInfoOverallFragment.this.getString(R.string.student_info_list_count))
                                .putExtra("SEARCH_KEYWORD1","state").putExtra("SEARCH_VALUE1","2")
                                .putExtra("DIALOG_CONTENT_TITLE",item.getTitle())
                                .putExtra("comeType","StudentStatus")
                                .putExtra("type", "INTENT_VALUE_STATISTICS_OVERALL_LIST"));
                        break;
                    case 2://点击复学注册
                        context.startActivity(new Intent(context,CountBaseFunctionActivity.class)
                                .putExtra("title",StudentGlobalInfoOverallFragment.this.getString(R.string.student_info_list_count))
                                .putExtra("DIALOG_CONTENT_TITLE",item.getTitle())
                                .putExtra("SEARCH_KEYWORD1","backFlag").putExtra("SEARCH_VALUE1","1")
                                .putExtra("comeType","StudentStatus")
                                .putExtra("type", "INTENT_VALUE_STATISTICS_OVERALL_LIST"));
                        break;
                    case 3://点击暂缓注册
                        context.startActivity(new Intent(context,CountBaseFunctionActivity.class)
                                .putExtra("title",StudentGlobalInfoOverallFragment.this.getString(R.string.student_info_list_count))
                                .putExtra("DIALOG_CONTENT_TITLE",item.getTitle())
                                .putExtra("comeType","StudentStatus")
                                .putExtra("type", "INTENT_VALUE_STATISTICS_OVERALL_LIST")
                                .putExtra("SEARCH_KEYWORD1","delayRegisterFlag").putExtra("SEARCH_VALUE1","1"));
                        break;
                    case 4://点击未注册
                        context.startActivity(new Intent(context,CountBaseFunctionActivity.class)
                                .putExtra("title",StudentGlobalInfoOverallFragment.this.getString(R.string.student_info_list_count))
                                .putExtra("DIALOG_CONTENT_TITLE",item.getTitle())
                                .putExtra("comeType","StudentStatus")
                                .putExtra("type", "INTENT_VALUE_STATISTICS_OVERALL_LIST")
                                .putExtra("SEARCH_KEYWORD1","notRegisterFlag").putExtra("SEARCH_VALUE1","1"));
                        break;
                    case 5://点击休学
                        context.startActivity(new Intent(context,CountBaseFunctionActivity.class)
                                .putExtra("title",StudentGlobalInfoOverallFragment.this.getString(R.string.student_info_list_count))
                                .putExtra("DIALOG_CONTENT_TITLE",item.getTitle())
                                .putExtra("comeType","StudentStatus")
                                .putExtra("type", "INTENT_VALUE_STATISTICS_OVERALL_LIST")
                                .putExtra("SEARCH_KEYWORD1","state").putExtra("SEARCH_VALUE1","3"));
                        break;
                    default:

                        break;
                }
            }
        });

        bottomRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        bottomRecyclerView.setAdapter(academicCountListAdapter = new AcademicGlobalCountListAdapter(context));
        // Same 15 pixel top padding as the grid.
        bottomRecyclerView.setPadding(0,15,0,0);
        academicCountListAdapter.setShowSpiltView(true);
        academicCountListAdapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<AcademicRecordModel>() {
            @Override
            public void onItemClick(View itemView, AcademicRecordModel item, int position) {
                // The per-academic detail screen opens only when ToolUtils.isFastClickAction
                // returns true for the tapped view, and it receives the record's id and name.
                if(ToolUtils.isFastClickAction(itemView))
                {
                    context.startActivity(new Intent(context,CountBaseFunctionActivity.class)
                            .putExtra("title",StudentGlobalInfoOverallFragment.this.getString(R.string.student_status_overall_count))
                            .putExtra("type","INTENT_VALUE_STATISTICS_STATUS_ACADEMIC_OVERALL")
                            .putExtra("academic_id",item.getId()).putExtra("academic_name",item.getName()));
                }
            }
        });
    }

    /**
     * 刷新数据
     */
    private void refreshData(boolean loadMore)
    {

        // Each call builds a fresh GET; with loadMore false, as passed from onViewCreated, the
        // first page is requested.
        String url= ApiService.getGraduateUrl("statistics/student/stats");
        KLog.d(url);

        if (!loadMore) {
            page = 1;
        }

        // requireContext throws if the fragment is no longer attached when this runs.
        GetBuilder builder = OkHttpUtils.get()
                .addParams("pageNo", String.valueOf(page))
                .addParams("pageSize", "20")
                .addHeader("X-Access-Token", JUtils.getToken(requireContext()))
                .url(url);

        // A null or empty grade omits the parameter entirely rather than sending a blank value.
        if(!EmptyUtil.isNullOrEmpty(grade))
            builder.addParams("grade",grade);

        // The request runs asynchronously; the callbacks below fire later and update the views
        // only through setView.
        builder.build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On a network or HTTP failure only a toast is shown, and any data already
                        // on screen stays.
                        ToastUtils.show(R.string.base_server);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {

                            KLog.json("-------->" , response);

                            // The TypeToken keeps the generic argument, so the result is parsed as
                            // StudentInfoOverallModel rather than a generic map.
                            JBaseResponse jBaseResponse = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<StudentInfoOverallModel>>(){}.getType());
                            // A reply with success false is dropped silently, without a toast.
                            if (jBaseResponse.getSuccess())
                            {
                                StudentInfoOverallModel getBean = (StudentInfoOverallModel) jBaseResponse.getResult();
                                // A null or empty result leaves overallModel and the views as they
                                // were.
                                if (!EmptyUtil.isNullOrEmpty(getBean)) {
                                    //获取成功
                                    overallModel = (StudentInfoOverallModel) jBaseResponse.getResult();
                                    setView();
                                }
                            }

                        } catch (Exception e) {
                            // Parse or cast failures are printed and reported with a toast, and
                            // the views are not touched.
                            e.printStackTrace();
                            ToastUtils.show(R.string.base_server);
                        }
                    }
                });
    }

    private void setView()
    {
        // Guards against a call made before any successful response has been stored.
        if(!EmptyUtil.isNullOrEmpty(overallModel))
        {
            /**在籍总人数[]
             * 已注册人数[] 复学注册人数[],
             * 暂缓注册人数[] 未注册人数【】
             * 休学人数 []  联合培养学生人数 []
             * [] [] []*/

            NumberCountModel all=new NumberCountModel(false,false,"在籍总人数","", overallModel.getOverall().getHaveSchoolStateNum(),overallModel.getOverall().getHaveSchoolStateNum(),R.color.item_blue,"");

            NumberCountModel number1=new NumberCountModel(false,false,"已注册人数","", overallModel.getOverall().getRegisterNum(),overallModel.getOverall().getRegisterNum(),R.color.black,"");
            NumberCountModel number2=new NumberCountModel(false,false,"复学注册人数","", overallModel.getOverall().getBackNum(),overallModel.getOverall().getBackNum(),R.color.black,"");

            NumberCountModel number3=new NumberCountModel(false,false,"暂缓注册人数","", overallModel.getOverall().getDelayRegisterNum(),overallModel.getOverall().getDelayRegisterNum(),R.color.black,"");
            NumberCountModel number4=new NumberCountModel(false,false,"未注册人数","", overallModel.getOverall().getNotRegisterNum(),overallModel.getOverall().getNotRegisterNum(),R.color.black,"");

            NumberCountModel number5=new NumberCountModel(false,true,"休学人数","", overallModel.getOverall().getSuspensionNum(),overallModel.getOverall().getSuspensionNum(),R.color.black,"");
            // Only this count has a fallback: when the joint-training number is null or empty, the
            // first count argument becomes "0" while the second still receives the raw value.
            NumberCountModel number6=new NumberCountModel(false,true,"联合培养学生人数","",
                    EmptyUtil.isNullOrEmpty(overallModel.getOverall().getDualCultureNum())?"0":overallModel.getOverall().getDualCultureNum(),
                    overallModel.getOverall().getDualCultureNum(),R.color.black,"");
            // Blank tile used as padding.
            NumberCountModel number7=new NumberCountModel("","","","",R.color.black);

            // number7 appears twice so the list has nine entries, completing the third row;
            // Arrays.asList returns a fixed-size list backed by this array.
            List<NumberCountModel> numberCountModelList=Arrays.asList(all,number1,number2,number3,number4,number5,number6,number7,number7);

            mNumberAdapter.setInfoList(numberCountModelList);

            //展开第一项
            if (!EmptyUtil.isNullOrEmpty(overallModel.getRecords()))
                overallModel.getRecords().get(0).setExpend(true);

            academicCountListAdapter.setInfoList(overallModel.getRecords());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Factory for this fragment: the value given is stored as "comeType", which initConstants
     * later reads into grade and refreshData sends as the grade parameter.
     */
    public static StudentGlobalInfoOverallFragment getNewInstance(String from) {
        StudentGlobalInfoOverallFragment fragment = new StudentGlobalInfoOverallFragment();
        Bundle argument = new Bundle();
        argument.putString("comeType",from);
        fragment.setArguments(argument);
        return fragment;
    }
}
