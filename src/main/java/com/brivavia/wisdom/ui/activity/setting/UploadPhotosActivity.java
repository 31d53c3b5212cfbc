/*
 * Shows the signed-in user's stored profile details next to a face photo, lets the user take a new
 * photo and posts it to the server. On start, initView fills the fields from the "info"
 * preferences and requestData asks the server for an existing photo. If one is returned, saveImage
 * downloads it on a worker thread, writes it as compressFile.jpg in the app's external pictures
 * folder and sets fileurl. Taking a photo goes through uploadPhotos, which also sets fileurl, and
 * submitData uploads whatever file fileurl names. Before a retake, the old file is renamed to
 * compressFileCopy.jpg so that cancelling the camera can put it back.
 */
package com.brivavia.wisdom.ui.activity.setting;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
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
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.activity.base.BaseActivity;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.utils.ToolUtils;
import com.xuexiang.xui.widget.dialog.LoadingDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * 人脸照片采集上传
 */
public class UploadPhotosActivity extends BaseActivity {

    @BindView(R.id.header_back)
    TextView headerBack;
    @BindView(R.id.header_title)
    TextView headerTitle;
    @BindView(R.id.header_right)
    TextView headerRight;
    @BindView(R.id.view_temp)
    View viewTemp;
    @BindView(R.id.bt_qd)
    Button btQd;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_id_number)
    EditText etIdNumber;
    @BindView(R.id.et_mobile)
    EditText etMobile;
    @BindView(R.id.et_depart)
    EditText etDepart;
    @BindView(R.id.image_image)
    ImageView imageImage;
    @BindView(R.id.bt_pz)
    Button btPz;
    @BindView(R.id.image_icon)
    ImageView imageIcon;
    @BindView(R.id.text_number)
    TextView textNumber;

    /**
     * Absolute path of the current photo, with empty meaning no photo yet. It is set by the camera
     * result or by a finished download, and both buttons check it.
     */
    private String fileurl = "";
    private SharedPreferences preferences;
    private Context context;
    private String name;//用户姓名
    private String depart;//用户部门
    private String idNumber;//用户身份证
    private String mobile;//手机号
    /**
     * Only one loading dialog is tracked here, and showLoading replaces it once it is no longer
     * showing.
     */
    private Dialog loadingDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_photos);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        headerTitle.setText("人脸采集上传");
        context = this;
        // Profile values are read once. A missing key gives an empty string, which leaves that
        // field blank.
        preferences = getSharedPreferences("info", Context.MODE_PRIVATE);
        name = preferences.getString("name", "");
        depart = preferences.getString("depart_name", "");
        idNumber = preferences.getString("cid", "");
        mobile = preferences.getString("mobile", "");

        etName.setText(name);
        etDepart.setText(depart);
        etIdNumber.setText(idNumber);
        etMobile.setText(mobile);

        headerBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //拍照上传
        btPz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // A non-empty fileurl means a photo already exists, whether downloaded or
                    // taken, so the user must confirm before it is replaced.
                    if (!fileurl.isEmpty()) {
                        new AlertDialog.Builder(context)
                                .setTitle("人脸采集")
                                .setMessage("照片已存在，是否重新上传？")
                                .setIcon(R.mipmap.ic_launcher)
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // The current photo is moved aside to compressFileCopy.jpg
                                        // before the camera opens, so onCancel in uploadPhotos can
                                        // rename it back. Any older backup is deleted first. If
                                        // that delete or the rename returns false, the camera is
                                        // not opened.
                                        File saveFile = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), "compressFile.jpg");
                                        File saveFileCopy = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), "compressFileCopy.jpg");
                                        if (saveFileCopy.exists()) {
                                            if (saveFileCopy.delete()) {
                                                if (saveFile.renameTo(saveFileCopy)) {
                                                    uploadPhotos();
                                                    dialog.dismiss();
                                                }
                                            }
                                        } else {
                                            if (saveFile.renameTo(saveFileCopy)) {
                                                uploadPhotos();
                                                dialog.dismiss();
                                            }
                                        }
                                    }
                                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        }).create().show();
                    } else {
                        // With no photo yet, the camera opens directly and no backup step is
                        // needed.
                        uploadPhotos();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

        // The submit button uploads only once a photo path exists. Otherwise a prompt asks the
        // user to take a photo first.
        btQd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!fileurl.equals("")) {
                    submitData();
                } else {
                    Toast.makeText(context, "请先拍照！", Toast.LENGTH_LONG).show();
                }

            }
        });

        // requestData runs last, after the listeners are set, and a photo it downloads fills
        // fileurl.
        requestData();
    }

    private void uploadPhotos() {
        // Opens the camera with compression at quality 80 and the fixed file name
        // compressFile.jpg. The download and backup steps use that same name.
        PictureSelector.create(UploadPhotosActivity.this)
                .openCamera(PictureMimeType.ofImage())
                .isCompress(true)
                .isCameraAroundState(true)
                .compressQuality(80)
                .minimumCompressSize(100)
                .imageFormat(".jpeg")
                .renameCompressFile("compressFile.jpg")
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        // Only the first result is used, and its compressed path becomes the photo
                        // to submit.
                        fileurl = result.get(0).getCompressPath();
                        Bitmap bm = BitmapFactory.decodeFile(fileurl);
                        imageIcon.setImageBitmap(bm);

                        // Logs the name of each entry in the app's external pictures folder under
                        // the tag Upload.
                        File file = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES).getPath());
                        File[] files = file.listFiles();
                        for (File f : files) {
                            Log.e("Upload", f.getName());
                        }
                        btQd.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onCancel() {
                        // 取消拍照时恢复之前的照片
                        File saveFile = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), "compressFile.jpg");
                        File saveFileCopy = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), "compressFileCopy.jpg");
                        saveFileCopy.renameTo(saveFile);
                    }
                });
    }

    /**
     * Uploads the file at fileurl as the multipart field photo to the face_gather endpoint, using
     * the user's token. The submit button stays disabled until a reply or an error arrives.
     */
    private void submitData() {
        showLoading();
        btQd.setEnabled(false);
        File file = new File(fileurl);
        OkHttpUtils.post()
                .url(ApiService.getParamUrl("face_gather", JUtils.getToken(this)))
                .addFile("photo", file.getName(), file)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Network or HTTP failures show the generic server message and re-enable the
                // button for another try.
                Toast.makeText(UploadPhotosActivity.this.context, R.string.base_server, Toast.LENGTH_SHORT)
                        .show();
                btQd.setEnabled(true);
                dismissLoading();
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject result = new JSONObject(response);
                    // An error value of 0 means success, and any other value shows the server's
                    // message. A reply that is not JSON or lacks these keys falls into the catch
                    // and shows a generic upload failure.
                    if (result.getInt("error") == 0) {
                        //成功
                        new AlertDialog.Builder(context)
                                .setTitle("采集上传")
                                .setMessage("上传成功")
                                .setIcon(R.mipmap.ic_launcher)
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        ToolUtils.dismissPostingDialog();
                                        finish();
                                    }
                                }).create().show();
                    } else {
                        //返回错误
                        Toast.makeText(UploadPhotosActivity.this.context, result.getString("message"), Toast.LENGTH_SHORT)
                                .show();
                    }
                } catch (Exception e) {
                    Toast.makeText(UploadPhotosActivity.this.context, "上传失败", Toast.LENGTH_SHORT)
                            .show();
                }
                // Runs on every parsed path, success included, so the button is enabled again and
                // the loading dialog is closed while the success dialog waits for confirmation.
                btQd.setEnabled(true);
                dismissLoading();
            }
        });

    }


    /**
     * Asks get_face for an existing photo. The loading dialog stays up only when data.addr holds
     * an image address, because saveImage closes it after the download. Every other branch closes
     * it here.
     */
    private void requestData() {
        showLoading();
        OkHttpUtils.post().url(ApiService.getParamUrl("get_face", JUtils.getToken(this)))
                .build().execute(new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                Toast.makeText(context, R.string.base_server, Toast.LENGTH_SHORT)
                        .show();
                dismissLoading();
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject js = new JSONObject(response);
                    if (js.getInt("error") == 0) {

                        JSONObject data = js.getJSONObject("data");
                        String image = data.getString("addr");
                        // The literal string "null" also counts as no photo, since org.json's
                        // getString turns a JSON null into that text.
                        if (image != null && !image.isEmpty() && !image.equals("null")) {
                            saveImage(image);
                        } else {
                            Toast.makeText(context, "暂无信息，请上传人脸信息", Toast.LENGTH_LONG).show();
                            dismissLoading();
                        }

                    } else {
                        Toast.makeText(context, js.getString("message"), Toast.LENGTH_SHORT)
                                .show();
                        dismissLoading();
                    }
                } catch (Exception e) {
                    Toast.makeText(context, "图片加载失败", Toast.LENGTH_SHORT)
                            .show();
                    dismissLoading();
                }


            }
        });
    }


    /**
     * Runs the download on a new thread because Glide's submit().get() blocks. Caching is off, so
     * the server's current image is fetched every time. The bitmap is written as a quality-100
     * JPEG to compressFile.jpg. Then, on the UI thread, fileurl is pointed at that file and the
     * image is shown.
     */
    private void saveImage(String image) {
        new Thread(() -> {
            try {

                Bitmap saveImg = Glide.with(context)
                        .asBitmap()
                        .load(image)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true)
                        .error(android.R.drawable.stat_notify_error)
                        .submit()
                        .get();

                File dir = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES).getPath());
                // If the folder neither exists nor can be created, nothing is saved and fileurl
                // keeps its earlier value. The loading dialog is still closed.
                if (dir.exists() || dir.mkdirs()) {
                    File file = new File(dir, "compressFile.jpg");
                    OutputStream fout = new FileOutputStream(file);
                    saveImg.compress(Bitmap.CompressFormat.JPEG, 100, fout);
                    fout.close();
                    runOnUiThread(() -> {
                        fileurl = file.getAbsolutePath();
                        imageIcon.setImageBitmap(saveImg);
                        Glide.with(context)
                                .load(saveImg)
                                .into(imageIcon);
                    });
                }

                dismissLoading();
            } catch (Exception e) {
                // Any failure while downloading or writing closes the dialog and shows a network
                // hint on the UI thread. fileurl stays as it was.
                runOnUiThread(() -> {
                    dismissLoading();
                    Toast.makeText(context, "加载文件失败，请检查网络", Toast.LENGTH_SHORT).show();
                });
                e.printStackTrace();
            }
        }).start();
    }

    /**
     * Does nothing when no dialog has been created yet.
     */
    private void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.cancel();
        }
    }

    private void showLoading() {
        // A new dialog is created only when none is visible, so overlapping calls from requestData
        // and submitData do not stack dialogs.
        if (loadingDialog == null || !loadingDialog.isShowing()) {
            loadingDialog = new LoadingDialog(this);
            loadingDialog.show();
        }
    }

    /**
     * Opens this screen from another activity. CLEAR_TOP closes any activities above an existing
     * instance in the task, and NEW_TASK is set alongside it.
     */
    public static void start(Activity context) {
        Intent intent = new Intent(context, UploadPhotosActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

}
