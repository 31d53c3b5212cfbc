/*
 * Shows a local document in an SDK signing/annotation viewer and, once the viewer reports a saved
 * edit, uploads the file and records the result. onHqCreate must run first: it fills the fields
 * from the intent extras that startMe sets and from the saved token. uploadFile then reads those
 * fields and sends the file as a multipart form. On a successful reply it joins the returned paths
 * and passes them to saveMessage, which posts a JSON record tying them to the meeting and the
 * original file.
 */
package com.brivavia.wisdom.view.haoqian;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSON;
import com.hjq.toast.ToastUtils;
import com.nj.wellsign.young.verticalScreen.hq.display.SignVerticalViewActivity;
import com.nj.wellsign.young.wellsignsdk.entrance.WellSign;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.info.ATTMsgInfo;
import com.brivavia.wisdom.bean.info.AccessoryInfo;
import com.brivavia.wisdom.bean.model.AccessoryModel;
import com.brivavia.wisdom.bean.model.BaseResponseN;
import com.brivavia.wisdom.utils.GsonUtils;
import com.brivavia.wisdom.utils.JFileUtils;
import com.brivavia.wisdom.utils.JUtils;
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

/**
 * 好签电子白板demo
 */
public class HqActivity extends SignVerticalViewActivity {


    /**
     * False at start, so the first button tap selects mode 2 and the next selects mode 6.
     */
    private boolean flag = false;
    /**
     * Remote path of the original document, sent as originalFilePath in the record.
     */
    private String urlPath;
    private String type;
    private String meetID;
    /**
     * Sent as the X-Access-Token header on both requests; it is an empty string when the
     * preference was never saved.
     */
    private String meetingToken;
    /**
     * Local file that is both opened in the viewer and uploaded after saving.
     */
    private String path;

    @Override
    protected void initFileProvider() {
        // The SDK shares files through this authority, so it has to equal a FileProvider authority
        // declared by the app.
        WellSign.setHQFileProvider("com.brivavia.wisdom" + ".fileProvider");
    }

    /**
     * Left empty: this activity does no camera setup or release for the viewer.
     */
    @Override
    protected void getCameraFunction() {
    }

    @Override
    protected void releaseCameraFunction() {
    }

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setHqContentView(R.layout.activity_hq_demo_vertical, new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
    }

    @Override
    protected void onHqCreate(Bundle savedInstanceState) {
        // Called first so the viewer base is initialised before the file is opened and listeners
        // are attached.
        super.onHqCreate(savedInstanceState);
        Intent intent = getIntent();
        path = intent.getStringExtra("path");
        urlPath = intent.getStringExtra("url_path");
        type = intent.getStringExtra("type");
        meetID = intent.getStringExtra("meeting_id");
        SharedPreferences userInfo = getSharedPreferences("info", Context.MODE_PRIVATE);
        meetingToken = userInfo.getString("meeting_token", "");
        //打开本地文件

        openHQFile(path);

        setHQPageIndexChangedListener((PageIndex) -> {
        });

        //文稿页面显示相对屏幕的边距
        setHQPdfDisplayMargin(0, 50, 0, 50);

        //监听回调
        setHQCallBack((state, message) -> {
            //state为标识,message为说明
            Log.e("success", "success" + state + "   " + message);
            // Only a true state counts as a saved edit; the upload is enqueued and the file is
            // closed right away, without waiting for the network reply.
            if (state) {
                // 修改后保存所执行代码。
                uploadFile();
                closeHQFile();
            }
        });

        findViewById(R.id.button1).setOnClickListener(v -> {
            // 切换翻页模式
            if (flag) {
                switchHQReaderTurnPageMode(6);
            } else {
                switchHQReaderTurnPageMode(2);
            }
            // Flipping after the call makes taps alternate between the two modes.
            flag = !flag;
        });
    }


    /**
     * The form always carries the fixed biz field; the file part is added only when the file
     * exists.
     */
    private void uploadFile() {                                  //以下附件上传
        OkHttpClient client = new OkHttpClient();
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("biz", "test");
        String fileName = JFileUtils.getFileName(path);
        Objects.requireNonNull(path);
        // You cannot pass a null object to this method. This will trigger an Exception.
        File file = new File(path);
        // If the file is missing, the request still goes out with only the biz field.
        if (file.exists()) {
            MediaType mediaType = MediaType.parse("application/octet-stream");
            RequestBody fileBody = RequestBody.create(mediaType, file);
            builder.addFormDataPart("files", fileName, fileBody);
        }
        MultipartBody multipartBody = builder.build();
        Request request = new Request.Builder()
                .post(multipartBody)
                .addHeader("X-Access-Token", meetingToken)
                .url("https://meeting.example/cms/sys/common/batch/upload")
                .build();
        // enqueue returns at once, and OkHttp runs these callbacks on its own worker thread rather
        // than the UI thread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                KLog.e("更新附件失败");
                ToastUtils.show("更新失败，请重新保存附件！");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A response body can be read only once, so the string is kept and reused for
                // logging and parsing.
                String responseJson = response.body().string();
                KLog.json(responseJson);
                AccessoryModel photoRes = GsonUtils.fromJson(responseJson, AccessoryModel.class);
                if (photoRes != null && photoRes.getSuccess()) {
                    // The result map's values are joined in iteration order, for example paths
                    // "a/x.pdf" and "b/y.pdf" become "a/x.pdf,b/y.pdf".
                    String paths = photoRes.getResult().values().stream()
                            .map(AccessoryInfo::getPath) // 提取每个AccessoryInfo对象的path
                            .collect(Collectors.joining(",")); // 使用","作为分隔符连接
                    // The record is posted only after a successful upload, so it never points at
                    // files that failed to upload.
                    saveMessage(paths);
                } else {
                    ToastUtils.show("更新失败，请重新保存附件！");
                }
            }
        });
    }

    private void saveMessage(String filePath) {   // 上传批注后附件的记录
        // Builds the record from the joined uploaded paths plus the type, meeting id and original
        // path captured in onHqCreate.
        ATTMsgInfo attMsgInfo = new ATTMsgInfo()
                .setFilePath(filePath)
                .setFileType(type)
                .setMeetingId(meetID)
                .setOriginalFilePath(urlPath);
        OkHttpUtils.postString()
                .url("https://meeting.example/cms/meeting/approvedRecord/add")
                .addHeader("X-Access-Token", meetingToken)
                .content(JSON.toJSONString(attMsgInfo))
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.show(R.string.base_meeting_server);
                        JUtils.dismissPostingDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        KLog.json(response);
                        BaseResponseN baseResponseN = GsonUtils.fromJson(response, BaseResponseN.class);
                        // A successful reply is only logged; the user is shown nothing.
                        if (baseResponseN.getSuccess()) {
                            KLog.d(baseResponseN.getMessage());
                        }
                    }
                });
    }


    @Override
    protected void closeHQFile() {
        // Only delegates; the save callback calls this right after enqueuing the upload.
        super.closeHQFile();
    }

    @Override
    protected void onHqDestroy() {
        super.onHqDestroy();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    /**
     * The extra keys here must match those read in onHqCreate, or the fields there end up null.
     */
    public static void startMe(Activity context, String path, String urlPath, String type, String meetingId) {
        Intent intent = new Intent(context, HqActivity.class)
                .putExtra("path", path)
                .putExtra("url_path", urlPath)
                .putExtra("type", type)
                .putExtra("meeting_id", meetingId);
        context.startActivity(intent);
    }


}
