/*
 * Shows an authorization screen for the QR code value passed in the "qrcode" extra. When the user
 * taps button2, it posts that value with the stored token to the server. The server's message is
 * shown for every response, and the screen closes only when the response reports success. The
 * header back button closes the screen without sending anything.
 */
package com.brivavia.wisdom.ui.activity.login;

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

public class MandateActivity extends AppCompatActivity {
    @BindView(R.id.header_title)
    TextView headerTitle;
    private Context context;
    /**
     * Read once in onCreate; it is null when the launching intent has no "qrcode" extra.
     */
    private String qrCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mandate_show);
        // Must follow setContentView, so that headerTitle can be found in the inflated layout.
        ButterKnife.bind(this);
        context = this;
        qrCode = getIntent().getStringExtra("qrcode");
        headerTitle.setText("授权登录");
    }

    public void requestLogin() {
        OkHttpUtils.post()
                .url("https://cas.school.example/index.php/mobile/admin/mlogin")
                .addParams("token", JUtils.getToken(context))
                .addParams("qrcode", qrCode)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network error only shows a toast, and the screen stays open.
                        ToastUtils.show(R.string.base_server);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        KLog.json(response);
                        SubmitModel model = GsonUtils.fromJson(response, SubmitModel.class);
                        // The message is shown on both success and failure; only success finishes
                        // the activity, so a failed authorization can be retried with button2.
                        ToastUtils.show(model.getMessage());
                        if (model.isSuccess()) {
                            finish();
                        }
                    }
                });
    }

    @OnClick({R.id.header_back, R.id.button2})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.header_back:
                finish();
                break;
            case R.id.button2:
                requestLogin();
                break;
            default:
                break;
        }
    }
}
