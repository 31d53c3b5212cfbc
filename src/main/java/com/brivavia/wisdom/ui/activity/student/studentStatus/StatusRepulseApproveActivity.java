/*
 * Records a rejection for one student-status approval item. The item id, action and step come from
 * the launching intent, and the user id comes from the "info" preferences. After the views are
 * bound, the header reads 审批 and the edit-text hint is filled in. The approve button posts the
 * typed suggestion with audit_result "2" to a URL built from the action and the login token. A
 * successful reply ends the screen with RESULT_OK and a flowFinish flag, while the back button
 * ends it with result code 3. A posting dialog covers the request and is closed on every callback
 * path.
 */
package com.brivavia.wisdom.ui.activity.student.studentStatus;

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
 *    desc   : 学籍审批 - 拒绝
 */
public class StatusRepulseApproveActivity extends BaseActivity{
    //退出按钮
    @BindView(R.id.header_back)
    TextView headerBack;
    //标题
    @BindView(R.id.header_title)
    TextView headerTitle;
    //右上角菜单
    @BindView(R.id.header_right)
    TextView headerRight;
    //退回审批框
    @BindView(R.id.base_repulse_message_ll)
    LinearLayout baseRepulseMessageLl;
    @BindView(R.id.base_repulse_message_cb)
    CheckBox baseRepulseMessageCb;
    //审批
    @BindView(R.id.base_repulse_approve_btn)
    Button baseRepulseApproveBtn;
    @BindView(R.id.base_repulse_content_et)
    EditText baseRepulseContentEt;
    /**
     * Points at this activity once initConstant runs; it is used to show the posting dialog and to
     * read the token.
     */
    private Context context;
    /**
     * Empty string when the "info" preferences hold no "id" key.
     */
    private String userId;
    private String mTagName;
    private String status;
    private String detailId;
    private String mAct;
    private String mStep;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_repulse_approve);
        // Binding must come before initView, because initView writes to headerRight, headerTitle
        // and baseRepulseContentEt, which are null until bound.
        ButterKnife.bind(this);
        initConstant();
        initView();
        initEvent();
    }

    private void initConstant() {
        this.context = this;
        SharedPreferences infoSP = getSharedPreferences("info", MODE_PRIVATE);
        userId = infoSP.getString("id", "");
        /***  获取 传参  ***/
        Intent intent = getIntent();
        // Sent as the "id" form parameter; it is null if the caller put no "id" extra.
        detailId = intent.getStringExtra("id");
        status = intent.getStringExtra("type");
        // Chooses the action segment passed to ApiService.getStudentStatusUrl, so the same screen
        // can post to different endpoints.
        mAct=intent.getStringExtra("act");
        mStep=intent.getStringExtra("step");
    }

    private void initView() {
        headerRight.setVisibility(View.GONE);
        mTagName = "审批";
        headerTitle.setText(mTagName);

        // Inserts "拒绝" into the approve_content_hint format string, so the string resource must
        // hold exactly one %s-style placeholder.
        baseRepulseContentEt.setHint(String.format(getResources().getString(R.string.approve_content_hint), "拒绝"));
    }

    @OnClick({R.id.header_back, R.id.base_repulse_approve_btn})
    public void OnClick(View v) {
        switch (v.getId()) {
            /***  提交拒绝审批  ***/
            case R.id.base_repulse_approve_btn:
                // Submission goes ahead only when ToolUtils.isFastClick returns true, so taps that
                // this helper rejects do nothing.
                if (ToolUtils.isFastClick()) {
                    if (checkParams()) {
                        submitInApprove();
                    }
                }
                break;
            /***  退出  ***/
            case R.id.header_back:
                // Result code 3 with extra result=100 lets the caller tell a back exit apart from
                // a finished rejection, which returns RESULT_OK with flowFinish.
                setResult(3, new Intent().putExtra("result", 100));
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 参数校验,当前不做限制
     *
     * @return 始终为 true
     */
    private boolean checkParams() {
        return true;
    }

    private void initEvent() {
    }
    void submitInApprove() {
        // The dialog is shown before the request starts; onError and the end of onResponse both
        // dismiss it.
        ToolUtils.showPostingDialog(context);

        String loadUrl = ApiService.getStudentStatusUrl("xsgl.api.php",mAct,JUtils.getToken(context));
        // audit_result is fixed at "2" on this screen. audit_suggest is the raw edit-text content
        // and may be empty, since checkParams lets every submission through.
        OkHttpUtils.post()
                .url(loadUrl).addParams("audit_result", "2").addParams("audit_suggest", baseRepulseContentEt.getText().toString())
                .addParams("id", detailId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        // On a network failure the toast appears and the screen stays open, so the
                        // user can tap approve again.
                        ToastUtils.show(R.string.base_server);
                        ToolUtils.dismissPostingDialog();
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        try {
                            // An empty body shows no toast and sets no result; only the dialog
                            // dismissal below runs.
                            if (!TextUtils.isEmpty(response)) {
                                KLog.json(response);
                                // The reply is parsed as BaseTRes<String>. A malformed body, or a
                                // null parse result, throws into the catch below and shows the
                                // server-error toast.
                                BaseTRes<String> res = GsonUtils.fromJson(response,
                                        new TypeToken<BaseTRes<String>>() {
                                        }.getType());
                                ToastUtils.show(res.getMessage());
                                if(res.isSuccess()){
                                    // Only a reply whose isSuccess is true closes the screen; any
                                    // other reply shows its message and leaves the form open for
                                    // another try.
                                    setResult(RESULT_OK, new Intent().putExtra("flowFinish", true));
                                    finish();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtils.show(R.string.base_server);
                        }
                        // This sits after the try/catch, so the dialog closes after success, a
                        // failure message, an empty body or a parse exception alike.
                        ToolUtils.dismissPostingDialog();
                    }
                });
    }
}
