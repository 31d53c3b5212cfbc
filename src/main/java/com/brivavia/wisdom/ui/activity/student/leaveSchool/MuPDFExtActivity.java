/*
 * Shows a PDF named by the intent's FILE_PATH extra in a MuPDFReaderView, lets the user draw ink
 * on it, and saves it back. initViews opens a MuPDFCore through openFile, and setPDFView then
 * installs the page adapter, listeners and starting pen; an action extra of "1" shows the ink
 * toolbar. Click handlers switch the reader between Drawing and Viewing modes. Two flags set by
 * the draw listener record whether any stroke exists and whether it is still unsaved. saveDraw
 * commits the current page's ink and writes the core, then a one-second CountDownTimer reports
 * success and finishes; onDestroy releases page bitmaps, the core and the timer.
 */
package com.brivavia.wisdom.ui.activity.student.leaveSchool;

import android.annotation.SuppressLint;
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
import com.blankj.utilcode.util.ScreenUtils;
import com.hjq.toast.ToastUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.ui.activity.base.BaseBrowserActivity;
import com.brivavia.wisdom.utils.ToolUtils;

import java.io.File;

/**
 * All view fields below are filled by ButterKnife.bind in onCreate, so they are null until that
 * call and again after the binding is unbound.
 */
public class MuPDFExtActivity extends BaseBrowserActivity {
    private final static String TAG = "MuPDFActivity";

    private String mFilePath;
    private SharedPreferences preferences;
    private Context context;

    @BindView(R.id.header_title)
    TextView headTitle;
    @BindView(R.id.header_right)
    TextView headRight;
    @BindView(R.id.muPDFReaderView)
    MuPDFReaderView muPDFReaderView;
    @BindView(R.id.llStartInk)
    LinearLayout llStartInk;
    @BindView(R.id.llCancelInk)
    LinearLayout llCancelInk;
    @BindView(R.id.llSaveInk)
    LinearLayout llSaveInk;
    @BindView(R.id.llDel)
    LinearLayout llDel;
    @BindView(R.id.llSet)
    LinearLayout llSet;
    @BindView(R.id.rlMainContent)
    ConstraintLayout rlMainContent;
    @BindView(R.id.tvBack)
    TextView tvBack;

    @BindView(R.id.llContent)
    LinearLayout llContent;
    @BindView(R.id.ll_edit_hq)
    LinearLayout llEditContent;

    File file;
    private String mFileName;
    private String mAction;
    private String mac = "";
    private MuPDFCore muPDFCore;
    private PopupWindow penSettingWindow;
    /**
     * Read and written only by the pen settings popup's seek bar; starting ink passes width 3 to
     * setPaintWidth directly rather than using this value.
     */
    private int mCurrentPaintWidth = 5; //默认为5
    /**
     * Hex string of the current ink colour; showPenSettingWindow matches it against its seven
     * literal values to check a radio button, so a new colour needs both a switch case and a click
     * listener there.
     */
    private String mCurrentInkColor = "#1a1a1a";
    /**
     * True from the end of any stroke until saveInk succeeds or the ink is cancelled;
     * onBackPressed asks before leaving while it is true.
     */
    private boolean isDrawNotSave = false;
    /**
     * Set by any finished stroke and cleared only by cancelling ink; both save paths in
     * onViewClicked show a sign prompt instead of saving while it is false.
     */
    private boolean isSaved = false;//是否已在文档上签过字
    /**
     * The first accepted header_right click enters drawing mode and sets this false; every later
     * click takes the save path.
     */
    private boolean switchRight = true;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mupdf_ext);
        // Must come before initViews, which reads the bound views.
        ButterKnife.bind(this);
        preferences = getSharedPreferences("info", MODE_PRIVATE);
        context = this;
        initViews();
        // Setting OK here means the caller receives RESULT_OK however the screen closes, not only
        // after a save.
        setResult(RESULT_OK);
    }

    private void initViews() {
        headTitle.setText("安全告知书");
        headRight.setText("签字");
        headRight.setVisibility(View.GONE);
        penSettingWindow = new PopupWindow(this);
        // A null FILE_PATH makes new File throw before openFile is reached.
        mFileName = getIntent().getStringExtra("FILE_NAME");
        mFilePath = getIntent().getStringExtra("FILE_PATH");
        mAction = getIntent().getStringExtra("action");
        file = new File(mFilePath);
        // openFile returns null on failure, which setPDFView handles with a toast and finish.
        muPDFCore = openFile(mFilePath);
        setPDFView(true);
        // Action "1" is signing mode with a hint toast and the ink toolbar; any other value, null
        // included, hides the toolbar so the document is view-only. headRight stays hidden in both
        // cases.
        if ("1".equals(mAction)){
            ToastUtils.show(R.string.leave_school_safety_sign_hint);
            headRight.setVisibility(View.GONE);
            llEditContent.setVisibility(View.VISIBLE);
        }else {
            headRight.setVisibility(View.GONE);
            llEditContent.setVisibility(View.GONE);
        }
    }

    /**
     * Wires the reader to the opened core; if opening failed it shows a toast and finishes instead
     * of configuring anything.
     */
    private void setPDFView(boolean openDrawMode) {
        try {
            // Resets the result held by SearchTaskResult before a new adapter is shown.
            SearchTaskResult.set(null);
            if (muPDFCore == null) {
                ToastUtils.show(R.string.cannot_open_document);
                finish();
                return;
            }
            muPDFReaderView.setAdapter(new MuPDFPageAdapter(this, muPDFCore));
            // Start on the first page, paging vertically.
            muPDFReaderView.setDisplayedViewIndex(0);
            muPDFReaderView.setHorizontalScrolling(false);
            // The delete button is shown only while the last hit was an annotation; tapping the
            // document area or hitting anything else hides it.
            muPDFReaderView.setListener(new MuPDFReaderViewListener() {
                @Override
                public void onTapMainDocArea() {
                    llDel.setVisibility(View.GONE);
                }

                @Override
                public void onDocMotion() {

                }

                @Override
                public void onHit(Hit item) {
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
                public void onTouchUp() {
                    // Finishing any stroke marks the document as signed and unsaved. Cancelling
                    // the ink clears both flags. Otherwise isDrawNotSave is cleared only when the
                    // page's saveDraw succeeds.
                    isDrawNotSave = true;
                    isSaved = true;
                }

                @Override
                public void onTouchStart(float x, float y) {

                }

                @Override
                public void onTouchMove(float x, float y) {

                }
            });
            // In landscape the reader is zoomed by a factor of 2.3.
            if (ScreenUtils.isLandscape()) {
                muPDFReaderView.setViewScale(2.3f);
            }
            // Starting pen is width 3 with the stored colour; the same pair is reapplied whenever
            // drawing starts.
            setPaintWidth(3);
            setInkColor(Color.parseColor(mCurrentInkColor));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Returns null on any Exception or OutOfMemoryError from the MuPDFCore constructor; on success
     * it also resets OutlineActivityData to null and returns the new core, which it has already
     * stored in muPDFCore.
     */
    private MuPDFCore openFile(String path) {
        Log.e(TAG, "Trying to open " + path);
        try {
            muPDFCore = new MuPDFCore(this, path);
            OutlineActivityData.set(null);
        } catch (Exception e) {
            Log.e(TAG, "openFile catch:" + e.toString());
            return null;
        }
        catch (OutOfMemoryError e) {
            // out of memory is not an Exception, so we catch it separately.
            Log.e(TAG, "openFile catch: OutOfMemoryError " + e.toString());
            return null;
        }
        return muPDFCore;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void showInkSettings() {
        showPenSettingWindow();
    }

    private void setInkColor(int color) {
        muPDFReaderView.setInkColor(color);
    }

    private void setPaintWidth(float width) {
        muPDFReaderView.setPaintStrokeWidth(width);
    }

    /**
     * Single handler for all header and toolbar clicks; every branch but back stops when
     * ToolUtils.isFastClickAction returns false. pageView is the page currently shown and may be
     * null.
     */
    @OnClick({R.id.header_back, R.id.header_right, R.id.llStartInk, R.id.llDel, R.id.llSaveInk, R.id.llSet, R.id.llCancelInk})
    public void onViewClicked(View view) {
        MuPDFView pageView = (MuPDFView) muPDFReaderView.getDisplayedView();
        switch (view.getId()) {
            case R.id.header_back:
                finish();
                break;
            case R.id.header_right:
                if (!ToolUtils.isFastClickAction(view.getId())) {
                    return;
                }
                // First press switches to drawing with width 3 and the stored colour; later
                // presses save only if a stroke has been made.
                if (switchRight){
                    switchRight = false;
                    headRight.setText("完成");
                    setPaintWidth(3);
                    setInkColor(Color.parseColor(mCurrentInkColor));
                    muPDFReaderView.setMode(MuPDFReaderView.Mode.Drawing);
                }else {
                    if (isSaved){
                        saveDraw();
                    }else {
                        ToastUtils.show("请在安全协议书上签字");
                    }
                }
                break;
            case R.id.llStartInk:
                if (!ToolUtils.isFastClickAction(view.getId())) {
                    return;
                }
                // Width 3 is reapplied here, so a width chosen on the seek bar before starting is
                // replaced.
                setPaintWidth(3);
                setInkColor(Color.parseColor(mCurrentInkColor));
                muPDFReaderView.setMode(MuPDFReaderView.Mode.Drawing);
                // While drawing, only cancel and save are shown; start and settings are hidden.
                llCancelInk.setVisibility(View.VISIBLE);
                llSaveInk.setVisibility(View.VISIBLE);
                llStartInk.setVisibility(View.GONE);
                llSet.setVisibility(View.GONE);
                break;
            case R.id.llCancelInk:
                if (!ToolUtils.isFastClickAction(view.getId())) {
                    return;
                }
                // Discards the page's strokes and clears both flags; with no page shown the flags
                // keep their values, though the mode still returns to viewing.
                if (pageView != null) {
                    pageView.deselectText();
                    pageView.cancelDraw();
                    isDrawNotSave = false;
                    isSaved = false;
                }
                muPDFReaderView.setMode(MuPDFReaderView.Mode.Viewing);
                llStartInk.setVisibility(View.VISIBLE);
                llCancelInk.setVisibility(View.GONE);
                llSaveInk.setVisibility(View.GONE);
                break;
            case R.id.llDel:
                if (!ToolUtils.isFastClickAction(view.getId())) {
                    return;
                }
                // Removes the annotation selected by the last hit, then hides the button until
                // another annotation is hit.
                if (pageView != null) {
                    pageView.deleteSelectedAnnotation();
                }
                llDel.setVisibility(View.GONE);
                break;
            case R.id.llSaveInk:
                if (!ToolUtils.isFastClickAction(view.getId())) {
                    return;
                }
                if (isSaved){
                    saveDraw();
                }else {
                    ToastUtils.show("请在安全协议书上签字");
                }
                break;
            case R.id.llSet:
                if (!ToolUtils.isFastClickAction(view.getId())) {
                    return;
                }
                showInkSettings(); //控制墨迹笔的粗细以及颜色
                break;
            default:
                break;
        }
    }

    /**
     * Commits the page's strokes; isDrawNotSave is cleared only when saveDraw returns true, but
     * the mode and toolbar return to viewing either way.
     */
    private void saveInk(MuPDFView pageView) {
        if (pageView.saveDraw()) {
            isDrawNotSave = false;
        }
        muPDFReaderView.setMode(MuPDFReaderView.Mode.Viewing);
        llStartInk.setVisibility(View.VISIBLE);
        llCancelInk.setVisibility(View.GONE);
        llSaveInk.setVisibility(View.GONE);
    }

    /**
     * Rebuilds the popup content on every opening, checks the radio button for the stored colour,
     * and wires listeners that update both the stored value and the reader at once, with no
     * confirm step.
     */
    @SuppressLint({"InflateParams", "ClickableViewAccessibility", "SetTextI18n"})
    private void showPenSettingWindow() {
        View view = View.inflate(this, R.layout.pop_hq_pen_setting_copy, null);
        penSettingWindow.setContentView(view);
        penSettingWindow.setBackgroundDrawable(new ColorDrawable());
        penSettingWindow.setOutsideTouchable(true);
        penSettingWindow.setTouchable(true);
        penSettingWindow.setFocusable(true);
        // Anchored at the bottom centre of the window with x and y offsets of 50 and 200 pixels.
        penSettingWindow.showAtLocation(llContent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 50, 200);
        RadioButton rbBlack = view.findViewById(R.id.rbBlack);
        RadioButton rbGray = view.findViewById(R.id.rbGray);
        RadioButton rbRed = view.findViewById(R.id.rbRed);
        RadioButton rbBlue = view.findViewById(R.id.rbBlue);
        RadioButton rbViolet = view.findViewById(R.id.rbViolet);
        RadioButton rbOrange = view.findViewById(R.id.rbOrange);
        RadioButton rbGreen = view.findViewById(R.id.rbGreen);
        SeekBar sbThick = view.findViewById(R.id.seekbar_pen_thick);
        TextView tvPenThick = view.findViewById(R.id.tv_pen_thick);
        // A colour string outside these seven leaves every radio button unchecked.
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
            default:
                break;
        }
        rbBlack.setOnClickListener(v -> {
            mCurrentInkColor = "#1a1a1a";
            setInkColor(Color.parseColor(mCurrentInkColor));
        });
        rbGray.setOnClickListener(v -> {
            mCurrentInkColor = "#3d3d3d";
            setInkColor(Color.parseColor(mCurrentInkColor));
        });
        rbRed.setOnClickListener(v -> {
            mCurrentInkColor = "#cc2323";
            setInkColor(Color.parseColor(mCurrentInkColor));
        });
        rbBlue.setOnClickListener(v -> {
            mCurrentInkColor = "#1f54a7";
            setInkColor(Color.parseColor(mCurrentInkColor));
        });
        rbViolet.setOnClickListener(v -> {
            mCurrentInkColor = "#541e95";
            setInkColor(Color.parseColor(mCurrentInkColor));
        });
        rbOrange.setOnClickListener(v -> {
            mCurrentInkColor = "#e8911f";
            setInkColor(Color.parseColor(mCurrentInkColor));
        });
        rbGreen.setOnClickListener(v -> {
            mCurrentInkColor = "#0fa604";
            setInkColor(Color.parseColor(mCurrentInkColor));
        });
        tvPenThick.setText(String.valueOf(mCurrentPaintWidth));
        // setProgress runs before the listener is attached, so syncing the bar to the stored width
        // does not call setPaintWidth; a progress of 0 is later passed on as width 0.
        sbThick.setProgress(mCurrentPaintWidth);
        sbThick.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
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
     * Unsaved strokes prompt first; otherwise a core reporting changes is saved without asking,
     * and only an unchanged document finishes at once.
     */
    public  void onBackPressed() {
        if (isDrawNotSave) {
            saveCheck();
        } else {
            if (muPDFCore != null && muPDFCore.hasChanges()) {
                saveDraw();
            } else {
                finish();
            }
        }
    }

    /**
     * Yes saves and closes after the timer; No finishes and drops the strokes; dismissing the
     * dialog calls neither, so the screen stays open.
     */
    private void saveCheck() {
        DialogInterface.OnClickListener listener = (dialog, which) -> {
            if (which == DialogInterface.BUTTON_POSITIVE){
                saveDraw();
            }else if (which == DialogInterface.BUTTON_NEGATIVE){
                finish();
            }
        };
        AlertDialog alert = new AlertDialog.Builder( this).create();
        alert.setTitle("文档已更改");
        alert.setMessage(getString(R.string.document_has_changes_save_them_));
        alert.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.yes), listener);
        alert.setButton(AlertDialog.BUTTON_NEGATIVE, getString(R.string.no), listener);
        alert.show();
    }

    /**
     * Order matters: saveInk must commit the page's strokes into the document before
     * muPDFCore.save writes it out. The progress dialog stays up and finish is deferred to
     * MyCountDownTimer.onFinish about one second later.
     */
    private void saveDraw() {
        ToolUtils.showProgressDialog(context, "保存中..");
        MuPDFView pageView = (MuPDFView) muPDFReaderView.getDisplayedView();
        saveInk(pageView);
        muPDFCore.save();
        mCDT = new MyCountDownTimer(1000, 1000);
        mCDT.start();
    }

    /**
     * Kept so onDestroy can cancel a pending timer and stop onFinish from running after the
     * activity is destroyed.
     */
    private MyCountDownTimer mCDT;
    /**
     * One-shot timer whose only work is in onFinish: set RESULT_OK with an empty Intent, hide the
     * progress dialog, show a toast, then finish.
     */
    class MyCountDownTimer extends CountDownTimer {

        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            setResult(RESULT_OK, new Intent());
            ToolUtils.cancelProgressDialog();
            ToastUtils.show("保存成功");
            finish();
        }

        @Override
        public void onTick(long millisUntilFinished) {
        }
    }

    /**
     * Releases each page view's bitmaps before destroying the core, then cancels any pending save
     * timer before the base class tears down.
     */
    protected void onDestroy() {
        if (muPDFReaderView != null) {
            muPDFReaderView.applyToChildren(new ReaderView.ViewMapper() {
                public void applyToView(View view) {
                    ((MuPDFView) view).releaseBitmaps();
                }
            });
        }
        if (muPDFCore != null) muPDFCore.onDestroy();
        muPDFCore = null;

        if (mCDT != null){
            mCDT.cancel();
            mCDT = null;
        }
        super.onDestroy();
    }

}
