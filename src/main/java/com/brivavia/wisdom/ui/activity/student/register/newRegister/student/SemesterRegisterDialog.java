/*
 * Shows a full-screen, undimmed dialog with a title, an optional text block, an optional input
 * field and two buttons, all configured from the arguments bundle built by getNewIntent.
 * onCreateView reads those arguments into fields, and initViews applies them to the bound views.
 * The second button acts on the stored action value. For "finish" it sends a GET to the
 * semester-register completion endpoint and, on a successful reply, sets finishCallback on a
 * RegisterViewModel scoped to the host activity and then dismisses; for "pay" it opens a web page
 * in WebActivity. The first button only dismisses.
 */
package com.brivavia.wisdom.ui.activity.student.register.newRegister.student;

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
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.activity.basicFunction.browser.WebActivity;
import com.brivavia.wisdom.ui.activity.student.register.newRegister.RegisterViewModel;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.utils.ToolUtils;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class SemesterRegisterDialog extends DialogFragment {

    private String mTitle = "";
    private String mActionTitle = "";
    private String mActionValue = "";
    private String mContentAlign = "center";

    private String mContentTitle = "";
    private String mContentHint = "";
    private boolean mContentShow = true;
    private boolean mContentEditShow = true;

    @BindView(R.id.tvContent)
    TextView tvContent;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.etContent)
    EditText etContent;
    @BindView(R.id.btnAction1)
    Button btnAction1;
    @BindView(R.id.btnAction2)
    Button btnAction2;

    private RegisterViewModel messageViewModel;
    //业务需要的数据
    private String mDetailId;


    /**
     * Builds the dialog with its arguments: mTitle becomes the text block's content, content
     * becomes the input field's hint, and the two booleans set their visibility.
     */
    public static SemesterRegisterDialog getNewIntent(String title, String mTitle, boolean mTitleShow,
                                                      String content, boolean contentEdit,
                                                      String actionTitle, String actionValue, String contentAlign) {
        SemesterRegisterDialog cgPadDialog = new SemesterRegisterDialog();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("DIALOG_CONTENT_TITLE", mTitle);
        bundle.putBoolean("DIALOG_CONTENT_TITLE_SHOW", mTitleShow);
        bundle.putString("DIALOG_CONTENT_HINT", content);
        bundle.putBoolean("DIALOG_CONTENT_HINT_SHOW", contentEdit);
        bundle.putString("act", actionTitle);
        bundle.putString("action", actionValue);
        // A null alignment is stored as null, and reading it with getString and a default turns it
        // back into "center".
        bundle.putString("align", contentAlign);
        cgPadDialog.setArguments(bundle);
        return cgPadDialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //两句代码去掉默认dialog背景
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().getWindow().getDecorView().setBackgroundColor(Color.TRANSPARENT);
        // A zero dim amount keeps the screen behind the dialog at full brightness.
        getDialog().getWindow().setDimAmount(0f);

        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        //设置dialog宽度
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // Height also matches the parent, so together with the width the window spans the whole
        // screen.
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.CENTER;
        getDialog().getWindow().setAttributes(params);
        View view = inflater.inflate(R.layout.layout_custom_semester_register, container);
        // Binding has to come before initViews, which writes to every bound field.
        ButterKnife.bind(this, view);
        if (getArguments() != null) {
            // The ViewModel comes from the host activity's store, so this dialog and the activity
            // share registerTodoModel and finishCallback. It is only obtained when arguments
            // exist, and dealWithRegister relies on it.
            messageViewModel = new ViewModelProvider(requireActivity()).get(RegisterViewModel.class);
            mTitle = getArguments().getString("title");
            mContentTitle = getArguments().getString("DIALOG_CONTENT_TITLE");
            // getBoolean defaults to false, so a bundle without this key hides the text block even
            // though the field starts as true.
            mContentShow = getArguments().getBoolean("DIALOG_CONTENT_TITLE_SHOW");
            mContentHint = getArguments().getString("DIALOG_CONTENT_HINT");
            mContentEditShow = getArguments().getBoolean("DIALOG_CONTENT_HINT_SHOW");
            mActionTitle = getArguments().getString("act");
            mActionValue = getArguments().getString("action");
            mContentAlign = getArguments().getString("align", "center");
        }
        initViews();
        return view;
    }

    private void initViews() {

        tvTitle.setText(mTitle);
        tvContent.setText(mContentTitle);
        etContent.setHint(mContentHint);
        // Any value other than the three listed leaves tvContent with the gravity the layout gave
        // it.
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
            default:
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
        // A null or empty action title falls back to the standard positive label.
        if (!EmptyUtil.isNullOrEmpty(mActionTitle)) {
            btnAction2.setText(mActionTitle);
        } else {
            btnAction2.setText(R.string.dialog_positive);
        }
        btnAction2.setTextColor(ColorUtils.getColor(R.color.dialog_main_color));
    }

    private void dealWithRegister() {
        String url1 = ApiService.getGraduateUrl("api/semester_register/complete_paid");
        // The progress dialog is closed in both callbacks so it does not stay on screen after the
        // request ends.
        ToolUtils.showProgressDialog(requireContext(), "提交中...");
        KLog.d(url1);
        // Sends the announcement id from the shared ViewModel as a query parameter and the stored
        // token in the X-Access-Token header.
        OkHttpUtils.get().url(url1)
                .addParams("anntId", messageViewModel.registerTodoModel.getAnntId())
                .addHeader("X-Access-Token", JUtils.getToken(requireContext()))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A network or HTTP failure only shows the generic server message; the dialog
                // stays open so the user can try again.
                ToastUtils.show(R.string.base_server);
                ToolUtils.cancelProgressDialog();
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    // Closed first inside the try, so a parsing failure below still leaves no
                    // progress dialog showing.
                    ToolUtils.cancelProgressDialog();
                    KLog.json("-------->", response);
                    JBaseResponse<String> node = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<String>>() {
                    }.getType());
                    // The server's message is shown whether or not the call succeeded.
                    ToastUtils.show(node.getMessage());
                    if (node.getSuccess()) {
                        // Setting "action" notifies whatever observes finishCallback on the shared
                        // ViewModel; the dialog closes only on success.
                        messageViewModel.finishCallback.setValue("action");
                        dismiss();
                    }
                } catch (Exception e) {
                    // Any exception while parsing or reading the reply ends here with the generic
                    // server message.
                    e.printStackTrace();
                    ToastUtils.show(R.string.base_server);
                }
            }
        });
    }

    @OnClick({R.id.btnAction1, R.id.btnAction2})
    public void onClick(View view) {
        switch (view.getId()) {
            // The cancel button closes the dialog without sending any request.
            case R.id.btnAction1:
                dismiss();
                break;
            case R.id.btnAction2:
                // The action runs only when isFastClickAction returns true for this button id;
                // otherwise the click is ignored.
                if (ToolUtils.isFastClickAction(view.getId())) {
                    if (checkParams()) {
                        // mActionValue comes from the "action" argument; values other than
                        // "finish" and "pay" do nothing.
                        switch (mActionValue) {
                            case "finish":
                                dealWithRegister();
                                break;
                            case "pay":
                                // Started from the dialog's context with a title tag and the
                                // payment page address as extras; the dialog itself stays open.
                                requireContext().startActivity(new Intent(requireContext(), WebActivity.class)
                                        .putExtra("tag", "学生缴费")
                                        .putExtra("url", "http://payment.example:88/u8pay/index.jsp"));
                                break;
                            default:
                                break;
                        }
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

    private boolean checkParams() {
        return true;
    }
}
