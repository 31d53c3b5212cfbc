package com.brivavia.wisdom.ui.activity.student.graduate.admin;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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

public class AdminFunctionFragment extends Fragment {

    /**
     * Assigned by ButterKnife.bind in onCreateView and stays null before that.
     */
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private GraduateBaseFunctionListAdapter mAdapter;


    private Context context;
    private SharedPreferences preferences;

    /**
     * Read from the "sfz" argument in initConstants; Bundle.getString returns null if the key is
     * absent.
     */
    private String mPersonIdCard;

    private int roleValue;

    /**
     * Passed as the last AppInfo argument of the four task-centre entries; they stay at their last
     * value between rebuilds.
     */
    private int todoMsg1;
    private int todoMsg2;
    private int todoMsg3;
    private int todoMsg4;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_grid_function_recycler_view, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initConstants();
        initViews();
    }

    /**
     * Must run after the fragment is attached: getActivity supplies the context, and getArguments
     * must not be null, which getNewInstance ensures by always setting a Bundle.
     */
    private void initConstants() {
        context = getActivity();
        preferences = context.getSharedPreferences("info", Context.MODE_PRIVATE);
        Bundle arguments = getArguments();
        mPersonIdCard = arguments.getString("sfz");
        roleValue = JUtils.getDepartRoleType(context);
    }

    /**
     * Builds a new list and a new adapter on every call, so it can run again after each count
     * response; the adapter is attached to recyclerView before setInfoList receives the data.
     */
    private void initViews() {
        List<FunctionModel<AppInfo>> infoList = new ArrayList<>();
        FunctionModel<AppInfo> transactionModel = new FunctionModel<>();
        transactionModel.setMTitle("任务中心");
        List<AppInfo> transactionList = new ArrayList<>();
        // The counts are read when this runs, so the first build in onViewCreated shows the field
        // defaults of zero until getUnreadData rebuilds.
        transactionList.add(new AppInfo("5000", getString(R.string.todo_item), R.mipmap.ic_todo_item, "origin", todoMsg1));
        transactionList.add(new AppInfo("5001", getString(R.string.ready_approve), R.mipmap.ic_ready_approve, "origin", todoMsg2));
        transactionList.add(new AppInfo("5002", getString(R.string.done_item), R.mipmap.ic_done_item, "origin", todoMsg3));
        transactionList.add(new AppInfo("5003", getString(R.string.approved_item), R.mipmap.ic_approved, "origin", todoMsg4));
        transactionModel.setFunctionItemList(transactionList);

        FunctionModel<AppInfo> basicSettingModel = new FunctionModel<>();
        basicSettingModel.setMTitle(getString(R.string.graduate_handover_manage));
        List<AppInfo> basicSettingList = new ArrayList<>();
        basicSettingList.add(new AppInfo("5004", "异常名单", R.mipmap.ic_error_list, "origin"));
        basicSettingList.add(new AppInfo("5005", getString(R.string.flow_guide), R.mipmap.ic_guide, "origin"));
        basicSettingList.add(new AppInfo("5606", getString(R.string.graduate_handover_apply_list), R.mipmap.ic_leave_school_apply, "origin"));
        basicSettingModel.setFunctionItemList(basicSettingList);

        infoList.add(transactionModel);
        infoList.add(basicSettingModel);


        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // A 10 dp top padding converted to pixels; at a density of 3 that is 30 px.
        recyclerView.setPadding(0, ConvertUtils.dp2px(10), 0, 0);
        mAdapter = new GraduateBaseFunctionListAdapter(context);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setInfoList(infoList);

    }




    private void getUnreadData() {
        String GET_UNREADNUM = ApiService.getGraduateUrl("api/handover/todo-num-manage");
        KLog.d(GET_UNREADNUM);
        OkHttpUtils.get()
                .url(GET_UNREADNUM)
                .addHeader("X-Access-Token", JUtils.getToken(requireContext()))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            KLog.json("-------->", response);
                            // Any exception from parsing, or from a missing result, is caught
                            // below and printed; in that case neither count changes and initViews
                            // is skipped.
                            JBaseResponse<TodoNumModel> baseResponse = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<TodoNumModel>>() {
                            }.getType());

                            todoMsg1 = ToolUtils.getIntParse(baseResponse.getResult().getTodoNum());
                            todoMsg2 = ToolUtils.getIntParse(baseResponse.getResult().getToAuditNum());

                            initViews();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    /**
     * Counts are refreshed on every resume, so returning to this screen from an item re-queries
     * the server.
     */
    @Override
    public void onResume() {
        super.onResume();
        getUnreadData();
    }

    /**
     * Fragments need a public no-argument constructor so the framework can recreate them.
     */
    public AdminFunctionFragment() {
    }

    /**
     * Always sets an empty Bundle, so getArguments in initConstants is non-null and
     * getString("sfz") returns null.
     */
    public static AdminFunctionFragment getNewInstance() {
        Bundle args = new Bundle();
        AdminFunctionFragment fragment = new AdminFunctionFragment();
        fragment.setArguments(args);
        return fragment;
    }

}
