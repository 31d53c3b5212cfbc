/*
 * Shows the signed-in user's profile page and serves as its menu of settings and tools. When the
 * view is created, it reads cached profile values from the "info" preferences, fills the labels
 * and requests the face photo, which Glide loads if the reply carries an address. One annotated
 * click handler routes each row or icon, with fast-click throttling, to an activity, a
 * cache-clearing dialog or a camera-permission request that opens the scanner when granted.
 * onDestroyView releases the view bindings.
 */
package com.brivavia.wisdom.ui.fragment.home;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.hjq.toast.ToastUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.cons.Const;
import com.brivavia.wisdom.oneCard.CardActivity;
import com.brivavia.wisdom.ui.activity.setting.AboutActivity;
import com.brivavia.wisdom.ui.activity.setting.ChangePasswordActivity;
import com.brivavia.wisdom.ui.activity.setting.YjActivity;
import com.brivavia.wisdom.ui.activity.student.info.newInfo.ShowStudentPortraitActivity;
import com.brivavia.wisdom.utils.DataCleanManager;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.utils.RegexUtils;
import com.brivavia.wisdom.utils.ToolUtils;
import com.brivavia.wisdom.utils.Utils;
import com.brivavia.wisdom.utils.UtilsVersionUpdate;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;

import okhttp3.Call;

import org.json.JSONObject;

public class MineFragment extends Fragment {

    @BindView(R.id.head_title_tv)
    TextView mineTitleTv;
    @BindView(R.id.head_qr_ic)
    ImageView head_qr_ic;
    @BindView(R.id.mine_face_iv)
    ImageView mineFaceIv;
    @BindView(R.id.tvStudentPortrait)
    TextView tvStudentPortrait;
    @BindView(R.id.mine_name_tv)
    TextView mineNameTv;
    @BindView(R.id.mine_school_tv)
    TextView mineSchoolTv;
    @BindView(R.id.mine_college_tv)
    TextView mineCollegeTv;
    @BindView(R.id.mine_role_tv)
    TextView mineRoleTv;
    @BindView(R.id.mine_id_tv)
    TextView mineIdTv;
    @BindView(R.id.mine_phone_tv)
    TextView minePhoneTv;
    @BindView(R.id.llMainAction)
    LinearLayout llMainAction;

    /**
     * Profile values copied from preferences in initConstants; each is an empty string when its
     * key is absent.
     */
    private String realName;
    private String depart;
    private String username;
    private String idCard;
    private String mobile;
    private String mUid;
    private String cardNum;

    private Unbinder unbinder;
    private Context context;
    private SharedPreferences preferences;
    /**
     * Role code from preferences, defaulting to 1. Role 1 gets the teacher label and any other
     * value the student label; role 3 also hides the action block and the QR icon.
     */
    private int role;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mine, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: initViews reads the fields that initConstants fills, and the face request
        // needs context, which is set there too.
        initConstants();
        initViews();
        requestFaceData();
    }

    private void initConstants() {
        context = getActivity();
        preferences = context.getSharedPreferences("info", Context.MODE_PRIVATE);
        // Read once per view creation, so values changed elsewhere show only after the view is
        // rebuilt.
        realName = preferences.getString("name", "");
        depart = preferences.getString("depart_name", "");
        username = preferences.getString("user", "");
        idCard = preferences.getString("cid", "");
        role = preferences.getInt("role", 1);
        mobile = preferences.getString("mobile", "");
        mUid = preferences.getString("id", "");
        cardNum = preferences.getString("ipass_num", "");
    }

    private void initViews() {
        mineNameTv.setText(realName);
        JUtils.getDepartRoleType(context);
        tvStudentPortrait.setVisibility(View.GONE);
        mineRoleTv.setText(role == 1 ? "老师" : "学生");
        mineIdTv.setText(JUtils.settingID(idCard));
        minePhoneTv.setText(JUtils.settingPhone(mobile));
        mineCollegeTv.setText(depart);
        // Role 3 has already been labelled student above; here it also loses the action row and
        // the QR icon.
        if (3 == role) {
            llMainAction.setVisibility(View.GONE);
            head_qr_ic.setVisibility(View.GONE);
        }
    }

    private void requestFaceData() {
        // The request URL is built from the get_face key and the stored token; the call runs
        // asynchronously, and the reply arrives in the callback below.
        String token = JUtils.getToken(context);
        OkHttpUtils
                .post()
                .url(ApiService.getParamUrl("get_face", token))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject obj = new JSONObject(response);
                            // Only error == 0 counts as success. Any other code, a missing field
                            // or malformed JSON (caught below) leaves the image view as it was.
                            if (obj.getInt("error") == 0) {
                                String path = obj.getJSONObject("data").getString("addr");
                                // A null or empty address skips the load. Otherwise the launcher
                                // icon shows while the image loads and again if loading fails.
                                if (!EmptyUtil.isNullOrEmpty(path)) {
                                    Glide.with(context).load(path)
                                            .error(R.mipmap.ic_launcher).placeholder(R.mipmap.ic_launcher)
                                            .into(mineFaceIv);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Same release pattern as the other fragments; the null check makes a repeated destroy
        // harmless.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    /**
     * One handler for every listed ID. Each branch acts only when ToolUtils.isFastClick() returns
     * true, which filters rapid repeat taps.
     */
    @OnClick({R.id.mine_info_rl, R.id.mine_timetable_rl, R.id.mine_student_rl, R.id.mine_leave_rl, R.id.mine_salary_rl,
            R.id.mine_modify_pwd_rl, R.id.mine_feedback_rl, R.id.mine_update_rl, R.id.mine_about_rl, R.id.mine_clear_rl,
            R.id.mine_guide_rl, R.id.head_right_ic, R.id.head_qr_ic, R.id.rlFacePicture, R.id.mine_card_rl,
            R.id.mine_face_iv, R.id.tvStudentPortrait})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mine_update_rl://版本更新
                if (ToolUtils.isFastClick()) {
                    // Constructed for its side effects only; the instance is not kept.
                    new UtilsVersionUpdate(context, true);
                }
                break;
            case R.id.mine_guide_rl://操作指导
                if (ToolUtils.isFastClick()) {

                }
                break;
            case R.id.mine_modify_pwd_rl://修改密码
                if (ToolUtils.isFastClick()) {
                    startActivity(new Intent(context, ChangePasswordActivity.class));
                }
                break;
            case R.id.mine_clear_rl://清除缓存
                if (ToolUtils.isFastClick()) {
                    clearCache();
                }
                break;
            case R.id.mine_about_rl://关于我们
                if (ToolUtils.isFastClick()) {
                    startActivity(new Intent(context, AboutActivity.class));
                }
                break;
            case R.id.head_right_ic:
                if (ToolUtils.isFastClick()) {

                }
                break;
            case R.id.mine_feedback_rl:
                if (ToolUtils.isFastClick()) {
                    startActivity(new Intent(context, YjActivity.class));
                }
                break;
            case R.id.head_qr_ic:
                if (ToolUtils.isFastClick()) {
                    // Requests CAMERA; the outcome arrives in permissionLauncher's callback, not
                    // here.
                    permissionLauncher.launch(Manifest.permission.CAMERA);
                }
                break;
            case R.id.rlFacePicture:
                if (ToolUtils.isFastClick()) {

                }
                break;
            case R.id.mine_face_iv:
                if (ToolUtils.isFastClick()) {

                }
                break;
            case R.id.mine_card_rl:
                if (ToolUtils.isFastClick()) {
                    // With no stored card number (the "ipass_num" preference), the card screen
                    // stays closed and a toast asks the user to bind a campus card first; the
                    // early return skips the break.
                    if (TextUtils.isEmpty(cardNum)) {
                        ToastUtils.show("请先去个人信息中心绑定校园卡！");
                        return;
                    }
                    context.startActivity(new Intent(context, CardActivity.class));
                }
                break;
            case R.id.tvStudentPortrait:
                if (ToolUtils.isFastClick()) {
                    // Only an ID number that passes the 18-digit ID check is sent to the portrait
                    // screen, as extra "sfz"; any other value shows a toast saying the ID is
                    // wrong.
                    if (RegexUtils.isIDCard18(idCard)) {
                        context.startActivity(new Intent(context, ShowStudentPortraitActivity.class).putExtra("sfz", idCard));
                    } else {
                        ToastUtils.show("身份证号码错误，请联系管理员维护");
                    }
                }
                break;
        }
    }

    /**
     * 清除缓存
     */
    private void clearCache() {
        try {
            // Measures and formats the size of everything under Const.BASE_PATH before the user
            // confirms, so the dialog can show how much will be removed.
            String cacheSizeText = "缓存大小（" + DataCleanManager.getFormatSize(DataCleanManager.getFolderSize(new File(Const.BASE_PATH)))
                    + ")";
            // setCancelable(false) means the dialog closes only through one of its two buttons.
            new AlertDialog.Builder(context).setTitle("您确定要清除缓存吗？").setMessage(cacheSizeText).setCancelable(false)
                    .setPositiveButton("确定", (dialog, which) -> {
                        // Files are deleted only when the positive button is pressed; the negative
                        // button has no listener and only dismisses the dialog.
                        DataCleanManager.deleteFolderFile(Const.BASE_PATH, true);
                    })
                    .setNegativeButton("取消", null).create().show();
        } catch (Exception e) {
            // Any failure while sizing the folder or building the dialog is only logged, and then
            // no dialog appears.
            e.printStackTrace();
        }
    }

    /**
     * 请求权限后回调
     */
    private final ActivityResultLauncher<String> permissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), granted -> {
        // Registered as a field initializer, so registration happens while the fragment is still
        // being constructed, before it starts. If access is granted, the scan screen opens; if
        // denied, a dialog shows the camera-permission text.
        if (granted) {
            Utils.showScanActivity(requireActivity());
        } else {
            Utils.showDialog(requireActivity(), getString(R.string.set_camera_permissions));
        }
    });

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
