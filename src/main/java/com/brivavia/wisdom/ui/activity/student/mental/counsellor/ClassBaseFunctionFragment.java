/*
 * Builds a fixed menu with one titled section of seven entries and shows it in a vertical
 * RecyclerView through GraduateBaseFunctionListAdapter. Each entry is an AppInfo holding a code
 * string, a label, an icon resource and the text "origin". onCreateView inflates the layout and
 * binds the RecyclerView. onViewCreated then sets the context before building the list, because
 * the layout manager and the adapter both take that context.
 */
package com.brivavia.wisdom.ui.activity.student.mental.counsellor;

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

import java.util.ArrayList;
import java.util.List;

public class ClassBaseFunctionFragment extends Fragment {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private Context context;
    private SharedPreferences preferences;
    private GraduateBaseFunctionListAdapter mAdapter;

    public ClassBaseFunctionFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is not attached to the container here, because the fragment manager adds the
        // returned view itself.
        View view = inflater.inflate(R.layout.fragment_grid_function_recycler_view, container, false);
        // Binding fills recyclerView from this view, so it must happen before initViews touches
        // the field.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The order matters: initViews passes context to the layout manager and adapter, so
        // initConstants must set it first.
        initConstants();
        initViews();
    }

    private void initConstants() {
        // onViewCreated runs while the fragment is attached, so the host activity is available
        // here.
        context = getActivity();
        preferences = context.getSharedPreferences("info", Context.MODE_PRIVATE);
    }

    private void initViews() {
        // Each FunctionModel is one titled section for the adapter; this screen builds exactly one
        // section.
        List<FunctionModel<AppInfo>> mList = new ArrayList<>();

        FunctionModel<AppInfo> model;
        model = new FunctionModel<>();
        model.setMTitle(getString(R.string.mental_health_manage));
        List<AppInfo> appInfoList = new ArrayList<>();
        // The entries reach the adapter in the order they are added here.
        appInfoList.add(new AppInfo("5560", getString(R.string.mental_health_test_result), R.mipmap.ic_test_result, "origin"));
        appInfoList.add(new AppInfo("5571", getString(R.string.mental_check), R.mipmap.ic_mental_check, "origin"));
        appInfoList.add(new AppInfo("5572", getString(R.string.mental_health_centralize_focus_student_help), R.mipmap.ic_focus_student, "origin"));
        appInfoList.add(new AppInfo("5578", getString(R.string.mental_health_week_ledger_count), R.mipmap.ic_mental_week_ledger, "origin"));
        appInfoList.add(new AppInfo("5562", getString(R.string.mental_health_centralize_focus_student_record), R.mipmap.ic_focus_student, "origin"));

        appInfoList.add(new AppInfo("5580", getString(R.string.mental_health_change_grade_level), R.mipmap.ic_change_grade_level, "origin"));
        appInfoList.add(new AppInfo("5579", getString(R.string.mental_health_change_focus_flag), R.mipmap.ic_change_focus_flag, "origin"));

        model.setFunctionItemList(appInfoList);
        mList.add(model);

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The 10dp top padding is converted to pixels for the screen density, for example 30px at
        // density 3.
        recyclerView.setPadding(0, ConvertUtils.dp2px(10), 0, 0);
        mAdapter = new GraduateBaseFunctionListAdapter(context);
        recyclerView.setAdapter(mAdapter);

        // The list is handed over once, after the adapter is attached, and is not refreshed in
        // onResume.
        mAdapter.setInfoList(mList);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * The arguments bundle is empty, and this class never reads its arguments.
     */
    public static ClassBaseFunctionFragment getNewInstance() {
        Bundle bundle = new Bundle();
        ClassBaseFunctionFragment mFragment = new ClassBaseFunctionFragment();
        mFragment.setArguments(bundle);
        return mFragment;
    }
}
