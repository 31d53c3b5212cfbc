/*
 * Builds one "class services" section with two local entries for a single class, and opens
 * GraduateBaseFunctionActivity for whichever entry is tapped. getNewInstance stores the class id
 * and name as arguments. onViewCreated reads them in initConstants before initViews builds the
 * list, because the section subtitle and the launch extras both use them. getUnreadData sends a
 * GET request built from the stored token and parses the reply as a list of CourseData.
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
import com.brivavia.wisdom.bean.base.BaseTRes;
import com.brivavia.wisdom.bean.info.AppInfo;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.activity.course.CourseData;
import com.brivavia.wisdom.ui.activity.student.graduate.GraduateBaseFunctionActivity;
import com.brivavia.wisdom.ui.activity.student.graduate.adapter.GraduateBaseFunctionListAdapter;
import com.brivavia.wisdom.ui.activity.student.graduate.model.FunctionModel;
import com.brivavia.wisdom.utils.JUtils;
import com.socks.library.KLog;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class ClassFunctionFragment extends Fragment {

    private Context context;

    @BindView(R.id.recyclerView) RecyclerView recyclerView;

    private SharedPreferences preferences;

    private GraduateBaseFunctionListAdapter mAdapter;

    private String mClassId;
    private String mClassName;

    /**
     * The keys "class_id" and "name" must match the ones read in initConstants.
     */
    public static ClassFunctionFragment getNewInstance(String classId, String className) {
        ClassFunctionFragment moduleServiceFragment = new ClassFunctionFragment();
        Bundle bundle = new Bundle();
        bundle.putString("class_id", classId);
        bundle.putString("name", className);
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
    }

    /**
     * Has to run before initViews, which reads mClassName and mClassId. Without arguments both
     * stay null and are passed on as null extras.
     */
    private void initConstants() {
        context = getActivity();
        preferences = getActivity().getSharedPreferences("info", Activity.MODE_PRIVATE);

        if(getArguments() != null) {
            mClassId = getArguments().getString("class_id");
            mClassName = getArguments().getString("name");
        }
    }

    private void initViews() {
        // The adapter gets one FunctionModel holding two AppInfo entries. Their ids "5040" and
        // "5041" are the keys the click switch below matches.
        List<FunctionModel<AppInfo>> functions = new ArrayList<>();
        FunctionModel<AppInfo> function = new FunctionModel<>();
        function.setMTitle("班级服务");
        function.setMSubtitle(mClassName);
        List<AppInfo> listFunction = new ArrayList<>();
        listFunction.add(new AppInfo("5040", getString(R.string.issuance_diploma), R.mipmap.ic_issuance_diploma, "local")); // 证书发放
        listFunction.add(new AppInfo("5041", getString(R.string.graduate_handover), R.mipmap.ic_leave_school_handover, "local")); // 离校交接
        function.setFunctionItemList(listFunction);
        functions.add(function);

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setPadding(0, ConvertUtils.dp2px(10), 0, 0);
        mAdapter = new GraduateBaseFunctionListAdapter(context);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setInfoList(functions);

        mAdapter.setOnAppInfoItemClickListener(new RecyclerViewHolder.OnItemClickListener<AppInfo>() {
            @Override public void onItemClick(View itemView, AppInfo item, int position) {
                // An id matching neither case falls through the switch and nothing is launched.
                switch(item.getId()) {
                    case "5040": // 证书发放
                        // Each case passes the activity a title, a type string, and this class's
                        // id and name as extras. Only the title and type differ between the two
                        // cases.
                        context.startActivity(new Intent(context, GraduateBaseFunctionActivity.class)
                                .putExtra("title", getString(R.string.issuance_diploma))
                                .putExtra("type", "INTENT_VALUE_ISSUANCE_DIPLOMA")
                                .putExtra("class_id", mClassId)
                                .putExtra("name", mClassName)
                        );
                        break;
                    case "5041": // 离校交接
                        context.startActivity(new Intent(context, GraduateBaseFunctionActivity.class)
                                .putExtra("title", getString(R.string.graduate_handover))
                                .putExtra("type", "INTENT_VALUE_GRADUATE_HANDOVER")
                                .putExtra("class_id", mClassId)
                                .putExtra("name", mClassName)
                        );
                        break;
                }
            }
        });
    }

    /**
     * The request URL is built from "xskc" and the user token, and is logged. Network errors are
     * ignored. The reply is parsed with Gson, and a parse exception is printed rather than thrown.
     */
    private void getUnreadData() {
        String requestUrl = ApiService.getStudentParamUrl("xskc", JUtils.getToken(context));
        KLog.d(requestUrl);

        OkHttpUtils.get().url(requestUrl).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    KLog.json("-------->", response);

                    // The anonymous TypeToken subclass keeps the nested generic type, so Gson can
                    // build a BaseTRes holding a List of CourseData.
                    BaseTRes<List<CourseData>> info = GsonUtils.fromJson(response, new TypeToken<BaseTRes<List<CourseData>>>() {}.getType());
                    if(info == null) {
                        return;
                    }

                } catch(Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

}
