/*
 * Shows a confirmation screen for approving a login identified by a scanned code. onCreate reads
 * the "qrcode" extra, and tapping button2 posts that code with the user's token to the server. If
 * the parsed SubmitModel reports success, the screen closes. Any other response, or a network
 * error, leaves it open with a message, so the user can press button2 again.
 */
package com.brivavia.wisdom.ui.activity.basicFunction.login;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hjq.toast.ToastUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.info.SubmitModel;
import com.brivavia.wisdom.utils.GsonUtils;
import com.brivavia.wisdom.utils.JUtils;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * <p> 扫码授权页面 </p>
 */
public class MandateActivity extends AppCompatActivity {

    @BindView(R.id.header_title)
    TextView headerTitle;


    /**
     * Taken from the launching intent's "qrcode" extra; it is null if the extra is absent.
     */
    private String qrCode;
    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mandate_show);
        ButterKnife.bind(this);

        this.context = this;
        qrCode = getIntent().getStringExtra("qrcode");

        headerTitle.setText("授权登录");
    }


    /** 请求登录信息 */
    public void requestLogin() {
        OkHttpUtils.post()//
                .url("https://app-server.example/index.php/mobile/admin/mlogin")//
                .addParams("token", JUtils.getToken(context))//
                .addParams("qrcode", qrCode)//
                .build()//
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.show(R.string.base_server);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        KLog.json(response);
                        // The server's message is shown whatever the outcome; only isSuccess()
                        // decides whether the activity finishes.
                        SubmitModel submitModel = GsonUtils.fromJson(response, SubmitModel.class);
                        ToastUtils.show(submitModel.getMessage());
                        if (submitModel.isSuccess()) {
                            finish();
                        }
                    }
                });
    }


    /**
     * Both clicks go through this method; header_back just finishes without calling the server.
     */
    @OnClick({R.id.header_back, R.id.button2})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.header_back: //返回
                finish();
                break;
            case R.id.button2: //授权登录
                requestLogin();
                break;
        }
    }
}
