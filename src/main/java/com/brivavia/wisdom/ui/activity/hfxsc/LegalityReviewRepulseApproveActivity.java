/*
 * Screen for rejecting or returning a legality review step. It reads the review's StatusNewInfo,
 * id, type and act from the launching intent, sets the title, hint and button text from them, and
 * posts the entered reason to the server. initConstant must run before initView, which reads mAct,
 * mTag and status. The caller gets result code 3 with an extra "result" of 101 after a successful
 * submit, or 100 when the back header is tapped. A failed submit keeps the screen open.
 */
package com.brivavia.wisdom.ui.activity.hfxsc;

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
import com.brivavia.wisdom.bean.base.BaseResponse2;
import com.brivavia.wisdom.bean.info.StatusNewInfo;
import com.brivavia.wisdom.cons.ApiXT;
import com.brivavia.wisdom.ui.activity.base.BaseActivity;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.utils.ToolUtils;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * 【合法性审查】审批退回页面
 */
public class LegalityReviewRepulseApproveActivity extends BaseActivity {

    @BindView(R.id.header_back)
    TextView headerBack;
    @BindView(R.id.header_title)
    TextView headerTitle;
    @BindView(R.id.header_right)
    TextView headerRight;
    @BindView(R.id.base_repulse_content_et)
    EditText baseRepulseContentEt;
    @BindView(R.id.base_repulse_message_cb)
    CheckBox baseRepulseMessageCb;
    @BindView(R.id.base_repulse_message_ll)
    LinearLayout baseRepulseMessageLl;
    @BindView(R.id.base_repulse_approve_btn)
    Button baseRepulseApproveBtn;

    private Context context;

    private StatusNewInfo mStatusInfo;

    private String detailId;
    /**
     * The "type" extra. It is sent as the status parameter and compared with "3" to choose the
     * return wording.
     */
    private String status;
    private String mTodo;
    /**
     * The "act" extra. It selects the endpoint in ApiXT.getParamUrl and must be non-null, because
     * initView switches on it and a switch on a null String throws NullPointerException.
     */
    private String mAct;
    private String mToTag;
    /**
     * retTag from the status info, or "-1" when that is null or empty. It is sent as tag and
     * checked against "4".
     */
    private String mTag;

    private String mTagName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_repulse_activity_approve);
        ButterKnife.bind(this);
        initConstant();
        initView();
        initEvent();
    }

    /**
     * 初始化变量
     */
    private void initConstant() {
        context = this;
        getSharedPreferences("info", Context.MODE_PRIVATE);

        Intent intent = getIntent();
        // The status info is read right away, so the intent has to carry a non-null "status"
        // extra.
        mStatusInfo = (StatusNewInfo) intent.getSerializableExtra("status");
        detailId = intent.getStringExtra("id");
        status = intent.getStringExtra("type");
        mAct = intent.getStringExtra("act");
        mToTag = String.valueOf(mStatusInfo.getRetTotag());
        // For example, a retTag of "" gives mTag "-1", so the return branch in initView is
        // skipped. A retTag of "4" with type "3" selects that branch.
        mTag = TextUtils.isEmpty(mStatusInfo.getRetTag()) ? "-1" : mStatusInfo.getRetTag();
    }

    /**
     * 初始化视图
     */
    private void initView() {
        headerRight.setVisibility(View.GONE);
        baseRepulseMessageLl.setVisibility(View.GONE);//提交时 duanxin 固定为 0，不显示短信选框

        switch (mAct) {
            default:
                break;
        }

        // The title falls back to "审批" when the status info has no tag name.
        mTagName = EmptyUtil.isNullOrEmpty(mStatusInfo.getTagname()) ? "审批" : mStatusInfo.getTagname();
        headerTitle.setText(mTagName);
        // The default hint is formatted from the value ToolUtils.getEmptyCheck gives for mTagName
        // with "拒绝".
        baseRepulseContentEt.setHint(String.format(getResources().getString(R.string.approve_content_hint), ToolUtils.getEmptyCheck(mTagName, "拒绝")));
        //退回
        if ("4".equals(mTag) && "3".equals(status)) {
            // This replaces the hint set just above and relabels the button, so it must come after
            // the default hint.
            baseRepulseContentEt.setHint(String.format(getResources().getString(R.string.approve_content_hint), "退回"));
            baseRepulseApproveBtn.setText("退回");
        }
    }


    @OnClick({R.id.header_back, R.id.base_repulse_approve_btn})
    public void OnClick(View view) {
        switch (view.getId()) {
            default:
                break;
            case R.id.header_back:
                // Success also uses result code 3, so the caller has to read the "result" extra to
                // tell a cancel (100) from a submit (101).
                setResult(3, new Intent().putExtra("result", 100));
                finish();
                break;
            case R.id.base_repulse_approve_btn:
                // The submit runs only when ToolUtils.isFastClick() returns true.
                if (ToolUtils.isFastClick()) {
                    submitInApprove();
                }
                break;
        }
    }

    /**
     * 提交"审批"信息
     */
    void submitInApprove() {
        // The posting dialog shown here is dismissed on every path through the callbacks below:
        // network error, empty body, rejected or accepted response, and parse exception.
        ToolUtils.showPostingDialog(context);
        // The endpoint is built from mAct, the fixed segments "shenpido" and "do", and detailId.
        String url = ApiXT.getParamUrl(mAct, "shenpido", detailId, "do");
        KLog.d(url);

        // Sent as form parameters: status, the reason exactly as typed (empty or not), duanxin
        // fixed at "0", tag, totag and the token.
        OkHttpUtils.post().url(url)
                .addParams("status", status)
                .addParams("content", baseRepulseContentEt.getText().toString())
                .addParams("duanxin", "0") //是否短信
                .addParams("tag", mTag)
                .addParams("totag", mToTag)
                .addParams("token", JUtils.getToken(mContext))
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
                            // An empty response body closes the dialog and shows a server error.
                            if (!TextUtils.isEmpty(response)) {
                                KLog.json(response);
                                BaseResponse2<Object> listBase = GsonUtils.fromJson(response, new TypeToken<BaseResponse2<Object>>() {
                                }.getType());
                                // A successful response closes the dialog, shows the server
                                // message, sets result 101 and finishes the screen.
                                if (listBase.isSuccess()) {
                                    ToolUtils.dismissPostingDialog();
                                    ToastUtils.show(listBase.getMessage());
                                    setResult(3, new Intent().putExtra("result", 101));
                                    finish();
                                } else {
                                    // On a rejected request the screen stays open and shows the
                                    // server message, so the user can edit the reason and resend.
                                    ToolUtils.dismissPostingDialog();
                                    ToastUtils.show(listBase.getMessage());
                                }
                            } else {
                                ToolUtils.dismissPostingDialog();
                                ToastUtils.show(R.string.base_server);
                            }
                        } catch (Exception e) {
                            // A body that cannot be parsed is reported like any other server
                            // error.
                            e.printStackTrace();
                            ToolUtils.dismissPostingDialog();
                            ToastUtils.show(R.string.base_server);
                        }
                    }
                });
    }


    private void initEvent() {

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
