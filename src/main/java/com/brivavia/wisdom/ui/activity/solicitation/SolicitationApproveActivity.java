/*
 * Screen that sends a review decision for one solicitation flow item. The intent's "type" picks
 * between pass and refuse, and the flowId, flowCode and typed comment are posted as JSON with the
 * "meeting_token" preference as the X-Access-Token header. Every part of the shared approve layout
 * except the comment box and the button is hidden. The caller sees result code 3 with "result" set
 * to 100 when the user backs out through the header, or 101 after the server answers with code
 * 200.
 */
package com.brivavia.wisdom.ui.activity.solicitation;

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

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.JBaseResponse;
import com.brivavia.wisdom.ui.activity.base.BaseActivity;
import com.brivavia.wisdom.ui.activity.meeting.minutes.ApproveModel;
import com.brivavia.wisdom.utils.GsonUtils;
import com.brivavia.wisdom.utils.ToolUtils;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import butterknife.ButterKnife;
import okhttp3.Call;
import okhttp3.MediaType;

/**
 * 征集上报审核：填写意见后通过（type "1"：分发、通过、批阅等）或退回（type "2"）。
 * Intent 参数：flowId、flowCode、id、type、act。提交成功后以结果码 3、"result"=101 返回，返回键为 100。
 */
public class SolicitationApproveActivity extends BaseActivity {

    /**
     * These view fields have no per-field annotations in this class. ButterKnife.bind(this) in
     * onCreate is the only binding step shown.
     */
    TextView headerBack;
    TextView headerTitle;
    TextView headerRight;
    LinearLayout processMessageLl;
    CheckBox processMessage;
    Button baseAgreeApproveBtn;
    EditText documentProcessIdea;
    TextView mainLeaderShowTv;
    LinearLayout mainLeaderLl;
    TextView divisionLeaderShowTv;
    LinearLayout divisionLeaderLl;
    TextView auditorShowTv;
    LinearLayout auditorLl;
    RecyclerView applyAccessoryRv;
    LinearLayout accessoryLl;
    LinearLayout llTimeContent;
    TextView tvReportingTime;
    TextView auditorHintTv;

    private Context context;
    private String accessToken;
    private String flowId;
    private String flowCode;
    /**
     * Holds the intent's "type". Only the exact string "2" means refuse, and anything else,
     * including null, is treated as the pass action.
     */
    private String status;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_agree_activity_approve);
        ButterKnife.bind(this);
        context = this;
        accessToken = getSharedPreferences("info", MODE_PRIVATE).getString("meeting_token", "");
        Intent intent = getIntent();
        flowId = intent.getStringExtra("flowId");
        flowCode = intent.getStringExtra("flowCode");
        status = intent.getStringExtra("type");

        // For example, type "2" gives the title "退回" and the button "确认退回", while type "1" or null
        // gives "审核" and "确认审核". The same word is formatted into the comment hint.
        String action = "2".equals(status) ? "退回" : "审核";
        headerTitle.setText(action);
        headerRight.setVisibility(View.GONE);
        baseAgreeApproveBtn.setText("确认" + action);
        documentProcessIdea.setHint(String.format(getResources().getString(R.string.approve_content_hint), action));
        // 本页只提交意见，其余选项不用
        processMessageLl.setVisibility(View.GONE);
        mainLeaderLl.setVisibility(View.GONE);
        divisionLeaderLl.setVisibility(View.GONE);
        auditorLl.setVisibility(View.GONE);
        accessoryLl.setVisibility(View.GONE);
        llTimeContent.setVisibility(View.GONE);
    }

    /**
     * Public with a View parameter, so it works as an XML onClick target. It handles only the
     * header back view and the approve button.
     */
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.header_back:
                // The header back path sets result 3 with "result" 100 so the caller can tell a
                // cancel from a submitted decision (101).
                setResult(3, new Intent().putExtra("result", 100));
                finish();
                break;
            case R.id.base_agree_approve_btn:
                // The request is sent only when ToolUtils.isFastClick() returns true.
                if (ToolUtils.isFastClick()) {
                    submitInApprove();
                }
                break;
        }
    }

    void submitInApprove() {
        ToolUtils.showPostingDialog(context);
        // The endpoint is chosen by the same status test as the title: "2" posts to .../refuse,
        // anything else to .../pass.
        String url = "https://portal.example/rz-cms/topic/colTopicMaininfo/" + ("2".equals(status) ? "refuse" : "pass");
        KLog.d(url);
        ApproveModel approveModel = new ApproveModel();
        approveModel.setFlowId(flowId);
        approveModel.setFlowCode(flowCode);
        // The comment is sent as typed, and an empty comment is not blocked here.
        approveModel.setHandleComment(documentProcessIdea.getText().toString());
        OkHttpUtils.postString()
                .url(url)
                .addHeader("X-Access-Token", accessToken)
                .content(GsonUtils.toJson(approveModel))
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToolUtils.dismissPostingDialog();
                        ToastUtils.show(R.string.base_server);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The posting dialog is dismissed before any other step, so it also closes
                        // on an empty body or a parse error.
                        ToolUtils.dismissPostingDialog();
                        try {
                            // An empty body returns silently with no toast and leaves the screen
                            // open.
                            if (TextUtils.isEmpty(response)) {
                                return;
                            }
                            JBaseResponse<String> result = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<String>>() {
                            }.getType());
                            ToastUtils.show(result.getMessage());
                            // 仅 code 200 关闭页面，否则留在本页可重新提交
                            if (result.getCode() != null && result.getCode() == 200) {
                                setResult(3, new Intent().putExtra("result", 101));
                                finish();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
