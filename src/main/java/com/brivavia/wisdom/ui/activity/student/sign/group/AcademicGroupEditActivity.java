/*
 * Lets a user edit one attendance group's class start time, late cutoff, end time and allowed
 * clock-in distance, starting from the AcademicGroupModel passed in the launching Intent under
 * "info". initConstants must run before initViews, because initViews reads groupModel to fill the
 * form. Each time row opens a picker that writes its result back into that row's TextView. The
 * submit button runs checkParam and then submitForm, which posts the form text to the
 * sign_academic_setting_edit endpoint. When the server reports success, the activity returns
 * RESULT_OK and finishes.
 */
package com.brivavia.wisdom.ui.activity.student.sign.group;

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

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.BaseTRes;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.activity.base.BaseActivity;
import com.brivavia.wisdom.ui.dialog.time.DateTimeDialog;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.utils.TimeUtils;
import com.brivavia.wisdom.utils.ToolUtils;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Calendar;

import okhttp3.Call;

public class AcademicGroupEditActivity extends BaseActivity {

    @BindView(R.id.header_back)
    TextView headerBack;
    @BindView(R.id.header_title)
    TextView headerTitle;
    @BindView(R.id.header_right)
    TextView headerRight;
    @BindView(R.id.tvAcademic)
    TextView tvAcademic;
    @BindView(R.id.tvStartTime)
    TextView tvStartTime;
    @BindView(R.id.tvLateTime)
    TextView tvLateTime;
    @BindView(R.id.tvEndTime)
    TextView tvEndTime;
    @BindView(R.id.etDistance)
    EditText etDistance;
    @BindView(R.id.base_approve_btn)
    Button btnApprove;
    /**
     * Current user's id read from the "info" preferences; it is an empty string when nothing is
     * stored under "id".
     */
    private String uid;
    private SharedPreferences preferences;

    /**
     * The group being edited. Its fields fill the form, and its id selects the record on submit.
     * The launching Intent must carry it under "info", because initViews reads it without a null
     * check.
     */
    private AcademicGroupModel groupModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_academic_sign_group_edit);
        // Binding must come after setContentView so the @BindView fields can find their views, and
        // before initViews, which writes to them.
        ButterKnife.bind(this);
        initConstants();
        initViews();
    }

    private void initConstants() {
        preferences = mContext.getSharedPreferences("info", Context.MODE_PRIVATE);
        uid = preferences.getString("id", "");
        //获取传进来的数据
        groupModel = (AcademicGroupModel) getIntent().getSerializableExtra("info");
    }

    private void initViews() {
        headerTitle.setText("系部考勤组编辑");
        headerRight.setVisibility(View.GONE);
        headerRight.setText(R.string.base_apply);
        //UI赋值
        tvAcademic.setText(groupModel.getXymc());
        tvStartTime.setText(groupModel.getStarttime());
        tvLateTime.setText(groupModel.getLatetime());
        tvEndTime.setText(groupModel.getEndtime());
        etDistance.setText(groupModel.getDistance());
        btnApprove.setText(R.string.base_submit);

    }

    /**
     * 参数判断
     *
     * @return
     */
    private boolean checkParam() {
        // The four fields are checked in form order, and the first blank one stops the check with
        // its hint toast. For example, if the start time is filled but the late time is empty,
        // only the late-time toast appears and false is returned. Only emptiness is checked; the
        // text is sent as typed.
        if (EmptyUtil.isNullOrEmpty(tvStartTime.getText().toString())) {
            ToastUtils.show(R.string.base_start_time);
            return false;
        }
        if (EmptyUtil.isNullOrEmpty(tvLateTime.getText().toString())) {
            ToastUtils.show(R.string.student_sign_late_time_hint);
            return false;
        }
        if (EmptyUtil.isNullOrEmpty(tvEndTime.getText().toString())) {
            ToastUtils.show(R.string.base_end_time);
            return false;
        }
        if (EmptyUtil.isNullOrEmpty(etDistance.getText().toString())) {
            ToastUtils.show(R.string.student_sign_distance_hint);
            return false;
        }
        return true;
    }

    /**
     * 发布提交
     */
    protected void submitForm() {
        // The token from JUtils goes into the URL built by ApiService. The form body then carries
        // the group id and the current text of each field.
        String url = ApiService.getLeaveUrl("dock/sign/sign-api", "sign_academic_setting_edit", JUtils.getToken(mContext));
        KLog.d(url);
        PostFormBuilder builder = OkHttpUtils.post().url(url);
        //id：考勤组id，starttime：上课时间，latetime：超过本时间算迟到，endtime：下课时间，distance：允许打卡误差距离
        builder.addParams("id", groupModel.getId());
        builder.addParams("starttime", tvStartTime.getText().toString());
        builder.addParams("latetime", tvLateTime.getText().toString());
        builder.addParams("endtime", tvEndTime.getText().toString());
        builder.addParams("distance", etDistance.getText().toString());
        // The request runs asynchronously, and its outcome arrives in one of the two callbacks
        // below.
        builder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // On a transport failure only a toast is shown. The activity stays open with the
                // user's edits, so the form can be submitted again.
                ToastUtils.show(R.string.base_network_request_error);
                e.printStackTrace();
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    KLog.json("登录返回------>", response);
                    // The body is parsed as BaseTRes<String>, and its message is shown whether or
                    // not the edit succeeded.
                    BaseTRes<String> res = new Gson().fromJson(response, new TypeToken<BaseTRes<String>>() {
                    }.getType());
                    ToastUtils.show(res.getMessage());
                    if (res.isSuccess()) {
                        // Reports success to the starting activity before closing. Failed edits
                        // leave the screen open.
                        setResult(RESULT_OK);
                        finish();
                    }
                } catch (Exception e) {
                    // A body that cannot be parsed as BaseTRes ends here and is only logged. No
                    // toast appears and the screen stays open.
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * 弹出时间日期选择器
     *
     * @param textView
     * @param time
     */
    public void showTimePickerDialog(TextView textView, String time) {
        // Starts from the current time, so an empty or unparsable field opens the picker at now.
        Calendar calendar = Calendar.getInstance();
        //日期回显
        if (!EmptyUtil.isNullOrEmpty(time)) {
            try {
                // Parses text such as "08:30" with the HH:mm pattern and moves the calendar to
                // that timestamp. If parsing throws, the calendar keeps the current time.
                calendar.setTimeInMillis(TimeUtils.string2Timestamp(time, "HH:mm"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The dialog gets the same HH:mm pattern that is used for parsing above.
        DateTimeDialog dateTimeDialog = new DateTimeDialog(mContext, calendar, true, true, "HH:mm");
        // The chosen value replaces the TextView's text, where checkParam and submitForm later
        // read it.
        dateTimeDialog.setOnDateTimeSetListener((datePicker, timePicker, dateTimeText) ->
                textView.setText(dateTimeText));
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Each time row reopens the picker seeded with its own current text. Submit needs both the
     * click check and checkParam to pass before any request is made.
     */
    @OnClick({R.id.header_back, R.id.rlStartTime, R.id.rlLateTime, R.id.rlEndTime, R.id.base_approve_btn})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.header_back:
                finish();
                break;
            case R.id.rlStartTime:
                if (ToolUtils.isFastClickAction(v.getId())) {
                    showTimePickerDialog(tvStartTime, tvStartTime.getText().toString());
                }
                break;
            case R.id.rlLateTime:
                if (ToolUtils.isFastClickAction(v.getId())) {
                    showTimePickerDialog(tvLateTime, tvLateTime.getText().toString());
                }
                break;
            case R.id.rlEndTime:
                if (ToolUtils.isFastClickAction(v.getId())) {
                    showTimePickerDialog(tvEndTime, tvEndTime.getText().toString());
                }
                break;
            case R.id.base_approve_btn:
                if (ToolUtils.isFastClick2()) {
                    // A false result here leaves the form unchanged, with the hint toast already
                    // shown by checkParam.
                    if (checkParam()) {
                        submitForm();
                    }
                }
                break;
        }
    }
}
