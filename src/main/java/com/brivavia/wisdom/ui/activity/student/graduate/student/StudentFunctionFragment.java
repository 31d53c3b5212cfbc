package com.brivavia.wisdom.ui.activity.student.graduate.student;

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

public class StudentFunctionFragment extends Fragment {

    /**
     * Set from getActivity() in initConstants; initViews uses it for the layout manager and
     * adapter, so initConstants must run first.
     */
    private Context context;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private GraduateBaseFunctionListAdapter mAdapter;

    private SharedPreferences preferences;
    private String mPersonIdCard;

    /**
     * Pending-task count shown on the first entry; stays 0 until a fetch succeeds, and keeps its
     * last value when a later reply can't be parsed.
     */
    private int todoMsg = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_grid_function_recycler_view, container, false);
        // Fills recyclerView from the inflated view; initViews and the network reply both depend
        // on this binding having run.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initConstants();
        initViews();
    }

    private void initConstants() {
        context = getActivity();
        preferences = context.getSharedPreferences("info", Context.MODE_PRIVATE);
        // getArguments() must be non-null here; getNewInstance supplies an empty Bundle, so this
        // yields null unless a caller adds the "sfz" key.
        mPersonIdCard = getArguments().getString("sfz");
    }

    /**
     * Creates new lists and a new adapter on every call, so calling it again replaces the whole
     * list rather than updating one item; the order the sections are added is the display order.
     */
    private void initViews() {
        List<FunctionModel<AppInfo>> functionList = new ArrayList<>();
        FunctionModel<AppInfo> todo = new FunctionModel<>();
        todo.setMTitle("任务中心");
        List<AppInfo> todoList = new ArrayList<>();
        todoList.add(new AppInfo("5100", "待办事项", R.mipmap.ic_todo_item, "origin", todoMsg));
        todoList.add(new AppInfo("5101", "已办事项", R.mipmap.ic_done_item, "origin"));
        todo.setFunctionItemList(todoList);

        FunctionModel<AppInfo> handover = new FunctionModel<>();
        handover.setMTitle(getString(R.string.graduate_handover));
        List<AppInfo> handoverList = new ArrayList<>();
        handoverList.add(new AppInfo("5005", getString(R.string.flow_guide), R.mipmap.ic_guide, "origin"));
        handoverList.add(new AppInfo("5006", getString(R.string.flow_check), R.mipmap.ic_check_flow, "origin"));
        handover.setFunctionItemList(handoverList);

        functionList.add(todo);
        functionList.add(handover);

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Adds 10dp of top padding, converted to pixels for the device density.
        recyclerView.setPadding(0, ConvertUtils.dp2px(10), 0, 0);
        mAdapter = new GraduateBaseFunctionListAdapter(context);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setInfoList(functionList);
    }

    private void getUnreadData() {
        String url = ApiService.getGraduateUrl("api/handover/todo-num-student");
        KLog.d(url);
        // The token is read fresh on each request; requireContext() throws if the fragment is no
        // longer attached when this runs.
        OkHttpUtils.get().url(url).addHeader("X-Access-Token", JUtils.getToken(requireContext())).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    KLog.json("-------->", response);
                    JBaseResponse<TodoNumModel> companyJBaseResponse = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<TodoNumModel>>() {
                    }.getType());

                    todoMsg = ToolUtils.getIntParse(companyJBaseResponse.getResult().getTodoNum());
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
        // Fetches again on every resume, so the count is refreshed each time the fragment returns
        // to the foreground.
        getUnreadData();
    }

    /**
     * Attaches an empty arguments Bundle so initConstants can call getArguments() without it being
     * null.
     */
    public static StudentFunctionFragment getNewInstance() {
        Bundle bundle = new Bundle();
        StudentFunctionFragment fragment = new StudentFunctionFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

}
