/*
 * Shows a full-screen, transparent dialog in which a student picks one of two tab options and, for
 * option "0", attaches one image as proof before submitting a handover item. Its settings arrive
 * as a serialized DialogBuilderParams. onCreateView binds the views, fills in titles and tabs,
 * then prepares the media picker. Tapping the image asks for read permission, opens the picker,
 * uploads the chosen file, keeps the returned server path and shows a preview. The confirm button
 * validates with checkParams, posts the JSON model, and on success signals the shared
 * GraduateAdminViewModel and dismisses.
 */
package com.brivavia.wisdom.ui.activity.student.graduate.student;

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
import android.widget.TextView;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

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
import com.brivavia.wisdom.ui.activity.student.graduate.GraduateAdminViewModel;
import com.brivavia.wisdom.ui.activity.student.graduate.model.GeneralModel;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.utils.ToolUtils;
import com.brivavia.wisdom.utils.Utils;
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
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

/**
 * @context: 学生
 */
public class LeaveSchoolFileSelectDialog extends DialogFragment {

    @BindView(R.id.tvTitle)
    TextView tvTitle;

    @BindView(R.id.tcvSelect)
    TabControlView tcvSelect;

    @BindView(R.id.tvContent2)
    RequiredTextView tvContent2;

    @BindView(R.id.tvContent3)
    TextView tvContent3;

    @BindView(R.id.ivClose)
    ImageView ivClose;

    @BindView(R.id.ivImage)
    ImageView ivImage;

    @BindView(R.id.btnAction1)
    Button btnAction1;

    @BindView(R.id.btnAction2)
    Button btnAction2;

    /**
     * Comes from the host activity's ViewModelProvider, so it is the instance that activity
     * shares, not one owned by this dialog.
     */
    private GraduateAdminViewModel messageViewModel;

    private DialogBuilderParams dialogBuilderParams;

    /**
     * Tab value of the current choice, "0" or "1". initViews starts it at "0", the tab listener
     * updates it, and it is sent as noMatter on submit.
     */
    private String selectType;

    /**
     * Server path returned by the last successful upload. It is null until then, and checkParams
     * requires it whenever tab "0" is chosen or input checking is enabled.
     */
    private String mUploadImagePath;

    private int maxSelect = 10;
    /**
     * Built in onCreateView before any click can reach selectImage, which adds the image engine
     * and selection limits before launching.
     */
    private GlobalSetting mGlobalSetting;

    /**
     * Stores the params in the fragment arguments under "DIALOG_BUILDER_PARAMS", where
     * onCreateView reads them back.
     */
    public static LeaveSchoolFileSelectDialog getNewIntent(DialogBuilderParams dialogParams) {
        LeaveSchoolFileSelectDialog messageDialog = new LeaveSchoolFileSelectDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("DIALOG_BUILDER_PARAMS", dialogParams);
        messageDialog.setArguments(bundle);
        return messageDialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The window is made transparent with no dim and sized to match the parent, so only the
        // inflated layout is drawn, over the whole window.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().getWindow().getDecorView().setBackgroundColor(Color.TRANSPARENT);
        getDialog().getWindow().setDimAmount(0.0f);
        WindowManager.LayoutParams lp = getDialog().getWindow().getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.CENTER;
        getDialog().getWindow().setAttributes(lp);
        View view = inflater.inflate(R.layout.layout_custom_leave_school_file_select, container);
        // Binding must come before setParams and initViews, because both write to the bound views.
        ButterKnife.bind(this, view);

        messageViewModel = new ViewModelProvider(requireActivity()).get(GraduateAdminViewModel.class);

        // With no arguments dialogBuilderParams stays null, and setParams then leaves the views
        // untouched.
        if (getArguments() != null) {
            dialogBuilderParams = (DialogBuilderParams) getArguments().getSerializable("DIALOG_BUILDER_PARAMS");
        }
        setParams();
        initViews();

        // The camera and the album are both limited to images. The album allows counted selection
        // and originals, with maxOriginalSize set to 20.
        CameraSetting cameraSetting = new CameraSetting();
        cameraSetting.mimeTypeSet(MimeType.ofImage());
        AlbumSetting albumSetting = new AlbumSetting(false)
                .mimeTypeSet(MimeType.ofImage())
                .countable(true)
                .originalEnable(true)
                .maxOriginalSize(20);

        mGlobalSetting = MultiMediaSetting.from(this)
                .choose(MimeType.ofImage());
        mGlobalSetting.albumSetting(albumSetting);
        mGlobalSetting.cameraSetting(cameraSetting);
        mGlobalSetting.setOnImageCompressionListener(new OnImageCompressionCompressor());
        return view;
    }

    /**
     * Copies the title and both button titles from the params. A color of 0 means no override, so
     * the button keeps its layout color.
     */
    private void setParams() {
        if (dialogBuilderParams != null) {
            tvTitle.setText(dialogBuilderParams.getDialogTitle());

            btnAction1.setText(dialogBuilderParams.getFirstActionTitle());
            if (dialogBuilderParams.getFirstActionColor() != 0) {
                btnAction1.setTextColor(ColorUtils.getColor(dialogBuilderParams.getFirstActionColor()));
            }

            btnAction2.setText(dialogBuilderParams.getSecondActionTitle());
            if (dialogBuilderParams.getSecondActionColor() != 0) {
                btnAction2.setTextColor(ColorUtils.getColor(dialogBuilderParams.getSecondActionColor()));
            }
        }
    }

    /**
     * Pairs the tab titles from the params with the values "0" and "1". Default selection 0
     * matches the initial selectType of "0". The listener then shows or hides tvContent2 and
     * ivImage and updates the notice.
     */
    private void initViews() {
        // Any exception from tab setup, such as a null title array, is only printed, so the rest
        // of the method still runs.
        try {
            String[] dataArray = dialogBuilderParams.getTabControlTitle();
            String[] valueArray = {"0", "1"};
            selectType = valueArray[0];
            tcvSelect.setItems(dataArray, valueArray);
            tcvSelect.setDefaultSelection(0);
            tcvSelect.setEqualWidth(true);
            tcvSelect.setStretch(true);
            tcvSelect.setOnTabSelectionChangedListener((tabTitle, valueType) -> {
                selectType = valueType;
                if ("0".equals(valueType)) {
                    tvContent2.setVisibility(View.VISIBLE);
                    ivImage.setVisibility(View.VISIBLE);
                    setUploadFileNotice(true);
                } else {
                    tvContent2.setVisibility(View.GONE);
                    ivImage.setVisibility(View.GONE);
                    setUploadFileNotice(false);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Starts in the state of tab "0", with the upload-required notice shown.
        tvContent3.setVisibility(View.VISIBLE);
        setUploadFileNotice(true);

        // These replace the button texts and color set by setParams, because initViews runs after
        // it.
        btnAction1.setText(R.string.dialog_negative);
        btnAction2.setText("确定");
        btnAction2.setTextColor(ColorUtils.getColor(R.color.main_color));
    }

    /**
     * 设置文件布局显示类型
     *
     * @param isUploadFile
     */
    private void setUploadFileNotice(boolean isUploadFile) {
        // The text depends on the first tab title, not on the selected tab. Titles outside the
        // listed cases leave tvContent3 unchanged. Only the textbook-fee and book-return cases
        // also rewrite tvContent2, and only when an upload is required. Example: with "需归还图书"
        // first, true sets tvContent2 and a red upload notice in tvContent3. False changes only
        // tvContent3, to the no-upload notice in text_color1.
        if (!EmptyUtil.isNullOrEmpty(dialogBuilderParams.getTabControlTitle())) {
            switch (dialogBuilderParams.getTabControlTitle()[0]) {
                case "未住宿登记":
                case "有助学贷款":
                case "未缴纳费用":
                case "未退宿":
                case "有一卡通解冻":
                case "有借书卡解冻":
                    if (isUploadFile) {
                        tvContent3.setText("温馨提示: 需上传凭证");
                        tvContent3.setTextColor(ColorUtils.getColor(R.color.item_red));
                    } else {
                        tvContent3.setText("温馨提示: 无需上传凭证");
                        tvContent3.setTextColor(ColorUtils.getColor(R.color.text_color1));
                    }
                    break;
                case "未缴纳教材费":
                    if (isUploadFile) {
                        tvContent2.setText("请及时完成教材费缴纳");
                        tvContent3.setText("温馨提示: 需上传缴费凭证");
                        tvContent3.setTextColor(ColorUtils.getColor(R.color.item_red));
                    } else {
                        tvContent3.setText("温馨提示: 无需上传凭证");
                        tvContent3.setTextColor(ColorUtils.getColor(R.color.text_color1));
                    }
                    break;
                case "需归还图书":
                    if (isUploadFile) {
                        tvContent2.setText("请及时归还图书");
                        tvContent3.setText("温馨提示: 需上传归还图书凭证");
                        tvContent3.setTextColor(ColorUtils.getColor(R.color.item_red));
                    } else {
                        tvContent3.setText("温馨提示: 无需上传凭证");
                        tvContent3.setTextColor(ColorUtils.getColor(R.color.text_color1));
                    }
                    break;
            }
        }
    }

    /**
     * The engine and the per-type limits are applied to the shared settings on each call. The
     * picker's result comes back through requestLauncherACR.
     */
    private void selectImage() {
        mGlobalSetting.imageEngine(new Glide4Engine())
                .maxSelectablePerMediaType(null, 1, 0, 0, 0, 0, 0)
                .forResult(requestLauncherACR);
    }

    /**
     * Registered as a field initializer because registerForActivityResult must be called before
     * the fragment is started. Each picked item is resolved to a real path, and each file that
     * exists is uploaded separately. Each success overwrites mUploadImagePath, so the last
     * response to arrive wins.
     */
    protected final ActivityResultLauncher<Intent> requestLauncherACR = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> {
                if (result.getResultCode() == Activity.RESULT_OK) {
                    if (result.getData() != null) {
                        // 已选择的图片
                        List<LocalMedia> mSelectImage = MultiMediaSetting.obtainLocalMediaResult(result.getData());
                        for (LocalMedia media : mSelectImage) {
                            final File resultFile = new File(ToolUtils.getFileRealPath(requireContext(), media));
                            if (resultFile.exists()) {
                                uploadFile(resultFile);
                            }
                        }
                    }
                }
            }
    );

    /**
     * Sends a multipart POST with biz "handover" and the file under "file", authorized by the
     * token header. Each of the three timeouts is set to 100000. Both callbacks cancel the
     * progress dialog shown here.
     */
    private void uploadFile(File file) {
        ToolUtils.showProgressDialog(requireContext(), "上传中...");
        String uploadUrl = ApiService.getGraduateUrl("sys/common/upload_old");
        KLog.d(uploadUrl);
        // 创建okhttp请求对象
        OkHttpUtils.post()
                .url(uploadUrl)
                .addParams("biz", "handover")
                .addFile("file", file.getName(), file)
                .addHeader("X-Access-Token", JUtils.getToken(requireContext()))
                .build()
                .writeTimeOut(100000)
                .readTimeOut(100000)
                .connTimeOut(100000)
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
                            // The response is parsed as JBaseResponse<String>, whose result is the
                            // stored file path.
                            JBaseResponse fileUploadModelJBaseResponse = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<String>>() {
                            }.getType());
                            // Skips all UI work when the response arrives after the fragment has
                            // been detached from its activity.
                            if (getActivity() != null) {
                                if (!fileUploadModelJBaseResponse.getSuccess()) {
                                    ToastUtils.show(fileUploadModelJBaseResponse.getMessage());
                                    return;
                                }
                                // The preview loads the stored path from the static-file endpoint
                                // with the token as a query parameter. Memory and disk caching are
                                // both skipped, so each upload is fetched fresh.
                                mUploadImagePath = (String) fileUploadModelJBaseResponse.getResult();
                                Glide.with(requireContext())
                                        .load("https://campus.example/xsxxgl-server/sys/common/static/" + mUploadImagePath + "?token=" + JUtils.getToken(com.blankj.utilcode.util.Utils.getApp()))
                                        .skipMemoryCache(true)
                                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                                        .into(ivImage);
                            }
                        } catch (Exception e) {
                            // A parse or display failure is only printed, and the progress dialog
                            // has already been cancelled.
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * A file is needed when tab "0" is selected or input checking is on. Example: selectType "1"
     * with checking off passes with no upload. selectType "0" with mUploadImagePath null shows a
     * toast and returns false.
     */
    private boolean checkParams() {
        if (("0".equals(selectType) || dialogBuilderParams.isInputCheckEnable())
                && (EmptyUtil.isNullOrEmpty(mUploadImagePath))) {
            ToastUtils.show("请上传文件");
            return false;
        }
        return true;
    }

    /**
     * Posts the JSON model and shows the server message whatever the outcome. Only on success does
     * it set finishCallback to "action" and dismiss. Otherwise the dialog stays open so the user
     * can try again.
     */
    private void dealWithGeneral(String params) {
        String url = ApiService.getGraduateUrl("api/handover/student-finish-general");
        ToolUtils.showProgressDialog(requireContext(), "提交中...");
        KLog.d(url);
        // 创建请求对象
        OkHttpUtils.postString()
                .url(url)
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .content(params)
                .addHeader("X-Access-Token", JUtils.getToken(requireContext()))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.show(R.string.base_server);

                        ToolUtils.cancelProgressDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            ToolUtils.cancelProgressDialog();
                            KLog.json("-------->", response);
                            JBaseResponse generalResultJBaseResponse = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<String>>() {
                            }.getType());
                            ToastUtils.show(generalResultJBaseResponse.getMessage());
                            if (generalResultJBaseResponse.getSuccess()) {
                                messageViewModel.finishCallback.setValue("action");
                                dismiss();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    /**
     * If ToolUtils.checkPermissionResult accepts the grant map, the picker opens. Otherwise a
     * dialog shows the read-permission message.
     */
    private final ActivityResultLauncher<String[]> readFilePermissionLauncher = registerForActivityResult(
            new ActivityResultContracts.RequestMultiplePermissions(), new ActivityResultCallback<Map<String, Boolean>>() {
                @Override
                public void onActivityResult(Map<String, Boolean> result) {
                    if (ToolUtils.checkPermissionResult(result)) {
                        selectImage();
                    } else {
                        Utils.showDialog(requireActivity(), getString(R.string.set_read_permissions));
                    }
                }
            });

    /**
     * Close and cancel only dismiss. The image and confirm actions are gated by
     * ToolUtils.isFastClickAction on the view id.
     */
    @OnClick({R.id.ivImage, R.id.ivClose, R.id.btnAction1, R.id.btnAction2})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivClose:
            case R.id.btnAction1:
                dismiss();
                break;

            case R.id.ivImage:
                if (ToolUtils.isFastClickAction(view.getId())) {
                    readFilePermissionLauncher.launch(ToolUtils.getImageTargetPermissions());
                }
                break;

            case R.id.btnAction2:
                if (ToolUtils.isFastClickAction(view.getId()) && checkParams()) {
                    // The accessory is set only for tab "0". For tab "1" only objId and noMatter
                    // are sent, even if an image was uploaded earlier.
                    GeneralModel model = new GeneralModel();
                    model.setObjId(dialogBuilderParams.getItemId());
                    if ("0".equals(selectType)) {
                        model.setAccessory(mUploadImagePath);
                    }
                    model.setNoMatter(selectType);
                    String params = GsonUtils.toJson(model);
                    KLog.json(params);
                    dealWithGeneral(params);
                }
                break;

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Only delegates to DialogFragment. A dismiss after a successful submit passes through here
     * with nothing more done.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }


}
