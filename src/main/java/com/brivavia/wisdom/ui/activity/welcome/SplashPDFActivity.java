/*
 * Shows a PDF that is fetched in two steps, and lets the user move on with a next button. onCreate
 * reads the title and URL from the starting intent and the student id from the "info" preferences,
 * sets up the header, then calls getPDF. That request sends the student id to the given URL and
 * takes the response's data as the address of the PDF. downloadSafePdf saves that file as safe.pdf
 * in the app's files directory, and loadPdf hands it to the PDFView. A failure at any step shows a
 * toast and leaves the viewer empty.
 */
package com.brivavia.wisdom.ui.activity.welcome;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.GsonUtils;
import com.github.barteksc.pdfviewer.PDFView;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.BaseApproveModel;
import com.brivavia.wisdom.ui.activity.base.BaseActivity;
import com.brivavia.wisdom.utils.PDFScrollHandle;
import com.brivavia.wisdom.utils.ToolUtils;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.lang.reflect.Type;

import okhttp3.Call;

/**
 * 安全须知
 */
public class SplashPDFActivity extends BaseActivity {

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
    private ProgressDialog progressDialog;
    SharedPreferences preferences;
    /**
     * Student id from the "info" preferences, or an empty string when none is stored; it is sent
     * as stu_id with the first request.
     */
    private String mStuId;

    /**
     * Both come from intent extras and are null when the caller passed no "title" or "url_path".
     */
    private String mTitle, mUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_pdf);
        // Must come after setContentView so the annotated views exist when they are bound;
        // initCont and initData rely on them.
        ButterKnife.bind(this);
        initCont();
        initData();
    }

    private void initCont() {
        mTitle = getIntent().getStringExtra("title");
        mUrl = getIntent().getStringExtra("url_path");
    }

    private void initData() {
        // Uses the same "info" file and "id" key that TrafficActivity reads the student id from.
        preferences = mContext.getSharedPreferences("info", Context.MODE_PRIVATE);
        mStuId = preferences.getString("id", "");

        // With the back control hidden, the user leaves this screen through the next button or the
        // system back key.
        headBack.setVisibility(View.GONE);
        // Keeps the title on one line, about eleven characters wide, and ends any longer title
        // with an ellipsis.
        headerTitle.setMaxEms(11);
        headerTitle.setMaxLines(1);
        headerTitle.setEllipsize(TextUtils.TruncateAt.END);
        headerTitle.setText(mTitle);
        btnApprove.setText("下一步");
        init();
        // Started here so the fetch begins as soon as the screen is set up.
        getPDF();
    }
    /**
     * Bound to the header back control, which initData hides, so this only fires if that control
     * is made visible again.
     */
    @OnClick(R.id.header_back)
    public void onViewClicked() {
        finish();
    }
    private void getPDF() {
        final String url = mUrl;
        KLog.d(url);
        // First step: the server answers with a wrapper whose data field holds the PDF's download
        // address, not the file itself.
        OkHttpUtils
                .get()
                .addParams("stu_id", mStuId)
                .url(url)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network failure on this step shows the generic server message; a parse
                        // failure below shows the manual-specific text instead.
                        ToastUtils.show(R.string.base_server);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            KLog.json("-------->", response);
                            //创建type
                            Type type2 = new TypeToken<BaseApproveModel<String>>() {}.getType();
                            // A parse failure or a model without data shows a toast and nothing
                            // is downloaded.
                            BaseApproveModel<String> mApproveModel = GsonUtils.fromJson(response, type2);
                            downloadSafePdf(mApproveModel.getData());
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtils.show("安全手册访问失败");
                        }

                    }
                });
    }

    private void downloadSafePdf(String url) {
        KLog.d(url);
        // Second step: the file callback writes the response body to safe.pdf under getFilesDir,
        // using the same name on every visit, and passes back that File.
        OkHttpUtils
                .get()
                .url(url)
                .build()
                .execute(new FileCallBack(mContext.getFilesDir().getPath(), "safe.pdf") {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.show("安全手册访问失败");
                    }

                    @Override
                    public void onResponse(File response, int id) {
                        // Rendering starts only once the whole file has been written.
                        loadPdf(response);
                    }
                });
    }

    private void loadPdf(File pdf) {
        // Pages scroll vertically with 10 dp between them, and each render fits page 0 to the
        // view's width. No load, page-change or drawing handler does any work.
        pdfView.fromFile(pdf)
                .onRender(nbPages -> pdfView.fitToWidth(0))
                .enableSwipe(true) // allows to block changing pages using swipe
                .onLoad(null)
                .onPageChange(null)
                .swipeHorizontal(false)
                .spacing(10) // in dp
                .enableDoubletap(false)
                .scrollHandle(new PDFScrollHandle(this, false))
                .onDrawAll((canvas, pageWidth, pageHeight, displayedPage) -> {

                })
                .enableAnnotationRendering(true) // render annotations (such as comments, colors or forms)
                .enableAntialiasing(true) // improve rendering a little bit on low-res screens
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
        super.onDestroy();
    }

    /**
     * Only the next button is routed here.
     */
    @OnClick({R.id.base_approve_btn})
    public void onClick(View v) {
        switch (v.getId()) {
              case R.id.base_approve_btn:
                //下一步
                if (ToolUtils.isFastClick2()) {
                    // Calling finish after starting the next screen keeps this one off the back
                    // stack, so pressing back in WelcomeMoreActivity does not return here.
                    startActivity(new Intent(mContext, WelcomeMoreActivity.class));
                    finish();
                }
                break;
        }
    }

    private void init() {

    }
}
