/*
 * Loads a student's migrate setting and notice text from the server, shows it on a yes/no switch,
 * and lets the student send a new choice only when the server reports them as not yet registered.
 * onCreate binds the views, reads the stored student id, hides the submit button and fires a GET.
 * The response fills the notice and switch through setViews, then either reveals the submit button
 * or records label_register as "1" in the "info" preferences. Submitting POSTs the switch state as
 * "1" or "0"; a response code of 200 returns RESULT_OK and closes the screen. All clickable views
 * route through one onClick.
 */
package com.brivavia.wisdom.ui.activity.welcome;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.BaseApproveModel;
import com.brivavia.wisdom.bean.model.UniformModel;
import com.brivavia.wisdom.cons.ApiWelcome;
import com.brivavia.wisdom.ui.activity.base.BaseActivity;
import com.brivavia.wisdom.utils.ToolUtils;
import com.socks.library.KLog;
import com.xuexiang.xui.widget.button.switchbutton.SwitchButton;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class MigrateActivity extends BaseActivity {

    @BindView(R.id.header_back)
    TextView headerBack;
    @BindView(R.id.header_title)
    TextView headerTitle;
    @BindView(R.id.header_right)
    TextView headerRight;
    @BindView(R.id.base_approve_btn)
    Button btnApprove;

    @BindView(R.id.tvNotice)
    TextView tvNotice;
    @BindView(R.id.tvIsMigrate)
    TextView tvIsMigrate;
    @BindView(R.id.sbMigrate)
    SwitchButton sbMigrate;

    /**
     * The "info" preferences file: read for the student id at start and written with
     * label_register after a load.
     */
    private SharedPreferences preferences;
    /**
     * Read once in initConstants; sent as stu_id with both requests and also passed to the submit
     * URL builder.
     */
    private String mStuId;
    /**
     * Null until the load response is parsed; setViews skips every view update while it is null.
     */
    private UniformModel model;
    private boolean editAble=false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: ButterKnife.bind needs the layout from setContentView, and initConstants
        // must fill mStuId before getMigrateInfo sends it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_migrate);
        ButterKnife.bind(this);
        initConstants();
        initViews();
        getMigrateInfo();
    }

    private void initConstants() {
        preferences = mContext.getSharedPreferences("info", MODE_PRIVATE);
        mStuId = preferences.getString("id", "");
    }

    private void initViews() {
        headerTitle.setText("户口迁移政策说明");
        headerRight.setVisibility(View.GONE);
        // Stays hidden unless the load response shows label_register as "0"; its text is set now
        // so it is ready when revealed.
        btnApprove.setVisibility(View.GONE);
        btnApprove.setText(R.string.base_submit);

    }

    private void getMigrateInfo() {
        String url = ApiWelcome.getParamUrl("welcome", "getMigratelInfo");
        KLog.d(url);
        OkHttpUtils.get()
                .addParams("stu_id", mStuId)
                .url(url)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failed load only shows a toast, so the switch keeps its layout default
                        // and the submit button stays hidden.
                        ToastUtils.show(R.string.base_server);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            KLog.json("-------->", response);
                            // The anonymous TypeToken subclass keeps the generic type, so Gson
                            // builds a BaseApproveModel whose data is a UniformModel.
                            BaseApproveModel<UniformModel> baseApproveModel = GsonUtils.fromJson(response, new TypeToken<BaseApproveModel<UniformModel>>() {
                            }.getType());
                            model = baseApproveModel.getData();
                            // Views are filled before the label check, so if getMyInfo returns
                            // null and the next line throws into the catch, the notice and switch
                            // still show but the button stays hidden.
                            setViews();

                            // only an unregistered student may still submit
                            if ("0".equals(baseApproveModel.getMyInfo().get("label_register"))){
                                editAble=true;
                                btnApprove.setVisibility(View.VISIBLE);
                            }else {
                                // Any label other than "0", including a missing key, caches
                                // label_register as "1" and leaves the button hidden.
                                preferences.edit().putString("label_register", "1").apply();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void setViews() {
        try {
            if (null != model) {
                tvNotice.setText(model.getMsg());
                // Only the exact string "1" turns the switch on; null or any other value turns it
                // off.
                if ("1".equals(model.getMigrate())){
                    sbMigrate.setChecked(true);
                    tvIsMigrate.setText("是");
                }else {
                    sbMigrate.setChecked(false);
                    tvIsMigrate.setText("否");
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void submitForm() {
        String url = ApiWelcome.getParamUrl("welcome", "uploadMigratelInfo", mStuId);
        KLog.d(url);
        OkHttpUtils.post()
                .addParams("stu_id", mStuId)
                .addParams("migrate", sbMigrate.isChecked() ? "1" : "0")
                .url(url)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.show(R.string.base_server);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            KLog.json(response);
                            BaseApproveModel<String> baseApproveModel = GsonUtils.fromJson(response, new TypeToken<BaseApproveModel<String>>() {
                            }.getType());
                            // The server message is shown whether the submit succeeded or not.
                            ToastUtils.show(baseApproveModel.getMsg());
                            // Any other code keeps the screen open, so the student can change the
                            // switch and submit again.
                            if (baseApproveModel.getCode() == 200) {
                                // RESULT_OK lets the caller learn the submission went through.
                                setResult(RESULT_OK);
                                finish();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // An unparseable reply is reported like a network failure.
                            ToastUtils.show(R.string.base_server);
                        }
                    }
                });

    }


    @OnClick({R.id.header_back, R.id.base_approve_btn, R.id.sbMigrate, R.id.tvNotice})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.header_back:
                finish();
                break;
            case R.id.base_approve_btn:
                // submitForm runs only when ToolUtils.isFastClick returns true and checkParams
                // passes.
                if (ToolUtils.isFastClick()) {
                    if (checkParams()) {
                        submitForm();
                    }
                }
                break;
            case R.id.sbMigrate:
                // Keeps the yes/no label in step with the switch on each click, using the same two
                // strings as setViews.
                if (sbMigrate.isChecked()){
                    tvIsMigrate.setText("是");
                }else {
                    tvIsMigrate.setText("否");
                }
                break;
            case R.id.tvNotice:
                // ACTION_DIAL opens the dialer with the number filled in and leaves the call to
                // the user, so no call permission is needed.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + "05550100000");
                intent.setData(data);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    private boolean checkParams() {

            return true;
    }

}
