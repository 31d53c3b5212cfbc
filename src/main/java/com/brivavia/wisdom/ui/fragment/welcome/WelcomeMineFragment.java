/*
 * Shows the signed-in user's profile and sends taps on that screen to related screens and actions.
 * onCreateView inflates the layout and binds its views through ButterKnife. onViewCreated then
 * loads the user values from the "info" SharedPreferences and writes them into those views, so
 * that step needs the view to exist. One onClick handler receives every tap: it starts activities,
 * starts a version check, asks for camera permission before scanning, or asks the user to confirm
 * a cache wipe. onDestroyView releases the bindings so the fragment keeps no views after its view
 * is gone.
 */
package com.brivavia.wisdom.ui.fragment.welcome;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.cons.ApiWelcome;
import com.brivavia.wisdom.cons.Const;
import com.brivavia.wisdom.ui.activity.basicFunction.browser.WebActivity;
import com.brivavia.wisdom.ui.activity.setting.AboutActivity;
import com.brivavia.wisdom.ui.activity.setting.SettingActivity;
import com.brivavia.wisdom.ui.activity.welcome.ShowStudentListActivity;
import com.brivavia.wisdom.utils.DataCleanManager;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.utils.ToolUtils;
import com.brivavia.wisdom.utils.Utils;
import com.brivavia.wisdom.utils.UtilsVersionUpdate;

import java.io.File;

/**
 * 我的界面
 */
public class WelcomeMineFragment extends Fragment {

    /**
     * The binding object sets these view fields during onCreateView and clears them in
     * onDestroyView, so they may only be used between those two callbacks.
     */
    @BindView(R.id.head_title_tv)
    TextView mineTitleTv;

    @BindView(R.id.mine_face_iv)
    ImageView mineFaceIv;

    @BindView(R.id.mine_name_tv)
    TextView mineNameTv;

    @BindView(R.id.mine_role_tv)
    TextView mineRoleTv;

    @BindView(R.id.mine_id_tv)
    TextView mineIdTv;

    @BindView(R.id.mine_phone_tv)
    TextView minePhoneTv;

    @BindView(R.id.mine_school_tv)
    TextView mineSchoolTv;

    @BindView(R.id.mine_college_tv)
    TextView mineCollegeTv;

    /**
     * initViews hides this icon for role 3; tapping it asks for camera permission before opening
     * the scanner.
     */
    @BindView(R.id.head_qr_ic)
    ImageView head_qr_ic;

    // 获取到用户身份证信息
    private String idCard;
    // 获取到用户电话信息
    private String mobile;
    // 获取到用户真实姓名信息
    private String realName;
    // 获取到用户学院
    private String depart;
    // 获取到用户角色
    private int role;
    // 获取到用户账号信息
    private String username;
    // 定义用户id
    private String mUid;

    /**
     * Set in initConstants, which runs in onViewCreated; onClick and clearCache use context and
     * depend on that having run first.
     */
    private SharedPreferences preferences;
    private Context context;
    /**
     * Holds the object returned by ButterKnife.bind; onDestroyView calls it once and then sets it
     * to null.
     */
    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_welcome_mine, container, false);
        // Fills the annotated fields and attaches the click listeners; the fields stay null until
        // this call.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initConstants must come first, because initViews writes the values it loads.
        initConstants();
        initViews();
    }

    /**
     * 参数初始化
     */
    private void initConstants() {
        // Each key is read with a default, so a missing entry gives an empty string, or role 1 for
        // the role.
        context = getActivity();
        preferences = context.getSharedPreferences("info", Context.MODE_PRIVATE);
        // 获取到用户真实姓名信息
        realName = preferences.getString("name", "");
        // 获取到用户学院
        depart = preferences.getString("depart_name", "");
        // 获取到用户账号信息
        username = preferences.getString("user", "");
        // 获取到用户身份证信息
        idCard = preferences.getString("cid", "");
        // 获取到用户角色
        role = preferences.getInt("role", 1);
        // 获取到用户电话信息
        mobile = preferences.getString("mobile", "");
        // 获取到用户id
        mUid = preferences.getString("id", "");
    }

    /**
     * 数据初始化
     */
    private void initViews() {
        mineNameTv.setText(realName);
        // Any role except 1 shows the student label; role 3, for example, also shows 学生.
        mineRoleTv.setText(role == 1 ? "老师" : "学生");
        // The ID and phone text is formatted by JUtils before display, not shown as stored.
        mineIdTv.setText(JUtils.settingID(idCard));
        minePhoneTv.setText(JUtils.settingPhone(mobile));
        mineCollegeTv.setText(depart);
        // 角色为3时，将右上角二维码隐藏
        if (3 == role) {
            head_qr_ic.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check makes a repeat call do nothing; calling unbind twice would throw, because
        // the binding object rejects a second call.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    /**
     * Registered in a field initializer so it exists before the fragment is created, as the
     * Activity Result API requires; only the click handler calls launch.
     */
    private final ActivityResultLauncher<String> permissionLauncher = registerForActivityResult(
            new ActivityResultContracts.RequestPermission(),
            new ActivityResultCallback<Boolean>() {
                @Override
                public void onActivityResult(Boolean isGranted) {
                    // Granted opens the scanner; refused shows a dialog with the camera-permission
                    // hint text.
                    if (isGranted) {
                        Utils.showScanActivity(requireActivity());
                    } else {
                        Utils.showDialog(requireActivity(), getString(R.string.set_camera_permissions));
                    }
                }
            }
    );

    @OnClick({R.id.head_qr_ic, R.id.mine_update_rl, R.id.mine_about_rl, R.id.mine_clear_rl,
            R.id.mine_guide_rl, R.id.head_right_ic, R.id.rlSchoolProfile, R.id.rlDormMate,
            R.id.rlClassMate, R.id.rlSameCity})
    public void onClick(View view) {
        // Each case acts only when ToolUtils.isFastClick returns true; view.getId picks the case,
        // and the binding class also routes each tap through a debouncing listener.
        switch (view.getId()) {
            case R.id.head_qr_ic:
                if (ToolUtils.isFastClick()) {
                    permissionLauncher.launch(Manifest.permission.CAMERA);
                }
                break;
            case R.id.mine_update_rl:
                if (ToolUtils.isFastClick()) {
                    // The object is created only for what its constructor does and is not kept;
                    // the true argument is passed straight through.
                    new UtilsVersionUpdate(context, true);
                }
                break;
            case R.id.mine_about_rl:
                if (ToolUtils.isFastClick()) {
                    startActivity(new Intent(context, AboutActivity.class));
                }
                break;
            case R.id.mine_clear_rl:
                if (ToolUtils.isFastClick()) {
                    clearCache();
                }
                break;
            case R.id.mine_guide_rl:
                if (ToolUtils.isFastClick()) {
                    String url;
                    // The guide page depends on JUtils.getIsTeacherRole, not on the role field
                    // loaded in initConstants.
                    if (JUtils.getIsTeacherRole(context)) {
                        // 教师角色，加载使用说明（教师）
                        url = "http://203.0.113.10:9091/preview?appid=YOUR_APP_ID&url=https://cas.campus.example/storage/tea-manual.pdf";
                    } else {
                        // 学生角色，加载使用说明（学生）
                        url = "http://203.0.113.10:9091/preview?appid=YOUR_APP_ID&url=https://cas.campus.example/storage/stu-manual.pdf";
                    }
                    // The title goes into the "tag" extra and the address into "url".
                    context.startActivity(new Intent(context, WebActivity.class).
                            putExtra("tag", getString(R.string.base_usage_guidelines)).
                            putExtra("url", url));
                }
                break;
            case R.id.head_right_ic:
                if (ToolUtils.isFastClick()) {
                    startActivity(new Intent(context, SettingActivity.class));
                }
                break;
            case R.id.rlSchoolProfile:
                if (ToolUtils.isFastClick()) {
                    startActivity(new Intent(requireContext(), WebActivity.class).
                            putExtra("tag", "学校概况").
                            putExtra("url", "https://campus.example/xxgk/xyjj.htm"));
                }
                break;
            case R.id.rlDormMate:
                if (ToolUtils.isFastClick()) {
                    // The roommate, classmate and same-city entries differ only in their title, a
                    // remark code of "1", "2" or "3", and the path from ApiWelcome.getParamUrl.
                    startActivity(new Intent(requireContext(), ShowStudentListActivity.class).
                            putExtra("title", "室友查询").
                            putExtra("remark", "1").
                            putExtra("url_path", ApiWelcome.getParamUrl("welcome", "my_dorm_mate")));
                }
                break;
            case R.id.rlClassMate:
                if (ToolUtils.isFastClick()) {
                    startActivity(new Intent(requireContext(), ShowStudentListActivity.class).
                            putExtra("title", "班级成员").
                            putExtra("remark", "2").
                            putExtra("url_path", ApiWelcome.getParamUrl("welcome", "my_class_mate")));
                }
                break;
            case R.id.rlSameCity:
                if (ToolUtils.isFastClick()) {
                    startActivity(new Intent(requireContext(), ShowStudentListActivity.class).
                            putExtra("title", "同乡同学").
                            putExtra("remark", "3").
                            putExtra("url_path", ApiWelcome.getParamUrl("welcome", "my_same_city")));
                }
                break;
        }
    }

    /**
     * 清理缓存数据
     */
    private void clearCache() {
        try {
            // The folder size is measured before the dialog opens, so the message shows the
            // current total; nothing is deleted unless the user confirms.
            File file = new File(Const.BASE_PATH);
            String msg = "缓存大小（" + DataCleanManager.getFormatSize(DataCleanManager.getFolderSize(file)) + ")";
            // setCancelable(false) stops the back key and outside taps from closing the dialog, so
            // only 确定 or 取消 closes it.
            new AlertDialog.Builder(context).setTitle("您确定要清除缓存吗？").setMessage(msg).setCancelable(false)
                    .setPositiveButton("确定", (dialogInterface, i) -> {
                        // This runs later, when the button is tapped, so the try block around it
                        // does not catch errors thrown here.
                        DataCleanManager.deleteFolderFile(Const.BASE_PATH, true);
                    })
                    .setNegativeButton("取消", null)
                    .create().show();
        } catch (Exception e) {
            // A failure while measuring the folder or building the dialog is only printed, and no
            // dialog appears.
            e.printStackTrace();
        }
    }

    /**
     * Adds nothing beyond the superclass call.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
