/*
 * Fragment that lists the leave-school progress steps. It inflates the shared list layout, hides
 * that layout's search bar and turns off pull-to-refresh and load-more, then observes the progress
 * list in LeaveSchoolViewModel. Each emission may replace the adapter rows and then settles the
 * loading and no-data views. The view model comes from the activity's ViewModelProvider, so every
 * fragment of the same activity that asks for LeaveSchoolViewModel gets this same instance.
 */
package com.brivavia.wisdom.ui.activity.student.leaveSchool;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.ui.activity.student.graduate.adapter.StudentProgressListAdapter;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.view.load.LoadingView;

/**
 * 离校申请详情的“流程”页：显示详情页放进 LeaveSchoolViewModel 的办理进度，自己不发请求。
 */
public class LeaveSchoolApplyFlowFragment extends Fragment {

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

    private StudentProgressListAdapter mAdapter;

    public static LeaveSchoolApplyFlowFragment getNewInstance() {
        return new LeaveSchoolApplyFlowFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list_adjust, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The search bar in fragment_list_adjust is not used on this page, so it is hidden before
        // anything else is set up.
        lin.setVisibility(View.GONE);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(mAdapter = new StudentProgressListAdapter(getContext()));
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setLoadingMoreEnabled(false);
        // Scoped to requireActivity(), not to this fragment, so the list set by the activity
        // reaches this page.
        LeaveSchoolViewModel viewModel = new ViewModelProvider(requireActivity()).get(LeaveSchoolViewModel.class);
        viewModel.getProgressCallback().observe(getViewLifecycleOwner(), list -> {
            // A null or empty list skips setInfoList, so rows from an earlier emission stay on
            // screen. For example, 3 rows followed by an empty list still shows 3 rows.
            if (!EmptyUtil.isNullOrEmpty(list)) {
                mAdapter.setInfoList(list);
            }
            // Runs on every emission, including null or empty ones, so the loading view always
            // goes away once any value arrives.
            dealWithLoading();
        });
    }

    /**
     * Hides the loading view for good. It shows rlNoData only while the adapter reports no data,
     * so the two states never show together.
     */
    private void dealWithLoading() {
        loadView.setVisibility(View.GONE);
        rlNoData.setVisibility(mAdapter.isDataSourceEmpty() ? View.VISIBLE : View.GONE);
    }

    @OnClick({R.id.btnSearch})
    public void onClick(View view) {
    }
}
