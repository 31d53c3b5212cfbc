/*
 * Renders a dropout notice form from the detail model held in the activity-wide
 * StudentStatusViewModel. After the view is bound, initConstants gets the context and view model.
 * initViews then sets the fixed texts, the opinion list adapter and an observer on the detail
 * model. Each non-empty update goes to setViews, which fills a resource template with the record's
 * values highlighted in red and formats the submission date. It also rebuilds the opinion rows
 * from audit entries whose node ID is in a fixed set, showing the no-data text when none match.
 */
package com.brivavia.wisdom.ui.activity.student.studentStatus.drop;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Html;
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
import butterknife.OnClick;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.model.AuditListModel;
import com.brivavia.wisdom.bean.model.AuditModel;
import com.brivavia.wisdom.bean.model.DropOutDetailFlowModel;
import com.brivavia.wisdom.ui.activity.student.studentStatus.StudentStatusViewModel;
import com.brivavia.wisdom.ui.adapter.doc.TotalOpinionAdapter;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.TimeUtils;
import com.brivavia.wisdom.utils.ToolUtils;
import com.brivavia.wisdom.utils.drag.GestureViewManager;
import com.brivavia.wisdom.view.MaxRecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 学生退学离校通知单
 */
public class DropOutStampFragment extends Fragment {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvFormTitle)
    TextView tvFormTitle;
    @BindView(R.id.recyclerViewStamp)
    MaxRecyclerView recyclerViewStamp;
    @BindView(R.id.tvAddDepartment)
    TextView tvAddDepartment;
    @BindView(R.id.tvAddTime)
    TextView tvAddTime;
    @BindView(R.id.tvNoData)
    TextView tvNoData;
    @BindView(R.id.viewBottomLine)
    View viewBottomLine;
    @BindView(R.id.tvFormNotice)
    TextView tvFormNotice;

    private Context context;
    private SharedPreferences preferences;
    private TotalOpinionAdapter opinionAdapter;

    private String realName;

    //手势图片管理类
    private GestureViewManager gestureViewManager;

    private StudentStatusViewModel viewModel;

    /**
     * Arguments are an empty bundle; all content arrives through the view model.
     */
    public static DropOutStampFragment getNewInstance() {
        DropOutStampFragment fragment = new DropOutStampFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_suspend_notice_form, container, false);
        // Binding here fills the annotated fields, which initViews relies on in onViewCreated.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initConstants must run first, since initViews uses context and viewModel.
        initConstants();

        initViews();
    }

    private void initConstants() {
        context = getActivity();
        preferences = context.getSharedPreferences("info", Context.MODE_PRIVATE);
        // Scoped to the host activity, so the instance is shared with any other fragment that asks
        // the same activity for it.
        viewModel = new ViewModelProvider(requireActivity()).get(StudentStatusViewModel.class);
    }

    private void initViews() {
        tvTitle.setText("学生退学离校通知单");
        recyclerViewStamp.setLayoutManager(new LinearLayoutManager(context));
        recyclerViewStamp.setAdapter(opinionAdapter = new TotalOpinionAdapter());

        tvFormNotice.setText(R.string.drop_out_stamp_notice_text);

        // Observing with the view lifecycle stops updates once this view is destroyed. Null or
        // empty models are ignored, so the last filled content stays.
        viewModel.getDetailFlowModel().observe(getViewLifecycleOwner(), model -> {
            if (!EmptyUtil.isNullOrEmpty(model)) {
                setViews(model);
            }
        });
        // The department text is fixed and set once, not taken from the model.
        tvAddDepartment.setText("学生工作处");
    }

    private void setViews(DropOutDetailFlowModel model) {
        if (!EmptyUtil.isNullOrEmpty(model) && !EmptyUtil.isNullOrEmpty(model.getBuss())) {
            // Each value is wrapped in a red font tag and passed as a template argument; a null
            // getter value is concatenated as the text null. Html.fromHtml then turns the tags
            // into colored spans.
            String content = getString(R.string.drop_out_notice_form_content, "<font color='#ff0000'>" + model.getBuss().getXm() + "</font>",
                    "<font color='#ff0000'>" + model.getBuss().getXh() + "</font>",
                    "<font color='#ff0000'>" + model.getBuss().getXymc() + "</font>",
                    "<font color='#ff0000'>" + model.getBuss().getDqszj() + "</font>",
                    "<font color='#ff0000'>" + model.getBuss().getZymc() + "</font>",
                    "<font color='#ff0000'>" + model.getBuss().getXz() + "</font>",
                    "<font color='#ff0000'>" + model.getBuss().getReason() + "</font>"
            );
            tvFormTitle.setText(Html.fromHtml(content));
            // An empty or null addtime leaves the date blank instead of being formatted.
            tvAddTime.setText(EmptyUtil.isNullOrEmpty(model.getBuss().getAddtime()) ? "" : TimeUtils.getTimeForStr(model.getBuss().getAddtime(), "yyyy年MM月dd日"));

            List<AuditListModel> auditListModelList = new ArrayList<>();
            // A null audit list is treated as having no entries, so the list and the no-data
            // state are still updated.
            try {
                if (model.getAudit() != null) {
                    for (AuditModel auditModel : model.getAudit()) {
                        // Only entries whose node ID is listed in this comma-separated string
                        // become rows. Each one is wrapped as its own single-opinion group, in
                        // server order.
                        if (!EmptyUtil.isNullOrEmpty(auditModel.getNodeID()) && Arrays.asList("368,369,370,371,372,373,374,375,376,377".split(",")).contains(auditModel.getNodeID())) {
                            // Arrays.asList gives a fixed-size one-element list, so the group
                            // cannot be added to later.
                            AuditListModel auditListModel = new AuditListModel(auditModel.getNodeName(), auditModel.getNode_symbol(), Arrays.asList(auditModel));
                            auditListModelList.add(auditListModel);
                        }
                    }
                }
                // Set even when nothing matched, so rows from an earlier model are cleared. For
                // example, entries with node IDs 368 and 380 yield one row, for 368.
                opinionAdapter.setInfoList(auditListModelList);
                // Matches hide the no-data text and the bottom line; no match shows both.
                if (!EmptyUtil.isNullOrEmpty(auditListModelList)) {//审核意见
                    tvNoData.setVisibility(View.GONE);
                    viewBottomLine.setVisibility(View.GONE);
                } else {
                    tvNoData.setVisibility(View.VISIBLE);
                    viewBottomLine.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                // A failure here is only logged, so the opinion list and the no-data views may
                // keep their earlier state.
                e.printStackTrace();
            }
        }
    }


    @OnClick({R.id.tvTitle})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvTitle:
                ToolUtils.isFastClick();
                break;
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
