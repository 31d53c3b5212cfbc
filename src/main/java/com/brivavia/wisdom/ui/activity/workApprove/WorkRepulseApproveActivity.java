/*
 * Collects a rejection comment for an approval item and posts it to the server. onCreate inflates
 * the layout and binds the views. It then reads the item id, status, act, tag and totag from the
 * launching intent before setting up the header and hint. Tapping submit posts these values, the
 * typed comment and a token to a URL built by ApiXT.getXTUrl. On code 200 the screen closes with
 * RESULT_OK and flowFinish true; the back button closes it with result code 3. A posting dialog
 * covers the request and is dismissed on every error and response path.
 */
package com.brivavia.wisdom.ui.activity.workApprove;

import android.annotation.SuppressLint;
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

public class WorkRepulseApproveActivity extends BaseActivity {
    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.header_back)
    TextView headerBack;
    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.header_right)
    TextView headerRight;
    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.header_title)
    TextView headerTitle;
    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.base_repulse_message_cb)
    CheckBox baseRepulseMessageCb;
    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.base_repulse_message_ll)
    LinearLayout baseRepulseMessageLl;
    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.base_repulse_content_et)
    EditText baseRepulseContentEt;
    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.base_repulse_approve_btn)
    Button baseRepulseApproveBtn;

    /**
     * Read from the intent's "type" extra and sent unchanged as the status parameter.
     */
    private String status;
    private Context context;
    /**
     * Read from the "info" preferences, with "" as the default.
     */
    private String uid;
    private String detailId;
    private String mTagName;
    private String mAct;
    private String mTag;
    private String mToTag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_repulse_approve);
        // Must come after setContentView, because binding looks up the annotated ids in the
        // content view.
        ButterKnife.bind(this);

        // initConstant runs first so the intent values are set before any request can be made.
        initConstant();
        initView();
        initEvent();
    }

    private void initConstant() {
        context = this;
        uid = getSharedPreferences("info", MODE_PRIVATE).getString("uid", "");

        Intent intent = getIntent();
        // getStringExtra returns null for a missing key, and these values are posted as they are.
        detailId = intent.getStringExtra("id");
        status = intent.getStringExtra("type");
        mAct = intent.getStringExtra("act");

        mTag = intent.getStringExtra("tag");
        mToTag = intent.getStringExtra("totag");
    }

    private void initView() {
        headerRight.setVisibility(View.GONE);
        mTagName="审批";
        headerTitle.setText(mTagName);
        // The format argument fills the hint with the action word for a rejection.
        baseRepulseContentEt.setHint(String.format(getResources().getString(R.string.approve_content_hint),"拒绝"));

    }

    @SuppressLint("NonConstantResourceId")
    @OnClick({R.id.base_repulse_approve_btn,R.id.header_back})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.header_back:
                // Leaves with result code 3 and result 100, so the caller can tell backing out
                // from a finished rejection, which returns RESULT_OK.
                setResult(3, new Intent().putExtra("result", 100));
                finish();
                break;
            case R.id.base_repulse_approve_btn:
                // Submits only when ToolUtils.isFastClick returns true and checkParams passes.
                if (ToolUtils.isFastClick()) {
                    if (checkParams()) {
                        submitInApprove();
                    }
                }
                break;
        }
    }

    private void initEvent() {

    }


    void submitInApprove() {

        ToolUtils.showPostingDialog(context);
        // Builds the URL from the fixed "portal.example" segment, mAct, "shenpido", the item id
        // and "do". ApiXT.getXTUrl decides how they are joined.
        String apiName = ApiXT.getXTUrl("portal.example", mAct, "shenpido", detailId, "do");
        KLog.d(apiName);
        // Sends a form POST. The comment is read from the edit text when the request is built.
        OkHttpUtils.post().url(apiName)
                .addParams("token", JUtils.getToken(mContext))
                .addParams("tag",mTag)
                .addParams("totag",mToTag)
                .addParams("content",baseRepulseContentEt.getText().toString())
                .addParams("status",status)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                // A network failure shows a generic server message and keeps the screen open for
                // another try.
                ToastUtils.show(R.string.base_server);
                ToolUtils.dismissPostingDialog();

            }

            @Override
            public void onResponse(String response, int i) {
                try {
                    // An empty response only closes the dialog and shows no message.
                    if (!TextUtils.isEmpty(response)) {
                        KLog.json(response);

                        BaseApproveModel<String> result = GsonUtils.fromJson(response, new TypeToken<BaseApproveModel<String>>() {}.getType());
                        ToastUtils.show(result.getMsg());
                        // Any other code shows the server's message and leaves the screen open.
                        if (result.getCode() == 200) {
                            setResult(RESULT_OK, new Intent().putExtra("flowFinish", true));
                            finish();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // A body that cannot be parsed gets the same message as a network failure.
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

    private boolean checkParams() {
        return true;
    }

}
