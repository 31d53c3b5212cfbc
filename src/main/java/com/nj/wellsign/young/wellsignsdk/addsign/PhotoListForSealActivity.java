/*
 * Lists the media-store images whose path starts with the directory passed in "fileDirectory",
 * newest date taken first, in a grid where one photo at a time can be selected. The query runs on
 * a background task. The adapter and its tap listener are created only when the query finishes, so
 * the edit and done handlers must cope with a null adapter until then. Edit opens one of two
 * editors, chosen by the "addseal" flag, and this screen finishes with RESULT_OK once that editor
 * returns RESULT_OK. Done either turns the chosen photo into a new seal file and broadcasts it, or
 * returns the photo's path to the caller.
 */
package com.nj.wellsign.young.wellsignsdk.addsign;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bumptech.glide.Glide;
import com.nj.wellsign.young.wellsignsdk.R;
import com.nj.wellsign.young.wellsignsdk.util.ScreenUtils;
import com.nj.wellsign.young.wellsignsdk.util.AppConfig;
import com.nj.wellsign.young.wellsignsdk.util.SealImageConverter;
import com.nj.wellsign.young.wellsignsdk.util.StringUtils2;
import com.nj.wellsign.young.wellsignsdk.adapter.PhotoGridAdapter;
import com.nj.wellsign.young.wellsignsdk.image.BaseActivity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

public class PhotoListForSealActivity extends BaseActivity implements View.OnClickListener {


    private TextView backButton;
    private TextView titleView;
    private TextView editButton;
    private TextView doneButton;

    private GridView photoGrid;

    /**
     * Handed by reference to each PhotoGridAdapter created in showPhotos, which refills it in
     * place. onCreate swaps in a fresh list before loading starts.
     */
    private List<String> photoPaths = new ArrayList<String>();

    /**
     * Used as a plain path prefix in the LIKE filter, so a value of "/x/seal" also matches
     * "/x/seal2/a.png".
     */
    private String photoDirectory;
    private PhotoGridAdapter photoAdapter;

    /**
     * Optional id from the starting intent. It is forwarded as "extra_file_id" to the image editor
     * and in the done result, but only when non-empty.
     */
    private String fileId;

    //是否是新增印章模式
    private boolean addSealMode;

    /**
     * These request codes let onActivityResult tell the seal editor (1) from the image editor (3).
     */
    private static int requestCodeSealEdit = 1;
    private static int requestCodeImageEdit = 3;


    //传给图片编辑页的uuid
    private String uuid = UUID.randomUUID().toString();


    /**
     * Registers this activity as click listener for back, edit and done. The grid's adapter is
     * attached later, when the photo query completes.
     */
    private void initViews() {
        backButton = (TextView) findViewById(R.id.tv_back);
        backButton.setOnClickListener(this);

        titleView = (TextView) findViewById(R.id.tv_title);

        editButton = (TextView) findViewById(R.id.tv_edit);
        editButton.setOnClickListener(this);

        doneButton = (TextView) findViewById(R.id.tv_done);
        doneButton.setOnClickListener(this);

        photoGrid = (GridView) findViewById(R.id.gv_photo_list);

        //处理没有透明通知栏的手机布局
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            // Below Lollipop the title bar gets a top margin of 25dp, converted to pixels.
            RelativeLayout rlbg = (RelativeLayout) findViewById(R.id.rl_title);
            RelativeLayout.LayoutParams lp2 = (RelativeLayout.LayoutParams) rlbg.getLayoutParams();
            lp2.setMargins(0, ScreenUtils.dip2px(this, 25.0F), 0, 0);
            rlbg.setLayoutParams(lp2);
        }
    }

    /**
     * Must run after every new adapter is created, because the listener belongs to the adapter
     * instance; showPhotos calls it right after creating one.
     */
    private void bindAdapterListener() {
        photoAdapter.setOnPhotoSelectedListener(new PhotoGridAdapter.OnPhotoSelectedListener() {
            @Override
            public void onPhotoSelected(int position) {
                // Tapping the already selected photo clears the selection. For example, with
                // position 4 selected, tapping 4 again sets position to -1, while tapping 7 moves
                // the selection to 7.
                if (photoAdapter.getSelectedPosition() == position) {
                    position = -1;
                }
                int opaColor = position == -1 ? 0 : 1;
                // Edit and done are fully opaque only while a photo is selected and are dimmed to
                // 0.4 otherwise. They stay clickable, so onClick checks the selection itself.
                editButton.setAlpha(opaColor == 1 ? 1f : 0.4f);
                doneButton.setAlpha(opaColor == 1 ? 1f : 0.4f);
                photoAdapter.setSelectedPosition(position);
                // The animating flag covers this redraw only; stopAnimatingDelayed clears it one
                // second later.
                photoAdapter.setAnimating(true);

                photoAdapter.notifyDataSetChanged();
                stopAnimatingDelayed();
            }
        });
    }

    /**
     * 获取照片列表
     */
    private void loadPhotos() {
        new AsyncTask<Void, Void, ArrayList<String>>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected ArrayList<String> doInBackground(Void... params) {
                ArrayList<String> paths = new ArrayList<String>();
                // Only the file path column is requested, so column 0 of every row is the path.
                String columns[] = new String[]{MediaStore.Images.ImageColumns.DATA};

                ContentResolver cr = getContentResolver();
                // The trailing % wildcard matches every row whose path begins with photoDirectory,
                // and rows are sorted by DATE_TAKEN descending.
                Cursor cursor = cr.query(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        columns,
                        MediaStore.Images.Media.DATA + " like ?",
                        new String[]{photoDirectory + "%"},
                        MediaStore.Images.Media.DATE_TAKEN + " DESC"
                );

                while (cursor.moveToNext()) {
                    String path = cursor.getString(0);
                    paths.add(path);
                }
                cursor.close();

                return paths;
            }

            @Override
            protected void onPostExecute(ArrayList<String> paths) {
                showPhotos(paths);
            }

            /**
             * 显示照片
             */
            private void showPhotos(ArrayList<String> paths) {
                // The query can finish after the user has already left. A finishing activity is
                // left untouched.
                if (PhotoListForSealActivity.this == null || PhotoListForSealActivity.this.isFinishing()) {
                    return;
                }

                photoPaths.clear();
                photoPaths.addAll(paths);

                // Each new adapter starts with no selection, so the edit and done buttons must see
                // -1 again until a tap.
                photoAdapter = new PhotoGridAdapter(mContext, photoPaths);
                photoGrid.setAdapter(photoAdapter);

                bindAdapterListener();
            }

        }.execute();
    }

    /**
     * Posted to the grid's queue, so the flag is reset on the main thread one second after the
     * tap.
     */
    public void stopAnimatingDelayed() {
        photoGrid.postDelayed(new Runnable() {
            @Override
            public void run() {
                photoAdapter.setAnimating(false);
            }
        }, 1000);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //选择印章完成直接finish
        if (requestCode == requestCodeSealEdit && resultCode == RESULT_OK) {
            // A result from the seal editor finishes this screen with RESULT_OK and no data. The
            // image editor's result below is passed on with its data unchanged.
            setResult(RESULT_OK);
            // Every exit path in this activity empties Glide's bitmap pool before finishing.
            Glide.get(mContext).getBitmapPool().clearMemory();
            finish();
        }
        if (requestCode == requestCodeImageEdit && resultCode == RESULT_OK) {
            setResult(RESULT_OK, data);
            Glide.get(mContext).getBitmapPool().clearMemory();
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Glide.get(mContext).getBitmapPool().clearMemory();
        finish();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_edit) {
            //编辑
            if (photoAdapter == null || photoAdapter.getSelectedPosition() == -1) {
                Toast.makeText(mContext, "您还未选择任何图片", Toast.LENGTH_SHORT).show();
            } else {
                // getItem returns the path at the selected position. Both editors receive it as
                // "photopath".
                String img = (String) photoAdapter.getItem(photoAdapter.getSelectedPosition());
                if (addSealMode) {
                    Intent sealIntent = new Intent(mContext, EditImageForSealActivity.class);
                    sealIntent.putExtra("photopath", img);
                    startActivityForResult(sealIntent, requestCodeSealEdit);
                } else {
                    Intent sealIntent = new Intent(mContext, EditImageActivity.class);
                    sealIntent.putExtra("photopath", img);
                    // The same uuid, generated once when this activity was created, is sent on
                    // every launch of the image editor.
                    sealIntent.putExtra("extra_uuid", uuid);
                    if (!StringUtils2.isEmpty(fileId)) {
                        sealIntent.putExtra("extra_file_id", fileId);
                    }
                    startActivityForResult(sealIntent, requestCodeImageEdit);
                }
                Glide.get(mContext).getBitmapPool().clearMemory();
            }
            return;
        } else if (id == R.id.tv_done) {
            if (photoAdapter == null || photoAdapter.getSelectedPosition() == -1) {
                Toast.makeText(mContext, "您还未选择任何图片", Toast.LENGTH_SHORT).show();
                return;
            }
            //完成
            doneButton.setEnabled(false);
            // The done button is disabled before this point, so a second tap cannot start another
            // save. It is never re-enabled because every path below ends in finish.
            String img = (String) photoAdapter.getItem(photoAdapter.getSelectedPosition());
            if (img.contains("file:///")) {
                img = img.replace("file:///", "");
            }
            File file = new File(img);
            if (addSealMode) {
                final File finalFile = file;
                // The seal is saved on a new thread. This path returns early, skipping the shared
                // cleanup at the bottom, because the thread itself sets the result, sends the
                // broadcast and finishes.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // The pattern gives a 17-digit name from the current time to the
                        // millisecond. That name is used both for the .png under
                        // AppConfig.sealDataPath and as the broadcast's "fileName";
                        // SealManageActivity's descending name sort relies on it.
                        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmssSSS");
                        Date curDate = new Date(System.currentTimeMillis());//获取当前时间
                        String fileName = formatter.format(curDate);
                        String signFileName = AppConfig.sealDataPath + "/" + fileName + ".png";
                        SealImageConverter.saveSealImage(finalFile.getAbsolutePath(), signFileName);
                        Intent data = new Intent();
                        setResult(RESULT_OK, data);
                        Glide.get(mContext).getBitmapPool().clearMemory();
                        //发送上传印章的广播
                        Intent intent = new Intent(getResources().getString(R.string.upload_seal_data));
                        intent.putExtra("fileName", fileName);
                        intent.putExtra("filePath", signFileName);
                        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
                        finish();
                    }
                }).start();
                return;
            } else {
                Intent data = new Intent();
                // Outside seal mode the chosen photo's absolute path is returned as
                // "extra_file_uri", and the shared code at the bottom then finishes.
                data.putExtra("extra_file_uri", file.getAbsolutePath());
                if (!StringUtils2.isEmpty(fileId)) {
                    data.putExtra("extra_file_id", fileId);
                }
                setResult(RESULT_OK, data);
            }
        } else if (id != R.id.tv_back) {
            // Only the back button and done outside seal mode reach the final cleanup and finish.
            return;
        }
        Glide.get(mContext).getBitmapPool().clearMemory();
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_list_for_seal);
        initViews();
        Intent intent = getIntent();
        // Reads "extra_file_id", "fileName" for the title and "fileDirectory" for the query.
        // "addseal" defaults to true when absent.
        fileId = getIntent().getStringExtra("extra_file_id");
        titleView.setText(intent.getStringExtra("fileName"));
        photoPaths = new ArrayList<String>();
        photoDirectory = intent.getStringExtra("fileDirectory");
        addSealMode = intent.getBooleanExtra("addseal", true);
        // Loading starts last, after photoDirectory is set, because the background query reads
        // that field.
        loadPhotos();
    }
}
