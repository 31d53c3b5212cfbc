/*
 * Shows a bottom sheet for one student, with four actions: reset the password, open personal info,
 * unbind the device and set a new phone number. A getNewInstance overload packs the title, the
 * button texts and a SearchStudentModel into the fragment arguments. After ButterKnife binds the
 * views, applyArgument reads those arguments, the host activity and a session token into fields,
 * so it must run before any click is handled. onClick sends each tapped row to a dialog or
 * straight to an OkHttpUtils request. Each request shows a progress dialog, clears it in both
 * callbacks, parses a JSON envelope and reports the result in toasts and dialogs.
 */
package com.brivavia.wisdom.ui.activity.course;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ClipboardUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.landalix.superbottomsheet.SuperBottomSheetFragment;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.BaseResponse;
import com.brivavia.wisdom.bean.base.BaseTRes;
import com.brivavia.wisdom.bean.model.SearchStudentModel;
import com.brivavia.wisdom.bean.model.StudentResetPassword;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.activity.student.info.newInfo.ShowStudentPortraitActivity;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.GsonTypeAdapterFactory;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.utils.RegexUtils;
import com.brivavia.wisdom.utils.ToolUtils;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * 课程-班级-学生管理
 */
public class ClassStudentActionBottomSheetFragment extends SuperBottomSheetFragment {
    public static final int ACTION_VALUE_SAVE = 1000;
    public static final String TAG = "InputTextBottomSheet";
    /**
     * Argument keys written by the getNewInstance overloads and read back in applyArgument; if the
     * key on either side changes alone, the title, button texts or student quietly go missing.
     */
    private static final String INTENT_KEY_ACTION_BAR_TITLE = "InputTextBottomSheetFragment.INTENT_KEY_ACTION_BAR_TITLE";
    private static final String INTENT_KEY_ACTION_BAR_LEFT = "InputTextBottomSheetFragment.INTENT_KEY_IS_SHOW_ACTION_BAR_LEFT";
    private static final String INTENT_KEY_ACTION_BAR_RIGHT = "InputTextBottomSheetFragment.INTENT_KEY_IS_SHOW_ACTION_BAR_RIGHT";
    private static final String INTENT_KEY_CONTENT = "ClassStudentActionBottomSheetFragment.INTENT_KEY_CONTENT";
    /**
     * These four views are filled by ButterKnife.bind in onCreateView and set back to null by the
     * binding's unbind.
     */
    @BindView(R.id.tvActionBarTitle)
    TextView tvActionBarTitle;
    @BindView(R.id.tvActionBarRight)
    TextView tvActionBarRight;
    @BindView(R.id.tvActionBarLeft)
    TextView tvActionBarLeft;
    @BindView(R.id.tvNotice)
    TextView tvNotice;
    /**
     * The student every action works on, taken from the arguments; its getXh, getId, getXm and
     * getSfzh values become request parameters and display text.
     */
    private SearchStudentModel searchModel;
    /**
     * Read from the "satoken" entry in shared preferences and sent only as a header by
     * resetSSOPassword; it stays empty when no entry is stored.
     */
    private String _token = "";
    /**
     * The host activity, captured in applyArgument and used for dialogs, the progress indicator
     * and starting activities; it is null until onViewCreated runs.
     */
    private Context context;

    /**
     * With false, a tap outside does not close the sheet, so it closes through the action bar
     * buttons or through dismiss() after a successful request.
     */
    @Override
    public boolean isSheetCancelableOnTouchOutside() {
        //点击Dialog外部不取消
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_class_student_action_sheet, container, false);
        // Binding must happen before the view is returned, because onViewCreated writes to these
        // TextViews through applyArgument.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs only after onCreateView has bound the views, so the TextViews are non-null here.
        applyArgument();
    }

    /**
     * application the argument
     */
    private void applyArgument() {
        // Precondition: the arguments were set by a getNewInstance overload that takes parameters,
        // since arg is used without a null check.
        Bundle arg = getArguments();
        context = getActivity();
        // Private "info" preferences; getString returns "" when no token is stored.
        SharedPreferences sp = context.getSharedPreferences("info", Context.MODE_PRIVATE);
        _token = sp.getString("satoken", "");

        String titleStr = arg.getString(INTENT_KEY_ACTION_BAR_TITLE);
        if (titleStr != null) {
            tvActionBarTitle.setText(titleStr);
        }
        // Only the four-argument getNewInstance stores this, and the notice line below
        // dereferences it, so the sheet needs that overload.
        searchModel = (SearchStudentModel) arg.getSerializable(INTENT_KEY_CONTENT);
        // Bundle.getString with a default also falls back when the stored value is null, so
        // getNewInstance("t", null, null, m) shows the resource labels on both buttons.
        String actionTextNegativeStr = arg.getString(INTENT_KEY_ACTION_BAR_LEFT,
                getString(R.string.dialog_negative));
        // The left button is hidden whatever its text, and INVISIBLE still keeps its space in the
        // layout.
        tvActionBarLeft.setVisibility(View.INVISIBLE);
        if (actionTextNegativeStr != null) {
            tvActionBarLeft.setText(actionTextNegativeStr);
            tvActionBarLeft.setOnClickListener(view -> dismiss());
        }

        String actionTextPositiveStr = arg.getString(INTENT_KEY_ACTION_BAR_RIGHT,
                getString(R.string.dialog_positive));
        if (actionTextPositiveStr != null) {
            tvActionBarRight.setText(actionTextPositiveStr);
            // The right button only closes the sheet; no save or other result is sent back from
            // here.
            tvActionBarRight.setOnClickListener(view -> dismiss());
        }

        tvNotice.setText(String.format("学生姓名：%s", searchModel.getXm()));
    }

    @Override
    public boolean isSheetAlwaysExpanded() {
        return super.isSheetAlwaysExpanded();
    }

    @Override
    public float getCornerRadius() {
        // Converts the dimen_10 resource to pixels; getContext() is non-null while the fragment is
        // attached.
        return getContext().getResources().getDimension(R.dimen.dimen_10);
    }

    /**
     * ButterKnife routes clicks on these four rows here through the binding class, where each row
     * gets a debouncing listener.
     */
    @OnClick({R.id.llResetPassword, R.id.llPersonInfo, R.id.llUnbind, R.id.llResetPhone})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llResetPassword:
                //重置学生密码
                if (ToolUtils.isFastClickAction(view.getId()) && !EmptyUtil.isNullOrEmpty(searchModel)) {
                    new MaterialDialog.Builder(requireContext())
                            .title("您确定要重置该学生密码吗？")
                            .negativeText(R.string.dialog_negative)
                            .positiveText(R.string.dialog_positive)
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(MaterialDialog dialog, DialogAction which) {
                                    // Only the student number is sent to the server; the id and
                                    // name go along so the result dialog can show the name.
                                    resetSSOPassword(searchModel.getXh(), searchModel.getId(), searchModel.getXm());
                                }
                            }).build().show();
                }
                break;
            case R.id.llUnbind:
                //解绑设备
                if (ToolUtils.isFastClickAction(view.getId()) && !EmptyUtil.isNullOrEmpty(searchModel)) {
                    // Unbinding starts at once, with no confirmation, and sends the student id as
                    // "sid".
                    unbindDeviceId(searchModel.getId());
                }
                break;
            case R.id.llPersonInfo:
                //查看个人信息
                if (ToolUtils.isFastClickAction(view.getId()) && !EmptyUtil.isNullOrEmpty(searchModel)) {
                    // Opens the portrait screen for this student, keyed by the ID number passed
                    // under the "sfz" extra.
                    this.context.startActivity(new Intent(this.context, ShowStudentPortraitActivity.class)
                            .putExtra("sfz", searchModel.getSfzh()));
                }
                break;
            case R.id.llResetPhone:
                //重置手机号
                new MaterialDialog.Builder(requireContext())
                        .title("请输入学生手机号")
                        .input("请输入学生手机号",
                                "",
                                false,
                                new MaterialDialog.InputCallback() {
                                    @Override
                                    public void onInput(MaterialDialog dialog, CharSequence input) {
                                        // Entered text is checked twice, first for emptiness and
                                        // then with RegexUtils.isMobileSimple; either failure
                                        // shows a toast and sends no request.
                                        if (EmptyUtil.isNullOrEmpty(input.toString())) {
                                            ToastUtils.show("请输入学生手机号");
                                            return;
                                        }
                                        if (!RegexUtils.isMobileSimple(input.toString())) {
                                            ToastUtils.show("请输入正确格式学生手机号");
                                            return;
                                        }
                                        // WeChat and QQ are passed empty, so only self_phone and
                                        // sfzh are posted.
                                        resetStudentPhone(input.toString(), "", "", searchModel.getSfzh(), searchModel.getXm());
                                    }
                                })
                        .negativeText(R.string.dialog_negative)
                        .positiveText(R.string.dialog_positive)
                        .build()
                        .show();
                break;
            default:
                break;
        }
    }


    /**
     * 重置学生密码
     *
     * @param studentId
     * @param stuName
     */
    private void resetPassword(String studentId, String stuName) {
        // Sends a GET to "my-stu-reset" with the token from JUtils in the URL. On success it shows
        // the reset_pwd value with a copy button, then dismisses the sheet.
        String url = ApiService.getStudentChargeUrl("my-stu-reset", JUtils.getToken(requireContext()));
        KLog.d(url);
        GetBuilder okHttpRequestBuilder = OkHttpUtils
                .get()
                .url(url);
        // The progress dialog is shown before the request and cleared in both callbacks, first
        // thing inside onResponse.
        ToolUtils.showProgressDialog(context, "数据请求中..");
        if (!EmptyUtil.isNullOrEmpty(studentId))
            okHttpRequestBuilder.addParams("id", studentId);
        okHttpRequestBuilder.build().execute(new StringCallback() {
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
                    // A parse failure or missing data ends in the catch, which only prints the
                    // trace; the progress dialog has already been cleared by then.
                    BaseTRes<StudentResetPassword> result = GsonUtils.fromJson(response, new TypeToken<BaseTRes<StudentResetPassword>>() {
                    }.getType());
                    ToastUtils.show(result.getMessage());
                    if (result.isSuccess()) {
                        new MaterialDialog.Builder(context)
                                .title("操作成功")
                                .content("学生：" + stuName + "\n已重置密码为：" + result.getData().getReset_pwd())
                                .negativeText(R.string.dialog_negative)
                                .positiveText("复制")
                                .onPositive(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(MaterialDialog dialog, DialogAction which) {
                                        ToastUtils.show("已复制");
                                        ClipboardUtils.copyText(result.getData().getReset_pwd());
                                    }
                                }).build().show();

                        // The result dialog was built on the activity context, so it stays on
                        // screen after the sheet is dismissed.
                        dismiss();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 重置学生密码
     *
     * @param studentNumber
     * @param studentId
     * @param stuName
     */
    private void resetSSOPassword(String studentNumber, String studentId, String stuName) {
        // SSO endpoint: the request is authorized by the satoken header, not by a token placed in
        // the URL as in the other requests.
        String url = ApiService.getSSOUrl("/m/sys/user/v1/reset_student_password");
        KLog.d(url);
        GetBuilder okHttpRequestBuilder = OkHttpUtils
                .get()
                .url(url);
        ToolUtils.showProgressDialog(context, "操作中...");

        // studentNumber is added even when empty, unlike the optional parameters in the other
        // request methods.
        okHttpRequestBuilder.addParams("studentNumber", studentNumber);
        // Each call gets a fresh random X-Request-Id and carries the client type, the device model
        // and the app version.
        okHttpRequestBuilder.addHeader("satoken", _token)
                .addHeader("X-Request-Id", ToolUtils.getRandomHeaderValue())
                .addHeader("X-Client-Type", "app")
                .addHeader("X-Mobile-Type", DeviceUtils.getModel())
                .addHeader("X-App-Version", AppUtils.getAppVersionName())
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.show(R.string.base_server);
                ToolUtils.cancelProgressDialog();
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    ToolUtils.cancelProgressDialog();
                    // Uses a Gson instance with GsonTypeAdapterFactory registered, instead of the
                    // GsonUtils parsing used by the other requests.
                    Gson gson = new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory()).create();
                    KLog.json("登录返回------>", response);
                    BaseResponse<String> result = gson.fromJson(response, new TypeToken<BaseResponse<String>>() {
                    }.getType());
                    // Success is judged by a non-empty data string, which is the new password,
                    // rather than by a success flag; a null or empty value gives the failure
                    // toast.
                    if (!EmptyUtil.isNullOrEmpty(result.getData())) {
                        new MaterialDialog.Builder(context)
                                .title("操作成功")
                                .content("学生：" + stuName + "\n已重置密码为：" + result.getData())
                                .negativeText(R.string.dialog_negative)
                                .positiveText("复制")
                                .onPositive(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(MaterialDialog dialog, DialogAction which) {
                                        ToastUtils.show("已复制");
                                        ClipboardUtils.copyText(result.getData());
                                    }
                                }).build().show();
                    } else {
                        // Neither branch dismisses the sheet, so it stays open after an SSO reset.
                        ToastUtils.show("重置密码失败");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.show("重置密码失败");
                }
            }
        });
    }

    /**
     * Posts form data to "set_stu_mobile" with the JUtils token in the URL. Each contact field is
     * sent only when non-empty, and sfzh is always sent to pick the student.
     */
    private void resetStudentPhone(String phone, String wxNum, String qqNum, String sfz, String studentName) {
        String url = ApiService.getStudentParamUrl("set_stu_mobile", JUtils.getToken(requireContext()));
        KLog.d(url);
        PostFormBuilder okHttpRequestBuilder = OkHttpUtils
                .post()
                .url(url);
        ToolUtils.showProgressDialog(context, "数据请求中..");
        if (!EmptyUtil.isNullOrEmpty(phone))
            okHttpRequestBuilder.addParams("self_phone", phone);
        if (!EmptyUtil.isNullOrEmpty(wxNum))
            okHttpRequestBuilder.addParams("wx_num", wxNum);
        if (!EmptyUtil.isNullOrEmpty(qqNum))
            okHttpRequestBuilder.addParams("qq_num", qqNum);
        okHttpRequestBuilder.addParams("sfzh", sfz);

        okHttpRequestBuilder.build().execute(new StringCallback() {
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
                    BaseTRes<String> result = GsonUtils.fromJson(response, new TypeToken<BaseTRes<String>>() {
                    }.getType());
                    ToastUtils.show(result.getMessage());
                    if (result.isSuccess()) {
                        // Example: studentName "A" and phone p, with the other two fields empty,
                        // give "学生: A\n已修改手机号为: p", and p is the text to copy. The optional lines
                        // are appended with no separator between them.
                        StringBuilder stringBuilder = new StringBuilder("学生: ");
                        String copyStr = "";
                        stringBuilder.append(studentName);
                        stringBuilder.append("\n");
                        if (!EmptyUtil.isNullOrEmpty(phone)) {
                            stringBuilder.append("已修改手机号为: " + phone);
                            // When several fields are set, later ones replace copyStr, so QQ wins
                            // over WeChat and WeChat wins over the phone.
                            copyStr = phone;
                        }
                        if (!EmptyUtil.isNullOrEmpty(wxNum)) {
                            stringBuilder.append("已修改微信号为: " + wxNum);
                            copyStr = wxNum;
                        }
                        if (!EmptyUtil.isNullOrEmpty(qqNum)) {
                            stringBuilder.append("已修改QQ号为: " + qqNum);
                            copyStr = qqNum;
                        }
                        // An effectively final copy, so the anonymous click callback can capture
                        // it.
                        String finalCopyStr = copyStr;
                        new MaterialDialog.Builder(context)
                                .title("操作成功")
                                .content(stringBuilder.toString())
                                .negativeText(R.string.dialog_negative)
                                .positiveText("复制")
                                .onPositive(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(MaterialDialog dialog, DialogAction which) {
                                        ToastUtils.show("已复制");
                                        ClipboardUtils.copyText(finalCopyStr);
                                    }
                                }).build().show();
                        dismiss();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.show(R.string.base_server);
                }
            }
        });
    }

    /**
     * 解绑设备
     *
     * @param uuid
     */
    private void unbindDeviceId(String uuid) {
        // Sends a GET to "deviceClear" with the token in the URL; sid is added only when the id is
        // non-empty.
        String url = ApiService.getParamUrl("deviceClear", JUtils.getToken(requireContext()));
        KLog.d(url);
        GetBuilder okHttpRequestBuilder = OkHttpUtils
                .get()
                .url(url);
        ToolUtils.showProgressDialog(context, "数据请求中..");
        if (!EmptyUtil.isNullOrEmpty(uuid)) okHttpRequestBuilder.addParams("sid", uuid);
        okHttpRequestBuilder.build().execute(new StringCallback() {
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
                    BaseTRes<String> result = GsonUtils.fromJson(response, new TypeToken<BaseTRes<String>>() {
                    }.getType());
                    // The server message is toasted whatever the outcome, and the sheet closes
                    // only on success.
                    ToastUtils.show(result.getMessage());
                    if (result.isSuccess()) {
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
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * get instance
     *
     * @return {@link ClassStudentActionBottomSheetFragment}
     */
    public static ClassStudentActionBottomSheetFragment getNewInstance() {
        // Creates a sheet with no arguments, while applyArgument reads them without a check, so
        // arguments with a student must be set before its view is created.
        return new ClassStudentActionBottomSheetFragment();
    }

    /**
     * get instance
     *
     * @param titleStr          title
     * @param actionNegativeStr action bar left text
     * @param actionPositiveStr action bar right text
     * @return {@link ClassStudentActionBottomSheetFragment}
     */
    public static ClassStudentActionBottomSheetFragment getNewInstance(String titleStr,
                                                                       String actionNegativeStr,
                                                                       String actionPositiveStr) {
        // Stores no student, so the content key must still be added before the view is created, or
        // the name line in applyArgument fails.
        Bundle arg = new Bundle();
        arg.putString(INTENT_KEY_ACTION_BAR_TITLE, titleStr);
        arg.putString(INTENT_KEY_ACTION_BAR_LEFT, actionNegativeStr);
        arg.putString(INTENT_KEY_ACTION_BAR_RIGHT, actionPositiveStr);
        ClassStudentActionBottomSheetFragment fragment = new ClassStudentActionBottomSheetFragment();
        fragment.setArguments(arg);
        return fragment;
    }

    public static ClassStudentActionBottomSheetFragment getNewInstance(String titleStr,
                                                                       String actionNegativeStr,
                                                                       String actionPositiveStr,
                                                                       SearchStudentModel content) {
        Bundle arg = new Bundle();
        arg.putString(INTENT_KEY_ACTION_BAR_TITLE, titleStr);
        arg.putString(INTENT_KEY_ACTION_BAR_LEFT, actionNegativeStr);
        arg.putString(INTENT_KEY_ACTION_BAR_RIGHT, actionPositiveStr);
        // This is the only overload that supplies the SearchStudentModel that every action reads.
        arg.putSerializable(INTENT_KEY_CONTENT, content);
        ClassStudentActionBottomSheetFragment fragment = new ClassStudentActionBottomSheetFragment();
        fragment.setArguments(arg);
        return fragment;
    }
}
