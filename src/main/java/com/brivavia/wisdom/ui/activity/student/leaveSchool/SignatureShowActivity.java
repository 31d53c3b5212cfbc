/*
 * Collects a handwritten signature and attaches it to a PDF in the app's internal files directory.
 * onCreate reads the student's id, name and department from the "info" preferences and the request
 * extras, then sets up the header. Tapping the right header button saves the drawn signature as
 * safetySignedImage.png, stamps that image onto the last page of safety.pdf to produce
 * safetySigned.pdf, and finishes with RESULT_OK. The PNG must be written before the PDF step,
 * because setPDFViews reads it back from that same path.
 */
package com.brivavia.wisdom.ui.activity.student.leaveSchool;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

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
import com.brivavia.wisdom.utils.ToolUtils;
import com.brivavia.wisdom.utils.pdf.CustomRenderListener;
import com.brivavia.wisdom.view.sign.SignView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The view fields below are filled by SignatureShowActivity_ViewBinding when ButterKnife.bind
 * runs, and stay null until then.
 */
@Deprecated
public class SignatureShowActivity extends BaseActivity {
    @BindView(R.id.header_back)
    TextView headerBack;
    @BindView(R.id.header_title)
    TextView headerTitle;
    @BindView(R.id.header_right)
    TextView headerRight;
    @BindView(R.id.signView)
    SignView signView;

    /**
     * The three profile values fall back to "" when the key is absent from the "info" preferences.
     */
    private String mStuId;
    private String mName;
    private String mDepart;
    private SharedPreferences preferences;
    /**
     * Intent extras are null when the caller did not supply them.
     */
    private String detailId;
    private String mTitle;
    private String mButtonTitle;
    private String mAction;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signature_show);
        // Binding must come before initViews, since the header views are null until ButterKnife
        // assigns them.
        ButterKnife.bind(this);
        initConstants();
        initViews();
        // Because RESULT_OK is set here, leaving through the back button also returns RESULT_OK to
        // the caller, even without a signature.
        setResult(RESULT_OK);
    }

    private void initConstants() {
        preferences = mContext.getSharedPreferences("info", MODE_PRIVATE);
        mStuId = preferences.getString("id", "");
        mName = preferences.getString("name", "");
        mDepart = preferences.getString("depart_name", "");

        Intent intent = getIntent();
        detailId = intent.getStringExtra("id");
        mTitle = intent.getStringExtra("title");
        mButtonTitle = intent.getStringExtra("content");
        mAction = intent.getStringExtra("action");
    }

    private void initViews() {
        headerTitle.setText("手写签名");
        headerRight.setVisibility(View.VISIBLE);
        headerRight.setText("完成");
    }

    // Stamps the saved signature image onto the last page of safety.pdf, writing safetySigned.pdf
    private void setPDFViews() {
        // Each resource is set to null after an explicit close, so the finally block only closes
        // what an exception left open.
        PdfReader pdfReader = null;
        PdfStamper stamper = null;
        FileOutputStream outputStream = null;
        try {
            // If safety.pdf is missing, the IOException is caught and logged, and no output file
            // is opened.
            pdfReader = new PdfReader(mContext.getFilesDir() + File.separator + "safety.pdf");
            PdfReaderContentParser parser = new PdfReaderContentParser(pdfReader);
            // Opening this stream creates or truncates safetySigned.pdf before any stamping
            // happens.
            outputStream = new FileOutputStream(mContext.getFilesDir() + File.separator + "safetySigned.pdf");
            stamper = new PdfStamper(pdfReader, outputStream);
            // With rotation compensation off, content added to a rotated page uses the page's
            // unrotated coordinates.
            stamper.setRotateContents(false);
            // PDF page numbers start at 1, so getNumberOfPages() is the last page.
            Rectangle rectangle1 = pdfReader.getPageSize(pdfReader.getNumberOfPages());
            // getOverContent draws above the page's existing content.
            PdfContentByte under = stamper.getOverContent(pdfReader.getNumberOfPages());
            Image image = Image.getInstance(mContext.getFilesDir() + File.separator + "safetySignedImage.png");

            CustomRenderListener listener = new CustomRenderListener();
            listener.setKeyWord("签名");
            // Scans the last page's text for the keyword "签名" using the custom render listener.
            parser.processContent(pdfReader.getNumberOfPages(), listener);

            listener.getMatchItems();

            // The image is scaled to 40% of its native size; for example, a 500×200 PNG is placed
            // at 200×80 units.
            image.scalePercent(40);
            float imageHeight = 100;
            // Puts the image's lower-left corner at the page's left edge, 100 units above its
            // bottom; on a page whose box starts at (0,0), that is (0,100).
            image.setAbsolutePosition(rectangle1.getLeft(), rectangle1.getBottom() + imageHeight);
            under.addImage(image);

            // Closing the stamper writes the finished PDF, so it has to happen before the reader
            // is closed.
            stamper.close();
            stamper = null;
            pdfReader.close();
            pdfReader = null;
        } catch (IOException | DocumentException e) {
            e.printStackTrace();
        } finally {
            if (stamper != null) {
                try {
                    stamper.close();
                } catch (IOException | DocumentException ignored) {
                }
            }
            if (pdfReader != null) {
                pdfReader.close();
            }
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException ignored) {
                }
            }
        }

    }

    @OnClick({R.id.header_back, R.id.header_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.header_back:
                finish();
                break;
            case R.id.header_right:
                // Nothing happens unless ToolUtils.isFastClick2() returns true.
                if (ToolUtils.isFastClick2()) {
                    if (signView.getHasSigned()) {
                        ToolUtils.showProgressDialog(mContext, "保存中...");
                        // The save runs synchronously on the main thread, together with the PDF
                        // stamping, between showing and cancelling the progress dialog.
                        signView.save(mContext.getFilesDir() + File.separator + "safetySignedImage.png");
                        setPDFViews();
                        ToolUtils.cancelProgressDialog();
                        setResult(RESULT_OK, new Intent());
                        finish();
                    } else {
                        // Shows a toast asking the user to sign before tapping done.
                        ToastUtils.show("请签字后再点击完成");
                    }
                }
                break;
            default:
                break;
        }
    }
}
