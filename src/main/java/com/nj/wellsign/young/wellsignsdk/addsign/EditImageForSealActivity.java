/*
 * Lets the user crop, rotate or remove the background of one image file and save the result as a
 * seal picture. onCreate decodes the file named by the "photopath" extra into currentBitmap and
 * shows a crop frame over it. Each edit replaces currentBitmap, and originalBitmap holds the
 * snapshot that the reset button goes back to. Background removal and saving run on worker threads
 * and report back through uiHandler, which does the view updates on the main thread. After saving,
 * the activity returns RESULT_OK and finishes.
 */
package com.nj.wellsign.young.wellsignsdk.addsign;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.nj.wellsign.young.quill.UuidFileNames;
import com.nj.wellsign.young.wellsignsdk.R;
import com.nj.wellsign.young.wellsignsdk.util.AppConfig;
import com.nj.wellsign.young.wellsignsdk.util.BitmapUtils;
import com.nj.wellsign.young.wellsignsdk.util.LoadingDialog2;
import com.nj.wellsign.young.wellsignsdk.image.BaseActivity;
import com.nj.wellsign.young.wellsignsdk.image.CropImageView;
import com.nj.wellsign.young.wellsignsdk.image.HighlightView;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Edits a picture for a seal in one of two modes, crop (with quarter-turn rotation) or background
 * removal. The result is saved as a PNG under AppConfig.sealDataPath and announced by a local
 * broadcast.
 */
public class EditImageForSealActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout leftHandedLayout;
    private LinearLayout rightHandedLayout;
    private CropImageView cropImageView;
    private ImageView closeButton;
    private ImageView completeButton;
    private TextView cutTab;
    private TextView removeBackgroundTab;
    private ImageView resetButton;
    private TextView confirmButton;
    private HighlightView highlightView;
    /**
     * The working image that rotation, cropping and background removal replace, and that the
     * complete button saves; finish recycles it.
     */
    private Bitmap currentBitmap;
    /**
     * Snapshot restored by the reset button; it is set when the file is decoded and again on each
     * mode switch, so reset returns to the image as it was when the current mode was entered.
     */
    private Bitmap originalBitmap;
    private String photoPath;
    private int rotation = 0;
    private boolean firstLoad = true;
    /**
     * Decides in updateResetButton whether the reset button is shown enabled; rotation and confirm
     * set it, reset clears it.
     */
    private boolean edited = false;
    private String fileId;
    private int editMode = 1; // 1=剪裁 2=去背景


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_image_for_seal);

        // Views are bound first because loadBitmap resizes cropImageView through its layout
        // params, and the crop frame is added only after the bitmap is in the view.
        initViews();
        readIntentExtras();
        loadBitmap();
        showHighlight(currentBitmap);
        cutTab.setTextColor(getResources().getColor(R.color.red_selected));
    }

    private void initViews() {
        cutTab = findViewById(R.id.tv_cut);
        cutTab.setOnClickListener(this);
        removeBackgroundTab = findViewById(R.id.tv_remove_background);
        removeBackgroundTab.setOnClickListener(this);
        closeButton = findViewById(R.id.img_close);
        closeButton.setOnClickListener(this);
        completeButton = findViewById(R.id.img_complete);
        completeButton.setOnClickListener(this);
        leftHandedLayout = findViewById(R.id.ll_left_handed);
        leftHandedLayout.setOnClickListener(this);
        rightHandedLayout = findViewById(R.id.ll_right_handed);
        rightHandedLayout.setOnClickListener(this);
        resetButton = findViewById(R.id.img_reset);
        resetButton.setOnClickListener(this);
        confirmButton = findViewById(R.id.img_cut);
        confirmButton.setOnClickListener(this);
        cropImageView = findViewById(R.id.img_photo);
        cropImageView.setContext(mContext);
        resetButton.setEnabled(false);
    }

    /**
     * Turns the working image by a quarter-turn step and rebuilds the display: the old frame is
     * removed, the view matrix is cleared, the view is resized to the new bitmap and a fresh
     * full-image frame is added.
     */
    private void rotateImage(int angle) {
        firstLoad = false;
        cropImageView.setHighlight(null);
        // Keeps a running angle in 0..359; two left turns give (270 + 270) % 360 = 180.
        rotation = (rotation + angle) % 360;
        currentBitmap = UuidFileNames.rotateBitmap(currentBitmap, angle);
        cropImageView.setImageMatrix(new Matrix());
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) cropImageView.getLayoutParams();
        layoutParams.height = currentBitmap.getHeight();
        layoutParams.width = currentBitmap.getWidth();
        cropImageView.setLayoutParams(layoutParams);
        cropImageView.setImageBitmapResetBase(currentBitmap, true);
        showHighlight(currentBitmap);
    }

    /**
     * Places a crop frame over the shown bitmap; a null bitmap, as when decoding failed, leaves
     * the view without a frame.
     */
    private void showHighlight(Bitmap bitmap) {
        if (null == bitmap) {
            return;
        }
        cropImageView.center(true, true);
        highlightView = new HighlightView(cropImageView);
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // The frame starts out covering the whole bitmap, so confirming without dragging keeps
        // every pixel.
        Rect imageRect = new Rect(0, 0, width, height);
        RectF cropRect = new RectF(0, 0, width, height);
        highlightView.setup(cropImageView.getImageMatrix(), imageRect,
                cropRect, false, false);
        highlightView.setFocus(true);
        cropImageView.setHighlight(highlightView);
        cropImageView.center(true, true);
    }

    /**
     * Reads the target file id and the image path from the launching intent; "photopath" must be
     * present, because contains is called on it without a null check.
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        fileId = intent.getStringExtra("extra_file_id");
        photoPath = intent.getStringExtra("photopath");
        if (photoPath.contains("file:///")) {
            photoPath = photoPath.replace("file:///", "");
        }
    }

    /**
     * Decodes the photo and sizes the crop view to the bitmap's pixel width and height; if
     * decoding fails, both bitmap fields stay unset and the view is left unchanged.
     */
    private void loadBitmap() {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A sample size of 1 decodes at full resolution, so the saved seal keeps every source
        // pixel.
        options.inSampleSize = 1;
        currentBitmap = BitmapFactory.decodeFile(photoPath, options);
        if (currentBitmap != null) {
            originalBitmap = currentBitmap;
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) cropImageView.getLayoutParams();
            layoutParams.height = currentBitmap.getHeight();
            layoutParams.width = currentBitmap.getWidth();
            cropImageView.setLayoutParams(layoutParams);
            cropImageView.setImageBitmapResetBase(currentBitmap, true);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                // Clears any background drawable so the plain image is shown; background removal
                // later puts a drawable behind the result.
                cropImageView.setBackground(null);
            }
        }
    }

    /**
     * Runs on the main thread the work that follows each worker thread: message 1001 ends
     * background removal and message 1002 ends saving.
     */
    private Handler uiHandler = new Handler() {
        public void handleMessage(Message msg) {
            // currentBitmap was already replaced by the worker, so the view is reset to an
            // identity matrix and resized to the new bitmap before it is shown.
            if (msg.what == 1001) {
                LoadingDialog2.dismiss();
                cropImageView.setImageMatrix(new Matrix());
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) cropImageView.getLayoutParams();
                layoutParams.height = currentBitmap.getHeight();
                layoutParams.width = currentBitmap.getWidth();
                cropImageView.setLayoutParams(layoutParams);
                cropImageView.setImageBitmapResetBase(currentBitmap, true);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    // Puts the masaike drawable behind the image once the background has been
                    // removed.
                    cropImageView.setBackground(getResources().getDrawable(R.drawable.masaike));
                }
                // Confirm was disabled while removal ran, which stops a second removal from
                // starting on the same bitmap.
                confirmButton.setEnabled(true);
            } else if (msg.what == 1002) {
                LoadingDialog2.dismiss();
                setResult(RESULT_OK);
                finish();
            }
        }
    };

    private void updateResetButton() {
        if (edited) {
            resetButton.setImageResource(R.mipmap.btn_seal_reset_normal);
            resetButton.setEnabled(true);
        } else {
            resetButton.setImageResource(R.mipmap.btn_seal_reset_disabled);
            resetButton.setEnabled(false);
        }
    }

    /**
     * Enters crop mode: the current image becomes the reset snapshot, the reset button is
     * disabled, a new full-image frame is shown and the rotate buttons come back.
     */
    private void switchToCrop() {
        originalBitmap = currentBitmap;
        editMode = 1;
        cutTab.setTextColor(getResources().getColor(R.color.red_selected));
        removeBackgroundTab.setTextColor(getResources().getColor(R.color.black));
        confirmButton.setText(getResources().getText(R.string.tv_confirm_cut));
        resetButton.setImageResource(R.mipmap.btn_seal_reset_disabled);
        resetButton.setEnabled(false);
        showHighlight(currentBitmap);
        rightHandedLayout.setVisibility(View.VISIBLE);
        leftHandedLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Enters background removal mode: the current image becomes the reset snapshot, the crop frame
     * is removed and the rotate buttons are hidden, since this mode only runs removal.
     */
    private void switchToMatting() {
        originalBitmap = currentBitmap;
        editMode = 2;
        cutTab.setTextColor(getResources().getColor(R.color.black));
        removeBackgroundTab.setTextColor(getResources().getColor(R.color.red_selected));
        confirmButton.setText(getResources().getText(R.string.tv_matting));
        resetButton.setImageResource(R.mipmap.btn_seal_reset_disabled);
        resetButton.setEnabled(false);
        cropImageView.setHighlight(null);
        rightHandedLayout.setVisibility(View.GONE);
        leftHandedLayout.setVisibility(View.GONE);
    }

    /**
     * Recycles the working bitmap on every exit path, both close and after saving, so no code may
     * use currentBitmap after finish.
     */
    @Override
    public void finish() {
        if (currentBitmap != null) {
            currentBitmap.recycle();
            currentBitmap = null;
        }
        super.finish();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.img_close) {
            finish();
        } else if (id == R.id.img_complete) {
            LoadingDialog2.show(mContext, "正在保存图片...");
            // Disabled so that a second tap cannot start another save while this one runs.
            completeButton.setEnabled(false);
            Thread thread = new Thread(new Runnable() {

                @Override
                public void run() {
                    //檔名帶時間戳記
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmssSSS");
                    String dateTime = sdf.format(new Date());

                    // Path without extension; saveBitmap receives "png" separately, and the
                    // broadcast below reports this path with ".png" added.
                    String filePath = AppConfig.sealDataPath + "/"
                            + dateTime;
                    BitmapUtils.saveBitmap(currentBitmap, filePath, "png");

                    Intent intent = new Intent(getResources().getString(R.string.upload_seal_data));
                    intent.putExtra("fileName", dateTime);
                    intent.putExtra("filePath", filePath + ".png");
                    // Local broadcast only, so it reaches receivers registered in this app process
                    // under the upload_seal_data action string.
                    LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);

                    Message msg = new Message();
                    msg.what = 1002;
                    uiHandler.sendMessage(msg);
                }
            });
            thread.start();

        } else if (id == R.id.tv_cut) {
            // Tapping the tab of the mode already active does nothing, so the reset snapshot is
            // not overwritten.
            if (editMode == 1) {
                return;
            }
            switchToCrop();
        } else if (id == R.id.tv_remove_background) {
            if (editMode == 2) {
                return;
            }
            switchToMatting();
        } else if (id == R.id.ll_left_handed) {
            edited = true;
            updateResetButton();
            // A left turn is 270 degrees, three quarter-turns one way, and a right turn is 90.
            rotateImage(270);
        } else if (id == R.id.ll_right_handed) {
            edited = true;
            updateResetButton();
            rotateImage(90);
        } else if (id == R.id.img_reset) {
            cropImageView.setHighlight(null);
            edited = false;
            updateResetButton();
            rotation = 0;
            firstLoad = false;
            // The snapshot can be missing when decoding failed, and can be recycled if it is the
            // same object that finish recycled; either case shows an error toast instead of
            // displaying it.
            if (originalBitmap != null && !originalBitmap.isRecycled()) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) cropImageView.getLayoutParams();
                layoutParams.height = originalBitmap.getHeight();
                layoutParams.width = originalBitmap.getWidth();
                cropImageView.setLayoutParams(layoutParams);
                cropImageView.setImageBitmapResetBase(originalBitmap, true);
                currentBitmap = originalBitmap;
            } else {
                Toast.makeText(mContext, "重置发生错误", Toast.LENGTH_SHORT).show();
            }
            // Only crop mode shows a frame, so in background removal mode the reset ends here.
            if (editMode != 1) {
                return;
            }
            showHighlight(originalBitmap);
        } else if (id == R.id.img_cut) {
            edited = true;
            updateResetButton();
            if (editMode == 1) {
                // The frame in image pixels; a frame from (10,20) to (110,70) yields a new 100x50
                // bitmap cut from that area.
                Rect r = cropImageView.getCropRect();
                currentBitmap = Bitmap.createBitmap(currentBitmap, r.left, r.top, r.width(), r.height());
                showHighlight(null);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) cropImageView.getLayoutParams();
                layoutParams.height = currentBitmap.getHeight();
                layoutParams.width = currentBitmap.getWidth();
                cropImageView.setLayoutParams(layoutParams);
                cropImageView.setImageBitmapResetBase(currentBitmap, true);
                // The matrix is cleared after the new bitmap is set, and showHighlight then
                // centers the image and adds a full-image frame over the cropped result.
                cropImageView.setImageMatrix(new Matrix());
                showHighlight(currentBitmap);
            } else {
                cropImageView.setHighlight(null);
                // Stays disabled until message 1001 arrives, so removal runs only once at a time.
                confirmButton.setEnabled(false);
                LoadingDialog2.show(mContext, "正在去除背景...");
                Thread thread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // Replaces the shared bitmap from the worker thread; the view reads it
                        // only after message 1001 reaches uiHandler.
                        currentBitmap = BitmapUtils.removeBackground(currentBitmap);
                        Message msg = new Message();
                        msg.what = 1001;
                        uiHandler.sendMessage(msg);
                    }
                });
                thread.start();
            }
        }
    }
}
