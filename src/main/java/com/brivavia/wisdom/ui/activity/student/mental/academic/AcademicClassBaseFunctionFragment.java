/*
 * Shows a mental-health function menu as a vertical list of two titled sections: academic
 * management with six entries, or seven for role type 20, and class management with two.
 * onCreateView inflates the layout and binds recyclerView. onViewCreated then runs initConstants
 * before initViews, because initViews needs both the bound view and the context that initConstants
 * stores. All sections go to GraduateBaseFunctionListAdapter as one list, and the adapter draws
 * the titles and entries.
 */
package com.brivavia.wisdom.ui.activity.student.mental.academic;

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
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.info.AppInfo;
import com.brivavia.wisdom.ui.activity.student.graduate.adapter.GraduateBaseFunctionListAdapter;
import com.brivavia.wisdom.ui.activity.student.graduate.model.FunctionModel;
import com.brivavia.wisdom.utils.JUtils;

import java.util.ArrayList;
import java.util.List;

public class AcademicClassBaseFunctionFragment extends Fragment {
    private Context context;
    private GraduateBaseFunctionListAdapter mAdapter;
    /**
     * Filled from the private "info" preferences file in initConstants.
     */
    private SharedPreferences preferences;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_grid_function_recycler_view, container, false);
        // Binding here sets recyclerView before onViewCreated runs, so initViews can use it.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initConstants must run first, since initViews passes context to JUtils, the layout
        // manager and the adapter.
        initConstants();
        initViews();
    }

    private void initConstants() {
        // The fragment is attached by the time onViewCreated runs, so this is the host activity.
        context = getActivity();
        preferences = context.getSharedPreferences("info", Context.MODE_PRIVATE);
    }

    private void initViews() {
        // Each FunctionModel in this list is one titled section, and the order of the add calls
        // below sets the section order.
        List<FunctionModel<AppInfo>> listModels = new ArrayList<>();

        //初始化学管功能列表
        FunctionModel<AppInfo> susheModel = new FunctionModel<>();
        susheModel.setMTitle(getString(R.string.mental_health_manage_academic));
        List<AppInfo> susheList = new ArrayList<>();
        susheList.add(new AppInfo("5560", getString(R.string.mental_health_test_result), R.mipmap.ic_test_result, "origin"));
        susheList.add(new AppInfo("5561", getString(R.string.mental_check), R.mipmap.ic_mental_check, "origin"));
        susheList.add(new AppInfo("5562", getString(R.string.mental_health_centralize_focus_student), R.mipmap.ic_focus_student, "origin"));
        // role type 20 additionally gets the statistics entry
        if (20 == JUtils.getMentalRoleType(context))
            susheList.add(new AppInfo("5573", getString(R.string.mental_health_count), R.mipmap.ic_mental_count, "origin"));
        // The id strings are passed to AppInfo as they stand, in the order added here, so 5582
        // comes before 5581.
        susheList.add(new AppInfo("5577", getString(R.string.mental_health_week_ledger_count), R.mipmap.ic_mental_week_ledger, "origin"));
        susheList.add(new AppInfo("5582", getString(R.string.mental_health_change_grade_level), R.mipmap.ic_change_grade_level, "origin"));
        susheList.add(new AppInfo("5581", getString(R.string.mental_health_change_focus_flag), R.mipmap.ic_change_focus_flag, "origin"));
        susheModel.setFunctionItemList(susheList);

        //初始化班级功能列表
        FunctionModel<AppInfo> jiaoxueModel = new FunctionModel<>();
        jiaoxueModel.setMTitle(getString(R.string.mental_health_manage_class));
        List<AppInfo> jiaoxueList = new ArrayList<>();
        // Reuses the check and focus-student labels and icons from the academic section, but with
        // their own ids 5571 and 5572.
        jiaoxueList.add(new AppInfo("5571", getString(R.string.mental_check), R.mipmap.ic_mental_check, "origin"));
        jiaoxueList.add(new AppInfo("5572", getString(R.string.mental_health_centralize_focus_student), R.mipmap.ic_focus_student, "origin"));
        jiaoxueModel.setFunctionItemList(jiaoxueList);

        listModels.add(susheModel);
        listModels.add(jiaoxueModel);

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // dp2px turns 10 dp into pixels for the top padding, for example 30 px at density 3.
        recyclerView.setPadding(0, ConvertUtils.dp2px(10), 0, 0);
        mAdapter = new GraduateBaseFunctionListAdapter(context);
        recyclerView.setAdapter(mAdapter);
        // The adapter is attached first and then given the two sections.
        mAdapter.setInfoList(listModels);
    }


    @Override
    public void onResume() {
        // Only calls the superclass, so the menu is built once per view and not rebuilt on each
        // resume.
        super.onResume();
    }

    public static AcademicClassBaseFunctionFragment getNewInstance() {
        // The bundle stays empty and this class reads no arguments, so every instance builds the
        // same menu.
        Bundle bundle = new Bundle();
        AcademicClassBaseFunctionFragment fragment = new AcademicClassBaseFunctionFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
}
