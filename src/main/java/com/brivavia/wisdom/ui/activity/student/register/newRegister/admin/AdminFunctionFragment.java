package com.brivavia.wisdom.ui.activity.student.register.newRegister.admin;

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
import com.brivavia.wisdom.bean.base.JBaseResponse;
import com.brivavia.wisdom.bean.info.AppInfo;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.activity.student.graduate.adapter.GraduateBaseFunctionListAdapter;
import com.brivavia.wisdom.ui.activity.student.graduate.model.FunctionModel;
import com.brivavia.wisdom.ui.activity.student.register.newRegister.model.AdminDelayCountModel;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.utils.ToolUtils;
import com.socks.library.KLog;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class AdminFunctionFragment extends Fragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private SharedPreferences preferences;
    private Context context;
    private String mPersonIdCard;
    private int roleValue;

    private GraduateBaseFunctionListAdapter mAdapter;

    /**
     * These counts are copied into the two task-centre entries when initViews builds them.
     * Changing them shows nothing until initViews runs again.
     */
    private int todoMsg1, todoMsg2;
    private int todoPagePosition = 0;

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

    private void initConstants() {
        context = getActivity();
        preferences = context.getSharedPreferences("info", Context.MODE_PRIVATE);
        // When the fragment comes from getNewInstance, getArguments() is non-null but has no "sfz"
        // entry, so this reads null.
        mPersonIdCard = getArguments().getString("sfz");
        roleValue = JUtils.getDepartRoleType(context);
    }

    /**
     * Builds a new two-section list and a new adapter on every call, replacing the previous ones.
     * Calling it again from the network callback therefore redraws the whole menu with the current
     * counts.
     */
    private void initViews() {

        List<FunctionModel<AppInfo>> dataList = new ArrayList<>();
        FunctionModel<AppInfo> massUnlock = new FunctionModel<>();
        massUnlock.setMTitle("任务中心");

        List<AppInfo> massUnlockList = new ArrayList<>();
        // Item ids are the keys the click handler matches. Only "5850" is handled below, so taps
        // on the other entries do nothing in this fragment.
        massUnlockList.add(new AppInfo("5850", getString(R.string.todo_item), R.mipmap.ic_todo_item, "local", todoMsg1));
        massUnlockList.add(new AppInfo("5851", getString(R.string.done_item), R.mipmap.ic_done_item, "origin", todoMsg2));
        massUnlock.setFunctionItemList(massUnlockList);

        FunctionModel<AppInfo> baseInfo = new FunctionModel<>();
        baseInfo.setMTitle(getString(R.string.register_base_title));
        List<AppInfo> baseList = new ArrayList<>();
        baseList.add(new AppInfo("5852", getString(R.string.register_year_title), R.mipmap.ic_year_register, "origin"));
        baseList.add(new AppInfo("5853", getString(R.string.register_title), R.mipmap.ic_semester_register, "origin"));
        baseList.add(new AppInfo("5854", "统计", R.mipmap.ic_pie_chart_split, "origin"));
        baseInfo.setFunctionItemList(baseList);

        dataList.add(massUnlock);
        dataList.add(baseInfo);

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setPadding(0, ConvertUtils.dp2px(10), 0, 0);

        mAdapter = new GraduateBaseFunctionListAdapter(context);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setInfoList(dataList);
        mAdapter.setOnAppInfoItemClickListener(new RecyclerViewHolder.OnItemClickListener<AppInfo>() {
            @Override
            public void onItemClick(View v, AppInfo info, int position) {

                if ("5850".equals(info.getId())) {    //待办事项
                    // Passes the tab index chosen from the last count response along with the
                    // fixed title and type.
                    context.startActivity(new Intent(context, RegisterAdminTodoItemFunctionActivity.class)
                            .putExtra("title", "待办事项")
                            .putExtra("type", "donelist")
                            .putExtra("position", todoPagePosition)
                    );
                }
            }
        });
    }

    /**
     * Sends the stored access token with the request. requireContext throws if the fragment is
     * detached, and here this method is called only from onResume.
     */
    private void getUnreadData() {
        String url = ApiService.getGraduateUrl("api/semester_register/delay_count");
        KLog.d(url);
        OkHttpUtils.get().url(url)
                .addHeader("X-Access-Token", JUtils.getToken(requireContext()))
                .build().execute(new StringCallback() {
            // Failures are ignored, so the counts and tab index keep their earlier values and the
            // menu is not rebuilt.
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    KLog.json("-------->", response);
                    // The anonymous TypeToken keeps the generic
                    // JBaseResponse<AdminDelayCountModel> type for Gson, which a plain class
                    // literal would lose.
                    JBaseResponse<AdminDelayCountModel> mResponse = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<AdminDelayCountModel>>() {
                    }.getType());
                    // A null result throws here and is caught below, which leaves the previous
                    // count and tab index.
                    todoMsg1 = ToolUtils.getIntParse(mResponse.getResult().getTotalCount());

                    // 选择第一个仍有待办数量的页签
                    if (!("0".equals(mResponse.getResult().getAuditCount()))) {
                        todoPagePosition = 0;
                    } else if (!"0".equals(mResponse.getResult().getConfirmCount())) {
                        todoPagePosition = 1;
                    } else if (!"0".equals(mResponse.getResult().getAuditXjfdyCount())) {
                        todoPagePosition = 2;
                    } else {
                        todoPagePosition = 0;
                    }
                    // Rebuilds the menu so the new count and tab index reach the items and the
                    // click handler.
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
     * Creates the fragment with an empty argument Bundle, which keeps getArguments() non-null for
     * initConstants.
     */
    public static AdminFunctionFragment getNewInstance() {
        Bundle bundle = new Bundle();

        AdminFunctionFragment fragment = new AdminFunctionFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
}
