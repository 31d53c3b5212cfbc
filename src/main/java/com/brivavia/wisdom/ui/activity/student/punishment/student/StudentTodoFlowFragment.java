/*
 * Shows the disciplinary process history in a pull-to-refresh list fed by a PunishmentViewModel
 * shared with the host activity. onActivityCreated resolves the context and the view model and
 * then sets up the list. The list's observer copies each non-empty history list into the adapter
 * and settles the loading state. Refresh and load-more gestures fetch nothing; they only settle
 * the loading, empty and gesture states through dealWithLoading.
 */
package com.brivavia.wisdom.ui.activity.student.punishment.student;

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
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.ui.activity.student.graduate.model.StudentBaseInfo;
import com.brivavia.wisdom.ui.activity.student.mental.model.ProcessHistoryModel;
import com.brivavia.wisdom.ui.activity.student.punishment.PunishmentViewModel;
import com.brivavia.wisdom.ui.activity.student.punishment.adapter.StudentDemeritFlowAdapter;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.view.load.LoadingView;

import java.util.List;

/**
 * <p>
 * Description :  学生违纪处分待办流程
 */
public class StudentTodoFlowFragment extends Fragment {

    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.llSearch)
    LinearLayout lin;
    @BindView(R.id.loadView)
    LoadingView loadView;
    @BindView(R.id.recyclerView)
    XRecyclerView recyclerView;
    @BindView(R.id.rlNoData)
    RelativeLayout rlNoData;
    private Context context;
    private StudentDemeritFlowAdapter mAdapter;
    private PunishmentViewModel viewModel;
    private String mStudentId;
    private boolean isShowStudentHeader = false;


    public static StudentTodoFlowFragment getNewInstance() {
        StudentTodoFlowFragment fragment = new StudentTodoFlowFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Reads the optional personId and act arguments. getNewInstance supplies an empty bundle, so a
     * fragment made through it keeps mStudentId null and isShowStudentHeader false.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mStudentId = getArguments().getString("personId");
            isShowStudentHeader = getArguments().getBoolean("act");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list_adjust, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Setup waits until the activity exists because the view model is scoped to requireActivity(),
     * which gives this fragment the same instance that the activity and its other fragments use.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initConstants();
        initViews();
    }

    private void initConstants() {
        context = getActivity();
        getActivity().getSharedPreferences("info", Context.MODE_PRIVATE);
        viewModel = new ViewModelProvider(requireActivity()).get(PunishmentViewModel.class);
    }

    private void initViews() {
        // The search bar is hidden for this list.
        lin.setVisibility(View.GONE);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);

        recyclerView.setAdapter(mAdapter = new StudentDemeritFlowAdapter(context));

        // Both gestures end in dealWithLoading, which stops the spinners and updates the empty
        // view from whatever the adapter already holds.
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                dealWithLoading();
            }

            @Override
            public void onLoadMore() {
                dealWithLoading();
            }
        });
        // Adds 10 dp of top padding, converted to pixels for the screen's density.
        recyclerView.setPadding(0, ConvertUtils.dp2px(10), 0, 0);

        mAdapter.setOnItemClickListener((view, model, position) -> {

        });


        // Observed with the view lifecycle owner, so the observer is removed when the view is
        // destroyed. A null or empty list is ignored, which leaves the loading view and the
        // previous items in place.
        viewModel.getProgressCallback().observe(this.getViewLifecycleOwner(), new Observer<List<ProcessHistoryModel>>() {
            @Override
            public void onChanged(List<ProcessHistoryModel> processHistoryModels) {
                if (!EmptyUtil.isNullOrEmpty(processHistoryModels)) {
                    mAdapter.setInfoList(processHistoryModels);
                    dealWithLoading();
                }
            }
        });
    }

    /**
     * Settles the screen after new data or a gesture. It hides the keyboard if it is open, hides
     * the loading view, shows the no-data panel only when the adapter is empty, and ends both
     * refresh and load-more so the list accepts the next gesture.
     */
    private void dealWithLoading() {
        // The getActivity() check keeps requireActivity() from throwing while the fragment is
        // detached.
        if (getActivity() != null && KeyboardUtils.isSoftInputVisible(requireActivity())) {
            KeyboardUtils.hideSoftInput(requireActivity());
        }
        loadView.setVisibility(View.GONE);
        if (mAdapter.isDataSourceEmpty()) {
            rlNoData.setVisibility(View.VISIBLE);
        } else {
            rlNoData.setVisibility(View.GONE);
        }
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
    }

    /**
     * Replaces any existing header with one built from the student's base info; a null model does
     * nothing. The department line joins faculty and major with a hyphen, for example
     * "Science-Physics".
     */
    private void setHeaderView(StudentBaseInfo model) {
        if (EmptyUtil.isNullOrEmpty(model)) {
            return;
        }
        recyclerView.removeAllHeaderView();
        View view = LayoutInflater.from(context).inflate(R.layout.custom_student_info_header, recyclerView, false);
        recyclerView.addHeaderView(view);

        TextView tvTitle = view.findViewById(R.id.tvTitle);
        TextView tvDepartment = view.findViewById(R.id.tvDepartment);
        TextView tvClass = view.findViewById(R.id.tvClass);
        TextView tvStudentNo = view.findViewById(R.id.tvStudentNo);

        tvTitle.setText(model.getName());
        tvDepartment.setText(model.getFacultyName() + "-" + model.getMajorName());
        tvClass.setText(model.getClassName());
        tvStudentNo.setText(model.getStudentNum());
    }

    @OnClick(R.id.btnSearch)
    public void onClick(View view) {
        switch (view.getId()) {
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
