/*
 * Shows one fixed group of mental-health management functions as a vertical list. Once the view is
 * created, initConstants takes the host activity as context and opens the "info" preferences.
 * initViews then builds a single FunctionModel section from string resources and icons and hands
 * it to the adapter. The list is rebuilt each time the view is created.
 */
package com.brivavia.wisdom.ui.activity.student.mental.leader;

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
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.info.AppInfo;
import com.brivavia.wisdom.ui.activity.student.graduate.adapter.GraduateBaseFunctionListAdapter;
import com.brivavia.wisdom.ui.activity.student.graduate.model.FunctionModel;

import java.util.ArrayList;
import java.util.List;

public class LeaderBaseFunctionFragment extends Fragment {

    /**
     * Host activity, assigned in initConstants and used for the layout manager and the adapter.
     */
    private Context context;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Opened on the "info" preferences file in initConstants.
     */
    private SharedPreferences preferences;
    private GraduateBaseFunctionListAdapter mAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_grid_function_recycler_view, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initConstants();
        initViews();
    }

    /**
     * Called from onViewCreated, when getActivity returns the host activity.
     */
    private void initConstants() {
        context = getActivity();
        preferences = context.getSharedPreferences("info", Context.MODE_PRIVATE);
    }

    /**
     * Builds one section titled by mental_health_manage with eight entries, in the order they are
     * added. Each entry is an AppInfo made of a string code, a title resource, an icon and the
     * value "origin".
     */
    private void initViews() {
        List<FunctionModel<AppInfo>> list = new ArrayList<>();
        FunctionModel<AppInfo> functionModel = new FunctionModel<>();
        functionModel.setMTitle(getString(R.string.mental_health_manage));
        List<AppInfo> functionList = new ArrayList<>();
        functionList.add(new AppInfo("5560", getString(R.string.mental_health_test_result), R.mipmap.ic_test_result, "origin"));
        functionList.add(new AppInfo("5561", getString(R.string.mental_check), R.mipmap.ic_mental_check, "origin"));
        functionList.add(new AppInfo("5562", getString(R.string.mental_health_centralize_focus_student), R.mipmap.ic_focus_student, "origin"));
        functionList.add(new AppInfo("5573", getString(R.string.mental_health_count), R.mipmap.ic_mental_count, "origin"));
        functionList.add(new AppInfo("5576", getString(R.string.mental_health_week_ledger_count), R.mipmap.ic_mental_week_ledger, "origin"));
        functionList.add(new AppInfo("5565", getString(R.string.mental_health_help_task_list), R.mipmap.ic_mental_help_task, "origin"));
        functionList.add(new AppInfo("5582", getString(R.string.mental_health_change_grade_level), R.mipmap.ic_change_grade_level, "origin"));
        functionList.add(new AppInfo("5581", getString(R.string.mental_health_change_focus_flag), R.mipmap.ic_change_focus_flag, "origin"));
        functionModel.setFunctionItemList(functionList);
        list.add(functionModel);

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The 10dp top padding is converted to pixels before it is applied.
        recyclerView.setPadding(0, ConvertUtils.dp2px(10f), 0, 0);
        mAdapter = new GraduateBaseFunctionListAdapter(context);
        recyclerView.setAdapter(mAdapter);
        // The data is set after the adapter is attached to the list.
        mAdapter.setInfoList(list);
    }

    @Override
    public void onResume() {
        // Adds nothing beyond the default behaviour; the list is built in onViewCreated, not here.
        super.onResume();
    }

    /**
     * Creates the fragment with an empty arguments bundle; nothing in this class reads arguments.
     */
    public static LeaderBaseFunctionFragment getNewInstance() {
        Bundle args = new Bundle();
        LeaderBaseFunctionFragment fragment = new LeaderBaseFunctionFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
