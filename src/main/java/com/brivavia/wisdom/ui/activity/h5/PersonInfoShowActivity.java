/*
 * Shows the signed-in user's profile from the "info" shared preferences, with no network call on
 * the display path. initConstants copies the intent extras and stored values into member strings,
 * and initViews then pushes those members into the bound views, so initConstants must run first.
 * Both run in onCreate after ButterKnife binding, and again in every onResume. The stored role
 * chooses between staff rows (department, staff number) and student rows (academic, class, student
 * number). Header taps close the screen, open the avatar file or start the edit screen.
 */
package com.brivavia.wisdom.ui.activity.h5;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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
import com.brivavia.wisdom.bean.kotlin.ServiceSideItem;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.activity.base.BaseActivity;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.JFileUtils;
import com.brivavia.wisdom.utils.ToolUtils;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

public class PersonInfoShowActivity extends BaseActivity implements View.OnClickListener {

    private Context context;

    private String _token; // 登录令牌
    private int mRole = 0; //0 = 学生, 1 = 教职工
    private String mTitle;
    private String mType;

    private String mUserName;
    private String mPhone;
    private String mMail;
    private String mGender;
    private String mDepartment;
    private String mAcademic;
    private String mClass;
    private String mName;
    private String mTeacherNo;
    private String mStudentNo;
    private String mAvatar;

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
    @BindView(R.id.tvAcademic)
    TextView tvAcademic;
    @BindView(R.id.llStudentAcademic)
    LinearLayout llStudentAcademic;
    @BindView(R.id.tvClass)
    TextView tvClass;
    @BindView(R.id.tvUserName)
    TextView tvUserName;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.tvMail)
    TextView tvMail;
    @BindView(R.id.llTeacherNo)
    LinearLayout llTeacherNo;
    @BindView(R.id.tvTeacherNo)
    TextView tvTeacherNo;
    @BindView(R.id.llStudentNo)
    LinearLayout llStudentNo;
    @BindView(R.id.tvStudentNo)
    TextView tvStudentNo;

    private ServiceViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_info_show_white);
        // Binding must follow setContentView so the ids resolve in the inflated layout; initViews
        // uses these bound fields and so must come after this line.
        ButterKnife.bind(this);
        viewModel = new ViewModelProvider(this).get(ServiceViewModel.class);
        initConstants();
        initViews();
    }

    private void initConstants() {
        context = this;
        // Every getString below has a non-null default, and role defaults to 0 (the student rows),
        // so initViews never reads a null member even when a key was never stored.
        SharedPreferences preferences = getSharedPreferences("info", Activity.MODE_PRIVATE);

        // Title and type come from the launching intent and may be null; a null or empty title
        // falls back to the default heading in initViews.
        mTitle = getIntent().getStringExtra("title");
        mType = getIntent().getStringExtra("type");

        _token = preferences.getString("satoken", "");
        mName = preferences.getString("name", "");
        mGender = preferences.getString("gender", "");
        mDepartment = preferences.getString("depart_name", "");
        mUserName = preferences.getString("username", "");
        mPhone = preferences.getString("mobile", "");
        mMail = preferences.getString("email", "");
        // Staff and student numbers are both read from the same "userNo" key; mRole decides which
        // of the two rows is visible.
        mTeacherNo = preferences.getString("userNo", "");
        mAcademic = preferences.getString("academic_name", "");
        mClass = preferences.getString("class_name", "");
        mStudentNo = preferences.getString("userNo", "");
        mAvatar = preferences.getString("headPortrait", "");
        mRole = preferences.getInt("role", 0);

    }

    private void initViews() {
        if (!EmptyUtil.isNullOrEmpty(mTitle)){
            header_title.setText(mTitle);
        }else {
            header_title.setText("个人信息");
        }
        // Role 0 selects the student rows; any other value, not only 1, selects the staff rows.
        if (mRole == 0){
            llDepartment.setVisibility(View.GONE);
            llStudentAcademic.setVisibility(View.VISIBLE);

            llTeacherNo.setVisibility(View.GONE);
            llStudentNo.setVisibility(View.VISIBLE);
        }else {
            llDepartment.setVisibility(View.VISIBLE);
            llStudentAcademic.setVisibility(View.GONE);

            llTeacherNo.setVisibility(View.VISIBLE);
            llStudentNo.setVisibility(View.GONE);
        }
        tvName.setText(ToolUtils.getEmptyCheck(mName));
        // Only the exact string "1" shows the male label; any other stored value, including an
        // empty one, shows the female label.
        tvGender.setText("1".equals(mGender) ? "男" : "女");
        tvDepartment.setText(ToolUtils.getEmptyCheck(mDepartment));
        tvAcademic.setText(ToolUtils.getEmptyCheck(mAcademic));
        tvClass.setText(ToolUtils.getEmptyCheck(mClass));
        tvUserName.setText(ToolUtils.getEmptyCheck(mUserName));
        tvPhone.setText(ToolUtils.getEmptyCheck(mPhone));
        tvMail.setText(ToolUtils.getEmptyCheck(mMail));
        tvTeacherNo.setText(ToolUtils.getEmptyCheck(mTeacherNo));
        tvStudentNo.setText(ToolUtils.getEmptyCheck(mStudentNo));

        // The same placeholder image is shown while the avatar loads and again if the load fails.
        Glide.with(context)
                .load(mAvatar)
                .error(R.mipmap.ic_person_no_image_blue)
                .placeholder(R.mipmap.ic_person_no_image_blue)
                .into(ivPersonInfo);
    }

    /**
     * Requests the service classification list with the session token and the same client headers
     * as the teacher search; a transport error shows the generic server toast and a parse
     * exception is only printed.
     */
    private void getUserInfo() {
        String url = ApiService.getServiceCenterUrl("mobile/fwdt/v1/service-classification");
        KLog.d(url);

        OkHttpUtils.get().url(url)
                .addHeader("satoken", _token)
                .addHeader("X-Request-Id", ToolUtils.getRandomHeaderValue())
                .addHeader("X-Client-Type", "app")
                .addHeader("X-Mobile-Type", DeviceUtils.getModel())
                .addHeader("X-App-Version", AppUtils.getAppVersionName())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.show(R.string.base_server);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            BaseResponse<List<ServiceSideItem>> res = GsonUtils.fromJson(response, new TypeToken<BaseResponse<List<ServiceSideItem>>>() {
                            }.getType());

                            List<ServiceSideItem> ls = res.getData();
                            if (!EmptyUtil.isNullOrEmpty(ls)) {

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads from preferences and redraws each time the screen returns to the foreground, so
        // values changed while another screen, such as the edit screen, was on top appear without
        // a restart. On first launch this repeats the work onCreate just did.
        initConstants();
        initViews();
    }

    @OnClick({R.id.header_back, R.id.header_right, R.id.login_btn, R.id.clHeadPortrait})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.clHeadPortrait: {
                // The avatar opens only when the click guard returns true, a picture address is
                // stored and it matches the URL pattern; any other stored text does nothing.
                if (ToolUtils.isFastClickAction(v.getId())){
                    if (!EmptyUtil.isNullOrEmpty(mAvatar)){
                        if (RegexUtils.isURL(mAvatar)){
                            JFileUtils.showFile(context, mAvatar, "个人信息");
                        }
                    }
                }
                break;
            }
            case R.id.header_back: {
                finish();
                break;
            }
            case R.id.header_right: {
                if (ToolUtils.isFastClickAction(v.getId())) {

                }
                break;
            }
            case R.id.login_btn: {
                if (ToolUtils.isFastClickAction(v.getId())) {
                    // Starts the edit screen with no extras; this screen stays on the back stack
                    // and redraws in onResume when the user comes back.
                    context.startActivity(new Intent(context, PersonInfoEditActivity.class));
                }
                break;
            }
            default: {
                break;
            }
        }
    }
}
