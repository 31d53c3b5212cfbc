/*
 * Screen for rejecting an approval item: it reads the item and the user id, shows a title and a
 * reason box, and posts the rejection to the server. onCreate binds the views, then initConstant
 * reads the intent extras and the saved uid, then initView sets up the header. That order matters
 * because initView reads mStatusInfo and mAct. A tap on the submit button sends a form POST
 * through OkHttp, and a successful reply is handed to handler, which closes the screen with result
 * code 3. Back also finishes with code 3, but with result extra 100 instead of 101.
 */
package com.brivavia.wisdom.ui.activity.approve;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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

import com.hjq.toast.ToastUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.info.StatusNewInfo;
import com.brivavia.wisdom.bean.model.StatusBase1;
import com.brivavia.wisdom.cons.ApiXT;
import com.brivavia.wisdom.ui.activity.base.BaseActivity;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.GsonUtils;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.utils.ToolUtils;
import com.socks.library.KLog;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class BaseRepulseApproveActivity extends BaseActivity {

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

    /**
     * Holds this activity for the dialog and token helpers, including calls made from inside the
     * network callback.
     */
    private Context context;

    private String uid;

    /**
     * Read from the "status" extra; mTag and mToTag are taken from it and sent as the tag and
     * totag form fields.
     */
    private StatusNewInfo mStatusInfo;
    private String detailId;
    private String status;
    private String mTodo;
    private String mTagName;
    private String mTag;
    private String mToTag;
    private String mAct;

    /**
     * The handler has no explicit looper, so it uses the thread that builds the activity; the
     * dialog, toast and finish calls therefore run there rather than on OkHttp's worker thread.
     * Only what 2 is sent in this class, and 1 is handled the same way.
     */
    private final Handler handler = new Handler(msg -> {
        StatusBase1 mModel = (StatusBase1) msg.obj;
        switch (msg.what) {
            case 1:
            case 2:
                ToolUtils.dismissPostingDialog();
                ToastUtils.show(mModel.getMessage());
                // A completed submission returns extra 101; the back button returns 100, and both
                // use result code 3.
                setResult(3, new Intent().putExtra("result", 101));
                finish();
                break;

        }
        // Returning true marks every message as consumed, including unknown what values, which are
        // ignored.
        return true;
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_repulse_activity_approve);
        ButterKnife.bind(this);
        initConstant();
        initView();
        initEvent();
    }

    private void initConstant() {
        context = this;
        // When no uid is saved, an empty string is used and is still sent as the uid field.
        SharedPreferences sp = this.getSharedPreferences("info", MODE_PRIVATE);
        uid = sp.getString("uid", "");
        Intent intent = getIntent();
        mStatusInfo = (StatusNewInfo) intent.getSerializableExtra("status");
        detailId = intent.getStringExtra("id");
        status = intent.getStringExtra("type");
        mAct = intent.getStringExtra("act");
        mToTag = String.valueOf(mStatusInfo.getRetTotag());
        // An empty or missing return tag is sent as "-1": a null or "" from getRetTag gives mTag
        // "-1", while "5" stays "5".
        mTag = TextUtils.isEmpty(mStatusInfo.getRetTag()) ? "-1" : mStatusInfo.getRetTag();
    }

    private void initView() {
        headerRight.setVisibility(View.GONE);
        switch (mAct) {
            default:
                // Every act value takes this branch, using the item's tag name, or "审批" when that
                // name is null or empty.
                mTagName = EmptyUtil.isNullOrEmpty(mStatusInfo.getTagname()) ? "审批" : mStatusInfo.getTagname();
                break;
        }
        headerTitle.setText(mTagName);
        // Fills the placeholder in the hint template with "拒绝".
        baseRepulseContentEt.setHint(String.format(getResources().getString(R.string.approve_content_hint), "拒绝"));
    }

    @OnClick({R.id.header_back, R.id.base_repulse_approve_btn})
    public void OnClick(View view) {
        switch (view.getId()) {
            // 返回
            case R.id.header_back:
                setResult(3, new Intent().putExtra("result", 100));
                finish();
                break;
            case R.id.base_repulse_approve_btn:
                // Submits only when ToolUtils.isFastClick returns true; otherwise the tap does
                // nothing.
                if (ToolUtils.isFastClick()) {
                    submitInApprove();
                }
                break;
        }
    }

    void submitInApprove() {
        // The posting dialog stays up until the handler or one of the failure paths dismisses it.
        ToolUtils.showPostingDialog(context);
        String url = ApiXT.getXTUrl("oa.rzpt.cn", mAct, "shenpido", detailId);
        KLog.d(url);
        OkHttpClient client = new OkHttpClient();
        // A blank reason is sent as an empty string, and the checkbox is sent as "1" when checked
        // or "0" otherwise.
        FormBody build = new FormBody.Builder()
                .add("token", JUtils.getToken(context))
                .add("tag", mTag)
                .add("totag", mToTag)
                .add("do", "do")
                .add("uid", uid)
                .add("content", TextUtils.isEmpty(baseRepulseContentEt.getText().toString()) ? "" : baseRepulseContentEt.getText().toString())
                .add("status", status)
                .add("duanxin", baseRepulseMessageCb.isChecked() ? "1" : "0")
                .build();
        // enqueue sends the request off the main thread, and both callbacks run on an OkHttp
        // worker thread.
        client.newCall(new Request.Builder().post(build).url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure shows the generic server message and leaves the screen open
                // for another try.
                ToolUtils.dismissPostingDialog();
                ToastUtils.show(getResources().getString(R.string.base_server));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // Reads the whole body as a string; any failure while reading or parsing falls
                    // to the catch block, which shows the generic server message.
                    String data = response.body().string();
                    KLog.json(data);
                    StatusBase1 mModel = GsonUtils.fromJson(data, StatusBase1.class);
                    // Only an "ok" state is passed to the handler, which closes the screen. Any
                    // other state shows the server's message and keeps the screen open.
                    if ("ok".equals(mModel.getState())) {
                        Message msg = handler.obtainMessage();
                        msg.what = 2;
                        msg.obj = mModel;
                        handler.sendMessage(msg);
                    } else {
                        ToolUtils.dismissPostingDialog();
                        ToastUtils.show(mModel.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToolUtils.dismissPostingDialog();
                    ToastUtils.show(getResources().getString(R.string.base_server));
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
