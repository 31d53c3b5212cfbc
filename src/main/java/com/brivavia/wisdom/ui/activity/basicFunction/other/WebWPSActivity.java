/*
 * Downloads a document from the intent's "url" extra into the app files directory, then shows it
 * in a TbsReaderView placed inside the tbsView container. displayFile asks the reader whether it
 * supports the file's extension; if not, it may show a notice while the reader core is downloading
 * or not yet set up, clears web caches and asks once more. If the reader still declines, the file
 * goes to another app through an ACTION_VIEW intent. The reader view is created in initData before
 * the download starts and is stopped in onDestroy.
 */
package com.brivavia.wisdom.ui.activity.basicFunction.other;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.cons.Const;
import com.brivavia.wisdom.ui.activity.base.BaseActivity;
import com.brivavia.wisdom.utils.Utils;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.TbsDownloader;
import com.tencent.smtt.sdk.TbsReaderView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;

import okhttp3.Call;

/**
 * Registered as the reader's callback when the TbsReaderView is built in initData.
 */
public class WebWPSActivity extends BaseActivity implements TbsReaderView.ReaderCallback {
    @BindView(R.id.header_title)
    TextView headerTitle;
    @BindView(R.id.tbsView)
    RelativeLayout tbsView;
    SharedPreferences preferences;
    private Context context;
    String wps = "";
    /**
     * title is the "tag" extra, used as the download file name and for type detection.
     */
    String title = "", url = "";// 文件名，点击的网址


    private ProgressDialog progressDialog;
    private TbsReaderView mTbsReaderView;
    /**
     * Directory on external storage that the reader gets as its tempPath; displayFile creates it
     * when missing.
     */
    private String tbsReaderTemp = Environment.getExternalStorageDirectory() + "/TbsReaderTemp";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webwps);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        context = this;
        preferences = getSharedPreferences("info", Context.MODE_PRIVATE);
        //创建TenxunView
        mTbsReaderView = new TbsReaderView(context, this);
        // The reader view fills its container.
        tbsView.addView(mTbsReaderView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        Intent intent = getIntent();
        title = intent.getStringExtra("tag");
        url = intent.getStringExtra("url");
        wps = intent.getStringExtra("wps");
        headerTitle.setText("详情");
        // Slashes are stripped so the name adds no directories to the download path; for example
        // "a/b.pdf" becomes "ab.pdf".
        title = title.replace("/", "");
        // 下载到本地
        OkHttpUtils.get().url(url).build().execute(
                new FileCallBack(context.getFilesDir().getPath() + Const.BASE_FILE_PATH, title) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        Toast.makeText(context, "下载失败！", Toast.LENGTH_LONG).show();

                    }

                    @Override
                    public void onResponse(File response, int id) {
                        try {
                            // The path is rebuilt from the same directory and name the download
                            // used, and the file is shown only if it exists there.
                            String localUrl = context.getFilesDir().getPath() + Const.BASE_FILE_PATH
                                    + "/" + title;
                            if (new File(localUrl).exists()) {
                                displayFile(localUrl, title);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(context, "数据错误！" + response, Toast.LENGTH_SHORT).show();
                        }
                    }
                }
        );
    }

    @OnClick({R.id.header_back})
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onCallBackAction(Integer position, Object value, Object extras) {

    }

    private void displayFile(String filePath, String fileName) {
        File mFile = new File(tbsReaderTemp);

        if (!mFile.exists()) {
            Log.d("print", "准备创建/TbsReaderTemp！！");
            // mkdir creates only the last level, so this fails if the parent is missing; a failure
            // is logged and the code carries on.
            boolean mkdir = mFile.mkdir();
            if (!mkdir) {
                Log.d("print", "创建/TbsReaderTemp失败！！！！！");
            }
        }
        Bundle bundle = new Bundle();
        bundle.putString("filePath", filePath);
        bundle.putString("tempPath", tbsReaderTemp);
        // The extension from getFileType decides support; a name with no extension passes an empty
        // string.
        boolean bool = mTbsReaderView.preOpen(getFileType(fileName), false);
        Log.d("print", "查看文档---" + bool);
        if (!bool) {
            // show does not block, so the cache clear and retry below run at once whatever the
            // user picks; "later" closes the activity and "now" just dismisses.
            if (TbsDownloader.isDownloading() || !QbSdk.isTbsCoreInited()) {
                AlertDialog.Builder builder = new AlertDialog.Builder(context).setCancelable(false).setTitle("温馨提示").setMessage("首次启动，需要下载适配插件").setPositiveButton("稍后查看", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                }).setNegativeButton("立即查看", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                AlertDialog alertDialog = builder.create();
                alertDialog.show();
            }
            QbSdk.clearAllWebViewCache(context, true);
            // Asked exactly once more, after clearing all web caches.
            bool = mTbsReaderView.preOpen(getFileType(fileName), false);
        }
        if (bool) {
            // 适配采用打开功能
            mTbsReaderView.openFile(bundle);
        } else {
            // 不适配走原始打开功能
            try {
                File file = new File(filePath);
                if (file.exists()) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        // The provider authority here is a fixed package name plus
                        // ".fileProvider".
                        Uri uri = FileProvider.getUriForFile(context, "com.brivavia.wisdom" + ".fileProvider", file);
                        intent.setDataAndType(uri, Utils.getType(filePath));
                        context.startActivity(intent);
                    } else {
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        Uri uri = Uri.fromFile(file);
                        intent.setDataAndType(uri, Utils.getType(filePath));
                        context.startActivity(intent);
                    }
                }
            } catch (Exception e) {
                //没有应用可以打开
                e.printStackTrace();
                // If no app handles the MIME type, startActivity throws ActivityNotFoundException,
                // which lands here and its message is toasted.
                Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    private String getFileType(String paramString) {
        String str = "";
        if (TextUtils.isEmpty(paramString)) {
            Log.d("print", "paramString---->null");
            return str;
        }
        Log.d("print", "paramString:" + paramString);
        // Takes the text after the last dot: "report.final.docx" gives "docx"; a name with no dot
        // returns "".
        int i = paramString.lastIndexOf('.');
        if (i <= -1) {
            Log.d("print", "i <= -1");
            return str;
        }
        str = paramString.substring(i + 1);
        Log.d("print", "paramString.substring(i + 1)------>" + str);
        return str;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The reader view is stopped after the activity's own teardown.
        mTbsReaderView.onStop();
    }
}
