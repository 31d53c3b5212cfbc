/*
 * Shows a full-screen, undimmed dialog with a title, a text box and two buttons, and sends a
 * rejection to the server when the second button is pressed. The dialog is set up from a
 * DialogBuilderParams passed in the fragment arguments. onCreateView reads those arguments and the
 * activity-scoped RegisterViewModel, then initParams applies the texts, visibility, alignment and
 * button colors. A press of the second button passes a fast-click guard and checkParams, and then
 * the params' second action value picks one of three requests. Each request shows a progress
 * dialog and toasts the server message; on success it posts "action" to a LiveData of the shared
 * view model and dismisses the dialog.
 */
package com.brivavia.wisdom.ui.activity.student.leave.dialog;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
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
import com.brivavia.wisdom.bean.model.FileUploadBackModel;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.activity.student.leave.model.TeacherApproveModel;
import com.brivavia.wisdom.ui.activity.student.mental.model.DictValueModel;
import com.brivavia.wisdom.ui.activity.student.register.newRegister.RegisterViewModel;
import com.brivavia.wisdom.ui.activity.student.register.newRegister.adapter.ShowUploadFileAdapter;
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
import okhttp3.FormBody;
import okhttp3.MediaType;

/**
 * 拒绝弹框（需要填写内容）
 */
public class RefuseEditDialog extends DialogFragment {

    /**
     * ButterKnife binds these four view fields in onCreateView, so they are null before that call
     * and again after the binding is cleared.
     */
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.etContent)
    EditText etContent;
    @BindView(R.id.btnAction1)
    Button btnAction1;
    @BindView(R.id.btnAction2)
    Button btnAction2;

    /**
     * Read from the arguments under the key "DIALOG_BUILDER_PARAMS"; it stays null when the dialog
     * has no arguments, and then initParams changes nothing.
     */
    private DialogBuilderParams dialogBuilderParams;
    /**
     * Taken from requireActivity(), so a value posted here reaches observers in the hosting
     * activity; the three requests rely on it, and it is only set when arguments are present.
     */
    private RegisterViewModel messageViewModel;
    private List<DictValueModel> reasonListModel;

    /**
     * Stores the params as a Serializable argument rather than in a field, so they stay in the
     * fragment's arguments; onCreateView reads them back under the same key.
     */
    public static RefuseEditDialog getNewIntent(DialogBuilderParams dialogBuilderParams) {

        RefuseEditDialog refuseEditDialog = new RefuseEditDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("DIALOG_BUILDER_PARAMS", dialogBuilderParams);
        refuseEditDialog.setArguments(bundle);
        return refuseEditDialog;
    }

    private ShowUploadFileAdapter uploadFileAdapter;
    private List<FileUploadBackModel> uploadFileModelList = new ArrayList<>();
    private List<String> reasonList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The window background and decor view are made transparent and the dim is removed, so any
        // backdrop or card look comes only from the inflated layout.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().getWindow().getDecorView().setBackgroundColor(Color.TRANSPARENT);
        getDialog().getWindow().setDimAmount(0.0f);
        // MATCH_PARENT in both directions makes the dialog window span the screen; CENTER gravity
        // only matters if the window ends up smaller.
        WindowManager.LayoutParams layoutParams = getDialog().getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.gravity = Gravity.CENTER;
        getDialog().getWindow().setAttributes(layoutParams);
        View v = inflater.inflate(R.layout.layout_custom_refuse_edit, container);
        // Binding must happen before initParams, which writes to every bound view.
        ButterKnife.bind(this, v);
        if (getArguments() != null) {
            messageViewModel = new ViewModelProvider(requireActivity()).get(RegisterViewModel.class);
            dialogBuilderParams = (DialogBuilderParams) getArguments().getSerializable("DIALOG_BUILDER_PARAMS");
        }
        initParams();
        return v;
    }

    /**
     * 初始化参数
     */
    private void initParams() {
        // Without params, the layout's own texts, visibility and gravity stay as inflated.
        if (dialogBuilderParams != null) {
            tvTitle.setText(dialogBuilderParams.getDialogTitle());
            // The same hint is reused as the toast text when checkParams rejects empty input.
            etContent.setHint(dialogBuilderParams.getInputHint());
            if (dialogBuilderParams.isShowDialogTitle()) {
                tvTitle.setVisibility(View.VISIBLE);
            } else {
                tvTitle.setVisibility(View.GONE);
            }
            if (dialogBuilderParams.isShowInput()) {
                etContent.setVisibility(View.VISIBLE);
            } else {
                etContent.setVisibility(View.GONE);
            }
            // Only "center", "left" and "right" change the input's gravity; null or any other
            // value keeps the layout's gravity. For example, "left" maps to Gravity.START, which
            // is the right side in a right-to-left locale.
            if (dialogBuilderParams.getDialogContentAlign() != null) {
                switch (dialogBuilderParams.getDialogContentAlign()) {
                    case "center":
                        etContent.setGravity(Gravity.CENTER);
                        break;
                    case "left":
                        etContent.setGravity(Gravity.START);
                        break;
                    case "right":
                        etContent.setGravity(Gravity.END);
                        break;
                    default:
                        break;
                }
            }
            btnAction1.setText(dialogBuilderParams.getFirstActionTitle());
            // A value of 0 means no color was given, so the layout's text color is kept; any other
            // value is treated as a color resource id and resolved through ColorUtils.
            if (dialogBuilderParams.getFirstActionColor() != 0) {
                btnAction1.setTextColor(ColorUtils.getColor(dialogBuilderParams.getFirstActionColor()));
            }
            btnAction2.setText(dialogBuilderParams.getSecondActionTitle());
            if (dialogBuilderParams.getSecondActionColor() != 0) {
                btnAction2.setTextColor(ColorUtils.getColor(dialogBuilderParams.getSecondActionColor()));
            }
        }
    }

    /**
     * 检查参数
     */
    private boolean checkParams() {
        // Missing params pass the check.
        if (EmptyUtil.isNullOrEmpty(dialogBuilderParams)) {
            return true;
        }
        // Empty input fails only when the params enable the input check. For example, with the
        // check on and an empty box, the hint is toasted and false is returned, so onClick sends
        // nothing.
        if (dialogBuilderParams.isInputCheckEnable() && EmptyUtil.isNullOrEmpty(etContent.getText().toString())) {
            ToastUtils.show(dialogBuilderParams.getInputHint());
            return false;
        }
        return true;
    }

    /**
     * 审批注册
     *
     * @param model JSON 请求体
     */
    private void approveRegister(String model) {
        // Posts the JSON body built in onClick to the semester register audit endpoint, with the
        // stored token in the X-Access-Token header.
        String baseUrl = ApiService.getGraduateUrl("api/semester_register/audit");
        // Both callbacks close this progress dialog; on a network error the rejection dialog stays
        // open, so the user can press again.
        ToolUtils.showProgressDialog(requireContext(), "提交中...");
        KLog.d(baseUrl);
        OkHttpUtils.postString()
                .url(baseUrl)
                .content(model)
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
                        // The progress dialog is cancelled first so it closes even when parsing
                        // fails; a parse failure is only printed and leaves the dialog open.
                        try {
                            ToolUtils.cancelProgressDialog();
                            KLog.json("-------->", response);
                            JBaseResponse<String> baseResponse = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<String>>() {
                            }.getType());
                            // The server message is shown whether or not the call succeeded; only
                            // success notifies the view model and closes the dialog.
                            ToastUtils.show(baseResponse.getMessage());
                            if (baseResponse.getSuccess()) {
                                // Register results go to finishCallback, while the two leave
                                // requests below post to getSearchAction() instead.
                                messageViewModel.finishCallback.setValue("action");
                                dismiss();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 审批学生请假
     *
     * @param model JSON 请求体
     */
    private void approveStudentLeave(String model) {
        // Sends the leave rejection built in onClick to the task completion endpoint; the flow
        // matches approveRegister apart from the LiveData it notifies.
        String stTeacherApprove = ApiService.getStudentLeaveUrl("act/task/process_complete");
        ToolUtils.showProgressDialog(requireContext(), "提交中...");
        KLog.d(stTeacherApprove);
        OkHttpUtils.postString()
                .url(stTeacherApprove)
                .content(model)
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
                            KLog.json("-------->", response);
                            JBaseResponse<String> baseResponse = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<String>>() {
                            }.getType());
                            ToastUtils.show(baseResponse.getMessage());
                            if (baseResponse.getSuccess()) {
                                // setValue delivers "action" to the active observers before
                                // dismiss runs, and LiveData requires that it is called on the
                                // main thread.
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
     * 删除学生请假
     */
    private void deleteStudentLeave() {
        // Deletes the leave apply named by the params' item id. Unlike the other two requests, it
        // sends a form body with one "id" field through DELETE and ignores the text box.
        String stTeacherApprove = ApiService.getStudentLeaveUrl("mobile/student_leave_apply/delete_apply");
        ToolUtils.showProgressDialog(requireContext(), "提交中...");
        KLog.d(stTeacherApprove);
        FormBody requestBody = new FormBody.Builder()
                .add("id", dialogBuilderParams.getItemId())
                .build();
        OkHttpUtils.delete()
                .url(stTeacherApprove)
                .requestBody(requestBody)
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
                            KLog.json("-------->", response);
                            JBaseResponse<String> baseResponse = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<String>>() {
                            }.getType());
                            ToastUtils.show(baseResponse.getMessage());
                            if (baseResponse.getSuccess()) {
                                messageViewModel.getSearchAction().setValue("action");
                                dismiss();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @OnClick({R.id.btnAction1, R.id.btnAction2})
    public void onClick(View view) {
        // The first button only closes the dialog. The second runs the fast-click guard before
        // checkParams, so a click that the guard blocks never shows the validation toast.
        switch (view.getId()) {
            case R.id.btnAction1:
                dismiss();
                break;
            case R.id.btnAction2:
                if (ToolUtils.isFastClickAction(2000) && checkParams()) {
                    // The second action value chooses the request, and any other value does
                    // nothing and leaves the dialog open. The params' item id fills a different
                    // field in each case: semRegProgressId, taskId, or the delete form's id.
                    switch (dialogBuilderParams.getSecondActionValue()) {
                        case "register":
                            AuditModel auditModel = new AuditModel();
                            // The audit body carries the fixed state "3", the typed text as the
                            // remark, and the item id.
                            auditModel.setState("3");
                            auditModel.setRemark(etContent.getText().toString());
                            auditModel.setSemRegProgressId(dialogBuilderParams.getItemId());
                            String json1 = GsonUtils.toJson(auditModel);
                            KLog.json(json1);
                            approveRegister(json1);
                            break;
                        case "studentLeave":
                            TeacherApproveModel approveReq = new TeacherApproveModel();
                            // The leave body carries the fixed conclusion "0", the typed text as
                            // the reason, and the item id as the task id.
                            approveReq.setConclusion("0");
                            approveReq.setReason(etContent.getText().toString());
                            approveReq.setTaskId(dialogBuilderParams.getItemId());
                            String json = GsonUtils.toJson(approveReq);
                            KLog.json(json);
                            approveStudentLeave(json);
                            break;
                        case "studentLeaveDelete":
                            deleteStudentLeave();
                            break;
                        default:
                            break;
                    }
                }
                break;
            default:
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
