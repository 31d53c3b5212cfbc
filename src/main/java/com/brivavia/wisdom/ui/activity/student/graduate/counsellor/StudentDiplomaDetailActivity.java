/*
 * Shows one graduation-certificate record, fetched by id from the graduate server, and offers an
 * action that depends on how the certificate is to be received. onCreate binds the views, reads
 * the extras and the saved user id, hides the action UI, deletes any cached signature image and
 * then loads the record; on success the parsed record is kept in model and setViews decides what
 * is shown. The action button either opens the signature screen, whose result leads to
 * uploadSignFile, then ensureSignFile, then a reload; or opens the surrogate screen; or calls
 * ensureCertIssue and then reloads. The signature file path is built in three places and must stay
 * identical in each.
 */
package com.brivavia.wisdom.ui.activity.student.graduate.counsellor;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.bumptech.glide.Glide;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.JBaseResponse;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.activity.base.BaseActivity;
import com.brivavia.wisdom.ui.activity.basicFunction.SignatureActivity;
import com.brivavia.wisdom.ui.activity.student.graduate.model.StudentDiplomaListModel;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.utils.ToolUtils;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;

import lombok.Data;
import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.RequestBody;

public class StudentDiplomaDetailActivity extends BaseActivity {

    // Base address under which the server serves uploaded images
    private static final String GRADUATE_IMAGE_URL = "https://files.example/xsxxgl-server/sys/common/static/";

    /**
     * ButterKnife assigns these fields in the generated binding, so they are null until
     * ButterKnife.bind runs in onCreate.
     */
    @BindView(R.id.header_back)
    TextView headerBack;
    @BindView(R.id.header_title)
    TextView headerTitle;
    @BindView(R.id.header_right)
    TextView headerRight;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvSubtitle)
    TextView tvSubtitle;
    @BindView(R.id.tvContent1)
    TextView tvContent1;
    @BindView(R.id.tvContent2)
    TextView tvContent2;
    @BindView(R.id.tvContent3)
    TextView tvContent3;
    @BindView(R.id.tvContent4)
    TextView tvContent4;
    @BindView(R.id.tvContent5)
    TextView tvContent5;
    @BindView(R.id.cvSignInfo)
    CardView cvSignInfo;
    @BindView(R.id.ivSign)
    ImageView ivSign;
    @BindView(R.id.tvSignTime)
    TextView tvSignTime;
    @BindView(R.id.cvStudentSignInfo)
    CardView cvStudentSignInfo;
    @BindView(R.id.ivStudentFront)
    ImageView ivStudentFront;
    @BindView(R.id.ivStudentBack)
    ImageView ivStudentBack;
    @BindView(R.id.ivStudentSign)
    ImageView ivStudentSign;
    @BindView(R.id.cvSurrogateInfo)
    CardView cvSurrogateInfo;
    @BindView(R.id.ivSurrogateFront)
    ImageView ivSurrogateFront;
    @BindView(R.id.ivSurrogateBack)
    ImageView ivSurrogateBack;
    @BindView(R.id.btnAction)
    TextView btnAction;

    /**
     * mContext is this activity and is set in initConstant before any request or image load uses
     * it.
     */
    private Context mContext;
    private String mId;
    /**
     * Record id from the "id" extra; it is null when the extra is absent and is sent as-is with
     * every request.
     */
    private String detailId;
    private String comeFrom;
    /**
     * Last successfully parsed record; it stays null until the first load succeeds and is replaced
     * on every reload.
     */
    private StudentDiplomaListModel model;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_diploma_detail);
        // Binding must come before initView, which touches the bound views, and initConstant must
        // set detailId before getCertDetailInfo uses it.
        ButterKnife.bind(this);
        initConstant();
        initView();
        getCertDetailInfo(detailId);
    }

    private void initConstant() {
        mContext = this;
        SharedPreferences sp = getSharedPreferences("info", MODE_PRIVATE);
        // Private "info" preferences; an empty string is the default when no id was saved.
        mId = sp.getString("id", "");

        Intent intent = getIntent();
        detailId = intent.getStringExtra("id");
        comeFrom = intent.getStringExtra("comeType");
    }

    private void initView() {
        headerTitle.setText("详情");

        btnAction.setText("签字确认领取");
        // The sign card and the action button start hidden, so a failed or unfinished load shows
        // no action; setViews reveals them only when the record calls for it.
        cvSignInfo.setVisibility(View.GONE);
        btnAction.setVisibility(View.GONE);

        // The cached signature is deleted so that the exists() check in the result callback only
        // passes for a file written after this screen opened.
        String cacheSignPath = mContext.getFilesDir() + File.separator + "graduateSignImage" + ".png";
        FileUtils.delete(cacheSignPath);
    }

    /**
     * Sends a GET with the id as a query parameter and the token header. A transport error only
     * shows a toast. A parse error is only printed, so the views keep whatever they showed before.
     */
    private void getCertDetailInfo(String id) {
        String url = ApiService.getGraduateUrl("api/graduation-certificate/id");
        KLog.d(url);
        OkHttpUtils.get()
                .url(url)
                .addParams("id", id)
                .addHeader("X-Access-Token", JUtils.getToken(this))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int requestId) {
                        ToastUtils.show(R.string.base_server);
                    }

                    @Override
                    public void onResponse(String response, int requestId) {
                        try {
                            KLog.json("-------->", response);
                            // The TypeToken keeps the generic type so that Gson can build the
                            // nested StudentDiplomaListModel result.
                            JBaseResponse<StudentDiplomaListModel> jBaseResponse = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<StudentDiplomaListModel>>() {
                            }.getType());
                            model = jBaseResponse.getResult();
                            setViews(model);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Each text field falls back to "-" when it is null or empty. For example, name "A" with no
     * student number gives the title "A" + "-" + "-" = "A--".
     */
    private void setViews(StudentDiplomaListModel model) {

        String studentName = EmptyUtil.isNullOrEmpty(model.getStudentName()) ? "-" : model.getStudentName();
        String studentNum = EmptyUtil.isNullOrEmpty(model.getStudentNum()) ? "-" : model.getStudentNum();
        String receiveWay = EmptyUtil.isNullOrEmpty(model.getReceiveWaydictText()) ? "-" : model.getReceiveWaydictText();
        String surrogateName = EmptyUtil.isNullOrEmpty(model.getSurrogateName()) ? "-" : model.getSurrogateName();
        String surrogatePhone = EmptyUtil.isNullOrEmpty(model.getSurrogatePhone()) ? "-" : model.getSurrogatePhone();
        String recipientName = EmptyUtil.isNullOrEmpty(model.getRecipientName()) ? "-" : model.getRecipientName();
        String recipientPhone = EmptyUtil.isNullOrEmpty(model.getRecipientPhone()) ? "-" : model.getRecipientPhone();
        String recipientAddress = EmptyUtil.isNullOrEmpty(model.getRecipientAddress()) ? "-" : model.getRecipientAddress();
        String gcType_dictText = EmptyUtil.isNullOrEmpty(model.getGcType_dictText()) ? "-" : model.getGcType_dictText();

        tvTitle.setText(studentName + "-" + studentNum);
        tvSubtitle.setText(model.getStatedictText());
        // Only state "0" gets the red badge; any other value, including null, gets the green one.
        if ("0".equals(model.getState())) {
            tvSubtitle.setBackgroundResource(R.drawable.shape_card_mark_top_red);
            tvSubtitle.setTextColor(ColorUtils.getColor(R.color.item_red));
        } else {
            tvSubtitle.setBackgroundResource(R.drawable.shape_card_mark_top_green);
            tvSubtitle.setTextColor(ColorUtils.getColor(R.color.item_green));
        }
        tvContent1.setText("领取方式：" + receiveWay);
        tvContent5.setText("证书类型：" + gcType_dictText);

        // Receive ways "1", "2" and "3" are handled below. Any other non-empty value matches no
        // case and leaves the content rows as they were. An empty way hides rows 2 to 4.
        if (!EmptyUtil.isNullOrEmpty(model.getReceiveWay())) {
            switch (model.getReceiveWay()) {
                case "1":
                    // Way "1" shows no extra rows. The button is shown only while no signature is
                    // on record.
                    tvContent2.setVisibility(View.GONE);
                    tvContent3.setVisibility(View.GONE);
                    if (EmptyUtil.isNullOrEmpty(model.getSignature())) {
                        btnAction.setVisibility(View.VISIBLE);
                    } else {
                        btnAction.setVisibility(View.GONE);
                    }
                    break;
                case "2":
                    // Way "2" shows the surrogate's name and phone, plus the student's ID-card
                    // images and own signature, each loaded from the image base address plus the
                    // stored path.
                    tvContent2.setVisibility(View.VISIBLE);
                    tvContent3.setVisibility(View.VISIBLE);
                    tvContent2.setText("代取人姓名：" + surrogateName);
                    tvContent3.setText("代取人电话：" + surrogatePhone);

                    cvStudentSignInfo.setVisibility(View.VISIBLE);
                    Glide.with(mContext).load(GRADUATE_IMAGE_URL + model.getIdCardFont()).into(ivStudentFront);
                    Glide.with(mContext).load(GRADUATE_IMAGE_URL + model.getIdCardBack()).into(ivStudentBack);
                    Glide.with(mContext).load(GRADUATE_IMAGE_URL + model.getSignatureOwn()).into(ivStudentSign);

                    // The surrogate card depends only on the front-side path; the back image is
                    // loaded with it, whatever its value.
                    if (!EmptyUtil.isNullOrEmpty(model.getSurrogateIdCardFont())) {
                        cvSurrogateInfo.setVisibility(View.VISIBLE);
                        Glide.with(mContext).load(GRADUATE_IMAGE_URL + model.getSurrogateIdCardFont()).into(ivSurrogateFront);
                        Glide.with(mContext).load(GRADUATE_IMAGE_URL + model.getSurrogateIdCardBack()).into(ivSurrogateBack);
                    } else {
                        cvSurrogateInfo.setVisibility(View.GONE);
                    }

                    if (EmptyUtil.isNullOrEmpty(model.getSignature())) {
                        btnAction.setVisibility(View.VISIBLE);
                    } else {
                        btnAction.setVisibility(View.GONE);
                    }
                    break;
                case "3":
                    // Way "3" shows the recipient's name, phone and address. The button stays
                    // visible only while state is "0".
                    tvContent2.setVisibility(View.VISIBLE);
                    tvContent3.setVisibility(View.VISIBLE);
                    tvContent4.setVisibility(View.VISIBLE);
                    tvContent2.setText("收件人姓名：" + recipientName);
                    tvContent3.setText("收件人电话：" + recipientPhone);
                    tvContent4.setText("收件地址：" + recipientAddress);

                    if ("0".equals(model.getState())) {
                        btnAction.setVisibility(View.VISIBLE);
                    } else {
                        btnAction.setVisibility(View.GONE);
                    }
                    // Only this branch changes the button label; initView sets the other label
                    // once, at start.
                    btnAction.setText("确认邮寄");
                    break;
            }
        } else {
            tvContent2.setVisibility(View.GONE);
            tvContent3.setVisibility(View.GONE);
            tvContent4.setVisibility(View.GONE);
        }

        // The signed card depends only on the signature path, whatever the receive way.
        if (!EmptyUtil.isNullOrEmpty(model.getSignature())) {
            cvSignInfo.setVisibility(View.VISIBLE);
            Glide.with(this).load(GRADUATE_IMAGE_URL + model.getSignature()).into(ivSign);
            tvSignTime.setText(model.getSigningTime());
        } else {
            cvSignInfo.setVisibility(View.GONE);
        }
    }

    /**
     * Sends a multipart POST with biz "handover" and the file, using 100000 ms connect, read and
     * write timeouts. The progress dialog opened here stays open on success and is closed later by
     * ensureSignFile's callbacks; on a transport error, a failure flag or a parse error it is
     * closed here.
     */
    private void uploadSignFile(File file) {
        ToolUtils.showProgressDialog(this, "上传签名中...");
        String newsListUrl = ApiService.getGraduateUrl("sys/common/upload_old");
        KLog.d(newsListUrl);
        OkHttpUtils.post()
                .url(newsListUrl)
                .addParams("biz", "handover")
                .addFile("file", file.getName(), file)
                .addHeader("X-Access-Token", JUtils.getToken(this))
                .build()
                .writeTimeOut(100000L)
                .readTimeOut(100000L)
                .connTimeOut(100000L)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int requestId) {
                        ToastUtils.show(R.string.base_server);
                        ToolUtils.cancelProgressDialog();
                    }

                    @Override
                    public void onResponse(String response, int requestId) {
                        try {
                            KLog.json("-------->", response);
                            JBaseResponse<String> jBaseResponse = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<String>>() {
                            }.getType());
                            if (jBaseResponse.getSuccess()) {
                                // The result string returned by the upload is passed on as the
                                // signature value for this record.
                                ensureSignFile(detailId, jBaseResponse.getResult());
                            } else {
                                ToolUtils.cancelProgressDialog();
                                ToastUtils.show(jBaseResponse.getMessage());
                            }
                        } catch (Exception e) {
                            ToolUtils.cancelProgressDialog();
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * PUTs a JSON body, built by Gson from EnsureModel's id and signature fields. The response
     * handler closes the dialog, shows the server message and reloads the record only when success
     * is true.
     */
    private void ensureSignFile(String detailId, String signature) {
        String newsListUrl = ApiService.getGraduateUrl("api/graduation-certificate/signature");
        KLog.d(newsListUrl);
        EnsureModel ensureModel = new EnsureModel();
        ensureModel.setId(detailId);
        ensureModel.setSignature(signature);
        OkHttpUtils.put()
                .url(newsListUrl)
                .requestBody(RequestBody.create(MediaType.parse("application/json;charset=utf-8"), GsonUtils.toJson(ensureModel)))
                .addHeader("X-Access-Token", JUtils.getToken(this))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int requestId) {
                        ToastUtils.show(R.string.base_server);
                        ToolUtils.cancelProgressDialog();
                    }

                    @Override
                    public void onResponse(String response, int requestId) {
                        try {
                            // The dialog is closed before parsing so that a malformed response
                            // cannot leave it open.
                            ToolUtils.cancelProgressDialog();
                            KLog.json("-------->", response);
                            JBaseResponse<String> jBaseResponse = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<String>>() {
                            }.getType());
                            ToastUtils.show(jBaseResponse.getMessage());
                            if (jBaseResponse.getSuccess()) {
                                getCertDetailInfo(detailId);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * PUTs a JSON body carrying only the id, then, like ensureSignFile, shows the message and
     * reloads on success.
     */
    private void ensureCertIssue(String detailId) {
        String newsListUrl = ApiService.getGraduateUrl("api/graduation-certificate/issue");
        KLog.d(newsListUrl);
        EnsureModel ensureModel = new EnsureModel();
        ensureModel.setId(detailId);
        OkHttpUtils.put()
                .url(newsListUrl)
                .requestBody(RequestBody.create(MediaType.parse("application/json;charset=utf-8"), GsonUtils.toJson(ensureModel)))
                .addHeader("X-Access-Token", JUtils.getToken(this))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int requestId) {
                        ToastUtils.show(R.string.base_server);
                        ToolUtils.cancelProgressDialog();
                    }

                    @Override
                    public void onResponse(String response, int requestId) {
                        try {
                            ToolUtils.cancelProgressDialog();
                            KLog.json("-------->", response);
                            JBaseResponse<String> jBaseResponse = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<String>>() {
                            }.getType());
                            ToastUtils.show(jBaseResponse.getMessage());
                            if (jBaseResponse.getSuccess()) {
                                getCertDetailInfo(detailId);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * The generated binding calls this for both the back header and the action button.
     */
    @OnClick({R.id.header_back, R.id.btnAction})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.header_back:
                // finish() closes the screen without setting a result.
                finish();
                break;
            case R.id.btnAction:
                // model stays null until a load succeeds, and until then the button does nothing.
                // Receive way "2" opens the surrogate screen, "3" sends the issue request; every
                // other way opens SignatureActivity, which writes to the shared signature path.
                if (!EmptyUtil.isNullOrEmpty(model) && "2".equals(model.getReceiveWay())) {
                    activityLauncher.launch(new Intent(mContext, SurrogateDiplomaDetailActivity.class).putExtra("id", detailId));
                } else if (!EmptyUtil.isNullOrEmpty(model) && "3".equals(model.getReceiveWay())) {
                    ensureCertIssue(detailId);
                } else {
                    if (!EmptyUtil.isNullOrEmpty(model)) {
                        activityLauncher.launch(SignatureActivity.getNewIntent(mContext, mContext.getFilesDir() + File.separator + "graduateSignImage" + ".png", "", "", false, true));
                    }
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    // With data the signature was drawn and gets uploaded; without data the details are reloaded
    private final ActivityResultLauncher<Intent> activityLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> {
                if (result.getResultCode() != RESULT_OK) {
                    return;
                }

                if (result.getData() != null) {
                    // This path must match the one given to SignatureActivity and the one deleted
                    // in initView.
                    File file = new File(mContext.getFilesDir() + File.separator + "graduateSignImage" + ".png");
                    if (file.exists()) {
                        uploadSignFile(file);
                    } else {
                        ToastUtils.show("文件保存失败");
                    }
                } else {
                    getCertDetailInfo(detailId);
                }
            }
    );

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 0 together with result code 1 closes the screen; every other pair is
        // ignored.
        switch (requestCode) {
            case 0:
                if (resultCode == 1) {
                    finish();
                }
                break;
            default:
                break;
        }
    }

    @Data
    private class EnsureModel {
        private String id;
        private String signature;
    }

}
