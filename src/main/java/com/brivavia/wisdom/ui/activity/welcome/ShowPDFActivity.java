/*
 * Shows a PDF whose title and address arrive as the intent extras "title" and "url_path". onCreate
 * binds the views and sets the header. downloadSafePdf then fetches the address, under a progress
 * dialog, into safe.pdf in the app's files directory. A successful download goes to loadPdf, which
 * opens it in the PDFView with vertical scrolling and fit-to-width rendering. The request is
 * tagged with the activity so onDestroy can cancel it, and cancelProgressDialog dismisses the
 * dialog on success, on error and on destroy.
 */
package com.brivavia.wisdom.ui.activity.welcome;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnDrawListener;
import com.hjq.toast.ToastUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.ui.activity.base.BaseActivity;
import com.brivavia.wisdom.utils.PDFScrollHandle;
import com.brivavia.wisdom.utils.ToolUtils;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;

import okhttp3.Call;

public class ShowPDFActivity extends BaseActivity {
    @BindView(R.id.header_back)
    TextView headBack;
    @BindView(R.id.header_title)
    TextView headerTitle;
    @BindView(R.id.lin)
    LinearLayout lin;
    @BindView(R.id.base_approve_btn)
    Button btnApprove;
    @BindView(R.id.pdfView)
    PDFView pdfView;

    private String mUrl;
    private String mTitle;
    private ProgressDialog progressDialog;
    private String mStuId;

    SharedPreferences preferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_pdf);
        ButterKnife.bind(this);
        // Must run first, because initData needs mTitle and the download needs mUrl.
        initCont();
        initData();
        downloadSafePdf(mUrl);
    }

    private void initCont() {
        mTitle = getIntent().getStringExtra("title");
        mUrl = getIntent().getStringExtra("url_path");
    }

    private void initData() {
        preferences = mContext.getSharedPreferences("info",
                Context.MODE_PRIVATE);
        mStuId = preferences.getString("id", "");
        // The title is limited to 11 ems on one line and ends with an ellipsis, so a long title
        // cannot push the header onto a second line.
        headerTitle.setMaxEms(11);
        headerTitle.setMaxLines(1);
        headerTitle.setEllipsize(TextUtils.TruncateAt.END);
        headerTitle.setText(mTitle);
        // The next-step button starts hidden.
        btnApprove.setVisibility(View.GONE);
        btnApprove.setText("下一步");
    }

    private void showProgressDialog(String hint) {
        progressDialog = new ProgressDialog(mContext);
        progressDialog.setMessage(hint);
        // A touch outside the dialog does not dismiss it.
        progressDialog.setCanceledOnTouchOutside(false);
        // Returns false for every key, so keys, back included, fall through to the dialog's
        // default handling.
        progressDialog.setOnKeyListener((dialog, keyCode, event) -> false);
        progressDialog.show();
    }

    /**
     * Only a dialog that is still showing is cancelled and forgotten. A second call, such as the
     * one from onDestroy after a finished download, does nothing.
     */
    private void cancelProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.cancel();
            progressDialog = null;
        }
    }

    private void downloadSafePdf(String UrlPath) {
        showProgressDialog("下载中");
        KLog.d(UrlPath);
        // tag(this) pairs with cancelTag(this) in onDestroy. Every download writes to the same
        // file name under the files directory.
        OkHttpUtils.get()
                .url(UrlPath)
                .tag(this)
                .build()
                .execute(new FileCallBack(mContext.getFilesDir()
                        .getPath(), "safe.pdf") {
                    @Override
                    public void onError(Call call,
                                        Exception e,
                                        int id) {
                        // A download cancelled by onDestroy shows no message.
                        if (!call.isCanceled()) {
                            ToastUtils.show(R.string.base_server);
                        }
                        // This runs on every error, cancellations included, so the dialog does not
                        // outlive a failed request.
                        cancelProgressDialog();
                    }
                    @Override
                    public void onResponse(File response,
                                           int id) {
                        // A file the viewer cannot open is reported by loadPdf's error listener.
                        // Other failures are only logged, so the dialog below is always dismissed.
                        try {
                            loadPdf(response);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        cancelProgressDialog();
                    }
                });
    }

    /**
     * Pages scroll vertically with 10 units of spacing, double tap is off, and a custom scroll
     * handle is attached. After rendering, the view fits page 0 to the width. There are no load or
     * page-change listeners, and a load failure shows a toast.
     */
    private void loadPdf(File file) {
        pdfView.fromFile(file)
                .onRender(pageCount -> pdfView.fitToWidth(0))
                .enableSwipe(true)
                .onLoad(null)
                .onError(t -> ToastUtils.show("文件打开失败"))
                .onPageChange(null)
                .swipeHorizontal(false)
                .spacing(10)
                .enableDoubletap(false)
                .scrollHandle(new PDFScrollHandle(this, false))
                .onDrawAll(new OnDrawListener() {
                    @Override
                    public void onLayerDrawn(Canvas canvas,
                                             float pageWidth,
                                             float pageHeight,
                                             int displayedPage) {
                    }
                })
                .enableAnnotationRendering(true)
                .enableAntialiasing(true)
                .defaultPage(0)
                .load();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Cancels any download tagged with this activity, then dismisses the dialog, so neither
        // outlives the screen.
        OkHttpUtils.getInstance().cancelTag(this);
        cancelProgressDialog();
        super.onDestroy();
    }

    @OnClick({R.id.header_back, R.id.base_approve_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.header_back:
                finish();
                break;
            case R.id.base_approve_btn:
                ToolUtils.isFastClick2();
                break;

        }
    }
}
