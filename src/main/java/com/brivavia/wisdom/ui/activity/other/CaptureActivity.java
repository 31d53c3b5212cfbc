/*
 * Scans a QR code either live through the camera or from an image picked from the gallery. The
 * live scan runs in a CaptureFragment placed in the layout's container; its callback puts the
 * outcome into a result bundle and closes the screen, so the caller reads it in its own
 * onActivityResult. The header's right button opens the system picker with request code 2, and
 * onActivityResult then resolves the picked image's file path, decodes it and opens the decoded
 * text in BrowserActivity. Request code 1 accepts a bundle of the same shape that the live scan
 * returns.
 */
package com.brivavia.wisdom.ui.activity.other;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.ui.activity.base.BaseActivity;
import com.brivavia.wisdom.ui.activity.basicFunction.browser.BrowserActivity;
import com.uuzuche.lib_zxing.activity.CaptureFragment;
import com.uuzuche.lib_zxing.activity.CodeUtils;

public class CaptureActivity extends BaseActivity {

    /**
     * Set in onCreate; used by the callbacks to start activities and show toasts.
     */
    Context context;
    @BindView(R.id.header_back)
    TextView headerBack;
    @BindView(R.id.header_title)
    TextView headerTitle;
    @BindView(R.id.header_right)
    TextView headerRight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capture);
        ButterKnife.bind(this);

        headerTitle.setText("扫一扫");
        headerRight.setText("相册");
        context = this;
        headerRight.setOnClickListener(view -> {
            // Any openable image is accepted; the choice comes back in onActivityResult under
            // request code 2.
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("image/*");
            startActivityForResult(intent, 2);
        });
        CaptureFragment captureFragment = new CaptureFragment();
        // 为二维码扫描界面设置定制化界面
        CodeUtils.setFragmentArgs(captureFragment, R.layout.my_camera);
        captureFragment.setAnalyzeCallback(analyzeCallback);
        // replace puts the scanner into the container, with analyzeCallback attached so that its
        // results reach this activity.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_my_container, captureFragment).commit();
    }


    /**
     * 二维码解析回调函数
     */
    CodeUtils.AnalyzeCallback analyzeCallback = new CodeUtils.AnalyzeCallback() {
        // Success and failure both finish with RESULT_OK; the caller tells them apart by
        // result_type, 1 with the decoded text or 2 with an empty string.
        @Override
        public void onAnalyzeSuccess(Bitmap mBitmap, String result) {
            Intent resultIntent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putInt("result_type", 1);
            bundle.putString("result_string", result);
            resultIntent.putExtras(bundle);
            CaptureActivity.this.setResult(RESULT_OK, resultIntent);
            CaptureActivity.this.finish();
        }

        @Override
        public void onAnalyzeFailed() {
            Intent resultIntent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putInt("result_type", 2);
            bundle.putString("result_string", "");
            resultIntent.putExtras(bundle);
            CaptureActivity.this.setResult(RESULT_OK, resultIntent);
            CaptureActivity.this.finish();
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        /**
         * 处理二维码扫描结果
         */
        if (requestCode == 1) {
            if (null != data) {
                Bundle bundle = data.getExtras();
                if (bundle == null) {
                    return;
                }
                // Type 1 treats the text as a URI, opens it in BrowserActivity and closes this
                // screen; type 2 only shows a toast, and the screen stays open.
                if (bundle.getInt("result_type") == 1) {
                    String result = bundle.getString("result_string");
                    context.startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse(result),context, BrowserActivity.class).putExtra("title","详情"));
                    finish();
                } else if (bundle.getInt("result_type") == 2) {
                    Toast.makeText(context, "解析二维码失败", Toast.LENGTH_LONG).show();
                }
            }
        }
        /**
         * 选择系统图片并解析
         */
        else if (requestCode == 2) {
            if(data != null)
            {
                Uri uri = data.getData();
                try {
                    String[] proj = {MediaStore.Images.Media.DATA};
                    // The path is read from the MediaStore DATA column for the returned URI; if
                    // the query returns null, moveToFirst throws and the catch below shows the
                    // toast.
                    Cursor actualImageCursor = getContentResolver().query(uri, proj, null, null, null);
                    String imgPath;
                    try {
                        actualImageCursor.moveToFirst();
                        imgPath = actualImageCursor.getString(actualImageCursor.getColumnIndex(proj[0]));
                    } finally {
                        // The cursor is closed even when reading the column fails.
                        if (actualImageCursor != null) {
                            actualImageCursor.close();
                        }
                    }
                    CodeUtils.analyzeBitmap(imgPath, new CodeUtils.AnalyzeCallback() {
                        @Override
                        public void onAnalyzeSuccess(Bitmap mBitmap, String result) {

                            // Unlike the live scan, a result from the gallery opens the browser
                            // without closing this screen.
                            context.startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse(result),context, BrowserActivity.class).putExtra("title","详情"));
                        }

                        @Override
                        public void onAnalyzeFailed() {
                            Toast.makeText(context, "解析二维码失败", Toast.LENGTH_LONG).show();
                        }
                    });
                } catch (Exception e) {
                    // Any failure in the query or the decode is printed and reported to the user.
                    e.printStackTrace();
                    Toast.makeText(context, "解析二维码失败", Toast.LENGTH_LONG).show();
                }
            }
        }

    }

    @OnClick(R.id.header_back)
    public void onViewClicked() {
        // Closes without calling setResult, so the caller gets no scan bundle.
        finish();
    }
}
