/*
 * Lets the user enter comment text and submit a decision on a record, then closes with a result
 * for the caller. initConstant reads the record id, the status to send and EP_ID from the
 * launching intent. Pressing the approve button posts those values with the text and the token,
 * and a response code of 200 finishes with RESULT_OK and flowFinish=true. Pressing back finishes
 * with result code 3 and result=100 instead, so the caller can tell the two exits apart.
 */
package com.brivavia.wisdom.ui.activity.xxbs;

import android.content.Context;
import android.content.Intent;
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
import com.brivavia.wisdom.bean.base.BaseApproveModel;
import com.brivavia.wisdom.cons.ApiXT;
import com.brivavia.wisdom.ui.activity.base.BaseActivity;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.utils.ToolUtils;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class InfoSendRepulseApproveActivity extends BaseActivity {

    @BindView(R.id.base_repulse_approve_btn) Button baseRepulseApproveBtn;//审批按钮
    @BindView(R.id.base_repulse_content_et) EditText baseRepulseContentEt;//审批内容
    @BindView(R.id.base_repulse_message_cb) CheckBox baseRepulseMessageCb;//短信提醒选框
    @BindView(R.id.base_repulse_message_ll) LinearLayout baseRepulseMessageLl; //短信提醒布局
    @BindView(R.id.header_back) TextView headerBack;//退出按钮
    @BindView(R.id.header_right) TextView headerRight;//右上角按钮
    @BindView(R.id.header_title) TextView headerTitle;//标题

    private Context context;
    private String uid;
    private String blid;

    private String mTagName; // 页面标题
    private String detailId; // 详情ID
    private String status;  // 操作状态
    private String mAct; // 意图
    private String mTag; // 步骤
    private String mToTag; // 回调状态

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_repulse_approve);
        ButterKnife.bind(this);
        initConstant();
        initView();
        initEvent();
    }

    private void initConstant() {
        context = this;
        uid = getSharedPreferences("info", MODE_PRIVATE).getString("uid", "");
        Intent intent = getIntent();
        detailId = intent.getStringExtra("id");
        // The intent's "type" extra becomes status and is sent unchanged as the status form value.
        status = intent.getStringExtra("type");
        mAct = intent.getStringExtra("act");
        mTag = intent.getStringExtra("tag");
        mToTag = intent.getStringExtra("totag");
        // EP_ID, together with detailId, goes into the request URL built in submitInApprove.
        blid = intent.getStringExtra("EP_ID");
    }

    private void initView() {
        headerRight.setVisibility(View.GONE);
        mTagName = "审批";
        headerTitle.setText("审批");
        // The hint resource is a format string, and "拒绝" is put into its placeholder.
        baseRepulseContentEt.setHint(String.format(getResources().getString(R.string.approve_content_hint), "拒绝"));
    }

    private void initEvent() {

    }

    @OnClick({R.id.base_repulse_approve_btn, R.id.header_back})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.header_back:
                // Result code 3 with result=100 marks leaving without submitting, distinct from
                // the RESULT_OK sent after a successful submit.
                setResult(3, new Intent().putExtra("result", 100));
                finish();
                break;
            case R.id.base_repulse_approve_btn: // 审批按钮
                // && short-circuits, so checkParams is evaluated only after
                // ToolUtils.isFastClick() returns true; both must be true for the request to go
                // out.
                if (ToolUtils.isFastClick() && checkParams()) submitInApprove();
                break;
        }
    }

    /** 提交审批信息 */
    void submitInApprove() {
        // The posting dialog opened here is dismissed in both callbacks, whether the request fails
        // or a response arrives.
        ToolUtils.showPostingDialog(context);
        String url = ApiXT.getParamGwUrl("infosb", "shenpido", detailId, blid, "do"); KLog.d(url);
        // Content is sent exactly as typed and may be empty; mobilelei is a fixed "安卓" value.
        OkHttpUtils.post().url(url)
                .addParams("token", JUtils.getToken(context))
                .addParams("content", baseRepulseContentEt.getText().toString())
                .addParams("status", status)
                .addParams("mobilelei", "安卓")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.show(R.string.base_server);
                        ToolUtils.dismissPostingDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            // An empty body shows no message and leaves the screen open; only the
                            // dialog is dismissed.
                            if (!TextUtils.isEmpty(response)) {
                                KLog.json(response);
                                BaseApproveModel<String> baseApproveModel = GsonUtils.fromJson(response, new TypeToken<BaseApproveModel<String>>() {}.getType());
                                ToastUtils.show(baseApproveModel.getMsg());
                                // Any code other than 200 shows the server message but keeps the
                                // screen open, so the user can submit again.
                                if (baseApproveModel.getCode() == 200) {
                                    setResult(RESULT_OK, new Intent().putExtra("flowFinish", true));
                                    finish();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Runs on every response path, including after finish() on success.
                        ToolUtils.dismissPostingDialog();
                    }
                });

    }

    /** 检查审批参数 */
    private boolean checkParams() {

        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
