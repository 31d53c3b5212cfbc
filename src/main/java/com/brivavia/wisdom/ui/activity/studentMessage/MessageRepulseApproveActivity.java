/*
 * Screen for rejecting a notice under approval. initConstant reads the record id and related
 * extras from the launching intent. initView sets the title and a hint built from a format string.
 * Submit posts to the "audit" URL with the id, the typed reason and result "2". A reply with error
 * 0 closes the screen with RESULT_OK and flowFinish=true. Back closes it with result code 3 and
 * extra result=100, while a failed or non-zero reply keeps it open.
 */
package com.brivavia.wisdom.ui.activity.studentMessage;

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
 * 审核拒绝页面
 */
public class MessageRepulseApproveActivity extends BaseActivity {
    @BindView(R.id.header_back)
    TextView headerBack;
    @BindView(R.id.header_title)
    TextView headerTitle;
    @BindView(R.id.header_right)
    TextView headerRight;
    @BindView(R.id.base_repulse_message_cb)
    CheckBox baseRepulseMessageCb;
    @BindView(R.id.base_repulse_message_ll)
    LinearLayout baseRepulseMessageLl;
    @BindView(R.id.base_repulse_content_et)
    EditText baseRepulseContentEt;
    @BindView(R.id.base_repulse_approve_btn)
    Button baseRepulseApproveBtn;
    private Context context;
    private String detailId, status, uid, mAct, mTag, mTagName, mToTag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_repulse_approve);
        ButterKnife.bind(this);

        initConstant();
        initView();
        initEvent();
    }


    /**
     * 初始化常量
     */
    private void initConstant() {
        // This is the same activity, kept for the posting dialog and the token lookup in
        // submitInApprove.
        context = this;
        SharedPreferences preferences = getSharedPreferences("info", Context.MODE_PRIVATE);
        uid = preferences.getString("uid", "");

        Intent intent = getIntent();
        // detailId, from extra "id", is the record identifier sent as "id" in the audit request.
        detailId = intent.getStringExtra("id");
        status = intent.getStringExtra("type");
        mAct = intent.getStringExtra("act");
        mTag = intent.getStringExtra("tag");
        mToTag = intent.getStringExtra("totag");
    }

    /**
     * 初始化控件
     */
    private void initView() {
        headerRight.setVisibility(View.GONE);
        mTagName = "审核";
        headerTitle.setText(mTagName);
        // R.string.approve_content_hint is a format string whose placeholder is filled with "拒绝".
        baseRepulseContentEt.setHint(String.format(getResources().getString(R.string.approve_content_hint), "拒绝"));
    }


    @OnClick({R.id.header_back, R.id.base_repulse_approve_btn})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.header_back:
                // Back reports result code 3 with result=100, which differs from the RESULT_OK and
                // flowFinish extra sent after a successful rejection.
                setResult(3, new Intent().putExtra("result", 100));
                finish();
                break;
            case R.id.base_repulse_approve_btn:
                // Submit needs ToolUtils.isFastClick to return true and checkParams to pass. Since
                // checkParams returns true, an empty reason is also sent.
                if (ToolUtils.isFastClick() && checkParams()) {
                    submitInApprove();
                }
                break;
        }
    }

    /**
     * 提交拒绝的审核
     */
    void submitInApprove() {
        // The posting dialog opened here is dismissed in both callbacks, including after a parse
        // exception, so it never stays on screen.
        ToolUtils.showPostingDialog(context);
        String url = ApiService.getMessageUrl("audit", JUtils.getToken(context));
        KLog.d(url);
        OkHttpUtils.post().url(url)
                .addParams("id", detailId)
                .addParams("reason", baseRepulseContentEt.getText().toString())
                .addParams("result", "2")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                ToastUtils.show(R.string.base_server);
                ToolUtils.dismissPostingDialog();
            }

            @Override
            public void onResponse(String response, int i) {
                try {
                    // An empty body skips parsing and the toast and leaves the screen open. Only
                    // the dialog is dismissed.
                    if (!TextUtils.isEmpty(response)) {
                        KLog.json(response);
                        BaseTRes<String> bean = GsonUtils.fromJson(response, new TypeToken<BaseTRes<String>>() {
                        }.getType());
                        // The server message is toasted for every parsed reply, whether it reports
                        // success or an error.
                        ToastUtils.show(bean.getMessage());
                        // error 0 counts as success. The screen returns RESULT_OK with
                        // flowFinish=true and closes. Any other error code only toasts the message
                        // and stays open.
                        if (bean.getError() == 0) {
                            setResult(RESULT_OK, new Intent().putExtra("flowFinish", true));
                            finish();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ToolUtils.dismissPostingDialog();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void initEvent() {

    }

    private boolean checkParams() {

        // Validation always succeeds, so only the fast-click check gates submission.
        return true;
    }
}
