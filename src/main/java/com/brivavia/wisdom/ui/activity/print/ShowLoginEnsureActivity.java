/*
 * Shows a scan-to-login prompt and, when the user taps the login button, confirms the scanned
 * ticket with the records server. onCreate binds the views. initCont then reads the title and raw
 * ticket from the launching Intent and the user details from the "info" preferences, and initData
 * sets the header. A login tap posts the ticket with the user's access token through authConfirm,
 * which shows the outcome and closes the screen once a response arrives. The back and cancel views
 * just close the screen.
 */
package com.brivavia.wisdom.ui.activity.print;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.EncodeUtils;
import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.BaseResponse;
import com.brivavia.wisdom.bean.info.LoginTicketInfo;
import com.brivavia.wisdom.bean.info.PrintLoginTokenInfo;
import com.brivavia.wisdom.bean.info.StudentRecordLoginParams;
import com.brivavia.wisdom.ui.activity.base.BaseActivity;
import com.brivavia.wisdom.ui.activity.basicFunction.browser.BrowserActivity;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.utils.ToolUtils;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;
import okhttp3.MediaType;

/**
 * 显示扫码登录请求，等待用户确认；
 * 如果用户选择"确认登录"，则提交请求到后台。
 */
public class ShowLoginEnsureActivity extends BaseActivity {
    @BindView(R.id.header_back)
    TextView headBack;
    @BindView(R.id.header_title)
    TextView headerTitle;
    @BindView(R.id.ivImage)
    ImageView ivImage;
    @BindView(R.id.tvLogin)
    TextView tvLogin;
    @BindView(R.id.tvCancel)
    TextView tvCancel;
    @BindView(R.id.tvNotice)
    TextView tvNotice;

    private String mTitle, mTicket, mStuId, mXh;
    SharedPreferences preferences;
    private int role;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_login_ensure);
        ButterKnife.bind(this);

        // Both calls must follow ButterKnife.bind, because initData writes to the bound header
        // view.
        initCont();
        initData();
    }

    private void initCont() {
        mTitle = getIntent().getStringExtra("title");
        mTicket = getIntent().getStringExtra("content");

        if (!EmptyUtil.isNullOrEmpty(mTicket)) {
            // Removes every "ticket=" in the extra, so "ticket=abc123" becomes "abc123"; a missing
            // or empty extra leaves an empty ticket.
            mTicket = mTicket.replace("ticket=", "");
        } else {
            mTicket = "";
        }

        preferences = mContext.getSharedPreferences("info", Context.MODE_PRIVATE);
        mStuId = preferences.getString("id", "");
        // Unset role defaults to 1.
        role = preferences.getInt("role", 1);    //教师 1，其余为学生
        mXh = preferences.getString("xh", "");
    }

    private void initData() {
        // Limits the title to one line about 11 ems wide, with an ellipsis at the end when it is
        // longer.
        headerTitle.setMaxEms(11);
        headerTitle.setMaxLines(1);
        headerTitle.setEllipsize(TextUtils.TruncateAt.END);

        if (!EmptyUtil.isNullOrEmpty(mTitle)) {
            headerTitle.setText(mTitle);
        } else {
            headerTitle.setText("登录确认");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * ShowLoginEnsureActivity_ViewBinding wires the three clickable views to this method, and the
     * view id selects the action.
     */
    @OnClick({R.id.header_back, R.id.tvLogin, R.id.tvCancel})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.header_back:
                finish();
                break;
            case R.id.tvLogin:
                // The confirmation request is sent only when ToolUtils.isFastClickAction(1000)
                // returns true for this tap.
                if (ToolUtils.isFastClickAction(1000)) {
                    authConfirm(mContext);
                }
                break;
            case R.id.tvCancel:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * 获取RSA公钥
     */
    private void getRsaKey(Context context) {
        String url = "https://records.example/records-server/mobile_auth/public_key";
        KLog.d(url);

        ToolUtils.showProgressDialog(context, context.getString(R.string.loading_function));

        //2.创建Call
        OkHttpUtils.get()
                .url(url)
                .addHeader("X-Access-Token", JUtils.getToken(context))
                .build()
                //3.创建回调处理
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToolUtils.cancelProgressDialog();
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            KLog.json(response);
                            BaseResponse<String> bResponse = GsonUtils.fromJson(response, new TypeToken<BaseResponse<String>>() {
                            }.getType());

                            if (!EmptyUtil.isNullOrEmpty(bResponse.getData())) {
                                getFunctionToken(context, bResponse.getData());
                            } else {
                                ToolUtils.cancelProgressDialog();
                            }
                        } catch (Exception e) {
                            ToolUtils.cancelProgressDialog();
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 获取功能Token
     */
    private void getFunctionToken(Context context, String key) {
        SharedPreferences preferences = context.getSharedPreferences("info", Context.MODE_PRIVATE);
        String url = "";
        if (role == 1) {
            url = "https://records.example/records-server/mobile_auth/teacher_login";
        } else {
            url = "https://records.example/records-server/mobile_auth/stu_login";
        }

        KLog.d(url);
        String xh = preferences.getString("cid", "");

        StudentRecordLoginParams params = new StudentRecordLoginParams();
        params.setIdCard(ConvertUtils.bytes2String(EncryptUtils.encryptRSA2Base64(xh.getBytes(), EncodeUtils.base64Decode(key.getBytes()), 1024, "RSA/None/PKCS1Padding")));
        params.setPublicKeyBase64(key);
        params.setModule("ea");
        String content = GsonUtils.toJson(params);
        KLog.json(content);

        //2.创建Call
        OkHttpUtils.postString()
                .url(url)
                .content(content)
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .build()
                //3.创建回调处理
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToolUtils.cancelProgressDialog();
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            ToolUtils.cancelProgressDialog();

                            KLog.json(response);

                            BaseResponse<PrintLoginTokenInfo> bResponse = GsonUtils.fromJson(response, new TypeToken<BaseResponse<PrintLoginTokenInfo>>() {
                            }.getType());

                            if (!EmptyUtil.isNullOrEmpty(bResponse.getData())) {
                                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(bResponse.getData().getUrl() + bResponse.getData().getToken()), context, BrowserActivity.class)
                                        .putExtra("isAllowDownloadFile", true)
                                        .putExtra("title", "打印证明"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 确认授权
     */
    private void authConfirm(Context context) {
        // Posts the ticket as a form parameter with the stored access token in the X-Access-Token
        // header. The progress dialog opened here is cancelled on both the error and the response
        // path.
        String url = "https://records.example/records-server/sys/auth/mobile/confirm";
        KLog.d(url);

        ToolUtils.showProgressDialog(context, context.getString(R.string.loading_function));

        //2.创建Call
        OkHttpUtils.post()
                .url(url)
                .addParams("ticket", mTicket)
                .addHeader("X-Access-Token", JUtils.getToken(context))
                .build()
                //3.创建回调处理
                .execute(new StringCallback() {
                    // Transport failure: only the progress dialog closes, with no toast, and the
                    // screen stays open so login can be tapped again.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToolUtils.cancelProgressDialog();
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            KLog.json(response);
                            // A body that fails to parse lands in the catch and shows the failure
                            // toast.
                            BaseResponse<LoginTicketInfo> bResponse = GsonUtils.fromJson(response, new TypeToken<BaseResponse<LoginTicketInfo>>() {
                            }.getType());

                            if (!EmptyUtil.isNullOrEmpty(bResponse.getData())) {
                                // The server's message is shown only when data is present. An
                                // error body without data shows a failure notice instead.
                                ToastUtils.show(bResponse.getData().getMsg());
                            } else {
                                ToastUtils.show("登录确认失败");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtils.show("登录确认失败");
                        }
                        // Runs after either branch and after the catch, so any received response
                        // ends with the progress dialog closed and the activity finished.
                        ToolUtils.cancelProgressDialog();
                        finish();
                    }
                });
    }
}
