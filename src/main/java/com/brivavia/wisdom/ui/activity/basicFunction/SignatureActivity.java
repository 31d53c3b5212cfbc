/*
 * Captures a handwritten signature in SignView and writes it as an image to the FILE_PATH extra.
 * It then either stamps that image onto the last page of a source PDF or copies the PDF unchanged
 * to the save path. Finally it returns the image path as the activity result. initConstants reads
 * the extras that the getNewIntent overloads build. A popup lets the user change pen colour and
 * width live.
 */
package com.brivavia.wisdom.ui.activity.basicFunction;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.FileUtils;
import com.hjq.toast.ToastUtils;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Image;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.PdfContentByte;
import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.PdfStamper;
import com.itextpdf.text.pdf.parser.PdfReaderContentParser;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.ui.activity.base.BaseActivity;
import com.brivavia.wisdom.utils.ColorUtil;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.OnItemClickListener;
import com.brivavia.wisdom.utils.ToolUtils;
import com.brivavia.wisdom.utils.pdf.CustomRenderListener;
import com.brivavia.wisdom.utils.pdf.MatchItem;
import com.brivavia.wisdom.view.sign.SignView;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

public class SignatureActivity extends BaseActivity {
    @BindView(R.id.btnSetting)
    ImageView btnSetting;
    @BindView(R.id.header_back)
    TextView headerBack;
    @BindView(R.id.header_title)
    TextView headerTitle;
    @BindView(R.id.header_right)
    TextView headerRight;
    @BindView(R.id.rlBottomContent)
    RelativeLayout rlBottomContent;
    @BindView(R.id.signView)
    SignView signView;
    @BindView(R.id.tvNotice)
    TextView tvNotice;
    @BindView(R.id.tvSignNotice)
    TextView tvSignNotice;

    private PopupWindow penSettingWindow;
    private SharedPreferences preferences;
    private String mTitle;
    private String mSavePath;
    private boolean mIsShowInkSettings;
    private boolean mSaveToPDF;
    private String mKeyword;
    private String mPDFFilePath;
    private String mPDFSaveFilePath;
    private String mSignNotice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signature_show);
        ButterKnife.bind(this);
        initConstants();
        initViews();
        // Setting RESULT_OK here means that leaving by back still reports OK to the caller, but
        // with no data. saveFile later replaces this with a result that carries the path.
        setResult(Activity.RESULT_OK);
    }

    /**
     * Defaults used when an extra is missing: status is false, show is true, and each string is
     * null.
     */
    private void initConstants() {
        preferences = mContext.getSharedPreferences("info", MODE_PRIVATE);
        Intent intent = getIntent();
        mTitle = intent.getStringExtra("title");
        mSavePath = intent.getStringExtra("FILE_PATH");
        mKeyword = intent.getStringExtra("key");
        mPDFFilePath = intent.getStringExtra("url_path");
        mPDFSaveFilePath = intent.getStringExtra("path");
        mSaveToPDF = intent.getBooleanExtra("status", false);
        mIsShowInkSettings = intent.getBooleanExtra("show", true);
        mSignNotice = intent.getStringExtra("content");
    }

    private void initViews() {
        // The extra title replaces the built-in fallback whenever it is non-empty.
        if (EmptyUtil.isNullOrEmpty(mTitle))
            headerTitle.setText("手写签名");
        else
            headerTitle.setText(mTitle);
        rlBottomContent.setVisibility(View.VISIBLE);
        if (mIsShowInkSettings)
            btnSetting.setVisibility(View.VISIBLE);
        else
            btnSetting.setVisibility(View.GONE);
        if (!EmptyUtil.isNullOrEmpty(mSignNotice)) {
            tvSignNotice.setText(mSignNotice);
        }
        // The header button is hidden, so saving normally goes through uploadBtn, which shares the
        // header_right case in onClick.
        headerRight.setVisibility(View.GONE);
        headerRight.setText("完成");
        // One PopupWindow is created here and reused, and showPenSettingWindow inflates fresh
        // content into it each time.
        penSettingWindow = new PopupWindow(this);
        // When SignView reports a click, the hint text is hidden; cleanBtn makes it visible again.
        signView.setOnItemClickListener(new OnItemClickListener<String>() {
            @Override
            public void onItemClick(View view, String s, int position) {
                if (tvNotice.getVisibility() == View.VISIBLE) {
                    tvNotice.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Needs both the source and output PDF paths, or it returns without writing anything. It works
     * only on the last page, because page numbers are 1-based and getNumberOfPages gives the last
     * one. With matchKeyWord it searches that page's text for mKeyword and places the image at the
     * first match. If nothing matches, no absolute position is set.
     */
    private void saveSignatureToPDF(boolean matchKeyWord) {
        if (EmptyUtil.isNullOrEmpty(mPDFFilePath) || EmptyUtil.isNullOrEmpty(mPDFSaveFilePath))
            return;
        try {
            PdfReader reader = new PdfReader(mPDFFilePath);
            PdfStamper stamper = new PdfStamper(reader, new FileOutputStream(mPDFSaveFilePath));
            // Content added to a rotated page is not turned to follow the page's rotation.
            stamper.setRotateContents(false);
            Rectangle pageSize = reader.getPageSize(reader.getNumberOfPages());
            PdfContentByte over = stamper.getOverContent(reader.getNumberOfPages());
            Image image = Image.getInstance(mSavePath);
            if (matchKeyWord) {
                PdfReaderContentParser parser = new PdfReaderContentParser(reader);
                CustomRenderListener listener = new CustomRenderListener();
                listener.setKeyWord(mKeyword);
                parser.processContent(reader.getNumberOfPages(), listener);
                List<MatchItem> resultList = listener.getMatchItems();
                // Draws the image at 20% of its natural size; for example, a 500-pixel-wide image
                // is placed 100 units wide.
                image.scalePercent(20);
                // 在PDF文件中的指定位置添加图像
                if (!EmptyUtil.isNullOrEmpty(resultList))
                    image.setAbsolutePosition(resultList.get(0).getX(), resultList.get(0).getY());
            } else {
                image.scalePercent(20);
                // 在PDF文件中的指定位置添加图像
                image.setAbsolutePosition(pageSize.getLeft(), pageSize.getBottom() + 100);
            }
            over.addImage(image);
            // Closing the stamper writes the output file, so it comes before the reader is closed.
            // An IOException or DocumentException is only printed and the method returns normally,
            // so saveFile goes on as if it had succeeded.
            stamper.close();
            reader.close();
        } catch (IOException | DocumentException e) {
            e.printStackTrace();
        }
    }

    /**
     * Order matters: the signature image must be written before the PDF step reads it from
     * mSavePath. If mSavePath is empty, the save call is skipped and the method continues.
     */
    private void saveFile() {
        ToolUtils.showProgressDialog(mContext, "保存中...");
        if (!EmptyUtil.isNullOrEmpty(mSavePath) && !signView.save(mSavePath)) {
            ToolUtils.cancelProgressDialog();
            ToastUtils.show("签名保存失败，请重试");
            return;
        }
        if (mSaveToPDF) {
            // A non-empty keyword chooses keyword placement. None of the getNewIntent overloads
            // set "key", so intents built by them use the bottom-left placement.
            saveSignatureToPDF(!EmptyUtil.isNullOrEmpty(mKeyword));
        } else {
            // Without PDF stamping, the source file is copied unchanged, so the save path receives
            // a file in both branches.
            FileUtils.copy(mPDFFilePath, mPDFSaveFilePath);
        }
        ToolUtils.cancelProgressDialog();
        Intent intent = new Intent();
        intent.putExtra("FILE_PATH", mSavePath);
        // The result reuses the input key FILE_PATH to return where the signature image was
        // written.
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @OnClick({R.id.header_back, R.id.header_right, R.id.cleanBtn, R.id.uploadBtn, R.id.btnSetting})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnSetting:
                // Each case checks ToolUtils.isFastClickAction with the clicked view's id before
                // acting.
                if (ToolUtils.isFastClickAction(v.getId()))
                    showPenSettingWindow();
                break;
            case R.id.cleanBtn:
                if (ToolUtils.isFastClickAction(v.getId())) {
                    signView.clear();
                    tvNotice.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.header_back:
                finish();
                break;
            // Both buttons share one path, which saves only when SignView reports that something
            // has been signed; otherwise it shows a toast.
            case R.id.header_right:
            case R.id.uploadBtn:
                if (ToolUtils.isFastClick2()) {
                    if (signView.getHasSigned()) {
                        saveFile();
                    } else {
                        ToastUtils.show("请签字后再点击完成");
                    }
                }
                break;
        }
    }

    /**
     * Shows the popup centred at the bottom of rlBottomContent, offset by 50 horizontally and 200
     * vertically. A background drawable is set so that touches outside the popup can dismiss it.
     */
    private void showPenSettingWindow() {
        View contentView = View.inflate(this, R.layout.pop_hq_pen_setting_copy, null);
        penSettingWindow.setContentView(contentView);
        penSettingWindow.setBackgroundDrawable(new ColorDrawable());
        penSettingWindow.setOutsideTouchable(true);
        penSettingWindow.setTouchable(true);
        penSettingWindow.setFocusable(true);
        penSettingWindow.showAtLocation(rlBottomContent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 50, 200);
        RadioButton rbBlack = (RadioButton) contentView.findViewById(R.id.rbBlack);
        RadioButton rbGray = (RadioButton) contentView.findViewById(R.id.rbGray);
        RadioButton rbRed = (RadioButton) contentView.findViewById(R.id.rbRed);
        RadioButton rbBlue = (RadioButton) contentView.findViewById(R.id.rbBlue);
        RadioButton rbViolet = (RadioButton) contentView.findViewById(R.id.rbViolet);
        RadioButton rbOrange = (RadioButton) contentView.findViewById(R.id.rbOrange);
        RadioButton rbGreen = (RadioButton) contentView.findViewById(R.id.rbGreen);
        SeekBar seekBar = (SeekBar) contentView.findViewById(R.id.seekbar_pen_thick);
        TextView tvPenThick = (TextView) contentView.findViewById(R.id.tv_pen_thick);
        // Pre-checks the radio button whose ink colour equals the current paint colour. Indices 0
        // to 6 match black, gray, red, blue, violet, orange and green. If no colour matches, no
        // button is checked.
        if (signView.getPainColor() == ColorUtil.getInkColorByIndex(0)) {
            rbBlack.setChecked(true);
        } else if (signView.getPainColor() == ColorUtil.getInkColorByIndex(1)) {
            rbGray.setChecked(true);
        } else if (signView.getPainColor() == ColorUtil.getInkColorByIndex(2)) {
            rbRed.setChecked(true);
        } else if (signView.getPainColor() == ColorUtil.getInkColorByIndex(3)) {
            rbBlue.setChecked(true);
        } else if (signView.getPainColor() == ColorUtil.getInkColorByIndex(4)) {
            rbViolet.setChecked(true);
        } else if (signView.getPainColor() == ColorUtil.getInkColorByIndex(5)) {
            rbOrange.setChecked(true);
        } else if (signView.getPainColor() == ColorUtil.getInkColorByIndex(6)) {
            rbGreen.setChecked(true);
        }
        // Each radio button applies its colour to SignView at once, with no confirm step.
        rbBlack.setOnClickListener(v -> signView.setPaintColor(ColorUtil.getInkColorByIndex(0)));
        rbGray.setOnClickListener(v -> signView.setPaintColor(ColorUtil.getInkColorByIndex(1)));
        rbRed.setOnClickListener(v -> signView.setPaintColor(ColorUtil.getInkColorByIndex(2)));
        rbBlue.setOnClickListener(v -> signView.setPaintColor(ColorUtil.getInkColorByIndex(3)));
        rbViolet.setOnClickListener(v -> signView.setPaintColor(ColorUtil.getInkColorByIndex(4)));
        rbOrange.setOnClickListener(v -> signView.setPaintColor(ColorUtil.getInkColorByIndex(5)));
        rbGreen.setOnClickListener(v -> signView.setPaintColor(ColorUtil.getInkColorByIndex(6)));
        // The float width is cut to an int for the label and the seek bar, so 5.7 shows as 5.
        tvPenThick.setText(String.valueOf((int) signView.getPaintWidth()));
        seekBar.setProgress((int) signView.getPaintWidth());
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Each progress change sets the pen width and the label at once, while the popup
                // is still open.
                signView.setPaintWidth(progress);
                tvPenThick.setText(String.valueOf(progress));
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
     * Sets up PDF mode: status says whether to stamp the signature onto urlPath or copy it to
     * savePath. The settings button keeps its default of shown.
     */
    public static Intent getNewIntent(Context context, String filePath, String urlPath, String savePath, boolean status) {
        Intent intent = new Intent(context, SignatureActivity.class);
        intent.putExtra("FILE_PATH", filePath);
        intent.putExtra("url_path", urlPath);
        intent.putExtra("path", savePath);
        intent.putExtra("status", status);
        return intent;
    }

    /**
     * Same as the previous overload, but the caller also chooses whether the pen settings button
     * is shown.
     */
    public static Intent getNewIntent(Context context, String filePath, String urlPath, String savePath, boolean status, boolean showSettings) {
        Intent intent = new Intent(context, SignatureActivity.class);
        intent.putExtra("FILE_PATH", filePath);
        intent.putExtra("url_path", urlPath);
        intent.putExtra("path", savePath);
        intent.putExtra("status", status);
        intent.putExtra("show", showSettings);
        return intent;
    }

    /**
     * Signature only: status is false and no PDF paths are set. content is the notice shown in
     * tvSignNotice.
     */
    public static Intent getNewIntent(Context context, String filePath, boolean showSettings, String content) {
        Intent intent = new Intent(context, SignatureActivity.class);
        intent.putExtra("FILE_PATH", filePath);
        intent.putExtra("status", false);
        intent.putExtra("show", showSettings);
        intent.putExtra("content", content);
        return intent;
    }
}
