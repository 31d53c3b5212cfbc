/*
 * Shows a full-screen confirmation dialog for a semester registration step. The dialog has a
 * title, an optional message, an optional remark field and two buttons. getNewIntent stores every
 * setting in the fragment arguments. onCreateView reads them back into the fields, and initViews
 * applies them to the bound views. When the second button is pressed with the action value
 * "register", the dialog builds an AuditModel from the remark and the process id and posts it as
 * JSON to the audit endpoint. On a successful reply it signals the activity-scoped
 * RegisterViewModel through finishCallback and dismisses itself, while the first button only
 * dismisses.
 */
package com.brivavia.wisdom.ui.activity.student.register.newRegister.student;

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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.activity.student.register.newRegister.RegisterViewModel;
import com.brivavia.wisdom.ui.activity.student.register.newRegister.model.AuditModel;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.utils.ToolUtils;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;
import okhttp3.MediaType;

public class RegisterEnsureDialog extends DialogFragment {

    @BindView(R.id.btnAction1)
    Button btnAction1;
    @BindView(R.id.btnAction2)
    Button btnAction2;
    @BindView(R.id.etContent)
    EditText etContent;
    @BindView(R.id.tvContent)
    TextView tvContent;
    @BindView(R.id.tvTitle)
    TextView tvTitle;

    private String mTitle = "";
    private String mActionTitle = "";
    private String mActionValue = "";
    /**
     * Stays "center" when the dialog has no arguments; with arguments it is overwritten in
     * onCreateView.
     */
    private String mContentAlign = "center";
    private String mContentTitle = "";
    private String mContentHint = "";
    /**
     * These two true defaults apply only when there is no arguments bundle; with a bundle, a
     * missing flag reads as false and hides its view.
     */
    private boolean mContentShow = true;
    private boolean mContentEditShow = true;
    /**
     * Process id sent as semRegProgressId in the audit request; it falls back to an empty string
     * when the argument is absent.
     */
    private String mDetailId;


    /**
     * Stores all options as arguments so they survive fragment re-creation, and each key must
     * match the one read in onCreateView. isContentEditShown is stored under
     * DIALOG_CONTENT_HINT_SHOW and controls whether the remark field is visible, not the hint text
     * itself.
     */
    public static RegisterEnsureDialog getNewIntent(String title, String contentTitle, boolean isContentTitleShown,
                                                    String contentHint, boolean isContentEditShown,
                                                    String act, String actionValue, String align, String detailId) {
        Bundle args = new Bundle();
        RegisterEnsureDialog fragment = new RegisterEnsureDialog();
        args.putString("title", title);
        args.putString("DIALOG_CONTENT_TITLE", contentTitle);
        args.putBoolean("DIALOG_CONTENT_TITLE_SHOW", isContentTitleShown);
        args.putString("DIALOG_CONTENT_HINT", contentHint);
        args.putBoolean("DIALOG_CONTENT_HINT_SHOW", isContentEditShown);
        args.putString("act", act);
        args.putString("action", actionValue);
        args.putString("align", align);
        args.putString("PROCESS_ID", detailId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Obtained from the host activity's ViewModelStore, so the activity and its other fragments
     * observe the same finishCallback.
     */
    private RegisterViewModel messageViewModel;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Makes the window transparent, undimmed and full size, so only the inflated layout's own
        // drawing is visible.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().getWindow().getDecorView().setBackgroundColor(Color.TRANSPARENT);
        getDialog().getWindow().setDimAmount(0f);
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.CENTER;
        getDialog().getWindow().setAttributes(params);
        View view = inflater.inflate(R.layout.layout_custom_semester_register, container);
        // Binding must happen before initViews, which writes to the bound views.
        ButterKnife.bind(this, view);

        if (getArguments() != null) {
            // Scoped to requireActivity(), not to this fragment, so the success signal reaches
            // whatever screen opened the dialog.
            messageViewModel = new ViewModelProvider(requireActivity()).get(RegisterViewModel.class);
            mTitle = getArguments().getString("title");
            mContentTitle = getArguments().getString("DIALOG_CONTENT_TITLE");
            mContentShow = getArguments().getBoolean("DIALOG_CONTENT_TITLE_SHOW", false);
            mContentHint = getArguments().getString("DIALOG_CONTENT_HINT");
            mContentEditShow = getArguments().getBoolean("DIALOG_CONTENT_HINT_SHOW");
            mActionTitle = getArguments().getString("act");
            mActionValue = getArguments().getString("action");
            // Bundle returns the default when the key is missing or holds null, so the switch in
            // initViews always receives a non-null string.
            mContentAlign = getArguments().getString("align", "center");
            mDetailId = getArguments().getString("PROCESS_ID", "");
        }
        initViews();

        return view;
    }

    private void initViews() {
        tvTitle.setText(mTitle);
        tvContent.setText(mContentTitle);
        etContent.setHint(mContentHint);
        // Any value other than these three leaves the gravity set in the layout unchanged.
        switch (mContentAlign) {
            case "center":
                tvContent.setGravity(Gravity.CENTER);
                break;
            case "left":
                tvContent.setGravity(Gravity.START);
                break;
            case "right":
                tvContent.setGravity(Gravity.END);
                break;
        }
        if (mContentShow) {
            tvContent.setVisibility(View.VISIBLE);
        } else {
            tvContent.setVisibility(View.GONE);
        }
        if (mContentEditShow) {
            etContent.setVisibility(View.VISIBLE);
        } else {
            etContent.setVisibility(View.GONE);
        }
        btnAction1.setText(R.string.dialog_negative);
        // A null or empty action title falls back to the default positive label.
        if (!(EmptyUtil.isNullOrEmpty(mActionTitle))) {
            btnAction2.setText(mActionTitle);
        } else {
            btnAction2.setText(R.string.dialog_positive);
        }
        btnAction2.setTextColor(ColorUtils.getColor(R.color.dialog_main_color));
    }


    /**
     * Posts the JSON body with the stored access token as the X-Access-Token header. The progress
     * dialog opened here is cancelled in both the error and the response callbacks.
     */
    private void approveRegister(String params) {
        String url = ApiService.getGraduateUrl("api/semester_register/audit");
        ToolUtils.showProgressDialog(requireContext(), "提交中...");
        KLog.d(url);
        OkHttpUtils.postString()
                .url(url)
                .content(params)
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
                            // The server message is shown whatever the outcome; on failure the
                            // dialog stays open so the user can edit the remark and press again.
                            // Parse errors are caught and only logged, and the progress dialog has
                            // already been cancelled before parsing.
                            JBaseResponse rsp = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<String>>() {
                            }.getType());
                            ToastUtils.show(rsp.getMessage());
                            if (rsp.getSuccess()) {
                                // Observers are notified before the dialog closes; the value is a
                                // constant marker, not data.
                                messageViewModel.finishCallback.setValue("action");
                                RegisterEnsureDialog.this.dismiss();
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                });
    }


    private boolean checkParams() {

        return true;
    }


    @OnClick({R.id.btnAction1, R.id.btnAction2})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnAction1:
                dismiss();
                break;
            case R.id.btnAction2:
                // Continues only when ToolUtils.isFastClickAction returns true for this button id
                // and checkParams passes.
                if (ToolUtils.isFastClickAction(view.getId()) && checkParams()) {
                    // Only "register" triggers a request; any other action value makes this button
                    // do nothing.
                    switch (mActionValue) {
                        case "register":
                            AuditModel model = new AuditModel();
                            model.setState("2");
                            // When the remark field is hidden, its text is normally empty, so an
                            // empty remark is sent.
                            model.setRemark(etContent.getText().toString());
                            model.setSemRegProgressId(mDetailId);
                            String params = GsonUtils.toJson(model);
                            KLog.json(params);
                            approveRegister(params);
                            break;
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
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
    }
}
