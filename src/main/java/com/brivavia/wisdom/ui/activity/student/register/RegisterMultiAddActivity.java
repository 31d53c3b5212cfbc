/*
 * Submits one remark for a batch of ids, received through the "EP_ID" intent extra, to the
 * term_reg_multiadd endpoint. A submit tap first passes the fast-click guard and checkParams. It
 * then posts the ids, remark and app version with OkHttp while a posting dialog is shown. The
 * reply is parsed as BaseTRes<String>, its message is shown as a toast, and on success RESULT_OK
 * is set and the screen finishes.
 */
package com.brivavia.wisdom.ui.activity.student.register;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.BaseTRes;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.activity.base.BaseActivity;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.utils.ToolUtils;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class RegisterMultiAddActivity extends BaseActivity {

    @BindView(R.id.header_back)
    TextView headerBack;
    @BindView(R.id.header_title)
    TextView headerTitle;
    @BindView(R.id.header_right)
    TextView headerRight;
    @BindView(R.id.etRemark)
    EditText etRemark;
    @BindView(R.id.base_approve_btn)
    Button btnApprove;

    private Context mContext;
    private SharedPreferences preferences;
    /**
     * Taken from the "EP_ID" extra and sent unchanged as the "ids" parameter; it is null when the
     * extra is absent.
     */
    private String mIds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_multi_add);
        ButterKnife.bind(this);
        initConstants();
        initViews();
    }

    private void initConstants() {
        mContext = this;
        preferences = getSharedPreferences("info", MODE_PRIVATE);
        mIds = getIntent().getStringExtra("EP_ID");
    }

    private void initViews() {
        btnApprove.setText(R.string.base_submit);
        headerTitle.setText("学期注册批量添加");
    }

    @OnClick({R.id.header_back, R.id.base_approve_btn, R.id.rlStartTime})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.header_back:
                finish();
                break;
            case R.id.base_approve_btn:
                // The && short-circuits, so checkParams runs only after ToolUtils.isFastClick
                // allows the tap.
                if (ToolUtils.isFastClick() && checkParams()) {
                    // 表单校验通过，准备提交表单
                    submitForm();
                }
                break;
            default:
        }
    }

    private void submitForm() {
        String url_add = ApiService.getLeaveUrl("dock/vacation-return/vacation-api", "term_reg_multiadd", JUtils.getToken(mContext));
        KLog.d(url_add);
        // Shown before the request starts; both onError and onResponse dismiss it, so every
        // outcome closes the dialog.
        ToolUtils.showPostingDialog(mContext);

        // For example, app version name 2.1.0 gives "android_2.1.0".
        String deviceModel = "android_" + AppUtils.getAppVersionName();
        OkHttpUtils.post()
                .addParams("ids", mIds)
                .addParams("note", etRemark.getText().toString())
                .addParams("note", etRemark.getText().toString())
                .addParams("device_version", deviceModel)
                .url(url_add)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On a network failure the user sees a generic server message and the form
                        // stays open, so they can submit again.
                        ToastUtils.show(R.string.base_server);
                        ToolUtils.dismissPostingDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            KLog.json(response);
                            BaseTRes<String> res = GsonUtils.fromJson(response, new TypeToken<BaseTRes<String>>() {
                            }.getType());
                            // The server message is shown whether or not the request succeeded.
                            ToastUtils.show(res.getMessage());
                            // Only a successful reply reports RESULT_OK to the caller and closes
                            // the form; a failure leaves the remark in place for a retry.
                            if (res.isSuccess()) {
                                setResult(RESULT_OK);
                                finish();
                            }
                        } catch (Exception e) {
                            // A reply that cannot be parsed shows no toast and leaves the screen
                            // open.
                            e.printStackTrace();
                        }
                        // Placed outside the try block, so the dialog is dismissed even when
                        // parsing throws.
                        ToolUtils.dismissPostingDialog();
                    }
                });

    }

    private boolean checkParams() {
        return true;
    }

}
