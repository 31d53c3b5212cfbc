/*
 * Shows a full-screen confirmation dialog whose title, hint text, text alignment, second-button
 * label and action key come from the Bundle that getNewIntent builds. onCreateView reads those
 * arguments into fields, and initViews then applies them to the views that ButterKnife binds. The
 * first button dismisses the dialog. The second button, after a fast-click check, either opens
 * WebActivity for payment or, for the "finish" key, sends a GET request that completes the
 * registration. A RegisterViewModel scoped to the host activity is shared with it: the request
 * reads the announcement id from it and, on success, posts to its finishCallback before
 * dismissing.
 */
package com.brivavia.wisdom.ui.activity.student.leave;

import android.content.DialogInterface;
import android.content.Intent;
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
import com.brivavia.wisdom.ui.activity.basicFunction.browser.WebActivity;
import com.brivavia.wisdom.ui.activity.student.register.newRegister.RegisterViewModel;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.utils.ToolUtils;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

@Deprecated
public class ApproveEnsureDialog extends DialogFragment {
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvContent)
    TextView tvContent;
    @BindView(R.id.btnAction1)
    Button btnAction1;
    @BindView(R.id.btnAction2)
    Button btnAction2;

    private List<String> reasonList = new ArrayList<>();
    private String mTitle = "";
    private String mActionTitle = "";
    private String mActionValue = "";
    /**
     * These defaults hold when the dialog has no arguments; starting the alignment at center keeps
     * the switch in initViews from seeing null in that case.
     */
    private String mContentAlign = "center";
    private String mContent = "";
    private String mDetailId;

    /**
     * Scoped to the activity, so the host screen observes the same instance. It is assigned only
     * when arguments exist, and dealWithRegister dereferences it.
     */
    private RegisterViewModel messageViewModel;

    /**
     * act labels the second button, and an empty or null value falls back to the default positive
     * text. action selects what that button does: "pay" or "finish". Since this method always sets
     * arguments, creating the dialog through it ensures messageViewModel gets initialised.
     */
    public static ApproveEnsureDialog getNewIntent(String title, String content, String act, String action, String align) {
        ApproveEnsureDialog dialog = new ApproveEnsureDialog();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("content", content);
        bundle.putString("act", act);
        bundle.putString("action", action);
        bundle.putString("align", align);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Clears the window background and dim and stretches the window over the whole screen, so
        // only what the inflated layout draws is visible. This goes through the dialog's window,
        // so it needs the fragment to be shown as a dialog.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().getWindow().getDecorView().setBackgroundColor(Color.TRANSPARENT);
        getDialog().getWindow().setDimAmount(0f);
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.CENTER;
        getDialog().getWindow().setAttributes(params);
        View view = inflater.inflate(R.layout.layout_custom_ensure, container);
        // Fills the annotated fields and click handlers through ApproveEnsureDialog_ViewBinding;
        // initViews has to run after this or the view fields are still null.
        ButterKnife.bind(this, view);
        if (getArguments() != null) {
            messageViewModel = new ViewModelProvider(requireActivity()).get(RegisterViewModel.class);
            mTitle = getArguments().getString("title");
            mContent = getArguments().getString("content");
            mActionTitle = getArguments().getString("act");
            mActionValue = getArguments().getString("action");
            // The two-argument getString returns "center" when the key is missing or holds null,
            // so the alignment string stays non-null.
            mContentAlign = getArguments().getString("align", "center");
        }
        initViews();
        return view;
    }

    private void initViews() {
        tvTitle.setText(mTitle);
        tvContent.setHint(mContent);
        // Maps left/start to START, right/end to END and center to CENTER. Any other string, for
        // example "top", leaves the gravity set by the layout.
        switch (mContentAlign) {
            case "left":
            case "start":
                tvContent.setGravity(Gravity.START);
                break;
            case "right":
            case "end":
                tvContent.setGravity(Gravity.END);
                break;
            case "center":
                tvContent.setGravity(Gravity.CENTER);
                break;
            default:
                break;
        }
        btnAction1.setText(R.string.dialog_negative);
        if (!EmptyUtil.isNullOrEmpty(mActionTitle)) {
            btnAction2.setText(mActionTitle);
        } else {
            btnAction2.setText(R.string.dialog_positive);
        }
        btnAction2.setTextColor(ColorUtils.getColor(R.color.dialog_main_color));
    }

    @OnClick({R.id.btnAction1, R.id.btnAction2})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnAction1:
                this.dismiss();
                break;
            case R.id.btnAction2:
                // The action runs only when ToolUtils.isFastClickAction returns true for this view
                // id, on top of the debouncing listener that the binding already installs.
                if (ToolUtils.isFastClickAction(view.getId())) {
                    if (checkParams()) {
                        // The pay branch starts WebActivity with a fixed tag and address and
                        // leaves the dialog open. Keys other than pay and finish do nothing, and
                        // the dialog stays open.
                        switch (mActionValue) {
                            case "pay": {
                                requireContext().startActivity(new Intent(requireContext(), WebActivity.class)
                                        .putExtra("tag", "学生缴费")
                                        .putExtra("url", "http://pay.example:88/u8pay/index.jsp"));
                                break;
                            }
                            case "finish": {
                                dealWithRegister();
                                break;
                            }
                        }
                    }
                }
                break;
        }
    }

    /**
     * Shows a progress dialog, then sends a GET with the annId query parameter taken from the
     * shared view model and the user token in the X-Access-Token header. Both callbacks cancel the
     * progress dialog, so the spinner is cleared on every outcome.
     */
    private void dealWithRegister() {
        String url = ApiService.getGraduateUrl("api/semester_register/complete_paid");
        ToolUtils.showProgressDialog(requireContext(), "提交中...");
        KLog.d(url);
        OkHttpUtils.get()
                .url(url)
                .addParams("annId", messageViewModel.registerTodoModel.getAnntId())
                .addHeader("X-Access-Token", JUtils.getToken(requireContext()))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On a network or HTTP failure the dialog stays open, so the user can
                        // press the button again.
                        ToastUtils.show(R.string.base_server);
                        ToolUtils.cancelProgressDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            // Cancelled before parsing, so a parse failure caught below still
                            // leaves no spinner behind.
                            ToolUtils.cancelProgressDialog();
                            KLog.json("-------->", response);
                            JBaseResponse<String> result = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<String>>() {
                            }.getType());
                            // The server's message is shown whether success is true or false; on
                            // false the dialog stays open.
                            ToastUtils.show(result.getMessage());
                            if (result.getSuccess()) {
                                // The host learns of completion through the shared finishCallback,
                                // which always receives the fixed value "action" before the dialog
                                // closes.
                                messageViewModel.finishCallback.setValue("action");
                                dismiss();
                            }
                        } catch (Exception e) {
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

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    private boolean checkParams() {
        return true;
    }
}
