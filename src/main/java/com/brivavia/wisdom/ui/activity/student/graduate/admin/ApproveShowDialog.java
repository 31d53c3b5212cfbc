/*
 * A full-screen approval dialog shows a title, description, optional input box and optional image
 * upload area, each set up from a serializable DialogBuilderParams read from the fragment
 * arguments. onCreateView reads those arguments, applies them in initParams and prepares an
 * image-only media-picker setting. Tapping the image first requests read permissions, then opens
 * the picker. Each picked file that exists is posted to the upload endpoint, and the returned path
 * is kept in mUploadImagePath and drawn into ivImage. The second button validates the input,
 * passes a LocalApproveModel to the listener with position 2 and dismisses; the first button only
 * dismisses.
 */
package com.brivavia.wisdom.ui.activity.student.graduate.admin;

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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.JBaseResponse;
import com.brivavia.wisdom.bean.model.DialogBuilderParams;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.activity.student.graduate.model.LocalApproveModel;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.utils.ToolUtils;
import com.brivavia.wisdom.utils.Utils;
import com.brivavia.wisdom.utils.imageConfiguration.Glide4Engine;
import com.brivavia.wisdom.utils.imageConfiguration.OnImageCompressionCompressor;
import com.socks.library.KLog;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;
import com.priromex.common.entity.LocalMedia;
import com.priromex.common.enums.MimeType;
import com.priromex.multimedia.settings.AlbumSetting;
import com.priromex.multimedia.settings.CameraSetting;
import com.priromex.multimedia.settings.GlobalSetting;
import com.priromex.multimedia.settings.MultiMediaSetting;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.Map;

import okhttp3.Call;

/**
 * <p>描述：自定义弹窗</p>
 * 1、根据提供的参数，也可以显示多样式<br>
 */
public class ApproveShowDialog extends DialogFragment {

    /**
     * Receives the result of the second button. Only getNewIntent sets it, and it is not kept in
     * the arguments; when it is null, the confirm action just dismisses.
     */
    private RecyclerViewHolder.OnItemClickListener<LocalApproveModel> mOnItemClickListener;

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvContent)
    TextView tvContent;
    @BindView(R.id.etContent)
    EditText etContent;
    @BindView(R.id.btnAction1)
    Button btnAction1;
    @BindView(R.id.btnAction2)
    Button btnAction2;
    @BindView(R.id.clTopTitleContent)
    ConstraintLayout clTopTitleContent;
    @BindView(R.id.ivStatus)
    ImageView ivStatus;
    /**
     * This container is shown or hidden as a whole by isShowUploadImageFile. The ivImage inside it
     * is both the tap target for picking and the place where the uploaded picture is drawn.
     */
    @BindView(R.id.llUploadFile) //文件上传控件
    LinearLayout llUploadFile;//控制显示与隐藏
    @BindView(R.id.ivImage)
    ImageView ivImage;//显示图片

    /**
     * Read from the arguments in onCreateView. It stays null when no arguments were set, and
     * initParams then leaves every view as the layout declares it.
     */
    private DialogBuilderParams dialogBuilderParams;

    /**
     * Stores the params under the key DIALOG_BUILDER_PARAMS, which onCreateView reads back, and
     * attaches the listener directly to the new instance.
     */
    public static ApproveShowDialog getNewIntent(DialogBuilderParams
                                                         dialogBuilderParams, RecyclerViewHolder.OnItemClickListener<LocalApproveModel> mOnItemClickListener) {
        ApproveShowDialog fragment = new ApproveShowDialog();
        Bundle args = new Bundle();
        args.putSerializable("DIALOG_BUILDER_PARAMS", dialogBuilderParams);
        fragment.setArguments(args);
        fragment.mOnItemClickListener = mOnItemClickListener;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Clearing the window background, the decor background and the dim amount leaves only the
        // inflated layout's own drawing visible.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().getWindow().getDecorView().setBackgroundColor(Color.TRANSPARENT);
        getDialog().getWindow().setDimAmount(0.f);
        // The window is stretched to fill the screen, so any centring and scrim come from the
        // layout itself.
        WindowManager.LayoutParams attributes = getDialog().getWindow().getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.gravity = Gravity.CENTER;
        getDialog().getWindow().setAttributes(attributes);
        View view = inflater.inflate(R.layout.layout_custom_refuse_show_dialog, container);
        ButterKnife.bind(this, view);
        // 获取参数
        if (getArguments() != null) {
            dialogBuilderParams = (DialogBuilderParams) getArguments().getSerializable("DIALOG_BUILDER_PARAMS");
        }
        // Must run after ButterKnife.bind and after the arguments are read, because it writes
        // params into the bound views.
        initParams();

        // 图片文件
        CameraSetting cameraSettingVideo;
        {
            // 摄影入口
            cameraSettingVideo = new CameraSetting();
            // The camera entry captures images only.
            cameraSettingVideo.mimeTypeSet(MimeType.ofImage());

            // The album also accepts images only, shows selection counts and offers an
            // original-size option limited by maxOriginalSize.
            AlbumSetting albumSetting = new AlbumSetting(false).mimeTypeSet(MimeType.ofImage())
                    .countable(true)
                    .originalEnable(true)
                    .maxOriginalSize(20);

            // Built once here and reused by selectImage, which adds the image engine and selection
            // limits at pick time, so picking relies on onCreateView having run.
            mGlobalSetting = MultiMediaSetting.from(this).choose(MimeType.ofImage());
            mGlobalSetting.albumSetting(albumSetting);
            mGlobalSetting.cameraSetting(cameraSettingVideo);
            mGlobalSetting.setOnImageCompressionListener(new OnImageCompressionCompressor());
        }

        return view;
    }

    /**
     * 初始化参数
     */
    private void initParams() {
        // All setup is skipped when no params were supplied.
        if (dialogBuilderParams != null) {
            // 标题
            tvTitle.setText(dialogBuilderParams.getDialogTitle());

            etContent.setHint(dialogBuilderParams.getInputHint());
            // 提示内容
            tvContent.setText(dialogBuilderParams.getDialogContentDescription());

            // 是否显示title
            if (dialogBuilderParams.isShowDialogTitle()) {
                tvTitle.setVisibility(View.VISIBLE);
            } else {
                tvTitle.setVisibility(View.GONE);
            }
            //输入框控制
            if (dialogBuilderParams.isShowInput()) {
                etContent.setVisibility(View.VISIBLE);
            } else {
                etContent.setVisibility(View.GONE);
            }
            //上传文件控制
            if (dialogBuilderParams.isShowUploadImageFile()) {
                llUploadFile.setVisibility(View.VISIBLE);
            } else {
                llUploadFile.setVisibility(View.GONE);
            }
            //是否显示描述
            if (dialogBuilderParams.isShowContentDescription()) {
                tvContent.setVisibility(View.VISIBLE);
            } else {
                tvContent.setVisibility(View.GONE);
            }
            // The null check matters because a switch on a null String throws
            // NullPointerException. Any value other than left, center or right leaves the gravity
            // of both views unchanged.
            String dialogContentAlign = dialogBuilderParams.getDialogContentAlign();
            if (dialogContentAlign != null) {
                switch (dialogBuilderParams.getDialogContentAlign()) {
                    case "left"://左对齐
                        etContent.setGravity(Gravity.START);
                        tvContent.setGravity(Gravity.START);
                        break;
                    case "center"://居中
                        etContent.setGravity(Gravity.CENTER);
                        tvContent.setGravity(Gravity.CENTER);
                        break;
                    case "right"://右对齐
                        etContent.setGravity(Gravity.END);
                        tvContent.setGravity(Gravity.END);
                        break;
                }
            }

            // 第一个按钮
            btnAction1.setText(dialogBuilderParams.getFirstActionTitle());
            // Zero means no colour was given. Any other value goes to ColorUtils.getColor, so it
            // is treated as a colour resource id rather than an ARGB value.
            if (dialogBuilderParams.getFirstActionColor() != 0) {
                btnAction1.setTextColor(ColorUtils.getColor(dialogBuilderParams.getFirstActionColor()));
            }
            // 第二个按钮
            btnAction2.setText(dialogBuilderParams.getSecondActionTitle());
            if (dialogBuilderParams.getSecondActionColor() != 0) {
                btnAction2.setTextColor(ColorUtils.getColor(dialogBuilderParams.getSecondActionColor()));
            }

            // The background and the status image follow the same zero-means-unset rule and take
            // drawable resource ids.
            if (dialogBuilderParams.getDialogTitleBackground() != 0) {
                clTopTitleContent.setBackgroundResource(dialogBuilderParams.getDialogTitleBackground());
            }

            if (dialogBuilderParams.getDialogTitleStatusImage() != 0) {
                ivStatus.setImageResource(dialogBuilderParams.getDialogTitleStatusImage());
            }


        }
    }

    /**
     * One handler serves all three clickable views and chooses its branch by view id.
     */
    @OnClick({R.id.btnAction1, R.id.btnAction2, R.id.ivImage})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnAction1:
                dismiss();
                break;
            case R.id.btnAction2:
                // The fast-click guard runs first, so a rapid repeat tap does nothing. checkParams
                // may then show a toast and stop. Only when both pass is the listener called and
                // the dialog dismissed.
                if (ToolUtils.isFastClickAction(view.getId()) && checkParams()) { // 为了防止快速选择
                    if (mOnItemClickListener != null) {
                        LocalApproveModel model = new LocalApproveModel();
                        // With an input box, the typed text and the uploaded path are sent; the
                        // path is null if no upload has finished. Without one, the fixed text
                        // action is sent and no path is set.
                        if (dialogBuilderParams.isShowInput()) {
                            model.setInputContent(etContent.getText().toString());
                            model.setCertificateUrl(mUploadImagePath);
                            mOnItemClickListener.onItemClick(view, model, 2);
                        } else {
                            model.setInputContent("action");
                            mOnItemClickListener.onItemClick(view, model, 2);
                        }
                    }
                    dismiss();
                }
                break;
            //上传文件
            case R.id.ivImage:
                // Picking starts with a permission request; the picker itself opens from the
                // permission callback.
                if (ToolUtils.isFastClickAction(view)) {
                    readFilePermissionLauncher.launch(ToolUtils.getImageTargetPermissions());
                }
                break;
        }
    }

    /**
     * Returns false only when params exist, input checking is on and EmptyUtil reports the typed
     * text as empty. In that case the input hint is reused as the toast text. In every other case
     * it returns true.
     */
    private boolean checkParams() {
        if (!EmptyUtil.isNullOrEmpty(dialogBuilderParams)) {
            if (dialogBuilderParams.isInputCheckEnable()) {
                if (EmptyUtil.isNullOrEmpty(etContent.getText().toString())) {
                    ToastUtils.show(dialogBuilderParams.getInputHint());
                    return false;
                }
            }
        }
        return true;
    }

    //上传文件

    private int maxSelect = 10;
    /**
     * Server path of the last successful upload. Each new upload overwrites it, so only the latest
     * picture reaches the listener.
     */
    private String mUploadImagePath;
    /**
     * Registered in a field initializer, because the Activity Result API needs registration before
     * the fragment is created. If the permissions are granted the picker opens; otherwise a dialog
     * explains that read permission is needed.
     */
    private final ActivityResultLauncher<String[]> readFilePermissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), new ActivityResultCallback<Map<String, Boolean>>() {
        @Override
        public void onActivityResult(Map<String, Boolean> result) {
            if (ToolUtils.checkPermissionResult(result)) {
                selectImage();
            } else {
                Utils.showDialog(requireActivity(), getString(R.string.set_read_permissions));
            }
        }
    });
    private GlobalSetting mGlobalSetting;

    private void selectImage() {

        // Adds the Glide-based image engine and the per-media-type selection limits, then launches
        // the picker through requestLauncherACR.
        mGlobalSetting
                .imageEngine(new Glide4Engine())
                .maxSelectablePerMediaType(null, 1, 0, 0, 0, 0, 0)
                .forResult(requestLauncherACR);

    }

    /**
     * Cancelled or empty results are ignored. Otherwise every returned item is resolved to a real
     * file path, and each existing file is uploaded. Several picks mean several uploads, and the
     * last response to arrive sets mUploadImagePath.
     */
    protected final ActivityResultLauncher<Intent> requestLauncherACR = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> {
                if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
                    for (LocalMedia media : MultiMediaSetting.obtainLocalMediaResult(result.getData())) {
                        String filePath = ToolUtils.getFileRealPath(requireContext(), media);
                        File file = new File(filePath);
                        if (file.exists()) {
                            uploadFile(file);
                        }
                    }

                }
            });

    private void uploadFile(File file) {
        // The progress dialog is closed in both the error callback and the response callback.
        ToolUtils.showProgressDialog(requireContext(), "上传中...");
        // Sends a multipart POST with a biz field, the file under the part name file, and the
        // access token as a header. Each timeout is 100000 ms, which is 100 seconds.
        String url = ApiService.getGraduateUrl("sys/common/upload_old");
        KLog.d(url);


        OkHttpUtils
                .post()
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
                        // The body is parsed as a JBaseResponse with a String result. A null body
                        // or an empty result is shown as a server error, and parsing exceptions
                        // are caught and reported the same way.
                        ToolUtils.cancelProgressDialog();
                        try {

                            KLog.json("-------->", response);
                            JBaseResponse<String> pojo = GsonUtils.
                                    fromJson(response, new TypeToken<JBaseResponse<String>>() {
                                    }.getType());
                            if (pojo == null || EmptyUtil.isNullOrEmpty(pojo.getResult())) {
                                ToastUtils.show(R.string.base_server);
                            } else if (getActivity() != null) {
                                mUploadImagePath = pojo.getResult();

                                // Reloads the picture from the server's static path, with the
                                // token as a query parameter. Memory and disk caching are off, so
                                // a new upload at the same path is never served from cache.
                                Glide.with(requireContext())
                                        .load("https://campus.example/student-server/" +
                                                "sys/common/static/" +
                                                mUploadImagePath + "?token=" +
                                                JUtils.getToken(com.blankj.utilcode.util.Utils.getApp()))
                                        .skipMemoryCache(true)
                                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                                        .into(ivImage);
                            }

                        } catch (Exception e) {
                            ToastUtils.show(R.string.base_server);
                            e.printStackTrace();
                        }
                    }
                });

    }

    /**
     * Both lifecycle overrides only delegate to the superclass.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
    }
}
