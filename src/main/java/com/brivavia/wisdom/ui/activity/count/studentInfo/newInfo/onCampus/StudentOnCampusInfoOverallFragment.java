/*
 * Shows on-campus student statistics in two lists: a three-column grid of headline counts on top
 * and a list of records below. After onCreateView inflates and binds the layout, onViewCreated
 * reads the grade argument, sets up both adapters, then requests the stats endpoint. A successful
 * reply is stored in overallModel, and setView pushes it into both adapters. Tapping one of the
 * first four grid cells opens CountBaseFunctionActivity with a filter key and value that match
 * that count.
 */
package com.brivavia.wisdom.ui.activity.count.studentInfo.newInfo.onCampus;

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
import com.brivavia.wisdom.ui.activity.count.adapter.AcademicOnCampusCountListAdapter;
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
public class StudentOnCampusInfoOverallFragment extends Fragment {
    /**
     * Set by ButterKnife.bind in onCreateView through the generated binding class; holds the grid
     * of count cells.
     */
    @BindView(R.id.topRecyclerView)
    RecyclerView topRecyclerView;
    @BindView(R.id.bottomRecyclerView)
    RecyclerView bottomRecyclerView;

    private Context context;
    private SharedPreferences preferences;
    private CountNumberListAdapter mNumberAdapter;

    /**
     * Last successful result from refreshData; setView reads it and does nothing while it is null
     * or empty.
     */
    private StudentInfoOverallModel overallModel;
    /**
     * Sent as pageNo; a refresh that is not a load-more resets it to 1.
     */
    private int page = 1;
    /**
     * Grade filter copied from the "comeType" argument; it is sent as the grade query parameter
     * only when it is not null or empty.
     */
    private String grade;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // Passing false leaves attaching the view to the fragment manager, which adds the returned
        // view itself.
        View view = inflater.inflate(R.layout.fragment_overall_count, container, false);
        // Binding here sets topRecyclerView and bottomRecyclerView before onViewCreated uses them.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The order matters: initConstants sets context, which initViews needs for layout managers
        // and adapters, and both adapters must exist before refreshData's response reaches
        // setView.
        initConstants();
        initViews();
        refreshData(false);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Stores comeType in the arguments bundle so the value survives re-creation of the fragment;
     * initConstants reads it back into grade.
     */
    public static StudentOnCampusInfoOverallFragment getNewInstance(String comeType) {
        Bundle bundle = new Bundle();
        StudentOnCampusInfoOverallFragment fragment = new StudentOnCampusInfoOverallFragment();
        bundle.putString("comeType", comeType);
        fragment.setArguments(bundle);
        return fragment;
    }


    private void initConstants() {
        // context is the host activity and is later used for preferences, adapters and starting
        // activities, so this runs only while the fragment is attached.
        context = getActivity();
        preferences = context.getSharedPreferences("info", Context.MODE_PRIVATE);

        if (getArguments() != null) {
            grade = getArguments().getString("comeType");
        }
    }

    private AcademicOnCampusCountListAdapter academicCountListAdapter;

    private void initViews() {
        topRecyclerView.setPadding(0, 15, 0, 0);
        // Three columns, so the six cells built in setView fill two full rows.
        topRecyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        topRecyclerView.addItemDecoration(new DividerItemDecoration(context, RecyclerView.VERTICAL, null));
        topRecyclerView.addItemDecoration(new DividerItemDecoration(context, RecyclerView.HORIZONTAL, null));
        topRecyclerView.setAdapter(mNumberAdapter = new CountNumberListAdapter(context));

        // Positions 0 to 3 match cells m1 to m4 in setView. Each opens the list screen with
        // comeType "OnCampus" and one SEARCH_KEYWORD1/SEARCH_VALUE1 filter; for example, tapping
        // position 1 filters on onCampusDormFlag = 1.
        mNumberAdapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<NumberCountModel>() {
            @Override
            public void onItemClick(View v, NumberCountModel item, int position) {
                KLog.d("当前选中：" + position);
                switch (position) {
                    case 0:
                        // The total cell filters on offCampus = 0 instead of a flag set to 1.
                        context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                .putExtra("title", getString(R.string.student_info_list_count))
                                .putExtra("DIALOG_CONTENT_TITLE", item.getTitle())
                                .putExtra("comeType", "OnCampus")
                                .putExtra("SEARCH_KEYWORD1", "offCampus")
                                .putExtra("SEARCH_VALUE1", "0")
                                .putExtra("type", "INTENT_VALUE_STATISTICS_OVERALL_LIST"));
                        break;
                    case 1:
                        context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                .putExtra("title", getString(R.string.student_info_list_count))
                                .putExtra("SEARCH_KEYWORD1", "onCampusDormFlag").putExtra("SEARCH_VALUE1", "1")
                                .putExtra("DIALOG_CONTENT_TITLE", item.getTitle())
                                .putExtra("comeType", "OnCampus")
                                .putExtra("type", "INTENT_VALUE_STATISTICS_OVERALL_LIST"));
                        break;
                    case 2:
                        context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                .putExtra("title", getString(R.string.student_info_list_count))
                                .putExtra("DIALOG_CONTENT_TITLE", item.getTitle())
                                .putExtra("SEARCH_KEYWORD1", "onCampusAttendFlag").putExtra("SEARCH_VALUE1", "1")
                                .putExtra("comeType", "OnCampus")
                                .putExtra("type", "INTENT_VALUE_STATISTICS_OVERALL_LIST"));
                        break;
                    case 3:
                        context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                .putExtra("title", getString(R.string.student_info_list_count))
                                .putExtra("DIALOG_CONTENT_TITLE", item.getTitle())
                                .putExtra("comeType", "OnCampus")
                                .putExtra("type", "INTENT_VALUE_STATISTICS_OVERALL_LIST")
                                .putExtra("SEARCH_KEYWORD1", "onCampusPracticeFlag").putExtra("SEARCH_VALUE1", "1"));
                        break;
                    // Positions 4 and 5 are the blank padding cells, so taps there do nothing.
                    default:
                        break;
                }
            }
        });

        bottomRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        bottomRecyclerView.setAdapter(academicCountListAdapter = new AcademicOnCampusCountListAdapter(context));
        bottomRecyclerView.setPadding(0, 15, 0, 0);
        academicCountListAdapter.setShowSpiltView(true);
        academicCountListAdapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<AcademicRecordModel>() {
            @Override
            public void onItemClick(View v, AcademicRecordModel item, int position) {
                ToolUtils.isFastClickAction(v);
            }
        });
    }

    private void refreshData(boolean loadMore) {
        String url = ApiService.getGraduateUrl("statistics/student/stats");
        KLog.d(url);
        // A fresh load always asks for page 1; with loadMore true the current page value is sent
        // unchanged.
        if (!loadMore) {
            page = 1;
        }
        // Asks for up to 20 records per page and authenticates with the stored token in the
        // X-Access-Token header.
        GetBuilder builder = OkHttpUtils.get().addParams("pageNo", String.valueOf(page))
                .addParams("pageSize", "20")
                .addHeader("X-Access-Token", JUtils.getToken(requireContext()))
                .url(url);
        if (!EmptyUtil.isNullOrEmpty(grade)) {
            builder.addParams("grade", grade);
        }
        builder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A network failure only shows a toast, and both lists keep what they showed
                // before.
                ToastUtils.show(R.string.base_server);
            }

            @Override
            public void onResponse(String response, int id) {
                // A parse failure is caught, logged and reported with a toast, so a bad body never
                // reaches setView.
                try {
                    KLog.json("-------->", response);
                    JBaseResponse<StudentInfoOverallModel> model = GsonUtils.fromJson(response,
                            new TypeToken<JBaseResponse<StudentInfoOverallModel>>() {
                            }.getType());

                    // An unsuccessful or empty result leaves overallModel and both lists
                    // untouched, with no message to the user.
                    if (model.getSuccess()) {
                        if (!EmptyUtil.isNullOrEmpty(model.getResult())) {
                            overallModel = model.getResult();
                            setView();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.show(R.string.base_server);
                }
            }
        });
    }

    private void setView() {
        if (!EmptyUtil.isNullOrEmpty(overallModel)) {
            // The total cell is drawn in blue, and the three other counts below use black.
            NumberCountModel m1 = new NumberCountModel(false, false, "在校学生总人数", "",
                    overallModel.getOverall().getTotalOnCampus(), overallModel.getOverall().getTotalOnCampus(),
                    R.color.item_blue, "");
            NumberCountModel m2;
            NumberCountModel m3;
            NumberCountModel m4;
            // m5 is a blank cell that is added twice, so the grid holds six items: two full rows
            // of three.
            NumberCountModel m5 = new NumberCountModel("", "", "", "", R.color.black);


            m2 = new NumberCountModel(false, false, "在校住宿人数", "",
                    overallModel.getOverall().getOnCampusDormNum(), overallModel.getOverall().getOnCampusDormNum(),
                    R.color.black, "");
            m3 = new NumberCountModel(false, false, "走读生人数", "",
                    overallModel.getOverall().getOnCampusAttendNum(), overallModel.getOverall().getOnCampusAttendNum(),
                    R.color.black, "");
            m4 = new NumberCountModel(false, false, "实习住宿人数", "",
                    overallModel.getOverall().getOnCampusPracticeNum(), overallModel.getOverall().getOnCampusPracticeNum(),
                    R.color.black, "");


            mNumberAdapter.setInfoList(Arrays.asList(m1, m2, m3, m4, m5, m5));

            // Only the first record is marked expanded, so the bottom list opens with it shown.
            // The emptiness check keeps get(0) from running on an empty list.
            if (!EmptyUtil.isNullOrEmpty(overallModel.getRecords())) {
                overallModel.getRecords().get(0).setExpend(true);
            }
            // The records list is passed to the adapter as-is, including when it is empty.
            academicCountListAdapter.setInfoList(overallModel.getRecords());
        }
    }
}
