/*
 * Shows a full-screen batch audit dialog whose texts, visibility and button labels come from a
 * serialized DialogBuilderParams handed in through getNewIntent. When the second action button is
 * tapped, the dialog checks the input and then reads the params' second action value. That value
 * decides whether it posts a registration audit or a multi-person leave approval as JSON, sent
 * with the user's access token. The dialog and the host share the activity-scoped
 * RegisterViewModel: chosen carbon-copy people arrive through its carbon-copy LiveData and are
 * shown here and sent with leave approvals. A successful submit writes to its search action so the
 * host can react.
 */
package com.brivavia.wisdom.ui.activity.student.register.newRegister.dialog;

import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.JBaseResponse;
import com.brivavia.wisdom.bean.model.DialogBuilderParams;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.activity.meeting.minutes.LeaderModel;
import com.brivavia.wisdom.ui.activity.student.leave.model.TeacherApproveModel;
import com.brivavia.wisdom.ui.activity.student.leave.sheet.SelectCarbonCopyPersonBottomSheetFragment;
import com.brivavia.wisdom.ui.activity.student.register.newRegister.RegisterViewModel;
import com.brivavia.wisdom.ui.activity.student.register.newRegister.model.AuditModel;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.utils.ToolUtils;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;

public class RegisterMultiAuditDialog extends DialogFragment {
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.llStatusContent)
    LinearLayout llStatusContent;
    @BindView(R.id.rb1)
    RadioButton rb1;
    @BindView(R.id.tvContent)
    TextView tvContent;
    @BindView(R.id.etContent)
    EditText etContent;
    @BindView(R.id.rlCcContent)
    RelativeLayout rlCcContent;
    @BindView(R.id.tvCcPerson)
    TextView tvCcPerson;
    @BindView(R.id.ivClose)
    ImageView ivClose;
    @BindView(R.id.btnAction1)
    Button btnAction1;
    @BindView(R.id.btnAction2)
    Button btnAction2;
    /**
     * Activity-scoped, so it is the same instance any fragment of the same activity gets from
     * ViewModelProvider(requireActivity()); it is only assigned when arguments are present.
     */
    private RegisterViewModel messageViewModel;
    /**
     * Read back from the arguments under the key written by getNewIntent; stays null when no
     * arguments were set, and then initParams keeps the layout defaults.
     */
    private DialogBuilderParams dialogBuilderParams;

    /**
     * The params travel in the arguments Bundle as a Serializable, so they are restored when the
     * fragment is re-created, which a constructor argument would not be.
     */
    public static RegisterMultiAuditDialog getNewIntent(DialogBuilderParams params) {
        RegisterMultiAuditDialog fragment = new RegisterMultiAuditDialog();
        Bundle args = new Bundle();
        args.putSerializable("DIALOG_BUILDER_PARAMS", params);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //设置对话框背景为透明
        this.getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        //设置对话框背景为透明
        this.getDialog().getWindow().getDecorView().setBackgroundColor(0);
        // 设置遮罩，数值：1.0就是完全变暗 0.0就是完全不变暗
        this.getDialog().getWindow().setDimAmount(0);
        // Together with the transparent background and zero dim above, the window fills the whole
        // screen so only the inflated layout is visible.
        WindowManager.LayoutParams lp = getDialog().getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.CENTER;
        getDialog().getWindow().setAttributes(lp);
        // Binding assigns every @BindView field here, so initParams and initViews must run after
        // this line or they would touch null views.
        View view = inflater.inflate(R.layout.layout_custom_register_multi_approve, container);
        ButterKnife.bind(this, view);
        if (getArguments() != null) {
            messageViewModel = new ViewModelProvider(requireActivity()).get(RegisterViewModel.class);
            dialogBuilderParams = (DialogBuilderParams) getArguments().getSerializable("DIALOG_BUILDER_PARAMS");
        }
        // initParams needs dialogBuilderParams and initViews needs messageViewModel, both assigned
        // in the block above.
        initParams();
        initViews();
        return view;
    }

    private void initParams() {
        if (dialogBuilderParams == null) return;
        tvTitle.setText(dialogBuilderParams.getDialogTitle());
        tvContent.setText(dialogBuilderParams.getDialogContentDescription());
        etContent.setHint(dialogBuilderParams.getInputHint());
        // A null or unrecognised align value leaves the gravity set in the layout untouched.
        if (dialogBuilderParams.getDialogContentAlign() != null) {
            switch (dialogBuilderParams.getDialogContentAlign()) {
                case "left":
                    tvContent.setGravity(Gravity.START);
                    break;
                case "center":
                    tvContent.setGravity(Gravity.CENTER);
                    break;
                case "right":
                    tvContent.setGravity(Gravity.END);
                    break;
            }
        }
        if (dialogBuilderParams.isShowContentDescription()) {
            tvContent.setVisibility(View.VISIBLE);
        } else {
            tvContent.setVisibility(View.GONE);
        }
        if (dialogBuilderParams.isShowInput()) {
            etContent.setVisibility(View.VISIBLE);
        } else {
            etContent.setVisibility(View.GONE);
        }
        btnAction1.setText(dialogBuilderParams.getFirstActionTitle());
        // Zero means no color was given, so the layout's text color is kept; any other value is
        // resolved as a color resource id.
        if (dialogBuilderParams.getFirstActionColor() != 0) {
            btnAction1.setTextColor(ColorUtils.getColor(dialogBuilderParams.getFirstActionColor()));
        }
        // An empty or missing second title falls back to the positive dialog string.
        if (!EmptyUtil.isNullOrEmpty(dialogBuilderParams.getSecondActionTitle())) {
            btnAction2.setText(dialogBuilderParams.getSecondActionTitle());
        } else {
            btnAction2.setText(R.string.dialog_positive);
        }
        if (dialogBuilderParams.getSecondActionColor() != 0) {
            btnAction2.setTextColor(ColorUtils.getColor(dialogBuilderParams.getSecondActionColor()));
        }
        if (dialogBuilderParams.isShowClose()) {
            ivClose.setVisibility(View.VISIBLE);
        } else {
            ivClose.setVisibility(View.GONE);
        }
        if (dialogBuilderParams.isShowCcContent()) {
            rlCcContent.setVisibility(View.VISIBLE);
        } else {
            rlCcContent.setVisibility(View.GONE);
        }
    }

    private void initViews() {
        // Observed with the view's lifecycle, so updates stop when the view is destroyed; LiveData
        // also delivers its current value on start, so people chosen earlier show at once.
        messageViewModel.getCarbonCopyCallback().observe(getViewLifecycleOwner(), new Observer<List<LeaderModel>>() {
            @Override
            public void onChanged(List<LeaderModel> leaderModels) {
                try {
                    if (!EmptyUtil.isNullOrEmpty(leaderModels)) {
                        // Names are joined with a trailing comma and the last comma is then
                        // removed, e.g. A and B give "A,B," and then "A,B"; an empty or null list
                        // clears the text instead.
                        StringBuilder userNames = new StringBuilder();
                        for (LeaderModel model : leaderModels) {
                            userNames.append(model.getRealname()).append(",");
                        }
                        // Guards deleteCharAt, which would throw if lastIndexOf found no comma and
                        // returned -1.
                        if (!EmptyUtil.isNullOrEmpty(userNames.toString())) {
                            userNames.deleteCharAt(userNames.lastIndexOf(","));
                        }
                        tvCcPerson.setText(userNames.toString());
                    } else {
                        tvCcPerson.setText("");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * When inputCheckEnable is set, the input text must not be empty; otherwise the input
     * hint is toasted and nothing is sent.
     */
    private boolean checkParams() {
        // With no params, or with the check disabled, any input is accepted, including an empty
        // one.
        if (dialogBuilderParams != null) {
            if (dialogBuilderParams.isInputCheckEnable()) {
                if (EmptyUtil.isNullOrEmpty(etContent.getText().toString())) {
                    ToastUtils.show(dialogBuilderParams.getInputHint());
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Posts the prepared audit JSON to the batch audit endpoint while a progress dialog is shown;
     * both callbacks close that progress dialog.
     */
    private void approveRegister(String json) {
        String url = ApiService.getGraduateUrl("api/semester_register/audit_batch");
        ToolUtils.showProgressDialog(requireContext(), "提交中...");
        KLog.d(url);
        OkHttpUtils
                .postString()
                .url(url)
                .content(json)
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .addHeader("X-Access-Token", JUtils.getToken(requireContext()))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.show(R.string.base_server);
                        ToolUtils.cancelProgressDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            // The progress dialog is closed before parsing, so it goes away even
                            // if the body cannot be parsed.
                            ToolUtils.cancelProgressDialog();
                            KLog.json("-------->", response);
                            // The server message is toasted whether or not the call succeeded;
                            // only on success is the host signalled and the dialog closed. A parse
                            // error is caught and logged, and the dialog stays open.
                            JBaseResponse result = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<String>>() {
                            }.getType());
                            ToastUtils.show(result.getMessage());
                            if (result.getSuccess()) {
                                messageViewModel.getSearchAction().setValue("action");
                                dismiss();
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Builds a TeacherApproveModel from the input text, the given conclusion and the batch ids in
     * the params, then posts it to the leave workflow batch endpoint.
     */
    private void submitLeaveApprove(String status) {
        String url = ApiService.getStudentLeaveUrl("act/task/one_click_complete/batch_handle");
        KLog.d(url);
        TeacherApproveModel teacherApproveModel = new TeacherApproveModel();
        teacherApproveModel.setReason(etContent.getText().toString());
        teacherApproveModel.setConclusion(status);
        teacherApproveModel.setTaskIds(dialogBuilderParams.getItemMultiId());
        // Carbon-copy people are attached only when some are selected. Their id card numbers and
        // real names go as two comma lists in the same order, e.g. two people give "id1,id2" and
        // "A,B".
        if (!EmptyUtil.isNullOrEmpty(messageViewModel.getCarbonCopyCallback().getValue())) {
            StringBuilder realNames = new StringBuilder();
            StringBuilder idcardNumbers = new StringBuilder();
            for (LeaderModel model : messageViewModel.getCarbonCopyCallback().getValue()) {
                realNames.append(model.getRealname()).append(",");
                idcardNumbers.append(model.getIdcardNumber()).append(",");
            }
            if (!EmptyUtil.isNullOrEmpty(realNames.toString())) {
                realNames.deleteCharAt(realNames.lastIndexOf(","));
            }
            if (!EmptyUtil.isNullOrEmpty(idcardNumbers.toString())) {
                idcardNumbers.deleteCharAt(idcardNumbers.lastIndexOf(","));
            }
            teacherApproveModel.setCcUserIds(idcardNumbers.toString());
            teacherApproveModel.setCcUserRealNames(realNames.toString());
        }
        ToolUtils.showProgressDialog(getActivity(), getString(R.string.loading_press));
        KLog.json(GsonUtils.toJson(teacherApproveModel));
        OkHttpUtils
                .postString()
                .url(url)
                .content(GsonUtils.toJson(teacherApproveModel))
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .addHeader("X-Access-Token", JUtils.getToken(requireContext()))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.show(R.string.base_server);
                        ToolUtils.cancelProgressDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            ToolUtils.cancelProgressDialog();
                            KLog.json(response);
                            JBaseResponse result = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<String>>() {
                            }.getType());
                            ToastUtils.show(result.getMessage());
                            if (result.getSuccess()) {
                                // On success the shared selection is reset to an empty list, which
                                // also makes the observer clear tvCcPerson, so the next dialog
                                // starts with no carbon-copy people.
                                messageViewModel.getCarbonCopyCallback().setValue(new ArrayList<>());
                                messageViewModel.getSearchAction().setValue("action");
                                dismiss();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @OnClick({R.id.rlCcContent, R.id.ivClose, R.id.btnAction1, R.id.btnAction2})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlCcContent:
                // The fast-click check stops repeated taps from opening several sheets. This
                // dialog reads any picks only from the view model's carbon-copy LiveData.
                if (ToolUtils.isFastClickAction(view.getId())) {
                    SelectCarbonCopyPersonBottomSheetFragment.getNewInstance(
                                    getString(R.string.leave_apply_carbon_copy_hint),
                                    getString(R.string.dialog_negative),
                                    getString(R.string.dialog_positive))
                            .show(getParentFragmentManager(), "SelectCarbonCopyPersonBottomSheetFragment");
                }
                break;
            case R.id.ivClose:
                dismiss();
                break;
            // The first action only closes the dialog; nothing is sent.
            case R.id.btnAction1:
                dismiss();
                break;
            case R.id.btnAction2:
                if (ToolUtils.isFastClickAction(view.getId())) {
                    // Nothing is sent if the input check fails or no second action value is set;
                    // an unmatched value also falls through and does nothing.
                    if (checkParams() && !EmptyUtil.isNullOrEmpty(dialogBuilderParams.getSecondActionValue())) {
                        switch (dialogBuilderParams.getSecondActionValue()) {
                            case "applyTodo":
                            case "confirmTodo":
                                AuditModel auditModel = new AuditModel();
                                // The checked rb1 maps to state "2", otherwise "3"; the remark
                                // comes from the input and the ids from the params.
                                auditModel.setState(rb1.isChecked() ? "2" : "3");
                                auditModel.setRemark(etContent.getText().toString());
                                auditModel.setSemRegProgressId(dialogBuilderParams.getItemMultiId());
                                String json = GsonUtils.toJson(auditModel);
                                KLog.json(json);
                                approveRegister(json);
                                break;
                            case "leaveMultiApprove":
                                //多人请假审核
                                submitLeaveApprove(rb1.isChecked()?"1":"0");
                                break;
                        }
                    }
                }
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }
}
