package com.nj.wellsign.young.verticalScreen.hq.display;

import android.app.ActivityManager;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.PaintDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.ParcelFileDescriptor;
import android.preference.PreferenceManager;
import android.provider.OpenableColumns;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.zaltero.gsdk.PDFException;
import com.zaltero.gsdk.pdf.PDFDocument;
import com.zaltero.gsdk.pdf.PDFMetadata;
import com.zaltero.gsdk.pdf.PDFPage;
import com.zaltero.gsdk.pdf.Progress;
import com.zaltero.gsdk.utils.FileHandler;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nj.wellsign.young.quill.data.model.Book;
import com.nj.wellsign.young.quill.SignPage;
import com.nj.wellsign.young.quill.GraphicsEventListener;
import com.nj.wellsign.young.verticalScreen.hq.doc.viewer.DV_DocViewer;
import com.nj.wellsign.young.verticalScreen.hq.doc.viewer.DV_PageContainer;
import com.nj.wellsign.young.verticalScreen.hq.doc.viewer.HQ_OverlayView;
import com.nj.wellsign.young.verticalScreen.hq.manager.plat.HqFragmentActivity;
import com.nj.wellsign.young.wellsignsdk.R;
import com.nj.wellsign.young.wellsignsdk.util.AppConfig;
import com.nj.wellsign.young.wellsignsdk.util.DateFormats;
import com.nj.wellsign.young.wellsignsdk.util.DensityUtils;
import com.nj.wellsign.young.wellsignsdk.util.StringUtil;
import com.nj.wellsign.young.wellsignsdk.adapter.ThumbnailAdapter;
import com.nj.wellsign.young.wellsignsdk.bean.SignInfo;
import com.nj.wellsign.young.wellsignsdk.bean.VerticalThumbnailInfo;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public abstract class SignVerticalViewActivity extends HqFragmentActivity implements GraphicsEventListener {

    private Context mContext;

    /**
     * 操作pdf的文档对象
     */
    private PDFDocument pdfDocument;

    /**
     * 渲染工具 操作pdf
     */
    private DV_DocViewer mDocViewer;

    /**
     * 显示pdf文件名称的tv
     */
    private TextView tvFileName;

    /**
     * pdf的path
     */
    private String pdfPath;

    /**
     * 要显示的文件名称
     * 如果为"" 或者 null 则显示pdf文件名（不含扩展名）
     * 如果指定了这个值，则显示之
     */
    private String showFileName;


    /**
     * 书写的容器
     */
    private HQ_OverlayView handWriterView;
    private DV_PageContainer pageContainer;

    private Book book;
    /**
     * 选中元素后显示的工具栏
     */
    private Dialog graphicsToolBar;

    /**
     * 缩略图适配器
     */
    ThumbnailAdapter thumbAdapter;
    private RecyclerView rvThumb;
    private LinearLayout llUserSelfThumbView;
    private RelativeLayout rlRootVertical;
    private RelativeLayout rlLoadMoreRoot;
    /**
     * 缩略图数据
     */
    private List<VerticalThumbnailInfo> thumbData = new ArrayList<>();

    /**
     * 允许手势生效的最大y轴偏移量
     */
    private float verticalTolerance;
    /**
     * 手势生效所需的最小x轴偏移量
     */
    private float horizontalTolerance;
    private float mThumbPosX;
    private float mThumbPosY;
    private int pdfViewRight;
    private int thumbnailLeft;
    private boolean disableGestureRecognizer;
    private boolean isCustomMode;

    private Drawable[] array;

    /**
     * 当前选中的笔大小对应的pensize  选择范围是1-10
     */
    private int mPenSizeIndex;

    /**
     * 更多点击框
     */
    private PopupWindow moreWindow;
    private Handler pageChangeHandler;
    private PopupWindow picWindow;
    private Runnable checkPDFUpdateRunnable;
    private boolean loadMoreLock;

    private void initData() {
        PaintDrawable borderDrawable = new PaintDrawable(getResources().getColor(R.color.gray_white_bg));
        borderDrawable.getPaint().setStyle(Paint.Style.STROKE);
        borderDrawable.getPaint().setStrokeWidth(3.0F);
        // A radius of 360 is larger than half of either size, so both drawables draw as circles: a
        // 25dp ring with a 3px stroke and a 20dp filled white disc.
        borderDrawable.setCornerRadius(360.0F);
        borderDrawable.setIntrinsicWidth(DensityUtils.dp2px(this, 25.0F));
        borderDrawable.setIntrinsicHeight(DensityUtils.dp2px(this, 25.0F));
        array[0] = borderDrawable;
        PaintDrawable cornerDrawable = new PaintDrawable(getResources().getColor(R.color.white));
        cornerDrawable.setCornerRadius(360.0F);
        cornerDrawable.setIntrinsicWidth(DensityUtils.dp2px(this, 20.0F));
        cornerDrawable.setIntrinsicHeight(DensityUtils.dp2px(this, 20.0F));
        array[1] = cornerDrawable;
        // Needs handWriterView and array already set up, since loadSettings and the pen setters
        // use them.
        firstInitPen();
        try {
            if (showFileName == null || "".equals(showFileName)) {
                // Takes the text between the last '/' and the last '.', e.g.
                // "/sdcard/doc/contract.pdf" shows "contract"; a path with no dot throws here, and
                // the catch leaves the title unset.
                tvFileName.setText(pdfPath.substring(pdfPath.lastIndexOf("/") + 1, pdfPath.lastIndexOf(".")));
            } else {
                tvFileName.setText(showFileName);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 第一次初始化笔的状态
     */
    private void firstInitPen() {
        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(this);
        handWriterView.loadSettings(sharedPrefs);
        int backup = sharedPrefs.getInt("pen_color", getResources().getColor(R.color.pen_black_new));
        mPenSizeIndex = sharedPrefs.getInt("pen_position", 1);
        setPenColor(backup);
        // A stored index above 10 falls back to 3 and one below 1 becomes 1, so index - 1 always
        // lands in 0..9; a stored 12 selects penThicknesses[2].
        if (mPenSizeIndex > 10) {
            mPenSizeIndex = 3;
        }
        if (mPenSizeIndex < 1) {
            mPenSizeIndex = 1;
        }
        setPenThickness(AppConfig.penThicknesses[mPenSizeIndex - 1]);
        setHQPenType(3);
    }

    /**
     * 获取当前的笔状态图片  id
     */
    private int getCurrentPenImageResource() {
        int cur = handWriterView.getPenColor();
        int mipmapId = R.color.pen_black_new;
        // Colours are compared exactly; a colour matching none of the pen colours keeps the
        // initial value.
        if (cur == getResources().getColor(R.color.pen_black_new))
            mipmapId = R.mipmap.icon_pen_black;
        else if (cur == getResources().getColor(R.color.pen_gray_new))
            mipmapId = R.mipmap.icon_pen_gray;
        else if (cur == getResources().getColor(R.color.pen_red_new))
            mipmapId = R.mipmap.icon_pen_red;
        else if (cur == getResources().getColor(R.color.pen_blue_new))
            mipmapId = R.mipmap.icon_pen_blue;
        else if (cur == getResources().getColor(R.color.pen_violet_new))
            mipmapId = R.mipmap.icon_pen_violet;
        else if (cur == getResources().getColor(R.color.pen_orange_new))
            mipmapId = R.mipmap.icon_pen_orange;
        else if (cur == getResources().getColor(R.color.pen_green_new))
            mipmapId = R.mipmap.icon_pen_green;
        return mipmapId;
    }



    /**
     * 获取缩略图列表中可见项的位置范围
     *
     * @return
     */
    private Point getVisiablePdfThumbRange() {
        if (rvThumb != null) {
            RecyclerView.LayoutManager layoutManager = rvThumb.getLayoutManager();
            if (layoutManager instanceof LinearLayoutManager) {
                LinearLayoutManager tmpLayoutManager = (LinearLayoutManager) layoutManager;
                // Positions come from the layout manager; without a LinearLayoutManager the range
                // is (0,0).
                return new Point(tmpLayoutManager.findFirstVisibleItemPosition(), tmpLayoutManager.findLastVisibleItemPosition());
            }
        }
        // Without a RecyclerView the range is (0,0) as well.
        return new Point(0, 0);
    }

    /**
     * 仅在第一个请求时开始加载更多缩略图
     */
    private void addLoadMoreThumbRequest() {
        // Once destroyThumb has set the lock or nulled the data or adapter, every later request is
        // ignored.
        if (loadMoreLock)
            return;
        if (thumbData == null || thumbAdapter == null) {
            return;
        }
        // The counter only grows here and is reset to 0 in destroyThumb; only the first request
        // starts loadMoreThumb, and later ones are just counted.
        loadingPdfBitmapRequset++;
        if (loadingPdfBitmapRequset == 1)
            loadMoreThumb();
    }

    /**
     * 在指定位置插入一页
     *
     * @param pageCount
     */
    private void addPage(int pageCount) {
        try {
            PDFDocument doc = mDocViewer.mDocOpt.mDoc;
            // The new page is inserted at the given index and saved together with the document.
            PDFPage page = doc.createPage(pageCount);
            page.setSize(595.44f, 841.68f);
            save(doc, page);
        } catch (PDFException e) {
            Log.e("LKY", "异常" + e.getMessage() + "/-/" + e.getLastError());
            e.printStackTrace();
        }
    }

    /**
     * 签名信息
     */
    private List<SignInfo> allSignInfoList;
    private List<String> signInfoKeyList;

    private int loadingPdfBitmapRequset;

    private final View.OnLayoutChangeListener pageContinerOnLayoutChangeListener;

    private void addPageContainerSizeChangedListener() {
        pageContainer.addOnLayoutChangeListener(pageContinerOnLayoutChangeListener);
    }

    /**
     * 该页是否有数据
     *
     * @param i
     * @return
     */
    private boolean checkIfPageHaveSavedData(int i) {
        for (SignInfo signInfo : allSignInfoList) {
            // True when any saved signature carries exactly this page number.
            if (signInfo.getPageNum() == i) {
                return true;
            }
        }
        return false;
    }

    /**
     * 解析指定页码的数据
     *
     * @param index
     */
    private void PDFParse(int index) {
        int status;
        try {
            Progress progress = pdfDocument.getPage(index).startParse(0);
            if (progress != null) {
                // 1 表示解析尚未完成，需要继续
                status = 1;

                // Parsing runs in steps until continueProgress returns something other than 1; an
                // exception with code 3 retries the step.
                while (status == 1) {
                    try {
                        status = progress.continueProgress(30);
                    } catch (PDFException e) {
                        if (e.getLastError() == 3) {
                            Log.e("PDFException", " Progress.ROLLBACK..1");
                            continue;
                        }
                        if (e.getLastError() == -4) {
                            Log.e("PDFException", "ERRCODE_UNRECOVERABLE..1");
                            e.printStackTrace();
                        }
                    }
                }
                // The progress object is released only after the loop ends.
                progress.release();
            }
        } catch (PDFException e) {
            e.printStackTrace();
        }
    }

    private void deletePage(List<Integer> rows) {
        Collections.sort(rows, new Comparator<Integer>() {
            @Override
            public int compare(Integer arg0, Integer arg1) {
                // Descending order deletes the highest page first, so lower indices stay valid
                // while the loop runs; rows are 1-based, e.g. rows [2,5] deletes index 4 and then
                // index 1.
                return arg1 - arg0;
            }
        });
        PDFDocument doc = mDocViewer.mDocOpt.mDoc;
        for (Integer row : rows) {
            try {
                // Each PDF page and its SignPage in book are removed under the same 0-based index,
                // keeping the two in step.
                doc.deletePage(doc.getPage(row - 1));
                SignPage page = book.getSignPage(row - 1);
                if (page != null) {
                    book.removeSignPage(page, row - 1);
                }
            } catch (PDFException e) {
                e.printStackTrace();
            }
        }

        // The document is saved once, after all deletions.
        save(doc, null);
    }

    private void checkIfShowToolBar(MotionEvent ev) {
        if (graphicsToolBar != null) {
            // The toolbar hides on every touch-down and comes back on touch-up only if a graphic
            // is still selected and not being moved, so it stays hidden during a drag.
            if (graphicsToolBar.isShowing() && ev.getAction() == MotionEvent.ACTION_DOWN)
                graphicsToolBar.dismiss();
        }
        if (handWriterView != null && !handWriterView.isGraphicsMoving) {
            if (graphicsToolBar != null && !graphicsToolBar.isShowing() && handWriterView.currentSelectedGraphics != null && handWriterView.currentSelectedGraphics.selected && ev.getAction() == MotionEvent.ACTION_UP)
                graphicsToolBar.show();

        }
    }

    private void checkIfShowOrDismissPdfThumbnail(MotionEvent ev) {
        if (disableGestureRecognizer)
            return;
        if (llUserSelfThumbView != null)// 有自定义预览图时不处理
            return;
        switch (ev.getAction()) {
            // The edges are read at touch-down, so the matching up event is compared against the
            // layout at the start of the swipe.
            case MotionEvent.ACTION_DOWN: {
                mThumbPosX = ev.getX();
                mThumbPosY = ev.getY();
                if (rlRootVertical != null && rlLoadMoreRoot != null) {
                    pdfViewRight = rlRootVertical.getRight();
                    thumbnailLeft = rlLoadMoreRoot.getLeft();
                }
            }
            break;
            case MotionEvent.ACTION_UP: {
                float x = ev.getX();
                float y = ev.getY();
                boolean swipeRight = x - mThumbPosX > 0;

                // While the thumbnail panel is hidden, a leftward swipe starting near the right
                // edge of the PDF view opens it, except in custom mode.
                if (rlLoadMoreRoot != null && rlLoadMoreRoot.getVisibility() == View.GONE) {
                    if (mThumbPosX + verticalTolerance > pdfViewRight)// 仅在起点靠近右边缘时触发事件
                        if (!swipeRight)  //是向左滑动操作
                            if (!isCustomMode) {
                                float diffX = Math.abs(x - mThumbPosX);
                                float diffY = Math.abs(y - mThumbPosY);
                                // Both gestures need more than horizontalTolerance across and less
                                // than verticalTolerance up or down.
                                if (diffX > horizontalTolerance && diffY < verticalTolerance) // 在水平面上有足够距离的滑动,并且y轴偏移量小于最大偏移量
                                    showHQPDFThumbnail();
                            }
                } else if (rlLoadMoreRoot != null && rlLoadMoreRoot.getVisibility() == View.VISIBLE) {

                    // While the panel is visible, a rightward swipe starting within
                    // horizontalTolerance of the panel's left edge closes it.
                    if (mThumbPosX + horizontalTolerance > thumbnailLeft) {
                        if (swipeRight) {
                            float diffX = Math.abs(x - mThumbPosX);
                            float diffY = Math.abs(y - mThumbPosY);
                            if (diffX > horizontalTolerance && diffY < verticalTolerance) // 在水平面上有足够距离的滑动,并且y轴偏移量小于最大偏移量
                                dismissHQPDFThumbnail();
                        }
                    }
                }
            }
            break;
        }
    }

    private int getUseSignInfoNum() {
        return PreferenceManager.getDefaultSharedPreferences(this).getInt("haoqian_use_sign_info", 0);
    }

    /**
     * 获取文件的MD5
     */
    private String getFileMD5() {
        File file = new File(pdfPath);
        return getFileMD5s(file, 64);
    }

    private static String getFileMD5s(File file, int num) {
        // Returns null for anything that is not a regular file, and also when hashing fails.
        if (!file.isFile()) {
            return null;
        }
        MessageDigest digest;
        FileInputStream in;
        byte buffer[] = new byte[1024];
        int len;
        try {
            digest = MessageDigest.getInstance("MD5");
            in = new FileInputStream(file);
            while ((len = in.read(buffer, 0, 1024)) != -1) {
                digest.update(buffer, 0, len);
            }
            in.close();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        // Signum 1 reads the digest as a non-negative number, so the text never starts with a
        // minus sign.
        return new BigInteger(1, digest.digest()).toString(num);
    }



    private static String getFileNameNoEx(String filename) {
        if ((filename != null) && (filename.length() > 0)) {
            // Only the last dot counts, so "report.v2.pdf" gives "report.v2"; a name without a dot
            // gives an empty string, not the name.
            int dot = filename.lastIndexOf('.');
            if ((dot > -1) && (dot < (filename.length()))) {
                return filename.substring(0, dot);
            }
        }
        return "";
    }

    /**
     * 从pdf元数据中读取已保存的签名信息
     */
    private void getSignInfo() {
        try {
            if (pdfDocument == null) {
                // The document is opened only when not open yet; a null password is passed as null
                // bytes.
                pdfDocument = PDFDocument.open(FileHandler.create(pdfPath, 1), AppConfig.pdfPassword == null ? null : AppConfig.pdfPassword.getBytes());
            }
            // Cleared before reading, so calling this again does not duplicate entries.
            allSignInfoList.clear();
            PDFMetadata metadata = pdfDocument.getMetadata();
            // The index entry is Base64 JSON listing the metadata keys; each key then holds one
            // Base64 JSON SignInfo.
            String keysValue = metadata.getString("hqmetadatav1.0.0");
            if (!StringUtil.isEmpty(keysValue)) {
                String keysJson = new String(Base64.decode(keysValue.getBytes(), 0));
                Gson gson = new Gson();
                List<String> keys = gson.fromJson(keysJson, new TypeToken<List<String>>() {
                }.getType());
                signInfoKeyList = keys;
                if (keys != null && keys.size() > 0) {
                    for (String key : signInfoKeyList) {
                        String value = metadata.getString(key);
                        // Keys listed in the index but missing from the metadata are skipped.
                        if (value == null) {
                            continue;
                        }
                        SignInfo info = gson.fromJson(new String(Base64.decode(value.getBytes(), 0)), SignInfo.class);
                        allSignInfoList.add(info);
                    }
                } else {
                    signInfoKeyList = new ArrayList<>();
                }
            } else {
                // With no index entry, signInfoKeyList keeps whatever it held before.
                Log.e("pdfMetaData", "无数据");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private String getTimeStampString(int type) {
        // Types 1 to 3 pick their own format; any other value uses format4.
        switch (type) {
            case 1:
                return DateFormats.format1.format(new Date());
            case 2:
                return DateFormats.format2.format(new Date());
            case 3:
                return DateFormats.format3.format(new Date());
            default:
                break;
        }
        return DateFormats.format4.format(new Date());
    }

    /**
     * 关闭更多框
     */
    private void dismissMorePopup() {
        if (moreWindow != null && moreWindow.isShowing())
            moreWindow.dismiss();
    }

    /**
     * 关闭pic框
     */
    private void dismissPicPopup() {
        if (picWindow != null && picWindow.isShowing())
            picWindow.dismiss();
    }

    protected static String getFilePath(final Context context, final Intent intent) {
        final String ACTION_VIEW = "android.intent.action.VIEW";
        if (ACTION_VIEW.equals(intent.getAction())) {
            String intentPath = null;
            final Uri uri = intent.getData();
            // A file URI is used in place; any other scheme is copied into the cache so the
            // document has a real path.
            if (uri.getScheme().equals("file")) {
                intentPath = uri.getPath();
            } else {
                try {
                    final ContentResolver resolver = context.getContentResolver();
                    final String[][] columns = {{OpenableColumns.DISPLAY_NAME},
                            {"filename"}};
                    String filename = null;
                    // Two column names are tried in order; the first one the provider returns a
                    // column for wins, and a failed query moves on to the next.
                    for (int i = 0; i < columns.length; i++) {
                        try {
                            final Cursor cursor = resolver.query(uri, columns[i], null,
                                    null, null);
                            if (cursor != null) {
                                cursor.moveToFirst();
                                int index = cursor.getColumnIndex(columns[i][0]);
                                if (index >= 0) {
                                    filename = cursor.getString(index);
                                    cursor.close();
                                    break;
                                }
                                cursor.close();
                            }
                        } catch (Exception e) {
                            // 查询失败时尝试下一列
                        }
                    }
                    // The copy runs even when no name was found.
                    ParcelFileDescriptor fileDescriptor = resolver.openFileDescriptor(uri, "r");
                    intentPath = cacheContentPdfFile(context, fileDescriptor.getFileDescriptor(), filename);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (intentPath != null)
                return intentPath;
        }
        // Used when the intent is not a VIEW action or when the content copy did not produce a
        // path.
        return intent.getStringExtra("filePath");
    }


    /**
     * 缓存从content中获得的pdf文件
     *
     * @param context
     * @param fd
     * @return
     */
    private static String cacheContentPdfFile(Context context, FileDescriptor fd, String name) {
        File cacheFile = null;
        String cacheDirString = context.getCacheDir().getPath() + "/contentfile";
        File cacheDirFile = new File(cacheDirString);
        boolean bExist = cacheDirFile.exists();
        if (!bExist) {
            cacheDirFile.mkdirs();
        }
        if (cacheDirFile.exists() && cacheDirFile.isDirectory()) {
            // 只取文件名部分，防止写出缓存目录
            String cacheString = cacheDirString + "/" + new File(String.valueOf(name)).getName();
            cacheFile = new File(cacheString);
        }
        try {
            if (cacheFile != null) {
                if (cacheFile.exists()) {
                    // An earlier copy with the same name is deleted and replaced.
                    cacheFile.delete();
                }
                cacheFile.createNewFile();
                FileInputStream inputStream = new FileInputStream(fd);
                FileOutputStream outputStream = new FileOutputStream(cacheFile);
                byte[] buf = new byte[8 * 1024];
                int read = 0;
                // Copies in 8 KB chunks until read returns no more bytes.
                while ((read = inputStream.read(buf)) > 0) {
                    outputStream.write(buf, 0, read);
                }
                inputStream.close();
                outputStream.flush();
                outputStream.close();
                return cacheFile.getAbsolutePath();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    private boolean checkFilePath() {
        if (TextUtils.isEmpty(pdfPath)) {
            Toast.makeText(mContext, "文件路径不能为空", Toast.LENGTH_SHORT).show();
            return false;
        }
        File fTemp = new File(pdfPath);
        if (!fTemp.exists()) {
            Toast.makeText(mContext, "文件不存在", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    private void displayBriefMemory() {
        final ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(info);

        // 1048576 is 1024 * 1024, so byte counts print as whole megabytes, e.g. 268435456 bytes
        // prints 256mb.
        Log.e("memoryState", "maxMemory:" + ((Runtime.getRuntime()
                .maxMemory() / 1048576L)) + "mb");
        Log.e("memoryState", "系统剩余内存:" + (info.availMem / 1048576L) + "mb");
        Log.e("memoryState", "系统是否处于低内存运行：" + info.lowMemory);
        Log.e("memoryState", "当系统剩余内存低于" + (info.threshold / 1048576L) + "mb时就看成低内存运行");
    }

    /**
     * 取消当前缩略图请求
     */
    private void destroyThumb() {
        try {
            // Resetting the counter and setting the lock makes any later load-more request return
            // early.
            loadingPdfBitmapRequset = 0;
            loadMoreLock = true;
            if (thumbData != null) {
                for (VerticalThumbnailInfo info : thumbData) {
                    // Bitmaps are recycled before the list is cleared, skipping those already
                    // recycled.
                    if (info.showBitmap != null && !info.showBitmap.isRecycled()) {
                        info.showBitmap.recycle();
                    }
                }
                thumbData.clear();
            }
            if (thumbAdapter != null) {
                thumbAdapter.notifyDataSetChanged();
            }
            if (rvThumb != null) {
                rvThumb.clearOnScrollListeners();
            }
            // With the data and adapter null, addLoadMoreThumbRequest also returns early.
            thumbData = null;
            thumbAdapter = null;
            // Removes the pending update check so it cannot run after the thumbnails are gone.
            pageChangeHandler.removeCallbacks(checkPDFUpdateRunnable);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
