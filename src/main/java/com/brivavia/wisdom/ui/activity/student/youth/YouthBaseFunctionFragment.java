/*
 * Shows a fixed menu of three function entries under one section heading in a vertical
 * RecyclerView. onCreateView inflates and binds the view. onViewCreated then sets up the context
 * and preferences before building the entries, so the list is rebuilt each time the view is
 * recreated. Each entry holds an id string, a title resource, an icon and a source tag, and is
 * rendered by GraduateBaseFunctionListAdapter.
 */
package com.brivavia.wisdom.ui.activity.student.youth;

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

public class YouthBaseFunctionFragment extends Fragment {

    private Context context;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /*adapter*/
    private GraduateBaseFunctionListAdapter mAdapter;
    private SharedPreferences preferences;

    public YouthBaseFunctionFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View root = inflater.inflate(R.layout.fragment_grid_function_recycler_view, container, false);
        // Binding here fills recyclerView before onViewCreated uses it.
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
     * constants param , values and init
     */
    private void initConstants() {
        // getActivity is non-null here because onViewCreated runs while the fragment is attached.
        this.context = getActivity();
        this.preferences = context.getSharedPreferences("info", Context.MODE_PRIVATE);

    }

    /**
     * init views and members
     */
    private void initViews() {
        // The adapter takes a list of sections; this builds a single section titled with the same
        // string the host activity uses as its fallback header.
        List<FunctionModel<AppInfo>> list = new ArrayList<>();
        FunctionModel<AppInfo> functionModel1 = new FunctionModel<>();
        functionModel1.setMTitle(getString(R.string.youth_base_function));
        List<AppInfo> appInfoList1 = new ArrayList<>();

        appInfoList1.add(new AppInfo(
                "6201",
                getString(R.string.youth_daomengkongjian_function1),
                R.mipmap.ic_daomengkongjian,
                "origin"));
        appInfoList1.add(new AppInfo(
                "6202",
                getString(R.string.youth_qingniaojihua_function2),
                R.mipmap.ic_qingniaojihua,
                "origin"));
        appInfoList1.add(new AppInfo(
                "6203",
                getString(R.string.youth_zhiyuanhui_function3),
                R.mipmap.ic_zhiyuanhui,
                "origin"));

        functionModel1.setFunctionItemList(appInfoList1);
        list.add(functionModel1);

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Adds 10 dp of top padding, converted to pixels for the current screen density, above the
        // first section.
        recyclerView.setPadding(0, ConvertUtils.dp2px(10), 0, 0);
        recyclerView.setAdapter(mAdapter = new GraduateBaseFunctionListAdapter(context));
        mAdapter.setInfoList(list);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Creates the fragment with an empty argument bundle; the framework recreates fragments
     * through the public no-argument constructor above and restores their arguments.
     */
    public static YouthBaseFunctionFragment getNewInstance() {
        Bundle args = new Bundle();
        YouthBaseFunctionFragment fragment = new YouthBaseFunctionFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
