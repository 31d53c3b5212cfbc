/*
 * Shows one student's basic profile as a page that reads from a StudentInfoViewModel shared with
 * the hosting activity. onCreateView binds the views and fetches the activity-scoped view model.
 * onViewCreated then opens the private "info" preferences and starts observing two LiveData
 * values. Each basic-info update fills the profile text, turning blank values into empty text or a
 * fallback label and coded flags into labels. Each insurance update fills three fields that start
 * as "-". Tapping one of three phone rows opens a bottom card whose single action passes that
 * number to ToolUtils.showPhoneCall.
 */
package com.brivavia.wisdom.ui.activity.student.info;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.landalix.superbottomsheet.dialog.BottomCardDialog;
import com.landalix.superbottomsheet.dialog.BottomDialogAction;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.ui.activity.count.model.StudentInfoModel;
import com.brivavia.wisdom.ui.activity.student.info.model.ShowStudentBasicModel;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.ToolUtils;

@Deprecated
public class StudentBasicInfoFragment extends Fragment {

    /**
     * Set from getActivity in initConstants, so it stays null until onViewCreated has run.
     */
    private Context context;

    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvGender)
    TextView tvGender;
    @BindView(R.id.tvBirthday)
    TextView tvBirthday;
    @BindView(R.id.tvIdCardNo)
    TextView tvIdCardNo;
    @BindView(R.id.tvDepartment)
    TextView tvDepartment;
    @BindView(R.id.tvMajor)
    TextView tvMajor;
    @BindView(R.id.tvClassName)
    TextView tvClassName;
    @BindView(R.id.tvNation)
    TextView tvNation;
    @BindView(R.id.tvPoliticalOutlook)
    TextView tvPoliticalOutlook;
    @BindView(R.id.tvDorm)
    TextView tvDorm;
    @BindView(R.id.tvHomeLocation)
    TextView tvHomeLocation;
    @BindView(R.id.tvHomeDetail)
    TextView tvHomeDetail;
    @BindView(R.id.tvStudentFrom)
    TextView tvStudentFrom;
    @BindView(R.id.tvEnrollmentType)
    TextView tvEnrollmentType;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.tvMotherPhone)
    TextView tvMotherPhone;
    @BindView(R.id.tvFatherPhone)
    TextView tvFatherPhone;
    @BindView(R.id.tvResidenceType)
    TextView tvResidenceType;
    @BindView(R.id.tvInsureName)
    TextView tvInsureName;
    @BindView(R.id.tvRegisterState)
    TextView tvRegisterState;
    @BindView(R.id.tvCampState)
    TextView tvCampState;
    @BindView(R.id.tvArmy)
    TextView tvArmy;
    @BindView(R.id.tvArmyType)
    TextView tvArmyType;
    @BindView(R.id.tvExtern)
    TextView tvExtern;
    /**
     * Layout rows toggled by setView. The home detail row is made visible on every update, while
     * the army type row is shown only when the army flag is "1".
     */
    @BindView(R.id.llHomeDetailLocation)
    LinearLayout llHomeDetailLocation;
    @BindView(R.id.tvYear)
    TextView tvYear;
    @BindView(R.id.llArmyType)
    LinearLayout llArmyType;

    /**
     * Private preferences file "info", opened in initConstants.
     */
    private SharedPreferences preferences;

    /**
     * Obtained with the activity as owner, so every fragment of the same activity that asks for
     * this class gets the same instance and data.
     */
    private StudentInfoViewModel viewModel;

    public StudentBasicInfoFragment() {
    }

    /**
     * The arguments bundle is empty because the fragment takes its data from the activity-scoped
     * view model, not from arguments.
     */
    public static StudentBasicInfoFragment getNewInstance() {
        Bundle args = new Bundle();
        StudentBasicInfoFragment fragment = new StudentBasicInfoFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_show_student_basic_info, container, false);
        // Binding has to happen here, before onViewCreated, because initViews writes to the bound
        // fields right away.
        ButterKnife.bind(this, view);

        viewModel = new ViewModelProvider(requireActivity()).get(StudentInfoViewModel.class);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Context and preferences are set up first, then views and observers.
        initConstants();
        initViews();
    }


    private void initConstants() {
        context = getActivity();
        preferences = context.getSharedPreferences("info", Context.MODE_PRIVATE);

    }

    private void initViews() {

        // Placeholders until insurance data arrives. setInsureView also falls back to "-" for each
        // blank field, so a blank value looks the same as no data yet.
        tvInsureName.setText("-");
        tvRegisterState.setText("-");
        tvCampState.setText("-");

        // Observers are tied to the view lifecycle: they stop when the view is destroyed, and a
        // recreated view subscribes again and receives any value the LiveData already holds.
        viewModel.getBasicInfo().observe(getViewLifecycleOwner(), new Observer<ShowStudentBasicModel>() {
            @Override
            public void onChanged(ShowStudentBasicModel s) {
                setView(s);
            }
        });

        viewModel.getStudentInsureInfo().observe(getViewLifecycleOwner(), new Observer<StudentInfoModel>() {
            @Override
            public void onChanged(StudentInfoModel info) {
                setInsureView(info);
            }
        });

    }


    /**
     * Copies fields from getXueji and getExt into the text views. Name and gender are copied as
     * they are. The next seven fields show empty text when blank, and the remaining text fields
     * show a fixed fallback label. data, getXueji and getExt are dereferenced without checks, so
     * all three must be non-null.
     */
    private void setView(ShowStudentBasicModel data) {
        tvName.setText(data.getXueji().getXm());
        tvGender.setText(data.getXueji().getXbmc());
        tvBirthday.setText(EmptyUtil.isNullOrEmpty(data.getXueji().getCsny()) ? "" : data.getXueji().getCsny());
        tvIdCardNo.setText(EmptyUtil.isNullOrEmpty(data.getXueji().getSfzh()) ? "" : data.getXueji().getSfzh());
        tvDepartment.setText(EmptyUtil.isNullOrEmpty(data.getXueji().getXymc()) ? "" : data.getXueji().getXymc());
        tvMajor.setText(EmptyUtil.isNullOrEmpty(data.getXueji().getZymc()) ? "" : data.getXueji().getZymc());
        tvClassName.setText(EmptyUtil.isNullOrEmpty(data.getXueji().getBjmc()) ? "" : data.getXueji().getBjmc());
        tvNation.setText(EmptyUtil.isNullOrEmpty(data.getXueji().getMzmc()) ? "" : data.getXueji().getMzmc());
        tvPoliticalOutlook.setText(EmptyUtil.isNullOrEmpty(data.getXueji().getZzmmmc()) ? "" : data.getXueji().getZzmmmc());
        tvDorm.setText(EmptyUtil.isNullOrEmpty(data.getXueji().getSushe()) ? "无" : data.getXueji().getSushe());
        tvHomeLocation.setText(EmptyUtil.isNullOrEmpty(data.getExt().getAddr()) ? "无" : data.getExt().getAddr());
        llHomeDetailLocation.setVisibility(View.VISIBLE);
        tvHomeDetail.setText(EmptyUtil.isNullOrEmpty(data.getExt().getAddrMore()) ? "无" : data.getExt().getAddrMore());
        tvStudentFrom.setText(EmptyUtil.isNullOrEmpty(data.getExt().getSource()) ? "无" : data.getExt().getSource());
        tvEnrollmentType.setText(EmptyUtil.isNullOrEmpty(data.getXueji().getXslb()) ? "无" : data.getXueji().getXslb());

        // Only the three phone lines are guarded. An exception stops the phone lines that come
        // after it, but it is printed and the flag sections below still run.
        try {
            tvPhone.setText(EmptyUtil.isNullOrEmpty(data.getExt().getSelfPhone()) ? "无" : data.getExt().getSelfPhone());
            tvMotherPhone.setText(EmptyUtil.isNullOrEmpty(data.getExt().getMatherPhone()) ? "无" : data.getExt().getMatherPhone());
            tvFatherPhone.setText(EmptyUtil.isNullOrEmpty(data.getExt().getFatherPhone()) ? "无" : data.getExt().getFatherPhone());
        } catch (Exception e) {
            e.printStackTrace();
        }


        // getLocate codes: "1" and "2" each map to their own fixed label, any other non-blank code
        // maps to a third label, and a blank code maps to the fallback. For example, "3" gives the
        // third label.
        if (!EmptyUtil.isNullOrEmpty(data.getExt().getLocate())) {
            if ("1".equals(data.getExt().getLocate())) {
                tvResidenceType.setText("农村户口");
            } else if ("2".equals(data.getExt().getLocate())) {
                tvResidenceType.setText("城镇户口");
            } else {
                tvResidenceType.setText("其他");
            }
        } else {
            tvResidenceType.setText("无");
        }

        // Only "1" counts as yes for the army flag, and it also reveals the army type row. In that
        // row, getArmy1 equal to "2" picks one label and any other value, blank included, picks
        // the other. A blank or non-"1" flag shows no and does not touch llArmyType's visibility.
        if (!EmptyUtil.isNullOrEmpty(data.getExt().getArmy())) {
            tvArmy.setText("1".equals(data.getExt().getArmy()) ? "是" : "否");
            if ("1".equals(data.getExt().getArmy())) {
                llArmyType.setVisibility(View.VISIBLE);
                if ("2".equals(data.getExt().getArmy1())) {
                    tvArmyType.setText("保留入学资格入学");
                } else {
                    tvArmyType.setText("退役考入我校");
                }
            }
        } else {
            tvArmy.setText("否");
        }

        // The extern and fresh flags follow the same yes/no rule. Only "1" is yes, so "0", "2" or
        // a blank value all show no.
        if (!EmptyUtil.isNullOrEmpty(data.getExt().getExtern())) {
            tvExtern.setText("1".equals(data.getExt().getExtern()) ? "是" : "否");
        } else {
            tvExtern.setText("否");
        }

        if (!EmptyUtil.isNullOrEmpty(data.getExt().getFresh())) {
            tvYear.setText("1".equals(data.getExt().getFresh()) ? "是" : "否");
        } else {
            tvYear.setText("否");
        }


    }

    /**
     * When EmptyUtil reports info as empty, the "-" placeholders stay as they are. Otherwise each
     * blank field falls back to "-", and any exception is printed instead of being thrown.
     */
    private void setInsureView(StudentInfoModel info) {
        try {
            if (EmptyUtil.isNullOrEmpty(info))
                return;

            tvInsureName.setText(EmptyUtil.isNullOrEmpty(info.getInsureName()) ? "-" : info.getInsureName());
            tvRegisterState.setText(EmptyUtil.isNullOrEmpty(info.getStateDictText()) ? "-" : info.getStateDictText());
            tvCampState.setText(EmptyUtil.isNullOrEmpty(info.getOffCampusDictText()) ? "-" : info.getOffCampusDictText());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * One handler serves the three phone rows, and the view id picks the row. Each case checks, in
     * order, that basic info has arrived, that the matching phone is not blank, and that
     * ToolUtils.isFastClick2 allows the click. If any check fails, the handler returns without
     * showing a dialog.
     */
    @OnClick({R.id.llSelfPhone, R.id.llMotherPhone, R.id.llFatherPhone})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llSelfPhone:
                if (EmptyUtil.isNullOrEmpty(viewModel.getBasicInfo().getValue()))
                    return;

                if (EmptyUtil.isNullOrEmpty(viewModel.getBasicInfo().getValue().getExt().getSelfPhone()))
                    return;

                if (!ToolUtils.isFastClick2()) {
                    return;
                }


                // The action label is the number after a fixed prefix. When the action is tapped,
                // it reads the number from the view model again, so the call uses whatever value
                // is current at that moment.
                new BottomCardDialog.Builder(requireContext()).addAction(new BottomDialogAction("本人手机号-" + viewModel.getBasicInfo().getValue().getExt().getSelfPhone(), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ToolUtils.showPhoneCall(requireContext(), viewModel.getBasicInfo().getValue().getExt().getSelfPhone());
                    }
                })).create().show();

                break;
            case R.id.llMotherPhone:
                if (EmptyUtil.isNullOrEmpty(viewModel.getBasicInfo().getValue()))
                    return;

                if (EmptyUtil.isNullOrEmpty(viewModel.getBasicInfo().getValue().getExt().getMatherPhone()))
                    return;

                if (!ToolUtils.isFastClick2()) {
                    return;
                }

                // Same flow as the self phone case, using getMatherPhone for both the label and
                // the call.
                new BottomCardDialog.Builder(requireContext()).addAction(new BottomDialogAction("母亲联系方式-" + viewModel.getBasicInfo().getValue().getExt().getMatherPhone(), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ToolUtils.showPhoneCall(requireContext(), viewModel.getBasicInfo().getValue().getExt().getMatherPhone());
                    }
                })).create().show();
                break;
            case R.id.llFatherPhone:
                if (EmptyUtil.isNullOrEmpty(viewModel.getBasicInfo().getValue()))
                    return;

                if (EmptyUtil.isNullOrEmpty(viewModel.getBasicInfo().getValue().getExt().getFatherPhone()))
                    return;

                if (!ToolUtils.isFastClick2()) {
                    return;
                }

                // Same flow again, using getFatherPhone.
                new BottomCardDialog.Builder(requireContext()).addAction(new BottomDialogAction("父亲联系方式-" + viewModel.getBasicInfo().getValue().getExt().getFatherPhone(), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ToolUtils.showPhoneCall(requireContext(), viewModel.getBasicInfo().getValue().getExt().getFatherPhone());
                    }
                })).create().show();



                break;
            default:
                break;
        }
    }
}
