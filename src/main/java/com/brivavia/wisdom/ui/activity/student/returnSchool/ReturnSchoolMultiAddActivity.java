/*
 * Records one return time and remark for the ids passed in the EP_ID intent extra. The time comes
 * from a date dialog, and a POST sends ids, time, remark and app version to the multi_add action.
 * onCreate must bind views before initViews touches them. On a success reply the activity sets
 * RESULT_OK and closes, so the caller's onActivityResult can react; failures leave the form open.
 */
package com.brivavia.wisdom.ui.activity.student.returnSchool;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.BaseTRes;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.activity.base.BaseActivity;
import com.brivavia.wisdom.ui.dialog.time.DateDialog;
import com.brivavia.wisdom.ui.dialog.time.DateTimeDialog;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.utils.TimeUtils;
import com.brivavia.wisdom.utils.ToolUtils;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Calendar;

import okhttp3.Call;

public class ReturnSchoolMultiAddActivity extends BaseActivity {
    @BindView(R.id.header_back)
    TextView headerBack;
    @BindView(R.id.header_title)
    TextView headerTitle;
    @BindView(R.id.header_right)
    TextView headerRight;
    @BindView(R.id.tvStartTime)
    TextView tvStartTime;
    @BindView(R.id.etRemark)
    EditText etRemark;

    @BindView(R.id.base_approve_btn)
    Button btnApprove;

    private Context mContext;
    private SharedPreferences preferences;

    /**
     * Raw EP_ID extra, sent unchanged as the ids form parameter; it is null if the starting intent
     * had no such extra.
     */
    private String mIds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_return_school_multi_add);
        // Binding must come before initViews, which writes to btnApprove and headerTitle.
        ButterKnife.bind(this);
        initConstants();
        initViews();
    }

    private void initConstants() {
        mContext = this;
        preferences = getSharedPreferences("info", Context.MODE_PRIVATE);
        mIds = getIntent().getStringExtra("EP_ID");
    }

    private void initViews() {
        btnApprove.setText(R.string.base_submit);
        headerTitle.setText("返校备案批量添加");
    }

    /**
     * Opens a date-time dialog that starts at curTime parsed with timeFormat. It starts at the
     * current time when curTime is empty or fails to parse. The isExistsTime flag is true only for
     * the exact format yyyy-MM-dd HH:mm; for example, yyyy-MM-dd passes false.
     */
    private void showSelectTimeDialog(TextView text, String curTime, String timeFormat) {
        Calendar c = Calendar.getInstance();
        if (!EmptyUtil.isNullOrEmpty(curTime)) {
            try {
                c.setTimeInMillis(TimeUtils.string2Timestamp(curTime, timeFormat));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        boolean isExistsTime = timeFormat.equals("yyyy-MM-dd HH:mm");
        new DateTimeDialog(mContext, c, isExistsTime, timeFormat)
                .setOnDateTimeSetListener((dialog, c1, calendarString) -> text.setText(calendarString));
    }

    /**
     * Only the return time is required; an empty remark is sent as an empty string.
     */
    private boolean checkParams() {
        if (EmptyUtil.isNullOrEmpty(tvStartTime.getText().toString())) {
            ToastUtils.show(R.string.return_school_return_time_hint);
            return false;
        }
        return true;
    }

    private void submitForm() {
        String url = ApiService.getLeaveUrl(
                "dock/vacation-return/vacation-api",
                "multi_add",
                JUtils.getToken(mContext));
        // The posting dialog stays up until one of the two callbacks dismisses it.
        ToolUtils.showPostingDialog(mContext);
        OkHttpUtils.post().addParams("ids", mIds)
                .addParams("arrive_time", tvStartTime.getText().toString())
                .addParams("arrive_note", etRemark.getText().toString())
                .addParams("device_version", "android_" + AppUtils.getAppVersionName())
                .url(url)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network failure leaves the form open and shows the server error toast.
                        ToastUtils.show(R.string.base_server);
                        ToolUtils.dismissPostingDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            KLog.json(response);
                            BaseTRes baseTRes = GsonUtils.fromJson(response,
                                    new TypeToken<BaseTRes<String>>() {
                                    }.getType());
                            // The server message is shown whatever the outcome; only a success
                            // reply closes the screen with RESULT_OK for the caller.
                            ToastUtils.show(baseTRes.getMessage());
                            if (baseTRes.isSuccess()) {
                                ReturnSchoolMultiAddActivity.this.setResult(Activity.RESULT_OK);
                                ReturnSchoolMultiAddActivity.this.finish();
                            }

                        } catch (Exception e) {
                            // A response that cannot be parsed leaves the screen open and shows the
                            // server error toast.
                            e.printStackTrace();
                            ToastUtils.show(R.string.base_server);
                        }
                        // Placed after the try block so the dialog closes both on success and on a
                        // parse failure.
                        ToolUtils.dismissPostingDialog();
                    }
                });
    }

    @OnClick({R.id.header_back, R.id.base_approve_btn, R.id.rlStartTime})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.header_back:
                finish();
                break;
            case R.id.base_approve_btn:
                // Submission runs only when ToolUtils.isFastClick returns true and checkParams
                // passes, so an empty time never reaches the server.
                if (ToolUtils.isFastClick()) {
                    if (checkParams()) {
                        submitForm();
                    }
                }
                break;
            case R.id.rlStartTime:
                if (ToolUtils.isFastClickAction(view.getId())) {
                    // The picked date string goes straight into tvStartTime, which checkParams
                    // later checks and submitForm sends as arrive_time.
                    DateDialog dateDialog = new DateDialog(mContext);
                    dateDialog.setOnDateSetListener((dialog, dateStr) -> tvStartTime.setText(dateStr));
                }
                break;
        }
    }
}
