/*
 * Counsellor home screen with a fixed four-entry task section and a "my classes" list loaded from
 * the server. onViewCreated runs initConstants, then initViews, then getMyBj, so both adapters
 * exist before any response arrives. getMyBj sends a GET for the counsellor's classes with the
 * token header and loads them into GraduateClassListAdapter. It then sends one PUT per class to
 * the certificate stats endpoint, and each reply is merged by class id through
 * updateClassCertInfo, so the replies may arrive in any order. Tapping a class opens
 * GraduateBaseFunctionActivity with that class's id and name.
 */
package com.brivavia.wisdom.ui.activity.student.graduate.counsellor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.hjq.toast.ToastUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.JBaseResponse;
import com.brivavia.wisdom.bean.info.AppInfo;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.activity.student.graduate.GraduateBaseFunctionActivity;
import com.brivavia.wisdom.ui.activity.student.graduate.adapter.GraduateBaseFunctionListAdapter;
import com.brivavia.wisdom.ui.activity.student.graduate.adapter.GraduateClassListAdapter;
import com.brivavia.wisdom.ui.activity.student.graduate.model.ClassCertStatModel;
import com.brivavia.wisdom.ui.activity.student.graduate.model.FunctionModel;
import com.brivavia.wisdom.ui.activity.student.graduate.model.MyOwnClass;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.utils.ToolUtils;
import com.socks.library.KLog;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.FormBody;

public class CounsellorFunctionFragment extends Fragment {

    private Context context;

    @BindView(R.id.recyclerView) RecyclerView recyclerView;
    @BindView(R.id.recyclerViewSecond) RecyclerView recyclerViewSecond;
    @BindView(R.id.rlSecond) RelativeLayout rlSecond;
    @BindView(R.id.tvTitle) TextView tvTitle;

    private SharedPreferences preferences;

    private GraduateBaseFunctionListAdapter mAdapter;
    /**
     * The class adapter is shared by the class-list response and every per-class stats response.
     */
    private GraduateClassListAdapter mClassAdapter;

    /**
     * Read from the "sfz" argument. getNewInstance puts no keys in its Bundle, so it stays null
     * for fragments made that way.
     */
    private String mPersonIdCard;

    public static CounsellorFunctionFragment getNewInstance() {
        CounsellorFunctionFragment moduleServiceFragment = new CounsellorFunctionFragment();
        Bundle bundle = new Bundle();
        moduleServiceFragment.setArguments(bundle);
        return moduleServiceFragment;
    }

    @Nullable @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_grid_function_recycler_view, container, false);
        ButterKnife.bind(this, view);
        return  view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initConstants();
        initViews();

        getMyBj();
    }

    private void initConstants() {
        context = getActivity();
        preferences = getActivity().getSharedPreferences("info", Activity.MODE_PRIVATE);

        if(getArguments() != null) {
            mPersonIdCard = getArguments().getString("sfz");
        }
    }

    /**
     * Builds the static task section first, then sets up the second list empty; it is filled later
     * by getMyBj.
     */
    private void initViews() {
        List<FunctionModel<AppInfo>> functions = new ArrayList<>();

        FunctionModel<AppInfo> function = new FunctionModel<>();
        function.setMTitle("任务中心");
        List<AppInfo> listFunction = new ArrayList<>();
        // The four entries use ids "5000" to "5003" and the "origin" marker.
        listFunction.add(new AppInfo("5000", getString(R.string.todo_item), R.mipmap.ic_todo_item, "origin")); // 待办事项
        listFunction.add(new AppInfo("5001", getString(R.string.ready_approve), R.mipmap.ic_ready_approve, "origin"));
        listFunction.add(new AppInfo("5002", getString(R.string.done_item), R.mipmap.ic_done_item, "origin")); // 已办事项
        listFunction.add(new AppInfo("5003", getString(R.string.approved_item), R.mipmap.ic_approved, "origin"));
        function.setFunctionItemList(listFunction);
        functions.add(function);

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setPadding(0, ConvertUtils.dp2px(10), 0, 0);
        mAdapter = new GraduateBaseFunctionListAdapter(context);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setInfoList(functions);

        recyclerViewSecond.setLayoutManager(new LinearLayoutManager(context));
        mClassAdapter = new GraduateClassListAdapter(context);
        recyclerViewSecond.setAdapter(mClassAdapter);

        mClassAdapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<MyOwnClass>() {
            @Override public void onItemClick(View itemView, MyOwnClass item, int position) {
                // The class detail activity starts only when ToolUtils.isFastClickAction returns
                // true for the tapped view.
                if(ToolUtils.isFastClickAction(itemView)) {
                    context.startActivity(new Intent(context, GraduateBaseFunctionActivity.class)
                            .putExtra("title", getString(R.string.class_detail))
                            .putExtra("type", "INTENT_VALUE_CLASS_DETAIL")
                            .putExtra("class_id", item.getId())
                            .putExtra("name", item.getFullName())
                    );
                }
            }
        });

        // The layout is the same one ClassFunctionFragment inflates. This fragment alone sets the
        // second section's title and makes rlSecond visible.
        tvTitle.setText("我的班级");
        rlSecond.setVisibility(View.VISIBLE);
    }

    /**
     * On a network error, or on any exception while parsing or applying the reply, a server-error
     * toast is shown.
     */
    private void getMyBj() {
        String requestUrl = ApiService.getGraduateUrl("api/base/charge-class");
        KLog.d(requestUrl);

        // Here the token goes in the X-Access-Token header, not in the URL.
        OkHttpUtils.get().url(requestUrl)
                .addHeader("X-Access-Token", JUtils.getToken(requireContext()))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.show(R.string.base_server);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Any exception while parsing or applying the result is logged and a
                        // toast is shown, as in onError.
                        try {
                            KLog.json(response);

                            JBaseResponse<List<MyOwnClass>> info = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<List<MyOwnClass>>>() {}.getType());
                            // If the reply has no result, getResult() is null and the for-each
                            // below throws. The catch turns that into the same toast.
                            mClassAdapter.setInfoList(info.getResult());

                            // One stats request is fired per class. For example, three classes
                            // give three separate PUT calls whose replies can come back in any
                            // order.
                            for(MyOwnClass item : info.getResult()) {
                                getUnreadData(item.getId());
                            }
                        } catch(Exception e) {
                            e.printStackTrace();
                            ToastUtils.show(R.string.base_server);
                        }
                    }
                });
    }

    /**
     * classId is captured by the callback, so each reply updates its own row even when several
     * requests are in flight.
     */
    private void getUnreadData(String classId) {
        String requestUrl = ApiService.getGraduateUrl("api/graduation-certificate/stats");
        KLog.d(requestUrl);

        // classId is sent as a form-encoded field in the PUT body.
        FormBody formBody = new FormBody.Builder()
                .add("classId", classId).build();

        OkHttpUtils.put().url(requestUrl)
                .requestBody(formBody)
                .addHeader("X-Access-Token", JUtils.getToken(requireContext()))
                .build()
                .execute(new StringCallback() {
                    // A failed stats call is silent, and that row keeps what the adapter already
                    // showed.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            KLog.json("-------->", response);

                            JBaseResponse<ClassCertStatModel> info = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<ClassCertStatModel>>() {}.getType());
                            mClassAdapter.updateClassCertInfo(classId, info.getResult());
                        } catch(Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

}
