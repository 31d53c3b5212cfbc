/*
 * Screen where the user types a comment and posts it, with a status supplied by the caller, to an
 * approval endpoint for one record. onCreate binds the views, copies the Intent extras and stored
 * uid into fields, and sets up the header and input hint. A tap on the submit button posts the
 * form. A reply with code 200 closes the screen with RESULT_OK and flowFinish=true. The back
 * header closes it with result code 3.
 */
package com.brivavia.wisdom.ui.activity.xxzx;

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

/**
 *@description: 申请拒绝
 */
public class SendRepulseApproveActivity extends BaseActivity {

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
    /**
     * detailId, status and mUrlAct come from the launching Intent and feed the request in
     * submitInApprove; each is null if the caller left that extra out.
     */
    private String uid, mAct, mToTag, mTag, status, detailId, mTagName, mUrlAct;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_repulse_approve);
        // Binding must follow setContentView so the views exist, and must precede initView, which
        // uses the bound fields.
        ButterKnife.bind(this);
        initConstant();
        initView();
        initEvent();
    }

    private void initConstant() {
        context = this;
        // Falls back to an empty string when no uid is stored under "info".
        uid = getSharedPreferences("info", MODE_PRIVATE).getString("uid", "");
        Intent intent = getIntent();
        detailId = intent.getStringExtra("id");
        status = intent.getStringExtra("type");
        mAct = intent.getStringExtra("act");
        mTag = intent.getStringExtra("tag");
        mToTag = intent.getStringExtra("totag");
        mUrlAct = intent.getStringExtra("url_act");
    }

    private void initView() {
        headerRight.setVisibility(View.GONE);
        mTagName = "审批";
        headerTitle.setText("审批");
        // The hint resource is used as a format string, with "拒绝" substituted for its single
        // placeholder.
        baseRepulseContentEt.setHint(String.format(getResources().getString(R.string.approve_content_hint), "拒绝"));
    }

    private void initEvent() {

    }

    /**
     * The binding class routes clicks on both the back header and the submit button here.
     */
    @OnClick({R.id.header_back, R.id.base_repulse_approve_btn})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.header_back:
                // Result code 3 with result=100 differs from the RESULT_OK/flowFinish reply sent
                // after a successful submission.
                setResult(3, new Intent().putExtra("result", 100));
                finish();
                break;
            case R.id.base_repulse_approve_btn:
                // Because && short-circuits, checkParams runs only when isFastClick returns true,
                // and submission needs both to return true.
                if (ToolUtils.isFastClick() && checkParams()) {
                    submitInApprove();
                }
                break;
            default:
        }
    }

    /**
     * Shows the posting dialog, then posts token, content, status and client type asynchronously;
     * each callback path dismisses the dialog.
     */
    void submitInApprove() {
        ToolUtils.showPostingDialog(context);
        // ApiXT.getParamUrl decides the URL format from mUrlAct, "shenpido", the record id and
        // "do".
        final String url = ApiXT.getParamUrl(mUrlAct, "shenpido", detailId, "do");
        KLog.d(url);
        OkHttpUtils.post().
                url(url)
                .addParams("token", JUtils.getToken(context))
                .addParams("content", baseRepulseContentEt.getText().toString())
                .addParams("status", status)
                .addParams("mobilelei", "安卓")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On a network error, a generic server toast is shown and the screen stays
                        // open, so the user can submit again.
                        ToastUtils.show(R.string.base_server);
                        ToolUtils.dismissPostingDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // A parse error or missing field is caught and only printed; the dismiss
                        // call sits outside the try, so the dialog still closes.
                        try {
                            // An empty body skips parsing and shows no toast.
                            if (!TextUtils.isEmpty(response)) {
                                KLog.json(response);
                                BaseApproveModel model = GsonUtils.fromJson(response,
                                        new TypeToken<BaseApproveModel<String>>() {
                                        }.getType());
                                // The server message is shown whatever the code; only code 200
                                // closes the screen.
                                ToastUtils.show(model.getMsg());
                                if (model.getCode() == 200) {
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

    private boolean checkParams() {
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
