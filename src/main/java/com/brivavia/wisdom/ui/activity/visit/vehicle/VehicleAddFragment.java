/*
 * Collects a vehicle registration and posts it as a multipart form. Applicant name, department and
 * mobile come from the "info" preferences; plate number, colour, mobile and the relation tab come
 * from the form. License photos come back from UploadVehicleInfoActivity and the relation proof
 * from UploadPersonInfoActivity, both through activityLauncher, which stores the returned paths in
 * fields. The submit button runs checkInput and then submitData. On a reply with error 0, when the
 * host is VehicleListActivity, the fragment resets the tab and switches that activity to item 1.
 */
package com.brivavia.wisdom.ui.activity.visit.vehicle;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.BaseTRes;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.utils.ToolUtils;
import com.socks.library.KLog;
import com.xuexiang.xui.utils.ResUtils;
import com.xuexiang.xui.widget.tabbar.TabControlView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.lang.reflect.Type;

import okhttp3.Call;

/**
 * 新增车辆
 *
 */
public class VehicleAddFragment extends Fragment {
    @BindView(R.id.base_apply_department_tv)
    TextView baseApplyDepartmentTv;
    @BindView(R.id.base_proposer_tv)
    TextView baseProposerTv;
    @BindView(R.id.tcvRelationSelect)
    TabControlView tcvRelationSelect;
    @BindView(R.id.etCardNo)
    EditText etCardNo;
    @BindView(R.id.etPlateColor)
    EditText etPlateColor;
    @BindView(R.id.etMobile)
    EditText etMobile;
    @BindView(R.id.tvUploadDriving)
    TextView tvUploadDriving;
    @BindView(R.id.tvUploadRelation)
    TextView tvUploadRelation;
    @BindView(R.id.rlRelation)
    RelativeLayout rlRelation;
    @BindView(R.id.base_approve_btn)
    Button baseApplyBtn;
    @BindView(R.id.tvApplyDepartmentTitle)
    TextView tvApplyDepartmentTitle;
    @BindView(R.id.tvProposerTitle)
    TextView tvProposerTitle;

    /**
     * mRelation holds the selected tab value. "1" hides the relation row and drops the relation
     * photo from both validation and upload.
     */
    private String mName, mDepart, mMobile, mRelation;
    /**
     * Both fields are only assigned together in activityLauncher, so once checkInput accepts
     * mDrivePath, mDrivePathSec is non-empty as well.
     */
    private String mDrivePath, mDrivePathSec;
    private String mRelationPath;
    private SharedPreferences preferences;
    private String uid;
    private Context mContext;
    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_vehicle_add, container, false);
        // The Unbinder is kept so onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs only after the view exists, because initViews writes to views bound in
        // onCreateView.
        initConstants();
        initViews();
    }

    //临时存放申请人信息
    private void initConstants() {
        mContext = requireContext();
        preferences = requireActivity().getSharedPreferences("info", Context.MODE_PRIVATE);
        // Missing keys read as empty strings, so the labels and the mobile field start blank
        // rather than null.
        mName = preferences.getString("name", "");
        mDepart = preferences.getString("depart_name", "");
        mMobile = preferences.getString("mobile", "");
    }

    private void initViews() {
        baseApplyBtn.setText(getString(R.string.base_submit));
        baseProposerTv.setText(mName);
        baseApplyDepartmentTv.setText(mDepart);
        tvProposerTitle.setText("登记人");
        tvApplyDepartmentTitle.setText("所属部门(系部)");
        try {
            // Tab titles and values come from two parallel string arrays. A failure anywhere in
            // this block is only logged, and the lines after it in the block are skipped.
            tcvRelationSelect.setItems(ResUtils.getStringArray(R.array.leave_add_person_relation_ary),
                    ResUtils.getStringArray(R.array.leave_add_person_relation_value_ary));
            tcvRelationSelect.setDefaultSelection(0);
            // Set directly so that checkInput and submitData see "1" until the listener reports
            // another tab.
            mRelation = "1";
            tcvRelationSelect.setOnTabSelectionChangedListener((title, value) -> {
                mRelation = value;
                // Only the value "1" hides the relation-proof row; any other value shows it.
                if ("1".equals(value)) {
                    rlRelation.setVisibility(View.GONE);
                } else {
                    rlRelation.setVisibility(View.VISIBLE);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        etMobile.setText(mMobile);
    }

    //清空所有参数
    private void clearAllParams() {
        // Only the relation tab goes back to the value "1"; text fields and stored photo paths
        // keep their contents.
        tcvRelationSelect.setSelection("1");
    }

    //make sure the user didn't miss anything
    private boolean checkInput() {
        // Checks run in order and stop at the first gap, so one hint is shown per tap. The order
        // is plate number, mobile, first license page, then the relation photo when the tab value
        // is not "1".
        if (TextUtils.isEmpty(etCardNo.getText().toString())) {
            ToastUtils.show(R.string.visit_teacher_add_car_number_hint);
            return false;
        }
        if (TextUtils.isEmpty(etMobile.getText().toString())) {
            ToastUtils.show(R.string.space_reservation_contact_hint);
            return false;
        }
        if (EmptyUtil.isNullOrEmpty(mDrivePath)) {
            ToastUtils.show(R.string.vehicle_apply_upload_drive_hint);
            return false;
        }
        if (!"1".equals(mRelation)) {
            if (EmptyUtil.isNullOrEmpty(mRelationPath)) {
                ToastUtils.show(R.string.vehicle_apply_upload_relation_hint);
                return false;
            }
        }
        return true;
    }

    /**
     * 车辆登记数据提交
     */
    private void submitData() {
        ToolUtils.showPostingDialog(mContext);
        // ApiService.getLeaveUrl combines the endpoint path and the action name with the stored
        // token.
        String mUrl = ApiService.getLeaveUrl("dock/vehicle/vehicle.api",
                "vehicle_add", JUtils.getToken(mContext));
        KLog.d(mUrl);
        PostFormBuilder postFormBuilder = OkHttpUtils.post().url(mUrl)
                .addParams("relative", mRelation)
                .addParams("plate_num", etCardNo.getText().toString())
                .addParams("color", etPlateColor.getText().toString())
                .addParams("mobile", etMobile.getText().toString());

        // Each photo is attached only if a file still exists at its stored path. A missing file is
        // skipped without notice, and the form is still sent.
        File driveFile = new File(mDrivePath);
        File drivenFileSec = new File(mDrivePathSec);
        if (driveFile.exists()) {
            postFormBuilder.addFile("register_photo", driveFile.getName(), driveFile);
        }
        if (drivenFileSec.exists()) {
            postFormBuilder.addFile("register_photo_sec", drivenFileSec.getName(), drivenFileSec);
        }
        if (!"1".equals(mRelation)) {//不为自己，则上传关系证明
            File relationFile = new File(mRelationPath);
            if (relationFile.exists()) {
                postFormBuilder.addFile("relative_photo", relationFile.getName(), relationFile);
            }
        }

        // Both callbacks close the posting dialog opened at the start of this method.
        postFormBuilder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception exception, int id) {
                ToolUtils.dismissPostingDialog();
                ToastUtils.show(R.string.base_server);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    ToolUtils.dismissPostingDialog();
                    KLog.json(response);
                    Type type = new TypeToken<BaseTRes<String>>() {
                    }.getType();
                    BaseTRes<String> baseTRes = GsonUtils.fromJson(response, type);
                    // The server message is shown whatever the error code; only error 0 counts as
                    // success.
                    ToastUtils.show(baseTRes.getMessage());
                    if (baseTRes.getError() == 0) {
                        // requireActivity throws if the fragment has been detached by the time the
                        // reply arrives. The catch below logs that and skips the reset.
                        if (requireActivity() instanceof VehicleListActivity) {
                            clearAllParams();
                            ((VehicleListActivity) requireActivity()).setCurrentFragmentItem(1);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 接收上传页面返回的文件路径
     */
    private final ActivityResultLauncher<Intent> activityLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> {
                // Registered in a field initializer because registerForActivityResult must run
                // before the fragment is created. A result other than RESULT_OK leaves all stored
                // paths untouched.
                if (result.getResultCode() != Activity.RESULT_OK) {
                    return;//ignore the request
                }
                if (!EmptyUtil.isNullOrEmpty(result.getData())) {
                    String drive = result.getData().getStringExtra("drive");
                    String driveSec = result.getData().getStringExtra("drive1");
                    String relation = result.getData().getStringExtra("relation");
                    // The license paths are replaced only when both pages came back.
                    // UploadVehicleInfoActivity, opened with type "drive" and step 2, returns them
                    // as "drive" and "drive1".
                    if (!EmptyUtil.isNullOrEmpty(drive) && !EmptyUtil.isNullOrEmpty(driveSec)) {
                        KLog.d(drive);
                        mDrivePath = drive;
                        mDrivePathSec = driveSec;
                        tvUploadDriving.setText("点击查看");
                    }
                    // The relation path is handled on its own, so a result holding only "relation"
                    // leaves the license paths as they were.
                    if (!EmptyUtil.isNullOrEmpty(relation)) {
                        KLog.d(relation);
                        mRelationPath = relation;
                        tvUploadRelation.setText("点击查看");
                    }
                }
            });

    @OnClick({R.id.base_approve_btn, R.id.rlDrivingLicense, R.id.rlRelation})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.base_approve_btn: {
                // submitData runs only when ToolUtils.isFastClick returns true and checkInput
                // passes.
                if (ToolUtils.isFastClick() && checkInput()) {
                    submitData();
                }
                break;
            }
            case R.id.rlDrivingLicense: {//行驶证上传相关
                if (ToolUtils.isFastClick()) {
                    // Passes the current paths so the upload screen shows pages already chosen;
                    // step 2 gives it two rows.
                    activityLauncher.launch(new Intent(mContext, UploadVehicleInfoActivity.class)
                            .putExtra("step", 2)
                            .putExtra("type", "drive")
                            .putExtra("FILE_PATH", mDrivePath)//第一页的文件路径
                            .putExtra("file_id", mDrivePathSec));//第二页的文件路径
                }
                break;
            }
            case R.id.rlRelation: {
                if (ToolUtils.isFastClick()) {
                    // Opens the single-page upload screen for the relation proof, prefilled with
                    // the current relation path.
                    activityLauncher.launch(new Intent(mContext, UploadPersonInfoActivity.class)
                            .putExtra("step", 1)
                            .putExtra("type", "relation")
                            .putExtra("FILE_PATH", mRelationPath));
                }
                break;
            }
            default:
                break;
        }
    }

    //image picker
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are dropped before the request code is examined.
        if (resultCode != Activity.RESULT_OK) {
            return;//ignore the request
        }
        switch (requestCode) {
            case PictureConfig.CHOOSE_REQUEST:// 图片选择结果回调
                PictureSelector.obtainMultipleResult(data);
                break;
            case 234:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    data.getParcelableArrayListExtra("SELECTED_DOCS");
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the ButterKnife bindings; the fields bound in onCreateView are null afterwards.
        unbinder.unbind();
    }
}
