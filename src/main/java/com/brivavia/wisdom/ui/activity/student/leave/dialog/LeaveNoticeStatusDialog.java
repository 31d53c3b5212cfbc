/*
 * Shows a full-screen, undimmed two-button notice built from DialogBuilderParams passed in the
 * fragment arguments. The first button closes the dialog and the second sends a
 * confirm-leave-school request. getNewIntent stores the params, onCreateView binds the views and
 * reads them back, and setParams applies texts and optional colors. confirmLeaveSchool issues an
 * authenticated GET, shows a progress dialog while it runs, toasts the server message and closes
 * the dialog only when the response reports success.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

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
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.utils.ToolUtils;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class LeaveNoticeStatusDialog extends DialogFragment {
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvContent)
    TextView tvContent;
    @BindView(R.id.btnAction1)
    Button btnAction1;
    @BindView(R.id.btnAction2)
    Button btnAction2;


    private DialogBuilderParams dialogBuilderParams;

    public LeaveNoticeStatusDialog() {
    }

    /**
     * 获取  fragment 实例
     */
    public static LeaveNoticeStatusDialog getNewIntent(DialogBuilderParams params) {
        LeaveNoticeStatusDialog noticeDialog = new LeaveNoticeStatusDialog();
        Bundle bundle = new Bundle();
        // The key must match the one onCreateView reads back.
        bundle.putSerializable("DIALOG_BUILDER_PARAMS", params);
        noticeDialog.setArguments(bundle);
        return noticeDialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().getWindow().getDecorView().setBackgroundColor(Color.TRANSPARENT);
        getDialog().getWindow().setDimAmount(0.0f);
        WindowManager.LayoutParams attributes = getDialog().getWindow().getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.gravity = Gravity.CENTER;
        getDialog().getWindow().setAttributes(attributes);
        // Uses a different layout from the single-button dialog, and that layout must contain both
        // button ids.
        View inflate = inflater.inflate(R.layout.layout_custom_notice_status2, container);
        ButterKnife.bind(this, inflate);
        if (getArguments() != null) {
            // Without arguments the field stays null, and setParams then leaves the layout's
            // default texts.
            dialogBuilderParams = (DialogBuilderParams) getArguments().getSerializable("DIALOG_BUILDER_PARAMS");
        }
        setParams();
        return inflate;
    }

    private void setParams() {
        if (dialogBuilderParams != null) {
            tvTitle.setText(dialogBuilderParams.getDialogTitle());
            tvContent.setText(dialogBuilderParams.getDialogContentDescription());
            btnAction1.setText(dialogBuilderParams.getFirstActionTitle());
            // Zero keeps the layout's text color; any other value is resolved through
            // ColorUtils.getColor as a color resource id. The second button follows the same rule.
            if (dialogBuilderParams.getFirstActionColor() != 0) {
                btnAction1.setTextColor(ColorUtils.getColor(dialogBuilderParams.getFirstActionColor()));
            }
            btnAction2.setText(dialogBuilderParams.getSecondActionTitle());
            if (dialogBuilderParams.getSecondActionColor() != 0) {
                btnAction2.setTextColor(ColorUtils.getColor(dialogBuilderParams.getSecondActionColor()));
            }
        }
    }

    private void confirmLeaveSchool() {
        String getLeaveCodeUrl = ApiService.getStudentLeaveUrl("mobile/student_leave_apply/confirm_leave_school");
        // The progress dialog is cancelled on every path: in the error callback, and at the start
        // of onResponse before parsing, so a parse failure also clears it.
        ToolUtils.showProgressDialog(requireContext(), "提交中...");
        KLog.d(getLeaveCodeUrl);
        // The token is sent as the X-Access-Token header. requireContext throws if the fragment is
        // detached when this runs.
        OkHttpUtils.get().url(getLeaveCodeUrl).addHeader("X-Access-Token", JUtils.getToken(requireContext()))
                .build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                        // A network failure leaves the dialog open, so the user can press the
                        // button again.
                        ToastUtils.show(R.string.base_server);
                        ToolUtils.cancelProgressDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            ToolUtils.cancelProgressDialog();
                            KLog.json("-------->", response);

                            // Only the message and the success flag of the parsed response are
                            // used; the String payload is ignored.
                            JBaseResponse<String> jBaseResponse = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<String>>() {
                            }.getType());
                            // The server message is shown whether or not the request succeeded;
                            // only success closes the dialog.
                            ToastUtils.show(jBaseResponse.getMessage());
                            if (jBaseResponse.getSuccess()) {
                                dismiss();
                            }

                        } catch (Exception e) {
                            // Any failure while parsing or reading the response ends here and
                            // shows the generic server error while the dialog stays open.
                            e.printStackTrace();
                            ToastUtils.show(R.string.base_server);
                        }
                    }
                });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @OnClick({R.id.btnAction1, R.id.btnAction2})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnAction1:
                dismiss();
                break;
            case R.id.btnAction2:
                // The request is sent only when ToolUtils.isFastClickAction returns true for this
                // button's id. This check comes on top of the binder's own click debouncing.
                if (ToolUtils.isFastClickAction(view.getId())) {
                    confirmLeaveSchool();
                }
                break;
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
    }
}
