/*
 * Collects a feedback title and body and posts them, with the user's token and stored id, to a
 * fixed feedback endpoint. onCreate binds the views, sets the header text and opens the "info"
 * preferences. A tap on submit runs checkInput and sends the request only if it passes; the
 * callback closes the screen on success or keeps the form open with a message. The header back
 * item simply finishes the activity.
 */
package com.brivavia.wisdom.ui.activity.setting;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.BaseTRes;
import com.brivavia.wisdom.ui.activity.base.BaseActivity;
import com.brivavia.wisdom.utils.Utils;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class YjActivity extends BaseActivity {

    @BindView(R.id.header_title)
    TextView headerTitle;

    @BindView(R.id.et_title)
    EditText etTitle;
    @BindView(R.id.et_content)
    EditText etContent;
    private Context context;

    ProgressDialog progressDialog;
    private SharedPreferences preferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jy);
        ButterKnife.bind(this);
        this.context = this;
        headerTitle.setText("意见反馈");

        // The uid parameter is read from this file's "id" key at submit time, so a value written
        // after onCreate is still picked up.
        preferences = context.getSharedPreferences("info", Context.MODE_PRIVATE);
    }

    /**
     * The title is checked before the content, and only the first empty one gets a hint. The test
     * is exact equality with an empty string, so whitespace-only text passes.
     */
    private boolean checkInput() {
        if (etTitle.getText().toString().equals("")) {
            ToastUtils.show("请输入标题！");
            return false;
        }
        if (etContent.getText().toString().equals("")) {
            ToastUtils.show("请输入内容");
            return false;
        } else {
            return true;
        }
    }

    @OnClick({R.id.header_back, R.id.bt_tj})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.header_back:
                finish();
                break;
            case R.id.bt_tj:
                if (checkInput()) {
                    // Parameters are sent as form fields; the token comes from Utils.getToken
                    // rather than from preferences.
                    OkHttpUtils
                        .post()
                        .url("https://hall.example/legacy/app.mh.php?act=liuyan_stu")
                        .addParams("token", Utils.getToken())
                        .addParams("uid", preferences.getString("id", ""))
                        .addParams("title", etTitle.getText().toString())
                        .addParams("content", etContent.getText().toString())
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                // On a transport error only a toast appears, and the entered text
                                // stays.
                                ToastUtils.show(R.string.base_server);
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                // Only a reply with error 0 counts as success: the screen then
                                // shows a toast and closes. Otherwise the server's message shows
                                // and the text stays for another try.
                                try {
                                    KLog.json("登录返回------>", response);
                                    // A body that Gson cannot parse throws, and an empty body
                                    // gives a null result on which isSuccess throws; both end in
                                    // the catch with the generic server toast.
                                    BaseTRes res = new Gson().fromJson(response, BaseTRes.class);
                                    if (res.isSuccess()) {
                                        Toast.makeText(context, "成功！", Toast.LENGTH_SHORT).show();
                                        finish();
                                    } else {
                                        ToastUtils.show(res.getMessage());
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    ToastUtils.show(R.string.base_server);
                                }
                            }
                        });
                }
                break;
        }
    }
}
