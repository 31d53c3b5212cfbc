package com.brivavia.wisdom.ui.activity.student.register.newRegister.student;

import android.content.Context;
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
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.utils.ToolUtils;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class StudentFunctionFragment extends Fragment {

    /**
     * Set to the hosting activity in initConstants and used by the layout manager and adapter.
     */
    private Context context;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Replaced by a new adapter each time initViews runs.
     */
    private GraduateBaseFunctionListAdapter mAdapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View mView = inflater.inflate(R.layout.fragment_grid_function_recycler_view, container, false);
        ButterKnife.bind(this, mView);
        return mView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // initConstants must run first because initViews needs context for the layout manager and
        // adapter.
        initConstants();
        initViews();


    }

    private void initConstants() {
        context = getActivity();
    }

    private void initViews() {

        List<FunctionModel<AppInfo>> functionModels = new ArrayList<>();
        FunctionModel<AppInfo> mFunctionModel1 = new FunctionModel<>();
        mFunctionModel1.setMTitle("任务中心");
        List<AppInfo> mAppInfoList = new ArrayList<>();
        // Only this entry receives the pending count; the other entries use the constructor
        // without it. The id strings are passed to AppInfo as given.
        mAppInfoList.add(new AppInfo("5800", "待办事项", R.mipmap.ic_todo_item, "origin", todoMsg));
        mAppInfoList.add(new AppInfo("5801", "已办事项", R.mipmap.ic_done_item, "origin"));
        mFunctionModel1.setFunctionItemList(mAppInfoList);
        FunctionModel<AppInfo> mFunctionModel2 = new FunctionModel<>();
        mFunctionModel2.setMTitle("注册管理");
        List<AppInfo> mAppInfoList1 = new ArrayList<>();
        mAppInfoList1.add(new AppInfo("5802", "我的注册", R.mipmap.ic_mine_register, "origin"));
        mFunctionModel2.setFunctionItemList(mAppInfoList1);
        functionModels.add(mFunctionModel1);
        functionModels.add(mFunctionModel2);

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Adds 10 dp of top padding, converted to pixels for the current screen density.
        recyclerView.setPadding(0, ConvertUtils.dp2px(10), 0, 0);
        mAdapter = new GraduateBaseFunctionListAdapter(context);
        recyclerView.setAdapter(mAdapter);
        // Sections appear in the order added: tasks first, then registration.
        mAdapter.setInfoList(functionModels);

    }

    /*#########################################################获取待办任务数开始#########################################################*/

    private int todoMsg = 0;

    /**
     * 获取待办任务数
     */
    private void getUnreadData() {

        // Fetches the pending count with a GET carrying the access token header.
        String mUrl = ApiService.getGraduateUrl("api/semester_register/todo-num");
        KLog.d(mUrl);

        OkHttpUtils.get()
                .url(mUrl)
                .addHeader("X-Access-Token", JUtils.getToken(requireContext()))
                .build()
                .execute(new StringCallback() {

                    // Failures are ignored, so the count last shown stays in place.
                    @Override
                    public void onError(okhttp3.Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {

                        try {
                            KLog.json("-------->", response);
                            Type type = new TypeToken<JBaseResponse<String>>() {
                            }.getType();
                            JBaseResponse<String> jBaseResponse = GsonUtils.fromJson(response, type);
                            // The count arrives as a string result and is converted by
                            // ToolUtils.getIntParse before the list is rebuilt.
                            todoMsg = ToolUtils.getIntParse(jBaseResponse.getResult());
                            initViews();

                        } catch (Exception e) {
                            // Any exception while parsing or rebuilding is only logged, leaving
                            // the list as it was.
                            e.printStackTrace();
                        }

                    }
                });

    }

    /*#########################################################获取待办任务数结束#########################################################*/

    @Override
    public void onResume() {
        super.onResume();
        // Requesting here means the count is refreshed every time the fragment resumes, not only
        // on first display.
        getUnreadData();
    }

    /**
     * 静态创建Fragment
     *
     * @return StudentFunctionFragment实例
     */
    public static StudentFunctionFragment getNewInstance() {
        // Passes an empty argument bundle; the fragment reads no arguments.
        Bundle bundle = new Bundle();
        StudentFunctionFragment mInstance = new StudentFunctionFragment();
        mInstance.setArguments(bundle);
        return mInstance;
    }


}
