/*
 * Shows one photo, whose path comes from the launching intent, on a single pager page where the
 * user can rotate it or enter crop mode, then apply or leave the crop, and returns the final image
 * as a saved JPEG path. onCreate wires the views, reads the intent extras into the photo list and
 * uuid, and sets up the title bar, the pager adapter and an LruCache of bitmaps keyed by page
 * index. Each page decodes and caches its bitmap once it is laid out, and setPrimaryItem points
 * the activity's cropView, checkBox and currentIndex at the visible page. The buttons transform
 * cropView's bitmap and write the result back to the cache. Saving runs on a worker thread, which
 * passes the file path to the main-thread handler.
 */
package com.nj.wellsign.young.wellsignsdk.addsign;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.collection.LruCache;
import androidx.viewpager.widget.PagerAdapter;

import com.nj.wellsign.young.quill.UuidFileNames;
import com.nj.wellsign.young.wellsignsdk.R;
import com.nj.wellsign.young.wellsignsdk.util.ScreenUtils;
import com.nj.wellsign.young.wellsignsdk.util.BitmapUtils;
import com.nj.wellsign.young.wellsignsdk.util.AppConfig;
import com.nj.wellsign.young.wellsignsdk.util.StringUtils2;
import com.nj.wellsign.young.wellsignsdk.util.LoadingDialog2;
import com.nj.wellsign.young.wellsignsdk.image.BaseActivity;
import com.nj.wellsign.young.wellsignsdk.image.Photo;
import com.nj.wellsign.young.wellsignsdk.image.RectifyBitmap;
import com.nj.wellsign.young.wellsignsdk.view.HqTitleBar;
import com.nj.wellsign.young.wellsignsdk.view.NoScrollViewPager;
import com.nj.wellsign.young.wellsignsdk.view.SmartCropView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Acts as the single click listener for all five toolbar buttons and tells them apart by view id
 * in onClick.
 */
public class EditImageActivity extends BaseActivity implements View.OnClickListener {

    HqTitleBar titleBar;
    NoScrollViewPager viewPager;
    LinearLayout withdrawButton;
    LinearLayout rotateLeftButton;
    LinearLayout rotateRightButton;
    LinearLayout saveButton;
    LinearLayout rectifyButton;
    /**
     * Holds exactly one entry once initIntentData has run, so the pager has one page.
     */
    private List<Photo> photos = new ArrayList<>();
    private CheckBox checkBox;
    /**
     * Refers to the crop view of the page the pager last made primary, so every button and the
     * save action work on the visible page.
     */
    private SmartCropView cropView;
    private PreviewPagerAdapter adapter;
    private int currentIndex;
    /**
     * Starts at photos.size() and is moved up or down by the page checkbox listener to build the
     * title's count text.
     */
    private int selectedCount;
    /**
     * Maps a page position to its current bitmap and selection flag. Sizes are counted in
     * kilobytes to match the limit set in initCache.
     */
    private LruCache<Integer, RectifyBitmap> bitmapCache;
    /**
     * Parsed from the launch intent and used only to build the output file name.
     */
    private UUID uuid;
    /**
     * Optional id that is passed back unchanged in the result intent.
     */
    private String fileId;

    private void initViews() {
        titleBar = findViewById(R.id.title);
        viewPager = findViewById(R.id.vp_preview_rectify);
        withdrawButton = findViewById(R.id.ll_rectify_withdraw);
        withdrawButton.setOnClickListener(this);
        rotateLeftButton = findViewById(R.id.ll_rectify_rotate_left);
        rotateLeftButton.setOnClickListener(this);
        rotateRightButton = findViewById(R.id.ll_rectify_rotate_right);
        rotateRightButton.setOnClickListener(this);
        saveButton = findViewById(R.id.ll_rectify_save);
        saveButton.setOnClickListener(this);
        rectifyButton = findViewById(R.id.ll_rectify_rectify);
        rectifyButton.setOnClickListener(this);
        // Below Lollipop, the placeholder view at the top is given the status bar's height and
        // made transparent.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            View view = findViewById(R.id.space_view);
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            layoutParams.height = ScreenUtils.getStatusBarHeight(this);
            view.setLayoutParams(layoutParams);
            view.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    private void initAdapter() {
        adapter = new PreviewPagerAdapter(this, photos);
        viewPager.setAdapter(adapter);
    }

    private void initIntentData() {

        // When "backNotShow" is true, the title bar's back image and text are hidden, so the user
        // can only leave by saving.
        boolean isNotShow = getIntent().getBooleanExtra("backNotShow", false);
        fileId = getIntent().getStringExtra("extra_file_id");
        if (isNotShow) {
            titleBar.leftImage.setVisibility(View.GONE);
            titleBar.leftText.setVisibility(View.GONE);
        }
        String localFilePath = getIntent().getStringExtra("photopath");

        // UUID.fromString throws if the "extra_uuid" extra is missing or malformed, so the caller
        // must always supply a valid UUID string.
        uuid = UUID.fromString(getIntent().getStringExtra("extra_uuid"));

        Photo photo = new Photo();
        photo.isSelected = true;
        photo.photoPath = localFilePath;
        photos.add(photo);

    }

    private void initTitleBar() {
        // With a single photo this sets the count to 1.
        selectedCount = photos.size();
        SpannableStringBuilder spannableStringBuilder = StringUtils2.colorText("插入图片", Color.parseColor("#dd444b"));
        titleBar.setRightText(spannableStringBuilder);
        titleBar.setLeftViewClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finish();
            }
        });
        titleBar.setRightViewClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoadingDialog2.show(EditImageActivity.this.mContext,"正在保存图片...");
                // The JPEG encoding and file write run off the main thread, so the loading dialog
                // stays responsive. Dismissing it and finishing happen back on the main thread
                // through the handler.
                new Thread(new Runnable() {
                    @Override
                    public void run() {

                        String outFile = EditImageActivity.this.createSaveFile().getAbsolutePath();
                        // Drops the extension because saveBitmap takes a base name and a format
                        // separately, e.g. ".../seal/x.jpg" becomes ".../seal/x". This assumes the
                        // generated name contains a dot.
                        String fname = outFile.substring(0, outFile.lastIndexOf("."));

                        // Writes whatever cropView currently shows, so any rotation or applied
                        // crop is included.
                        BitmapUtils.saveBitmap(cropView.getBitmap(), fname, "jpg");
                        Message message = new Message();
                        message.what = 1001;
                        message.obj = outFile;
                        handler.sendMessage(message);
                    }
                }).start();

            }
        });
    }

    // 1001: the image was saved, return its path to the caller
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(final Message msg) {
            if (msg.what == 1001) {
                LoadingDialog2.dismiss();
                String url = (String) msg.obj;
                System.out.println("接收到url为：" + url);
                Intent intent = new Intent();
                intent.putExtra("extra_file_uri", url);
                // The file id is returned only when the caller supplied a non-empty one.
                if (!StringUtils2.isEmpty(fileId)) {
                    intent.putExtra("extra_file_id", fileId);
                }
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        }
    };

    private void initCache() {
        // Uses a quarter of the heap limit, measured in kilobytes. For example, a 256 MB limit
        // gives 262144 KB, and the cache then allows 65536 KB.
        int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);
        int cacheSize = maxMemory / 4;
        bitmapCache = new LruCache<Integer, RectifyBitmap>(cacheSize) {
            @Override
            protected int sizeOf(Integer key, RectifyBitmap value) {
                return getBitmapSize(key, value);
            }

            protected int getBitmapSize(Integer key, RectifyBitmap bitmap) {
                // Converts bytes to kilobytes to match the cache limit. For example, a 1000x750
                // bitmap at 4 bytes per pixel is 3,000,000 bytes, which counts as 2929.
                return bitmap.bitmap.getByteCount() / 1024;
            }
        };
    }


    /**
     * Only builds the File path, creating the "seal" directory first if needed. The file itself is
     * written later by BitmapUtils.saveBitmap.
     */
    private File createSaveFile() {
        String imageName = createFileName();
        File dir = new File(AppConfig.rootPath + "/seal");
        if (!dir.exists()) {
            dir.mkdirs();
        }

        File file = new File(dir.getAbsolutePath(), imageName);
        file.deleteOnExit();
        return file;
    }

    private String createFileName() {
        return UuidFileNames.fileName(uuid);
    }

    public RectifyBitmap getCachedBitmap(Integer position) {
        return this.bitmapCache.get(position);
    }

    /**
     * Replaces the entry with a fresh RectifyBitmap, so any earlier selection flag is lost. That
     * is why rotation goes through cacheBitmapWithSelect instead.
     */
    public void cacheBitmap(Integer position, Bitmap bitmap) {
        this.bitmapCache.remove(position);
        this.bitmapCache.put(position, new RectifyBitmap(bitmap));
    }

    public void cacheBitmapWithSelect(Integer position, Bitmap bitmap, boolean selected) {
        RectifyBitmap rectifyBitmap = new RectifyBitmap(bitmap);
        rectifyBitmap.ifSelect = selected;
        this.bitmapCache.remove(position);
        this.bitmapCache.put(position, rectifyBitmap);
    }


    @Override
    public void onClick(View v) {
        // Withdraw leaves crop mode without applying the crop. It restores the normal button
        // states and re-enables paging.
        if (v.getId() == R.id.ll_rectify_withdraw) {
            cropView.setCropMode(false, null);
            saveButton.setVisibility(View.GONE);
            rectifyButton.setVisibility(View.VISIBLE);

            withdrawButton.setClickable(false);
            withdrawButton.setAlpha(0.5f);

            rotateLeftButton.setClickable(true);
            rotateRightButton.setClickable(true);
            rotateLeftButton.setAlpha(1f);
            rotateRightButton.setAlpha(1f);

            viewPager.setScroll(true);
        } else {
            Matrix matrix;
            if (v.getId() == R.id.ll_rectify_rotate_left) {
                matrix = new Matrix();
                // Rotating the identity matrix by -90 degrees gives a quarter turn
                // counter-clockwise. The right button sets +90 degrees.
                matrix.postRotate(-90);
            } else if (v.getId() == R.id.ll_rectify_rotate_right) {
                matrix = new Matrix();
                matrix.setRotate(90);
            } else {
                if (v.getId() == R.id.ll_rectify_save) {
                    // Applies the crop. The cropped bitmap replaces both the cached and the
                    // displayed image, and the controls return to normal mode.
                    Bitmap bitmap = cropView.crop();
                    cacheBitmap(currentIndex, bitmap);
                    cropView.setImageBitmap(bitmap);
                    cropView.setCropMode(false, bitmap);

                    rectifyButton.setVisibility(View.VISIBLE);
                    saveButton.setVisibility(View.GONE);

                    withdrawButton.setClickable(false);
                    withdrawButton.setAlpha(0.5f);

                    viewPager.setScroll(true);
                    rotateLeftButton.setClickable(true);
                    rotateRightButton.setClickable(true);
                    rotateLeftButton.setAlpha(1f);
                    rotateRightButton.setAlpha(1f);

                    return;
                }
                if (v.getId() == R.id.ll_rectify_rectify) {

                    // On devices this check flags, crop mode is refused with a toast and the
                    // button states stay as they are.
                    boolean is20 = ScreenUtils.isUnsupportedDevice();

                    if (is20) {
                        Toast.makeText(mContext, "该机型暂不支持！", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // Entering crop mode locks paging and disables rotation, so currentIndex stays
                    // tied to the page being edited until save or withdraw.
                    cropView.setCropMode(true, cropView.getBitmap());
                    viewPager.setScroll(false);
                    rectifyButton.setVisibility(View.GONE);
                    withdrawButton.setClickable(true);
                    withdrawButton.setAlpha(1f);

                    saveButton.setVisibility(View.VISIBLE);
                    rotateLeftButton.setClickable(false);
                    rotateRightButton.setClickable(false);
                    rotateLeftButton.setAlpha(0.5f);
                    rotateRightButton.setAlpha(0.5f);

                }
                return;
            }
            // Makes a rotated copy of the whole displayed bitmap. Width and height swap, e.g.
            // 1000x750 becomes 750x1000.
            Bitmap createBitmap = Bitmap.createBitmap(cropView.getBitmap(), 0, 0, cropView.getBitmap().getWidth(), cropView.getBitmap().getHeight(), matrix, false);
            // Carries the page's existing selection flag into the new cache entry, so a rotation
            // does not reset it.
            cacheBitmapWithSelect(currentIndex, createBitmap, bitmapCache.get(currentIndex).ifSelect);
            cropView.setImageBitmap(createBitmap);

        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hq_preview_and_rectify);
        initViews();
        initIntentData();
        initTitleBar();
        initAdapter();
        // The cache is created after the adapter is set. Page content is loaded only in runnables
        // posted from instantiateItem, which run after onCreate returns, so the cache exists by
        // then.
        initCache();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // After 1.5 seconds, this decodes into the cache, on the main thread, any photo with no
        // cached bitmap, bounded to 1000x1000. This covers pages never instantiated or entries the
        // cache has evicted.
        viewPager.postDelayed(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < EditImageActivity.this.photos.size(); i++) {
                    if (EditImageActivity.this.bitmapCache.get(i) == null) {
                        Bitmap bitmap = BitmapUtils.decodeBitmap(EditImageActivity.this.photos.get(i).photoPath, 1000, 1000);
                        new RectifyBitmap(bitmap);
                        EditImageActivity.this.cacheBitmap(i, bitmap);
                    }
                }
            }
        }, 1500);
    }

    /**
     * Each page is a freshly inflated layout holding a SmartCropView and a hidden checkbox. The
     * adapter reads and writes page bitmaps only through the activity's cache.
     */
    class PreviewPagerAdapter extends PagerAdapter {
        private ViewGroup currentPage;
        private Context context;
        List<Photo> photos;

        PreviewPagerAdapter(Context context, List<Photo> list) {
            this.context = context;
            this.photos = list;
        }

        public void destroyItem(ViewGroup viewGroup, int position, Object obj) {
            viewGroup.removeView((View) obj);
        }

        public int getCount() {
            return this.photos == null ? 0 : this.photos.size();
        }

        /**
         * The bitmap work is posted to the crop view so it runs after layout. That way getWidth
         * and getHeight give real bounds for decoding.
         */
        public Object instantiateItem(ViewGroup viewGroup, final int position) {
            View pageView = View.inflate(this.context, R.layout.hqviewpager_preview_rectify_layout, null);
            final SmartCropView cropView = pageView.findViewById(R.id.cropview_rectify_view);
            final CheckBox checkBox = pageView.findViewById(R.id.cb_rectify_view);
            checkBox.setVisibility(View.GONE);
            cropView.setDragLimit(false);
            cropView.post(new Runnable() {
                @Override
                public void run() {
                    Bitmap bitmap;
                    RectifyBitmap cachedBitmap = EditImageActivity.this.getCachedBitmap(position);
                    // The EXIF rotation is read on every bind and applied to the bitmap, whether
                    // it came from the cache or was freshly decoded.
                    int degree = BitmapUtils.readDegree(PreviewPagerAdapter.this.photos.get(position).photoPath);
                    if (cachedBitmap == null) {
                        bitmap = BitmapUtils.decodeBitmap(PreviewPagerAdapter.this.photos.get(position).photoPath, cropView.getWidth(), cropView.getHeight());
                        EditImageActivity.this.cacheBitmap(position, bitmap);
                        cachedBitmap = EditImageActivity.this.getCachedBitmap(position);
                    } else {
                        bitmap = cachedBitmap.bitmap;
                        checkBox.setChecked(cachedBitmap.ifSelect);
                    }
                    final Bitmap rotatedBitmap = BitmapUtils.rotateBitmap(degree, bitmap);
                    // The rectify button is enabled only when the cached entry is flagged as
                    // selected.
                    if (cachedBitmap.ifSelect) {
                        EditImageActivity.this.rectifyButton.setAlpha(1.0f);
                        EditImageActivity.this.rectifyButton.setClickable(true);
                    } else {
                        EditImageActivity.this.rectifyButton.setAlpha(0.5f);
                        EditImageActivity.this.rectifyButton.setClickable(false);
                    }

                    // Toggling the checkbox stores the rotated bitmap with the new flag, moves
                    // selectedCount up or down, refreshes the title count and enables or disables
                    // the rectify button to match.
                    checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                            EditImageActivity.this.cacheBitmapWithSelect(position, rotatedBitmap, isChecked);
                            EditImageActivity.this.selectedCount = isChecked ? EditImageActivity.this.selectedCount + 1 : EditImageActivity.this.selectedCount - 1;
                            SpannableStringBuilder spannableStringBuilder = StringUtils2.colorText(EditImageActivity.this.getString(R.string.build_pdf, EditImageActivity.this.selectedCount), Color.parseColor("#dd444b"));
                            EditImageActivity.this.titleBar.setRightText(spannableStringBuilder);
                            if (isChecked) {
                                EditImageActivity.this.rectifyButton.setAlpha(1.0f);
                                EditImageActivity.this.rectifyButton.setClickable(true);
                                return;
                            }
                            EditImageActivity.this.rectifyButton.setAlpha(0.5f);
                            EditImageActivity.this.rectifyButton.setClickable(false);
                        }
                    });
                    cropView.setImageBitmap(rotatedBitmap);
                    cropView.setShowGuideLine(false);
                    // Each page starts outside crop mode, showing the EXIF-rotated bitmap without
                    // guide lines.
                    cropView.setCropMode(false, rotatedBitmap);
                }
            });
            viewGroup.addView(pageView);
            return pageView;
        }

        public boolean isViewFromObject(View view, Object obj) {
            return view == obj;
        }

        /**
         * Called by ViewPager for the visible page. It rebinds the activity's cropView, checkBox
         * and currentIndex, so the toolbar buttons act on that page.
         */
        public void setPrimaryItem(ViewGroup viewGroup, int position, Object obj) {
            this.currentPage = (ViewGroup) obj;
            cropView = this.currentPage.findViewById(R.id.cropview_rectify_view);
            checkBox = this.currentPage.findViewById(R.id.cb_rectify_view);
            currentIndex = position;
        }
    }
}
