/*
 * Lets a student view the face photo stored for semester registration and replace it. On start it
 * fills the form from the "info" SharedPreferences and asks the get_face endpoint for the stored
 * photo, which is downloaded on a background thread into the app's pictures folder and shown. The
 * photo button asks for image permissions and then opens the media picker. The overridden
 * selectImageBack shows the first chosen image and sends it to face_check. Only a face score of 80
 * or more leads to uploading the file with biz "semregphoto", after which the activity returns the
 * server's file id as FILE_PATH with RESULT_OK and finishes. fileurl holds the path of the image
 * last loaded or picked.
 */
package com.brivavia.wisdom.ui.activity.student.register.newRegister.student;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.GsonUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.BaseResponse;
import com.brivavia.wisdom.bean.base.JBaseResponse;
import com.brivavia.wisdom.bean.info.UploadFaceDetectInfo;
import com.brivavia.wisdom.bean.model.FileUploadBackModel;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.activity.base.BaseActivity;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.utils.ToolUtils;
import com.brivavia.wisdom.utils.Utils;
import com.brivavia.wisdom.utils.imageConfiguration.Glide4Engine;
import com.brivavia.wisdom.utils.imageConfiguration.OnImageCompressionCompressor;
import com.socks.library.KLog;
import com.xuexiang.xui.widget.dialog.LoadingDialog;
import com.priromex.common.entity.LocalMedia;
import com.priromex.common.enums.MimeType;
import com.priromex.multimedia.settings.CameraSetting;
import com.priromex.multimedia.settings.GlobalSetting;
import com.priromex.multimedia.settings.MultiMediaSetting;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import okhttp3.Call;

public class UploadRegisterPhotosActivity extends BaseActivity {

    @BindView(R.id.header_title)
    TextView  headerTitle;
    @BindView(R.id.header_back)
    TextView  headerBack;
    @BindView(R.id.header_right)
    TextView  headerRight;
    @BindView(R.id.et_name)
    EditText  etName;
    @BindView(R.id.et_depart)
    EditText  etDepart;
    @BindView(R.id.et_id_number)
    EditText  etIdNumber;
    @BindView(R.id.et_mobile)
    EditText  etMobile;
    @BindView(R.id.view_temp)
    View      viewTemp;
    @BindView(R.id.image_image)
    ImageView imageImage;
    @BindView(R.id.text_number)
    TextView  textNumber;
    @BindView(R.id.image_icon)
    ImageView imageIcon;
    @BindView(R.id.bt_qd)
    Button    btQd;
    @BindView(R.id.bt_pz)
    Button    btPz;
    @BindView(R.id.llFaceDetectCode)
    LinearLayout llFaceDetectCode;
    @BindView(R.id.tvFaceDetectContent)
    TextView tvFaceDetectContent;

    private Context  context;
    /**
     * Shared by showLoading and dismissLoading, so the get_face request and the face check each
     * use the dialog stored here.
     */
    private Dialog   loadingDialog;
    private String   fileurl    = "";
    private String   depart;
    private String   name;
    private String   idNumber;
    private String   mobile;
    private int      maxSelect  = 10;
    private SharedPreferences preferences;

    // 图片选择器
    private GlobalSetting mGlobalSetting;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_photos);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        headerTitle.setText(R.string.upload_face_image);
        context = UploadRegisterPhotosActivity.this;
        // Reads the keys name, depart_name, cid and mobile, each defaulting to an empty string
        // when it is absent.
        preferences = getSharedPreferences("info", MODE_PRIVATE);
        name = preferences.getString("name", "");
        depart = preferences.getString("depart_name", "");
        idNumber = preferences.getString("cid", "");
        mobile = preferences.getString("mobile", "");
        etName.setText(name);
        etDepart.setText(depart);
        etIdNumber.setText(idNumber);
        etMobile.setText(mobile);

        // Only the photo button stays visible, and it starts the whole replace-and-upload flow.
        btQd.setVisibility(View.GONE);
        headerBack.setOnClickListener(v -> finish());
        btPz.setOnClickListener(v -> {
            try {
                readFilePermissionLauncher.launch(ToolUtils.getImageTargetPermissions());
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        requestData();
    }

    /**
     * Registered as a field initializer, because the Activity Result API requires registration
     * before the activity reaches STARTED. The picker opens only when
     * ToolUtils.checkPermissionResult accepts the granted permissions; otherwise a dialog explains
     * that read permission is needed.
     */
    private final ActivityResultLauncher<String[]> readFilePermissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), result -> {
        if (ToolUtils.checkPermissionResult(result)) {
            uploadPhotos();
        } else {
            Utils.showDialog(UploadRegisterPhotosActivity.this, getString(R.string.set_read_permissions));
        }
    });

    private void uploadPhotos() {
        // The picker and its camera are both limited to images, chosen images pass through the
        // compression listener, and thumbnails are drawn with Glide4Engine.
        mGlobalSetting = MultiMediaSetting.from(this)
                .choose(MimeType.ofImage());
        CameraSetting cameraSetting = new CameraSetting();
        cameraSetting.mimeTypeSet(MimeType.ofImage());
        mGlobalSetting.cameraSetting(cameraSetting);
        mGlobalSetting.setOnImageCompressionListener(new OnImageCompressionCompressor());
        mGlobalSetting.imageEngine(new Glide4Engine())
                .maxSelectablePerMediaType(null, 1, 0, 0, 0, 0, 0)
                .forResult(requestLauncherACR);
    }

    @Override
    protected void selectImageBack(List<LocalMedia> localMediaList) {
        super.selectImageBack(localMediaList);
        if (!EmptyUtil.isNullOrEmpty(localMediaList)) {
            // Only the first picked item is used. Its real path replaces fileurl, and the preview
            // is decoded from that file.
            fileurl = ToolUtils.getFileRealPath(context, localMediaList.get(0));
            Bitmap bitMap = BitmapFactory.decodeFile(fileurl);
            imageIcon.setImageBitmap(bitMap);
            File file2 = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES).getPath());
            for (File tempf : file2.listFiles()) {
                Log.e("Upload", tempf.getName());
            }
            // The newly picked file is checked for a face before anything is uploaded.
            checkFaceImage();
        }
    }

    private void checkFaceImage() {
        showLoading();
        File file = new File(fileurl);
        KLog.d(fileurl);
        KLog.d(file.getName());
        // The token is placed in the URL through getParamUrl rather than in a header, and the
        // image is sent as the multipart part "photo".
        OkHttpUtils.post().url(ApiService.getParamUrl("face_check", JUtils.getToken(this)))
                .addFile("photo", file.getName(), file)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.show(R.string.base_server);
                dismissLoading();
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    KLog.json(response);
                    BaseResponse<UploadFaceDetectInfo> ret = GsonUtils.fromJson(response, new TypeToken<BaseResponse<UploadFaceDetectInfo>>() {
                    }.getType());
                    // Shows the score with the server's status message in brackets, for example
                    // "85(ok)".
                    tvFaceDetectContent.setText(ret.getData().getFaceScore() + "(" + ret.getData().getStatusMsg() + ")");
                    // The score is parsed to an int and compared with 80: "79" shows the retry
                    // toast, while "80" goes on to the upload.
                    if (ToolUtils.getIntParse(ret.getData().getFaceScore()) < 80) {
                        ToastUtils.show("人脸评分低于80，请重新上传");
                    } else {
                        uploadSignFile(file, "semregphoto");
                    }
                } catch (Exception e) {
                    // A null or malformed response ends here, and the loading dialog is closed
                    // just below in every case.
                    ToastUtils.show(R.string.upload_failed);
                }
                dismissLoading();
            }
        });
    }

    /**
     * Uses its own progress dialog from ToolUtils instead of loadingDialog. The write, read and
     * connect timeouts are each set to 100000 ms so that large photos have time to transfer.
     */
    private void uploadSignFile(File file, String biz) {
        ToolUtils.showProgressDialog(mContext, "上传中...");
        String actionUrl = ApiService.getGraduateUrl("sys/common/upload");
        KLog.d(actionUrl);
        OkHttpUtils.post()
                .url(actionUrl)
                .addParams("biz", biz)
                .addFile("file", file.getName(), file)
                .addHeader("X-Access-Token", JUtils.getToken(mContext))
                .build()
                .writeTimeOut(100000)
                .readTimeOut(100000)
                .connTimeOut(100000)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.show(R.string.base_server);
                        ToolUtils.cancelProgressDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The progress dialog is closed before parsing, so it also closes when the
                        // response cannot be parsed.
                        ToolUtils.cancelProgressDialog();
                        try {
                            KLog.json("-------->", response);
                            JBaseResponse<FileUploadBackModel> ret = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<FileUploadBackModel>>() {
                            }.getType());
                            // A result is returned only for a successful "semregphoto" upload. A
                            // response with success false closes the dialog and leaves the
                            // activity open with no message.
                            if (ret.getSuccess() && "semregphoto".equals(biz)) {
                                setResult(RESULT_OK, new Intent().putExtra("FILE_PATH", ret.getResult().getId()));
                                finish();
                            }
                        } catch (Exception e) {
                            ToastUtils.show(R.string.upload_failed);
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Called once from initView and shows the loading dialog. Each branch of the response below
     * either closes that dialog or passes that job to saveImage.
     */
    private void requestData() {
        showLoading();
        OkHttpUtils.post().url(ApiService.getParamUrl("get_face", JUtils.getToken(this))).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.show(R.string.base_server);
                        dismissLoading();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            KLog.json(response);
                            BaseResponse<UploadFaceDetectInfo> ret = GsonUtils.fromJson(response, new TypeToken<BaseResponse<UploadFaceDetectInfo>>() {
                            }.getType());
                            if (ret.isSuccess()) {
                                String addr = ret.getData().getAddr();
                                // An empty addr means no photo is stored yet, so the no-info text
                                // is shown and no download starts.
                                if (EmptyUtil.isNullOrEmpty(addr)) {
                                    ToastUtils.show(R.string.upload_no_info);
                                    tvFaceDetectContent.setText(R.string.upload_no_info);
                                    dismissLoading();
                                } else {
                                    // The loading dialog stays open while saveImage downloads the
                                    // stored photo.
                                    tvFaceDetectContent.setText(ToolUtils.getEmptyCheck(ret.getData().getScore()));
                                    // 加载图片
                                    saveImage(addr);
                                }
                            } else {
                                ToastUtils.show(ret.getMessage());
                                dismissLoading();
                            }
                        } catch (Exception e) {
                            ToastUtils.show(R.string.upload_load_image_failed);
                            dismissLoading();
                        }
                    }
                });
    }

    /**
     * 加载网络图片，保存到本地，并且展示到图片区域
     */
    private void saveImage(final String url) {
        // Glide's submit().get() blocks until the bitmap is ready and may not be called on the
        // main thread, so the download runs on a new thread.
        new Thread(() -> {
            FileOutputStream fileOutputStream;
            try {
                // Both of Glide's caches are skipped, so each visit downloads the stored photo
                // again.
                Bitmap bitmap = Glide.with(context)
                        .asBitmap()
                        .load(url)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true)
                        .error(android.R.drawable.stat_notify_error)
                        .submit()
                        .get();
                File file2 = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES).getPath());
                // 目录不存在且创建失败时不保存
                if (file2.exists() || file2.mkdirs()) {
                    // The same file name is used every time, so each download overwrites the
                    // previous copy.
                    file2 = new File(file2, "compressFile.jpg");
                    fileOutputStream = new FileOutputStream(file2);
                    // Saved as a JPEG at quality 100, the highest setting.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                    fileOutputStream.close();
                    File finalFile = file2;
                    // The views and fileurl are updated on the UI thread, because views may only
                    // be changed from the main thread.
                    runOnUiThread(() -> {
                        fileurl = finalFile.getAbsolutePath();
                        imageIcon.setImageBitmap(bitmap);
                        Glide.with(context)
                                .load(bitmap)
                                .into(imageIcon);
                    });
                }
                dismissLoading();
            } catch (Exception e) {
                // Any failure in the download or save shows its toast on the UI thread and closes
                // the loading dialog.
                runOnUiThread(() -> {
                    dismissLoading();
                    ToastUtils.show(R.string.upload_load_image_file_failed);
                });
                e.printStackTrace();
            }
        }
        ).start();
    }

    /**
     * Only cancels the dialog; the field keeps the object, and the next showLoading creates a new
     * one.
     */
    private void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.cancel();
        }
    }

    /**
     * When a dialog is already showing, it is reused instead of stacking a second one on top of
     * it.
     */
    private void showLoading() {
        if ((loadingDialog != null) && loadingDialog.isShowing()) {
            return;
        }
        loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
    }

    /**
     * With FLAG_ACTIVITY_CLEAR_TOP, an existing instance of this activity in the task is brought
     * to the front and the activities above it are closed. FLAG_ACTIVITY_NEW_TASK lets the launch
     * start a new task when needed.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, UploadRegisterPhotosActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }
}
