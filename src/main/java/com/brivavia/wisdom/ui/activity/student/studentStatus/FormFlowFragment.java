/*
 * Shows the audit steps of a request as a flow list, fed from the activity-scoped
 * StudentStatusViewModel. Three LiveData sources, the plain, suspend and resumption detail flows,
 * feed the same adapter. Whichever of them posts a non-empty model last decides what is shown.
 * Views are bound in onCreateView, the view model and observers are set up in onViewCreated, and
 * the binding is released in onDestroyView.
 */
package com.brivavia.wisdom.ui.activity.student.studentStatus;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.ui.adapter.FlowStatusAdapter;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.view.MaxRecyclerView;

public class FormFlowFragment extends Fragment {

  private Context context;
  @BindView(R.id.tvFlow)
  TextView tvFlow;
  @BindView(R.id.detail_flow_rv)
  MaxRecyclerView detailFlowRv;
  private SharedPreferences preferences;
  private StudentStatusViewModel viewModel;
  private FlowStatusAdapter mFlowAdapter;
  /**
   * Returned by ButterKnife.bind and held so onDestroyView can clear the bound view fields.
   */
  private Unbinder unbinder;

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                           @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_form_flow, container, false);
    unbinder = ButterKnife.bind(this, view);
    return view;
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Must come before initViews, which needs context and viewModel.
    initConstants();
    initViews();
  }

  private void initConstants() {
    context = getActivity();
    //获取偏好设置
    preferences = context.getSharedPreferences("info", Context.MODE_PRIVATE);
    viewModel = new ViewModelProvider(requireActivity()).get(StudentStatusViewModel.class);
  }

  private void initViews() {
    detailFlowRv.setNestedScrollingEnabled(false);
    LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
    detailFlowRv.setLayoutManager(mLayoutManager);
    mFlowAdapter = new FlowStatusAdapter(context);
    detailFlowRv.setAdapter(mFlowAdapter);
    // Each observer passes the model's audit list to setInfoList. A null or empty model is
    // ignored, so the previous list stays on screen. The observers follow the view lifecycle and
    // are dropped along with the view.
    viewModel.getDetailFlowModel().observe(getViewLifecycleOwner(), detailFlowModel -> {
      if (!EmptyUtil.isNullOrEmpty(detailFlowModel)){
        mFlowAdapter.setInfoList(detailFlowModel.getAudit());
      }
    });
    viewModel.getSuspendDetailFlowModel().observe(getViewLifecycleOwner(), detailFlowModel -> {
      if (!EmptyUtil.isNullOrEmpty(detailFlowModel)){
        mFlowAdapter.setInfoList(detailFlowModel.getAudit());
      }
    });
    viewModel.getResumptionDetailFlowModel().observe(getViewLifecycleOwner(), detailFlowModel -> {
      if (!EmptyUtil.isNullOrEmpty(detailFlowModel)){
        mFlowAdapter.setInfoList(detailFlowModel.getAudit());
      }
    });
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // The null check and the reset keep a repeated onDestroyView from calling unbind twice, which
    // would throw.
    if (unbinder != null) {
      unbinder.unbind();
      unbinder = null;
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
  }

  public static FormFlowFragment getNewInstance() {
    FormFlowFragment mFragment = new FormFlowFragment();

    // Empty arguments, because the fragment reads everything from the shared view model.
    Bundle args = new Bundle();
    mFragment.setArguments(args);
    return mFragment;
  }
}
