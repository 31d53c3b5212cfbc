/*
 * Shows a student's progress list that is pushed in through the activity-scoped
 * GraduateAdminViewModel, and switches between the loading, list and no-data views. onCreate reads
 * the "personId" and "act" arguments. onCreateView inflates the layout and binds its views.
 * onActivityCreated then gets the view model and wires up the list, so views and arguments are in
 * place before the progress LiveData is observed. Pull-to-refresh and load-more request no data;
 * they only settle the view states. Tapping an item's title action for two matter codes opens
 * DormFlowDialog with that item's apply id.
 */
package com.brivavia.wisdom.ui.activity.student.graduate.admin;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.model.DialogBuilderParams;
import com.brivavia.wisdom.ui.activity.student.graduate.GraduateAdminViewModel;
import com.brivavia.wisdom.ui.activity.student.graduate.adapter.StudentProgressListAdapter;
import com.brivavia.wisdom.ui.activity.student.graduate.model.StudentBaseInfo;
import com.brivavia.wisdom.ui.activity.student.graduate.model.StudentProgressModel;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.view.load.LoadingView;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

public class StudentTodoFlowFragment extends Fragment {
    private Context context;

    @BindView(R.id.etSearch)    EditText etSearch;
    @BindView(R.id.llSearch)    LinearLayout lin;
    @BindView(R.id.loadView)    LoadingView loadView;
    @BindView(R.id.recyclerView)    XRecyclerView recyclerView;
    @BindView(R.id.rlNoData)    RelativeLayout rlNoData;

    /**
     * Comes from the "personId" argument. It stays null when the key is absent, as it is for
     * fragments made by getNewInstance.
     */
    private String mStudentId;
    /**
     * Comes from the "act" argument. Bundle.getBoolean gives false when the key is missing, so the
     * default matches the field initialiser.
     */
    private boolean isShowStudentHeader = false;

    private StudentProgressListAdapter mAdapter;

    private GraduateAdminViewModel viewModel;

    /**
     * The attached Bundle is empty, so getArguments() is non-null but both keys in onCreate read
     * as null and false.
     */
    public static StudentTodoFlowFragment getNewInstance() {
        StudentTodoFlowFragment moduleServiceFragment = new StudentTodoFlowFragment();
        Bundle bundle = new Bundle();
        moduleServiceFragment.setArguments(bundle);
        return moduleServiceFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(getArguments() != null) {
            mStudentId = getArguments().getString("personId");
            isShowStudentHeader = getArguments().getBoolean("act");
        }
    }

    @Nullable @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list_adjust, container, false);
        ButterKnife.bind(this, view);
        return  view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initConstants();
        initViews();
    }

    /**
     * The view model is fetched with requireActivity() as owner, so every fragment in the same
     * activity gets the same instance and the same progress LiveData.
     */
    private void initConstants() {
        context = getActivity();
        getActivity().getSharedPreferences("info", Activity.MODE_PRIVATE);

        viewModel = new ViewModelProvider(requireActivity()).get(GraduateAdminViewModel.class);
    }

    private void initViews() {
        lin.setVisibility(View.GONE);

        // Whatever list the view model publishes is handed to mAdapter, and the no-data check in
        // dealWithLoading asks this same adapter.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        mAdapter = new StudentProgressListAdapter(context);
        recyclerView.setAdapter(mAdapter);
        // Both callbacks only reset the views. dealWithLoading ends both the refresh and the
        // load-more indicators, so neither spinner is left running.
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override public void onRefresh() {
                dealWithLoading();
            }

            @Override public void onLoadMore() {
                dealWithLoading();
            }
        });
        // 10dp is converted to pixels for the current screen density before it is applied as top
        // padding.
        recyclerView.setPadding(0, ConvertUtils.dp2px(10), 0, 0);

        mAdapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<StudentProgressModel>() {
            @Override
            public void onItemClick(View itemView, StudentProgressModel item, int position) {
            }
        });

        mAdapter.setOnItemTitleActionClickListener(new RecyclerViewHolder.OnItemClickListener<StudentProgressModel>() {
            @Override public void onItemClick(View itemView, StudentProgressModel item, int position) {
                // only dormitory matters have an audit record dialog
                if("tsjj".equals(item.getMatterCode()) || "zsdj".equals(item.getMatterCode())) {
                    DormFlowDialog.getNewIntent(new DialogBuilderParams()
                            .setDialogTitle("宿管审核记录")
                            .setItemId(item.getApplyId())
                            .setFirstActionColor(R.color.black)
                            .setFirstActionTitle("关闭")
                    ).show(getParentFragmentManager(), "");
                }
            }
        });

        // Observing with the view lifecycle owner stops updates once the fragment's view is
        // destroyed. A null or empty list is skipped, so the loading view stays visible and the
        // no-data view stays as it was.
        viewModel.getProgressCallback().observe(getViewLifecycleOwner(), model -> {
            if(!EmptyUtil.isNullOrEmpty(model)) {
                mAdapter.setInfoList(model);
                dealWithLoading();
            }
        });
    }

    /**
     * Closes the soft keyboard if it is showing and hides the loading view. It shows rlNoData only
     * when the adapter holds no items, then ends both XRecyclerView indicators. It runs after new
     * data arrives and after each refresh or load-more gesture.
     */
    private void dealWithLoading() {
        // The getActivity() check comes first because requireActivity() throws when the fragment
        // is detached.
        if(getActivity() != null && KeyboardUtils.isSoftInputVisible(requireActivity())) {
            KeyboardUtils.hideSoftInput(requireActivity());
        }

        loadView.setVisibility(View.GONE);
        if(mAdapter.isDataSourceEmpty()) {
            rlNoData.setVisibility(View.VISIBLE);
        } else {
            rlNoData.setVisibility(View.GONE);
        }
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
    }

    /**
     * Returns at once for null or empty info. Otherwise it removes any existing headers before
     * adding the new one, so repeated calls leave exactly one header. The department line joins
     * faculty and major with "-", for example "Science" and "Physics" give "Science-Physics".
     */
    private void setHeaderView(StudentBaseInfo info) {
        if(EmptyUtil.isNullOrEmpty(info)) return;
        recyclerView.removeAllHeaderView();
        View view = LayoutInflater.from(context).inflate(R.layout.custom_student_info_header, recyclerView, false);
        recyclerView.addHeaderView(view);

        TextView tvName = view.findViewById(R.id.tvTitle);
        TextView tvDepartment = view.findViewById(R.id.tvDepartment);
        TextView tvClass = view.findViewById(R.id.tvClass);
        TextView tvStudentNo = view.findViewById(R.id.tvStudentNo);

        tvName.setText(info.getName());
        tvDepartment.setText(info.getFacultyName() + "-" + info.getMajorName());
        tvClass.setText(info.getClassName());
        tvStudentNo.setText(info.getStudentNum());
    }

    /**
     * The binding class routes btnSearch clicks here through a debouncing listener.
     */
    @OnClick({R.id.btnSearch})
    public void onClick(View view) {
        switch(view.getId()) {
            case R.id.btnSearch: // 搜索
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
