/*
 * Screen that posts one approval decision (status "1" agree, "2" disagree) with a comment text for
 * the leave whose id came in the intent. The radio buttons only change the shared state field, and
 * the confirm button sends whatever state holds at that moment. On a server error code of "0" it
 * returns result code 4 with a "完成" extra and closes. Otherwise it shows the server message and
 * stays open.
 */
package com.brivavia.wisdom.ui.activity.qingjia;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.ui.activity.base.BaseActivity;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.utils.ToolUtils;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import org.json.JSONObject;

import okhttp3.Call;

/**
 * 审批一条请假：同意（rb1）或不同意（rb2）加审批意见。成功后带 "完成" 返回 QingJiaDetail。
 */
public class QingjiaApprove extends BaseActivity {

    private EditText etSh;

    private String id;
    /**
     * Starts at "1", so confirming without touching either radio button sends an agree decision.
     */
    private String state = "1";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_approve);
        etSh = findViewById(R.id.et_sh);
        ((TextView) findViewById(R.id.header_title)).setText("请假审批");
        // One handler serves the back, agree, disagree and confirm views and tells them apart by
        // view id in onViewClicked.
        for (int viewId : new int[]{R.id.header_back, R.id.rb1, R.id.rb2, R.id.bt_qd}) {
            findViewById(viewId).setOnClickListener(this::onViewClicked);
        }
        // The leave id must be supplied by the caller. It is read once here and sent unchanged as
        // the "id" parameter.
        id = getIntent().getStringExtra("id");
    }

    private void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.header_back:
                finish();
                break;
            case R.id.rb1:
                state = "1";
                break;
            case R.id.rb2:
                state = "2";
                break;
            case R.id.bt_qd:
                // The request goes out only when ToolUtils.isFastClick() returns true. The other
                // submit buttons in this app use the same gate.
                if (!ToolUtils.isFastClick()) {
                    return;
                }
                OkHttpUtils.post().url("https://api.example/rzapp.mh.php?act=leave_shenpi")
                        .addParams("token", JUtils.getXTToken())
                        .addParams("id", id)
                        .addParams("status", state)
                        .addParams("content", etSh.getText().toString())
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int i) {
                                Toast.makeText(mContext, "未知错误！请检查您的网络！", Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onResponse(String s, int i) {
                                try {
                                    KLog.json("返回------>", s);
                                    JSONObject jsonObject = new JSONObject(s);
                                    // The server reports success as the string "0" in "error". A
                                    // missing "error" key throws into the catch below and shows
                                    // the data-error toast.
                                    if ("0".equals(jsonObject.getString("error"))) {
                                        Toast.makeText(mContext, "审批成功！", Toast.LENGTH_SHORT).show();
                                        // Result code 4 plus the "完成" extra tells the calling
                                        // detail screen that the leave was handled. The extra's
                                        // value is an empty string, so only its presence matters.
                                        setResult(4, new Intent().putExtra("完成", ""));
                                        finish();
                                    } else {
                                        Toast.makeText(mContext, "审批失败！" + jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    Toast.makeText(mContext, "数据错误！", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                break;
        }
    }
}
