/*
 * Lists the device's image folders so that the user can pick a seal picture, and offers the camera
 * as another source. A worker thread queries MediaStore for one row per folder, sorted by image
 * count, and AlbumHandler adds the rows to albumList on the main thread. Tapping a folder opens
 * PhotoListForSealActivity, and a camera shot opens EditImageForSealActivity or EditImageActivity,
 * depending on the "addseal" extra. When a launched screen returns RESULT_OK, this activity passes
 * a result on and finishes. Leaving by back returns the session UUID once a camera shot has
 * created one.
 */
package com.nj.wellsign.young.wellsignsdk.addsign;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mylhyl.acp.AcpListener;
import com.nj.wellsign.young.wellsignsdk.R;
import com.nj.wellsign.young.wellsignsdk.util.AppConfig;
import com.nj.wellsign.young.wellsignsdk.util.ScreenUtils;
import com.nj.wellsign.young.wellsignsdk.util.StringUtils2;
import com.nj.wellsign.young.wellsignsdk.adapter.AlbumAdapter;
import com.nj.wellsign.young.wellsignsdk.image.BaseActivity;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * 簽名相册資料查詢介面
 *
 */
public class PhotoAlbumForSealActivity extends BaseActivity implements View.OnClickListener,
        BaseQuickAdapter.OnItemClickListener {

    private Cursor cursor;
    private RecyclerView albumRecycler;
    private AlbumAdapter albumAdapter;
    private TextView backButton;
    private TextView cameraButton;
    private File photoFile;
    private boolean fromAddSeal;
    private String fileId;
    /**
     * One map per folder with the keys "fileName", "fileNum" and "filePath"; it is created in
     * initAlbumList and filled only by AlbumHandler on the main thread.
     */
    public List<Map<String, String>> albumList;
    /**
     * Tied to the main thread's looper when the activity object is built, so its messages are
     * handled there even though they are sent from the query thread.
     */
    private AlbumHandler handler = new AlbumHandler(this);
    /**
     * Request codes for startActivityForResult; onActivityResult uses them to tell the seal editor
     * or photo list (1), the camera (2) and the image editor or photo list (3) apart.
     */
    private static int REQUEST_EDIT_SEAL = 1;
    public static int REQUEST_EDIT_IMAGE = 3;
    private static int REQUEST_CAMERA = 2;
    /**
     * Created at the first camera shot in image mode and reused for later shots, so every
     * EditImageActivity launch from this screen gets the same id, which is also returned on back.
     */
    private UUID uuid;

    /**
     * Holds the activity only weakly, so a pending message does not keep it in memory.
     */
    static class AlbumHandler extends Handler {

        private WeakReference<PhotoAlbumForSealActivity> activityRef;

        public AlbumHandler(PhotoAlbumForSealActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // msg.obj is the list built by the query thread; it is appended, then the adapter is
            // told to redraw.
            activityRef.get().albumList.addAll((List<Map<String, String>>) msg.obj);
            activityRef.get().albumAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_album_for_seal);

        initViews();
        // Folders are read only after storage permission is granted; on denial the screen closes.
        // loadAlbums comes first, but its rows are applied only when AlbumHandler gets the
        // message, and by then initAlbumList must have created the list and adapter.
        requestStoragePermission(new AcpListener() {
            @Override
            public void onGranted() {
                loadAlbums();
                initAlbumList();
            }

            @Override
            public void onDenied(List<String> deniedPermissions) {
                showToast("授权驳回，请您在权限管理中授予权限");
                finish();
            }
        });
    }

    /**
     * 初始化视图
     */
    private void initViews() {
        backButton = findViewById(R.id.tv_back);
        backButton.setOnClickListener(this);
        cameraButton = findViewById(R.id.tv_right);
        cameraButton.setOnClickListener(this);
        albumRecycler = findViewById(R.id.rv_album_list);
        // Below Lollipop, the spacer takes the status bar's height and a color of 0, which is
        // fully transparent.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            View space = findViewById(R.id.space_view);
            ViewGroup.LayoutParams spaceParams = space.getLayoutParams();
            spaceParams.height = ScreenUtils.getStatusBarHeight(this);
            space.setLayoutParams(spaceParams);
            space.setBackgroundColor(0);
        }
    }

    /**
     * 初始化相簿列表
     */
    private void initAlbumList() {
        // When the extra is absent, seal mode (true) is assumed.
        fromAddSeal = getIntent().getBooleanExtra("addseal", true);
        fileId = getIntent().getStringExtra("extra_file_id");
        albumList = new ArrayList<>();
        albumAdapter = new AlbumAdapter(this, R.layout.item_album_list, albumList);
        albumRecycler.setLayoutManager(new LinearLayoutManager(this));
        albumRecycler.setAdapter(albumAdapter);
        albumAdapter.setOnItemClickListener(this);
    }

    /**
     * 讀取手機裡的資料夾相簿
     */
    private void loadAlbums() {
        //subThread
        new Thread(new Runnable() {

            @Override
            public void run() {
                // The count column and the DATA path of one image per folder come from the grouped
                // query below; the order of these columns gives the cursor indexes 0, 1 and 2 read
                // later.
                String[] cursorColumns = new String[]{MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
                        "count(" + MediaStore.Images.Media.BUCKET_DISPLAY_NAME + ")",
                        MediaStore.Images.Media.DATA};

                //QUERY ALL ALBUMS
                cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,//地址
                        cursorColumns,
                        "1=1) group by (" + MediaStore.Images.Media.BUCKET_DISPLAY_NAME,//条件
                        null,
                        "count(" + MediaStore.Images.Media.BUCKET_DISPLAY_NAME + ") DESC");//排序
                Map<String, String> map;
                List<Map<String, String>> found = new ArrayList<>();
                while(cursor.moveToNext()) {
                    map = new HashMap<>();
                    map.put("fileName", cursor.getString(0));
                    // The image count as text, followed by a measure-word suffix, for example
                    // "12张" for twelve images.
                    map.put("fileNum", cursor.getString(1) + "张");
                    map.put("filePath", cursor.getString(2));
                    found.add(map);
                }
                // The rows are collected on the worker thread and handed through the handler to
                // the main thread, which adds them to the list and tells the adapter.
                handler.obtainMessage(1, found).sendToTarget();

                cursor.close();
            }
        }).start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Puts the target file id into whatever intent came back, so it travels on with the result
        // passed up by the image editor branch.
        if (!StringUtils2.isEmpty(fileId) && data != null) {
            data.putExtra("extra_file_id", fileId);
        }
        // Seal results carry no data upward, only RESULT_OK, after which the code below clears the
        // pool and finishes.
        if (requestCode == REQUEST_EDIT_SEAL) {
            if (resultCode != RESULT_OK) {
                return;
            }
            setResult(RESULT_OK);
        } else if (requestCode == REQUEST_CAMERA) {
            if (resultCode != RESULT_OK) {
                return;
            }
            // The camera writes into photoFile; the editor is opened only if that file exists, and
            // this screen stays open so that the editor's own result comes back here.
            if (photoFile != null && photoFile.exists()) {
                Intent intent;
                int request;
                if (fromAddSeal) {
                    intent = new Intent(mContext, EditImageForSealActivity.class);
                    intent.putExtra("photopath", photoFile.getAbsolutePath());
                    if (!StringUtils2.isEmpty(fileId)) {
                        intent.putExtra("extra_file_id", fileId);
                    }
                    request = REQUEST_EDIT_SEAL;
                } else {
                    intent = new Intent(mContext, EditImageActivity.class);
                    if (!StringUtils2.isEmpty(fileId)) {
                        intent.putExtra("extra_file_id", fileId);
                    }
                    intent.putExtra("photopath", photoFile.getAbsolutePath());
                    // See uuid: generated once, then reused for every later capture.
                    if (uuid == null) {
                        uuid = UUID.randomUUID();
                    }
                    intent.putExtra("extra_uuid", uuid.toString());
                    request = REQUEST_EDIT_IMAGE;
                }
                startActivityForResult(intent, request);
                // Glide's bitmap pool is emptied before the next screen starts, which frees image
                // memory held for the folder list.
                Glide.get(mContext).getBitmapPool().clearMemory();
            }
            return;
        } else if (requestCode == REQUEST_EDIT_IMAGE) {
            if (resultCode != RESULT_OK) {
                return;
            }
            // Unlike the seal branch, the editor's data, with the file id added above, is passed
            // on to the caller.
            setResult(RESULT_OK, data);
        } else {
            return;
        }
        // Reached only for an OK result from the seal or image branch; the camera branch and all
        // other requests return above.
        Glide.get(mContext).getBitmapPool().clearMemory();
        finish();
    }

    @Override
    public void onBackPressed() {
        // Returns the capture UUID as an OK result when one was created; otherwise no result is
        // set.
        if (uuid != null) {
            Intent intent = new Intent();
            intent.putExtra("extra_uuid", uuid.toString());
            setResult(RESULT_OK, intent);
        }
        Glide.get(mContext).getBitmapPool().clearMemory();
        finish();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_back) {
            if (uuid != null) {
                Intent intent = new Intent();
                intent.putExtra("extra_uuid", uuid.toString());
                setResult(RESULT_OK, intent);
            }
            Glide.get(mContext).getBitmapPool().clearMemory();
            finish();
        } else if (id == R.id.tv_right) {
            // Creates the camera folder from AppConfig if it does not exist.
            File file = new File(AppConfig.cameraPath);
            if (!file.exists()) {
                file.mkdirs();
            }
            requestCamearPermission(new AcpListener() {
                @Override
                public void onGranted() {
                    Intent intent = new Intent();
                    // Read access travels with the intent, while write access to the output file
                    // is granted below to each camera app by package.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
                    photoFile = new File(Environment.getExternalStorageDirectory(), "seal.png");
                    photoFile.deleteOnExit();
                    Uri uri = FileProvider.getUriForFile(mContext, AppConfig.fileProviderAuthority, photoFile);
                    List<ResolveInfo> resInfoList =
                            getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
                    // If no app handles image capture, nothing is launched and the tap has no
                    // effect.
                    if (resInfoList.size() == 0) {
                        return;
                    }
                    for (ResolveInfo resolveInfo : resInfoList) {
                        String packageName = resolveInfo.activityInfo.packageName;
                        // The FileProvider URI is private to this app, so every app that can
                        // answer the intent gets write access to it; otherwise the camera could
                        // not save into seal.png.
                        grantUriPermission(packageName, uri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    }
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                    startActivityForResult(intent, REQUEST_CAMERA);
                    Glide.get(mContext).getBitmapPool().clearMemory();
                }

                @Override
                public void onDenied(List<String> deniedPermissions) {
                    showToast("授权驳回，请您在权限管理中授予权限");
                }
            });
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent(mContext, PhotoListForSealActivity.class);
        // The folder is cut from one image's path up to and including the last slash:
        // "/sdcard/DCIM/Camera/a.jpg" gives "/sdcard/DCIM/Camera/", and a path with no slash gives
        // an empty string.
        String filePath = albumList.get(position).get("filePath");
        intent.putExtra("fileDirectory", filePath.substring(0, filePath.lastIndexOf("/") + 1));
        intent.putExtra("fileName", albumList.get(position).get("fileName"));
        if (!StringUtils2.isEmpty(fileId)) {
            intent.putExtra("extra_file_id", fileId);
        }
        int request;
        // Seal mode uses the seal request code, and image mode passes addseal=false to the photo
        // list and uses the image request code, so onActivityResult chooses the matching branch.
        if (fromAddSeal) {
            request = REQUEST_EDIT_SEAL;
        } else {
            intent.putExtra("addseal", false);
            request = REQUEST_EDIT_IMAGE;
        }
        startActivityForResult(intent, request);
        Glide.get(mContext).getBitmapPool().clearMemory();
    }
}
