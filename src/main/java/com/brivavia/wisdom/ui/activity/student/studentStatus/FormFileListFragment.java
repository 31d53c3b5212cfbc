/*
 * Shows the attachment list held by the activity-scoped StudentStatusViewModel in a list that does
 * not scroll on its own, and shows a no-data panel when the list is empty. The view is bound in
 * onCreateView. onViewCreated then fetches the shared view model and adds an observer that updates
 * the adapter whenever the form file list changes.
 */
package com.brivavia.wisdom.ui.activity.student.studentStatus;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.ui.adapter.attachment.StudentMassageFileAdapter;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.view.MaxRecyclerView;

public class FormFileListFragment extends Fragment {

  @BindView(R.id.rlNoData)
  RelativeLayout rlNoData;
  @BindView(R.id.recyclerViewFileList)
  MaxRecyclerView recyclerViewFileList;
  private Context context;
  private SharedPreferences preferences;
  private StudentMassageFileAdapter mFileAdapter;
  private StudentStatusViewModel viewModel;

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                           @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_form_file_list, container, false);
    ButterKnife.bind(this, view);
    return view;
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // initConstants must run first, because initViews reads context and viewModel, which stay null
    // until it sets them.
    initConstants();
    initViews();
  }

  private void initConstants() {
    context = getActivity();
    //获取偏好设置
    preferences = context.getSharedPreferences("info", Context.MODE_PRIVATE);
    // The view model is scoped to the host activity, so this fragment sees the same instance and
    // LiveData that the activity and sibling fragments write to.
    viewModel = new ViewModelProvider(requireActivity()).get(StudentStatusViewModel.class);
  }

  private void initViews() {
    // Nested scrolling is off, so the list scrolls with its parent instead of on its own.
    recyclerViewFileList.setNestedScrollingEnabled(false);
    LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
    recyclerViewFileList.setLayoutManager(mLayoutManager);
    mFileAdapter = new StudentMassageFileAdapter(context);
    recyclerViewFileList.setAdapter(mFileAdapter);
    // The observer is tied to the view lifecycle and is removed when the view is destroyed, so a
    // recreated view registers a fresh one without duplicates. A non-empty list hides the panel
    // and replaces the adapter's items; a null or empty one shows the panel.
    viewModel.getFormFileList().observe(getViewLifecycleOwner(), attachmentModels -> {
      if (!EmptyUtil.isNullOrEmpty(attachmentModels)){
        rlNoData.setVisibility(View.GONE);
        mFileAdapter.setAttachments(attachmentModels);
      }else {
        rlNoData.setVisibility(View.VISIBLE);
      }
    });
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
  }

  public static FormFileListFragment getNewInstance() {
    FormFileListFragment mFragment = new FormFileListFragment();

    // The arguments are an empty Bundle, because all the data arrives through the shared view
    // model.
    Bundle args = new Bundle();
    mFragment.setArguments(args);
    return mFragment;
  }
}
