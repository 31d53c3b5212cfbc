/*
 * Shows a leader's function menu as a grouped list in a RecyclerView. onViewCreated first reads
 * the context, preferences and arguments, then initViews builds groups of AppInfo entries and
 * hands them to a new GraduateBaseFunctionListAdapter. On each onResume, getUnreadData requests
 * the to-do counts from the graduate API, writes two of them into the counter fields and calls
 * initViews again to rebuild the list. The counter fields are the state shared between the
 * response callback and initViews; they start at zero until a response has been parsed.
 */
package com.brivavia.wisdom.ui.activity.student.graduate.admin;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.JBaseResponse;
import com.brivavia.wisdom.bean.info.AppInfo;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.activity.student.graduate.adapter.GraduateBaseFunctionListAdapter;
import com.brivavia.wisdom.ui.activity.student.graduate.model.FunctionModel;
import com.brivavia.wisdom.ui.activity.student.graduate.model.TodoNumModel;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.utils.ToolUtils;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class LeaderFunctionFragment extends Fragment {
    /**
     * Assigned from getActivity in initConstants, so it is null until onViewCreated has run.
     */
    private Context context;
    private SharedPreferences preferences;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private GraduateBaseFunctionListAdapter mAdapter;

    /**
     * Read from the argument key "sfz"; getNewInstance puts no key in the bundle, so for fragments
     * made there this is null.
     */
    private String mPersonIdCard;


    private int todoMsg1;//代办数
    private int todoMsg2;//待审批
    private int todoMsg3;//已办数
    private int todoMsg4;// 经我审批

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_grid_function_recycler_view, container, false);
        ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initConstants();
        initViews();
    }

    /**
     * Requires arguments to be set; getNewInstance always sets a bundle, but a fragment created
     * with the bare constructor would fail here with a NullPointerException.
     */
    private void initConstants() {
        context = getActivity();
        preferences = context.getSharedPreferences("info", Context.MODE_PRIVATE);
        mPersonIdCard = getArguments().getString("sfz");
    }

    /**
     * Creates a new list and a new adapter on every call and replaces the RecyclerView's adapter,
     * so a repeat call after a response resets the list entirely rather than updating it.
     */
    private void initViews() {
        List<FunctionModel<AppInfo>> appInfoList = new ArrayList<>();

        FunctionModel<AppInfo> model1 = new FunctionModel<>();
        model1.setMTitle("任务中心");
        List<AppInfo> list1 = new ArrayList<>();
        // The last argument is the count for that entry; as an int it is copied when initViews
        // runs, so later changes to the fields reach the entries only through another initViews
        // call.
        list1.add(new AppInfo("5000", getString(R.string.todo_item), R.mipmap.ic_todo_item, "origin", todoMsg1));
        list1.add(new AppInfo("5001", getString(R.string.ready_approve), R.mipmap.ic_ready_approve, "origin", todoMsg2));
        list1.add(new AppInfo("5002", getString(R.string.done_item), R.mipmap.ic_done_item, "origin", todoMsg3));
        list1.add(new AppInfo("5003", getString(R.string.approved_item), R.mipmap.ic_approved, "origin", todoMsg4));
        model1.setFunctionItemList(list1);

        FunctionModel<AppInfo> model2 = new FunctionModel<>();
        model2.setMTitle("离校管理");
        List<AppInfo> list2 = new ArrayList<>();
        list2.add(new AppInfo("5005", getString(R.string.flow_guide), R.mipmap.ic_guide, "origin"));
        list2.add(new AppInfo("5604", "统计分析", R.mipmap.ic_student_stats, "origin"));
        list2.add(new AppInfo("5606", getString(R.string.graduate_handover_apply_list), R.mipmap.ic_leave_school_apply, "origin"));
        model2.setFunctionItemList(list2);

        // Only model2 is added to the list handed to the adapter, so the adapter receives a single
        // group.
        appInfoList.add(model2);


        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // dp2px converts 10 dp into pixels for the screen's density, for example 30 px at a
        // density of 3.0, so the top gap looks the same on every screen.
        recyclerView.setPadding(0, ConvertUtils.dp2px(10), 0, 0);
        mAdapter = new GraduateBaseFunctionListAdapter(context);

        recyclerView.setAdapter(mAdapter);
        mAdapter.setInfoList(appInfoList);
    }

    /**
     * GET
     */
    private void getUnreadData() {
        String moduleUrl = "api/handover/todo-num-manage";
        String url = ApiService.getGraduateUrl(moduleUrl);
        KLog.d(url);
        // The token is sent in the X-Access-Token header; requireContext throws
        // IllegalStateException if the fragment is not attached when the request is built.
        OkHttpUtils.get()
                .url(url)
                .addHeader("X-Access-Token", JUtils.getToken(requireContext()))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // A parse failure or a null result lands in the catch block, leaving the
                        // counters and the list unchanged; a failed request in onError likewise
                        // changes nothing.
                        try {
                            KLog.json("-------->", response);
                            JBaseResponse<TodoNumModel> jBaseResponse = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<TodoNumModel>>() {
                            }.getType());
                            todoMsg1 = ToolUtils.getIntParse(jBaseResponse.getResult().getTodoNum());
                            todoMsg2 = ToolUtils.getIntParse(jBaseResponse.getResult().getToAuditNum());
                            // Rebuilds the whole list because existing entries hold the counts
                            // from when they were created.
                            initViews();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        getUnreadData();
    }

    /**
     * Always sets an arguments bundle, so getArguments in initConstants is non-null, but the
     * bundle carries no keys.
     */
    public static LeaderFunctionFragment getNewInstance() {
        Bundle bundle = new Bundle();
        LeaderFunctionFragment fragment = new LeaderFunctionFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
}
