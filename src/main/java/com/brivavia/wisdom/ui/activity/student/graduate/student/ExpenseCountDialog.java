/*
 * Runs a full-screen dialog where a student either confirms paying fees or defers them, attaches
 * one proof image, and submits the choice for the record passed in as "id". The tab control sets
 * selectType and resets any uploaded image, and the image view opens the picker through
 * mGlobalSetting and requestLauncherACR. Each picked file is uploaded, and the path the server
 * returns is kept in mUploadImagePath. Submitting posts selectType and that path as JSON, then
 * signals the activity-scoped GraduateAdminViewModel and dismisses. When deferring, the download
 * row fetches a template document and opens it.
 */
package com.brivavia.wisdom.ui.activity.student.graduate.student;

import android.annotation.SuppressLint;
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.Utils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.JBaseResponse;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.cons.Const;
import com.brivavia.wisdom.ui.activity.student.graduate.GraduateAdminViewModel;
import com.brivavia.wisdom.ui.activity.student.graduate.model.CYLRModel;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.JFileUtils;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.utils.ToolUtils;
import com.brivavia.wisdom.utils.imageConfiguration.Glide4Engine;
import com.brivavia.wisdom.utils.imageConfiguration.OnImageCompressionCompressor;
import com.brivavia.wisdom.view.RequiredTextView;
import com.socks.library.KLog;
import com.xuexiang.xui.widget.tabbar.TabControlView;
import com.priromex.common.entity.LocalMedia;
import com.priromex.common.enums.MimeType;
import com.priromex.multimedia.settings.AlbumSetting;
import com.priromex.multimedia.settings.CameraSetting;
import com.priromex.multimedia.settings.GlobalSetting;
import com.priromex.multimedia.settings.MultiMediaSetting;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.lang.reflect.Type;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;

public class ExpenseCountDialog extends DialogFragment {

    /**
     * Sent as the "code" query parameter when the download row fetches the template document.
     */
    private static final String modelFileCode = "arrears_declare";

    /**
     * Read from the "id" argument in onCreateView and sent as objId. It stays null when the dialog
     * has no arguments.
     */
    private String mDetailId;
    /**
     * Scoped to the host activity, so the activity sees the finishCallback value set after a
     * successful submit.
     */
    private GraduateAdminViewModel messageViewModel;
    @BindView(R.id.tcvSelect)
    TabControlView tcvSelect;
    @BindView(R.id.rlDownload)
    RelativeLayout rlDownload;
    @BindView(R.id.tvContent1)
    TextView tvContent1;
    @BindView(R.id.tvContent2)
    RequiredTextView tvContent2;
    @BindView(R.id.tvContent3)
    TextView tvContent3;
    @BindView(R.id.tvContent4)
    TextView tvContent4;
    @BindView(R.id.ivClose)
    ImageView ivClose;
    @BindView(R.id.ivImage)
    ImageView ivImage;
    @BindView(R.id.btnAction1)
    Button btnAction1;
    @BindView(R.id.btnAction2)
    Button btnAction2;

    /**
     * Holds the selected tab value, "1" or "0". On submit it is parsed to an int and sent as
     * transferOut.
     */
    private String selectType;
    /**
     * Server-side path returned by the last successful upload. Every tab change clears it, and
     * checkParams rejects submission while it is empty.
     */
    private String mUploadImagePath;

    // 多媒体参数设置
    private int maxSelect = 10;
    /**
     * Built in onCreateView and reused by selectImage, so the picker can only open after the view
     * has been created.
     */
    private GlobalSetting mGlobalSetting;

    /**
     * Stores detailId under the "id" key, the same key onCreateView reads back.
     */
    public static ExpenseCountDialog getNewIntent(String detailId) {
        ExpenseCountDialog dialog = new ExpenseCountDialog();
        Bundle args = new Bundle();
        args.putString("id", detailId);
        dialog.setArguments(args);
        return dialog;
    }

    @SuppressLint("SetTextI18n")
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A transparent background and zero dim amount leave only the inflated layout visible,
        // with nothing shaded behind it.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().getWindow().getDecorView().setBackgroundColor(Color.TRANSPARENT);
        getDialog().getWindow().setDimAmount(0f);

        // 配置大小
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        // Matching the parent in both directions lets the layout fill the whole screen, positioned
        // by its own content.
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.CENTER;
        getDialog().getWindow().setAttributes(params);

        View view = inflater.inflate(R.layout.layout_custom_expense_count, container);
        // Fills the @BindView fields, so it must run before any of them is touched below.
        ButterKnife.bind(this, view);

        if (getArguments() != null) {
            messageViewModel = new ViewModelProvider(requireActivity()).get(GraduateAdminViewModel.class);
            mDetailId = getArguments().getString("id");
        }

        try {
            // Labels and values pair by index: position 0 gives "1" and position 1 gives "0".
            // Default selection 0 matches the initial selectType of "1".
            String[] labels = new String[]{"缴纳费用", "暂缓缴纳费用"};
            String[] values = new String[]{"1", "0"};
            selectType = "1";
            tcvSelect.setItems(labels, values);
            tcvSelect.setDefaultSelection(0);
            tcvSelect.setEqualWidth(true);
            tcvSelect.setStretch(true);
            // Selecting the second tab gives "0", which shows the download row and tvContent3 and
            // sets the statement prompt. Any switch clears mUploadImagePath and restores the
            // placeholder, so an image uploaded under one choice must be uploaded again after
            // switching.
            tcvSelect.setOnTabSelectionChangedListener((selectedTitle, selectedValue) -> {
                selectType = selectedValue;
                if ("1".equals(selectType)) {
                    rlDownload.setVisibility(View.GONE);
                    tvContent2.setText("请及时完成费用结算");
                    tvContent3.setVisibility(View.GONE);
                } else {
                    rlDownload.setVisibility(View.VISIBLE);
                    tvContent2.setText("请拍照上传您的声明");
                    tvContent3.setVisibility(View.VISIBLE);
                }
                mUploadImagePath = "";
                Glide.with(requireContext()).load(R.drawable.ic_add_image).into(ivImage);
            });
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        // These run after the listener is wired and set the opening prompt. It stays until the
        // first tab change replaces it. tvContent4 starts hidden.
        tvContent2.setText("请上传费用结算成功截图或结算单");
        tvContent4.setText("温馨提示：需上传缴费凭证");
        tvContent4.setVisibility(View.GONE);

        rlDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fast-click guard stops a quick double tap from starting two downloads.
                if (ToolUtils.isFastClickAction(v)) {
                    getFileInfo(modelFileCode);
                }
            }
        });
        ivImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectImage();
            }
        });
        btnAction1.setText(R.string.dialog_negative);
        btnAction1.setOnClickListener(v -> dismiss());
        ivClose.setOnClickListener(v -> dismiss());
        btnAction2.setText("确定");
        btnAction2.setTextColor(ColorUtils.getColor(R.color.item_blue));
        // After the fast-click guard and checkParams, builds a CYLRModel with type "3", the record
        // id, transferOut and the image path. For example, the deferral tab gives transferOut 0.
        btnAction2.setOnClickListener(v -> {
            if (ToolUtils.isFastClickAction(v)) {
                if (checkParams()) {
                    CYLRModel dataSubmitModel = new CYLRModel();
                    dataSubmitModel.setType("3");
                    dataSubmitModel.setObjId(mDetailId);
                    dataSubmitModel.setTransferOut(ToolUtils.getIntParse(selectType));
                    dataSubmitModel.setImg(mUploadImagePath);

                    dealWithGeneral(GsonUtils.toJson(dataSubmitModel));
                }
            }
        });

        // 摄像头参数设置
        CameraSetting cameraSetting = new CameraSetting();
        // Camera and album are limited to images. The album numbers selections and allows
        // originals up to a size cap of 20.
        cameraSetting.mimeTypeSet(MimeType.ofImage());

        // 相册参数设置
        AlbumSetting albumSetting = new AlbumSetting(false)
                .mimeTypeSet(MimeType.ofImage())
                .countable(true)
                .originalEnable(true)
                .maxOriginalSize(20);

        //最全参数设置
        mGlobalSetting = MultiMediaSetting.from(this).choose(MimeType.ofImage());
        mGlobalSetting.albumSetting(albumSetting);
        mGlobalSetting.cameraSetting(cameraSetting);
        mGlobalSetting.setOnImageCompressionListener(new OnImageCompressionCompressor());

        return view;
    }

    /**
     * 获取附件信息
     */
    private void getFileInfo(String code) {
        // Sends a GET with the token header and the code parameter. The file is saved under the
        // app files dir plus Const.BASE_FILE_PATH, with a timestamped .docx name so repeated
        // downloads get distinct names.
        String url = ApiService.getGraduateUrl("accessory/file-by-code");
        KLog.d(url);

        ToolUtils.showProgressDialog(requireContext(), getString(R.string.dialog_download_going));
        OkHttpUtils.get()
                .addHeader("X-Access-Token", JUtils.getToken(requireContext()))
                .addParams("code", code)
                .url(url)
                .build()
                .execute(new FileCallBack(requireContext().getFilesDir().getPath() + Const.BASE_FILE_PATH, "声明" + System.currentTimeMillis() + ".docx") {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On both error and success the progress dialog shown before the request
                        // is cancelled.
                        ToastUtils.show(R.string.base_server);
                        ToolUtils.cancelProgressDialog();
                    }

                    @Override
                    public void onResponse(File response, int id) {
                        ToolUtils.cancelProgressDialog();
                        ToastUtils.show(R.string.base_opening_file);
                        // The response can arrive after the dialog is detached, so the file is
                        // only opened while an activity exists.
                        if (getActivity() != null) {
                            JFileUtils.startActionFile(getActivity(), response);
                        }
                    }
                });
    }

    /**
     * Uses the shared settings with a Glide image engine and starts the picker through
     * requestLauncherACR.
     */
    private void selectImage() {
        mGlobalSetting
                .imageEngine(new Glide4Engine())
                .maxSelectablePerMediaType(null, 1, 0, 0, 0, 0, 0)
                .forResult(requestLauncherACR);
    }

    /**
     * Registered as a field initializer so registration happens while the fragment is being
     * created, before it starts. Results are handled only when the code is RESULT_OK and the data
     * is non-null.
     */
    protected final ActivityResultLauncher<Intent> requestLauncherACR = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                // 在结果回调处处理返回码和数据
                if (result.getResultCode() == Activity.RESULT_OK) {
                    Intent intent = result.getData();
                    if (intent == null) {
                        return;
                    }
                    // 获取选择返回的数据
                    List<LocalMedia> localMediaList = MultiMediaSetting.obtainLocalMediaResult(intent);

                    // Each returned item whose file exists on disk is uploaded. With several
                    // items, each successful upload overwrites mUploadImagePath, so the last
                    // response to arrive wins.
                    for (LocalMedia localMedia : localMediaList) {
                        File file = new File(ToolUtils.getFileRealPath(requireContext(), localMedia));
                        if (file.exists()) {
                            uploadFile(file);
                        }
                    }
                }
            });

    /**
     * 上传文件
     */
    private void uploadFile(File file) {
        ToolUtils.showProgressDialog(requireContext(), "上传中...");
        // Sends a multipart POST with biz "handover" and the file under "file", with write, read
        // and connect timeouts of 100000 ms each.
        String url = ApiService.getGraduateUrl("sys/common/upload_old");
        KLog.d(url);
        OkHttpUtils.post()
                .url(url)
                .addParams("biz", "handover")
                .addFile("file", file.getName(), file)
                .addHeader("X-Access-Token", JUtils.getToken(requireContext()))
                .build()
                .writeTimeOut(100000L)
                .readTimeOut(100000L)
                .connTimeOut(100000L)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.show(R.string.base_server);
                        ToolUtils.cancelProgressDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        ToolUtils.cancelProgressDialog();
                        try {
                            KLog.json("-------->", response);
                            Type jsonType = new TypeToken<JBaseResponse<String>>() {
                            }.getType();
                            JBaseResponse<String> result = GsonUtils.fromJson(response, jsonType);
                            if (getActivity() != null) {
                                // A failed upload shows the server message and leaves any earlier
                                // path unchanged.
                                if (!result.getSuccess()) {
                                    ToastUtils.show(result.getMessage());
                                    return;
                                }
                                mUploadImagePath = result.getResult();

                                // Builds the preview URL from the returned path and the token.
                                // Memory and disk caching are off, so a new upload is always
                                // fetched fresh.
                                Glide.with(requireContext())
                                        .load("https://portal.example/xsxxgl-server/sys/common/static/" + mUploadImagePath + "?token=" + JUtils.getToken(Utils.getApp()))
                                        .skipMemoryCache(true)
                                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                                        .into(ivImage);
                            }
                        } catch (Exception e) {
                            // A malformed response is only printed. Because the progress dialog
                            // was already cancelled above, the screen is not left blocked.
                            e.printStackTrace();
                        }
                    }
                });
    }

    private boolean checkParams() {
        // The uploaded image is the only requirement, and it applies to both tab values.
        if (EmptyUtil.isNullOrEmpty(mUploadImagePath)) {
            ToastUtils.show("请上传拍照或截图");
            return false;
        }
        return true;
    }

    /**
     * Posts the JSON body with the token header. The server message is shown whatever the outcome,
     * and only success sets finishCallback to "action" and dismisses.
     */
    private void dealWithGeneral(String json) {
        String url = ApiService.getGraduateUrl("api/handover/student-finish-cylr");
        ToolUtils.showProgressDialog(requireContext(), "提交中...");
        KLog.d(url);
        KLog.json(json);
        OkHttpUtils.postString()
                .url(url)
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .content(json)
                .addHeader("X-Access-Token", JUtils.getToken(requireContext()))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        ToastUtils.show(R.string.base_server);
                        ToolUtils.cancelProgressDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            // Cancelled first, so the dialog closes even if parsing below throws.
                            ToolUtils.cancelProgressDialog();
                            KLog.json("-------->", response);
                            Type jsonType = new TypeToken<JBaseResponse<String>>() {
                            }.getType();
                            JBaseResponse<String> result = GsonUtils.fromJson(response, jsonType);
                            ToastUtils.show(result.getMessage());
                            if (result.getSuccess()) {
                                messageViewModel.finishCallback.setValue("action");
                                dismiss();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
    }
}
