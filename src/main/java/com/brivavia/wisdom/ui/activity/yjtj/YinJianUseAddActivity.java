/*
 * Runs a seal-use registration form. The user's name, id and department come from the "info"
 * preferences, the seal types come from a GET request, and the finished form goes out as a
 * multipart POST. onCreate binds the views, then initConst loads preferences, the success sound
 * and the handler, then initData fills the header and fields and starts the type fetch. The type
 * row opens a multi-choice picker whose choices are kept in yjlb for submission and shown
 * comma-joined, and the confirm button validates and submits. A success response plays the sound
 * and finishes the activity 1.5 s later, while a hidden scan action requests permissions and logs
 * a scanned code.
 */
package com.brivavia.wisdom.ui.activity.yjtj;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.media.AudioAttributes;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.ml.scan.HmsScan;
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.BaseTRes;
import com.brivavia.wisdom.cons.ApiXT;
import com.brivavia.wisdom.ui.activity.base.BaseActivity;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.utils.ToolUtils;
import com.brivavia.wisdom.utils.Utils;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class YinJianUseAddActivity extends BaseActivity {
    @BindView(R.id.header_title)
    TextView headerTitle;
    @BindView(R.id.header_right)
    ImageView headerRight;
    @BindView(R.id.base_apply_department_tv)
    TextView tvDepartment;
    @BindView(R.id.base_proposer_tv)
    TextView tvProposer;
    @BindView(R.id.seal_type_tv)
    TextView etYzlb;
    @BindView(R.id.etNotes)
    EditText etNotes;
    @BindView(R.id.etReason)
    EditText etReason;
    @BindView(R.id.bt_qd)
    Button btQd;

    SharedPreferences preferences;
    /**
     * Display name from preferences, sent as the user field; empty string when absent.
     */
    private String userName;
    /**
     * User id from preferences, sent as the adduser field.
     */
    private String id;
    /**
     * Role label, chosen once in initData from JUtils.getIsTeacherRole and sent as lsorxs.
     */
    private String userType;
    private Context context;

    /**
     * Null until getStampType gets a parsed response. While it is null or empty, the type row
     * refetches instead of opening the picker.
     */
    private List<String> stampTypeList;
    /**
     * Selected types joined with "|" for the yytype field. Stays empty until the picker's positive
     * button is pressed.
     */
    private String yjlb = "";

    /**
     * Carries the delayed finish after a successful submit; onDestroy clears its pending
     * callbacks.
     */
    private LocalHandler localHandler;
    private SoundPool mSoundPool;
    /**
     * Sound id returned by SoundPool.load. Stays -1 if the asset could not be opened.
     */
    private int mSoundKey = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yinjian_use_add);
        // Views must be bound before initData writes to them.
        ButterKnife.bind(this);

        // initConst runs first because initData reads the preferences, context and userName that
        // it sets.
        initConst();
        initData();
    }

    private void initConst() {
        context = this;
        preferences = getSharedPreferences("info", Context.MODE_PRIVATE);
        userName = preferences.getString("name", "");
        id = preferences.getString("id", "");

        try {
            AudioAttributes mAudioAttributes = new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA).setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build();
            // At most one stream, which is enough for the single success sound.
            mSoundPool = new SoundPool.Builder().setMaxStreams(1).setAudioAttributes(mAudioAttributes).build();
            AssetFileDescriptor file = this.getAssets().openFd("success.mp3");
            // Loaded with priority 0. The descriptor is closed once the load call returns.
            mSoundKey = mSoundPool.load(file, 0);
            file.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        localHandler = new LocalHandler();
    }

    private void initData() {
        headerTitle.setText("印鉴使用登记");
        // The scan button is hidden, though its icon is set and onViewClicked still handles its
        // click.
        headerRight.setVisibility(View.GONE);
        headerRight.setImageResource(R.drawable.ic_scan_format);

        // Department comes from preferences (empty when absent) and is sent back unchanged on
        // submit.
        tvDepartment.setText(preferences.getString("depart_name", ""));
        tvDepartment.setFocusable(false);
        tvProposer.setText(userName);
        tvDepartment.setFocusable(false);

        // Evaluated once here, so the role label stays fixed for the life of this activity.
        if (JUtils.getIsTeacherRole(context)) {
            userType = "教师";
        } else {
            userType = "学生";
        }

        getStampType();
    }

    private void getStampType() {
        // GET request with the token as a parameter. The response is read as a BaseTRes wrapping a
        // list of type names.
        String url = ApiXT.getParamUrl("stampxx", "type");
        KLog.d(url);
        OkHttpUtils
                .get()
                .addParams("token", JUtils.getToken(context))
                .url(url)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Failures are only logged. stampTypeList stays as it was, and the next
                        // tap on the type row retries.
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            KLog.json(response);
                            // An empty body is skipped. A malformed one throws inside the try and
                            // is only logged.
                            if (!EmptyUtil.isNullOrEmpty(response)) {
                                BaseTRes<List<String>> baseBean = GsonUtils.fromJson(response, new TypeToken<BaseTRes<List<String>>>() {
                                }.getType());

                                // A null data field leaves the list null, which the type row
                                // treats as not loaded.
                                stampTypeList = baseBean.getData();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Checks the shown type text, then the reason, and stops at the first empty one with a toast;
     * notes are optional. Whitespace-only input passes, because only an exact empty string is
     * rejected.
     */
    private boolean checkInput() {
        if (etYzlb.getText().toString().equals("")) {
            ToastUtils.show("请选择印鉴类别！");
            return false;
        }

        if (etReason.getText().toString().equals("")) {
            ToastUtils.show("请输入事由！");
            return false;
        }

        return true;
    }

    @OnClick({R.id.header_back, R.id.header_right, R.id.bt_qd, R.id.rlType})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.header_back:
                finish();
                break;
            case R.id.header_right:
                // Both permissions are requested together, and permissionLauncher decides whether
                // to start the scanner.
                permissionLauncher.launch(new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE});
                break;
            case R.id.bt_qd:
                if (!checkInput()) {
                    return;
                }

                submitData();
                break;
            case R.id.rlType:
                // With no types loaded, a tap only starts another fetch, so the user must tap
                // again once it arrives.
                if (EmptyUtil.isNullOrEmpty(stampTypeList)) {
                    getStampType();
                } else {
                    new MaterialDialog.Builder(mContext)
                            .title("请选择印鉴类别")
                            .items(stampTypeList)
                            .itemsCallbackMultiChoice(new Integer[]{}, new MaterialDialog.ListCallbackMultiChoice() {
                                @Override
                                public boolean onSelection(MaterialDialog dialog, Integer[] which, CharSequence[] text) {
                                    return true;
                                }
                            })
                            .positiveText(R.string.dialog_positive)
                            .onPositive((dialog, which) -> {
                                // Builds two joins of the same names. Example: list [A, B, C] with
                                // indices 0 and 2 gives idSb "A|C" and textSb "A,C" once the
                                // trailing separators are removed.
                                StringBuilder idSb = new StringBuilder();
                                StringBuilder textSb = new StringBuilder();

                                Integer[] indices = dialog.getSelectedIndices();
                                for (int index : indices) {
                                    idSb.append(stampTypeList.get(index)).append("|");
                                    textSb.append(stampTypeList.get(index)).append(",");
                                }

                                // With nothing selected, both builders stay empty, so yjlb becomes
                                // empty and checkInput later rejects the empty type text.
                                if (idSb.length() > 0) {
                                    idSb.deleteCharAt(idSb.length() - 1);
                                }

                                if (textSb.length() > 0) {
                                    textSb.deleteCharAt(textSb.length() - 1);
                                }

                                yjlb = idSb.toString();

                                // Only the display text goes to the view; the value submitted is
                                // yjlb.
                                etYzlb.setText(textSb);
                            })
                            .build()
                            .show();
                }
                break;
        }
    }

    private void submitData() {
        // The posting dialog opens before the request, and both callback paths close it.
        String url = ApiXT.getParamUrl("stampxx", "add");

        ToolUtils.showPostingDialog(context);

        KLog.d(url);

        // A plain OkHttpClient is used here. enqueue runs both callbacks on an OkHttp background
        // thread, not the main thread.
        OkHttpClient mClient = new OkHttpClient();

        // Form fields: shiyou is the reason, danwei the department, yytype the "|"-joined types,
        // adduser the id, user the name, beizhu the notes and lsorxs the role label.
        MultipartBody mRequestBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("token", JUtils.getToken(context))
                .addFormDataPart("shiyou", etReason.getText().toString())
                .addFormDataPart("danwei", tvDepartment.getText().toString())
                .addFormDataPart("yytype", yjlb)
                .addFormDataPart("adduser", id)
                .addFormDataPart("user", userName)
                .addFormDataPart("beizhu", etNotes.getText().toString())
                .addFormDataPart("lsorxs", userType)
                .build();

        mClient.newCall(new Request.Builder().post(mRequestBody).url(url).build()).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                ToastUtils.show(getResources().getString(R.string.base_server));
                ToolUtils.dismissPostingDialog();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Closed before the body is read, so the dialog goes away even when reading or
                // parsing fails.
                ToolUtils.dismissPostingDialog();
                // string() reads the whole body once. An IOException here propagates out of
                // onResponse after the dialog has closed.
                String data = response.body().string();
                try {
                    KLog.json("返回------>", data);
                    BaseTRes<String> baseBean = GsonUtils.fromJson(data, new TypeToken<BaseTRes<String>>() {
                    }.getType());

                    // The server message is shown whether or not the request succeeded.
                    ToastUtils.show(baseBean.getMessage());
                    if (baseBean.isSuccess()) {
                        // Plays at full volume on both channels, with priority 0, no loop and
                        // normal rate.
                        mSoundPool.play(mSoundKey, 1, 1, 0, 0, 1);

                        // The 1500 ms delay gives the sound time to play before the pool is
                        // released and the activity closes. If the activity is destroyed first,
                        // onDestroy drops this runnable.
                        localHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mSoundPool.release();
                                finish();
                            }
                        }, 1500);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.show(getResources().getString(R.string.base_server));
                }
            }
        });
    }

    /**
     * 注册ActivityResult对象，申请相机与存储权限后启动扫码
     */
    private final ActivityResultLauncher<String[]> permissionLauncher = registerForActivityResult(
            new ActivityResultContracts.RequestMultiplePermissions(),
            new ActivityResultCallback<Map<String, Boolean>>() {
                // Receives one grant result per requested permission.
                @Override
                public void onActivityResult(Map<String, Boolean> isGrantedMap) {
                    // A permission missing from the map counts as not granted.
                    boolean cameraGranted = Boolean.TRUE.equals(isGrantedMap.get(Manifest.permission.CAMERA));
                    boolean readGranted = Boolean.TRUE.equals(isGrantedMap.get(Manifest.permission.READ_EXTERNAL_STORAGE));

                    if (cameraGranted && readGranted) {
                        // onActivityResult matches request code 10001, and only QR and DataMatrix
                        // codes are scanned.
                        ScanUtil.startScan(YinJianUseAddActivity.this, 10001, new HmsScanAnalyzerOptions.Creator().setHmsScanTypes(HmsScan.QRCODE_SCAN_TYPE, HmsScan.DATAMATRIX_SCAN_TYPE).setViewType(1).setErrorCheck(true).create());
                    } else if (!cameraGranted) {
                        Utils.showDialog(YinJianUseAddActivity.this, getString(R.string.set_camera_permissions));
                    } else if (!readGranted) {
                        Utils.showDialog(YinJianUseAddActivity.this, getString(R.string.set_read_permissions));
                    }
                }
            });

    /**
     * Removing the handler's callbacks stops a pending finish runnable; the sound pool is released
     * here as well.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (localHandler != null) {
            localHandler.removeCallbacksAndMessages(null);
            localHandler = null;
        }
        if (mSoundPool != null) {
            mSoundPool.release();
        }
    }

    /**
     * A static nested class, so it holds no reference to the activity. It is created in initConst
     * and posts to the looper of the thread that built it, which here is the main thread.
     */
    private static class LocalHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    }

    /**
     * Handles only a successful result for request 10001. SCAN_RESULT_CODE defaults to -1000 when
     * absent, and 0 means a decoded code, whose original text is only logged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //接收二维码扫描结果
        if (resultCode == Activity.RESULT_OK && requestCode == 10001) {
            if (data.getExtras() != null) {
                int errorCode = data.getIntExtra("SCAN_RESULT_CODE", -1000);
                if (errorCode == 0) {
                    HmsScan obj = data.getParcelableExtra("SCAN_RESULT");
                    String result = obj.getOriginalValue();
                    if (!EmptyUtil.isNullOrEmpty(result)) {
                        KLog.d(result);
                    }
                }
            }
        }
    }
}
