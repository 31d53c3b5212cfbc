/*
 * Shows the user's dorm assignment and a face photo on one screen. onCreate binds the views and
 * reads the id number and role from the "info" preferences. It then fills the fixed header text
 * and starts two independent requests. A GET response is parsed into a StudentDormModel and
 * written field by field into the text views. A POST response supplies an image URL under
 * "data.addr", which Glide loads into the image view. The two callbacks write to different views,
 * so the order in which they arrive does not matter.
 */
package com.brivavia.wisdom.ui.activity.dorm;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.GsonUtils;
import com.bumptech.glide.Glide;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.JBaseResponse;
import com.brivavia.wisdom.bean.model.StudentDormModel;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.activity.base.BaseActivity;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.JUtils;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONObject;

public class StudentDormInfoActivity extends BaseActivity {

    @BindView(R.id.header_back)
    TextView headerBack;
    @BindView(R.id.header_title)
    TextView headerTitle;
    @BindView(R.id.header_right)
    TextView headerRight;
    @BindView(R.id.tvNotice)
    TextView tvNotice;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvContent0)
    TextView tvContent0;
    @BindView(R.id.tvContent1)
    TextView tvContent1;
    @BindView(R.id.tvContent2)
    TextView tvContent2;
    @BindView(R.id.tvContent3)
    TextView tvContent3;
    @BindView(R.id.tvContent4)
    TextView tvContent4;
    @BindView(R.id.tvContent5)
    TextView tvContent5;
    @BindView(R.id.tvSideTitle)
    TextView tvSideTitle;
    @BindView(R.id.ivImage)
    ImageView ivImage;
    @BindView(R.id.tvUserType)
    TextView tvUserType;

    /**
     * Identity number from the "sfz" preference, or empty when nothing is stored. The dorm request
     * uses it both as the last path segment and as the certificateNo query parameter.
     */
    private String mIdCard;
    /**
     * Role from preferences, defaulting to 1 when unset. It only chooses the user type label.
     */
    private int role;
    private SharedPreferences preferences;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_dorm_info);
        // Binding must come before initViews, which writes to the bound fields. initConstants must
        // come before initViews and getDormInfo because they read role and mIdCard.
        ButterKnife.bind(this);
        initConstants();
        initViews();
        getDormInfo();
        requestFaceData();
    }

    private void initConstants() {
        preferences = mContext.getSharedPreferences("info", Context.MODE_PRIVATE);
        mIdCard = preferences.getString("sfz", "");
        role = preferences.getInt("role", 1);
    }

    private void initViews() {
        headerTitle.setText("我的宿舍信息");
        headerRight.setVisibility(View.GONE);
        tvNotice.setText("请确认您的宿舍信息，如果信息有误，请联系宿舍管理员修改");
        // Role 1, including the default, selects the first label; every other value selects the
        // second.
        tvUserType.setText(role == 1 ? "老师" : "学生");

    }

    private void getDormInfo() {
        String url = "https://dorm.example/dmp/dormitory/dormitoryDetail/info/" + mIdCard;
        KLog.d(url);
        // The id goes out twice, in the path and as a query parameter, with a sign header from
        // JUtils.getDormToken.
        OkHttpUtils.get()
                .addHeader("sign", JUtils.getDormToken("", ""))
                .addParams("certificateNo", mIdCard)
                .url(url)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network failure only shows a toast, so the dorm fields keep their
                        // layout defaults.
                        ToastUtils.show(R.string.base_server);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Any exception while parsing or filling the views is printed and
                        // swallowed, which leaves the fields as they were.
                        try {
                            KLog.json("-------->", response);
                            JBaseResponse<StudentDormModel> jBaseResponse = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<StudentDormModel>>() {
                            }.getType());
                            setView(jBaseResponse.getResult());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * A null result leaves every view unchanged, and null or empty fields become empty text.
     * Building, room and bed get the 号 suffix, so building "3" shows as "3号". Academy and
     * profession are always joined by a comma, so two empty values show just ",". The id number is
     * passed through JUtils.settingID before display.
     */
    private void setView(StudentDormModel result) {
        if (result != null) {
            tvName.setText(EmptyUtil.isNullOrEmpty(result.getStuName()) ? "" : result.getStuName());
            // Gender is wrapped in full-width parentheses; with no gender the side title is
            // cleared.
            tvSideTitle.setText(EmptyUtil.isNullOrEmpty(result.getGenderDictText()) ? "" : "（" + result.getGenderDictText() + "）");
            tvContent0.setText((EmptyUtil.isNullOrEmpty(result.getAcademy()) ? "" : result.getAcademy()) + "," + (EmptyUtil.isNullOrEmpty(result.getProfession()) ? "" : result.getProfession()));
            tvContent1.setText(EmptyUtil.isNullOrEmpty(result.getCertificateNo()) ? "" : JUtils.settingID(result.getCertificateNo()));
            tvContent2.setText(EmptyUtil.isNullOrEmpty(result.getPark_dictText()) ? "" : result.getPark_dictText());
            tvContent3.setText(EmptyUtil.isNullOrEmpty(result.getBuildingNo_dictText()) ? "" : result.getBuildingNo_dictText() + "号");
            tvContent4.setText(EmptyUtil.isNullOrEmpty(result.getRoomNo_dictText()) ? "" : result.getRoomNo_dictText() + "号");
            tvContent5.setText(!EmptyUtil.isNullOrEmpty(result.getBedNo()) ? result.getBedNo() + "号" : "");
        }
    }

    private void requestFaceData() {
        // The token from JUtils.getToken is passed to ApiService.getParamUrl under the "get_face"
        // key. Failures are ignored, so the image stays as it was.
        OkHttpUtils.post().url(ApiService.getParamUrl("get_face", JUtils.getToken(mContext))).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                try {

                    JSONObject jsonObject = new JSONObject(response);
                    // Only a response whose error field is 0 is used. getInt, getJSONObject and
                    // getString throw when a key is missing, and the catch below absorbs that.
                    if (jsonObject.getInt("error") == 0) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        String url = data.getString("addr");
                        if (!EmptyUtil.isNullOrEmpty(url)) {
                            // The launcher icon is shown while loading and also if the load fails.
                            Glide.with(mContext)
                                    .load(url)
                                    .error(R.mipmap.ic_launcher)
                                    .placeholder(R.mipmap.ic_launcher)
                                    .into(ivImage);

                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Only the back header button is wired, and it closes the screen.
     */
    @OnClick({R.id.header_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.header_back:
                finish();
                break;
        }
    }
}
