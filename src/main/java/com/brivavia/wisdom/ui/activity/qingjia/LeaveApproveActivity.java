/*
 * Submits one leave-approval decision: it reads the record id, audit result and step label from
 * the launching intent, shows the step in the hint and button, and posts the result with the typed
 * comment to the leave_audit endpoint. ButterKnife binding must run before initView because
 * initView writes to bound views, and initConstant must also run first because the step label
 * comes from the intent. A successful reply closes the screen with RESULT_OK and flowFinish set,
 * while the header back button closes it with result code 3.
 */
package com.brivavia.wisdom.ui.activity.qingjia;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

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

/**
 * 请假审批
 */
@Deprecated
public class LeaveApproveActivity extends BaseActivity {

    @BindView(R.id.header_back)
    TextView headerBack;
    @BindView(R.id.header_title)
    TextView headerTitle;
    @BindView(R.id.header_right)
    TextView headerRight;
    @BindView(R.id.base_repulse_message_ll)
    LinearLayout baseRepulseMessageLl;
    @BindView(R.id.base_repulse_message_cb)
    CheckBox baseRepulseMessageCb;
    @BindView(R.id.base_repulse_approve_btn)
    Button baseRepulseApproveBtn;

    private Context context;

    private String mTagName;

    private String detailId;

    private String userId, status;

    @BindView(R.id.base_repulse_content_et)
    EditText baseRepulseContentEt;


    private String mAct, mStep;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_repulse_approve);
        ButterKnife.bind(this);
        initConstant();
        initView();
    }

    private void initConstant() {
        context = this;
        // The current user id comes from the info preferences and defaults to an empty string.
        SharedPreferences sharedPreferences = getSharedPreferences("info", MODE_PRIVATE);
        userId = sharedPreferences.getString("id", "");
        Intent intent = getIntent();
        detailId = intent.getStringExtra("id");
        // The type extra is sent unchanged as _audit_result when submitting.
        status = intent.getStringExtra("type");
        mAct = intent.getStringExtra("act");
        mStep = intent.getStringExtra("step");
    }

    private void initView() {

        headerRight.setVisibility(View.GONE);

        mTagName = "审批";

        headerTitle.setText("审批");


        // The step label fills the hint's format placeholder and follows 确认 on the button, so a
        // missing step extra shows as the text null.
        baseRepulseContentEt.setHint(String.format(getResources().getString(R.string.approve_content_hint), mStep));
        baseRepulseApproveBtn.setText("确认" + mStep);
    }


    @OnClick({R.id.header_back, R.id.base_repulse_approve_btn})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.header_back:
                // Back returns result code 3 with result 100, distinct from the RESULT_OK used on
                // a successful submit, so the caller can tell the two apart.
                setResult(3, new Intent().putExtra("result", 100));
                finish();
                break;
            case R.id.base_repulse_approve_btn:
                // Submission proceeds only when ToolUtils.isFastClickAction returns true for this
                // button id and checkParams passes, which it always does.
                if (ToolUtils.isFastClickAction(view.getId())) {
                    if (checkParams()) {
                        submitInApprove();
                    }
                }
                break;
        }
    }


    /**
     * 提交审批
     */
    void submitInApprove() {

        // The posting dialog is dismissed on every path below: in onError, and after the try block
        // in onResponse, even when the response is empty or fails to parse.
        ToolUtils.showPostingDialog(context);

        String reqUrl = ApiService.getLeaveUrl("dock/leave/leave-api", "leave_audit", JUtils.getToken(this));

        KLog.d(reqUrl);

        OkHttpUtils.post().url(reqUrl).addParams("id", detailId).addParams("_audit_result", status).addParams("_audit_content", baseRepulseContentEt.getText().toString()).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.show(R.string.base_server);
                ToolUtils.dismissPostingDialog();
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    if (!TextUtils.isEmpty(response)) {
                        KLog.json(response);

                        BaseTRes<String> baseTRes = GsonUtils.fromJson(response, new TypeToken<BaseTRes<String>>() {
                        }.getType());

                        ToastUtils.show(baseTRes.getMessage());

                        // Only an error code of 0 finishes the screen; any other reply leaves it
                        // open after showing the server's message.
                        if (baseTRes.getError() == 0) {
                            setResult(RESULT_OK, new Intent().putExtra("flowFinish", true));
                            finish();
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // A parse failure, such as a non-JSON body, gets the same generic server toast
                    // as a network error.
                    ToastUtils.show(R.string.base_server);
                }
                ToolUtils.dismissPostingDialog();
            }
        });

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    /**
     * 数据校验
     */
    private boolean checkParams() {
        return true;
    }

}
