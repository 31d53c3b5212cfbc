/*
 * Shows one detail record and its attachment list, reading the record from the
 * ServiceXxzxViewModel held by the host activity rather than loading it itself. The host fills the
 * model's detail LiveData, and the observer set up in initView calls bindViews on each non-empty
 * value. The type argument passed to getNewInstance, together with the model's push-user list,
 * decides whether the bottom action bar appears. Its button opens the person-selection dialog.
 */
package com.brivavia.wisdom.ui.activity.xxzx;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.carbs.android.expandabletextview.library.ExpandableTextView;

import com.blankj.utilcode.util.FileUtils;
import com.hjq.toast.ToastUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.JFileUtils;
import com.brivavia.wisdom.utils.ToolUtils;

public class ServiceXxzxDetailInfoFragment extends Fragment {
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvCreateBy)
    TextView tvCreateBy;
    @BindView(R.id.tvCreateByDept)
    TextView tvCreateByDept;
    @BindView(R.id.tvSendTime)
    TextView tvSendTime;
    @BindView(R.id.tvDesc)
    ExpandableTextView tvDesc;
    @BindView(R.id.llOpinionFileList)
    LinearLayout llOpinionFileList;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.llBottomAction)
    LinearLayout llBottomAction;
    @BindView(R.id.btnAction)
    TextView btnAction;

    private Context context;

    private ShowXxzxNewFileAdapter mAdapter;
    private ServiceXxzxViewModel viewModel;

    /**
     * Copied from the type argument. Only the value "do" allows the bottom action bar, and it
     * stays null when no arguments were supplied.
     */
    private String mType;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_xxzx_detail_info, container, false);
        // Fields annotated with BindView are set here and cannot be used before this call.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initConstants must run before initView, because initView uses the context and the view
        // model that initConstants sets.
        initConstants();
        initView();
    }

    private void initConstants() {
        context = getActivity();
        // Scoped to the activity, so this fragment sees the same instance, and the same detail
        // LiveData, that the host activity fills from the network.
        viewModel = new ViewModelProvider(requireActivity()).get(ServiceXxzxViewModel.class);
        SharedPreferences sp = getActivity().getSharedPreferences("info", Context.MODE_PRIVATE);
        if (!EmptyUtil.isNullOrEmpty(getArguments()))
        mType =  getArguments().getString("type");
    }

    private void initView() {
        SharedPreferences sp = getActivity().getSharedPreferences("info", Context.MODE_PRIVATE);
        // Hidden until a model arrives that qualifies for it, so the action bar is never shown
        // before data exists.
        llBottomAction.setVisibility(View.GONE);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(mAdapter = new ShowXxzxNewFileAdapter(requireActivity()));
        // Tapping an attachment opens it by putting a fixed base URL in front of the item's file
        // path. The ToolUtils fast-click check drops repeated taps.
        mAdapter.setOnItemClickListener((view, item, position) -> {
            if (ToolUtils.isFastClickAction(123231))
                JFileUtils.showFile(context, "https://files.example" + item.getFile(), FileUtils.getFileName(item.getFileName()));
        });
        // The download action shows a toast first and then starts the download, using the same URL
        // and file-name rule as the open action.
        mAdapter.setOnItemDownloadClickListener((view, item, position) -> {
            if (ToolUtils.isFastClickAction(223231)) {
                ToastUtils.show("文件后台下载中...");
                JFileUtils.downloadFile2(context, "https://files.example" + item.getFile(), FileUtils.getFileName(item.getFileName()));
            }
        });
        // Observing with the view lifecycle owner stops updates once the view is destroyed, so
        // bindViews never touches cleared fields. A value set before the view existed is delivered
        // when the observer becomes active.
        viewModel.getDetailModel().observe(getViewLifecycleOwner(), new Observer<ServiceXxzxDetailModel>() {
            @Override
            public void onChanged(ServiceXxzxDetailModel serviceXxzxDetailModel) {
                 if (!EmptyUtil.isNullOrEmpty(serviceXxzxDetailModel)) {
                     bindViews(serviceXxzxDetailModel);
                 }else{
                     // An empty model leaves the texts and file list as they were and only hides
                     // the action bar.
                     llBottomAction.setVisibility(View.GONE);
                 }
            }
        });
    }

    private void bindViews(ServiceXxzxDetailModel model) {
        tvTitle.setText(ToolUtils.getEmptyCheck(model.getTitle()));
        tvCreateBy.setText(ToolUtils.getEmptyCheck(model.getRealName()));
        tvCreateByDept.setText(ToolUtils.getEmptyCheck(model.getDeptName()));
        tvSendTime.setText(ToolUtils.getEmptyCheck(ToolUtils.getEmptyCheck(model.getSendTime())));
        tvDesc.setText(ToolUtils.getEmptyCheck(model.getContent()));
        // The attachment section is shown only for a non-empty file list, and only then does the
        // adapter receive the list through setPaths.
        if (!EmptyUtil.isNullOrEmpty(model.getFileList())) {
            llOpinionFileList.setVisibility(View.VISIBLE);
            mAdapter.setPaths(model.getFileList());
        } else {
            llOpinionFileList.setVisibility(View.GONE);
        }
        // Example: a model with two push users and type "do" shows the bar. The same model with
        // any other type, or a model with no push users, hides it.
        if (!EmptyUtil.isNullOrEmpty(model.getCanPushUserList()) && "do".equals(mType)){
            llBottomAction.setVisibility(View.VISIBLE);
        }else{
            llBottomAction.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @OnClick(R.id.btnAction)
    public void onClick(View view){
        if (view.getId() == R.id.btnAction) {
            // ToolUtils decides from the view itself whether this tap counts or is too soon after
            // the last one.
            if (ToolUtils.isFastClickAction(view)){
               // The dialog goes on the parent fragment manager with an empty tag.
               ShowCirculateSelectPersonDialog.getNewIntent().show(getParentFragmentManager(),"");
            }
        }
    }

    /**
     * Puts type into the arguments bundle so it survives the fragment being recreated.
     * initConstants reads it back from there.
     */
    public static ServiceXxzxDetailInfoFragment getNewInstance(String type) {
        ServiceXxzxDetailInfoFragment fragment = new ServiceXxzxDetailInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type",type);
        fragment.setArguments(bundle);
        return fragment;
    }
}
