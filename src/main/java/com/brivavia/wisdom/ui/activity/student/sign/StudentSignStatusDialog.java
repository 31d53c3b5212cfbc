/*
 * Shows a modal dialog with one student's sign-in details, taken from two selections in the
 * activity-scoped SignStatisticViewModel: a SignReportModel and a SignMemberModel. onCreateDialog
 * fills the views from the report first and then from the member, so when both are set the
 * member's values overwrite the fields they share. Only the report path also calls getClassInfo,
 * whose reply fills the class-manager rows later. Click handlers on the leave button, the name,
 * the manager phone and the history link open other screens or a call; the leave and history
 * handlers also close the dialog.
 */
package com.brivavia.wisdom.ui.activity.student.sign;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.JBaseResponse;
import com.brivavia.wisdom.bean.model.SignMemberModel;
import com.brivavia.wisdom.bean.model.SignReportModel;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.activity.count.model.AcademicRecordModel;
import com.brivavia.wisdom.ui.activity.qingjia.LeaveOuterDetailActivity;
import com.brivavia.wisdom.ui.activity.student.info.newInfo.ShowStudentPortraitActivity;
import com.brivavia.wisdom.ui.activity.student.sign.newStatistic.StudentHistorySignActivity;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.utils.ToolUtils;
import com.brivavia.wisdom.utils.Utils;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class StudentSignStatusDialog extends DialogFragment {

    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvClass)
    TextView tvClass;
    @BindView(R.id.tvMajor)
    TextView tvMajor;
    @BindView(R.id.tvStudentNo)
    TextView tvStudentNo;
    @BindView(R.id.tvState)
    TextView tvState;
    @BindView(R.id.tvRemark)
    TextView tvRemark;
    @BindView(R.id.viewLine)
    View viewLine;
    @BindView(R.id.btnLeave)
    Button btnLeave;
    @BindView(R.id.btnEnsure)
    Button btnEnsure;
    @BindView(R.id.tvSignTime)
    TextView tvSignTime;
    @BindView(R.id.tvLeaveStart)
    TextView tvLeaveStart;
    @BindView(R.id.tvLeaveEnd)
    TextView tvLeaveEnd;
    @BindView(R.id.tvHistorySign)
    TextView tvHistorySign;
    @BindView(R.id.llStates)
    LinearLayout llStates;
    @BindView(R.id.llMajor)
    LinearLayout llMajor;
    @BindView(R.id.llLeave)
    LinearLayout llLeave;
    @BindView(R.id.llSign)
    LinearLayout llSign;
    @BindView(R.id.tvClassManager)
    TextView tvClassManager;
    @BindView(R.id.tvClassManagerPhone)
    TextView tvClassManagerPhone;
    @BindView(R.id.llClassManager)
    LinearLayout llClassManager;
    @BindView(R.id.llClassManagerPhone)
    LinearLayout llClassManagerPhone;
    @BindView(R.id.tvRemarkNote)
    TextView tvRemarkNote;

    private SignStatisticViewModel viewModel;
    /**
     * Set from the "show" argument; only true makes the history link visible, otherwise its
     * visibility stays as the layout defines it.
     */
    private boolean isShowHistory = false;


    /**
     * Leaves "show" unset, so isShowHistory stays false.
     */
    public static StudentSignStatusDialog getNewIntent() {
        StudentSignStatusDialog fragment = new StudentSignStatusDialog();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    public static StudentSignStatusDialog getNewIntent(boolean show) {
        StudentSignStatusDialog fragment = new StudentSignStatusDialog();
        Bundle bundle = new Bundle();
        bundle.putBoolean("show", show);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {

        super.onDestroyView();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        viewModel = new ViewModelProvider(requireActivity()).get(SignStatisticViewModel.class);
        // Arguments are kept when the fragment is recreated, so reading the flag here keeps it
        // after a restore.
        if (getArguments() != null) {
            isShowHistory = getArguments().getBoolean("show", false);
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View customView = getActivity().getLayoutInflater().inflate(R.layout.layout_custom_studnet_sign_status, null);
        ButterKnife.bind(this, customView);
        builder.setView(customView);

        // Either selection may be empty; each block below runs only for a non-empty one, and the
        // member block runs last, so its values win wherever both fill the same view.
        SignReportModel model = viewModel.getSignSelect();
        SignMemberModel model1 = viewModel.getSignMemberSelect();

        if (!EmptyUtil.isNullOrEmpty(model)) {
            tvName.setText(model.getXm());
            tvClass.setText(model.getBjmc());
            tvMajor.setText(model.getXymc());
            tvStudentNo.setText(model.getXh());
            tvState.setText(Utils.getLeaveTypeName(model.getState()));
            tvRemark.setText(model.getNote());
            tvRemarkNote.setText(model.getRemark_note());

            // A blue name goes with a working tap: the name click handler opens the portrait only
            // when this same getSfzh value is non-empty.
            if (!EmptyUtil.isNullOrEmpty(model.getSfzh())) {
                tvName.setTextColor(ColorUtils.getColor(R.color.item_blue));
            } else {
                tvName.setTextColor(ColorUtils.getColor(R.color.text_color1));
            }

            // Example: a date and a time give a sign row reading the date, a space, then the time;
            // an empty time hides the row.
            if (!EmptyUtil.isNullOrEmpty(model.getTime())) {
                llSign.setVisibility(View.VISIBLE);
                tvSignTime.setText(model.getDate() + " " + model.getTime());
            } else {
                llSign.setVisibility(View.GONE);
            }

            // Only the leave start decides visibility; the leave row, leave button and divider are
            // shown or hidden together, and the end time is copied as it is.
            if (!EmptyUtil.isNullOrEmpty(model.getLeave_starttime())) {
                llLeave.setVisibility(View.VISIBLE);
                tvLeaveStart.setText(model.getLeave_starttime());
                tvLeaveEnd.setText(model.getLeave_endtime());
                btnLeave.setVisibility(View.VISIBLE);
                viewLine.setVisibility(View.VISIBLE);
            } else {
                llLeave.setVisibility(View.GONE);
                btnLeave.setVisibility(View.GONE);
                viewLine.setVisibility(View.GONE);
            }

            // The reply arrives asynchronously and may reveal the class-manager rows after the
            // dialog is already on screen.
            getClassInfo(model.getAcademic_id(), model.getClass_id());
        }

        if (!EmptyUtil.isNullOrEmpty(model1)) {
            tvName.setText(model1.getRealname());
            tvClass.setText(model1.getDatumClass());
            tvStudentNo.setText(model1.getXh());
            // The member path sets no major or state, so those rows are hidden.
            llMajor.setVisibility(View.GONE);
            llStates.setVisibility(View.GONE);
            tvRemark.setText(model1.getNote());

            tvRemarkNote.setText(model1.getRemark_note());


            if (!EmptyUtil.isNullOrEmpty(model1.getIdcard2())) {
                tvName.setTextColor(ColorUtils.getColor(R.color.item_blue));
            } else {
                tvName.setTextColor(ColorUtils.getColor(R.color.text_color1));
            }

            if (!EmptyUtil.isNullOrEmpty(model1.getTime())) {
                llSign.setVisibility(View.VISIBLE);
                tvSignTime.setText(model1.getDate() + " " + model1.getTime());
            } else {
                llSign.setVisibility(View.GONE);
            }

            if ("late".equals(model1.getMType())) {

            } else if ("absence".equals(model1.getMType())) {

            }


            // Same rule as the report path, using getStarttime and getEndtime.
            if (!EmptyUtil.isNullOrEmpty(model1.getStarttime())) {
                llLeave.setVisibility(View.VISIBLE);
                tvLeaveStart.setText(model1.getStarttime());
                tvLeaveEnd.setText(model1.getEndtime());
                btnLeave.setVisibility(View.VISIBLE);
                viewLine.setVisibility(View.VISIBLE);
            } else {
                llLeave.setVisibility(View.GONE);
                btnLeave.setVisibility(View.GONE);
                viewLine.setVisibility(View.GONE);
            }
        }

        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        // The report selection is checked first here, although the member values were displayed
        // last; the chosen model's getLeave_id goes in as "id" with fixed extras, then the dialog
        // closes.
        btnLeave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!EmptyUtil.isNullOrEmpty(model)) {
                    requireContext().startActivity(new Intent(requireContext(), LeaveOuterDetailActivity.class)
                            .putExtra("id", model.getLeave_id())
                            .putExtra("comeType", "list")
                            .putExtra("show", "")
                            .putExtra("type", "")
                            .putExtra("action", ""));
                } else if (!EmptyUtil.isNullOrEmpty(model1)) {
                    requireContext().startActivity(new Intent(requireContext(), LeaveOuterDetailActivity.class)
                            .putExtra("id", model1.getLeave_id())
                            .putExtra("comeType", "list")
                            .putExtra("show", "")
                            .putExtra("type", "")
                            .putExtra("action", ""));
                }

                dismiss();
            }
        });

        btnEnsure.setOnClickListener(v -> dismiss());

        // There is no else branch, so a false flag never hides the link.
        if (isShowHistory) {
            tvHistorySign.setVisibility(View.VISIBLE);
        }

        // Checks the report's getSfzh first, then the member's getIdcard2; when neither is
        // non-empty the tap does nothing and the dialog stays open.
        tvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!EmptyUtil.isNullOrEmpty(model) && !EmptyUtil.isNullOrEmpty(model.getSfzh())) {
                    requireContext().startActivity(new Intent(requireContext(), ShowStudentPortraitActivity.class).putExtra("sfz", model.getSfzh()));
                } else if (!EmptyUtil.isNullOrEmpty(model1) && !EmptyUtil.isNullOrEmpty(model1.getIdcard2())) {
                    requireContext().startActivity(new Intent(requireContext(), ShowStudentPortraitActivity.class).putExtra("sfz", model1.getIdcard2()));
                }
            }
        });

        // Reads the number from the view text, which getClassInfo sets, and calls only if the text
        // passes the simple mobile check that also turned it blue.
        tvClassManagerPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = tvClassManagerPhone.getText().toString();
                if (!EmptyUtil.isNullOrEmpty(text) && RegexUtils.isMobileSimple(text)) {
                    ToolUtils.showPhoneCall(requireContext(), text);
                }
            }
        });

        // Same model order as the leave button; it also passes the student's getStu_uid as
        // "userid".
        tvHistorySign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转到历史签到
                if (!EmptyUtil.isNullOrEmpty(model)) {
                    requireContext().startActivity(new Intent(requireContext(), StudentHistorySignActivity.class)
                            .putExtra("id", model.getLeave_id())
                            .putExtra("comeType", "list")
                            .putExtra("userid", model.getStu_uid())
                            .putExtra("show", "")
                            .putExtra("type", "")
                            .putExtra("action", ""));
                } else if (!EmptyUtil.isNullOrEmpty(model1)) {
                    requireContext().startActivity(new Intent(requireContext(), StudentHistorySignActivity.class)
                            .putExtra("id", model1.getLeave_id())
                            .putExtra("comeType", "list")
                            .putExtra("userid", model1.getStu_uid())
                            .putExtra("show", "")
                            .putExtra("type", "")
                            .putExtra("action", ""));
                }
                dismiss();
            }
        });


        return dialog;
    }


    /**
     * Asks for a single record (pageNo 1, pageSize 1) filtered by facultyId and class id, sending
     * the login token in the X-Access-Token header; both ids pass through ToolUtils.getEmptyCheck
     * first. A failure shows a server toast; a parse error only prints its stack trace.
     */
    private void getClassInfo(String academicId, String classId) {
        String url = ApiService.getGraduateUrl("class/id");
        KLog.d(url);
        OkHttpUtils.get()
                .addParams("pageNo", "1")
                .addParams("pageSize", "1")
                .addParams("facultyId", ToolUtils.getEmptyCheck(academicId))
                .addParams("id", ToolUtils.getEmptyCheck(classId))
                .addHeader("X-Access-Token", JUtils.getToken(requireContext()))
                .url(url)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.show(R.string.base_server);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            KLog.json("-------->", response);
                            JBaseResponse<AcademicRecordModel> userModel = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<AcademicRecordModel>>() {
                            }.getType());

                            // The manager rows are made visible only when success is true and a
                            // result exists; a missing manager name is shown as "-".
                            if (userModel.getSuccess() && !EmptyUtil.isNullOrEmpty(userModel.getResult())) {
                                llClassManager.setVisibility(View.VISIBLE);
                                llClassManagerPhone.setVisibility(View.VISIBLE);
                                String phone = userModel.getResult().getManagerPhone();
                                tvClassManager.setText(EmptyUtil.isNullOrEmpty(userModel.getResult().getManager_dictText()) ? "-" : userModel.getResult().getManager_dictText());
                                tvClassManagerPhone.setText(ToolUtils.getEmptyCheck(phone));

                                // Uses the same non-empty and mobile check as the phone click
                                // handler, so a blue number is one a tap will pass to
                                // ToolUtils.showPhoneCall.
                                if (!EmptyUtil.isNullOrEmpty(phone) && RegexUtils.isMobileSimple(phone)){
                                    tvClassManagerPhone.setTextColor(ColorUtils.getColor(R.color.item_blue));
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

    }


    @Override
    public void onDismiss(DialogInterface dialog) {

        super.onDismiss(dialog);

    }

}
