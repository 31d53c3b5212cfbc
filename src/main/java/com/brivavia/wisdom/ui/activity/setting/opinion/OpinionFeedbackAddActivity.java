/*
 * Screen for sending a feedback entry. On creation it loads the feedback categories from the
 * service center. The user picks a category in a single-choice dialog, types a title and
 * description, and attaches up to maxSelect images. Each picked image is uploaded at once, and the
 * server's file info for it is kept in imageFileList, which also feeds the grid adapter.
 * Submitting checks the form, posts the fields and the attachment list as JSON, and closes the
 * screen when the server answers with code 200. Every request sends the satoken that initConstants
 * reads from the "info" preferences, so initConstants must run before getType.
 */
package com.brivavia.wisdom.ui.activity.setting.opinion;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.BaseResponse;
import com.brivavia.wisdom.bean.base.BaseTRes;
import com.brivavia.wisdom.bean.kotlin.SliderFileInfo;
import com.brivavia.wisdom.bean.model.CommonItemModel;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.activity.base.BaseActivity;
import com.brivavia.wisdom.ui.kotlin.ext.MimeTypeUtils;
import com.brivavia.wisdom.utils.DialogPermissionUtil;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.TimeUtils;
import com.brivavia.wisdom.utils.ToolUtils;
import com.brivavia.wisdom.utils.Utils;
import com.brivavia.wisdom.utils.imageConfiguration.Glide4Engine;
import com.brivavia.wisdom.utils.imageConfiguration.OnImageCompressionCompressor;
import com.socks.library.KLog;
import com.priromex.common.entity.LocalMedia;
import com.priromex.common.enums.MimeType;
import com.priromex.multimedia.settings.AlbumSetting;
import com.priromex.multimedia.settings.CameraSetting;
import com.priromex.multimedia.settings.GlobalSetting;
import com.priromex.multimedia.settings.MultiMediaSetting;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

/**
 * 意见反馈
 */
public class OpinionFeedbackAddActivity extends BaseActivity {
    @BindView(R.id.header_back)
    TextView header_back;
    @BindView(R.id.header_title)
    TextView header_title;
    @BindView(R.id.header_right)
    ImageView header_right;
    @BindView(R.id.etTitle)
    EditText etTitle;
    @BindView(R.id.tvType)
    TextView tvType;
    @BindView(R.id.etDesc)
    EditText etDesc;
    @BindView(R.id.tvWordCount)
    TextView tvWordCount;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.etPhone)
    EditText etPhone;

    /**
     * Server file info for each uploaded image, in the order the uploads finished. Its size is
     * compared with maxSelect, and it is handed to the adapter after every change.
     */
    private List<SliderFileInfo> imageFileList = new ArrayList<>();
    /**
     * Category items from getType. mTypeTitleList holds their labels at the same indices, so one
     * dialog index selects from both lists.
     */
    private List<CommonItemModel> mTypeList = new ArrayList<>();
    private List<String> mTypeTitleList = new ArrayList<>();

    private OpinionFeedbackLocalGridAdapter mAdapter;

    private GlobalSetting mGlobalSetting;

    private Context context;
    private SharedPreferences preferences;
    private String mId, mPhone;
    private String _token;

    /**
     * mOpinionType holds the value of the chosen category and is sent as the category field. It
     * stays null until a category is confirmed in selectType.
     */
    private String mDate, mOpinionType;

    /**
     * Index of the last chosen category, passed to the dialog as its preselection. The starting -1
     * preselects nothing.
     */
    private int chooseRes = -1;
    /**
     * Upper bound on attachments. The permission callback subtracts the current count from it to
     * get how many more images the picker may return.
     */
    private int maxSelect = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_opinion_feedback_add);

        ButterKnife.bind(this);

        initConstants();
        initViews();
        // The categories load in the background. Until the response arrives, the type dialog has
        // no items.
        getType();
    }

    private void initConstants() {
        context = this;
        // Every stored value comes from the private "info" preferences. A missing key becomes an
        // empty string, so the phone field and the satoken header get empty text.
        preferences = getSharedPreferences("info", Context.MODE_PRIVATE);
        mDate = TimeUtils.getTimeForLong(System.currentTimeMillis(), "yyyy-MM-dd");
        mId = preferences.getString("id", "");
        mPhone = preferences.getString("mobile", "");
        getIntent().getStringExtra("content");
        _token = preferences.getString("satoken", "");
    }

    private void initViews() {
        header_title.setText("意见反馈");

        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
        // Tapping a grid item only requests permission. The picker opens later, from the
        // permission callback, after the attachment count is checked.
        recyclerView.setAdapter(mAdapter = new OpinionFeedbackLocalGridAdapter(mContext, (v, resource, pos) -> {
            if (ToolUtils.isFastClickAction(123111)) {
                if (getEnsurePrivacyPolicy()) {
                    // The request is launched first and the explanation dialog is shown over it.
                    // readFilePermissionLauncher's callback dismisses that dialog whatever the
                    // result.
                    readFilePermissionLauncher.launch(ToolUtils.getImageTargetPermissions());
                    // 如果没有读取图片权限，弹出权限说明
                    if (!PermissionUtils.isGranted(ToolUtils.getImageTargetPermissions())) {
                        DialogPermissionUtil.showDialog(mContext, getString(R.string.set_photo_camera_read_file_permissions_label), getString(R.string.set_photo_camera_read_file_permissions_description));
                    }
                } else {
                    // Without an accepted privacy policy, no permission is requested and
                    // showPrivacy runs instead.
                    showPrivacy();
                }
            }
        }));
        // The delete callback's position is one higher than the list index, so pos 1 removes
        // imageFileList[0]. An out-of-range index throws; the exception is only logged and the
        // list is left unchanged.
        mAdapter.setItemDeleteClickListener((v, resource, pos) -> {
            try {
                imageFileList.remove(pos - 1);
                mAdapter.setSelectList(imageFileList);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        mAdapter.setFilePrefix("");
        // The contact field starts with the stored mobile number and stays editable. Its text is
        // sent as contactInfo.
        etPhone.setText(mPhone);


        // 照相机选项
        CameraSetting cameraSetting = new CameraSetting();
        cameraSetting.mimeTypeSet(MimeTypeUtils.ofMedia());

        // 媒体选择器的相册选项
        AlbumSetting albumSetting = new AlbumSetting(false)
                // 选择类型
                .mimeTypeSet(MimeTypeUtils.ofMedia())
                // 选择图片的时候显示数量
                .countable(true)
                // 选择原图功能
                .originalEnable(true)
                // 最大选择原图大小
                .maxOriginalSize(20);


        // The media settings are built once here and reused by selectPicture. Each launch adds
        // only the image engine and the remaining limit.
        mGlobalSetting = MultiMediaSetting.from(this)
                // 选择类型
                .choose(MimeType.ofImage());
        mGlobalSetting
                /* 相册设置 */
                .albumSetting(albumSetting);
        mGlobalSetting
                /* 相机设置 */
                .cameraSetting(cameraSetting);

        mGlobalSetting
                // 图片压缩
                .setOnImageCompressionListener(new OnImageCompressionCompressor());

        // 文本输入框输入内容监听
        etDesc.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // The counter shows length over 500; for example, 37 characters read "37/500".
                // This listener only updates the label.
                int textSize = s.length();
                tvWordCount.setText(textSize + "/500");
            }

            @Override
            public void afterTextChanged(Editable s) {

                // The label is set again after the edit, so it reflects the final text.
                int textSize = s.length();
                tvWordCount.setText(textSize + "/500");
            }
        });
    }

    /**
     * maxSelectNum is the remaining room. For example, with 3 images uploaded the picker gets 10 -
     * 3 = 7. The result is delivered through requestLauncherACR.
     */
    private void selectPicture(int maxSelectNum) {
        mGlobalSetting
                // 图片加载引擎
                .imageEngine(new Glide4Engine())
                // 最大可选择数量
                .maxSelectablePerMediaType(maxSelectNum, null, null, null, 0, 0, 0)
                .forResult(requestLauncherACR);
    }

    @Override
    protected void selectImageBack(List<LocalMedia> list) {
        super.selectImageBack(list);
        if (!EmptyUtil.isNullOrEmpty(list)) {
            for (LocalMedia resultBean : list) {
                String uri = ToolUtils.getFileRealPath(context, resultBean);
                uploadImageFile(uri);
            }
        }
    }

    /**
     * 附件上传
     */
    public void uploadImageFile(String signFilePath) {
        String url = "https://cas.campus.example/file/upload/v1/single";
        KLog.d(url);

        // Both the fileName parameter and the multipart part name use the last segment of the
        // path.
        File signFile = new File(signFilePath);

        // Multipart upload carrying the same identifying headers as the other requests. The 100000
        // ms timeouts allow 100 seconds each for connecting, writing and reading.
        OkHttpUtils.post()
                .url(url)
                .addParams("basePath", "service-center")
                .addParams("applicationName", "service-center")
                .addParams("fileName", signFile.getName())
                .addFile("file", signFile.getName(), signFile)
                .addHeader("satoken", _token)
                .addHeader("X-Request-Id", ToolUtils.getRandomHeaderValue())
                .addHeader("X-Client-Type", "app")
                .addHeader("X-Mobile-Type", DeviceUtils.getModel())
                .addHeader("X-App-Version", AppUtils.getAppVersionName())
                .build()
                .writeTimeOut(100000)
                .readTimeOut(100000)
                .connTimeOut(100000)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.show(R.string.base_server);
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            KLog.json("-------->", response);
                            // A body that fails to parse throws into the catch block, which shows
                            // the server-error toast and leaves the list unchanged.
                            BaseTRes res = GsonUtils.fromJson(response, new TypeToken<BaseTRes<SliderFileInfo>>() {
                            }.getType());

                            // An empty data payload adds nothing and shows the server error;
                            // the adapter is still refreshed. setUri stores the local path next to
                            // the server's file info.
                            SliderFileInfo sliderInfo = (SliderFileInfo) res.getData();
                            if (!EmptyUtil.isNullOrEmpty(sliderInfo)) {
                                sliderInfo.setUri(signFilePath);

                                imageFileList.add(sliderInfo);
                            } else {
                                ToastUtils.show(R.string.base_server);
                            }

                            mAdapter.setSelectList(imageFileList);
                        } catch (Exception e) {
                            ToastUtils.show(R.string.base_server);
                            e.printStackTrace();
                        }
                    }
                });
    }

    // 获取反馈类型
    private void getType() {
        // Reads the feedback_type dictionary. Each item has a label for display and a value that
        // is sent as the category.
        String url = ApiService.getServiceCenterUrl("sys/dict-items/v1/feedback_type");
        KLog.d(url);

        OkHttpUtils.get()
                .addHeader("satoken", _token)
                .addHeader("X-Request-Id", ToolUtils.getRandomHeaderValue())
                .addHeader("X-Client-Type", "app")
                .addHeader("X-Mobile-Type", DeviceUtils.getModel())
                .addHeader("X-App-Version", AppUtils.getAppVersionName())
                .url(url)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.show(R.string.base_server);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            KLog.json("-------->", response);
                            BaseResponse res = GsonUtils.fromJson(response, new TypeToken<BaseResponse<List<CommonItemModel>>>() {
                            }.getType());

                            // Both lists are cleared before they are filled, so a repeated call
                            // replaces the items instead of appending. A null data field makes
                            // addAll throw after mTypeList is already cleared, and the catch block
                            // shows the error toast.
                            mTypeList.clear();
                            mTypeList.addAll((List<CommonItemModel>) res.getData());

                            mTypeTitleList.clear();
                            for (CommonItemModel objBean : (List<CommonItemModel>) res.getData()) {
                                mTypeTitleList.add(objBean.getLabel());
                            }
                        } catch (Exception e) {
                            ToastUtils.show(R.string.base_server);
                            e.printStackTrace();
                        }
                    }
                });
    }

    // 选择反馈类型
    private void selectType() {
        // Lists mTypeTitleList with chooseRes preselected. With cancelable(false), back or an
        // outside tap cannot close the dialog.
        new MaterialDialog.Builder(mContext)
                .title(R.string.mental_health_help_issue_type_hint)
                .positiveText("确认")
                .negativeText(R.string.cancel)
                .items(mTypeTitleList)
                .cancelable(false)
                .itemsCallbackSingleChoice(chooseRes, (dialog, view, which, text) -> {
                    // which is negative when no item is selected. Nothing is stored and the
                    // callback returns false.
                    if (which >= 0) {
                        chooseRes = which;

                        // The same index is valid in mTypeList because getType filled both lists
                        // in one pass. The value is sent and the label is shown.
                        mOpinionType = mTypeList.get(which).getValue();
                        tvType.setText(mTypeList.get(which).getLabel());
                    } else {
                        return false;
                    }

                    return true;
                })
                .show();
    }

    // 检查参数
    private boolean checkParams() {
        // 反馈类型
        if (EmptyUtil.isNullOrEmpty(tvType.getText().toString())) {
            ToastUtils.show(R.string.mental_health_help_issue_type_hint);
            return false;
        }

        // 标题
        if (EmptyUtil.isNullOrEmpty(etTitle.getText().toString())) {
            ToastUtils.show(R.string.opinion_title_hint);
            return false;
        }

        // 反馈内容
        if (EmptyUtil.isNullOrEmpty(etDesc.getText().toString())) {
            ToastUtils.show(R.string.opinion_desc_hint);
            return false;
        }

        // Contact info is not checked; an empty field is sent as it is.
        return true;
    }

    // 提交意见反馈
    private void submitSchedule() {
        String url = ApiService.getServiceCenterUrl("bsfwdt/feedback/v1");
        KLog.d(url);

        OpinionFeedbackAddParams params = new OpinionFeedbackAddParams();
        params.setTitle(etTitle.getText().toString());
        params.setCategory(mOpinionType);
        params.setContent(etDesc.getText().toString());
        params.setContactInfo(etPhone.getText().toString());
        // Attachments go as one JSON string built from the adapter's selection. With no uploads,
        // feedbackFile stays null and Gson leaves it out of the body.
        if (!EmptyUtil.isNullOrEmpty(imageFileList)) {
            // 附件列表
            params.setFeedbackFile(GsonUtils.toJson(mAdapter.getSelectImage()));
        }

        String content = GsonUtils.toJson(params);
        KLog.json(content);
        // Both callbacks close this progress dialog. onResponse closes it first, so it is hidden
        // even when the body fails to parse.
        ToolUtils.showProgressDialog(context, "添加中...");

        OkHttpUtils.postString()
                .content(content)
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .addHeader("satoken", _token)
                .addHeader("X-Request-Id", ToolUtils.getRandomHeaderValue())
                .addHeader("X-Client-Type", "app")
                .addHeader("X-Mobile-Type", DeviceUtils.getModel())
                .addHeader("X-App-Version", AppUtils.getAppVersionName())
                .url(url)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.show(R.string.base_server);
                        ToolUtils.cancelProgressDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            ToolUtils.cancelProgressDialog();
                            KLog.json("-------->", response);

                            BaseResponse res = GsonUtils.fromJson(response, new TypeToken<BaseResponse<Object>>() {
                            }.getType());
                            ToastUtils.show(res.getMessage());
                            // Success is the string code "200", which closes the screen. Any other
                            // code shows the server's message and keeps the form filled for
                            // another try.
                            if ("200".equals(res.getCode())) {
                                finish();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @OnClick({R.id.header_back, R.id.rlType, R.id.tvSubmit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.header_back:
                finish();
                break;
            case R.id.rlType:
                // Each action passes a different key to isFastClickAction and runs only when that
                // call returns true.
                if (ToolUtils.isFastClickAction(1121)) {
                    selectType();
                }
                break;
            case R.id.tvSubmit:
                if (ToolUtils.isFastClickAction(31121)) {
                    // The request is sent only when the category, title and description are all
                    // filled.
                    if (checkParams()) {
                        submitSchedule();
                    }
                }
                break;
        }
    }

    /**
     * Registered in a field initializer so the launcher exists before the activity starts, as
     * registerForActivityResult requires.
     */
    private final ActivityResultLauncher<String[]> readFilePermissionLauncher = registerForActivityResult(
            new ActivityResultContracts.RequestMultiplePermissions(),
            new ActivityResultCallback<Map<String, Boolean>>() {
                @Override
                public void onActivityResult(Map<String, Boolean> result) {
                    // 是否获取读取权限
                    if (ToolUtils.checkPermissionResult(result)) {
                        // For example, with 3 uploaded countNum is 7 and the picker opens with a
                        // limit of 7. At 10 or more, only the limit toast appears.
                        int countNum = maxSelect - imageFileList.size();

                        if (maxSelect <= imageFileList.size()) {
                            ToastUtils.show("已达附件上传上限 " + maxSelect + " 件");
                        } else {
                            // 调起相册
                            selectPicture(countNum);
                        }
                    } else {
                        // If permission is denied, the set_read_permissions message is shown
                        // instead of the picker.
                        Utils.showDialog(OpinionFeedbackAddActivity.this, getString(R.string.set_read_permissions));
                    }
                    // Runs for every outcome, closing the explanation dialog shown when the
                    // request was launched.
                    DialogPermissionUtil.dismissDialog(mContext);
                }
            });

}
