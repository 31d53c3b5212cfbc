/*
 * Drives the form for applying to keep an admission place. It reads the student id from the "info"
 * preferences and fetches an explanation text with a GET request. That text is shown in a dialog
 * that can't be dismissed by touching outside or pressing back. The user enters a reason, a phone
 * number and an address, and picks one image with PictureSelector. checkParams must pass before
 * the first chosen image is sent with the fields as a multipart POST. A response code of 200
 * returns RESULT_OK to the caller and closes the screen.
 */
package com.brivavia.wisdom.ui.activity.welcome;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.BaseApproveModel;
import com.brivavia.wisdom.cons.ApiWelcome;
import com.brivavia.wisdom.ui.activity.base.BaseActivity;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.GlideEngine;
import com.brivavia.wisdom.utils.ToolUtils;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import droidninja.filepicker.utils.ContentUriUtils;

import java.io.File;
import java.lang.reflect.Type;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 保留入学资格申请
 */

public class HoldBackActivity extends BaseActivity {
    /**
     * ButterKnife.bind in onCreate fills these view fields, and the generated binding's unbind
     * sets them back to null, so they must not be read before binding.
     */
    @BindView(R.id.header_back)
    TextView headerBack;
    @BindView(R.id.header_title)
    TextView headerTitle;
    @BindView(R.id.header_right)
    TextView headerRight;
    @BindView(R.id.base_approve_btn)
    Button btnApprove;
    @BindView(R.id.etReason)
    EditText etReason;
    @BindView(R.id.etContact)
    EditText etContact;
    @BindView(R.id.etAddress)
    EditText etAddress;
    @BindView(R.id.tvFormTitle)
    TextView tvFormTitle;

    /**
     * Opened once in initConstants; getInfo also writes "label_register" into the same private
     * "info" file.
     */
    private SharedPreferences preferences;

    /**
     * Defaults to an empty string when no "id" is stored, and is then sent in both requests
     * unchanged.
     */
    private String mStuId;//学生id
    /**
     * Replaced only when a result for request code 234 carries "SELECTED_DOCS"; only its first
     * entry is used, and only to set the form label.
     */
    private ArrayList<Uri> docPaths = new ArrayList<>();
    /**
     * The first element's real path becomes the uploaded file; the list is swapped for a new one
     * on each picker result rather than appended to.
     */
    private List<LocalMedia> mSelectList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, and initConstants must run before
        // getInfo because the request URL and its stu_id parameter need mStuId.
        setContentView(R.layout.activity_hold_back);
        ButterKnife.bind(this);
        initConstants();
        initViews();
        getInfo();
    }

    private void initConstants() {
        preferences = mContext.getSharedPreferences("info", Context.MODE_PRIVATE);
        mStuId = preferences.getString("id", "");
    }

    private void initViews() {
        headerTitle.setText("保留入学资格");
        headerRight.setVisibility(View.GONE);
        // The submit button is shown here whatever the server later reports for label_register.
        btnApprove.setVisibility(View.VISIBLE);
        btnApprove.setText(R.string.base_submit);
    }

    /**
     * 获取用户信息和填写说明
     */
    private void getInfo() {
        // The id goes both into the URL built by ApiWelcome.getParamUrl and into the stu_id query
        // parameter.
        String url = ApiWelcome.getParamUrl("welcome", "getHoldBackInfo", mStuId);
        KLog.d(url);
        OkHttpUtils.get().addParams("stu_id", mStuId)
                .url(url).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // On a network failure only a toast appears, and no explanation dialog is shown.
                ToastUtils.show(R.string.base_server);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    KLog.json("-------->", response);
                    Type type = new TypeToken<BaseApproveModel<String>>() {
                    }.getType();
                    // Parsed into a raw BaseApproveModel, so getData must hold a String for the
                    // CharSequence cast below to work.
                    BaseApproveModel model = GsonUtils.fromJson(response, type);

                    // A label_register of "0" keeps the button visible; any other value, or a
                    // missing one, stores "1" under label_register in preferences.
                    if ("0".equals(model.getMyInfo().get("label_register"))) {
                        btnApprove.setVisibility(View.VISIBLE);
                    } else {
                        preferences.edit().putString("label_register", "1").apply();
                    }

                    // Any exception above, such as malformed JSON or a missing myInfo map, jumps
                    // to the catch, which only logs, so the dialog is then skipped.
                    new MaterialDialog.Builder(mContext)
                            .title("保留入学资格说明")
                            .content((CharSequence) model.getData())
                            .canceledOnTouchOutside(false)
                            .cancelable(false)
                            .negativeText(R.string.dialog_understand)
                            .build().show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 校验参数
     */
    private boolean checkParams() {
        // Checks run in form order, and the first failure shows its toast and stops, so at most
        // one message appears per tap.
        if (EmptyUtil.isNullOrEmpty(etReason.getText().toString())) {
            ToastUtils.show("请输入申请原因");
            return false;
        }
        if (EmptyUtil.isNullOrEmpty(etContact.getText().toString())) {
            ToastUtils.show("请输入联系方式");
            return false;
        }
        // A non-empty contact is still rejected when it fails the library's simple mobile-number
        // pattern.
        if (!RegexUtils.isMobileSimple(etContact.getText().toString())) {
            ToastUtils.show("请11位输入联系方式");
            return false;
        }
        if (EmptyUtil.isNullOrEmpty(etAddress.getText().toString())) {
            ToastUtils.show("请输入通讯地址");
            return false;
        }
        // mSelectList is filled only by the picker result with CHOOSE_REQUEST.
        if (EmptyUtil.isNullOrEmpty(mSelectList)) {
            ToastUtils.show("请选择电子版申请材料");
            return false;
        }
        return true;
    }

    /**
     * 提交表单
     */
    private void submitForm(File file) {
        String url = ApiWelcome.getParamUrl("welcome", "uploadHoldBack", mStuId);
        KLog.d(url);
        // Sent as a multipart POST, with the chosen image attached under the field name
        // "apply_attach" and its own file name.
        OkHttpUtils.post().addParams("stu_id", mStuId)
                .addParams("apply_reason", etReason.getText().toString())
                .addParams("phone", etContact.getText().toString())
                .addParams("address", etAddress.getText().toString())
                .addFile("apply_attach", file.getName(), file)
                .url(url).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.show(R.string.base_server);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    KLog.json(response);
                    Type type = new TypeToken<BaseApproveModel<String>>() {
                    }.getType();
                    BaseApproveModel model = GsonUtils.fromJson(response, type);
                    // The server's message is toasted for every parsed response, whether or not it
                    // succeeded.
                    ToastUtils.show(model.getMsg());

                    // Only code 200 closes the screen; any other code leaves the form filled in so
                    // the user can retry.
                    if (model.getCode() == 200) {
                        setResult(RESULT_OK);
                        finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.show(R.string.base_server);
                }
            }
        });
    }

    /**
     * These ids must match the listeners set up in HoldBackActivity_ViewBinding, which forwards
     * each click here.
     */
    @OnClick({R.id.header_back, R.id.base_approve_btn, R.id.rlForm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.header_back:
                finish();
                break;
            case R.id.base_approve_btn:
                // The tap is dropped whenever ToolUtils.isFastClick() returns false.
                if (!ToolUtils.isFastClick()) {
                    return;
                }
                if (checkParams()) {
                    try {
                        // Relies on checkParams having ensured mSelectList is non-empty; if
                        // building the File or submitting throws, the error is only logged and
                        // nothing is sent.
                        File file = new File(mSelectList.get(0).getRealPath());
                        submitForm(file);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case R.id.rlForm:
                // CHOOSE_REQUEST must match the case in onActivityResult. selectionData
                // pre-checks the current choice when the picker is reopened.
                PictureSelector.create(this)
                        .openGallery(PictureMimeType.ofImage())
                        .maxSelectNum(1)     //最大图片选择数量
                        .minSelectNum(1)     //最小选择数量
                        .selectionMode(1)   //多选 or 单选
                        .imageEngine(GlideEngine.createGlideEngine())     // 载入图片引擎
                        .imageSpanCount(4)         //每行显示个数
                        .isCamera(true)            //显示拍照按钮
                        .isZoomAnim(true)           // 图片列表点击 缩放效果
                        .isEnableCrop(false)       //是否裁剪
                        .isCompress(true)           // 是否压缩
                        .minimumCompressSize(100)  // 小于100kb的图片不压缩
                        .selectionData(mSelectList)
                        .forResult(PictureConfig.CHOOSE_REQUEST);     //结果回调onActivityResult code
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker returns a non-OK code, so the earlier selection and label stay as
        // they were.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST: {
                    List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
                    // Only the first item's name is shown, which matches the single-image limit
                    // set when opening the picker.
                    tvFormTitle.setText(list.get(0).getFileName());
                    mSelectList = list;
                    break;
                }
                // This result only refreshes docPaths and the label; mSelectList, which
                // checkParams and the upload use, is left as it was.
                case 234: {
                    if (data != null) {
                        ArrayList<Uri> dataList = data.getParcelableArrayListExtra("SELECTED_DOCS");
                        if (dataList != null) {
                            docPaths = new ArrayList<>();
                            docPaths.addAll(dataList);
                        }

                        if (!EmptyUtil.isNullOrEmpty(docPaths)) {
                            try {
                                // The first URI is resolved to a file path; if that fails with
                                // URISyntaxException, the label keeps its old text.
                                File file = new File(ContentUriUtils.INSTANCE.getFilePath(mContext, docPaths.get(0)));
                                tvFormTitle.setText(FileUtils.getFileName(file));
                            } catch (URISyntaxException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    break;
                }
            }
        }
    }

}
