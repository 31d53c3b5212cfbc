/*
 * Confirms a login request made by scanning a QR code. On create it takes the ticket from the
 * content extra and reads the user's id and satoken from the info preferences. It then posts the
 * ticket to the SSO scan endpoint straight away; only a reply with code "200" sets isScan and
 * restyles the login button. A later tap on login posts the same ticket to the confirm endpoint
 * under a progress dialog, and a "200" reply closes the screen. Both requests carry the satoken
 * header.
 */
package com.brivavia.wisdom.ui.activity.basicFunction.other;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.BaseResponse;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.activity.base.BaseActivity;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.ToolUtils;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class ServiceQRCodeShowLoginEnsureActivity extends BaseActivity {

    //控件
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

    //私有
    private int role;
    /**
     * User id read from preferences; it is sent with the scan request only.
     */
    private String mStuId;
    private String mTitle;//标题
    /**
     * Ticket taken from the scanned content, with every "rzsso=" removed. It is sent to both
     * endpoints.
     */
    private String mTicket;
    SharedPreferences preferences;
    private boolean isScan = false;//扫码提交成功后才可确认登录

    /**
     * Read from the satoken preference and sent as the satoken header on both requests. It is
     * empty when nothing is stored.
     */
    private String _token;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_service_qrcode_login_ensure);
        ButterKnife.bind(this);

        initCont();
        // submitScanTicket runs after initCont because it needs the ticket, user id and token read
        // there.
        initData();

        //提交二维码
        submitScanTicket();
    }

    private void initCont() {
        mTitle = getIntent().getStringExtra("title");
        mTicket = getIntent().getStringExtra("content");

        if (!EmptyUtil.isNullOrEmpty(mTicket)) {
            // String.replace removes every occurrence, so "rzsso=abc" becomes "abc". A null or
            // empty extra gives an empty ticket, which is still sent.
            mTicket = mTicket.replace("rzsso=", "");
        } else {
            mTicket = "";
        }
        preferences = mContext.getSharedPreferences("info", MODE_PRIVATE);
        //读取信息
        mStuId = preferences.getString("id", "");
        // Missing keys fall back to defaults: an empty id and token, and role 1.
        role = preferences.getInt("role", 1);
        _token = preferences.getString("satoken", "");
    }

    private void initData() {
        // The title is limited to 11 ems on one line, with the end cut off by an ellipsis. Without
        // a title extra, a fixed default title is shown.
        headerTitle.setMaxEms(11);
        headerTitle.setMaxLines(1);
        headerTitle.setEllipsize(TextUtils.TruncateAt.END);
        if (!EmptyUtil.isNullOrEmpty(mTitle)) {
            headerTitle.setText(mTitle);
        } else {
            headerTitle.setText("登录确认");
        }
    }

    //提交二维码
    private void submitScanTicket() {
        String url = ApiService.getSSOUrl("/m/sys/auth/v1/scan");
        KLog.d(url);
        OkHttpUtils
                .post()
                .url(url)
                .addParams("ticket", mTicket)
                .addParams("userId", ToolUtils.getEmptyCheck(mStuId))
                .addHeader("satoken", _token)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network failure leaves isScan false, so tapping login does nothing; a
                        // message is shown.
                        e.printStackTrace();
                        ToastUtils.show(R.string.base_server);
                    }
                    @Override
                    public void onResponse(String response, int id) {

                        try {
                            KLog.json(response);

                            BaseResponse<Object> result = GsonUtils.fromJson(response, new TypeToken<BaseResponse<Object>>() {}.getType());
                            // The code must equal the string "200" to enable login. The server's
                            // message is toasted for any reply that parses, whether it succeeded
                            // or not.
                            if ("200".equals(result.getCode())) {
                                isScan = true;
                                tvLogin.setBackgroundResource(R.drawable.selector_btn5);
                            }
                            ToastUtils.show(result.getMessage());

                        } catch (Exception e) {
                            // A reply that cannot be parsed is only printed. isScan stays false
                            // and no message is shown.
                            e.printStackTrace();
                        }
                    }
                });
    }

    //确认登录
    private void authConfirm(final Context context) {
        String url = ApiService.getSSOUrl("/m/sys/auth/v1/confirm");
        KLog.d(url);
        // The dialog is dismissed in onError, and in onResponse after the try block whether
        // parsing succeeded or not.
        ToolUtils.showProgressDialog(context, "正在确认...");
        OkHttpUtils.post()
                .url(url)
                .addParams("ticket", mTicket)
                .addHeader("satoken", _token)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network error closes the dialog without any message and leaves the
                        // screen open.
                        ToolUtils.cancelProgressDialog();
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String response, int id) {

                        try {
                            KLog.json(response);

                            BaseResponse<Object> result = GsonUtils.fromJson(response, new TypeToken<BaseResponse<Object>>() {}.getType());
                            if ("200".equals(result.getCode())) {
                                // Any code other than "200" keeps the screen open, so the user can
                                // tap login again or cancel.
                                finish();
                            }

                            ToastUtils.show(result.getMessage());

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        ToolUtils.cancelProgressDialog();
                    }
                });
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

    @OnClick({R.id.header_back,
              R.id.tvLogin,
              R.id.tvCancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.header_back:
                finish();
                break;
            case R.id.tvLogin:
                // Confirm is sent only when ToolUtils.isFastClickAction(1000) returns true and the
                // scan has succeeded; otherwise the tap does nothing.
                if (ToolUtils.isFastClickAction(1000)) {
                    if (isScan) {
                        authConfirm(mContext);
                    }
                }
                break;
            case R.id.tvCancel://取消
                finish();
                break;
        }
    }
}
