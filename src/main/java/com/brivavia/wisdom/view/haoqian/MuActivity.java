/*
 * Opens a local PDF, passed in by intent extras, in a MuPDF reader view where the user can draw
 * ink strokes, delete a selected annotation and choose pen color and width. Startup runs onCreate,
 * then initConst for extras and token, then initViews to open the core, then setPDFView to wire
 * the adapter and listeners. Saving runs saveDraw, which commits page ink through saveInk and
 * writes the document, then starts a one-second timer. When the timer ends, uploadFile posts the
 * PDF and, on success, saveMessage posts a JSON record. The flag isDrawNotSave is set by the draw
 * listener, cleared by cancel or a successful save, and read by onBackPressed.
 */
package com.brivavia.wisdom.view.haoqian;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.artifex.mupdf.Hit;
import com.artifex.mupdf.MuPDFCore;
import com.artifex.mupdf.MuPDFDrawViewListener;
import com.artifex.mupdf.MuPDFPageAdapter;
import com.artifex.mupdf.MuPDFReaderView;
import com.artifex.mupdf.MuPDFReaderViewListener;
import com.artifex.mupdf.MuPDFView;
import com.artifex.mupdf.OutlineActivityData;
import com.artifex.mupdf.ReaderView;
import com.artifex.mupdf.SearchTaskResult;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.hjq.toast.ToastUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.info.ATTMsgInfo;
import com.brivavia.wisdom.bean.info.AccessoryInfo;
import com.brivavia.wisdom.bean.model.AccessoryModel;
import com.brivavia.wisdom.bean.model.BaseResponseN;
import com.brivavia.wisdom.ui.activity.base.BaseBrowserActivity;
import com.brivavia.wisdom.utils.GsonUtils;
import com.brivavia.wisdom.utils.JFileUtils;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.utils.ToolUtils;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.io.IOException;
import java.util.Objects;
import java.util.stream.Collectors;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class MuActivity extends BaseBrowserActivity {
    private static final String TAG = "MuPDFActivity";

    @BindView(R.id.tvBack)
    TextView tvBack;
    @BindView(R.id.llDel)
    LinearLayout llDel;

    /**
     * The open document, or null when openFile failed, in which case setPDFView finishes the
     * activity. onDestroy releases it and sets it to null.
     */
    private MuPDFCore muPDFCore;
    /**
     * Handle on the "info" preferences file; initConst reads the meeting token from this same
     * file.
     */
    private SharedPreferences preferences;
    @BindView(R.id.header_right)
    TextView headRight;
    @BindView(R.id.header_title)
    TextView headTitle;
    @BindView(R.id.rlMainContent)
    ConstraintLayout rlMainContent;
    @BindView(R.id.ll_edit_hq)
    LinearLayout llEditContent;
    @BindView(R.id.muPDFReaderView)
    MuPDFReaderView muPDFReaderView;

    @BindView(R.id.llSet)
    LinearLayout llSet;
    @BindView(R.id.llSaveInk)
    LinearLayout llSaveInk;
    @BindView(R.id.llCancelInk)
    LinearLayout llCancelInk;
    @BindView(R.id.llStartInk)
    LinearLayout llStartInk;

    private String mFileName;
    /**
     * Local path from the FILE_PATH extra. It drives the header title, the document that is opened
     * and the file that is uploaded.
     */
    private String mFilePath;
    @BindView(R.id.llContent)
    LinearLayout llContent;
    File file;
    // 批注画笔颜色
    private String mCurrentInkColor = "#1a1a1a";
    /**
     * Width shown in the pen settings window and updated by its seek bar.
     */
    private int mCurrentPaintWidth = 5;
    /**
     * Set on every stroke's touch-up and cleared by cancel or by a successful page saveDraw.
     * onBackPressed uses it to decide whether to ask before saving.
     */
    private boolean isDrawNotSave = false;
    private PopupWindow penSettingWindow;// 画笔设置弹出窗
    private boolean switchRight = true;
    /**
     * Timer started by saveDraw whose finish triggers the upload. onDestroy cancels it, so
     * onFinish cannot run after teardown.
     */
    private MyCountDownTimer mCDT;
    private Context context;

    /**
     * Remote path of the source file, sent as originalFilePath by saveMessage.
     */
    private String urlPath;

    private String type;

    private String meetID;
    /**
     * Sent as the X-Access-Token header on both requests; it is an empty string when the
     * preference is absent.
     */
    private String meetingToken;

    private String mac = "";
    private String mAction;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mupdf_file);
        // Binding must follow setContentView and come before initViews, which uses the bound
        // views.
        ButterKnife.bind(this);
        preferences = getSharedPreferences("info", MODE_PRIVATE);
        context = this;
        initConst();
        initViews();

    }

    /**
     * Any missing extra leaves its field null; only the token has a default, the empty string.
     */
    private void initConst() {
        Intent intent = getIntent();
        mFileName = getIntent().getStringExtra("FILE_NAME");
        mFilePath = getIntent().getStringExtra("FILE_PATH");
        urlPath = intent.getStringExtra("url_path");
        type = intent.getStringExtra("type");
        meetID = intent.getStringExtra("meeting_id");

        meetingToken = getSharedPreferences("info", MODE_PRIVATE).getString("meeting_token", "");
    }

    /**
     * 初始化View
     */
    private void initViews() {
        headTitle.setText(FileUtils.getFileName(mFilePath));
        headRight.setText("签字");
        headRight.setVisibility(View.GONE);
        // A single PopupWindow is kept; showPenSettingWindow replaces its content on each call.
        penSettingWindow = new PopupWindow(this);
        file = new File(mFilePath);


        // openFile returns null on failure, and setPDFView handles that by showing a toast and
        // finishing.
        muPDFCore = openFile(mFilePath);
        setPDFView(true);

    }

    /**
     * Sets up the adapter, the tap/hit and draw listeners, and the initial pen. Any exception is
     * only printed, so the view stays as far as setup got.
     */
    private void setPDFView(boolean startMaster) {
        try {
            SearchTaskResult.set(null);
            if (muPDFCore == null) {
                ToastUtils.show(R.string.cannot_open_document);
                finish();
                return;
            }

            muPDFReaderView.setAdapter(new MuPDFPageAdapter(this, muPDFCore));
            // Starts on the first page with vertical scrolling between pages.
            muPDFReaderView.setDisplayedViewIndex(0);
            muPDFReaderView.setHorizontalScrolling(false);
            muPDFReaderView.setListener(new MuPDFReaderViewListener() {
                @Override
                public void onTapMainDocArea() {
                    // A tap on the document area hides the delete button.
                    llDel.setVisibility(View.GONE);
                }

                @Override
                public void onDocMotion() {
                }

                @Override
                public void onHit(Hit item) {
                    // The delete button is visible only while the latest hit is an annotation, so
                    // llDel always acts on an annotation the page has selected.
                    if (item == Hit.Annotation) {
                        llDel.setVisibility(View.VISIBLE);
                    } else {
                        llDel.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onMoveToChild(int i) {
                }

            });
            muPDFReaderView.setOnDrawListener(new MuPDFDrawViewListener() {
                @Override
                public void onTouchStart(float x, float y) {
                }

                @Override
                public void onTouchMove(float x, float y) {
                }

                @Override
                public void onTouchUp() {
                    // Each finished stroke marks the ink as unsaved.
                    isDrawNotSave = true;
                }
            });
            // Landscape uses a 2.3 view scale; portrait keeps the default scale.
            if (ScreenUtils.isLandscape()) {
                muPDFReaderView.setViewScale(2.3f);
            }
            // Initial pen is width 3 with the current color, #1a1a1a unless it was changed.
            setPaintWidth(3);
            setInkColor(Color.parseColor(mCurrentInkColor));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the core in the field and also returns it. On an Exception or OutOfMemoryError it
     * returns null and leaves the field as it was, since the constructor never completed.
     */
    private MuPDFCore openFile(String path) {
        Log.e(TAG, "Trying to open " + path);
        try {
            muPDFCore = new MuPDFCore(this, path);
            OutlineActivityData.set(null);
        } catch (Exception e) {
            Log.e(TAG, "openFile catch:" + e.toString());
            return null;
        } catch (java.lang.OutOfMemoryError e) {
            //  out of memory is not an Exception, so we catch it separately.
            Log.e(TAG, "openFile catch: OutOfMemoryError " + e.toString());
            return null;
        }
        return muPDFCore;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 设置操作栏
     */
    private void showInkSettings() {
        showPenSettingWindow();
    }

    private void setInkColor(int color) {
        muPDFReaderView.setInkColor(color);
    }

    /**
     * Takes a float; the seek bar passes its integer progress, e.g. 8 becomes 8.0.
     */
    private void setPaintWidth(float width) {
        muPDFReaderView.setPaintStrokeWidth(width);
    }


    /**
     * 上传文件
     */
    private void uploadFile() {
        //需要先上传到附件服务器
        OkHttpClient okHttpClient = new OkHttpClient();
        // The form carries a fixed biz field and, only when the file exists, one "files" part
        // holding the whole PDF as octet-stream.
        MultipartBody.Builder requestBodyBuilder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("biz", "test");

        String fileName = JFileUtils.getFileName(mFilePath);
        Objects.requireNonNull(mFilePath);
        File file = new File(mFilePath);


        if (file.exists()) {
            requestBodyBuilder.addFormDataPart("files", fileName, RequestBody.create(MediaType.parse("application/octet-stream"), file));

        }

        MultipartBody requestBody = requestBodyBuilder.build();

        // The meeting token goes in the X-Access-Token header.
        Request request = new Request.Builder()
                .post(requestBody)
                .addHeader("X-Access-Token", meetingToken)
                .url("https://meeting.example/rz-cms/sys/common/batch/upload")

                .build();

        Call call = okHttpClient.newCall(request);

        // OkHttp's enqueue runs these callbacks on a background thread, not the main thread.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                KLog.e("更新附件失败");
                ToastUtils.show("更新失败，请重新保存附件！");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String json = response.body().string();
                KLog.json(json);
                AccessoryModel accessoryModel = GsonUtils.fromJson(json, AccessoryModel.class);
                if (accessoryModel != null && accessoryModel.getSuccess()) {
                    // Joins the path of every entry in the result map with commas, in the map's
                    // iteration order. Two entries with paths a.pdf and b.pdf give "a.pdf,b.pdf",
                    // which is sent as filePath.
                    String s = accessoryModel.getResult().values().stream().map(AccessoryInfo::getPath).collect(Collectors.joining(","));
                    saveMessage(s);
                } else {
                    ToastUtils.show("更新失败，请重新保存附件！");
                }
            }
        });
    }

    //上传消息

    private void saveMessage(String filePath) {
        // The record links the uploaded path(s) to the meeting, the file type and the original
        // remote path.
        ATTMsgInfo attMsgInfo = new ATTMsgInfo()
                .setFilePath(filePath)
                .setFileType(type)
                .setMeetingId(meetID)
                .setOriginalFilePath(urlPath);

        // The body is serialized with fastjson, and the reply is parsed with GsonUtils into
        // BaseResponseN.
        OkHttpUtils.postString()
                .url("https://meeting.example/rz-cms/meeting/approvedRecord/add")
                .addHeader("X-Access-Token", meetingToken)

                .content(JSON.toJSONString(attMsgInfo))
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.show(R.string.base_meeting_server);
                        // On a network error the posting dialog is dismissed after the toast.
                        JUtils.dismissPostingDialog();

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        KLog.json(response);
                        BaseResponseN baseResponse = GsonUtils.fromJson(response, BaseResponseN.class);
                        // A successful reply only logs its message; the UI does not change.
                        if (baseResponse.getSuccess()) {
                            KLog.d(baseResponse.getMessage());
                        }
                    }
                });
    }

    @OnClick({R.id.header_back, R.id.llStartInk, R.id.llCancelInk, R.id.llSaveInk, R.id.llDel, R.id.llSet, R.id.header_right})
    public void onViewClicked(View view) {
        // The displayed page is fetched once, before the switch. It may be null, so the cancel and
        // delete branches check it.
        final MuPDFView pageView = (MuPDFView) muPDFReaderView.getDisplayedView();
        switch (view.getId()) {

            case R.id.header_back:
                finish();
                break;
            case R.id.llStartInk:
                // Each action runs only when ToolUtils.isFastClickAction returns true for the
                // clicked view's id.
                if (ToolUtils.isFastClickAction(view.getId())) {
                    setPaintWidth(3);
                    setInkColor(Color.parseColor(mCurrentInkColor));
                    // Drawing mode swaps the start and settings buttons for cancel and save. The
                    // pen is reset to width 3 with the stored color.
                    muPDFReaderView.setMode(MuPDFReaderView.Mode.Drawing);
                    llCancelInk.setVisibility(View.VISIBLE);
                    llSaveInk.setVisibility(View.VISIBLE);
                    llStartInk.setVisibility(View.GONE);
                    llSet.setVisibility(View.GONE);
                }
                break;

            case R.id.llCancelInk:
                if (ToolUtils.isFastClickAction(view.getId())) {
                    if (pageView != null) {
                        // Drops strokes not yet saved on the current page, clears the unsaved flag
                        // and returns to viewing with the original toolbar.
                        pageView.deselectText();
                        pageView.cancelDraw();
                    }
                    isDrawNotSave = false;
                    muPDFReaderView.setMode(MuPDFReaderView.Mode.Viewing);
                    llStartInk.setVisibility(View.VISIBLE);
                    llSet.setVisibility(View.VISIBLE);
                    llCancelInk.setVisibility(View.GONE);
                    llSaveInk.setVisibility(View.GONE);
                }
                break;
            case R.id.llSaveInk:
                if (ToolUtils.isFastClickAction(view.getId())) {
                    // saveDraw commits the ink, writes the document and later uploads it.
                    saveDraw();
                }
                break;

            case R.id.llDel:
                if (ToolUtils.isFastClickAction(view.getId())) {
                    if (pageView != null) {
                        // Removes the annotation whose hit made llDel visible.
                        pageView.deleteSelectedAnnotation();
                    }
                    llDel.setVisibility(View.GONE);
                }
                break;
            case R.id.llSet://设置
                if (ToolUtils.isFastClickAction(view.getId())) {
                    showInkSettings();
                }
                break;

        }
    }

    /**
     * Commits strokes on the given page. isDrawNotSave clears only when pageView.saveDraw returns
     * true, but the mode and toolbar return to viewing either way.
     */
    private void saveInk(MuPDFView pageView) {
        if (pageView.saveDraw()) {
            isDrawNotSave = false;
        }
        muPDFReaderView.setMode(MuPDFReaderView.Mode.Viewing);
        llStartInk.setVisibility(View.VISIBLE);
        llSet.setVisibility(View.VISIBLE);
        llCancelInk.setVisibility(View.GONE);
        llSaveInk.setVisibility(View.GONE);
    }

    /**
     * 弹出画笔设置窗
     */
    private void showPenSettingWindow() {
        // Inflates a fresh layout on every call and shows it at the bottom center, offset by 50
        // horizontally and 200 vertically.
        View view = View.inflate(this, R.layout.pop_hq_pen_setting_copy, null);
        penSettingWindow.setContentView(view);
        // A background drawable together with outside-touchable lets a touch outside the popup
        // dismiss it.
        penSettingWindow.setBackgroundDrawable(new ColorDrawable());
        penSettingWindow.setOutsideTouchable(true);
        penSettingWindow.setTouchable(true);
        penSettingWindow.setFocusable(true);
        penSettingWindow.showAtLocation(llContent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 50, 200);// 显示在底部
        // 找到画笔颜色
        final RadioButton rbBlack = view.findViewById(R.id.rbBlack);
        final RadioButton rbGray = view.findViewById(R.id.rbGray);
        final RadioButton rbRed = view.findViewById(R.id.rbRed);
        final RadioButton rbBlue = view.findViewById(R.id.rbBlue);
        final RadioButton rbViolet = view.findViewById(R.id.rbViolet);
        final RadioButton rbOrange = view.findViewById(R.id.rbOrange);
        final RadioButton rbGreen = view.findViewById(R.id.rbGreen);
        // 找到画笔粗细
        SeekBar sbPenThick = view.findViewById(R.id.seekbar_pen_thick);
        final TextView tvPenThick = view.findViewById(R.id.tv_pen_thick);
        // 画笔颜色回显
        switch (mCurrentInkColor) {
            case "#1a1a1a":
                rbBlack.setChecked(true);
                break;
            case "#3d3d3d":
                rbGray.setChecked(true);
                break;
            case "#cc2323":
                rbRed.setChecked(true);
                break;
            case "#1f54a7":
                rbBlue.setChecked(true);
                break;
            case "#541e95":
                rbViolet.setChecked(true);
                break;
            case "#e8911f":
                rbOrange.setChecked(true);
                break;
            case "#0fa604":
                rbGreen.setChecked(true);
                break;
        }

        // Each radio button stores its hex string, which is used for this echo and by llStartInk,
        // and applies the parsed color at once.
        rbBlack.setOnClickListener(v -> {
            mCurrentInkColor = "#1a1a1a";
            setInkColor(Color.parseColor("#1a1a1a"));
        });
        rbGray.setOnClickListener(v -> {
            mCurrentInkColor = "#3d3d3d";
            setInkColor(Color.parseColor("#3d3d3d"));
        });
        rbRed.setOnClickListener(v -> {
            mCurrentInkColor = "#cc2323";
            setInkColor(Color.parseColor("#cc2323"));
        });
        rbBlue.setOnClickListener(v -> {
            mCurrentInkColor = "#1f54a7";
            setInkColor(Color.parseColor("#1f54a7"));
        });
        rbViolet.setOnClickListener(v -> {
            mCurrentInkColor = "#541e95";
            setInkColor(Color.parseColor("#541e95"));
        });
        rbOrange.setOnClickListener(v -> {
            mCurrentInkColor = "#e8911f";
            setInkColor(Color.parseColor("#e8911f"));
        });
        rbGreen.setOnClickListener(v -> {
            mCurrentInkColor = "#0fa604";
            setInkColor(Color.parseColor("#0fa604"));
        });

        // 画笔宽度回显
        tvPenThick.setText(String.valueOf(mCurrentPaintWidth));
        // 画笔粗细滑动条回显
        sbPenThick.setProgress(mCurrentPaintWidth);
        // The listener is attached after setProgress, so echoing the stored width does not apply
        // it again. Each later change updates the stroke width, the label and the stored value
        // together, e.g. dragging to 8 sets width 8.
        sbPenThick.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                setPaintWidth(progress);
                tvPenThick.setText(String.valueOf(progress));
                mCurrentPaintWidth = progress;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }


    /**
     * 保存检测，在回退的时候触发
     */
    @Override
    public void onBackPressed() {
        // Unsaved strokes trigger a prompt. Otherwise a core with pending changes is saved without
        // asking, and the activity stays open; with nothing pending it finishes.
        if (isDrawNotSave) {
            saveCheck();
        } else if (muPDFCore != null && muPDFCore.hasChanges()) {
            saveDraw();
        } else {
            finish();
        }
    }

    /**
     * "Yes" saves, and the timer later uploads, but the activity stays open. "No" finishes without
     * saving. Any other way of closing the dialog does nothing.
     */
    private void saveCheck() {
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                if (which == AlertDialog.BUTTON_POSITIVE) {
                    saveDraw();
                } else if (which == AlertDialog.BUTTON_NEGATIVE) {
                    finish();
                }
            }
        };
        AlertDialog alert = new AlertDialog.Builder(this).create();
        alert.setTitle("文档已更改");
        alert.setMessage(getString(R.string.document_has_changes_save_them_));
        alert.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.yes), listener);
        alert.setButton(AlertDialog.BUTTON_NEGATIVE, getString(R.string.no), listener);
        alert.show();
    }

    /**
     * Shows a progress dialog, commits the displayed page's ink, writes the document through
     * muPDFCore.save and then waits on the timer before uploading.
     */
    private void saveDraw() {
        ToolUtils.showProgressDialog(context, "保存中..");

        MuPDFView pageView;
        pageView = (MuPDFView) muPDFReaderView.getDisplayedView();
        saveInk(pageView);
        muPDFCore.save();
        // With 1000 ms total and a 1000 ms interval, onFinish fires once, about one second later.
        mCDT = new MyCountDownTimer(1000, 1000);
        mCDT.start();
    }

    @Override
    protected void onDestroy() {
        if (muPDFReaderView != null) {
            // Releases each page view's bitmaps before the core is destroyed.
            muPDFReaderView.applyToChildren(new ReaderView.ViewMapper() {
                public void applyToView(View view) {
                    ((MuPDFView) view).releaseBitmaps();
                }
            });
        }

        if (muPDFCore != null) {
            muPDFCore.onDestroy();
        }

        muPDFCore = null;
        // Cancelling here stops a pending onFinish from uploading after the activity is gone.
        if (mCDT != null) {
            mCDT.cancel();
            mCDT = null;
        }
        super.onDestroy();
    }


    /**
     * An inner class, so onFinish can call the activity's setResult and uploadFile.
     */
    class MyCountDownTimer extends CountDownTimer {
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            // RESULT_OK is set before the upload starts, so the caller gets it whatever the
            // upload's outcome.
            setResult(RESULT_OK, new Intent());
            ToolUtils.cancelProgressDialog();
            //真的要开始保存了
            uploadFile();
        }
    }

    /**
     * Launches the screen with the local path and the remote path, type and meeting id. FILE_NAME
     * is not put here, and the token comes from preferences instead.
     */
    public static void startMe(Context context, String FILE_PATH, String netFilePath, String type, String meetId) {
        context.startActivity(new Intent(context, MuActivity.class)
                .putExtra("FILE_PATH", FILE_PATH)
                .putExtra("url_path",netFilePath)
                .putExtra("type",type)
                .putExtra("meeting_id",meetId)
        );
    }
}
