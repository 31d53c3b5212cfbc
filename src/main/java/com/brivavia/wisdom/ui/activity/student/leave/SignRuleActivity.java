/*
 * Shows the attendance rules: onCreate binds the views and sets the header, then getGroup fetches
 * the rule record over HTTP with the stored access token. A parsed response is kept in groupModel
 * and copied into the open, late, close, range and location TextViews. groupModel is the only
 * state shared with the click handler, which opens SignLocationShowActivity with the saved
 * coordinates and sign distance once a response has been parsed.
 */
package com.brivavia.wisdom.ui.activity.student.leave;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.JBaseResponse;
import com.brivavia.wisdom.ui.activity.base.BaseActivity;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.utils.ToolUtils;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import lombok.Data;
import okhttp3.Call;

/**
 * 考勤规则
 */
public class SignRuleActivity extends BaseActivity {

    @BindView(R.id.header_back)
    TextView headerBack;
    @BindView(R.id.header_title)
    TextView headerTitle;
    @BindView(R.id.header_right)
    TextView headerRight;
    @BindView(R.id.tvOpenTime)
    TextView tvOpenTime;
    @BindView(R.id.tvLateTime)
    TextView tvLateTime;
    @BindView(R.id.tvCloseTime)
    TextView tvCloseTime;
    @BindView(R.id.tvRange)
    TextView tvRange;
    @BindView(R.id.tvLocation)
    TextView tvLocation;

    private SharedPreferences preferences;
    private SignGroup groupModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_rule);
        // Must follow setContentView, because the binding looks the IDs up in the window's decor
        // view and fails on a missing view.
        ButterKnife.bind(this);

        initConstants();
        initViews();
        setViews();
    }

    private void initConstants() {
        preferences = mContext.getSharedPreferences("info", Context.MODE_PRIVATE);
    }

    private void initViews() {
        headerTitle.setText("考勤规则");
        headerRight.setVisibility(View.GONE);
    }

    private void setViews() {
        getGroup();
    }

    /**
     * Sends a GET with the token from JUtils in the X-Access-Token header; a network-level error
     * only shows the generic server toast and leaves groupModel as it was.
     */
    private void getGroup() {

        KLog.d("https://attendance.example/xsxxgl-server/mobile/attendance/records/v1/detail");
        OkHttpUtils.get().url("https://attendance.example/xsxxgl-server/mobile/attendance/records/v1/detail")
                .addHeader("X-Access-Token", JUtils.getToken(mContext))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.show(R.string.base_server);
            }

            @Override
            public void onResponse(String response, int id) {
                // Any parse error or missing result is caught, printed and shown as a toast,
                // leaving the fields unchanged.
                try {
                    KLog.json(response);
                    // The TypeToken keeps the generic argument so Gson builds the result as a
                    // SignGroup; the raw JBaseResponse type then needs the cast below.
                    JBaseResponse bean = GsonUtils.fromJson(
                            response,
                            new TypeToken<JBaseResponse<SignGroup>>() {
                            }.getType());
                    // A null result makes groupModel null, and the next line then throws into the
                    // catch below.
                    groupModel = (SignGroup) bean.getResult();
                    tvOpenTime.setText(ToolUtils.getEmptyCheck(groupModel.getOpenTime()));
                    tvLateTime.setText(ToolUtils.getEmptyCheck(groupModel.getLateTime()));
                    tvCloseTime.setText(ToolUtils.getEmptyCheck(groupModel.getCloseTime()));
                    tvRange.setText(ToolUtils.getEmptyCheck(groupModel.getSignDistance()));
                    tvLocation.setText(ToolUtils.getEmptyCheck(groupModel.getAddress()));
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.show(R.string.base_server);
                }
            }
        });
    }

    @OnClick({R.id.header_back, R.id.llLocation})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.header_back:
                finish();
                break;

            case R.id.llLocation:
                //查看位置
                if (ToolUtils.isFastClick2() && !EmptyUtil.isNullOrEmpty(groupModel)) {
                    // Position goes as one "latitude,longitude" string, for example
                    // "30.52,114.31", and distance as the checked signDistance text.
                    mContext.startActivity(new Intent(mContext, SignLocationShowActivity.class)
                            .putExtra("position", groupModel.getLatitude() + "," + groupModel.getLongitude())
                            .putExtra("distance", ToolUtils.getEmptyCheck(groupModel.getSignDistance()))
                    );
                }
                break;
        }
    }

    @Data
    private static class SignGroup {

        private String id;
        private String studentNum;
        private String dormitoryName;
        private String groupName;
        private String address;
        private String longitude;
        private String latitude;
        private String openTime;
        private String lateTime;
        private String closeTime;
        private String signDistance;
        private String checkInTime;
        private String className;
        private String headTeacher;
        private String teacherPhone;
        private String leaveStatus;
        private String remark;

    }
}
