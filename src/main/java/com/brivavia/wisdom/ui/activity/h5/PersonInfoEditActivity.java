/*
 * Shows the signed-in user's profile as stored in the "info" SharedPreferences, and lets the user
 * change the user name and email and post them to the SSO user endpoint. onCreate binds the views,
 * then initConstants reads the intent extras and preferences, then initViews fills the views and
 * picks the student rows or the staff rows by role. A click on login_btn goes through the
 * fast-click check and checkParams before editPersonInfo sends JSON with the satoken and client
 * headers. When the response code is "200", it writes the new email, username and avatar back into
 * the same preferences and closes the screen.
 */
package com.brivavia.wisdom.ui.activity.h5;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.bumptech.glide.Glide;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.kotlin.BaseResponse;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.activity.base.BaseActivity;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.ToolUtils;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import lombok.Data;
import okhttp3.Call;
import okhttp3.MediaType;

public class PersonInfoEditActivity extends BaseActivity implements View.OnClickListener {
    private ServiceViewModel viewModel;
    private String mTitle, mType;
    private Context context;
    /**
     * These defaults are overwritten in initConstants, which also falls back to an empty string
     * for any missing preference key.
     */
    private String _token, mId = "", mGender = "", mDepartment = "", mAcademic = "", mClass = "", mTeacherNo = "", mStudentNo = "";
    private String mUserName = "", mPhone = "", mMail = "", mName = "", mAvatar = "";
    /**
     * Role 0 selects the student layout in initViews, and any other stored value selects the staff
     * layout.
     */
    private int mRole = 0;
    /**
     * These fields are filled by ButterKnife.bind in onCreate and are null before that call.
     */
    @BindView(R.id.header_back)
    TextView header_back;
    @BindView(R.id.header_title)
    TextView header_title;
    @BindView(R.id.header_right)
    TextView header_right;

    @BindView(R.id.ivPersonInfo)
    ImageView ivPersonInfo;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvGender)
    TextView tvGender;

    @BindView(R.id.llDepartment)
    LinearLayout llDepartment;
    @BindView(R.id.tvDepartment)
    TextView tvDepartment;

    @BindView(R.id.llStudentAcademic)
    LinearLayout llStudentAcademic;
    @BindView(R.id.tvAcademic)
    TextView tvAcademic;
    @BindView(R.id.tvClass)
    TextView tvClass;

    /**
     * Declared as TextView, yet checkParams and editPersonInfo read their current text. Whatever
     * the layout lets the user type into these views is what gets validated and sent.
     */
    @BindView(R.id.etUserName)
    TextView etUserName;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.etMail)
    TextView etMail;

    @BindView(R.id.llTeacherNo)
    LinearLayout llTeacherNo;
    @BindView(R.id.tvTeacherNo)
    TextView tvTeacherNo;

    @BindView(R.id.llStudentNo)
    LinearLayout llStudentNo;
    @BindView(R.id.tvStudentNo)
    TextView tvStudentNo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_info_edit_white);
        // Binding must come before initViews, because initViews writes into these views.
        ButterKnife.bind(this);
        viewModel = new ViewModelProvider(this).get(ServiceViewModel.class);
        // initConstants runs first because initViews reads the fields it sets.
        initConstants();
        initViews();
    }

    private void initConstants() {
        context = this;
        // This is the same "info" file that editPersonInfo updates on a successful save.
        SharedPreferences sp = getSharedPreferences("info", MODE_PRIVATE);
        mTitle = getIntent().getStringExtra("title");
        mType = getIntent().getStringExtra("type");
        // The token read here is sent as the satoken header on the save request.
        _token = sp.getString("satoken", "");
        mId = sp.getString("id", "");
        mName = sp.getString("name", "");
        mGender = sp.getString("gender", "");
        mDepartment = sp.getString("depart_name", "");
        mUserName = sp.getString("username", "");
        mPhone = sp.getString("mobile", "");
        mMail = sp.getString("email", "");

        // Teacher and student numbers both come from the "userNo" key. Only the row that matches
        // mRole is visible.
        mTeacherNo = sp.getString("userNo", "");

        mAcademic = sp.getString("academic_name", "");
        mClass = sp.getString("class_name", "");
        mStudentNo = sp.getString("userNo", "");

        mAvatar = sp.getString("headPortrait", "");
        mRole = sp.getInt("role", 0);
    }


    private void initViews() {
        // A null or empty "title" extra falls back to the built-in heading.
        if (!EmptyUtil.isNullOrEmpty(mTitle)) {
            header_title.setText(mTitle);
        } else {
            header_title.setText("个人信息");
        }
        if (mRole == 0) {
            llDepartment.setVisibility(View.GONE);
            llStudentAcademic.setVisibility(View.VISIBLE);
            llTeacherNo.setVisibility(View.GONE);
            llStudentNo.setVisibility(View.VISIBLE);
        } else {
            llDepartment.setVisibility(View.VISIBLE);
            llStudentAcademic.setVisibility(View.GONE);
            llTeacherNo.setVisibility(View.VISIBLE);
            llStudentNo.setVisibility(View.GONE);
        }
        tvName.setText(mName);
        // Only the stored value "1" gives the male label. Any other value, including an empty
        // string, gives the female label.
        tvGender.setText("1".equals(mGender) ? "男" : "女");
        tvDepartment.setText(mDepartment);
        tvAcademic.setText(mAcademic);
        tvClass.setText(mClass);
        etUserName.setText(mUserName);
        tvPhone.setText(mPhone);
        etMail.setText(mMail);

        tvTeacherNo.setText(mTeacherNo);

        tvStudentNo.setText(mStudentNo);

        // The same default image appears while the avatar loads and when the load fails, for
        // example when mAvatar is empty.
        Glide.with(context).load(mAvatar).error(R.mipmap.ic_person_no_image_blue).placeholder(R.mipmap.ic_person_no_image_blue).into(ivPersonInfo);

    }

    /**
     * Checks run in order and stop at the first failure with its own toast. An empty user name
     * gives the user name hint even if the email is also invalid.
     */
    private boolean checkParams() {
        if (EmptyUtil.isNullOrEmpty(etUserName.getText().toString())) {
            ToastUtils.show(R.string.login_hint_username_hint);
            return false;
        }
        if (EmptyUtil.isNullOrEmpty(etMail.getText().toString())) {
            ToastUtils.show(R.string.login_hint_mail_hint);
            return false;
        }
        // The format check is only reached for non-empty text, so an empty email always gets the
        // earlier hint.
        if (!RegexUtils.isEmail(etMail.getText().toString())) {
            ToastUtils.show(R.string.login_hint_mail_hint2);
            return false;
        }
        return true;
    }

    private void editPersonInfo() {
        String url = ApiService.getSSOUrl("/m/sys/user/v1/user_ext");
        KLog.d(url);
        EditParams editParams = new EditParams(); //"avatar": "string","email": "string","id": "string","username": "string"
        editParams.setEmail(etMail.getText().toString());
        editParams.setUsername(etUserName.getText().toString());
        // id and avatar are not edited on this screen. They are sent back exactly as read from the
        // preferences.
        editParams.setId(mId);
        editParams.setAvatar(mAvatar);
        String content = GsonUtils.toJson(editParams);
        KLog.json(content);
        // The dialog is closed in both onError and onResponse, so it does not outlive the request.
        ToolUtils.showProgressDialog(context, "修改中...");
        OkHttpUtils.postString()
                .url(url)
                .content(content)
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .addHeader("satoken", _token)
                .addHeader("X-Request-Id", ToolUtils.getRandomHeaderValue())
                .addHeader("X-Client-Type", "app")
                .addHeader("X-Mobile-Type", DeviceUtils.getModel())
                .addHeader("X-App-Version", AppUtils.getAppVersionName())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        ToastUtils.show(R.string.base_server);
                        ToolUtils.cancelProgressDialog();
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        try {
                            ToolUtils.cancelProgressDialog();
                            KLog.json(s);
                            BaseResponse<Object> res = GsonUtils.fromJson(s, new TypeToken<BaseResponse<Object>>() {
                            }.getType());
                            ToastUtils.show(res.getMessage());
                            // Only the code "200" counts as success. The message toast above
                            // appears for every parsed reply. On success, writing the values into
                            // "info" lets later reads of those keys see the new values.
                            if (!EmptyUtil.isNullOrEmpty(res.getCode()) && "200".equals(res.getCode())) {
                                context.getSharedPreferences("info", MODE_PRIVATE).edit().putString("email", editParams.getEmail()).putString("username", editParams.getUsername()).putString("headPortrait", editParams.getAvatar()).apply();
                                PersonInfoEditActivity.this.finish();
                            }
                        } catch (Exception jex) {
                            jex.printStackTrace();
                            ToastUtils.show(R.string.base_server);
                        }
                    }
                });
    }

    @Data
    private static class EditParams {
        private String id;
        private String avatar;
        private String email;
        private String username;
    }

    @OnClick({R.id.header_back, R.id.header_right, R.id.login_btn})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.header_back:
                finish();
                break;
            case R.id.header_right:
                ToolUtils.isFastClickAction(view.getId());
                break;
            case R.id.login_btn:
                // editPersonInfo runs only when ToolUtils.isFastClickAction returns true for this
                // id and checkParams passes.
                if (ToolUtils.isFastClickAction(view.getId())) {
                    if (checkParams()) {
                        editPersonInfo();
                    }
                }
                break;
        }
    }

}
