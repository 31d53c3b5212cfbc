/*
 * Shows an approval screen for meeting minutes. The user types a comment and confirms, and the
 * comment is posted to a pass or a refuse endpoint chosen by the launching intent. onCreate binds
 * the views, then initConstant reads the intent extras and the stored token, then initView labels
 * the screen using the act extra; that order must hold. A tap on the confirm button leads to
 * submitInApprove. Its network callback shows the server's message and, on code 200, returns
 * RESULT_OK with FINISH=true. The back button returns result code 3 instead.
 */
package com.brivavia.wisdom.ui.activity.meeting.minutes;

import android.app.Activity;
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
import com.brivavia.wisdom.bean.base.JBaseResponse;
import com.brivavia.wisdom.ui.activity.base.BaseActivity;
import com.brivavia.wisdom.utils.ToolUtils;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;
import okhttp3.MediaType;

/**
 * <pre>
 *     desc   : 会议纪要管理---驳回审批
 * </pre>
 */
public class MeetingMinutesRepulseApproveActivity extends BaseActivity {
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
    @BindView(R.id.base_repulse_content_et)
    EditText baseRepulseContentEt;

    private Context context;

    private String uid;

    /**
     * Read from the id extra and sent as flowId in the request body.
     */
    private String detailId;
    /**
     * Read from the type extra. Only the exact string pass selects the pass endpoint; any other
     * value, including a missing extra, selects refuse.
     */
    private String status;
    /**
     * mTag comes from the tag extra and is sent as flowCode in the request body.
     */
    private String mTag, mToTag;

    private String mTagName;
    private String mAct;
    /**
     * Read from the meeting_token preference and sent as the X-Access-Token header. An absent
     * entry yields an empty string.
     */
    private String accessToken;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_repulse_approve);
        // Must run after setContentView and before initView, because initView dereferences the
        // bound views.
        ButterKnife.bind(this);
        initConstant();
        initView();
        initEvent();
    }

    private void initConstant() {
        context = this;
        // The preferences file named info supplies both uid and the access token.
        SharedPreferences sharedPreferences = this.getSharedPreferences("info", Context.MODE_PRIVATE);
        uid = sharedPreferences.getString("uid", "");
        Intent intent = this.getIntent();
        detailId = intent.getStringExtra("id");
        status = intent.getStringExtra("type");
        mAct = intent.getStringExtra("act");

        mTag = intent.getStringExtra("tag");
        mToTag = intent.getStringExtra("totag");
        accessToken = sharedPreferences.getString("meeting_token", "");
    }

    private void initView() {
        headerRight.setVisibility(View.GONE);


        mTagName = "审批";
        headerTitle.setText("审批");
        baseRepulseContentEt.setHint(String.format(getResources().getString(R.string.approve_content_hint), mAct));
        baseRepulseApproveBtn.setText("确认" + mAct);
    }

    private void initEvent() {

    }

    @OnClick({R.id.base_repulse_approve_btn, R.id.header_back})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.base_repulse_approve_btn:
                // The tap is dropped whenever ToolUtils.isFastClick returns false.
                if (!ToolUtils.isFastClick()) {
                    return;
                }
                // checkParams returns true unconditionally, so an empty comment is posted as well.
                if (checkParams()) {
                    submitInApprove();
                }
                break;
            case R.id.header_back:
                // Back reports result code 3 with result=100 rather than RESULT_OK. This lets the
                // caller tell a cancelled screen apart from a completed approval.
                setResult(3, new Intent().putExtra("result", 100));
                finish();
                break;
        }
    }

    void submitInApprove() {
        // The posting dialog shown here is dismissed on every callback path: in onError, and after
        // the try block in onResponse.
        ToolUtils.showPostingDialog(context);
        String mUrl;
        // The constant is on the left, so a null status simply compares false instead of throwing.
        if ("pass".equals(status)) {
            mUrl = "https://meeting.example/cms/meetingsummary/meetingSummary/pass";
        } else {
            mUrl = "https://meeting.example/cms/meetingsummary/meetingSummary/refuse";
        }
        KLog.d(mUrl);
        ApproveModel approveModel = new ApproveModel();
        approveModel.setFlowId(detailId);
        approveModel.setFlowCode(mTag);
        // The comment text is sent exactly as typed, without trimming.
        approveModel.setHandleComment(baseRepulseContentEt.getText().toString());
        KLog.json(GsonUtils.toJson(approveModel));

        // The body is the ApproveModel serialized to JSON, and the saved token goes in a header.
        OkHttpUtils.postString()
                .url(mUrl)
                .addHeader("X-Access-Token", accessToken)
                .content(GsonUtils.toJson(approveModel))
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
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
                            // An empty body skips the toast and leaves the screen open. The dialog
                            // is still dismissed below.
                            if (!TextUtils.isEmpty(response)) {

                                KLog.json(response);

                                JBaseResponse<String> jBaseResponse = GsonUtils.fromJson(response,
                                        new TypeToken<JBaseResponse<String>>() {
                                        }.getType());
                                ToastUtils.show(jBaseResponse.getMessage());
                                // Any code other than 200 shows the server message and leaves the
                                // screen open, so the user can edit the comment and confirm again.
                                if (jBaseResponse.getCode() == 200) {
                                    setResult(Activity.RESULT_OK, new Intent().putExtra("FINISH", true));
                                    finish();
                                }
                            }
                        } catch (Exception e) {
                            // A malformed body, or a null parse result failing at getMessage,
                            // lands here and shows the generic server error.
                            e.printStackTrace();
                            ToastUtils.show(R.string.base_server);
                        }
                        // Placed outside the try so it runs whether parsing succeeded or threw.
                        ToolUtils.dismissPostingDialog();
                    }
                });

    }


    private boolean checkParams() {
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


}
