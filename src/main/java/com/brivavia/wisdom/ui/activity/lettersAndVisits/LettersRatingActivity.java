/*
 * Lets the user pick one of three options and a required completion time for a letters-and-visits
 * case, then posts both to the server. onCreate binds the views with ButterKnife, initCont reads
 * the case details from the launching intent, and initView shows the title and the formatted begin
 * time. Clicks arrive in onClickView: header back closes the screen, the time row builds a
 * date-time dialog whose listener writes into tvTime, and the agree button validates tvTime and
 * calls submit. submit posts the token, tags, time text and radio choice; on code 200 it returns
 * RESULT_OK to the caller and finishes.
 */
package com.brivavia.wisdom.ui.activity.lettersAndVisits;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.BaseApproveModel;
import com.brivavia.wisdom.cons.ApiXT;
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

public class LettersRatingActivity extends AppCompatActivity {

    @BindView(R.id.header_title)
    TextView headerTitle;
    @BindView(R.id.tvTime) TextView tvTime;
    @BindView(R.id.rb1)
    RadioButton rb1;
    @BindView(R.id.rb2)
    RadioButton rb2;
    @BindView(R.id.rb3)
    RadioButton rb3;
    @BindView(R.id.base_agree_approve_btn) Button baseAgree;
    private Context mContext;
    /**
     * Intent extras act, id, tag and totag feed only the URL and form fields in submit; they are
     * null when the launcher did not supply them.
     */
    private String mAct;
    private String detailId;
    private String mTag,mToTag;
    private String time;
    private String uid;
    private String depart_name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_letters_rating);
        ButterKnife.bind(this);
        initCont();
        initView();
    }

    private void initCont() {
        mContext = this;
        mAct = getIntent().getStringExtra("act");
        detailId = getIntent().getStringExtra("id");
        mTag = getIntent().getStringExtra("tag");
        mToTag = getIntent().getStringExtra("totag");
        time = getIntent().getStringExtra("beginTime");

        // Missing keys default to empty strings.
        SharedPreferences preferences = getSharedPreferences("info", Context.MODE_PRIVATE);
        uid = preferences.getString("uid", "");
        depart_name = preferences.getString("depart_name", "");
    }

    private void initView() {
        headerTitle.setText("信访办理");
        // Any exception from parsing or formatting the beginTime value is only logged, leaving
        // tvTime with its layout text.
        try {
            tvTime.setText(TimeUtils.getTime2String(time,"yyyy-MM-dd HH:mm"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.header_back, R.id.base_agree_approve_btn, R.id.rlTime})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.header_back:
                finish();
                break;
            case R.id.base_agree_approve_btn:
                // && short-circuits, so checkParams and its toast run only when
                // ToolUtils.isFastClick2() returns true.
                if (ToolUtils.isFastClick2() && checkParams()) {
                    submit();
                }
                break;
            case R.id.rlTime:
                if (ToolUtils.isFastClick2()) {
                    DateTimeDialog dateTimeDialog = new DateTimeDialog(mContext, Calendar.getInstance(), true, "yyyy-MM-dd HH:mm");
                    // The listener copies the string the dialog reports straight into tvTime,
                    // which checkParams validates and submit sends as yqbjtime.
                    dateTimeDialog.setOnDateTimeSetListener(new DateTimeDialog.OnDateTimeSetListener() {
                        @Override
                        public void onDateTimeSet(DatePicker view, TimePicker timePicker, String time) {
                            tvTime.setText(time);
                        }
                    });
                }
                break;
        }
    }

    /**
     * Only checks that tvTime is non-empty; its format is not checked, so whatever text it holds
     * is sent.
     */
    private boolean checkParams() {
        if (EmptyUtil.isNullOrEmpty(tvTime.getText().toString())) {
            ToastUtils.show("请选择要求办结时间");
            return false;
        }
        return true;
    }

    /**
     * Maps the radio buttons to the dfgf value: rb1 gives "1", rb2 gives "2", and rb3 or no
     * selection at all gives "3".
     */
    private String getStatus(){
        if (rb1.isChecked()) {
            return "1";
        }else if (rb2.isChecked()){
            return "2";
        }else {
            return "3";
        }
    }

    private void submit() {
        // The posting dialog is dismissed on both the error and response paths; onResponse
        // dismisses it before parsing, so a parse failure cannot leave it showing.
        ToolUtils.showPostingDialog(mContext);
        String url = ApiXT.getXTUrl("oa.server.example", mAct, "shenpido", detailId, "do");
        KLog.d(url);
        OkHttpUtils.post().url(url)
                .addParams("token", JUtils.getToken(mContext))
                .addParams("tag", mTag)
                .addParams("totag", mToTag)
                .addParams("yqbjtime", tvTime.getText().toString())
                .addParams("dfgf", getStatus())
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.show(R.string.base_server);
                ToolUtils.dismissPostingDialog();
            }

            @Override
            public void onResponse(String response, int id) {
                ToolUtils.dismissPostingDialog();
                try {
                    KLog.json(response);
                    // An empty body ends silently. Otherwise msg is shown whatever the code, and
                    // only code 200 reports RESULT_OK and closes, so other codes leave the form
                    // open for another try.
                    if (!TextUtils.isEmpty(response)) {
                        BaseApproveModel<String> approveModel = GsonUtils.fromJson(response, new TypeToken<BaseApproveModel<String>>() {}.getType());
                        ToastUtils.show(approveModel.getMsg());
                        if (approveModel.getCode() == 200) {
                            setResult(RESULT_OK);
                            finish();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
