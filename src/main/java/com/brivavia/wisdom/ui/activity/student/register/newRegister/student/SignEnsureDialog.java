/*
 * Shows a full-screen, transparent dialog where a student ticks a promise checkbox, draws a
 * signature, and has that signature submitted with a registration record. The record arrives as
 * JSON in the arguments built by getNewIntent and is parsed into uploadRegister in onCreateView.
 * Tapping btnAction2 requires the checkbox to be ticked, while tapping the image does not. Either
 * tap opens SignatureActivity, which writes to a fixed PNG in the app files directory. The result
 * callback previews that file and starts uploadSignFile, whose success appends the returned file
 * id to the record and chains into dealWithUnPay. Success there signals the activity-scoped
 * RegisterViewModel and closes the dialog.
 */
package com.brivavia.wisdom.ui.activity.student.register.newRegister.student;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.JBaseResponse;
import com.brivavia.wisdom.bean.model.FileUploadBackModel;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.activity.basicFunction.SignatureActivity;
import com.brivavia.wisdom.ui.activity.student.register.newRegister.RegisterViewModel;
import com.brivavia.wisdom.ui.activity.student.register.newRegister.model.UploadRegister;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.utils.ToolUtils;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.lang.reflect.Type;

import okhttp3.MediaType;

public class SignEnsureDialog extends DialogFragment {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvContent)
    TextView tvContent;
    @BindView(R.id.sivImage)
    ShapeableImageView sivImage;
    @BindView(R.id.tvUploadNotice)
    TextView tvUploadNotice;
    @BindView(R.id.cbRead)
    CheckBox cbRead;
    @BindView(R.id.btnAction1)
    Button btnAction1;
    @BindView(R.id.btnAction2)
    Button btnAction2;

    /**
     * Label for the confirm button; initViews copies it onto btnAction2, and it stays empty when
     * no arguments were supplied.
     */
    private String mActionTitle = "";
    private String mActionValue = "";
    /**
     * Expected to be left, center or right; for any other value initViews leaves the layout's own
     * gravity in place.
     */
    private String mContentAlign = "center";

    /**
     * Raw JSON of the registration record as passed in under the info key; uploadRegister is
     * parsed from it once, in onCreateView.
     */
    private String mJsonModel = "";

    /**
     * Registration record that receives the uploaded signature id and is serialized again as the
     * body of the unpaid-completion request; it is only set when arguments exist.
     */
    private UploadRegister uploadRegister;

    /**
     * Obtained from the hosting activity's ViewModelProvider, so the activity and any fragment
     * sharing it see the finishCallback value posted here.
     */
    private RegisterViewModel messageViewModel;

    /**
     * Packs the six values under the keys title, content, act, action, align and info, which
     * onCreateView reads back; create the dialog this way so the arguments are present.
     */
    public static SignEnsureDialog getNewIntent(String mTitle, String mContent, String mActionTitle, String mActionValue, String mContentAlign, String mJsonModel) {

        SignEnsureDialog mSignEnsureDialog = new SignEnsureDialog();
        Bundle bundle = new Bundle();
        bundle.putString("title", mTitle);
        bundle.putString("content", mContent);
        bundle.putString("act", mActionTitle);
        bundle.putString("action", mActionValue);
        bundle.putString("align", mContentAlign);
        bundle.putString("info", mJsonModel);
        mSignEnsureDialog.setArguments(bundle);

        return mSignEnsureDialog;

    }

    /**
     * Sets up the window before inflating: transparent background, no dimming and full-screen
     * size, so the layout draws any backdrop itself. initViews runs last, so its button labels
     * override those set from the arguments.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().getWindow().getDecorView().setBackgroundColor(Color.TRANSPARENT);
        getDialog().getWindow().setDimAmount(0f);

        WindowManager.LayoutParams layoutParams = getDialog().getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.gravity = Gravity.CENTER;
        getDialog().getWindow().setAttributes(layoutParams);

        // ButterKnife binds the fields and wires onClick right after inflation; every view field
        // used below depends on this bind.
        View mView = inflater.inflate(R.layout.layout_custom_sign_ensure, container);
        ButterKnife.bind(this, mView);

        // Without arguments nothing below runs, so messageViewModel and uploadRegister stay null
        // and the field defaults remain.
        if (getArguments() != null) {
            messageViewModel = new ViewModelProvider(requireActivity()).get(RegisterViewModel.class);
            mActionTitle = getArguments().getString("act");
            mActionValue = getArguments().getString("action");
            // The two-argument getString falls back to center when the key is missing or holds
            // null, so initViews switches on a non-null value.
            mContentAlign = getArguments().getString("align", "center");
            tvTitle.setText(getArguments().getString("title"));
            String mContent = getArguments().getString("content");
            // The built-in promise text appears only when the content argument is missing or null;
            // getNewIntent always writes the key, so passing a null content selects it.
            tvContent.setText(getArguments().getString("content", "本人诚信承诺所提供信息的准确无误，与实际情况相符。如本人该申请没有被审核通过，保证在接到缴费通知之日起15天内完成缴费。"));
            tvContent.setVisibility(View.VISIBLE);
            btnAction1.setText(getArguments().getString("act"));
            mJsonModel = getArguments().getString("info", "");
            // Parses the record from the info JSON; this object is mutated and resent after a
            // successful upload.
            uploadRegister = GsonUtils.fromJson(mJsonModel, UploadRegister.class);
        }

        initViews();

        return mView;

    }


    private void initViews() {

        // Maps the align argument to text gravity, using START and END so left and right follow
        // the layout direction.
        switch (mContentAlign) {

            case "left":
                tvContent.setGravity(Gravity.START);
                break;
            case "center":
                tvContent.setGravity(Gravity.CENTER);
                break;
            case "right":
                tvContent.setGravity(Gravity.END);
                break;

        }

        // These labels are the ones shown: btnAction1 gets the negative label even though
        // onCreateView set it from the act argument, and btnAction2 carries the action title.
        btnAction1.setText(R.string.dialog_negative);
        btnAction2.setText(mActionTitle);
        // Placeholder background until a signature preview is loaded into the image.
        sivImage.setBackgroundColor(ColorUtils.getColor(R.color.dialog_default_image_background));

    }

    /*#########################################################签名部分开始#########################################################*/

    private final ActivityResultLauncher<Intent> activityLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        // The launcher is created in a field initializer because registerForActivityResult must be
        // called before the fragment starts. Only an OK result with data, received while still
        // attached, is handled. The signature is read from the fixed path that onClick passes to
        // SignatureActivity, not from the returned intent.
        if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null && getContext() != null) {
            String filePath = requireContext().getFilesDir() + java.io.File.separator + "registerSignImage.png";
            File mTempFile = new File(filePath);
            if (mTempFile.exists()) {
                // Memory and disk caching are skipped because every signature is written to the
                // same path, so a cached copy would show the previous drawing.
                Glide.with(requireContext()).load(mTempFile).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(sivImage);
                tvUploadNotice.setVisibility(View.GONE);
                // The upload starts as soon as the preview is set; there is no separate submit
                // step.
                uploadSignFile(mTempFile);
            } else {
                ToastUtils.show("文件保存失败");
            }
        }
    });

    /**
     * 上传签名图片
     *
     * @param mTempFile 签名文件
     */
    private void uploadSignFile(File mTempFile) {

        // This progress dialog is closed only on an upload failure or later by dealWithUnPay, so
        // it stays up across both requests.
        ToolUtils.showProgressDialog(requireContext(), "上传中...");

        String mUrl = ApiService.getGraduateUrl("sys/common/upload");
        KLog.d(mUrl);

        // Multipart POST carrying the biz form field, the signature file under the part name file,
        // and the access token header; each of the three timeouts is set to 100000.
        OkHttpUtils.post()
                .url(mUrl)
                .addParams("biz", "semesterRegister")
                .addFile("file", mTempFile.getName(), mTempFile)
                .addHeader("X-Access-Token", JUtils.getToken(requireContext()))
                .build()
                .writeTimeOut(100000)
                .readTimeOut(100000)
                .connTimeOut(100000)
                .execute(new StringCallback() {

                    // On a network failure the generic server message is shown and the progress
                    // dialog closed; the record is left unchanged.
                    @Override
                    public void onError(okhttp3.Call call, Exception e, int id) {
                        ToastUtils.show(R.string.base_server);
                        ToolUtils.cancelProgressDialog();
                    }

                    // The response is parsed as a JBaseResponse wrapping FileUploadBackModel,
                    // whose id is the value appended to the record.
                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            KLog.json("-------->", response);
                            Type type = new TypeToken<JBaseResponse<FileUploadBackModel>>() {
                            }.getType();
                            JBaseResponse<FileUploadBackModel> jBaseResponse = GsonUtils.fromJson(response, type);
                            // A false success flag closes the progress dialog without any message,
                            // leaving this dialog open so the user can sign again.
                            if (jBaseResponse.getSuccess()) {
                                // Appends the uploaded file id after a comma, for example "a1"
                                // plus id "f9" gives "a1,f9"; with no earlier documents it is "f9".
                                uploadRegister.setAccessory((uploadRegister.getAccessory() == null ? "" : uploadRegister.getAccessory() + ",") + jBaseResponse.getResult().getId());
                                // The list field receives the same comma-joined string as
                                // accessory.
                                uploadRegister.setAccessoryList(uploadRegister.getAccessory());
                                // uploadRegister is mutated in place, so signing a second time
                                // appends another id before the whole record is resent.
                                dealWithUnPay(GsonUtils.toJson(uploadRegister));
                            } else {
                                ToolUtils.cancelProgressDialog();
                            }
                        } catch (Exception e) {
                            // Any parse failure, or a missing result, closes the progress dialog
                            // and is only logged.
                            ToolUtils.cancelProgressDialog();
                            e.printStackTrace();
                        }
                    }
                });

    }

    /**
     * Handles the four views ButterKnife wires to this method; those listeners already debounce,
     * and both signature paths add ToolUtils.isFastClickAction keyed by view id.
     */
    @OnClick({R.id.btnAction1, R.id.btnAction2, R.id.sivImage, R.id.tvPromiseRead})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnAction1:
                dismiss();
                break;
            case R.id.btnAction2:
                // Because of the short-circuit, checkParams and its toast run only when the
                // fast-click check passes; the signature screen opens only when both return true.
                if (ToolUtils.isFastClickAction(v.getId()) && checkParams()) {
                    activityLauncher.launch(SignatureActivity.getNewIntent(requireContext(), requireContext().getFilesDir() + java.io.File.separator + "registerSignImage.png", "", "", false, true));
                }
                break;
            case R.id.sivImage:
                // Tapping the image reopens the signature screen to redo the drawing, without the
                // checkbox check.
                if (ToolUtils.isFastClickAction(v.getId())) {
                    activityLauncher.launch(SignatureActivity.getNewIntent(requireContext(), requireContext().getFilesDir() + java.io.File.separator + "registerSignImage.png", "", "", false, true));
                }
                break;
            case R.id.tvPromiseRead:
                // The promise text toggles the checkbox, so the whole line acts as its tap target.
                cbRead.setChecked(!cbRead.isChecked());
                break;
        }

    }

    /*#########################################################签名部分结束#########################################################*/

    /**
     * 校验必填性
     *
     * @return true/false
     */
    private boolean checkParams() {
        // The promise checkbox is the only required input; focus moves to it along with the toast.
        if (!cbRead.isChecked()) {
            ToastUtils.show("请同意并勾选承诺书");
            cbRead.requestFocus();
            return false;
        }
        return true;
    }

    /*#########################################################未缴费通知书信息操作开始#########################################################*/

    private void dealWithUnPay(String param) {

        // Sends the updated registration record as the JSON body of a POST, with the same token
        // header as the upload.
        String mUrl = ApiService.getGraduateUrl("api/semester_register/complete_unpaid");
        KLog.d(mUrl);
        KLog.json(param);

        MediaType mType = MediaType.parse("application/json;charset=utf-8");

        OkHttpUtils.postString()
                .url(mUrl)
                .mediaType(mType)
                .content(param)
                .addHeader("X-Access-Token", JUtils.getToken(requireContext()))
                .build()
                .execute(new StringCallback() {

                    // Closes the progress dialog left open by uploadSignFile; this dialog stays
                    // visible.
                    @Override
                    public void onError(okhttp3.Call call, Exception e, int id) {
                        ToastUtils.show(R.string.base_server);
                        ToolUtils.cancelProgressDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {

                        // Closed before parsing, so it cannot stay open whatever the response
                        // holds.
                        ToolUtils.cancelProgressDialog();

                        try {
                            KLog.json("-------->", response);
                            Type type = new TypeToken<JBaseResponse<String>>() {
                            }.getType();
                            JBaseResponse<String> jBaseResponse = GsonUtils.fromJson(response, type);
                            // The server message is shown for both outcomes; only success goes
                            // further.
                            ToastUtils.show(jBaseResponse.getMessage());
                            if (jBaseResponse.getSuccess()) {
                                // Posts the fixed value action to finishCallback so observers of
                                // the shared ViewModel can react, then closes this dialog.
                                messageViewModel.finishCallback.setValue("action");
                                dismiss();
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtils.show(R.string.base_server);
                        }
                    }
                });

    }

    /*#########################################################未缴费通知书信息操作结束#########################################################*/

    @Override
    public void onDestroyView() {
        // Adds nothing beyond the superclass behaviour.
        super.onDestroyView();
    }

    /**
     * Needs no extra handling, since the success result is posted to the ViewModel before dismiss
     * is called.
     */
    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
    }

}
