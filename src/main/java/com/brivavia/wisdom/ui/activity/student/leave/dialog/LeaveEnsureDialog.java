/*
 * Shows a configurable full-screen confirmation dialog for leave records. Argument values choose
 * the title, content text, hint, alignment, which parts are visible, the positive button text and
 * what that button does. mActionValue selects the action: "finish" builds a TeacherApproveModel
 * with conclusion "1", the typed reason, the task id and any carbon-copy names and id numbers,
 * then posts it as JSON, while "cancelLeave" sends the record id by GET. Carbon-copy people are
 * read from a RegisterViewModel scoped to the host activity, and after a successful reply the
 * dialog signals through that same view model before dismissing.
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
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.activity.meeting.minutes.LeaderModel;
import com.brivavia.wisdom.ui.activity.student.leave.model.TeacherApproveModel;
import com.brivavia.wisdom.ui.activity.student.leave.sheet.SelectCarbonCopyPersonBottomSheetFragment;
import com.brivavia.wisdom.ui.activity.student.register.newRegister.RegisterViewModel;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.utils.ToolUtils;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;

public class LeaveEnsureDialog extends DialogFragment {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvContent)
    TextView tvContent;
    @BindView(R.id.etContent)
    EditText etContent;
    @BindView(R.id.btnAction1)
    Button btnAction1;
    @BindView(R.id.btnAction2)
    Button btnAction2;
    @BindView(R.id.rlCcContent)
    RelativeLayout rlCcContent;
    @BindView(R.id.tvCcPerson)
    TextView tvCcPerson;
    /**
     * Taken from the activity's ViewModelProvider, so it is shared with the activity and its other
     * fragments. It is assigned only when arguments exist, and initViews observes it, so the
     * dialog must be created with arguments, as getNewIntent does.
     */
    private RegisterViewModel messageViewModel;


    /**
     * Holds the task id for "finish" or the record id for "cancelLeave", depending on
     * mActionValue.
     */
    private String mDetailId;
    private String mTitle = "";
    private String mActionTitle = "";
    private String mActionValue = "";
    /**
     * Accepts "left", "center" or "right". Any other value keeps the gravity the layout already
     * has.
     */
    private String mContentAlign = "center";
    private String mContentTitle = "";
    private String mContentHint = "";
    private boolean mContentShow = true;
    private boolean mContentEditShow = true;
    private boolean mCarbonCopyShow = false;

    /**
     * The Bundle keys must match the ones onCreateView reads. "type" carries carbonCopyShow, and
     * contentHintShow controls whether the edit box is visible, not the hint.
     */
    public static LeaveEnsureDialog getNewIntent(String title,
                                                 String content, boolean contentShow,
                                                 String contentHint, boolean contentHintShow,
                                                 String actionTitle, String actionValue,
                                                 String textAlign, String id, boolean carbonCopyShow) {
        final LeaveEnsureDialog dialog = new LeaveEnsureDialog();
        final Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("DIALOG_CONTENT_TITLE", content);
        bundle.putBoolean("DIALOG_CONTENT_TITLE_SHOW", contentShow);
        bundle.putString("DIALOG_CONTENT_HINT", contentHint);
        bundle.putBoolean("DIALOG_CONTENT_HINT_SHOW", contentHintShow);
        bundle.putString("act", actionTitle);
        bundle.putString("action", actionValue);
        bundle.putString("align", textAlign);
        bundle.putString("id", id);
        bundle.putBoolean("type", carbonCopyShow);
        dialog.setArguments(bundle);
        return dialog;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().getWindow().getDecorView().setBackgroundColor(Color.TRANSPARENT);
        getDialog().getWindow().setDimAmount(0f);
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.CENTER;
        getDialog().getWindow().setAttributes(params);

        View root = inflater.inflate(R.layout.layout_custom_leave_ensure, container);
        ButterKnife.bind(this, root);

        if (getArguments() != null) {
            messageViewModel = new ViewModelProvider(requireActivity()).get(RegisterViewModel.class);
            this.mTitle = getArguments().getString("title");
            this.mContentTitle = getArguments().getString("DIALOG_CONTENT_TITLE");
            this.mContentShow = getArguments().getBoolean("DIALOG_CONTENT_TITLE_SHOW");
            this.mContentHint = getArguments().getString("DIALOG_CONTENT_HINT");
            this.mContentEditShow = getArguments().getBoolean("DIALOG_CONTENT_HINT_SHOW");
            this.mActionTitle = getArguments().getString("act");
            this.mActionValue = getArguments().getString("action");
            // getString with a default returns "center" when the value is missing or null, so a
            // null textAlign from getNewIntent still ends up as "center".
            this.mContentAlign = getArguments().getString("align", "center");
            this.mDetailId = getArguments().getString("id");
            this.mCarbonCopyShow = getArguments().getBoolean("type", false);
        }
        // 初始化视图加载
        initViews();
        return root;
    }

    private void initViews() {
        tvTitle.setText(this.mTitle);

        tvContent.setText(this.mContentTitle);
        etContent.setHint(this.mContentHint);
        switch (this.mContentAlign) {
            case "left":
                tvContent.setGravity(Gravity.START);
                break;
            case "center":
                tvContent.setGravity(Gravity.CENTER);
                break;
            case "right":
                tvContent.setGravity(Gravity.END);
                break;
            default:
        }

        if (this.mContentShow) {
            tvContent.setVisibility(View.VISIBLE);
        } else {
            tvContent.setVisibility(View.GONE);
        }
        if (this.mContentEditShow) {
            etContent.setVisibility(View.VISIBLE);
        } else {
            etContent.setVisibility(View.GONE);
        }

        btnAction1.setText(R.string.dialog_negative);
        // A null or empty action title falls back to the standard positive string.
        if (!EmptyUtil.isNullOrEmpty(this.mActionTitle)) {
            btnAction2.setText(this.mActionTitle);
        } else {
            btnAction2.setText(R.string.dialog_positive);
        }
        btnAction2.setTextColor(ColorUtils.getColor(R.color.dialog_main_color));

        if (this.mCarbonCopyShow) {
            this.rlCcContent.setVisibility(View.VISIBLE);
        } else {
            this.rlCcContent.setVisibility(View.GONE);
        }

        //   获取选择的抄送人
        messageViewModel.getCarbonCopyCallback().observe(getViewLifecycleOwner(), new Observer<List<LeaderModel>>() {
            @Override
            public void onChanged(List<LeaderModel> leaderModels) {
                // update UI
                try {
                    if (!EmptyUtil.isNullOrEmpty(leaderModels)) {
                        StringBuilder ssb = new StringBuilder();
                        for (int i = 0; i < leaderModels.size(); i++) {
                            ssb.append(leaderModels.get(i).getRealname());
                            ssb.append(",");
                        }
                        // A non-empty list always leaves one trailing comma, and lastIndexOf
                        // removes exactly that one.
                        if (!EmptyUtil.isNullOrEmpty(ssb.toString())) {
                            ssb.deleteCharAt(ssb.lastIndexOf(","));
                        }
                        tvCcPerson.setText(ssb.toString());
                    } else {
                        tvCcPerson.setText("");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    // 提交审批（简易）
    private void submitApprove(String body) {
        String url = ApiService.getStudentLeaveUrl("act/task/process_complete");

        ToolUtils.showProgressDialog(requireContext(),"提交中...");
        KLog.d(url);

        // The JSON body goes out as a POST with a UTF-8 JSON media type and the same token header
        // used by the GET calls.
        OkHttpUtils.postString()
                .url(url)
                .content(body)
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .addHeader("X-Access-Token", JUtils.getToken(requireContext()))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        ToastUtils.show(R.string.base_server);
                        ToolUtils.cancelProgressDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            ToolUtils.cancelProgressDialog();
                            KLog.json("-------->", response);
                            final JBaseResponse<String> jBaseResponse = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<String>>() {
                            }.getType());
                            // The message is toasted on both success and failure. On failure the
                            // dialog stays open so the user can press again.
                            ToastUtils.show(jBaseResponse.getMessage());

                            if (jBaseResponse.getSuccess()) {

                                // 通知刷新
                                LeaveEnsureDialog.this.messageViewModel.getSearchAction().setValue("action");

                                dismiss();
                            }
                        } catch (Exception e) {
                            // A parse failure is only printed. Progress was already cancelled at
                            // the top of the try, so nothing is left spinning.
                            e.printStackTrace();
                        }
                    }
                });
    }

    // 取消休假
    private void cancelLeave(String id) {
        String url = ApiService.getStudentLeaveUrl("mobile/student_leave_apply/cancel_apply");

        ToolUtils.showProgressDialog(requireContext(),"提交中...");
        KLog.d(url);

        OkHttpUtils.get()
                .url(url)
                .addParams("id", id)
                .addHeader("X-Access-Token", JUtils.getToken(requireContext()))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        ToastUtils.show(R.string.base_server);
                        ToolUtils.cancelProgressDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            ToolUtils.cancelProgressDialog();
                            KLog.json("-------->", response);
                            final JBaseResponse<String> jBaseResponse = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<String>>() {
                            }.getType());
                            ToastUtils.show(jBaseResponse.getMessage());

                            if (jBaseResponse.getSuccess()) {

                                // This signals through finishCallback rather than the search
                                // action, so cancelling a leave reaches a different observer than
                                // approving one.
                                LeaveEnsureDialog.this.messageViewModel.finishCallback.setValue("action");

                                dismiss();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @OnClick({R.id.btnAction1, R.id.btnAction2,R.id.rlCcContent})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnAction1:
                dismiss();
                break;
            case R.id.btnAction2:
                // The whole action is skipped whenever ToolUtils.isFastClickAction(1000) returns
                // false.
                if (!ToolUtils.isFastClickAction(1000))return;
                if (checkParams()) {
                    // Only "finish" and "cancelLeave" do anything. Any other value matches no
                    // case, and the click has no effect.
                    switch (this.mActionValue) {
                        case "finish":
                            TeacherApproveModel teacherApproveModel = new TeacherApproveModel();

                            // 批准和拒绝 的状态码
                            teacherApproveModel.setConclusion("1");
                            teacherApproveModel.setReason(etContent.getText().toString());
                            teacherApproveModel.setTaskId(mDetailId);
                            // 抄送人
                            if (!EmptyUtil.isNullOrEmpty(messageViewModel.getCarbonCopyCallback().getValue())) {
                                StringBuilder userNamesBuilder = new StringBuilder();
                                StringBuilder userIdCardNumbersBuilder = new StringBuilder();
                                for (LeaderModel leaderModel : messageViewModel.getCarbonCopyCallback().getValue()) {
                                    userNamesBuilder.append(leaderModel.getRealname()).append(",");
                                    userIdCardNumbersBuilder.append(leaderModel.getIdcardNumber()).append(",");
                                }

                                if (!EmptyUtil.isNullOrEmpty(userNamesBuilder.toString())) {
                                    userNamesBuilder.deleteCharAt(userNamesBuilder.lastIndexOf(","));
                                }
                                if (!EmptyUtil.isNullOrEmpty(userIdCardNumbersBuilder.toString())) {
                                    userIdCardNumbersBuilder.deleteCharAt(userIdCardNumbersBuilder.lastIndexOf(","));
                                }
                                teacherApproveModel.setCcUserIds(userIdCardNumbersBuilder.toString());
                                teacherApproveModel.setCcUserRealNames(userNamesBuilder.toString());
                            }

                            // The model is serialised with Gson, and that string is the request
                            // body submitApprove posts.
                            String json = GsonUtils.toJson(teacherApproveModel);
                            KLog.json(json);
                            submitApprove(json);
                            break;
                        case "cancelLeave":
                            cancelLeave(mDetailId);// 单据ID
                            break;
                    }
                }
                break;
            case R.id.rlCcContent:
                if (!ToolUtils.isFastClickAction(v.getId()))return;
                // The sheet is shown on the parent fragment manager. The dialog itself reads the
                // chosen people only through getCarbonCopyCallback, in the observer and in the
                // "finish" branch.
                SelectCarbonCopyPersonBottomSheetFragment.getNewInstance(
                        getString(R.string.leave_apply_carbon_copy_hint),
                        getString(R.string.dialog_negative),
                        getString(R.string.dialog_positive)
                )
                        .show(getParentFragmentManager(), "SelectCarbonCopyPersonBottomSheetFragment");
                break;
        }
    }

    /**
     * Returns true for every input, so the action always runs once the fast-click check passes.
     */
    private boolean checkParams(){
        return true;
    }
}
