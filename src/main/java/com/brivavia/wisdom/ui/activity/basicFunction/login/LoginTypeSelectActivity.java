/*
 * Lets the user pick one of three login modes and keeps the choice as two string flags in the
 * private "info" preferences file: a non-empty "zhiwen" marks row 2, a non-empty "shoushi" marks
 * row 3, and both empty mean row 1. onCreate binds the views, loads the preferences and then works
 * out from those flags which of the three check boxes to tick. Tapping a row calls the matching
 * setter, which rewrites both flags together and re-ticks the boxes, so at most one flag is set
 * after any setter succeeds. Row 2 needs a usable strong biometric and row 3 needs a stored
 * "gesturePw" value; without them the flags stay unchanged.
 */
package com.brivavia.wisdom.ui.activity.basicFunction.login;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.biometric.BiometricManager;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hjq.toast.ToastUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.model.DialogBuilderParams;
import com.brivavia.wisdom.ui.activity.base.BaseActivity;
import com.brivavia.wisdom.ui.dialog.ShowNoticeActionButtonDialog;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.ToolUtils;
import com.brivavia.wisdom.view.lock.LockActivity;
import com.brivavia.wisdom.view.lock.SPUtils;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

/**
 * <p> 登录方式选择页面 </p>
 * <p> 包含密码登录，指纹登录，手势密码登录 </p>
 */
public class LoginTypeSelectActivity extends BaseActivity {


    @BindView(R.id.header_back)
    TextView headerBack;
    @BindView(R.id.header_title)
    TextView headerTitle;
    @BindView(R.id.header_right)
    TextView headerRight;
    @BindView(R.id.clLogin1)
    ConstraintLayout clLogin1;
    @BindView(R.id.ivImage1)
    ImageView ivImage1;
    @BindView(R.id.tvLogin1)
    TextView tvLogin1;
    @BindView(R.id.cbLogin1)
    CheckBox cbLogin1;
    @BindView(R.id.clLogin2)
    ConstraintLayout clLogin2;
    @BindView(R.id.ivImage2)
    ImageView ivImage2;
    @BindView(R.id.tvLogin2)
    TextView tvLogin2;
    @BindView(R.id.cbLogin2)
    CheckBox cbLogin2;
    @BindView(R.id.clLogin3)
    ConstraintLayout clLogin3;
    @BindView(R.id.ivImage3)
    ImageView ivImage3;
    @BindView(R.id.tvLogin3)
    TextView tvLogin3;
    @BindView(R.id.cbLogin3)
    CheckBox cbLogin3;

    /**
     * Handle to the "info" preferences file. It is assigned in initConstants, so it is null until
     * onCreate has run.
     */
    private SharedPreferences sharedPreferences;
    /**
     * Same object as this; it is used where a Context is needed, including inside the anonymous
     * dialog listener.
     */
    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_type_select);
        ButterKnife.bind(this);

        // initConstants must run before initViews, because initViews reads sharedPreferences.
        initConstants();
        initViews();
    }

    /**
     * 初始化常量
     */
    private void initConstants() {
        context = this;
        sharedPreferences = getSharedPreferences("info", Context.MODE_PRIVATE);
    }

    /**
     * 页面初始化
     */
    private void initViews() {
        headerTitle.setText("登录方式");
        headerRight.setText(R.string.save);
        headerRight.setVisibility(View.INVISIBLE);

        // 判断选中状态
        String  fingerprintPassword = sharedPreferences.getString("zhiwen", "");
        if (!EmptyUtil.isNullOrEmpty(fingerprintPassword)) { // 指纹登录
            cbLogin1.setChecked(false);
            cbLogin2.setChecked(true);
            cbLogin3.setChecked(false);
        } else {
            String gesturePassword = sharedPreferences.getString("shoushi", "");
            if (!EmptyUtil.isNullOrEmpty(gesturePassword)) { // 手势密码登录
                cbLogin1.setChecked(false);
                cbLogin2.setChecked(false);
                cbLogin3.setChecked(true);
            } else { // 密码登录
                cbLogin1.setChecked(true);
                cbLogin2.setChecked(false);
                cbLogin3.setChecked(false);
            }
        }
    }

    /* ------------------------- 设置登录方式 ------------------------- */

    /**
     * 设置密码登录方式
     */
    private void setPasswordLogin() {
        // Clearing both flags is what selects password login, since initViews treats two empty
        // flags as that mode.
        sharedPreferences
                .edit()
                .putString("zhiwen", "")
                .putString("shoushi", "")
                .apply();
        cbLogin1.setChecked(true);
        cbLogin2.setChecked(false);
        cbLogin3.setChecked(false);
        ToastUtils.show("已开启密码登录");
    }

    /**
     * 设置指纹登录方式
     */
    private void setFingerprintLogin() {
        try {
            //生物识别类
            BiometricManager biometricManager = BiometricManager.from(context);
            //启动生物识别前，检查设备是否支持指纹识别.
            int isOpen = biometricManager.canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG);
            switch (isOpen) {
                case BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED:
                    ToastUtils.show("未识别到指纹/人脸");
                    break;
                case BiometricManager.BIOMETRIC_SUCCESS:
                    // 符合条件的话，这种生物特征凭证就可以用了
                    sharedPreferences
                            .edit()
                            .putString("zhiwen", "1")
                            .putString("shoushi", "")
                            .apply();
                    cbLogin1.setChecked(false);
                    cbLogin2.setChecked(true);
                    cbLogin3.setChecked(false);
                    return;
                // Every other status, such as no hardware or hardware unavailable, lands here and
                // shows the unsupported message without touching the flags or the boxes.
                default:
                    ToastUtils.show("硬件不支持生物识别");
            }
        } catch (Exception e) {
            // Any exception from the biometric check is only printed; the previous selection and
            // flags stay as they were.
            e.printStackTrace();
        }
    }

    /**
     * 设置手势登录方式
     */
    private void setGestureLogin() {
        // The gesture itself is read through SPUtils under "gesturePw", not from the "info" flags.
        // An empty value means none has been recorded, and the cast expects a String to be stored.
        String gesturePassword = (String) SPUtils.get(context, "gesturePw", ""); //手势密码
        if (gesturePassword.equals("")) {
            // With no recorded gesture the mode is not switched; the dialog only offers a way to
            // record one.
            ShowNoticeActionButtonDialog.getNewIntent(
                    new DialogBuilderParams()
                            .setDialogTitle(getString(R.string.login_no_gesture))
                            .setShowContentDescription(true)
                            .setDialogContentDescription("录入手势，即可开启手势登录模式")
                            .setDialogContentAlign("center")
                            .setFirstActionColor(R.color.dialog_main_color)
                            .setFirstActionTitle(getString(R.string.dialog_negative))
                            .setSecondActionColor(R.color.white)
                            .setSecondActionTitle(getString(R.string.settings))
                    , new RecyclerViewHolder.OnItemClickListener<String>() {
                        @Override
                        public void onItemClick(View itemView, String item, int position) {
                            // Position 1 is the second action, the settings button; any other
                            // position does nothing here. Nothing in this method sets the shoushi
                            // flag after LockActivity closes, so row 3 has to be tapped again.
                            if (position == 1) {
                                startActivity(
                                        new Intent(context, LockActivity.class)
                                                .putExtra("tag", "sz")
                                );
                            }
                        }
                    }
            ).show(getSupportFragmentManager(), "");
            return;
        }
        sharedPreferences
                .edit()
                .putString("zhiwen", "")
                .putString("shoushi", "1")
                .apply();

        ToastUtils.show("已开启手势密码");
        cbLogin1.setChecked(false);
        cbLogin2.setChecked(false);
        cbLogin3.setChecked(true);
    }

    /* ------------------------- 控件绑定 ------------------------- */

    @OnClick({R.id.header_back, R.id.header_right, R.id.clLogin1, R.id.clLogin2, R.id.clLogin3})
    public void onClick(View view) {
        // Rows are matched by view id. header_right is hidden by initViews, and its case only
        // calls ToolUtils.isFastClick() without using the result.
        switch (view.getId()) {
            case R.id.header_back: // 返回
                finish();
                break;
            case R.id.header_right: // 保存
                ToolUtils.isFastClick();
                break;
            case R.id.clLogin1: //密码登录
                setPasswordLogin();
                break;
            case R.id.clLogin2: //指纹登录
                setFingerprintLogin();
                break;
            case R.id.clLogin3: //手势登录
                setGestureLogin();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
