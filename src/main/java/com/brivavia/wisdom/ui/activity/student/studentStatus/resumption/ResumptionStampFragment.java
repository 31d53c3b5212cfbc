/*
 * Shows the resumption leave-school notice form and its stamp entries, reusing the suspend notice
 * layout and notice text. It shares the StudentStatusViewModel scoped to the host activity and
 * observes its ResumptionDetailFlowModel. For each non-empty value it fills the form paragraph and
 * date from the business record. It then lists the audit entries whose node ID appears in a fixed
 * list of stamp nodes. Views are bound in onCreateView, and onViewCreated must set up the context
 * and view model before initViews starts observing.
 */
package com.brivavia.wisdom.ui.activity.student.studentStatus.resumption;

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

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.model.AuditListModel;
import com.brivavia.wisdom.bean.model.AuditModel;
import com.brivavia.wisdom.bean.model.ResumptionDetailFlowModel;
import com.brivavia.wisdom.ui.activity.student.studentStatus.StudentStatusViewModel;
import com.brivavia.wisdom.ui.adapter.doc.TotalOpinionAdapter;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.TimeUtils;
import com.brivavia.wisdom.view.MaxRecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 复学离校通知单盖章
 */
public class ResumptionStampFragment extends Fragment {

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

    /**
     * Created in initViews; setViews depends on it already being set.
     */
    private TotalOpinionAdapter opinionAdapter;

    private StudentStatusViewModel viewModel;

    /**
     * The host activity, set in initConstants and used for preferences and the stamp list's layout
     * manager.
     */
    private Context context;

    private SharedPreferences preferences;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_suspend_notice_form, container, false);
        ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must run before initViews, which uses context and viewModel.
        initConstants();
        initViews();
    }

    private void initConstants() {
        context = getActivity();
        preferences = context.getSharedPreferences("info", Context.MODE_PRIVATE);
        // Scoping the view model to the activity lets this fragment see the flow model loaded
        // elsewhere in the same activity.
        viewModel = new ViewModelProvider(requireActivity()).get(StudentStatusViewModel.class);
    }

    private void initViews() {
        tvTitle.setText("学生复学离校通知单");
        recyclerViewStamp.setLayoutManager(new LinearLayoutManager(context));
        recyclerViewStamp.setAdapter(opinionAdapter = new TotalOpinionAdapter());

        tvFormNotice.setText(R.string.suspend_stamp_notice_text);

        // The observer is tied to the view's lifecycle, so it stops when the fragment's view is
        // destroyed. Empty values are skipped and leave the form as it was.
        viewModel.getResumptionDetailFlowModel().observe(getViewLifecycleOwner(), resumptionDetailFlowModel -> {
            if (!EmptyUtil.isNullOrEmpty(resumptionDetailFlowModel)) {
                setViews(resumptionDetailFlowModel);
            }
        });

        tvAddDepartment.setText("学生工作处");
    }

    private void setViews(ResumptionDetailFlowModel flowModel) {
        // Returns early and keeps the current content when the model or its business record is
        // missing.
        if (EmptyUtil.isNullOrEmpty(flowModel) || EmptyUtil.isNullOrEmpty(flowModel.getBuss())) return;
        // Each value is wrapped in a red font tag and put into the template; Html.fromHtml then
        // renders the tags as coloured text.
        String content = getString(R.string.suspend_notice_form_content,
                "<font color='#ff0000'>" + flowModel.getBuss().getXm() + "</font>",
                "<font color='#ff0000'>" + flowModel.getBuss().getXh() + "</font>",
                "<font color='#ff0000'>" + flowModel.getBuss().getXymc() + "</font>",
                "<font color='#ff0000'>" + flowModel.getBuss().getDqszj() + "</font>",
                "<font color='#ff0000'>" + flowModel.getBuss().getZymc() + "</font>",
                "<font color='#ff0000'>" + flowModel.getBuss().getXz() + "</font>",
                "<font color='#ff0000'>" + flowModel.getBuss().getReason() + "</font>"
        );
        tvFormTitle.setText(Html.fromHtml(content));
        // Leaves the date blank when addtime is empty. Otherwise it formats the date with
        // TimeUtils.getTimeForStr using a year-month-day pattern.
        tvAddTime.setText(EmptyUtil.isNullOrEmpty(flowModel.getBuss().getAddtime())
                ? "" : TimeUtils.getTimeForStr(flowModel.getBuss().getAddtime(), "yyyy年MM月dd日"));

        List<AuditListModel> list = new ArrayList<>();

        try {
            // Keeps an audit entry only if its node ID is non-empty and appears in the
            // comma-separated text, for example "370".
            for (AuditModel model : flowModel.getAudit()) {
                // only the stamp nodes are shown
                if (!EmptyUtil.isNullOrEmpty(model.getNodeID())
                        && "368,369,370,371,372,373,374,375,376,377".contains(model.getNodeID())) {
                    // Each matching entry becomes its own group, holding a one-element list with
                    // that audit.
                    list.add(new AuditListModel(model.getNodeName(), model.getNode_symbol(), Arrays.asList(model)));
                }
            }
            opinionAdapter.setInfoList(list);

            // The no-data text and the bottom line show only when no stamp entry matched.
            if (!EmptyUtil.isNullOrEmpty(list)) {
                tvNoData.setVisibility(View.GONE);
                viewBottomLine.setVisibility(View.GONE);
            } else {
                tvNoData.setVisibility(View.VISIBLE);
                viewBottomLine.setVisibility(View.VISIBLE);
            }

        } catch (Exception e) {
            // An exception while building the list, such as iterating a null audit list, is only
            // printed. The stamp list and no-data state then stay as they were.
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Puts no arguments, because the fragment gets all its data from the activity's shared view
     * model.
     */
    public static ResumptionStampFragment getNewInstance(){
        ResumptionStampFragment fragment = new ResumptionStampFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }
}
