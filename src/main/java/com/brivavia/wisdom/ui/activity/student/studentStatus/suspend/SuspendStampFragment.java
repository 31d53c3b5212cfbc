/*
 * Renders the suspension leave notice form from the SuspendDetailFlowModel published by the
 * activity-scoped StudentStatusViewModel. Views are bound in onCreateView. onViewCreated then sets
 * up the context and view model before building the views. initViews observes the model's LiveData
 * with the view's lifecycle, so updates stop once the view is destroyed. Each non-empty update
 * fills the form text with the student's details in red and formats the submission date. It also
 * lists audit opinions from a fixed set of nodes through TotalOpinionAdapter, showing a no-data
 * line when none match.
 */
package com.brivavia.wisdom.ui.activity.student.studentStatus.suspend;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.model.AuditListModel;
import com.brivavia.wisdom.bean.model.AuditModel;
import com.brivavia.wisdom.bean.model.SuspendDetailFlowModel;
import com.brivavia.wisdom.ui.activity.student.studentStatus.StudentStatusViewModel;
import com.brivavia.wisdom.ui.adapter.doc.TotalOpinionAdapter;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.TimeUtils;
import com.brivavia.wisdom.view.MaxRecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SuspendStampFragment extends Fragment {
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvFormTitle)
    TextView tvFormTitle;
    @BindView(R.id.tvFormNotice)
    TextView tvFormNotice;
    @BindView(R.id.tvAddTime)
    TextView tvAddTime;
    @BindView(R.id.tvAddDepartment)
    TextView tvAddDepartment;
    @BindView(R.id.tvNoData)
    TextView tvNoData;
    @BindView(R.id.recyclerViewStamp)
    MaxRecyclerView recyclerViewStamp;
    @BindView(R.id.viewBottomLine)
    View viewBottomLine;
    private Context context;
    private SharedPreferences preferences;
    private StudentStatusViewModel viewModel;
    private TotalOpinionAdapter opinionAdapter;
    private Unbinder unbinder;

    /**
     * The arguments bundle is empty; everything shown comes from the shared view model.
     */
    public static SuspendStampFragment getNewInstance() {
        SuspendStampFragment fragment = new SuspendStampFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_suspend_notice_form, container, false);

        // The Unbinder is kept so onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: initViews uses context and viewModel, which initConstants assigns.
        initConstants();
        initViews();
    }

    private void initConstants() {
        context = getActivity();
        preferences = context.getSharedPreferences("info", Context.MODE_PRIVATE);
        // Scoped to requireActivity(), so this fragment shares one StudentStatusViewModel instance
        // with anything else that asks the same activity's provider.
        viewModel = new ViewModelProvider(requireActivity()).get(StudentStatusViewModel.class);
    }

    private void initViews() {
        tvTitle.setText("学生休学离校通知单");
        recyclerViewStamp.setLayoutManager(new LinearLayoutManager(context));
        recyclerViewStamp.setAdapter(opinionAdapter = new TotalOpinionAdapter());
        tvFormNotice.setText(R.string.suspend_stamp_notice_text);
        // Null or empty values are ignored, so the form keeps its previous content until a real
        // model arrives.
        viewModel.getSuspendDetailFlowModel().observe(getViewLifecycleOwner(), suspendFlowModel -> {
            if (!EmptyUtil.isNullOrEmpty(suspendFlowModel)) {
                setViews(suspendFlowModel);
            }
        });

        tvAddDepartment.setText("学生工作处");
    }

    /**
     * 设置通知单页面
     */
    private void setViews(SuspendDetailFlowModel model) {
        if (!EmptyUtil.isNullOrEmpty(model) && !EmptyUtil.isNullOrEmpty(model.getBuss())) {
            // Seven values fill the string resource's placeholders in a fixed order. Each is
            // wrapped in a red font tag, which Html.fromHtml turns into coloured spans, and a null
            // field is concatenated as the text "null".
            String content = getString(R.string.suspend_notice_form_content,
                    "<font color='#ff0000'>" + model.getBuss().getXm() + "</font>",
                    "<font color='#ff0000'>" + model.getBuss().getXh() + "</font>",
                    "<font color='#ff0000'>" + model.getBuss().getXymc() + "</font>",
                    "<font color='#ff0000'>" + model.getBuss().getDqszj() + "</font>",
                    "<font color='#ff0000'>" + model.getBuss().getZymc() + "</font>",
                    "<font color='#ff0000'>" + model.getBuss().getXz() + "</font>",
                    "<font color='#ff0000'>" + model.getBuss().getReason() + "</font>");
            tvFormTitle.setText(Html.fromHtml(content));
            // A blank addtime leaves the date empty; otherwise TimeUtils formats it with the
            // pattern yyyy年MM月dd日.
            tvAddTime.setText(EmptyUtil.isNullOrEmpty(model.getBuss().getAddtime()) ? "" : TimeUtils.getTimeForStr(model.getBuss().getAddtime(), "yyyy年MM月dd日"));
            List<AuditListModel> mList = new ArrayList<>();
            try {
                // If getAudit() returns null, the loop throws, and the catch below leaves the
                // adapter and the no-data views unchanged.
                for (AuditModel each : model.getAudit()) {
                    //过滤出需要显示在意见处的节点.非通用！
                    String node = "368,369,370,371,372,373,374,375,376,377";
                    // This is an exact match on a single ID from the joined string.
                    if (!EmptyUtil.isNullOrEmpty(each.getNodeID()) && Arrays.asList(node.split(",")).contains(each.getNodeID())) {
                        // Each matching audit becomes its own opinion entry holding just that one
                        // record, so two audits at the same node produce two entries.
                        mList.add(new AuditListModel(
                                each.getNodeName(),
                                each.getNode_symbol(),
                                Arrays.asList(each)
                        ));
                    }
                }

                opinionAdapter.setInfoList(mList);
                //无意见时显示
                if (!EmptyUtil.isNullOrEmpty(mList)) {
                    // The no-data text and the bottom line always share one visibility: both are
                    // hidden once at least one opinion exists.
                    tvNoData.setVisibility(View.GONE);
                    viewBottomLine.setVisibility(View.GONE);
                } else {
                    tvNoData.setVisibility(View.VISIBLE);
                    viewBottomLine.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            // Nulled so a repeat call skips unbind, which would otherwise throw because the
            // binding clears its target on the first call.
            unbinder = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
