/*
 * Shows the signed-in person's profile (name, department, ID number, phone) read from the "info"
 * preferences and lets them replace their stored face photo. On start, a stored portrait URL is
 * downloaded on a worker thread, written as a JPEG into the app's pictures folder, and its path
 * kept in fileurl. Picking a new photo runs through a notice sheet, a permission request, the
 * media picker and selectImageBack. That method base64-encodes the file and calls checkFaceImage,
 * which uploads the file and keeps the returned file info in fileInfo. A "200" code then leads to
 * submitData, whose passing check saves the new download URL as the portrait and closes the
 * screen.
 */
package com.brivavia.wisdom.ui.activity.h5.face;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Environment;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.EncodeUtils;
import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.BaseResponse;
import com.brivavia.wisdom.bean.base.BaseResponse3;
import com.brivavia.wisdom.bean.info.UploadFaceDetectInfo;
import com.brivavia.wisdom.bean.kotlin.SliderFileInfo;
import com.brivavia.wisdom.bean.model.DialogBuilderParams;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.activity.base.BaseActivity;
import com.brivavia.wisdom.ui.activity.h5.address.sheet.FaceNoticeBottomSheetFragment;
import com.brivavia.wisdom.ui.dialog.ShowNoticeActionButtonDialog;
import com.brivavia.wisdom.utils.DialogPermissionUtil;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.TextPasswordTransformationMethod;
import com.brivavia.wisdom.utils.ToolUtils;
import com.brivavia.wisdom.utils.Utils;
import com.brivavia.wisdom.utils.imageConfiguration.Glide4Engine;
import com.brivavia.wisdom.utils.imageConfiguration.OnImageCompressionCompressor;
import com.socks.library.KLog;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;
import com.priromex.common.entity.LocalMedia;
import com.priromex.common.enums.MimeType;
import com.priromex.multimedia.settings.AlbumSetting;
import com.priromex.multimedia.settings.CameraSetting;
import com.priromex.multimedia.settings.GlobalSetting;
import com.priromex.multimedia.settings.MultiMediaSetting;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostStringBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.util.List;

import lombok.Data;
import okhttp3.Call;

/**
 * Picker results come back through the inherited selectImageBack hook, and uploadPhotos hands the
 * picker a launcher that this class does not declare, so both depend on BaseActivity.
 */
public class PersonFaceIdentityListActivity extends BaseActivity {

    @BindView(R.id.header_back)
    TextView headerBack;


    @BindView(R.id.header_title)
    TextView headerTitle;

    @BindView(R.id.header_right)
    TextView headerRight;

    @BindView(R.id.ivPerson)
    ImageView ivPerson;

    @BindView(R.id.tvName)
    TextView tvName;

    @BindView(R.id.tvDepart)
    TextView tvDepart;

    @BindView(R.id.tvIdCard)
    TextView tvIdCard;

    @BindView(R.id.tvPhoneNumber)
    TextView tvPhoneNumber;

    @BindView(R.id.ivShowIdCard)
    ImageView ivShowIdCard;

    @BindView(R.id.cvCheck)
    CardView cvCheck;

    @BindView(R.id.tvFaceScore)
    TextView tvFaceScore;

    private Context context;
    private SharedPreferences sp;
    /**
     * Session token sent as the "satoken" header by submitData; it is read once in initConstants
     * and stays empty if the preference is missing.
     */
    private String _token = "";
    private String name = "";
    private String depart = "";
    private String idNumber = "";
    private String mobile = "";
    private String addr = "";


    private String mTitle;
    /**
     * Local path of the current face image: set by saveImage after the stored portrait is written,
     * or by selectImageBack after a pick. Empty means no photo yet, which sends the action button
     * straight to the upload notice. checkFaceImage uploads whatever file this names.
     */
    private String fileurl = "";


    private GlobalSetting mGlobalSetting;
    private int maxSelect = 10;


    /**
     * Filled from each upload response before its code is checked; submitData and its success
     * branch read the file id and path from it, so it must come from the upload that just
     * finished.
     */
    private SliderFileInfo fileInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_face_identity_list);
        ButterKnife.bind(this);
        initConstants();

        initViews();
    }


    private void initConstants() {
        this.context = this;
        sp = getSharedPreferences("info", MODE_PRIVATE);
        _token = sp.getString("satoken", "");
        name = sp.getString("name", "");
        depart = sp.getString("depart_name", "");
        idNumber = sp.getString("cid", "");
        mobile = sp.getString("mobile", "");
        // Stored portrait URL; a passing face check overwrites this same preference key with the
        // new download URL, so the next launch loads the new photo.
        addr = sp.getString("headPortrait", "");

        // The title extra is normalized to empty so the length check in initViews never sees null.
        mTitle = getIntent().getStringExtra("title");
        if (EmptyUtil.isNullOrEmpty(mTitle))
            mTitle = "";

    }

    private void initViews() {


        // A title extra longer than 10 characters limits the header to one line ending in an
        // ellipsis, though the text shown is the fixed string set below.
        if (10 < mTitle.length()) {
            headerTitle.setMaxLines(1);
            headerTitle.setEllipsize(TextUtils.TruncateAt.END);
            headerTitle.setMaxEms(10);
        }

        headerTitle.setText("人脸认证");

        headerRight.setText(R.string.save);
        // INVISIBLE rather than GONE, so the save button keeps its space in the header layout.
        headerRight.setVisibility(View.INVISIBLE);


        tvName.setText(ToolUtils.getEmptyCheck(name));
        tvDepart.setText(ToolUtils.getEmptyCheck(depart));
        tvIdCard.setText(ToolUtils.getEmptyCheck(idNumber));
        tvPhoneNumber.setText(ToolUtils.getEmptyCheck(mobile));
        tvFaceScore.setText(ToolUtils.getEmptyCheck(""));

        // The ID number starts masked with the conceal icon; the llIdCard click toggles between
        // this state and the visible one.
        ivShowIdCard.setImageResource(R.mipmap.ic_conceal);
        tvIdCard.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        tvIdCard.setTransformationMethod(new TextPasswordTransformationMethod(6));
        tvIdCard.setTypeface(Typeface.DEFAULT);

        // 创建照相设置
        CameraSetting cameraSetting = new CameraSetting();
        // The camera captures images only; this setting is attached to mGlobalSetting below.
        cameraSetting.mimeTypeSet(MimeType.ofImage());
        // 设置全局配置
        new AlbumSetting(false).mimeTypeSet(MimeType.ofImage())
                .countable(true)
                .originalEnable(true)
                .maxOriginalSize(20);
        // The global picker setting is built once here and reused by every uploadPhotos call, with
        // the compression listener applied to picked images.
        mGlobalSetting = MultiMediaSetting.from(this).choose(MimeType.ofImage());
        mGlobalSetting.cameraSetting(cameraSetting);
        mGlobalSetting.setOnImageCompressionListener(new OnImageCompressionCompressor());


        // With no stored portrait, the check card is hidden and fileurl stays empty, so the first
        // tap on the action button goes straight to the notice sheet.
        if (EmptyUtil.isNullOrEmpty(addr)) {
            ToastUtils.show(R.string.upload_no_info);
            tvFaceScore.setText(R.string.upload_no_info);
            cvCheck.setVisibility(View.GONE);

        } else {
            cvCheck.setVisibility(View.VISIBLE);
            tvFaceScore.setText("暂无");
            // The download runs asynchronously, so fileurl is still empty until saveImage
            // finishes; a tap before then is treated as having no photo.
            saveImage(addr);
        }

    }


    /**
     * The base64 argument is only passed on to submitData; the multipart upload sends the file at
     * fileurl, so both must describe the same image. Read, write and connect timeouts are each
     * 100000 ms.
     */
    private void checkFaceImage(String base64) {

        ToolUtils.showProgressDialog(context, "校验中...");
        File file = new File(fileurl);
        KLog.d(fileurl);
        KLog.d(file.getName());
        String url = "https://files.example/file/upload/v1/single";
        KLog.d(url);
        OkHttpUtils
                .post()
                .url(url)
                .addParams("basePath", "service-center")
                .addParams("applicationName", "service-center")
                .addParams("fileName", file.getName())
                .addFile("file", file.getName(), file)
                .build()
                .writeTimeOut(100000)
                .readTimeOut(100000)
                .connTimeOut(100000)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.show(R.string.base_server);
                        ToolUtils.cancelProgressDialog();
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The progress dialog is closed before parsing, so a parse failure only
                        // adds the upload_failed toast.
                        ToolUtils.cancelProgressDialog();
                        try {
                            KLog.json(response);
                            Type type = new TypeToken<BaseResponse<SliderFileInfo>>() {
                            }.getType();
                            BaseResponse<SliderFileInfo> fileResponse = GsonUtils.fromJson(response, type);
                            fileInfo = fileResponse.getData();
                            // The code is compared as the string "200". Any other code ends the
                            // flow with no message, while malformed JSON or a null response lands
                            // in the catch block.
                            if ("200".equals(fileResponse.getCode())) {
                                // 图片上传成功后，把图片的base64 和 上传到服务器后的文件的 id，path 提交到接口。 接口返回分值
                                submitData(base64);
                            }

                        } catch (Exception e) {
                            ToastUtils.show(R.string.upload_failed);
                        }

                    }
                });
    }


    /**
     * Requires fileInfo from a successful upload; it is called only from the "200" branch of
     * checkFaceImage.
     */
    private void submitData(String base64) {

        ToolUtils.showProgressDialog(context, "上传中...");
        FaceParams params = new FaceParams();
        params.setFileId(fileInfo.getFileId());
        params.setFilePath(fileInfo.getFilePath());
        params.setFileBase64(base64);


        String paramStr = GsonUtils.toJson(params);
        KLog.json(paramStr);
        String url = ApiService.getServiceCenterUrl("mobile/fwdt/v1/identify/face");
        KLog.d(url);


        // The body is the FaceParams JSON, sent with the session token, a random request id, the
        // client type, the device model and the app version as headers.
        PostStringBuilder builder = OkHttpUtils.postString().url(url).content(paramStr).mediaType(okhttp3.MediaType.parse("application/json;charset=utf-8"));
        builder.addHeader("satoken", _token);
        builder.addHeader("X-Request-Id", ToolUtils.getRandomHeaderValue());
        builder.addHeader("X-Client-Type", "app");
        builder.addHeader("X-Mobile-Type", DeviceUtils.getModel());
        builder.addHeader("X-App-Version", AppUtils.getAppVersionName());

        builder.build()
                .writeTimeOut(100000)
                .readTimeOut(100000)
                .connTimeOut(100000)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.show(R.string.base_server);
                        ToolUtils.cancelProgressDialog();
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String response, int id) {


                        try {
                            KLog.json(response);
                            Type type = new TypeToken<BaseResponse3<UploadFaceDetectInfo>>() {
                            }.getType();
                            BaseResponse3<UploadFaceDetectInfo> baseResponse = GsonUtils.fromJson(response, type);
                            // A pass needs all three: an isSuccess response, non-empty data, and a
                            // true checkResult; anything else falls to the failure dialog.
                            if (baseResponse.isSuccess() && !EmptyUtil.isNullOrEmpty(baseResponse.getData()) && baseResponse.getData().isCheckResult()) {
                                // The portrait is re-pointed at the uploaded file's download URL.
                                // commit() writes the preference synchronously before the image is
                                // reloaded and the dialog shown.
                                String url = "https://files.example/file/download/v1/" + fileInfo.getFileId();
                                sp.edit().putString("headPortrait", url).commit();
                                Glide.with(context).load(url).into(ivPerson);
                                AlertDialog alertDialog = new AlertDialog.Builder(context)
                                        .setTitle(R.string.upload_action_title)
                                        .setMessage(R.string.upload_success)
                                        .setIcon(R.mipmap.ic_launcher)
                                        .setPositiveButton(R.string.dialog_positive, (dialog, which) -> {
                                            ToolUtils.dismissPostingDialog();
                                            finish();
                                        }).create();
                                alertDialog.show();
                            } else {

                                // The failure dialog shows the returned face score. When data is
                                // null, getFaceScore() throws, and the catch shows upload_failed
                                // instead of this dialog.
                                AlertDialog alertDialog = new AlertDialog.Builder(context)
                                        .setTitle("采集失败")
                                        .setMessage("人脸评分不足，请重新拍照，当前人脸评分：" + ToolUtils.getEmptyCheck(baseResponse.getData().getFaceScore()))
                                        .setIcon(R.mipmap.ic_launcher)
                                        .setPositiveButton(R.string.dialog_positive, (dialog, which) -> {

                                        }).create();
                                alertDialog.show();
                            }
                        } catch (Exception e) {
                            ToastUtils.show(R.string.upload_failed);
                        }
                        // Runs after the success branch, the failure branch and the catch block,
                        // so the "上传中..." dialog is always cancelled once a response arrives.
                        ToolUtils.cancelProgressDialog();
                    }
                });
    }


    /**
     * Glide's submit().get() blocks until the bitmap loads, so the work runs on a new thread, and
     * UI changes are posted back with runOnUiThread. Both caches are skipped, so the stored URL is
     * fetched fresh each time.
     */
    private void saveImage(String url) {
        new Thread(() -> {
            try {
                Bitmap bitmap = Glide.with(context)
                        .asBitmap()
                        .load(url)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true)
                        .error(android.R.drawable.stat_notify_error)
                        .submit()
                        .get();
                // The JPEG is written at quality 100 to compressFile.jpg in the app's pictures
                // folder, replacing the previous file. If the folder cannot be created, the method
                // ends with no message and fileurl is not set.
                File file = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES).getPath());
                boolean success = true;
                if (!file.exists()) {
                    success = file.mkdirs();
                }
                if (success) {
                    File file1 = new File(file, "compressFile.jpg");
                    OutputStream out = new FileOutputStream(file1);
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                    out.close();
                    runOnUiThread(() -> {
                        // fileurl is assigned on the UI thread, the same thread that reads it in
                        // onClick and selectImageBack.
                        fileurl = file1.getAbsolutePath();
                        ivPerson.setImageBitmap(bitmap);
                        // The Glide reload is skipped once the activity is finishing or destroyed;
                        // the direct setImageBitmap above runs either way.
                        if (!isDestroyed() && !isFinishing()) {
                            Glide.with(context).load(bitmap).into(ivPerson);
                        }
                    });
                }
            } catch (Exception e) {
                // Any failure, including a load error or write error, is reported as a toast on
                // the UI thread; fileurl keeps its previous value.
                runOnUiThread(() -> {
                    ToastUtils.show(R.string.upload_load_image_file_failed);
                });
                e.printStackTrace();
            }
        }).start();
    }

    //region 从相册相机获得文件路径
    private void uploadPhotos() {
        // The picker is limited through maxSelectablePerMediaType, and selectImageBack reads only
        // the first returned item.
        mGlobalSetting.imageEngine(new Glide4Engine())
                .maxSelectablePerMediaType(null, 1, 0, 0, 0, 0, 0)
                .forResult(requestLauncherACR);
    }

    @Override
    protected void selectImageBack(List<LocalMedia> result) {
        super.selectImageBack(result);

        // A null or empty result is ignored. Otherwise fileurl is replaced before the upload
        // starts, so it keeps pointing at the picked file even if the upload fails.
        if (!EmptyUtil.isNullOrEmpty(result)) {
            fileurl = ToolUtils.getFileRealPath(context, result.get(0));
            byte[] bytes = FileIOUtils.readFile2BytesByChannel(fileurl);
            String base64 = EncodeUtils.base64Encode2String(bytes);
            checkFaceImage(base64);
        }
    }

    //endregion


    @OnClick({R.id.header_back, R.id.header_right, R.id.llIdCard, R.id.btnAction1})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.header_back:
                finish();
                break;
            case R.id.header_right:
                ToolUtils.isFastClick();
                break;

            case R.id.llIdCard:

                // The masked state sets class TEXT plus PASSWORD, while the visible state sets the
                // bare VISIBLE_PASSWORD value. This exact comparison therefore tells the two apart
                // and alternates on each tap.
                if (tvIdCard.getInputType() == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) {
                    ivShowIdCard.setImageResource(R.mipmap.ic_conceal);
                    tvIdCard.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    tvIdCard.setTransformationMethod(new TextPasswordTransformationMethod(6));
                    tvIdCard.setTypeface(Typeface.DEFAULT);
                } else {
                    ivShowIdCard.setImageResource(R.mipmap.ic_show);
                    tvIdCard.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    tvIdCard.setTransformationMethod(new TextPasswordTransformationMethod(false));
                }
                break;

            case R.id.btnAction1:
                // The tap is ignored when ToolUtils.isFastClick() returns false.
                if (!ToolUtils.isFastClick())
                    return;
                if (fileurl.isEmpty()) {
                    showFaceUploadNotice();
                } else {

                    // With a photo already present, the confirm dialog asks before re-uploading;
                    // only position 1, the second (positive) action, opens the upload notice.
                    ShowNoticeActionButtonDialog.getNewIntent(
                                    new DialogBuilderParams()
                                            .setDialogTitle("提示")
                                            .setShowContentDescription(true)
                                            .setDialogContentDescription("照片已存在，是否重新上传？")
                                            .setDialogContentAlign("center")
                                            .setFirstActionColor(R.color.dialog_main_color)
                                            .setFirstActionTitle(getString(R.string.dialog_negative))
                                            .setSecondActionColor(R.color.white)
                                            .setSecondActionTitle(getString(R.string.dialog_positive))
                            , new RecyclerViewHolder.OnItemClickListener<String>() {
                                @Override
                                public void onItemClick(View itemView, String item, int position) {
                                    if (position == 1) {
                                        showFaceUploadNotice();
                                    }
                                }
                            })
                            .show(getSupportFragmentManager(), "");

                }
                break;

        }
    }

    /**
     * Any click in the notice sheet launches the permission request, then checks the grant state
     * at once. If permission is not yet granted, the explanation dialog is shown, and the
     * launcher's result handler dismisses it.
     */
    private void showFaceUploadNotice() {
        FaceNoticeBottomSheetFragment.getNewInstance("人脸采集要求示例", "", "", new RecyclerViewHolder.OnItemClickListener<String>() {
            @Override
            public void onItemClick(View itemView, String item, int position) {
                readFilePermissionLauncher.launch(ToolUtils.getImageTargetPermissions());
                if (!PermissionUtils.isGranted(ToolUtils.getImageTargetPermissions())) {
                    //显示弹窗，再次申请权限
                    DialogPermissionUtil.showDialog(mContext,
                            getString(R.string.set_photo_camera_read_file_permissions_label),
                            getString(R.string.set_photo_camera_read_file_permissions_description)
                    );
                }
            }
        }).show(getSupportFragmentManager(), "");
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    //接收Activity回传的权限申请结果
    private final ActivityResultLauncher<String[]> readFilePermissionLauncher =
            registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(),
                    result -> {
                        if (ToolUtils.checkPermissionResult(result))
                            uploadPhotos();
                        else
                            Utils.showDialog(PersonFaceIdentityListActivity.this, getString(R.string.set_read_permissions));
                        DialogPermissionUtil.dismissDialog(mContext);

                    });


    @Data
    private static class FaceParams {
        private String fileId;
        private String filePath;
        private String fileBase64;
    }

}
